/*
 * Looks up the EMPR instance for the number in the attribute named by nomAtt and stores its
 * instance number in GENERIC_EMPRESA_NRO_INSTANCIA_STR. If that EMPR entity already has a
 * TRM_FECHA_TRAMITE_REPRESENTANTE_DTE value, the number counts as already registered. In that case
 * the input is blanked, an HTML message pointing to the modifications procedure is added, and 0 is
 * stored. No matching row also stores 0. Exceptions are swallowed, so a failure before the store
 * leaves the stored instance number untouched.
 */
package st.representantesYPoderes;

import com.talvalor.Parameters;
import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.st.db.dataAccess.StatementFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import st.constants.SQL;

public class ExisteEmpresaAutorizada extends ApiaAbstractClass {
	
	protected void executeClass() throws BusClassException {
		String numero = this.getCurrentEntity().getAttribute(this.getParameter("nomAtt").getValueAsString()).getValueAsString();
		
		Connection conn = this.getCurrentConnection();
		PreparedStatement pst = null;
		ResultSet rst = null;
		
		String sql = SQL.SQL_GET_BUS_ENT_INST_NAME_NUM;
		int nroInst = 0;
		try {
			pst = StatementFactory.getStatement(conn, sql, true);
			pst.setString(1, "EMPR");
			pst.setString(2, numero);
			rst = pst.executeQuery();
			if (rst.next()) {
				nroInst = rst.getInt("bus_ent_inst_name_num");
				this.getEntity("EMPR", nroInst, "").getAttribute("TRM_FECHA_TRAMITE_REPRESENTANTE_DTE").getValueAsString();					
				if(this.getEntity("EMPR", nroInst, "").getAttribute("TRM_FECHA_TRAMITE_REPRESENTANTE_DTE").getValueAsString() != null && !this.getEntity("EMPR", nroInst, "").getAttribute("TRM_FECHA_TRAMITE_REPRESENTANTE_DTE").getValueAsString().isEmpty()){
					this.getCurrentEntity().getAttribute(this.getParameter("nomAtt").getValueAsString()).setValue(""); 
					
					String ti = "Ya está ingresada la empresa/persona con número "+numero+".<br>Para realizar modificaciones debe entrar por el trámite <br>"
							+ "<a href='"+Parameters.EXTERNAL_URL+"/portal/tramite.jsp?id=4624' TARGET='_blank' >Registro de personas y empresas (MODIFICACIONES)</a><br>";
							
					this.addMessage(ti); 
					// Resetting to 0 keeps an already registered company's instance number from
					// being stored.
					nroInst = 0;
				}
			}	
			this.getCurrentEntity().getAttribute("GENERIC_EMPRESA_NRO_INSTANCIA_STR").setValue(nroInst+"");
		} catch (Exception ex) {
			// errors are ignored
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
