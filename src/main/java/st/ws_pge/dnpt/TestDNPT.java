/*
 * Test step for the business process engine that logs a ping of the prontuario service between a
 * start message and an end message. A second routine queries a fixed document number and logs each
 * field of the returned record. Both routines use the logger created at the start of executeClass,
 * so they must run after it.
 */
package st.ws_pge.dnpt;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;

import st.ws_pge.conector.PGELogger;
import st.ws_pge.dnpt.obj.DatosProntuario;
import st.ws_pge.dnpt.obj.IServicioRREE;
import st.ws_pge.dnpt.obj.ServicioRREELocator;

public class TestDNPT extends ApiaAbstractClass {

	private static final String TEST_CI = "11111111";
	private static final String TEST_CI_FUNCIONARIO = "11111111";
	
	private PGELogger log = null;
	
	
	@Override
	protected void executeClass() throws BusClassException {
		log = new PGELogger(this.getClass());
		log.log("Inicio");
		
		ping();
		
		log.log("Fin");
	}

	
	
	private void pruebaSimple() throws BusClassException {
		log.log("Realizando prueba simple...");
		
		try {
			ServicioRREELocator locator = new ServicioRREELocator();
			IServicioRREE ws = locator.getServicioRREEBasic();
			// Calls the stub directly instead of going through DNPT. A null response throws at the
			// first getter and is reported through the catch below.
			DatosProntuario response = ws.tieneProntuario(TEST_CI, TEST_CI_FUNCIONARIO);

			log.log("CI: " + response.getCi());
			log.log("Primer apellido: " + response.getPrimerApellido());
			log.log("Segundo apellido: " + response.getSegundoApellido());
			log.log("Primer nombre: " + response.getPrimerNombre());
			log.log("Segundo nombre: " + response.getSegundoNombre());
			log.log("Tiene antecedentes: " + response.getTieneAntecedentes());
		}
		catch (Exception e) {
			log.log("Error: " + e.getMessage(), e);
			throw new BusClassException("Error: " + e.getMessage(), e);
		}
	}
	
	
	private void ping() throws BusClassException {
		log.log("Realizando ping...");
		
		try {
			log.log("Resultado: " + DNPT.ping());
		}
		catch (Exception e) {
			log.log("Error: " + e.getMessage(), e);
			// DNPT.ping already throws BusClassException, so a failure arrives here wrapped once
			// more.
			throw new BusClassException(e);
		}
	}
	
	
}
