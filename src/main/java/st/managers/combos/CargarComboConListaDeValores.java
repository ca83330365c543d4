/*
 * Builds a combo's options from two semicolon-separated parameters, pairing the i-th code with the
 * i-th text. The list can start with a blank entry or with a default entry.
 */
package st.managers.combos;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.PossibleValue;

import java.util.ArrayList;

public class CargarComboConListaDeValores extends ApiaAbstractClass {

	@Override
	protected void executeClass() throws BusClassException {
		
		String valorDefecto = "";
		Attribute attCombo = getCurrentEntity().getAttribute(getParameter("nomCombo").getValueAsString());
		// split(";") drops trailing empty pieces, so "a;b;" gives two codes. The code and text
		// counts must still match, or the next check throws.
		String[] listaCodigos = getParameter("codigos").getValueAsString().split(";"); 
		String[] listaTextos = getParameter("textos").getValueAsString().split(";");
		
		if(listaCodigos.length != listaTextos.length) {
			throw new BusClassException("La cantidad de códigos debe coincidir con la cantidad de textos.");
		}
		
		ArrayList posiblesValores = new ArrayList();
		
		// A missing sinValorPorDefecto, or one equal to "true", adds a blank entry. Otherwise a
		// non-empty valorPorDefecto becomes an entry with code 0, and any text equal to it is left
		// out of the list below.
		if(getParameter("sinValorPorDefecto").getValueAsString() == null || getParameter("sinValorPorDefecto").getValueAsString().equals("true")) {
			posiblesValores.add(new PossibleValue(null, null));
		} else if(!(getParameter("valorPorDefecto").getValueAsString() == null || getParameter("valorPorDefecto").getValueAsString().isEmpty())) {
			valorDefecto = getParameter("valorPorDefecto").getValueAsString();
			posiblesValores.add(new PossibleValue(0, valorDefecto));
		}
		
		for (int i = 0; i < listaCodigos.length; i++) {
			
			String texto = listaTextos[i];
			
			if(!(texto.equals(valorDefecto))) {
				posiblesValores.add(new PossibleValue(listaCodigos[i], listaTextos[i]));
			}
		}
		attCombo.setPossibleValues(posiblesValores);
	}
}
