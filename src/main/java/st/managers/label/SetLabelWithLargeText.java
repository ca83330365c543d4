package st.managers.label;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Field;
import com.talvalor.busClass.object.Form;

/**
 * The aim of this class is to set text in a label.
 *
 */
public class SetLabelWithLargeText extends ApiaAbstractClass {

	/**
	 * Writes the texto parameter into property 6 of the nomLabel field on the current form. A null
	 * texto is passed through unchanged.
	 */
	@Override
	protected void executeClass() throws BusClassException {

		// Get params.
		String attrib = getParameter("nomLabel").getValueAsString();
		// The values of isFormEnt and nameForm are read but never used; the current form is always
		// the target.
		getParameter("isFormEnt").getValueAsString();
		getParameter("nameForm").getValueAsString();
		String texto = getParameter("texto").getValueAsString();

		// Get Field
		Form form = getCurrentForm();
		Field field = form.getField(attrib);
		int propId = 6;
		field.setProperty(propId, texto); 
	}
}
