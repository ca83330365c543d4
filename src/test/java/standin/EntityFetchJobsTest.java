/*
 * Runs business classes that read entity instances and their attributes, one scenario per test,
 * and checks the entity, process, combo or document each leaves behind. A temporary directory,
 * filled once before any test, holds the SQL seeds, text files and two spreadsheets that scenarios
 * name through seed= and doc: entries. Each scenario is a newline-separated key=value text passed
 * with that directory to Scenarios.run. The report string it returns serves as the assertion
 * message, and the outcome is read from Host.get() after the run. One nested business class is
 * defined here and run by its binary name.
 */
package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;

import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Document;
import com.talvalor.busClass.object.Process;
import com.talvalor.vo.custom.CmbDataVo;

/**
 * One job each of the classes that the entity/process instance helpers (EntInstanceDao,
 * EntityHelper, AttributeHelper) bring in: jobs.md A14, A15, A16, A26, A28, A29, A33, A34.
 */
public class EntityFetchJobsTest {

	/**
	 * Created once in the setup method and shared by every test; scenarios refer to the files
	 * written here by bare file name.
	 */
	private static File dir;

	/** TST_EMPRESA rows: #4 Acme and #5 Beta active (owners ana, luis), #6 Gama inactive (ana). */
	private static final String EMPRESAS = "DELETE FROM bus_ent_instance WHERE bus_ent_id = 9911;\n"
			+ "DELETE FROM bus_entity WHERE bus_ent_id_auto = 9911;\n"
			+ "INSERT INTO bus_entity (bus_ent_id_auto, env_id, bus_ent_name, bus_ent_title) VALUES (9911, 1, 'TST_EMPRESA', 'Empresa');\n"
			+ "INSERT INTO bus_ent_instance (env_id, bus_ent_id, bus_ent_inst_name_pre, bus_ent_inst_name_num, att_value_1, att_value_2, reg_status)"
			+ " VALUES (1, 9911, 'EMP', 4, 'Acme', 'ana', 0), (1, 9911, 'EMP', 5, 'Beta', 'luis', 0), (1, 9911, 'EMP', 6, 'Gama', 'ana', 1);\n";

	/**
	 * Writes every fixture before any test runs, so all tests see the same files.
	 */
	@BeforeClass
	public static void files() throws Exception {
		dir = Files.createTempDirectory("entfetch").toFile();
		write("empresas.sql", EMPRESAS);
		// Clears and reseeds the single instance DEF_CMN 9801 of entity 9941 that the
		// communication scenarios point at through CMN_NRO_INSTANCIA_STR.
		write("cmn.sql", "DELETE FROM bus_ent_instance WHERE bus_ent_id = 9941;\nINSERT INTO bus_ent_instance"
				+ " (env_id, bus_ent_id, bus_ent_inst_name_pre, bus_ent_inst_name_num, att_value_1, reg_status) VALUES (1, 9941, 'DEF_CMN', 9801, 'Aviso', 0);\n");
		// Two one-word text files whose contents let the document tests check, by reading them
		// back, that the right file ended up in the right slot.
		write("a.txt", "uno");
		write("b.txt", "dos");
		// jxl addresses cells as (column, row), so row 0 is the header Nombre/Cantidad, and rows 1
		// and 2 are Ana 3 and Luis 12.
		jxl.write.WritableWorkbook wb = jxl.Workbook.createWorkbook(new File(dir, "grilla.xls"));
		jxl.write.WritableSheet s = wb.createSheet("h", 0);
		s.addCell(new jxl.write.Label(0, 0, "Nombre"));
		s.addCell(new jxl.write.Label(1, 0, "Cantidad"));
		s.addCell(new jxl.write.Label(0, 1, "Ana"));
		s.addCell(new jxl.write.Number(1, 1, 3));
		s.addCell(new jxl.write.Label(0, 2, "Luis"));
		s.addCell(new jxl.write.Number(1, 2, 12));
		// The workbook reaches the file only on write(), and close() releases it before a test
		// reads it.
		wb.write();
		wb.close();
		wb = jxl.Workbook.createWorkbook(new File(dir, "miles.xls"));
		s = wb.createSheet("h", 0);
		s.addCell(new jxl.write.Label(0, 0, "Nombre"));
		s.addCell(new jxl.write.Label(1, 0, "Cantidad"));
		s.addCell(new jxl.write.Label(0, 1, "Ana"));
		// The number 1234 carries a "#,##0" format, so the sheet shows it as 1,234 while the
		// stored value stays 1234.
		s.addCell(new jxl.write.Number(1, 1, 1234, new jxl.write.WritableCellFormat(new jxl.write.NumberFormat("#,##0"))));
		wb.write();
		wb.close();
	}

	/**
	 * Writes the text as UTF-8, so accented characters in seeds reach the SQL unchanged.
	 */
	private static void write(String name, String content) throws Exception {
		Files.write(new File(dir, name).toPath(), content.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Every scenario runs against the shared fixture directory.
	 */
	private static String run(String scenario) throws Exception {
		return Scenarios.run(scenario, dir);
	}

	/**
	 * Reads an attribute of the entity the last run left in Host.get(), so it is only meaningful
	 * after run.
	 */
	private static Attribute att(String name) throws Exception {
		return Host.get().entity.getAttribute(name);
	}

	/**
	 * Reads the document's backing file as UTF-8, so assertions can compare its contents as text.
	 */
	private static String text(Document d) throws Exception {
		return new String(Files.readAllBytes(d.getFile().toPath()), StandardCharsets.UTF_8);
	}

	/** A28: the values come from the active instance whose column matches the current user's login. */
	@Test
	public void copiesFromEntityFetchedByAttribute() throws Exception {
		// User ana owns rows 4 (Acme, active) and 6 (Gama, inactive); filtering att_value_2 by
		// CURRENT_USER and dropping inactive rows leaves only Acme, which is copied from
		// EMP_NOMBRE into TRM_EMPRESA.
		String report = run("class=st.listeners.attributes.CopyAttributesFromEntityFetch\nseed=empresas.sql\nuser.login=ana\n"
				+ "instance.a.def=TST_EMPRESA\ninstance.a.prefix=EMP\ninstance.a.number=4\ninstance.a.att.EMP_NOMBRE=Acme\n"
				+ "instance.b.def=TST_EMPRESA\ninstance.b.prefix=EMP\ninstance.b.number=5\ninstance.b.att.EMP_NOMBRE=Beta\n"
				+ "instance.c.def=TST_EMPRESA\ninstance.c.prefix=EMP\ninstance.c.number=6\ninstance.c.att.EMP_NOMBRE=Gama\n"
				+ "entity.def=TRAMITE\nentity.att.TRM_EMPRESA=\nparam.entNameOri=TST_EMPRESA\nparam.attsOrigNames=EMP_NOMBRE\n"
				+ "param.attsDesNames=TRM_EMPRESA\nparam.areEntAttsDes=true\nparam.entAttFilterOrig=att_value_2\nparam.attFilterValue=CURRENT_USER\n");
		assertEquals(report, "Acme", att("TRM_EMPRESA").getValueAsString());
	}

	/** A26: the combo lists the instances whose column holds the entity's value; the one option is selected. */
	@Test
	public void loadsComboFromEntityView() throws Exception {
		// The filter value #TRM_USUARIO takes ana from the entity, which matches rows 4 and 6 in
		// att_value_2. The expected two options are the unchecked first one plus Acme with value
		// "4" (the instance number); Gama, which is inactive, is not among them.
		String report = run("class=st.listeners.no_generic.LoadComboWithEntInstancesOnPopulate\nseed=empresas.sql\nentity.def=TRAMITE\n"
				+ "entity.att.TRM_EMPRESA=\nentity.att.TRM_USUARIO=ana\nform=F\nparam.comboAttName=TRM_EMPRESA\nparam.entToLoadName=TST_EMPRESA\n"
				+ "param.attFromEntToLoadName=att_value_1\nparam.attNameFilters=att_value_2\nparam.isEntAtt=true\nparam.useEntId=true\n"
				+ "param.valuesToFilter=#TRM_USUARIO\nparam.filterWithTask=\n");
		ArrayList<CmbDataVo> values = new ArrayList<CmbDataVo>(att("TRM_EMPRESA").getPossibleValues());
		assertEquals(report, 2, values.size());
		assertEquals("4", values.get(1).getValue());
		assertEquals("Acme", values.get(1).getText());
		assertEquals("4", att("TRM_EMPRESA").getValueAsString());
	}

	/** A business class that fills TRM_EMPRESA with the EMP_NOMBRE of every TST_EMPRESA instance, each name once. */
	public static class CargarComboEmpresas extends com.talvalor.busClass.ApiaAbstractClass {
		/**
		 * The combo is filled from the TST_EMPRESA instances declared in the scenario; the
		 * attribute comes from the current entity and the connection and environment from the
		 * running host.
		 */
		@Override
		protected void executeClass() throws com.talvalor.busClass.BusClassException {
			st.helper.apia.AttributeHelper.setComboValuesWithEntityAttribute(this, getCurrentEntity().getAttribute("TRM_EMPRESA"),
					getCurrentConnection(), getCurrentEnvironmentId().intValue(), "TST_EMPRESA", "EMP_NOMBRE", null, null, false, true);
		}
	}

	/** The combo of an entity's active instances (AND filters): the empty option first, then each name once. */
	@Test
	public void fillsComboWithEntityAttributeValues() throws Exception {
		// The nested class is named with $, the binary name Java uses for a static member class
		// when loading it by name.
		String report = run("class=standin.EntityFetchJobsTest$CargarComboEmpresas\nseed=empresas.sql\nentity.def=TRAMITE\nentity.att.TRM_EMPRESA=\n"
				+ "instance.a.def=TST_EMPRESA\ninstance.a.prefix=EMP\ninstance.a.number=4\ninstance.a.att.EMP_NOMBRE=Acme\n"
				+ "instance.b.def=TST_EMPRESA\ninstance.b.prefix=EMP\ninstance.b.number=5\ninstance.b.att.EMP_NOMBRE=Beta\n");
		ArrayList<String> texts = new ArrayList<String>();
		for (CmbDataVo v : att("TRM_EMPRESA").getPossibleValues()) {
			texts.add(v.getText());
		}
		// Only instances a and b give names here, so the expected texts are the empty option (text
		// null), then Acme and Beta once each.
		assertEquals(report, "[null, Acme, Beta]", texts.toString());
	}

	/** A29: an empty row of a multivalued attribute is rejected with its label; full values pass. */
	@Test
	public void rejectsEmptyRowOfMultivaluedAttribute() throws Exception {
		// %s is the second TELEFONOS row; multiValue false;true pairs with attsToCheck
		// NOMBRE;TELEFONOS, so only TELEFONOS is checked row by row.
		String scenario = "class=st.listeners.attributes.CheckAttributeValueNotEmpty\nentity.att.NOMBRE=Ana\nentity.att.TELEFONOS.0=099\n"
				+ "entity.att.TELEFONOS.1=%s\nentity.att.TELEFONOS.label=Teléfonos\nparam.attsToCheck=NOMBRE;TELEFONOS\nparam.multiValue=false;true\n";
		// Formatting with an empty string leaves row 1 blank, which should raise the label-based
		// message.
		String report = run(String.format(scenario, ""));
		assertTrue(report, report.contains("BusClassException: Teléfonos no puede tener valores vacíos<br/>"));
		// With both rows filled, the same scenario should end in "result: ok".
		report = run(String.format(scenario, "098"));
		assertTrue(report, report.contains("result: ok"));
		// a multivalued attribute whose first row is empty is rejected too
		report = run(scenario.replace("TELEFONOS.0=099", "TELEFONOS.0=\nentity.att.TELEFONOS.type=N").replace("%s", "98"));
		assertTrue(report, report.contains("BusClassException: * El atributo Teléfonos no puede estar vacío<br/>"));
	}

	/** A34: the uploaded sheet's rows fill the grid columns (numbers as whole text) and the upload is cleared. */
	@Test
	public void importsExcelRowsIntoGrid() throws Exception {
		// ARCHIVO points to grilla.xls, and the grid GRILLA lists NOMBRE and CANTIDAD as its
		// columns; each starts with one empty row.
		String report = run("class=ImportarExcelGrilla\nentity.def=TRAMITE\nentity.att.ARCHIVO=doc:grilla.xls\nentity.att.NOMBRE.0=\n"
				+ "entity.att.CANTIDAD.0=\nform=F\nform.F.fields=ARCHIVO\nform.F.grid.GRILLA=NOMBRE,CANTIDAD\nparam.nomGrid=GRILLA\nparam.nomAttInput=ARCHIVO\n");
		// The sheet's numbers 3 and 12 should arrive as whole-number text, not 3.0 or 12.0.
		assertTrue(report, report.contains("CANTIDAD: [] -> [3, 12]"));
		// Index 1 is the second data row, Luis, so the header row was not imported as data.
		assertEquals("Luis", att("NOMBRE").getValueAsString(1));
		assertTrue(att("ARCHIVO").isEmpty());
	}

	/** A34: a number cell shown with a thousands separator is imported as its value. */
	@Test
	public void importsFormattedNumberIntoGrid() throws Exception {
		// Same grid setup as the previous test, with the file holding one row whose number is
		// formatted with a thousands separator.
		String report = run("class=ImportarExcelGrilla\nentity.def=TRAMITE\nentity.att.ARCHIVO=doc:miles.xls\nentity.att.NOMBRE.0=\n"
				+ "entity.att.CANTIDAD.0=\nform=F\nform.F.fields=ARCHIVO\nform.F.grid.GRILLA=NOMBRE,CANTIDAD\nparam.nomGrid=GRILLA\nparam.nomAttInput=ARCHIVO\n");
		// The value is imported as 1234, not its displayed form 1,234.
		assertTrue(report, report.contains("CANTIDAD: [] -> [1234]"));
	}

	/** A33: the procedure's document holds the data form and the listed forms, except one marked "1" (not printed). */
	@Test
	public void attachesProcedureFormsDocument() throws Exception {
		// Two listed forms: F_A is marked 0 and F_B is marked 1, and F_B is titled Oculto so its
		// absence from the output can be detected. TRM_DATOS_TRAMITE is the data form that is
		// always included.
		String report = run("class=st.listeners.attributes.SetAttWithFormsDoc\nentity.def=TRAMITE\nentity.prefix=TRM\nentity.number=5\n"
				+ "entity.att.TRM_NOMBRE_STR=Licencia\nentity.att.TRM_RUT_STR=211234560019\nentity.att.TRM_DOC=\n"
				+ "entity.att.TRM_FORMULARIO_NOMBRE_STR.0=F_A\nentity.att.TRM_FORMULARIO_NOMBRE_STR.1=F_B\nentity.att.TRM_FORMULARIO_CONDICION_STR.0=\n"
				+ "entity.att.TRM_FORMULARIO_READ_ONLY_STR.0=\nentity.att.TRM_FORMULARIO_IMPRIMIR_STR.0=0\nentity.att.TRM_FORMULARIO_IMPRIMIR_STR.1=1\n"
				+ "form=TRM_DATOS_TRAMITE\nform.TRM_DATOS_TRAMITE.fields=TRM_NOMBRE_STR\nform.TRM_DATOS_TRAMITE.title=Datos\n"
				+ "form.F_A.fields=TRM_RUT_STR\nform.F_A.title=Empresa\nform.F_B.fields=TRM_NOMBRE_STR\nform.F_B.title=Oculto\n"
				+ "param.nomAttForDoc=TRM_DOC\nparam.tipoDoc=RTF\n");
		Document doc = att("TRM_DOC").getDocumentValue(0);
		// The name joins the entity's prefix and number (TRM and 5) with the RTF extension.
		assertEquals(report, "Datos del trámite TRM_5.rtf", doc.getName());
		String rtf = text(doc);
		// TRM_NOMBRE_STR comes from the data form and TRM_RUT_STR from F_A, so both appear.
		assertTrue(rtf, rtf.contains("TRM_NOMBRE_STR: Licencia") && rtf.contains("TRM_RUT_STR: 211234560019"));
		assertFalse(rtf, rtf.contains("Oculto"));
	}

	/** A16: the communication's forms go in step order; a form marked to print (2) is left out. */
	@Test
	public void attachesCommunicationFormsInStepOrder() throws Exception {
		// The RTF variant of the shared communication scenario.
		String report = run(communication() + "param.tipoDoc=RTF\n");
		String rtf = text(att("CMN_DOC").getDocumentValue(0));
		// CMN_F_A (step 1, holding CMN_TEXTO) must come before CMN_F_B (step 2, holding
		// CMN_FECHA), even though the scenario lists B first; indexOf >= 0 also guards against a
		// missing text passing.
		assertTrue(report + rtf, rtf.indexOf("CMN_TEXTO: Hola") >= 0 && rtf.indexOf("CMN_TEXTO: Hola") < rtf.indexOf("CMN_FECHA: Hoy"));
		// CMN_F_C, titled Impreso, is marked 2, so the word must not appear.
		assertFalse(rtf, rtf.contains("Impreso"));
	}

	/** A16: when the logo and title can't be added to the communication's PDF, the run fails and no document is attached. */
	@Test
	public void attachesNoCommunicationPdfWhenLogoCannotBeAdded() throws Exception {
		// No sinlogo.png is written to the fixture directory, so the logo for the PDF cannot be
		// found.
		String report = run(communication() + "param.tipoDoc=PDF\ncustom.APIA_TRAMITES.NOMBRE_LOGO=sinlogo.png\n");
		assertTrue(report, report.contains("No se pudo generar el documento PDF: Datos de la comunicación CMN_1"));
		// The attachment slot must stay empty after the failed run.
		assertTrue(report, att("CMN_DOC").getDocumentValues().isEmpty());
	}

	/** The scenario of communication CMN_1 (definition 9801) with forms CMN_F_A, CMN_F_B and CMN_F_C (marked to print), less the document type. */
	private static String communication() {
		// Every scenario built here starts with the cmn.sql seed, so the definition row 9801
		// exists in the database as well as in the scenario.
		StringBuilder s = new StringBuilder("class=st.listeners.attributes.SetAttWithDocComunicacionForms\nseed=cmn.sql\n"
				+ "instance.d.def=DEF_COMUNICACIONES\ninstance.d.prefix=DEF_CMN\ninstance.d.number=9801\n");
		// Each row is {form name, step, print mark}; the first two forms are listed out of step
		// order on purpose.
		String[][] forms = { { "CMN_F_B", "2", "1" }, { "CMN_F_A", "1", "1" }, { "CMN_F_C", "1", "2" } };
		for (int i = 0; i < forms.length; i++) {
			// Row i of the three parallel multivalued attributes describes form i, so the three
			// must stay aligned by index.
			s.append("instance.d.att.DEF_CMN_FORMULARIO_NOMBRE_STR.").append(i).append('=').append(forms[i][0])
					.append("\ninstance.d.att.DEF_CMN_FORMULARIO_STEP_STR.").append(i).append('=').append(forms[i][1])
					.append("\ninstance.d.att.DEF_CMN_FORMULARIO_IMPRIMIR_STR.").append(i).append('=').append(forms[i][2]).append('\n');
		}
		// The remaining multivalued columns of the definition get one blank row each, so they
		// exist on the instance with no values.
		for (String a : "RETORNO_PARAM_NOMBRE,RETORNO_PARAM_TIPO,RETORNO_PARAM_VALOR,MENSAJE_INICIO_ID,MENSAJE_INICIO_CONDITION,MENSAJE_INICIO_TAGS,MENSAJE_FIN_ID,MENSAJE_FIN_CONDITION,MENSAJE_FIN_TAGS,FORMULARIO_STEP_NOMBRE,FORMULARIO_READ_ONLY,FORMULARIO_OCULTO,FORMULARIO_CONDICION".split(",")) {
			s.append("instance.d.att.DEF_CMN_").append(a).append("_STR.0=\n");
		}
		// The document type parameter is left off so each caller appends PDF or RTF.
		return s + "entity.def=COMUNICACIONES\nentity.prefix=CMN\nentity.att.CMN_NRO_INSTANCIA_STR=9801\nentity.att.CMN_NOMBRE_STR=Aviso\n"
				+ "entity.att.CMN_DOC=\nentity.att.CMN_TEXTO=Hola\nentity.att.CMN_FECHA=Hoy\nform=CMN_F_A\nform.CMN_F_A.fields=CMN_TEXTO\n"
				+ "form.CMN_F_A.title=Texto\nform.CMN_F_B.fields=CMN_FECHA\nform.CMN_F_B.title=Fecha\nform.CMN_F_C.fields=CMN_NOMBRE_STR\n"
				+ "form.CMN_F_C.title=Impreso\nparam.nomAttForDoc=CMN_DOC\n";
	}

	/** A14: a procedure of BO type 2 starts its BPMN process and copies values to its entity (1) and process (2). */
	@Test
	public void startsBackOfficeProcessWithCopiedValues() throws Exception {
		// Type 2 with process BO_REVISION; row 0 maps TRM_NOMBRE_STR to BO_NOMBRE_STR with target
		// 1 (the new entity), and row 1 maps TRM_RUT_STR to BO_RUT_STR with target 2 (the new
		// process). The procdef lines declare those destinations on BO_REVISION.
		String report = run("class=st.bo.IniciarProcesoBO\ninstance.d.def=DEF_TRAMITE\ninstance.d.prefix=DEF_TRM_\ninstance.d.number=12\n"
				+ "instance.d.att.DEF_TRM_BO_TIPO_NUM=2\ninstance.d.att.DEF_TRM_BO_TIPO_NUM.type=N\ninstance.d.att.DEF_TRM_BO_PROCESO_BPMN=BO_REVISION\n"
				+ "instance.d.att.DEF_TRM_BO_ATT_ORIGEN_STR.0=TRM_NOMBRE_STR\ninstance.d.att.DEF_TRM_BO_ATT_ORIGEN_STR.1=TRM_RUT_STR\n"
				+ "instance.d.att.DEF_TRM_BO_ATT_DESTINO_STR.0=BO_NOMBRE_STR\ninstance.d.att.DEF_TRM_BO_ATT_DESTINO_STR.1=BO_RUT_STR\n"
				+ "instance.d.att.DEF_TRM_BO_ATT_TIPO_STR.0=1\ninstance.d.att.DEF_TRM_BO_ATT_TIPO_STR.1=2\nentity.def=TRAMITE\nentity.prefix=TRM\n"
				+ "entity.att.TRM_COD_TRAMITE_STR=12\nentity.att.TRM_NOMBRE_STR=Licencia\nentity.att.TRM_RUT_STR=211234560019\n"
				+ "process.def=TRAMITE_PORTAL\nprocdef.BO_REVISION.att.BO_RUT_STR=\nprocdef.BO_REVISION.entity.def=BO\nprocdef.BO_REVISION.entity.att.BO_NOMBRE_STR=\n");
		// The process started by the run is taken as the last one in the host's list.
		Process bo = Host.get().processes.get(Host.get().processes.size() - 1);
		assertEquals(report, "211234560019", bo.getAttribute("BO_RUT_STR").getValueAsString());
		assertEquals("Licencia", bo.getEntity().getAttribute("BO_NOMBRE_STR").getValueAsString());
	}

	/** A14: a document is copied to the destination attribute by its own name, on the new entity (1) or process (2). */
	@Test
	public void startsBackOfficeProcessWithCopiedDocuments() throws Exception {
		// Same mapping as the previous test, but the origins are documents a.txt and b.txt;
		// TRM_NOTA_DOC goes to the entity and TRM_PLANO_DOC to the process.
		String report = run("class=st.bo.IniciarProcesoBO\ninstance.d.def=DEF_TRAMITE\ninstance.d.prefix=DEF_TRM_\ninstance.d.number=12\n"
				+ "instance.d.att.DEF_TRM_BO_TIPO_NUM=2\ninstance.d.att.DEF_TRM_BO_TIPO_NUM.type=N\ninstance.d.att.DEF_TRM_BO_PROCESO_BPMN=BO_REVISION\n"
				+ "instance.d.att.DEF_TRM_BO_ATT_ORIGEN_STR.0=TRM_NOTA_DOC\ninstance.d.att.DEF_TRM_BO_ATT_ORIGEN_STR.1=TRM_PLANO_DOC\n"
				+ "instance.d.att.DEF_TRM_BO_ATT_DESTINO_STR.0=BO_NOTA_DOC\ninstance.d.att.DEF_TRM_BO_ATT_DESTINO_STR.1=BO_PLANO_DOC\n"
				+ "instance.d.att.DEF_TRM_BO_ATT_TIPO_STR.0=1\ninstance.d.att.DEF_TRM_BO_ATT_TIPO_STR.1=2\nentity.def=TRAMITE\nentity.prefix=TRM\n"
				+ "entity.att.TRM_COD_TRAMITE_STR=12\nentity.att.TRM_NOTA_DOC=doc:a.txt\nentity.att.TRM_PLANO_DOC=doc:b.txt\n"
				+ "process.def=TRAMITE_PORTAL\nprocdef.BO_REVISION.att.BO_PLANO_DOC=\nprocdef.BO_REVISION.entity.def=BO\nprocdef.BO_REVISION.entity.att.BO_NOTA_DOC=\n");
		assertTrue(report, report.contains("result: ok"));
		Process bo = Host.get().processes.get(Host.get().processes.size() - 1);
		// Reading back uno and dos proves each file landed in its own destination and was not
		// swapped.
		assertEquals("uno", text(bo.getEntity().getAttribute("BO_NOTA_DOC").getDocumentValue(0)));
		assertEquals("dos", text(bo.getAttribute("BO_PLANO_DOC").getDocumentValue(0)));
	}

	/** A15: each document of the attribute is attached to the entity itself; an empty slot is skipped. */
	@Test
	public void attachesAttributeDocumentsToEntity() throws Exception {
		// ACLARACION has three slots, with the middle one empty.
		String report = run("class=st.traza.AgregarDocumentos\nentity.def=TRAMITE\nentity.att.ACLARACION.0=doc:a.txt\n"
				+ "entity.att.ACLARACION.1=\nentity.att.ACLARACION.2=doc:b.txt\nparam.nomAtt=ACLARACION\n");
		ArrayList<String> names = new ArrayList<String>();
		for (Document d : Host.get().entity.getDocuments()) {
			names.add(d.getName() + "=" + text(d));
		}
		// Each entry is name=content, so the expected list [a.txt=uno, b.txt=dos] checks that the
		// empty slot was skipped and that the order holds.
		assertEquals(report, "[a.txt=uno, b.txt=dos]", names.toString());
	}
}
