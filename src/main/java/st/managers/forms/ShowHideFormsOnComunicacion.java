/*
 * Loads the communication named by the entity's CMN_NRO_INSTANCIA_STR values and walks its forms
 * by step, setting each form's visibility from its condition. A form is handled from the monitor,
 * or when its step is the current, next or last step during task CARGA_DATOS_COMUNICACION. Monitor
 * calls set property 28; other calls set properties 3 and 71.
 */
package st.managers.forms;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;

import java.util.Collection;

import st.access.comunicaciones.Comunicacion;
import st.access.comunicaciones.Formulario;
import st.constants.Values;

public class ShowHideFormsOnComunicacion extends ApiaAbstractClass {
	
	protected void executeClass() throws BusClassException {
		
		String codCmn = this.getCurrentEntity().getAttribute("CMN_NRO_INSTANCIA_STR").getValuesAsString();
		Comunicacion com1 = Comunicacion.getComunicacion(codCmn, this);
		Collection<Formulario> formularios = com1.getFormularios();
		int ultStep = 0;
		int indice = 10;
		// Steps 1 to 10 are visited in order, so forms whose step falls outside that range are
		// never processed.
		for (int paso=1; paso<=indice; paso++) {
			for (int i=0; i<formularios.size();i++) {
				Formulario form = (Formulario) formularios.toArray()[i];	
				String nomForm = form.getNombre();
				String step = form.getStep();
				// A form without a step belongs to step 1.
				int formStep = 1;
				if (step != null)
					formStep = Integer.parseInt(step);
				
				if (nomForm != null) {
					if (paso == formStep) {
						String condicion = form.getCondicion();
						if(	this.isFromMonitor() || 
							(formStep == this.getCurrentStep() || (this.getNextStep() != null && formStep == this.getNextStep()) || this.getCurrentStep() == Values.PBAR_LAST_STEP_NUM) && this.getCurrentTask().getTaskName().equals("CARGA_DATOS_COMUNICACION")) {

							// An empty or blank condition leaves the form visible.
							boolean visible = true;
							if(condicion != null && !condicion.trim().isEmpty()) {
								visible = this.evaluateCondition(condicion, false);	
							}
							// Errors while fetching or updating a form are ignored, so one missing
							// form does not stop the others.
							try {
								if(this.isFromMonitor()) {
									this.getCurrentEntity().getForm(nomForm).setFormProperty(28, !visible);
								} else {
									this.getCurrentEntity().getForm(nomForm).setFormProperty(3, !visible);
									this.getCurrentEntity().getForm(nomForm).setFormProperty(71, !visible);
								}
							} catch(Exception e) {
							}
						}			
					}		
				}
			}
		}
	}
}
