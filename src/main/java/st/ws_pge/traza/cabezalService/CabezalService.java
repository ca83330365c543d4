/*
 * Declares the JAX-RPC service that hands out CabezalWS ports, either at the configured address or
 * at a given URL.
 */
package st.ws_pge.traza.cabezalService;

public interface CabezalService extends javax.xml.rpc.Service {
    public String getCabezalWSPortAddress();

    public CabezalWS getCabezalWSPort() throws javax.xml.rpc.ServiceException;

    public CabezalWS getCabezalWSPort(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;
}
