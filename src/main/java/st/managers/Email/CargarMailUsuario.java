/*
 * Fills an empty email attribute of the current entity with a user's email. The user is the
 * current one, unless the attUser parameter names an attribute whose lowercased value is looked up
 * as a user. The target attribute is a constant, unless attMail names another.
 */
package st.managers.Email;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.User;

import st.constants.Labels;

public class CargarMailUsuario extends ApiaAbstractClass {

	@Override
	protected void executeClass() throws BusClassException {
		String attMail = Labels.ATT_TRM_EMAIL_USUARIO_STR;
		String attUser = "";
		// Id usuario realizar tarea
		User usuario = getCurrentUser();

		// Atributo usuario
		if (getParameter("attUser").getValueAsString() != null
				&& !getParameter("attUser").getValueAsString().isEmpty()) {
			attUser = getParameter("attUser").getValueAsString();
			String usrLogin = this.getUser(this.getCurrentEntity().getAttribute(attUser).getValueAsString().toLowerCase())
					.getLogin();
			usuario = getUser(usrLogin);
		}
		// Atributo email
		if (getParameter("attMail").getValueAsString() != null
				&& !getParameter("attMail").getValueAsString().isEmpty()) {
			attMail = getParameter("attMail").getValueAsString();
		}

		String email = getCurrentEntity().getAttribute(attMail).getValueAsString();
		// An existing value is kept, and nothing is written while the current user's login is
		// guest.
		if ((email == null || email.isEmpty()) && !this.getCurrentUser().getLogin().equals("guest")) {
			this.getCurrentEntity().getAttribute(attMail).setValue(usuario.getEmail());
		}

	}

}
