/*
 * Builds a numbered list of HTML instructions for the current step and shows it as a dialog in a
 * label field. The entity attribute TRM_TIENE_FIRMA_ELECTRONICA_STR chooses the list: a print,
 * sign, scan and upload path, or an electronic-signature path. The list is wrapped in a Message
 * with the requested type and title and rendered by DialogBox. The flattened markup is stored as
 * property 6 of the field named by the lblName parameter.
 */
package st.dialogBox;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Field;
import com.talvalor.busClass.object.Form;

import st.dialogBox.msg.Message;

public class MostrarPasosASeguir extends ApiaAbstractClass {

	@Override
	protected void executeClass() throws BusClassException {

		String lblName = getParameter("lblName").getValueAsString();
		String titulo = getParameter("titulo").getValueAsString();
		
		// Only the exact string "2" selects the electronic path; any other value, including an
		// empty one, selects the six-step printed path.
		boolean tieneFirma = getCurrentEntity().getAttribute("TRM_TIENE_FIRMA_ELECTRONICA_STR").getValueAsString().equals("2");
		
		String texto = "";
		
		if(!tieneFirma) {
			texto = "1) Descargar el PDF que tiene adjunto el campo: \"Archivo generado\", ubicado al principio del paso actual</br>" +
					"2) Imprimir el PDF descargado</br>" + 
			        "3) Firmar en forma ológrafa el documento impreso</br>" +
					"4) Escanear el documento firmado y generar pdf</br>" +
					"5) Subir el documento escaneado en el campo \"Archivo firmado ologramente\", ubicado debajo de este mensaje</br>" +
					"6) Presione el botón 'Finalizar >>'<br>";
		}else {
			texto = "1) Complete los datos solicitados en el formulario de Firma.<br>" +
					"2) Presione el botón 'Finalizar >>'<br>" +
					"3) Se abrirá una ventana para confirmar su firma electrónica, dependiendo del certificado seleccionado.<br>";
		}		
		
		// msgTipo must be an integer string; otherwise parseInt throws NumberFormatException
		// before any field is changed.
		Integer msgTipo = Integer.parseInt(getParameter("msgTipo").getValueAsString());

		Form frm = getCurrentForm();
		Field lbl = frm.getField(lblName);
		Message msg = null;
		msg = new Message(msgTipo, titulo, texto, "", "");
		
		String HTML = "";
		DialogBox dBox = new DialogBox(msg);
		dBox.createDialogBox();
		HTML += dBox.toString();
		// Empty output leaves the label untouched. Otherwise double quotes become single quotes
		// and every CR and LF is removed, so a rendered <p class="a"> followed by a line break is
		// stored as <p class='a'>.
		if (HTML.length() > 0) {
			HTML = HTML.replaceAll("\"", "'");
			HTML = HTML.replaceAll("\\r|\\n", "");
			HTML = HTML.trim();
			lbl.setProperty(6, HTML);
		}

	}

}
