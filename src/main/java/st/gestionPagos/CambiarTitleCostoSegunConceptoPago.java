/*
 * Relabels the cost attribute of the current tramite definition from its payment concept code: "1"
 * gives a per-stamp cost, "2" a total cost, and "3" an initial cost. Any other code gives the
 * plain label "Costo". Only the label changes; the stored cost is left as it is.
 */
package st.gestionPagos;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Entity;

import st.constants.Labels;

public class CambiarTitleCostoSegunConceptoPago extends ApiaAbstractClass{

	@Override
	protected void executeClass() throws BusClassException {
		Entity entDefTrm = getCurrentEntity();
	
		Attribute attCosto = entDefTrm.getAttribute(Labels.ATT_DEF_TRM_COSTO_STR);
		
		String concepto = entDefTrm.getAttribute(Labels.ATT_DEF_TRM_CONCEPTO_PAGO_STR).getValueAsString();
		
		// The codes are compared as exact strings, so "01" or " 1" fall through to the plain
		// label.
		if(concepto.equals("1")){
			attCosto.changeAttributeLabel("Costo de cada timbre");
		}else if(concepto.equals("2")){
			attCosto.changeAttributeLabel("Costo total");
		}else if(concepto.equals("3")){
			attCosto.changeAttributeLabel("Costo inicial");
		}else{
			attCosto.changeAttributeLabel("Costo");
		}
		
		
	
	}

	
	
	
}
