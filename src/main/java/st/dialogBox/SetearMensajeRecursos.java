/*
 * Sets a single message code and tag at position 0 of two attributes named by parameters, based
 * only on TRM_VALIDACION_RESULTADO_STR. When that attribute is empty the code is 23 with an empty
 * tag; otherwise it is 54 with that attribute's name as the tag.
 */
package st.dialogBox;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;

public class SetearMensajeRecursos extends ApiaAbstractClass {

	@Override
	protected void executeClass() throws BusClassException {

		String attResultado = getParameter("attResultado").getValueAsString();
		String attTags = getParameter("attTags").getValueAsString();

		// Both attributes are cleared together, which drops any entries beyond position 0 left
		// from earlier runs.
		if (!attResultado.isEmpty()) {
			getCurrentEntity().getAttribute(attResultado).clear();
			getCurrentEntity().getAttribute(attTags).clear();
		}

		if (getCurrentEntity().getAttribute("TRM_VALIDACION_RESULTADO_STR").isEmpty()) {
			// Agrego el mensaje por defecto
			getCurrentEntity().getAttribute(attResultado).setValue("23", 0);
			getCurrentEntity().getAttribute(attTags).setValue("", 0);
		} else {
			getCurrentEntity().getAttribute(attResultado).setValue("54", 0);
			getCurrentEntity().getAttribute(attTags).setValue("TRM_VALIDACION_RESULTADO_STR", 0);			
		}	

	}

}
