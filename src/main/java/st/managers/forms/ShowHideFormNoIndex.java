/*
 * Sets properties 3 and 71 of one entity form to true unless the attrib attribute, read without a
 * row index, equals one of the semicolon-separated attValue entries. isEnt equal to "true" in any
 * letter case selects the entity over the process.
 */
package st.managers.forms;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;

public class ShowHideFormNoIndex extends ApiaAbstractClass {
	
	protected void executeClass() throws BusClassException {
		String attrib = this.getParameter("attrib").getValueAsString();
		String[] attValue = this.getParameter("attValue").getValueAsString().split(";");
		String isEnt = this.getParameter("isEnt").getValueAsString();
		String form = this.getParameter("form").getValueAsString();
		String valor = "";
		if(isEnt.equalsIgnoreCase("true")){
			valor = this.getCurrentEntity().getAttribute(attrib).getValueAsString();
		} else {
			valor = this.getCurrentProcess().getAttribute(attrib).getValueAsString();
		}
		boolean lShow = false;
		for(int i=0; i<attValue.length && !lShow; i++){
			lShow = lShow || attValue[i].equals(valor);
		}
		// If fetching the form throws BusClassException, the form is added to the entity first so
		// the property calls below can find it.
		try {
			this.getCurrentEntity().getForm(form);
		} catch(BusClassException bce) {
			this.getCurrentEntity().addForm(form, true);
		}
		this.getCurrentEntity().getForm(form).setFormProperty(3, !lShow);
		this.getCurrentEntity().getForm(form).setFormProperty(71, !lShow);
	}
}
