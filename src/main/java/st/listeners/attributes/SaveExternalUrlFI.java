/*
 * For each file-input attribute that holds a document, builds an external download URL from the
 * document's docId and envId. It writes that URL into the destination attribute in the same
 * position.
 */
package st.listeners.attributes;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.ApiaParameters;
import com.talvalor.busClass.object.Document;

/**
 * Guarda la url externa en el attributo
 */


public class SaveExternalUrlFI extends ApiaAbstractClass {

	
	protected void executeClass() throws BusClassException 
	{
		String nameAttsFI = getParameter("nameAttsFI").getValueAsString();
		String nameAttsDes = getParameter("nameAttsDes").getValueAsString();
		
		String[] attsFI = nameAttsFI.split(";");
		String[] attsDes = nameAttsDes.split(";");
				
	
		// Names pair by position, and a length mismatch fails before any URL is written.
		if(attsFI.length!=attsDes.length) throw new BusClassException("La cantidad de atributos de origen debe ser igual a la de destino");
		int destIndex=0;
		String paramEnvId="envId=";
		String paramDocId="docId=";
		for(String attName: attsFI){
			Document doc = getCurrentEntity().getAttribute(attName).getDocumentValue();
			// An attribute without a document is skipped, but destIndex still advances so the
			// later pairs keep their positions.
			if (doc!=null){
				String urlForDownload = doc.getUrlForDownload();
				
				 // docId is the text after "docId=" up to one character before "envId=", and envId
				 // is everything after "envId=": "...docId=5&envId=2" gives "5" and "2".
				 String docId = urlForDownload.substring(urlForDownload.indexOf(paramDocId)+paramDocId.length(),urlForDownload.indexOf(paramEnvId)-1);
				 String envId = urlForDownload.substring(urlForDownload.indexOf(paramEnvId)+paramEnvId.length());
				
				 String url = ApiaParameters.Web.externalUrl()+"/tools/downloadDocument.jsp?envId="+envId+"&docId="+docId;
				 getCurrentEntity().getAttribute(attsDes[destIndex]).setValue(url);
			}
			destIndex++;
		}
					
	}
	
	
}
