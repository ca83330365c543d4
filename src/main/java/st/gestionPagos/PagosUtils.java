/*
 * Provides payment helpers for a business-class framework. They read the current procedure's
 * definition entity to map payment-method names to ids, and payment states to behaviour codes.
 * They also run database lookups that open and release their own connection on each call. One
 * method calls a payment gateway web service and copies its reply onto a transaction entity. Every
 * definition-entity lookup goes through obtenerEntidadDefenicionDeTramite, so callers must pass an
 * ApiaAbstractClass whose current entity carries a procedure code. The gateway method chains
 * obtenerIdGestorPagoPorNombre, an entity read and obtenerValorParametro to gather its settings
 * before the call.
 */
package st.gestionPagos;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.def.EntityDef;
import com.talvalor.dataAccess.DBManagerUtil;
import com.st.db.dataAccess.DBConnection;
import com.st.db.dataAccess.StatementFactory;
import com.st.util.logger.FileLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

import org.tempuri.wsorg.Consultas.Solicitud;

import st.access.DBConnectionLocal;
import st.constants.Labels;
import st.constants.SQL;
import st.gatewayPagosITC.LogPagoITC;
import st.gatewayPagosITC.wsConsultaDatosTransaccion.WSSInvocarGWPagos;

/**
 * Extends the framework base class only so it can be instantiated; its value is in the public
 * helpers, which other business classes call while passing their own ApiaAbstractClass.
 */
public class PagosUtils extends ApiaAbstractClass{

	/**
	 * Fixed environment id bound into the queries of getProEleInstId and cargarListadoEstadosPago;
	 * the currency lookup instead uses the caller's current environment id.
	 */
	private static final int ENV_ID = 1;
	
	
	/**
	 * Empty body, so running this class directly as a business class has no effect.
	 */
	protected void executeClass() throws BusClassException {}
	
	/**
	 * Obtiene el idMedioPago a partir de un nombre y de la definicion de tramite.
	 * @param medioPagoElegido
	 * @param nombreTramiteActual
	 * @return
	 * @throws BusClassException 
	 */
	public String obtenerIdMedioPagoFromDefTrm(String medioPagoElegido, String nombreTramiteActual, ApiaAbstractClass aac) throws BusClassException {
		// Stays empty when no name matches, so a caller cannot tell "not found" apart from a
		// stored empty id.
		String idMedioPago = "";
		
		Entity entDefTrm = obtenerEntidadDefenicionDeTramite(aac);
		Attribute attMedioPago = entDefTrm.getAttribute(Labels.ATT_DEF_TRM_MEDIO_PAGO_STR);
		Attribute attIdMedioPago = entDefTrm.getAttribute(Labels.ATT_DEF_TRM_MEDIO_PAGO_ID_STR);
		
		boolean encontroId = false;
		// The name and id attributes are parallel multi-valued lists, where index i of one pairs
		// with index i of the other. The loop stops at the first match, so duplicate names resolve
		// to the earliest. Example: names [Tarjeta, Red] and ids [3, 7] with Red chosen give i = 1
		// and return "7".
		for (int i = 0; i < attMedioPago.getValues().size() && !encontroId; i++) {
			
			String valorMedioPago = attMedioPago.getValueAsString(i);
			String valorIdMedioPago = attIdMedioPago.getValueAsString(i);
			
			// Exact, case-sensitive comparison of the stored name with the requested one.
			if (valorMedioPago.equals(medioPagoElegido)) {
				idMedioPago = valorIdMedioPago;
				encontroId = true;
			}
		}
		
		return idMedioPago;
	}
	
	/**
	 * Obtiene el nombre del medio de pago a partir de su id y de la definicion de tramite.
	 * @param idMedioPagoElegido
	 * @param nombreTramiteActual
	 * @param aac 
	 * @return
	 * @throws BusClassException 
	 */
	public String obtenerNombreMedioPagoFromDefTrm(String idMedioPagoElegido, String nombreTramiteActual, ApiaAbstractClass aac) throws BusClassException {
		// Returned as empty when the id is not found in the definition.
		String nombreMedioPagoElegido = "";
		
		Entity entDefTrm = obtenerEntidadDefenicionDeTramite(aac);
		Attribute attMedioPago = entDefTrm.getAttribute(Labels.ATT_DEF_TRM_MEDIO_PAGO_STR);
		Attribute attIdMedioPago = entDefTrm.getAttribute(Labels.ATT_DEF_TRM_MEDIO_PAGO_ID_STR);
		
		boolean encontroNombre = false;
		// Reverse of obtenerIdMedioPagoFromDefTrm over the same parallel lists: it matches on the
		// id list and returns the name at the same index, with the first match winning.
		for (int i = 0; i < attMedioPago.getValues().size() && !encontroNombre; i++) {
			
			String valorMedioPago = attMedioPago.getValueAsString(i);
			String valorIdMedioPago = attIdMedioPago.getValueAsString(i);
			
			if (valorIdMedioPago.equals(idMedioPagoElegido)) {
				nombreMedioPagoElegido = valorMedioPago;
				encontroNombre = true;
			}
		}
		
		return nombreMedioPagoElegido;
	}

	/**
	 * @param aac
	 * @return
	 * @throws BusClassException
	 */
	public Entity obtenerEntidadDefenicionDeTramite(ApiaAbstractClass aac) throws BusClassException {
		Entity entTramite = aac.getCurrentEntity();

        // The current entity's procedure code is the instance number of the definition entity.
        // Integer.valueOf throws NumberFormatException if the text is not a plain integer, for
        // example "12.0".
        int idEntidadDefTramite = Integer.valueOf(entTramite.getAttribute(Labels.ATT_TRM_COD_TRAMITE_STR).getValueAsString());
        EntityDef entDefDefTrm = aac.getEntityDef(Labels.ENT_DEF_TRAMITE);
        
        
        // Loads the definition instance from the entity definition's name, prefix and postfix plus
        // that number.
        Entity entDefTramite = aac.getEntity(entDefDefTrm.getName(), entDefDefTrm.getPrefix(), idEntidadDefTramite, entDefDefTrm.getPosfix());
		return entDefTramite;
	}
	
	/**
	 * Obtiene el id de global pagos del gestor de pago.
	 * @param nombreGestorPago
	 * @return
	 */
	public int obtenerIdGestorPagoPorNombre(String nombreGestorPago) {
		// Returned as 0 when no row is found or when any exception occurs.
		int idGestorPago = 0;
		
		DBConnection dbConn = null;
		Connection conn = null;		
        PreparedStatement statement = null;
        ResultSet rs = null;

        // sql para obtener el name_num del gestor de pago
		String sql = SQL.SQL_GET_BUS_ENT_INST_NAME_NUM;

		try {
			dbConn = DBManagerUtil.getApiaConnection();
			conn = new DBConnectionLocal().getDBConnectionLocal(dbConn);
			

            statement = conn.prepareStatement(sql);
            // The first parameter fixes the entity to "G_PAGO" and the second matches the
            // instance's name; only the first returned row is read.
            statement.setString(1, "G_PAGO");
            statement.setString(2, nombreGestorPago);
            rs = statement.executeQuery();   
            
            // si se encontro el gestor de pago, se devuelve el name_num del mismo
            if (rs.next()) { 
            	idGestorPago = rs.getInt("bus_ent_inst_name_num");            	
            } 

		} catch (Exception e) {
			// Failures are printed and swallowed, so the caller only sees the default 0.
			e.printStackTrace();
		} finally {
	            // Closes the statement, the local connection and the result set, then releases the
	            // framework connection that the local one was obtained from. Both steps run in
	            // finally, whether or not the query succeeded.
	            DBConnectionLocal.closeRecursos(statement, conn, null, rs);
	            if (dbConn != null){
					DBManagerUtil.close(dbConn);
				}
	    }		

		return idGestorPago;
	}

	/**
	 * Obtiene el valor de un parametro
	 * @param nombreParametro: nombre del parametro que se quiere obtener de la lista.
	 * @param listaParametros: lista de parametros.
	 * @param listaValorParametros: lista de valores de parametros.
	 * @return valor del parametro de entrada.
	 * @throws BusClassException
	 */
	public String obtenerValorParametro(String nombreParametro, ArrayList<Object> listaParametros,ArrayList<Object> listaValorParametros) throws BusClassException {
		
		boolean encontro = false;
		String valor = "";
		// Names and values are parallel lists with the first match winning; an unknown name
		// returns "" without an error.
		for (int i = 0; i < listaParametros.size() && !encontro; i++) {
			String nombreParametroLista = (String) listaParametros.get(i);
			
			if (nombreParametro.equals(nombreParametroLista)) {
				encontro = true;
				
				// A value list shorter than the name list raises IndexOutOfBoundsException, and a
				// value that is not a String raises ClassCastException. Both are rethrown as
				// BusClassException carrying the parameter name.
				try {
					valor = (String) listaValorParametros.get(i);
				} catch (Exception e) {
					e.printStackTrace();
					throw new BusClassException("obtenerValorParametro("+nombreParametro+")" + e.getMessage());
				}
				
			}
		}
		
		return valor;
	}

	/**
	 * Metodo que obtiene el proInstIdAuto para un proInstNamePre y proInstNameNum dados.
	 * @param proInstNamePre
	 * @param proInstNameNum
	 * @return pro_inst_id_auto.
	 * @throws BusClassException 
	 */
	public int getProInstIdAuto(String idSession, LogPagoITC log, String proInstNamePre, int proInstNameNum) throws BusClassException {
		
		log.log(idSession + " -> INICIO: PagosUtils.getProInstIdAuto()");
		log.log(idSession + " -> proInstNamePre: " + proInstNamePre);
		log.log(idSession + " -> proInstNameNum: " + proInstNameNum);
		
		// Returned as 0 when no process instance matches the prefix and number, or when the query
		// fails.
		int proInstIdAuto = 0;

		DBConnection dbConn = null;
		Connection conn = null;		
        PreparedStatement pst = null;
        ResultSet rst = null;
        
        String sql = SQL.SQL_GET_PRO_INST_ID;
		
		try {
            dbConn = DBManagerUtil.getApiaConnection();
            conn = new DBConnectionLocal().getDBConnectionLocal(dbConn);
            
            // Unlike the other queries here, this statement is obtained through StatementFactory.
            pst = StatementFactory.getStatement(conn, sql, true);
            pst.setString(1, proInstNamePre);
            pst.setInt(2, proInstNameNum);  
            log.log(idSession + " -> pst: " + pst);

            rst = pst.executeQuery();
			
			// Only the first row is used.
			if(rst.next()){
				proInstIdAuto = rst.getInt("pro_inst_id_auto");
			}
			log.log(idSession + " -> proInstIdAuto: " + proInstIdAuto);

		}catch (Exception e) {
			e.printStackTrace();
			
		} finally {
	            DBConnectionLocal.closeRecursos(pst, conn, null, rst);
	            if (dbConn != null){
					DBManagerUtil.close(dbConn);
				}
	    }
		log.log(idSession + " -> FIN: PagosUtils.getProInstIdAuto()");
		return proInstIdAuto;
	}

	/**
	 * Metodo que devuelve el contenido de un atributo redundante de la transaccion.
	 * 
	 * @param proIdAutoTrx
	 * @return contenido atributo redundante.
	 */
	public String getRedundanteEntidadFromTransacciones(String idSession, LogPagoITC log, int proIdAutoTrx, String redundante) {
		
		log.log(idSession + " -> INICIO: PagosUtils.getRedundanteEntidadFromTransacciones()");
		log.log(idSession + " -> proIdAutoTrx: " + proIdAutoTrx);
		log.log(idSession + " -> redundante: " + redundante);
		
		// Stays empty if no row matches or the query fails.
		String valorAtributoRedundante = "";

		DBConnection dbConn = null;
		Connection conn = null;		
        PreparedStatement pst = null;
        ResultSet rst = null;
        String sql = SQL.SQL_GET_BUS_ENT_INSTANCE_FOR_PRO_INST_NUM;

		try {
            dbConn = DBManagerUtil.getApiaConnection();
            conn = new DBConnectionLocal().getDBConnectionLocal(dbConn);
            
            pst = conn.prepareStatement(sql);
            // The transaction's process instance id is the only bound parameter.
            pst.setInt(1, proIdAutoTrx);
            log.log(idSession + " -> statement: " + pst);

            rst = pst.executeQuery();
			
			if(rst.next()){
				
				// valor redundante es numerico:
				if (redundante.indexOf("num") != -1) {
					
					// Concatenation turns the Double into its Java text form. A SQL NULL makes
					// getDouble return 0, which yields "0.0".
					valorAtributoRedundante = rst.getDouble(redundante)+"";
					
					if(valorAtributoRedundante == null || valorAtributoRedundante.isEmpty()) {
						
						valorAtributoRedundante = "0.0";
					}

				}else { // valor rendundante es caracter
					
					// A SQL NULL here makes the method return null rather than "".
					valorAtributoRedundante = rst.getString(redundante);
				}
				
			}
			log.log(idSession + " -> valorAtributoRedundante: " + valorAtributoRedundante);

		}catch (Exception e) {
			e.printStackTrace();
			
		} finally {
	            DBConnectionLocal.closeRecursos(pst, conn, null, rst);
	            if (dbConn != null){
					DBManagerUtil.close(dbConn);
				}
	    }
		log.log(idSession + " -> valorAtributoRedundante: " + valorAtributoRedundante);
		log.log(idSession + " -> FIN: PagosUtils.getRedundanteEntidadFromTransacciones()");
		return valorAtributoRedundante;
	}
	
	/**
	 * Metodo que obtiene el pro_ele_inst_id_auto para un proInstId dado.
	 * @param proInstId
	 * @return pro_ele_inst_id_auto.
	 */
	public int getProEleInstId(String idSession, LogPagoITC log, int proInstId) {
		
		log.log(idSession + " -> INICIO: PagosUtils.getProEleInstId()");
		log.log(idSession + " -> proInstId: " + proInstId);
		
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
            // The fixed environment id forms the second condition of the query.
            pst.setInt(2, ENV_ID);
            log.log(idSession + " -> statement: " + pst);

            rst = pst.executeQuery();
			
			// Every row is read and only the last one's value is kept, so with several matches the
			// result depends on the query's row order; with no rows it stays 0.
			while(rst.next()){
				
				proEleInstId = rst.getInt("pro_ele_inst_id_auto");
			}
			log.log(idSession + " -> proEleInstId: " + proEleInstId);

		}catch (Exception e) {
			e.printStackTrace();
			
		} finally {
	            DBConnectionLocal.closeRecursos(pst, conn, null, rst);
	            if (dbConn != null){
					DBManagerUtil.close(dbConn);
				}
	    }
		log.log(idSession + " -> FIN: PagosUtils.getProEleInstId()");
		return proEleInstId;
	}

	/**
	 * Obtener los estados posibles de pago.
	 */
	public ArrayList<String> cargarListadoEstadosPago(String preEntEstadoPago){
		
		// Returned in every case; after a failure it holds whatever rows were added before the
		// exception.
		ArrayList<String> listaEstadoPago = new ArrayList<String>();
		
		DBConnection dbConn = null;
		Connection conn = null;		
        PreparedStatement pst = null;
        ResultSet rst = null;
        
        String sql = SQL.SQL_GET_BUS_ENT_INSTANCE;

		try {
			dbConn = DBManagerUtil.getApiaConnection();
			conn = new DBConnectionLocal().getDBConnectionLocal(dbConn);
			
			pst = conn.prepareStatement(sql);
			// The fixed environment id and the caller's entity prefix select the instances.
			pst.setInt(1, ENV_ID);
			pst.setString(2, preEntEstadoPago);
			
			rst = pst.executeQuery();
			
			while (rst.next()) {
				
				// Each instance contributes its att_value_1 text, in query order.
				listaEstadoPago.add(rst.getString("att_value_1"));		
			}		 
			
			// Returning inside try still runs finally, so resources are closed before the list
			// reaches the caller.
			return listaEstadoPago;
			
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
	            DBConnectionLocal.closeRecursos(pst, conn, null, rst);
	            if (dbConn != null){
					DBManagerUtil.close(dbConn);
				}
	    }
		
		return listaEstadoPago;
		

	}

	/**
	 * Obtiene el comportamiento de tramite
	 * respecto a un estado de pago especifico.
	 * @param log 
	 * @param idSession 
	 * @param valorEstadoPagoTrx 
	 * @param aac 
	 * @return
	 * @throws BusClassException 
	 */
	public int getComportamientoTramiteSegunEstadoPago(String idSession, LogPagoITC log, String valorEstadoPagoTrx, ApiaAbstractClass aac) throws BusClassException {
		
		log.log(idSession + " -> INICIO: PagosUtils.getComportamientoTramiteSegunEstadoPago()");
		log.log(idSession + " -> valorEstadoPagoTrx: " + valorEstadoPagoTrx);
		
		// Returned as 0 when the transaction's state is not listed in the definition.
		int comportamientoTrm = 0;
		
		Entity entDefTrm = obtenerEntidadDefenicionDeTramite(aac);
		Attribute attDefTrmEstadoPago = entDefTrm.getAttribute(Labels.ATT_DEF_TRM_ESTADO_PAGO_STR);
		Attribute attDefTComportamientoTrm = entDefTrm.getAttribute(Labels.ATT_DEF_TRM_COMPORTAMIENTO_TRM_SEGUN_ESTADO_PAGO_STR);
		
		log.log(idSession + " -> attDefTrmEstadoPago: " + attDefTrmEstadoPago.getValueAsString());
		log.log(idSession + " -> attDefTComportamientoTrm: " + attDefTComportamientoTrm.getValueAsString());
		
		boolean encontro = false;
		
		// The state list and the behaviour list are parallel, and the behaviour code for a state
		// sits at the same index.
		Object[] listaDefTrmEstadosPago = attDefTrmEstadoPago.getValues().toArray();
		Object[] listaDefTrmComportamientoTrm = attDefTComportamientoTrm.getValues().toArray();
		
		log.log(idSession + " -> listaDefTrmEstadosPago: " + listaDefTrmEstadosPago);
		log.log(idSession + " -> listaDefTrmComportamientoTrm: " + listaDefTrmComportamientoTrm);
		
		String defTrmEstadoPago = "";
		// Stops at the first equal state. Example: states [A, B] and codes ["1", "2"] with the
		// transaction in state B give i = 1 and return 2.
		for (int i = 0; i < listaDefTrmEstadosPago.length && !encontro; i++) {
			
			log.log(idSession + " -> i: " + i);
			defTrmEstadoPago = (String) listaDefTrmEstadosPago[i];
			log.log(idSession + " -> defTrmEstadoPago: " + defTrmEstadoPago);
			
			if(defTrmEstadoPago.equals(valorEstadoPagoTrx)) {
				encontro = true;
				log.log(idSession + " -> encontro: " + encontro);
				// The behaviour value must be integer text, because Integer.valueOf rejects
				// decimal forms such as "2.0" with NumberFormatException.
				int defTrmComportamiento = Integer.valueOf(listaDefTrmComportamientoTrm[i].toString());
				log.log(idSession + " -> defTrmComportamiento: " + defTrmComportamiento);
				comportamientoTrm = defTrmComportamiento;
			}
			
		}
		
		log.log(idSession + " -> comportamientoTrm: " + comportamientoTrm);
		log.log(idSession + " -> FIN: PagosUtils.getComportamientoTramiteSegunEstadoPago()");
		return comportamientoTrm;
	}

	/**
	 * Ejecutar el WS para obtener los datos de una transaccion.
	 * @param aac 
	 * @param log 
	 * @param nombreGestorPago 
	 * @param entTrx 
	 * @throws Exception 
	 */
	public void ejecutarWSGWITCObtenerDatosTransaccion(ApiaAbstractClass aac, Entity entTrx, String nombreGestorPago, FileLogger log) throws Exception {
		
		
		log.log("INICIO -> PagosUtils.ejecutarWSGWITCObtenerDatosTransaccion()");
		// parametros de entrada:
		// parametros de seguridad y dinamicos:
		String pIdSolicitud = ((int)(((Double) entTrx.getAttribute(Labels.ATT_TRX_GWITC_ID_SOL_NUM).getValue()).intValue() + 0) + "").toString();
		
		// Resolves the gateway's instance number from its name; 0 when nothing matches.
		int idGestorPago = obtenerIdGestorPagoPorNombre(nombreGestorPago);

		// datos del gestor de pago
		Entity entGestorPago = aac.getEntity("G_PAGO", idGestorPago, null);
		//Valor del parametro fijo
		
		Attribute attParametroFijo = entGestorPago.getAttribute(Labels.ATT_GP_NOMBRE_PARAMETRO_STR);
		// Gateway settings are stored as parallel name/value attributes on the gateway entity and
		// read through obtenerValorParametro.
		Attribute attValorParametroFijo = entGestorPago.getAttribute(Labels.ATT_GP_VALOR_PARAMETRO_STR);
		
		ArrayList<Object> listaParametrosFijos = (ArrayList<Object>) attParametroFijo.getValues();
		ArrayList<Object> listaValorParametrosFijos = (ArrayList<Object>) attValorParametroFijo.getValues();
		
		// completar con parametros fijos:
		int pIdTramite = Integer.parseInt(obtenerValorParametro("IdTramite", listaParametrosFijos, listaValorParametrosFijos));
		String pClave = obtenerValorParametro("ClaveWSObtenerDatosTransaccion", listaParametrosFijos, listaValorParametrosFijos);
		
		// certificados:
		String pathCert = obtenerValorParametro("pathCert", listaParametrosFijos, listaValorParametrosFijos);
		String passCert = obtenerValorParametro("passCert", listaParametrosFijos, listaValorParametrosFijos);
		String endpoint = obtenerValorParametro("endpoint", listaParametrosFijos, listaValorParametrosFijos);
		
		log.log("pIdSolicitud: " + pIdSolicitud);
		log.log("pIdTramite: " + pIdTramite);
		// The key and the certificate password are masked in the log, while the other settings are
		// logged in clear text.
		log.log("pClave: " + "****");
		log.log("pathCert: " + pathCert);
		log.log("passCert: " + "****");
		log.log("endpoint: " + endpoint);
		
		
		// An empty endpoint setting falls back to a built-in default address.
		if(endpoint.isEmpty()) {
			endpoint = "https://www.testing1.pagos.example/gw_wsorg/consultas.asmx";
		}
		log.log("endpoint: " + endpoint);
		
		// ejecutar WS:
		try {
			
			// invocar WS
			Solicitud solicitud = new WSSInvocarGWPagos().invocarObtenerDatosConsulta(pIdSolicitud, pIdTramite, pClave, pathCert, passCert, endpoint);
			
			log.log("solicitud: " + solicitud);
			log.log("solicitud.getCodError(): " + solicitud.getCodError() + " - " + solicitud.getDesError());
	
			// Only a reply with a non-zero request id is copied onto entTrx; otherwise the entity
			// is left unchanged.
			if(solicitud != null && solicitud.getIdSolicitud() != 0) {
				
				log.log("solicitud.getIdSolicitud(): " + solicitud.getIdSolicitud());
				
		        // Numeric reply fields are truncated to int and turned into text, so 7.0 becomes
		        // "7". The amount and rate fields keep their decimal text, such as "1250.5".
		        String IDTRANSACCION = (  (int)(solicitud.getIdTransaccion()  +  0)   +"").toString();
		        String IDSOLICITUD = (   (int)(solicitud.getIdSolicitud()  +  0)   +"").toString();
		        String IDESTADO = (   (int)(solicitud.getIdEstado()  +  0)   +"").toString();
		        String AUTORIZACION = solicitud.getAutorizacion();
		        String IDFORMAPAGO = (   (int)(solicitud.getIdFormaPago()  +  0)   +"").toString();
		        String FECHACONCILIACION = solicitud.getFechaConciliacion();
		        String MONTOTOTAL = ("" + solicitud.getMontoTotal()).toString();
		        String IDTASA = (   (int)(solicitud.getIdTasa()  +  0)   +"").toString();
		        String VALORTASA = ("" + solicitud.getValorTasa()).toString();
		        String IDTRAMITE = (   (int)(solicitud.getIdTramite()  +  0)   +"").toString();
		        String IMPORTETASA1 = solicitud.getImporteTasa1();
		        String IMPORTETASA2 = solicitud.getImporteTasa2();
		        String IMPORTETASA3 = solicitud.getImporteTasa3();
		        String CANTIDADES = (   (int)(solicitud.getCantidades()  +  0)   +"").toString();
		        String FECHAVTO = solicitud.getFechaVto();
		        String CODDESGLOSE = solicitud.getCodDesglose();
		        String MONTODESGLOSE = solicitud.getMontoDesglose();
		        String DESRECHAZO = solicitud.getDesRechazo();
		        String VENTANILLA = (   (int)(solicitud.getVentanilla()  +  0)   +"").toString();
		        String CODERROR = solicitud.getCodError();
		        String DESERROR = solicitud.getDesError();
		        String MENSAJE = solicitud.getMensaje();
		        String REFERENCIA = solicitud.getReferencia();
		        
		        // setear parametros de salida		        
		      
		        if(!CANTIDADES.toUpperCase().equals("NULL")) 
		        	entTrx.getAttribute(Labels.ATT_TRX_WS_GWITC_OUT_CANTIDADES_NUM).setValue(Double.valueOf(CANTIDADES));
		        
		        // Each numeric field is written back as a Double only when its text is not "NULL",
		        // ignoring case.
		        if(!IDFORMAPAGO.toUpperCase().equals("NULL")) 
		        	entTrx.getAttribute(Labels.ATT_TRX_WS_GWITC_OUT_IDFORMAPAGO_NUM).setValue(Double.valueOf(IDFORMAPAGO));
		        
		        if(!IDSOLICITUD.toUpperCase().equals("NULL")) 
		        	entTrx.getAttribute(Labels.ATT_TRX_WS_GWITC_OUT_IDSOLICITUD_NUM).setValue(Double.valueOf(IDSOLICITUD));
		        
		        if(!IDTASA.toUpperCase().equals("NULL")) 
		        	entTrx.getAttribute(Labels.ATT_TRX_WS_GWITC_OUT_IDTASA_NUM).setValue(Double.valueOf(IDTASA));
		        
		        if(!IDTRAMITE.toUpperCase().equals("NULL")) 
		        	entTrx.getAttribute(Labels.ATT_TRX_WS_GWITC_OUT_IDTRAMITE_NUM).setValue(Double.valueOf(IDTRAMITE));
		        
		        if(!IDTRANSACCION.toUpperCase().equals("NULL")) 
		        	entTrx.getAttribute(Labels.ATT_TRX_WS_GWITC_OUT_IDTRANSACCION_NUM).setValue(Double.valueOf(IDTRANSACCION));
		        
		        if(!MONTOTOTAL.toUpperCase().equals("NULL")) 
		        	entTrx.getAttribute(Labels.ATT_TRX_WS_GWITC_OUT_MONTOTOTAL_NUM).setValue(Double.valueOf(MONTOTOTAL));
		        
		        if(!VALORTASA.toUpperCase().equals("NULL")) 
		        	entTrx.getAttribute(Labels.ATT_TRX_WS_GWITC_OUT_VALORTASA_NUM).setValue(Double.valueOf(VALORTASA));
		        
		        if(!VENTANILLA.toUpperCase().equals("NULL")) 
		        	entTrx.getAttribute(Labels.ATT_TRX_WS_GWITC_OUT_VENTANILLA_NUM).setValue(Double.valueOf(VENTANILLA));
		        
		        if(!IDESTADO.toUpperCase().equals("NULL")) 
		        	entTrx.getAttribute(Labels.ATT_TRX_WS_GWITC_OUT_IDESTADO_NUM).setValue(Double.valueOf(IDESTADO));
		        
		        // Text fields are written back exactly as received, including null values.
		        entTrx.getAttribute(Labels.ATT_TRX_WS_GWITC_OUT_AUTORIZACION_STR).setValue(AUTORIZACION);
		        entTrx.getAttribute(Labels.ATT_TRX_WS_GWITC_OUT_CODDESGLOSE_STR).setValue(CODDESGLOSE);
		        entTrx.getAttribute(Labels.ATT_TRX_WS_GWITC_OUT_CODERROR_STR).setValue(CODERROR);
		        entTrx.getAttribute(Labels.ATT_TRX_WS_GWITC_OUT_DESERROR_STR).setValue(DESERROR);
		        entTrx.getAttribute(Labels.ATT_TRX_WS_GWITC_OUT_DESRECHAZO_STR).setValue(DESRECHAZO);
		        entTrx.getAttribute(Labels.ATT_TRX_WS_GWITC_OUT_FECHACONCILIACION_STR).setValue(FECHACONCILIACION);
		        entTrx.getAttribute(Labels.ATT_TRX_WS_GWITC_OUT_FECHAVTO_STR).setValue(FECHAVTO);
		        entTrx.getAttribute(Labels.ATT_TRX_WS_GWITC_OUT_IMPORTETASA1_STR).setValue(IMPORTETASA1);
		        entTrx.getAttribute(Labels.ATT_TRX_WS_GWITC_OUT_IMPORTETASA2_STR).setValue(IMPORTETASA2);
		        entTrx.getAttribute(Labels.ATT_TRX_WS_GWITC_OUT_IMPORTETASA3_STR).setValue(IMPORTETASA3);
		        entTrx.getAttribute(Labels.ATT_TRX_WS_GWITC_OUT_MENSAJE_STR).setValue(MENSAJE);
		        entTrx.getAttribute(Labels.ATT_TRX_WS_GWITC_OUT_MONTODESGLOSE_STR).setValue(MONTODESGLOSE);
		        entTrx.getAttribute(Labels.ATT_TRX_WS_GWITC_OUT_REFERENCIA_STR).setValue(REFERENCIA);
		        
		      
		        if(!IDESTADO.toUpperCase().equals("NULL")) {
		
			        switch (Double.valueOf(IDESTADO).intValue()) {
		
			            case 1:  break;
			            case 2: break;
			            case 3:  break;
			            case 4: break;
			            default: break;       
			        }   
		        }
			}
		} catch (Exception e) {
			// Any failure during the call or the copy is printed and rethrown as
			// BusClassException. Attributes already set on entTrx before the failure stay set.
			e.printStackTrace();
			throw new BusClassException(e);
		}
		log.log("FIN -> PagosUtils.ejecutarWSGWITCObtenerDatosTransaccion()");
		
	}

	/**
	 * Calcula el costo total en pesos uruguayos segun la cotizacion de la moneda dada.
	 * @param aac 
	 * @param costoTotalTrm 
	 * @param idMoneda 
	 * @return
	 * @throws BusClassException 
	 */
	public Double calcularCostoEnPesosUruguayosParaDeterminadaMoneda(ApiaAbstractClass aac, Double costoTotalTrm, Double idMoneda) throws BusClassException {
		
		// obtener el atributo cotizacion moneda X pesos Uru de Codificacion de cotizacion de monedas
		int idEntCotizacion = getIdEntidadCotizacionPorMonedaElegida(aac, idMoneda);
		
		// The rate entity is loaded by the definition's prefix and postfix and the instance number
		// found above, which is 0 when no coding matched the currency.
		EntityDef entCotizacionDef = aac.getEntityDef(Labels.ENT_COD_COTIZACION_MONEDA);
		Entity entCotizacion = aac.getEntity(entCotizacionDef.getPrefix(), idEntCotizacion, entCotizacionDef.getPosfix());
		// The rate is read as a Double and multiplied by the cost, so a cost of 100.0 with a rate
		// of 40.5 returns 4050.0.
		Double valorCotizacion = (Double) entCotizacion.getAttribute(Labels.ATT_MNT_COTIZACION_MONEDA_PESOS_URU_VALOR_NUM).getValue();

		// calcular el costo total en pesos uruguayos
		Double costoTotalXCotizacion = costoTotalTrm * valorCotizacion;
		
		return costoTotalXCotizacion;
	}

	/**
	 * Recorre la codificacion de tipos de moneda
	 * para la moneda elegida, y encuentra el ID de esa misma.
	 * @param aac 
	 * @param idMoneda 
	 * @return
	 * @throws BusClassException 
	 */
	private int getIdEntidadCotizacionPorMonedaElegida(ApiaAbstractClass aac, Double idMoneda) throws BusClassException {
		int idEntCotizacion = 0;
		
		System.out.println();

        String sql = SQL.SQL_GET_BUS_ENT_INSTANCE_FOR_ATT_VALUE_1;
        Connection conn = null;
        PreparedStatement statement = null;
        ResultSet rs = null;
        
        try {    	
        	// Uses the caller's current connection instead of opening a new one.
        	conn = aac.getCurrentConnection();
            statement = conn.prepareStatement(sql);
            // The caller's environment id fills the first two parameters.
            statement.setInt(1, aac.getCurrentEnvironmentId());
            statement.setInt(2, aac.getCurrentEnvironmentId());
            statement.setString(3, Labels.ENT_COD_COTIZACION_MONEDA);
            // The currency id is truncated to int and bound as text, so 2.0 is sent as "2".
            statement.setString(4, (int)(idMoneda + 0) +"");
            
            rs = statement.executeQuery(); 

            
            // Takes the first matching instance's number; it stays 0 when there is no row or the
            // query fails.
            if (rs.next()) { 
            	idEntCotizacion = rs.getInt("bus_ent_inst_name_num");
            } 
            
        } catch (Exception e) {
            e.printStackTrace();       
        } finally {
            // Passes null for the connection so only the statement and the result set are closed,
            // leaving the caller's connection open.
            DBConnectionLocal.closeRecursos(statement, null,  null, rs);
        }
        return idEntCotizacion;
	}

}
