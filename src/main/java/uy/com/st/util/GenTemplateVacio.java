/*
 * A business class whose executeClass does nothing, so running it has no effect.
 */
package uy.com.st.util;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;

public class GenTemplateVacio extends ApiaAbstractClass {

	@Override
	protected void executeClass() throws BusClassException {
	}
}
