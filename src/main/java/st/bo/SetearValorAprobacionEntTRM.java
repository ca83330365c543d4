/*
 * Copies the process approval value BO_APROBAR_REGISTRO_STR onto a second entity located from the
 * current entity's TRM_NRO_INSTANCIA_STR, and persists that entity.
 */
package st.bo;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Entity;

/**
 * Marca en la entidad TRM si se aprueba o no el trámite
 *
 */
public class SetearValorAprobacionEntTRM extends ApiaAbstractClass{

	@Override
	protected void executeClass() throws BusClassException {
		
		Entity entActual= getCurrentEntity();
		Entity entTRM = null;
		
		com.talvalor.busClass.object.Process proActual = getCurrentProcess();
		
		String aprobacion = proActual.getAttribute("BO_APROBAR_REGISTRO_STR").getValueAsString();
		
		String idTrm = entActual.getAttribute("TRM_NRO_INSTANCIA_STR").getValueAsString();
		
		// The number is split as prefix_number: "TRM_15" gives tokens "TRM" and "15" and loads
		// entity TRM number 15. With fewer than two parts nothing happens.
		String[] tokens = idTrm.split("_");
		if (tokens.length >= 2){
			
			try {
				entTRM = this.getEntity(tokens[0], Integer.valueOf(tokens[1]), "");
			} catch (BusClassException e) {
				throw new BusClassException("No se pudo setear el valor de aprobación en el trámite.");
			}
		
			// Skipped when running from the monitor, so only a normal task execution writes and
			// persists the value.
			if (entTRM != null && !isFromMonitor()){
				entTRM.getAttribute("BO_APROBAR_REGISTRO_STR").setValue(aprobacion);
				entTRM.persist();
			}
			
		}
		
	}

}
