/*
 * Writes a document URL, the external base URL plus "/" plus the archivo parameter, into property
 * 46 of a link field. The form is looked up by name on the current entity.
 */
package st.managers.link;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.ApiaParameters;
import com.talvalor.busClass.object.Field;
import com.talvalor.busClass.object.Form;

public class GenerarLinkAccesoDocs extends ApiaAbstractClass {
	protected void executeClass() throws BusClassException { 
		String archivo = ApiaParameters.Web.externalUrl() +"/" + getParameter("archivo").getValueAsString();
		String nomForm = getParameter("nomForm").getValueAsString();
		String nomLink = getParameter("nomLink").getValueAsString();
		Form form = null; 
		try {
			form = getCurrentEntity().getForm(nomForm);
		} catch(Exception e){
			form = getCurrentForm();
		}
		Field field = form.getField(nomLink);
		int propId = 46;
		field.setProperty(propId, archivo);
	}	
}
