package st.managers.checkBox;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Field;
import com.talvalor.busClass.object.Form;

public class MostrarInputPorCheck extends ApiaAbstractClass {

	/**
	 * Each check/input pair is handled on its own. A pair is skipped unless both of its parameter
	 * names are given.
	 */
	protected void executeClass() throws BusClassException {

		/*
			Manager para visualizar un input en base a un check (o ningún check)
		*/

		Form formulario = getCurrentForm();

		String paramCheck = getParameter("checkBox").getValueAsString(); //Nombre atributo check
		String paramInput = getParameter("input").getValueAsString(); //Nombre atributo input
			
		String paramInput2 = getParameter("input2").getValueAsString(); //Nombre atributo input2
		String paramCheck2 = getParameter("checkBox2").getValueAsString(); //Nombre atributo check2

		//Mostrar input check1
		if (paramCheck != null && paramInput != null) {
			Attribute checkBox = getCurrentEntity().getAttribute(paramCheck);
			Field input = formulario.getFieldByAttributeName(paramInput);

			// Only the exact string "true" shows the field. Any other value, including "TRUE",
			// hides it.
			if (checkBox.getValueAsString().equals("true")) {
				// Properties 7 and 31 are always set to opposite values.
				input.setProperty(7, true); //Visualizar el campo input
				input.setProperty(31, false);
			} else {
				input.setProperty(7, false);
				input.setProperty(31, true);
			}
		}

		//Mostrar input check2
		if (paramCheck2 != null && paramInput2 != null) {
			Attribute checkBox2 = getCurrentEntity().getAttribute(paramCheck2);
			Field input2 = formulario.getFieldByAttributeName(paramInput2);

			if (checkBox2.getValueAsString().equals("true")) {
				input2.setProperty(7, true); //Visualizar el campo input
				input2.setProperty(31, false);
			} else {
				input2.setProperty(7, false);
				input2.setProperty(31, true);
			}
		}
	}

}
