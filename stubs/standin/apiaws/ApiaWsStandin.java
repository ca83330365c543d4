package standin.apiaws;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

import standin.SoapStandin;

/**
 * Stands in for the host engine's ApiaWS SOAP facade (namespace http://www.pellatro.com/WebServices,
 * one port per operation at &lt;externalUrl&gt;/services/ApiaWS&lt;operation&gt;, document/literal
 * wrapped): the facade starts the host process bound to the operation with the input's element
 * values. This replacement records each call (operation and values, in order) and answers an
 * ExecResultType (and prints the call): resultCode 0 with the number of the call as resultMessage (where the facade gives
 * the process it started), resultCode 1 when the request carries no input. Run it on its own with
 * {@code main(PORT)} and point the system property host.external.url at it.
 */
public class ApiaWsStandin extends SoapStandin {

	private static final String NS = "http://www.pellatro.com/WebServices";

	/** One call the facade received. */
	public static class Call {
		public final String operation;
		public final Map<String, String> values;

		Call(String operation, Map<String, String> values) {
			this.operation = operation;
			this.values = values;
		}

		@Override
		public String toString() {
			return operation + " " + values;
		}
	}

	private final List<Call> calls = Collections.synchronizedList(new ArrayList<Call>());

	public ApiaWsStandin(int port) throws IOException {
		super(port, "/services/");
	}

	/** The calls received so far. */
	public List<Call> calls() {
		synchronized (calls) {
			return new ArrayList<Call>(calls);
		}
	}

	@Override
	protected String answer(String path, Element op) throws Exception {
		String operation = path.replaceFirst("^/services/ApiaWS", "");
		if (op == null || !operation.equals(op.getLocalName()) || !NS.equals(op.getNamespaceURI())) {
			throw new IllegalArgumentException("no operation " + operation + " of " + NS + " in the request");
		}
		Element input = first(op);
		int code = 1;
		String message = "no input";
		if (input != null) {
			int n;
			synchronized (calls) {
				calls.add(new Call(operation, values(input)));
				n = calls.size();
			}
			code = 0;
			message = String.valueOf(n);
		}
		return "<ns:" + operation + "Response xmlns:ns=\"" + NS + "\"><ns:" + operation + "Return><ns:resultCode>" + code
				+ "</ns:resultCode><ns:resultMessage>" + xml(message) + "</ns:resultMessage></ns:" + operation + "Return></ns:" + operation + "Response>";
	}

	public static void main(String[] args) throws IOException {
		System.out.println("ApiaWS facade stand-in at " + new ApiaWsStandin(args.length > 0 ? Integer.parseInt(args[0]) : 0).url() + "/services/ApiaWS<operation>");
	}
}
