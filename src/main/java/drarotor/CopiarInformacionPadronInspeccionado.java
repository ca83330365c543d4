/*
 * Copies one row of the inspected-padron grid into the task's single-valued attributes and
 * persists them. The current task's index picks the row, so each task instance reads its own row.
 */
package drarotor;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Entity;

public class CopiarInformacionPadronInspeccionado extends ApiaAbstractClass {

	@Override
	protected void executeClass() throws BusClassException {
		
		Entity entActual = this.getCurrentEntity();
		
		// Task indexes count from 1 and grid rows from 0, so task 3 reads row 2.
		int indice = getCurrentTask().getTaskIndex().intValue() - 1;
		
		String padron = entActual.getAttribute("TTT_PADRON_NUM").getValueAsString(indice);
		String dpto = entActual.getAttribute("TTT_DEPARTAMENTO_STR").getValueAsString(indice);
		String local = entActual.getAttribute("TTT_LOCALIDAD_STR").getValueAsString(indice);
		String registro = entActual.getAttribute("TTT_REGISTRO_DNC_STR").getValueAsString(indice);
		String fecha = entActual.getAttribute("TTT_FECHA_DTE").getValueAsString(indice);
		String superficie = entActual.getAttribute("TTT_SUPERFICIE_NUM").getValueAsString(indice);
		
		// The padron goes to property 6 of the form field bound to TTT_TSK_PADRON_NUM rather than
		// to the attribute itself.
		this.getCurrentForm().getFieldByAttributeName("TTT_TSK_PADRON_NUM").setProperty(6, padron);
		entActual.getAttribute("TTT_TSK_DEPARTAMENTO_STR").setValue(dpto);
		entActual.getAttribute("TTT_TSK_LOCALIDAD_STR").setValue(local);
		entActual.getAttribute("TTT_TSK_REGISTRO_DNC_STR").setValue(registro);
		entActual.getAttribute("TTT_TSK_FECHA_DTE").setValue(fecha);
		entActual.getAttribute("TTT_TSK_SUPERFICIE_NUM").setValue(superficie);
		
		entActual.persist();
		
	}

}
