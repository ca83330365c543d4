/*
 * Compares the check attribute nomCheck at the firing row with valor, ignoring case. On a match,
 * each field listed in nomAtts gets property 2 set to true and its value at that row cleared.
 * Otherwise property 2 is set to false and the values are kept.
 */
package st.managers.attributes;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Field;
import com.talvalor.busClass.object.Form;

public class SetearReadOnlyPorValorCheck extends ApiaAbstractClass {
	@Override
	protected void executeClass() throws BusClassException {
		Attribute check = getCurrentEntity().getAttribute(this.getParameter("nomCheck").getValueAsString());
		String valor = this.getParameter("valor").getValueAsString();
		String[] atts = this.getParameter("nomAtts").getValueAsString().split(";");				
		
		int indice = 0;
		try {
			indice = ((Field)getEvtSource()).getFireIndex();
		} catch (Exception e) {
			// A Form source can report -1, which is treated as row 0.
			indice = ((Form) getEvtSource()).getFireIndex();		
			
			if(indice == -1) {
				indice = 0;
			}
		}
		
		String valorCheck = check.getValueAsString(indice);
		
		// For example, valor "true" matches a check value of "TRUE".
		if (valorCheck.equalsIgnoreCase(valor)) {
			for (int j = 0; j < atts.length; j++) {
				getCurrentForm().getFieldByAttributeName(atts[j]).setProperty(indice, 2, true);
				getCurrentEntity().getAttribute(atts[j]).clear(indice);				
			}
		} else {
			for (int j = 0; j < atts.length; j++) {
				getCurrentForm().getFieldByAttributeName(atts[j]).setProperty(indice, 2, false);
			}
		} 
	}
}
