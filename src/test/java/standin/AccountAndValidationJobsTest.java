/*
 * Runs one business class per test through Scenarios.run, statically imported as run, with the
 * scenario given as key=value lines. Most scenarios are prefixed by seed(...) SQL that sets up the
 * database rows the case needs. Results are checked in the report text, on Host.get() (its entity,
 * users, task or messages) or directly in the database through query. makePdfs runs once before
 * any test: it writes an unsigned PDF and two signed ones, adds each signing certificate to the
 * root CA folder, and stores their paths in plain, signed and expired for the PDF tests. Most
 * seeds delete their rows before inserting, and tests use their own RUTs, environment ids and
 * instance numbers, so reruns start from the same data.
 */
package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static standin.Scenarios.run;
import static standin.Scenarios.seed;

import java.io.*;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.*;
import java.security.cert.X509Certificate;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.security.auth.x500.X500Principal;

import org.bouncycastle.asn1.*;
import org.bouncycastle.asn1.nist.NISTObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.*;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.x509.X509V3CertificateGenerator;
import org.junit.BeforeClass;
import org.junit.Test;

import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.*;
import com.itextpdf.text.pdf.security.ExternalSignatureContainer;
import com.itextpdf.text.pdf.security.MakeSignature;
import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.User;

import st.adminYRepEmpresas.ActualizarTablaTramitesUsuariosDeEmpresas;
import st.adminYRepEmpresas.ConsultasTablaUsuarioEmpresa;
import st.adminYRepEmpresas.ConsultasTablaUsuarioEmpresaOperadores;
import st.constants.Values;

/** One job each of A21, A22, A24, A25, A30 and A31 (jobs.md), run through the runner on data the test seeds. */
public class AccountAndValidationJobsTest {

	/** Serial of the test's signing certificate (its hex form is what revoked_certificate holds). */
	private static final BigInteger SERIAL = BigInteger.valueOf(0x7e57a31L);
	/** An unsigned PDF and a signed one (named as the documents the tests give them). */
	private static String plain, signed;
	/** A PDF signed with a certificate that expired since, its signing time inside the certificate's validity. */
	private static String expired;


	/**
	 * Absolute path with forward slashes, the form the doc: values in these scenarios use on any
	 * system.
	 */
	private static String path(File f) {
		return f.getAbsolutePath().replace("\\", "/");
	}

	/**
	 * Opens its own connection, closed together with the statement and result set; returns the
	 * first column of the first row, or null when there are no rows.
	 */
	private static String query(String sql) throws Exception {
		try (Connection c = Database.open(); Statement st = c.createStatement(); ResultSet rs = st.executeQuery(sql)) {
			return rs.next() ? rs.getString(1) : null;
		}
	}

	/**
	 * All values of a grid attribute of the current entity, as strings in row order.
	 */
	private static List<String> rows(String att) throws Exception {
		Attribute a = Host.get().entity.getAttribute(att);
		List<String> l = new ArrayList<String>();
		for (int i = 0; i < a.getValues().size(); i++) {
			l.add(a.getValueAsString(i));
		}
		return l;
	}

	/** A21: a portal user is created from the entity's data, with the digital identity of its document, put in the parameters' group and profile, and saved. */
	@Test
	public void createsPortalUserInGroupAndProfile() throws Exception {
		// The param.parm* keys name the entity attributes holding login, password, names and mail,
		// and give the group, profile and environment directly.
		String report = run("class=st.managers.usuario.CrearUsuario\nentity.def=USUARIO\nentity.att.CI=41230021\nentity.att.PWD=Secreta.123\n"
				+ "entity.att.NOM=Ana\nentity.att.APE=Pérez\nentity.att.MAIL=ana@example.org\nparam.parmLogin=CI\nparam.parmPwd=PWD\n"
				+ "param.parmNombre=NOM\nparam.parmApellido=APE\nparam.parmMail=MAIL\nparam.parmGrupo=CIUDADANOS\n"
				+ "param.parmPerfil=PERFIL_CIUDADANO\nparam.parmAmbiente=DEFAULT\n");
		User u = Host.get().users.get("41230021");
		assertNotNull(report, u);
		assertEquals("Ana Pérez", u.getName());
		assertEquals("ana@example.org", u.getEmail());
		assertEquals(Arrays.asList("CIUDADANOS"), u.groups);
		assertEquals(Arrays.asList("PERFIL_CIUDADANO"), u.profiles);
		// The digital identity is "DNI" followed by the document number used as login.
		assertEquals("DNI41230021", u.getDigitalIdent());
		assertTrue(report, u.isPersisted() && Host.get().messages.contains("El usuario se ha creado con éxito"));
	}

	/** A21: the profile is given to the user also when no group is named to add, on a form's event and on confirm. */
	@Test
	public void assignsProfileWithoutGroup() throws Exception {
		// %s takes a suffix of the class name; attNombreGrupo is empty, so no group is named and
		// only the profile is to be given.
		String scenario = "class=st.managers.usuario.AsignarAUsuarioGrupoYPerfil%s\nentity.def=USUARIO\nentity.att.LOGIN=ana\nentity.att.DESC=\n"
				+ "users.ana=\nprofiles=PERFIL_CIUDADANO\nform=F\nevent.by=confirm\nparam.attUsuario=LOGIN\nparam.attNombreGrupo=\n"
				+ "param.attDescripcionGrupo=DESC\nparam.nombrePerfil=PERFIL_CIUDADANO\n";
		// Runs both the plain class and its Autl variant with the same scenario.
		for (String variant : new String[] { "", "Autl" }) {
			String report = run(String.format(scenario, variant));
			assertEquals(report, Arrays.asList("PERFIL_CIUDADANO"), Host.get().users.get("ana").profiles);
		}
	}

	/** A21: each row of a users grid saves its own portal user, and its host user takes that row's e-mail. */
	@Test
	public void savesEachRowOfUsersGrid() throws Exception {
		// Deletes the portal-user instances of the two document numbers first, so both rows are
		// saved as new.
		StringBuilder sc = new StringBuilder(seed("DELETE FROM bus_ent_instance WHERE bus_ent_inst_name_pre = 'USU' AND att_value_1 IN ('97400011', '97400012');")
				+ "class=st.managers.usuario.CrearModificarUsuarioGrilla\nentity.def=TRAMITE\nentity.att.ENT_USU_NOMBRE_COMPLETO_STR=\n"
				+ "instance.u.def=ENT_USUARIO_PORTAL\ninstance.u.prefix=USU\ninstance.u.number=97400\nusers.97400011=\nusers.97400012=\n");
		// Each entry is a column name, then its row 0 and row 1 values.
		String[][] cols = { { "NroDoc", "97400011", "97400012" }, { "PrimerNombre", "Ana", "Beto" }, { "Email", "ana@example.org", "beto@example.org" },
				{ "Pais", "1", "1" }, { "TipoDoc", "1", "1" }, { "SegundoNombre", "", "" }, { "PrimerApellido", "Pérez", "Gómez" },
				{ "SegundoApellido", "", "" }, { "Telefono", "", "" }, { "OtroTelefono", "", "" }, { "Especificacion", "", "" } };
		for (String[] c : cols) {
			// Each column becomes a param naming grid attribute G_<column>, plus the two rows of
			// that attribute.
			sc.append("param.att" + c[0] + "=G_" + c[0] + "\nentity.att.G_" + c[0] + ".0=" + c[1] + "\nentity.att.G_" + c[0] + ".1=" + c[2] + "\n");
		}
		// Empty ENT_USU_* attributes on the portal-user instance u for the class to fill.
		for (String a : "DOC_NRO,DOC_TIPO,NACIONALIDAD,NOMBRE_PRIMER,NOMBRE_SEGUNDO,APELLIDO_PRIMER,APELLIDO_SEGUNDO,TELEFONO,OTRO_TELEFONO,EMAIL,DOC_ESPECIFICACION,ES_PRESENCIAL,NOMBRE_COMPLETO".split(",")) {
			sc.append("instance.u.att.ENT_USU_" + a + "_STR=\n");
		}
		String report = run(sc.toString());
		assertEquals(report, "ana@example.org", Host.get().users.get("97400011").getEmail());
		assertEquals(report, "beto@example.org", Host.get().users.get("97400012").getEmail());
		// The report must list row 1's first name against ENT_USU_NOMBRE_PRIMER_STR, so row 1 was
		// saved with its own data.
		assertTrue(report, report.contains("ENT_USU_NOMBRE_PRIMER_STR: Beto"));
	}

	/** A22: round robin gives the new task to the pool member after the last one assigned (wrapping round) and records it; an unknown mode is refused. */
	@Test
	public void roundRobinAssignsTaskToNextPoolMember() throws Exception {
		// Pool TST_A22_POOL has ana, bea and luis; otro is only in JURIDICA. dist_mode 3 is the
		// round-robin mode.
		String scenario = "class=st.asignacionTareas.AutoasignarTarea\nusers.ana=TST_A22_POOL\nusers.bea=TST_A22_POOL\n"
				+ "users.luis=TST_A22_POOL,JURIDICA\nusers.otro=JURIDICA\nprocess.def=TST_A22_PRO\ntask.name=REVISAR\n"
				+ "task.pool=TST_A22_POOL\nevent.firing=11\nparam.dist_mode=3\nparam.online_only=false\n";
		// The seed records bea as the last assignee, so the next member in the pool is luis.
		String report = run(seed("DELETE FROM asignacion_tareas WHERE pro_name = 'TST_A22_PRO';\n"
				+ "INSERT INTO asignacion_tareas VALUES (1, 'TST_A22_PRO', 'REVISAR', 'TST_A22_POOL', 'bea', now());\n") + scenario);
		assertEquals(report, "luis", Host.get().task.getUserAcquired().getLogin());
		// Only luis remains in the table: the record is replaced, not added to.
		assertEquals("luis", query("SELECT string_agg(usr_login, ',') FROM asignacion_tareas WHERE pro_name = 'TST_A22_PRO'"));
		// Run again without a seed: after luis the turn wraps back to ana.
		report = run(scenario);
		assertEquals(report, "ana", Host.get().task.getUserAcquired().getLogin());
		// a last user who left the pool: the first member gets it and the row is replaced, so the next turn still works
		run(seed("UPDATE asignacion_tareas SET usr_login = 'zoe' WHERE pro_name = 'TST_A22_PRO';\n") + scenario);
		assertEquals("ana", query("SELECT string_agg(usr_login, ',') FROM asignacion_tareas WHERE pro_name = 'TST_A22_PRO'"));
		report = run(scenario);
		// After ana, now in the replaced record, comes bea.
		assertEquals(report, "bea", Host.get().task.getUserAcquired().getLogin());
		// An unknown mode ends with the Modo inválido message in the report.
		report = run(scenario.replace("dist_mode=3", "dist_mode=7"));
		assertTrue(report, report.contains("Modo inválido: null"));
	}

	/** A22: last to complete, when no pool member has completed the task yet, gives the task to round robin's choice. */
	@Test
	public void lastToCompleteFallsBackToRoundRobin() throws Exception {
		// Environment 81 has no rows for this process, so nobody has completed the task yet and
		// the choice falls to round robin, which gives ana.
		String report = run(seed("DELETE FROM asignacion_tareas WHERE env_id = 81 AND pro_name = 'TST_A22C_PRO';\n")
				+ "class=st.asignacionTareas.AutoasignarTarea\nenv.id=81\nusers.ana=TST_A22C_POOL\nusers.bea=TST_A22C_POOL\n"
				+ "process.def=TST_A22C_PRO\ntask.name=REVISAR\ntask.pool=TST_A22C_POOL\nevent.firing=11\nparam.dist_mode=2\nparam.online_only=false\n");
		// u may be null when nobody is assigned; the check then fails showing the report rather
		// than throwing a NullPointerException.
		User u = Host.get().task.getUserAcquired();
		assertEquals(report, "ana", u == null ? null : u.getLogin());
	}

	/** A24: a company user's procedure grid is stored: rows kept are active, rows removed inactive, new ones inserted. */
	@Test
	public void storesCompanyUsersProcedureAuthorizations() throws Exception {
		// Seeded: procedure 15 with reg_status 1 and 16 with 0. The grid keeps 15, adds 17 and
		// drops 16.
		String report = run(seed("DELETE FROM usuario_empresa WHERE empresa = '219990000024';\n"
				+ "INSERT INTO usuario_empresa (usuario, empresa, tramite, reg_status, reg_user, reg_date) VALUES"
				+ " ('tst_a24', '219990000024', '15', 1, 'admin', now()), ('tst_a24', '219990000024', '16', 0, 'admin', now());\n")
				+ "class=st.adminYRepEmpresas.ActualizarTablaTramitesUsuariosDeEmpresas\nuser.login=admin_empresa\n"
				+ "entity.def=REPRESENTANTES\nentity.att.TRM_REP_USUARIO_STR=tst_a24\nentity.att.TRM_REP_RUT_STR=219990000024\n"
				+ "entity.att.TRM_REP_TRAMITE_STR.0=15\nentity.att.TRM_REP_TRAMITE_STR.1=17\n");
		// Expected: 15, kept, becomes 0; 16, dropped, becomes 1; 17 is inserted with 0. So 0 is
		// active here, and each row takes the run's user.login as reg_user. string_agg with ORDER
		// BY tramite fixes the order of the result.
		assertEquals(report, "15=0 admin_empresa,16=1 admin_empresa,17=0 admin_empresa", query("SELECT string_agg(tramite || '=' || reg_status"
				+ " || ' ' || reg_user, ',' ORDER BY tramite) FROM usuario_empresa WHERE usuario = 'tst_a24' AND empresa = '219990000024'"));
	}

	/** A24: when a procedure's row can't be stored (a login longer than the column), the run fails instead of ending as if it were stored. */
	@Test
	public void failsWhenCompanyUsersProcedureCannotBeStored() throws Exception {
		// A login longer than the column can store.
		String report = run(seed("DELETE FROM usuario_empresa WHERE empresa = '219984000043';\n")
				+ "class=st.adminYRepEmpresas.ActualizarTablaTramitesUsuariosDeEmpresas\nuser.login=admin_empresa\nentity.def=REPRESENTANTES\n"
				+ "entity.att.TRM_REP_USUARIO_STR=maria.fernanda.rodriguez.gonzalez@radiosur.example.com.uy\n"
				+ "entity.att.TRM_REP_RUT_STR=219984000043\nentity.att.TRM_REP_TRAMITE_STR.0=98401\n");
		// The database error surfaces as an exception in the report, and count(*) of 0 shows no
		// row was stored.
		assertTrue(report, report.contains("exception: ") && report.contains("value too long"));
		assertEquals("0", query("SELECT count(*) FROM usuario_empresa WHERE empresa = '219984000043'"));
	}

	/** A24: storing a company user's procedures (one, several, by operator and medium) and checking them leaves the run's connection open. */
	@Test
	public void keepsRunConnectionOpenWhileStoringAuthorizations() throws Exception {
		// Builds the class without running it and uses its current connection directly, so
		// everything below shares one connection.
		ApiaAbstractClass aac = Host.reset().newBusClass(ActualizarTablaTramitesUsuariosDeEmpresas.class.getName());
		Connection con = aac.getCurrentConnection();
		String rut = "219727000025";
		try (Statement st = con.createStatement()) {
			st.executeUpdate("DELETE FROM usuario_empresa WHERE empresa = '" + rut + "'");
		}
		// Rows stored: 17, then 18 and 19, then 21 and 22 through the operator helpers.
		ConsultasTablaUsuarioEmpresa.insertTramiteUsuarioEmpresa("tst_g6", rut, "17", Values.REG_STATUS_ACTIVO, "admin_empresa", aac);
		ConsultasTablaUsuarioEmpresa.insertTramitesUsuarioEmpresa("tst_g6", rut, new ArrayList<Integer>(Arrays.asList(18, 19)), Values.REG_STATUS_ACTIVO, "admin_empresa", aac);
		ConsultasTablaUsuarioEmpresaOperadores.insertTramiteUsuarioEmpresa("tst_g6", rut, "21", Values.REG_STATUS_ACTIVO, "admin_empresa", "1", "9727", aac);
		ConsultasTablaUsuarioEmpresaOperadores.insertTramitesUsuarioEmpresa("tst_g6", rut, new ArrayList<Integer>(Arrays.asList(22)), Values.REG_STATUS_ACTIVO, "admin_empresa", aac, "1", "9727");
		// Both existence checks must also succeed on that same connection.
		assertTrue(new ConsultasTablaUsuarioEmpresa().existeUsuarioEmpresa("tst_g6", rut, aac));
		assertTrue(new ConsultasTablaUsuarioEmpresaOperadores().existeUsuarioEmpresaOpMedio("tst_g6", rut, "1", "9727", aac));
		// Counts on con itself: 1 + 2 + 1 + 1 = 5 rows. The query only works if the helpers left
		// the connection open.
		try (Statement st = con.createStatement(); ResultSet rs = st.executeQuery("SELECT count(*) FROM usuario_empresa WHERE empresa = '" + rut + "'")) {
			assertTrue(rs.next());
			assertEquals(5, rs.getInt(1));
		}
	}

	/** A23/A24: a procedure saved "Sí" (2) is read back as authorized and one saved "No" (1) is not. */
	@Test
	public void companyComboFollowsSavedAuthorizations() throws Exception {
		// Seeds company EMPR 990023 with its RUT and name, then saves procedure 31 as "2" (Sí) and
		// 33 as "1" (No) for tst_a23.
		run(seed("DELETE FROM usuario_empresa WHERE empresa = '219990000023';\n"
				+ "DELETE FROM bus_ent_instance WHERE bus_ent_inst_name_pre = 'EMPR' AND bus_ent_inst_name_num = 990023;\n"
				+ "INSERT INTO bus_ent_instance (env_id, bus_ent_id, bus_ent_inst_name_pre, bus_ent_inst_name_num, att_value_1, att_value_2, reg_status)"
				+ " VALUES (1, 9923, 'EMPR', 990023, '219990000023', 'Radio Sur', 0);\n")
				+ "class=st.adminYRepEmpresas.ActualizarTablaTramitesUsuariosEmpresasAUTL\nuser.login=admin_empresa\nentity.def=REPRESENTANTES\n"
				+ "entity.att.TRM_REP_USUARIO_STR=tst_a23\nentity.att.TRM_REP_RUT_STR=219990000023\nentity.att.TRM_REP_TRAMITE_STR.0=31\n"
				+ "entity.att.TRM_REP_TRAMITE_STR.1=33\nentity.att.TRM_REP_TRAMITE_SINO_STR.0=2\nentity.att.TRM_REP_TRAMITE_SINO_STR.1=1\n");
		// Ends with TRM_COD_TRAMITE_STR= so that appending a code and a newline completes the
		// line.
		String combo = "class=st.listeners.no_generic.LoadComboEmpresasUsuario\nuser.login=tst_a23\nentity.def=TRM\nform=F\n"
				+ "param.nomAtt=\nparam.filtroTrm=\nentity.att.URSEC_EMPRESA_REPRESENTADA_STR=\nentity.att.TRM_COD_TRAMITE_STR=";
		String report = run(combo + "31\n");
		// For 31 the combo offers the company as its name plus the RUT in parentheses; for 33 it
		// shows the not-authorized message instead.
		assertTrue(report, report.contains("Radio Sur (219990000023)") && !report.contains("No está autorizado"));
		report = run(combo + "33\n");
		assertTrue(report, report.contains("No está autorizado") && !report.contains("Radio Sur"));
	}

	/** A25: the company's broadcasting media (by RUT, not TV by subscription) fill the media grid from their MEDIO instances. */
	@Test
	public void loadsCompanysBroadcastMediaIntoGrid() throws Exception {
		// Column prefix for the MEDIO rows; the RUT goes in att_value_8.
		String rut = "219990000025", ins = "INSERT INTO bus_ent_instance (env_id, bus_ent_id, bus_ent_inst_name_pre, bus_ent_inst_name_num,"
				+ " att_value_1, att_value_2, att_value_8, reg_status) VALUES ";
		// Instance attribute suffixes; in medios each entry is an instance number followed by one
		// value per suffix, read as m[c + 1].
		String[] cols = { "DEPARTAMENTO", "LOCALIDAD", "MODO", "TIPO", "DISTINTIVO", "NOMBRE", "EMAIL", "SITIO_WEB" };
		String[][] medios = { { "9251", "Montevideo", "Montevideo", "AM", "1", "CX 20", "Radio Sol", "sol@example.org", "" },
				{ "9253", "Durazno", "Durazno", "FM", "2", "CX 30", "FM Centro", "", "" } };
		// Three MEDIO rows share the RUT; 9252 gets no instance lines below and must not reach the
		// grid.
		StringBuilder sc = new StringBuilder(seed("DELETE FROM bus_ent_instance WHERE bus_ent_inst_name_pre = 'MEDIO' AND att_value_8 = '" + rut
				+ "';\n" + ins + "(1, 9105, 'MEDIO', 9251, 'Radio Sol', '1', '" + rut + "', 0), (1, 9105, 'MEDIO', 9252, 'Cable Norte', '4', '"
				+ rut + "', 0), (1, 9105, 'MEDIO', 9253, 'FM Centro', '2', '" + rut + "', 0);\n"));
		sc.append("class=st.adminYRepEmpresas.CargarMediosRadiodifusion\nform=URSEC_MEDIOS\nparam.attRut=EMPR_RUT_STR\nentity.def=TRAMITE\n"
				+ "entity.att.EMPR_RUT_STR=" + rut + "\nentity.att.GENERIC_OPERADOR_RADIODIFUSION_STR=true\nentity.att.URSEC_MEDIO_RADIODIFUSOR_ID_STR.0=\n");
		for (String[] m : medios) {
			sc.append("instance.m" + m[0] + ".def=MEDIO\ninstance.m" + m[0] + ".number=" + m[0] + "\n");
			for (int c = 0; c < cols.length; c++) {
				// Besides each instance's values, adds one empty row 0 per grid column as the
				// grid's starting state.
				sc.append("instance.m" + m[0] + ".att.URSEC_MEDIO_" + cols[c] + "_STR=" + m[c + 1] + "\nentity.att.URSEC_RADIODIFUSOR_" + cols[c] + "_STR.0=\n");
			}
		}
		String report = run(sc.toString());
		// Rows come out 9253 first, then 9251, and each grid column keeps a medium's values on the
		// same row.
		assertEquals(report, Arrays.asList("FM Centro", "Radio Sol"), rows("URSEC_RADIODIFUSOR_NOMBRE_STR"));
		assertEquals(Arrays.asList("CX 30", "CX 20"), rows("URSEC_RADIODIFUSOR_DISTINTIVO_STR"));
		assertEquals(Arrays.asList("Durazno", "Montevideo"), rows("URSEC_RADIODIFUSOR_DEPARTAMENTO_STR"));
		assertEquals(Arrays.asList("9253", "9251"), rows("URSEC_MEDIO_RADIODIFUSOR_ID_STR"));
	}

	/** A25: a media grid row is offered the broadcast codes of the run's environment for its department, locality, mode and type. */
	@Test
	public void offersBroadcastCodesOfCurrentEnvironment() throws Exception {
		// Environment 9727200 gets its own URSEC_COD_MEDIO entity with one COD instance, 9727202,
		// whose department, locality, code and type match grid row 0.
		String report = run(seed("DELETE FROM bus_ent_instance WHERE env_id = 9727200;\nDELETE FROM bus_entity WHERE bus_ent_id_auto = 9727201;\n"
				+ "INSERT INTO bus_entity (bus_ent_id_auto, env_id, bus_ent_name) VALUES (9727201, 9727200, 'URSEC_COD_MEDIO');\n"
				+ "INSERT INTO bus_ent_instance (bus_ent_inst_id_auto, env_id, bus_ent_id, bus_ent_inst_name_pre, bus_ent_inst_name_num, att_value_1,"
				+ " att_value_2, att_value_3, att_value_4, att_value_6, att_value_7) VALUES (9727202, 9727200, 9727201, 'COD', 9727202, 'a', '1',"
				+ " 'Montevideo', 'Montevideo', 'CX 97', 'AM');\n")
				+ "class=st.adminYRepEmpresas.CargarDistintivoGrilla\nenv.id=9727200\nform=URSEC_MEDIOS\nevent.source=URSEC_RADIODIFUSOR_TIPO_STR\n"
				+ "event.index=0\nentity.def=TRAMITE\nentity.att.TRM_PERSONA_JURIDICA_RUT_STR=219727000025\n"
				+ "entity.att.URSEC_RADIODIFUSOR_DEPARTAMENTO_STR.0=Montevideo\nentity.att.URSEC_RADIODIFUSOR_LOCALIDAD_STR.0=Montevideo\n"
				+ "entity.att.URSEC_RADIODIFUSOR_MODO_STR.0=1\nentity.att.URSEC_RADIODIFUSOR_TIPO_STR.0=AM\nentity.att.URSEC_RADIODIFUSOR_DISTINTIVO_STR.0=\n");
		// Row 0 is offered an empty entry and instance 9727202 labelled with its code; env.id
		// equals the seeded environment, so the code is found there.
		assertTrue(report, report.contains("URSEC_RADIODIFUSOR_DISTINTIVO_STR: row 0: null=null 9727202=CX 97\n"));
	}

	/** A25: decimal share percentages that add up exactly (10.1 + 20.2 = 30.3) pass the transfer and succession checks. */
	@Test
	public void acceptsDecimalPercentagesThatAddUp() throws Exception {
		// With plain double addition 10.1 + 20.2 is 30.299999999999997, not 30.3, so these values
		// show whether the percentages are summed without that rounding error.
		String report = run("class=st.managers.grids.ValidarPorcentajesTCASocios\nform=F\nevent.by=confirm\nparam.controlCedentes=false\n"
				+ "entity.att.URSEC_TCA_CEDENTE_PF_DOC_NUMERO_STR.0=97400021\nentity.att.URSEC_TCA_CEDENTE_PF_DOC_NUMERO_STR.1=97400022\n"
				+ "entity.att.URSEC_TCA_CEDENTE_PF_PORCENTAJE_A_CEDER_STR.0=10.1\nentity.att.URSEC_TCA_CEDENTE_PF_PORCENTAJE_A_CEDER_STR.1=20.2\n"
				+ "entity.att.URSEC_TCA_CEDENTE_PJ_DOC_NUMERO_STR=219740000023\nentity.att.URSEC_TCA_CEDENTE_PJ_PORCENTAJE_A_CEDER_STR=0\n"
				+ "entity.att.URSEC_TCA_CESIONARIO_PF_PORCENTAJE_A_ADQUIRIR_STR=30.3\nentity.att.URSEC_TCA_CESIONARIO_PJ_PORCENTAJE_A_ADQUIRIR_STR=\n"
				+ "entity.att.URSEC_TCA_CESIONARIO_ANTERIORES_LEY_STR=1\n");
		assertTrue(report, report.contains("result: ok"));
		// The succession check gets the same numbers: causante 30.3, heirs with a share 10.1 and
		// 20.2, and the heir without one 0.
		report = run("class=st.managers.grids.ValidarPorcentajesTCASucesion\nform=F\nevent.by=confirm\nentity.att.URSEC_TSA_SUCESION_CAUSANTE_PORCENTAJE_STR=30.3\n"
				+ "entity.att.URSEC_TSA_HEREDERO_CON_PART_NOMBRE_PRIMER_STR.0=Ana\nentity.att.URSEC_TSA_HEREDERO_CON_PART_NOMBRE_PRIMER_STR.1=Luis\n"
				+ "entity.att.URSEC_TSA_HEREDERO_CON_PART_PORCENTAJE_A_ADQ_STR.0=10.1\nentity.att.URSEC_TSA_HEREDERO_CON_PART_PORCENTAJE_A_ADQ_STR.1=20.2\n"
				+ "entity.att.URSEC_TSA_HEREDERO_SIN_PART_NOMBRE_PRIMER_STR=Eva\nentity.att.URSEC_TSA_HEREDERO_SIN_PART_PORCENTAJE_A_ADQ_STR=0\n");
		assertTrue(report, report.contains("result: ok"));
	}

	/** A30: the appeal's document check lists the unsigned and the missing power of attorney, not the signed brief. */
	@Test
	public void listsUnsignedAndMissingAppealDocuments() throws Exception {
		// Clears any revocation of SERIAL, so the signed brief passes; power row 0 is the unsigned
		// PDF and row 1 is empty.
		String report = run(seed("DELETE FROM revoked_certificate WHERE cert_serial = '" + SERIAL.toString(16) + "';\n")
				+ "class=st.pdf.ValidarTramiteRecursos\nentity.def=TRAMITE\nentity.att.URSEC_PET_REC_ESCRITO_STR=doc:" + signed + "\n"
				+ "entity.att.URSEC_PET_REC_APODERADO_EMPRESA_STR.0=Radio Sol S.A.\nentity.att.URSEC_PET_REC_APODERADO_EMPRESA_STR.1=FM Centro S.R.L.\n"
				+ "entity.att.URSEC_PET_REC_APODERADO_PODER_STR.0=doc:" + plain + "\nentity.att.URSEC_PET_REC_APODERADO_PODER_STR.1=\n"
				+ "entity.att.RESULTADO=\nform=URSEC_FRM_PET_REC_APODERADOS\nparam.attResult=RESULTADO\nform.URSEC_FRM_PET_REC_APODERADOS.grid"
				+ ".APODERADOS=URSEC_PET_REC_APODERADO_EMPRESA_STR,URSEC_PET_REC_APODERADO_PODER_STR\n");
		// Only the two powers are listed, each ending in <br/>; row 0 names its file, and row 1
		// has none to name.
		assertEquals(report, "   * Poder del apoderado de Radio Sol S.A. (poder.pdf)<br/>   * Poder del apoderado de FM Centro S.R.L.<br/>",
				Host.get().entity.getAttribute("RESULTADO").getValueAsString());
	}

	/** A30: the e-domicile check, given the document type by the name of the attribute holding it, finds the RUT's active e-domicile. */
	@Test
	public void eDomicileCheckReadsDocumentTypeFromNamedAttribute() throws Exception {
		// An URSEC_COD_DOMEL entity in environment 98200 with one DOMEL instance carrying the RUT
		// and 'true'. param.tipoDoc is TIPO, the name of the attribute holding the document type.
		String report = run(seed("DELETE FROM bus_ent_instance WHERE bus_ent_inst_id_auto = 98201;\nDELETE FROM bus_entity WHERE bus_ent_id_auto = 98200;\n"
				+ "INSERT INTO bus_entity (bus_ent_id_auto, env_id, bus_ent_name) VALUES (98200, 98200, 'URSEC_COD_DOMEL');\n"
				+ "INSERT INTO bus_ent_instance (bus_ent_inst_id_auto, env_id, bus_ent_id, bus_ent_inst_name_pre, bus_ent_inst_name_num, att_value_2,"
				+ " att_value_3, reg_status) VALUES (98201, 98200, 98200, 'DOMEL', 98201, '219820000012', 'true', 0);\n")
				+ "class=SETEAR_CHECKBOX_DOM_ELECTRONICO\nenv.id=98200\nentity.def=TRAMITE\nform=F\nentity.att.RUT=219820000012\n"
				+ "entity.att.TIPO=2\nentity.att.CHECK=\nparam.attRut=RUT\nparam.attCheck=CHECK\nparam.tipoDoc=TIPO\nparam.verMensaje=true\n");
		assertEquals(report, "true", Host.get().entity.getAttribute("CHECK").getValueAsString());
	}

	/** A30: a RUT whose e-domicile row has no active value gets the check false, not the value it had before. */
	@Test
	public void eDomicileWithoutActiveValueIsNotActive() throws Exception {
		// This instance has no third value. CHECK starts true, so a result of false shows it was
		// written, not kept. param.tipoDoc here is the value 2 itself.
		String report = run(seed("DELETE FROM bus_ent_instance WHERE bus_ent_inst_id_auto = 98202;\nDELETE FROM bus_entity WHERE bus_ent_id_auto = 98200;\n"
				+ "INSERT INTO bus_entity (bus_ent_id_auto, env_id, bus_ent_name) VALUES (98200, 98200, 'URSEC_COD_DOMEL');\n"
				+ "INSERT INTO bus_ent_instance (bus_ent_inst_id_auto, env_id, bus_ent_id, bus_ent_inst_name_pre, bus_ent_inst_name_num, att_value_2,"
				+ " reg_status) VALUES (98202, 98200, 98200, 'DOMEL', 98202, '219820000013', 0);\n")
				+ "class=SETEAR_CHECKBOX_DOM_ELECTRONICO\nenv.id=98200\nentity.def=TRAMITE\nform=F\nentity.att.RUT=219820000013\n"
				+ "entity.att.CHECK=true\nparam.attRut=RUT\nparam.attCheck=CHECK\nparam.tipoDoc=2\nparam.verMensaje=false\n");
		assertEquals(report, "false", Host.get().entity.getAttribute("CHECK").getValueAsString());
	}

	/** A31: a PDF signed with a certificate of a trusted root passes the signature check, and fails once that certificate is revoked. */
	@Test
	public void acceptsTrustedSignatureAndRejectsRevokedOne() throws Exception {
		// Reused three times: unrevoked, revoked, and with the unsigned PDF.
		String scenario = "class=st.pdf.ValidarFirmaPDF\nentity.def=TRAMITE\nentity.att.DOC=doc:" + signed + "\nform=F\n"
				+ "param.PDF_DOCUMENT=DOC\nparam.PDF_CHECK_SIGNED=true\nparam.PDF_CHECK_VALID=true\nparam.PDF_CHECK_REVOKED=true\n";
		// revoked_certificate stores the serial in lowercase hex, as BigInteger.toString(16)
		// writes it.
		String serial = SERIAL.toString(16);
		String report = run(seed("DELETE FROM revoked_certificate WHERE cert_serial = '" + serial + "';\n") + scenario);
		assertTrue(report, report.contains("result: ok"));
		// Inserting the serial revokes the certificate; the run then ends in an exception naming
		// escrito.pdf.
		report = run(seed("INSERT INTO revoked_certificate VALUES ('" + serial + "');\n") + scenario);
		assertTrue(report, report.contains("exception: com.talvalor.DogmaException: El documento escrito.pdf no está firmado digitalmente."));
		// The unsigned poder.pdf gives the same message with its own name.
		report = run(scenario.replace(signed, plain));
		assertTrue(report, report.contains("El documento poder.pdf no está firmado digitalmente."));
	}

	/** A31: a signed PDF whose page is changed after signing fails the signature check. */
	@Test
	public void rejectsSignedPdfChangedAfterSigning() throws Exception {
		// A copy of the signed PDF, written beside it with the page box swapped to landscape, so
		// the signed bytes change.
		File changed = new File(new File(signed).getParentFile(), "cambiado.pdf");
		changed.deleteOnExit();
		// ISO-8859-1 maps each byte to one char and back, so the binary PDF survives the string
		// replace with only the box changed.
		Files.write(changed.toPath(), new String(Files.readAllBytes(new File(signed).toPath()), "ISO-8859-1")
				.replace("/MediaBox[0 0 595 842]", "/MediaBox[0 0 842 595]").getBytes("ISO-8859-1"));
		String report = checkSignature(path(changed));
		assertTrue(report, report.contains("El documento cambiado.pdf no está firmado digitalmente."));
	}

	/** A31: a PDF signed with a certificate that has expired since fails, though its signing time lies inside the certificate's validity. */
	@Test
	public void rejectsSignatureWithExpiredCertificate() throws Exception {
		// vencido.pdf's certificate expired two days ago, though its signing time lies half a day
		// inside its validity.
		String report = checkSignature(expired);
		assertTrue(report, report.contains("El documento vencido.pdf no está firmado digitalmente."));
	}

	/**
	 * Clears SERIAL's revocation first, so the result depends only on the document given.
	 */
	private static String checkSignature(String doc) throws Exception {
		return run(seed("DELETE FROM revoked_certificate WHERE cert_serial = '" + SERIAL.toString(16) + "';\n")
				+ "class=st.pdf.ValidarFirmaPDF\nentity.def=TRAMITE\nentity.att.DOC=doc:" + doc + "\nform=F\n"
				+ "param.PDF_DOCUMENT=DOC\nparam.PDF_CHECK_SIGNED=true\nparam.PDF_CHECK_VALID=true\nparam.PDF_CHECK_REVOKED=true\n");
	}

	/** A resolution number of four digits, a slash and four digits passes the NNNN/AAAA check and is kept. */
	@Test
	public void acceptsResolutionNumberNNNNSlashAAAA() throws Exception {
		// A four-digit number, a slash and four more digits.
		String report = run("class=st.ursec.ValidarAlfanumericoNNNNAAAA\nentity.def=TRAMITE\nentity.att.RESOLUCION=0123/2024\nform=F\nparam.nom_att=RESOLUCION\n");
		assertTrue(report, report.contains("result: ok"));
		// The value is left unchanged.
		assertEquals("0123/2024", Host.get().entity.getAttribute("RESOLUCION").getValueAsString());
	}

	/** The licence check judges each member company on its own documents: the second one's missing ones are listed. */
	@Test
	public void licenceCheckListsMissingDocumentsOfSecondCompany() throws Exception {
		// Two member companies: row 0 has its balance and sworn statement signed, and row 1 has
		// both empty; chkDgi, chkBps and chkDomEl are false.
		String report = run(seed("DELETE FROM revoked_certificate WHERE cert_serial = '" + SERIAL.toString(16) + "';\n")
				+ "class=st.pdf.ValidarTramiteLicencia\nentity.def=TRAMITE\nentity.prefix=TRM\nentity.number=97501\nentity.att.RES=\nentity.att.REQ=\n"
				+ "entity.att.URSEC_NOTA_SOLICITUD_STR=doc:" + signed + "\nentity.att.URSEC_TRANSF_TOTAL_TIPO_ADQ_STR=4\n"
				+ "entity.att.URSEC_INTEGRANTE_PJ_RUT_STR.0=211111110011\nentity.att.URSEC_INTEGRANTE_PJ_RUT_STR.1=212222220012\n"
				+ "entity.att.URSEC_INTEGRANTE_PJ_RAZON_SOCIAL_STR.0=Alfa S.A.\nentity.att.URSEC_INTEGRANTE_PJ_RAZON_SOCIAL_STR.1=Beta S.A.\n"
				+ "entity.att.URSEC_INTEGRANTE_PJ_BALANCE_STR.0=doc:" + signed + "\nentity.att.URSEC_INTEGRANTE_PJ_BALANCE_STR.1=\n"
				+ "entity.att.URSEC_INTEGRANTE_PJ_DECLARACION_JURADA_STR.0=doc:" + signed + "\nentity.att.URSEC_INTEGRANTE_PJ_DECLARACION_JURADA_STR.1=\n"
				+ "entity.att.URSEC_INTEGRANTE_PF_DOC_NUMERO_STR=\nentity.att.URSEC_INTEGRANTE_PF_APELLIDO_PRIMER_STR=\nentity.att.URSEC_INTEGRANTE_PF_NOMBRE_PRIMER_STR=\n"
				+ "entity.att.URSEC_INTEGRANTE_PF_UNIPERSONAL_STR=\nentity.att.URSEC_INTEGRANTE_PF_ANT_JUDICIALES_STR=\nentity.att.URSEC_INTEGRANTE_PF_DECLARACION_JURADA_STR=\nform=F\nparam.attResult=RES\nparam.attRequerido=REQ\nparam.attDoc=RES\n"
				+ "param.chkDgi=false\nparam.chkBps=false\nparam.chkDomEl=false\nparam.bloqueaRequerido=false\n");
		String res = Host.get().entity.getAttribute("RES").getValueAsString();
		// Both missing documents of row 1 are listed under its company name.
		assertTrue(report + res, res.contains("* Balance o estado patrimonial de Beta S.A.<br/>* Declaración jurada art. 105 ley 19307 de Beta S.A.<br/>"));
		// Nothing is listed for row 0, whose documents are present.
		assertFalse(report + res, res.contains("Alfa"));
	}

	/** The signature check of a form's documents reports a document that is not a PDF. */
	@Test
	public void signatureCheckReportsDocumentThatIsNotPdf() throws Exception {
		// A text file in its own temporary folder.
		File txt = new File(Files.createTempDirectory("g5").toFile(), "nota.txt");
		Files.write(txt.toPath(), "Nota".getBytes("UTF-8"));
		txt.deleteOnExit();
		String report = run("class=st.pdf.ValidarFirmasEnDocs\nentity.def=TRAMITE\nentity.att.DOC=doc:" + path(txt) + "\nentity.att.RES=\n"
				+ "form=F\nform.F.fields=LBL\nparam.attsDoc=DOC\nparam.lblResult=LBL\nparam.attResult=RES\nparam.PDF_CHECK_SIGNED=true\n");
		// The report's messages section must name the file as not being a PDF.
		assertTrue(report, report.contains("messages:\n  <br>El documento nota.txt debe estar en formato PDF.\n"));
	}

	/** Makes the PDFs (iText): the signed ones each with a new self-signed certificate, which goes among the trusted root CAs. */
	@BeforeClass
	public static void makePdfs() throws Exception {
		// All three PDFs go into one temporary folder.
		File dir = Files.createTempDirectory("a31").toFile(), pdf = new File(dir, "poder.pdf"), sig = new File(dir, "escrito.pdf");
		File exp = new File(dir, "vencido.pdf");
		com.itextpdf.text.Document d = new com.itextpdf.text.Document();
		PdfWriter.getInstance(d, new FileOutputStream(pdf));
		d.open();
		d.add(new Paragraph("Poder"));
		d.close();
		// Times are in milliseconds. The signed PDF's certificate runs from a day ago to a day
		// ahead and is used now. The expired one runs from three days ago to two days ago and is
		// used two and a half days ago, inside that window.
		long day = 86400000L, now = System.currentTimeMillis();
		sign(pdf, sig, SERIAL, "A31", now - day, now + day, now);
		// SERIAL + 1 gives the second certificate its own serial, so a revoked_certificate row for
		// SERIAL does not name it.
		sign(pdf, exp, SERIAL.add(BigInteger.ONE), "vencido", now - 3 * day, now - 2 * day, now - 2 * day - day / 2);
		// deleteOnExit deletes in reverse order of registration, so the files go before the folder
		// that holds them.
		for (File f : new File[] { dir, pdf, sig, exp }) {
			f.deleteOnExit();
		}
		plain = path(pdf);
		signed = path(sig);
		expired = path(exp);
	}

	/** Signs pdf into sig at the time signAt, with a new self-signed certificate valid from..to (put among the trusted roots). */
	@SuppressWarnings("deprecation")
	private static void sign(File pdf, File sig, final BigInteger serial, String cn, long from, long to, long signAt) throws Exception {
		// A fresh 2048-bit RSA key pair for each certificate.
		KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
		g.initialize(2048);
		final KeyPair kp = g.generateKeyPair();
		// X509V3CertificateGenerator is deprecated in BouncyCastle, which is what the
		// SuppressWarnings covers.
		X509V3CertificateGenerator gen = new X509V3CertificateGenerator();
		X500Principal name = new X500Principal("CN=Firmante de prueba " + cn);
		gen.setSerialNumber(serial);
		// Issuer and subject are the same name, and the certificate is signed with its own key,
		// making it self-signed.
		gen.setIssuerDN(name);
		gen.setSubjectDN(name);
		gen.setPublicKey(kp.getPublic());
		gen.setNotBefore(new Date(from));
		gen.setNotAfter(new Date(to));
		gen.setSignatureAlgorithm("SHA256withRSA");
		final X509Certificate cert = gen.generate(kp.getPrivate());
		// Written DER-encoded into the root CA folder as test-<cn>-root.cer; mkdirs creates the
		// folder if needed.
		File roots = new File(Values.CERTS_ROOT_CA_PATH);
		roots.mkdirs();
		Files.write(new File(roots, "test-" + cn.toLowerCase() + "-root.cer").toPath(), cert.getEncoded());
		// createSignature with '\0' keeps the source PDF's version; the signed copy is written to
		// sig.
		PdfStamper st = PdfStamper.createSignature(new PdfReader(pdf.getPath()), new FileOutputStream(sig), '\0');
		Calendar at = Calendar.getInstance();
		at.setTimeInMillis(signAt);
		// The sign date given here is signAt, not the current time.
		st.getSignatureAppearance().setSignDate(at);
		// 8192 bytes are reserved in the PDF for the container the anonymous class returns.
		MakeSignature.signExternalContainer(st.getSignatureAppearance(), new ExternalSignatureContainer() {
			/** A detached PKCS#7 (BouncyCastle ASN.1): SHA-256 with RSA over the signed byte ranges, and the certificate. */
			public byte[] sign(InputStream data) throws GeneralSecurityException {
				Signature s = Signature.getInstance("SHA256withRSA");
				s.initSign(kp.getPrivate());
				try {
					byte[] buf = new byte[8192];
					// Feeds the signed byte ranges into the RSA signature until read returns -1.
					for (int n; (n = data.read(buf)) > 0;) {
						s.update(buf, 0, n);
					}
					org.bouncycastle.asn1.x509.Certificate c = org.bouncycastle.asn1.x509.Certificate.getInstance(cert.getEncoded());
					AlgorithmIdentifier sha256 = new AlgorithmIdentifier(NISTObjectIdentifiers.id_sha256);
					ASN1Integer one = new ASN1Integer(1);
					// A version-1 SignerInfo names the certificate by issuer and serial, with
					// SHA-256 and no signed attributes, so the RSA signature covers the content
					// bytes directly.
					SignerInfo si = new SignerInfo(one, new IssuerAndSerialNumber(c.getIssuer(), serial), sha256, null,
							new AlgorithmIdentifier(PKCSObjectIdentifiers.rsaEncryption), new DEROctetString(s.sign()), null);
					// SignedData with no encapsulated content, which makes it detached, plus the
					// one certificate and no CRLs, DER-encoded.
					return new ContentInfo(PKCSObjectIdentifiers.signedData, new SignedData(one, new DERSet(sha256),
							new ContentInfo(PKCSObjectIdentifiers.data, null), new DERSet(c), null, new DERSet(si))).getEncoded("DER");
				} catch (IOException e) {
					// Encoding errors are rethrown as GeneralSecurityException, the only checked
					// exception sign declares.
					throw new GeneralSecurityException(e);
				}
			}

			public void modifySigningDictionary(PdfDictionary dic) {
				// Filter and subfilter tell readers the signature is a detached PKCS#7, matching
				// what sign returns.
				dic.put(PdfName.FILTER, PdfName.ADOBE_PPKLITE);
				dic.put(PdfName.SUBFILTER, PdfName.ADBE_PKCS7_DETACHED);
			}
		}, 8192);
	}
}
