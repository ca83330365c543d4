/*
 * Declares the client service contract for obtaining the trace-line port, either at its configured
 * address or at a given URL.
 */
package st.ws_pge.traza.lineaService;

public interface LineaService extends javax.xml.rpc.Service {
    public String getLineaWSPortAddress();

    public st.ws_pge.traza.lineaService.LineaWS getLineaWSPort() throws javax.xml.rpc.ServiceException;

    public st.ws_pge.traza.lineaService.LineaWS getLineaWSPort(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;
}
