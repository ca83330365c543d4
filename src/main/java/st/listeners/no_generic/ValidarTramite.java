/*
 * Loads the DEF_TRM_ definition entity numbered by the current entity's TRM_COD_TRAMITE_STR and
 * fails the step when that definition lists no form names; a non-numeric code makes Double.valueOf
 * throw first.
 */
package st.listeners.no_generic;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;

import java.util.Collection;

public class ValidarTramite extends ApiaAbstractClass{

	@Override
	protected void executeClass() throws BusClassException {
		
		Collection<Object> formularios = this.getEntity("DEF_TRM_",
						Double.valueOf(getCurrentEntity().getAttribute("TRM_COD_TRAMITE_STR").getValueAsString()), "").getAttribute("DEF_TRM_FORMULARIO_NOMBRE_STR").getValues();
		
		if(formularios.size() == 0)
			throw new BusClassException("El trámite seleccionado aún no está activo.");

	}
}
