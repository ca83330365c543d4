/*
 * Client for a two-operation SOAP 1.1 port. A static block describes the operations. createCall
 * prepares an Axis Call from the stub's endpoint, timeout and port, and registers the
 * DatosProntuario mapping on the stub's first call. invoke sends the arguments and returns the raw
 * reply, and the public methods only choose the operation index and cast. An endpoint must be
 * given to the constructor, or every call throws NoEndPointException.
 */
package st.ws_pge.dnpt.obj;

import javax.xml.namespace.QName;

import org.apache.axis.description.OperationDesc;
import org.apache.axis.description.ParameterDesc;

/**
 * Axis 1.4 client stub (wsdl2java style) of the DNPT ServicioRREEBasic port (basic HTTP binding):
 * document/literal wrapped in namespace http://servicios.pge.red.uy/dnpt/rree/. tieneProntuario
 * sends the two document numbers and reads the DatosProntuario from "tieneProntuarioResult"; ping
 * reads its text from "pingResult".
 */
public class ServicioRREEBasicStub extends org.apache.axis.client.Stub implements IServicioRREE {

	/**
	 * Index 0 is tieneProntuario and 1 is ping, as passed to invoke.
	 */
	static OperationDesc[] _operations;

	static {
		_operations = new OperationDesc[2];
		OperationDesc oper = new OperationDesc();
		oper.setName("tieneProntuario");
		// Both parameters are strings in the service namespace and are added in this order, so
		// invoke's arguments must follow the same order.
		for (String name : new String[] { "nroDocumento", "nroDocumentoFuncionario" }) {
			ParameterDesc param = new ParameterDesc(new QName(DatosProntuario.NS, name), ParameterDesc.IN,
					new QName("http://www.w3.org/2001/XMLSchema", "string"), String.class, false, false);
			// Omittable and nillable let a null document number go out as an absent or nil
			// element.
			param.setOmittable(true);
			param.setNillable(true);
			oper.addParameter(param);
		}
		oper.setReturnType(new QName(DatosProntuario.NS, "DatosProntuario"));
		oper.setReturnClass(DatosProntuario.class);
		oper.setReturnQName(new QName(DatosProntuario.NS, "tieneProntuarioResult"));
		oper.setStyle(org.apache.axis.constants.Style.WRAPPED);
		oper.setUse(org.apache.axis.constants.Use.LITERAL);
		_operations[0] = oper;

		oper = new OperationDesc();
		oper.setName("ping");
		oper.setReturnType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
		oper.setReturnClass(String.class);
		oper.setReturnQName(new QName(DatosProntuario.NS, "pingResult"));
		oper.setStyle(org.apache.axis.constants.Style.WRAPPED);
		oper.setUse(org.apache.axis.constants.Use.LITERAL);
		_operations[1] = oper;
	}

	/**
	 * The only constructor: it sets the Axis service, type mapping version 1.2 and the endpoint;
	 * no type mapping is registered here, createCall does that.
	 */
	public ServicioRREEBasicStub(java.net.URL endpointURL, javax.xml.rpc.Service service) throws org.apache.axis.AxisFault {
		if (service == null) {
			super.service = new org.apache.axis.client.Service();
		} else {
			super.service = service;
		}
		((org.apache.axis.client.Service) super.service).setTypeMappingVersion("1.2");
		super.cachedEndpoint = endpointURL;
	}

	protected org.apache.axis.client.Call createCall() throws java.rmi.RemoteException {
		try {
			org.apache.axis.client.Call _call = super._createCall();
			if (super.cachedEndpoint != null) {
				_call.setTargetEndpointAddress(super.cachedEndpoint);
			}
			if (super.cachedTimeout != null) {
				_call.setTimeout(super.cachedTimeout);
			}
			if (super.cachedPortName != null) {
				_call.setPortName(super.cachedPortName);
			}
			// The type mapping of the reply bean is registered when the first call is made.
			synchronized (this) {
				// firstCall() is true only once per stub, so the mapping is registered a single
				// time, under the lock.
				if (firstCall()) {
					_call.setEncodingStyle(null);
					// Only the reply bean needs a mapping; the string parameters and ping's result
					// use the built-in XSD string mapping.
					_call.registerTypeMapping(DatosProntuario.class, new QName(DatosProntuario.NS, "DatosProntuario"),
							org.apache.axis.encoding.ser.BeanSerializerFactory.class, org.apache.axis.encoding.ser.BeanDeserializerFactory.class, false);
				}
			}
			return _call;
		} catch (Throwable _t) {
			// Any failure while building the call is wrapped in an AxisFault, which is a
			// RemoteException.
			throw new org.apache.axis.AxisFault("Failure trying to get the Call object", _t);
		}
	}

	/** Runs operation i of _operations with the arguments. */
	private Object invoke(int i, Object... args) throws java.rmi.RemoteException {
		// Checked before building the Call, so a stub built with a null URL fails at once.
		if (super.cachedEndpoint == null) {
			throw new org.apache.axis.NoEndPointException();
		}
		org.apache.axis.client.Call _call = createCall();
		_call.setOperation(_operations[i]);
		_call.setUseSOAPAction(true);
		// The SOAPAction is the namespace, "IServicioRREE/" and the operation name, e.g. NS +
		// "IServicioRREE/ping".
		_call.setSOAPActionURI(DatosProntuario.NS + "IServicioRREE/" + _operations[i].getName());
		_call.setEncodingStyle(null);
		_call.setProperty(org.apache.axis.client.Call.SEND_TYPE_ATTR, Boolean.FALSE);
		_call.setProperty(org.apache.axis.AxisEngine.PROP_DOMULTIREFS, Boolean.FALSE);
		_call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
		_call.setOperationName(new QName(DatosProntuario.NS, _operations[i].getName()));
		setRequestHeaders(_call);
		setAttachments(_call);
		// args is the array built from the varargs, e.g. ping() sends an empty array and
		// tieneProntuario sends two strings.
		Object _resp = _call.invoke(args);
		if (_resp instanceof java.rmi.RemoteException) {
			throw (java.rmi.RemoteException) _resp;
		}
		extractAttachments(_call);
		// Returned without conversion; the public methods cast it to DatosProntuario or String.
		return _resp;
	}

	public DatosProntuario tieneProntuario(String nroDocumento, String nroDocumentoFuncionario) throws java.rmi.RemoteException {
		// nroDocumento goes first and nroDocumentoFuncionario second, matching the parameter order
		// of operation 0.
		return (DatosProntuario) invoke(0, nroDocumento, nroDocumentoFuncionario);
	}

	public String ping() throws java.rmi.RemoteException {
		return (String) invoke(1);
	}
}
