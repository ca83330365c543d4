/*
 * Marks as in-person every portal user entity of type USU that matches the login held in the
 * attribute named by parameter nomAtt. The query SQL_GET_USUARIO_PORTAL is bound with the
 * environment id, the entity type and the login. Each returned instance number is loaded with
 * getEntity and has ENT_USU_ES_PRESENCIAL_STR set to SI. The change is persisted only when the
 * code is not run from the monitor.
 */
package st.managers.usuario;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Entity;
import com.st.db.dataAccess.StatementFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import st.constants.SQL;

public class SetearUsuarioPresencial extends ApiaAbstractClass {
	private static final String NO = "1";
	private static final String SI = "2";
	
	@Override 
	protected void executeClass() throws BusClassException {
		String usuario = this.getCurrentEntity().getAttribute(this.getParameter("nomAtt").getValueAsString()).getValueAsString();
		
		Connection conn = this.getCurrentConnection();
		PreparedStatement pst = null;
		ResultSet rst = null;
		
		String sql = SQL.SQL_GET_USUARIO_PORTAL;
		
		try {
			pst = StatementFactory.getStatement(conn,sql,true);
			pst.setInt(1, this.getCurrentEnvironmentId());
			pst.setString(2, "USU");
			pst.setString(3, usuario);
			rst = pst.executeQuery();
			while(rst.next()){
				int numInst = rst.getInt("bus_ent_inst_name_num");
				Entity usuPortal = this.getEntity("USU", numInst, null);
				
				usuPortal.getAttribute("ENT_USU_ES_PRESENCIAL_STR").setValue(SI);
				
				if (!this.isFromMonitor())
					usuPortal.persist();
			}		
		} catch(Exception ex) {
			// Any failure, SQL errors included, is rethrown wrapped in a BusClassException, and
			// the statement and result set are still closed in finally.
			throw new BusClassException(ex);
		} finally {
			try {
				if(pst != null) pst.close();
				if(rst != null) rst.close(); 
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}
}
