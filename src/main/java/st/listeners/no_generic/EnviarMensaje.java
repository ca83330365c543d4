/*
 * Adds the mensaje text as a message when the attribute named by nomAtt holds valor. For a
 * multi-valued attribute, the value checked is the one at the index of the field that fired the
 * event.
 */
package st.listeners.no_generic;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Field;

import java.util.Collection;

public class EnviarMensaje extends ApiaAbstractClass {

	@Override
	protected void executeClass() throws BusClassException {
		String nomAtt = getParameter("nomAtt").getValueAsString();
		String valor = getParameter("valor").getValueAsString();
		String mensaje = getParameter("mensaje").getValueAsString();
		
		Collection<Object> valAtt = null;
		
		if(!nomAtt.isEmpty()) {
			valAtt = getCurrentEntity().getAttribute(nomAtt).getValues();
		}
		
		String tipoDoc = "";
		int index = 0;
		
		// With a single value, index stays 0 and the event source is not consulted.
		if(valAtt.size() > 1) {
			index = ((Field) getEvtSource()).getFireIndex();
		}
		
		if(getCurrentEntity().getAttribute(nomAtt).getValueAsString(index).equals(valor)) {
			addMessage(mensaje);
		}
	}

}
