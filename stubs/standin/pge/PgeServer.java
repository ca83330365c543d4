package standin.pge;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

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
	private static HttpServer server;

	private PgeServer() {
	}

	/** Registers the operation under the local name of its request element; starts the server once. */
	static synchronized void serve(String element, Operation op) throws IOException {
		OPERATIONS.put(element, op);
		if (server == null) {
			URL proxy = new URL(ResourceBundle.getBundle("st.constants.Values").getString("WS_PROXY_LOCATION"));
			server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), proxy.getPort()), 0);
			server.createContext("/", PgeServer::handle);
			server.start();
		}
	}

	/** Frees the port (the registrations stay; the next serve starts the server again). */
	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	private static void handle(HttpExchange exchange) throws IOException {
		int status = 200;
		String body;
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			dbf.setNamespaceAware(true);
			Document doc = dbf.newDocumentBuilder().parse(exchange.getRequestBody());
			Element request = firstChild((Element) doc.getDocumentElement().getElementsByTagNameNS("*", "Body").item(0));
			Operation op = request == null ? null : OPERATIONS.get(request.getLocalName());
			if (op == null) {
				throw new IllegalArgumentException("Operación no atendida en " + exchange.getRequestURI()
						+ ": " + (request == null ? "(cuerpo vacío)" : request.getLocalName()));
			}
			body = op.answer(request);
		} catch (Exception e) {
			status = 500;
			body = "<soap:Fault><faultcode>soap:Server</faultcode><faultstring>" + esc(String.valueOf(e.getMessage()))
					+ "</faultstring>" + (e instanceof Fault ? "<detail>" + tag(((Fault) e).detail, e.getMessage()) + "</detail>" : "")
					+ "</soap:Fault>";
		}
		byte[] bytes = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
				+ "<soap:Body>" + body + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static Element firstChild(Element parent) {
		for (Node n = parent == null ? null : parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				return (Element) n;
			}
		}
		return null;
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
		return value == null ? "" : "<" + name + ">" + esc(String.valueOf(value)) + "</" + name + ">";
	}

	static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
