package standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in plumbing for the replacements of outside SOAP 1.1 servers (not a server itself): an
 * HTTP server on 127.0.0.1 that hands each request's operation element to answer() and writes
 * the returned body content in a SOAP envelope, or a SOAP fault (HTTP 500) when answer() throws.
 * Stand-ins started on the same port share its server, each under its own path (as the PGE
 * proxy serves the registries and the traceability services at one address). Each call is
 * printed as it is answered: its path, operation and values, and the answer.
 */
public abstract class SoapStandin {

	/** The running servers by port, and how many stand-ins each serves. */
	private static final Map<Integer, HttpServer> SERVERS = new HashMap<Integer, HttpServer>();
	private static final Map<HttpServer, Integer> USERS = new HashMap<HttpServer, Integer>();

	private final HttpServer server;
	private final String path;

	/** Starts serving on the port (0: a free one) under the path. */
	protected SoapStandin(int port, String path) throws IOException {
		this.path = path;
		synchronized (SERVERS) {
			HttpServer running = SERVERS.get(port);
			if (running == null) {
				running = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
				running.start();
				SERVERS.put(running.getAddress().getPort(), running);
			}
			running.createContext(path, this::handle);
			USERS.merge(running, 1, Integer::sum);
			server = running;
		}
	}

	/** http://127.0.0.1:PORT */
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	/** Stops serving its path, and the server once no stand-in uses it. */
	public void stop() {
		synchronized (SERVERS) {
			server.removeContext(path);
			if (USERS.merge(server, -1, Integer::sum) == 0) {
				USERS.remove(server);
				SERVERS.remove(server.getAddress().getPort());
				server.stop(0);
			}
		}
	}

	/** The body content answering the operation element op, posted to path. */
	protected abstract String answer(String path, Element op) throws Exception;

	/** The detail element of the fault that answers e ("" for none). */
	protected String faultDetail(Exception e) {
		return "";
	}

	/** The text of each child element by local name. */
	protected static Map<String, String> values(Element e) {
		Map<String, String> m = new LinkedHashMap<String, String>();
		for (Node n = e == null ? null : e.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				m.put(n.getLocalName(), n.getTextContent());
			}
		}
		return m;
	}

	/** The first child element, or null. */
	protected static Element first(Element e) {
		for (Node n = e == null ? null : e.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				return (Element) n;
			}
		}
		return null;
	}

	/** The text escaped for XML content (null gives ""). */
	public static String xml(Object text) {
		return text == null ? "" : text.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/** Appends each element without child elements under n as a line "name=text". */
	private static void leaves(Node n, StringBuilder out) {
		if (n instanceof Element && first((Element) n) == null) {
			out.append("\n    ").append(n.getLocalName()).append('=').append(n.getTextContent());
		}
		for (Node c = n instanceof Element ? n.getFirstChild() : null; c != null; c = c.getNextSibling()) {
			leaves(c, out);
		}
	}

	private void handle(HttpExchange ex) throws IOException {
		int status = 200;
		String body;
		StringBuilder received = new StringBuilder(ex.getRequestURI().getPath()).append(':');
		try (InputStream in = ex.getRequestBody()) {
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setNamespaceAware(true);
			Element env = f.newDocumentBuilder().parse(in).getDocumentElement();
			Element soapBody = (Element) env.getElementsByTagNameNS(env.getNamespaceURI(), "Body").item(0);
			Element op = first(soapBody);
			received.append(' ').append(op == null ? "(empty body)" : op.getLocalName());
			for (Node n = op == null ? null : op.getFirstChild(); n != null; n = n.getNextSibling()) {
				leaves(n, received);
			}
			body = answer(ex.getRequestURI().getPath(), op);
		} catch (Exception e) {
			// Every failure is answered with the fault code Server, even a request that cannot be
			// parsed or has no operation element. SOAP 1.1 gives such badly formed messages the
			// code Client. Callers that branch on the fault code therefore see only Server here.
			status = 500;
			body = "<soapenv:Fault><faultcode>soapenv:Server</faultcode><faultstring>" + xml(e.getMessage()) + "</faultstring>" + faultDetail(e) + "</soapenv:Fault>";
		}
		System.out.println(received + "\n  -> " + (body.length() > 400 ? body.substring(0, 400) + "..." : body));
		byte[] out = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body>"
				+ body + "</soapenv:Body></soapenv:Envelope>").getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		ex.sendResponseHeaders(status, out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}
}
