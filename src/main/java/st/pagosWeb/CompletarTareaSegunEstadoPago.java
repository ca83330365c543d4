/*
 * Completes the current task when the trámite's confirm-enable attribute holds exactly the string
 * "true"; a null value or any other string leaves the task open.
 */
package st.pagosWeb;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Entity;

import st.constants.Labels;

public class CompletarTareaSegunEstadoPago extends ApiaAbstractClass {

	@Override
	protected void executeClass() throws BusClassException {
		Entity entTramite = this.getCurrentEntity();
		Attribute attHabilitarBtnConfirm = entTramite.getAttribute(Labels.ATT_TRM_HABILITAR_CONFIRMAR_TRAMITE);
		if (attHabilitarBtnConfirm.getValue() != null) {
			String valorAttHabilitarBtnConfirm = attHabilitarBtnConfirm.getValueAsString();
			if (valorAttHabilitarBtnConfirm.equals("true")) {
				this.getCurrentTask().complete();
			}
		}
	}
}
