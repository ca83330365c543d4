/*
 * Sends one document/literal SOAP 1.1 Execute request carrying a RUC to the RUTPersonaGetEntidad
 * port and reads the reply back as a RUTPersonaGetEntidadExecuteResponse bean. It works like the
 * CVA_WS stub and uses the same CVA_WSExecute.NS namespace constant. The constructor records how
 * each bean maps to XML, and createCall builds a Call from the stub's cached endpoint, timeout,
 * port name, session flag and properties. The first createCall also registers those mappings.
 * execute then fixes the operation, SOAPAction and literal settings before invoking.
 */
package st.ws_pge.dgi.obj;

import javax.xml.namespace.QName;

import org.apache.axis.description.OperationDesc;
import org.apache.axis.description.ParameterDesc;

/**
 * Axis 1.4 client stub (wsdl2java style) of the DGI RUTPersonaGetEntidad port: document/literal,
 * the request bean is sent whole as element "RUTPersonaGetEntidad.Execute" and the reply element
 * "RUTPersonaGetEntidad.ExecuteResponse" is read back as a bean.
 */
public class RUTPersonaGetEntidadSoapBindingStub extends org.apache.axis.client.Stub implements RUTPersonaGetEntidadSoapPort {
	/**
	 * Parallel lists: entry i in each belongs to the same bean class.
	 */
	private java.util.Vector cachedSerClasses = new java.util.Vector();
	private java.util.Vector cachedSerQNames = new java.util.Vector();
	private java.util.Vector cachedSerFactories = new java.util.Vector();
	private java.util.Vector cachedDeserFactories = new java.util.Vector();

	static OperationDesc[] _operations;

	static {
		_operations = new OperationDesc[1];
		OperationDesc oper = new OperationDesc();
		oper.setName("Execute");
		// The parameter and return QNames here match those the constructor derives for the two
		// beans, so the registered bean serializers apply to them.
		oper.addParameter(new ParameterDesc(new QName(CVA_WSExecute.NS, "RUTPersonaGetEntidad.Execute"), ParameterDesc.IN,
				new QName(CVA_WSExecute.NS, ">RUTPersonaGetEntidad.Execute"), RUTPersonaGetEntidadExecute.class, false, false));
		oper.setReturnType(new QName(CVA_WSExecute.NS, ">RUTPersonaGetEntidad.ExecuteResponse"));
		oper.setReturnClass(RUTPersonaGetEntidadExecuteResponse.class);
		oper.setReturnQName(new QName(CVA_WSExecute.NS, "RUTPersonaGetEntidad.ExecuteResponse"));
		oper.setStyle(org.apache.axis.constants.Style.DOCUMENT);
		oper.setUse(org.apache.axis.constants.Use.LITERAL);
		_operations[0] = oper;
	}

	public RUTPersonaGetEntidadSoapBindingStub(java.net.URL endpointURL, javax.xml.rpc.Service service) throws org.apache.axis.AxisFault {
		// The delegated constructor sets up the service and type lists, and the endpoint is stored
		// afterwards.
		this(service);
		super.cachedEndpoint = endpointURL;
	}

	public RUTPersonaGetEntidadSoapBindingStub(javax.xml.rpc.Service service) throws org.apache.axis.AxisFault {
		// A null service is replaced by a new Axis Service, so the stub always has one to create
		// Calls from.
		if (service == null) {
			super.service = new org.apache.axis.client.Service();
		} else {
			super.service = service;
		}
		((org.apache.axis.client.Service) super.service).setTypeMappingVersion("1.2");
		Class[] classes = { RUTPersonaGetEntidadExecute.class, RUTPersonaGetEntidadExecuteResponse.class };
		for (Class cls : classes) {
			// 'RUTPersonaGetEntidad' is 20 characters long. 'RUTPersonaGetEntidadExecute' becomes
			// '>RUTPersonaGetEntidad.Execute', and 'RUTPersonaGetEntidadExecuteResponse' becomes
			// '>RUTPersonaGetEntidad.ExecuteResponse'.
			cachedSerQNames.add(new QName(CVA_WSExecute.NS, ">RUTPersonaGetEntidad." + cls.getSimpleName().substring("RUTPersonaGetEntidad".length())));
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
			if (super.cachedEndpoint != null) {
				_call.setTargetEndpointAddress(super.cachedEndpoint);
			}
			if (super.cachedTimeout != null) {
				_call.setTimeout(super.cachedTimeout);
			}
			if (super.cachedPortName != null) {
				_call.setPortName(super.cachedPortName);
			}
			// Properties set on the stub are copied into each new Call, so they apply to every
			// request.
			java.util.Enumeration keys = super.cachedProperties.keys();
			while (keys.hasMoreElements()) {
				String key = (String) keys.nextElement();
				_call.setProperty(key, super.cachedProperties.get(key));
			}
			// All the type mapping information is registered when the first call is made.
			synchronized (this) {
				// The registration runs only for the first Call of this stub, and the lock keeps
				// concurrent first calls from registering twice.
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

	public RUTPersonaGetEntidadExecuteResponse execute(RUTPersonaGetEntidadExecute parameters) throws java.rmi.RemoteException {
		if (super.cachedEndpoint == null) {
			throw new org.apache.axis.NoEndPointException();
		}
		org.apache.axis.client.Call _call = createCall();
		_call.setOperation(_operations[0]);
		_call.setUseSOAPAction(true);
		// The SOAPAction header becomes the namespace followed by
		// 'action/ARUTPersonaGetEntidad.Execute'.
		_call.setSOAPActionURI(CVA_WSExecute.NS + "action/ARUTPersonaGetEntidad.Execute");
		_call.setEncodingStyle(null);
		// Leaves out xsi:type attributes and multi-ref encoding, as the literal style needs.
		_call.setProperty(org.apache.axis.client.Call.SEND_TYPE_ATTR, Boolean.FALSE);
		_call.setProperty(org.apache.axis.AxisEngine.PROP_DOMULTIREFS, Boolean.FALSE);
		_call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
		_call.setOperationName(new QName("", "RUTPersonaGetEntidad.Execute"));
		setRequestHeaders(_call);
		setAttachments(_call);
		Object _resp = _call.invoke(new Object[] { parameters });
		// A RemoteException returned as the result is rethrown instead of being cast.
		if (_resp instanceof java.rmi.RemoteException) {
			throw (java.rmi.RemoteException) _resp;
		}
		extractAttachments(_call);
		try {
			return (RUTPersonaGetEntidadExecuteResponse) _resp;
		} catch (Exception _exception) {
			// Used only when the direct cast fails: JavaUtils.convert tries to turn the reply
			// object into the response bean.
			return (RUTPersonaGetEntidadExecuteResponse) org.apache.axis.utils.JavaUtils.convert(_resp, RUTPersonaGetEntidadExecuteResponse.class);
		}
	}
}
