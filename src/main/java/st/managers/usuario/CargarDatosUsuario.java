/*
 * Creates a new platform user from attributes of the current entity and attaches a profile and a
 * group to it. Most parameters hold the names of the entity attributes that carry the login,
 * password, first name, last name and email, while the environment parameter is used as given. The
 * login is first looked up in lower case, and an existing user stops creation with a message.
 * Otherwise the user is created, the profile and group are added, and a success message is posted.
 */
package st.managers.usuario;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.Parameter;
import com.talvalor.busClass.object.User;

public class CargarDatosUsuario extends ApiaAbstractClass {

	protected void executeClass() throws BusClassException {
		
		Entity entOrigen = getCurrentEntity();
		
		Parameter parmNombre = this.getParameter("parmNombre");
		Parameter parmApellido = this.getParameter("parmApellido");
		Parameter parmLogin = this.getParameter("parmLogin");
		Parameter parmPwd = this.getParameter("parmPwd");
		Parameter parmMail = this.getParameter("parmMail");
		Parameter parmGrupo = this.getParameter("parmGrupo");
		Parameter parmPerfil = this.getParameter("parmPerfil");
		Parameter parmAmbiente = this.getParameter("parmAmbiente");

		
		String login = entOrigen.getAttribute(parmLogin.getValueAsString()).getValueAsString();
		String pwd = entOrigen.getAttribute(parmPwd.getValueAsString()).getValueAsString();
		// The full name is the first-name attribute, a space, then the last-name attribute.
		String nombre = entOrigen.getAttribute(parmNombre.getValueAsString()).getValueAsString() + " " + entOrigen.getAttribute(parmApellido.getValueAsString()).getValueAsString();
		String email = entOrigen.getAttribute(parmMail.getValueAsString()).getValueAsString();
		String ambiente = parmAmbiente.getValueAsString();
		
		
		
		// Failures of the group and profile lookups are caught and ignored, so an unknown name
		// does not stop the run at this point.
		try {
			getGroup(parmGrupo.getValueAsString());
		} catch (BusClassException e) {
		}
		
		try {
			getProfile (parmPerfil.getValueAsString());
		} catch (BusClassException e) {
		}
		
		
		try {
			
			User newUser = null;
			// A failed lookup leaves newUser null, which is taken to mean the login is free.
			try {
				newUser = getUser(login.toLowerCase());
			} catch (BusClassException e) {
				
			}

			if (newUser != null) {
				throw new BusClassException ("El nombre de usuario ya existe, cambie el nombre de usuario ingresado");
			} else {
	
				try {
					
					newUser = createUser(login, pwd, nombre, email, "", ambiente);
				
				} catch (BusClassException e) {		
					// The new message appends the text of the original exception.
					throw new BusClassException ("El nombre de usuario o el correo electrónico no son válidos, verifique los datos ingresados"+e);
				} 
			}


						
			// The profile and the group are each added only when their parameter has a value.
			if (parmPerfil.getValueAsString() != null) {
				newUser.addProfile(parmPerfil.getValueAsString());			
			}				
			
			if (parmGrupo.getValueAsString() != null) {
				newUser.addGroup(parmGrupo.getValueAsString());
			}
			
			addMessage("El usuario se ha creado con éxito");
			
			
		} catch (Exception e) {
			// Every exception from the block, including the duplicate-login one, is rethrown
			// carrying only its message.
			throw new BusClassException (e.getMessage());
		}
	

	}

}
