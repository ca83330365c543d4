/*
 * Builds a notification-user tie that holds nothing beyond what Vinculo keeps: a new PersonaFisica
 * made from the document number, names and communications flag. The longer constructors first
 * build that, then add either a requested action or the stored record.
 */
package st.representantesYPoderes.personas;

import java.util.Date;

/**
 * Own domain class, restored from its callers: a person the company authorizes to receive its
 * electronic notifications (held by DomicilioElectronico).
 */
public class UsuarioNotificaciones extends Vinculo {

	public UsuarioNotificaciones(String nroDocumento, String primerApellido, String segundoApellido,
			String primerNombre, String segundoNombre, boolean recibeComunicaciones) {
		super(new PersonaFisica(nroDocumento, primerApellido, segundoApellido, primerNombre, segundoNombre,
				recibeComunicaciones));
	}

	public UsuarioNotificaciones(String nroDocumento, String primerApellido, String segundoApellido,
			String primerNombre, String segundoNombre, boolean recibeComunicaciones, String accion,
			Date fechaModificacion) {
		this(nroDocumento, primerApellido, segundoApellido, primerNombre, segundoNombre, recibeComunicaciones);
		// Adds only accion and fechaModificacion; the record fields stay null.
		modificacion(accion, fechaModificacion);
	}

	public UsuarioNotificaciones(String nroDocumento, String primerApellido, String segundoApellido,
			String primerNombre, String segundoNombre, boolean recibeComunicaciones, String estado, Date fechaAlta,
			String usuarioAlta, Date fechaBaja, String usuarioBaja, Date fechaModificacion) {
		this(nroDocumento, primerApellido, segundoApellido, primerNombre, segundoNombre, recibeComunicaciones);
		// Adds estado, the add and remove users and dates, and fechaModificacion; accion stays
		// null.
		registro(estado, fechaAlta, usuarioAlta, fechaBaja, usuarioBaja, fechaModificacion);
	}
}
