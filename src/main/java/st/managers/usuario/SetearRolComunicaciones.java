/*
 * Assigns the process role ROL_USUARIO to the value of the attribute named by parameter nomAtt, or
 * to the literal guest when that parameter is null or empty.
 */
package st.managers.usuario;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;

public class SetearRolComunicaciones extends ApiaAbstractClass {
	
	@Override
	protected void executeClass() throws BusClassException {
		String nomAtt = "guest";
		
		if(getParameter("nomAtt").getValueAsString()!=null && !getParameter("nomAtt").getValueAsString().isEmpty()) {
			nomAtt = this.getCurrentEntity().getAttribute(getParameter("nomAtt").getValueAsString()).getValueAsString();
		}
		 getCurrentProcess().setRol("ROL_USUARIO", nomAtt);
	}
}
