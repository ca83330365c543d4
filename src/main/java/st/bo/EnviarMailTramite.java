/*
 * Sends an HTML notification email to the requester of the current entity's procedure when the
 * process attribute BO_APROBAR_REGISTRO_STR is "2" or "3". The recipient and greeting name come
 * from the current user if TRM_VISIBILIDAD_STR contains "2". Otherwise they come from the entity's
 * stored email and ID-number attributes. A "2" picks the finished text and a "3" the text asking
 * for clarifications. Placeholders are filled in and the mail is sent; a failed send is only
 * logged and reported as a message, so the process continues.
 */
package st.bo;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.User;

public class EnviarMailTramite extends ApiaAbstractClass {
	
	@Override
	protected void executeClass() throws BusClassException {
		
		Entity entActual = this.getCurrentEntity();
		
		com.talvalor.busClass.object.Process proActual = this.getCurrentProcess();
		
		String aprobacion = proActual.getAttribute("BO_APROBAR_REGISTRO_STR").getValueAsString();
		
		String idTrm = entActual.getAttribute("TRM_NRO_INSTANCIA_STR").getValueAsString();
		
		String mail			= "";
		String nombre		= "";
		String visibilidad 	= entActual.getAttribute("TRM_VISIBILIDAD_STR").getValueAsString();
		
		// This uses contains, not equals, so a value such as "12" also takes the public branch.
		if (visibilidad.contains("2")){ //Publico
			User usuario = this.getCurrentUser();
			mail	= usuario.getEmail();
			nombre	= usuario.getName();
			
		} else { //Privado
			mail	= entActual.getAttribute("TRM_EMAIL_USUARIO_STR").getValueAsString();
			nombre 	= "ciudadano con CI: "+entActual.getAttribute("TRM_CEDULA_USUARIO_STR").getValueAsString();
		}
		
		// Any other approval value, including an empty one, sends nothing.
		if (aprobacion.equals("2") || aprobacion.equals("3")){
			
			String[] strMails = new String[1];
			
			//envio mail al usuario
			if (!mail.isEmpty()){
			
				strMails[0] = mail;
				
				String subject 	= "Trámites en Línea - Notificación de Trámite.";
				
				String message = "";
				
				if (aprobacion.equals("2")){ //Finalizado
					
					message = "<html><body><br>Estimado <b> <NOMBRE_SOLICITANTE> </b>,<br><br>"
							+ " De acuerdo a lo establecido en el <B>Decreto 184/015</B>, se le informa que su trámite <B> <ID_TRAMITE> </B> ingresado a través del portal de trámites en línea de <B>AGESIC</B>, ha finalizado exitosamente.<br><br>"
							+ "Atentamente,<br><br>Agencia de Gobierno electrónico y Sociedad de la Información y del Conocimiento.</body></html>";
				} else { //Con huecos
					// This text carries <ID_TRAMITE> twice, and the String.replace calls below
					// fill every occurrence with idTrm.
					message = "<html><body><br>Estimado <b> <NOMBRE_SOLICITANTE> </b>,<br><br>"
							+ " De acuerdo a lo establecido en el <B>Decreto 184/015</B>, se le informa que su trámite <B> <ID_TRAMITE> </B> ingresado a través del portal de trámites en línea de <B>AGESIC</B>, requiere de aclaraciones en la información suministrada.<br><br>"
							+ "Ingrese nuevamente al portal para Consultar el Trámite <B><ID_TRAMITE></B> y completar la información faltante.<br><br>"
							+ "Atentamente,<br><br>Agencia de Gobierno electrónico y Sociedad de la Información y del Conocimiento.</body></html>";
				}
				
				
				//Sustituyo valores dinamicos
				message = message.replace("<ID_TRAMITE>", idTrm);
				
				message = message.replace("<NOMBRE_SOLICITANTE>", nombre);	
				
				try {
					this.sendMail(strMails, subject, message);
				} catch (Exception e) {
					e.printStackTrace();
					// No tiramos el error, para que no frene el proceso, si el mail falla que el usuario vea en el monitor...
					System.out.println("Error al procesar el envío de e-mail al ciudadano: "+idTrm);
					// addMessage shows the failure and the procedure number to the user, while
					// printStackTrace and println only write to the server output.
					this.addMessage("Error al procesar el envío de e-mail al ciudadano: "+idTrm);
					
				}
			}
		}
	}
}
