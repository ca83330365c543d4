/*
 * Runs a business class whose name is read at runtime from an entity attribute. Optional
 * parameters come from parallel multi-valued attributes for names and values, which are handed
 * over row by row before execution. An empty class name does nothing.
 */
package st.managers.ws;

import com.talvalor.DogmaException;
import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.st.db.dataAccess.DAOException;

public class CallGenericBusClass extends ApiaAbstractClass {

	@Override
	protected void executeClass() throws BusClassException {
		String clase = getCurrentEntity().getAttribute(getParameter("nomAtt").getValueAsString()).getValueAsString();
		
		if (!clase.isEmpty()) {
			ApiaAbstractClass aac = createBusClass(clase);

			if (getParameter("nomAttParNom")!=null &&
					getParameter("nomAttParNom").getValueAsString()!=null &&
					!getParameter("nomAttParNom").getValueAsString().isEmpty()) {
				Attribute attParNom = getCurrentEntity().getAttribute(getParameter("nomAttParNom").getValueAsString());
				Attribute attParTipo = getCurrentEntity().getAttribute(getParameter("nomAttParTipo").getValueAsString());
				Attribute attParVal = getCurrentEntity().getAttribute(getParameter("nomAttParVal").getValueAsString());
				
				// The names attribute sets the row count, and the type and value attributes are
				// read at the same indices, so they need at least as many rows.
				int cant = attParNom.getValues().size();
				String nombre="";
				String tipo="";
				String valor = "";
				for (int i=0; i<cant;i++) {
					nombre=attParNom.getValueAsString(i);
					tipo = attParTipo.getValueAsString(i);
					valor = attParVal.getValueAsString(i);
					
					String asunto = valor;
					
					aac.setParamValue(nombre,asunto);
				}
			}
			
			// Data-access and platform errors raised by the called class surface only through
			// their message in a BusClassException.
			try {
				aac.execute();
			} catch (DAOException e) {
				throw new BusClassException(e.getMessage());
			} catch (DogmaException e) {
				throw new BusClassException(e.getMessage());
			}			
		}
	}

}
