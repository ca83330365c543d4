package st.managers.usuario;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.User;

/**
 * Copies email and name of a user into the attributes named by attMail and attNombre.
 */
public class SetearDatosUsuario extends ApiaAbstractClass {
	/*
	 * Dado un usuario dado en el parametro, busco su mail y nombre y los devuelvo por los atributos solicitados
	 */
	@Override
	protected void executeClass() throws BusClassException {
		User usuario;
		String attUser = "";
		String nomAttMail, nomAttNombre;
		/*
		 * Por defecto se usa el usuario actual
		 */
		usuario = this.getCurrentUser();
		/*
		 * Obtengo el atributo usuario (de la entidad actual) para calcular
		 */
		if (this.getParameter("attUser").getValueAsString() == null
				|| this.getParameter("attUser").getValueAsString().isEmpty())
			attUser = "";
		else {
			attUser = this.getParameter("attUser").getValueAsString();
			try {
				// The attribute's login is lowercased and resolved, then fetched again by the
				// returned login.
				String usrLogin = this.getUser(this.getCurrentEntity().getAttribute(attUser).getValueAsString().toLowerCase()).getLogin();
				usuario = this.getUser(usrLogin);
			} catch (Exception e) {
				// An unknown user clears the attribute and adds a message; the current user's data
				// is used instead.
				this.getCurrentEntity().getAttribute(attUser).clear();
				this.addMessage("Usuario no existente");
			}
		}
		/*
		 * Obtengo el atributo mail (de la entidad actual) para setear
		 */
		if (this.getParameter("attMail").getValueAsString() != null && !this.getParameter("attMail").getValueAsString().isEmpty()){
			nomAttMail = this.getParameter("attMail").getValueAsString();
			this.getCurrentEntity().getAttribute(nomAttMail).setValue(usuario.getEmail());
		}
		/*
		 * Obtengo el atributo nombre (de la entidad actual) para setear
		 */
		if (this.getParameter("attNombre").getValueAsString() != null && !this.getParameter("attNombre").getValueAsString().isEmpty()){
			nomAttNombre = this.getParameter("attNombre").getValueAsString();
			this.getCurrentEntity().getAttribute(nomAttNombre).setValue(usuario.getName());
		}
	}
}
