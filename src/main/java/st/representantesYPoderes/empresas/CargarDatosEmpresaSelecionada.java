/*
 * Fills the current entity's RUT and business-name attributes for the company chosen in
 * TRM_REPRESENTANDO_STR. It rejects a missing, null or empty selection and clears both target
 * attributes. It then runs one prepared query keyed by environment, the "EMPR" entity type and the
 * company id, and copies the first returned row.
 */
package st.representantesYPoderes.empresas;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Entity;
import com.st.db.dataAccess.StatementFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import st.constants.SQL;
import st.url.TramiteHelper;

public class CargarDatosEmpresaSelecionada extends ApiaAbstractClass {

	protected void executeClass() throws BusClassException {
		Entity entActual = this.getCurrentEntity();
		// The three checks run in this order so that each later call is reached only when the
		// attribute, and then its value, exist.
		if (entActual.getAttribute("TRM_REPRESENTANDO_STR") == null){
			throw new BusClassException("Error: debe seleccionar una empresa.");
		}
		if (entActual.getAttribute("TRM_REPRESENTANDO_STR").getValueAsString() == null){
			throw new BusClassException("Error: debe seleccionar una empresa.");
		}
		if (entActual.getAttribute("TRM_REPRESENTANDO_STR").getValueAsString().equals("")){
			throw new BusClassException("Error: debe seleccionar una empresa.");
		}
		
		// The selection must be numeric; a non-numeric value makes parseInt throw
		// NumberFormatException, which is outside the try block and so is not wrapped.
		Integer idEmprea = Integer.parseInt(entActual.getAttribute("TRM_REPRESENTANDO_STR").getValueAsString());
		Integer envId = this.getEnvId();
		String sql = SQL.SQL_GET_BUS_ENT_INSTANCE_PRE_NUM;


		// Clearing before the query means that when no row matches, both attributes stay empty
		// instead of keeping the previous company's data.
		entActual.getAttribute("TRM_REP_RUT_STR").clear();
		entActual.getAttribute("TRM_REP_RAZON_SOCIAL_STR").clear();
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;

		try {
			conn = getCurrentConnection();
			ps = StatementFactory.getStatement(conn,sql, true);
			// The bind order must match the query placeholders: environment id, then the "EMPR"
			// type, then the company id.
			ps.setInt(1, envId);
			ps.setString(2, "EMPR");
			ps.setInt(3,idEmprea);
			rs = ps.executeQuery();
			
			if (rs.next()){
				// Cargo el rut
				entActual.getAttribute("TRM_REP_RUT_STR").setValue(rs.getString("att_value_1"));
				// Cargo la razon social.
				entActual.getAttribute("TRM_REP_RAZON_SOCIAL_STR").setValue(rs.getString("att_value_2"));
			}
		} catch (Exception e) {
			// Any failure, SQL or otherwise, is rethrown unchecked with the original as its cause,
			// and the finally block still closes the connection, statement and result set.
			throw new RuntimeException(e.getMessage(),e);
		}finally{
			TramiteHelper.closeResources(null, conn, ps, rs);
		}
	}
}
