package standin;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import com.talvalor.busClass.BusClassException;

/**
 * Stands in for the host's business classes that consult the Poder Judicial's professionals
 * service, which the project runs by name: WS_PODER_JUDICIAL_CONS_PROFESIONALES and
 * WS_PODER_JUDICIAL_CONS_ESCRIBANOS. They answer from the professionals a user registers in the
 * table pj_profesional (stubs/sql/host-schema.sql).
 */
public final class PoderJudicial {

	/** The output lists of the professionals' search, by column. */
	private static final String[][] LISTS = { { "PERAPE1·O#1", "apellido1" }, { "PERAPE2·O#1", "apellido2" }, { "PERNOM1·O#1", "nombre1" },
			{ "PERNOM2·O#1", "nombre2" }, { "MATID·O#1", "matricula" }, { "PPMATHAB", "habilitado" }, { "PRFID", "prfid" } };

	private PoderJudicial() {
	}

	static void register(Host h) {
		h.register("WS_PODER_JUDICIAL_CONS_PROFESIONALES", Profesionales.class.getName(),
				"CEDULA:N,MATID:N,HABILITADO,PRFTPOPRF,PERNOM1,PERNOM2,PERAPE1,PERAPE2",
				"CODERROR:N,MSGERROR,PERAPE1·O#1,PERAPE2·O#1,PERNOM1·O#1,PERNOM2·O#1,MATID·O#1:N,PPMATHAB,PRFID:N");
		h.register("WS_PODER_JUDICIAL_CONS_ESCRIBANOS", Escribanos.class.getName(), "CEDULA:N", "CODERROR:N,MSGERROR,HABILITADO");
	}

	/** A number parameter's value as an integer, or null. */
	static Integer number(Expedientes.Service s, String name) throws BusClassException {
		Object v = s.getParameter(name) == null ? null : s.getParameter(name).getValue();
		return v instanceof Number ? Integer.valueOf(((Number) v).intValue()) : null;
	}

	/**
	 * The professionals of profession PRFTPOPRF (A, E, P, T) matching the given cedula, matricula,
	 * enabled flag (HABILITADO true: S, false: N) and names (the start of each, any case).
	 */
	public static class Profesionales extends Expedientes.Service {

		@Override
		void run(Connection c) throws SQLException, BusClassException {
			StringBuilder sql = new StringBuilder("SELECT * FROM pj_profesional WHERE 1 = 1");
			List<Object> values = new ArrayList<Object>();
			for (String[] f : new String[][] { { "CEDULA", "cedula" }, { "MATID", "matricula" } }) {
				if (number(this, f[0]) != null) {
					sql.append(" AND ").append(f[1]).append(" = ?");
					values.add(number(this, f[0]));
				}
			}
			if (!in("PRFTPOPRF").isEmpty()) {
				sql.append(" AND prftpoprf = ?");
				values.add(in("PRFTPOPRF"));
			}
			if (!in("HABILITADO").isEmpty()) {
				sql.append(" AND habilitado = ?");
				values.add(Boolean.parseBoolean(in("HABILITADO")) ? "S" : "N");
			}
			for (String[] f : new String[][] { { "PERNOM1", "nombre1" }, { "PERNOM2", "nombre2" }, { "PERAPE1", "apellido1" }, { "PERAPE2", "apellido2" } }) {
				if (!in(f[0]).isEmpty()) {
					sql.append(" AND upper(").append(f[1]).append(") LIKE upper(?) || '%'");
					values.add(in(f[0]));
				}
			}
			try (PreparedStatement ps = c.prepareStatement(sql.append(" ORDER BY apellido1, apellido2, nombre1, cedula").toString())) {
				for (int i = 0; i < values.size(); i++) {
					ps.setObject(i + 1, values.get(i));
				}
				lists(ps, LISTS);
			}
			setParamValue("CODERROR", Double.valueOf(0));
			setParamValue("MSGERROR", "");
		}
	}

	/** Whether the notary with that CEDULA is enabled: HABILITADO S or N, "?" when the cedula is no notary's. */
	public static class Escribanos extends Expedientes.Service {

		@Override
		void run(Connection c) throws SQLException, BusClassException {
			try (PreparedStatement ps = c.prepareStatement("SELECT habilitado FROM pj_profesional WHERE prftpoprf = 'E' AND cedula = ?")) {
				ps.setObject(1, number(this, "CEDULA"));
				try (ResultSet rs = ps.executeQuery()) {
					setParamValue("HABILITADO", rs.next() ? rs.getString(1) : "?");
				}
			}
			setParamValue("CODERROR", Double.valueOf(0));
			setParamValue("MSGERROR", "");
		}
	}
}
