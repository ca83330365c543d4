/*
 * Checks whether the number in the attribute named by parameter "attNro" matches a row of
 * SQL.SQL_GET_EMPRESA_AUTORIZADA. It writes "2" if a row matches and "1" if not into the attribute
 * named by "nomAtt", reading and writing at the same row index.
 */
package st.ursec;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Field;
import com.talvalor.busClass.object.Form;
import com.st.db.dataAccess.StatementFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import st.constants.SQL;

public class ChequearEmpresaRegistrada  extends ApiaAbstractClass{

	@Override
	protected void executeClass() throws BusClassException {
		
		int indice=0;
		
		// The event source is tried as a grid Field first; if that fails it is read as a Form, and
		// a negative form index is raised to 0 so the attribute access stays in range.
		try {
			//intentar obtener el fire index del field grilla
			indice = ((Field)(Object)getEvtSource()).getFireIndex();
		} catch (Exception e) {//si no puede obtener el fireIndex del field grilla, se toma el del formulario
			indice = ((Form)(Object)getEvtSource()).getFireIndex();
			if (indice<0) indice=0;
		}
		
		// Kept when the query returns no row.
		String resultado="1";
		
		String numero="";
		
		numero = getCurrentEntity().getAttribute(this.getParameter("attNro").getValueAsString()).getValueAsString(indice);
		
		int nroInst=0;
		
		// busco si existe instancia con la misma recurrente_nro
		Connection conn = this.getCurrentConnection();
		PreparedStatement pst = null;
		ResultSet rst = null;
		String sql = "";
		sql = SQL.SQL_GET_EMPRESA_AUTORIZADA;
		
		try {
			pst = StatementFactory.getStatement(conn, sql, true);
			pst.setString(1, numero);
			rst = pst.executeQuery();
			
			// Only the existence of a row matters; no column is read.
			if (rst.next())	{
				resultado="2";
			}
		} catch (Exception ex) {
			throw new BusClassException(ex);
			
		} finally {
			// The result set and statement are closed whether the query succeeded or threw; close
			// errors are printed, not rethrown.
			try {
				if(rst!=null) rst.close();
				if(pst!=null) pst.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}		
		
		getCurrentEntity().getAttribute(this.getParameter("nomAtt").getValueAsString()).setValue(resultado, indice);
		
	}

}
