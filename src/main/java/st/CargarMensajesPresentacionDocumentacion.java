/*
 * Builds step-by-step HTML instructions for presenting documentation and stores them in property 6
 * of a form field. The text is chosen by a numeric code read from an entity attribute. The text is
 * wrapped in an info dialog box, and the rendered markup is what gets stored. The field name comes
 * from the class parameter "lblNom" and the attribute name from "attCombo", so one class can serve
 * different forms. Codes 1, 2 and 3 each produce a text; any other code, including the 0 left by
 * an empty attribute, leaves the field untouched.
 */
package st;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.ApiaParameters;
import com.talvalor.busClass.object.Field;

import st.dialogBox.DialogBox;
import st.dialogBox.msg.Message;

public class CargarMensajesPresentacionDocumentacion extends ApiaAbstractClass {

	@Override
	protected void executeClass() throws BusClassException {

		String idAmb = getCurrentEnvironment();
		String lblNom = getParameter("lblNom").getValueAsString();
		String attCombo = getParameter("attCombo").getValueAsString();
		Field instructivo = getCurrentForm().getField(lblNom);

		int tipoGestionValue = 0;

		// Only a non-null, non-empty value is parsed, so a missing choice keeps the code at 0; a
		// value that is not an integer makes Integer.parseInt throw NumberFormatException.
		if (getCurrentEntity().getAttribute(attCombo).getValueAsString() != null
				&& !getCurrentEntity().getAttribute(attCombo).getValueAsString().isEmpty()) {
			tipoGestionValue = Integer.parseInt(getCurrentEntity().getAttribute(attCombo).getValueAsString());

		}
				

		Message msg = null;
		String mensaje = ""; 
		String mensaje1 = "";                 
		String mensaje2 = "";                 
		String mensaje3 = "";
		// Absolute link to the notarial certificate model under the external web URL; cases 1, 2
		// and 3 all place it in an anchor.
		String linkCertNotarial=ApiaParameters.Web.externalUrl() +"/docs/anexos/MODELO_CERTIFICADO_NOTARIAL.pdf"; 

		
		switch (tipoGestionValue) {

			case 1:
				{                                                                                                        
				mensaje1 = "* Trámite a realizar personalmente por el titular";	
				mensaje2 = "   Pasos a seguir:";           
				mensaje3 = "   1) Hacer click en botón de 'Generar formulario' y descargar archivo generado.";
				mensaje3 += "<br>   2) Imprimir formulario. ";
				// The anchor calls a JavaScript function named after the current environment, e.g.
				// environment "X" gives X_JS_AGENDA_WEB(); the trailing "void 0" keeps the browser
				// from navigating away.
				mensaje3 += "<br>   3) Reservar fecha y hora en <a href='javascript:"+idAmb+"_JS_AGENDA_WEB(); void 0'>AGENDA WEB</a>"; 
				mensaje3 += "<br>      Debe concurrir con el formulario completo y C.I. vigente.";
				mensaje3 += "<br>   4) Continuar al paso siguiente";

				// Case 1 joins two blocks, one for the holder and one for a third party, and
				// reuses the three part variables for both. The first block is assigned here with
				// a blank line after it, and the second is appended below.
				mensaje = mensaje1 + "<br>" + mensaje2 + "<br>" + mensaje3 + "<br>" + "<br>";                  
				mensaje1 = "* Trámite a realizar personalmente por un tercero";                  	
				mensaje2 = "  Pasos a seguir:";                  	
				mensaje3 = "  1) Hacer click en botón de 'Generar formulario' y descargar archivo generado.";                  	
				mensaje3 += "<br>  2) Imprimir formulario y firmar por el titular y adjuntar <a href='"+linkCertNotarial+"' TARGET='_blank' >certificado notarial</a>. ";                  	
				mensaje3 += "<br>  3) Reservar fecha y hora en <a href='javascript:"+idAmb+"_JS_AGENDA_WEB(); void 0'>AGENDA WEB</a>.";
				mensaje3 += "<br>  4) Continuar al paso siguiente";
				mensaje += mensaje1 + "<br>" + mensaje2 + "<br>" + mensaje3 + "<br>";  
				}
				break;			

			case 2:                                                   
				{   
				mensaje1 = "1) Hacer click en botón de 'Generar formulario' y descargar archivo generado.";
				mensaje1 += "<br>2) Imprimir formulario y firmar por el titular y adjuntar <a href='"+linkCertNotarial+"' TARGET='_blank' >certificado notarial</a>. ";
				mensaje1 += "<br>3) Remitir por Correo Certificado a:";
				mensaje1 += "<br>     URSEC";
				mensaje1 += "<br>     Mesa de entrada,";
				mensaje1 += "<br>     Uruguay 988";
				mensaje1 += "<br>     Montevideo - Uruguay .";
				mensaje1 += "<br>4) Continuar al paso siguiente";


				mensaje = mensaje1 + "<br>";  

				}
				break;
	
			case 3:                                                   
			{   

			mensaje1 = "1) Hacer click en botón de 'Generar formulario' y descargar archivo generado.";
			mensaje1 += "<br>2) Imprimir formulario y firmar por el titular y adjuntar <a href='"+linkCertNotarial+"' TARGET='_blank' >certificado notarial</a>. ";
			mensaje1 += "<br>3) Escanear todos los documentos, generar PDF y firmar electronicamente por el escribano.";
			mensaje1 += "<br>4) Subir archivo generado.";
			mensaje1 += "<br>5) Continuar al paso siguiente";
			

			mensaje = mensaje1 + "<br>";  

			}
			break;

			default:                                                   
			{   
			mensaje = "";
			}
			break;
		}

		// Nothing is written when no case matched, so the field keeps whatever it held before.
		if (!mensaje.isEmpty()) {
			
			msg = new Message(DialogBox.TYPE_INFO, "Pasos a seguir:", mensaje, "", "");		
			String HTML = "";
			DialogBox dBox = new DialogBox(msg);
			dBox.createDialogBox();
			HTML += dBox.toString();					

			if (HTML.length() > 0) {
				// The rendered dialog is flattened before storage: double quotes become single
				// quotes, carriage returns and line feeds are removed, and outer whitespace is
				// trimmed.
				HTML = HTML.replaceAll("\"", "'");
				HTML = HTML.replaceAll("\\r|\\n", "");
				HTML = HTML.trim();				
				instructivo.setProperty(6, HTML);
			}
		}
		
	}

}
