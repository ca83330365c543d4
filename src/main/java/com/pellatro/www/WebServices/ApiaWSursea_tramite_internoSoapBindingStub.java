/*
 * Client side of the single operation ursea_tramite_interno: a static OperationDesc describes it,
 * the constructor records the bean mappings for ApiaWSInputType and ExecResultType, createCall
 * copies the stub's settings into a new Axis Call, and ursea_tramite_interno configures that Call
 * for SOAP 1.1, invokes it and converts the answer.
 */
package com.pellatro.www.WebServices;

import javax.xml.namespace.QName;

import org.apache.axis.description.OperationDesc;
import org.apache.axis.description.ParameterDesc;

/**
 * Axis 1.4 client stub (wsdl2java style) of the port ApiaWSursea_tramite_interno of the host's ApiaWS
 * web-service facade: document/literal wrapped, namespace http://www.pellatro.com/WebServices;
 * ursea_tramite_interno sends the input bean as element "param" and reads the ExecResultType
 * back from "ursea_tramite_internoReturn".
 */
public class ApiaWSursea_tramite_internoSoapBindingStub extends org.apache.axis.client.Stub implements ApiaWSInterface {
	/**
	 * Parallel lists: entry i of each of the four describes one bean type, so they must be
	 * appended together and in the same order.
	 */
	private java.util.Vector cachedSerClasses = new java.util.Vector();
	private java.util.Vector cachedSerQNames = new java.util.Vector();
	private java.util.Vector cachedSerFactories = new java.util.Vector();
	private java.util.Vector cachedDeserFactories = new java.util.Vector();

	static OperationDesc[] _operations;

	static {
		_operations = new OperationDesc[1];
		OperationDesc oper = new OperationDesc();
		oper.setName("ursea_tramite_interno");
		// The two false flags keep the parameter in the SOAP body rather than in a header.
		oper.addParameter(new ParameterDesc(new QName(ApiaWSInputType.NS, "param"), ParameterDesc.IN,
				new QName(ApiaWSInputType.NS, "ApiaWSInputType"), ApiaWSInputType.class, false, false));
		oper.setReturnType(new QName(ApiaWSInputType.NS, "ExecResultType"));
		oper.setReturnClass(ExecResultType.class);
		oper.setReturnQName(new QName(ApiaWSInputType.NS, "ursea_tramite_internoReturn"));
		oper.setStyle(org.apache.axis.constants.Style.WRAPPED);
		oper.setUse(org.apache.axis.constants.Use.LITERAL);
		_operations[0] = oper;
	}

	public ApiaWSursea_tramite_internoSoapBindingStub() throws org.apache.axis.AxisFault {
		this(null);
	}

	public ApiaWSursea_tramite_internoSoapBindingStub(java.net.URL endpointURL, javax.xml.rpc.Service service) throws org.apache.axis.AxisFault {
		this(service);
		// Set after the chained constructor, which Java requires to come first; a null URL leaves
		// the stub without an endpoint.
		super.cachedEndpoint = endpointURL;
	}

	public ApiaWSursea_tramite_internoSoapBindingStub(javax.xml.rpc.Service service) throws org.apache.axis.AxisFault {
		// Without a Service a new default Axis client Service is used; a Service that is not an
		// Axis client Service fails the cast below.
		if (service == null) {
			super.service = new org.apache.axis.client.Service();
		} else {
			super.service = service;
		}
		((org.apache.axis.client.Service) super.service).setTypeMappingVersion("1.2");
		Class[] classes = { ApiaWSInputType.class, ExecResultType.class };
		for (Class cls : classes) {
			// The QName is the class's simple name in the facade namespace, matching the XML type
			// names the beans declare in their TypeDesc.
			cachedSerQNames.add(new QName(ApiaWSInputType.NS, cls.getSimpleName()));
			cachedSerClasses.add(cls);
			cachedSerFactories.add(org.apache.axis.encoding.ser.BeanSerializerFactory.class);
			cachedDeserFactories.add(org.apache.axis.encoding.ser.BeanDeserializerFactory.class);
		}
	}

	protected org.apache.axis.client.Call createCall() throws java.rmi.RemoteException {
		try {
			org.apache.axis.client.Call _call = super._createCall();
			if (super.maintainSessionSet) {
				_call.setMaintainSession(super.maintainSession);
			}
			if (super.cachedUsername != null) {
				_call.setUsername(super.cachedUsername);
			}
			if (super.cachedPassword != null) {
				_call.setPassword(super.cachedPassword);
			}
			if (super.cachedEndpoint != null) {
				_call.setTargetEndpointAddress(super.cachedEndpoint);
			}
			if (super.cachedTimeout != null) {
				_call.setTimeout(super.cachedTimeout);
			}
			if (super.cachedPortName != null) {
				_call.setPortName(super.cachedPortName);
			}
			java.util.Enumeration keys = super.cachedProperties.keys();
			while (keys.hasMoreElements()) {
				String key = (String) keys.nextElement();
				_call.setProperty(key, super.cachedProperties.get(key));
			}
			// All the type mapping information is registered when the first call is made.
			synchronized (this) {
				// firstCall() is true once per stub, so the lock keeps two threads from both
				// registering, or one from going on before the other has registered.
				if (firstCall()) {
					_call.setEncodingStyle(null);
					for (int i = 0; i < cachedSerFactories.size(); ++i) {
						_call.registerTypeMapping((Class) cachedSerClasses.get(i), (QName) cachedSerQNames.get(i),
								(Class) cachedSerFactories.get(i), (Class) cachedDeserFactories.get(i), false);
					}
				}
			}
			return _call;
		} catch (Throwable _t) {
			throw new org.apache.axis.AxisFault("Failure trying to get the Call object", _t);
		}
	}

	public ExecResultType ursea_tramite_interno(ApiaWSInputType param) throws java.rmi.RemoteException {
		// Fails before a Call is built when the stub was created without an endpoint URL.
		if (super.cachedEndpoint == null) {
			throw new org.apache.axis.NoEndPointException();
		}
		org.apache.axis.client.Call _call = createCall();
		_call.setOperation(_operations[0]);
		_call.setUseSOAPAction(true);
		_call.setSOAPActionURI("");
		_call.setEncodingStyle(null);
		// Literal use: no xsi:type attributes and no multi-ref encoding in the request.
		_call.setProperty(org.apache.axis.client.Call.SEND_TYPE_ATTR, Boolean.FALSE);
		_call.setProperty(org.apache.axis.AxisEngine.PROP_DOMULTIREFS, Boolean.FALSE);
		_call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
		_call.setOperationName(new QName(ApiaWSInputType.NS, "ursea_tramite_interno"));
		setRequestHeaders(_call);
		setAttachments(_call);
		Object _resp = _call.invoke(new Object[] { param });
		// Axis may hand back a RemoteException as the response value instead of throwing it; it is
		// thrown here.
		if (_resp instanceof java.rmi.RemoteException) {
			throw (java.rmi.RemoteException) _resp;
		}
		extractAttachments(_call);
		try {
			return (ExecResultType) _resp;
		} catch (Exception _exception) {
			// Reached when the response is not an ExecResultType; JavaUtils.convert tries to turn
			// it into one. A null response is returned as null by the cast above.
			return (ExecResultType) org.apache.axis.utils.JavaUtils.convert(_resp, ExecResultType.class);
		}
	}
}
