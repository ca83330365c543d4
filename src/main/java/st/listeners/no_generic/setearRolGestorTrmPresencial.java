/*
 * Sets the process role ROL_GESTOR to the group that attends the first manual trace, then stores a
 * semicolon-separated list of form names on the current entity. The list always begins with four
 * fixed presencial forms. It continues with either the procedure definition's forms or two generic
 * ones.
 */
package st.listeners.no_generic;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.def.EntityDef;

import java.util.ArrayList;

import st.constants.Labels;

public class setearRolGestorTrmPresencial extends ApiaAbstractClass {

	@Override
	protected void executeClass() throws BusClassException  
	{
		Entity entActual = this.getCurrentEntity();
		// The procedure code must be an integer string; a value such as "5.0", or an empty one,
		// makes Integer.valueOf throw NumberFormatException.
		int idEntidadDefTramite = Integer.valueOf(entActual.getAttribute(Labels.ATT_TRM_COD_TRAMITE_STR).getValueAsString());
		EntityDef entDefDefTrm = this.getEntityDef(Labels.ENT_DEF_TRAMITE);
		Entity entDefTramite = this.getEntity(entDefDefTrm.getName(), entDefDefTrm.getPrefix(), Integer.valueOf(idEntidadDefTramite), entDefDefTrm.getPosfix());
		String grupoQueAtiendePrimeraTrazaManual = "";
		Double tipoBO = (Double)entDefTramite.getAttribute(Labels.ATT_DEF_TRM_BO_TIPO_NUM).getValue();
		// Type 7.0 takes the first trace office from the definition; any other or no type uses
		// the office chosen on the current entity.
		if(tipoBO != null && tipoBO == 7.0)
		{
			grupoQueAtiendePrimeraTrazaManual = entDefTramite.getAttribute(Labels.ATT_DEF_TRM_PRIMERA_OFICINA_TRAZA).getValueAsString();
		}
		else
		{
			grupoQueAtiendePrimeraTrazaManual = entActual.getAttribute(Labels.ATT_TRM_PRS_OFICINA_TRZ_MAN_STR).getValueAsString();
		}

		this.getCurrentProcess().setRol("ROL_GESTOR", grupoQueAtiendePrimeraTrazaManual);

		String formulariosAgregados = "TRM_PRES_SELECCIONAR_TRAMITE;TRM_PRS_FRM_DATOS_CONTACTO;TRM_PRES_FRM_PERSONA_FISICA;TRM_PRES_FRM_PERSONA_JURIDICA";
		// Only the value "2" takes the definition's forms, and any other value, including empty,
		// gets the generic ones; for example, definition forms A and B give
		// "TRM_PRES_SELECCIONAR_TRAMITE;TRM_PRS_FRM_DATOS_CONTACTO;TRM_PRES_FRM_PERSONA_FISICA;TRM_PRES_FRM_PERSONA_JURIDICA;A;B".
		if(entActual.getAttribute(Labels.ATT_GENERIC_TRM_INGRESO_DATOS_STR).getValueAsString().equals("2")){ 
			//Se agregan los formularios de la definicion del tramite.
			String tramite = entActual.getAttribute(Labels.ATT_TRM_COD_TRAMITE_STR).getValueAsString();
			Entity entTrm = this.getEntity(Labels.PRE_ENT_DEFINICION_TRAMITE, Double.valueOf(tramite), null);
			ArrayList<Object> formularios = (ArrayList<Object>)entTrm.getAttribute(Labels.ATT_DEF_TRM_FORMULARIO_NOMBRE_STR).getValues();

			for(int i=0; i<formularios.size(); i++){
				formulariosAgregados = formulariosAgregados+";"+formularios.get(i).toString();
			}
		}else{
			//Se agregan los forms genericos.
			formulariosAgregados = formulariosAgregados+";GENERIC_FRM_TP_DOCUMENTACION;GENERIC_TP_PERSONAS_AUTORIZADAS";
		}

		// In the presencial process, ShowFormsFromEntityInTask splits this attribute on ";" to add
		// each listed form.
		entActual.getAttribute(Labels.ATT_DEF_TRM_TRZ_FORMULARIO_STR).setValue(formulariosAgregados);

	}

}
