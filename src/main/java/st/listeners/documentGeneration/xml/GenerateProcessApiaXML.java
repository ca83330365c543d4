/*
 * Reads the generation parameters and writes the current entity as an EXPEDIENTE XML, using the
 * entity template at pathConfE. The file is written to a path built from pathSalida. When
 * attSalida is given, the written file is then attached as a document to that attribute of the
 * entity.
 */
package st.listeners.documentGeneration.xml;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Entity;

import java.io.IOException;

import st.managers.documents.xml.apiaXml.create.CreateXML;

public class GenerateProcessApiaXML extends ApiaAbstractClass  {

	@Override
	protected void executeClass() throws BusClassException {
		
		//Obteniendo parametros de entrada
		String nomProDest = getParameter("nomProDest").getValueAsString();
		String nomEntDest = getParameter("nomEntDest").getValueAsString();
		String pathConfP = getParameter("pathConfP").getValueAsString();
		String pathConfE = getParameter("pathConfE").getValueAsString();
		String pathSalida = getParameter("pathSalida").getValueAsString();
		String nomSalida = getParameter("nomSalida").getValueAsString();
		String attSalida = getParameter("attSalida").getValueAsString();
		String descArchivo = getParameter("descArchivo").getValueAsString();
		
		// No separators are added. For example, "out/" + "1234" + "xml" gives "out/1234xml", and
		// the same identifier-plus-name string becomes the document name at attachment.
		pathSalida = pathSalida + getCurrentProcess().getIdentifier() + nomSalida;
		
		getCurrentProcess();
		Entity entity = getCurrentEntity();
		
		try {
			
			CreateXML.createEntityXML(entity, "EXPEDIENTE", pathConfE, pathSalida);
			
		} catch (IOException e) {
			e.printStackTrace();
			throw new BusClassException(e.getMessage());
		}
		
		// Attachment is skipped when attSalida is null or empty. When the run comes from the
		// monitor, the entity is not persisted here.
		if(attSalida != null && !attSalida.isEmpty()) {
			
			entity.getAttribute(attSalida).addDocument(pathSalida, getCurrentProcess().getIdentifier() + nomSalida, descArchivo, true);
			if(!isFromMonitor()) {
				entity.persist();
			}
		}
		
    }
}
