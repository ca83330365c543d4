/*
 * When the class is not run from the monitor, shows the text stored in an entity attribute as a
 * dialog. It resolves the form by name, renders a Message with the given type and title through
 * DialogBox, and writes the flattened markup to property 6 of the named label field.
 */
package st.dialogBox;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Field;
import com.talvalor.busClass.object.Form;

import st.dialogBox.msg.Message;

public class ShowMessageFromAttribute extends ApiaAbstractClass {

	@Override
	protected void executeClass() throws BusClassException {

		if (!isFromMonitor()) {

			String lblName = getParameter("lblName").getValueAsString();
			String nomAtt = getParameter("nomAtt").getValueAsString();
			String nomForm = getParameter("nomForm").getValuesAsString();
			String titulo = getParameter("titulo").getValuesAsString();
			Integer msgTipo = Integer.parseInt(getParameter("msgTipo").getValueAsString());
			Form frm = null;
			try {
				// When the named form cannot be fetched, the current form is used only if
				// getFiringEvent() returns 2.
				frm = getCurrentEntity().getForm(nomForm);
			} catch (Exception e) {
				if (getFiringEvent() == 2) {
					frm = getCurrentForm();
				}
			}
			try {

				Field lbl = frm.getField(lblName);
				String subject = "";
				String body = "";
				// Every value of the attribute is read as one string, and that string becomes the
				// dialog body.
				String texto = getCurrentEntity().getAttribute(nomAtt).getValuesAsString();

				Message msg = null;
				msg = new Message(msgTipo, titulo, texto, "", "");

				String HTML = "";
				DialogBox dBox = new DialogBox(msg);
				dBox.createDialogBox();
				HTML += dBox.toString();
				if (HTML.length() > 0) {
					// Quotes are made single and line breaks are removed, so the markup is stored
					// as one line with no double quotes.
					HTML = HTML.replaceAll("\"", "'");
					HTML = HTML.replaceAll("\\r|\\n", "");
					HTML = HTML.trim();
					lbl.setProperty(6, HTML);
				}
				
			} catch (Exception e) {
				// Failures while finding the field or rendering are printed and not rethrown, so
				// the method returns normally and the label is not changed.
				System.out.println(e);
			}
		}

	}

}
