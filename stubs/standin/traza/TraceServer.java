package standin.traza;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * Stands in for the AGESIC iTrámites traceability services as the local PGE proxy serves them
 * (http://localhost:15858/itramites/cabezalService and /itramites/lineaService, the addresses of
 * CabezalServiceLocator and LineaServiceLocator): the SOAP 1.1 operations ping and persist. A
 * header (cabezal) with its required fields and a transaction id not taken before is registered
 * and answered OK with a new GUID; a line (linea) is answered OK when a header of its transaction
 * was registered; anything else gets ERROR and its reason. Every persist is recorded with the
 * fields it carried and the answer. Run on its own: standin.traza.TraceServer [port]; or mount it
 * (an HttpHandler) at /itramites/ on a shared server of that port.
 */
public final class TraceServer implements HttpHandler {

	public static final int PORT = 15858;
	private static final String NS = "http://ws.web.bruto.itramites.agesic.gub.uy/";
	private static final String[] CABEZAL_REQUIRED = { "tipoProceso", "idProceso", "idTransaccion", "edicionModelo", "fechaHoraOrganismo" };
	private static final String[] LINEA_REQUIRED = { "idTransaccion", "edicionModelo", "fechaHoraOrganismo" };

	/** One persist the service got: "cabezal" or "linea", the DTO's elements as sent, and the answer. */
	public static final class Received {
		public final String service;
		public final Map<String, String> fields;
		public final String estado;
		public final String mensaje;
		public final String guid;

		Received(String service, Map<String, String> fields, String estado, String mensaje, String guid) {
			this.service = service;
			this.fields = Collections.unmodifiableMap(fields);
			this.estado = estado;
			this.mensaje = mensaje;
			this.guid = guid;
		}
	}

	private HttpServer http;
	private final List<Received> received = new ArrayList<Received>();
	/** GUIDs of the registered headers by transaction id. */
	private final Map<String, String> headers = new HashMap<String, String>();

	/** Starts the services on localhost at that port (PORT is where the locators call). */
	public static TraceServer start(int port) throws IOException {
		TraceServer t = new TraceServer();
		t.http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		t.http.createContext("/itramites/", t);
		t.http.start();
		return t;
	}

	public void stop() {
		if (http != null) {
			http.stop(0);
		}
	}

	/** The persists received so far, oldest first. */
	public synchronized List<Received> received() {
		return new ArrayList<Received>(received);
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
		start(port);
		System.out.println("trace services on http://localhost:" + port + "/itramites/cabezalService and /itramites/lineaService");
	}

	/** Answers a request to /itramites/cabezalService or /itramites/lineaService. */
	public void handle(HttpExchange x) throws IOException {
		String path = x.getRequestURI().getPath();
		String service = path.endsWith("/cabezalService") ? "cabezal" : path.endsWith("/lineaService") ? "linea" : null;
		String ns = "linea".equals(service) ? NS + "lineaService" : NS;
		int code = 200;
		String body;
		try (InputStream in = x.getRequestBody()) {
			if (service == null) {
				throw new IllegalArgumentException("no service at " + path);
			}
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setNamespaceAware(true);
			Element op = first(first(f.newDocumentBuilder().parse(in).getDocumentElement(), "Body"), null);
			String name = op == null ? null : op.getLocalName();
			if ("ping".equals(name)) {
				body = "<return>" + service + "Service OK</return>";
			} else if ("persist".equals(name)) {
				Map<String, String> fields = new LinkedHashMap<String, String>();
				for (Element e = first(first(op, null), null); e != null; e = next(e)) {
					fields.put(e.getLocalName(), e.getTextContent());
				}
				body = "<return>" + persist(service, fields) + "</return>";
			} else {
				throw new IllegalArgumentException("unknown operation " + name);
			}
			body = "<ns2:" + name + "Response xmlns:ns2=\"" + ns + "\">" + body + "</ns2:" + name + "Response>";
		} catch (Exception e) {
			code = 500;
			body = "<soap:Fault><faultcode>soap:Client</faultcode><faultstring>" + esc(String.valueOf(e.getMessage())) + "</faultstring></soap:Fault>";
		}
		byte[] b = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
				+ body + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
		x.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		x.sendResponseHeaders(code, b.length);
		try (OutputStream out = x.getResponseBody()) {
			out.write(b);
		}
	}

	/** Registers a header or checks a line, records it and gives the answer's elements. */
	private synchronized String persist(String service, Map<String, String> fields) {
		boolean cabezal = "cabezal".equals(service);
		String id = fields.get("idTransaccion"), error = null, guid = null;
		for (String req : cabezal ? CABEZAL_REQUIRED : LINEA_REQUIRED) {
			if (error == null && (fields.get(req) == null || fields.get(req).trim().isEmpty())) {
				error = "Falta el dato obligatorio " + req;
			}
		}
		if (error == null && id.split(":").length != 3) {
			error = "idTransaccion no válido: " + id;
		} else if (error == null && cabezal && headers.containsKey(id)) {
			error = "Ya existe un cabezal para la transacción " + id;
		} else if (error == null && !cabezal && !headers.containsKey(id)) {
			error = "No existe cabezal para la transacción " + id;
		} else if (error == null && cabezal) {
			guid = UUID.randomUUID().toString();
			headers.put(id, guid);
		}
		String estado = error == null ? "OK" : "ERROR";
		String mensaje = error != null ? error : cabezal ? "Cabezal registrado" : "Línea registrada";
		received.add(new Received(service, fields, estado, mensaje, guid));
		return "<estado>" + estado + "</estado>" + (guid == null ? "" : "<guid>" + guid + "</guid>") + "<mensaje>" + esc(mensaje) + "</mensaje>";
	}

	/** The first child element of parent (with that local name when not null), or null. */
	private static Element first(Element parent, String localName) {
		Node n = parent == null ? null : parent.getFirstChild();
		for (; n != null; n = n.getNextSibling()) {
			if (n instanceof Element && (localName == null || localName.equals(n.getLocalName()))) {
				return (Element) n;
			}
		}
		return null;
	}

	private static Element next(Element e) {
		Node n = e.getNextSibling();
		while (n != null && !(n instanceof Element)) {
			n = n.getNextSibling();
		}
		return (Element) n;
	}

	private static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
