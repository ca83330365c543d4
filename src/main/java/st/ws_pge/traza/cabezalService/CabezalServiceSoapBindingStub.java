/*
 * Sends the two operations of the trace header port through Axis Calls. A static block describes
 * ping and persist, and TYPES lists the bean and enumeration mappings. createCall copies the
 * stub's cached credentials, session, endpoint, timeout, port and properties into each new Call,
 * and registers the mappings on the stub's first call. Each public method chains prepare, which
 * sets the operation and SOAP options, with send, which invokes and converts the reply.
 */
package st.ws_pge.traza.cabezalService;

import javax.xml.namespace.QName;

import org.apache.axis.AxisEngine;
import org.apache.axis.Constants;
import org.apache.axis.constants.Style;
import org.apache.axis.constants.Use;
import org.apache.axis.description.OperationDesc;
import org.apache.axis.description.ParameterDesc;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;
import org.apache.axis.encoding.ser.EnumDeserializerFactory;
import org.apache.axis.encoding.ser.EnumSerializerFactory;
import org.apache.axis.soap.SOAPConstants;

/**
 * Stands in for the Axis 1.4 wsdl2java binding stub of the AGESIC trace header service
 * (cabezalService, port CabezalWSPort): the document/literal wrapped SOAP 1.1 calls ping() and
 * persist(traza) sent to the address the locator gives (or the javax.xml.rpc endpoint property).
 */
public class CabezalServiceSoapBindingStub extends org.apache.axis.client.Stub implements CabezalWS {
	/**
	 * Qualifies the operation wrapper elements and the custom types; parameter and return elements
	 * are unqualified.
	 */
	private static final String NS = "http://ws.web.bruto.itramites.agesic.gub.uy/";

	/**
	 * Index 0 is ping and 1 is persist, as passed to prepare.
	 */
	static OperationDesc[] _operations;

	static {
		_operations = new OperationDesc[2];
		OperationDesc oper = new OperationDesc();
		oper.setName("ping");
		oper.setReturnType(Constants.XSD_STRING);
		oper.setReturnClass(String.class);
		// For both operations the reply's child is the unqualified element "return".
		oper.setReturnQName(new QName("", "return"));
		oper.setStyle(Style.WRAPPED);
		oper.setUse(Use.LITERAL);
		_operations[0] = oper;

		oper = new OperationDesc();
		oper.setName("persist");
		// The argument element "traza" is unqualified and typed cabezalDTO; the two false
		// arguments keep it out of the SOAP headers.
		ParameterDesc param = new ParameterDesc(new QName("", "traza"), ParameterDesc.IN, new QName(NS, "cabezalDTO"), CabezalDTO.class, false, false);
		// Omittable lets a null traza be left out of the request.
		param.setOmittable(true);
		oper.addParameter(param);
		oper.setReturnType(new QName(NS, "cabezalResponseDTO"));
		oper.setReturnClass(CabezalResponseDTO.class);
		oper.setReturnQName(new QName("", "return"));
		oper.setStyle(Style.WRAPPED);
		oper.setUse(Use.LITERAL);
		_operations[1] = oper;
	}

	/** The XML types of the service: Java class, local name, serializer and deserializer factories. */
	private static final Object[][] TYPES = {
		{ CabezalDTO.class, "cabezalDTO", BeanSerializerFactory.class, BeanDeserializerFactory.class },
		{ CabezalResponseDTO.class, "cabezalResponseDTO", BeanSerializerFactory.class, BeanDeserializerFactory.class },
		{ CanalDeInicioEnum.class, "canalDeInicioEnum", EnumSerializerFactory.class, EnumDeserializerFactory.class },
		{ EstadoRespuestaEnum.class, "estadoRespuestaEnum", EnumSerializerFactory.class, EnumDeserializerFactory.class },
		{ InicioAsistidoProcesoEnum.class, "inicioAsistidoProcesoEnum", EnumSerializerFactory.class, EnumDeserializerFactory.class },
		{ TipoProcesoEnum.class, "tipoProcesoEnum", EnumSerializerFactory.class, EnumDeserializerFactory.class } };

	/**
	 * The only constructor; a null service is replaced by a new Axis Service, and without a URL
	 * every operation throws NoEndPointException.
	 */
	public CabezalServiceSoapBindingStub(java.net.URL endpointURL, javax.xml.rpc.Service service) throws org.apache.axis.AxisFault {
		super.service = service == null ? new org.apache.axis.client.Service() : service;
		((org.apache.axis.client.Service) super.service).setTypeMappingVersion("1.2");
		super.cachedEndpoint = endpointURL;
	}

	protected org.apache.axis.client.Call createCall() throws java.rmi.RemoteException {
		try {
			org.apache.axis.client.Call _call = super._createCall();
			if (super.maintainSessionSet) {
				_call.setMaintainSession(super.maintainSession);
			}
			// Credentials set on the stub are copied to each call, which Axis's HTTP transport
			// sends as basic authentication.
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
			synchronized (this) {
				// firstCall() is true only once per stub, so the TYPES mappings are registered a
				// single time, under the lock.
				if (firstCall()) {
					_call.setEncodingStyle(null);
					for (Object[] t : TYPES) {
						// Each row gives a class, a local name in NS and its factories, e.g.
						// CanalDeInicioEnum becomes {NS}canalDeInicioEnum with the enum factories;
						// false keeps any mapping already registered.
						_call.registerTypeMapping((Class) t[0], new QName(NS, (String) t[1]), (Class) t[2], (Class) t[3], false);
					}
				}
			}
			return _call;
		} catch (Throwable _t) {
			// Any failure while building the call is wrapped in an AxisFault, which is a
			// RemoteException.
			throw new org.apache.axis.AxisFault("Failure trying to get the Call object", _t);
		}
	}

	/** A call of operation op with its wrapper element in the service's namespace. */
	private org.apache.axis.client.Call prepare(int op) throws java.rmi.RemoteException {
		// Checked before a Call is created, so a stub without an endpoint fails at once.
		if (super.cachedEndpoint == null) {
			throw new org.apache.axis.NoEndPointException();
		}
		org.apache.axis.client.Call _call = createCall();
		_call.setOperation(_operations[op]);
		_call.setUseSOAPAction(true);
		// With useSOAPAction on, an empty SOAPAction header is sent for both operations.
		_call.setSOAPActionURI("");
		_call.setEncodingStyle(null);
		_call.setProperty(org.apache.axis.client.Call.SEND_TYPE_ATTR, Boolean.FALSE);
		_call.setProperty(AxisEngine.PROP_DOMULTIREFS, Boolean.FALSE);
		_call.setSOAPVersion(SOAPConstants.SOAP11_CONSTANTS);
		// The wrapper element is qualified, e.g. {NS}persist for operation 1.
		_call.setOperationName(new QName(NS, _operations[op].getName()));
		setRequestHeaders(_call);
		setAttachments(_call);
		return _call;
	}

	/** Sends the call; a SOAP fault or transport error comes back as the AxisFault (a RemoteException). */
	private Object send(org.apache.axis.client.Call _call, Object[] args, Class type) throws java.rmi.RemoteException {
		Object _resp = _call.invoke(args);
		if (_resp instanceof java.rmi.RemoteException) {
			throw (java.rmi.RemoteException) _resp;
		}
		// Reply attachments are gathered only when the reply is not a fault.
		extractAttachments(_call);
		// A result already of the wanted type, or null, passes through; anything else goes through
		// JavaUtils.convert, so the casts in ping and persist see the declared type.
		return type.isInstance(_resp) || _resp == null ? _resp : org.apache.axis.utils.JavaUtils.convert(_resp, type);
	}

	public String ping() throws java.rmi.RemoteException {
		return (String) send(prepare(0), new Object[] {}, String.class);
	}

	public CabezalResponseDTO persist(CabezalDTO traza) throws java.rmi.RemoteException {
		// A one-element array for the single parameter; a null traza is sent as null, which the
		// omittable parameter allows.
		return (CabezalResponseDTO) send(prepare(1), new Object[] { traza }, CabezalResponseDTO.class);
	}
}
