/*
 * Builds an administrator tie from five name and document fields, which go into a new
 * PersonaFisica held by Vinculo, plus the operator type, medium and manager flag kept here. Every
 * constructor runs the nine-argument one first. The two longest constructors then add either a
 * requested action (modificacion) or a stored record (registro), so each object carries one of the
 * two, or neither.
 */
package st.representantesYPoderes.personas;

import java.util.Date;

/**
 * Own domain class, restored from its callers: a person the company designates as administrator
 * user: the operator type, and for broadcasting operators the medium and whether the person is
 * its manager (gerente).
 */
public class Administrador extends Vinculo {
	/**
	 * Set once in the constructor and never changed; medio is null and esGerente false when the
	 * short constructor is used.
	 */
	private final String tipoOperador;
	private final String medio;
	private final boolean esGerente;

	/** An administrator user with no medium, not a manager. */
	public Administrador(String nroDocumento, String primerApellido, String segundoApellido, String primerNombre,
			String segundoNombre, String tipoOperador, boolean recibeComunicaciones) {
		// Delegates with medio null and esGerente false, so an operator type without a medium
		// yields an administrator with no medium.
		this(nroDocumento, primerApellido, segundoApellido, primerNombre, segundoNombre, tipoOperador, null, false,
				recibeComunicaciones);
	}

	public Administrador(String nroDocumento, String primerApellido, String segundoApellido, String primerNombre,
			String segundoNombre, String tipoOperador, String medio, boolean esGerente, boolean recibeComunicaciones) {
		// Only the document number, names and communications flag reach the PersonaFisica; every
		// other field of that person depends on that constructor.
		super(new PersonaFisica(nroDocumento, primerApellido, segundoApellido, primerNombre, segundoNombre,
				recibeComunicaciones));
		this.tipoOperador = tipoOperador;
		this.medio = medio;
		this.esGerente = esGerente;
	}

	public Administrador(String nroDocumento, String primerApellido, String segundoApellido, String primerNombre,
			String segundoNombre, String tipoOperador, String medio, boolean esGerente, boolean recibeComunicaciones,
			String accion, Date fechaModificacion) {
		this(nroDocumento, primerApellido, segundoApellido, primerNombre, segundoNombre, tipoOperador, medio, esGerente,
				recibeComunicaciones);
		// Runs after the chained constructor, so it only adds accion and fechaModificacion; the
		// record fields such as estado stay null.
		modificacion(accion, fechaModificacion);
	}

	public Administrador(String nroDocumento, String primerApellido, String segundoApellido, String primerNombre,
			String segundoNombre, String tipoOperador, String medio, boolean esGerente, boolean recibeComunicaciones,
			String estado, Date fechaAlta, String usuarioAlta, Date fechaBaja, String usuarioBaja,
			Date fechaModificacion) {
		this(nroDocumento, primerApellido, segundoApellido, primerNombre, segundoNombre, tipoOperador, medio, esGerente,
				recibeComunicaciones);
		// Fills estado, the add and remove users and dates, and fechaModificacion, but leaves
		// accion null.
		registro(estado, fechaAlta, usuarioAlta, fechaBaja, usuarioBaja, fechaModificacion);
	}

	public String getTipoOperador() {
		return tipoOperador;
	}

	public String getMedio() {
		return medio;
	}

	public boolean isEsGerente() {
		return esGerente;
	}
}
