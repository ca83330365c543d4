/*
 * Checks that the login typed into "attrib" names an Apia user looked up in lowercase, and copies
 * that user's name and email into optional configured attributes at the same row. An unknown login
 * clears the field and throws; an empty login clears the name and email attributes instead.
 */
package st.managers.usuario;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Field;
import com.talvalor.busClass.object.User;

/**
 * Verifica que el login ingresado corresponda a un usuario de Apia
 * y completa su nombre y correo.
 */

public class VerificarUsuarioApia extends ApiaAbstractClass {
	
	protected void executeClass() throws BusClassException 
	{
		String login = getParameter("attrib").getValueAsString();
		Attribute attLogin = getCurrentEntity().getAttribute(login);
				
		boolean hayNom = false;
		boolean hayCorreo = false;
		
		Attribute attNom = null;
		Attribute attCorreo = null;
		

		if(this.getParameter("nombre").getValueAsString() != null && !this.getParameter("nombre").getValueAsString().isEmpty())
		{
			attNom = getCurrentEntity().getAttribute(getParameter("nombre").getValueAsString());
			hayNom=true;
		}
		
		// "email" and its value are both checked for null.
		if(this.getParameter("email")!=null && this.getParameter("email").getValueAsString() != null && !this.getParameter("email").getValueAsString().isEmpty())
		{
			attCorreo = getCurrentEntity().getAttribute(getParameter("email").getValueAsString());
			hayCorreo=true;
		}
	
		int index = 0;
		
		// A grid attribute takes the row of the firing field; otherwise row 0 is used.
		if (attLogin.isGridMode())
		{
			index = ((Field)getEvtSource()).getFireIndex();
		} 	
		String mensaje = "No hay registrado un usuario con ese número.";
		if(!attLogin.getValueAsString(index).isEmpty())
		{			
			try 
			{
				// The login is lowercased before lookup, so entries that differ only in case find
				// the same user.
				User usr = getUser(attLogin.getValueAsString(index).toLowerCase());

				// This throw is caught below, where the login is reset to "" and the same message
				// is rethrown; any BusClassException from getUser ends the same way.
				if (usr == null)
				{
					attLogin.clear(index);					
					throw new BusClassException(mensaje);
				}
				if(hayNom){
					attNom.setValue(usr.getName(),index);
				}
				
				if(hayCorreo){
					attCorreo.setValue(usr.getEmail(),index);
				}
			}
			catch (BusClassException e)
			{				
				attLogin.setValue("", index);
				throw new BusClassException(mensaje);
			}

 		}
		else
		{
			if(hayNom){
				attNom.setValue("", index);
			}
			if(hayCorreo){
				attCorreo.setValue("", index);
			}
		}
		
	}
}
