/*
 * Fills the combo named by attCombo with a blank first option followed by one option per row of
 * SQL_GET_POOL_HIERARCHY, a query that is bound to no parameters. The first column gives each
 * option's code and the second its label.
 */
package st.managers.combos;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.PossibleValue;
import com.st.db.dataAccess.StatementFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import st.constants.SQL;


public class CargarComboConOficinas extends ApiaAbstractClass {

	protected void executeClass() throws BusClassException {
		String attCombo = getParameter("attCombo").getValueAsString();
		
		Attribute combo = getCurrentEntity().getAttribute(attCombo);
		combo.clearPossibleValues();
		
		ArrayList<PossibleValue> posiblesValores = new ArrayList<PossibleValue>();
		posiblesValores.add(new PossibleValue(null, null));
		
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		
		try{
			conn = getCurrentConnection();
			ps = StatementFactory.getStatement(conn, SQL.SQL_GET_POOL_HIERARCHY, true);
			
			
			rs = ps.executeQuery();
			
			while(rs.next()){
				// Columns are read by position, so the order of the query's select list decides
				// which value is the code and which is the label.
				posiblesValores.add(new PossibleValue(rs.getString(1),rs.getString(2)));
			}
			
			// On an SQLException this line is skipped, and the combo keeps no options because it
			// was cleared before the query.
			combo.setPossibleValues(posiblesValores);
		}catch (SQLException e ){
			throw new BusClassException("Error SQL: "+e.getMessage(),e);
		}finally{
			try
			{
				if (ps != null)
				{
					ps.close();
				}
				if(rs != null)
				{
					rs.close();
				}
				
			}catch(SQLException ex)
			{
				ex.printStackTrace();
			}
		}
	}
}
