/*
 * Sets the current user's display name and email from attributes of the current entity; each
 * parameter holds the name of the attribute to read, not the value itself. The user is saved only
 * when the class is not run from the monitor.
 */
package st.managers.usuario;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.User;

public class AlterarUsuario  extends ApiaAbstractClass {
	
    protected void executeClass() throws BusClassException
    {
        User user = this.getCurrentUser();
        Entity entidadActual = getCurrentEntity();
        String parmNombre = this.getParameter("parmNombre").getValueAsString();    
    	String parmApellido = this.getParameter("parmApellido").getValueAsString(); 
    	String parmEmail = this.getParameter("parmEmail").getValueAsString(); 
    	// The display name is the first attribute, a space, then the second, so "A" and "B" give
    	// "A B".
    	String nombre = entidadActual.getAttribute(parmNombre).getValueAsString()+" ";
    	nombre = nombre + entidadActual.getAttribute(parmApellido).getValueAsString();
        user.setName(nombre);
        try
        {
        	String email = entidadActual.getAttribute(parmEmail).getValueAsString();
            user.setEmail(email);
        }
        catch (BusClassException e)
        {
            // Any failure while reading or setting the email is replaced by this fixed message,
            // and the original cause is dropped.
            throw new BusClassException("El mail del usuario no es v\u00e1lido");
        }
        if(!this.isFromMonitor())
        user.persist();
    }

}
