/*
 * Sets property 2 to true on every field of each entity form listed in the forms parameter when
 * the attVal attribute matches one of the semicolon-separated valores. The attribute is read
 * without a row index, and no other property is touched.
 */
package st.managers.forms;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Field;
import com.talvalor.busClass.object.Form;

import java.util.Collection;

public class SetReadOnlyFieldsInForms extends ApiaAbstractClass {

	protected void executeClass() throws BusClassException {

		String[] formularios = this.getParameter("forms").getValueAsString().split(";");
		Attribute attVal = this.getCurrentEntity().getAttribute(this.getParameter("attVal").getValueAsString());
		String[] valores = this.getParameter("valores").getValueAsString().split(";");
		boolean seteo = false;

		// The search stops at the first match; with no match, no form is changed.
		for (int i = 0; i < valores.length && !seteo; i++) {
			if (attVal.getValueAsString().equals(valores[i]))
				seteo = true;
		}

		if (seteo) {
			for (int j = 0; j < formularios.length; j++) {
				Form form = this.getCurrentEntity().getForm(formularios[j]);
				Collection<Field> campos = form.getFields();
				for (int k = 0; k < campos.size(); k++){
					Field campo = (Field) campos.toArray()[k];
					campo.setProperty(2,true);
				}
			}
		}
	}
}
