package st.url;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.dataAccess.DBManagerUtil;
import com.st.db.dataAccess.DBConnection;
import com.st.db.dataAccess.StatementFactory;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;

import org.apache.commons.net.util.Base64;

import st.access.DBConnectionLocal;
import st.constants.Labels;
import st.constants.SQL;
import st.constants.Values;

public class TramiteHelper {
	/**
	 * One charset is used for both the URL and the Base64 steps, so encode and decode stay
	 * symmetric.
	 */
	private static final Charset UTF_8 = StandardCharsets.UTF_8;
	
	/**
	 * Codifica un dato para su uso en URLs
	 * @param param String con el dato a encodear
	 * @return String con el dato encodeado
	 * @throws BusClassException en caso de un error
	 */
	public static String encode(String param) throws BusClassException{
		String encoded = null;
		try{
			if(param != null && param.length() > 0){
				// URL-encoding happens first and Base64 second, so decode must undo them in the
				// reverse order.
				encoded = URLEncoder.encode(param, UTF_8.name());
				// The URL-safe Base64 variant leaves out '+', '/' and padding, so the result can
				// sit in a query string without further escaping.
				encoded = Base64.encodeBase64URLSafeString(encoded.getBytes(UTF_8));
			}
			return encoded;
		}catch(Exception ex){
			throw new BusClassException("Error encodeando: " + ex.getMessage(), ex);
		}
	}
	
	/**
	 * Decodea un dato
	 * @param param String con el dato a decodear
	 * @return String con el dato decodeado
	 * @throws BusClassException en caso de un error
	 */
	public static String decode(String param) throws BusClassException{
		String decoded = null;
		try{
			if(param != null && param.length() > 0){
				// The steps run in the reverse order of encode: Base64 first, then URL-decoding.
				// Swapping them would corrupt values containing '%' or '+'.
				decoded = new String(Base64.decodeBase64(param), UTF_8);
				decoded = URLDecoder.decode(decoded, UTF_8.name());
			}
			return decoded;
		}catch(Exception ex){
			throw new BusClassException("Error decodeando: " + ex.getMessage(), ex);
		}
	}
	/**
	 * Genera la URL de acceso externo con los parametros encodeados
	 * @param destination String con el destino
	 * @param redirection String con la redireccion
	 * @param title String con el titulo
	 * @return String con la URL generada
	 * @throws BusClassException en caso de un error 
	 */
	public static String generateURL(String destination, String redirection, String title) throws BusClassException{
		String generatedURL = null;
		try{
			generatedURL = Values.EXT_ACC_JSP + "?";
			String encodedDest = TramiteHelper.encode(destination);
			if(encodedDest != null){
				// This adds '&' only when the URL does not already end in '?' or '&'. The first
				// parameter present follows '?' directly.
				if(!generatedURL.substring(generatedURL.length() - 1).equals("?") && 
						!generatedURL.substring(generatedURL.length() - 1).equals("&")){
					generatedURL += "&";
				}
				generatedURL += Labels.PAR_EXT_ACC_DESTINATION + "=" + encodedDest;
			}
			String encodedRed = TramiteHelper.encode(redirection);
			if(encodedRed != null){
				if(!generatedURL.substring(generatedURL.length() - 1).equals("?") && 
						!generatedURL.substring(generatedURL.length() - 1).equals("&")){
					generatedURL += "&";
				}
				generatedURL += Labels.PAR_EXT_ACC_REDIRECTION + "=" + encodedRed;
			}
			String encodedTit = TramiteHelper.encode(title);
			if(encodedTit != null){
				if(!generatedURL.substring(generatedURL.length() - 1).equals("?") && 
						!generatedURL.substring(generatedURL.length() - 1).equals("&")){
					generatedURL += "&";
				}
				generatedURL += Labels.PAR_EXT_ACC_TITLE + "=" + encodedTit;
			}
			return generatedURL;
		}catch(Exception ex){
			throw new BusClassException(ex);
		}
	}
	
	
	/**
	 * Obtiene el id de instancia de la definición de trámite del código único.
	 * @param codTram codigo del trámite
	 * @param envId ID del environment
	 * @return int con el id de instancia de la definición del trámite 
	 */
	public static int getDefTramiteBusEntInstIdByCodigoUnico(int codTram, int envId){
		int defTramiteBusEntInstId = 0;
		DBConnection dbConn 		= null;
		Connection conn 			= null;
		PreparedStatement pstmt 	= null;
		ResultSet rs 				= null;
		try{
		    dbConn = getApiaConnection();
			conn = new DBConnectionLocal().getDBConnectionLocal(dbConn);		
			pstmt = StatementFactory.getStatement(conn, SQL.SQL_GET_ENT_INST_BY_COD_TRM, true);
			pstmt.setInt(1, envId);
			// The query binds, in order, the environment, the unique-code attribute name, the
			// entity name and the code as text.
			pstmt.setString(2,Labels.ATT_DEF_TRM_COD_UNICO_STR);
			pstmt.setString(3, Labels.ENT_DEF_TRAMITE);
			pstmt.setString(4, String.valueOf(codTram));			
			rs = pstmt.executeQuery();
			if (rs.next()){
				defTramiteBusEntInstId = rs.getInt("bus_ent_inst_id_auto");
			}
		}catch(Exception ex){
			throw new RuntimeException(ex.getMessage(), ex);
		}finally{
			closeResources(dbConn, conn, pstmt, rs);
		}
		return defTramiteBusEntInstId;
	}
	
	
	/**
	 * Obtiene el numero de definición de trámite del código único.
	 * @param codTram codigo del trámite
	 * @param envId ID del environment
	 * @return int con el número del trámite 
	 */
	public static int getDefTramiteNumByCodigoUnico(int codTram, int envId){
		int defTramiteBusEntInstId = 0;
		DBConnection dbConn 		= null;
		Connection conn 			= null;
		PreparedStatement pstmt 	= null;
		ResultSet rs 				= null;
		try{
		    dbConn = getApiaConnection();
			conn = new DBConnectionLocal().getDBConnectionLocal(dbConn);		
			pstmt = StatementFactory.getStatement(conn, SQL.SQL_GET_ENT_INST_BY_COD_TRM, true);
			pstmt.setInt(1, envId);
			pstmt.setString(2,Labels.ATT_DEF_TRM_COD_UNICO_STR);
			pstmt.setString(3, Labels.ENT_DEF_TRAMITE);
			pstmt.setString(4, String.valueOf(codTram));			
			rs = pstmt.executeQuery();
			if (rs.next()){
				defTramiteBusEntInstId = rs.getInt("bus_ent_inst_name_num");
			}
		}catch(Exception ex){
			throw new RuntimeException(ex.getMessage(), ex);
		}finally{
			closeResources(dbConn, conn, pstmt, rs);
		}
		return defTramiteBusEntInstId;
	}
	

	
	/**
	 * Obtiene la url de retorno.
	 * @param envId ID del environment
	 * @return String con la url de retorno 
	 */
    public String getUrlRetorno(int envId){
		
        String urlRetorno = "";
        
		DBConnection dbConn 		= null;
		Connection conn 			= null;
		PreparedStatement pstmt 	= null;
		ResultSet rs 				= null;
		
		try{
			String sqlRetorno = SQL.SQL_GET_URL_RETORNO;
			dbConn = getApiaConnection();
			conn = new DBConnectionLocal().getDBConnectionLocal(dbConn);		
			pstmt = StatementFactory.getStatement(conn, sqlRetorno, true);
			pstmt.setInt(1, envId);
			rs = pstmt.executeQuery();
			if (rs.next()){
				urlRetorno = rs.getString("par_val_str");
			}
			
		}catch(Exception ex){
			ex.printStackTrace();
			return urlRetorno;
		}finally{
			closeResources(dbConn, conn, pstmt, rs);
		}
		return urlRetorno;
    }
    
	/**
	 * Obtiene el valor de un parametro personalizado por su nombre
	 * @param parCod nombre del parametro a buscar
	 * @return String con el valor del parametro 
	 */
	public String getCustomParametersTrm(String parCod){
		 
        String parValRet = "";
        
		DBConnection dbConn 		=  null;
		Connection conn 			= null;
		PreparedStatement pstmt 	= null;
		ResultSet rs 				= null;
		
		try{
			String customParVal = SQL.SQL_GET_COSTUM_PARAMETER_VALUE_BY_NAME;
			dbConn = getApiaConnection();			
			conn = new DBConnectionLocal().getDBConnectionLocal(dbConn);		
			pstmt = StatementFactory.getStatement(conn, customParVal, true);
			
			pstmt.setString(1, parCod);
			rs = pstmt.executeQuery();
			if (rs.next()){
				parValRet = rs.getString("par_val_str");
			}
			
		}catch(Exception ex){
			ex.printStackTrace();
			return parValRet;
		}finally{
			closeResources(dbConn, conn, pstmt, rs);
		}
		return parValRet;
		
    }
	
	
	/**
	 * The cause is not attached to the exception, so the original failure reason is lost.
	 */
	private static DBConnection getApiaConnection(){
		DBConnection dbConn 		= null;
		try{
		    dbConn = DBManagerUtil.getApiaConnection();
		    return dbConn;
		}catch(Exception e){
			throw new RuntimeException("Error obteniendo conexi\u00f3n");
		}		
	}
    
    /**
     * Resources close in the reverse order they were opened. The first close that throws stops the
     * rest and is rethrown without its cause.
     */
    public static void closeResources(DBConnection dbConn, Connection conn, PreparedStatement pstmt, ResultSet rs){
		try{
			if (rs != null){ rs.close(); }
			if (pstmt != null){ pstmt.close(); }
			if(conn != null) { conn.close(); }
			if(dbConn != null) { dbConn.close(); }
		}catch (Exception e){
			throw new RuntimeException("Error cerrando recursos");
		}
	}
    
    
    /**
     * Muestra un mensaje de error.
     * @param aac - ApiaAbstractClass en el cual se incorpora el mensaje de error.
     * @param frm - String con el formulario donde se comete el error
     * @param att - String con el atributo donde se comete el error
     * @param msg - String con el mensaje de error a mostrar.
     */    
	public void showMsgError(ApiaAbstractClass aac, String frm, String att, String msg){
		
		Date d 				= new Date();				
		SimpleDateFormat format = new SimpleDateFormat("dd-M-yyyy hh:mm:ss");
		String dToStr 		= format.format(d);
		
		Hashtable<String,String> htError 	= new Hashtable<String,String>();
		htError.put("FRM", frm);
		htError.put("ATT", att);
		htError.put("MSG", msg);
		htError.put("DTE", dToStr);
		aac.setUserVariable("MSG_ERROR", htError);
	}
	
	
    /**
     * Muestra un mensaje en pagina.
     * @param aac - ApiaAbstractClass en el cual se incorpora el mensaje.
     * @param tipo - String con el tipo de mensaje (info, error, correcto).
     * @param titulo    - String con el titulo del mensaje
     * @param msg - String con el mensaje a mostrar.
     */    
	public void showPaginaMsg(ApiaAbstractClass aac, String tipo, String titulo, String msg){
		Hashtable<String,String> htPaginaMsg 	= new Hashtable<String,String>();
		htPaginaMsg.put("TIPO", tipo);
		htPaginaMsg.put("TITULO", titulo);
		htPaginaMsg.put("MSG", msg);
		aac.setUserVariable("MSG_PAGINA", htPaginaMsg);
	}
	
	
	/**
	 * función para determina si la tarea es disponible para el idTask
	 * @param envId ID del environment actual de la instancia web
	 * @param idTask ID número de tarea que interactua con el usuario 
	 * @return true si tarea disponible
	 */
	public boolean isTareaDisponible (int envId, int idTask){
        
		boolean tareaDisponible = false;
		
		DBConnection dbConn 		= null;
		Connection conn 			= null;
		PreparedStatement pstmt 	= null;
		ResultSet rs 				= null;
		
		try{
			String sqlTareaDisponible = SQL.SQL_GET_TASK_BY_PRO_INST_NAME;
			dbConn = getApiaConnection();			
			conn = new DBConnectionLocal().getDBConnectionLocal(dbConn);		
			pstmt = StatementFactory.getStatement(conn, sqlTareaDisponible, true);
			pstmt.setInt(1, envId);
			pstmt.setInt(2, idTask);
			rs = pstmt.executeQuery();
			if (rs.next()){
				tareaDisponible = true;
			}
			
		}catch(Exception ex){
			throw new RuntimeException(ex.getMessage(), ex);
		}finally{
			closeResources(dbConn, conn, pstmt, rs);
		}
		return tareaDisponible;
	}
	
	
	/**
	 * función para determina si la tarea es disponible para el idTask pero limitado a tareas del usuario 
	 * @param envId ID del environment actual de la instancia web
	 * @param idTask ID número de tarea que interactua con el usuario 
	 * @param usr usuario de la tarea
	 * @return true si tarea disponible
	 */	
	public boolean isTareaDisponibleUsr(int envId, int idTask, String usr){
		
		boolean tareaDisponible = false;
		
		DBConnection dbConn 		= null;
		Connection conn 			= null;
		PreparedStatement pstmt 	= null;
		ResultSet rs 				= null;
		
		try{
			String sqlTareaDisponible = SQL.SQL_GET_TASK_BY_PRO_INST_NAME_LOGIN;
			dbConn = getApiaConnection();			
			conn = new DBConnectionLocal().getDBConnectionLocal(dbConn);		
			pstmt = StatementFactory.getStatement(conn, sqlTareaDisponible, true);
			pstmt.setInt(1, envId);
			pstmt.setInt(2, idTask);
			pstmt.setString(3, usr);
			
			rs = pstmt.executeQuery();
			if (rs.next()){
				tareaDisponible = true;
			}
			
		}catch(Exception ex){
			throw new RuntimeException(ex.getMessage(), ex);
		}finally{
			closeResources(dbConn, conn, pstmt, rs);
		}
		return tareaDisponible;
	}
	
	
    
    
    
    
    
}
