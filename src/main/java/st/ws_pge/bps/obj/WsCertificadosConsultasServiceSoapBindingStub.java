/*
 * Drives every SOAP operation from the single OPERATIONS table: the static block turns each row
 * into an Axis OperationDesc, and the constructor registers bean serializers for the row's
 * classes. Each public method calls invoke with its row index. invoke builds a Call through
 * createCall, which registers the type mappings only on the first call, sends the request, and
 * turns declared fault details into GeneralFaultInfo or ValidacionesFaultInfo. Each result is cast
 * or converted to the row's result class.
 */
package st.ws_pge.bps.obj;

import javax.xml.namespace.QName;

import org.apache.axis.description.OperationDesc;
import org.apache.axis.description.ParameterDesc;

import st.ws_pge.bps.obj.datatypes.*;

/**
 * Axis 1.4 client stub (wsdl2java style) of the BPS WsCertificadosConsultasPort: document/literal
 * wrapped, each operation sends its parameter bean as the element named after the parameter and
 * reads its result from "return". A SOAP fault whose detail holds GeneralFaultInfo or
 * ValidacionesFaultInfo is thrown as that fault.
 */
public class WsCertificadosConsultasServiceSoapBindingStub extends org.apache.axis.client.Stub implements IWsCertificadosConsultas {
	/**
	 * These four vectors run in parallel, so index k of each describes the same bean; createCall
	 * reads them by that shared index.
	 */
	private java.util.Vector cachedSerClasses = new java.util.Vector();
	private java.util.Vector cachedSerQNames = new java.util.Vector();
	private java.util.Vector cachedSerFactories = new java.util.Vector();
	private java.util.Vector cachedDeserFactories = new java.util.Vector();

	/** Operation, parameter element, parameter class (null: none) and result class, in the order of _operations. */
	private static final Object[][] OPERATIONS = {
			{ "obtCertificadoComun", "paramObtCertificadoComun", ParamObtCertificadoComun.class, ResultObtCertificadoComun.class },
			{ "obtCertificadoComunVigente", "paramObtCertificadoComunVigente", ParamObtCertificadoComunVigente.class, ResultObtCertificadoComun.class },
			{ "obtCodigoEstadoCertificado", "paramObtCodigoEstadoCertificado", ParamObtCodigoEstadoCertificado.class, ResultObtCodigoEstadoCertificado.class },
			{ "obtenerEstadoCC", "paramObtenerEstadoCC", ParamObtenerEstadoCC.class, ResultObtenerEstadoCC.class },
			{ "obtenerEstadoCCyCE", "paramObtenerEstadoCCyCE", ParamObtenerEstadoCCyCE.class, InfoCertificados[].class },
			{ "obtReporteCertComun", "paramObtReporteCertComun", ParamObtReporteCertComun.class, ResultObtReporteCertComun.class },
			{ "obtReporteVerificacionCert", "paramObtReporteVerificacionCert", ParamObtReporteVerificacionCert.class, ResultObtReporteVerificacionCert.class },
			{ "obtValidacionClave", "paramObtValidacionClave", ParamObtValidacionClave.class, ResultObtValidacionClave.class },
			{ "obtVersion", null, null, ResultVersion.class },
			{ "validarSolicitudWebCC", "paramValidarSolicitudWebCC", ParamValidarSolicitudWebCC.class, ResultValidarSolicitudWebCC.class } };

	/**
	 * Indexed exactly like OPERATIONS, and each public method passes its fixed index to invoke, so
	 * inserting or reordering a row shifts which operation those methods call.
	 */
	static OperationDesc[] _operations;

	static {
		_operations = new OperationDesc[OPERATIONS.length];
		for (int i = 0; i < OPERATIONS.length; i++) {
			OperationDesc oper = new OperationDesc();
			oper.setName((String) OPERATIONS[i][0]);
			// Only obtVersion has a null element name, so its operation gets no parameter and is
			// sent with no arguments.
			if (OPERATIONS[i][1] != null) {
				ParameterDesc param = new ParameterDesc(new QName("", (String) OPERATIONS[i][1]), ParameterDesc.IN,
						xmlType((Class) OPERATIONS[i][2]), (Class) OPERATIONS[i][2], false, false);
				// Omittable, so a null bean may be left out of the request.
				param.setOmittable(true);
				oper.addParameter(param);
			}
			oper.setReturnType(xmlType((Class) OPERATIONS[i][3]));
			oper.setReturnClass((Class) OPERATIONS[i][3]);
			// Every result is read from the unqualified element "return", as the wrapped literal
			// style expects.
			oper.setReturnQName(new QName("", "return"));
			oper.setStyle(org.apache.axis.constants.Style.WRAPPED);
			oper.setUse(org.apache.axis.constants.Use.LITERAL);
			_operations[i] = oper;
		}
	}

	/** Schema type of a datatypes bean: its simple name with a lower-case first letter. */
	private static QName xmlType(Class cls) {
		// Arrays use their component type, so InfoCertificados[] maps to "infoCertificados", and
		// ParamObtCertificadoComun maps to "paramObtCertificadoComun", both in
		// ParamObtCertificadoComun.NS.
		String name = (cls.isArray() ? cls.getComponentType() : cls).getSimpleName();
		return new QName(ParamObtCertificadoComun.NS, Character.toLowerCase(name.charAt(0)) + name.substring(1));
	}

	/**
	 * Delegates first so that the type registration runs, then stores the endpoint that invoke
	 * requires.
	 */
	public WsCertificadosConsultasServiceSoapBindingStub(java.net.URL endpointURL, javax.xml.rpc.Service service) throws org.apache.axis.AxisFault {
		this(service);
		super.cachedEndpoint = endpointURL;
	}

	/**
	 * A null service is replaced by a new Axis Service; type mapping 1.2 is then set on whichever
	 * one is used.
	 */
	public WsCertificadosConsultasServiceSoapBindingStub(javax.xml.rpc.Service service) throws org.apache.axis.AxisFault {
		if (service == null) {
			super.service = new org.apache.axis.client.Service();
		} else {
			super.service = service;
		}
		((org.apache.axis.client.Service) super.service).setTypeMappingVersion("1.2");
		// Columns 2 and 3 are the parameter and result classes. Arrays are unwrapped to their
		// component type, null entries (obtVersion's parameter) are skipped, and duplicates are
		// dropped, so ResultObtCertificadoComun, shared by rows 0 and 1, is registered once.
		for (Object[] op : OPERATIONS) {
			for (int j = 2; j < 4; j++) {
				Class cls = op[j] != null && ((Class) op[j]).isArray() ? ((Class) op[j]).getComponentType() : (Class) op[j];
				if (cls != null && !cls.isArray() && !cachedSerClasses.contains(cls)) {
					cachedSerQNames.add(xmlType(cls));
					cachedSerClasses.add(cls);
					cachedSerFactories.add(org.apache.axis.encoding.ser.BeanSerializerFactory.class);
					cachedDeserFactories.add(org.apache.axis.encoding.ser.BeanDeserializerFactory.class);
				}
			}
		}
	}

	/**
	 * Copies the session, endpoint, timeout, port name and properties cached on the Stub onto a
	 * fresh Call, so settings made on the stub apply to every later request.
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
			java.util.Enumeration keys = super.cachedProperties.keys();
			while (keys.hasMoreElements()) {
				String key = (String) keys.nextElement();
				_call.setProperty(key, super.cachedProperties.get(key));
			}
			// All the type mapping information is registered when the first call is made.
			synchronized (this) {
				// The lock and firstCall make the registration loop run for only one call on this
				// stub, so the parallel vectors are registered once even under concurrent first
				// calls.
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
			// Any failure here, including a type registration error, reaches the caller as an
			// AxisFault wrapping the cause.
			throw new org.apache.axis.AxisFault("Failure trying to get the Call object", _t);
		}
	}

	/** Runs operation i of _operations with the arguments; a declared fault comes back as its class. */
	private Object invoke(int i, Object... args) throws java.rmi.RemoteException {
		// Checked before any Call is built, so a stub created without an endpoint fails at once on
		// every operation.
		if (super.cachedEndpoint == null) {
			throw new org.apache.axis.NoEndPointException();
		}
		org.apache.axis.client.Call _call = createCall();
		_call.setOperation(_operations[i]);
		// An empty SOAPAction, no xsi:type attributes, no multi-refs and SOAP 1.1 are applied to
		// every operation alike.
		_call.setUseSOAPAction(true);
		_call.setSOAPActionURI("");
		_call.setEncodingStyle(null);
		_call.setProperty(org.apache.axis.client.Call.SEND_TYPE_ATTR, Boolean.FALSE);
		_call.setProperty(org.apache.axis.AxisEngine.PROP_DOMULTIREFS, Boolean.FALSE);
		_call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
		// The operation element is qualified with the same namespace as the bean types.
		_call.setOperationName(new QName(ParamObtCertificadoComun.NS, _operations[i].getName()));
		setRequestHeaders(_call);
		setAttachments(_call);
		Object _resp;
		try {
			_resp = _call.invoke(args);
		} catch (org.apache.axis.AxisFault fault) {
			// The detail elements are scanned in order and the first one named GeneralFaultInfo or
			// ValidacionesFaultInfo decides the exception; only the fault string is carried over.
			// Any other fault is rethrown unchanged.
			org.w3c.dom.Element[] details = fault.getFaultDetails();
			for (int d = 0; details != null && d < details.length; d++) {
				if ("GeneralFaultInfo".equals(details[d].getLocalName())) {
					throw new GeneralFaultInfo(fault.getFaultString());
				}
				if ("ValidacionesFaultInfo".equals(details[d].getLocalName())) {
					throw new ValidacionesFaultInfo(fault.getFaultString());
				}
			}
			throw fault;
		}
		// Axis can return a RemoteException as the response value instead of throwing it, so it is
		// thrown here.
		if (_resp instanceof java.rmi.RemoteException) {
			throw (java.rmi.RemoteException) _resp;
		}
		extractAttachments(_call);
		Class resultClass = _operations[i].getReturnClass();
		// A null result or one already of the declared class is returned as is; anything else goes
		// through Axis JavaUtils.convert to the row's result class, and the public methods then
		// cast to that class.
		return resultClass.isInstance(_resp) || _resp == null ? _resp : org.apache.axis.utils.JavaUtils.convert(_resp, resultClass);
	}

	/**
	 * Returns Object, so callers must cast to ResultObtCertificadoComun themselves; index 0 is row
	 * obtCertificadoComun.
	 */
	public Object obtCertificadoComun(ParamObtCertificadoComun paramObtCertificadoComun) throws java.rmi.RemoteException, GeneralFaultInfo, ValidacionesFaultInfo {
		return invoke(0, paramObtCertificadoComun);
	}

	public Object obtCertificadoComunVigente(ParamObtCertificadoComunVigente paramObtReporteVerificacionCert) throws java.rmi.RemoteException, GeneralFaultInfo, ValidacionesFaultInfo {
		return invoke(1, paramObtReporteVerificacionCert);
	}

	public ResultObtCodigoEstadoCertificado obtCodigoEstadoCertificado(ParamObtCodigoEstadoCertificado paramObtCodigoEstadoCertificado) throws java.rmi.RemoteException, GeneralFaultInfo, ValidacionesFaultInfo {
		return (ResultObtCodigoEstadoCertificado) invoke(2, paramObtCodigoEstadoCertificado);
	}

	public ResultObtenerEstadoCC obtenerEstadoCC(ParamObtenerEstadoCC paramObtenerEstadoCC) throws java.rmi.RemoteException, GeneralFaultInfo, ValidacionesFaultInfo {
		return (ResultObtenerEstadoCC) invoke(3, paramObtenerEstadoCC);
	}

	public InfoCertificados[] obtenerEstadoCCyCE(ParamObtenerEstadoCCyCE paramObtenerEstadoCCyCE) throws java.rmi.RemoteException, GeneralFaultInfo, ValidacionesFaultInfo {
		return (InfoCertificados[]) invoke(4, paramObtenerEstadoCCyCE);
	}

	public ResultObtReporteCertComun obtReporteCertComun(ParamObtReporteCertComun paramObtReporteCertComun) throws java.rmi.RemoteException, GeneralFaultInfo, ValidacionesFaultInfo {
		return (ResultObtReporteCertComun) invoke(5, paramObtReporteCertComun);
	}

	public ResultObtReporteVerificacionCert obtReporteVerificacionCert(ParamObtReporteVerificacionCert paramObtReporteVerificacionCert) throws java.rmi.RemoteException, GeneralFaultInfo, ValidacionesFaultInfo {
		return (ResultObtReporteVerificacionCert) invoke(6, paramObtReporteVerificacionCert);
	}

	public ResultObtValidacionClave obtValidacionClave(ParamObtValidacionClave paramObtValidacionClave) throws java.rmi.RemoteException, GeneralFaultInfo, ValidacionesFaultInfo {
		return (ResultObtValidacionClave) invoke(7, paramObtValidacionClave);
	}

	/**
	 * invoke receives an empty argument array, matching row 8, which has no parameter.
	 */
	public ResultVersion obtVersion() throws java.rmi.RemoteException {
		return (ResultVersion) invoke(8);
	}

	public ResultValidarSolicitudWebCC validarSolicitudWebCC(ParamValidarSolicitudWebCC paramValidarSolicitudWebCC) throws java.rmi.RemoteException, GeneralFaultInfo, ValidacionesFaultInfo {
		return (ResultValidarSolicitudWebCC) invoke(9, paramValidarSolicitudWebCC);
	}
}
