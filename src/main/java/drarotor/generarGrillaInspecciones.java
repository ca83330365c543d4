/*
 * Writes the process's TTT_ATT_INSPECCION_FAVORABLE_STR value into grid row task index minus one,
 * so task 2 fills row 1. EvaluarAprobacionSolicitud later requires every row to equal "1".
 */
package drarotor;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;

public class generarGrillaInspecciones extends ApiaAbstractClass {

	@Override
	protected void executeClass() throws BusClassException {
		
		String valor = this.getCurrentProcess().getAttribute("TTT_ATT_INSPECCION_FAVORABLE_STR").getValueAsString();
		
		int indice = getCurrentTask().getTaskIndex().intValue() - 1;
		
		this.getCurrentEntity().getAttribute("TTT_ATT_GRID_RESULTADO_INSPECCION_STR").setValue(valor,indice);
		
		
	}

}
