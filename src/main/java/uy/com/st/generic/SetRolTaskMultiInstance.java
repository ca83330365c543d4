/*
 * Reads the user logins held in the current entity attribute named by parameter "nomAtt", and
 * stores how many there are in the process attribute named by "attCant". It then assigns role
 * "rol" to each user with a 1-based instance number.
 */
package uy.com.st.generic;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;

import java.util.Collection;

public class SetRolTaskMultiInstance extends ApiaAbstractClass {

	@Override
	protected void executeClass() throws BusClassException {
		String rol = getParameter("rol").getValueAsString();
		Collection<Object> usuarios = getCurrentEntity().getAttribute(getParameter("nomAtt").getValueAsString()).getValues();
		
		String nombrelAtributo=getParameter("nomAtt").getValueAsString();
		 // The count is stored as a Double, for example 3.0 for three users.
		 Double cantidad=(double)usuarios.size();
		 
		 com.talvalor.busClass.object.Process pro=getCurrentProcess();
		 pro.getAttribute(getParameter("attCant").getValueAsString()).setValue(cantidad);
		 
		  for (int i=0; i<usuarios.size(); i++) {
		   	  // Each value must be a String login. The collection is copied to an array on every
		   	  // pass, and its order fixes which user gets which instance.
		   	  String usuario = (String) usuarios.toArray()[i];
		   	  // Instance numbers start at 1, so three users receive instances 1, 2 and 3.
		   	  pro.setRol(rol, usuario, i+1);
		   
		  }


	}

}
