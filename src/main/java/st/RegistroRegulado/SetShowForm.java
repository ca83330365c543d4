/*
 * Sets the entity attribute named by the "attrib" parameter to the number 1.0, and makes no
 * persist call of its own.
 */
package st.RegistroRegulado;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;

public class SetShowForm extends ApiaAbstractClass{

	@Override
	protected void executeClass() throws BusClassException {
		String attrib = this.getParameter("attrib").getValueAsString();
		this.getCurrentEntity().getAttribute(attrib).setValue((Double)1.0);
	}

}
