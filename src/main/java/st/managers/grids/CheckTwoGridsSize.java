package st.managers.grids;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Field;
import com.talvalor.busClass.object.Form;

public class CheckTwoGridsSize extends ApiaAbstractClass {
	@Override
	protected void executeClass() throws BusClassException {
		
		Form evtSrc = ((Form)getEvtSource());
		// Runs only on confirm or next step, not on other form events.
		if(!evtSrc.isFireByConfirm() && !evtSrc.isFireByNextStep()) return;
		
		// Parametros:
		// gridName1
		// gridname2
		// valor (cantidad de filas proporcionadas por referencia)
		// mayorMenor (true si la suma de filas debe ser menor, false si debe ser mayor)
		// formName (nombre del formulario)
		
		Field grid1 = getCurrentForm().getField(getParameter("gridName1").getValueAsString()); // 1° Grilla
		// The parameter name is "gridname2" with a lowercase n, unlike "gridName1".
		Field grid2 = getCurrentForm().getField(getParameter("gridname2").getValueAsString()); // 2° Grilla
		
		int filasGrid1 = grid1.getGridSize(); // Cantidad de filas de la 1° Grilla
		int filasGrid2 = grid2.getGridSize(); // Cantidad de filas de la 2° Grilla
		
		int valor = Integer.parseInt(getParameter("valor").getValueAsString());
		
		// Any text other than "true", ignoring case, selects the "greater than" rule; a missing
		// parameter throws NullPointerException.
		Boolean mayorMenor = getParameter("mayorMenor").getValueAsString().equalsIgnoreCase("true");
		
		String formName = null;
		String formTitle = null;
		// A missing form name or title is tolerated; the generic message is used when formName is
		// empty.
		try {
			formName = getParameter("formName").getValueAsString();
			formTitle = getFormDef(formName).getTitle();
		} catch (Exception e) {
		}
		
		if (mayorMenor) {
			// With mayorMenor the sum must be strictly below valor: with valor 5, 4 rows pass and
			// 5 fail.
			if (filasGrid1 + filasGrid2 >= valor) {
				
				if (formName != null && !formName.isEmpty()) {
					throw new BusClassException("La cantidad de filas de las tablas en el formulario: '" + formTitle + "' debe ser menor a: '" + valor + "'.");
				}
				
				throw new BusClassException("La cantidad de filas de las tablas debe ser menor a: " + valor + ".");
			}
		}
		else {
			// Otherwise the sum must be strictly above valor: with valor 2, 3 rows pass and 2
			// fail.
			if (filasGrid1 + filasGrid2 <= valor) {
				
				if (formName != null && !formName.isEmpty()) {
					throw new BusClassException("La cantidad de filas de las tablas en el formulario: '" + formTitle + "' debe ser mayor a: '" + valor + "'.");
				}
				
				throw new BusClassException("La cantidad de filas de las tablas debe ser mayor a: " + valor + ".");
			}
		}
	}
}
