/*
 * Client for six operations of the Consultas service. A static table describes each operation,
 * built by operation() from short parameter specs; the constructor records the bean mappings of
 * the four result types; every public method packs its arguments in declaration order and passes
 * them, with the table index of its operation, to invoke(), which sets up a SOAP 1.1 Call, sends
 * it and converts the answer to the operation's return class. The table index in each public
 * method, the order of the specs and the argument order must agree.
 */
package org.tempuri.wsorg.Consultas;

import javax.xml.namespace.QName;

import org.apache.axis.description.OperationDesc;
import org.apache.axis.description.ParameterDesc;

/**
 * Axis 1.4 client stub (wsdl2java style) of the port ConsultasSoap of the ITC payment gateway's
 * Consultas service (.asmx, document/literal wrapped, namespace http://tempuri.org/wsorg/Consultas,
 * SOAPAction namespace + "/" + operation). Each method sends its arguments as the children of the
 * operation element and returns the bean read from "&lt;Operation&gt;Result".
 */
public class ConsultasSoapStub extends org.apache.axis.client.Stub implements ConsultasSoap {
	/**
	 * Also the namespace of the result beans' XML types and the prefix of every SOAPAction.
	 */
	static final String NS = "http://tempuri.org/wsorg/Consultas";
	private static final String XSD = "http://www.w3.org/2001/XMLSchema";

	private java.util.Vector cachedSerClasses = new java.util.Vector();
	private java.util.Vector cachedSerQNames = new java.util.Vector();
	private java.util.Vector cachedSerFactories = new java.util.Vector();
	private java.util.Vector cachedDeserFactories = new java.util.Vector();

	/**
	 * Indexes are fixed: the public methods call invoke with 0 to 5, so reordering this table
	 * changes which operation each method sends.
	 */
	static OperationDesc[] _operations;

	static {
		_operations = new OperationDesc[6];
		// The only int parameter is pIdTramite here; the other operations send their pIdTramite as
		// a string.
		_operations[0] = operation("ObtenerDatosTransaccion", Solicitud.class, "pIdSolicitud", "pIdTramite:int", "pClave");
		_operations[1] = operation("Conciliacion", ResultadoConciliacion.class, "pFecha", "pIdTramite", "pClave");
		_operations[2] = operation("ObtenerDesglosesAcreditados", ResultadoObtenerDesglosesAcreditados.class, "pFecha", "pIdTramite", "pClave");
		_operations[3] = operation("TransaccionesXFechaConciliacion", ResultadoConciliacionDGI.class, "pFecha", "pIdTramite", "pClave");
		_operations[4] = operation("TransaccionesXFechaPago", ResultadoConciliacionDGI.class, "pFecha", "pIdTramite", "pClave");
		_operations[5] = operation("TransaccionesXFechaTransaccion", ResultadoConciliacionDGI.class, "pFechaDesde", "pFechaHasta", "pIdTramite", "pClave");
	}

	/** The operation's description; a parameter is "name" (a string) or "name:int". */
	private static OperationDesc operation(String name, Class returnClass, String... params) {
		// Builds one wrapped/literal operation description; the element names and the result
		// element follow from the operation name and the parameter specs.
		OperationDesc oper = new OperationDesc();
		oper.setName(name);
		for (String p : params) {
			// For example "pIdTramite:int" gives element pIdTramite of type xsd:int with Java int,
			// and "pClave" gives element pClave of xsd:string with Java String.
			boolean isInt = p.endsWith(":int");
			ParameterDesc param = new ParameterDesc(new QName(NS, p.replace(":int", "")), ParameterDesc.IN,
					new QName(XSD, isInt ? "int" : "string"), isInt ? int.class : String.class, false, false);
			// String parameters are omittable, so a null string may be left out of the request; an
			// int parameter is boxed from a primitive and is never null.
			param.setOmittable(!isInt);
			oper.addParameter(param);
		}
		// The return XML type is the class's simple name in NS, so Solicitud maps to the type
		// Solicitud that the bean declares in its TypeDesc.
		oper.setReturnType(new QName(NS, returnClass.getSimpleName()));
		oper.setReturnClass(returnClass);
		// For example Conciliacion is read back from ConciliacionResult.
		oper.setReturnQName(new QName(NS, name + "Result"));
		oper.setStyle(org.apache.axis.constants.Style.WRAPPED);
		oper.setUse(org.apache.axis.constants.Use.LITERAL);
		return oper;
	}

	public ConsultasSoapStub() throws org.apache.axis.AxisFault {
		this(null);
	}

	public ConsultasSoapStub(java.net.URL endpointURL, javax.xml.rpc.Service service) throws org.apache.axis.AxisFault {
		this(service);
		super.cachedEndpoint = endpointURL;
	}

	public ConsultasSoapStub(javax.xml.rpc.Service service) throws org.apache.axis.AxisFault {
		if (service == null) {
			super.service = new org.apache.axis.client.Service();
		} else {
			super.service = service;
		}
		((org.apache.axis.client.Service) super.service).setTypeMappingVersion("1.2");
		// The same four classes serve as return classes in the table, so each result type has a
		// bean mapping.
		Class[] classes = { Solicitud.class, ResultadoConciliacion.class, ResultadoObtenerDesglosesAcreditados.class, ResultadoConciliacionDGI.class };
		for (Class cls : classes) {
			cachedSerQNames.add(new QName(NS, cls.getSimpleName()));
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
				// Registration happens once per stub, under the lock so concurrent first calls
				// don't both register.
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

	/** Calls operation i of _operations with the arguments and returns its result. */
	private Object invoke(int i, Object[] args) throws java.rmi.RemoteException {
		// No endpoint means no Call is built and NoEndPointException is thrown.
		if (super.cachedEndpoint == null) {
			throw new org.apache.axis.NoEndPointException();
		}
		org.apache.axis.client.Call _call = createCall();
		_call.setOperation(_operations[i]);
		_call.setUseSOAPAction(true);
		// SOAPAction is NS, a slash and the operation name, e.g. NS/Conciliacion for index 1.
		_call.setSOAPActionURI(NS + "/" + _operations[i].getName());
		_call.setEncodingStyle(null);
		_call.setProperty(org.apache.axis.client.Call.SEND_TYPE_ATTR, Boolean.FALSE);
		_call.setProperty(org.apache.axis.AxisEngine.PROP_DOMULTIREFS, Boolean.FALSE);
		_call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
		_call.setOperationName(new QName(NS, _operations[i].getName()));
		setRequestHeaders(_call);
		setAttachments(_call);
		// args must follow the parameter order of operation i, since Axis matches them to the
		// parameters by position.
		Object _resp = _call.invoke(args);
		// A RemoteException returned as the response value is thrown instead.
		if (_resp instanceof java.rmi.RemoteException) {
			throw (java.rmi.RemoteException) _resp;
		}
		extractAttachments(_call);
		Class type = _operations[i].getReturnClass();
		// A null answer or one already of the return class is returned as is; anything else goes
		// through JavaUtils.convert.
		return _resp == null || type.isInstance(_resp) ? _resp : org.apache.axis.utils.JavaUtils.convert(_resp, type);
	}

	public Solicitud obtenerDatosTransaccion(String pIdSolicitud, int pIdTramite, String pClave) throws java.rmi.RemoteException {
		// The int is boxed to match the xsd:int parameter at index 0.
		return (Solicitud) invoke(0, new Object[] { pIdSolicitud, Integer.valueOf(pIdTramite), pClave });
	}

	public ResultadoConciliacion conciliacion(String pFecha, String pIdTramite, String pClave) throws java.rmi.RemoteException {
		return (ResultadoConciliacion) invoke(1, new Object[] { pFecha, pIdTramite, pClave });
	}

	public ResultadoObtenerDesglosesAcreditados obtenerDesglosesAcreditados(String pFecha, String pIdTramite, String pClave) throws java.rmi.RemoteException {
		return (ResultadoObtenerDesglosesAcreditados) invoke(2, new Object[] { pFecha, pIdTramite, pClave });
	}

	public ResultadoConciliacionDGI transaccionesXFechaConciliacion(String pFecha, String pIdTramite, String pClave) throws java.rmi.RemoteException {
		return (ResultadoConciliacionDGI) invoke(3, new Object[] { pFecha, pIdTramite, pClave });
	}

	public ResultadoConciliacionDGI transaccionesXFechaPago(String pFecha, String pIdTramite, String pClave) throws java.rmi.RemoteException {
		return (ResultadoConciliacionDGI) invoke(4, new Object[] { pFecha, pIdTramite, pClave });
	}

	public ResultadoConciliacionDGI transaccionesXFechaTransaccion(String pFechaDesde, String pFechaHasta, String pIdTramite, String pClave) throws java.rmi.RemoteException {
		// The only operation with four arguments, sent in the order of spec index 5.
		return (ResultadoConciliacionDGI) invoke(5, new Object[] { pFechaDesde, pFechaHasta, pIdTramite, pClave });
	}
}
