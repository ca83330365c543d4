/*
 * Fills the attribute named by parameter nomAtt, only while it has no values, with one value per
 * row of SQL_GET_BUS_ENT_INSTANCE for the current environment and the prefix in preEnt. Each value
 * is read from the result column named by attEnt.
 */
package st.managers.attributes;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.st.db.dataAccess.StatementFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import st.constants.SQL;

public class LoadAttWithEntInst extends ApiaAbstractClass{

	protected void executeClass() throws BusClassException {
		Attribute nomAtt =getCurrentEntity().getAttribute(getParameter("nomAtt").getValueAsString());
		String preEnt = getParameter("preEnt").getValueAsString();
		String attEnt = getParameter("attEnt").getValueAsString();
		// Existing values are never overwritten; the query runs only when the attribute is empty.
		if(nomAtt.getValues().size()==0){

			Connection conn = getCurrentConnection();
			PreparedStatement pst = null;
			ResultSet rst = null;
			
			String sql = SQL.SQL_GET_BUS_ENT_INSTANCE;
		
			try {
				pst = StatementFactory.getStatement(conn, sql,true);
				pst.setInt(1, getCurrentEnvironmentId());
				pst.setString(2, preEnt);

				
				rst = pst.executeQuery();
				int i = 0;
				while (rst.next()) {
					// Row order from the query decides the index: the first row goes to index 0,
					// the next to 1, and so on.
					nomAtt.setValue(rst.getString(attEnt), i);
					i++;
				}
				
			}catch (Exception ex) {
				throw new BusClassException(ex);
			} finally {
				try {
					if (pst != null)
						pst.close();
					if (rst != null)
						rst.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
	}

}
