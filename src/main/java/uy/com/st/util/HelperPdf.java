package uy.com.st.util;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.FontFactory;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.ColumnText;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfStamper;

import java.io.FileOutputStream;
import java.io.IOException;

public class HelperPdf {
	
	/**
	 * Agrega una imagen a un PDF. La posicion por defecto es en el centro, superior.
	 * @param pdfPath - Path del archivo PDF origen
	 * @param pathSalida - Path del archivo PDF donde se guardara con la imagen agregada.
	 * @param imagePath - Path de la imagen a agregar
	 * @param scalePercen - Porcentaje para escalar la imagen
	 * @throws IOException
	 */
	public void addImagenToPdf(String pdfPath, String pathSalida, String imagePath, float scalePercen) throws IOException{
		try {
			PdfReader reader = new PdfReader(pdfPath);
	        PdfStamper stamp = new PdfStamper(reader, new FileOutputStream(pathSalida));
	        // Draws over the existing content of page 1 only.
	        PdfContentByte cb = stamp.getOverContent(1);
	        Image image = Image.getInstance(imagePath);
			image.scalePercent(scalePercen); 
			// Centred horizontally and 15 points below the top edge, worked out from A4 size
			// whatever the real page size; A4 is 595x842, so a 100-wide image starts at x=247.5.
			image.setAbsolutePosition((PageSize.A4.getWidth() - image.getScaledWidth()) / 2f,
	                PageSize.A4.getHeight() - image.getScaledHeight() - 15);
			cb.addImage(image, false);
			stamp.close();
			reader.close();
		} catch (DocumentException e) {
			 e.printStackTrace();
			 throw new IOException(e);
		} catch (IOException io){
			io.printStackTrace();
			throw io;
		}
	}
	/**
	 * Agrega una imagen a un PDF, especificando la posicion de X, Y.
	 * @param pdfPath - Path del archivo PDF origen
	 * @param pathSalida - Path del archivo PDF donde se guardara con la imagen agregada.
	 * @param imagePath - Path de la imagen a agregar
	 * @param coordx - Posicion en el eje X
	 * @param coordy - Posicion en el eje Y
	 * @param scalePercen - Porcentaje para escalar la imagen
	 * @throws IOException
	 */
	public void addImagenToPdf(String pdfPath, String pathSalida, String imagePath,float coordx, float coordy, float scalePercen ) throws IOException{
		try {
			PdfReader reader = new PdfReader(pdfPath);
	        PdfStamper stamp = new PdfStamper(reader, new FileOutputStream(pathSalida));
	        // Unlike the other overload, draws under the page content, so opaque page content can
	        // hide the image.
	        PdfContentByte cb = stamp.getUnderContent(1);
	        Image image = Image.getInstance(imagePath);
			image.setAbsolutePosition(coordx, coordy);
			// Scaling comes after positioning, and the given x,y stay the lower-left corner.
			image.scalePercent(scalePercen); 
			cb.addImage(image, false);
			stamp.close();
			reader.close();
		} catch (DocumentException e) {
			 e.printStackTrace();
			 throw new IOException(e);
		} catch (IOException io){
			io.printStackTrace();
			throw io;
		}
	}

	/**
	 * Stamps a logo and a title on page 1; anchoLogo is not used.
	 */
	public void addImagenAndTitleToPdf(String pdfPath, String pathSalida, String imagePath, String titulo,int anchoLogo, String tipoFuente, int size, int style, BaseColor color) throws IOException{
		try {
			PdfReader reader = new PdfReader(pdfPath);
			PdfStamper stamp = new PdfStamper(reader, new FileOutputStream(pathSalida));
			PdfContentByte cb = stamp.getOverContent(1);
			Image image = Image.getInstance(imagePath);


			// Fits within 300x50 points, keeping the aspect ratio.
			image.scaleToFit(300, 50);

			// The logo is positioned, but cb.addImage is never called, so only the title is drawn.
			image.setAbsolutePosition(45, PageSize.A4.getHeight() - image.getScaledHeight() - 8);

			float x = 40f;

			// The title baseline sits below the logo height, e.g. a 50-high logo gives
			// 842-50-1-25-20 = 746.
			float y = (PageSize.A4.getHeight() - image.getScaledHeight() - 1f) - image.getScaledHeight()/2f - 20f;

			ColumnText.showTextAligned(cb, Element.ALIGN_UNDEFINED, new Phrase(
					new Phrase(
							new Chunk(titulo, FontFactory
									.getFont(tipoFuente, size, style, color)))),
					x, y, 0);
			stamp.close();
			reader.close();
		} catch (DocumentException e) {
			e.printStackTrace();
			throw new IOException(e);
		} catch (IOException io){
			io.printStackTrace();
			throw io;
		}
	}


	/**
	 * Any error while reading the file, including a missing or unreadable file, is reported as
	 * encrypted.
	 */
	public static Boolean checkPDFIsEncrypt(String pathCopia){
		Boolean isEncrypted = false;
		PdfReader reader = null;

		try {

			// The reader is never closed.
			reader = new PdfReader(pathCopia);
			if(reader.isEncrypted()){
				isEncrypted = true;
			}
		}catch(Exception exc){
			isEncrypted = true;
			exc.printStackTrace();
		}
		return isEncrypted;
	}
}
