/*
 * Implements CabezalService on top of the Axis client Service by building a
 * CabezalServiceSoapBindingStub for the one port it knows. The endpoint address and the port's
 * service name are mutable instance state. The no-argument getter and the interface-based getter
 * use the address current at that moment, so changing it affects only stubs created afterwards.
 * The generic getPort and setEndpointAddress methods match the CabezalWS interface or the port
 * name CabezalWSPort and throw ServiceException for anything else.
 */
package st.ws_pge.traza.cabezalService;

public class CabezalServiceLocator extends org.apache.axis.client.Service implements st.ws_pge.traza.cabezalService.CabezalService {

    public CabezalServiceLocator() {
    }


    public CabezalServiceLocator(org.apache.axis.EngineConfiguration config) {
        super(config);
    }

    public CabezalServiceLocator(java.lang.String wsdlLoc, javax.xml.namespace.QName sName) throws javax.xml.rpc.ServiceException {
        super(wsdlLoc, sName);
    }

    // Use to get a proxy class for CabezalWSPort
    private java.lang.String CabezalWSPort_address = "http://localhost:15858/itramites/cabezalService";

    public java.lang.String getCabezalWSPortAddress() {
        return CabezalWSPort_address;
    }

    // The WSDD service name defaults to the port name.
    private java.lang.String CabezalWSPortWSDDServiceName = "CabezalWSPort";

    public java.lang.String getCabezalWSPortWSDDServiceName() {
        return CabezalWSPortWSDDServiceName;
    }

    public void setCabezalWSPortWSDDServiceName(java.lang.String name) {
        CabezalWSPortWSDDServiceName = name;
    }

    /**
     * Parses the stored address on every call; a malformed string surfaces as a ServiceException
     * wrapping the MalformedURLException.
     */
    public st.ws_pge.traza.cabezalService.CabezalWS getCabezalWSPort() throws javax.xml.rpc.ServiceException {
       java.net.URL endpoint;
        try {
            endpoint = new java.net.URL(CabezalWSPort_address);
        }
        catch (java.net.MalformedURLException e) {
            throw new javax.xml.rpc.ServiceException(e);
        }
        return getCabezalWSPort(endpoint);
    }

    /**
     * An AxisFault while creating the stub is caught and the method returns null instead of
     * throwing, so callers must check the result.
     */
    public st.ws_pge.traza.cabezalService.CabezalWS getCabezalWSPort(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
        try {
            st.ws_pge.traza.cabezalService.CabezalServiceSoapBindingStub _stub = new st.ws_pge.traza.cabezalService.CabezalServiceSoapBindingStub(portAddress, this);
            // Names the stub's port after the WSDD service name, which
            // setCabezalWSPortWSDDServiceName can change.
            _stub.setPortName(getCabezalWSPortWSDDServiceName());
            return _stub;
        }
        catch (org.apache.axis.AxisFault e) {
            return null;
        }
    }

    /**
     * Changes the address used for stubs created later; stubs already handed out keep their own
     * address.
     */
    public void setCabezalWSPortEndpointAddress(java.lang.String address) {
        CabezalWSPort_address = address;
    }


    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public java.rmi.Remote getPort(Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        // Matches when the argument is CabezalWS or a subtype of it; a null argument makes
        // isAssignableFrom throw, and the catch below wraps that as ServiceException.
        try {
            if (st.ws_pge.traza.cabezalService.CabezalWS.class.isAssignableFrom(serviceEndpointInterface)) {
                st.ws_pge.traza.cabezalService.CabezalServiceSoapBindingStub _stub = new st.ws_pge.traza.cabezalService.CabezalServiceSoapBindingStub(new java.net.URL(CabezalWSPort_address), this);
                _stub.setPortName(getCabezalWSPortWSDDServiceName());
                return _stub;
            }
        }
        catch (java.lang.Throwable t) {
            throw new javax.xml.rpc.ServiceException(t);
        }
        // Reached only when the interface is neither CabezalWS nor a subtype of it.
        throw new javax.xml.rpc.ServiceException("There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public java.rmi.Remote getPort(javax.xml.namespace.QName portName, Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        // A null port name falls back to lookup by interface alone.
        if (portName == null) {
            return getPort(serviceEndpointInterface);
        }
        java.lang.String inputPortName = portName.getLocalPart();
        // Only the local part is compared, so a name in any namespace with local part
        // CabezalWSPort gets the default stub.
        if ("CabezalWSPort".equals(inputPortName)) {
            return getCabezalWSPort();
        }
        else  {
            // Other names still get a CabezalWS stub if the interface fits, relabelled with the
            // requested port name.
            java.rmi.Remote _stub = getPort(serviceEndpointInterface);
            ((org.apache.axis.client.Stub) _stub).setPortName(portName);
            return _stub;
        }
    }

    public javax.xml.namespace.QName getServiceName() {
        return new javax.xml.namespace.QName("http://ws.web.bruto.itramites.agesic.gub.uy/", "cabezalService");
    }

    /**
     * Filled lazily on the first getPorts call with the one port this service exposes.
     */
    private java.util.HashSet ports = null;

    public java.util.Iterator getPorts() {
        if (ports == null) {
            ports = new java.util.HashSet();
            ports.add(new javax.xml.namespace.QName("http://ws.web.bruto.itramites.agesic.gub.uy/", "CabezalWSPort"));
        }
        return ports.iterator();
    }

    /**
    * Set the endpoint address for the specified port name.
    */
    public void setEndpointAddress(java.lang.String portName, java.lang.String address) throws javax.xml.rpc.ServiceException {
        
// The port name must match exactly; any other name throws.
if ("CabezalWSPort".equals(portName)) {
            setCabezalWSPortEndpointAddress(address);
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
        // Uses only the local part of the QName and ignores its namespace.
        setEndpointAddress(portName.getLocalPart(), address);
    }

}
