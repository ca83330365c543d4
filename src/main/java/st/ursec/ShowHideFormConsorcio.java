/*
 * Sets form property 28 on the form named by "form" by comparing parameter "attValue" with an
 * entity or process attribute.
 */
package st.ursec;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;

public class ShowHideFormConsorcio extends ApiaAbstractClass{

	@Override
	protected void executeClass() throws BusClassException {
		
		String attrib = this.getParameter("attrib").getValueAsString();
		String attValue = this.getParameter("attValue").getValueAsString();
		
		String isEnt = this.getParameter("isEnt").getValueAsString();
		String form = this.getParameter("form").getValueAsString();
		
		boolean oculto = false;
		String valor = "";
		
		if (isEnt.equals("true")){
			valor = getCurrentEntity().getAttribute(attrib).getValueAsString();
		}else{
			valor = getCurrentProcess().getAttribute(attrib).getValueAsString();			
		}
		
		// Empty counts as 0; e.g. attValue "4" with value "5" sets property 28 false, while an
		// empty value sets it true.
		if (valor.isEmpty()) valor = "0"; 
		
		boolean lShow = Double.parseDouble(attValue) <= Double.parseDouble(valor);			
		getCurrentEntity().getForm(form).setFormProperty(28, !lShow);
		
	}

}
