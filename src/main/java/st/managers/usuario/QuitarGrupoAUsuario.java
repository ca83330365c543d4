/*
 * Removes a group from a platform user. Two parameters name the current entity's attributes that
 * hold the login and the group name. The user is fetched by the lowercased login, and removeGroup
 * is called only when one of the user's groups has exactly that name.
 */
package st.managers.usuario;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.Group;
import com.talvalor.busClass.object.User;

import java.util.ArrayList;

public class QuitarGrupoAUsuario extends ApiaAbstractClass {

	
	protected void executeClass() throws BusClassException {
		
		String attUsuario = this.getParameter("attUsuario") .getValueAsString();
		String attNombreGrupo = this.getParameter("attNombreGrupo") .getValueAsString();
		
		Entity entActual = this.getCurrentEntity();
		String loginUsuario = entActual.getAttribute(attUsuario).getValueAsString();
		User usuario = this.getUser(loginUsuario.toLowerCase());
		
		String nombreGrupoAQuitar = entActual.getAttribute(attNombreGrupo).getValueAsString();
		// The cast requires getGroups() to return an ArrayList; any other List type fails with
		// ClassCastException.
		if (this.usuarioTieneGrupo(nombreGrupoAQuitar, (ArrayList<Group>) usuario.getGroups())) {
			usuario.removeGroup(nombreGrupoAQuitar);
		}
		
	}
	
	
	private boolean usuarioTieneGrupo(String nombreGrupoAgregar, ArrayList<Group> listaGrupos) throws BusClassException {
		
		boolean existe = false;
		// Stops at the first match. The comparison is case-sensitive, so "Admin" does not match
		// "admin".
		for (int i=0;i<listaGrupos.size() && !existe;i++) {
			Group grupo = listaGrupos.get(i);
			if (nombreGrupoAgregar.equals(grupo.getName())) {
				existe = true;
			}
		}
		
		return existe;
	}
}
