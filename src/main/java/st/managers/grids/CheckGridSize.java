/*
 * Caps a grid's row count at the "valor" parameter: when the current form's grid holds more rows
 * than that, it shows a message and removes the value at the firing row index from each of the
 * grid's child columns.
 */
package st.managers.grids;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Field;

import java.util.Collection;
import java.util.Iterator;

public class CheckGridSize extends ApiaAbstractClass {
	@Override
	protected void executeClass() throws BusClassException {
		
		String grilla = getParameter("grid").getValueAsString(); // Nombre de la grilla
		
		int filas = getCurrentForm().getField(grilla).getGridSize(); // Cantidad de filas
		
		String valor = getParameter("valor").getValueAsString(); // Cantidad máxima habilitada
		
		// An empty or absent maximum turns the check off; a non-numeric one makes parseInt throw.
		if (valor == null || valor.isEmpty()) return;
		
		int maximo = Integer.parseInt(valor);
		
		if (filas > maximo) { // Es mayor a lo permitido
			
			// Eliminar registro
			
			addMessage("La cantidad de registros de la grilla no puede ser superior a " + valor);
			
			Field grid = getCurrentForm().getField(grilla);
			
			Collection<Field> col = grid.getChildren();
			Iterator<Field> it = col.iterator();
			
			// The event source must be a grid field; with a maximum of 3, adding a fourth row
			// fires index 3, and that row is dropped.
			int index = ((Field)this.getEvtSource()).getFireIndex();
			
			while (it.hasNext()) {
				Field columna = it.next();
				
				columna.getAttribute().removeValue(index);
			}
		}
	}
}
