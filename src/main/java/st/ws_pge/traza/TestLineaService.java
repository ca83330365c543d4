/*
 * Business class that, when run, logs a start marker, pings the line trace service through
 * TrazaLinea, and logs the result and an end marker; errors are logged with their stack and
 * rethrown as BusClassException.
 */
package st.ws_pge.traza;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;

import java.util.GregorianCalendar;

import st.ws_pge.conector.PGELogger;
import st.ws_pge.traza.lineaService.LineaDTO;
import st.ws_pge.traza.lineaService.LineaServiceLocator;
import st.ws_pge.traza.lineaService.LineaWS;
import st.ws_pge.traza.lineaService.ResponseDTO;

public class TestLineaService extends ApiaAbstractClass {

	private PGELogger log = null;

	@Override
	protected void executeClass() throws BusClassException {
		// The logger is only set here, so pruebaSimple and ping rely on executeClass running
		// first.
		log = new PGELogger(this.getClass());
		log.log("Inicio");

		ping();

		log.log("Fin");
	}

	private void pruebaSimple() throws BusClassException {
		log.log("Realizando prueba simple...");
		try {
			LineaServiceLocator lineaServiceLocator = new LineaServiceLocator();
			LineaWS lineaWS = lineaServiceLocator.getLineaWSPort();

			LineaDTO lineaDTO = new LineaDTO();
			lineaDTO.setIdTransaccion("2.16.858.0.0.0.1.0.0.6:2666:1");
			lineaDTO.setEdicionModelo(1l);
			lineaDTO.setFechaHoraOrganismo(new GregorianCalendar());

			// Sends a minimal DTO with a fixed transaction id, edition 1 and the current time; the
			// response state is logged but not checked.
			ResponseDTO responseDTO = lineaWS.persist(lineaDTO);

			log.log("Estado: " + responseDTO.getEstado().getValue());
			log.log("Mensaje: " + responseDTO.getMensaje());
		} catch (Exception e) {
			log.log("Error: " + e.getMessage(), e);
			throw new BusClassException(e);
		}
	}

	private void ping() throws BusClassException {
		log.log("Realizando ping...");
		try {
			log.log("Resultado: " + TrazaLinea.ping());
		} catch (Exception e) {
			log.log("Error: " + e.getMessage(), e);
			throw new BusClassException(e);
		}

	}

}
