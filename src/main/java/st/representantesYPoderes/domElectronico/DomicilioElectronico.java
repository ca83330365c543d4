/*
 * Holds an electronic-address record: an executing-unit string, a flag for whether users are
 * authorized, and the list of authorized notification users, all reached through plain getters and
 * setters.
 */
package st.representantesYPoderes.domElectronico;

import java.util.ArrayList;

import st.representantesYPoderes.personas.UsuarioNotificaciones;

public class DomicilioElectronico {
	private String unidadEjecutora;
	private boolean autorizaUsuarios;
	/**
	 * The constructor and the setter keep the list reference they are given, and the getter
	 * returns that same list, so changes made through either side are shared with the caller.
	 */
	private ArrayList<UsuarioNotificaciones> usuariosAutorizados;

	public DomicilioElectronico() {
		super();
	}
	
	public DomicilioElectronico(String unidadEjecutora, boolean autorizaUsuarios,
			ArrayList<UsuarioNotificaciones> usuariosAutorizados) {
		super();
		this.unidadEjecutora = unidadEjecutora;
		this.autorizaUsuarios = autorizaUsuarios;
		this.usuariosAutorizados = usuariosAutorizados;
	}

	public String getUnidadEjecutora() {
		return unidadEjecutora;
	}

	public void setUnidadEjecutora(String unidadEjecutora) {
		this.unidadEjecutora = unidadEjecutora;
	}

	public boolean isAutorizaUsuarios() {
		return autorizaUsuarios;
	}

	public void setAutorizaUsuarios(boolean autorizaUsuarios) {
		this.autorizaUsuarios = autorizaUsuarios;
	}

	public ArrayList<UsuarioNotificaciones> getUsuariosAutorizados() {
		return usuariosAutorizados;
	}

	public void setUsuariosAutorizados(ArrayList<UsuarioNotificaciones> usuariosAutorizados) {
		this.usuariosAutorizados = usuariosAutorizados;
	}
	
}
