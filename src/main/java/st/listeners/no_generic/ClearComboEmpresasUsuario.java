/*
 * Clears the possible values of the combo attribute named by nomAtt. This happens only outside the
 * monitor, on an editable form, and when the attribute named by presencial does not hold exactly
 * "true".
 */
package st.listeners.no_generic;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Entity;

public class ClearComboEmpresasUsuario extends ApiaAbstractClass {

	@Override
	protected void executeClass() throws BusClassException {
		if (!isFromMonitor()) {
			// The form is only checked after the monitor test has passed.
			if (!getCurrentForm().isReadOnly()) {
				Entity entidad = getCurrentEntity();
				//Solo se limpia el combo si el trámite no es presencial
				if(!entidad.getAttribute(getParameter("presencial").getValueAsString()).getValueAsString().equals("true")) {
					Attribute attr = entidad.getAttribute(getParameter("nomAtt").getValueAsString());
					attr.clearPossibleValues();
				}
			}
		}
	}

}
