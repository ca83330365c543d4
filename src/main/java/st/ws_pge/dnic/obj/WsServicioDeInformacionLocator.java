/*
 * Creates Axis client stubs for the single wsServicioDeInformacionSoap port. The endpoint address
 * is a mutable field that starts at a local default. getwsServicioDeInformacionSoap() and getPort
 * turn it into a URL each time they make a stub, so a new address must be set before the stub is
 * requested, and stubs already made keep their old address. setEndpointAddress rejects any port
 * name but this one with a ServiceException. getPort instead falls back to building the same stub
 * by interface.
 */
package st.ws_pge.dnic.obj;

public class WsServicioDeInformacionLocator extends org.apache.axis.client.Service implements WsServicioDeInformacion {

    public WsServicioDeInformacionLocator() {
    }


    public WsServicioDeInformacionLocator(org.apache.axis.EngineConfiguration config) {
        super(config);
    }

    public WsServicioDeInformacionLocator(java.lang.String wsdlLoc, javax.xml.namespace.QName sName) throws javax.xml.rpc.ServiceException {
        super(wsdlLoc, sName);
    }

    // Use to get a proxy class for wsServicioDeInformacionSoap
    private java.lang.String wsServicioDeInformacionSoap_address = "http://localhost:15858/wsciDigitalWSDL/Service1.asmx";

    public java.lang.String getwsServicioDeInformacionSoapAddress() {
        return wsServicioDeInformacionSoap_address;
    }

    // The WSDD service name defaults to the port name.
    private java.lang.String wsServicioDeInformacionSoapWSDDServiceName = "wsServicioDeInformacionSoap";

    public java.lang.String getwsServicioDeInformacionSoapWSDDServiceName() {
        return wsServicioDeInformacionSoapWSDDServiceName;
    }

    public void setwsServicioDeInformacionSoapWSDDServiceName(java.lang.String name) {
        wsServicioDeInformacionSoapWSDDServiceName = name;
    }

    public WsServicioDeInformacionSoap getwsServicioDeInformacionSoap() throws javax.xml.rpc.ServiceException {
       java.net.URL endpoint;
        try {
            // A malformed address surfaces as a ServiceException that wraps the
            // MalformedURLException.
            endpoint = new java.net.URL(wsServicioDeInformacionSoap_address);
        }
        catch (java.net.MalformedURLException e) {
            throw new javax.xml.rpc.ServiceException(e);
        }
        return getwsServicioDeInformacionSoap(endpoint);
    }

    public WsServicioDeInformacionSoap getwsServicioDeInformacionSoap(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
        try {
            WsServicioDeInformacionSoapStub _stub = new WsServicioDeInformacionSoapStub(portAddress, this);
            // The stub is tagged with the current WSDD service name, which defaults to the port
            // name.
            _stub.setPortName(getwsServicioDeInformacionSoapWSDDServiceName());
            return _stub;
        }
        catch (org.apache.axis.AxisFault e) {
            // Callers receive null rather than an exception when the stub cannot be built.
            return null;
        }
    }

    public void setwsServicioDeInformacionSoapEndpointAddress(java.lang.String address) {
        wsServicioDeInformacionSoap_address = address;
    }


    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public java.rmi.Remote getPort(Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        try {
            // Any interface that WsServicioDeInformacionSoap can be assigned to gets a stub, and
            // other interfaces fall through to the exception below. A null interface throws inside
            // the try and is wrapped instead.
            if (WsServicioDeInformacionSoap.class.isAssignableFrom(serviceEndpointInterface)) {
                WsServicioDeInformacionSoapStub _stub = new WsServicioDeInformacionSoapStub(new java.net.URL(wsServicioDeInformacionSoap_address), this);
                _stub.setPortName(getwsServicioDeInformacionSoapWSDDServiceName());
                return _stub;
            }
        }
        catch (java.lang.Throwable t) {
            throw new javax.xml.rpc.ServiceException(t);
        }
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
        // A matching local part gets the default stub. Any other name builds the stub by interface
        // and renames its port to the given QName.
        if ("wsServicioDeInformacionSoap".equals(inputPortName)) {
            return getwsServicioDeInformacionSoap();
        }
        else  {
            java.rmi.Remote _stub = getPort(serviceEndpointInterface);
            ((org.apache.axis.client.Stub) _stub).setPortName(portName);
            return _stub;
        }
    }

    public javax.xml.namespace.QName getServiceName() {
        return new javax.xml.namespace.QName("http://wsServicioDeInformacion/", "wsServicioDeInformacion");
    }

    private java.util.HashSet ports = null;

    public java.util.Iterator getPorts() {
        // The port set is built on the first call and reused after that.
        if (ports == null) {
            ports = new java.util.HashSet();
            ports.add(new javax.xml.namespace.QName("http://wsServicioDeInformacion/", "wsServicioDeInformacionSoap"));
        }
        return ports.iterator();
    }

    /**
    * Set the endpoint address for the specified port name.
    */
    public void setEndpointAddress(java.lang.String portName, java.lang.String address) throws javax.xml.rpc.ServiceException {
        
if ("wsServicioDeInformacionSoap".equals(portName)) {
            setwsServicioDeInformacionSoapEndpointAddress(address);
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
        // Only the local part of the QName is matched, so its namespace is ignored.
        setEndpointAddress(portName.getLocalPart(), address);
    }

}
