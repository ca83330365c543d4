package st.representantesYPoderes.personas;

import java.util.Date;

/**
 * Own domain class, restored from its callers: what every person tied to a registered company
 * (EMPR) shares. It holds the natural person and the record of the tie kept on the company
 * entity: its state (ACTIVO "1" / DESHABILITADO "2"), who added it and when, who removed it and
 * when, and the last modification; a modification procedure instead gives the action it asks for
 * ("1" sin modificación, "2" alta, "3" baja) and its date. Fields that a constructor does not
 * receive stay null.
 */
public abstract class Vinculo {
	/**
	 * The only final field. The record fields are filled after construction, by registro or
	 * modificacion called from subclass constructors.
	 */
	private final PersonaFisica personaFisica;
	private String estado;
	private Date fechaAlta;
	private String usuarioAlta;
	private Date fechaBaja;
	private String usuarioBaja;
	private Date fechaModificacion;
	private String accion;

	/**
	 * Not checked for null. Every delegating getter below dereferences it.
	 */
	protected Vinculo(PersonaFisica personaFisica) {
		this.personaFisica = personaFisica;
	}

	/** Keeps the record as it is stored on the company entity. */
	protected final void registro(String estado, Date fechaAlta, String usuarioAlta, Date fechaBaja,
			String usuarioBaja, Date fechaModificacion) {
		// Leaves accion untouched. Both registro and modificacion write fechaModificacion, so if
		// both run, the later call wins.
		this.estado = estado;
		this.fechaAlta = fechaAlta;
		this.usuarioAlta = usuarioAlta;
		this.fechaBaja = fechaBaja;
		this.usuarioBaja = usuarioBaja;
		this.fechaModificacion = fechaModificacion;
	}

	/** Keeps the action a modification procedure asks for and the date of that modification. */
	protected final void modificacion(String accion, Date fechaModificacion) {
		// Leaves estado and the alta and baja fields untouched.
		this.accion = accion;
		this.fechaModificacion = fechaModificacion;
	}

	public PersonaFisica getPersonaFisica() {
		return personaFisica;
	}

	/**
	 * The name and document getters forward to the held person on every call, so they reflect its
	 * current values.
	 */
	public String getNroDocumento() {
		return personaFisica.getNroDocumento();
	}

	public String getPrimerApellido() {
		return personaFisica.getPrimerApellido();
	}

	public String getSegundoApellido() {
		return personaFisica.getSegundoApellido();
	}

	public String getPrimerNombre() {
		return personaFisica.getPrimerNombre();
	}

	public String getSegundoNombre() {
		return personaFisica.getSegundoNombre();
	}

	public boolean isRecibeComunicaciones() {
		return personaFisica.isRecibeComunicaciones();
	}

	/**
	 * Forwards to the PersonaFisica method of the same name, separate from isRecibeComunicaciones
	 * above.
	 */
	public boolean recibeComunicaciones() {
		return personaFisica.recibeComunicaciones();
	}

	public String getEstado() {
		return estado;
	}

	public Date getFechaAlta() {
		return fechaAlta;
	}

	public String getUsuarioAlta() {
		return usuarioAlta;
	}

	public Date getFechaBaja() {
		return fechaBaja;
	}

	public String getUsuarioBaja() {
		return usuarioBaja;
	}

	public Date getFechaModificacion() {
		return fechaModificacion;
	}

	public String getAccion() {
		return accion;
	}
}
