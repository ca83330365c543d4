/*
 * Checks the password confirmation on the current entity. The parameters pwd1 and pwd2 hold
 * attribute names, and the values are read from those attributes. A BusClassException with a
 * user-facing message stops the step when the confirmation is empty or differs from the password.
 */
package st.managers.usuario;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Entity;

/**
 * Realiza control de que la contraseña y la repeticion de la misma son iguales.
 * 
 */
public class ControlPassword extends ApiaAbstractClass
{
	protected void executeClass() throws BusClassException
	{
		String pwd1=getParameter("pwd1").getValueAsString();
		String pwd2=getParameter("pwd2").getValueAsString();
		
		Entity entidadActual=getCurrentEntity();
		// An empty confirmation is rejected before the comparison, so the user gets the prompt to
		// confirm rather than a mismatch message.
		if(entidadActual.getAttribute(pwd2).getValueAsString().equals("")||entidadActual.getAttribute(pwd2).getValueAsString()==null)
		{
			throw new BusClassException("Por favor confirme su contraseña.");
		}
		// The comparison is exact and case-sensitive, so "Abc" against "abc" fails.
		if(!entidadActual.getAttribute(pwd1).getValueAsString().equals(entidadActual.getAttribute(pwd2).getValueAsString()))
		{
			throw new BusClassException("La contraseña y su confirmación difieren. Por favor ingreselas nuevamente.");
		}
	}
}
