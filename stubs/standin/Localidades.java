package standin;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import com.talvalor.busClass.BusClassException;

/**
 * Stands in for the host's business class that lists a department's localities from an outside
 * REST service, which the project runs by the name in its parameter (registered here as
 * WS_LOCALIDADES): in departamento (the department's name), out the lists id and nombre, from the
 * localities a user registers in the table localidad (stubs/sql/host-schema.sql).
 */
public class Localidades extends Expedientes.Service {

	static void register(Host h) {
		h.register("WS_LOCALIDADES", Localidades.class.getName(), "departamento", "id,nombre");
	}

	@Override
	void run(Connection c) throws SQLException, BusClassException {
		try (PreparedStatement ps = c.prepareStatement("SELECT id, nombre FROM localidad WHERE upper(departamento) = upper(?) ORDER BY nombre")) {
			ps.setString(1, in("departamento"));
			lists(ps, new String[][] { { "id", "id" }, { "nombre", "nombre" } });
		}
	}
}
