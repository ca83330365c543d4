/*
 * Reads a management-type code from the current entity, from the attribute whose name is given by
 * the "attGestion" parameter, and writes HTML instructions for that type into property 6 of the
 * form field "lblGestion". Codes 1, 2 and 3 each look up a message by environment and id and set
 * their own instruction text. Any other code, including a missing value, blanks the text.
 */
package st;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Field;

import st.dialogBox.msg.Helper;
import st.dialogBox.msg.Message;

public class CargarMensajesPresentacionDocumentacionRegistroUsuGrilla extends
		ApiaAbstractClass
{
	@Override
	protected void executeClass() throws BusClassException
	{
				
		//Obtengo el tipo de gestion
		String tipoGestion = getCurrentEntity().getAttribute(getParameter("attGestion").getValueAsString()).getValueAsString(); 
				
		Field instructivo = getCurrentForm().getField("lblGestion");
		// Starts at 0, so a null or empty attribute falls through to the default branch. A
		// non-numeric value makes parseInt throw NumberFormatException out of executeClass.
		int tipoGestionValue = 0;
		 
	    if(tipoGestion != null && !tipoGestion.isEmpty()) 
	    	{
	    		tipoGestionValue = Integer.parseInt(tipoGestion);
	    	}
		 	
		 	int idMsg = 0;
		 	Message msg = null;
		 	
		 	// Example: an attribute value of "2" parses to 2, selects message id 31 and sets the
		 	// mailing instructions. A value of "7" reaches default.
		 	switch(tipoGestionValue)
		 	{
		 		case 1:
		 			// Agendar Reserva
		 			idMsg = 30;
		 			// The message is looked up by the current environment id and this case's id,
		 			// and the result is held only in the local msg.
		 			msg = Helper.getMessage(this.getCurrentEnvironmentId().intValue(), idMsg);
		 			
		 			// The text is HTML whose anchors open in a new window (TARGET='_blank'), so it
		 			// must stay valid markup. Quotes inside the attributes are single to fit
		 			// inside the Java string.
		 			instructivo.setProperty(6, "Reservar fecha y hora en <a href='https://sae.presidencia.gub.uy/sae/agendarReserva/Paso1.xhtml?e=4&a=2&r=2' TARGET='_blank' >AGENDA WEB</a> y presentarse personalmente en las oficinas de URSEC con el <a href='https://www.ursec.gub.uy/wps/wcm/connect/ursec/b2e759a5-0bda-4424-851d-d6447d654e33/Formulario%2BSolicitud%2Bde%2BAcceso%2Ba%2BTr%C3%A1mites%2Ben%2BL%C3%ADneaV2-2.pdf?MOD=AJPERES&CONVERT_TO=url&CACHEID=b2e759a5-0bda-4424-851d-d6447d654e33' TARGET='_blank'>  formulario firmado </a> y la cédula de identidad vigente. Si no lo hace personalmente, el formulario firmado deberá acompañarse de <a href='https://www.ursec.gub.uy/wps/wcm/connect/ursec/b42bc46f-8949-463b-89c8-5a822658c9e1/Modelo_Certificado+Notarial+URSEC_TL.pdf?MOD=AJPERES&CONVERT_TO=url&CACHEID=b42bc46f-8949-463b-89c8-5a822658c9e1' TARGET='_blank' >certificado notarial de firma según modelo</a>.");
		 			
		 			break;
		 		case 2:
		 			// Enviar por correo certificado
		 			idMsg = 31;
		 			msg = Helper.getMessage(this.getCurrentEnvironmentId().intValue(), idMsg);
		 			instructivo.setProperty(6, "Enviar por correo certificado a las oficinas de URSEC el <a href='https://www.ursec.gub.uy/wps/wcm/connect/ursec/b2e759a5-0bda-4424-851d-d6447d654e33/Formulario%2BSolicitud%2Bde%2BAcceso%2Ba%2BTr%C3%A1mites%2Ben%2BL%C3%ADneaV2-2.pdf?MOD=AJPERES&CONVERT_TO=url&CACHEID=b2e759a5-0bda-4424-851d-d6447d654e33' TARGET='_blank' > formulario firmado </a> y <a href='https://www.ursec.gub.uy/wps/wcm/connect/ursec/b42bc46f-8949-463b-89c8-5a822658c9e1/Modelo_Certificado+Notarial+URSEC_TL.pdf?MOD=AJPERES&CONVERT_TO=url&CACHEID=b42bc46f-8949-463b-89c8-5a822658c9e1' TARGET='_blank' >certificado notarial </a> de firma según modelo.");
		 			
		 			break;
		 		case 3:
		 			// Cargar desde PC
		 			idMsg = 32;
		 			msg = Helper.getMessage(this.getCurrentEnvironmentId().intValue(), idMsg);
		 			// This case lists numbered steps separated by <br> tags instead of a single
		 			// sentence.
		 			instructivo.setProperty(6, "Pasos a seguir:<br>1) Imprimir <a href='https://www.ursec.gub.uy/wps/wcm/connect/ursec/b2e759a5-0bda-4424-851d-d6447d654e33/Formulario%2BSolicitud%2Bde%2BAcceso%2Ba%2BTr%C3%A1mites%2Ben%2BL%C3%ADneaV2-2.pdf?MOD=AJPERES&CONVERT_TO=url&CACHEID=b2e759a5-0bda-4424-851d-d6447d654e33' TARGET='_blank'>formulario</a> y firmar por el titular y emitir <a href='https://www.ursec.gub.uy/wps/wcm/connect/ursec/b42bc46f-8949-463b-89c8-5a822658c9e1/Modelo_Certificado+Notarial+URSEC_TL.pdf?MOD=AJPERES&CONVERT_TO=url&CACHEID=b42bc46f-8949-463b-89c8-5a822658c9e1' TARGET='_blank' >certificado notarial de firma según modelo</a> <br>2) Escanear todos los documentos, generar PDF y firmar electronicamente por el escribano.<br>3) Subir el formulario firmado.");
		 			
		 			break;	
		 		default:
		 			// A single space overwrites whatever instruction text an earlier type left on
		 			// the field.
		 			instructivo.setProperty(6, " ");
		 			
		 			break;
		
		 	}
	}
}
