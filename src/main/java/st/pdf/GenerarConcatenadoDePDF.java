package st.pdf;

import biz.lanrevik.sdk.db.StatementFactory;

import com.talvalor.Parameters;
import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Document;
import com.talvalor.busClass.object.Entity;
import com.lowagie.text.pdf.PdfCopy;
import com.lowagie.text.pdf.PdfImportedPage;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.SimpleBookmark;

import java.io.File;
import java.io.FileOutputStream;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import st.constants.SQL;

import uy.com.st.util.HelperPdf;

/**
 * Esta bus class se encarga de leer todos los documentos adjuntos del trámite
 * y los va a concatenar en un nuevo pdf documento de salida.
 * 
 * Debe realizarse solamente si TRM_CONCATENAR_PDF_STR vale SI y cada uno de los documentos
 * debe ser un pdf
 * 
 * */
public class GenerarConcatenadoDePDF extends ApiaAbstractClass{
	/**
	 * The attribute stores the option's value, not the text "SI". The check is against that stored
	 * value.
	 */
	private static final String SI="2";
	
	@Override
	protected void executeClass() throws BusClassException {
		Entity entActual = getCurrentEntity();
		boolean concatena = true;
	
		//se concatena el archivo?
		concatena =entActual.getAttribute("TRM_CONCATENAR_PDF_STR").getValueAsString().equals(GenerarConcatenadoDePDF.SI);
	
		
		//si no se concatena o se ejecuta desde el monitor, se sale sin error.
		if(isFromMonitor() || !concatena){
			return;
		}
	
		//obtengo el nroProvisorio
		String nroProvisorio = entActual.getAttribute("TRM_NRO_INSTANCIA_STR").getValueAsString();
		
		//obtengo los archivos adjuntos adjunos.
		ArrayList<Document> docs = getArrDocumentos(nroProvisorio, entActual, this);
		
		//hago path en disco para los pdf que obtengo en el trámite
		ArrayList<String> arrPathDocs = new ArrayList<String>();
		
		for (int i = 0; i < docs.size(); i++) {
			Document doc = docs.get(i);
			
			//me traigo el documento para disp local
			String path = doc.download(true);
			
			//lo agrego al nuevo arraylist de pdfs a concatenar
			arrPathDocs.add(path);
		}
		
		// An empty list skips generating the file, so no output document is attached when the
		// procedure has no PDFs.
		if(arrPathDocs!=null && arrPathDocs.size()>0){
			
			String nombreArchivoSalida = "Adjuntos del trámite "+nroProvisorio+".pdf";
			
			String pathCompletoArchivoPDFSalida = Parameters.TMP_FILE_STORAGE+"/";
			
			//me fijo si existe un pdf con ese mismo nombre (si lo encuentra lo borra) 
			File archivo = new File(pathCompletoArchivoPDFSalida, nombreArchivoSalida);
			
			if(archivo.exists()){
				//lo borro
				archivo.delete();
			}
		
			pathCompletoArchivoPDFSalida = Parameters.TMP_FILE_STORAGE+"/"+nombreArchivoSalida;
			//realizo la concatenada de todos los pdf!!.
			ConcatPdf(arrPathDocs, pathCompletoArchivoPDFSalida); 
			
			//coloco en el atributo de salida el archivo generado.
			entActual.getAttribute("TRM_FILE_ADJUNTOS_STR").addDocument(pathCompletoArchivoPDFSalida, nombreArchivoSalida, nombreArchivoSalida, false);
		}
	
	}
	
	public static ArrayList<Document> getArrDocumentos(String nroProvisorio, Entity ent, ApiaAbstractClass aac) throws BusClassException {

		ArrayList<Document> docs = new ArrayList<Document>();

		PreparedStatement ps = null;
		ResultSet rs = null;
		
		try {
			
			String sql = SQL.SQL_GET_ARR_DOCUMENTOS_TRM_PRT;

			ps = StatementFactory.getStatement(aac.getCurrentConnection(), sql, StatementFactory.DO_DEBUG);

			// Parameters follow the placeholder order in the SQL: the procedure number in
			// positions 1 and 6, the environment id in all the others.
			ps.setString(1, nroProvisorio);
			ps.setInt(2, aac.getCurrentEnvironmentId());
			ps.setInt(3, aac.getCurrentEnvironmentId());
			ps.setInt(4, aac.getCurrentEnvironmentId());
			ps.setInt(5, aac.getCurrentEnvironmentId());
			ps.setString(6, nroProvisorio);
			ps.setInt(7, aac.getCurrentEnvironmentId());
			ps.setInt(8, aac.getCurrentEnvironmentId());
			ps.setInt(9, aac.getCurrentEnvironmentId());

			rs = ps.executeQuery();

			boolean agregarDocEnt = false;
			//agrego todos los pdf adjuntos en el ArrayList<Document>
			while (rs.next()) {
				String nombreDoc = rs.getString("doc_name");
				
				//obtengo todos los pdf adjuntos en las entidades
				if(nombreDoc.toUpperCase().endsWith(".PDF")
						//me fijo que no sea el atributo TRM_FILE_DATOS_STR
						&& !rs.getString("att_name").equals("TRM_FILE_DATOS_STR")
						// que no sea el TRM_FILE_FIRMADO_STR
						&& !rs.getString("att_name").equals("TRM_FILE_FIRMADO_STR")
						// que no sea el TRM_FILE_ADJUNTOS_STR
						&& !rs.getString("att_name").equals("TRM_FILE_ADJUNTOS_STR")
						// que no sea el TRM_ARCHIVO_GENERADO_STR
						&& !rs.getString("att_name").equals("TRM_ARCHIVO_GENERADO_STR")){
					
					//los documentos están en un atributo de la entidad
					if(!rs.getString("att_name").isEmpty()){
						// The stored index starts at 1, while the attribute's document list starts
						// at 0.
						docs.add(ent.getAttribute(rs.getString("att_name")).getDocumentValue(rs.getInt("att_index_id")-1));
					}else{
						
						//los documentos están en la entidad root, tengo que buscar el documento en la entidad y agrego el que coincida 
						ArrayList<Document> docsEnt = (ArrayList<Document>)ent.getDocuments();
						boolean encontro = false;
						
						// Only the first root document whose name matches is added. Duplicate
						// names in the root entity resolve to that one.
						for (int n = 0; n < docsEnt.size() && !encontro; n++) {
							if(docsEnt.get(n).getName().equals(rs.getString("doc_name"))){
								//agrego el doc que coincide
								docs.add(docsEnt.get(n));
								encontro = true;
							}
						}
					}
				}
			}
		} catch (SQLException e) {
			throw new BusClassException("Error SQL: " + e.getMessage(), e);
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
				if (ps != null) {
					ps.close();
				}
			} catch (SQLException e) {
				// This exception in finally replaces any SQL exception already being thrown.
				throw new BusClassException("Error cerrando recursos: "
						+ e.getMessage(), e);
			}

		}
		return docs;
	}
	
	//Concatena varios pdfs en un único pdf.
	private void ConcatPdf(ArrayList<String> arr, String outFile) throws BusClassException {
		//valido que no sea nulo
		if (arr == null) {
			System.err.println("arguments: ArrayList<String> arr, destfile");
			return;
		}
		
		if(arr.size()!=0){
			try {
				int pageOffset = 0;
				ArrayList master = new ArrayList();
				int f = 0;
				com.lowagie.text.Document document = null;
				PdfCopy writer = null;
				boolean primero = true;
				while (f < arr.size()) {
					// Only the last "/" segment is kept, for use in user messages. Paths using "\"
					// stay whole.
					String []nombre =arr.get(f).split("/"); 
					String pdfNombre = nombre[nombre.length-1];
				 	
		            // obtengo los pdf a unir
					PdfReader reader = null;
					
					boolean salteoPagina = true;
					
					try {
						//nunca se debería dar que sea encriptado, en ese caso se lo informa y contine con el proximo
						salteoPagina = HelperPdf.checkPDFIsEncrypt(arr.get(f));
						
						if(!salteoPagina){
							reader = new PdfReader(arr.get(f));
							reader.consolidateNamedDestinations();

							// numero de paginas
							int n = reader.getNumberOfPages();

							List bookmarks = SimpleBookmark.getBookmark(reader);
							if (bookmarks != null) {
								// Bookmarks from later files are moved by the number of pages
								// already copied. For example, after a 3-page file, a bookmark to
								// page 1 of the next file points to page 4.
								if (pageOffset != 0)
									SimpleBookmark.shiftPageNumbers(bookmarks,pageOffset, null);
								master.addAll(bookmarks);
							}

							pageOffset += n;
							
							// The output takes its page size from the first readable file. It is
							// created lazily, so files skipped at the start never open the writer.
							if(primero){
								// step 1: creation of a document-object
								document = new com.lowagie.text.Document(reader.getPageSizeWithRotation(1));
								
								// step 2: we create a writer that listens to the document
								writer = new PdfCopy(document, new FileOutputStream(outFile));
								
								// step 3: we open the document
								document.open();
								
								primero = !primero;
							}

							int i = 0;
							// PDF pages start at 1, so the counter is incremented before each page
							// is fetched.
							while (i < n) {
								i++;
								PdfImportedPage page = writer.getImportedPage(reader, i);
								writer.addPage(page);
							}
							
							// The reader is released after its pages are copied, so memory does
							// not grow with the number of files.
							writer.freeReader(reader);
						}else{
							addMessage("El archivo "+pdfNombre+" está bloqueado y no se puede leer. No se va a incluir en el archivo concatenado.");
						}
					
					} catch (Exception e) {
						// Any failure on one file, even partway through copying its pages, is
						// reported and that file is left out. Pages already added stay in the
						// output.
						addMessage("El archivo "+pdfNombre+" no es un pdf válido. No se va a incluir en el archivo concatenado.");
					} 
					
					f++;
				}
				
				// If every file was skipped, document is still null here. The exception that
				// follows is wrapped as a BusClassException.
				if (!master.isEmpty()) {
		                writer.setOutlines(master);
		        }
		        // step 5: we close the document
		        document.close();
			} catch (Exception e) {
				throw new BusClassException(e);
			}
		}else{
			System.err.println("ArrayList<String> arr debe tener al menos un elemento");
		}	
	}
	
}
