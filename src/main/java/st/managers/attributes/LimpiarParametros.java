/*
 * Clears the four parameter attributes of the current entity unless its back-office type value
 * reads exactly "1.0" or "3.0".
 */
package st.managers.attributes;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Entity;

public class LimpiarParametros extends ApiaAbstractClass {

	@Override
	protected void executeClass() throws BusClassException {
		Entity currEnt = this.getCurrentEntity();
		String tipoBO = currEnt.getAttribute("DEF_TRM_BO_TIPO_NUM").getValueAsString();
		// The comparison is on the string form, so a value such as "1" does not match "1.0" and
		// leads to clearing.
		if (!tipoBO.equals("1.0") && !tipoBO.equals("3.0")){ 
			currEnt.getAttribute("DEF_TRM_PARAMETRO_DESCRIPCION_STR").clear();
			currEnt.getAttribute("DEF_TRM_PARAMETRO_NOMBRE_STR").clear();
			currEnt.getAttribute("DEF_TRM_PARAMETRO_TIPO_STR").clear();
			currEnt.getAttribute("DEF_TRM_PARAMETRO_VALOR_STR").clear();
		}

	}

}
