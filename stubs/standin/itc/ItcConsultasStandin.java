package standin.itc;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.w3c.dom.Element;

import standin.SoapStandin;

/**
 * Stands in for the ITC payment gateway's Consultas service (.asmx, SOAP 1.1 document/literal,
 * namespace http://tempuri.org/wsorg/Consultas), found by the code through the "endpoint"
 * parameter of the gestor de pago (entity G_PAGO). It answers ObtenerDatosTransaccion with the
 * request (solicitud) asked for: its IdSolicitud, the IdTramite asked with and its IdEstado, which
 * is 1 (sent, not paid) unless the test set another with setEstado (9 paid). Every call is
 * recorded; the other operations answer a SOAP fault. Run it on its own with {@code main(PORT)}.
 */
public class ItcConsultasStandin extends SoapStandin {

	private static final String NS = "http://tempuri.org/wsorg/Consultas";
	/** IdEstado of a request nobody paid: sent to the gateway, no payment yet. */
	public static final int ENVIADO = 1;

	private final Map<Integer, Integer> estados = new ConcurrentHashMap<Integer, Integer>();
	private final List<Map<String, String>> calls = Collections.synchronizedList(new ArrayList<Map<String, String>>());

	public ItcConsultasStandin(int port) throws IOException {
		super(port, "/");
	}

	/** The gateway's state of the request idSolicitud from now on (9 paid, 3 rejected, ...). */
	public void setEstado(int idSolicitud, int idEstado) {
		estados.put(Integer.valueOf(idSolicitud), Integer.valueOf(idEstado));
	}

	/** The calls received so far: "operation" and the arguments by name. */
	public List<Map<String, String>> calls() {
		synchronized (calls) {
			return new ArrayList<Map<String, String>>(calls);
		}
	}

	@Override
	protected String answer(String path, Element op) throws Exception {
		Map<String, String> call = new LinkedHashMap<String, String>();
		call.put("operation", op == null ? null : op.getLocalName());
		call.putAll(values(op));
		calls.add(call);
		if (op == null || !NS.equals(op.getNamespaceURI()) || !"ObtenerDatosTransaccion".equals(op.getLocalName())) {
			throw new UnsupportedOperationException("the stand-in serves only ObtenerDatosTransaccion of " + NS + ", not " + call.get("operation"));
		}
		int idSolicitud = Integer.parseInt(call.get("pIdSolicitud").trim());
		int idTramite = Integer.parseInt(call.get("pIdTramite").trim());
		Integer estado = estados.get(Integer.valueOf(idSolicitud));
		return "<ObtenerDatosTransaccionResponse xmlns=\"" + NS + "\"><ObtenerDatosTransaccionResult><IdSolicitud>" + idSolicitud
				+ "</IdSolicitud><IdEstado>" + (estado == null ? ENVIADO : estado.intValue()) + "</IdEstado><IdTramite>" + idTramite
				+ "</IdTramite></ObtenerDatosTransaccionResult></ObtenerDatosTransaccionResponse>";
	}

	public static void main(String[] args) throws IOException {
		System.out.println("ITC Consultas stand-in at " + new ItcConsultasStandin(args.length > 0 ? Integer.parseInt(args[0]) : 0).url() + "/gw_wsorg/consultas.asmx");
	}
}
