/*
 * Resumes a process from the last step it used. Outside the monitor, and in any task except
 * SELECCIONAR_MEDIO_PAGO, it checks whether the resume-flag attribute equals SI. If the last-step
 * attribute holds a value above 1, it calls setNextStep with that value minus one. The nomAtt and
 * nomAttStep parameters, when non-empty, replace the default attribute names.
 */
package st.managers.steps;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Entity;

import st.constants.Labels;

public class retomaDesdeUltimoStepUtilizado extends ApiaAbstractClass {

	@Override
	protected void executeClass() throws BusClassException {
		if(!this.isFromMonitor())
		{	
			if(!this.getCurrentTask().getTaskName().equals("SELECCIONAR_MEDIO_PAGO")){
				
					String nomAtt = "TRM_RETOMA_TRAMITE_STR";
					
					// Verifica si se envio un atributo como parametro que tiene marcada la retoma del tramite.
					if(this.getParameter("nomAtt").getValueAsString() != null &&  !this.getParameter("nomAtt").getValueAsString().isEmpty())
					{
						nomAtt = this.getParameter("nomAtt").getValueAsString();
					}
					
					String nomAttStep = Labels.ATT_TRM_STEP_ACTUAL_NUM;
					
					// Verifica si se envio un atributo como parametro que tiene marcado el ultimo step utilizado.
					if(this.getParameter("nomAttStep").getValueAsString() != null &&  !this.getParameter("nomAttStep").getValueAsString().isEmpty())
					{
						nomAttStep = this.getParameter("nomAttStep").getValueAsString();
					}
					
					Entity entTramite = this.getCurrentEntity();
					
					if(this.getCurrentEntity().getAttribute(nomAtt).getValueAsString().equals("SI"))
					{
							Attribute attUltimoStepUtilizado = entTramite.getAttribute(nomAttStep);
							if(attUltimoStepUtilizado.getValue() != null && attUltimoStepUtilizado.getValueAsString() != "")
							{
								// The stored value must be a Double. For example, 4.0 gives
								// ultimoStep 4 and setNextStep(3).
								int ultimoStep = ((Double)attUltimoStepUtilizado.getValue()).intValue();
								
								// A last step of 1 or lower leaves the next step unchanged.
								if(ultimoStep > 1)
								{
									this.setNextStep(ultimoStep-1);
								}
							}
					}
			}
		}
	}

}
