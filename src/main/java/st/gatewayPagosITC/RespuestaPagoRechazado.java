/*
 * Handles a POST that reports a rejected payment and forwards it to the ws_respuesta_pago web
 * service. doPost reads the request values through ResponseGatewayITCUtils and copies each one
 * present into an ApiaWSInputType, parsing the numeric ones. It then marks the state RECHAZADO and
 * adds values already stored for the same transaction, looked up through PagosUtils by IdSol,
 * before calling the service once. A failure before that call, including a badly formed number,
 * stops the request without calling the service; every exception is logged and rethrown as a
 * ServletException.
 */
package st.gatewayPagosITC;

import java.io.IOException;
import java.util.HashMap;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import st.gestionPagos.PagosUtils;

/**
 * Servlet implementation class RespuestaPagoRechazado
 */
public class RespuestaPagoRechazado extends HttpServlet {
	private static final long serialVersionUID = 1L;

	/**
	 * Created once with the servlet object, so every request this servlet serves goes through the
	 * same instance.
	 */
	ResponseGatewayITCUtils util = new ResponseGatewayITCUtils();

	/**
	 * Default constructor.
	 */
	public RespuestaPagoRechazado() {
		super();
	}

	/**
	 * @see HttpServlet#doPost(HttpServletRequest request, HttpServletResponse
	 *      response)
	 */
	public void doPost(HttpServletRequest req, HttpServletResponse res)
			throws ServletException, IOException {
		// getSession() creates a session when the request has none; its id is used only as a
		// prefix that ties this request's log lines together.
		String idSession = req.getSession().getId();
		LogPagoITC log = new LogPagoITC();
		log.log(idSession + " -> INICIO: RespuestaPagoRechazado");
		// Every value below is read from this map by name; a name that maps to null is treated as
		// not sent and its input field is not set.
		HashMap<String, String> params = util.parseParameters(req, 4);
		log.log(idSession + " -> params: " + params);

		try {
			// A new locator and port for ws_respuesta_pago are obtained on each request; because
			// this happens inside the try, a lookup failure is also reported as a
			// ServletException.
			st.gestionPagos.ws.ApiaWSInterfaceServiceLocator locator = new st.gestionPagos.ws.ApiaWSInterfaceServiceLocator();
			st.gestionPagos.ws.ApiaWSInterface ws = locator.getApiaWSws_respuesta_pago();
			st.gestionPagos.ws.ApiaWSInputType input = new st.gestionPagos.ws.ApiaWSInputType();
			if (params.get("IdSol") != null) {
				log.log(idSession + " -> IdSol: " + params.get("IdSol"));
				// Integer.valueOf throws NumberFormatException on text such as "12a" or "", which
				// skips the remaining fields and the service call and ends in the catch below.
				input.setE_TRX_GWITC_ID_SOL_NUM(Integer.valueOf(params.get("IdSol")));
			}
			if (params.get("IdTramite") != null) {
				log.log(idSession + " -> IdTramite: " + params.get("IdTramite"));
				input.setE_TRX_GWITC_ID_TRAMITE_NUM(Integer.valueOf(params.get("IdTramite")));
			}
			if (params.get("Cantidad") != null) {
				log.log(idSession + " -> Cantidad: " + params.get("Cantidad"));
				input.setE_TRX_GWITC_CANTIDAD_NUM(Integer.valueOf(params.get("Cantidad")));
			}
			if (params.get("ImporteTasa1") != null) {
				log.log(idSession + " -> ImporteTasa1: "	+ params.get("ImporteTasa1"));
				input.setE_TRX_GWITC_IMPORTE_TASA_1_NUM(Double.valueOf(params.get("ImporteTasa1")));
			}
			if (params.get("ImporteTasa2") != null) {
				log.log(idSession + " -> ImporteTasa2: "	+ params.get("ImporteTasa2"));
				input.setE_TRX_GWITC_IMPORTE_TASA_2_NUM(Double.valueOf(params.get("ImporteTasa2")));
			}
			if (params.get("ImporteTasa3") != null) {
				log.log(idSession + " -> ImporteTasa3: " + params.get("ImporteTasa3"));
				input.setE_TRX_GWITC_IMPORTE_TASA_3_NUM(Double.valueOf(params.get("ImporteTasa3")));
			}
			if (params.get("TipoOperacion") != null) {
				log.log(idSession + " -> TipoOperacion: " + params.get("TipoOperacion"));
				input.setE_TRX_GWITC_TIPO_OPERACION_STR(params.get("TipoOperacion"));
			}
			if (params.get("FechaVto") != null) {
				log.log(idSession + " -> FechaVto: " + params.get("FechaVto"));
				input.setE_TRX_GWITC_FECHA_VTO_STR(params.get("FechaVto"));
			}
			if (params.get("CodsDesglose") != null) {
				log.log(idSession + " -> CodsDesglose: "	+ params.get("CodsDesglose"));
				input.setE_TRX_GWITC_CODS_DESGLOSE_STR(params.get("CodsDesglose"));
			}
			if (params.get("MontosDesglose") != null) {
				log.log(idSession + " -> MontosDesglose: "	+ params.get("MontosDesglose"));
				input.setE_TRX_GWITC_MONTOS_DESGLOSE_STR(params.get("MontosDesglose"));
			}
			if (params.get("Referencia") != null) {
				log.log(idSession + " -> Referencia: "+ params.get("Referencia"));
				input.setE_TRX_GWITC_REFERENCIA_STR(params.get("Referencia"));
			}
			if (params.get("UsuarioPeu") != null) {
				log.log(idSession + " -> UsuarioPeu: "+ params.get("UsuarioPeu"));
				input.setE_TRX_GWITC_USUARIO_PEU_STR(params.get("UsuarioPeu"));
			}
			if (params.get("ConsumidorFinal") != null) {
				log.log(idSession + " -> ConsumidorFinal: " + params.get("ConsumidorFinal"));
				input.setE_TRX_GWITC_CONSUMIDOR_FINAL_NUM(Integer.valueOf(params.get("ConsumidorFinal")));
			}
			if (params.get("NumeroFactura") != null) {
				log.log(idSession + " -> NumeroFactura: "	+ params.get("NumeroFactura"));
				input.setE_TRX_GWITC_NUMERO_FACTURA_STR(params.get("NumeroFactura"));
			}
			if (params.get("montoTotal") != null) {
				log.log(idSession + " -> montoTotal: " + params.get("montoTotal"));
				// Double.valueOf only accepts a dot as decimal separator, so commas are turned
				// into dots first: "1500,75" becomes "1500.75" and parses to 1500.75. The value is
				// logged before and after so both forms appear.
				String montoTotal = params.get("montoTotal").replace(",", ".");
				log.log(idSession + " -> montoTotal: " + montoTotal);
				input.setE_TRX_GWITC_MONTO_TOTAL_NUM(Double.valueOf(montoTotal));
			}
			if (params.get("DesRechazo") != null) {
				log.log(idSession + " -> DesRechazo: " + params.get("DesRechazo"));
				input.setE_TRX_GWITC_DES_RECHAZO_STR(req.getParameter("DesRechazo"));
			}
			if (params.get("IdFormaPago") != null) {
				log.log(idSession + " -> IdFormaPago: " + params.get("IdFormaPago"));
				input.setE_TRX_MEDIO_PAGO_SELECCIONADO_STR(params.get("IdFormaPago"));
			}
				
			// The state is set to RECHAZADO unconditionally; nothing in the request can change it.
			input.setE_TRX_ESTADO_PAGO_RESPUESTA_STR("RECHAZADO");
			log.log(idSession + " -> ESTADO_PAGO_RECHAZADO: " + "RECHAZADO");
			// tengo que setear los atributos que tengo en la entidad Transacciones
			PagosUtils pu = new PagosUtils();
			// The lookups below are keyed by IdSol, parsed again without a null check, so a
			// request without IdSol fails there with NumberFormatException and the service is not
			// called.
			log.log(idSession + " -> Tengo que traerme los valores de los redundantes de la entidad antes que se ejecute el WS ");
					
			// idNameNumTrx
			int idNameNumTrx = Integer.valueOf(params.get("IdSol"));
			log.log(idSession + " -> idNameNumTrx: "+ idNameNumTrx);
			
			// idTramite
			String idTramite = pu.getRedundanteEntidadFromTransacciones(idSession, log, idNameNumTrx,  "att_value_1");
			log.log(idSession + " -> idTramite: "+ idTramite);
			
			// gestor (Enumerado)
			String gestor = pu.getRedundanteEntidadFromTransacciones(idSession, log, idNameNumTrx,  "att_value_2");
			log.log(idSession + " -> gestor: "+ gestor);
			
			// costo
			String costo = pu.getRedundanteEntidadFromTransacciones(idSession, log, idNameNumTrx,  "att_value_4");
			log.log(idSession + " -> costo: "+ costo);
			
			// nombreTrm
			String nombreTrm = pu.getRedundanteEntidadFromTransacciones(idSession, log, idNameNumTrx,  "att_value_5");
			log.log(idSession + " -> nombreTrm: "+ nombreTrm);
			
			// documento
			String documento = pu.getRedundanteEntidadFromTransacciones(idSession, log, idNameNumTrx,  "att_value_6");
			log.log(idSession + " -> documento: "+ documento);
			
			// moneda (Enumerado)
			String moneda = pu.getRedundanteEntidadFromTransacciones(idSession, log, idNameNumTrx,  "att_value_7");
			log.log(idSession + " -> moneda: "+ moneda);
			
			// numeroOrden
			String numeroOrden = pu.getRedundanteEntidadFromTransacciones(idSession, log, idNameNumTrx,  "att_value_10");
			log.log(idSession + " -> numeroOrden: "+ numeroOrden);
			
			// numIntentoPago (att_value_num_2)
			String numIntentoPagoStr = pu.getRedundanteEntidadFromTransacciones(idSession, log, idNameNumTrx,  "att_value_num_2");
			// att_value_num_2 arrives as text: null or "" gives a null Double so the attempt
			// number is not set below, while "3" gives 3.0. Text that is not a number throws and
			// aborts the request.
			Double numIntentoPago = numIntentoPagoStr != null && !numIntentoPagoStr.isEmpty() ? Double.valueOf(numIntentoPagoStr) : null;
			log.log(idSession + " -> numIntentoPago: "+ numIntentoPago);
					
			// seteo los valores nuevamente antes de que se ejecute el WS
			if (idTramite != null) {
				// Each stored value is copied only when the lookup returned non-null, so a missing
				// value leaves that input field as it was instead of passing null.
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
					
			log.log(idSession + " -> Ejecuto el WS.");
			// The web service is called exactly once per request, after all fields are filled; its
			// result code and message are only logged, and nothing here checks them or writes to
			// the response.
			st.gestionPagos.ws.ExecResultType resultado = ws.ws_respuesta_pago(input);
			log.log(idSession + " -> resultado: " + resultado.getResultCode()+" -> "+ resultado.getResultMessage());
			log.log(idSession + " -> FIN: RespuestaPagoRechazado");
		} catch (Exception e) {
			// The stack trace goes to standard error and the message goes to the payment log;
			// wrapping the exception in a ServletException lets the container report the failure.
			e.printStackTrace();
			log.log(idSession + " -> ERROR: RespuestaPagoRechazado -> " + e);
			throw new ServletException(e);
		}
	}

}
