package st.managers.grids;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Field;

public class CheckValorComboNoRepetido extends ApiaAbstractClass {
	@Override
	protected void executeClass() throws BusClassException {
		
		/*
		 * Controla que no se repitan en los registros (filas)
		 * los valores de un combo en una tabla.
		 * 
		 * Nota: al cargar un combo, se controla que su valor
		 * 		 no haya sido seleccionado en otra fila.
		*/
		
		// Parametros:
		// "gridName" 			-> Nombre de la tabla
		// "attCombo" 			-> Atributo combo a controlar
		
		String gridName = getParameter("gridName").getValueAsString();
		
		Field grid = getCurrentForm().getField(gridName);
		
		// The fired index is the row whose combo just changed; it is excluded from the comparison.
		int indice = ((Field)this.getEvtSource()).getFireIndex(); // Obtenemos indice del atributo agregado
		String comboValue = getCurrentEntity().getAttribute(getParameter("attCombo").getValueAsString()).getValueAsString(indice); // Obtenemos valor del combo seleccionado
		
		int filasGrid = grid.getGridSize(); // Obtiene cantidad de filas de la tabla
				
		String gridComboValue = null; // Valor de combo comparativo
		
		// An empty selection never conflicts with other rows.
		if (comboValue == null || comboValue.isEmpty()) return; // Si esta vacio, se cancela
		
		for (int index = 0; index < filasGrid; index++) { // Recorre las filas de la tabla comparando
			
			if (indice == index) continue; // Salta registro propio
			
			gridComboValue = getCurrentEntity().getAttribute(getParameter("attCombo").getValueAsString()).getValueAsString(index); // Obtiene valor de combo (registro comparativo)
						
			if (comboValue.equals(gridComboValue)) { // Si hubo coincidencia
				// The duplicate selection is cleared before the exception so the row is left
				// empty.
				getCurrentEntity().getAttribute(getParameter("attCombo").getValueAsString()).clear(indice); // Borra la selección
				// The row number shown is one-based.
				throw new BusClassException("El valor seleccionado ya se encuentra agregado en la fila: '" + (index + 1) + "' de la tabla: '" + gridName + "'.");
			}
		}
	}
}
