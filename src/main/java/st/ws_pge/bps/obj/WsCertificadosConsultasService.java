/*
 * JAX-RPC service contract that yields the certificate query port at its configured address or at
 * a given URL, and reports that address.
 */
package st.ws_pge.bps.obj;

public interface WsCertificadosConsultasService extends javax.xml.rpc.Service {
    public java.lang.String getWsCertificadosConsultasPortAddress();

    public st.ws_pge.bps.obj.IWsCertificadosConsultas getWsCertificadosConsultasPort() throws javax.xml.rpc.ServiceException;

    public st.ws_pge.bps.obj.IWsCertificadosConsultas getWsCertificadosConsultasPort(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;
}
