/*
 * Copies a postal code into the current entity. The attribute named by parameter attOrigen holds
 * an instance number of the entity definition named by parameter entidadLocalidades. That instance
 * is loaded, and its LOC_CODIGO_POSTAL_STR value is written into the attribute named by
 * attDestino. When the origin attribute is empty, nothing is changed.
 */
package st.ursec;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.def.EntityDef;

public class CargarCodigoPostal extends ApiaAbstractClass {

	@Override
	protected void executeClass() throws BusClassException {
		Entity entidad = getCurrentEntity();
		
		String parAttOrigen = getParameter("attOrigen").getValuesAsString();
		String parAttDestino = getParameter("attDestino").getValuesAsString();
		
		Attribute attLocalidad = entidad.getAttribute(parAttOrigen);
		if(!attLocalidad.isEmpty())
        {
			String valor = "";
			Attribute attCodigoPostal = entidad.getAttribute(parAttDestino);
			// The origin value must be a whole number; Integer.parseInt throws
			// NumberFormatException for a value such as "12a".
			Entity localidad = null;
			//Obtengo la localidad y su nro de instancia
			int nroInstanciaLocalidad = Integer.parseInt(attLocalidad.getValueAsString());
			//Obtengo su entidadDef y prefix+posfix
			EntityDef entidadLocalidadDef = getEntityDef(getParameter("entidadLocalidades").getValuesAsString());
			// getEntity finds the instance from the definition's prefix and posfix plus the
			// instance number.
			String pre = entidadLocalidadDef.getPrefix();
	        String post = entidadLocalidadDef.getPosfix();
	        localidad = getEntity(pre,nroInstanciaLocalidad,post);
	        valor = localidad.getAttribute("LOC_CODIGO_POSTAL_STR").getValueAsString();
	        //Seteo el valor al attr
	        attCodigoPostal.setValue(valor);	
        }
		      
	}	        

}
