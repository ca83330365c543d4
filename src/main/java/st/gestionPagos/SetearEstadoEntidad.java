/*
 * Copies the "estado" parameter into the current entity's status.
 */
package st.gestionPagos;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Entity;

public class SetearEstadoEntidad extends ApiaAbstractClass  {


	@Override
	protected void executeClass() throws BusClassException {
	
		String estado = getParameter("estado").getValueAsString();
		Entity entActual = getCurrentEntity();
		entActual.setStatus(estado);
		
		// Persistence is skipped when run from the monitor, so there the change stays only on the
		// in-memory entity.
		if (!isFromMonitor()) {
			entActual.persist();
		}
		
	}

}
