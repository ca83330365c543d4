/*
 * Fills each empty attribute named in nomAtts with the custom parameter at the same position in
 * nomParam, once both semicolon lists are found to have the same length. Attributes that already
 * hold a value keep it.
 */
package st.listeners.attributes;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;

public class SetAttWithCustomParameter extends ApiaAbstractClass{

	@Override
	protected void executeClass() throws BusClassException {
		String[] atts = getParameter("nomAtts").getValueAsString().split(";");
		String[] params = getParameter("nomParam").getValueAsString().split(";");
		// A count mismatch, such as "A;B" against "P", stops the run before any attribute is
		// written.
		if (atts.length!=params.length){
			throw new BusClassException("La cantidad de atributos no coincide con la cantidad de parámetros.");
		}
		for (int i = 0; i<atts.length ; i++){
			if (getCurrentEntity().getAttribute(atts[i]).getValueAsString().isEmpty()){
				// El parámetro personalizado está asociado al proyecto APIA_TRAMITES
				String valor = getCustomParameterValueAsString("APIA_TRAMITES", params[i]);
				getCurrentEntity().getAttribute(atts[i]).setValue(valor);
			}
		}
		
	}

}
