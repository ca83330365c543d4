/*
 * Sets property 6 of the form's "instructivo" field to a user-registration instruction chosen by
 * the numeric type in TRM_TIPO_GESTION_REGISTRO_USU_STR. Each step is logged through a FileLogger
 * set up for daily files. Types 1 to 4 cover an office appointment, certified mail, a
 * notary-signed PDF and a visit to a citizen service point. Each type is paired with a message id
 * that is looked up through Helper and logged. Any other type logs "default" and writes an empty
 * string.
 */
package st;

import com.talvalor.Parameters;
import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.ApiaParameters;
import com.talvalor.busClass.object.Field;
import com.st.util.logger.FileLogger;

import java.util.HashMap;
import java.util.Map;

import st.dialogBox.msg.Helper;
import st.dialogBox.msg.Message;

public class CargarMensajesPresentacionDocumentacionRegistroUsu extends ApiaAbstractClass {
	/**
	 * Static, so every instance writes through the same logger, created on the first run of
	 * executeClass.
	 */
	private static FileLogger log = null;
	@Override
	protected void executeClass() throws BusClassException {

		if (log == null)
			log = getLogger();
		
		Field instructivo = getCurrentForm().getField("instructivo");

		int tipoGestionValue = 0;

		// Emptiness of the attribute is checked before its value is tested for null. An unset type
		// leaves 0, and a non-numeric value makes parseInt throw NumberFormatException.
		if(!getCurrentEntity().getAttribute("TRM_TIPO_GESTION_REGISTRO_USU_STR").isEmpty() && getCurrentEntity().getAttribute("TRM_TIPO_GESTION_REGISTRO_USU_STR").getValueAsString() != null ) 
			tipoGestionValue = Integer.parseInt(getCurrentEntity().getAttribute("TRM_TIPO_GESTION_REGISTRO_USU_STR").getValueAsString());
				
		int idMsg = 0;

		Message msg = null;
		String linkCertNotarial=ApiaParameters.Web.externalUrl() +"/docs/anexos/MODELO_CERTIFICADO_NOTARIAL.pdf";
		// Absolute link to the user enablement form, placed in an anchor in every case.
		String linkFormHabilitacion=ApiaParameters.Web.externalUrl() +"/docs/anexos/formulario_habilitacion_usu_aplicaciones_estado.pdf";
		log.log("Tipo Gestion: " + tipoGestionValue);
		String mensaje = "";
		// Each case sets both the message id and the text; ids 42, 43, 44 and 38 follow types 1 to
		// 4.
		switch (tipoGestionValue) {
			case 1:   
				{ 
				
					idMsg = 42;  
					log.log("idMsg 1:" + idMsg);
					mensaje = "Reservar fecha y hora en <a href='https://sae.presidencia.gub.uy/sae/agendarReserva/Paso1.xhtml?e=4&a=2&r=2' TARGET='_blank' >AGENDA WEB</a> y presentarse personalmente en las oficinas de URSEC, Uruguay 988 - Montevideo, Uruguay,  con el <a href='"+linkFormHabilitacion+"' TARGET='_blank'>formulario de habilitación de usuarios para aplicaciones del estado </a> completo y la cédula de identidad vigente. Si no lo hace personalmente, el formulario firmado deberá acompañarse de certificado notarial de firma.";
					
				}
				break;			

			case 2:                                                   
				{   
					idMsg = 43;  
					log.log("idMsg 2:" + idMsg);
					mensaje = "Enviar por correo certificado a las oficinas de URSEC, Uruguay 988 - Montevideo, Uruguay,  el <a href='"+linkFormHabilitacion+"' TARGET='_blank'>formulario de habilitación de usuarios para aplicaciones del estado </a> completo y firmado acompañado de certificado notarial de firma.";
				}
				break;
	
			case 3:                                                   
			{   
			idMsg = 44;  
			log.log("idMsg 3:" + idMsg);
			mensaje = "Pasos a seguir:<br>1) Imprimir <a href='"+linkFormHabilitacion+"' TARGET='_blank'>formulario de habilitación de usuarios para aplicaciones del estado </a>, firmar por el titular y emitir certificado notarial de firma <br>"
			 		+ "2) Escanear todos los documentos, generar PDF y firmar electronicamente por el escribano.<br>"
					+ "3) Subir el formulario firmado.";
			}
			break;
			case 4:                                                   
			{   
			idMsg = 38;  
			log.log("idMsg 4:" + idMsg);
			mensaje = "Presentarse personalmente en un Punto de Atención Ciudadana <a href='https://portal.gub.uy/wps/portal/peu/subhomes/pac' TARGET='_blank'>(Ver locales)</a> con el <a href='"+linkFormHabilitacion+"' TARGET='_blank'>formulario de habilitación de usuarios para aplicaciones del estado </a> completo y la cédula de identidad vigente. Si no lo hace personalmente, el formulario firmado deberá acompañarse de certificado notarial de firma.";
			
			}
			break;

			default:   
			{
				log.log("default");
			}
			break;
			} 

			// With no matching type the lookup runs with id 0; its result is only logged, while
			// the field text comes from the switch.
			msg = Helper.getMessage(getCurrentEnvironmentId(),idMsg);
			log.log("msg:" + msg); 
			log.log("mensaje:" + mensaje); 
			// Written unconditionally, so an unknown type replaces earlier text with an empty
			// string.
			instructivo.setProperty(6, mensaje);
	}
	/**
	 * Configures a FileLogger writing into Parameters.LOG_DIRECTORY with files prefixed
	 * LOG_REGISTRO_USUARIO, suffix .log and Daily periodicity; the time-display flag comes from
	 * Parameters.LOG_SHOW_TIME.
	 */
	private FileLogger getLogger() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("directory", Parameters.LOG_DIRECTORY);
		map.put("displayTime", Parameters.LOG_SHOW_TIME);
		map.put("prefix", "LOG_REGISTRO_USUARIO");
		map.put("suffix", ".log");
		map.put("periodicity", "Daily");

		return new FileLogger(true, map);
	}


	
}
