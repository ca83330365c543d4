/*
 * Manual check of the RUTPersonaGetEntidad SOAP service. executeClass creates a logger and runs
 * pruebaSimple. pruebaSimple sends a fixed RUC through the generated locator and port and logs the
 * reply's data and messages. Any failure is logged with its cause and rethrown as a
 * BusClassException.
 */
package st.ws_pge.dgi;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;

import st.ws_pge.conector.PGELogger;
import st.ws_pge.dgi.obj.RUTPersonaGetEntidadExecute;
import st.ws_pge.dgi.obj.RUTPersonaGetEntidadExecuteResponse;
import st.ws_pge.dgi.obj.RUTPersonaGetEntidadLocator;
import st.ws_pge.dgi.obj.RUTPersonaGetEntidadSoapPort;

public class TestPersonaGetEntidad extends ApiaAbstractClass {
	private static final String TEST_RUC = "213798640019";
	
	private PGELogger log = null;
	
	protected void executeClass() throws BusClassException {
		log = new PGELogger(getClass());
		log.log("Inicio");
		pruebaSimple();
		log.log("Fin");
	}

	private void pruebaSimple() throws BusClassException {
		log.log("Realizando prueba simple...");
		
		try {
			RUTPersonaGetEntidadLocator	locator	= new	RUTPersonaGetEntidadLocator();
			RUTPersonaGetEntidadSoapPort	ws = locator.getRUTPersonaGetEntidadSoapPort();
			RUTPersonaGetEntidadExecute params = new RUTPersonaGetEntidadExecute();
			params.setRuc(TEST_RUC);
			RUTPersonaGetEntidadExecuteResponse result = ws.execute(params);
			// Both parts of the reply are logged as received, without parsing.
			log.log("Datos: " + result.getData());
			log.log("Mensajes: " + result.getMensajes());
			
		} catch (Exception e) {
			log.log("Error: " + e.getMessage(), e);
			throw new BusClassException("Error: " + e.getMessage(), e);
		} 
	}

}
