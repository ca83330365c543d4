/*
 * For each form named in the semicolon-separated forms parameter, sets form properties 3 and 71 to
 * true unless the attrib attribute equals attValue exactly. An isEnt value of exactly "true" reads
 * the attribute and forms from the current entity; any other value uses the current process.
 */
package st.managers.forms;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;

public class SetFormsVisibilitySinceAttValue extends ApiaAbstractClass {
	
	protected void executeClass() throws BusClassException {
		String attrib = this.getParameter("attrib").getValueAsString();
		String attValue = this.getParameter("attValue").getValueAsString();
		String isEnt = this.getParameter("isEnt").getValueAsString();
		String parForms = this.getParameter("forms").getValueAsString();
		String[] forms = parForms.split(";");
		boolean oculto = false;
		
		for(int i=0; i<forms.length; i++){
			String valor = "";
			if(isEnt.equals("true")){ //si es atributo de entidad o de proceso
				valor = this.getCurrentEntity().getAttribute(attrib).getValueAsString();
				// Both properties get the same value, "value differs from attValue", so attValue
				// "S" with value "S" sets them false.
				this.getCurrentEntity().getForm(forms[i]).setFormProperty(3, !attValue.equals(valor));
				this.getCurrentEntity().getForm(forms[i]).setFormProperty(71, !attValue.equals(valor));
			} else {  //si es atributo de proceso
				valor = this.getCurrentProcess().getAttribute(attrib).getValueAsString();
				this.getCurrentProcess().getForm(forms[i]).setFormProperty(3, !attValue.equals(valor));
				this.getCurrentProcess().getForm(forms[i]).setFormProperty(71, !attValue.equals(valor));
			} 
		}
	}
	
}
