/*
 * Fills the current procedure entity with its list of forms and matching per-form settings. The
 * list starts with four fixed forms. When data entry is "2", the definition's own forms follow;
 * otherwise two generic forms follow. Form names are stored as a multi-value list. The readOnly,
 * oculto, condicion and step lists are stored as their bracketed string renderings. Template flags
 * are copied from the definition, and the semicolon-joined form list is kept for traceability.
 */
package st.listeners.no_generic;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import st.constants.Labels;

public class DatosPDFTramitePresencial  extends ApiaAbstractClass{

	@Override
	protected void executeClass() throws BusClassException {
		
		Entity entActual = getCurrentEntity();
		
        //Se obtiene la definición del trámite
        String tramite = entActual.getAttribute(Labels.ATT_TRM_COD_TRAMITE_STR).getValueAsString();
        // Double.valueOf turns "12" into 12.0; an empty code throws NumberFormatException.
        Entity entTrm = getEntity(Labels.PRE_ENT_DEFINICION_TRAMITE, Double.valueOf(tramite), null);
        
        //General
        String formulariosAgregados = "TRM_PRES_SELECCIONAR_TRAMITE;TRM_PRS_FRM_DATOS_CONTACTO;TRM_PRES_FRM_PERSONA_FISICA;TRM_PRES_FRM_PERSONA_JURIDICA";
        
        //Mas Datos (DEF_TRM_)
        Collection<Object> readOnly = new ArrayList<Object>(Arrays.asList("1", "1", "1", "1"));
        Collection<Object> oculto = new ArrayList<Object>(Arrays.asList("1", "1", "1", "1"));
        Collection<Object> condicion = new ArrayList<Object>(Arrays.asList("1", "1", "1", "1"));
        Collection<Object> step = new ArrayList<Object>(Arrays.asList("1", "1", "1", "1"));
        
        // Only "2" selects the definition's forms. Any other value, including empty, takes the
        // generic branch.
        if(entActual.getAttribute(Labels.ATT_GENERIC_TRM_INGRESO_DATOS_STR).getValueAsString().equals("2")) {
        	
        	//General
            ArrayList<Object> formularios = (ArrayList<Object>)entTrm.getAttribute(Labels.ATT_DEF_TRM_FORMULARIO_NOMBRE_STR).getValues();
            
            for(int i=0; i<formularios.size(); i++) {
            	// Names are joined with ";" and split again below, so a name containing ";" would
            	// turn into two entries.
            	formulariosAgregados += ";" + formularios.get(i).toString();
            }
            
            //Mas Datos (DEF_TRM_)
        	readOnly.addAll(entTrm.getAttribute(Labels.ATT_DEF_TRM_FORMULARIO_READ_ONLY_STR).getValues());
        	oculto.addAll(entTrm.getAttribute(Labels.ATT_DEF_TRM_FORMULARIO_OCULTO_STR).getValues());
        	condicion.addAll(entTrm.getAttribute(Labels.ATT_DEF_TRM_FORMULARIO_CONDICION_STR).getValues());
        	step.addAll(entTrm.getAttribute(Labels.ATT_DEF_TRM_FORMULARIO_STEP_STR).getValues());
        	
        }else {
        	
        	//General
        	formulariosAgregados += ";GENERIC_FRM_TP_DOCUMENTACION;GENERIC_TP_PERSONAS_AUTORIZADAS";
        	
        	//Mas Datos (DEF_TRM_)
        	readOnly.addAll(Arrays.asList("1", "1"));
        	// The second generic form gets hidden flag "2" and a condition on
        	// GENERIC_TP_DOC_FISICA_STR. The first gets "1" in every list.
        	oculto.addAll(Arrays.asList("1", "2"));
        	condicion.addAll(Arrays.asList("1", "ent_att('GENERIC_TP_DOC_FISICA_STR')=true"));
        	
        	step.addAll(Arrays.asList("1", "1"));
        }
        
        //General
        ArrayList<Object> arrFormsAgregados = new ArrayList<Object>(Arrays.asList(formulariosAgregados.split(";")));
        entActual.getAttribute(Labels.ATT_TRM_FORMULARIO_NOMBRE_STR).setValues(arrFormsAgregados);
        
        //Mas Datos (DEF_TRM_)
        entActual.getAttribute(Labels.ATT_TRM_FORMULARIO_READ_ONLY_STR).setValue(readOnly.toString());
        entActual.getAttribute(Labels.ATT_TRM_FORMULARIO_OCULTO_STR).setValue(oculto.toString());
        entActual.getAttribute(Labels.ATT_TRM_FORMULARIO_CONDICION_STR).setValue(condicion.toString());
        entActual.getAttribute(Labels.ATT_TRM_FORMULARIO_STEP_STR).setValue(step.toString());
        
        //Si el adjunto es template
        String adjuntoTemplate = entTrm.getAttribute("DEF_TRM_ADJUNTO_ES_TEMPLATE_STR").getValueAsString();
        entActual.getAttribute("TRM_ADJUNTO_ES_TEMPLATE_STR").setValue(adjuntoTemplate);
        
        //Datos del template
        String datosTemplate = entTrm.getAttribute("DEF_TRM_DATOS_TEMPLATE_STR").getValueAsString();
        entActual.getAttribute("TRM_DATOS_TEMPLATE_STR").setValue(datosTemplate);
        
        //TRAZABILIDAD
        entActual.getAttribute(Labels.ATT_DEF_TRM_TRZ_FORMULARIO_STR).setValue(formulariosAgregados);
        
	}

}
