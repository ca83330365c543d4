/*
 * Writes message code 28 to the attribute named by idMensaje when ENT_USU_ES_PRESENCIAL_STR is
 * exactly "true", and code 29 for any other value.
 */
package st.dialogBox;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;

public class SetearMensajeRegistroUsuario extends ApiaAbstractClass{

	@Override
	protected void executeClass() throws BusClassException {
		String idMensaje = getParameter("idMensaje").getValueAsString();
		String valorPresencial = getCurrentEntity().getAttribute("ENT_USU_ES_PRESENCIAL_STR").getValueAsString();

		// The comparison is case-sensitive, so a value of "TRUE" selects 29.
		if (valorPresencial.equals("true")) {
			getCurrentEntity().getAttribute(idMensaje).setValue("28");// presencial
		} else {
			getCurrentEntity().getAttribute(idMensaje).setValue("29");// no presencial
		}

	}

}
