/*
 * Does nothing when run, because its executeClass body is empty.
 */
package st.managers.attributes;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;

public class PruebaSVN extends ApiaAbstractClass {

	@Override
	protected void executeClass() throws BusClassException {
	}
}
