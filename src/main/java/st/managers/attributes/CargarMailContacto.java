/*
 * Fills the contact e-mail attribute when the form is editable, visible and not opened from the
 * monitor. First, the user e-mail attribute is defaulted from the current user's e-mail if it is
 * empty. Its value is then copied into TRM_DATOS_CONTACTO_EMAIL_STR, but only when that attribute
 * is empty.
 */
package st.managers.attributes;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;

import st.constants.Labels;

public class CargarMailContacto extends ApiaAbstractClass {
	@Override
	protected void executeClass() throws BusClassException {
		// propiedad del formulario que indica si es invisible
		String invisible = getCurrentForm().getFormProperty(3);
        // The invisible flag counts only when it is exactly "true"; any other case, such as
        // "TRUE", leaves the form treated as visible.
        if(! isFromMonitor() && getCurrentForm().isReadOnly() == false && (invisible == null || !invisible.equals("true"))){
            String email = getCurrentEntity().getAttribute(Labels.ATT_TRM_EMAIL_USUARIO_STR).getValueAsString();
            if(email==null || email.isEmpty()){
            	getCurrentEntity().getAttribute(Labels.ATT_TRM_EMAIL_USUARIO_STR).setValue(getCurrentUser().getEmail());
            	// The value is read back so that the next step copies what the attribute actually
            	// holds after setValue.
            	email = getCurrentEntity().getAttribute(Labels.ATT_TRM_EMAIL_USUARIO_STR).getValueAsString();            	
            }
            // A contact e-mail that is already filled in is never overwritten.
            if (getCurrentEntity().getAttribute("TRM_DATOS_CONTACTO_EMAIL_STR").getValueAsString().isEmpty())
            {
        	   getCurrentEntity().getAttribute("TRM_DATOS_CONTACTO_EMAIL_STR").setValue(email);
            }
		}
	}
}
