package standin.pge;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.w3c.dom.Element;

/**
 * Stands in for the DNPT (technical police) service ServicioRREE reached through the PGE:
 * tieneProntuario answers the person's names and whether the record holds antecedents from the
 * records the data file registers (no result for a person without a record, a fault without the
 * official's document number), and ping answers that the service is up.
 */
public final class Dnpt {

	/** Registered records by document number: primer nombre, segundo nombre, primer apellido, segundo apellido, antecedentes. */
	private static final Map<String, String[]> PRONTUARIOS = new ConcurrentHashMap<String, String[]>();

	private Dnpt() {
	}

	/** Registers (or replaces) the record of that document number and starts the service. */
	public static void prontuario(String ci, String primerNombre, String segundoNombre, String primerApellido, String segundoApellido,
			boolean antecedentes) throws IOException {
		PRONTUARIOS.put(ci, new String[] { primerNombre, segundoNombre, primerApellido, segundoApellido, String.valueOf(antecedentes) });
		start();
	}

	/** Forgets every record. */
	public static void clear() {
		PRONTUARIOS.clear();
	}

	public static void start() throws IOException {
		PgeServer.serve("tieneProntuario", Dnpt::tieneProntuario);
		PgeServer.serve("ping", request -> PgeServer.reply(request, "pingResponse",
				PgeServer.tag("pingResult", "ServicioRREE activo, " + PRONTUARIOS.size() + " prontuarios")));
	}

	private static String tieneProntuario(Element request) {
		String ci = PgeServer.text(request, "nroDocumento");
		String funcionario = PgeServer.text(request, "nroDocumentoFuncionario");
		if (funcionario == null || funcionario.trim().isEmpty()) {
			throw new IllegalArgumentException("Falta el documento del funcionario que consulta");
		}
		String[] p = ci == null ? null : PRONTUARIOS.get(ci);
		String result = p == null ? "" : "<tieneProntuarioResult>" + PgeServer.tag("Ci", ci) + PgeServer.tag("PrimerNombre", p[0])
				+ PgeServer.tag("SegundoNombre", p[1]) + PgeServer.tag("PrimerApellido", p[2]) + PgeServer.tag("SegundoApellido", p[3])
				+ PgeServer.tag("TieneAntecedentes", p[4]) + "</tieneProntuarioResult>";
		return PgeServer.reply(request, "tieneProntuarioResponse", result);
	}
}
