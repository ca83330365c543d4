/*
 * Ensures that the entity named by entName has an instance for the current year. It looks up that
 * entity's prefix, queries its instances in the current environment and scans att_value_1 for the
 * year. If no row matches, it creates a new instance with A_CODIGUERA_VALUE set to the year. Any
 * failure is rethrown as a BusClassException naming the entity.
 */
package st.managers.fechas;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Entity;
import com.st.db.dataAccess.StatementFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

import st.constants.SQL;

public class CrearInstanciaAnio extends ApiaAbstractClass {

	protected void executeClass() throws BusClassException {
		
		String entName = getParameter("entName").getValueAsString();
		
		String preEnt = this.getEntityDef(entName).getPrefix();
		
		Date fechaActual = new Date();
		
		// Date.getYear counts from 1900, so adding 1900 gives the four-digit calendar year as
		// text.
		String anio = String.valueOf(fechaActual.getYear() + 1900);
		
		Connection conn = getCurrentConnection();

		PreparedStatement pst = null;
		ResultSet rst = null;
		
		String sql = SQL.SQL_GET_BUS_ENT_INSTANCE;

		try {

			pst = StatementFactory.getStatement(conn, sql, true);
			// The bind order must match the placeholders of SQL_GET_BUS_ENT_INSTANCE: the
			// environment id first, then the entity prefix.
			pst.setInt(1, super.getCurrentEnvironmentId());
			pst.setString(2, preEnt);
			rst = pst.executeQuery();
			boolean lEsta = false;

			// The scan stops at the first matching row, so duplicates of the year do not matter.
			while (rst.next() && !lEsta) {
				// A NULL att_value_1 makes this equals call throw, which the catch turns into the
				// "could not add the year" BusClassException.
				if(rst.getString("att_value_1").equals(anio)) {
					lEsta = true;
				}
			}
			
			// The new instance is created only after the result set has been fully checked without
			// a match.
			if(!lEsta) {
				Entity entAnio = this.createEntity(entName);
				entAnio.getAttribute("A_CODIGUERA_VALUE").setValue(anio);
			}

		}catch (Exception ex) {
			
			throw new BusClassException("No se pudo agregar el año actual en la entidad " + entName);

		} finally {

			try {
				if (pst != null) {
					pst.close();
				}
				if (rst != null) {
					rst.close();
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

}
