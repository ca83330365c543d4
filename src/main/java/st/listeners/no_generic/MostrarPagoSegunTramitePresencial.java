/*
 * In the task that selects an in-person procedure, this reads the chosen procedure's definition
 * and toggles two fields of the current form. The payment receipt field follows the definition's
 * payment-required value, and the office field follows its type. For each field, properties 31 and
 * 7 are set to opposite values.
 */
package st.listeners.no_generic;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Entity;

import st.constants.Labels;

public class MostrarPagoSegunTramitePresencial extends ApiaAbstractClass{

	protected void executeClass() throws BusClassException {
		Entity entidad = getCurrentEntity();
		String tarea = getCurrentTask().getTaskName();
		//verifico si es la tarea de selección del trámite presencial
		if(!tarea.equals(Labels.TSK_SELECCIONAR_TRAMITE_PRESENCIAL)) return;		

	  String tramite = entidad.getAttribute(Labels.ATT_TRM_COD_TRAMITE_STR).getValueAsString();
		// With no procedure chosen, both fields keep their current properties.
		if (tramite.isEmpty()) return;
		Entity entTrm = getEntity(Labels.PRE_ENT_DEFINICION_TRAMITE, Double.valueOf(tramite), null);
		// The stored number may read "2.0". Removing ".0" turns it into "2", so it matches.
		Boolean mostrarPago =
				entTrm.getAttribute(Labels.ATT_DEF_TRM_PAGO_REQUIERE_NUM).getValueAsString().replace(".0", "").equals("2");
		// The office field is shown for every type except 7, also when the type is empty.
		Boolean mostrarOfic = !Double.valueOf(7).equals(entTrm.getAttribute(Labels.ATT_DEF_TRM_BO_TIPO_NUM).getValue());

		getCurrentForm().getFieldByAttributeName(Labels.ATT_TRM_PRS_COMPROBANTE_PAGO_STR).setProperty(31, !mostrarPago);
		getCurrentForm().getFieldByAttributeName(Labels.ATT_TRM_PRS_COMPROBANTE_PAGO_STR).setProperty(7, mostrarPago);

		getCurrentForm().getFieldByAttributeName(Labels.ATT_TRM_PRS_OFICINA_TRZ_MAN_STR).setProperty(31, !mostrarOfic);
		getCurrentForm().getFieldByAttributeName(Labels.ATT_TRM_PRS_OFICINA_TRZ_MAN_STR).setProperty(7, mostrarOfic);

	}
	/**
	 * This repeats the payment-required check for a given code and returns false for an empty code
	 * without looking up a definition. A non-numeric code throws NumberFormatException.
	 */
	private Boolean TrmContienePago(String tramite) throws NumberFormatException, BusClassException{
		if (tramite.isEmpty()) return false;
		Entity entTrm = getEntity(Labels.PRE_ENT_DEFINICION_TRAMITE, Double.valueOf(tramite), null);
		return entTrm.getAttribute(Labels.ATT_DEF_TRM_PAGO_REQUIERE_NUM).getValueAsString().replace(".0", "").equals("2");
	}
}
