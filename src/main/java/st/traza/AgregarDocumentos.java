/*
 * Copies each document held in an attribute of the current entity into the entity's own document
 * list. The attribute's name comes from the "nomAtt" parameter.
 */
package st.traza;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Entity;

import java.util.Collection;

import st.helper.apia.AttributeHelper;

public class AgregarDocumentos extends ApiaAbstractClass
{

	@Override
	protected void executeClass() throws BusClassException
	{
		Entity currEnt = getCurrentEntity();
		Attribute attOrigen = currEnt.getAttribute(getParameter("nomAtt").getValueAsString());
		
		Collection<Object> documentos =  attOrigen.getValues();
		// The index walks the attribute's value positions, and positions without a document name
		// are skipped. With three values where only the second has a name, exactly one document is
		// added.
		for(int i = 0; i < documentos.size(); i++)
		{
			String docName = AttributeHelper.getAttributeDocNameValue(currEnt, attOrigen.getName(), i);
			if(docName!=null)
			{
				String pathDoc = AttributeHelper.getAttributeDocPathValue(currEnt, attOrigen.getName(), i);
				currEnt.addDocument(pathDoc, docName, "", true);
			}
		}
		
	}
}
