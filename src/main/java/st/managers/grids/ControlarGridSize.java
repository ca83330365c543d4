/*
 * Blocks confirm or next-step events unless the rows of two grids, each taken from its own named
 * form of the current entity, add up to more than the "valor" parameter.
 */
package st.managers.grids;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Field;
import com.talvalor.busClass.object.Form;

public class ControlarGridSize extends ApiaAbstractClass {
	@Override
	protected void executeClass() throws BusClassException {
		
		Form evtSrc = ((Form)getEvtSource());
		if(!evtSrc.isFireByConfirm() && !evtSrc.isFireByNextStep()) return;
		
		String nomFormulario1 = getParameter("nomFormulario1").getValueAsString();
		String nomFormulario2 = getParameter("nomFormulario2").getValueAsString();
		
		String nomGrid1 = getParameter("nomGrid1").getValueAsString();
		String nomGrid2 = getParameter("nomGrid2").getValueAsString();
		
		int valor = Integer.parseInt(getParameter("valor").getValueAsString());
		
		Form formulario1 = getCurrentEntity().getForm(nomFormulario1);
		Form formulario2 = getCurrentEntity().getForm(nomFormulario2);
		
		Field grid1 = formulario1.getField(nomGrid1);
		Field grid2 = formulario2.getField(nomGrid2);
		
		int filasGrid1 = grid1.getGridSize();
		int filasGrid2 = grid2.getGridSize();
		
		// Both checks use the same comparison, and the first only changes the message when valor
		// is 0: 0 rows against valor 0 gets the "mayor a" text, while 2 rows against valor 3 falls
		// through to the second check.
		if (valor == 0 && filasGrid1 + filasGrid2 <= valor) {
			throw new BusClassException("La cantidad de filas de las tablas debe ser mayor a: " + valor + ".");
		}
		
		if (filasGrid1 + filasGrid2 <= valor) {
			throw new BusClassException("La cantidad de filas de las tablas debe ser mayor o igual a: " + valor + ".");
		}
	}
}
