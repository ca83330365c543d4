/*
 * Apache Axis client service that builds stubs for the single ServicioRREEBasic port. A new stub
 * is created on each request from the address field. That field starts at a local default and can
 * be replaced through the setters, so an address change only affects stubs built afterwards.
 * Lookups by port name compare only the local part of the QName. The port set and the service name
 * use the same namespace.
 */
package st.ws_pge.dnpt.obj;

import java.util.HashSet;
import java.util.Iterator;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import org.apache.axis.EngineConfiguration;
import org.apache.axis.client.Service;

public class ServicioRREELocator extends Service implements ServicioRREE {

    public ServicioRREELocator() {
    }


    public ServicioRREELocator(EngineConfiguration config) {
        super(config);
    }

    public ServicioRREELocator(String wsdlLoc, QName sName) throws ServiceException {
        super(wsdlLoc, sName);
    }

    // Use to get a proxy class for ServicioRREEBasic
    private String ServicioRREEBasic_address = "http://localhost:15858/ServicioRREE.svc";

    public String getServicioRREEBasicAddress() {
        return ServicioRREEBasic_address;
    }

    // The WSDD service name defaults to the port name.
    private String ServicioRREEBasicWSDDServiceName = "ServicioRREEBasic";

    public String getServicioRREEBasicWSDDServiceName() {
        return ServicioRREEBasicWSDDServiceName;
    }

    public void setServicioRREEBasicWSDDServiceName(String name) {
        ServicioRREEBasicWSDDServiceName = name;
    }

    public IServicioRREE getServicioRREEBasic() throws ServiceException {
       java.net.URL endpoint;
        try {
            // The address is parsed on every call, so a malformed address set earlier surfaces
            // here as a ServiceException wrapping MalformedURLException.
            endpoint = new java.net.URL(ServicioRREEBasic_address);
        }
        catch (java.net.MalformedURLException e) {
            throw new ServiceException(e);
        }
        return getServicioRREEBasic(endpoint);
    }

    public IServicioRREE getServicioRREEBasic(java.net.URL portAddress) throws ServiceException {
        try {
            ServicioRREEBasicStub _stub = new ServicioRREEBasicStub(portAddress, this);
            // The port name comes from the WSDD field, which defaults to ServicioRREEBasic and can
            // be changed by its setter.
            _stub.setPortName(getServicioRREEBasicWSDDServiceName());
            return _stub;
        }
        catch (org.apache.axis.AxisFault e) {
            // An AxisFault yields null instead of an exception, so callers of either getter must
            // handle a null stub.
            return null;
        }
    }

    public void setServicioRREEBasicEndpointAddress(String address) {
        ServicioRREEBasic_address = address;
    }


    // Use to get a proxy class for ServicioRREEBasic
    public java.rmi.Remote getPort(Class serviceEndpointInterface) throws ServiceException {
        try {
            // A null interface makes isAssignableFrom throw, and the catch below turns that into a
            // ServiceException. An unrelated interface falls through to the error after the block.
            if (IServicioRREE.class.isAssignableFrom(serviceEndpointInterface)) {
                ServicioRREEBasicStub _stub = new ServicioRREEBasicStub(new java.net.URL(ServicioRREEBasic_address), this);
                _stub.setPortName(getServicioRREEBasicWSDDServiceName());
                return _stub;
            }
        }
        catch (Throwable t) {
            throw new ServiceException(t);
        }
        throw new ServiceException("There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    /**
     * For the given port name, get the stub implementation.
     * If the port is unknown, the stub is looked up by interface;
     * if this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public java.rmi.Remote getPort(QName portName, Class serviceEndpointInterface) throws ServiceException {
        if (portName == null) {
            return getPort(serviceEndpointInterface);
        }
        String inputPortName = portName.getLocalPart();
        // Only the local part is compared, so a QName in any namespace with this local name gets
        // the default stub.
        if ("ServicioRREEBasic".equals(inputPortName)) {
            return getServicioRREEBasic();
        }
        else  {
            java.rmi.Remote _stub = getPort(serviceEndpointInterface);
            ((org.apache.axis.client.Stub) _stub).setPortName(portName);
            return _stub;
        }
    }

    public QName getServiceName() {
        return new QName("http://servicios.pge.red.uy/dnpt/rree/", "ServicioRREE");
    }

    private HashSet ports = null;

    public Iterator getPorts() {
        // Built once on the first call and reused after that; it holds just the one port QName.
        if (ports == null) {
            ports = new HashSet();
            ports.add(new QName("http://servicios.pge.red.uy/dnpt/rree/", "ServicioRREEBasic"));
        }
        return ports.iterator();
    }

    /**
    * Set the endpoint address for the specified port name.
    */
    public void setEndpointAddress(String portName, String address) throws ServiceException {

// Any other name, including null, is rejected.
if ("ServicioRREEBasic".equals(portName)) {
            setServicioRREEBasicEndpointAddress(address);
        }
        else 
{ // Unknown Port Name
            throw new ServiceException(" Cannot set Endpoint Address for Unknown Port" + portName);
        }
    }

    /**
    * Set the endpoint address for the specified port name.
    */
    public void setEndpointAddress(QName portName, String address) throws ServiceException {
        // Delegates using the local part only, so the QName's namespace is ignored.
        setEndpointAddress(portName.getLocalPart(), address);
    }

}
