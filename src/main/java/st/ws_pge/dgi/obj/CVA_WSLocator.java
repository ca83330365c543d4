package st.ws_pge.dgi.obj;

import st.constants.Values;

/**
 * Axis locator (wsdl2java style) of the DGI CVA_WS service. The port is reached through the PGE
 * connector proxy: its address is the proxy location (Values WS_PROXY_LOCATION) plus the service
 * path.
 */
public class CVA_WSLocator extends org.apache.axis.client.Service {

	public CVA_WSLocator() {
	}

	// Use to get a proxy class for CVA_WSSoapPort
	private java.lang.String CVA_WSSoapPort_address = Values.WS_PROXY_LOCATION + "dgi/CVA_WS";

	// The WSDD service name defaults to the port name.
	private java.lang.String CVA_WSSoapPortWSDDServiceName = "CVA_WSSoapPort";

	public CVA_WSSoapPort getCVA_WSSoapPort() throws javax.xml.rpc.ServiceException {
		java.net.URL endpoint;
		try {
			// The service path is appended straight to WS_PROXY_LOCATION, so that value must end
			// with a slash. A malformed address is reported as ServiceException.
			endpoint = new java.net.URL(CVA_WSSoapPort_address);
		} catch (java.net.MalformedURLException e) {
			throw new javax.xml.rpc.ServiceException(e);
		}
		try {
			CVA_WSSoapBindingStub _stub = new CVA_WSSoapBindingStub(endpoint, this);
			// Sets the port name the stub reports, taken from the WSDD service name field.
			_stub.setPortName(CVA_WSSoapPortWSDDServiceName);
			return _stub;
		} catch (org.apache.axis.AxisFault e) {
			return null;
		}
	}
}
