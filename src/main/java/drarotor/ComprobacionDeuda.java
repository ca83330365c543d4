/*
 * Sets TTT_ATT_COMPROBACION_DEUDA_STR to "OK" only when TTT_REGISTRO_DNC_STR holds values and
 * every one equals "true" ignoring case, and to "NOOK" otherwise, then persists the entity.
 */
package drarotor;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Entity;

public class ComprobacionDeuda extends ApiaAbstractClass {

	@Override
	protected void executeClass() throws BusClassException {
		
		Entity entActual = this.getCurrentEntity();
		String comprobacion = "NOOK";
		
		
		int size = 0;
		// An empty first value leaves size at 0, so the loop is skipped and the result stays
		// "NOOK".
		if(!entActual.getAttribute("TTT_REGISTRO_DNC_STR").getValueAsString().equals("")) 
			size = entActual.getAttribute("TTT_REGISTRO_DNC_STR").getValues().size();
		
		for(int i=0; i<size; i++) {
			 String res = entActual.getAttribute("TTT_REGISTRO_DNC_STR").getValueAsString(i);
			   // Example: true, TRUE give "OK"; true, false stop at index 1 with "NOOK".
			   if(!res.equalsIgnoreCase("true")) {
				   comprobacion = "NOOK";
				   break;
			   }
			   else {
				   comprobacion = "OK";
			   }
		   }
			
		   if(comprobacion.equalsIgnoreCase("OK")) {
			   entActual.getAttribute("TTT_ATT_COMPROBACION_DEUDA_STR").setValue("OK");
		   }
		   else {
			   entActual.getAttribute("TTT_ATT_COMPROBACION_DEUDA_STR").setValue("NOOK");
		   }
		
		   entActual.persist();
		
	}

}
