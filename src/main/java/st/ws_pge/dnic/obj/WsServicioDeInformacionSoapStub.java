/*
 * Builds and sends SOAP 1.1 calls to a two-operation port through Axis's Call. A static block
 * describes each operation's parameter and reply element once. The constructor fills four parallel
 * vectors with mappings for seven beans and two arrays. For every operation, createCall copies the
 * stub's cached settings into a fresh Call and registers those mappings on the stub's first call
 * only. invoke then sets the operation, SOAPAction and literal encoding, sends the arguments and
 * rethrows a RemoteException reply, so an endpoint must be set before any operation runs.
 */
package st.ws_pge.dnic.obj;

import javax.xml.namespace.QName;

import org.apache.axis.description.OperationDesc;
import org.apache.axis.description.ParameterDesc;

/**
 * Axis 1.4 client stub (wsdl2java style) of the DNIC wsServicioDeInformacionSoap port:
 * document/literal wrapped in namespace http://wsServicioDeInformacion/. obtDocDigitalizado sends
 * the request bean as element "paramObtDocDigitalizado" and reads the reply bean from
 * "obtDocDigitalizadoResult"; productDesc has no parameters and reads "productDescResult".
 */
public class WsServicioDeInformacionSoapStub extends org.apache.axis.client.Stub implements WsServicioDeInformacionSoap {
	/**
	 * The four vectors are parallel: entry n of each describes the same XML type, so they must be
	 * appended together and in the same order, since createCall reads them by a shared index.
	 */
	private java.util.Vector cachedSerClasses = new java.util.Vector();
	private java.util.Vector cachedSerQNames = new java.util.Vector();
	private java.util.Vector cachedSerFactories = new java.util.Vector();
	private java.util.Vector cachedDeserFactories = new java.util.Vector();

	/**
	 * Indexed by the operation number passed to invoke: 0 is obtDocDigitalizado and 1 is
	 * productDesc.
	 */
	static OperationDesc[] _operations;

	static {
		_operations = new OperationDesc[2];
		OperationDesc oper = new OperationDesc();
		oper.setName("obtDocDigitalizado");
		// The two false arguments say the parameter is neither sent in nor read from a SOAP
		// header.
		ParameterDesc param = new ParameterDesc(new QName(ObjResult.NS, "paramObtDocDigitalizado"), ParameterDesc.IN,
				new QName(ObjResult.NS, "objParamObtDocDigitalizado"), ObjParamObtDocDigitalizado.class, false, false);
		// Omittable lets the element be left out of the request when the argument is null.
		param.setOmittable(true);
		oper.addParameter(param);
		oper.setReturnType(new QName(ObjResult.NS, "resultObtDocDigitalizado"));
		oper.setReturnClass(ResultObtDocDigitalizado.class);
		// The wrapper's child element that Axis unwraps into the return value; it must match the
		// element name the server sends.
		oper.setReturnQName(new QName(ObjResult.NS, "obtDocDigitalizadoResult"));
		oper.setStyle(org.apache.axis.constants.Style.WRAPPED);
		oper.setUse(org.apache.axis.constants.Use.LITERAL);
		_operations[0] = oper;

		oper = new OperationDesc();
		oper.setName("productDesc");
		oper.setReturnType(new QName(ObjResult.NS, "obtProductInfo"));
		oper.setReturnClass(ObtProductInfo.class);
		oper.setReturnQName(new QName(ObjResult.NS, "productDescResult"));
		oper.setStyle(org.apache.axis.constants.Style.WRAPPED);
		oper.setUse(org.apache.axis.constants.Use.LITERAL);
		_operations[1] = oper;
	}

	/**
	 * Delegates the service setup and type lists to the other constructor, then stores the
	 * endpoint that invoke requires.
	 */
	public WsServicioDeInformacionSoapStub(java.net.URL endpointURL, javax.xml.rpc.Service service) throws org.apache.axis.AxisFault {
		this(service);
		super.cachedEndpoint = endpointURL;
	}

	/**
	 * Used alone, this constructor leaves cachedEndpoint null, so invoke throws
	 * NoEndPointException.
	 */
	public WsServicioDeInformacionSoapStub(javax.xml.rpc.Service service) throws org.apache.axis.AxisFault {
		if (service == null) {
			// A null service is replaced by a new Axis Service, so the cast and
			// setTypeMappingVersion below have an object to work on.
			super.service = new org.apache.axis.client.Service();
		} else {
			super.service = service;
		}
		((org.apache.axis.client.Service) super.service).setTypeMappingVersion("1.2");
		// Each pair is a local name in the service namespace and its bean class; the bean
		// factories are stored as classes, not instances.
		Object[][] beans = { { "objParamObtDocDigitalizado", ObjParamObtDocDigitalizado.class },
				{ "resultObtDocDigitalizado", ResultObtDocDigitalizado.class }, { "objResult", ObjResult.class },
				{ "objPersona", ObjPersona.class }, { "ImagenDigital", ImagenDigital.class }, { "Mensaje", Mensaje.class },
				{ "obtProductInfo", ObtProductInfo.class } };
		for (Object[] bean : beans) {
			cachedSerQNames.add(new QName(ObjResult.NS, (String) bean[0]));
			cachedSerClasses.add(bean[1]);
			cachedSerFactories.add(org.apache.axis.encoding.ser.BeanSerializerFactory.class);
			cachedDeserFactories.add(org.apache.axis.encoding.ser.BeanDeserializerFactory.class);
		}
		// Each triple is the array type name, the Java array class and the item name, e.g.
		// ArrayOfMensaje holds Mensaje items.
		Object[][] arrays = { { "ArrayOfImagenDigital", ImagenDigital[].class, "ImagenDigital" },
				{ "ArrayOfMensaje", Mensaje[].class, "Mensaje" } };
		for (Object[] array : arrays) {
			cachedSerQNames.add(new QName(ObjResult.NS, (String) array[0]));
			cachedSerClasses.add(array[1]);
			QName item = new QName(ObjResult.NS, (String) array[2]);
			// The item QName is passed as both the item type and the item element name; these
			// entries are factory objects, which createCall tells apart from classes with
			// instanceof.
			cachedSerFactories.add(new org.apache.axis.encoding.ser.ArraySerializerFactory(item, item));
			cachedDeserFactories.add(new org.apache.axis.encoding.ser.ArrayDeserializerFactory());
		}
	}

	/**
	 * Gives each operation a new Call that carries the session flag, endpoint, timeout, port and
	 * custom properties cached on the stub.
	 */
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
			// Copies every property set on the stub, so settings made once on the stub reach each
			// call.
			java.util.Enumeration keys = super.cachedProperties.keys();
			while (keys.hasMoreElements()) {
				String key = (String) keys.nextElement();
				_call.setProperty(key, super.cachedProperties.get(key));
			}
			// All the type mapping information is registered when the first call is made.
			synchronized (this) {
				// firstCall() returns true only on the stub's first call, and the lock keeps two
				// threads from registering at the same time.
				if (firstCall()) {
					// A null encoding style sends the registrations to the literal mapping, not
					// the SOAP-encoded one.
					_call.setEncodingStyle(null);
					for (int i = 0; i < cachedSerFactories.size(); ++i) {
						Class cls = (Class) cachedSerClasses.get(i);
						QName qName = (QName) cachedSerQNames.get(i);
						Object sf = cachedSerFactories.get(i);
						Object df = cachedDeserFactories.get(i);
						// Bean entries hold factory classes and array entries hold factory
						// instances, and each form has its own overload; false leaves any mapping
						// already registered in place.
						if (sf instanceof Class) {
							_call.registerTypeMapping(cls, qName, (Class) sf, (Class) df, false);
						} else {
							_call.registerTypeMapping(cls, qName, (org.apache.axis.encoding.SerializerFactory) sf,
									(org.apache.axis.encoding.DeserializerFactory) df, false);
						}
					}
				}
			}
			return _call;
		} catch (Throwable _t) {
			throw new org.apache.axis.AxisFault("Failure trying to get the Call object", _t);
		}
	}

	/** Runs operation i of _operations with the arguments and returns its result as that class. */
	private Object invoke(int i, Object[] args, Class resultClass) throws java.rmi.RemoteException {
		// Checked before any Call is built, so a stub without a URL fails at once.
		if (super.cachedEndpoint == null) {
			throw new org.apache.axis.NoEndPointException();
		}
		org.apache.axis.client.Call _call = createCall();
		_call.setOperation(_operations[i]);
		_call.setUseSOAPAction(true);
		// The SOAPAction is the namespace followed by the operation name, e.g. NS + "productDesc".
		_call.setSOAPActionURI(ObjResult.NS + _operations[i].getName());
		_call.setEncodingStyle(null);
		// Turns off xsi:type attributes and multi-ref encoding, so plain literal elements are
		// sent.
		_call.setProperty(org.apache.axis.client.Call.SEND_TYPE_ATTR, Boolean.FALSE);
		_call.setProperty(org.apache.axis.AxisEngine.PROP_DOMULTIREFS, Boolean.FALSE);
		_call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
		_call.setOperationName(new QName(ObjResult.NS, _operations[i].getName()));
		setRequestHeaders(_call);
		setAttachments(_call);
		// A RemoteException returned as the result is rethrown instead of being cast.
		Object _resp = _call.invoke(args);
		if (_resp instanceof java.rmi.RemoteException) {
			throw (java.rmi.RemoteException) _resp;
		}
		// Reply attachments are gathered only after a result that is not a fault.
		extractAttachments(_call);
		// A result already of the wanted class, or null, passes through; anything else goes
		// through JavaUtils.convert, so the casts in the public methods see the declared type.
		return resultClass.isInstance(_resp) || _resp == null ? _resp : org.apache.axis.utils.JavaUtils.convert(_resp, resultClass);
	}

	/**
	 * A one-element array matching the single parameter of operation 0; a null bean is sent as
	 * null.
	 */
	public ResultObtDocDigitalizado obtDocDigitalizado(ObjParamObtDocDigitalizado paramObtDocDigitalizado) throws java.rmi.RemoteException {
		return (ResultObtDocDigitalizado) invoke(0, new Object[] { paramObtDocDigitalizado }, ResultObtDocDigitalizado.class);
	}

	/**
	 * An empty argument array, since operation 1 declares no parameters.
	 */
	public ObtProductInfo productDesc() throws java.rmi.RemoteException {
		return (ObtProductInfo) invoke(1, new Object[] {}, ObtProductInfo.class);
	}
}
