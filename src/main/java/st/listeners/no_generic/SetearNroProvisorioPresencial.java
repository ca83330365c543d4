/*
 * Persists the current entity only when its identifier is still null, then copies the identifier
 * into its TRM_NRO_INSTANCIA_STR attribute; an entity that already has one is not persisted here.
 */
package st.listeners.no_generic;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Entity;

public class SetearNroProvisorioPresencial extends ApiaAbstractClass {

	@Override
	protected void executeClass() throws BusClassException {
		
		Entity entidad = this.getCurrentEntity();
		
		if(entidad.getIdentifier() == null){
			entidad.persist();
		}
		
		entidad.getAttribute("TRM_NRO_INSTANCIA_STR").setValue(entidad.getIdentifier());
		
	}
	
}
