package st.dialogBox.msg;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.def.EntityDef;
import com.talvalor.dataAccess.DBManagerUtil;
import com.st.db.dataAccess.DBConnection;
import com.st.db.dataAccess.StatementFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.regex.Matcher;

import st.access.DBConnectionLocal;
import st.constants.Labels;
import st.constants.SQL;
import st.constants.Values;

/**
 * Helper para obtener Mensajes.
 */
public class Helper {

	/**
	 * Obtiene el mensaje indicado de la entidad de mensajes.
	 * @param aac Clase negocio
	 * @param msgId Id del mensaje
	 * @return
	 * @throws BusClassException
	 */
	public static Message getMessage(ApiaAbstractClass aac, int msgId) throws BusClassException {

		Message msg = null;
		EntityDef entMsgDef = aac.getEntityDef(Labels.ENT_MENSAJE);
		Entity entMsg = aac.getEntity(entMsgDef.getName(), entMsgDef.getPrefix(), msgId, entMsgDef.getPosfix());
		
		// The stored type is 1-based and the Message type is 0-based, so a stored value of 1
		// becomes type 0; a stored 0 or a missing value gives a negative type and the Message
		// constructor throws.
		int type = ((Double) entMsg.getAttribute(Labels.ATT_TRM_MENSAJE_TIPO_NUM).getValue()).intValue() - 1;
		String title = entMsg.getAttribute(Labels.ATT_TRM_MENSAJE_TITULO_STR).getValueAsString();
		// The text is read with getValuesAsString, unlike the other fields, which use
		// getValueAsString.
		String text = entMsg.getAttribute(Labels.ATT_TRM_MENSAJE_TEXTO_STR).getValuesAsString();
		String linkURL = entMsg.getAttribute(Labels.ATT_TRM_MENSAJE_LINK_URL_STR).getValueAsString();
		String linkTitle = entMsg.getAttribute(Labels.ATT_TRM_MENSAJE_LINK_TITULO_STR).getValueAsString();
		msg =  new Message(type, title, text, linkURL, linkTitle);

		return msg;
	}

	/**
	 * Obtiene el mensaje indicado de la entidad de mensajes consultando la base de datos.
	 * @param envId
	 * @param msgId
	 * @return
	 * @throws BusClassException
	 */
	public static Message getMessage(int envId, int msgId) throws BusClassException {

		// Each field is read by its own query on a fresh connection, so building one message opens
		// six connections in sequence.
		Message msg = null;
		
		// Obtiene el BUS_ENT_INST_ID del mensaje	
		int busEntInstId = getMessageBusEntInstId(envId, msgId);
		
		// When the lookup finds no row, busEntInstId stays 0 and the field queries below run
		// against instance 0.
		int type = getMessageType(envId, busEntInstId);
		String title = getMessageTitle(envId, busEntInstId);
		String text = getMessageText(envId, busEntInstId);
		String linkURL = getMessageLinkURL(envId, busEntInstId);
		String linkTitle = getMessageLinkTitle(envId, busEntInstId);
		msg =  new Message(type, title, text, linkURL, linkTitle);

		return msg;
	}
	
	/**
	 * Reemplaza los tags de un texto por los valores indicados.
	 * El valor en la posición i (empezando en 1) reemplaza al tag generado con Values.MSG_FORMAT_REPLACEMENT_TAG para i.
	 * Los valores vacíos no se reemplazan.
	 * @param text Texto al que se quieren reemplazar los tags
	 * @param strValues Valores a reemplazar separados por punto y coma [ ; ]
	 * @return
	 */
	public static String replaceTags(String text, String strValues) {
		
		String res = text;
		
		// String.split drops trailing empty strings, so "a;;" yields one value; an empty value in
		// the middle keeps its position, so later values still map to tag i + 1.
		String[] values = strValues.split(Values.MSG_SEPARATOR_SEMICOLON);
		for (int i = 0; i < values.length; i++) {
			if (values[i] != null && values[i].length() > 0) {
				// Valor a reemplazar
				String value = values[i];
				// Tag a utilizar
				String tag = String.format(Values.MSG_FORMAT_REPLACEMENT_TAG, i + 1);
				// Reemplaza cada tag con el valor
				res = res.replaceAll(tag, Matcher.quoteReplacement(value));
			}
		}
		return res;
	}
	
	private static int getMessageBusEntInstId(int envId, int msgId) throws BusClassException {
		
		// Stays 0 when no row matches the environment, entity and message id.
		int busEntInstId = 0;
		DBConnection dbConn = null;
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;

		try {
			// Obtiene las conexiones y prepara el Statement 
			dbConn = getApiaConnection();
			conn = new DBConnectionLocal().getDBConnectionLocal(dbConn);
			ps = StatementFactory.getStatement(conn, SQL.SQL_GET_BUS_ENT_INST_ID, true);
			// Setea los parametros y ejecuta el Statement
			ps.setInt(1, envId);
			ps.setString(2, Labels.ENT_MENSAJE);
			ps.setInt(3, msgId);
			rs = ps.executeQuery();
			
			// Only the first row is used; any further matches are ignored.
			if (rs.next()) {
				busEntInstId = rs.getInt(1);
			}
	
		} catch (SQLException e) {
			throw new BusClassException("Error SQL: " + e.getMessage(), e);
		} finally {
			// Cierra los recursos
			closeResources(dbConn, conn, ps, rs);
		}
		
		return busEntInstId;
	}

	private static int getMessageType(int envId, int busEntInstId) throws BusClassException {
		
		int type = 0;

		DBConnection dbConn = null;
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		
		try {
			// Obtiene las conexiones y prepara el Statement 
			dbConn = getApiaConnection();
			conn = new DBConnectionLocal().getDBConnectionLocal(dbConn);
			ps = StatementFactory.getStatement(conn, SQL.SQL_GET_NUM_ATT_VALUE, true);
			// Setea los parametros y ejecuta el Statement
			ps.setInt(1, envId);
			ps.setString(2, Labels.ATT_TRM_MENSAJE_TIPO_NUM);
			ps.setInt(3, busEntInstId);
			rs = ps.executeQuery();
		
			if (rs.next()) {
				// El tipo almacenado empieza en 1, el del mensaje en 0
				type = rs.getInt(1) - 1;
			}
		
		} catch (SQLException e) {
			throw new BusClassException("Error SQL: " + e.getMessage(), e);
		} finally {
			// Cierra los recursos
			closeResources(dbConn, conn, ps, rs);
		}
			
		return type;
	}
	
	private static String getMessageTitle(int envId, int busEntInstId) throws BusClassException {
		
		String title = "";
		
		DBConnection dbConn = null;
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;

		try {
			// Obtiene las conexiones y prepara el Statement 
			dbConn = getApiaConnection();
			conn = new DBConnectionLocal().getDBConnectionLocal(dbConn);
			ps = StatementFactory.getStatement(conn, SQL.SQL_GET_STR_ATT_VALUE, true);
			// Setea los parametros y ejecuta el Statement
			ps.setInt(1, envId);
			ps.setString(2, Labels.ATT_TRM_MENSAJE_TITULO_STR);
			ps.setInt(3, busEntInstId);
			rs = ps.executeQuery();
		
			// Every matching row is concatenated in result order, so a value stored across several
			// rows is rebuilt whole; with no rows the result is "".
			while (rs.next()) {
				title += rs.getString(1);
			}
		
			return title;
		
		} catch (SQLException e) {
			throw new BusClassException("Error SQL: " + e.getMessage(), e);
		} finally {
			// Cierra los recursos
			closeResources(dbConn, conn, ps, rs);
		}
	}
	
	private static String getMessageText(int envId, int busEntInstId) throws BusClassException {
		
		String text = "";
		
		DBConnection dbConn = null;
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;

		try {
			// Obtiene las conexiones y prepara el Statement 
			dbConn = getApiaConnection();
			conn = new DBConnectionLocal().getDBConnectionLocal(dbConn);
			ps = StatementFactory.getStatement(conn, SQL.SQL_GET_STR_ATT_VALUE, true);
			// Setea los parametros y ejecuta el Statement
			ps.setInt(1, envId);
			ps.setString(2, Labels.ATT_TRM_MENSAJE_TEXTO_STR);
			ps.setInt(3, busEntInstId);
			rs = ps.executeQuery();
		
			while (rs.next()) {
				text += rs.getString(1);
			}
		
			return text;
		
		} catch (SQLException e) {
			throw new BusClassException("Error SQL: " + e.getMessage(), e);
		} finally {
			// Cierra los recursos
			closeResources(dbConn, conn, ps, rs);
		}
	}
	
	private static String getMessageLinkURL(int envId, int busEntInstId) throws BusClassException {
		
		String linkURL = "";
		
		DBConnection dbConn = null;
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;

		try {
			// Obtiene las conexiones y prepara el Statement 
			dbConn = getApiaConnection();
			conn = new DBConnectionLocal().getDBConnectionLocal(dbConn);
			ps = StatementFactory.getStatement(conn, SQL.SQL_GET_STR_ATT_VALUE, true);
			// Setea los parametros y ejecuta el Statement
			ps.setInt(1, envId);
			ps.setString(2, Labels.ATT_TRM_MENSAJE_LINK_URL_STR);
			ps.setInt(3, busEntInstId);
			rs = ps.executeQuery();
		
			while (rs.next()) {
				linkURL += rs.getString(1);
			}
		
			return linkURL;
		
		} catch (SQLException e) {
			throw new BusClassException("Error SQL: " + e.getMessage(), e);
		} finally {
			// Cierra los recursos
			closeResources(dbConn, conn, ps, rs);
		}
	}
	
	private static String getMessageLinkTitle(int envId, int busEntInstId) throws BusClassException {
		
		String linkTitle = "";
		
		DBConnection dbConn = null;
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;

		try {
			// Obtiene las conexiones y prepara el Statement 
			dbConn = getApiaConnection();
			conn = new DBConnectionLocal().getDBConnectionLocal(dbConn);
			ps = StatementFactory.getStatement(conn, SQL.SQL_GET_STR_ATT_VALUE, true);
			// Setea los parametros y ejecuta el Statement
			ps.setInt(1, envId);
			ps.setString(2, Labels.ATT_TRM_MENSAJE_LINK_TITULO_STR);
			ps.setInt(3, busEntInstId);
			rs = ps.executeQuery();
		
			while (rs.next()) {
				linkTitle += rs.getString(1);
			}
			
			return linkTitle;
		
		} catch (SQLException e) {
			throw new BusClassException("Error SQL: " + e.getMessage(), e);
		} finally {
			// Cierra los recursos
			closeResources(dbConn, conn, ps, rs);
		}
	}

	private static DBConnection getApiaConnection() throws BusClassException {
		
		DBConnection dbConn = null;
		
		try {
			// Obtiene la conexion a la base de datos
			dbConn =  DBManagerUtil.getApiaConnection();
		} catch (Exception e) { 
			// The cause is dropped; only this generic message reaches the caller.
			throw new BusClassException("Error obteniendo conexión"); 
		} 
		
		return dbConn;
	}
	
	/**
	 * Closes in reverse order of acquisition: result set, statement, local connection, then the
	 * wrapper. An exception on any close skips the closes after it.
	 */
	private static void closeResources(DBConnection dbConn, Connection conn, PreparedStatement ps, ResultSet rs) throws BusClassException {
		
		try {
			// Libera los recursos
			if (rs != null) {
	        	rs.close();
			}
			if (ps != null) {
				ps.close();
			}
			if (conn != null) {
				conn.close();
			}
			if (dbConn != null) {
				dbConn.close();
			}
		} catch (Exception e) {
			// Thrown from finally, this replaces any exception already propagating from the try
			// block.
			throw new BusClassException("Error cerrando recursos");
		}
	}
}
