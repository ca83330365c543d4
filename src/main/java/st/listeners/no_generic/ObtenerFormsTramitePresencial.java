/*
 * This copies the five form-list attributes (names, read-only, hidden, condition and step) from
 * the definition of the procedure chosen in the current entity into the matching attributes of
 * that entity. LoadTaskWithFormsFromParam later reads the name, condition and hidden copies by
 * position.
 */
package st.listeners.no_generic;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Entity;

import java.util.Collection;

import st.constants.Labels;

public class ObtenerFormsTramitePresencial extends ApiaAbstractClass {

	protected void executeClass() throws BusClassException {
		Entity entActual = getCurrentEntity();

		String tramite = entActual.getAttribute(Labels.ATT_TRM_COD_TRAMITE_STR).getValueAsString();
		// Double.valueOf throws on an empty or non-numeric code, so a procedure must be chosen
		// before this runs.
		Entity entTrm = getEntity(Labels.PRE_ENT_DEFINICION_TRAMITE,Double.valueOf(tramite), null);

		Collection<Object> formularios = entTrm.getAttribute(Labels.ATT_DEF_TRM_FORMULARIO_NOMBRE_STR).getValues();
		Collection<Object> readOnly = entTrm.getAttribute(Labels.ATT_DEF_TRM_FORMULARIO_READ_ONLY_STR).getValues();
		Collection<Object> oculto = entTrm.getAttribute(Labels.ATT_DEF_TRM_FORMULARIO_OCULTO_STR).getValues();
		Collection<Object> condicion = entTrm.getAttribute(Labels.ATT_DEF_TRM_FORMULARIO_CONDICION_STR).getValues();
		Collection<Object> step = entTrm.getAttribute(Labels.ATT_DEF_TRM_FORMULARIO_STEP_STR).getValues();


		// All five lists come from the same definition, so index i in each of them describes the
		// same form.
		entActual.getAttribute(Labels.ATT_TRM_FORMULARIO_NOMBRE_STR).setValues(formularios);
		entActual.getAttribute(Labels.ATT_TRM_FORMULARIO_READ_ONLY_STR).setValues(readOnly);
		entActual.getAttribute(Labels.ATT_TRM_FORMULARIO_OCULTO_STR).setValues(oculto);
		entActual.getAttribute(Labels.ATT_TRM_FORMULARIO_CONDICION_STR).setValues(condicion);
		entActual.getAttribute(Labels.ATT_TRM_FORMULARIO_STEP_STR).setValues(step);

	}
}
