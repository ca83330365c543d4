/*
 * Emails a back-office address when the "guest" user starts a procedure, attaching its forms as
 * one RTF document. It reads the recipient, the user's email and document number from entity
 * attributes. It composes an HTML body with the entity identifier and the configured external URL.
 * Form names come from the multi-valued TRM_FORMULARIO_NOMBRE_STR attribute. The instance number
 * is parsed from the identifier before one message goes out through SendMailClass; for other users
 * nothing happens.
 */
package st.managers.mail;

import com.talvalor.Parameters;
import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.SendMailClass;

import java.util.ArrayList;
import java.util.Collection;

public class EnviarMailInicioTramiteBO extends ApiaAbstractClass {
	protected void executeClass() throws BusClassException { 
		// The comparison is case-sensitive; the name must be exactly "guest".
		if(getCurrentUser().getName().equals("guest")){
			// obtengo el email
			String email = getCurrentEntity().getAttribute("TRM_BO_EMAIL_STR").getValueAsString();
			//obtengo la descripcion del mail
			String mailUsuario = getCurrentEntity().getAttribute("TRM_EMAIL_USUARIO_STR").getValueAsString();
			String cedula = getCurrentEntity().getAttribute("TRM_CEDULA_USUARIO_STR").getValueAsString();
			String descasunto = "Nuevo tramite On Line. Identificador : "+ getCurrentEntity().getIdentifier();
			// obtengo el texto del mail
			String texto = "<br/>Se ha ingresado un nuevo trámite en linea con el identificador : " + getCurrentEntity().getIdentifier()+ "<br/>";
			texto+="<br/><b><big>Nro. de documento : " + cedula+ " </b></big>";
			texto+="<br/><b><big> Mail del usuario : "+ mailUsuario+"</b></big>";
			texto+="<br/> ";
			// obtengo la url del server
			String url=Parameters.EXTERNAL_URL;
			// obtengo el texto
			texto+="<br/>"+url+"<br/> " + 
					"<br/> ";
			texto+="<br/>Saludos cordiales,<br/> <br/>Administradores de la aplicación. ";
			// Obtengo el nombre del formulario que tengo que mandar
			Collection<String> formularios = new ArrayList<String>();
			Collection<Object> values = getCurrentEntity().getAttribute("TRM_FORMULARIO_NOMBRE_STR").getValues();
			// Each value is cast to String, so a non-String value throws ClassCastException.
			for(Object v:values){
				formularios.add((String)v);
			}
			// The instance number is the second "_"-separated piece: "TRM_57" gives 57, while an
			// identifier without "_" makes ident[1] throw ArrayIndexOutOfBoundsException.
			String[] ident = getCurrentEntity().getIdentifier().split("_");
			int busEntInstNum =  Integer.parseInt(ident[1]);
			// genero fisicamente el mail
			Collection<String> docs = new ArrayList<String>();
			docs.add(generateFormsRTF("TRAMITE", busEntInstNum, formularios,null, "Datos del trámite "+  getCurrentEntity().getIdentifier()));
			SendMailClass sM =  new SendMailClass();
			String[] mail = new String[1];
			mail[0] = email;
			// Exceptions from sendMail are not caught here and propagate out of executeClass.
			sM.sendMail(mail, descasunto, texto,docs);
			return ;
		}
	}
}
