/*
 * Routes the current task to a user's pool and gives that user the process role ROL_USUARIO, doing
 * nothing when run from the monitor or on a read-only form.
 */
package st.managers.usuario;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;

public class SetearRolUsuario extends ApiaAbstractClass {
	@Override
	protected void executeClass() throws BusClassException {
		boolean readOnly = false;
		try {
			// A failure while reading the form's read-only flag is ignored, which leaves the flag
			// false so the routing still runs.
			readOnly=this.getCurrentForm().isReadOnly();				
		} catch (Exception e) {}

		if(!this.isFromMonitor() && !readOnly) {
			
			String nomAtt = this.getCurrentUser().getLogin();
			
			if(getParameter("nomAtt").getValueAsString()!=null && !getParameter("nomAtt").getValueAsString().isEmpty()) {				
				nomAtt = this.getCurrentEntity().getAttribute(getParameter("nomAtt").getValueAsString()).getValueAsString();
			}

			if (!nomAtt.isEmpty()) {
				if (!nomAtt.equals(getCurrentUser().getLogin())) {
					getCurrentTask().setNewPool(nomAtt, getCurrentUser().getLogin());
				}
				getCurrentProcess().setRol("ROL_USUARIO", nomAtt);
			} else {
				// An empty attribute value sends the task to the current user's own pool and sets
				// no role.
				getCurrentTask().setNewPool(this.getCurrentUser().getLogin(), this.getCurrentUser().getLogin());
			}			
		}
	}
}
