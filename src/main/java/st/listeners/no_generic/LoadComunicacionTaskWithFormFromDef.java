package st.listeners.no_generic;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Entity;

import java.util.ArrayList;
import java.util.Collection;

import st.access.comunicaciones.Comunicacion;
import st.access.comunicaciones.Formulario;
import st.managers.steps.Step;

/**
* Carga en la tarea COMUNICACION, los formularios que recibe como parametro desde la Definicion de la Tarea COMUNICACION.
* Utilizada para cargar los Formularios Steps de la Comunicacion, con la condición de Modificación.
*/
public class LoadComunicacionTaskWithFormFromDef extends ApiaAbstractClass{
	
	/**
	 * Builds the steps of the COMUNICACION from the step numbers of its forms. Each step number
	 * must parse as an integer, or parseInt throws.
	 */
	@SuppressWarnings("unchecked")
	protected void executeClass() throws BusClassException {
		
		ArrayList<Step> steps = new ArrayList<Step>();
		//busco la comunicación con la que estoy trabajando
		Entity entCmn = getCurrentEntity();
		
		String codCmn = getCurrentEntity().getAttribute("CMN_NRO_INSTANCIA_STR").getValuesAsString();
		
		Comunicacion com = Comunicacion.getComunicacion(codCmn, this);
		Collection<Formulario> formularios = com.getFormularios();
		
		//obtengo el último step
		int ultStep = 0;
		for (Formulario form  : formularios) {
			if (Integer.parseInt(form.getStep())> ultStep) ultStep = Integer.parseInt(form.getStep());
		}
    
		//recorro los steps, comenzando por el 1
		int currStep = 0;
	    
		// Step numbers with no forms produce no Step, so currStep counts only the steps that
		// exist. For example, forms on steps 1 and 3 give currStep values 1 and 2.
		for (int j=1; j<=ultStep; j++) {
		    
			boolean creoStep = false;
			// The order index restarts at 10 for every step, so each form is added with an order
			// of 20, 21 and so on within its step.
			int indice = 10;
			for (Formulario form  : formularios) {
				 String nomForm = form.getNombre();
				 boolean formReadOnly = (form.isReadOnly()?true:false);
				 boolean formOculto = (form.isOculto()?true:false);
				 int formStep = Integer.parseInt(form.getStep());

				 if (formStep == j){				
					 if (!creoStep){							
						 steps.add(new Step(currStep, ("Step" + j)));
						 creoStep = true;
						 currStep+=1;
					}	
					
					//agrego un formulario
					if (j == ultStep){
						entCmn.addForm(nomForm, 10,formReadOnly, indice+10);
					}else{
						entCmn.addForm(nomForm, currStep,formReadOnly, indice+10);
					}		    		
					indice+=1;
					entCmn.getForm(nomForm).setFormProperty(3, formOculto);
					entCmn.getForm(nomForm).setFormProperty(71, formOculto);
				 }		    			    		
			}
		}
		    
		//cargo los datos en los atributos para controlar la visualización y navegación entre los steps
	    entCmn.getAttribute("CMN_STEP_CANTIDAD_NUM").setValue((steps.size()-1)*1.0);
	    Attribute attStepActual = entCmn.getAttribute("CMN_STEP_ACTUAL_NUM");
	    // The current step is set to 1.0 only when it is empty, so a step already chosen is kept
	    // when this runs again.
	    if (attStepActual.getValue() == null
	            && attStepActual.getValueAsString().equals(""))
	        attStepActual.setValue(1.0);
	    String nomStep = "";
	    for (int k=0; k<steps.size(); k++) {
	        // Builds a list with a trailing ";", for example "Step1;Step2;".
	        nomStep+= steps.get(k).getDescrip() + ";";
	    }
	    entCmn.getAttribute("CMN_STEP_NOMBRE_STR").setValue(nomStep);

	}
}
