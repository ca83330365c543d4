/*
 * Outside the monitor, evaluates the condition parameter once per listed entity form and sets that
 * form's property 28 to the negated result. Calls from the monitor change nothing.
 */
package st.managers.forms;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;

public class ShowHideFormForCondition extends ApiaAbstractClass {
	
	protected void executeClass() throws BusClassException {
		if(!this.isFromMonitor()) {
			String condition = this.getParameter("condition").getValueAsString();
			String[] forms = this.getParameter("forms").getValueAsString().split(";");
			for(String form: forms) {
				boolean visible = this.evaluateCondition(condition, false);
				this.getCurrentEntity().getForm(form).setFormProperty(28, !visible);
			}
		}
	}
}
