/*
 * Builds the ConfigurationVO for a PGE service call from parameter values stored in the database.
 * Settings shared by all services (SAML, STS, keystores, truststore) are read at value index 1.
 * Per-service settings are read at an index found by matching the endpoint URL and operation
 * against two lists of stored values. Each single lookup opens its own connection through
 * getApiaConnection, wraps it with DBConnectionLocal, runs one prepared query and releases
 * everything in closeResources. SQL and connection errors surface as RuntimeException.
 */
package st.ws_pge.conector;

import com.talvalor.dataAccess.DBManagerUtil;
import com.st.db.dataAccess.DBConnection;
import com.st.db.dataAccess.StatementFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import st.access.DBConnectionLocal;
import st.constants.Labels;
import st.constants.SQL;
import st.ws_pge.conector.agesic.proxy.ConfigurationVO;
import st.ws_pge.conector.agesic.proxy.IProxyActionsConfiguration;

/**
 * 
 * Obtiene la configuración para el servicios de PGE
 *
 */
public class Configuration implements IProxyActionsConfiguration{
	
	/**
	 * Obtiene la configuración asociada al proceso publicador
	 * 
	 */
	@Override
	public ConfigurationVO getConfiguration(String url, String operation) {
		// The url and operation arguments are used only to choose the per-service index; all other
		// values ignore them.
		ConfigurationVO config = new ConfigurationVO();
		
		try {
			// Index 1 holds the shared settings, so these reads do not depend on which service is
			// called.
			config.setSaml1Property(getParameterValue(Labels.ATT_TRM_PRMT_PGE_SAML1_PROPERTY, 1));
			
			config.setStsURL(getParameterValue(Labels.ATT_TRM_PRMT_PGE_STS_URL_SSL, 1));
			config.setStsIssuer(getParameterValue(Labels.ATT_TRM_PRMT_PGE_ISSUER, 1));
			config.setStsPolicyName(getParameterValue(Labels.ATT_TRM_PRMT_PGE_POLICYNAME, 1));
			config.setStsSecurityActor(getParameterValue(Labels.ATT_TRM_PRMT_PGE_SECURITY_ACTOR, 1));
			
			config.setStsKeyStoreFilePath(getParameterValue(Labels.ATT_TRM_PRMT_PGE_KEYSTOREFILE, 1));
			config.setStsKeyStorePass(getParameterValue(Labels.ATT_TRM_PRMT_PGE_KEYSTOREPWD, 1));
			config.setStsKeyStoreCertAlias(getParameterValue(Labels.ATT_TRM_PRMT_PGE_KEYSTOREALIAS, 1));

			config.setSslClientKeyStoreFilePath(getParameterValue(Labels.ATT_TRM_PRMT_PGE_ORGKEYSTOREFILE, 1));
			config.setSslClientKeyStorePass(getParameterValue(Labels.ATT_TRM_PRMT_PGE_ORGKEYSTOREPWD, 1));
			config.setSslClientKeyStoreCertAlias(getParameterValue(Labels.ATT_TRM_PRMT_PGE_ORGKEYSTOREALIAS, 1));
			
			config.setSslTrustStoreFilePath(getParameterValue(Labels.ATT_TRM_PRMT_PGE_TRUSTSTOREFILE, 1));
			config.setSslTrustStorePass(getParameterValue(Labels.ATT_TRM_PRMT_PGE_TRUSTSTOREPWD, 1));

			// Must run before the per-service reads below; when nothing matches it returns 0,
			// which is passed on to those reads unchanged.
			int index = getServiceIndex(url, operation);
			
			config.setStsUserName(getParameterValue(Labels.ATT_TRM_PRMT_PGE_USERNAME, index));
			config.setStsRole(getParameterValue(Labels.ATT_TRM_PRMT_PGE_ROLE, index));
			
			config.setURL(getParameterValue(Labels.ATT_TRM_PRMT_PGE_SERVICES_URL, index));
			config.setWsaAction(getParameterValue(Labels.ATT_TRM_PRMT_PGE_SERVICES_ACTION, index));
			config.setWsaTo(getParameterValue(Labels.ATT_TRM_PRMT_PGE_SERVICES_TO, index));
			config.setStsService(getParameterValue(Labels.ATT_TRM_PRMT_PGE_SERVICES, index));
		}
		catch (Exception e) {
			// Every failure, including RuntimeExceptions thrown by the helpers, is printed and
			// rewrapped with the cause attached.
			e.printStackTrace();
			throw new RuntimeException("Error obteniendo par\u00e1metros: "+e.getMessage(), e);
		}
		
		
		return config;
		
	}
	
	/**
	 * 
	 * Consulta al indice correspondiente del servicio
	 * 
	 * @param endPointAddress, direccion del servicio
	 * @param method, operacion del servicio
	 * @return indice (0 si no se encuentra)
	 */
	private static int getServiceIndex(String endPointAddress, String method) {
		int index = 0;
		
		// The two lists are read as parallel: position i of urls pairs with position i of
		// operations, so operations needs at least as many entries as urls or get throws
		// IndexOutOfBoundsException.
		ArrayList<String> urls = getParameterValues(Labels.ATT_TRM_PRMT_PGE_SERVICES_URL_ENDING);
		ArrayList<String> operations = getParameterValues(Labels.ATT_TRM_PRMT_PGE_SERVICES_OPERATION);
		
		int n = urls.size();
		for (int i = 0; i < n; i++) {
			String url = urls.get(i);
			String op = operations.get(i);
			if (endPointAddress != null
					&& endPointAddress.regionMatches(true, endPointAddress.length() - url.length(), url, 0, url.length())
					&& op.equalsIgnoreCase(method)) {
				// Converts the 0-based list position to the 1-based value index; the first match
				// wins.
				index = i + 1;
				break;
			}
		}	
		return index;
	}
	
	/**
	 * 
	 * Consulta los valores asociados al parametro recibido
	 * 
	 * @param parName, nombre del parametro
	 * @return lista de valores
	 */
	private static ArrayList<String> getParameterValues(String parName) {
		ArrayList<String> values = new ArrayList<String>();
		DBConnection dbConn = null;
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		
		try {
			dbConn = getApiaConnection();
			conn = new DBConnectionLocal().getDBConnectionLocal(dbConn);
			ps = StatementFactory.getStatement(conn, SQL.SQL_GET_PARAMETROS_PGE, true);
			// Binds the fixed first argument 1, the parameter name and the PGE parameter entity
			// name.
			ps.setInt(1, 1);
			ps.setString(2, parName);
			ps.setString(3, Labels.ENT_TRM_PRMT_PGE);
			rs = ps.executeQuery();
			while (rs.next()) {
				// Every row is collected; an empty result gives an empty list, and getServiceIndex
				// then returns 0.
				values.add(rs.getString("ent_inst_att_str_value"));
			}
		}
		catch (SQLException e) {
			throw new RuntimeException("Error SQL: "+e.getMessage(), e);
		}
		finally {
			closeResources(dbConn, conn, ps, rs);
		}
		
		return values;
	}
	
	/**
	 * 
	 * Consulta el valor asociado al parametro recibido
	 * 
	 * @param parName, nombre del parametro
	 * @param index, indice del valor
	 * @return valor
	 */
	private static String getParameterValue(String parName, int index) {
		// Returned as-is when the query yields no row; otherwise only the first row's value is
		// used.
		String value = "";
		DBConnection dbConn = null;
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		
		try {
			dbConn = getApiaConnection();
			conn = new DBConnectionLocal().getDBConnectionLocal(dbConn);
			ps = StatementFactory.getStatement(conn, SQL.SQL_GET_PARAMETRO_PGE, true);
			ps.setInt(1, 1);
			ps.setString(2, parName);
			ps.setString(3, Labels.ENT_TRM_PRMT_PGE);
			// Selects which stored value of a multi-valued parameter to read.
			ps.setInt(4, index);
			rs = ps.executeQuery();
			if (rs.next()) {
				value = rs.getString("ent_inst_att_str_value");
			}
		}
		catch (SQLException e) {
			throw new RuntimeException("Error SQL: "+e.getMessage(), e);
		}
		finally {
			// Runs on success and on failure, so each lookup releases its connection before
			// returning or throwing.
			closeResources(dbConn, conn, ps, rs);
		}
		
		return value;
	}
	
	/**
	 * Retorna una conexi&oacute;n usando las propiedades APIA
	 * 
	 * @return la conexi&oacute;n
	 * @throws RuntimeException si ocurre un error
	 */
	private static DBConnection getApiaConnection() {
		DBConnection dbConn = null;
		try {
			// Any exception from DBManagerUtil is turned into an unchecked exception carrying only
			// a fixed message.
			dbConn = DBManagerUtil.getApiaConnection();
		}
		catch (Exception e) {
			throw new RuntimeException("Error obteniendo conexi\u00f3n");
		}
		return dbConn;
	}
	
	private static void closeResources(DBConnection dbConn, Connection conn, PreparedStatement ps, ResultSet rs) {
		// Closes in reverse order of opening and skips nulls, so it works wherever acquisition
		// stopped.
		try {
			if (rs != null)
				rs.close();
			if (ps != null)
				ps.close();
			if (conn != null)
				conn.close();
			if (dbConn != null)
				dbConn.close();
		} 
		catch (Exception e) {
			throw new RuntimeException("Error cerrando recursos");
		}
	}
}
