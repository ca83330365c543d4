/*
 * Loads the Comunicacion definition named by the current entity's CMN_NRO_INSTANCIA_STR. If that
 * definition names a return class, it creates that business class, passes it each configured
 * parameter and executes it. DAO and Dogma errors from that run are rethrown as BusClassException
 * with the same message.
 */
package st.comunicaciones;

import com.talvalor.DogmaException;
import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.st.db.dataAccess.DAOException;

import java.util.ArrayList;

import st.access.comunicaciones.Comunicacion;
import st.access.comunicaciones.Parametro;

public class CallBusClassRetorno extends ApiaAbstractClass {

	private static String VALOR = "1";
	private static String ATRIBUTO = "2";

	@Override
	protected void executeClass() throws BusClassException {
		
		String codCmn = this.getCurrentEntity().getAttribute("CMN_NRO_INSTANCIA_STR").getValuesAsString();
		Comunicacion com1 = Comunicacion.getComunicacion(codCmn, this);

		String clase = com1.getClaseRetorno();
		
		// An empty class name skips creation and execution entirely.
		if(!clase.isEmpty()){
			ApiaAbstractClass aac = createBusClass(clase);
			
			ArrayList<Parametro> params = com1.getParametros();
			try {
				//Recorro los parámetros de la clase, los seteo y luego la ejecuto.
				String asunto = "";
				for(Parametro param : params){
					String nombre = param.getNombre();
					String tipo = param.getTipo();
					String valor = param.getValor();
					// A parameter of type "2" (ATRIBUTO) with a non-empty value is treated as an
					// attribute name and replaced by that attribute's value on the current entity;
					// any other parameter passes its value unchanged. For example, type "2" with
					// value CMN_NOMBRE_STR sends the current entity's CMN_NOMBRE_STR value.
					asunto = valor;
					if (ATRIBUTO.equals(tipo) && !valor.isEmpty()){
						asunto = this.getCurrentEntity().getAttribute(valor).getValueAsString();
					}
					//Seteo el asunto
					aac.setParamValue(nombre,asunto);
				}
				
				//Ejecuto la clase
				aac.execute();
				
			} catch (DAOException e) {
				throw new BusClassException(e.getMessage());
			} catch (DogmaException e) {
				throw new BusClassException(e.getMessage());
			}
		}
		
		
	}

}
