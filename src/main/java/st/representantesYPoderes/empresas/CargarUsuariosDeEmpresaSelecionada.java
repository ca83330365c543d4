/*
 * Lists the users linked to the company selected in TRM_REPRESENTANDO_STR into the multi-row
 * URSEC_AUTR_USR_* attributes of the current entity. After rejecting a missing, null or empty
 * selection, it clears the selection, login and name columns. It then runs one prepared query by
 * company id and environment and writes each returned row at the next index.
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

public class CargarUsuariosDeEmpresaSelecionada extends ApiaAbstractClass {

	protected void executeClass() throws BusClassException {
		Entity entActual = this.getCurrentEntity();
		if (entActual.getAttribute("TRM_REPRESENTANDO_STR") == null){
			throw new BusClassException("Error: debe seleccionar una empresa.");
		}
		if (entActual.getAttribute("TRM_REPRESENTANDO_STR").getValueAsString() == null){
			throw new BusClassException("Error: debe seleccionar una empresa.");
		}
		if (entActual.getAttribute("TRM_REPRESENTANDO_STR").getValueAsString().equals("")){
			throw new BusClassException("Error: debe seleccionar una empresa.");
		}
		
		
		// Clearing first removes rows left from a previous company; the selection column is
		// cleared but never refilled, so every listed user starts unselected.
		entActual.getAttribute("URSEC_AUTR_USR_SELECCION").clear();
		entActual.getAttribute("URSEC_AUTR_USR_USUARIO").clear();
		entActual.getAttribute("URSEC_AUTR_USR_NOMBRE").clear();
		
		Integer idEmprea = Integer.parseInt(entActual.getAttribute("TRM_REPRESENTANDO_STR").getValueAsString());
		Integer envId = this.getEnvId();
		String sql = SQL.SQL_GET_DATOS_USUARIOS_EMPRESA;
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;

		try {
			conn = getCurrentConnection();
			ps = StatementFactory.getStatement(conn,sql, true);
			// The placeholder order here is company id then environment, the reverse of the order
			// used in CargarDatosEmpresaSelecionada.
			ps.setInt(1, idEmprea);
			ps.setInt(2, envId);
			rs = ps.executeQuery();
			// Rows go to consecutive indices from 0 in query order, so three results fill rows 0,
			// 1 and 2 of both columns.
			int index = 0;
			while (rs.next()){
				entActual.getAttribute("URSEC_AUTR_USR_USUARIO").setValue(rs.getString("usr_login"),index);
				entActual.getAttribute("URSEC_AUTR_USR_NOMBRE").setValue(rs.getString("usr_name"),index);
				index++;
			}
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage(),e);
		}finally{
			TramiteHelper.closeResources(null, conn, ps, rs);
		}
	}
}
