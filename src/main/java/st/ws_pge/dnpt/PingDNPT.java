/*
 * Asks the remote prontuario service for its ping reply through a stub built at the locator's
 * default address, and wraps any failure in a BusClassException.
 */
package st.ws_pge.dnpt;

import com.talvalor.busClass.BusClassException;

import st.ws_pge.dnpt.obj.IServicioRREE;
import st.ws_pge.dnpt.obj.ServicioRREELocator;

public class PingDNPT {
	
	/**
	 * Llamada al ping del WS.
	 */
	public static String ping() throws BusClassException {
		String result = "";
		try {
			ServicioRREELocator locator = new ServicioRREELocator();
			IServicioRREE ws = locator.getServicioRREEBasic();
			result = ws.ping();
		}
		catch (Exception e) {
			throw new BusClassException(e);
		}
		return result;
	}

	
	
	
	
}
