/*
 * Builds a progress bar for the current form, stores its markup in a label field, then stores an
 * empty lstErrores div in an error-list field. getStepsString collects the ordered step names and
 * the current step from either the procedure definition or a communication instance. It serializes
 * them as a string that ProgressBar parses and renders. executeClass flattens that HTML to one
 * line before storing it in property 6.
 */
package st.progressBar;

import biz.lanrevik.sdk.util.CollectionUtil;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.Field;
import com.talvalor.busClass.object.Parameter;
import com.talvalor.busClass.object.def.EntityDef;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;

import st.access.comunicaciones.Comunicacion;
import st.access.comunicaciones.Formulario;
import st.constants.Labels;
import st.constants.Values;

/**
 * Genera la barra de progreso y la agrega como property al field 
 */
public class CargarProgressBar extends ApiaAbstractClass {

	private static final String NO = "1";
	private static final String SI = "2";
	
	/**
	 * Compared against the visibility value of a procedure or communication; only ANONIMO selects
	 * the anonymous start step.
	 */
	private static final String ANONIMO = "1";
	private static final String REGISTRADO = "2";
	private static final String AUTORIZADO = "3";

	protected void executeClass() throws BusClassException {			
		Parameter paramFrmName = getParameter(Labels.PAR_PBAR_FRM_NAME);
		Parameter paramLblName = getParameter(Labels.PAR_PBAR_LBL_NAME);
		Entity currEnt = getCurrentEntity();
		
		String paramStr = getStepsString(currEnt);
		
		//Generar la barra de progreso 
		ProgressBar pBar = new ProgressBar(paramStr);
					
		// ProgressBar throws IllegalArgumentException for a string with no separator or a current
		// step outside 1 to the step count.
		String HTML = pBar.toString();
		
		//Saltos de línea, retornos de carros, etc
		HTML = HTML.replaceAll("\"", "\'");
		// With the quote swap above, this leaves the markup on one line that contains only single
		// quotes.
		HTML = HTML.replaceAll("\\r|\\n", "");
		HTML = HTML.trim();
		
		// Appends return false; to each chStep(n); call for n from 1 to 10; a larger n is left
		// unchanged, and "chStep(1);" never matches inside "chStep(10);".
		HTML = HTML.replace("chStep(1);", "chStep(1);return false;");
		HTML = HTML.replace("chStep(2);", "chStep(2);return false;");
		HTML = HTML.replace("chStep(3);", "chStep(3);return false;");
		HTML = HTML.replace("chStep(4);", "chStep(4);return false;");
		HTML = HTML.replace("chStep(5);", "chStep(5);return false;");
		HTML = HTML.replace("chStep(6);", "chStep(6);return false;");
		HTML = HTML.replace("chStep(7);", "chStep(7);return false;");
		HTML = HTML.replace("chStep(8);", "chStep(8);return false;");
		HTML = HTML.replace("chStep(9);", "chStep(9);return false;");
		HTML = HTML.replace("chStep(10);", "chStep(10);return false;");
		
	    Field lbl = currEnt.getForm(paramFrmName.getValueAsString()).getField(paramLblName.getValueAsString());
	    lbl.setProperty(6, HTML);
	    
	    // The form "TRM_TITULO" uses its own error-list label; every other form uses the shared
	    // one.
	    String lblError = "LBL_TRM_FILE_DATOS_ERROR_LIST";
	    if(!paramFrmName.getValueAsString().equals("TRM_TITULO")){
	    	lblError = "LBL_CMN_ERROR_LIST"; 
	    }
	    
	    Field lblEL = currEnt.getForm(paramFrmName.getValueAsString()).getField(lblError);
	    lblEL.setProperty(6, "<div id=\"lstErrores\"></div>");	    
	}
	
	/**
	 * When a procedure definition is found, position 1 is the start step, so custom step n sits at
	 * n+1. Example: anonymous visibility, custom names A and B, signature required, task
	 * TSK_CARGA_DATOS_TRAMITE at step 1.0 gives [start, A, B, signature, end] and step 2.
	 */
	private String getStepsString(Entity currEnt) throws BusClassException{
		Hashtable<String, String> descPasos = new Hashtable<String, String>();
		String res = "";
		ArrayList<String> stepNames = new ArrayList<String>();
		int step = 1;

		if (getCurrentForm().getName().equals(Labels.FRM_TRM_TITULO)) {
			// Obtener los atributos del trámite para determinar los pasos que requerirá
			Double currStepNum = (Double) currEnt.getAttribute(Labels.ATT_TRM_STEP_ACTUAL_NUM).getValue();

			// A null or empty code leaves 0 and skips the definition lookup; a non-numeric code
			// throws NumberFormatException here, outside the try.
			String codTramiteStr = currEnt.getAttribute(Labels.ATT_TRM_COD_TRAMITE_STR).getValueAsString();
			int codTramite = 0;
			if (codTramiteStr != null && codTramiteStr.length() > 0) {
				codTramite = Integer.valueOf(codTramiteStr);
			}
			
			if (codTramite > 0) {
				EntityDef entDefTrm = getEntityDef(Labels.ENT_DEF_TRAMITE);
				try {
					// Any exception in this block, such as a null visibility attribute or a
					// non-Double flag value, is rethrown below as the not-found BusClassException.
					Entity entTrm = this.getEntity(entDefTrm.getName(), entDefTrm.getPrefix(),
							Integer.valueOf(codTramite), entDefTrm.getPosfix());

					Attribute attSteps = entTrm.getAttribute(Labels.ATT_DEF_TRM_FORMULARIO_STEP_NOMBRE_STR);
					Attribute attPago = entTrm.getAttribute(Labels.ATT_DEF_TRM_PAGO_REQUIERE_NUM);
					Attribute attAgenda = entTrm.getAttribute(Labels.ATT_DEF_TRM_AGENDA_REQUIERE_NUM);
					Attribute attFirma = entTrm.getAttribute(Labels.ATT_DEF_TRM_REQUIERE_FIRMA_NUM);
					Attribute attVisibilidad = entTrm.getAttribute(Labels.ATT_DEF_TRM_VISIBILIDAD_STR);
					if(attVisibilidad.getValueAsString().equals(ANONIMO)){
						stepNames.add(Values.PBAR_STEPS_INICIO_ANONIMO);
					}
					else{
						stepNames.add(Values.PBAR_STEPS_INICIO_REGISTRADO);
					}

					// Armado de los nombres de los pasos a mostrar 
					if (attSteps != null && !attSteps.isEmpty()) {
						ArrayList<String> customStepNames = 
								CollectionUtil.convertToArrayList(attSteps.<String> getValues(), String.class);
						
						if(customStepNames != null){
							int paso = 1;
							for (String customStepName : customStepNames) {
								// Empty names are skipped and use up no number, so descPasos key n
								// holds the n-th non-empty custom name.
								if (customStepName != null && customStepName.length() > 0) {
									stepNames.add(customStepName);
									descPasos.put(String.valueOf(paso), customStepName);
									paso++;
								}
							}
						}
						
						// Only the data-entry and resume tasks move the marker past the start
						// step.
						if( (getCurrentTask().getTaskName().equals(Labels.TSK_CARGA_DATOS_TRAMITE) ||
								getCurrentTask().getTaskName().equals(Labels.TSK_RETOMA_CARGA_DATOS)) && currStepNum != null){
							step = currStepNum.intValue() + 1; 
						}
					}
					// Signature, payment and scheduling are appended in that order; when the
					// current task matches one of them, step becomes that entry's 1-based
					// position.
					if(attFirma != null && !attFirma.isEmpty()){
						int firma = ((Double)attFirma.getValue()).intValue();
						if(firma == Values.PBAR_VALUE_SI){
							stepNames.add(Values.PBAR_STEPS_FIRMA);
							if(getCurrentTask().getTaskName().equals(Labels.TSK_FIRMA) || getCurrentTask().getTaskName().equals("MULTIPLES_FIRMAS")){
								step = stepNames.size();
							}
						}
					}
					if(attPago != null && !attPago.isEmpty()) {
						int pago = ((Double)attPago.getValue()).intValue();
						if(pago == Values.PBAR_VALUE_SI){
							stepNames.add(Values.PBAR_STEPS_PAGO);
							if(getCurrentTask().getTaskName().equals(Labels.TSK_SELECCIONAR_MEDIO_PAGO)){
								step = stepNames.size();
							}
						}
					}
					if(attAgenda != null && !attAgenda.isEmpty()){
						int agenda = ((Double)attAgenda.getValue()).intValue();
						if(agenda == Values.PBAR_VALUE_SI){
							stepNames.add(Values.PBAR_STEPS_AGENDA);
							if(getCurrentTask().getTaskName().equals(Labels.TSK_AGENDAR_TRAMITE)){
								step = stepNames.size();
							}
						}
					}	
				}
				catch(Exception e){
					throw new BusClassException("No se encontró la definición del trámite " + codTramite);
				}
			}

			// The resume task gets no end step; for any other task it is appended last, and it is
			// marked current in TSK_RESULTADO.
			if (! getCurrentTask().getTaskName().equals(Labels.TSK_RETOMA_CARGA_DATOS)){
				//agrego paso de fin
				stepNames.add(Values.PBAR_STEPS_FIN);
				if(getCurrentTask().getTaskName().equals(Labels.TSK_RESULTADO)){
					step = stepNames.size();
				}
			}
			
			// Stores the custom name for the current step, e.g. 2.0 with names A and B stores B; a
			// value outside 1 to descPasos.size() leaves the attribute unchanged.
			if(currStepNum != null && currStepNum >= 1 && currStepNum <= descPasos.size()){
				getCurrentEntity().getAttribute("TRM_STEP_ACTUAL_NOMBRE_STR").setValue(descPasos.get(String.valueOf(currStepNum.intValue())));
			}
			
			// The step number comes first, then each name prefixed with the separator, which is
			// the format ProgressBar(String) splits.
			res += step;
			for (String stepName : stepNames) {
				res += Values.PBAR_STRING_STEP_SEPARATOR + stepName;
			}
		}
		else{
			//comunicaciones
			Double currStepNum = (Double) currEnt.getAttribute("CMN_STEP_ACTUAL_NUM").getValue();
			// Without an instance code no names are collected, so res holds only "1" and
			// ProgressBar rejects it.
			String codCmn = currEnt.getAttribute("CMN_NRO_INSTANCIA_STR").getValueAsString();
			
			if(codCmn != null && !codCmn.isEmpty()){
				try{
					Comunicacion com = Comunicacion.getComunicacion(codCmn,this);
					String visibilidad = com.getVisibilidad();
					if(visibilidad.equals(ANONIMO)){
						stepNames.add(Values.PBAR_STEPS_INICIO_ANONIMO);
					}
					else{
						stepNames.add(Values.PBAR_STEPS_INICIO_REGISTRADO);
					}
					
					Collection<Formulario> formularios = com.getFormularios();
					for(int i =0;i<formularios.size();i++){
						Formulario form = (Formulario) formularios.toArray()[i];
						String customStepName = form.getStepNombre();
						if(customStepName != null && !customStepName.isEmpty()){
							stepNames.add(customStepName);
						}
					}
					
					// Here the step number moves the marker for every task, not only data entry.
					if(currStepNum != null){
						step = currStepNum.intValue() + 1; 
					}
					
					// Only survey communications get an end step, and it is marked current in the
					// ENCUESTA task.
					if(com.isEncuesta()){
						stepNames.add(Values.PBAR_STEPS_FIN);
						
						if(getCurrentTask().getTaskName().equals("ENCUESTA")){
							step = stepNames.size();
						}
					}
					
				}
				catch(Exception e){
					throw new BusClassException("No se encontró la definición de comunicación " + codCmn);
				}
			}
			res += step;
			for (String stepName : stepNames) {
				res += Values.PBAR_STRING_STEP_SEPARATOR + stepName;
			}
		}
		return res;
	}
	
}
