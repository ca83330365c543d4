/*
 * Copies the current entity's full identifier into the attribute named by attrib, and its numeric
 * part as text into the attribute named by attNro. The entity is persisted unless the run comes
 * from the monitor.
 */
package st.listeners.attributes;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;

public class SetAttWithNroInst extends ApiaAbstractClass{
	
	@Override
	protected void executeClass() throws BusClassException{
	String attrib = this.getParameter("attrib").getValueAsString();
	String attNro= this.getParameter("attNro").getValueAsString();
	String valor = getCurrentEntity().getIdentifier();
	String numero= getCurrentEntity().getIdentifierObject().getNumber().toString();

	this.getCurrentEntity().getAttribute(attrib).setValue(valor);	
	this.getCurrentEntity().getAttribute(attNro).setValue(numero);	
	
	if (!this.isFromMonitor()){
		getCurrentEntity().persist();
	}
}
}
