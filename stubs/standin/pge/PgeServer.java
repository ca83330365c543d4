package standin.pge;

import java.io.IOException;
import java.net.URL;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.concurrent.ConcurrentHashMap;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import standin.SoapStandin;

/**
 * Stands in for the PGE (Plataforma de Gobierno Electrónico) connector proxy through which the
 * registries (DGI, DNIC, BPS, DNPT) are reached: one HTTP server on this machine, at the port of
 * the proxy location the code reads (WS_PROXY_LOCATION in st/constants/Values.properties), that
 * hands each SOAP 1.1 request to the registry stand-in answering the operation named by the body's
 * element, and sends back its reply (or a SOAP fault).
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
			URL proxy = new URL(ResourceBundle.getBundle("st.constants.Values").getString("WS_PROXY_LOCATION"));
			server = new SoapStandin(proxy.getPort(), "/") {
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
