package st.ws_pge.bps.obj;

import st.constants.Values;

/**
 * Axis locator (wsdl2java style) of the BPS WsCertificadosConsultasService. The port is reached
 * through the PGE connector proxy: its address is the proxy location (Values WS_PROXY_LOCATION)
 * plus the service path.
 */
public class WsCertificadosConsultasServiceLocator extends org.apache.axis.client.Service implements WsCertificadosConsultasService {

	public WsCertificadosConsultasServiceLocator() {
	}

	// Use to get a proxy class for WsCertificadosConsultasPort
	private java.lang.String WsCertificadosConsultasPort_address = Values.WS_PROXY_LOCATION + "bps/WsCertificadosConsultas";

	public java.lang.String getWsCertificadosConsultasPortAddress() {
		return WsCertificadosConsultasPort_address;
	}

	// The WSDD service name defaults to the port name.
	private java.lang.String WsCertificadosConsultasPortWSDDServiceName = "WsCertificadosConsultasPort";

	public IWsCertificadosConsultas getWsCertificadosConsultasPort() throws javax.xml.rpc.ServiceException {
		java.net.URL endpoint;
		try {
			// A malformed address surfaces as ServiceException rather than MalformedURLException.
			endpoint = new java.net.URL(WsCertificadosConsultasPort_address);
		} catch (java.net.MalformedURLException e) {
			throw new javax.xml.rpc.ServiceException(e);
		}
		return getWsCertificadosConsultasPort(endpoint);
	}

	public IWsCertificadosConsultas getWsCertificadosConsultasPort(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
		try {
			WsCertificadosConsultasServiceSoapBindingStub _stub = new WsCertificadosConsultasServiceSoapBindingStub(portAddress, this);
			// Names the port for the Call's port name.
			_stub.setPortName(WsCertificadosConsultasPortWSDDServiceName);
			return _stub;
		} catch (org.apache.axis.AxisFault e) {
			// An AxisFault while building the stub yields null, not an exception, so callers must
			// check for null.
			return null;
		}
	}
}
