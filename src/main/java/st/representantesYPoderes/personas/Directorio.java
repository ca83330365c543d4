package st.representantesYPoderes.personas;

import java.util.Date;

/**
 * Own domain class, restored from its callers: a member of a legal person's board (directorio)
 * and the capacity in which the person sits on it (enCalidadDe, or the free text of "otro").
 */
public class Directorio extends Vinculo {
	private final String enCalidadDe;
	private final String enCalidadDeOtro;

	/**
	 * Takes a PersonaFisica already built by the caller instead of building one from names.
	 */
	public Directorio(PersonaFisica personaFisica, String enCalidadDe, String enCalidadDeOtro) {
		// Not checked for null. Every name getter of Vinculo dereferences it.
		super(personaFisica);
		this.enCalidadDe = enCalidadDe;
		this.enCalidadDeOtro = enCalidadDeOtro;
	}

	public Directorio(PersonaFisica personaFisica, String enCalidadDe, String enCalidadDeOtro, String accion,
			Date fechaModificacion) {
		this(personaFisica, enCalidadDe, enCalidadDeOtro);
		// Sets only accion and fechaModificacion on top of the base constructor.
		modificacion(accion, fechaModificacion);
	}

	public Directorio(PersonaFisica personaFisica, String enCalidadDe, String enCalidadDeOtro, String estado,
			Date fechaAlta, String usuarioAlta, Date fechaBaja, String usuarioBaja, Date fechaModificacion) {
		this(personaFisica, enCalidadDe, enCalidadDeOtro);
		// Sets the stored record, and accion stays null.
		registro(estado, fechaAlta, usuarioAlta, fechaBaja, usuarioBaja, fechaModificacion);
	}

	public String getEnCalidadDe() {
		return enCalidadDe;
	}

	public String getEnCalidadDeOtro() {
		return enCalidadDeOtro;
	}
}
