/*
 * Shows a stored message in a label. The id from "IdMsg" is looked up with Helper.getMessage for
 * the current environment, and the message text goes into property 6 of the "nomLabel" field.
 */
package st.managers.label;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Field;
import com.talvalor.busClass.object.Form;

import st.dialogBox.msg.Helper;
import st.dialogBox.msg.Message;

public class CargarLabelConMensajePorParametro extends ApiaAbstractClass {

	@Override
	protected void executeClass() throws BusClassException {

		String labelname = getParameter("nomLabel").getValueAsString();
		String idMsg = getParameter("IdMsg").getValueAsString();

		// Integer.parseInt throws NumberFormatException when IdMsg is empty or non-numeric, before
		// any form is touched.
		Message msg = Helper
				.getMessage(getCurrentEnvironmentId().intValue(), Integer
						.parseInt(idMsg));

		Form form = null;
		try {
			// A missing or empty "formName" selects the current form; otherwise the current
			// entity's form with that name is used.
			if (getParameter("formName").getValueAsString() == null
					|| getParameter("formName").getValueAsString().isEmpty()) {
				form = getCurrentForm();
			} else {
				form = getCurrentEntity().getForm(
						getParameter("formName").getValueAsString());
			}
		} catch (Exception e) {
			// 2: evento de botón presionado
			if (getFiringEvent() == 2)
				form = getCurrentForm();
		}

		Field field = form.getField(labelname);
		field.setProperty(6, msg.getText());

	}
}
