/*
 * Declares the JAX-RPC service view for the lookup: the port address, plus two ways to get the
 * SOAP stub, at the default address or at an explicit URL.
 */
package st.ws_pge.dnic.obj;

public interface WsServicioDeInformacion extends javax.xml.rpc.Service {
    public java.lang.String getwsServicioDeInformacionSoapAddress();

    public WsServicioDeInformacionSoap getwsServicioDeInformacionSoap() throws javax.xml.rpc.ServiceException;

    public WsServicioDeInformacionSoap getwsServicioDeInformacionSoap(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;
}
