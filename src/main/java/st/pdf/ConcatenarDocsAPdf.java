/*
 * Merges PDFs into one document attached to an entity attribute. The inputs are the document in
 * the attribute named by attDoc, followed by the documents of the attributes listed in a
 * semicolon-separated configuration file under the templates path. Each document is downloaded to
 * a local path, and ConcatPdf copies their pages and bookmarks in that order into a file under
 * document storage. The storage path comes from rutaEnAlmacenamiento, and the merged file is then
 * added back to the same attribute. Nothing happens when the source attribute has no document.
 */
package st.pdf;

import com.talvalor.Parameters;
import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Document;
import com.lowagie.text.pdf.PdfCopy;
import com.lowagie.text.pdf.PdfImportedPage;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.SimpleBookmark;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import st.constants.Labels;
import st.managers.documents.txt.ReadTXT;

import uy.com.st.util.HelperPdf;

public class ConcatenarDocsAPdf extends ApiaAbstractClass {

	@Override
	protected void executeClass() throws BusClassException {

		Attribute attDoc = getCurrentEntity().getAttribute(getParameter("attDoc").getValueAsString());
		Document archivoOriginal = attDoc.getDocumentValue();

		if (archivoOriginal != null) {
			getCurrentEntity().getAttribute(Labels.ATT_TRM_TRAMITE_ID_STR).getValueAsString();

			String nombreArchivoPDF = archivoOriginal.getName();
			getCurrentEntity().getIdentifier();
			String nombreCompletoArchivoOriginal = archivoOriginal.download(true);

			new Random().nextInt();

			String nombreCompletoArchivoPDFSalida = nombreCompletoArchivoOriginal + ".pdf";

			ArrayList<String> nombrePdfsEntrada = new ArrayList<String>();
			nombrePdfsEntrada.add(nombreCompletoArchivoOriginal);

			String path = Parameters.APP_PATH;
			String pathTempl = path + getCustomParameterValueAsString("APIA_TRAMITES",
					"XML_PATH_TEMPLATES");
			String pathconf = pathTempl + "/documentosTAL.txt";
			// recorrer los atributos listados y agregar sus documentos al array
			String content;
			try {
				// The configuration file is required. A read failure aborts the class with a
				// BusClassException instead of merging only the source document.
				content = ReadTXT.readFile(pathconf);
				String[] tokens = content.split(";");
				// Every token except the last is taken as an attribute name.
				for (int i = 0; i < tokens.length - 1; i++) {
					Attribute attDocumento = getCurrentEntity().getAttribute(tokens[i]);

					if (attDocumento.getDocumentValues() != null) {

						Collection<Document> documentos = attDocumento.getDocumentValues();
						for (int j = 0; j < documentos.size(); j++) {
							Document archivoPdf = attDocumento.getDocumentValue(j);
							String nombreCompletoArchivoPdf = archivoPdf.download(true);
							nombrePdfsEntrada.add(nombreCompletoArchivoPdf);
						}
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
				throw new BusClassException("No se pudo obtener el archivo de atributos con documentos.");
			}

			// junto todos los pdf
			String[] partesNombreCompletoArchivoOriginal = null;
			String nombreArchivoOriginalSinExtension;
			nombreCompletoArchivoOriginal = nombreCompletoArchivoOriginal.replace("\\", "/");
			partesNombreCompletoArchivoOriginal = nombreCompletoArchivoOriginal.split("/");
			nombreArchivoOriginalSinExtension = partesNombreCompletoArchivoOriginal[((partesNombreCompletoArchivoOriginal.length) - 1)];
			nombreArchivoOriginalSinExtension = nombreArchivoOriginalSinExtension.substring(0,
					nombreArchivoOriginalSinExtension.lastIndexOf("."));
			// The output goes to document storage under the original document's name, prefixed with
			// a random unique value, replacing the ".pdf" suffix path built earlier.
			nombreCompletoArchivoPDFSalida = rutaEnAlmacenamiento(UUID.randomUUID() + "_" + nombreArchivoPDF);
			ConcatPdf(nombrePdfsEntrada, nombreCompletoArchivoPDFSalida);
			// ConcatPdf skips encrypted and unreadable inputs without failing, so a missing output
			// file is the only sign that no input could be read.
			if (!new File(nombreCompletoArchivoPDFSalida).exists()) {
				throw new BusClassException("No se pudo generar el pdf con los documentos del trámite.");
			}
			// agrego como documento
			attDoc.addDocument(nombreCompletoArchivoPDFSalida, nombreArchivoPDF, "Documentos del trámite", false);
		}

	}

	/**
	 * Builds a path in document storage and rejects any name that, once made canonical, resolves
	 * to the storage folder itself or outside it. For example, "../x.pdf" leaves the folder and an
	 * empty name resolves to the folder, so both throw. Path.startsWith compares whole path
	 * elements, so a sibling folder such as storage2 does not count as inside.
	 */
	private static String rutaEnAlmacenamiento(String nombreArchivo) throws BusClassException {
		String ruta = Parameters.DOCUMENT_STORAGE + "/" + nombreArchivo;
		try {
			File base = new File(Parameters.DOCUMENT_STORAGE + "/").getCanonicalFile();
			File destino = new File(ruta).getCanonicalFile();
			if (destino.equals(base) || !destino.toPath().startsWith(base.toPath())) {
				throw new BusClassException("Nombre de documento no válido: " + nombreArchivo);
			}
		} catch (IOException e) {
			throw new BusClassException("Nombre de documento no válido: " + nombreArchivo);
		}
		return ruta;
	}

	/**
	 * Concatenates the PDFs at the given paths into outFile, in list order. A null or empty list
	 * only prints a message and creates no file. Encrypted or unparseable inputs are reported on
	 * standard error and skipped. The first readable file sets the output page size and opens the
	 * writer, so if no file is readable, no output is produced.
	 */
	public static void ConcatPdf(ArrayList<String> arr, String outFile) throws BusClassException {
		if (arr == null) {
			System.err.println("arguments: ArrayList<String> arr, destfile");
		} else {

			if (arr.size() != 0) {
				try {

					int pageOffset = 0;
					@SuppressWarnings("rawtypes")
					ArrayList master = new ArrayList();
					int f = 0;
					com.lowagie.text.Document document = null;
					PdfCopy writer = null;

					boolean primero = true;

					while (f < arr.size()) {
						// The file name is used only in the error messages.
						String[] nombre = arr.get(f).split("/");
						String pdfNombre = nombre[nombre.length - 1];

						PdfReader reader = null;

						try {
							if (!HelperPdf.checkPDFIsEncrypt(arr.get(f))) {

								reader = new PdfReader(arr.get(f));

								reader.consolidateNamedDestinations();
								int n = reader.getNumberOfPages();
								@SuppressWarnings("rawtypes")
								List bookmarks = SimpleBookmark.getBookmark(reader);
								if (bookmarks != null) {
									// Bookmarks are shifted by the number of pages already copied.
									// If the first file has 3 pages, a bookmark to page 1 of the
									// second file points to page 4 in the output.
									if (pageOffset != 0)
										SimpleBookmark.shiftPageNumbers(bookmarks, pageOffset, null);
									master.addAll(bookmarks);
								}
								pageOffset += n;

								if (primero) {
									document = new com.lowagie.text.Document(reader.getPageSizeWithRotation(1));
									writer = new PdfCopy(document, new FileOutputStream(outFile));
									document.open();
									primero = false;
								}

								int i = 0;
								// Imported page numbers start at 1, so i is incremented before use
								// and runs from 1 to n.
								while (i < n) {
									i++;
									PdfImportedPage page = writer.getImportedPage(reader, i);
									writer.addPage(page);
								}

								// Releases this reader's data from the writer once all of its
								// pages are copied.
								writer.freeReader(reader);

								f++;
							} else {
								System.err.println("El archivo " + pdfNombre + " está encriptado.");
								f++;
							}

						} catch (Exception e) {
							System.err.println("El archivo " + pdfNombre + " no es un pdf válido.");
							f++;
						}

					}
					// The merged outline is written only when some input had bookmarks. A
					// non-empty list means a file was read, so the writer exists at this point.
					if (!master.isEmpty()) {
						writer.setOutlines(master);
					}
					// Closing the document finishes writing the output file.
					if (document != null) {
						document.close();
					}
				} catch (Exception e) {
					throw new BusClassException(e);
				}
			} else {
				System.err.println("ArrayList<String> arr debe tener al menos un elemento");
			}
		}

	}
}
