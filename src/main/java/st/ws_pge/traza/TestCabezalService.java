/*
 * Manual test business class for the header web service. executeClass creates a logger and runs
 * only the ping check via TrazaCabezal.ping. pruebaSimple, which executeClass does not call,
 * persists a fixed header DTO and logs the response state, message and GUID. Both checks log any
 * error with its exception and rethrow it as BusClassException.
 */
package st.ws_pge.traza;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;

import java.util.GregorianCalendar;

import st.ws_pge.conector.PGELogger;
import st.ws_pge.traza.cabezalService.CabezalDTO;
import st.ws_pge.traza.cabezalService.CabezalResponseDTO;
import st.ws_pge.traza.cabezalService.CabezalServiceLocator;
import st.ws_pge.traza.cabezalService.CabezalWS;
import st.ws_pge.traza.cabezalService.TipoProcesoEnum;

public class TestCabezalService extends ApiaAbstractClass {
	/**
	 * Assigned in executeClass; the private checks must run after that.
	 */
	private PGELogger log = null;
	
	protected void executeClass() throws BusClassException {
		log = new PGELogger(this.getClass());
		
		log.log("Inicio");
		
		ping();
		
		log.log("Fin");
	}
	
	@SuppressWarnings("unused")
	private void pruebaSimple() throws BusClassException {
		log.log("Realizando prueba simple...");
		
		try {
			CabezalServiceLocator cabezalServiceLocator = new CabezalServiceLocator();
			CabezalWS cabezalWS = cabezalServiceLocator.getCabezalWSPort();
			
			CabezalDTO cabezalDTO = new CabezalDTO();
			cabezalDTO.setTipoProceso(TipoProcesoEnum.value1);
			cabezalDTO.setIdProceso(2666L);
			cabezalDTO.setIdTransaccion("2.16.858.0.0.0.1.0.0.6:2666:1");
			cabezalDTO.setEdicionModelo(1L);
			cabezalDTO.setFechaHoraOrganismo(new GregorianCalendar());
			
			// The response fields are logged without null checks, so a response missing its state
			// would throw and be reported through the catch below.
			CabezalResponseDTO responseDTO = cabezalWS.persist(cabezalDTO);
			
			log.log("Estado: " + responseDTO.getEstado().getValue());
			log.log("Mensaje: " + responseDTO.getMensaje());
			log.log("GUID: " + responseDTO.getGuid());
		} catch (Exception e) {
			log.log("Error: " + e.getMessage(), e);
			throw new BusClassException(e);
		}
	}
	
	private void ping() throws BusClassException {
		log.log("Realizando ping...");
		
		try {
			log.log("Resultado: " + TrazaCabezal.ping());
		} catch (Exception e) {
			log.log("Error: " + e.getMessage(), e);
			throw new BusClassException(e);
		}
	}
}
