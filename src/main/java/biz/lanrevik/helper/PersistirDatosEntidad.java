/*
 * Bus-class step that saves the current entity by calling its persist, except when the run comes
 * from the monitor.
 */
package biz.lanrevik.helper;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;

public class PersistirDatosEntidad extends ApiaAbstractClass{

	@Override
	protected void executeClass() throws BusClassException {
		if (!isFromMonitor())
			getCurrentEntity().persist();
	}

}
