/*
 * Reads the document held in the entity attribute named by the attDoc parameter and MIME-base64
 * encodes its bytes, in blocks of at most max bytes when the file is longer than that. The text is
 * stored as a large string in the attribute named by attStr, and the entity is persisted unless
 * the class runs from the monitor. Nothing happens if attDoc is empty or that attribute holds no
 * document. leerBytesArch and codifica are static helpers that executeClass calls in that order.
 */
package st.managers.documents;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Document;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.Parameter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import java.util.Base64;

public class DocToStringEncode64 extends ApiaAbstractClass {
	/**
	 * Block size in bytes; a file of at most this length is encoded in a single call.
	 */
	private static int max= 1048578;
	@Override
	protected void executeClass() throws BusClassException {
		
		Parameter in = getParameter("attDoc");
		Parameter out = getParameter("attStr");
		String nomArch = "";
		nomArch = in.getValueAsString();
		if(!nomArch.isEmpty()){
			com.talvalor.busClass.object.Process proc = this.getCurrentProcess();
			Entity ent = proc.getEntity();
			Attribute att = ent.getAttribute(nomArch);
			// With no document the class ends quietly and the output attribute is left untouched.
			if(att.getDocument() != null){
				Document documento = att.getDocumentValue();
				String rutaAlArchivo = "";
				try{
					// If download throws, the path stays "" and opening that file below fails,
					// which surfaces as the BusClassException in the outer catch.
					rutaAlArchivo = documento.download();
				}catch(Throwable e){
					e.getMessage();
				}
				
				File arch = new File (rutaAlArchivo);
				StringBuffer stringOut = new StringBuffer();			
				String stringAux = new String();
				byte[] bytesArch = null;
				try{
					bytesArch = leerBytesArch(arch);
					int indAux = 0;
					int i = 0;
					int maxIntervalo = max;
					// el archivo se codifica en bloques de a lo sumo max bytes
					byte[] bytesAux = new byte[max];
					// Trace for a 2,500,000-byte file: blocks cover 0..1048577 and
					// 1048578..2097155; then 402,844 bytes remain, fewer than max, so the last
					// block is sized to them and maxIntervalo becomes 2,500,000.
					if (bytesArch.length > max){							
						while (i < bytesArch.length){
							indAux = 0;
							if ((bytesArch.length - i) < max){
								int tam = bytesArch.length-i;
								// The last, shorter block gets its own array sized to the
								// remainder, so no bytes left from the previous block are encoded.
								bytesAux = new byte[tam];
								maxIntervalo = tam+i;
							}
							for (int j = i; j < maxIntervalo; j++){
								bytesAux[indAux] = bytesArch[j]; 
								indAux++;
							}
							// Each block is encoded on its own and the results are appended in
							// file order.
							stringAux = codifica(bytesAux);	
							try{
								stringOut.append(stringAux);
							}catch(Exception e){
								e.getMessage();
							}																
							
							// i and maxIntervalo both move by max, so they always bound the next
							// block window.
							i += max;
							maxIntervalo+=max;
						}
					} else{		
						//codifica el array de bytes a base64
						stringOut.append(codifica(bytesArch));
					}				
				}catch(Exception e){					
					// A read or encode failure stops the class; nothing is stored.
					throw new BusClassException("No se pudo leer el archivo. Consulte al administrador del sistema.");
				} 	
				
				String strOut = "";
				// Output is written only when attStr names an attribute; otherwise the encoded
				// text is discarded.
				if(out != null && out.getValueAsString() != null && !out.getValueAsString().equals("")){				
					strOut = out.getValueAsString();				
					ent.getAttribute(out.getValueAsString()).setValueLargeStr(stringOut.toString());
					if (!this.isFromMonitor()) 	ent.persist();
				}		
			}
		}
	}
	
	/**
	 * A single read call may return fewer bytes than requested, so the loop keeps reading until
	 * the array is full or the stream reports end with -1.
	 */
	public static byte[] leerBytesArch(File file) throws IOException {
		InputStream is = new FileInputStream(file);
		long length = file.length();
		// You cannot create an array using a long type.
		// It needs to be an int type.
		if (length > Integer.MAX_VALUE) {		
			throw new IOException("El archivo " + file.getName() +" no se pudo leer en su totalidad por ser demasaido grande(tamaño: "+length+". Máximo soportado: "+Integer.MAX_VALUE+").");
		}
		// Create the byte array to hold the data
		byte[] bytes = new byte[(int) length];
		// Read in the bytes
		int offset = 0;
		int numRead = 0;
		while (offset < bytes.length
				&& (numRead = is.read(bytes, offset, bytes.length - offset)) >= 0) {
			offset += numRead;
		}
		
		// Ensure all the bytes have been read in
		if (offset < bytes.length) {
			throw new IOException("Could not completely read file "
					+ file.getName());
		}	
		is.close();
		return bytes;
	}
	
	/**
	 * The MIME encoder breaks its output into lines of 76 characters separated by CRLF.
	 */
	public static String codifica(byte[] byteArrayToEncode) throws Exception {
	    Base64.Encoder b64enc = Base64.getMimeEncoder();
	    String coded = b64enc.encodeToString(byteArrayToEncode);
	    return coded; //Your converted byte array to string
	}
	
	/**
	 * Decodes s with the MIME decoder and writes the bytes to a fixed local path; any error is
	 * only printed.
	 */
	public void generarArch(String s){
		 try {
			// decode the base64 encoded string
		    Base64.Decoder decoder = Base64.getMimeDecoder();
		    byte[] myByteArray = decoder.decode(s);
		    FileOutputStream fos = new FileOutputStream("C:\\" + "Documents and Settings\\usuario\\Escritorio\\Nueva carpeta\\Archivo.pdf");
		    fos.write(myByteArray);
		    fos.close();
		 }catch (Exception e) {
		      e.printStackTrace();
		  }
	}

}
