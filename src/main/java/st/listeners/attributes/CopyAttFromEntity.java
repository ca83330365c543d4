/*
 * Copies the values of listed attributes from an origin entity, given by prefix, number and
 * postfix, into the paired attributes of the current entity; it does nothing when the origin
 * number is empty.
 */
package st.listeners.attributes;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;

public class CopyAttFromEntity extends ApiaAbstractClass
{
	
	protected void executeClass() throws BusClassException 
	{
		if(!getParameter("entOrigenNum").getValueAsString().isEmpty()){
			String attNamesOrig=getParameter("attsNamesOrig").getValueAsString();
			String attNamesDest=getParameter("attsNamesDest").getValueAsString();

			String entPre=getParameter("entOrigenPre").getValueAsString();
			double entNum =Double.parseDouble(getParameter("entOrigenNum").getValueAsString());
			String entPos=getParameter("entOrigenPos").getValueAsString();

			String[] attsOrig = attNamesOrig.split(";");
			String[] attsDest = attNamesDest.split(";");

			// Names pair by position: "A;B" with "X;Y" copies A into X and B into Y, and a length
			// mismatch fails before anything is copied.
			if(attsOrig.length!=attsDest.length) throw new BusClassException("La cantidad de atributos de origen debe ser igual a la de destino.");
			int destIndex=0;
			for(String nameOrig: attsOrig){
				String nameDes = attsDest[destIndex];
				Attribute att = null;
				att = getEntity(entPre, entNum, entPos).getAttribute(nameOrig);
				
				getCurrentEntity().getAttribute(nameDes).setValues(att.getValues());

				destIndex++;
			}
		}

	}

		
	
}
