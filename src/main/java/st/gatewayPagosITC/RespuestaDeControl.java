/*
 * Servlet for the control response that comes back from the ITC payment gateway. It waits a
 * configurable delay, logs the request under its session id, parses the gateway parameters and
 * redirects into the process. TIME_WAIT defaults to 10000 ms and can be overridden by a custom
 * process parameter read through TramiteHelper. Parsing and redirection are handled by
 * ResponseGatewayITCUtils using the control response code.
 */
package st.gatewayPagosITC;

import java.io.IOException;
import java.util.HashMap;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import st.url.TramiteHelper;

public class RespuestaDeControl extends HttpServlet{
	private static final long serialVersionUID = 1L;

	/**
	 * Only POST is handled. The pause comes before any logging or parsing, so the request thread
	 * is blocked for the whole wait.
	 */
	@Override
	public void doPost(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
		
		// -------------------------------------------------------------------------
		// Constantes
		// -------------------------------------------------------------------------	
		int TIME_WAIT = 10000;
		// -------------------------------------------------------------------------
		// Tiempo de espera
		// -------------------------------------------------------------------------	
		try {
			TramiteHelper th = new TramiteHelper();
			// Any failure while reading or parsing the parameter, such as a missing or non-numeric
			// value, leaves the 10000 ms default.
			TIME_WAIT = Integer.parseInt(th.getCustomParametersTrm("TIME_WAIT"));
		} catch (Exception e) { } // Queda con el valor por default
		try {
			// If interrupted, the stack trace is printed and processing continues without waiting
			// out the rest of the delay.
			Thread.sleep(TIME_WAIT);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// -------------------------------------------------------------------------
		// Log
		// -------------------------------------------------------------------------
		String idSession =  req.getSession().getId();
		LogPagoITC log = new LogPagoITC(); 
		log.log(idSession + " -> INICIO: RespuestaDeControl");

		// -------------------------------------------------------------------------
		// Parseo de parametros recibidos de ITC
		// -------------------------------------------------------------------------
		ResponseGatewayITCUtils util = new ResponseGatewayITCUtils();
		// The parameters are parsed as a control response, selected by CODIGO_RESPONSE_CONTROL.
		HashMap<String, String> params = util.parseParameters(req, ResponseGatewayITCUtils.CODIGO_RESPONSE_CONTROL);
		log.log(idSession + " -> params: " + params);
		
		// -------------------------------------------------------------------------
		// Redireccion
		// -------------------------------------------------------------------------
		log.log(idSession + " -> Redirige a apia desde la respuesta de control.");
		
			// The redirect is written to the response, and the closing log line runs after it.
			util.redirectToProcess(req, res, params);
		log.log(idSession + " -> FIN: RespuestaDeControl");	
	}
}
