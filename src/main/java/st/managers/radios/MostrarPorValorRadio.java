/*
 * Hides or shows one field of the current form from a radio field's value. Property 31 is set true
 * when the value equals ocultoSI ignoring case, and false otherwise. Both fields are found by
 * attribute name.
 */
package st.managers.radios;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Form;

public class MostrarPorValorRadio extends ApiaAbstractClass {
	protected void executeClass() throws BusClassException { 
		Form form = getCurrentForm();
		String paramAttValor = getParameter("attRadioValor").getValueAsString();
		// The radio value is read through its field on the current form, not from the entity
		// directly.
		String attValor = form.getFieldByAttributeName(paramAttValor).getAttribute().getValueAsString();
		String paramAttOcultar = getParameter("attOcultar").getValueAsString();
		String paramOcultoSI = getParameter("ocultoSI").getValueAsString();
		// propiedad 31: campo oculto
		if(attValor.equalsIgnoreCase(paramOcultoSI))
			form.getFieldByAttributeName(paramAttOcultar).setProperty(31, true);
		else
			form.getFieldByAttributeName(paramAttOcultar).setProperty(31, false);
	}
}
