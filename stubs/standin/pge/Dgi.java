package standin.pge;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.w3c.dom.Element;

/**
 * Stands in for the DGI (tax agency) services reached through the PGE: CVA_WS (annual validity
 * certificate of a RUT, answered as the XML text Retornotxt) and RUTPersonaGetEntidad (registry
 * entry of a RUT, answered as the XML text Data), both from the companies the data file registers.
 */
public final class Dgi {

	/** Reply tags of a company with a certificate, in the order the service writes them. */
	private static final String[] CVA_TAGS = { "Numero", "Denominacion", "DomicilioFiscal", "TipoContribuyente", "Estado",
			"Emision", "Vencimiento" };
	/** How the service writes a date it does not have (no certificate, no start of activities). */
	private static final String SIN_FECHA = "0000-00-00";

	/** Registered companies by RUT: reply tag -> value. */
	private static final Map<String, Map<String, String>> EMPRESAS = new ConcurrentHashMap<String, Map<String, String>>();

	private Dgi() {
	}

	/**
	 * Registers (or replaces) the company of that RUT: pairs of reply tag and value, tags among
	 * Denominacion, Numero, DomicilioFiscal, TipoContribuyente, Estado, Emision, Vencimiento
	 * (yyyy-MM-dd) and Local_Fec_Ini (start of activities); and starts the service.
	 */
	public static void empresa(String rut, String... tagsAndValues) throws IOException {
		Map<String, String> datos = new HashMap<String, String>();
		for (int i = 0; i + 1 < tagsAndValues.length; i += 2) {
			datos.put(tagsAndValues[i], tagsAndValues[i + 1]);
		}
		EMPRESAS.put(rut, datos);
		start();
	}

	/** Forgets every company; a RUT asked for afterwards is not in the registry. */
	public static void clear() {
		EMPRESAS.clear();
	}

	public static void start() throws IOException {
		PgeServer.serve("CVA_WS.Execute", Dgi::certificado);
		PgeServer.serve("RUTPersonaGetEntidad.Execute", Dgi::entidad);
	}

	private static String certificado(Element request) {
		String rut = PgeServer.text(request, "Ruc");
		Map<String, String> empresa = rut == null ? null : EMPRESAS.get(rut);
		StringBuilder xml = new StringBuilder("<CVA>").append(PgeServer.tag("RUT", rut));
		if (empresa == null) {
			xml.append(PgeServer.tag("Flag", "ERROR")).append(PgeServer.tag("Mensaje", "El RUT " + rut + " no figura en el registro de DGI"));
		} else {
			xml.append(PgeServer.tag("Flag", "OK"));
			for (String tag : CVA_TAGS) {
				String value = empresa.get(tag);
				xml.append(PgeServer.tag(tag, value != null ? value : tag.equals("Emision") || tag.equals("Vencimiento") ? SIN_FECHA : ""));
			}
		}
		xml.append("</CVA>");
		return PgeServer.reply(request, "CVA_WS.ExecuteResponse", PgeServer.tag("Retornotxt", xml));
	}

	private static String entidad(Element request) {
		String rut = PgeServer.text(request, "Ruc");
		Map<String, String> empresa = rut == null ? null : EMPRESAS.get(rut);
		if (empresa == null) {
			return PgeServer.reply(request, "RUTPersonaGetEntidad.ExecuteResponse", PgeServer.tag("Data", "")
					+ PgeServer.tag("Mensajes", "<Mensajes><Mensaje>El RUT " + rut + " no figura en el registro de DGI</Mensaje></Mensajes>"));
		}
		String fechaInicio = empresa.get("Local_Fec_Ini");
		String data = "<WS_Entidad>" + PgeServer.tag("RUC", rut) + PgeServer.tag("RazonSocial", empresa.get("Denominacion"))
				+ "<WS_DomicilioFiscalPrincipal>" + PgeServer.tag("Local_Fec_Ini", fechaInicio != null ? fechaInicio : SIN_FECHA)
				+ "</WS_DomicilioFiscalPrincipal></WS_Entidad>";
		return PgeServer.reply(request, "RUTPersonaGetEntidad.ExecuteResponse", PgeServer.tag("Data", data) + PgeServer.tag("Mensajes", ""));
	}
}
