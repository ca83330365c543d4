/*
 * Runs document-handling business classes through Scenarios.run (imported as run) on scenario text
 * that sets entity attributes, forms and params. The result is then read back from the host entity
 * with att(). Input files are temporary files the tests write; pdf() builds a PDF with a given
 * number of pages using the com.lowagie library. The last test calls the static stamping methods
 * of CopiaFielDelOriginalPDF directly and expects them to throw.
 */
package st.managers.documents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static standin.Scenarios.run;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfWriter;
import com.talvalor.Parameters;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Document;
import com.talvalor.busClass.object.User;

import jxl.NumberCell;
import jxl.Sheet;
import jxl.Workbook;
import st.pdf.CopiaFielDelOriginalPDF;
import standin.Host;

/** A34 (grid to .xls, TXT into an attribute, entity XML) and A33 (PDF concatenation), run through the runner. */
public class DocumentJobsTest {


	private static Attribute att(String name) throws Exception {
		return Host.get().entity.getAttribute(name);
	}

	/**
	 * Forward slashes keep absolute paths in the scenario text the same on every platform.
	 */
	private static String path(File f) {
		return f.getAbsolutePath().replace("\\", "/");
	}

	/** A34: the grid's columns go to an .xls attached to the attribute: captions in row 0, numbers as numbers. */
	@Test
	public void exportsGridToXls() throws Exception {
		// Grid GRILLA has columns PROD and CANT, each with rows .0 and .1, and .label gives the
		// column's caption. CANT.1 is "s/d", a value that is not a number.
		String report = run("class=ExportarGrillaExcel\nentity.att.PROD.0=Lápiz\nentity.att.PROD.1=Goma\nentity.att.PROD.label=Producto\n"
				+ "entity.att.CANT.0=12\nentity.att.CANT.1=s/d\nentity.att.CANT.label=Cantidad\nentity.att.EXCEL=\n"
				+ "form=F\nform.F.fields=EXCEL\nform.F.grid.GRILLA=PROD,CANT\nparam.nomGrid=GRILLA\nparam.nomAttInput=EXCEL\n");
		Document doc = att("EXCEL").getDocumentValue();
		assertTrue(report, doc != null && doc.getName().endsWith(".xls"));
		// jxl's getCell takes (column, row). So (1,1) is CANT's first row, read as the number
		// 12.0, and (1,2) is its second row, kept as the text "s/d".
		Workbook wb = Workbook.getWorkbook(doc.getFile());
		Sheet s = wb.getSheet(0);
		assertEquals("Producto", s.getCell(0, 0).getContents());
		assertEquals("Cantidad", s.getCell(1, 0).getContents());
		assertEquals("Lápiz", s.getCell(0, 1).getContents());
		assertEquals(12.0, ((NumberCell) s.getCell(1, 1)).getValue(), 0);
		assertEquals("s/d", s.getCell(1, 2).getContents());
		wb.close();
	}

	/** A34: the text of the attached UTF-8 file lands in the output attribute. */
	@Test
	public void readsTxtDocumentIntoAttribute() throws Exception {
		File txt = File.createTempFile("nota", ".txt");
		txt.deleteOnExit();
		// Non-ASCII letters check that the file is decoded as UTF-8.
		Files.write(txt.toPath(), "Señor: ñandú\nsegunda línea\n".getBytes(StandardCharsets.UTF_8));
		String report = run("class=st.listeners.documentReader.txt.ReadTXTSetStringToAtt\nentity.att.DOC=doc:" + path(txt)
				+ "\nentity.att.TEXTO=\nparam.docAtt=DOC\nparam.outAtt=TEXTO\n");
		// Each expected line ends with the platform's line separator rather than the "\n" written,
		// so on Windows the attribute holds CRLF endings.
		String nl = System.getProperty("line.separator");
		assertEquals(report, "Señor: ñandú" + nl + "segunda línea" + nl, att("TEXTO").getValueAsString());
	}

	/** A34: the ORIGIN%DESTINATION template gives an EXPEDIENTE XML (one element per grid row) attached to the entity. */
	@Test
	public void generatesEntityXml() throws Exception {
		File dir = Files.createTempDirectory("xml").toFile();
		File conf = new File(dir, "template.txt");
		// Each template line is ORIGIN%DESTINATION. TRM_NO_EXISTE names no entity attribute, so no
		// EXP_X element is expected.
		Files.write(conf.toPath(), "TRM_NOMBRE%EXP_NOMBRE;\nTRM_SOCIOS%EXP_SOCIO;\nTRM_NO_EXISTE%EXP_X;\n".getBytes(StandardCharsets.UTF_8));
		// The "&" in the name checks escaping: the parsed XML must give the text back unchanged.
		// TRM_SOCIOS has two values, so two EXP_SOCIO elements are expected, in order.
		String report = run("class=st.listeners.documentGeneration.xml.GenerateProcessApiaXML\nprocess.def=P\nprocess.number=42\n"
				+ "entity.att.TRM_NOMBRE=Ana & Cía\nentity.att.TRM_SOCIOS.0=Luis\nentity.att.TRM_SOCIOS.1=Eva\nentity.att.XML_FILES=\n"
				+ "param.nomProDest=\nparam.nomEntDest=\nparam.pathConfP=\nparam.pathConfE=" + path(conf) + "\nparam.pathSalida=" + path(dir) + "/\n"
				+ "param.nomSalida=xml\nparam.attSalida=XML_FILES\nparam.descArchivo=Datos\n");
		Document doc = att("XML_FILES").getDocumentValue();
		assertTrue(report, doc != null && doc.getName().endsWith("xml"));
		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(doc.getFile()).getDocumentElement();
		assertEquals("EXPEDIENTE", root.getTagName());
		assertEquals("Ana & Cía", root.getElementsByTagName("EXP_NOMBRE").item(0).getTextContent());
		NodeList socios = root.getElementsByTagName("EXP_SOCIO");
		assertEquals(2, socios.getLength());
		assertEquals("Eva", socios.item(1).getTextContent());
		assertEquals(0, root.getElementsByTagName("EXP_X").getLength());
	}

	/** A33: the document of attDoc followed by those of the attributes listed in documentosTAL.txt, as one PDF. */
	@Test
	public void concatenatesListedDocumentsIntoOnePdf() throws Exception {
		// The directory under APP_PATH is the one the scenario names through custom
		// XML_PATH_TEMPLATES=/tpl-concat. Its documentosTAL.txt lists the ANEXOS attribute.
		File tpl = new File(Parameters.APP_PATH + "/tpl-concat");
		tpl.mkdirs();
		Files.write(new File(tpl, "documentosTAL.txt").toPath(), "ANEXOS;\n".getBytes(StandardCharsets.UTF_8));
		// The main PDF has 2 pages and the two attachments have 1 and 3, so the joined PDF must
		// have 6.
		String main = path(pdf("principal", 2)), a1 = path(pdf("anexo", 1)), a2 = path(pdf("anexo", 3));
		String report = run("class=st.pdf.ConcatenarDocsAPdf\ncustom.APIA_TRAMITES.XML_PATH_TEMPLATES=/tpl-concat\n"
				+ "entity.att.TRM_TRAMITE_ID_STR=7\nentity.att.DOC=doc:" + main + "\nentity.att.ANEXOS.0=doc:" + a1
				+ "\nentity.att.ANEXOS.1=doc:" + a2 + "\nparam.attDoc=DOC\n");
		// DOC ends up with two documents: the original, and the joined PDF at index 1.
		ArrayList<Document> docs = new ArrayList<Document>(att("DOC").getDocumentValues());
		assertEquals(report, 2, docs.size());
		PdfReader joined = new PdfReader(docs.get(1).getFile().getPath());
		assertEquals(6, joined.getNumberOfPages());
		joined.close();
	}

	/** A33: stamping the signer, or the true-copy mark, on an original that can't be read fails, so the caller does not go on as if it were stamped. */
	@Test
	public void signerStampFailsWhenOriginalIsMissing() throws Exception {
		// reset() gives a fresh host whose user is the signer whose name would be stamped.
		Host.reset().user = new User("ana", null, "Ana Pérez", null);
		File original = pdf("original", 1);
		// Deleting the file keeps a valid path to a file that cannot be read.
		original.delete();
		String copia = path(original).replace(".pdf", "-copia.pdf");
		// The two methods fail differently: AgregarFirmante throws BusClassException, and
		// AgregarMarcaCopiaFiel throws a RuntimeException.
		assertThrows(BusClassException.class, () -> CopiaFielDelOriginalPDF.AgregarFirmante(Host.get().newBusClass("st.pdf.ConcatenarDocsAPdf"), path(original), copia));
		assertThrows(RuntimeException.class, () -> CopiaFielDelOriginalPDF.AgregarMarcaCopiaFiel(path(original), copia));
	}

	/**
	 * Each loop pass starts a new page with one paragraph, "name n". The 6-page count above relies
	 * on the result having exactly `pages` pages.
	 */
	private static File pdf(String name, int pages) throws Exception {
		File f = File.createTempFile(name, ".pdf");
		f.deleteOnExit();
		com.lowagie.text.Document d = new com.lowagie.text.Document();
		PdfWriter.getInstance(d, new FileOutputStream(f));
		d.open();
		for (int i = 0; i < pages; i++) {
			d.newPage();
			d.add(new Paragraph(name + " " + (i + 1)));
		}
		d.close();
		return f;
	}
}
