/*
 * Completes the current task unconditionally whenever the framework executes this class.
 */
package st.managers;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;

public class CompletarTareaActual extends ApiaAbstractClass {

	@Override
	protected void executeClass() throws BusClassException {

		getCurrentTask().complete();
	}

}
