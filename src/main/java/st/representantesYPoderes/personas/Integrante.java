package st.representantesYPoderes.personas;

import java.util.Date;

/**
 * Own domain class, restored from its callers: a member (socio) of a legal person, either a
 * natural person (tipoPersona "1") or a legal person ("2"); the other side is an empty person.
 */
public class Integrante extends Vinculo {
	private final String tipoPersona;
	private final PersonaJuridica personaJuridica;

	public Integrante(String tipoPersona, PersonaFisica personaFisica, PersonaJuridica personaJuridica) {
		// The natural person always goes to Vinculo, whatever tipoPersona says. tipoPersona is
		// stored, not checked against which person is filled.
		super(personaFisica);
		this.tipoPersona = tipoPersona;
		this.personaJuridica = personaJuridica;
	}

	public Integrante(String tipoPersona, PersonaFisica personaFisica, PersonaJuridica personaJuridica, String accion,
			Date fechaModificacion) {
		this(tipoPersona, personaFisica, personaJuridica);
		// Sets only accion and fechaModificacion.
		modificacion(accion, fechaModificacion);
	}

	public Integrante(String tipoPersona, PersonaFisica personaFisica, PersonaJuridica personaJuridica, String estado,
			Date fechaAlta, String usuarioAlta, Date fechaBaja, String usuarioBaja, Date fechaModificacion) {
		this(tipoPersona, personaFisica, personaJuridica);
		// Sets the stored record, and accion stays null.
		registro(estado, fechaAlta, usuarioAlta, fechaBaja, usuarioBaja, fechaModificacion);
	}

	public String getTipoPersona() {
		return tipoPersona;
	}

	public PersonaJuridica getPersonaJuridica() {
		return personaJuridica;
	}
}
