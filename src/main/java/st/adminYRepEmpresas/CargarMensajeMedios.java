/*
 * Shows or hides a help box on the current form for one of two operator kinds, chosen by the
 * 'mensaje' parameter. "1" uses field MSG_TV_ABONADOS and flag GENERIC_OPERADOR_TV_ABONADOS_STR,
 * and "2" uses MSG_RADIODIFUSION and GENERIC_OPERADOR_RADIODIFUSION_STR. When the flag is "true",
 * a DialogBox info message is rendered to HTML and stored in the field's property 6. Otherwise
 * property 6 is emptied. Any other parameter value changes nothing.
 */
package st.adminYRepEmpresas;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Field;
import com.talvalor.busClass.object.Form;

import st.dialogBox.DialogBox;
import st.dialogBox.msg.Message;

public class CargarMensajeMedios extends ApiaAbstractClass{

	
	protected void executeClass() throws BusClassException {
		String mensaje = this.getParameter("mensaje").getValuesAsString();
		Form form = this.getCurrentForm();
		
		DialogBox dBox = null;
		Message msg = null;
		
		String HTML ="";
		Field instructivo = null;
		String titulo = "";
		String texto = "";
		
		// A null 'mensaje' value throws here, because switch on a String calls hashCode.
		switch (mensaje) {
		case "1": // cuadro de ayuda para "operadores de tv para abonados"
			instructivo = this.getCurrentForm().getField("MSG_TV_ABONADOS");
			
			// Only the value "true" counts as set, and any other text goes to the else branch.
			if(this.getCurrentEntity().getAttribute("GENERIC_OPERADOR_TV_ABONADOS_STR").getValueAsString().equals("true")) {
				instructivo.setProperty(31, false);
				titulo = "TV Abonados";
				
				texto = "Nota: En caso que no se encuentre el medio o el nombre de fantasía no sea correcto, "
						+ "        deberá comunicarse con URSEC al correo <a href='mailto:contacto@organismo.example' target='_blank'>contacto@organismo.example</a>";
			}else {
				// Property 6 is emptied and properties 31 and 99 are set to true. titulo stays
				// empty, so the dialog block below is skipped.
				instructivo.setProperty(6, "");
				instructivo.setProperty(31, true);
				instructivo.setProperty(99, true);
			}
			
			break;
		case "2": // cuadro de ayuda para "operadores de radiodifusión"
			instructivo = this.getCurrentForm().getField("MSG_RADIODIFUSION");
			
			if(this.getCurrentEntity().getAttribute("GENERIC_OPERADOR_RADIODIFUSION_STR").getValueAsString().equals("true")) {
				instructivo.setProperty(31, false);
				titulo = "Radiodifusión";
				
				texto ="        Nota: En caso que no se encuentre el distintivo del medio, " +
						"        deberá comunicarse con URSEC al correo <a href='mailto:contacto@organismo.example' target='_blank'>contacto@organismo.example</a>";
			}else {
				instructivo.setProperty(6, "");
				instructivo.setProperty(31, true);
				instructivo.setProperty(99, true);
			}
			
			break;
		default:
			break;
		}
	
		// titulo is non-empty only when case "1" or "2" found its flag "true", so instructivo is
		// never null inside this block.
		if(!titulo.isEmpty()) {// si entra al if mensaje fue "1" o "2". Los demás los pasa de largo.
			msg = new Message(DialogBox.TYPE_INFO, titulo, texto, "", "");
			dBox = new DialogBox(msg);
			dBox.createDialogBox();
			HTML = HTML + dBox.toString();
			
			if(HTML.length()>0) {
				// Double quotes become single quotes and line breaks are removed, so property 6
				// receives a single line with no double quotes.
				HTML = HTML.replaceAll("\"", "'");
				HTML = HTML.replaceAll("\\r|\\n", "");
				HTML = HTML.trim();
				instructivo.setProperty(6, HTML);
			}
		}
	}

}
