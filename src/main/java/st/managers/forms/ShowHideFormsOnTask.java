/*
 * Pairs the entity's multi-valued form-name, condition and step attributes by position and sets
 * each form's visibility from its condition. A form is handled only when a task exists and either
 * the call is from the monitor, or its step is the current, next or last step during
 * CARGA_DATOS_TRAMITE, RETOMA_CARGA_DATOS or CARGAR_DATOS_TRM_PRES. Monitor calls set property 28,
 * others set 3 and 71, to the negated condition.
 */
package st.managers.forms;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;

import java.util.Collection;

import st.constants.Labels;
import st.constants.Values;

public class ShowHideFormsOnTask extends ApiaAbstractClass {
	
	protected void executeClass() throws BusClassException {
		Collection<Object> formularios = this.getCurrentEntity().getAttribute(Labels.ATT_TRM_FORMULARIO_NOMBRE_STR).getValues();
		Collection<Object> condiciones = this.getCurrentEntity().getAttribute(Labels.ATT_TRM_FORMULARIO_CONDICION_STR).getValues();
		Collection<Object> steps = this.getCurrentEntity().getAttribute(Labels.ATT_TRM_FORMULARIO_STEP_STR).getValues();
		for (int i=0; i<formularios.size();i++) {
			String nomForm = (String) formularios.toArray()[i];
			if(nomForm!=null){
				String cond = "";
				// Positions with no matching condition or step default to an empty condition,
				// meaning visible, and to step 1.
				if(i<condiciones.size()) {
					cond = (String) condiciones.toArray()[i];
				}
				Integer step = 1;
				if(i < steps.size() && steps.toArray()[i]!=null) {
					step = Integer.parseInt((String) steps.toArray()[i]);
				}
				if(this.getCurrentTask() != null && (this.isFromMonitor() || (((step == this.getCurrentStep()) || (step == this.getNextStep()) || this.getCurrentStep() == Values.PBAR_LAST_STEP_NUM)) && 
					(	this.getCurrentTask().getTaskName().equals("CARGA_DATOS_TRAMITE") ||
						this.getCurrentTask().getTaskName().equals("RETOMA_CARGA_DATOS") ||
						this.getCurrentTask().getTaskName().equals("CARGAR_DATOS_TRM_PRES")
					))) {

					boolean visible = true;
					if(cond != null && !cond.trim().isEmpty()) {
						visible = this.evaluateCondition(cond, false);	
					}
					// Failures while fetching or setting a form are swallowed, so the remaining
					// forms are still processed.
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
