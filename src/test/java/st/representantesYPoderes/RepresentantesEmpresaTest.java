/*
 * Runs business classes of the representative and company procedures against the scenario file and
 * checks what each one leaves behind. Each test takes a fresh copy of the scenario from
 * scenario(), then overrides or adds keys such as class, entity.att.*, instance.empr.att.* and
 * param.*. It hands that copy, with the scenario's folder, to Runner.run. The returned report must
 * contain "result: ok" and is passed as the assertion message, so a failing check prints it.
 * Results are then read from Host.get(): attributes of its current entity through att, form field
 * properties, or a stored entity found with findEntity.
 */
package st.representantesYPoderes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Document;

import standin.Host;
import standin.Runner;
import standin.Scenarios;

/**
 * A23 (company registry): the company of scenarios/representantes-empresa.properties (EMPR 7, a
 * persona jurídica with an active and a disabled representative, seeded by its .sql) read back
 * through Empresa, run by the runner.
 */
public class RepresentantesEmpresaTest {

	/**
	 * A relative path, so the tests must run with the project root as working directory; every
	 * test passes its parent folder to Runner.run along with the properties.
	 */
	private static final File SCENARIO = new File("scenarios/representantes-empresa.properties");

	private static Properties scenario() throws Exception {
		Properties p = new Properties();
		// Read through a UTF-8 reader because Properties.load on a raw stream decodes ISO-8859-1,
		// which would garble accented values in the file.
		try (Reader in = new InputStreamReader(new FileInputStream(SCENARIO), StandardCharsets.UTF_8)) {
			p.load(in);
		}
		return p;
	}

	/**
	 * Reads from the entity Host.get() holds after the latest run, so it only gives meaningful
	 * values once Runner.run has been called in the same test.
	 */
	private static Attribute att(String name) throws Exception {
		return Host.get().entity.getAttribute(name);
	}

	/** The check of the current user against the company's people; returns the value it leaves. */
	private static String chequear(Properties p, String login) throws Exception {
		// Replacing the class key makes the runner execute the representative check instead of the
		// scenario's own class, while keeping the scenario's seeded company.
		p.setProperty("class", "st.adminYRepEmpresas.ChequearUsuarioEsRepresentanteOTitular");
		p.setProperty("user.login", login);
		p.setProperty("entity.att.TRM_RUT_STR", "211234560019");
		// The check attribute starts empty, so whatever value is read back afterwards was written
		// during the run.
		p.setProperty("entity.att.TRM_ES_REPRESENTANTE_STR", "");
		// Both params name attributes rather than carrying values: the RUT sits in TRM_RUT_STR and
		// the answer is read back from TRM_ES_REPRESENTANTE_STR.
		p.setProperty("param.attRut", "TRM_RUT_STR");
		p.setProperty("param.attCheck", "TRM_ES_REPRESENTANTE_STR");
		String report = Runner.run(p, SCENARIO.getParentFile());
		assertTrue(report, report.contains("result: ok"));
		// Returns the raw flag; in the tests below "2" marks the login as a counted representative
		// or apoderado and "1" as not counted.
		return att("TRM_ES_REPRESENTANTE_STR").getValueAsString();
	}

	/** The company chosen in the combo: no titular, its representatives fill the grid rows. */
	@Test
	public void loadsRepresentativesOfChosenCompanyIntoForm() throws Exception {
		// The scenario unchanged, so the runner executes the class the file itself names.
		String report = Runner.run(scenario(), SCENARIO.getParentFile());
		assertTrue(report, report.contains("result: ok"));
		// getValuesAsString joins the grid rows with commas in row order; both representatives
		// load here, the disabled one included.
		assertEquals(report, "12345678,23456789", att("TRM_REP_NRO_DOC_STR").getValuesAsString());
		// getValueAsString(i) reads one grid row, so these pin row 0's first name and row 1's
		// second surname to the right person.
		assertEquals("Ana", att("TRM_REP_PRIMER_NOMBRE_STR").getValueAsString(0));
		assertEquals("Silva", att("TRM_REP_SEGUNDO_APELLIDO_STR").getValueAsString(1));
		assertTrue(att("TRM_TIT_NRO_DOC_STR").isEmpty());
		// Property 6 of each label field is compared as text: the representatives label gets its
		// caption and the titular label is left blank.
		assertEquals("Reperesentantes:", Host.get().form.getField("lblApoderadosORepresentantes").getProperty(6));
		assertEquals("", Host.get().form.getField("lblTitular").getProperty(6));
	}

	/** Only a representative whose estado is not 2 (deshabilitado) counts as one. */
	@Test
	public void onlyActiveRepresentativeCounts() throws Exception {
		// Each call takes its own scenario() copy, so the first call's overrides don't carry into
		// the second. Login 12345678 is the active representative and gets "2"; 23456789 is the
		// disabled one and gets "1".
		assertEquals("2", chequear(scenario(), "12345678"));
		assertEquals("1", chequear(scenario(), "23456789"));
	}

	/** A persona física's active apoderado counts as its representative. */
	@Test
	public void activeApoderadoOfPersonaFisicaCounts() throws Exception {
		Properties p = scenario();
		// Prefix of attributes on the EMPR instance the scenario defines; the keys below turn that
		// company into a persona física with one apoderado.
		String empr = "instance.empr.att.";
		// These names get only a type, S for string, and no value; the next loop does the same
		// with D for the date attributes.
		for (String a : ("TRM_PERSONA_FISICA_DOC_TIPO_STR TRM_ESPECIFICACION_STR TRM_PERSONA_FISICA_DOC_VITALICIO_STR"
				+ " TRM_PERSONA_FISICA_DOC_IMAGEN_1_STR TRM_PERSONA_FISICA_DOC_IMAGEN_2_STR TRM_PERSONA_FISICA_APELLIDO_SEGUNDO_STR"
				+ " TRM_PERSONA_FISICA_NOMBRE_SEGUNDO_STR TRM_APODERADO_APELLIDO_SEGUNDO_STR TRM_APODERADO_NOMBRE_SEGUNDO_STR"
				+ " TRM_DESIGNACION_PODER_CON_VENCIMIENTO_STR TRM_DESIGNACION_TIPO_PODER_STR TRM_APODERADO_USUARIO_ALTA_STR"
				+ " TRM_APODERADO_USUARIO_BAJA_STR").split(" ")) {
			p.setProperty(empr + a + ".type", "S");
		}
		for (String a : ("TRM_PERSONA_FISICA_FECHA_NACIMIENTO_DTE TRM_PERSONA_FISICA_FECHA_VENCIMIENTO_DOC_DTE"
				+ " TRM_DESIGNACION_FECHA_VENCIMIENTO_PODER_DTE TRM_APODERADO_FECHA_ALTA_DTE TRM_APODERADO_FECHA_BAJA_DTE"
				+ " TRM_APODERADO_FECHA_MODIFICACION_DTE").split(" ")) {
			p.setProperty(empr + a + ".type", "D");
		}
		// Type "1" selects persona física in place of the scenario's persona jurídica.
		p.setProperty(empr + "TRM_TIPO_PERSONA_TRAMITE_REPRESENTANTE_STR", "1");
		p.setProperty(empr + "TRM_NACIONALIDAD_STR", "1");
		p.setProperty(empr + "TRM_PERSONA_FISICA_DOC_NUMERO_STR", "45678901");
		p.setProperty(empr + "TRM_PERSONA_FISICA_APELLIDO_PRIMER_STR", "Sosa");
		p.setProperty(empr + "TRM_PERSONA_FISICA_NOMBRE_PRIMER_STR", "Marta");
		p.setProperty(empr + "TRM_PODER_O_MANDATO_TRAMITE_REPRESENTANTE_STR", "2");
		// A .0 suffix sets row 0 of a grid attribute; this apoderado's document number is the
		// login passed to chequear below.
		p.setProperty(empr + "TRM_APODERADO_DOC_NUMERO_STR.0", "34567890");
		p.setProperty(empr + "TRM_APODERADO_APELLIDO_PRIMER_STR.0", "Díaz");
		p.setProperty(empr + "TRM_APODERADO_NOMBRE_PRIMER_STR.0", "Jorge");
		// Estado "1", not the disabled 2, so this apoderado should count.
		p.setProperty(empr + "TRM_APODERADO_ESTADO_STR.0", "1");
		assertEquals("2", chequear(p, "34567890"));
	}

	/** The company loaded by GetDatosEmpresa: every attribute the class names, on the procedure and on the company. */
	private static Properties datosEmpresa() throws Exception {
		// Starts from the scenario so the company's seeded data is present, then retargets the run
		// at GetDatosEmpresa for instance 7.
		Properties p = scenario();
		p.setProperty("class", "st.representantesYPoderes.empresas.GetDatosEmpresa");
		p.setProperty("entity.att.TRM_EMPRESA_NRO_INSTANCIA_STR", "7");
		p.setProperty("param.getGerentes", "true");
		// every attribute the class names, empty unless the scenario gives it, on the procedure and on the company
		String src = new String(Files.readAllBytes(Paths.get("src/main/java/st/representantesYPoderes/empresas/GetDatosEmpresa.java")), StandardCharsets.UTF_8);
		// Scans the class's source for literal getAttribute("NAME") calls; names built at run time
		// are not found. The source path is relative, so this also needs the project root as
		// working directory.
		for (Matcher m = Pattern.compile("getAttribute\\(\"(\\w+)\"\\)").matcher(src); m.find();) {
			// Names ending in _DTE are declared dates (D), all others strings (S).
			String type = m.group(1).endsWith("_DTE") ? "D" : "S";
			// putIfAbsent keeps any type the scenario file already declares; each name is declared
			// both on the procedure entity and on the company instance.
			p.putIfAbsent("entity.att." + m.group(1) + ".type", type);
			p.putIfAbsent("instance.empr.att." + m.group(1) + ".type", type);
		}
		return p;
	}

	/** Loading the company keeps a representative's contract flag (no expiry) apart from its power's (expires). */
	@Test
	public void loadedRepresentativeKeepsContractFlagApartFromPowerFlag() throws Exception {
		Properties p = datosEmpresa();
		// The two flags of row 0 get opposite values, so a load that copied one into the other
		// would make one of the assertions below fail.
		p.setProperty("instance.empr.att.TRM_PODER_SIN_VENCIMIENTO_STR.0", "false");
		p.setProperty("instance.empr.att.TRM_CONTRATO_SIN_VENCIMIENTO_STR.0", "true");
		String report = Runner.run(p, SCENARIO.getParentFile());
		assertTrue(report, report.contains("result: ok"));
		assertEquals(report, "false", att("TRM_PODER_SIN_VENCIMIENTO_STR").getValueAsString(0));
		assertEquals("true", att("TRM_CONTRATO_SIN_VENCIMIENTO_STR").getValueAsString(0));
	}

	/** Loading a persona jurídica keeps its data-transmitter flag apart from its subscriber-TV flag. */
	@Test
	public void loadedCompanyKeepsTransmitterFlagApartFromTvFlag() throws Exception {
		Properties p = datosEmpresa();
		// Opposite values again, so each flag read back must come from its own attribute.
		p.setProperty("instance.empr.att.GENERIC_OPERADOR_TV_ABONADOS_STR", "false");
		p.setProperty("instance.empr.att.GENERIC_OPERADOR_TRANSMISOR_DATOS_STR", "true");
		String report = Runner.run(p, SCENARIO.getParentFile());
		assertTrue(report, report.contains("result: ok"));
		assertEquals(report, "true", att("GENERIC_OPERADOR_TRANSMISOR_DATOS_STR").getValueAsString());
		assertEquals("false", att("GENERIC_OPERADOR_TV_ABONADOS_STR").getValueAsString());
	}

	/** Loading a persona jurídica gives each board member and member the specification stored in its own row. */
	@Test
	public void loadedBoardMemberAndMemberKeepTheirSpecification() throws Exception {
		Properties p = datosEmpresa();
		// One board-member row and one member row, each active (estado 1) and each with its own
		// specification text, so the assertions can tell whether a row took another's value.
		p.setProperty("instance.empr.att.TRM_INTEGRANTE_DIRECTORIO_DOC_NUMERO_STR.0", "98300001");
		p.setProperty("instance.empr.att.TRM_INTEGRANTE_DIRECTORIO_ESPECIF_STR.0", "Pasaporte italiano");
		p.setProperty("instance.empr.att.TRM_INTEGRANTE_DIRECTORIO_DOC_VITALICIO_STR.0", "false");
		p.setProperty("instance.empr.att.TRM_DIRECTORIO_ESTADO_STR.0", "1");
		// setProperty rather than putIfAbsent, so this target is a string whatever datosEmpresa
		// declared for it.
		p.setProperty("entity.att.TRM_INTEGRANTE_DIRECTORIO_ESPECIF_STR.type", "S");
		p.setProperty("instance.empr.att.TRM_INTEGRANTE_PERSONA_JURIDICA_DOC_NUMERO_STR.0", "98300002");
		p.setProperty("instance.empr.att.TRM_INTEGRANTE_PERSONA_JURIDICA_ESPECIF_STR.0", "Cédula argentina");
		p.setProperty("instance.empr.att.TRM_INTEGRANTE_PERSONA_JURIDICA_DOC_OTRO_STR.0", "Registro extranjero");
		p.setProperty("instance.empr.att.TRM_INTEGRANTE_PF_ESTADO_STR.0", "1");
		p.setProperty("entity.att.TRM_INTEGRANTE_PERSONA_JURIDICA_ESPECIF_STR.type", "S");
		String report = Runner.run(p, SCENARIO.getParentFile());
		assertTrue(report, report.contains("result: ok"));
		assertEquals(report, "Pasaporte italiano", att("TRM_INTEGRANTE_DIRECTORIO_ESPECIF_STR").getValueAsString(0));
		assertEquals(report, "Cédula argentina", att("TRM_INTEGRANTE_PERSONA_JURIDICA_ESPECIF_STR").getValueAsString(0));
	}

	/** Registering a persona jurídica copies each natural-person member's ID image into that member's row. */
	@Test
	public void registrationCopiesEachMemberOwnIdImage() throws Exception {
		Properties p = scenario();
		p.setProperty("class", "st.representantesYPoderes.empresas.AltaDatosEmpresa");
		p.setProperty("env.id", "98300"); // no trámite definitions of other tests
		// A temporary folder with three files whose content is just their own name; the class
		// receives them as document values.
		File dir = Files.createTempDirectory("alta").toFile();
		for (String f : "ana.png luis.png datos.pdf".split(" ")) {
			Files.write(new File(dir, f).toPath(), f.getBytes(StandardCharsets.UTF_8));
		}
		// A document value is "doc:" followed by an absolute path; backslashes become slashes so
		// the value has the same form on every system.
		String e = "entity.att.", doc = "doc:" + dir.getAbsolutePath().replace("\\", "/") + "/";
		p.setProperty(e + "TRM_DATOS_EMPRESA_CONFIRMADOS_STR", "2");
		p.setProperty(e + "TRM_EMPRESA_NRO_INSTANCIA_STR", "7");
		p.setProperty(e + "TRM_TIPO_PERSONA_TRAMITE_REPRESENTANTE_STR", "2");
		p.setProperty(e + "TRM_PERSONA_JURIDICA_PAIS_STR", "1");
		p.setProperty(e + "GENERIC_DOMICILIO_CONSTITUIDO_IGUAL_REAL_STR", "true");
		p.setProperty(e + "TRM_PERSONA_JURIDICA_RUT_STR", "211234560019");
		p.setProperty(e + "TRM_PERSONA_JURIDICA_RAZON_SOCIAL_STR", "Ejemplo S.A.");
		p.setProperty(e + "TRM_FILE_DATOS_STR", doc + "datos.pdf");
		// Two member rows, each with its own document number and its own image, so the copy must
		// keep row i's image on row i.
		p.setProperty(e + "TRM_INTEGRANTE_PERSONA_JURIDICA_DOC_NUMERO_STR.0", "98300011");
		p.setProperty(e + "TRM_INTEGRANTE_PERSONA_JURIDICA_DOC_NUMERO_STR.1", "98300012");
		p.setProperty(e + "TRM_INTEGRANTE_PERSONA_JURIDICA_DOC_VITALICIO_STR.0", "false");
		p.setProperty(e + "TRM_INTEGRANTE_PERSONA_JURIDICA_DOC_VITALICIO_STR.1", "false");
		p.setProperty(e + "TRM_INTEGRANTE_PERSONA_JURIDICA_DOC_IMG_1_STR.0", doc + "ana.png");
		p.setProperty(e + "TRM_INTEGRANTE_PERSONA_JURIDICA_DOC_IMG_1_STR.1", doc + "luis.png");
		p.setProperty("instance.domel.def", "URSEC_COD_DOMEL");
		String src = new String(Files.readAllBytes(Paths.get("src/main/java/st/representantesYPoderes/empresas/AltaDatosEmpresa.java")), StandardCharsets.UTF_8);
		// Declares every quoted NAME_STR, NAME_DTE or NAME_DATE literal in AltaDatosEmpresa's
		// source: group 2 is the suffix, STR giving S and either date suffix D.
		for (Matcher m = Pattern.compile("\"(\\w+_(STR|DTE|DATE))\"").matcher(src); m.find();) {
			String type = m.group(2).equals("STR") ? "S" : "D";
			// Each name is declared on the procedure entity, the company instance and the
			// e-domicile instance, with putIfAbsent keeping anything already set.
			for (String k : "entity instance.empr instance.domel".split(" ")) {
				p.putIfAbsent(k + ".att." + m.group(1) + ".type", type);
			}
		}
		String report = Runner.run(p, SCENARIO.getParentFile());
		assertTrue(report, report.contains("result: ok"));
		StringBuilder names = new StringBuilder();
		// findEntity reads back the stored company EMPR 7; its document names are collected in row
		// order, each followed by a space.
		for (Document d : Host.get().findEntity("EMPR", null, 7, null).getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_DOC_IMG_1_STR").getDocumentValues()) {
			names.append(d.getName()).append(' ');
		}
		// Hence the trailing space: row 0 must hold ana.png and row 1 luis.png.
		assertEquals(report, "ana.png luis.png ", names.toString());
	}

	/** A document number of no registered company: the apoderados grid event finds no list and ends normally. */
	@Test
	public void apoderadosOfUnknownDocumentLeaveNoList() throws Exception {
		Properties p = scenario();
		p.setProperty("class", "st.representantesYPoderes.CargarApoderados");
		// A document number that no registered company has, put in row 0 of the grid.
		p.setProperty("entity.att.URSEC_PET_REC_2_NUM_DOC_DESC_STR.0", "97600");
		p.setProperty("entity.att.URSEC_SHOW_APODERADOS_Y_REPRESENTANTES", "");
		p.setProperty("form.TRM_REPRESENTANTES.field.URSEC_PET_REC_2_NUM_DOC_DESC_STR", "URSEC_PET_REC_2_NUM_DOC_DESC_STR");
		// The event comes from that field at row 0, as a grid edit would fire it.
		p.setProperty("event.source", "URSEC_PET_REC_2_NUM_DOC_DESC_STR");
		p.setProperty("event.index", "0");
		String report = Runner.run(p, SCENARIO.getParentFile());
		assertTrue(report, report.contains("result: ok"));
		// The show flag still turns to "SI" although nothing was found, and the report records the
		// user variable APODERADOS as null.
		assertEquals("SI", att("URSEC_SHOW_APODERADOS_Y_REPRESENTANTES").getValueAsString());
		assertTrue(report, report.contains("user variable APODERADOS = null"));
	}

	/** Modifying a persona física's apoderados marks each row's own presence: the registered one SI ("2"), the other NO ("1"). */
	@Test
	public void modificationMarksPresenceOfEachApoderadoRow() throws Exception {
		// Lines for the portal-user instance u with ENT_USU_ES_PRESENCIAL_STR set to "2"; the loop
		// declares the other user attributes as strings.
		StringBuilder usu = new StringBuilder("instance.u.def=ENT_USUARIO_PORTAL\ninstance.u.prefix=USU\ninstance.u.number=97601\n"
				+ "instance.u.att.ENT_USU_ES_PRESENCIAL_STR=2\n");
		for (String a : ("DOC_TIPO DOC_ESPECIFICACION NACIONALIDAD NOMBRE_COMPLETO NOMBRE_PRIMER NOMBRE_SEGUNDO APELLIDO_PRIMER"
				+ " APELLIDO_SEGUNDO TELEFONO OTRO_TELEFONO EMAIL").split(" ")) {
			usu.append("instance.u.att.ENT_USU_").append(a).append("_STR.type=S\n");
		}
		// Scenarios.run takes the scenario as text; Scenarios.seed adds SQL that clears
		// environment 86 and stores one portal user, instance 97601, whose att_value_1 is
		// 97600001, the document of apoderado row 0. Row 1's document 97600002 has no user.
		String report = Scenarios.run("class=st.representantesYPoderes.ValidarTramiteModificacionEmpresa\nenv.id=86\n"
				+ Scenarios.seed("DELETE FROM bus_ent_instance WHERE env_id = 86;\nDELETE FROM bus_entity WHERE bus_ent_id_auto = 97600;\n"
						+ "INSERT INTO bus_entity (bus_ent_id_auto, env_id, bus_ent_name) VALUES (97600, 86, 'ENT_USUARIO_PORTAL');\n"
						+ "INSERT INTO bus_ent_instance (bus_ent_inst_id_auto, env_id, bus_ent_id, bus_ent_inst_name_pre, bus_ent_inst_name_num, att_value_1)"
						+ " VALUES (97601, 86, 97600, 'USU', 97601, '97600001');\n")
				+ usu + "entity.def=TRAMITE\nentity.prefix=TRM\nentity.number=97602\n"
				+ "entity.att.TRM_TIPO_PERSONA_TRAMITE_REPRESENTANTE_STR=1\nentity.att.TRM_MODIFICAR_REPRESENTANTES_STR=true\n"
				+ "entity.att.TRM_MODIFICAR_ADMINISTRADORES_STR=false\nentity.att.TRM_MODIFICAR_USUARIOS_AUTORIZADOS_STR=false\n"
				+ "entity.att.TRM_APODERADO_DOC_NUMERO_STR.0=97600001\nentity.att.TRM_APODERADO_DOC_NUMERO_STR.1=97600002\n"
				+ "entity.att.TRM_APODERADO_NOMBRE_PRIMER_STR.0=Ana\nentity.att.TRM_APODERADO_NOMBRE_PRIMER_STR.1=Luis\n"
				+ "entity.att.TRM_APODERADO_APELLIDO_PRIMER_STR.0=Pérez\nentity.att.TRM_APODERADO_APELLIDO_PRIMER_STR.1=Gómez\n"
				+ "entity.att.TRM_APODERADO_PRESENCIAL_STR.type=S\nentity.att.TRM_RESULTADO_STR.type=S\nentity.att.TRM_REQUERIDOS_STR.type=S\n"
				+ "param.attResult=TRM_RESULTADO_STR\nparam.attRequerido=TRM_REQUERIDOS_STR\nparam.bloqueaRequerido=false\n");
		assertTrue(report, report.contains("result: ok"));
		// Row 0, registered, becomes "2"; row 1 becomes "1".
		assertEquals(report, "2,1", att("TRM_APODERADO_PRESENCIAL_STR").getValuesAsString());
		// The unregistered apoderado is named in the required text by first name and surname.
		assertTrue(report, att("TRM_REQUERIDOS_STR").getValueAsString().contains("Luis Gómez"));
	}
}
