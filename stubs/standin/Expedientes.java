package standin;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;

/**
 * Stands in for the host's business classes of the expediente (electronic file) system, which
 * the project runs by name: the creation class (named by the custom parameter
 * APIA_TRAMITES/CALL_CREAR_EXPEDIENTE, WS_CREAR_EXPEDIENTE), WS_CONSULTA_ESTADO_EXPEDIENTE,
 * WS_HISTORIAL_EXPEDIENTE and SETEAR_UBICACION_WS. They keep the expedientes in the tables
 * expediente, expediente_archivo and expediente_pase (stubs/sql/host-schema.sql) and answer from
 * them; offices may be registered with their dependency and area in expediente_oficina.
 */
public final class Expedientes {

	static final String CREAR = "WS_CREAR_EXPEDIENTE";
	private static final String OUT = "RESULTCODE:N,RESULTMESSAGE";
	private static final String[] FILES = { "B_ARCHIVOADJUNTO", "B_ARCHIVOADJUNTODOS", "B_ARCHIVOADJUNTOTRES", "B_ARCHIVOADJUNTOCUATRO",
			"B_ARCHIVOADJUNTOCINCO", "B_ARCHIVOESTRUCTURADO" };

	private Expedientes() {
	}

	/** Registers the four classes with their declared parameters, and the custom parameter naming the creation class. */
	static void register(Host h) {
		StringBuilder files = new StringBuilder();
		for (String f : FILES) {
			files.append(',').append(f).append(',').append(f).append("NOMBRE");
		}
		h.register(CREAR, Crear.class.getName(), "B_PRMT_OFICINA_ORIGEN_EXPEDIENTE,B_PRMT_TIPO_EXPEDIENTE,B_PRMT_ASUNTO_EXPEDIENTE,"
				+ "B_PRMT_PRIORIDAD_EXPEDIENTE,B_PRMT_CONFIDENCIALIDAD_EXPEDIENTE,B_PRMT_DOCUMENTACION_FISICA_EXPEDIENTE,"
				+ "B_PRMT_CLASIFICACION_EXPEDIENTE" + files, OUT + ",PRMT_NRO_EXPEDIENTE_STR");
		h.register("WS_CONSULTA_ESTADO_EXPEDIENTE", Consulta.class.getName(), "Q_NROEXPEDIENTE", OUT + ",OFICINAACTUAL,DEPENDENCIA,ASUNTO,"
				+ "AREA,USUARIOACTUAL,PRIORIDAD,CONFIDENCIAL,OFICINACREADORA,DOCUMENTACIONFISICA,FECHACREACION:D,TIPOEXPEDIENTE,TIPOEXPSTR,"
				+ "CLASIFICACION,ESTADO");
		h.register("WS_HISTORIAL_EXPEDIENTE", Historial.class.getName(), "Q_NROEXPEDIENTE",
				OUT + ",ACTUANTESTR,TIPOPASEREALIZADO,ACTUACION,PAGINICIO,FECHAFINACTUACION,OFICINAACTUACION,PAGFIN");
		h.register("SETEAR_UBICACION_WS", SetearUbicacion.class.getName(), "B_NROTRAMITE,B_VALOR", OUT);
		h.custom.put("APIA_TRAMITES.CALL_CREAR_EXPEDIENTE", CREAR);
	}

	/** The base of the four: a parameter's text ("" when unset), the result, and the run's connection. */
	abstract static class Service extends ApiaAbstractClass {

		String in(String name) throws BusClassException {
			String v = getParameter(name) == null ? null : getParameter(name).getValueAsString();
			return v == null ? "" : v.trim();
		}

		void result(int code, String message) {
			setParamValue("RESULTCODE", Double.valueOf(code));
			setParamValue("RESULTMESSAGE", message);
		}

		/** Sets each out parameter outs[i][0] to the list of column outs[i][1] over the rows of ps; whether it had rows. */
		boolean lists(PreparedStatement ps, String[][] outs) throws SQLException {
			List<List<String>> lists = new ArrayList<List<String>>();
			for (int i = 0; i < outs.length; i++) {
				lists.add(new ArrayList<String>());
			}
			try (ResultSet rs = ps.executeQuery()) {
				while (rs.next()) {
					for (int i = 0; i < outs.length; i++) {
						lists.get(i).add(rs.getString(outs[i][1]));
					}
				}
			}
			for (int i = 0; i < outs.length; i++) {
				setParamValue(outs[i][0], lists.get(i));
			}
			return !lists.get(0).isEmpty();
		}

		String user() throws BusClassException {
			return getCurrentUser() == null ? null : getCurrentUser().getLogin();
		}

		@Override
		protected final void executeClass() throws BusClassException {
			try {
				run(getCurrentConnection());
			} catch (SQLException e) {
				throw new BusClassException(getClass().getSimpleName() + ": " + e.getMessage(), e);
			}
		}

		abstract void run(Connection c) throws SQLException, BusClassException;
	}

	/** Creates an expediente numbered year-sequence with the given data and files; its first move is the creation at the origin office. */
	public static class Crear extends Service {

		@Override
		void run(Connection c) throws SQLException, BusClassException {
			String nro;
			try (ResultSet rs = c.createStatement().executeQuery("SELECT nextval('expediente_seq')")) {
				rs.next();
				nro = String.format("%d-%06d", Calendar.getInstance().get(Calendar.YEAR), rs.getLong(1));
			}
			Attribute trm = getCurrentEntity() == null ? null : getCurrentEntity().getAttribute("TRM_TRAMITE_ID_STR");
			try (PreparedStatement ps = c.prepareStatement("INSERT INTO expediente (exp_nro, trm_nro, oficina_origen, tipo, asunto, prioridad,"
					+ " confidencial, doc_fisica, clasificacion) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)")) {
				ps.setString(1, nro);
				ps.setString(2, trm == null ? null : trm.getValueAsString());
				String[] p = { "OFICINA_ORIGEN", "TIPO", "ASUNTO", "PRIORIDAD", "CONFIDENCIALIDAD", "DOCUMENTACION_FISICA", "CLASIFICACION" };
				for (int i = 0; i < p.length; i++) {
					ps.setString(i + 3, in("B_PRMT_" + p[i] + "_EXPEDIENTE"));
				}
				ps.executeUpdate();
			}
			int files = 0;
			try (PreparedStatement ps = c.prepareStatement("INSERT INTO expediente_archivo (exp_nro, parametro, nombre, contenido) VALUES (?, ?, ?, ?)")) {
				for (String f : FILES) {
					if (!in(f).isEmpty()) {
						ps.setString(1, nro);
						ps.setString(2, f);
						ps.setString(3, in(f + "NOMBRE").isEmpty() ? null : in(f + "NOMBRE"));
						ps.setString(4, in(f));
						ps.executeUpdate();
						files++;
					}
				}
			}
			move(c, nro, 1, in("B_PRMT_OFICINA_ORIGEN_EXPEDIENTE"), user(), "CREACION", "Creación", 1, Math.max(files, 1));
			setParamValue("PRMT_NRO_EXPEDIENTE_STR", nro);
			result(0, "Expediente " + nro + " creado");
		}
	}

	static void move(Connection c, String nro, int n, String office, String user, String type, String act, int from, int to) throws SQLException {
		try (PreparedStatement ps = c.prepareStatement("INSERT INTO expediente_pase (exp_nro, pase_nro, oficina, usuario, tipo_pase, actuacion,"
				+ " pag_inicio, pag_fin) VALUES (?, ?, ?, ?, ?, ?, ?, ?)")) {
			ps.setString(1, nro);
			ps.setInt(2, n);
			ps.setString(3, office);
			ps.setString(4, user);
			ps.setString(5, type);
			ps.setString(6, act);
			ps.setInt(7, from);
			ps.setInt(8, to);
			ps.executeUpdate();
		}
	}

	/** The stored expediente Q_NROEXPEDIENTE, where it is now (its last move) and its data; an unknown number gives empty values. */
	public static class Consulta extends Service {

		@Override
		void run(Connection c) throws SQLException, BusClassException {
			try (PreparedStatement ps = c.prepareStatement("SELECT e.*, p.oficina, p.usuario, o.dependencia, o.area FROM expediente e"
					+ " JOIN expediente_pase p ON p.exp_nro = e.exp_nro AND p.pase_nro = (SELECT max(pase_nro) FROM expediente_pase WHERE exp_nro = e.exp_nro)"
					+ " LEFT JOIN expediente_oficina o ON o.oficina = p.oficina WHERE e.exp_nro = ?")) {
				ps.setString(1, in("Q_NROEXPEDIENTE"));
				try (ResultSet rs = ps.executeQuery()) {
					boolean found = rs.next();
					String[][] outs = { { "OFICINAACTUAL", "oficina" }, { "DEPENDENCIA", "dependencia" }, { "ASUNTO", "asunto" }, { "AREA", "area" },
							{ "USUARIOACTUAL", "usuario" }, { "PRIORIDAD", "prioridad" }, { "CONFIDENCIAL", "confidencial" },
							{ "OFICINACREADORA", "oficina_origen" }, { "DOCUMENTACIONFISICA", "doc_fisica" }, { "TIPOEXPEDIENTE", "tipo" },
							{ "TIPOEXPSTR", "tipo" }, { "CLASIFICACION", "clasificacion" }, { "ESTADO", "estado" } };
					for (String[] o : outs) {
						setParamValue(o[0], found ? rs.getString(o[1]) : null);
					}
					setParamValue("FECHACREACION", found ? new java.util.Date(rs.getTimestamp("fecha_creacion").getTime()) : null);
					result(0, found ? "OK" : "No existe el expediente " + in("Q_NROEXPEDIENTE"));
				}
			}
		}
	}

	/** The moves of the expediente Q_NROEXPEDIENTE, the creation first, as equal-length lists. */
	public static class Historial extends Service {

		@Override
		void run(Connection c) throws SQLException, BusClassException {
			String[][] outs = { { "ACTUANTESTR", "usuario" }, { "TIPOPASEREALIZADO", "tipo_pase" }, { "ACTUACION", "actuacion" },
					{ "PAGINICIO", "pag_inicio" }, { "FECHAFINACTUACION", "fecha_fin" }, { "OFICINAACTUACION", "oficina" }, { "PAGFIN", "pag_fin" } };
			try (PreparedStatement ps = c.prepareStatement("SELECT *, to_char(fecha, 'DD/MM/YYYY HH24:MI') AS fecha_fin FROM expediente_pase"
					+ " WHERE exp_nro = ? ORDER BY pase_nro")) {
				ps.setString(1, in("Q_NROEXPEDIENTE"));
				result(0, lists(ps, outs) ? "OK" : "No existe el expediente " + in("Q_NROEXPEDIENTE"));
			}
		}
	}
	/** Moves the expediente of procedure B_NROTRAMITE to the office B_VALOR (a new move, no new pages). */
	public static class SetearUbicacion extends Service {

		@Override
		void run(Connection c) throws SQLException, BusClassException {
			try (PreparedStatement ps = c.prepareStatement("SELECT p.exp_nro, p.pase_nro, p.pag_fin FROM expediente e JOIN expediente_pase p"
					+ " ON p.exp_nro = e.exp_nro WHERE e.trm_nro = ? ORDER BY e.fecha_creacion DESC, p.pase_nro DESC LIMIT 1")) {
				ps.setString(1, in("B_NROTRAMITE"));
				try (ResultSet rs = ps.executeQuery()) {
					if (!rs.next()) {
						result(1, "No hay expediente del trámite " + in("B_NROTRAMITE"));
						return;
					}
					move(c, rs.getString(1), rs.getInt(2) + 1, in("B_VALOR"), user(), "PASE", "Pase", rs.getInt(3), rs.getInt(3));
					result(0, "Expediente " + rs.getString(1) + " en " + in("B_VALOR"));
				}
			}
		}
	}
}
