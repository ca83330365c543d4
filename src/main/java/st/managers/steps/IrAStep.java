/*
 * Applies a pending step jump held in the session's user attributes once, then clears it. The
 * entity's step count must be set or a BusClassException is thrown. With no user attributes or no
 * pending key, nothing changes.
 */
package st.managers.steps;

import com.talvalor.UserData;
import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Entity;
import com.talvalor.controller.ThreadData;

import java.util.HashMap;

import st.constants.Labels;
import st.constants.Values;

public class IrAStep extends ApiaAbstractClass   {

	@Override
	protected void executeClass() throws BusClassException {
		
		Entity currEnt = this.getCurrentEntity();
		
		Attribute attStepCount = currEnt.getAttribute(Labels.ATT_TRM_STEP_CANTIDAD_NUM);
		
		if (attStepCount == null || attStepCount.isEmpty())
			throw new BusClassException ("ERROR: " + Labels.ATT_TRM_STEP_CANTIDAD_NUM + " es nulo.");
		
		UserData uData = ThreadData.getUserData();

		
		if (uData.getUserAttributes() == null)
			return;
		
		// The key joins the fixed prefix with the session token id, so a pending jump belongs to a
		// single token.
		String key = Values.PBAR_USR_ATTS_STEP_PRE + uData.getTokenId();
		HashMap<String,Object> uAtts = uData.getUserAttributes();
		
		if (uAtts.containsKey(key) ) {
			
			int currStep = (int) uAtts.get(key);
			int stepCount =(int)(double)(Double)attStepCount.getValue();
			
			// The key is removed before validation, so a zero or out-of-range step is dropped
			// instead of being retried on a later run.
			uAtts.remove(key);
			
			
			// 0 es el primer paso, para que no devuelva una pagina tiene que ser mayor al 0
			
			
			if (currStep == 0 || currStep > stepCount)
				return;
			
			// From here currStep is between 1 and stepCount. For example, a count of 5 accepts 1
			// through 5. The value is stored as a Double.
			currEnt.getAttribute(Labels.ATT_TRM_STEP_ACTUAL_NUM).setValue( new Double(currStep));
			
			if ( currStep == stepCount + 1 ) { currStep = Values.PBAR_LAST_STEP_NUM; }
										   
			
			setNextStep(currStep);
			
		}
		
		return;
		
	}
}
