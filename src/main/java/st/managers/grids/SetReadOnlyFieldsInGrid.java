package st.managers.grids;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Field;

public class SetReadOnlyFieldsInGrid extends ApiaAbstractClass {
	@Override
	protected void executeClass() throws BusClassException {
		
		String grid = getParameter("grid").getValueAsString(); // Nombre de la tabla
		Attribute attVal = getCurrentEntity().getAttribute(getParameter("attVal").getValueAsString()); // Atributo (columna) de donde se obtiene el valor
		// Values and column names are ';'-separated lists; matching against a row is exact and
		// case-sensitive.
		String valores[] = getParameter("valores").getValueAsString().split(";"); // Valores que deberán coincidir
		String [] atts = getParameter("atts").getValueAsString().split(";");
		
		int lineas = getCurrentForm().getField(grid).getGridSize(); // Cantidad de líneas
		
		for (int j = 0; j < lineas; j++) { // Recorre las filas de la tabla
			
			boolean seteo = false; // Bandera de seteo
			
			for(int i = 0; i < valores.length && !seteo; i++) { // Recorre los valores modificados
				
				// A row becomes read-only when its value equals any listed value.
				if (valores[i].equals(attVal.getValueAsString(j))) { // Si coincide el valor con la columna
					seteo = true;
				}
			}
			
			if (seteo) { // Si se debe setear el READ ONLY
				
				for(int k = 0; k < atts.length; k++) {
					
					try {
						Field campo = getCurrentForm().getFieldByAttributeName(atts[k]);
						// Property 2 is set to true on row j of each listed column; a missing
						// column name is skipped.
						campo.setProperty(j, 2, true);
					} catch (Exception e) {
						continue;
					}
				}
			}
		}
	}
}
