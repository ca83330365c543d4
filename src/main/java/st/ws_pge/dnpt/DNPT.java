package st.ws_pge.dnpt;

import com.talvalor.busClass.BusClassException;

import st.ws_pge.conector.PGELogger;
import st.ws_pge.dnpt.obj.DatosProntuario;
import st.ws_pge.dnpt.obj.IServicioRREE;
import st.ws_pge.dnpt.obj.ServicioRREELocator;

/**
 * Invocación al WS de antecedentes penales.
 */
public class DNPT {
	
	/**
	 * Indica si una persona (ciudadano) tiene antecedentes en está policial (prontuario).
	 */
	public static Boolean tieneAntecedentes(String nroDocumento, String nroDocumentoFuncionario) throws BusClassException {
		// A new logger is built on every call; nothing is kept between calls.
		PGELogger log = new PGELogger(DNPT.class);
		
		// Stays null when the service returns no prontuario, so callers get null rather than
		// false.
		Boolean result = null;
		try {			
			DatosProntuario datosProntuario = getDatosProntuario(nroDocumento, nroDocumentoFuncionario);
			if(datosProntuario != null) {
				result = datosProntuario.getTieneAntecedentes();
			}
		}
		catch (Exception e) {
			log.log("Error: " + e.getMessage(), e);
			// Any failure, including a remote or stub creation error, reaches the caller as
			// BusClassException after being logged.
			throw new BusClassException("Error: " + e.getMessage(), e);
		}
		return result;
	}
	
	
	
	/**
	 * Invocación al WS de la Dirección Nacional de la Policia Técnica.
	 * 
	 * Devuelve los datos del prontuario de la persona.
	 */
	public static DatosProntuario getDatosProntuario(String nroDocumento, String nroDocumentoFuncionario) throws BusClassException {
		PGELogger log = new PGELogger(DNPT.class);
		
		DatosProntuario result = null;
		try {
			ServicioRREELocator locator = new ServicioRREELocator();
			// A fresh locator and stub are built per call, always against the locator's default
			// address.
			IServicioRREE ws = locator.getServicioRREEBasic();
			result = ws.tieneProntuario(nroDocumento, nroDocumentoFuncionario);    		

		}
		catch (Exception e) {
			log.log("Error: " + e.getMessage(), e);
			throw new BusClassException("Error: " + e.getMessage(), e);
		}
		return result;
	}
	
	
	/**
	 * Ping del WS.
	 */
	public static String ping() throws BusClassException {
		// Returns the empty string only if the call yields nothing else; errors are rethrown
		// without logging.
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
