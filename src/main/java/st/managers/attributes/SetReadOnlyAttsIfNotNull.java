/*
 * Sets property 2 on each field listed in nomAtts for one row. The value is true when the
 * attribute nomAtt has a non-empty value at that row, and false otherwise.
 */
package st.managers.attributes;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Form;

import java.util.Arrays;
import java.util.Collection;

public class SetReadOnlyAttsIfNotNull extends ApiaAbstractClass {
	@Override
	protected void executeClass() throws BusClassException {
		String nomAtt = this.getParameter("nomAtt").getValueAsString();
		String[] nomAtts = this.getParameter("nomAtts").getValueAsString().split(";");

		int indice = 0; 
		try {
			// The row is the event source's fire index only when the source is a Form. Any other
			// source, or any failure, uses row 0.
			indice = ((Form) getEvtSource()).getFireIndex();
		} catch(Exception e) {
			indice = 0;
		}

		String validador = getCurrentEntity().getAttribute(nomAtt).getValueAsString(indice);
		
		// The target fields take property 2 (read-only) when the validator has a value, and become
		// editable when it is null or empty.
		boolean habilita = (validador != null && !validador.isEmpty());
		
		Collection<String> atributos = Arrays.asList(nomAtts);
		String nombreAtt;
		
		for (int j = 0; j < atributos.size(); j++) {
			nombreAtt = (String) atributos.toArray()[j];
			// Only the row found above is changed; the other rows of the same field keep their
			// settings.
			getCurrentForm().getFieldByAttributeName(nombreAtt).setProperty(indice, 2, habilita);
		}
	}
}
