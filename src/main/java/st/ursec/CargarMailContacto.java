/*
 * Fills the contact e-mail fields of the current entity. When the user e-mail attribute is null or
 * empty, it takes the current user's e-mail. The contact e-mail attribute then receives that
 * value, but only if it is empty.
 */
package st.ursec;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;

import st.constants.Labels;

public class CargarMailContacto extends ApiaAbstractClass {

	@Override
	protected void executeClass() throws BusClassException {
		
		String email = this.getCurrentEntity().getAttribute(Labels.ATT_TRM_EMAIL_USUARIO_STR).getValueAsString();

		if( (email == null) || ( email.isEmpty()) ){
			this.getCurrentEntity().getAttribute(Labels.ATT_TRM_EMAIL_USUARIO_STR).setValue(getCurrentUser().getEmail());
			// Reading the attribute again gives the value as stored, and that value is copied
			// below.
			email = this.getCurrentEntity().getAttribute(Labels.ATT_TRM_EMAIL_USUARIO_STR).getValueAsString();
		}
		
		if ( (this.getCurrentEntity().getAttribute(Labels.ATT_URSEC_DATOS_CONTACTO_EMAIL_STR).getValueAsString() ).isEmpty()){
			this.getCurrentEntity().getAttribute(Labels.ATT_URSEC_DATOS_CONTACTO_EMAIL_STR).setValue(email);			
		}
		
	}

}
