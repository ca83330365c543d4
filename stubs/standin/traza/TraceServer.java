package standin.traza;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.w3c.dom.Element;

import standin.SoapStandin;

/**
 * Stands in for the AGESIC iTrámites traceability services as the local PGE proxy serves them
 * (http://localhost:15858/itramites/cabezalService and /itramites/lineaService, the addresses of
 * CabezalServiceLocator and LineaServiceLocator): the SOAP 1.1 operations ping and persist. A
 * header (cabezal) with its required fields and a transaction id not taken before is registered
 * and answered OK with a new GUID; a line (linea) is answered OK when a header of its transaction
 * was registered; anything else gets ERROR and its reason. Every persist is recorded with the
 * fields it carried and the answer. Run on its own: standin.traza.TraceServer [port].
 */
public final class TraceServer extends SoapStandin {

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

	private final List<Received> received = new ArrayList<Received>();
	/** GUIDs of the registered headers by transaction id. */
	private final Map<String, String> headers = new HashMap<String, String>();

	private TraceServer(int port) throws IOException {
		super(port, "/itramites/");
	}

	/** Starts the services on localhost at that port (PORT is where the locators call). */
	public static TraceServer start(int port) throws IOException {
		return new TraceServer(port);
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
	@Override
	protected String answer(String path, Element op) {
		String service = path.endsWith("/cabezalService") ? "cabezal" : path.endsWith("/lineaService") ? "linea" : null;
		if (service == null) {
			throw new IllegalArgumentException("no service at " + path);
		}
		String name = op == null ? null : op.getLocalName();
		String body;
		if ("ping".equals(name)) {
			body = "<return>" + service + "Service OK</return>";
		} else if ("persist".equals(name)) {
			body = "<return>" + persist(service, values(first(op))) + "</return>";
		} else {
			throw new IllegalArgumentException("unknown operation " + name);
		}
		String ns = "linea".equals(service) ? NS + "lineaService" : NS;
		return "<ns2:" + name + "Response xmlns:ns2=\"" + ns + "\">" + body + "</ns2:" + name + "Response>";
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
		return "<estado>" + estado + "</estado>" + (guid == null ? "" : "<guid>" + guid + "</guid>") + "<mensaje>" + xml(mensaje) + "</mensaje>";
	}
}
