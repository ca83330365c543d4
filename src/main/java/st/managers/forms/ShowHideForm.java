/*
 * Sets property 28 of one entity form to true unless the attrib attribute, read at the given row,
 * equals one of the semicolon-separated attValue entries. The attribute is read from the entity
 * when isEnt is exactly "true", otherwise from the process.
 */
package st.managers.forms;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;

public class ShowHideForm extends ApiaAbstractClass {
	
	protected void executeClass() throws BusClassException {
		String attrib = this.getParameter("attrib").getValueAsString();
		int index=0;
		// An empty or missing index keeps row 0; any other text must parse as an integer or
		// parseInt throws.
		if(!(this.getParameter("index").getValueAsString()==null||this.getParameter("index").getValueAsString().isEmpty()))
			index=Integer.parseInt(this.getParameter("index").getValueAsString());
		String[] attValue = this.getParameter("attValue").getValueAsString().split(";");
		String isEnt = this.getParameter("isEnt").getValueAsString();
		String form = this.getParameter("form").getValueAsString();
		boolean oculto = false;
		String valor = "";
		if(isEnt.equals("true")){
			valor = this.getCurrentEntity().getAttribute(attrib).getValueAsString(index);
		} else {
			valor = this.getCurrentProcess().getAttribute(attrib).getValueAsString(index);
		}
		boolean lShow = false;
		// The loop ends at the first match, e.g. attValue "1;3" with value "3" gives lShow true
		// and property 28 false.
		for(int i=0; i<attValue.length && !lShow; i++){
			lShow = lShow || attValue[i].equals(valor);
		}
		if(this.isFromMonitor()){
			this.getCurrentEntity().getForm(form).setFormProperty(28, !lShow);
		} else {
			this.getCurrentEntity().getForm(form).setFormProperty(28, !lShow);
		}
	}
}
