/*
 * Business class whose executeClass is empty, so running it changes no entity or process state.
 */
package st.gatewayPagosITC;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;

public class Ejecutar_WS_GWITC_OBTENER_DATOS_TRANSACCION extends ApiaAbstractClass {

	// Sin acciones
	protected void executeClass() throws BusClassException {
	}
}
