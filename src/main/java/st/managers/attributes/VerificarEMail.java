package st.managers.attributes;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.SendMailClass;
import com.talvalor.busClass.object.Attribute;

import java.util.ArrayList;

import st.url.TramiteHelper;

//Contexto: Upgrade de validaciones URCDP
//-Verificar E-Mail.
//-Verificar el formato del E-Mail, en caso de estar malo se manda un mensaje para forzarlo a q lo cambie
//-si no esta seteado, salta la verificacion. Es un campo opcional

//Parametros configuracion:
//attrib: attributo a evaluar, en este caso el  E-Mail //
//sendMail: parametro para enviar el mail o no
//

public class VerificarEMail extends ApiaAbstractClass {

	protected void executeClass() throws BusClassException {
		
		// attrib holds the attribute's name, not the e-mail itself.
		String userEMail = getParameter("attrib").getValuesAsString();
		boolean sendMail = false;
		// sendMail is true only for the exact text "true".
		if (getParameter("sendMail").getValuesAsString() != null) {sendMail = getParameter("sendMail").getValuesAsString().equals("true");}
		
		Attribute attEMail = getCurrentEntity().getAttribute(userEMail);
		
		String eMail = attEMail.getValueAsString();
		
		ArrayList<String> emails = new ArrayList<String>();
		
		// An empty value skips all checks, since the field is optional.
		if (!eMail.isEmpty()) {
			
			// The only format check is that an "@" is present.
			if (eMail.indexOf("@") != -1) {
				emails.add(eMail);
				
				if (sendMail) { // ENVIA NOTIFICACIONES POR MAIL.
					try {
						SendMailClass sM = new SendMailClass();
						String asunto = "Mail de confirmación de casilla";
						String texto = "";

						texto += "<br/>Estimado usuario :<br/> "+"<br/><br/> ";
						texto += "<br/>Felicitaciones! El e-mail por ud. ingresado está correctamente configurado <br/> <br/>para recibir correos desde la aplicación de Trámites en Línea. <br/> ";
						texto += "<br/><br/> ";
						texto += "<br/>Saludos cordiales,<br/> ";
						texto += "<br/>Administradores de aplicación Trámites en Línea. ";

						String[] mail = new String[1];

						mail[0] = emails.get(0);

						sM.sendMail(mail, asunto, texto);
						System.out.println("MAIL ENVIADO");
					} catch (Exception e) {
						// A failed send is treated as an invalid address: the value is cleared and
						// an error is shown on the field.
						attEMail.clear();
						System.out.println("NO ENVIO MAIL : "+eMail+" - "+e);
						new TramiteHelper().showMsgError(this, getCurrentForm().getName(), attEMail.getName(), "¡El e-mail ingresado no es correcto.!");
					}
				}

				
			} else {
				attEMail.clear();
				System.out.println("NO ENVIO MAIL : "+eMail);
				new TramiteHelper().showMsgError(this, getCurrentForm().getName(), attEMail.getName(), "¡El e-mail ingresado no es correcto.!");
			}
			
		}
		
	}

}
