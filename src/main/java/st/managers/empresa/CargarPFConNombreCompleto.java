/*
 * For each row returned by the authorized-companies query, loads the matching "EMPR" entity
 * instance by its instance number and rebuilds its business-name attribute from the natural-person
 * name fields. The name is the surnames, then a comma, then the given names. When both surnames
 * are blank only the given names are used. Any failure while querying or updating is rethrown as a
 * BusClassException, and the statement and result set are closed in the finally block.
 */
package st.managers.empresa;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Entity;
import com.st.db.dataAccess.StatementFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import st.constants.SQL;

public class CargarPFConNombreCompleto extends ApiaAbstractClass {

	protected void executeClass() throws BusClassException {

		Connection conn = getCurrentConnection();

		PreparedStatement pst = null;
		ResultSet rst = null;

		String sql = SQL.SQL_GET_EMPRESAS_AUTORIZADAS;

		try {

			pst = StatementFactory.getStatement(conn, sql, true);

			rst = pst.executeQuery();
			Entity persona;
			String nombre1;
			String nombre2;
			String apellido1;
			String apellido2;
			String apellidos;
			String nombres;
			String nombreCompleto;
			while (rst.next()) {
				persona = getEntity("EMPR", rst.getInt("bus_ent_inst_name_num"), null);
				nombre1 = persona.getAttribute("TRM_PERSONA_FISICA_NOMBRE_PRIMER_STR").getValueAsString().trim();
				nombre2 = persona.getAttribute("TRM_PERSONA_FISICA_NOMBRE_SEGUNDO_STR").getValueAsString().trim();
				apellido1 = persona.getAttribute("TRM_PERSONA_FISICA_APELLIDO_PRIMER_STR").getValueAsString().trim();
				apellido2 = persona.getAttribute("TRM_PERSONA_FISICA_APELLIDO_SEGUNDO_STR").getValueAsString().trim();
				apellidos = (apellido1 + " " + apellido2);
				nombres = (nombre1 + " " + nombre2);
				nombreCompleto = "";
				// Two blank surnames still leave " " after concatenation, so the trim is what
				// detects that no surname exists.
				if (apellidos.trim().isEmpty()) {
					nombreCompleto = nombres.trim();
				} else {
					nombreCompleto = apellidos.trim();
					if(!nombres.trim().isEmpty()) {
						// Example: "Perez", "Gomez", "Ana", "Luis" gives "Perez Gomez, Ana Luis".
						// With blank given names the comma is omitted and the result is just
						// "Perez Gomez".
						nombreCompleto += ", " + nombres;
					}
				}
				persona.getAttribute("TRM_EMPRESA_RAZON_SOCIAL_STR").setValue(nombreCompleto);
			}

		} catch (Exception ex) {
			throw new BusClassException(ex);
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
