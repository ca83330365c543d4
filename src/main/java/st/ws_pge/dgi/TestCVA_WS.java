/*
 * Manual check run from the business-class framework. executeClass creates a logger, runs
 * pruebaParseo against a fixed RUC, and logs the start and end. pruebaParseo goes through
 * CVA_WS.getResponse and logs each parsed field that is set. pruebaSimple calls the SOAP port
 * directly and logs the raw text reply. A failure in either helper is logged with its cause and
 * rethrown as a BusClassException.
 */
package st.ws_pge.dgi;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;

import st.ws_pge.conector.PGELogger;
import st.ws_pge.dgi.obj.CVA_WSExecute;
import st.ws_pge.dgi.obj.CVA_WSExecuteResponse;
import st.ws_pge.dgi.obj.CVA_WSLocator;
import st.ws_pge.dgi.obj.CVA_WSResponse;
import st.ws_pge.dgi.obj.CVA_WSSoapPort;

public class TestCVA_WS extends ApiaAbstractClass {
	private static final String TEST_RUC = "213798640019";
	
	private PGELogger log = null;
	
	protected void executeClass() throws BusClassException {
		// The logger is created here, before any helper runs, because both helpers write through
		// this field.
		log = new PGELogger(getClass());
		log.log("Inicio");
		pruebaParseo();
		log.log("Fin");
	}

	private void pruebaSimple() throws BusClassException {
		log.log("Realizando prueba simple...");
		
		try {
			CVA_WSLocator	locator	= new	CVA_WSLocator();
			CVA_WSSoapPort	ws = locator.getCVA_WSSoapPort();
			
			CVA_WSExecute params = new CVA_WSExecute();
			params.setRuc(TEST_RUC);
			CVA_WSExecuteResponse result = ws.execute(params);
			// Logs the unparsed text payload, which can be compared with what getResponse extracts
			// from it.
			log.log("Resultado: " + result.getRetornotxt());
			
		} catch (Exception e) {
			log.log("Error: " + e.getMessage(), e);
			throw new BusClassException("Error: " + e.getMessage(), e);
		} 
	}
	
	private void pruebaParseo() throws BusClassException {
		log.log("Realizando prueba de parseo...");
		
		try {
			log.log("Ejecuto...");
			CVA_WSResponse res = CVA_WS.getResponse(TEST_RUC);
			log.log("Resultados:");
			// The null checks skip fields that getResponse did not set; which fields those are
			// depends on the reply's flag.
			if (res.getFlag() != null)
				log.log("Flag: " + res.getFlag());
			if (res.getRut() != null)
				log.log("RUT: " + res.getRut());
			if (res.getNumero() != null)
				log.log("Numero: " + res.getNumero());
			if (res.getDenominacion() != null)
				log.log("Denominacion: " + res.getDenominacion());
			if (res.getDomicilioFiscal() != null)
				log.log("DomicilioFiscal: " + res.getDomicilioFiscal());
			if (res.getTipoContribuyente() != null)
				log.log("TipoContribuyente: " + res.getTipoContribuyente());
			if (res.getEstado() != null)
				log.log("Estado: " + res.getEstado());
			if (res.getEmision() != null)
				log.log("Emision: " + res.getEmision());
			if (res.getVencimiento() != null)
				log.log("Vencimiento: " + res.getVencimiento());
			if (res.getMensaje() != null)
				log.log("Mensaje: " + res.getMensaje());
			
		} catch (Exception e) {
			log.log("Error: " + e.getMessage(), e);
			throw new BusClassException("Error: " + e.getMessage(), e);
		} 
	}

}
