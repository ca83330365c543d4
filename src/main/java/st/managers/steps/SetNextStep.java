/*
 * Sends the process to the last-step marker once the current step, truncated to an integer, passes
 * the step count. The count is read from the TRM_ or CMN_ attribute depending on the process name.
 * For example, count 3 and step 4 trigger the marker, while step 3 leaves the next step as it is.
 */
package st.managers.steps;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;

import st.constants.Values;

public class SetNextStep extends ApiaAbstractClass
{
	@Override
	protected void executeClass() throws BusClassException
	{
		String attName = "TRM_STEP_CANTIDAD_NUM";
		if (this.getCurrentProcess().getName().equals("COMUNICACIONES"))
			attName = "CMN_STEP_CANTIDAD_NUM";
		
		Double cantStep = Double.parseDouble(this.getCurrentEntity().getAttribute(attName).getValueAsString());
		
		Double currStep = this.getCurrentStep().intValue() * 1.0;
		
		if (currStep > cantStep)
		{
			this.setNextStep(Values.PBAR_LAST_STEP_NUM);
		}
	}
}
