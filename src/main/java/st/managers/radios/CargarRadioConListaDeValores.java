/*
 * Replaces the possible values of a radio attribute with pairs from two ";"-separated parameters,
 * codes and texts, matched by position. For example, codigos "1;2" and textos "Sí;No" give (1, Sí)
 * and (2, No).
 */
package st.managers.radios;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.PossibleValue;

import java.util.ArrayList;

public class CargarRadioConListaDeValores extends ApiaAbstractClass {
	protected void executeClass() throws BusClassException {
		Attribute attRadio = getCurrentEntity().getAttribute(getParameter("nomRadio").getValueAsString());
		String[] listaCodigos = getParameter("codigos").getValueAsString().split(";");
		String[] listaTextos = getParameter("textos").getValueAsString().split(";");
		// Mismatched counts abort before the attribute changes; String.split drops trailing
		// empties, so "1;2;" counts as two codes.
		if(listaCodigos.length!=listaTextos.length){
			throw new BusClassException("La cantidad de códigos debe coincidir con la cantidad de textos.");
		}
		ArrayList posiblesValores = new ArrayList();		
		for(int i=0;i<listaCodigos.length;i++){
			posiblesValores.add(new PossibleValue(listaCodigos[i], listaTextos[i]));
		}
		attRadio.setPossibleValues(posiblesValores);	
	}
}
