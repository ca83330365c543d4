/*
 * Looks up a grid field by name in a named form of the current entity and reads its row count.
 * When the current form is editable and not opened from the monitor, it clears every attribute
 * listed in nomAtts.
 */
package st.managers.attributes;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Field;
import com.talvalor.busClass.object.Form;

import java.util.Collection;

public class ClearAttributesGrid extends ApiaAbstractClass {

	@Override
	protected void executeClass() throws BusClassException {
		Form formulario = this.getCurrentEntity().getForm(getParameter("nomForm").getValueAsString());
		String nomGrid = getParameter("nomGrid").getValueAsString();
		Field grid = formulario.getField(nomGrid);
		// The grid size only bounds the loop below; it is read even when the checks skip clearing.
		int cantRow = grid.getGridSize();

		if(! isFromMonitor() && !getCurrentForm().isReadOnly()){
			// The loop runs cantRow+1 passes, so a size of 3 gives 4 passes. clear() takes no row
			// index, so each pass empties all values of the listed attributes.
			for(int i=0; i<=cantRow; i++){
				if(!getParameter("nomAtts").getValueAsString().isEmpty()){
					String[] nomAtts = getParameter("nomAtts").getValueAsString().split(";");		
					for (int n=0; n < nomAtts.length; n++){
						Collection<Object> valAtt = null;
						valAtt = getCurrentEntity().getAttribute(nomAtts[n]).getValues();
						getCurrentEntity().getAttribute(nomAtts[n]).clear();
					}
				}				
			}
		}
	}
}
