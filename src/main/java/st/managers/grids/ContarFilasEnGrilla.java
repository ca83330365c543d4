/*
 * Stores the row count of the grid named by "grilla" in the current entity attribute named by
 * "nomAtt", as a Double, so 4 rows becomes 4.0.
 */
package st.managers.grids;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;

public class ContarFilasEnGrilla extends ApiaAbstractClass {
	@Override
	protected void executeClass() throws BusClassException {	
		String grilla = getParameter("grilla").getValueAsString();
		String nomAtt = getParameter("nomAtt").getValueAsString();
		getCurrentEntity().getAttribute(nomAtt).setValue(Double.valueOf(getCurrentForm().getField(grilla).getGridSize() + 0.0));
	}
}
