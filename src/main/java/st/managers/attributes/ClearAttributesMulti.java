/*
 * Empties every value of each attribute in the semicolon list nomAtts. It does nothing when run
 * from the monitor, on a read-only form, or with an empty list.
 */
package st.managers.attributes;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;

import java.util.Collection;

public class ClearAttributesMulti extends ApiaAbstractClass {

	@Override
	protected void executeClass() throws BusClassException {
		if ( !isFromMonitor() && 
			 !getCurrentForm().isReadOnly() &&
			 !getParameter("nomAtts").getValueAsString().isEmpty()){
				String[] nomAtts = getParameter("nomAtts").getValueAsString().split(";");		
				for (int n=0; n < nomAtts.length; n++){
					Collection<Object> valAtt = null;
					valAtt = getCurrentEntity().getAttribute(nomAtts[n]).getValues();
					// Calling clear() with no index drops all values of a multi-valued attribute,
					// not just one row.
					getCurrentEntity().getAttribute(nomAtts[n]).clear();
				}
			}
    }
}
