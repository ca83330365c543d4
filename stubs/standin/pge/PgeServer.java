package standin.pge;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import standin.SoapStandin;
import standin.traza.TraceServer;

/**
 * Stands in for the PGE (Plataforma de Gobierno Electrónico) connector proxy through which the
 * registries (DGI, DNIC, BPS, DNPT) are reached: one HTTP server on this machine, at the port of
 * the proxy location the code reads (WS_PROXY_LOCATION in st/constants/Values.properties), that
 * hands each SOAP 1.1 request to the registry stand-in answering the operation named by the body's
 * element, and sends back its reply (or a SOAP fault); the traceability services
 * (standin.traza.TraceServer, under /itramites/) are served at the same address. Run on its own:
 * standin.pge.PgeServer DATAFILE, the registries' data in a file like pge-data.properties beside
 * this class.
 */
public final class PgeServer {

	/** One operation of a registry: the reply body element (XML text) for the request element. */
	interface Operation {
		String answer(Element request) throws Exception;
	}

	/** A fault the registry declares: its detail holds an element of that name with the text. */
	static final class Fault extends Exception {
		final String detail;

		Fault(String detail, String message) {
			super(message);
			this.detail = detail;
		}
	}

	private static final Map<String, Operation> OPERATIONS = new ConcurrentHashMap<String, Operation>();
	private static SoapStandin server;

	private PgeServer() {
	}

	/** Registers the operation under the local name of its request element; starts the server once. */
	static synchronized void serve(String element, Operation op) throws IOException {
		OPERATIONS.put(element, op);
		if (server == null) {
			server = new SoapStandin(new URL(location()).getPort(), "/") {
				@Override
				protected String answer(String path, Element request) throws Exception {
					Operation op = request == null ? null : OPERATIONS.get(request.getLocalName());
					if (op == null) {
						throw new IllegalArgumentException("Operación no atendida en " + path + ": " + (request == null ? "(cuerpo vacío)" : request.getLocalName()));
					}
					return op.answer(request);
				}

				@Override
				protected String faultDetail(Exception e) {
					return e instanceof Fault ? "<detail>" + tag(((Fault) e).detail, e.getMessage()) + "</detail>" : "";
				}
			};
		}
	}

	/**
	 * Registers the registries' data of the file (keys dgi.RUT.TAG, bps.RUT, dnic.CI.TAG,
	 * dnic.CI.imagen.KIND, dnpt.CI: see pge-data.properties) and starts every registry.
	 */
	public static void load(File file) throws IOException {
		Properties data = new Properties();
		try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
			data.load(in);
		}
		Map<String, List<String>> empresas = new TreeMap<String, List<String>>(), personas = new TreeMap<String, List<String>>();
		Map<String, String> imagenes = new TreeMap<String, String>();
		for (String key : data.stringPropertyNames()) {
			String[] k = key.split("\\.", 3);
			String value = data.getProperty(key).trim();
			String[] v = value.split("\\s*,\\s*", -1);
			if (k[0].equals("bps") && k.length == 2 && v.length == 3) {
				Bps.certificado(k[1], v[0], v[1], v[2]);
			} else if (k[0].equals("dnpt") && k.length == 2 && v.length == 5) {
				Dnpt.prontuario(k[1], v[0], v[1], v[2], v[3], Boolean.parseBoolean(v[4]));
			} else if (k[0].equals("dnic") && k.length == 3 && k[2].startsWith("imagen.")) {
				imagenes.put(key, value);
			} else if ((k[0].equals("dgi") || k[0].equals("dnic")) && k.length == 3) {
				Map<String, List<String>> registry = k[0].equals("dgi") ? empresas : personas;
				registry.computeIfAbsent(k[1], rut -> new ArrayList<String>()).addAll(Arrays.asList(k[2], value));
			} else {
				throw new IllegalArgumentException(file + ": no registry takes " + key + "=" + value);
			}
		}
		for (Map.Entry<String, List<String>> e : empresas.entrySet()) {
			Dgi.empresa(e.getKey(), e.getValue().toArray(new String[0]));
		}
		for (Map.Entry<String, List<String>> e : personas.entrySet()) {
			Dnic.persona(e.getKey(), e.getValue().toArray(new String[0]));
		}
		for (Map.Entry<String, String> e : imagenes.entrySet()) {
			String[] k = e.getKey().split("\\.");
			Dnic.imagen(k[1], Integer.parseInt(k[3]), Files.readAllBytes(file.getAbsoluteFile().toPath().resolveSibling(e.getValue())));
		}
		Dgi.start();
		Bps.start();
		Dnic.start();
		Dnpt.start();
	}

	/** Starts the proxy with the registries' data of the file (args[0]) and the traceability services. */
	public static void main(String[] args) throws IOException {
		load(new File(args[0]));
		TraceServer.start(new URL(location()).getPort());
		System.out.println("PGE proxy at " + location() + ": DGI, BPS, DNIC and DNPT from " + args[0]
				+ "; traceability at itramites/cabezalService and itramites/lineaService");
	}

	/** The proxy location the code reads. */
	private static String location() {
		return ResourceBundle.getBundle("st.constants.Values").getString("WS_PROXY_LOCATION");
	}

	/** Frees the port (the registrations stay; the next serve starts the server again). */
	public static synchronized void stop() {
		if (server != null) {
			server.stop();
			server = null;
		}
	}

	/** Text of the first descendant element with that local name (any namespace), null if none. */
	static String text(Element parent, String localName) {
		NodeList nodes = parent.getElementsByTagNameNS("*", localName);
		return nodes.getLength() == 0 ? null : nodes.item(0).getTextContent();
	}

	/** The reply element, in the namespace the request came in, around its content (XML text). */
	static String reply(Element request, String element, String content) {
		String ns = request.getNamespaceURI();
		return "<" + element + " xmlns=\"" + (ns == null ? "" : ns) + "\">" + content + "</" + element + ">";
	}

	/** The element with its text escaped; nothing for a null value. */
	static String tag(String name, Object value) {
		return value == null ? "" : "<" + name + ">" + SoapStandin.xml(value) + "</" + name + ">";
	}
}
