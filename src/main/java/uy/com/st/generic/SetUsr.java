/*
 * Writes the login of the current user into the entity attribute whose name is given by parameter
 * "attUsuario".
 */
package uy.com.st.generic;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;

public class SetUsr extends ApiaAbstractClass {

	@Override
	protected void executeClass() throws BusClassException {
		// The parameter holds an attribute name, not a user.
		String usuario = getParameter("attUsuario").getValueAsString();
		Attribute attUsuario = getCurrentEntity().getAttribute(usuario);
		attUsuario.setValue(getCurrentUser().getLogin());
	}

}
