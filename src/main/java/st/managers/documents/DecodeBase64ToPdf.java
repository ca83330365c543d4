/*
 * Decodes MIME base64 text from the attNameBase64 parameter, writes the bytes to a file named by
 * pdfName inside Parameters.TMP_FILE_STORAGE, and attaches that file to the entity attribute named
 * by attDestinate. armarDocumento writes the file and returns its path, after estaDentroDe
 * confirms the path stays inside the storage folder.
 */
package st.managers.documents;

import com.talvalor.Parameters;
import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Entity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import st.helper.GettsAndSetts;

import java.util.Base64;

public class DecodeBase64ToPdf extends ApiaAbstractClass {

	public String armarDocumento(byte[] bytes, String nombre) throws BusClassException {
		String path = new String("");
		try {
			path = Parameters.TMP_FILE_STORAGE + "/" + nombre;
			// Comparing canonical paths rejects a name such as "../x", which resolves outside the
			// storage folder, before any file is created.
			if (!estaDentroDe(new File(Parameters.TMP_FILE_STORAGE + "/"), new File(path))) {
				throw new IOException("Nombre de archivo no válido: " + nombre);
			}
			FileOutputStream fileOuputStream = new FileOutputStream (path);
	        fileOuputStream.write(bytes);
	        fileOuputStream.close(); 
	        return path;
		}catch (Exception e) {
			e.printStackTrace();
			// Any exception, including the rejection above, is printed and replaced by this
			// generic message.
			throw new BusClassException("Error: falló la decodificación y generación del archivo PDF.");
		}



	}

	private static boolean estaDentroDe(File base, File archivo) throws IOException {
		String basePath = base.getCanonicalPath();
		// The trailing separator keeps a sibling folder from passing the prefix test: base /tmp/st
		// would otherwise accept /tmp/stx/a.pdf.
		if (!basePath.endsWith(File.separator)) {
			basePath += File.separator;
		}
		return archivo.getCanonicalPath().startsWith(basePath);
	}
	@Override
	protected void executeClass() throws BusClassException {
		ApiaAbstractClass aac = this;
		Entity ent = aac.getCurrentEntity();
		// params are looked up by name
		String base64 = GettsAndSetts.getParamValueAsStr(aac,"attNameBase64");
		String pdfName = GettsAndSetts.getParamValueAsStr(aac,"pdfName");
		String attDestName = GettsAndSetts.getParamValueAsStr(aac,"attDestinate");

		byte[] bytes = null;
        // The MIME decoder ignores line breaks and other characters outside the base64 alphabet,
        // so wrapped text decodes.
        try {
        	//decodificar el base64
			bytes = Base64.getMimeDecoder().decode(base64);
			
		} catch (IllegalArgumentException e) {
			throw new BusClassException("Error: no se pudo decodificar el contenido del archivo.");
		}
		
        String finalPdf = this.armarDocumento(bytes,pdfName);
     
        //fin de la parte de conversion del base 64
        
		if(GettsAndSetts.isNotNullAndNotEmpty(finalPdf)){

			Attribute attDoc = ent.getAttribute(attDestName);
			try{
				attDoc.addDocument(finalPdf, pdfName, null, false);
			}catch(Exception e){
				throw new BusClassException("Error: no se pudo publicar el archivo.");
			}
		}else{
			throw new BusClassException("Error: no se pudo generar el archivo.");
		}
		
	}

}
