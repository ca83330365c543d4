/*
 * Picks the step the process moves to next, clamped to the entity's step count. Attribute names
 * come from the TRM_ family, or the CMN_ family when the process is COMUNICACIONES. On firing
 * event 20 the chosen step is written to the current-step attribute and the resume flag is
 * cleared. Any other event sets the flag to SI. The entity and process are persisted unless the
 * call comes from the monitor, and both are reloaded afterwards.
 */
package st.managers.steps;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;

import st.constants.Values;

public class SetCurrentStep extends ApiaAbstractClass
{
	@Override
	protected void executeClass() throws BusClassException
	{
		String attName = "TRM_STEP_CANTIDAD_NUM";
		if (this.getCurrentProcess().getName().equals("COMUNICACIONES"))
			attName = "CMN_STEP_CANTIDAD_NUM";
		
		// The count is parsed from its string form, so an empty value makes Double.parseDouble
		// throw NumberFormatException.
		Double cantStep = Double.parseDouble(this.getCurrentEntity().getAttribute(attName).getValueAsString());
		Double nextStep = 0.0;
		Double currStep = this.getCurrentStep().doubleValue();
		
		// A count of zero keeps the current step and ignores any requested next step.
		if (cantStep.doubleValue() == 0)
			nextStep = currStep;
		else
		{
			if (this.getNextStep() != null )
				nextStep = this.getNextStep().doubleValue();
			else
				nextStep = currStep;
		}
		
		if (nextStep > cantStep)
		{
			// With count 3, current 5 and next 4, it moves back to step 3. With current 3 and next
			// 4, it goes to the last-step marker and records 4, which is count + 1.
			if (currStep > nextStep)
			{
				if (nextStep > cantStep)
				{
					nextStep = cantStep;
				}

				this.setNextStep(cantStep.intValue());
			} else
			{
				this.setNextStep(Values.PBAR_LAST_STEP_NUM);
				nextStep = cantStep + 1;

			}

		}
		
		int eventoQueDisparoLatarea = this.getFiringEvent();
		if(this.getCurrentProcess().getName().equals("TRAMITE_PORTAL"))
		{
			// Only event 20 records the step. TRAMITE_PORTAL and COMUNICACIONES each use their own
			// attribute pair, and any other process name touches neither.
			if(eventoQueDisparoLatarea == 20)
			{
				this.getCurrentEntity().getAttribute("TRM_STEP_ACTUAL_NUM").setValue(nextStep);
				this.getCurrentEntity().getAttribute("TRM_RETOMA_TRAMITE_STR").clear();
			}
			else
			{
				// Marca la retoma del tramite
				this.getCurrentEntity().getAttribute("TRM_RETOMA_TRAMITE_STR").setValue("SI");
			}
		}	
		else if(this.getCurrentProcess().getName().equals("COMUNICACIONES"))
		{
			if(eventoQueDisparoLatarea == 20)
			{
				this.getCurrentEntity().getAttribute("CMN_STEP_ACTUAL_NUM").setValue(nextStep);
				this.getCurrentEntity().getAttribute("CMN_RETOMA_STR").clear();
			}
			else
			{
				// Marca la retoma de la comunicacion
				this.getCurrentEntity().getAttribute("CMN_RETOMA_STR").setValue("SI");
			}
		}
		
		if (!this.isFromMonitor())
		{
			this.getCurrentEntity().persist();
			this.getCurrentProcess().persist();
		}

		// Reloading runs even from the monitor, where nothing was persisted.
		this.getCurrentEntity().reloadAttributes();
		this.getCurrentProcess().reloadAttributes();
	}
}
