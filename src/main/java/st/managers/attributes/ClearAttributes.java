/*
 * Clears the listed attributes at a single value index, taken from the form or field that fired
 * the event. An optional condition parameter can stop the run before anything is cleared.
 */
package st.managers.attributes;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Field;
import com.talvalor.busClass.object.Form;

import java.util.Collection;

public class ClearAttributes extends ApiaAbstractClass {

	@Override
	protected void executeClass() throws BusClassException {

		String condicion = getParameter("condicion").getValueAsString();
		if(condicion!=null && !condicion.isEmpty()){
			// A condition that is present and evaluates false ends the run with nothing cleared;
			// an empty or null condition always proceeds.
			if(! evaluateCondition(condicion,false)){
				return;
			}
		}
		boolean readOnly=false;
		int index=0;
		// If the event source is not a Form, the cast fails and the source is retried as a Field;
		// readOnly then stays false. If both casts fail, the index stays 0.
		try{
			index = ((Form)getEvtSource()).getFireIndex();
			readOnly = getCurrentForm().isReadOnly();
		}catch(Exception e){
			try{
				index = ((Field)getEvtSource()).getFireIndex();
			}catch(Exception idx){}
		}
		// A negative fire index is clamped, so -1 becomes 0 and the first value is cleared.
		if(index<0){
			index = 0;
		}

		if(! isFromMonitor() && !readOnly && !getParameter("nomAtts").getValueAsString().isEmpty()){
			// For example, nomAtts "A;B" clears index 0 of both A and B when the fire index is 0.
			String[] nomAtts = getParameter("nomAtts").getValueAsString().split(";");		
			for (int n=0; n < nomAtts.length; n++){
				Collection<Object> valAtt = null;
				valAtt = getCurrentEntity().getAttribute(nomAtts[n]).getValues();
				// The value at the index is first set to null and then cleared.
				getCurrentEntity().getAttribute(nomAtts[n]).setValue(null,index);
				getCurrentEntity().getAttribute(nomAtts[n]).clear(index);
			}
		}
	}
}
