/*
 * Skipped when run from the monitor or when no origin number is given. Otherwise it reads a
 * mapping file from the templates folder under the application path and copies the values of each
 * mapped attribute from the origin entity into the current entity.
 */
package st.listeners.attributes;

import com.talvalor.Parameters;
import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;

import java.io.IOException;

import st.managers.documents.txt.ReadTXT;

public class CopyAttFromDefTramite extends ApiaAbstractClass
{
	protected void executeClass() throws BusClassException 
	{
		if (!isFromMonitor())
		{
			if(!getParameter("entOrigenNum").getValueAsString().isEmpty()){
				String entPre=getParameter("entOrigenPre").getValueAsString();
				double entNum =Double.parseDouble(getParameter("entOrigenNum").getValueAsString());
				String entPos=getParameter("entOrigenPos").getValueAsString();
				
				
				
				String path=Parameters.APP_PATH;
				String pathTempl = path+this.getCustomParameterValueAsString("APIA_TRAMITES","XML_PATH_TEMPLATES");
				String pathconf = pathTempl+"/"+getParameter("nombreTxt").getValueAsString();
				String content;
				try {
					content = ReadTXT.readFile(pathconf);
					// File format is "source%target" entries separated by ";": "A%B;C%D" copies A
					// into B and C into D, and entries without exactly one "%" are skipped.
					String[] tokens = content.split(";");
					if(tokens!=null && tokens.length>0){
						
						for(String entry : tokens){
							String[] data = entry.split("%");
							if(data!=null && data.length==2){
								String attIn=data[0];
								String attOut = data[1];
								
								// The origin entity is looked up again for every entry, using the
								// prefix, number and postfix from the parameters.
								Attribute att= getEntity(entPre, entNum, entPos).getAttribute(attIn);
								getCurrentEntity().getAttribute(attOut).setValues(att.getValues());	
								
							}
						}
						
					}
					
				} catch (IOException e) {
					e.printStackTrace();
					// A read failure is printed and rethrown as BusClassException, so no attribute
					// is copied.
					throw new BusClassException("No se pudo obtener el archivo de relaciones de atributos.");
				}
										
			}
		}

	}
	
}
