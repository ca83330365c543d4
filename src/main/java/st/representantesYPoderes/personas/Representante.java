/*
 * Builds a representation tie for a legal person: the representative goes into a new PersonaFisica
 * held by Vinculo, and this class keeps how representatives act together and the expiry of the
 * power and of the contract. The two longer constructors chain to the fourteen-argument one, then
 * record either a requested action (modificacion) or the stored record (registro). Nothing checks
 * consistency between the fields.
 */
package st.representantesYPoderes.personas;

import java.util.Date;

/**
 * Own domain class, restored from its callers: a person who represents a legal person: how the
 * representatives act (alone or jointly, with whom, and why), the kind of representation, and
 * the expiry of the power and of the social contract or statute.
 */
public class Representante extends Vinculo {
	/**
	 * conQuienConjunta and explicacionConjunta belong to joint action, but they are stored
	 * whatever comoActuan says.
	 */
	private final String comoActuan;
	private final String conQuienConjunta;
	private final String explicacionConjunta;
	private final String tipoRepresentacion;
	private final Date vencimientoPoder;
	/**
	 * Here true means the power has no expiry, which is the opposite of Apoderado's
	 * poderTieneVencimiento; a date may still be stored next to true.
	 */
	private final boolean poderSinVencimiento;
	private final Date vencimientoContrato;
	/**
	 * Same convention as poderSinVencimiento: true means the contract or statute does not expire,
	 * and vencimientoContrato is not cleared.
	 */
	private final boolean contratoSinVencimiento;

	public Representante(String nroDocumento, String primerApellido, String segundoApellido, String primerNombre,
			String segundoNombre, String comoActuan, String conQuienConjunta, String explicacionConjunta,
			String tipoRepresentacion, Date vencimientoPoder, boolean poderSinVencimiento, Date vencimientoContrato,
			boolean contratoSinVencimiento, boolean recibeComunicaciones) {
		// The person gets only the document number, names and communications flag; the
		// representation fields stay on this object.
		super(new PersonaFisica(nroDocumento, primerApellido, segundoApellido, primerNombre, segundoNombre,
				recibeComunicaciones));
		this.comoActuan = comoActuan;
		this.conQuienConjunta = conQuienConjunta;
		this.explicacionConjunta = explicacionConjunta;
		this.tipoRepresentacion = tipoRepresentacion;
		this.vencimientoPoder = vencimientoPoder;
		this.poderSinVencimiento = poderSinVencimiento;
		this.vencimientoContrato = vencimientoContrato;
		this.contratoSinVencimiento = contratoSinVencimiento;
	}

	public Representante(String nroDocumento, String primerApellido, String segundoApellido, String primerNombre,
			String segundoNombre, String comoActuan, String conQuienConjunta, String explicacionConjunta,
			String tipoRepresentacion, Date vencimientoPoder, boolean poderSinVencimiento, Date vencimientoContrato,
			boolean contratoSinVencimiento, boolean recibeComunicaciones, String accion, Date fechaModificacion) {
		this(nroDocumento, primerApellido, segundoApellido, primerNombre, segundoNombre, comoActuan, conQuienConjunta,
				explicacionConjunta, tipoRepresentacion, vencimientoPoder, poderSinVencimiento, vencimientoContrato,
				contratoSinVencimiento, recibeComunicaciones);
		// Runs after full construction, so only accion and fechaModificacion are added; estado and
		// the add and remove fields stay null.
		modificacion(accion, fechaModificacion);
	}

	public Representante(String nroDocumento, String primerApellido, String segundoApellido, String primerNombre,
			String segundoNombre, String comoActuan, String conQuienConjunta, String explicacionConjunta,
			String tipoRepresentacion, Date vencimientoPoder, boolean poderSinVencimiento, Date vencimientoContrato,
			boolean contratoSinVencimiento, boolean recibeComunicaciones, String estado, Date fechaAlta,
			String usuarioAlta, Date fechaBaja, String usuarioBaja, Date fechaModificacion) {
		this(nroDocumento, primerApellido, segundoApellido, primerNombre, segundoNombre, comoActuan, conQuienConjunta,
				explicacionConjunta, tipoRepresentacion, vencimientoPoder, poderSinVencimiento, vencimientoContrato,
				contratoSinVencimiento, recibeComunicaciones);
		// Adds the stored record; accion stays null, which tells these objects apart from those
		// built with an action.
		registro(estado, fechaAlta, usuarioAlta, fechaBaja, usuarioBaja, fechaModificacion);
	}

	public String getComoActuan() {
		return comoActuan;
	}

	public String getConQuienConjunta() {
		return conQuienConjunta;
	}

	public String getExplicacionConjunta() {
		return explicacionConjunta;
	}

	public String getTipoRepresentacion() {
		return tipoRepresentacion;
	}

	public Date getVencimientoPoder() {
		return vencimientoPoder;
	}

	public boolean isPoderSinVencimiento() {
		return poderSinVencimiento;
	}

	public Date getVencimientoContrato() {
		return vencimientoContrato;
	}

	public boolean isContratoSinVencimiento() {
		return contratoSinVencimiento;
	}
}
