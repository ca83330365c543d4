/*
 * Fills a form's mail and name attributes from the account of the user whose login is held in an
 * attribute. The parameters attUser, attMail and attNombre supply the attribute names, and mail or
 * name is skipped when its parameter is null or empty. The login is lowercased and resolved
 * through getUser, and the account's email and name are copied. If the lookup throws, the user
 * attribute is cleared and an error is shown on the form.
 */
package st.managers.usuario;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.User;

import st.url.TramiteHelper;

public class SetearDatosUsuarioAUTL extends ApiaAbstractClass {
	@Override
	protected void executeClass() throws BusClassException {
		String attUser ="";
		String usrLogin = "";
		String nomAttMail;
		String nomAttNombre;
		User usuario = null;
		
		
		if(getParameter("attUser").getValueAsString()!=null && !getParameter("attUser").getValueAsString().isEmpty()) {
			attUser	= getParameter("attUser").getValueAsString();
			// Set before the try so that the error message in the catch can name the value as
			// typed, even when getUser fails.
			usrLogin = this.getCurrentEntity().getAttribute(attUser).getValueAsString().toLowerCase();
			try {
				usrLogin = getUser(this.getCurrentEntity().getAttribute(attUser).getValueAsString().toLowerCase()).getLogin();
				usuario = getUser(usrLogin);						
				
				if (usuario != null) {						
					if(getParameter("attMail").getValueAsString()!=null && !getParameter("attMail").getValueAsString().isEmpty()) {
						nomAttMail = getParameter("attMail").getValueAsString();
						this.getCurrentEntity().getAttribute(nomAttMail).setValue(usuario.getEmail());
					}
					
					if(getParameter("attNombre").getValueAsString()!=null && !getParameter("attNombre").getValueAsString().isEmpty()) {
						nomAttNombre = getParameter("attNombre").getValueAsString();
						this.getCurrentEntity().getAttribute(nomAttNombre).setValue(usuario.getName());
					}			
				}
			} catch (Exception e){	// si el usuario no se encuentra en el sistema se limpia el valor de attUser
				this.getCurrentEntity().getAttribute(attUser).clear();
				// No message is shown when the attribute held an empty login; the attribute is
				// still cleared.
				if(!usrLogin.equals("")){
					new TramiteHelper().showMsgError(this, this.getCurrentForm().getName(), "TRM_REP_USUARIO_STR", "El usuario: " +usrLogin+" no existe en el sistema.");
				}
			}
		}	
		
	}
}
