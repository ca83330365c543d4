/*
 * Rebuilds two parallel multi-valued attributes, named by the attResultado and attTags parameters.
 * One list holds message codes and the other names the attribute each message refers to. Which
 * entries are written depends on which of the two validation attributes hold values.
 */
package st.dialogBox;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;

public class SetearMensajeModPartSoc extends ApiaAbstractClass {

	@Override
	protected void executeClass() throws BusClassException {

		String attResultado = getParameter("attResultado").getValueAsString();

		String attTags = getParameter("attTags").getValueAsString();

		// Both lists are cleared together so that their positions stay aligned; nothing is cleared
		// when attResultado is empty.
		if (!attResultado.isEmpty()) {
			getCurrentEntity().getAttribute(attResultado).clear();
			getCurrentEntity().getAttribute(attTags).clear();
		}

		// indice packs entries without gaps: if only the required attribute has a value, 22 goes
		// to position 0; if both have values, 21 is at 0 and 22 at 1.
		Integer indice = 0;

		// SI AMBOS SIN VALOR AGREGO MENSAJE DEFAULT
		if (getCurrentEntity().getAttribute("TRM_VALIDACION_RESULTADO_STR").isEmpty()
				&& getCurrentEntity().getAttribute("TRM_VALIDACION_REQUERIDO_STR").isEmpty()) {

			// agrego mensaje por defecto
			getCurrentEntity().getAttribute(attResultado).setValue("23", 0);
			// The empty tag gives the default code 23 a matching entry at position 0 in the tag
			// list.
			getCurrentEntity().getAttribute(attTags).setValue("", 0);

		} else {

			if (!getCurrentEntity().getAttribute("TRM_VALIDACION_RESULTADO_STR").isEmpty()) {

				getCurrentEntity().getAttribute(attResultado).setValue("21", indice);
				getCurrentEntity().getAttribute(attTags).setValue("TRM_VALIDACION_RESULTADO_STR", indice);
				indice++;
			}

			if (!getCurrentEntity().getAttribute("TRM_VALIDACION_REQUERIDO_STR").isEmpty()) {

				getCurrentEntity().getAttribute(attResultado).setValue("22", indice);
				getCurrentEntity().getAttribute(attTags).setValue("TRM_VALIDACION_REQUERIDO_STR", indice);
				indice++;
			}
		}
	}

}
