/*
 * Hands its whole execution to createBusClass with the fixed name
 * WS_GWITC_OBTENER_DATOS_TRANSACCION, adding no logic of its own.
 */
package st.gatewayPagosITC;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;

public class WsGwItcObtenerDatosTransaccion extends ApiaAbstractClass
{
	protected void executeClass() throws BusClassException
	{
		createBusClass("WS_GWITC_OBTENER_DATOS_TRANSACCION");
	}
}
