/*
 * Client-side locator for the ApiaWSws_respuesta_pago SOAP port; each instance holds one endpoint
 * address and one port name and builds binding stubs from them. The no-argument getter parses the
 * stored address and delegates to the URL overload, which creates the stub and stamps the port
 * name on it. The generic getPort methods and setEndpointAddress route by port name to the same
 * construction and address field, so a changed address or port name only affects stubs created
 * afterwards.
 */
package st.gestionPagos.ws;

import com.talvalor.busClass.object.ApiaParameters;

public class ApiaWSInterfaceServiceLocator extends org.apache.axis.client.Service implements st.gestionPagos.ws.ApiaWSInterfaceService {

    public ApiaWSInterfaceServiceLocator() {
    }


    public ApiaWSInterfaceServiceLocator(org.apache.axis.EngineConfiguration config) {
        super(config);
    }

    public ApiaWSInterfaceServiceLocator(java.lang.String wsdlLoc, javax.xml.namespace.QName sName) throws javax.xml.rpc.ServiceException {
        super(wsdlLoc, sName);
    }

    /**
     * Computed when the instance is built, by appending the service path to
     * ApiaParameters.Web.externalUrl(); both endpoint setters overwrite it.
     */
    private java.lang.String ApiaWSws_respuesta_pago_address = ApiaParameters.Web.externalUrl()+"/services/ApiaWSws_respuesta_pago";

    public java.lang.String getApiaWSws_respuesta_pagoAddress() {
        return ApiaWSws_respuesta_pago_address;
    }

    private java.lang.String ApiaWSws_respuesta_pagoWSDDServiceName = "ApiaWSws_respuesta_pago";

    public java.lang.String getApiaWSws_respuesta_pagoWSDDServiceName() {
        return ApiaWSws_respuesta_pagoWSDDServiceName;
    }

    public void setApiaWSws_respuesta_pagoWSDDServiceName(java.lang.String name) {
        ApiaWSws_respuesta_pagoWSDDServiceName = name;
    }

    public ApiaWSInterface getApiaWSws_respuesta_pago() throws javax.xml.rpc.ServiceException {
       java.net.URL endpoint;
        try {
            endpoint = new java.net.URL(ApiaWSws_respuesta_pago_address);
        }
        catch (java.net.MalformedURLException e) {
            throw new javax.xml.rpc.ServiceException(e);
        }
        return getApiaWSws_respuesta_pago(endpoint);
    }

    /**
     * Returns null instead of throwing when the stub constructor raises an AxisFault, so callers
     * must check the result before invoking it.
     */
    public ApiaWSInterface getApiaWSws_respuesta_pago(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
        try {
            st.gestionPagos.ws.ApiaWSws_respuesta_pagoSoapBindingStub _stub = new st.gestionPagos.ws.ApiaWSws_respuesta_pagoSoapBindingStub(portAddress, this);
            _stub.setPortName(getApiaWSws_respuesta_pagoWSDDServiceName());
            return _stub;
        }
        catch (org.apache.axis.AxisFault e) {
            return null;
        }
    }

    public void setApiaWSws_respuesta_pagoEndpointAddress(java.lang.String address) {
        ApiaWSws_respuesta_pago_address = address;
    }

    /**
     * A null interface makes isAssignableFrom throw inside the try, so it surfaces as a wrapped
     * ServiceException, as does a malformed address; only an interface that is neither
     * ApiaWSInterface nor a subtype reaches the final throw.
     */
    public java.rmi.Remote getPort(Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        try {
            if (ApiaWSInterface.class.isAssignableFrom(serviceEndpointInterface)) {
                st.gestionPagos.ws.ApiaWSws_respuesta_pagoSoapBindingStub _stub = new st.gestionPagos.ws.ApiaWSws_respuesta_pagoSoapBindingStub(new java.net.URL(ApiaWSws_respuesta_pago_address), this);
                _stub.setPortName(getApiaWSws_respuesta_pagoWSDDServiceName());
                return _stub;
            }
        }
        catch (java.lang.Throwable t) {
            throw new javax.xml.rpc.ServiceException(t);
        }
        throw new javax.xml.rpc.ServiceException("There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    /**
     * A null port name falls back to interface matching, the known local name uses the
     * stored-address path, and any other name still builds the same stub for a matching interface,
     * relabelled with the given QName.
     */
    public java.rmi.Remote getPort(javax.xml.namespace.QName portName, Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        if (portName == null) {
            return getPort(serviceEndpointInterface);
        }
        java.lang.String inputPortName = portName.getLocalPart();
        if ("ApiaWSws_respuesta_pago".equals(inputPortName)) {
            return getApiaWSws_respuesta_pago();
        }
        else  {
            java.rmi.Remote _stub = getPort(serviceEndpointInterface);
            ((org.apache.axis.client.Stub) _stub).setPortName(portName);
            return _stub;
        }
    }

    public javax.xml.namespace.QName getServiceName() {
        return new javax.xml.namespace.QName("http://www.pellatro.com/WebServices", "ApiaWSInterfaceService");
    }

    private java.util.HashSet ports = null;

    /**
     * The set is filled on the first call and then reused, always holding the single port QName.
     */
    public java.util.Iterator getPorts() {
        if (ports == null) {
            ports = new java.util.HashSet();
            ports.add(new javax.xml.namespace.QName("http://www.pellatro.com/WebServices", "ApiaWSws_respuesta_pago"));
        }
        return ports.iterator();
    }

    /**
     * Only the one known port name is accepted; any other name, including null, throws.
     */
    public void setEndpointAddress(java.lang.String portName, java.lang.String address) throws javax.xml.rpc.ServiceException {
        
if ("ApiaWSws_respuesta_pago".equals(portName)) {
            setApiaWSws_respuesta_pagoEndpointAddress(address);
        }
        else 
{
            throw new javax.xml.rpc.ServiceException(" Cannot set Endpoint Address for Unknown Port" + portName);
        }
    }

    /**
     * Only the local part is compared, so the namespace is ignored; a null QName throws
     * NullPointerException.
     */
    public void setEndpointAddress(javax.xml.namespace.QName portName, java.lang.String address) throws javax.xml.rpc.ServiceException {
        setEndpointAddress(portName.getLocalPart(), address);
    }


}
