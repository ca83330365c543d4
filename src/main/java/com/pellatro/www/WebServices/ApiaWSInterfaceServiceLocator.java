/*
 * Hands out client stubs for the single port ApiaWSursea_tramite_interno, each bound to this
 * locator as its Service and to this locator's current address. The address is computed when the
 * locator is built, by appending /services/ApiaWSursea_tramite_interno to
 * ApiaParameters.Web.externalUrl(), and can be replaced afterwards through setEndpointAddress;
 * stubs already made keep the URL they were created with. The port can be reached by name, by
 * QName or by endpoint interface, and each path ends in a new stub whose port name is the WSDD
 * service name held here.
 */
package com.pellatro.www.WebServices;

import com.talvalor.busClass.object.ApiaParameters;

/**
 * Axis client locator for the single port "ApiaWSursea_tramite_interno"; the address is an instance
 * field, so changing it affects only this locator.
 */
public class ApiaWSInterfaceServiceLocator extends org.apache.axis.client.Service implements com.pellatro.www.WebServices.ApiaWSInterfaceService {

    public ApiaWSInterfaceServiceLocator() {
    }


    public ApiaWSInterfaceServiceLocator(org.apache.axis.EngineConfiguration config) {
        super(config);
    }

    public ApiaWSInterfaceServiceLocator(java.lang.String wsdlLoc, javax.xml.namespace.QName sName) throws javax.xml.rpc.ServiceException {
        super(wsdlLoc, sName);
    }

    /**
     * Evaluated per instance at construction, so a change in the external URL shows only in
     * locators built afterwards.
     */
    private java.lang.String ApiaWSursea_tramite_interno_address = ApiaParameters.Web.externalUrl()+"/services/ApiaWSursea_tramite_interno";

    public java.lang.String getApiaWSursea_tramite_internoAddress() {
        return ApiaWSursea_tramite_interno_address;
    }

    /**
     * Each stub created later gets this value as its port name.
     */
    private java.lang.String ApiaWSursea_tramite_internoWSDDServiceName = "ApiaWSursea_tramite_interno";

    public java.lang.String getApiaWSursea_tramite_internoWSDDServiceName() {
        return ApiaWSursea_tramite_internoWSDDServiceName;
    }

    public void setApiaWSursea_tramite_internoWSDDServiceName(java.lang.String name) {
        ApiaWSursea_tramite_internoWSDDServiceName = name;
    }

    public ApiaWSInterface getApiaWSursea_tramite_interno() throws javax.xml.rpc.ServiceException {
       java.net.URL endpoint;
        try {
            // A malformed address surfaces as ServiceException here rather than at the first SOAP
            // call.
            endpoint = new java.net.URL(ApiaWSursea_tramite_interno_address);
        }
        catch (java.net.MalformedURLException e) {
            throw new javax.xml.rpc.ServiceException(e);
        }
        return getApiaWSursea_tramite_interno(endpoint);
    }

    /**
     * Passing this locator as the stub's Service makes the stub share its configuration; if
     * building the stub throws AxisFault the method returns null, so callers must check for null.
     */
    public ApiaWSInterface getApiaWSursea_tramite_interno(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
        try {
            com.pellatro.www.WebServices.ApiaWSursea_tramite_internoSoapBindingStub _stub = new com.pellatro.www.WebServices.ApiaWSursea_tramite_internoSoapBindingStub(portAddress, this);
            _stub.setPortName(getApiaWSursea_tramite_internoWSDDServiceName());
            return _stub;
        }
        catch (org.apache.axis.AxisFault e) {
            return null;
        }
    }

    public void setApiaWSursea_tramite_internoEndpointAddress(java.lang.String address) {
        ApiaWSursea_tramite_interno_address = address;
    }

    public java.rmi.Remote getPort(Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        try {
            // Accepts ApiaWSInterface itself or any subtype of it; a null class makes
            // isAssignableFrom throw, and that Throwable, like a malformed address, is rethrown as
            // ServiceException.
            if (ApiaWSInterface.class.isAssignableFrom(serviceEndpointInterface)) {
                com.pellatro.www.WebServices.ApiaWSursea_tramite_internoSoapBindingStub _stub = new com.pellatro.www.WebServices.ApiaWSursea_tramite_internoSoapBindingStub(new java.net.URL(ApiaWSursea_tramite_interno_address), this);
                _stub.setPortName(getApiaWSursea_tramite_internoWSDDServiceName());
                return _stub;
            }
        }
        catch (java.lang.Throwable t) {
            throw new javax.xml.rpc.ServiceException(t);
        }
        throw new javax.xml.rpc.ServiceException("There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    public java.rmi.Remote getPort(javax.xml.namespace.QName portName, Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        if (portName == null) {
            return getPort(serviceEndpointInterface);
        }
        java.lang.String inputPortName = portName.getLocalPart();
        // Only the local part is compared, so a QName in any namespace with this local name
        // selects the port.
        if ("ApiaWSursea_tramite_interno".equals(inputPortName)) {
            return getApiaWSursea_tramite_interno();
        }
        else  {
            // Any other port name still yields a stub, found by interface and then renamed to the
            // given QName.
            java.rmi.Remote _stub = getPort(serviceEndpointInterface);
            ((org.apache.axis.client.Stub) _stub).setPortName(portName);
            return _stub;
        }
    }

    public javax.xml.namespace.QName getServiceName() {
        return new javax.xml.namespace.QName("http://www.pellatro.com/WebServices", "ApiaWSInterfaceService");
    }

    private java.util.HashSet ports = null;

    public java.util.Iterator getPorts() {
        if (ports == null) {
            ports = new java.util.HashSet();
            ports.add(new javax.xml.namespace.QName("http://www.pellatro.com/WebServices", "ApiaWSursea_tramite_interno"));
        }
        return ports.iterator();
    }

    public void setEndpointAddress(java.lang.String portName, java.lang.String address) throws javax.xml.rpc.ServiceException {
        
// Only the exact port name is accepted; the new address applies to stubs created afterwards.
if ("ApiaWSursea_tramite_interno".equals(portName)) {
            setApiaWSursea_tramite_internoEndpointAddress(address);
        }
        else 
{
            throw new javax.xml.rpc.ServiceException(" Cannot set Endpoint Address for Unknown Port" + portName);
        }
    }

    public void setEndpointAddress(javax.xml.namespace.QName portName, java.lang.String address) throws javax.xml.rpc.ServiceException {
        setEndpointAddress(portName.getLocalPart(), address);
    }


}
