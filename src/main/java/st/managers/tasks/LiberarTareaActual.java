/*
 * Releases the current task on behalf of the user who acquired it, using that user's login.
 */
package st.managers.tasks;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;

public class LiberarTareaActual extends ApiaAbstractClass {

	@Override
	protected void executeClass() throws BusClassException {
		String usuario = this.getCurrentTask().getUserAcquired().getLogin();
		this.getCurrentTask().release(usuario);
	}

}
