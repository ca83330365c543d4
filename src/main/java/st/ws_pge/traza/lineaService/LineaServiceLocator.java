/*
 * Builds Axis client stubs for the trace-line port. The endpoint address and port name are held as
 * mutable fields and read each time a stub is created. Every path that creates a stub uses the
 * current address and the WSDD service name as the stub's port name. Changing either field affects
 * only stubs created afterwards. Lookups by interface or by port name reach the same stub
 * constructor, and only the port named "LineaWSPort" is known.
 */
package st.ws_pge.traza.lineaService;

public class LineaServiceLocator extends org.apache.axis.client.Service implements st.ws_pge.traza.lineaService.LineaService {

    public LineaServiceLocator() {
    }


    public LineaServiceLocator(org.apache.axis.EngineConfiguration config) {
        super(config);
    }

    public LineaServiceLocator(java.lang.String wsdlLoc, javax.xml.namespace.QName sName) throws javax.xml.rpc.ServiceException {
        super(wsdlLoc, sName);
    }

    // Use to get a proxy class for LineaWSPort
    private java.lang.String LineaWSPort_address = "http://localhost:15858/itramites/lineaService";

    public java.lang.String getLineaWSPortAddress() {
        return LineaWSPort_address;
    }

    // The WSDD service name defaults to the port name.
    private java.lang.String LineaWSPortWSDDServiceName = "LineaWSPort";

    /**
     * The value returned here becomes the port name of every stub created later. Renaming it does
     * not touch stubs that already exist.
     */
    public java.lang.String getLineaWSPortWSDDServiceName() {
        return LineaWSPortWSDDServiceName;
    }

    public void setLineaWSPortWSDDServiceName(java.lang.String name) {
        LineaWSPortWSDDServiceName = name;
    }

    public st.ws_pge.traza.lineaService.LineaWS getLineaWSPort() throws javax.xml.rpc.ServiceException {
       java.net.URL endpoint;
        try {
            // The address string is parsed on every call, so a malformed address set earlier fails
            // here as a ServiceException wrapping the MalformedURLException.
            endpoint = new java.net.URL(LineaWSPort_address);
        }
        catch (java.net.MalformedURLException e) {
            throw new javax.xml.rpc.ServiceException(e);
        }
        return getLineaWSPort(endpoint);
    }

    public st.ws_pge.traza.lineaService.LineaWS getLineaWSPort(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
        try {
            st.ws_pge.traza.lineaService.LineaServiceSoapBindingStub _stub = new st.ws_pge.traza.lineaService.LineaServiceSoapBindingStub(portAddress, this);
            _stub.setPortName(getLineaWSPortWSDDServiceName());
            return _stub;
        }
        catch (org.apache.axis.AxisFault e) {
            // If stub creation fails with an AxisFault, the error is dropped and callers receive
            // null instead of an exception.
            return null;
        }
    }

    /**
     * Only later calls that build stubs see the new address.
     */
    public void setLineaWSPortEndpointAddress(java.lang.String address) {
        LineaWSPort_address = address;
    }


    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public java.rmi.Remote getPort(Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        try {
            // Any interface that is LineaWS or a supertype of it gets the stub. A null argument
            // makes this check throw, and the catch below wraps that failure.
            if (st.ws_pge.traza.lineaService.LineaWS.class.isAssignableFrom(serviceEndpointInterface)) {
                st.ws_pge.traza.lineaService.LineaServiceSoapBindingStub _stub = new st.ws_pge.traza.lineaService.LineaServiceSoapBindingStub(new java.net.URL(LineaWSPort_address), this);
                _stub.setPortName(getLineaWSPortWSDDServiceName());
                return _stub;
            }
        }
        catch (java.lang.Throwable t) {
            // Every failure is wrapped, URL parsing and stub construction included.
            throw new javax.xml.rpc.ServiceException(t);
        }
        // This point is reached only when the interface does not match. The message names the
        // interface, or says "null".
        throw new javax.xml.rpc.ServiceException("There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public java.rmi.Remote getPort(javax.xml.namespace.QName portName, Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        if (portName == null) {
            return getPort(serviceEndpointInterface);
        }
        java.lang.String inputPortName = portName.getLocalPart();
        // Only the local part is compared, so a matching name in any namespace returns the default
        // port at the current address.
        if ("LineaWSPort".equals(inputPortName)) {
            return getLineaWSPort();
        }
        else  {
            // For any other name, a stub is built by interface lookup and then relabelled with the
            // requested QName. The cast holds because getPort(Class) returns only
            // LineaServiceSoapBindingStub instances.
            java.rmi.Remote _stub = getPort(serviceEndpointInterface);
            ((org.apache.axis.client.Stub) _stub).setPortName(portName);
            return _stub;
        }
    }

    public javax.xml.namespace.QName getServiceName() {
        return new javax.xml.namespace.QName("http://ws.web.bruto.itramites.agesic.gub.uy/lineaService", "lineaService");
    }

    private java.util.HashSet ports = null;

    public java.util.Iterator getPorts() {
        // The set is built lazily on first call and then reused. It always holds exactly one port
        // name.
        if (ports == null) {
            ports = new java.util.HashSet();
            ports.add(new javax.xml.namespace.QName("http://ws.web.bruto.itramites.agesic.gub.uy/lineaService", "LineaWSPort"));
        }
        return ports.iterator();
    }

    /**
    * Set the endpoint address for the specified port name.
    */
    public void setEndpointAddress(java.lang.String portName, java.lang.String address) throws javax.xml.rpc.ServiceException {
        
// Only the exact name "LineaWSPort" is accepted. Any other name, null included, throws.
if ("LineaWSPort".equals(portName)) {
            setLineaWSPortEndpointAddress(address);
        }
        else 
{ // Unknown Port Name
            throw new javax.xml.rpc.ServiceException(" Cannot set Endpoint Address for Unknown Port" + portName);
        }
    }

    /**
    * Set the endpoint address for the specified port name.
    */
    public void setEndpointAddress(javax.xml.namespace.QName portName, java.lang.String address) throws javax.xml.rpc.ServiceException {
        setEndpointAddress(portName.getLocalPart(), address);
    }

}
