/*
 * Only when the entity is opened from the monitor, this adds a fixed data form and then the forms
 * of the communication found through the instance-number attribute, ordered by step. Steps 1 to 10
 * are scanned in turn, so a form with a null step counts as step 1 and a form whose step is above
 * 10 is never reached.
 */
package st.listeners.no_generic;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;

import java.util.Collection;

import st.access.comunicaciones.Comunicacion;
import st.access.comunicaciones.Formulario;

public class LoadComunicacionTaskWithFormFromDefMonitor extends ApiaAbstractClass {

	protected void executeClass() throws BusClassException {

		//solo se cargan los formularios cuando se accede desde el monitor
		if (isFromMonitor() ){
			
			String codCmn = getCurrentEntity().getAttribute("CMN_NRO_INSTANCIA_STR").getValuesAsString();
			Comunicacion com = Comunicacion.getComunicacion(codCmn, this);
			Collection<Formulario> formularios = com.getFormularios();
			
			int ultStep = 0;
			int indice;
			getCurrentEntity().addForm("CMN_FRM_DATOS",true, 0);
			indice = 10;
			ultStep = 10;
			for (int paso=1;paso<=ultStep; paso++) {
				for (int i=0; i<formularios.size();i++ ) {
					 Formulario form = (Formulario)formularios.toArray()[i]; 
					 String nomForm = form.getNombre();
					 String step = form.getStep();
					 int formStep=1;
					if (step !=null) formStep = Integer.parseInt(step);
					 if (nomForm !=null && paso==formStep){
						form.isOculto();
						String condicion=form.getCondicion();
					    try{
							   // If addForm throws, indice is not advanced and the condition is
							   // skipped, and the loop goes on with the next form.
							   getCurrentEntity().addForm(nomForm,true, indice);
							   indice+=5;
	
							   if (condicion != null  && !condicion.isEmpty()) {
								   try{
									   // A non-empty condition is evaluated once per property, and
									   // its result sets properties 3 and 71 to the same value. A
									   // failure here still leaves the form added.
									   getCurrentEntity().getForm(nomForm).setFormProperty(3, evaluateCondition(condicion,false));
									   getCurrentEntity().getForm(nomForm).setFormProperty(71, evaluateCondition(condicion,false));
								   }catch(Exception e){}
							   }
					    }catch(Exception e){}
					     		    		
					}
					
				}
			}
		 }
		   
	}
}
