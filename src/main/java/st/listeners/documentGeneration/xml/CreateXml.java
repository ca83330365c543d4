/*
 * Runs the GENERATE_XML_PROCESS_APIA business class with its output set up from this class's
 * parameters. The process and entity template paths are built from the tempPro and tempEnt
 * parameters plus the XML_PATH_TEMPLATES folder. The output folder and target attribute come from
 * custom parameters under APIA_TRAMITES. A DAOException or DogmaException from the nested run is
 * rethrown as a BusClassException that keeps only the message.
 */
package st.listeners.documentGeneration.xml;

import com.talvalor.DogmaException;
import com.talvalor.Parameters;
import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.st.db.dataAccess.DAOException;

public class CreateXml extends ApiaAbstractClass{
	
	@Override
	protected void executeClass() throws BusClassException {
		
		String tempEnt = getParameter("tempEnt").getValueAsString();
		String tempPro = getParameter("tempPro").getValueAsString();
		
		ApiaAbstractClass generator = createBusClass("GENERATE_XML_PROCESS_APIA");
		
        int envId = getCurrentEnvironmentId();
        String path = Parameters.APP_PATH;
        
        // No separator is added between APP_PATH and either custom parameter value; the two are
        // joined as they stand.
        String pathTempl = path + getCustomParameterValueAsString("APIA_TRAMITES", "XML_PATH_TEMPLATES"); 
        String pathOutput = path + getCustomParameterValueAsString("APIA_TRAMITES", "XML_PATH_OUTPUT_DOC");
		
		generator.setParamValue("nomProDest", "");
		generator.setParamValue("nomEntDest", ""); 
		generator.setParamValue("pathConfP", pathTempl + "/" + tempPro); 
		generator.setParamValue("pathConfE", pathTempl + "/" + tempEnt);
		generator.setParamValue("pathSalida", pathOutput);
		// Every generator parameter is set, even the empty ones, before execute runs.
		generator.setParamValue("nomSalida", "xmlFile");
		generator.setParamValue("attSalida", getCustomParameterValueAsString("APIA_TRAMITES", "XML_ATT_SALIDA"));
		generator.setParamValue("descArchivo", "");
		
		try {
		
			generator.execute();
		
		} catch (DAOException e) {
			e.printStackTrace();
			throw new BusClassException(e.getMessage());
		} catch (DogmaException e) {
			e.printStackTrace();
			throw new BusClassException(e.getMessage());
		}

	}

}
