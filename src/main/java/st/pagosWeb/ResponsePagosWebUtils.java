/*
 * Handles the reply of a payment request sent from the browser. parseParameters copies the reply
 * fields from the request into a map and splits the order number on "A" to add the token and tab
 * ids. verify3DES rebuilds the signed text from that map and compares it with the decrypted
 * response token. insertResultPagosWebTable writes the reply into the resultados_pagos_web row
 * whose id is the order number; it also reads "resultado" and "estadoPago", which parseParameters
 * does not set, so the caller must add them. redirectToProcess finds the process and element
 * instances from the order number's first segment and sends the browser back to that task. Each
 * database method opens and closes its own connections.
 */
package st.pagosWeb;

import com.talvalor.busClass.object.ApiaParameters;
import com.talvalor.controller.ThreadData;
import com.talvalor.dataAccess.DBManagerUtil;
import com.st.db.dataAccess.DBConnection;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Date;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import st.access.DBConnectionLocal;
import st.constants.Labels;
import st.constants.SQL;
import st.listeners.attributes.DESede_CBC;

public class ResponsePagosWebUtils 
{
	/**
	 * Order numbers are segments joined by this letter, for example "123A2AtokAtab" splits into
	 * [123, 2, tok, tab]: index 0 is the id looked up by redirectToProcess, index 1 is the attempt
	 * count that verificacionEstadoPago rewrites, index 2 the token id and index 3 the tab id.
	 */
	private static final String NUM_ORD_SEPARATOR = "A";
	private static final String NOM_TAREA = "SELECCIONAR_MEDIO_PAGO";
	/**
	 * Bound into both instance lookup queries.
	 */
	private static final int ENV_ID = 1;
	
	/**
	 * Values are copied as raw strings, so a missing parameter is stored as a null value under its
	 * key, not left out of the map.
	 */
	public HashMap<String,String> parseParameters(HttpServletRequest req)
	{
		HashMap<String,String> result = new HashMap<String,String>();
		
		result.put("ventaAprobada",req.getParameter("ventaAprobada"));
		result.put("codigoAutorizacion",req.getParameter("codigoAutorizacion"));// String
		result.put("numeroTransaccion",req.getParameter("numeroTransaccion"));// String
		result.put("monto",req.getParameter("monto"));// Double
		result.put("mensaje",req.getParameter("mensaje"));// String
		result.put("numeroOrden",req.getParameter("numeroOrden"));// String
		result.put("idCliente",req.getParameter("idCliente"));// Int
		result.put("fecha", req.getParameter("fecha"));// String
		result.put("cantidadCuotas",req.getParameter("cantidadCuotas"));// Int
		result.put("responseSecurityToken", req.getParameter("responseSecurityToken"));//String
		
		// parseo del numero de orden
		String numeroOrden = req.getParameter("numeroOrden");
		result.put("numeroOrden", req.getParameter("numeroOrden"));// string numero orden
		// Requires numeroOrden to be present and to have at least four segments; otherwise split
		// or the index reads below throw before the map is returned.
		String[] numOrdSplit = numeroOrden.split(NUM_ORD_SEPARATOR);

		String tokenId = numOrdSplit[2];
		result.put("tokenId", tokenId);
		String tabId = numOrdSplit[3];// String
		result.put("tabId", tabId);
		return result;
	}
	
	public void insertResultPagosWebTable(HashMap<String,String> params)
	{
		/*
		 * Actualiza el registro de resultados_pagos_web creado antes del envio del pago
		 * (id = numero de orden) con los datos de la respuesta del pago.
		 */

		String resultado = params.get("resultado");
		String ventaAprobada = params.get("ventaAprobada");
		String codigoAutorizacion = params.get("codigoAutorizacion");
		String numeroTransaccion = params.get("numeroTransaccion");
		// Parsing happens before any connection is opened, so a null or non-numeric monto,
		// idCliente or cantidadCuotas throws here and is not wrapped in a RuntimeException.
		Double monto = Double.parseDouble(params.get("monto"));
		String mensaje = params.get("mensaje");
		String numeroOrden = params.get("numeroOrden");
		int idCliente = Integer.parseInt(params.get("idCliente"));
		String fecha =params.get("fecha") ;
		int cantidadCuotas = Integer.parseInt(params.get("cantidadCuotas"));
		String responseSecurityToken = params.get("responseSecurityToken");
		String estadoPago = params.get("estadoPago");
		
		Date fechaYHoraActualJava= new Date();
		// Bound with setDate, so the column receives an SQL DATE built from the current instant.
		java.sql.Date  fechaYHoraActualSQL = new java.sql.Date (fechaYHoraActualJava.getTime());
		
		DBConnection dbConn = null;
		Connection conn = null;
		PreparedStatement pst = null;
		String sql = "update resultados_pagos_web set "+
						"resultado = ?,"+						
		 				"venta_aprobada = ?, "+
		 				"codigo_autorizacion = ?, "+
		 				"numero_transaccion = ?,"+
		 				 "monto = ?, "+
		 				"mensaje = ?, "+
		 				"numero_orden = ?, "+
						"id_cliente = ?, "+
						"fecha = ?,"+
						"cantidad_cuotas = ?,"+						 
						"response_security_token = ?, "+
						"estado_pago = ?, "+
						"fecha_hora_respuesta = ? "+
						"where id = ?";
		
		try 
		{
			dbConn = DBManagerUtil.getApiaConnection();
			conn = new DBConnectionLocal().getDBConnectionLocal(dbConn);
			pst = conn.prepareStatement(sql);
			// Every set call is followed by an increment, so the binding order must match the SET
			// list exactly: thirteen columns, then the id at position 14.
			int paramCont=1; //PARAMETRO DE Pst DEL POSICIONAMIENTO DEL VALOR DE ACUERDO AL ORDEN DE LA QUERY
			//UPDATE 
			//RESULTADO
				pst.setString(paramCont,resultado);
				paramCont++;
			//VENTA_APROBADA
				pst.setString(paramCont,ventaAprobada);
				paramCont++;
				//CODIGO_AUTORIZACION
				pst.setString(paramCont,codigoAutorizacion);
				paramCont++;
			//NUMERO_TRANSACCION
				pst.setString(paramCont,numeroTransaccion);
				paramCont++;
				
			//MONTO
				pst.setDouble(paramCont,monto);
				paramCont++;
			//MENSAJE
				pst.setString(paramCont,mensaje);
				paramCont++;
				//NUMERO_ORDEN
				pst.setString(paramCont,numeroOrden);
				paramCont++;
			//ID_CLIENTE
				pst.setInt(paramCont,idCliente);
				paramCont++;
			//FECHA
				pst.setString(paramCont,fecha);
				paramCont++;
			//CANTIDAD_CUOTAS
				pst.setInt(paramCont,cantidadCuotas);
				paramCont++;
			//RESPONSE_SECURITY_TOKEN
				pst.setString(paramCont,responseSecurityToken);
				paramCont++;
			//ESTADO_PAGO
			pst.setString(paramCont,estadoPago);
			paramCont++;
			//FECHA_HORA_RESPUESTA
			pst.setDate(paramCont, fechaYHoraActualSQL);
			paramCont++;
			//WHERE CONDITION
			pst.setString(paramCont,numeroOrden);
			
			// numeroOrden is bound twice, as the numero_orden column and as the row id in the
			// WHERE clause; if no row has that id, nothing is updated and no error is raised.
			pst.executeUpdate();
			// Both the local connection and its wrapper are committed; the update is only kept
			// once the commit on the local connection succeeds.
			conn.commit();
			dbConn.commit();
				
			
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure reaches the caller as a RuntimeException, while the finally block still
			// releases the statement and both connections.
			throw new RuntimeException(e);
		}finally {
			DBConnectionLocal.closeRecursos(pst, conn, null, null);
			
			if(dbConn != null){
				DBManagerUtil.close(dbConn);
			}

		}
	}
	
	/**
	 * Concatenates eight reply fields in a fixed order with no separator (a null field adds
	 * "null"), decrypts the response token with triple DES in CBC mode and returns true only on an
	 * exact match; any exception, including a missing fecha, yields false.
	 */
	public boolean verify3DES(HashMap<String,String> params)
	{
		boolean tokenValido = false;
		String textoPlano = "";
		
		textoPlano += params.get("ventaAprobada");
		textoPlano += params.get("numeroTransaccion");
		textoPlano += params.get("monto");
		textoPlano += params.get("codigoAutorizacion");
		textoPlano += params.get("mensaje");
		textoPlano += params.get("numeroOrden");
		textoPlano += params.get("idCliente");
		textoPlano += params.get("fecha");
		
		String responseSecurityToken = params.get("responseSecurityToken");
		String fechaTransaccion = params.get("fecha");
		
		// Only the separators are removed, so the IV built below depends on the exact layout of
		// the fecha the gateway sends.
		fechaTransaccion = fechaTransaccion.replace("-","");
		fechaTransaccion = fechaTransaccion.replace(":","");
		
		String tokenDescifrado="";
		DESede_CBC crpyto = null;
		try
		{
		    String keyComercio64 = "YOUR_3DES_KEY_BASE64";
		  	// The IV is the stripped fecha from index 3 on, with "=" appended as Base64 padding.
		  	String sIV64 = fechaTransaccion.substring(3) + "=";
		    crpyto = new DESede_CBC(keyComercio64,sIV64);
		    tokenDescifrado = crpyto.decrypt(responseSecurityToken);
		    
		    if(textoPlano.equals(tokenDescifrado))
		    	tokenValido = true;

		} catch (Exception e) {
			e.printStackTrace();
		} 

		return tokenValido;
	}
	
	public void redirectToProcess(HttpServletRequest req,HttpServletResponse res, HashMap<String,String> params) throws IOException
	{
		String numeroOrden = params.get("numeroOrden");
		String[] numOrdSplit = numeroOrden.split(NUM_ORD_SEPARATOR);

		// A lookup that finds nothing or fails returns 0, and the redirect is still sent with that
		// 0.
		int proInstId = getProInstId(numOrdSplit[0]);
		int proEleInstId = getProEleInstId(proInstId);
		
		String tokenId = params.get("tokenId");
		String tabId = params.get("tabId");
		
		ThreadData.getUserData();

		// forceAcquire=true is passed with the two instance ids so that the task action reopens
		// that task, and tabId and tokenId carry the values taken from the order number.
		res.sendRedirect(ApiaParameters.Web.externalUrl()+"/apia.execution.TaskAction.run?action=getTask&forceAcquire=true&" +
				"proInstId="+proInstId+"&proEleInstId="+proEleInstId+"&tabId="+tabId+"&tokenId="+tokenId);
	}
	
	/**
	 * Binds ENV_ID, the process and entity labels and the given id; a failure is printed and 0 is
	 * returned instead of an exception.
	 */
	private int getProInstId(String idEnt){
		int proInstId = 0;
		
		DBConnection dbConn = null;
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rst = null;
		String sql = SQL.SQL_GET_PRO_INSTANCE_ID;

		try {
			dbConn = DBManagerUtil.getApiaConnection();
			conn = new DBConnectionLocal().getDBConnectionLocal(dbConn);
			pst = conn.prepareStatement(sql);
			pst.setInt(1, ENV_ID);
			pst.setString(2, Labels.PRC_TRAMITE_PORTAL);
			pst.setString(3, Labels.ENT_TRAMITE);
			pst.setString(4, idEnt);
			
			rst = pst.executeQuery();

			// Only the first row is read, whatever the number of rows returned.
			if(rst.next()){
				proInstId = rst.getInt("pro_inst_id_auto");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			DBConnectionLocal.closeRecursos(pst, conn, null, rst);
			
			if(dbConn != null){
				DBManagerUtil.close(dbConn);
			}

		}
		return proInstId;
	}
	
	private int getProEleInstId(int proInstId){
		int proEleInstId = 0;
		
		DBConnection dbConn = null;
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rst = null;
		String sql = SQL.SQL_GET_PRO_ELE_INST_ID;

		try {
			dbConn = DBManagerUtil.getApiaConnection();
			conn = new DBConnectionLocal().getDBConnectionLocal(dbConn);
			pst = conn.prepareStatement(sql);
			pst.setInt(1, proInstId);
			pst.setInt(2, ENV_ID);
			
			rst = pst.executeQuery();

			// Unlike getProInstId, every row is read and the last one wins, so the result depends
			// on the row order of the query.
			while(rst.next()){
				proEleInstId = rst.getInt("pro_ele_inst_id_auto");
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			DBConnectionLocal.closeRecursos(pst, conn, null, rst);
			
			if(dbConn != null){
				DBManagerUtil.close(dbConn);
			}

		}
		return proEleInstId;
	}
}
