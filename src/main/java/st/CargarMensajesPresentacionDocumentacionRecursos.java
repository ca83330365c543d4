/*
 * Builds short step lists for submitting resources and stores them in property 6 of the form field
 * named in "lblNom". The list is chosen by a numeric code from the entity attribute named in the
 * "attCombo" parameter. The list is wrapped in an info dialog box, and the flattened markup is
 * what gets stored. Code 1 asks for an appointment through an environment-specific JavaScript
 * call, code 2 for certified mail; any other code leaves the field untouched.
 */
package st;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Field;

import st.dialogBox.DialogBox;
import st.dialogBox.msg.Message;

public class CargarMensajesPresentacionDocumentacionRecursos extends ApiaAbstractClass {

	@Override
	protected void executeClass() throws BusClassException {

		String idAmb = getCurrentEnvironment();
		String lblNom = getParameter("lblNom").getValueAsString();
		String attCombo = getParameter("attCombo").getValueAsString();
		Field instructivo = getCurrentForm().getField(lblNom);

		int tipoGestionValue = 0;

		// An empty or missing value keeps code 0, which falls to the default case.
		if (getCurrentEntity().getAttribute(attCombo).getValueAsString() != null
				&& !getCurrentEntity().getAttribute(attCombo).getValueAsString().isEmpty()) {
			tipoGestionValue = Integer.parseInt(getCurrentEntity().getAttribute(attCombo).getValueAsString());

		}
				

		Message msg = null;
		String mensaje = ""; 
		
		switch (tipoGestionValue) {

			case 1:
				{           

				// The escaped double quotes around the button label end up as single quotes once
				// the dialog markup is flattened below.
				mensaje = "" + "1) Reservar fecha y hora en <a href='javascript:"+idAmb+"_JS_AGENDA_WEB(); void 0'>AGENDA WEB</a><br>"  
							+ "2) Presionar botón \"Continuar al paso siguiente >>\""+"<br>";   
				}
				break;			

			case 2:                                                   
				{   
				mensaje = "" + "1) Remitir por Correo Certificado a:<br>"  
							+ "     URSEC<br>"  
							+ "     Mesa de entrada,<br>"  
							+ "     Uruguay 988<br>"
							+ "     Montevideo - Uruguay .<br>"
							+ "2) Presionar botón \"Continuar al paso siguiente >>\"<br>"; 	
				}
				break;

			default:                                                   
			{   
				mensaje = "";
			}
			break; 
			}

			if (!mensaje.isEmpty()) {
            
				msg = new Message(DialogBox.TYPE_INFO, "Pasos a seguir:", mensaje, "", "");        
				String HTML = "";
				DialogBox dBox = new DialogBox(msg);
				dBox.createDialogBox();
				HTML += dBox.toString();                    
				
				if (HTML.length() > 0) {
					HTML = HTML.replaceAll("\"", "'");
					HTML = HTML.replaceAll("\\r|\\n", "");
					HTML = HTML.trim();                
					instructivo.setProperty(6, HTML);
				}
			}
			
		}

}
