/*
 * Builds Axis client stubs for the one SOAP port of the Consultas service. Two mutable fields feed
 * every stub: the endpoint address string and the WSDD port name. getConsultasSoap() parses the
 * address into a URL and hands it to the URL overload, and getPort(Class) repeats that
 * construction itself. Changing the address through either setter only affects stubs built
 * afterwards, because each stub keeps the URL it was created with.
 */
package org.tempuri.wsorg.Consultas;

public class ConsultasLocator extends org.apache.axis.client.Service implements Consultas {

    public ConsultasLocator() {
    }


    public ConsultasLocator(org.apache.axis.EngineConfiguration config) {
        super(config);
    }

    public ConsultasLocator(java.lang.String wsdlLoc, javax.xml.namespace.QName sName) throws javax.xml.rpc.ServiceException {
        super(wsdlLoc, sName);
    }

    // Use to get a proxy class for ConsultasSoap
    private java.lang.String ConsultasSoap_address = "https://ws.payments.example/gw_wsorg/consultas.asmx";

    public java.lang.String getConsultasSoapAddress() {
        return ConsultasSoap_address;
    }

    // The WSDD service name defaults to the port name.
    private java.lang.String ConsultasSoapWSDDServiceName = "ConsultasSoap";

    public java.lang.String getConsultasSoapWSDDServiceName() {
        return ConsultasSoapWSDDServiceName;
    }

    public void setConsultasSoapWSDDServiceName(java.lang.String name) {
        ConsultasSoapWSDDServiceName = name;
    }

    /**
     * A bad address string surfaces here as a ServiceException wrapping MalformedURLException,
     * before any stub is built.
     */
    public ConsultasSoap getConsultasSoap() throws javax.xml.rpc.ServiceException {
       java.net.URL endpoint;
        try {
            endpoint = new java.net.URL(ConsultasSoap_address);
        }
        catch (java.net.MalformedURLException e) {
            throw new javax.xml.rpc.ServiceException(e);
        }
        return getConsultasSoap(endpoint);
    }

    /**
     * Returns null instead of throwing when the stub constructor raises AxisFault, so callers such
     * as ConsultasSoapProxy must test the result.
     */
    public ConsultasSoap getConsultasSoap(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
        try {
            ConsultasSoapStub _stub = new ConsultasSoapStub(portAddress, this);
            // The port name comes from the WSDD service name field, which is ConsultasSoap unless
            // setConsultasSoapWSDDServiceName changed it.
            _stub.setPortName(getConsultasSoapWSDDServiceName());
            return _stub;
        }
        catch (org.apache.axis.AxisFault e) {
            return null;
        }
    }

    public void setConsultasSoapEndpointAddress(java.lang.String address) {
        ConsultasSoap_address = address;
    }


    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public java.rmi.Remote getPort(Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        try {
            // Any interface assignable to ConsultasSoap gets the stub. A null argument makes
            // isAssignableFrom throw NullPointerException, which the catch below wraps.
            if (ConsultasSoap.class.isAssignableFrom(serviceEndpointInterface)) {
                ConsultasSoapStub _stub = new ConsultasSoapStub(new java.net.URL(ConsultasSoap_address), this);
                _stub.setPortName(getConsultasSoapWSDDServiceName());
                return _stub;
            }
        }
        catch (java.lang.Throwable t) {
            // Every failure is wrapped, including MalformedURLException and AxisFault, so this
            // path throws where getConsultasSoap(URL) would return null.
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
        // Without a port name, selection falls back to matching by interface alone.
        if (portName == null) {
            return getPort(serviceEndpointInterface);
        }
        java.lang.String inputPortName = portName.getLocalPart();
        // Only the local part is compared, so a QName in any namespace with local part
        // ConsultasSoap takes the default path, which can return null.
        if ("ConsultasSoap".equals(inputPortName)) {
            return getConsultasSoap();
        }
        else  {
            // Other port names still get a stub chosen by interface, which is then renamed to the
            // requested QName.
            java.rmi.Remote _stub = getPort(serviceEndpointInterface);
            ((org.apache.axis.client.Stub) _stub).setPortName(portName);
            return _stub;
        }
    }

    public javax.xml.namespace.QName getServiceName() {
        return new javax.xml.namespace.QName("http://tempuri.org/wsorg/Consultas", "Consultas");
    }

    private java.util.HashSet ports = null;

    /**
     * The set is built on the first call and cached; each call returns a new iterator over it.
     */
    public java.util.Iterator getPorts() {
        if (ports == null) {
            ports = new java.util.HashSet();
            ports.add(new javax.xml.namespace.QName("http://tempuri.org/wsorg/Consultas", "ConsultasSoap"));
        }
        return ports.iterator();
    }

    /**
    * Set the endpoint address for the specified port name.
    */
    public void setEndpointAddress(java.lang.String portName, java.lang.String address) throws javax.xml.rpc.ServiceException {
        
// The comparison is exact and case-sensitive, and a null port name falls through to the exception.
if ("ConsultasSoap".equals(portName)) {
            setConsultasSoapEndpointAddress(address);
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
        // A null QName throws NullPointerException here, not ServiceException.
        setEndpointAddress(portName.getLocalPart(), address);
    }

}
