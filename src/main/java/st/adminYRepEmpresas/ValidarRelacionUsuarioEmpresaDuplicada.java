/*
 * Rejects a user-company pairing that usuario_empresa already holds. Class parameters supply the
 * attribute names for the login, company name and company id, and their values are read from the
 * current entity. A blank login skips the check. On a match, the attribute of the field that fired
 * the event is cleared and a message is built. In task CARGA_DATOS_TRAMITE the message is shown on
 * the form, and in any other context it is thrown as BusClassException.
 */
package st.adminYRepEmpresas;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Field;

import st.url.TramiteHelper;

public class ValidarRelacionUsuarioEmpresaDuplicada extends ApiaAbstractClass
{

	protected void executeClass() throws BusClassException
	{
		Field campo = (Field)getEvtSource();
		String loginUsuario = getCurrentEntity().getAttribute(this.getParameter("attLoginUsuario").getValueAsString()).getValueAsString();
		String nombreEmpresa = getCurrentEntity().getAttribute(this.getParameter("attNombreEmpresa").getValueAsString()).getValueAsString();
		String rutEmpresa = getCurrentEntity().getAttribute(this.getParameter("attRutEmpresa").getValueAsString()).getValueAsString();
		// Any letter case of "true" counts, such as "True", while any other text means not admin.
		// The flag only changes the message wording, not the lookup.
		boolean esAdministrador = this.getParameter("esAdministrador").getValueAsString().toUpperCase().equals("TRUE");
		
		if(!loginUsuario.trim().equals(""))
		{
			boolean yaExiste = new ConsultasTablaUsuarioEmpresa().existeUsuarioEmpresa(loginUsuario, rutEmpresa, this);
			if(yaExiste)
			{
				String rol = "El Usuario: ";
				if(esAdministrador)
				{
					rol = "El Administrador: ";
				}

				campo.getAttribute().clear();
				String msg = rol+loginUsuario+" ya tiene asignada la empresa: "+nombreEmpresa+" ("+rutEmpresa+")";
				if(getCurrentTask() != null && getCurrentTask().getTaskName().equals("CARGA_DATOS_TRAMITE"))
				{
					TramiteHelper th = new TramiteHelper();
					th.showMsgError(this, getCurrentForm().getName(), "TRM_REP_USUARIO_STR", msg);
				}
				else
				{
					throw new BusClassException(msg);
				}
			}
		}
	}
}
