/*
 * Sets property 7 to false on the fields listed in attsName, at the grid row whose Field fired the
 * event.
 */
package st.managers.attributes;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Field;

public class SetRequiredFalse extends ApiaAbstractClass {
	protected void executeClass() throws BusClassException {
		String[] attsName = this.getParameter("attsName").getValueAsString().split(";");
		int index = 0;
		
		try {
			index = ((Field)getEvtSource()).getFireIndex();
		} catch (Exception e) {
			// A source that is not a Field stops the class before any field changes.
			throw new BusClassException(e);
		}

		for (int i = 0; i < attsName.length; i++) {
			getCurrentForm().getFieldByAttributeName(attsName[i]).setProperty(index,
					7, false);
		}
		
	}
}
