/*
 * Writes presentation instructions into property 6 of the form's "instructivo" field. The text
 * depends on the numeric management type in TRM_CONSTITUCION_DOM_EE_TIPO_GESTION_STR and on
 * whether any of five representative or designation attributes equals "2". With none at "2", the
 * texts speak of the holder alone; otherwise they mention the holder or representatives. Types 1,
 * 2 and 3 map to an in-person appointment, certified mail and a notary-signed scanned PDF. Any
 * other type writes a single space. Each numbered case also fetches a message through Helper by a
 * fixed id.
 */
package st;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.ApiaParameters;
import com.talvalor.busClass.object.Field;

import st.dialogBox.msg.Helper;
import st.dialogBox.msg.Message;

public class CargarMensajesPresentacionDocumentacionPYE extends ApiaAbstractClass {

	@Override
	protected void executeClass() throws BusClassException {

		Field instructivo = getCurrentForm().getField("instructivo");

		int tipoGestionValue = 0;

		// The attribute is checked for emptiness before its string value is tested for null, and
		// only then parsed. An unset type stays 0 and reaches the default case, while a
		// non-numeric value makes parseInt throw NumberFormatException.
		if(!getCurrentEntity().getAttribute("TRM_CONSTITUCION_DOM_EE_TIPO_GESTION_STR").isEmpty() && getCurrentEntity().getAttribute("TRM_CONSTITUCION_DOM_EE_TIPO_GESTION_STR").getValueAsString() != null )
			tipoGestionValue = Integer.parseInt(getCurrentEntity().getAttribute("TRM_CONSTITUCION_DOM_EE_TIPO_GESTION_STR").getValueAsString());
				
		int idMsg = 0;

		Message msg = null;
		String mensaje1 = ""; 
		// Absolute link to the notarial certificate model, built on the external web URL and
		// placed in every non-default text of both branches.
		String linkCertNotarial=ApiaParameters.Web.externalUrl() +"/docs/anexos/MODELO_CERTIFICADO_NOTARIAL.pdf";
		String linkFormHabilitacion=ApiaParameters.Web.externalUrl() +"/docs/anexos/formulario_habilitacion_usu_aplicaciones_estado.pdf";
		// The first branch is taken only when none of the five attributes holds "2"; a null value
		// also counts as not "2", because equals is called on the literal.
		if ( !"2".equals(getCurrentEntity().getAttribute("TRM_TIPO_PERSONA_TRAMITE_REPRESENTANTE_STR").getValueAsString())
			&& !"2".equals(getCurrentEntity().getAttribute("TRM_PERSONA_JURIDICA_TIENE_REPRESENTANTES_STR").getValueAsString())
			&& !"2".equals(getCurrentEntity().getAttribute("TRM_PODER_O_MANDATO_TRAMITE_REPRESENTANTE_STR").getValueAsString())
			&& !"2".equals(getCurrentEntity().getAttribute("TRM_DESEA_DESIGNAR_ADMIN_USER_STR").getValueAsString())
			&& !"2".equals(getCurrentEntity().getAttribute("TRM_DESIGNAR_USUARIO_NOTIFICACIONES_EE_STR").getValueAsString())
			) {


		switch (tipoGestionValue) {

			case 1:
				{           
				// Ids 24, 25 and 26 go with types 1, 2 and 3 in both branches.
				idMsg = 24;                                                                                                                   
				msg = Helper.getMessage(getCurrentEnvironmentId(),idMsg);     
				mensaje1 = msg.getText();
				// Without representatives, type 1 gives two step lists: one for the holder
				// appearing in person, and one for a third party, who must also attach the
				// notarial certificate. Both book the visit through the same fixed appointment
				// link.
				instructivo.setProperty(6, "* Trámite a realizar personalmente por el titular<br>   Pasos a seguir:<br>"
				+ "   1) Hacer click en botón de 'Generar formulario' y descargar archivo generado.<br>"
				+ "   2) Imprimir formulario. <br>"
				+ "   3) Reservar fecha y hora en <a href='https://sae.presidencia.gub.uy/sae/agendarReserva/Paso1.xhtml?e=4&a=2&r=2' TARGET='_blank' >AGENDA WEB</a><br>"
				+ "      Debe concurrir con el formulario completo y C.I. vigente.<br>"
				+ "   4) Continuar al paso siguiente<br><br>"
				+ "* Trámite a realizar personalmente por un tercero<br>"
				+ "  Pasos a seguir:<br>"
				+ "  1) Hacer click en botón de 'Generar formulario' y descargar archivo generado.<br>"
				+ "  2) Imprimir formulario y firmar por el titular y adjuntar <a href='"+linkCertNotarial+"' TARGET='_blank' >certificado notarial</a>. <br>"
				+ "  3) Reservar fecha y hora en <a href='https://sae.presidencia.gub.uy/sae/agendarReserva/Paso1.xhtml?e=4&a=2&r=2' TARGET='_blank' >AGENDA WEB</a>.<br>"
				+ "  4) Continuar al paso siguiente<br>");
				}
				break;			

			case 2:  
				{                                                   
				idMsg = 25;  
				msg = Helper.getMessage(getCurrentEnvironmentId(),idMsg); 
				instructivo.setProperty(6, "Pasos a seguir:<br>"
				+ "1) Hacer click en botón de 'Generar formulario' y descargar archivo generado.<br>"
				+ "2) Imprimir formulario y firmar por el titular y adjuntar <a href='"+linkCertNotarial+"' TARGET='_blank' >certificado notarial</a>. <br>"
				+ "3) Remitir por Correo Certificado a:<br>"
				+ "     URSEC<br>"
				+ "     Mesa de entrada,<br>"
				+ "     Uruguay 988<br>"
				+ "     Montevideo - Uruguay .<br>"
				+ "4) Continuar al paso siguiente<br>");

				}
				break;
	
			case 3:                                                   
			{   
			idMsg = 26;  
			msg = Helper.getMessage(getCurrentEnvironmentId(),idMsg); 
			instructivo.setProperty(6, "Pasos a seguir:<br>"
			+ "1) Hacer click en botón de 'Generar formulario' y descargar archivo generado.<br>"
			+ "2) Imprimir formulario y firmar por el titular y adjuntar <a href='"+linkCertNotarial+"' TARGET='_blank' >certificado notarial</a>. <br>"
			+ "3) Escanear todos los documentos, generar PDF y firmar electronicamente por el escribano.<br>"
			+ "4) Subir archivo generado.<br>"
			+ "5) Continuar al paso siguiente<br>");

			}
			break;

			default:                                                   
			{   
				// Unknown types write a single space instead of leaving the field as it was, so
				// text from an earlier run is replaced.
				instructivo.setProperty(6, " ");
			}
		}
		
	}else {

		
		// Reached when at least one attribute equals "2". The same three types apply, but signing
		// is by the holder or representatives, and type 1 gives a single step list that requires
		// the notarial certificate.
		switch (tipoGestionValue) {

			case 1:
				{           
				idMsg = 24;                                                                                                                   
				msg = Helper.getMessage(getCurrentEnvironmentId(),idMsg);     
				mensaje1 = msg.getText();
				instructivo.setProperty(6, "Pasos a seguir:<br>"
				+ "1) Hacer click en botón de 'Generar formulario' y descargar archivo generado.<br>"
				+ "2) Imprimir formulario y firmar por el titular o representante/s y adjuntar <a href='"+linkCertNotarial+"' TARGET='_blank' >certificado notarial</a>.<br>"
				+ "3) Reservar fecha y hora en <a href='https://sae.presidencia.gub.uy/sae/agendarReserva/Paso1.xhtml?e=4&a=2&r=2' TARGET='_blank' >AGENDA WEB</a>.<br>"
				+ "4) Continuar al paso siguiente<br>");

				}
				break;			


			case 2:  
				{                                                   
				idMsg = 25;  
				msg = Helper.getMessage(getCurrentEnvironmentId(),idMsg); 
				instructivo.setProperty(6, "Pasos a seguir:<br>"
				+ "1) Hacer click en botón de 'Generar formulario' y descargar archivo generado.<br>"
				+ "2) Imprimir formulario y firmar por el titular o representante/s y adjuntar <a href='"+linkCertNotarial+"' TARGET='_blank' >certificado notarial</a>. <br>"
				+ "3) remitir por Correo Certificado a:<br>"
				+ "     URSEC<br>"
				+ "     Mesa de entrada,<br>"
				+ "     Uruguay 988<br>"
				+ "     Montevideo - Uruguay .<br>"
				+ "4) Continuar al paso siguiente<br>");
				}
				break;
	
			case 3:       
			{   
			idMsg = 26;  
			msg = Helper.getMessage(getCurrentEnvironmentId(),idMsg); 
			instructivo.setProperty(6, "Pasos a seguir:<br>"
			+ "1) Hacer click en botón de 'Generar formulario' y descargar archivo generado.<br>"
			+ "2) Imprimir formulario y firmar por el titular o representante/s y adjuntar <a href='"+linkCertNotarial+"' TARGET='_blank' >certificado notarial</a>. <br>"
			+ "3) Escanear todos los documentos, generar PDF y firmar electronicamente por el escribano.<br>"
			+ "4) Subir archivo generado.<br>"
			+ "5) Continuar al paso siguiente<br>");

			}
			break;

			default:                                                   
			{   
				instructivo.setProperty(6, " ");
			}
			break; 
			}

}		
	}
	
}
