/*
 * Decides approval from the total surface, the inspection grid and the earlier debt check, then
 * persists. It writes 1.0 to TTT_ATT_APROBADO_NUM when approved and 2.0 otherwise.
 */
package drarotor;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Entity;

public class EvaluarAprobacionSolicitud extends ApiaAbstractClass {

	@Override
	protected void executeClass() throws BusClassException {
		
		Entity entActual = this.getCurrentEntity();
		
		String resultadoCompracionDeuda = entActual.getAttribute("TTT_ATT_COMPROBACION_DEUDA_STR").getValueAsString();
		// The attribute must hold a Double, because the cast and unboxing throw on another type or
		// on null.
		double superficieTotal = (Double) entActual.getAttribute("TTT_SUPERFICIE_TOTAL_NUM").getValue();
		
		boolean inspeccionar = false;
		String resultadoInspeccion = "NOOK";
		boolean comprobarDeuda = false;
				
		// Above 1000 an inspection is needed, and above 2000 a debt check as well, so a debt check
		// never occurs without inspection: 800 needs neither, 1500 only inspection and 2500 both.
		if(superficieTotal > 1000)
			inspeccionar = true;
		if(superficieTotal > 2000)
			comprobarDeuda = true;
		
		if(inspeccionar) {
			int size = 0;
			if(!entActual.getAttribute("TTT_ATT_GRID_RESULTADO_INSPECCION_STR").getValueAsString().equals("")) 
				size = entActual.getAttribute("TTT_ATT_GRID_RESULTADO_INSPECCION_STR").getValues().size();
			
			// The inspection counts as "OK" only if the grid is non-empty and every row equals
			// "1".
			for(int i=0; i<size; i++) {
				 String res = entActual.getAttribute("TTT_ATT_GRID_RESULTADO_INSPECCION_STR").getValueAsString(i);
				   if(!res.equals("1")) {
					   resultadoInspeccion = "NOOK";
					   break;
				   }
				   else {
					   resultadoInspeccion = "OK";
				   }
			   }
			
		}
		
		boolean resultado = false;
		
		if(!comprobarDeuda && !inspeccionar)
			resultado = true;
		
		if(!comprobarDeuda && inspeccionar) {
			if(resultadoInspeccion.equalsIgnoreCase("OK"))
				resultado = true;
			else
				resultado = false;
		}
		
		// With both checks, approval needs a debt result of "NOOK" and an inspection result of
		// "OK"; any other pair rejects.
		if(comprobarDeuda && inspeccionar)   {
			if(resultadoCompracionDeuda.equalsIgnoreCase("NOOK") && resultadoInspeccion.equalsIgnoreCase("OK"))
				resultado = true;
			else
				resultado = false;
		}
		
		
		if(resultado) {
			entActual.getAttribute("TTT_ATT_APROBADO_NUM").setValue(Double.valueOf(1.0));
		}
		else {
			entActual.getAttribute("TTT_ATT_APROBADO_NUM").setValue(Double.valueOf(2.0));
		}
		
		entActual.persist();
			
	}

}
