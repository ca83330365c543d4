/*
 * Asks the header web service for a ping through a new locator port and returns its reply text;
 * any failure, including port lookup, becomes a BusClassException.
 */
package st.ws_pge.traza;

import com.talvalor.busClass.BusClassException;

import st.ws_pge.traza.cabezalService.CabezalServiceLocator;
import st.ws_pge.traza.cabezalService.CabezalWS;

public class PingCabezalService {
	public static String ping() throws BusClassException {
		String result = "";
		
		try {
			CabezalServiceLocator cabezalServiceLocator = new CabezalServiceLocator();
			CabezalWS cabezalWS = cabezalServiceLocator.getCabezalWSPort();
			
			result = cabezalWS.ping();
		} catch (Exception e) {
			throw new BusClassException(e);
		}
		
		return result;
	}
}
