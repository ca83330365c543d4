/*
 * Asks the line web service for a ping through a new locator port and returns its reply; any
 * failure, including port lookup, becomes a BusClassException.
 */
package st.ws_pge.traza;

import com.talvalor.busClass.BusClassException;

import st.ws_pge.traza.lineaService.LineaServiceLocator;
import st.ws_pge.traza.lineaService.LineaWS;

public class PingLineaService {
	public static String ping() throws BusClassException {
		String result = "";
		
		try {
			LineaServiceLocator lineaServiceLocator = new LineaServiceLocator();
			LineaWS lineaWS = lineaServiceLocator.getLineaWSPort();
			
			result = lineaWS.ping();
		} catch (Exception e) {
			throw new BusClassException(e);
		}
		
		return result;
	}
}
