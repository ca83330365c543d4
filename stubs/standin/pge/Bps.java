package standin.pge;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.w3c.dom.Element;

/**
 * Stands in for the BPS (social security) service WsCertificadosConsultas reached through the
 * PGE: obtCertificadoComun answers the common certificate (number, issue and validity dates) of a
 * RUT from the certificates the data file registers, an empty result for a RUT without one, and a
 * ValidacionesFaultInfo fault for a request without number or of another taxpayer kind.
 */
public final class Bps {

	/** Registered certificates by RUT: number, issue date, validity date (yyyy-MM-dd). */
	private static final Map<String, String[]> CERTIFICADOS = new ConcurrentHashMap<String, String[]>();

	private Bps() {
	}

	/** Registers (or replaces) the certificate of that RUT and starts the service. */
	public static void certificado(String rut, String numero, String emision, String vigencia) throws IOException {
		CERTIFICADOS.put(rut, new String[] { numero, emision, vigencia });
		start();
	}

	/** Forgets every certificate. */
	public static void clear() {
		CERTIFICADOS.clear();
	}

	public static void start() throws IOException {
		PgeServer.serve("obtCertificadoComun", Bps::obtCertificadoComun);
	}

	private static String obtCertificadoComun(Element request) throws PgeServer.Fault {
		String nro = PgeServer.text(request, "nroContribuyente");
		if (nro == null || nro.trim().isEmpty() || !"RUT".equals(PgeServer.text(request, "tipoContribuyente"))) {
			throw new PgeServer.Fault("ValidacionesFaultInfo", "Debe indicar el número y el tipo de contribuyente RUT");
		}
		String[] cert = CERTIFICADOS.get(nro);
		String result = cert == null ? "" : PgeServer.tag("nroCertificado", cert[0]) + PgeServer.tag("fechaEmision", cert[1])
				+ PgeServer.tag("fechaVigencia", cert[2]);
		return PgeServer.reply(request, "obtCertificadoComunResponse", "<return xmlns=\"\">" + result + "</return>");
	}
}
