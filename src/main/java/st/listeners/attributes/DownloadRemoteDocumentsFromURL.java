package st.listeners.attributes;

import com.talvalor.Parameters;
import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

/**
 *Esta clase se encarga de descargar directamente a un atributo de tipo
 *FILE_INPUT, un documento de una url especificada por un atributo de texto.
 *
 *Parametros:
 *attUrl: Atributo con la url del documento
 *attDesFI: atributo a donde guardar el doc
 *nroTramite: nro de tramite
 */


public class DownloadRemoteDocumentsFromURL extends ApiaAbstractClass {

	
	protected void executeClass() throws BusClassException 
	{
		
		String urlAdd = getParameter("attUrl").getAttribute().getValueAsString();
		String nroTramite = getParameter("nroTramite").getAttribute().getValueAsString();
		Attribute attDesFI = getParameter("attDesFI").getAttribute();
		
		// An empty URL means no download and no document.
		if(urlAdd.isEmpty()){
			return;
		}
		
		try {
			// The random part keeps concurrent runs from sharing a temp file. The name
			// "outFile2"+rand+".rtf" is built both here and in downloadFile, and the two must stay
			// identical.
			double rand=Math.random();
			downloadFile(Parameters.TMP_FILE_STORAGE, urlAdd,rand );

			
			// The document is attached as "Datos del trámite <nroTramite>.rtf".
			attDesFI.addDocument(Parameters.TMP_FILE_STORAGE+"/outFile2"+rand+".rtf", "Datos del trámite "+nroTramite+".rtf","", true);
			return;
		} catch (MalformedURLException e) {
			// All failures are rethrown as BusClassException carrying only the original message.
			throw new BusClassException(e.getMessage());
			
		} catch (IOException e) {
			throw new BusClassException(e.getMessage());
			
		} catch (BusClassException e){
			throw new BusClassException(e.getMessage());
		}
		
	}
	


	public static void main(String args[]) throws Exception{
	}
	

	
	
	private void downloadFile(String tmpLocation, String urlAdd, double rand) throws IOException, MalformedURLException, FileNotFoundException {
		
		URL url = new URL(urlAdd); 
		String protocol = url.getProtocol();
		// Only http and https are accepted. Any other scheme raises MalformedURLException before
		// any connection is opened.
		if (!"http".equalsIgnoreCase(protocol) && !"https".equalsIgnoreCase(protocol))
			throw new MalformedURLException("Protocolo no soportado: " + protocol);
		BufferedInputStream in = new BufferedInputStream(url.openStream()); 

		FileOutputStream fos = new FileOutputStream(tmpLocation+"/outFile2"+rand+".rtf");// aqui crearia el .rtf
		BufferedOutputStream bout = new BufferedOutputStream(fos, 1024); 

		byte[] data = new byte[2048]; 
		int len = 0; 
		// read returns -1 at end of stream. Data is copied in chunks of up to 2048 bytes.
		while ((len = in.read(data)) >= 0)
			bout.write(data, 0, len);
		
		// The buffered stream is closed first so its buffer flushes before the file stream closes.
		bout.close(); 
		fos.close(); 
		in.close(); 
	}

	
	
}
