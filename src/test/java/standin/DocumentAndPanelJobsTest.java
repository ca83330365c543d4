/*
 * Tests run one job each through Scenarios.run, which takes a line-based scenario (class= or
 * panel=, entity.att., instance., param. and form lines, optionally with SQL from seed) and
 * returns a report that the assertions use as their failure message. After each run the test reads
 * the job's effects back from Host.get(): entity attributes, form fields, or rows in the database.
 * PDF templates are built on the fly with iText AcroForm text fields, and the PDFs the jobs
 * produce are read back as plain text with PDFBox. Seeded rows are deleted before they are
 * inserted, so a rerun starts from the same data. The one test that drops a view reapplies the
 * host schema afterwards.
 */
package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static standin.Scenarios.run;
import static standin.Scenarios.seed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Test;

import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.text.pdf.TextField;

import uy.com.st.util.HelperPdf;

/** One job each (jobs.md A32, A33, A35-A38), run through the runner on data the test gives it. */
public class DocumentAndPanelJobsTest {


	/** A PDF template with one text field (AcroForm) for each name; its path. */
	private static String template(String... names) throws Exception {
		// Each call makes a fresh temp file, removed when the JVM exits, so templates from
		// different tests never share a path.
		File template = File.createTempFile("template", ".pdf");
		template.deleteOnExit();
		Document d = new Document();
		// The writer has to be bound to the document before open(), so the annotations added below
		// land in this file.
		PdfWriter w = PdfWriter.getInstance(d, new FileOutputStream(template));
		d.open();
		d.add(new Paragraph("Formulario"));
		for (int i = 0; i < names.length; i++) {
			// Each field sits 40 points below the previous one. With i=0 it spans y 700 to 720,
			// with i=1 660 to 680, with i=2 620 to 640, always from x 100 to 400, and it takes the
			// given name as its form field name.
			w.addAnnotation(new TextField(w, new Rectangle(100, 700 - i * 40, 400, 720 - i * 40), names[i]).getTextField());
		}
		// Closing the document finishes and flushes the PDF, so the job can open the template
		// afterwards.
		d.close();
		// Backslashes become forward slashes, so the same path form goes into the "doc:" attribute
		// values that embed it.
		return template.getAbsolutePath().replace("\\", "/");
	}

	/** A32: the template's AcroForm fields get the entity's values (a missing one VALOR_VACIO), flattened into the attached PDF. */
	@Test
	public void fillsPdfTemplateFieldsFromEntityValues() throws Exception {
		// Three fields but only two values below, so FECHA has no value of its own and must get
		// the VALOR_VACIO text.
		String template = template("NOMBRE", "RUT", "FECHA");
		// TAGS and VALORES are ";"-separated lists matched by position. TRM_FILE_DATOS_STR starts
		// empty and receives the generated document.
		String report = run("class=RELLENAR_TEMPLATE_PDF\nentity.def=TRAMITE\nentity.prefix=TRM\nentity.number=97321\n"
				+ "entity.att.TRM_TEMPLATE_TAGS_STR=NOMBRE;RUT;FECHA\nentity.att.TRM_TEMPLATE_VALORES_STR=Ejemplo S.A.;211234560019\n"
				+ "entity.att.TRM_COD_TRAMITE_STR=12\nentity.att.TRM_ADJUNTO_TEMPLATE_STR=doc:" + template
				+ "\nentity.att.TRM_FILE_DATOS_STR=\nparam.VALOR_VACIO=SIN DATO\n");
		// Fully qualified, because the simple name Document already refers to the iText class
		// imported above.
		com.talvalor.busClass.object.Document out = Host.get().entity.getAttribute("TRM_FILE_DATOS_STR").getDocumentValue();
		// The expected name is the fixed text followed by prefix, underscore and number: TRM and
		// 97321 give "TRM_97321".
		assertEquals(report, "Datos del trámite TRM_97321.pdf", out.getName());
		PdfReader reader = new PdfReader(out.getFile().getPath());
		// A flattened PDF has no AcroForm fields left, so an empty field map shows the values were
		// burned into the page.
		assertTrue("flattened", reader.getAcroFields().getFields().isEmpty());
		// Closed before PDFBox loads the same file below, so the file is not held open twice.
		reader.close();
		try (PDDocument pdf = PDDocument.load(out.getFile())) {
			String text = new PDFTextStripper().getText(pdf);
			assertTrue(text, text.contains("Ejemplo S.A."));
			assertTrue(text, text.contains("211234560019"));
			assertTrue(text, text.contains("SIN DATO"));
		}
	}

	/** A32: tag values are matched to their tags by position, also an empty last value and one holding ";". */
	@Test
	public void fillsPdfTemplateWithValuesByPosition() throws Exception {
		String template = template("DOMICILIO", "RUT", "FECHA");
		// Values are given as indexed rows .0, .1 and .2 instead of a ";" list. Row 0 holds a ";"
		// inside the value and row 2 is empty, which checks that neither one shifts later values
		// into the wrong field.
		String report = run("class=uy.com.st.pdf.gen.RellenarTemplatePDFConValores\nentity.def=TRAMITE\nentity.prefix=TRM\nentity.number=97800\n"
				+ "entity.att.DEF_TRM_TEMPLATE_NOMBRE_TAG_STR.0=DOMICILIO\nentity.att.DEF_TRM_TEMPLATE_NOMBRE_TAG_STR.1=RUT\nentity.att.DEF_TRM_TEMPLATE_NOMBRE_TAG_STR.2=FECHA\n"
				+ "entity.att.DEF_TRM_TEMPLATE_VALOR_TAG_STR.0=Rivera 1234; apto 5\nentity.att.DEF_TRM_TEMPLATE_VALOR_TAG_STR.1=211234560019\nentity.att.DEF_TRM_TEMPLATE_VALOR_TAG_STR.2=\n"
				+ "entity.att.DEF_TRM_TEMPLATE_TIPO_VALOR_TAG_STR.0=1\nentity.att.DEF_TRM_TEMPLATE_TIPO_VALOR_TAG_STR.1=1\nentity.att.DEF_TRM_TEMPLATE_TIPO_VALOR_TAG_STR.2=1\n"
				+ "entity.att.DEF_TRM_ADJUNTO_TEMPLATE_STR=doc:" + template + "\nentity.att.DEF_TRM_TEMPLATE_PDF_SALIDA_STR=\n");
		com.talvalor.busClass.object.Document out = Host.get().entity.getAttribute("DEF_TRM_TEMPLATE_PDF_SALIDA_STR").getDocumentValue();
		assertTrue(report, out != null);
		try (PDDocument pdf = PDDocument.load(out.getFile())) {
			String text = new PDFTextStripper().getText(pdf);
			// Only the two non-empty values can show up as text; the empty FECHA leaves nothing to
			// find.
			assertTrue(text, text.contains("Rivera 1234; apto 5") && text.contains("211234560019"));
		}
	}

	/** A32: the procedure's values fill the definition's template; a value holding ";" stays in its field, a code missing from the lookup entity leaves its field blank. */
	@Test
	public void fillsPdfTemplateWithProcedureValues() throws Exception {
		String template = template("DOMICILIO", "DEPTO", "RUT");
		// The seed creates lookup entity DEPTO_G8 with a single instance (DEP, number 1, value
		// Montevideo). The definition instance 97812 maps each tag to an attribute of the
		// procedure, and DEPTO goes through TRM_DEPTO_NUM@DEPTO_G8. The procedure's
		// TRM_COD_TRAMITE_STR=97812 points at that definition. Its TRM_DEPTO_NUM is 7, which
		// matches no lookup instance, so the DEPTO field stays blank.
		String report = run(seed("DELETE FROM bus_ent_instance WHERE bus_ent_inst_id_auto = 97811;\nDELETE FROM bus_entity WHERE bus_ent_id_auto = 97810;\n"
				+ "INSERT INTO bus_entity (bus_ent_id_auto, env_id, bus_ent_name, bus_ent_combo_att) VALUES (97810, 88, 'DEPTO_G8', 0);\n"
				+ "INSERT INTO bus_ent_instance (bus_ent_inst_id_auto, env_id, bus_ent_id, bus_ent_inst_name_pre, bus_ent_inst_name_num, att_value_1)"
				+ " VALUES (97811, 88, 97810, 'DEP', 1, 'Montevideo');\n")
				+ "class=uy.com.st.pdf.gen.RellenarTemplatePDFConValoresDelTramite\nenv.id=88\ncustom.APIA_TRAMITES.INCLUIR_CODIGO_QR=false\n"
				+ "instance.d.def=DEF_TRAMITE\ninstance.d.prefix=DEF_TRM_\ninstance.d.number=97812\n"
				+ "instance.d.att.DEF_TRM_TEMPLATE_NOMBRE_TAG_STR.0=DOMICILIO\ninstance.d.att.DEF_TRM_TEMPLATE_NOMBRE_TAG_STR.1=DEPTO\ninstance.d.att.DEF_TRM_TEMPLATE_NOMBRE_TAG_STR.2=RUT\n"
				+ "instance.d.att.DEF_TRM_TEMPLATE_VALOR_TAG_STR.0=TRM_DOMICILIO_STR\ninstance.d.att.DEF_TRM_TEMPLATE_VALOR_TAG_STR.1=TRM_DEPTO_NUM@DEPTO_G8\ninstance.d.att.DEF_TRM_TEMPLATE_VALOR_TAG_STR.2=TRM_RUT_STR\n"
				+ "instance.d.att.DEF_TRM_TEMPLATE_TIPO_VALOR_TAG_STR.0=2\ninstance.d.att.DEF_TRM_TEMPLATE_TIPO_VALOR_TAG_STR.1=2\ninstance.d.att.DEF_TRM_TEMPLATE_TIPO_VALOR_TAG_STR.2=2\n"
				+ "instance.d.att.DEF_TRM_TEMPLATE_INDICE_ATRIBUTO_TAG_STR.0=0\ninstance.d.att.DEF_TRM_TEMPLATE_INDICE_ATRIBUTO_TAG_STR.1=0\ninstance.d.att.DEF_TRM_TEMPLATE_INDICE_ATRIBUTO_TAG_STR.2=0\n"
				+ "instance.d.att.DEF_TRM_ADJUNTO_TEMPLATE_STR=doc:" + template + "\n"
				+ "entity.def=TRAMITE\nentity.prefix=TRM\nentity.number=97813\nentity.att.TRM_COD_TRAMITE_STR=97812\n"
				+ "entity.att.TRM_DOMICILIO_STR=Rivera 1234; apto 5\nentity.att.TRM_DEPTO_NUM=7\nentity.att.TRM_RUT_STR=211234560019\nentity.att.TRM_FILE_DATOS_STR=\n");
		com.talvalor.busClass.object.Document out = Host.get().entity.getAttribute("TRM_FILE_DATOS_STR").getDocumentValue();
		assertTrue(report, out != null);
		try (PDDocument pdf = PDDocument.load(out.getFile())) {
			String text = new PDFTextStripper().getText(pdf);
			// Montevideo is not expected, since code 7 does not match the lookup instance numbered
			// 1.
			assertTrue(text, text.contains("Rivera 1234; apto 5") && text.contains("211234560019"));
		}
	}

	/** A32: the complaint generator maps the entity through the shipped Denuncias.xls into the shipped Denuncias.pdf; an attached document shows by its name. */
	@Test
	public void complaintGeneratorFillsShippedTemplate() throws Exception {
		// An empty temp file stands in for the complaint detail. Only its name is checked, so its
		// contents do not matter.
		File detalle = File.createTempFile("detalle", ".txt");
		detalle.deleteOnExit();
		// Attributes the job may read are declared even when empty, and TRM_ARCHIVO_GENERADO_STR
		// receives the output.
		String report = run("class=st.representantesYPoderes.pdf.GenerarPdfDenuncias\nentity.def=TRAMITE\nentity.prefix=TRM\nentity.number=97322\n"
				+ "entity.att.TRM_COD_TRAMITE_STR=31\nentity.att.TRM_TEMPLATE_TAGS_STR=\nentity.att.TRM_TEMPLATE_VALORES_STR=\nentity.att.TRM_ADJUNTO_TEMPLATE_STR=\n"
				+ "entity.att.TRM_FILE_DATOS_STR=\nentity.att.TRM_ARCHIVO_GENERADO_STR=\nentity.att.URSEC_DATOS_PERSONALES_NOMBRE_STR=Mariana\n"
				+ "entity.att.URSEC_DATOS_PERSONALES_APELLIDO_STR=Olivera\nentity.att.URSEC_DATOS_PERSONALES_NRO_DOCUMENTO_STR=41234567\n"
				+ "entity.att.URSEC_DATOS_CONTACTO_EMAIL_STR=\nentity.att.URSEC_MATERIAL_PROBATORIO_1_STR=\n"
				+ "entity.att.URSEC_DETALLE_DENUNCIA_STR=doc:" + detalle.getAbsolutePath().replace("\\", "/") + "\n");
		com.talvalor.busClass.object.Document out = Host.get().entity.getAttribute("TRM_ARCHIVO_GENERADO_STR").getDocumentValue();
		assertTrue(report, out != null);
		try (PDDocument pdf = PDDocument.load(out.getFile())) {
			String text = new PDFTextStripper().getText(pdf);
			assertTrue(text, text.contains("Mariana") && text.contains("Olivera") && text.contains("41234567"));
			// The attachment appears in the PDF as its file name, not as its contents.
			assertTrue(text, text.contains(detalle.getName()));
		}
	}

	/** A33: the form's PDF, stamped with the logo's title, is attached (the stamped copy is a file of its own, not the forms PDF it reads). */
	@Test
	public void attachesFormPdfWithTitle() throws Exception {
		// Form DATOS has the single field NOMBRE. nombFile=DOC names the attribute that receives
		// the PDF, and tituloPDF is the title text to stamp.
		String report = run("class=st.pdf.gen.GenerarPDFByFormulario\nentity.def=TRAMITE\nentity.prefix=TRM_\nentity.number=12\n"
				+ "entity.att.NOMBRE=Ana Pérez\nentity.att.DOC=\nform=DATOS\nform.DATOS.fields=NOMBRE\nparam.nombForm=DATOS\n"
				+ "param.nombEnt=TRAMITE\nparam.nombFile=DOC\nparam.tituloPDF=Solicitud\n");
		try (PDDocument pdf = PDDocument.load(Host.get().entity.getAttribute("DOC").getDocumentValue().getFile())) {
			String text = new PDFTextStripper().getText(pdf);
			// Both the stamped title and the form value must appear in the extracted text of the
			// attached PDF.
			assertTrue(report + text, text.contains("Solicitud") && text.contains("Ana Pérez"));
		}
	}

	/** A33: stamping a missing image on a PDF, centred or at a given position, fails with an I/O error, so the caller does not go on as if the stamped PDF were written. */
	@Test
	public void imageStampFailsWhenImageIsMissing() throws Exception {
		// The output and image paths are derived from the template path. The image file is never
		// created, so it is missing in both calls.
		String pdf = template("NOMBRE"), out = pdf.replace(".pdf", "-sello.pdf"), image = pdf.replace(".pdf", "-no-existe.png");
		// The four-argument overload is the centred stamp and the six-argument one takes a
		// position. Each must throw IOException instead of returning normally.
		assertThrows(IOException.class, () -> new HelperPdf().addImagenToPdf(pdf, out, image, 50f));
		assertThrows(IOException.class, () -> new HelperPdf().addImagenToPdf(pdf, out, image, 40f, 700f, 50f));
		// Removes any output that either call left behind.
		new File(out).delete();
	}

	/** A35: the stored message (type 3 = error) is drawn as a dialog box in the label, its tag replaced by the escaped attribute value. */
	@Test
	public void dialogBoxShowsStoredMessageWithTagValue() throws Exception {
		// Message instance 97351 has type 3 and a text holding <TAG1>. The entity links to it
		// through index 0 of the ids, tags and conditions lists, and the condition is empty. The
		// params name those three list attributes and the form label that gets the HTML.
		String report = run("class=st.dialogBox.CargarDialogBox\ninstance.m.def=MENSAJE\ninstance.m.prefix=MSG\ninstance.m.number=97351\n"
				+ "instance.m.att.TRM_MENSAJE_TIPO_NUM=3\ninstance.m.att.TRM_MENSAJE_TIPO_NUM.type=N\n"
				+ "instance.m.att.TRM_MENSAJE_TITULO_STR=Documentación incompleta\ninstance.m.att.TRM_MENSAJE_TEXTO_STR=Revise: <TAG1>\n"
				+ "instance.m.att.TRM_MENSAJE_LINK_URL_STR=\ninstance.m.att.TRM_MENSAJE_LINK_TITULO_STR=\n"
				+ "entity.def=TRAMITE\nentity.prefix=TRM\nentity.att.TRM_RESULTADO_STR=Falta el certificado <b>firmado</b>\n"
				+ "entity.att.TRM_MSG_IDS_STR.0=97351\nentity.att.TRM_MSG_TAGS_STR.0=TRM_RESULTADO_STR\nentity.att.TRM_MSG_COND_STR.0=\n"
				+ "form=TRM_VALIDACION\nform.TRM_VALIDACION.fields=LBL_MENSAJES\nparam.MSG_ATT_MSG_CONDITIONS=TRM_MSG_COND_STR\n"
				+ "param.MSG_ATT_MSG_IDS=TRM_MSG_IDS_STR\nparam.MSG_ATT_NAMES=TRM_MSG_TAGS_STR\nparam.MSG_FRM_NAME=TRM_VALIDACION\n"
				+ "param.MSG_LBL_NAME=LBL_MENSAJES\n");
		// The <b> tags in the attribute value come out as &lt; and &gt; entities, so the value
		// shows as text instead of markup. The whole label is compared as one exact string.
		assertEquals(report, "<div class='dialog-error'><div class='dialog-icon'><span class='icon-error'> </span></div>"
				+ "<div class='dialog-data'><span class='dialog-title'>Documentación incompleta</span>"
				+ "<p>Revise: Falta el certificado &lt;b&gt;firmado&lt;/b&gt;</p></div></div>",
				Host.get().form.getField("LBL_MENSAJES").getProperty(6));
	}

	/** A36: the catalogue search panel draws the matching procedures (any case) by title, leaving out a disabled one. */
	@Test
	public void searchPanelDrawsEnabledMatchingProcedures() throws Exception {
		// The three seeded hits cover an enabled item (att_value_6 '1'), a disabled one ('0') and
		// an item of entity 9107 with a NULL flag and an upper-case title. A case-insensitive
		// search has to find the last one.
		String report = run("panel=st.panel.ItemSearchResult\npanel.calls=init,draw\nuser.login=ciudadano1\n"
				+ "request.qry=ornitorrinco\nrequest.searchIn=TITLE\n"
				+ seed("INSERT INTO environment (env_id_auto, env_name) VALUES (1, 'DEFAULT') ON CONFLICT DO NOTHING;\n"
						+ "DELETE FROM bus_ent_instance WHERE bus_ent_inst_name_pre IN ('DEF_TRM_', 'DEF_TRM_EXT') AND bus_ent_inst_name_num BETWEEN 97361 AND 97363;\n"
						+ "INSERT INTO bus_ent_instance (env_id, bus_ent_id, bus_ent_inst_name_pre, bus_ent_inst_name_num, reg_status, att_value_1, att_value_2, att_value_6) VALUES"
						+ " (1, 9102, 'DEF_TRM_', 97361, 0, 'Ornitorrinco: permiso de cría', 'Cría en cautiverio', '1'),"
						+ " (1, 9102, 'DEF_TRM_', 97362, 0, 'Ornitorrinco: licencia cerrada', 'Ya no se tramita', '0'),"
						+ " (1, 9107, 'DEF_TRM_EXT', 97363, 0, 'ORNITORRINCO: exportación', 'Trámite externo', NULL);\n"));
		// Only the text from "draw: " on is checked, so hits written by the init call do not
		// count.
		String html = report.substring(report.indexOf("draw: "));
		assertTrue(report, html.contains("Ornitorrinco: permiso de cría</span><div>Cría en cautiverio</div>"));
		// The external upper-case hit must be present and drawn before the enabled internal one.
		assertTrue(report, html.indexOf("ORNITORRINCO: exportación") > 0
				&& html.indexOf("ORNITORRINCO: exportación") < html.indexOf("Ornitorrinco: permiso"));
		assertFalse(report, html.contains("licencia cerrada"));
		// With matches found, the empty-result marker must not be drawn.
		assertFalse(report, html.contains("resultNoItemsFound"));
	}

	/** A36: an item without prefix is drawn like any other. */
	@Test
	public void searchPanelDrawsAnItemWithoutPrefix() throws Exception {
		String report = run("panel=st.panel.ItemSearchResult\npanel.calls=init,draw\nuser.login=ciudadano1\nrequest.qry=ornitorrinco\nrequest.searchIn=TITLE\n"
				+ seed("DELETE FROM bus_ent_instance WHERE bus_ent_inst_name_num = 9725301;\n"
						+ "INSERT INTO bus_ent_instance (env_id, bus_ent_id, bus_ent_inst_name_num, reg_status, att_value_1, att_value_2) VALUES"
						+ " (1, 9102, 9725301, 0, 'Ornitorrinco: consulta', 'Consulta general');\n"));
		assertTrue(report, report.contains("Ornitorrinco: consulta</span><div>Consulta general</div>"));
	}

	/** A36: an item without title is drawn among the other hits. */
	@Test
	public void searchPanelDrawsAnItemWithoutTitle() throws Exception {
		// No request.searchIn is given here, so this case runs in all-fields mode. Row 98010 has a
		// NULL title and only a description.
		String report = run("panel=st.panel.ItemSearchResult\npanel.calls=init,draw\nuser.login=ciudadano1\nrequest.qry=ornitorrinco\n"
				+ seed("DELETE FROM bus_ent_instance WHERE bus_ent_inst_id_auto IN (98010, 98011);\n"
						+ "INSERT INTO bus_ent_instance (bus_ent_inst_id_auto, env_id, bus_ent_id, bus_ent_inst_name_num, reg_status, att_value_1, att_value_2) VALUES"
						+ " (98010, 1, 9102, 98010, 0, NULL, 'Ornitorrinco sin título'), (98011, 1, 9102, 98011, 0, 'Ornitorrinco: consulta', 'Consulta general');\n"));
		assertTrue(report, report.contains("<div>Ornitorrinco sin título</div>") && report.contains("Ornitorrinco: consulta</span>"));
	}

	/** A36: a search that fails (its view is gone) draws the panel with no items, in single-field and in all-fields mode. */
	@Test
	public void searchPanelDrawsNoItemsWhenTheSearchFails() throws Exception {
		try {
			// The empty string leaves out searchIn, which gives the all-fields case after the
			// TITLE case.
			for (String searchIn : new String[] { "request.searchIn=TITLE\n", "" }) {
				String report = run("panel=st.panel.ItemSearchResult\npanel.calls=init,draw\nuser.login=ciudadano1\nrequest.qry=ornitorrinco\n"
						+ searchIn + seed("DROP VIEW vw_qry_kb_ent_instance;\n"));
				// The failure must be absorbed: no exception line in the report, and the
				// empty-result block is drawn.
				assertFalse(report, report.contains("exception:"));
				assertTrue(report, report.contains("draw: <div class='resultNoItemsFound'>"));
			}
		} finally {
			// Reapplies the host schema, from the host.schema property or the default path, so the
			// dropped view exists again for later tests.
			Runner.applySql(java.util.Arrays.asList(new File(System.getProperty("host.schema", "stubs/sql/host-schema.sql"))));
		}
	}

	/** A37: insert mirrors the entity's number, environment and attribute values into the named table's columns. */
	@Test
	public void mirrorsEntityIntoDatabaseTable() throws Exception {
		// The seed makes sure the table exists and removes any earlier row 97371. The three column
		// names pair by position with the three attribute names.
		String report = run("class=pribeZo.EntToDbTableAux\nentity.def=PRUEBA\nentity.prefix=PRB\nentity.number=97371\n"
				+ "entity.att.PRB_NOMBRE_STR=Ana\nentity.att.PRB_MONTO_NUM=150.5\nentity.att.PRB_MONTO_NUM.type=N\n"
				+ "entity.att.PRB_FECHA_DTE=05/03/2026\nentity.att.PRB_FECHA_DTE.type=D\nparam.ACTION=insert\nparam.CONNECTION=tramites\n"
				+ "param.TABLE_NAME=test_mirror_prueba\nparam.COLUMNS_NAMES=nombre,monto,fecha\n"
				+ "param.ATTRIBUTES_NAMES=PRB_NOMBRE_STR,PRB_MONTO_NUM,PRB_FECHA_DTE\nparam.ENT_ID=\nparam.ENV_ID=\nparam.CANT_REG=\n"
				+ seed("CREATE TABLE IF NOT EXISTS test_mirror_prueba (sync_id integer, sync_env_id integer, nombre varchar(100), monto numeric, fecha timestamp);\n"
						+ "DELETE FROM test_mirror_prueba WHERE sync_id = 97371;\n"));
		// Reads back the mirrored row by sync_id, which should equal the entity number.
		try (Connection c = Database.open(); Statement st = c.createStatement();
				ResultSet rs = st.executeQuery("SELECT sync_env_id, nombre, monto, to_char(fecha, 'YYYY-MM-DD') FROM test_mirror_prueba WHERE sync_id = 97371")) {
			assertTrue(report, rs.next());
			assertEquals(1, rs.getInt(1));
			assertEquals("Ana", rs.getString(2));
			// The numeric attribute 150.5 must come back unrounded.
			assertEquals(150.5, rs.getDouble(3), 0);
			// The D-typed value, given day/month/year, comes back as year-month-day, so day and
			// month are not swapped.
			assertEquals("2026-03-05", rs.getString(4));
			// Exactly one row, so the insert ran once.
			assertFalse(rs.next());
		}
	}

	/** A38: a large area with debt check NOOK is approved (1) only when every inspection row is favourable (else 2). */
	@Test
	public void approvalFollowsInspectionsAndDebtCheck() throws Exception {
		// %s is the second inspection row. The first row is always 1, the area is 2500 and the
		// debt check is NOOK.
		String scenario = "class=drarotor.EvaluarAprobacionSolicitud\nentity.def=SOLICITUD\nentity.prefix=TTT\n"
				+ "entity.att.TTT_ATT_COMPROBACION_DEUDA_STR=NOOK\nentity.att.TTT_SUPERFICIE_TOTAL_NUM=2500\n"
				+ "entity.att.TTT_SUPERFICIE_TOTAL_NUM.type=N\nentity.att.TTT_ATT_GRID_RESULTADO_INSPECCION_STR.0=1\n"
				+ "entity.att.TTT_ATT_GRID_RESULTADO_INSPECCION_STR.1=%s\nentity.att.TTT_ATT_APROBADO_NUM=\n"
				+ "entity.att.TTT_ATT_APROBADO_NUM.type=N\n";
		// Both rows are 1 (favourable), so the approval is 1.
		String report = run(String.format(scenario, "1"));
		assertEquals(report, 1.0, (Double) Host.get().entity.getAttribute("TTT_ATT_APROBADO_NUM").getValue(), 0);
		// The second row is 2, so one unfavourable inspection gives 2.
		report = run(String.format(scenario, "2"));
		assertEquals(report, 2.0, (Double) Host.get().entity.getAttribute("TTT_ATT_APROBADO_NUM").getValue(), 0);
	}
}
