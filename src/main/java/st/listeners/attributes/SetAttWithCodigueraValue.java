/*
 * Copies one attribute from another entity into the current one. The code in the attCod attribute
 * is the instance number, and the entity type named by the codiguera parameter supplies the prefix
 * and posfix. The value of the nomAtt attribute of that entity goes into the attDesc attribute.
 */
package st.listeners.attributes;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;

public class SetAttWithCodigueraValue extends ApiaAbstractClass{

	@Override
	protected void executeClass() throws BusClassException{
				
		Attribute attCod = getCurrentEntity().getAttribute(getParameter("attCod").getValueAsString());
		Attribute attDesc = getCurrentEntity().getAttribute(getParameter("attDesc").getValueAsString());
		String codiguera =  getParameter("codiguera").getValueAsString();
		String nomAtt =  getParameter("nomAtt").getValueAsString();
		// An empty code leaves attDesc as it was instead of clearing it. A code that is not
		// numeric makes parseDouble throw NumberFormatException.
		if(!attCod.getValueAsString().isEmpty()){
			double nroId = Double.parseDouble(attCod.getValueAsString());
			String prefix = getEntityDef(codiguera).getPrefix();
			String posfix = getEntityDef(codiguera).getPosfix();
			String valor = getEntity(prefix, nroId, posfix).getAttribute(nomAtt).getValueAsString();
			attDesc.setValue(valor );	
		}
	}
}
