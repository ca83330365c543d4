/*
 * Assigns the process role named by parameter "rol" to the value of the attribute passed as
 * parameter "grupo".
 */
package uy.com.st.generic;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;

public class SetRol extends ApiaAbstractClass {

	@Override
	protected void executeClass() throws BusClassException {
		Attribute attGrupo = getParameter("grupo").getAttribute();
		String rol = getParameter("rol").getValueAsString();
		// The group comes from the attribute's current value, not from the parameter's literal
		// text.
		getCurrentProcess().setRol(rol, attGrupo.getValueAsString());

	}

}
