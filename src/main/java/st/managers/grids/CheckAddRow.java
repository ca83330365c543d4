package st.managers.grids;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Entity;

/**
 * For each listed grid attribute, stores the row count in the marker attribute when the
 * second-to-last row is null or empty.
 */
public class CheckAddRow extends ApiaAbstractClass {

	@Override
	protected void executeClass() throws BusClassException {
		
		//OBTENEMOS LA ENTIDAD ACTUAL
		Entity entidad = this.getCurrentEntity();
		
		//OBTENEMOS LOS ATRIBUTOS SEPARADOS POR ";"
		String [] atts = this.getParameter("atts").getValueAsString().split(";");
		
		//DECLARO UN ATRIBUTO
		Attribute atributoFilaBorrar = null;
		
		//LEO EL PARAMETRO CON EL NOMBRE DE LA GRILLA (NO SE UTILIZA)
		this.getParameter("nomGrilla").getValueAsString();
		
		//DECLARO EL NOMBRE DE ATRIBUTO QUE VOY A UTILIZAR
		//COMO INDICADOR DEL NUMERO DE FILAS
		String attFilaBorrar = this.getParameter("atributoFila").getValueAsString();
		
		//VALIDO QUE VENGA CON UN VALOR NO NULO O VACIO LA VARIABLE 
		if(attFilaBorrar != null && !attFilaBorrar.isEmpty())
			//CARGO EL ATRIBUTO
			atributoFilaBorrar = entidad.getAttribute(attFilaBorrar);
		
		//RECORRO CADA UNO DE LOS ATRIBUTOS
		for(int i=0; i<atts.length; i++){
			//OBTENGO EL NUMERO DE FILAS DE LA GRILLA
			int filas = entidad.getAttribute(atts[i]).getValues().size();
			if(filas < 2)
				continue;
			
			//VALIDO SI ES NULA O VACIA LA PENULTIMA LINEA DE LA GRILLA
			System.out.println(entidad.getAttribute(atts[i]).getValue(filas-2));
			// Grids with fewer than two rows were skipped above. If the marker parameter is
			// empty, atributoFilaBorrar is null and this branch throws.
			if(entidad.getAttribute(atts[i]).getValue(filas-2) == null || entidad.getAttribute(atts[i]).getValueAsString(filas-2).isEmpty()){
				//GUARDO EL NUMERO DE FILAS EN EL ATRIBUTO INDICADOR
				atributoFilaBorrar.setValue(Integer.toString(filas));
				System.out.println("Hay un requerido vacío");
			}
		}
	}
}
