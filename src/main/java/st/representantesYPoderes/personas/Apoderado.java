/*
 * Builds a power-of-attorney tie whose person lies in a new PersonaFisica held by Vinculo, plus
 * the power's kind and expiry. The two longer constructors first run the nine-argument one, then
 * record either a requested action or the stored record through Vinculo.
 */
package st.representantesYPoderes.personas;

import java.util.Date;

/**
 * Own domain class, restored from its callers: a person holding a power of attorney (poder) for a
 * natural person or a unipersonal company: the kind of power and whether and when it expires.
 */
public class Apoderado extends Vinculo {
	/**
	 * The expiry flag and the date are stored independently and never checked against each other,
	 * so a caller can pass a date together with false, or true with a null date.
	 */
	private final boolean poderTieneVencimiento;
	private final Date poderVencimiento;
	private final String poderTipo;

	public Apoderado(String nroDocumento, String primerApellido, String segundoApellido, String primerNombre,
			String segundoNombre, boolean poderTieneVencimiento, Date poderVencimiento, String poderTipo,
			boolean recibeComunicaciones) {
		super(new PersonaFisica(nroDocumento, primerApellido, segundoApellido, primerNombre, segundoNombre,
				recibeComunicaciones));
		// Mirrors the three arguments with no check; poderVencimiento keeps the caller's Date
		// instance.
		this.poderTieneVencimiento = poderTieneVencimiento;
		this.poderVencimiento = poderVencimiento;
		this.poderTipo = poderTipo;
	}

	public Apoderado(String nroDocumento, String primerApellido, String segundoApellido, String primerNombre,
			String segundoNombre, boolean poderTieneVencimiento, Date poderVencimiento, String poderTipo,
			boolean recibeComunicaciones, String accion, Date fechaModificacion) {
		this(nroDocumento, primerApellido, segundoApellido, primerNombre, segundoNombre, poderTieneVencimiento,
				poderVencimiento, poderTipo, recibeComunicaciones);
		// Adds only accion and fechaModificacion after the base construction; estado and the add
		// and remove fields stay null.
		modificacion(accion, fechaModificacion);
	}

	public Apoderado(String nroDocumento, String primerApellido, String segundoApellido, String primerNombre,
			String segundoNombre, boolean poderTieneVencimiento, Date poderVencimiento, String poderTipo,
			boolean recibeComunicaciones, String estado, Date fechaAlta, String usuarioAlta, Date fechaBaja,
			String usuarioBaja, Date fechaModificacion) {
		this(nroDocumento, primerApellido, segundoApellido, primerNombre, segundoNombre, poderTieneVencimiento,
				poderVencimiento, poderTipo, recibeComunicaciones);
		// Adds the stored record fields and fechaModificacion; accion stays null.
		registro(estado, fechaAlta, usuarioAlta, fechaBaja, usuarioBaja, fechaModificacion);
	}

	public boolean isPoderTieneVencimiento() {
		return poderTieneVencimiento;
	}

	public Date getPoderVencimiento() {
		return poderVencimiento;
	}

	public String getPoderTipo() {
		return poderTipo;
	}
}
