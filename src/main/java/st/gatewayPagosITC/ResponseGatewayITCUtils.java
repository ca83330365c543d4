/*
 * Reads the parameters that the payment gateway sends back and uses them to return the browser to
 * the paying process. parseParameters copies a fixed set of request parameters into a map, then
 * adds extra ones chosen by the response code. redirectToProcess reads only "IdSol" from such a
 * map. It looks up stored transaction values through PagosUtils, resolves the process instance,
 * and redirects only when the token stored in the order number matches the current thread's user
 * token. Both methods log each step to a new LogPagoITC, prefixed with the session id.
 */
package st.gatewayPagosITC;

import com.talvalor.busClass.object.ApiaParameters;
import com.talvalor.controller.ThreadData;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import st.constants.Labels;
import st.gestionPagos.PagosUtils;

public class ResponseGatewayITCUtils {
	/**
	 * The stored order number is split on this letter: index 2 is the token and index 3 the tab,
	 * so "1A2AabcA7" gives tokenId "abc" and tabId "7".
	 */
	private static final String NUM_ORD_SEPARATOR = "A";
	/**
	 * These codes pick which extra parameters parseParameters copies; any other value adds only
	 * the common ones.
	 */
	public static final int CODIGO_RESPONSE_CONTROL = 1;
	public static final int CODIGO_RESPONSE_OK = 2;
	public static final int CODIGO_RESPONSE_PENDIENTE = 3;
	public static final int CODIGO_RESPONSE_RECHAZO = 4;
	public static final int CODIGO_RESPONSE_ERROR = 5;
	public static final int ATT_ID_DE_PARAM_CONCATENADOS = 1927;
	
	//Devuelve los parámetros customizados y devueltos por itc.
	public HashMap<String,String> parseParameters(HttpServletRequest req, int codigoResponse) {
		// getSession() creates a session if none exists, so the id is always available for the log
		// prefix.
		String idSession =  req.getSession().getId();
		LogPagoITC log = new LogPagoITC();
		log.log(idSession + " -> INICIO: ResponseGatewayITCUtils.parseParameters(" + codigoResponse +")");
		
		HashMap<String,String> result = new HashMap<String, String>();
		
		// Datos Tramite que paga
		log.log(idSession + " -> req.getParameter(IdSol): " + req.getParameter("IdSol"));
		// A missing parameter is stored as a null value under its key rather than being left out,
		// because HashMap accepts nulls.
		result.put("IdSol",req.getParameter("IdSol"));
		log.log(idSession + " -> req.getParameter(IdTramite): " + req.getParameter("IdTramite"));
		result.put("IdTramite",req.getParameter("IdTramite"));
		log.log(idSession + " -> req.getParameter(Cantidad): " + req.getParameter("Cantidad"));
		result.put("Cantidad",req.getParameter("Cantidad"));
		log.log(idSession + " -> req.getParameter(ImporteTasa1): " + req.getParameter("ImporteTasa1"));
		// The three tax amounts are converted from comma to dot decimals, so "12,50" becomes
		// "12.50". Unlike the other fields, a missing one throws NullPointerException here.
		result.put("ImporteTasa1",req.getParameter("ImporteTasa1").replace(",", "."));
		log.log(idSession + " -> req.getParameter(ImporteTasa2): " + req.getParameter("ImporteTasa2"));
		result.put("ImporteTasa2",req.getParameter("ImporteTasa2").replace(",", "."));
		log.log(idSession + " -> req.getParameter(ImporteTasa3): " + req.getParameter("ImporteTasa3"));
		result.put("ImporteTasa3",req.getParameter("ImporteTasa3").replace(",", "."));
		log.log(idSession + " -> req.getParameter(TipoOperacion): " + req.getParameter("TipoOperacion")); 
		result.put("TipoOperacion",req.getParameter("TipoOperacion"));
		log.log(idSession + " -> req.getParameter(FechaVto): " + req.getParameter("FechaVto"));
		result.put("FechaVto",req.getParameter("FechaVto"));
		log.log(idSession + " -> req.getParameter(CodsDesglose): " + req.getParameter("CodsDesglose")); 
		result.put("CodsDesglose",req.getParameter("CodsDesglose"));
		log.log(idSession + " -> req.getParameter(MontosDesglose): " + req.getParameter("MontosDesglose")); 
		result.put("MontosDesglose",req.getParameter("MontosDesglose"));
		log.log(idSession + " -> req.getParameter(Referencia): " + req.getParameter("Referencia")); 
		result.put("Referencia",req.getParameter("Referencia"));
		
		// Usuario y numero de factura
		log.log(idSession + " -> req.getParameter(UsuarioPeu): " + req.getParameter("UsuarioPeu"));
		result.put("UsuarioPeu",req.getParameter("UsuarioPeu")); 		
		log.log(idSession + " -> req.getParameter(ConsumidorFinal): " + req.getParameter("ConsumidorFinal"));
		result.put("ConsumidorFinal",req.getParameter("ConsumidorFinal")); 		
		log.log(idSession + " -> req.getParameter(NumeroFactura): " + req.getParameter("NumeroFactura"));
		result.put("NumeroFactura",req.getParameter("NumeroFactura"));
		
		// Control and error responses carry descriptions, while OK and pending responses carry the
		// payment form, total and tax. Rejections add only the description and total.
		switch (codigoResponse) {
			case CODIGO_RESPONSE_CONTROL:
				// Respuesta de control
				result.put("DesRechazo",req.getParameter("DesRechazo")); 
				result.put("DesError",req.getParameter("DesError"));
				break;
			case CODIGO_RESPONSE_OK:
				// Respuesta de operación satisfactoria 
				result.put("IdFormaPago",req.getParameter("IdFormaPago"));
				result.put("MontoTotal",req.getParameter("MontoTotal"));
				result.put("CodAutorizacion",req.getParameter("CodAutorizacion"));
				result.put("IdTasa",req.getParameter("IdTasa"));
				result.put("ValorTasa",req.getParameter("ValorTasa"));
				result.put("MontosDescuentoIVA", req.getParameter("MontosDescuentoIVA"));
				break;
			case CODIGO_RESPONSE_PENDIENTE:
				// Operación pendiente
				result.put("IdFormaPago",req.getParameter("IdFormaPago"));
				result.put("MontoTotal",req.getParameter("MontoTotal"));
				result.put("IdTasa",req.getParameter("IdTasa"));
				result.put("ValorTasa",req.getParameter("ValorTasa")); 
				result.put("Ventanilla",req.getParameter("Ventanilla")); 
				break;
			case CODIGO_RESPONSE_RECHAZO:
				// Operación rechazada
				result.put("DesRechazo",req.getParameter("DesRechazo"));
				result.put("MontoTotal",req.getParameter("MontoTotal"));
				break;
			case CODIGO_RESPONSE_ERROR:
				// Operación con error
				result.put("CodError",req.getParameter("CodError")); 
				result.put("DesError",req.getParameter("DesError")); 
				break;
			// Unknown codes leave the map with just the common fields.
			default:
				break;
		}
		
		log.log(idSession + " -> result: " + result);		
		log.log(idSession + " -> FIN: ResponseGatewayITCUtils.parseParameters()");		
		return result;
	}
	
	public void redirectToProcess(HttpServletRequest req, HttpServletResponse res, HashMap<String, String> params) throws IOException {
		String idSession =  req.getSession().getId();
		LogPagoITC log = new LogPagoITC(); 
		log.log(idSession + " -> INICIO: ResponseGatewayITCUtils.redirectToProcess()");
        log.log(idSession + " -> params: " + params);		
		
		PagosUtils pu = new PagosUtils();
		
		//Sacar el  iA de la transaccion. IdSol
		int IdTrxNameNum = Integer.valueOf(params.get("IdSol")); //IdSol <- IdTrxNameNum
		log.log(idSession + " -> IdTrxNameNum: " + IdTrxNameNum);
		
		//Con el iA de la trx sacar el entdefpara identificar el tramite.
		String idTramiteNameNum[] = pu.getRedundanteEntidadFromTransacciones(idSession, log, IdTrxNameNum,"att_value_1").split("_");
		log.log(idSession + " -> idTramiteNameNum: " + Arrays.toString(idTramiteNameNum));
		
		try {
			//Buscar el  id de proceso por el entdefpara del paso anterior.
			int proIdAuto = pu.getProInstIdAuto(idSession, log, Labels.PRE_PRO_TRAMITE_PORTAL,  Integer.valueOf(idTramiteNameNum[2]));
			log.log(idSession + " -> proIdAuto: " + proIdAuto);		
			
			//Hace una consulta para obtener el proely a partir del id de proeso.
			int proEleInstId = pu.getProEleInstId(idSession, log, proIdAuto);
			log.log(idSession + " -> proEleInstId: " + proEleInstId);		
			
			//Redireccion.
			String numeroOrden = pu.getRedundanteEntidadFromTransacciones(idSession, log, IdTrxNameNum, "att_value_10");//numero de orden
			log.log(idSession + " -> numeroOrden: " + numeroOrden);		
			// A value with fewer than four parts throws ArrayIndexOutOfBoundsException, which the
			// catch below absorbs.
			String[] splitNumOrden = numeroOrden.split(NUM_ORD_SEPARATOR);
			String tokenId = splitNumOrden[2];
			String tabId = splitNumOrden[3];
			log.log(idSession + " -> tokenId: " + tokenId);		
			log.log(idSession + " -> tabId: " + tabId);		
			
			// The transaction state is only fetched and logged; the redirect does not depend on
			// it.
			String estadoTrx = pu.getRedundanteEntidadFromTransacciones(idSession, log, IdTrxNameNum, "att_value_8");//Estado de la transaccion
			log.log(idSession + " -> estadoTrx: " + estadoTrx);
			
			// When the token differs, nothing is written to the response here.
			if (tokenId.equals(ThreadData.getUserData().getTokenId())) { // solo a la sesión que inició el pago
				log.log(idSession + " -> Redirigió al usuario con el logFormSession.");
				// The URL is built with fixed env, lang and onFinish values, the instance number
				// from the stored value, and the payment-method selection task.
				String url = ApiaParameters.Web.externalUrl() + "/page/externalAccess/workTask.jsp?logFromSession=true&env=" + 1 + "&lang=" + 1 + "&numInst=" + idTramiteNameNum[2] + "&nomTsk=SELECCIONAR_MEDIO_PAGO&tokenId="+ tokenId +"&onFinish=" + 100;	
				log.log(idSession + " -> url:" + url );
				res.sendRedirect(url);
			}

			log.log(idSession + " -> FIN: ResponseGatewayITCUtils.redirectToProcess()");
		
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
