package st.representantesYPoderes.personas;

import com.talvalor.busClass.object.Document;

import java.util.Date;

/**
 * Own domain class, restored from its callers: the natural person who owns a unipersonal company.
 * It is a PersonaFisica read from the same attributes, without a birth date.
 */
public class Titular extends PersonaFisica {

	/** An empty titular, kept by companies that are not unipersonal. */
	public Titular() {
	}

	/**
	 * Same arguments as the PersonaFisica constructor it calls, minus the fifth slot.
	 */
	public Titular(String pais, String tipoDocumento, String nroDocumento, String especificacion, Date vencimiento,
			boolean esVitalicio, Document documentoAnverso, Document documentoReverso, String primerApellido,
			String segundoApellido, String primerNombre, String segundoNombre, boolean recibeComunicaciones) {
		// null fills the slot after especificacion, so a titular built here never carries that
		// value.
		super(pais, tipoDocumento, nroDocumento, especificacion, null, vencimiento, esVitalicio, documentoAnverso,
				documentoReverso, primerApellido, segundoApellido, primerNombre, segundoNombre, recibeComunicaciones);
	}
}
