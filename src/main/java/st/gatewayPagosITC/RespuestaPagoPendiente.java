/*
 * Receives a POST with a payment-gateway response for a pending payment and copies each known
 * parameter into an ApiaWSInputType. It fixes the payment state to PENDIENTE and adds transaction
 * attributes fetched through PagosUtils by IdSol. It then invokes ws_respuesta_pago once.
 * Parameters are parsed by the shared ResponseGatewayITCUtils before the try block, and the
 * service lookup, input building, lookups and the call run inside it. A failure inside is logged
 * and answered with HTTP 500 rather than propagated, so the servlet itself sets the status.
 */
package st.gatewayPagosITC;

import java.io.IOException;
import java.util.HashMap;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import st.gestionPagos.PagosUtils;
import st.gestionPagos.ws.ApiaWSInputType;
import st.gestionPagos.ws.ApiaWSInterface;
import st.gestionPagos.ws.ApiaWSInterfaceServiceLocator;
import st.gestionPagos.ws.ExecResultType;

/**
 * Servlet implementation class RespuestaPagoPendiente
 * Servlet que transfiere al WS de respuesta de pago el estado PENDIENTE
 */
public class RespuestaPagoPendiente extends HttpServlet {
	private static final long serialVersionUID = 1L;

	/**
	 * The container reuses one servlet instance, so every request this servlet handles uses this
	 * same instance; only parseParameters is called on it.
	 */
	ResponseGatewayITCUtils util = new ResponseGatewayITCUtils();

	/**
	 * Handles the pending-payment callback and writes no body on success. The session id only tags
	 * log lines, and getSession() creates a session when the request has none.
	 */
	@Override
	public void doPost(HttpServletRequest req, HttpServletResponse res)
			throws ServletException, IOException {
		String idSession = req.getSession().getId();
		
		LogPagoITC log = new LogPagoITC();
		log.log(idSession + " -> " + "INICIO: RespuestaPagoPendiente");

		// Parseo la información de la respuesta
		HashMap<String, String> params = this.util.parseParameters(req, 3);
		// Parsing happens outside the try, so an exception from parseParameters bypasses the 500
		// handling below and reaches the container directly; the second argument is passed through
		// as given.
		log.log(idSession + " -> " + "params: " + params);

		// Any exception from here on, including NumberFormatException from a malformed numeric
		// parameter, is caught and turned into an HTTP 500.
		try {
			// Levanto el WS de respuesta
			ApiaWSInterfaceServiceLocator locator = new ApiaWSInterfaceServiceLocator();
			// A fresh proxy is obtained on every request; getting it inside the try routes lookup
			// failures to the catch.
			ApiaWSInterface ws = locator.getApiaWSws_respuesta_pago();

			// Seteo el input con los parámetros recibidos de la respuesta
			ApiaWSInputType input = new ApiaWSInputType();
			
			// Setear IdProcesoAuto
			if (params.get("IdSol") != null) {
				// Each optional block below sets its field only when the parameter is present, so
				// an absent parameter leaves the field unset instead of sending a default.
				log.log(idSession + " -> " + "IdSol: " + params.get("IdSol"));
				// IdSol fills both this field and the gateway request id below, so one value
				// appears twice; a non-numeric IdSol throws here.
				input.setE_TRX_ID_PROCESO_AUTO_NUM(Integer.valueOf(params.get("IdSol")));
			}

			// Setear IdSol
			if (params.get("IdSol") != null) {
				log.log(idSession + " -> " + "IdSol: " + params.get("IdSol"));
				input.setE_TRX_GWITC_ID_SOL_NUM(Integer.valueOf(params.get("IdSol")));
			}

			// Setear IdTramite
			if (params.get("IdTramite") != null) {
				log.log(idSession + " -> " + "IdTramite: " + params.get("IdTramite"));
				input.setE_TRX_GWITC_ID_TRAMITE_NUM(Integer.valueOf(params.get("IdTramite")));
			}

			// Setear Cantidad
			if (params.get("Cantidad") != null) {
				log.log(idSession + " -> " + "Cantidad: " + params.get("Cantidad"));
				input.setE_TRX_GWITC_CANTIDAD_NUM(Integer.valueOf(params.get("Cantidad")));
			}

			// Setear ImporteTasa1
			if (params.get("ImporteTasa1") != null) {
				log.log(idSession + " -> " + "ImporteTasa1: "
						+ params.get("ImporteTasa1"));
				// These amounts get no comma replacement, unlike MontoTotal: "80.25" parses to
				// 80.25, while "80,25" throws and ends the request with 500.
				input.setE_TRX_GWITC_IMPORTE_TASA_1_NUM(Double.valueOf(params.get("ImporteTasa1")));
			}

			// Setear ImporteTasa2
			if (params.get("ImporteTasa2") != null) {
				log.log(idSession + " -> " + "ImporteTasa2: "
						+ params.get("ImporteTasa2"));
				input.setE_TRX_GWITC_IMPORTE_TASA_2_NUM(Double.valueOf(params.get("ImporteTasa2")));
			}

			// Setear ImporteTasa3
			if (params.get("ImporteTasa3") != null) {
				log.log(idSession + " -> " + "ImporteTasa3: "
						+ params.get("ImporteTasa3"));
				input.setE_TRX_GWITC_IMPORTE_TASA_3_NUM(Double.valueOf(params.get("ImporteTasa3")));
			}

			// Setear TipoOperacion
			if (params.get("TipoOperacion") != null) {
				log.log(idSession + " -> " + "TipoOperacion: "
						+ params.get("TipoOperacion"));
				input.setE_TRX_GWITC_TIPO_OPERACION_STR(params.get("TipoOperacion"));
			}

			// Setear FechaVto
			if (params.get("FechaVto") != null) {
				log.log(idSession + " -> "
						+ "FechaVto: " + params.get("FechaVto"));
				input.setE_TRX_GWITC_FECHA_VTO_STR(params.get("FechaVto"));
			}

			// Setear CodsDesglose
			if (params.get("CodsDesglose") != null) {
				log.log(idSession + " -> "
						+ "CodsDesglose: " + params.get("CodsDesglose"));
				input.setE_TRX_GWITC_CODS_DESGLOSE_STR(params.get("CodsDesglose"));
			}

			// Setear MontosDesglose
			if (params.get("MontosDesglose") != null) {
				log.log(idSession + " -> "
						+ "MontosDesglose: " + params.get("MontosDesglose"));
				input.setE_TRX_GWITC_MONTOS_DESGLOSE_STR(params.get("MontosDesglose"));
			}

			// Setear Referencia
			if (params.get("Referencia") != null) {
				log.log(idSession + " -> "
						+ "Referencia: " + params.get("Referencia"));
				input.setE_TRX_GWITC_REFERENCIA_STR(params.get("Referencia"));
			}

			// Setear UsuarioPeu
			if (params.get("UsuarioPeu") != null) {
				log.log(idSession + " -> "
						+ "UsuarioPeu: " + params.get("UsuarioPeu"));
				input.setE_TRX_GWITC_USUARIO_PEU_STR(params.get("UsuarioPeu"));
			}

			// Setear ConsumidorFinal
			if (params.get("ConsumidorFinal") != null) {
				log.log(idSession + " -> "
						+ "ConsumidorFinal: " + params.get("ConsumidorFinal"));
				input.setE_TRX_GWITC_CONSUMIDOR_FINAL_NUM(Integer.valueOf(params.get("ConsumidorFinal")));
			}

			// Setear NumeroFactura
			if (params.get("NumeroFactura") != null) {
				log.log(idSession + " -> "
						+ "NumeroFactura: " + params.get("NumeroFactura"));
				input.setE_TRX_GWITC_NUMERO_FACTURA_STR(params.get("NumeroFactura"));
			}

			// Setear IdFormaPago
			if (params.get("IdFormaPago") != null) {
				log.log(idSession + " -> " + "IdFormaPago: "
						+ params.get("IdFormaPago"));
				// IdFormaPago is parsed as an Integer here and sent again further down as a raw
				// string, so a non-numeric id fails at this line before the string copy is
				// reached.
				input.setE_TRX_GWITC_ID_FORMA_PAGO_NUM(Integer.valueOf(params.get("IdFormaPago")));
			}

			// Setear MontoTotal
			if (params.get("MontoTotal") != null) {
				log.log(idSession + " -> " + "MontoTotal: " + params.get("MontoTotal"));
				// Se usa punto como separador decimal en lugar de coma
				String montoTotal = params.get("MontoTotal").replace(",", ".");
				
				// Replacing commas before parsing accepts both separators: "1234,56" becomes
				// "1234.56" and then 1234.56. A value with thousands separators such as "1.234,56"
				// becomes "1.234.56" and throws.
				log.log(idSession + " -> " + "montoTotal: " + montoTotal);
				
				input.setE_TRX_GWITC_MONTO_TOTAL_NUM(Double.valueOf(montoTotal));
			}

			// Setear IdTasa
			if (params.get("IdTasa") != null) {
				log.log(idSession + " -> " + "IdTasa: " + params.get("IdTasa"));
				input.setE_TRX_GWITC_ID_TASA_NUM(Integer.valueOf(params.get("IdTasa")));
			}

			// Setear ValorTasa
			if (params.get("ValorTasa") != null) {
				log.log(idSession + " -> " + "ValorTasa: " + params.get("ValorTasa"));
				// ValorTasa goes through Integer.valueOf, so a decimal such as "10.5" throws
				// NumberFormatException.
				input.setE_TRX_GWITC_VALOR_TASA_NUM(Integer.valueOf(params.get("ValorTasa")));
			}

			// Setear Ventanilla
			if (params.get("Ventanilla") != null) {
				log.log(idSession + " -> "
						+ "Ventanilla: " + params.get("Ventanilla"));
				// The window number must be an integer string; "3" becomes 3.
				input.setE_TRX_GWITC_VENTANILLA_NUM(Integer.valueOf(params.get("Ventanilla")));
			}

			// Setear medio de pago seleccionado
			if (params.get("IdFormaPago") != null) {
				log.log(idSession + " -> " + "IdFormaPago: "
						+ params.get("IdFormaPago"));
				// The payment method field receives the raw IdFormaPago string, whatever format it
				// has.
				input.setE_TRX_MEDIO_PAGO_SELECCIONADO_STR(params.get("IdFormaPago"));
			}

			// Setear ESTADO PAGO = PENDIENTE
			input.setE_TRX_ESTADO_PAGO_RESPUESTA_STR("PENDIENTE");
			// The state is fixed to PENDIENTE regardless of the parameters received.
			log.log(idSession + " -> " + "ESTADO_PAGO_PENDIENTE: " + "PENDIENTE");
			
			PagosUtils pu = new PagosUtils();
			log.log(idSession + " -> " + "Tengo que traerme los valores de los redundantes de la entidad antes que se ejecute el WS ");
			
			// IdSol is parsed again without a null check; if it was missing, Integer.valueOf(null)
			// throws, the service is not called and the client gets a 500.
			int idNameNumTrx = Integer.valueOf(params.get("IdSol"));
			log.log(idSession + " -> " + "idNameNumTrx: " + idNameNumTrx);
			
	        // Each lookup reads one stored attribute column of transaction IdSol and passes the
	        // session id and log so PagosUtils traces under the same prefix. All eight run in
	        // sequence before the service call, so their values go into the same input.
	        String idTramite = pu.getRedundanteEntidadFromTransacciones(idSession, log, idNameNumTrx, "att_value_1");
	        log.log(idSession + " -> " + "idTramite: " + idTramite);
	        
	        String gestor = pu.getRedundanteEntidadFromTransacciones(idSession, log, idNameNumTrx, "att_value_2");
	        log.log(idSession + " -> " + "gestor: " + gestor);
	        
	        String costo = pu.getRedundanteEntidadFromTransacciones(idSession, log, idNameNumTrx, "att_value_4");
	        log.log(idSession + " -> " + "costo: " + costo);
	        
	        String nombreTrm = pu.getRedundanteEntidadFromTransacciones(idSession, log, idNameNumTrx, "att_value_5");
	        log.log(idSession + " -> " + "nombreTrm: " + nombreTrm);
	        
	        String documento = pu.getRedundanteEntidadFromTransacciones(idSession, log, idNameNumTrx, "att_value_6");
	        log.log(idSession + " -> " + "documento: " + documento);
	        
	        String moneda = pu.getRedundanteEntidadFromTransacciones(idSession, log, idNameNumTrx, "att_value_7");
	        log.log(idSession + " -> " + "moneda: " + moneda);
	        
	        String numeroOrden = pu.getRedundanteEntidadFromTransacciones(idSession, log, idNameNumTrx, "att_value_10");
	        log.log(idSession + " -> " + "numeroOrden: " + numeroOrden);
	        
	        String numIntentoPagoStr = pu.getRedundanteEntidadFromTransacciones(idSession, log, idNameNumTrx, "att_value_num_2");
	        // A null or empty attempt number becomes null and its setter is skipped; "1" becomes
	        // 1.0, and a non-numeric value throws and ends the request with 500.
	        Double numIntentoPago = numIntentoPagoStr != null && !numIntentoPagoStr.isEmpty() ? Double.valueOf(numIntentoPagoStr) : null;
	        log.log(idSession + " -> " + "numIntentoPago: " + numIntentoPago);
			
			// Only non-null results are copied, so an absent attribute leaves its field unset,
			// while an empty string is still sent.
			if (idTramite != null) {
				input.setE_TRX_ID_TRAMITE_STR(idTramite);
			}
			if (gestor != null) {
				input.setE_TRX_GESTOR_PAGO_STR(gestor);
			}
			if (costo != null) {
				input.setE_TRX_COSTO_STR(costo);
			}
			if (nombreTrm != null) {
				input.setE_TRX_TRM_NOMBRE_STR(nombreTrm);
			}
			if (documento != null) {
				input.setE_TRX_DOCUMENTO_USUARIO_STR(documento);
			}
			if (moneda != null) {
				input.setE_TRX_COSTO_MONEDA_STR(moneda);
			}
			if (numeroOrden != null) {
				input.setE_TRX_NUMERO_ORDEN_STR(numeroOrden);
			}
			if (numIntentoPago != null) {
				input.setE_TRX_NUMERO_INTENTO_PAGO_NUM(numIntentoPago);
			}

			// Ejecutar el WS de respuesta de pago
			log.log(idSession + " -> " + "Ejecuto el WS.");
			// One synchronous call sends the state and every collected field. The result code is
			// only logged, so a failure result still returns normally with no error status.
			ExecResultType resultado = ws.ws_respuesta_pago(input);
			log.log(idSession + " -> " + "resultado: " + resultado.getResultCode() + " -> "
					+ resultado.getResultMessage());

			log.log(idSession + " -> " + "FIN: RespuestaPagoPendiente");

		} catch (Exception e) {
			e.printStackTrace();
			log.log(idSession + " -> " + "ERROR: RespuestaPagoPendiente: " + e.getMessage());
			// The error is not rethrown here, so the client gets a bare 500 from sendError, and
			// the stack trace goes only to standard error and the payment log.
			res.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
		}
	}

}
