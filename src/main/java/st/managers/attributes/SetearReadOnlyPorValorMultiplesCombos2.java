/*
 * Declares a business class whose executeClass has an empty body, so running it changes nothing.
 */
package st.managers.attributes;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;

public class SetearReadOnlyPorValorMultiplesCombos2 extends ApiaAbstractClass {
	public SetearReadOnlyPorValorMultiplesCombos2() {
	}
	protected void executeClass() throws BusClassException {
	}
}
