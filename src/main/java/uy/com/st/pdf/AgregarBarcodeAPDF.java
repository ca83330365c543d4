/*
 * Stamps a QR code onto a page range of a PDF stored in a document attribute, then attaches the
 * result to a destination attribute, which may be the same attribute. executeClass reads the
 * parameters and downloads the source document. It then calls agregarBarcodeAArchivo, which writes
 * a copy ending in "conQR.pdf" and, on each page in range, draws a QR image and a horizontal line
 * near the bottom. The QR encodes an external download URL built from the environment id and a
 * document id that obtenerDocId reads from the database. createQRImage renders that code to a
 * temporary JPEG, which is deleted after use.
 */
package uy.com.st.pdf;

import com.talvalor.Parameters;
import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Document;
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
import com.st.util.logger.FileLogger;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.imageio.ImageIO;

import st.access.DBConnectionLocal;
import st.constants.SQL;

import uy.com.st.pdf.util.Digest;

public class AgregarBarcodeAPDF extends ApiaAbstractClass {
	/**
	 * Shared across runs and set on the first executeClass call. agregarBarcodeAArchivo writes its
	 * errors through it.
	 */
	private static FileLogger log = null;

	@Override
	protected void executeClass() throws BusClassException {

		if (log == null) {
			log = getLogger();
		}

		Attribute attDocumentoOrigen = getParameter("ATT_DOCUMENTO_ORIGEN")
				.getAttribute();
		Attribute attDocumentoDestino = getParameter("ATT_DOCUMENTO_DESTINO")
				.getAttribute();

		int paginaInicio = Integer.parseInt(getParameter("DESDE_PAGINA")
				.getValueAsString());
		int paginaFin = Integer.parseInt(getParameter("HASTA_PAGINA")
				.getValueAsString());

		int x = 0, y = 0;
		String coord_x = getParameter("COORDENADA_X").getValueAsString();
		String coord_y = getParameter("COORDENADA_Y").getValueAsString();
		// Coordinates accept integers or decimals, for example "120.7" becomes 120. Text that
		// parses as neither throws NumberFormatException.
		try {
			x = Integer.parseInt(coord_x);
		} catch (Exception e) {
			x = (int) Double.parseDouble(coord_x);
		}
		try {
			y = Integer.parseInt(coord_y);
		} catch (Exception e) {
			y = (int) Double.parseDouble(coord_y);
		}
		Document doc = attDocumentoOrigen.getDocumentValue();
		// Gives the local file path that agregarBarcodeAArchivo reads and writes beside.
		String path = doc.download(true);

		String attDocSinCodigo = attDocumentoOrigen.getName();
		String pathDocConQR = agregarBarcodeAArchivo(path, paginaInicio,
				paginaFin, attDocSinCodigo, x, y);
		// Null means stamping failed, and the cause has already been logged.
		if (pathDocConQR == null) {
			throw new BusClassException(new IOException(
					"No se pudo agregar el codigo QR al documento"));
		}
		String nombreDocumento = attDocumentoOrigen.getDocumentValue().getName();

		// Attributes are compared by name. When both names match, the original document is removed
		// so the stamped copy replaces it instead of sitting beside it.
		if (attDocumentoOrigen.getName().equals(attDocumentoDestino.getName())) {
			Document docFileIn = null;
			if (!attDocumentoOrigen.getValueAsString().equals("")) {
				docFileIn = attDocumentoOrigen.getDocumentValue();
				if (docFileIn != null) {
					attDocumentoOrigen.removeDocument(docFileIn);
				}
			}
		}
		// For example "acta.pdf" becomes "actaconQR.pdf".
		String nombreDocumentoSalida = nombreDocumento.replace(".pdf",
				"conQR.pdf");
		attDocumentoDestino.addDocument(pathDocConQR, nombreDocumentoSalida,
				nombreDocumentoSalida, true);

	}

	/**
	 * Pages are 1-based and both bounds inclusive; on failure the error is logged and null is
	 * returned.
	 */
	public String agregarBarcodeAArchivo(String pathArchivo, int paginaInicio,
			int paginaFin, String attDocSinCodigo, int coordenadaX,
			int coordenadaY) {
		String nombrePdfSalida = pathArchivo;
		Digest digest = new Digest();

		try {
			// For example "/tmp/acta.pdf" becomes "/tmp/actaconQR.pdf".
			nombrePdfSalida = pathArchivo.replace(".pdf", "conQR.pdf");
			PdfReader reader = new PdfReader(pathArchivo);
			PdfStamper stamper = new PdfStamper(reader, new FileOutputStream(
					nombrePdfSalida));
			// Pages are numbered from 1, so the loop covers 1 through the page count. Pages
			// outside the range are copied unchanged.
			int total = reader.getNumberOfPages() + 1;
			for (int i = 1; i < total; i++) {
				if (i >= paginaInicio && i <= paginaFin) {
					PdfContentByte over = stamper.getOverContent(i);
					Rectangle oRectangle = reader.getPageSizeWithRotation(i);
					// For example "/tmp/actaconQR.pdf" becomes "/tmp/actaconQR.jpg". Every
					// occurrence of "pdf" is replaced.
					String imgPath = nombrePdfSalida.replaceAll("pdf", "jpg");
					float top = oRectangle.getTop();
					float right = oRectangle.getRight();
					// The footer line runs 26 points in from each side, at 39 points above the
					// page bottom.
					float fltMargenDesdeX = 26f;
					float fltMargenHastaX = right - 26;
					float fltMargenInfY = 39f;
					float fltTextoFolioY = fltMargenInfY - 12;

					// creacion de la imagen
					int docid = obtenerDocId(attDocSinCodigo);
					String urlExterna = Parameters.EXTERNAL_URL;
					String urlCodigo = urlExterna
							+ "/programs/documents/downloadDocumentAnywhere.jsp?";
					String parSinEncriptar = "envId="
							+ getCurrentEnvironmentId() + "&docId=" + docid;
					String url = urlCodigo + parSinEncriptar;
					// Try-with-resources closes the JPEG before iText reads it back.
					try (FileOutputStream qrOut = new FileOutputStream(imgPath)) {
						createQRImage(qrOut, url);
					}

					if (!imgPath.equals("")) {
						Image img = Image.getInstance(imgPath);
						// Scaled to 40 by 40 points, with its lower-left corner at the given
						// coordinates.
						img.scaleAbsolute(qr_image_width, qr_image_height);
						img.setAbsolutePosition(coordenadaX, coordenadaY);
						over.addImage(img);
						over.setLineWidth(1f);
						over.moveTo(fltMargenDesdeX, fltMargenInfY);
						over.lineTo(fltMargenHastaX, fltMargenInfY);
						over.stroke();
						File archivoTemp = new File(imgPath);
						if (archivoTemp.exists()) {
							archivoTemp.delete();
						}
					}
				}
			}

			// Closing the stamper writes the output file, so this must happen before the path is
			// returned.
			stamper.close();
			return nombrePdfSalida;
		} catch (Exception exc) {
			log.log(exc.getMessage(), exc);
		}
		return null;
	}

	private final static int qr_image_width = 40;
	private final static int qr_image_height = 40;
	private final static String IMAGE_FORMAT = "jpg";

	private void createQRImage(FileOutputStream qrFile, String qrCodeText)
			throws WriterException, IOException {
		int size = qr_image_width;
		String fileType = IMAGE_FORMAT;

		// Level L adds the least redundancy, which keeps the code small for a long URL.
		Hashtable hintMap = new Hashtable();
		hintMap.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);

		QRCodeWriter qrCodeWriter = new QRCodeWriter();
		BitMatrix byteMatrix = qrCodeWriter.encode(qrCodeText,
				BarcodeFormat.QR_CODE, size, size, hintMap);
		int matrixWidth = byteMatrix.getWidth();
		BufferedImage image = new BufferedImage(matrixWidth, matrixWidth,
				BufferedImage.TYPE_INT_RGB);
		image.createGraphics();

		Graphics2D graphics = (Graphics2D) image.getGraphics();
		graphics.setColor(Color.WHITE);
		graphics.fillRect(0, 0, matrixWidth, matrixWidth);
		graphics.setColor(Color.BLACK);

		// Each set module becomes one black pixel on the white background, and iText scales the
		// image afterwards.
		for (int i = 0; i < matrixWidth; i++) {
			for (int j = 0; j < matrixWidth; j++) {
				if (byteMatrix.get(i, j)) {
					graphics.fillRect(i, j, 1, 1);
				}
			}
		}

		ImageIO.write(image, fileType, qrFile);
	}

	private int obtenerDocId(String nombreAttDoc) throws BusClassException {
		int docId = 0;

		String prefix = getCurrentEntity().getIdentifierObject().getPrefix();
		Integer attId = getCurrentEntity().getAttribute(nombreAttDoc)
				.getAttId();
		String identificador = getCurrentEntity().getIdentifier();
		String str = identificador;
		// Runs of non-digits become spaces and are trimmed, for example "EXP-123" gives 123. The
		// identifier must contain exactly one digit group, or parseInt throws.
		str = str.replaceAll("[^0-9]+", " ").trim();
		int numero_instancia = Integer.parseInt(str);

		DBConnection dbConn = null;
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rst = null;
		try {
			String sql = SQL.SQL_GET_ENT_INST_ATT_DOC_ID;

			dbConn = DBManagerUtil.getApiaConnection();
			DBConnectionLocal dbc = new DBConnectionLocal();
			conn = dbc.getDBConnectionLocal(dbConn);
			pst = conn.prepareStatement(sql);
			pst.setInt(1, attId);
			pst.setString(2, prefix);
			pst.setInt(3, numero_instancia);
			rst = pst.executeQuery();

			// If several rows match, the last one wins. With no rows the id stays 0.
			while (rst.next()) {
				docId = rst.getInt("ent_inst_att_doc_id");
			}
			return docId;

		} catch (Exception ex) {
			// Any failure, including a SQL error, is wrapped so that the process engine receives a
			// BusClassException.
			throw new BusClassException(ex);
		} finally {
			// The statement, local connection and result set are closed first, then the Apia
			// connection is returned.
			DBConnectionLocal.closeRecursos(pst, conn, null, rst);
			if (dbConn != null) {
				DBManagerUtil.close(new DBConnection[] { dbConn });
			}
		}
	}

	/**
	 * Writes daily log files prefixed LOG_AGREGAR_BARCODE in the configured log directory.
	 */
	private FileLogger getLogger() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("directory", Parameters.LOG_DIRECTORY);
		map.put("displayTime", Parameters.LOG_SHOW_TIME);
		map.put("prefix", "LOG_AGREGAR_BARCODE");
		map.put("suffix", ".log");
		map.put("periodicity", "Daily");
		return new FileLogger(true, map);
	}

}
