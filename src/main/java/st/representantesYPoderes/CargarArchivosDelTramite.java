/*
 * Rebuilds TRM_ARCHIVOS_DEL_TRAMITE_STR as a text list of the files that SQL_GET_ARCHIVOS_TRAMITE
 * returns for the current instance number. The attribute is cleared first, so an empty instance
 * number leaves it empty. A query with no rows stores an empty string.
 */
package st.representantesYPoderes;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Entity;
import com.st.db.dataAccess.StatementFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import st.constants.SQL;

public class CargarArchivosDelTramite extends ApiaAbstractClass {
	
	protected void executeClass() throws BusClassException {
		Entity entAct = this.getCurrentEntity();

		String nroInstancia = entAct.getAttribute("TRM_NRO_INSTANCIA_STR").getValueAsString();
		entAct.getAttribute("TRM_ARCHIVOS_DEL_TRAMITE_STR").clear();		
		Connection conn = this.getCurrentConnection();
		PreparedStatement pst = null;
		ResultSet rst = null;
		
		StringBuffer sbSalida = new StringBuffer("");
		
		if (!nroInstancia.isEmpty()){
			String sql = SQL.SQL_GET_ARCHIVOS_TRAMITE;
			try {
				pst = StatementFactory.getStatement(conn, sql, true);
				pst.setString(1, nroInstancia);
				rst = pst.executeQuery();
				while (rst.next()) {
					// Each row appends "att_label: doc_name, ", so two rows give "A: x, B: y, "
					// with the trailing separator kept.
					sbSalida	.append(rst.getString("att_label"))
								.append(": ").append(rst.getString("doc_name")).append(", ");
				}						
			} catch (Exception ex) {
				// errors are ignored; whatever was collected is stored
			} finally {
				try {
					if (pst != null) pst.close();
					if (rst != null) rst.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}				
			}
			entAct.getAttribute("TRM_ARCHIVOS_DEL_TRAMITE_STR").setValue(sbSalida.toString());
		}	
	}
}
