/*
 * Checks, on a field event, whether the login entered in the current entity already holds the same
 * company RUT, operator type and medium, using ConsultasTablaUsuarioEmpresaOperadores. Attribute
 * names come from class parameters. On a match it clears the login. It then either shows the error
 * on the form (task CARGA_DATOS_TRAMITE) or throws BusClassException.
 */
package st.adminYRepEmpresas;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Field;

import st.url.TramiteHelper;

public class ValidarRelacionUsuarioEmpresaOpDuplicada extends ApiaAbstractClass{

	@Override
	protected void executeClass() throws BusClassException {
		final Field campo = (Field) getEvtSource();
		// Each attribute name is read from a class parameter, so one class serves entities with
		// different attribute names; values are read before the login is cleared below.
		final String loginUsuario = getCurrentEntity().getAttribute(getParameter("attLoginUsuario").getValueAsString()).getValueAsString();
		final String nombreEmpresa = getCurrentEntity().getAttribute(getParameter("attNombreEmpresa").getValueAsString()).getValueAsString();
		final String rutEmpresa = getCurrentEntity().getAttribute(getParameter("attRutEmpresa").getValueAsString()).getValueAsString();
		final String tipoOperador = getCurrentEntity().getAttribute(getParameter("attOperador").getValueAsString()).getValueAsString();
		final String medio = getCurrentEntity().getAttribute(getParameter("attMedio").getValueAsString()).getValueAsString();
		// Compared in upper case, so "true" or "True" selects the administrator wording; any other
		// value keeps the user wording.
		final boolean esAdministrador = getParameter("esAdministrador").getValueAsString().toUpperCase().equals("TRUE") ;
		// A blank or whitespace-only login skips the lookup entirely.
		if (!loginUsuario.trim().equals("")){
		    boolean yaExiste = new ConsultasTablaUsuarioEmpresaOperadores().existeUsuarioEmpresaOpMedio(loginUsuario, rutEmpresa, tipoOperador, medio, this);
			
			if (yaExiste){
				String msg;
				String rol;
				rol = "El Usuario: ";
				
				if (esAdministrador){
					rol = "El Administrador: ";
				}
				// The message below still uses the login value read earlier, so clearing the
				// attribute first does not lose it.
				getCurrentEntity().getAttribute(getParameter("attLoginUsuario").getValueAsString()).clear();
				msg = rol+loginUsuario+" ya tiene asignada la empresa: "+nombreEmpresa+" ("+rutEmpresa+") para el tipo de operador seleccionado";
				// A non-empty medium switches to the wording that names both operator type and
				// medium.
				if (medio!=null && !medio.isEmpty()){
					msg = rol+loginUsuario+" ya tiene asignada la empresa: "+nombreEmpresa+" ("+rutEmpresa+") para el tipo de operador y medio seleccionados";
				}
				
				// With no current task, or any other task, the exception aborts the event instead
				// of showing a field error.
				if (getCurrentTask() != null && getCurrentTask().getTaskName().equals("CARGA_DATOS_TRAMITE")){
					new TramiteHelper().showMsgError(this, getCurrentForm().getName(),"TRM_REP_USUARIO_STR", msg);
				} else {
					throw new BusClassException(msg);		
				}	
			} 
		} 
	}
}
