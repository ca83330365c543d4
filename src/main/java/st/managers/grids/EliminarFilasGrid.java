/*
 * Empties a grid on a named form of the current entity: for each row index below the grid size,
 * each column attribute drops its document value if one is set and then clears its cell at that
 * index. A missing form does nothing, and exceptions are printed or ignored instead of reaching
 * the caller.
 */
package st.managers.grids;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Document;
import com.talvalor.busClass.object.Field;
import com.talvalor.busClass.object.Form;

import java.util.Collection;
import java.util.Iterator;

public class EliminarFilasGrid extends ApiaAbstractClass {
	@Override
	protected void executeClass() throws BusClassException {
		String nombreGrilla = getParameter("nomGrilla").getValueAsString();
		String nombreFormulario = getParameter("nomForm").getValueAsString();
					
		try {
			Form formulario = getCurrentEntity().getForm(nombreFormulario);
			Collection<Field> col;
			if (formulario != null) {
				Field grilla = formulario.getField(nombreGrilla);
				
				// Elimina las filas de la grilla
				for (int i = 0; i < grilla.getGridSize(); i++) {
					
					// The children are read again for each row, and columns without an attribute
					// are skipped.
					col = grilla.getChildren();
					for(Iterator<Field> it = col.iterator(); it.hasNext(); ) {
						Field columna = it.next();
						if (columna.getAttribute() != null) {

							// Borrado de archivo			
							Document doc = columna.getAttribute().getDocumentValue();
							if(doc!=null)
								columna.getAttribute().removeDocument(doc); // Borra el documento asociado
							
							// Borrado de celdas
							columna.getAttribute().clear(i);
						}						
					}
				}
			}
		} 
		catch (BusClassException e) {
			e.printStackTrace();
		}
		catch (Exception e) {
		}
	}
}
