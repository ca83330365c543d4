/*
 * Handles the POST for an offline notification. Parameters parsed from the request go through
 * verify3DES. Verified ones are tagged with estadoPago ep_offline and stored, and failed ones are
 * tagged ep_respuesta_invalida and not stored. Both are then redirected to the process along with
 * their result text.
 */
package st.pagosWeb;

import java.io.IOException;
import java.util.HashMap;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ResponsePagosWebServletNotificacionOffLine extends HttpServlet {
	private static final String NOM_TAREA = "SELECCIONAR_MEDIO_PAGO";
	
	public void doPost(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException{
		ResponsePagosWebUtils util = new ResponsePagosWebUtils();
		HashMap<String, String> params = util.parseParameters(req);
		String resultado = "";
		String estadoPago = "";
		if (util.verify3DES(params)){
			resultado = "NotificaciÃ³n OffLine";
			params.put("resultado", resultado);
			estadoPago = "ep_offline";
			params.put("estadoPago", estadoPago);
			util.insertResultPagosWebTable(params);
		}else{
			resultado = "ERROR EN 3DES";
			params.put("resultado", resultado);
			estadoPago = "ep_respuesta_invalida";
			params.put("estadoPago", estadoPago);
			// an unverified answer leaves the payment row as it is
		}
		// Runs after either branch, so the process gets the tagged parameters even when nothing
		// was stored.
		util.redirectToProcess(req, res, params);	
	}
	
	
}
