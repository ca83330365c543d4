/*
 * For each form in the forms parameter, evaluates the condition parameter and sets the entity
 * form's property 2 to the negated result, so a true condition sets it false.
 */
package st.managers.forms;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;

public class SetReadOnlyFormForCondition extends ApiaAbstractClass {
	
	protected void executeClass() throws BusClassException {
		
		String condition = this.getParameter("condition").getValueAsString();
		String[] forms = this.getParameter("forms").getValueAsString().split(";");
		for(String form: forms) {
			boolean condicion = this.evaluateCondition(condition, false);
			this.getCurrentEntity().getForm(form).setFormProperty(2, !condicion);
		}
	}
}
