package st.managers.usuario;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.User;

import java.util.UUID;

import st.constants.Labels;

/**
 * Gives ROL_USUARIO to the person whose document number is on the entity, creating that user first
 * when the lookup fails.
 */
public class SetearRolUsuarioPresencial extends ApiaAbstractClass {
	@Override
	protected void executeClass() throws BusClassException {
		String nroDoc="";
		
		/*verifico si tenemos documento cedula, para darla como responsable de tarea, o dar de alta posteriormente en caso
		 * de no tener registro en la bd y no realizar la tarea por ninguna bandeja de tarea */
		nroDoc = this.getCurrentEntity().getAttribute(Labels.ATT_TRM_PRS_PERSONA_FISICA_DOC_NUMERO_STR).getValueAsString();
		if (!nroDoc.isEmpty()) {
		 
			// Only a BusClassException from getUser counts as "not registered"; other exceptions
			// propagate.
			try {
				 //VERIFICO SI ESTA DADO DE ALTA EN LA BD
				 getUser(nroDoc);
				 
			} catch(BusClassException bce) {
				//SINO ESTA DADO DE ALTA, SE LO DA DE ALTA
				//CLONAMOS A PARTIR DEL USUARIO CIUDADANO, SETEANDO TODO LOS DATOS BASICOS
				User usrMdl = getUser("ciudadano");		
							
				String usrMail = this.getCurrentEntity().getAttribute(Labels.ATT_TRM_EMAIL_USUARIO_STR).getValueAsString();							
				String nombre = this.getCurrentEntity().getAttribute(Labels.ATT_TRM_PRS_PERSONA_FISICA_NOMBRE_PRIMER_STR).getValueAsString()+" "+
						this.getCurrentEntity().getAttribute(Labels.ATT_TRM_PRS_PERSONA_FISICA_APELLIDO_PRIMER_STR).getValueAsString();
				
				// Password is the first 8 characters of a random UUID, e.g. "3f2a9c1e"; all are
				// hex digits because the first dash sits at position 8.
				String pass = UUID.randomUUID().toString().substring(0, 8);
				
				// The new user is cloned from "ciudadano" with the document number as login and a
				// name of first name, a space, then first surname.
				usrMdl.clone(nroDoc, pass, nombre, usrMail);
			}
			
			getCurrentProcess().setRol("ROL_USUARIO", nroDoc);

		} else {
			// Without a document number the task goes to the current user's pool.
			getCurrentTask().setNewPool(this.getCurrentUser().getLogin(), this.getCurrentUser().getLogin());
		}
			
	}
}
