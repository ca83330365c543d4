/*
 * Prevents a second procedure for the same holder. It reads the holder number from the attribute
 * named by the nomAtt parameter and runs SQL_GET_ESTADO_TRAMITE_POR_TITULAR with the environment
 * id, the fixed "TRM" value, the procedure code, the holder and the current instance number. If
 * any row comes back, it clears the holder attribute, and also the attCombo attribute when that
 * parameter is set, then shows an error through TramiteHelper. Database failures are rethrown as
 * BusClassException.
 */
package st.representantesYPoderes;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.st.db.dataAccess.StatementFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import st.constants.SQL;
import st.url.TramiteHelper;

public class ChequearInstanciasEnEjecucion extends ApiaAbstractClass {
	
    protected void executeClass() throws BusClassException {
		String titular = this.getCurrentEntity().getAttribute(this.getParameter("nomAtt").getValueAsString()).getValueAsString();
		String nombreAtributo = this.getParameter("nomAtt").getValueAsString();
		Connection conn = this.getCurrentConnection();
		PreparedStatement pst = null;
		ResultSet rst = null;
		String mensaje="";
		String sql = SQL.SQL_GET_ESTADO_TRAMITE_POR_TITULAR;
		try {  
			pst = StatementFactory.getStatement(conn, sql, true);
			
			pst.setInt(1, this.getCurrentEnvironmentId());
			pst.setString(2, "TRM");
			pst.setString(3, this.getCurrentEntity().getAttribute("TRM_COD_TRAMITE_STR").getValueAsString());
			pst.setString(4, titular);
			pst.setString(5, this.getCurrentEntity().getAttribute("TRM_NRO_INSTANCIA_STR").getValueAsString());
			
			rst = pst.executeQuery();
			if (rst.next()) {
				// Only the first row is used; its trimmed att_value_10 column is placed in the
				// message text.
				mensaje += "Ya se inici\u00f3 un tr\u00e1mite de " + rst.getString("att_value_10").trim()+ " para el titular con n\u00famero "+titular+".<br>";
				this.getCurrentEntity().getAttribute(this.getParameter("nomAtt").getValueAsString()).clear();
				if(this.getParameter("attCombo").getValueAsString() != null && !this.getParameter("attCombo").getValueAsString().isEmpty()){
					// When attCombo is given, the error is attached to that attribute instead of
					// the nomAtt one.
					nombreAtributo = this.getParameter("attCombo").getValueAsString();
					this.getCurrentEntity().getAttribute(this.getParameter("attCombo").getValueAsString()).clear();
				}
				new TramiteHelper().showMsgError(this, 
						this.getCurrentForm().getName(), 
						nombreAtributo,
						mensaje);
			}
		} catch (Exception ex) {
			throw new BusClassException(ex);
		} finally {
			try {
				if (pst != null) pst.close();
				if (rst != null) rst.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}			
		}
	}
}
