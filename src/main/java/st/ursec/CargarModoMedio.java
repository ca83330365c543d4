/*
 * When the attribute named by parameter attMedio holds a value, it runs SQL.SQL_GET_MODO_MEDIO
 * with the current environment id and that value as an integer. It copies the first row's
 * att_value_2 into the attribute named by attModo and att_value_9 into the attribute named by
 * attTipo. An empty medio or a query with no rows leaves both targets unchanged.
 */
package st.ursec;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.st.db.dataAccess.StatementFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import st.constants.SQL;

public class CargarModoMedio extends ApiaAbstractClass {

	@Override
	protected void executeClass() throws BusClassException {
		Attribute attMedio = getCurrentEntity().getAttribute(getParameter("attMedio").getValueAsString());
		Attribute attModo = getCurrentEntity().getAttribute(getParameter("attModo").getValueAsString());
		Attribute attTipo = getCurrentEntity().getAttribute(getParameter("attTipo").getValueAsString());
		
		if (!attMedio.getValueAsString().isEmpty()){
			Connection conn = this.getCurrentConnection();
			PreparedStatement pst = null;
			ResultSet rst = null;


			String sql = SQL.SQL_GET_MODO_MEDIO;
			try {	
				pst = StatementFactory.getStatement(conn, sql, true);
				pst.setInt(1, this.getCurrentEnvironmentId());
				// A non-numeric medio makes parseInt throw, and the catch below wraps that in a
				// BusClassException.
				pst.setInt(2, Integer.parseInt(attMedio.getValueAsString()));
				rst = pst.executeQuery();
				// Only the first result row is used; any further rows are ignored.
				if (rst.next()){
					attModo.setValue(rst.getString("att_value_2"));
					attTipo.setValue(rst.getString("att_value_9"));
				}

			}catch(Exception ex){
				throw new BusClassException(ex);
			}finally{
				try{
					if(pst != null){ pst.close(); }
					if(rst != null){ rst.close(); }
				}catch (SQLException e) {
					e.printStackTrace();
				}
			}
			
		}
		
	}

}
