/*
 * Static helpers that stamp text onto the pages of an existing PDF using iText.
 * AgregarMarcaCopiaFiel reads one file and writes a stamped copy to a second path. The other two
 * first write an unchanged copy of the original to the copy path, then read that copy and write
 * the stamped version back over the original path. Only AgregarFirmante deletes the intermediate
 * copy afterwards. Failures are printed and rethrown, as RuntimeException or BusClassException.
 */
package st.pdf;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.lowagie.text.Document;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CopiaFielDelOriginalPDF {

	/**
	 * Stamps every page, from 1 to the page count, with text in 9-point Helvetica, centred at
	 * (570, 550) and rotated 270 degrees. The result goes to the copy path and the original is
	 * left unchanged.
	 */
	public static void AgregarMarcaCopiaFiel(String nombreCompletoOriginalPDF, String nombreCompletoCopiaPDF) {

		String mensaje = "";
		Document document = new Document();
		FileInputStream archivoEntrada = null;
		OutputStream archivoSalida = null;

		try {
			archivoEntrada = new FileInputStream(nombreCompletoOriginalPDF);

			PdfReader reader = new PdfReader(archivoEntrada);
			archivoSalida = new FileOutputStream(nombreCompletoCopiaPDF);
			PdfStamper stamp = new PdfStamper(reader, archivoSalida);

			int cantidadPaginas = reader.getNumberOfPages();

			for (int paginaActual = 0; paginaActual < cantidadPaginas;) {
				paginaActual++;
				PdfContentByte capaArriba = stamp.getOverContent(paginaActual);
				BaseFont bf;
				bf = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.CP1252, false);
				capaArriba.beginText();
				capaArriba.setFontAndSize(bf, 9);
				capaArriba.showTextAligned(PdfContentByte.ALIGN_CENTER, mensaje, 570, 550, 270);
				capaArriba.endText();
			}

			stamp.close();

		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		} finally {

			if (document.isOpen()) {
				document.close();
			}
			try {
				if (archivoSalida != null) {
					archivoSalida.close();
				}
				if (archivoEntrada != null) {
					archivoEntrada.close();
				}
			} catch (IOException ioe) {
				ioe.printStackTrace();
			}
		}
	}

	/**
	 * Stamps numeroDictamen on every page in 12-point bold Helvetica, left-aligned 30 points from
	 * the left edge and 22 points below the page top. When confidencialidad parses to 2, it also
	 * writes a restricted-access label on the same line, right-aligned to end at x = 360. For an
	 * A4 page with a top of 842, the baseline is 820.
	 */
	public static void AgregarNumeroDictamen(String nombreCompletoOriginalPDF, String nombreCompletoCopiaPDF,
			String numeroDictamen, String nombreCompletoArchivoOriginal, String confidencialidad) {

		String mensaje = numeroDictamen;
		String mensaje2 = "Acceso Restringido";
		Document document = new Document();
		FileInputStream archivoEntrada = null;
		OutputStream archivoSalida = null;

		try {
			// Parsed once before any file is opened, so a non-numeric value leaves the original intact.
			int conf = Integer.parseInt(confidencialidad);
			archivoEntrada = new FileInputStream(nombreCompletoOriginalPDF);
			PdfReader reader = new PdfReader(archivoEntrada);
			PdfStamper stampTemp = new PdfStamper(reader, new FileOutputStream(nombreCompletoCopiaPDF));

			int cantidadPaginas = reader.getNumberOfPages();

			// This pass draws nothing; it only rewrites the original into the copy file that the
			// second pass reads.
			for (int paginaActual = 0; paginaActual < cantidadPaginas;) {
				paginaActual++;
				stampTemp.getOverContent(paginaActual);
			}
			stampTemp.close();
			archivoEntrada.close();

			archivoEntrada = new FileInputStream(nombreCompletoCopiaPDF);
			reader = new PdfReader(archivoEntrada);
			// The output goes to the original path, so after success the original file holds the
			// stamped version.
			PdfStamper stamp = new PdfStamper(reader, new FileOutputStream(nombreCompletoOriginalPDF));
			cantidadPaginas = reader.getNumberOfPages();

			for (int paginaActual = 0; paginaActual < cantidadPaginas;) {
				paginaActual++;
				PdfContentByte capaArriba = stamp.getOverContent(paginaActual);

				BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA_BOLD, BaseFont.CP1252, false);
				capaArriba.beginText();
				capaArriba.setFontAndSize(bf, 12);
				// The top is read for each page, so pages of different sizes each get the text
				// near their own top edge.
				Rectangle oRectangle = reader.getPageSize(paginaActual);
				float top = oRectangle.getTop();

				capaArriba.showTextAligned(PdfContentByte.ALIGN_LEFT, mensaje, 30, top - 22, 0);

				if (conf == 2){
					capaArriba.showTextAligned(PdfContentByte.ALIGN_RIGHT, mensaje2, 360, top - 22, 0);
				}

				capaArriba.endText();
			}

			stamp.close();

		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		} finally {

			if (document.isOpen()) {
				document.close();
			}
			try {
				if (archivoSalida != null) {
					archivoSalida.close();
				}
				if (archivoEntrada != null) {
					archivoEntrada.close();
				}
			} catch (IOException ioe) {
				ioe.printStackTrace();
			}
		}
	}

	/**
	 * Adds a line with the current user's name and the current date and time, formatted dd/MM/yyyy
	 * HH:mm:ss, to the last page only. It uses the same two-pass copy and rewrite as
	 * AgregarNumeroDictamen, then deletes the intermediate copy.
	 */
	public static void AgregarFirmante(ApiaAbstractClass aac, String nombreCompletoOriginalPDF,
			String nombreCompletoCopiaPDF) throws BusClassException {

		Document document = new Document();
		FileInputStream archivoEntrada = null;
		OutputStream archivoSalida = null;

		try {
			Date dteFechaAct = new Date();
			SimpleDateFormat sdfFormato = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
			String strDate = sdfFormato.format(dteFechaAct);
			String mensaje = "Firmante: " + aac.getCurrentUser().getName() + "     Fecha: " + strDate;

			archivoEntrada = new FileInputStream(nombreCompletoOriginalPDF);
			PdfReader reader = new PdfReader(archivoEntrada);
			PdfStamper stampTemp = new PdfStamper(reader, new FileOutputStream(nombreCompletoCopiaPDF));

			int cantidadPaginas = reader.getNumberOfPages();

			for (int paginaActual = 0; paginaActual < cantidadPaginas;) {
				paginaActual++;
				stampTemp.getOverContent(paginaActual);
			}
			stampTemp.close();
			archivoEntrada.close();

			archivoEntrada = new FileInputStream(nombreCompletoCopiaPDF);
			reader = new PdfReader(archivoEntrada);
			PdfStamper stamp = new PdfStamper(reader, new FileOutputStream(nombreCompletoOriginalPDF));
			cantidadPaginas = reader.getNumberOfPages();

			// Only the last page's over-content layer is written to.
			PdfContentByte capaArriba = stamp.getOverContent(cantidadPaginas);

			BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA_BOLD, BaseFont.CP1252, false);
			capaArriba.beginText();
			capaArriba.setFontAndSize(bf, 12);
			Rectangle oRectangle = reader.getPageSize(cantidadPaginas);
			oRectangle.getRight();
			oRectangle.getHeight();
			float left = oRectangle.getLeft();

			// The y coordinate is the page rectangle's left edge plus 20, so on a page whose left
			// edge is 0 the line sits 20 points above the bottom. The x coordinate is fixed at 30.
			capaArriba.showTextAligned(PdfContentByte.ALIGN_LEFT, mensaje, 30, left + 20, 0);
			capaArriba.endText();
			stamp.close();
			archivoEntrada.close();

			File archTemp = new File(nombreCompletoCopiaPDF);

			// The return value of delete is not checked, so a failed delete leaves the copy in
			// place with no error.
			archTemp.delete(); // eliminamos el temporal

		} catch (Exception e) {
			e.printStackTrace();
			throw new BusClassException(e);
		} finally {

			if (document.isOpen()) {
				document.close();
			}
			try {
				if (archivoSalida != null) {
					archivoSalida.close();
				}
				if (archivoEntrada != null) {
					archivoEntrada.close();
				}
			} catch (IOException ioe) {
				ioe.printStackTrace();
			}
		}
	}

}
