/*
 * Creates a platform user from attribute values on the current entity, whose names are given by
 * parameters. The login must not already exist. The user is then given the configured profile and
 * group, and a digital identity built from the login. It is persisted unless running from the
 * monitor. Success is reported with two messages, and every failure reaches the caller as a
 * BusClassException carrying only a message.
 */
package st.managers.usuario;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.Parameter;
import com.talvalor.busClass.object.User;

public class CrearUsuario extends ApiaAbstractClass {

	protected void executeClass() throws BusClassException {
		Entity entOrigen=getCurrentEntity();
		Parameter parmNombre=getParameter("parmNombre");
		Parameter parmApellido=getParameter("parmApellido");
		Parameter parmLogin=getParameter("parmLogin");
		Parameter parmPwd=getParameter("parmPwd");
		Parameter parmMail=getParameter("parmMail");
		Parameter parmGrupo=getParameter("parmGrupo");
		
		Parameter parmPerfil=getParameter("parmPerfil");
		Parameter parmAmbiente=getParameter("parmAmbiente");
		
		
		String login=entOrigen.getAttribute(parmLogin.getValueAsString()).getValueAsString();
		String pwd=entOrigen.getAttribute(parmPwd.getValueAsString()).getValueAsString();
		// The display name is the first-name value, one space, then the surname value.
		String nombre=entOrigen.getAttribute(parmNombre.getValueAsString()).getValueAsString()+" "+entOrigen.getAttribute(parmApellido.getValueAsString()).getValueAsString();
		String email=entOrigen.getAttribute(parmMail.getValueAsString()).getValueAsString();			
		String ambiente=parmAmbiente.getValueAsString();
		try {
			// The looked-up group and profile are discarded; a missing one does not stop creation.
			getGroup(parmGrupo.getValueAsString());
		} catch (BusClassException e1) {
			//Se ignora si el grupo no existe
		}
		try {
			getProfile(parmPerfil.getValueAsString());
		} catch (BusClassException e1) {
			//Se ignora si el perfil no existe
		}
		try {
			User newUser=null;
			try {
				// Existence is checked on the lowercased login, while createUser below receives
				// the login as entered. Any exception from getUser is read as "user not found".
				newUser=getUser(login.toLowerCase());
			} catch (BusClassException e) {
				
			} 
			if (newUser!=null) {
				// Thrown inside the outer try, so it is rewrapped at the end with its message
				// only.
				throw new BusClassException("El nombre de usuario ya existe, cambie el nombre de usuario ingresado");
			}
			try {
				newUser=createUser(login, pwd, nombre, email, "", ambiente);
			} catch (BusClassException e) {
				throw new BusClassException("El nombre de usuario o el correo electrónico no son válidos, verifique los datos ingresados"+e); 
			}
			if (parmPerfil.getValueAsString() !=null)
				newUser.addProfile(parmPerfil.getValueAsString());
			if (parmGrupo.getValueAsString() !=null)
				newUser.addGroup(parmGrupo.getValueAsString());
			
			// Identificacion digital: DNI seguido del documento (login), como la clave de usuario que
			// SetearFirmante da al certificado de la cedula
			newUser.setDigitalIdent("DNI" + login);
			if (!isFromMonitor()){
				newUser.persist();
			}
			this.addMessage("El usuario se ha creado con éxito");
			this.addMessage("Recibirá en su mail, un correo con los datos del usuario registrado.");
		
		} catch (Exception e) {
			// Any exception, including the ones raised above, is rewrapped with just its message,
			// so the original cause is not attached.
			throw new BusClassException(e.getMessage());
		}
		
	}
}
