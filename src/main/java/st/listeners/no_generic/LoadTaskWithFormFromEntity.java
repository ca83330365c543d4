package st.listeners.no_generic;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Entity;

import java.util.ArrayList;
import java.util.Collection;

import st.constants.Labels;
import st.managers.steps.Step;

/**
* Carga en una entidad INICIO_TRAMITE, los formularios que recibe como parametro desde la Entidad Propietaria.
* Utilizada para Carga los formularios Step del Trámite, con la condición de Modificación.
* Utilizada para Carga los formularios DialogBox del Trámite, con la condición de ReadOnly.
*/
public class LoadTaskWithFormFromEntity extends ApiaAbstractClass{
	
	/**
	 * Loads the trámite forms from parallel multi-valued attributes. Each index i refers to the
	 * same form across the name, read-only, hidden, condition and step lists.
	 */
	@SuppressWarnings("unchecked")
	protected void executeClass() throws BusClassException {
		
		ArrayList<Step> steps = new ArrayList<Step>();
		//busco el trámite con el que estoy trabajando
		Entity entTrm = getCurrentEntity();
		
		Collection<Object> formularios = entTrm.getAttribute(Labels.ATT_TRM_FORMULARIO_NOMBRE_STR).getValues();
		Collection<Object> readOnly = entTrm.getAttribute(Labels.ATT_TRM_FORMULARIO_READ_ONLY_STR).getValues();
		Collection<Object> oculto = entTrm.getAttribute(Labels.ATT_TRM_FORMULARIO_OCULTO_STR).getValues();
		Collection<Object> condEditable = entTrm.getAttribute(Labels.ATT_TRM_FORMULARIO_CONDICION_EDITABLE_STR).getValues();
		Collection<Object> step = entTrm.getAttribute(Labels.ATT_TRM_FORMULARIO_STEP_STR).getValues();
	
		//obtengo el último step
		int ultStep = 0;
		for (int i=0; i<step.size(); i++) {
		    if (Integer.parseInt((String)step.toArray()[i])>ultStep) ultStep = Integer.parseInt((String)step.toArray()[i]);
    }
    
		//si hay un solo step, agrego el "DialogBox"
		if (ultStep==1) entTrm.addForm("TRM_FRM_DIALOGBOX", 10,false, 100);

		//recorro los steps, comenzando por el 1
		int currStep = 0;
	    
		for (int j=1; j<=ultStep; j++) {
		    
		boolean creoStep = false;
		// The order index restarts at 110 for each step, so forms get orders of 120, 121 and so
		// on.
		int indice = 110;
		    for (int i=0; i<formularios.size();i++ ) {
		    	 String nomForm = (String)formularios.toArray()[i]; 
		    	 // "2" in the read-only list means read-only. A non-empty editable condition
		    	 // overrides it: if the condition is true the form is editable.
		    	 boolean formReadOnly = ((String)readOnly.toArray()[i]).equals("2");
		    	 String cond ="";
		    	 if (i<condEditable.size()) cond = (String)condEditable.toArray()[i];
  			   // The condition list may be shorter than the form list, and a missing entry means
  			   // no condition.
  			   if (cond!=null && !cond.trim().isEmpty()) formReadOnly = (evaluateCondition(cond,false)?false:true);
		    	 boolean formOculto = ((String)oculto.toArray()[i]).equals("2");
		    	 int formStep = Integer.parseInt((String)step.toArray()[i]);
		
				 if (formStep == j){				
					 if (!creoStep){							
						 steps.add(new Step(currStep, ("Step" + j)));
						 creoStep = true;
						 currStep+=1;
					}	
					
					//agrego un formulario
					if (j == ultStep){
						entTrm.addForm(nomForm, 10,formReadOnly, indice+10);
					}else{
						entTrm.addForm(nomForm, currStep,formReadOnly, indice+10);
					}		    		
					indice+=1;
					entTrm.getForm(nomForm).setFormProperty(3, formOculto);
					entTrm.getForm(nomForm).setFormProperty(71, formOculto);
				 }		    			    		
		    }
		}
		    
		//cargo los datos en los atributos para controlar la visualización y navegación entre los steps
		entTrm.getAttribute(Labels.ATT_TRM_STEP_CANTIDAD_NUM).setValue((steps.size()-1)*1.0);
	    Attribute attStepActual = entTrm.getAttribute(Labels.ATT_TRM_STEP_ACTUAL_NUM);
	    if (attStepActual.getValue() == null
	            && attStepActual.getValueAsString().equals(""))
	        attStepActual.setValue(1.0);
	    String nomStep = "";
	    for (int k=0; k<steps.size(); k++) {
	        nomStep+= steps.get(k).getDescrip() + ";";
	    }
	    entTrm.getAttribute(Labels.ATT_TRM_STEP_NOMBRE_STR).setValue(nomStep);

	}
}
