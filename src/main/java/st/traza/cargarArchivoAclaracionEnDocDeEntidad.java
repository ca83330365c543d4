/*
 * Moves a document uploaded to the clarification file-input attribute onto the current entity,
 * then empties that attribute. When the attribute holds no document, nothing changes.
 */
package st.traza;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Document;
import com.talvalor.busClass.object.Entity;

import st.constants.Labels;

public class cargarArchivoAclaracionEnDocDeEntidad extends ApiaAbstractClass
{

	@Override
	protected void executeClass() throws BusClassException
	{
		Entity entTraza = getCurrentEntity();
		Attribute attFileInputAclaracion = entTraza.getAttribute(Labels.ATT_TRZ_MAN_FILE_ACLARACIONES_STR);
		
		if(attFileInputAclaracion.getDocumentValue()!=null)
		{
			
			Document docSubido = attFileInputAclaracion.getDocumentValue();
			// The document is downloaded to get a path, and addDocument takes that path with the
			// original name and description.
			String path = docSubido.download(true);
			String name = docSubido.getName();
			String desc = docSubido.getDescription();
			
			entTraza.addDocument(path, name, desc);
			
			//Limpieza de atributo file-input:
			attFileInputAclaracion.removeDocument(docSubido);
			attFileInputAclaracion.clear();
		}
		
	}
}
