/*
 * Reads the destination-office attribute of the current entity and assigns it to the process role
 * ROL_GESTOR, so that role follows whichever office the entity names as destination.
 */
package st.traza;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Entity;

import st.constants.Labels;

public class setearRolTrazaManualPaseInterno extends ApiaAbstractClass{

	@Override
	protected void executeClass() throws BusClassException {
		
		Entity entTrazaManual = this.getCurrentEntity();
		
		entTrazaManual.getAttribute(Labels.ATT_TRZ_MAN_TIPO_PASE_STR).getValueAsString();
		String oficinaDestino = entTrazaManual.getAttribute(Labels.ATT_TRZ_MAN_OFICINA_DEST_STR).getValueAsString();
		
		// The office value goes to setRol as read, with no check for an empty value.
		getCurrentProcess().setRol("ROL_GESTOR", oficinaDestino);
		
		
		
	}

}
