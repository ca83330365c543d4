package st.ws_pge.dgi.obj;

import st.constants.Values;

/**
 * Axis locator (wsdl2java style) of the DGI RUTPersonaGetEntidad service. The port is reached
 * through the PGE connector proxy: its address is the proxy location (Values WS_PROXY_LOCATION)
 * plus the service path.
 */
public class RUTPersonaGetEntidadLocator extends org.apache.axis.client.Service {

	public RUTPersonaGetEntidadLocator() {
	}

	// Use to get a proxy class for RUTPersonaGetEntidadSoapPort
	private java.lang.String RUTPersonaGetEntidadSoapPort_address = Values.WS_PROXY_LOCATION + "dgi/RUTPersonaGetEntidad";

	// The WSDD service name defaults to the port name.
	private java.lang.String RUTPersonaGetEntidadSoapPortWSDDServiceName = "RUTPersonaGetEntidadSoapPort";

	/**
	 * The URL is built again on every call from the proxy location plus the service path.
	 */
	public RUTPersonaGetEntidadSoapPort getRUTPersonaGetEntidadSoapPort() throws javax.xml.rpc.ServiceException {
		java.net.URL endpoint;
		try {
			endpoint = new java.net.URL(RUTPersonaGetEntidadSoapPort_address);
		} catch (java.net.MalformedURLException e) {
			// A bad proxy location surfaces as a ServiceException.
			throw new javax.xml.rpc.ServiceException(e);
		}
		try {
			RUTPersonaGetEntidadSoapBindingStub _stub = new RUTPersonaGetEntidadSoapBindingStub(endpoint, this);
			_stub.setPortName(RUTPersonaGetEntidadSoapPortWSDDServiceName);
			return _stub;
		} catch (org.apache.axis.AxisFault e) {
			// A stub that cannot be built gives null, not an exception, so callers have to check
			// the result.
			return null;
		}
	}
}
