/*
 * Sends a notification email about a newly registered portal user to the address in
 * ENT_USU_EMAIL_STR. The HTML body lists the document number as the portal login, the name as
 * "surname, given names", then the address, phone, mobile and configured external URL. Only a note
 * about the password appears, not its value. A BusClassException from sending becomes a user
 * message instead of failing the class.
 */
package st.managers.mail;

import com.talvalor.Parameters;
import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.SendMailClass;

public class EnviarMailUsuarioNuevo extends ApiaAbstractClass {
	protected void executeClass() throws BusClassException { 
		String email = getCurrentEntity().getAttribute("ENT_USU_EMAIL_STR").getValueAsString();
		String nombre = getCurrentEntity().getAttribute("ENT_USU_NOMBRES_STR").getValueAsString();
		String apellido = getCurrentEntity().getAttribute("ENT_USU_APELLIDOS_STR").getValueAsString();
		String celular = getCurrentEntity().getAttribute("ENT_USU_CELULAR_STR").getValueAsString();
		String direccion = getCurrentEntity().getAttribute("ENT_USU_DIRECCION_STR").getValueAsString();
		String cedula = getCurrentEntity().getAttribute("ENT_USU_NRO_CEDULA_STR").getValueAsString();
		String pwd = getCurrentEntity().getAttribute("ENT_USU_PWD_STR").getValueAsString();
		String telefono = getCurrentEntity().getAttribute("ENT_USU_TELEFONO_STR").getValueAsString();
		
		String descasunto = "Alta de nuevo usuario al portal" ;			
		
		// obtengo el texto del mail
		String texto = "<br/>Se ha dado de alta un usuario en el portal con los siguientes datos : <br/><br/><b><big>Nro. de documento : " + cedula+ " (  USUARIO PARA INGRESAR AL PORTAL) </b></big>";
		texto+="<br/><b> Contraseña : la ingresada al momento del registro</b></big>";
		texto+="<br/> ";
		// Each displayed value is trimmed so spaces stored around it in the attribute do not show
		// in the mail.
		texto+="<br/> Nombre : "+ apellido.trim()+", "+ nombre.trim()+"</big>";
		texto+="<br/> Dirección : "+ direccion.trim()+"</big>";
		texto+="<br/> Teléfono : "+ telefono.trim()+"</big>";
		texto+="<br/> Celular : "+ celular.trim()+"</big>";
		texto+="<br/> ";

		// obtengo la url del server
		String url=Parameters.EXTERNAL_URL;
		// obtengo el texto
		texto+="<br/>"+url+"<br/> " + 
				"<br/> ";
		texto+="<br/>Saludos cordiales,<br/> <br/>Administradores de aplicación. ";

		try{
			SendMailClass sM =  new SendMailClass();
			String[] mail = new String[1];
			mail[0] = email;
			sM.sendMail(mail, descasunto, texto);
		}catch (BusClassException e) {
			addMessage("No se puedo enviar el mail. La casilla ingresada no es válida.");
		}

	}
}
