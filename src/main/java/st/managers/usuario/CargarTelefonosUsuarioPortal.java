/*
 * Fills the two phone attributes of the current entity from the portal user whose document number
 * is the login. This happens only in task CARGA_DATOS_TRAMITE, on an editable form not opened from
 * the monitor whose form property 3 is not "true". Attributes that already hold a value are kept.
 */
package st.managers.usuario;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;

import java.sql.Connection;

import st.representantesYPoderes.personas.UsuarioPortal;

public class CargarTelefonosUsuarioPortal extends ApiaAbstractClass
{
	protected void executeClass() throws BusClassException
	{
		// Property 3 comes back as a string; null is treated the same as any value other than
		// "true".
		String invisible = getCurrentForm().getFormProperty(3);
		// getCurrentTask() is checked for null before its name is compared case-insensitively.
		if (!isFromMonitor() && !getCurrentForm().isReadOnly() && (invisible == null || !invisible.equals("true")) && getCurrentTask() != null && getCurrentTask().getTaskName().equalsIgnoreCase("CARGA_DATOS_TRAMITE")) {
			Connection conn=this.getCurrentConnection();
			String nomAttTelefono=getParameter("attTelefono").getValueAsString();
			String nomAttOtroTelefono=getParameter("attOtroTelefono").getValueAsString();
			String nroDoc = getCurrentUser().getLogin();
			
			Attribute attTelefono=getCurrentEntity().getAttribute(nomAttTelefono);
			Attribute attOtroTelefono=getCurrentEntity().getAttribute(nomAttOtroTelefono);
			
			UsuarioPortal usuPortal = new UsuarioPortal().getUsuarioPortal(nroDoc, this, conn);
			if (usuPortal != null) {
				// Only empty attributes are filled, so a phone the user already typed is not
				// replaced by the stored one.
				if (attTelefono.getValueAsString().isEmpty()) {
					attTelefono.setValue(usuPortal.getTelefono());
				}
				if (attOtroTelefono.getValueAsString().isEmpty()) {
					attOtroTelefono.setValue(usuPortal.getOtroTelefono());
				}
			}		
		}
	}
}
