/*
 * Grants the ROL_USUARIO role in the current process to the citizen whose document number is
 * stored in ENT_USU_DOC_NRO_STR; the entity is not changed.
 */
package drarotor;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Entity;

public class SetearRolCiudadano extends ApiaAbstractClass {

	@Override
	protected void executeClass() throws BusClassException {
		
		Entity entActual = this.getCurrentEntity();
		
		String ciudadano = entActual.getAttribute("ENT_USU_DOC_NRO_STR").getValueAsString();
		this.getCurrentProcess().setRol("ROL_USUARIO", ciudadano);
		
	}
}
