/*
 * Reads the attribute whose name comes from the nroExpediente parameter; a non-empty value
 * produces a success message naming the case file number, and an empty one fails the step with a
 * BusClassException.
 */
package st.listeners.no_generic;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;

public class ShowResponseWS extends ApiaAbstractClass {

	@Override
	protected void executeClass() throws BusClassException {
		
		String nroExpediente = getCurrentEntity().getAttribute(getParameter("nroExpediente").getValueAsString()).getValueAsString();
		
		if (!nroExpediente.isEmpty())
			addMessage(new StringBuilder("Correcta ejecución. Se creó el expediente ").append(nroExpediente).toString());
		else
			throw new BusClassException("Error al consumir WS.");
	}

}
