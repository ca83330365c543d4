/*
 * Stamps a QR code and a horizontal rule onto the last page of a PDF, and looks up stored document
 * ids by SQL. agregarBarcodeAArchivo builds a download URL from the external URL, the environment
 * id and a fresh UUID, and stores that UUID on the current process. It then renders the URL with
 * createQRImage into a temporary jpg next to the output file, draws it onto the page and deletes
 * the jpg. The two obtenerDocId overloads each open an Apia connection, run one query and return
 * the last ent_inst_att_doc_id read, or 0 when no row matches.
 */
package st.pdf.gen;

import com.talvalor.Parameters;
import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.dataAccess.DBManagerUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.lowagie.text.Image;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;
import com.st.db.dataAccess.DBConnection;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.UUID;

import javax.imageio.ImageIO;

import st.access.DBConnectionLocal;
import st.constants.SQL;

public class QRCode {

	//Ancho de la imagen QR Code
	private static final int qr_image_width = 50;

	//Alto de la imagen QR Code
	private static final int qr_image_height = 50;

	//Ancho y alto por defecto para QR Code 50
	private static final int qr_image_size = 50;

	//Tipo de imagen a generar
	private static final String IMAGE_FORMAT = "jpg";	
	
	
	public String agregarBarcodeAArchivo(String pdfPath, String pathSalida, ApiaAbstractClass aac){
		
		String nombrePdfSalida = pathSalida;

        try {        	        	
 
			PdfReader reader = new PdfReader(pdfPath);
			// Page numbers are 1-based, so the page count is the index of the last page;
			// getOverContent then draws on top of that page's existing content.
			int ultima = reader.getNumberOfPages();			
			
			PdfStamper stamper = new PdfStamper(reader, new FileOutputStream(nombrePdfSalida));
			PdfContentByte over = stamper.getOverContent(ultima); 
 
			Rectangle oRectangle = reader.getPageSizeWithRotation(ultima);
			
			// For example "/tmp/out.pdf" becomes "/tmp/out.jpg"; every occurrence of "pdf" in the
			// path is replaced.
			String imgPath = nombrePdfSalida.replaceAll("pdf", "jpg");
			
			float fltMargenSuperior = oRectangle.getTop();						
			float fltMargenDerecho = oRectangle.getRight();			
			
			// The rule runs 26 points in from each side at y = 39; on a 595-point wide page it
			// goes from x = 26 to x = 569.
			float fltMargenDesdeX = 26;
			float fltMargenHastaX = fltMargenDerecho - 26;
			float fltMargenInfY = 39;
			float fltTextoFolioY = fltMargenInfY - 12;			
						        	
        	//URL externa de la aplicacion
			String urlExterna = Parameters.EXTERNAL_URL;
			String urlCodigo = urlExterna + "/programs/documents/downloadDocTramite.jsp?";
							    	
        	// A new UUID on each call, so each stamped PDF gets its own Id in the URL and the
        	// process attribute holds the same value.
        	UUID uuid = UUID.randomUUID();
        	String randomUUIDString = uuid.toString();
			
        	//Agrego a la variable global del proceso el uuid.
        	aac.getCurrentProcess().getAttribute("UUID_TRM_STR").setValue(randomUUIDString);
        	
			//########################################################################
			//Parametros sin ecnriptar;
			String parSinEncriptar = "envId=" + aac.getCurrentEnvironmentId() + "&Id=" + randomUUIDString;
		
			// Result has the form <external
			// URL>/programs/documents/downloadDocTramite.jsp?envId=<id>&Id=<uuid>.
			String url = urlCodigo + parSinEncriptar;
			
			//########################################################################
			  
			try (FileOutputStream qrFile = new FileOutputStream(imgPath)) {
				// The try-with-resources closes the jpg stream before Image.getInstance reads the
				// file below.
				createQRImage(qrFile,url);
			}

			if (!imgPath.equals("")) {
				
				Image img = Image.getInstance(imgPath);
				// Scaled to 40x40 points with its lower-left corner at (50, 50), which puts it
				// just above the rule at y = 39.
				img.scaleAbsolute(40,40);
				
				img.setAbsolutePosition(50, 50);					
				over.addImage(img);
				
				// Creo Linea
				over.setLineWidth(1f);
				over.moveTo(fltMargenDesdeX, fltMargenInfY);
				over.lineTo(fltMargenHastaX, fltMargenInfY);
				over.stroke();
				
		        File archivoTemp = new File(imgPath);
				
				if ( archivoTemp.exists() ) {
					// The image has already been loaded into the Image object, so the temporary
					// jpg can be removed before the stamper closes.
					archivoTemp.delete();
				}

			}
 
			// The stamper is closed only on success. If an exception occurs, the output stream
			// stays open and the error is printed and rethrown.
			stamper.close();
 
        } catch (Exception exc) {
        	System.out.println(exc.getMessage());
        	// The message is printed, then the exception is rethrown unchecked, so callers get no
        	// return value on failure.
        	throw new RuntimeException(exc);
        }

		return nombrePdfSalida;
		
	}	
	
    /**
     * Crea el código QR
     * @param qrFile archivo final
     * @param qrCodeText texto a convertir a QR Code
     * @throws WriterException
     * @throws IOException
     */	
	private void createQRImage(FileOutputStream qrFile, String qrCodeText) throws  WriterException, IOException {

		// Requests a 50x50 encoding with error correction level L, the lowest QR level, which
		// leaves the most room for the URL's data.
		int size = qr_image_size;
		String fileType = IMAGE_FORMAT;
		 
		Hashtable hintMap = new Hashtable();
		hintMap.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);
		
	    QRCodeWriter qrCodeWriter = new QRCodeWriter();

		BitMatrix byteMatrix = qrCodeWriter.encode(qrCodeText,
				BarcodeFormat.QR_CODE, size, size, hintMap);

		// The image is made square from the matrix width, because the matrix returned for a QR
		// code has equal width and height.
		int matrixWidth = byteMatrix.getWidth();

		BufferedImage image = new BufferedImage(matrixWidth, matrixWidth, BufferedImage.TYPE_INT_RGB);

		image.createGraphics();
		Graphics2D graphics = (Graphics2D) image.getGraphics();
		graphics.setColor(Color.WHITE);
		graphics.fillRect(0, 0, matrixWidth, matrixWidth);

		graphics.setColor(Color.BLACK);
		
		// Each set module becomes one black pixel on the white background, with i as x and j as y.
		for (int i = 0; i < matrixWidth; i++) {
			for (int j = 0; j < matrixWidth; j++) {
				if (byteMatrix.get(i, j)) {
					graphics.fillRect(i, j, 1, 1);
				}
			}
		}
		
		// Writes the jpg into the caller's stream; closing that stream is left to the caller.
		ImageIO.write(image, fileType, qrFile);
		
	}	
	
	private int obtenerDocId(String nombreAttDoc, ApiaAbstractClass aac) throws BusClassException{
				
		int docId=0;
		
		String prefix = aac.getCurrentEntity().getIdentifierObject().getPrefix();
		Integer attId = aac.getCurrentEntity().getAttribute(nombreAttDoc).getAttId();		
		String identificador = aac.getCurrentEntity().getIdentifier();
		String soloDigitos = identificador;
		
		// Runs of non-digits become single spaces and the ends are trimmed, e.g. "TRM_123" gives
		// "123" and then 123. An identifier with two separate digit groups makes parseInt throw
		// before any connection is opened.
		soloDigitos = soloDigitos.replaceAll("[^0-9]+", " ").trim();
		
		int numero_instancia = Integer.parseInt(soloDigitos);					
		
		DBConnection dbConn = null;
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rst = null;
				
		try{
			
			String sql = SQL.SQL_GET_ENT_INST_ATT_DOC_ID;
			
			dbConn = DBManagerUtil.getApiaConnection();

			conn = new DBConnectionLocal().getDBConnectionLocal(dbConn);			
			
			pst = conn.prepareStatement(sql);
					
			// Bind order is attribute id, identifier prefix, then instance number.
			pst.setInt(1,attId);
			pst.setString(2,prefix);
			pst.setInt(3,numero_instancia);
								
			rst = pst.executeQuery();
		
			// When several rows match, the last one read wins; with none, docId stays 0.
			while (rst.next()) {			
				docId = rst.getInt("ent_inst_att_doc_id");			
			}
			
		}catch(Exception ex){
			
			throw new BusClassException(ex);
			
		}finally{
			
			// Statement, connection and result set are closed first, then the Apia connection
			// itself is released.
			DBConnectionLocal.closeRecursos(pst, conn, null, rst);
	        
	        if (dbConn != null)
	        	DBManagerUtil.close(new DBConnection[]{dbConn});
			
		}	
		return docId;
		
	}
	
	/**
	 * Finds the most recent TRM_PRTL process instance whose att_value_2 equals the given UUID and
	 * returns the document id of the TRM_FILE_DATOS_STR attribute on its TRM entity instance, or 0
	 * if none.
	 */
	public int obtenerDocId(String UUID) throws Exception{
		
		int docId=0;
		
		DBConnection dbConn = null;
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rst = null;
				
		try{
			
			// Obtengo el documento del tramite a partir de su UUID.
			String sql = "select beia.ent_inst_att_doc_id from bus_ent_inst_attribute beia, bus_ent_instance bei, pro_instance pi where bei.bus_ent_inst_id_auto = pi.bus_ent_inst_id and beia.bus_ent_inst_id = bei.bus_ent_inst_id_auto and beia.att_id = (select att_id_auto from attribute where att_name = 'TRM_FILE_DATOS_STR') and bei.bus_ent_inst_name_pre = 'TRM' and pi.pro_inst_name_pre = 'TRM_PRTL' and pi.att_value_2 = ? order by pi.reg_date desc limit 1";
			
			dbConn = DBManagerUtil.getApiaConnection();

			conn = new DBConnectionLocal().getDBConnectionLocal(dbConn);			
			
			pst = conn.prepareStatement(sql);					
			pst.setString(1,UUID);								
			rst = pst.executeQuery();
		
			while (rst.next()) {			
				docId = rst.getInt("ent_inst_att_doc_id");			
			}
			
		}catch(Exception ex){
			
			throw new BusClassException(ex);
			
		}finally{
			
			DBConnectionLocal.closeRecursos(pst, conn, null, rst);
	        
	        if (dbConn != null)
	        	DBManagerUtil.close(new DBConnection[]{dbConn});
			
		}	
		return docId;
		
	}
}
