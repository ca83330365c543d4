package st.listeners.no_generic;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;

import st.constants.Labels;

/**
 * Blocks the guest user from procedures whose visibility is not "1" and stores the email of
 * registered users.
 */
public class CheckVisibilidadTramite extends ApiaAbstractClass {

	@Override
	protected void executeClass() throws BusClassException {

			String tramite = getCurrentEntity().getAttribute(Labels.ATT_TRM_COD_TRAMITE_STR).getValueAsString();
			
			//Obtengo el tramite si ha sido seleccionado
			if (!tramite.isEmpty()) {
				// getValuesAsString is compared to "1", so a multi-valued visibility attribute
				// never counts as public.
				String visibilidad = getEntity("DEF_TRM_", Integer.parseInt(tramite), "").getAttribute(Labels.ATT_DEF_TRM_VISIBILIDAD_STR).getValuesAsString();
				
				//Si el tramite no es publico y el usuario es 'guest', es abortado
				if (!visibilidad.equals("1") && getCurrentUser().getLogin().equals("guest")) {
					throw new BusClassException("El trámite seleccionado requiere un usuario registrado. Por favor diríjase al panel de ingreso o registre un nuevo usuario.");
				}
				
				//Si el usuario está registrado, guardo su email de contacto
				if(!getCurrentUser().getLogin().equals("guest")) {
					getCurrentEntity().getAttribute(Labels.ATT_TRM_EMAIL_USUARIO_STR).setValue(getCurrentUser().getEmail());
				}
			}

	}

}
