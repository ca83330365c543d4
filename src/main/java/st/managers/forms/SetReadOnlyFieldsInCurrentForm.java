/*
 * Checks the entity attribute named by attVal, read at the row that fired the form event, against
 * the semicolon-separated valores. On a match, sets properties 2 and 39 to true on every field of
 * the current form for that same row.
 */
package st.managers.forms;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Field;
import com.talvalor.busClass.object.Form;

import java.util.Collection;

 public class SetReadOnlyFieldsInCurrentForm extends ApiaAbstractClass {
	
	protected void executeClass() throws BusClassException {
		
		Attribute attVal = this.getCurrentEntity().getAttribute(this.getParameter("attVal").getValueAsString());
		String[] valores = this.getParameter("valores").getValueAsString().split(";");
		boolean seteo = false;
		
		// The event source is cast to Form, and its fire index selects both the attribute value
		// compared and the field row changed.
		int indice = ((Form)this.getEvtSource()).getFireIndex();
		
		for (int i = 0; i < valores.length && !seteo; i++) {
			if (valores[i].equals(attVal.getValueAsString(indice))){
				seteo = true;
			}
		}
		
		if (seteo) {
			Form form = this.getCurrentForm();
			Collection<Field> campos = form.getFields();
			for (int k = 0; k < campos.size(); k++){
				Field campo = (Field) campos.toArray()[k];
				campo.setProperty(indice,2,true);
				campo.setProperty(indice,39,true);
			}
		}
	}
}
