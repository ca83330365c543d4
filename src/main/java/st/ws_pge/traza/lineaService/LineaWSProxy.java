/*
 * Wraps a lazily created LineaWS stub and delegates each call to it. The proxy owns the endpoint
 * address. An address given to the constructor or to setEndpoint is pushed onto the stub.
 * Otherwise the stub's default address is read back into the proxy.
 */
package st.ws_pge.traza.lineaService;

import javax.xml.rpc.Stub;

public class LineaWSProxy implements st.ws_pge.traza.lineaService.LineaWS {
  private String _endpoint = null;
  private st.ws_pge.traza.lineaService.LineaWS lineaWS = null;
  
  public LineaWSProxy() {
    _initLineaWSProxy();
  }
  
  public LineaWSProxy(String endpoint) {
    _endpoint = endpoint;
    _initLineaWSProxy();
  }
  
  /**
   * A ServiceException is ignored, leaving lineaWS null. The null checks in the public methods
   * then retry this method on the next call.
   */
  private void _initLineaWSProxy() {
    try {
      lineaWS = (new st.ws_pge.traza.lineaService.LineaServiceLocator()).getLineaWSPort();
      if (lineaWS != null) {
        // An explicit endpoint overrides the stub's address. Without one, _endpoint takes the
        // locator's default address.
        if (_endpoint != null)
          ((Stub)lineaWS)._setProperty("javax.xml.rpc.service.endpoint.address",_endpoint);
        else
          _endpoint = (String)((Stub)lineaWS)._getProperty("javax.xml.rpc.service.endpoint.address");
      }
      
    }
    catch (javax.xml.rpc.ServiceException serviceException) {}
  }
  
  public String getEndpoint() {
    return _endpoint;
  }
  
  public void setEndpoint(String endpoint) {
    _endpoint = endpoint;
    // If no stub exists yet, the address is only stored. The next initialization finds _endpoint
    // non-null and applies it.
    if (lineaWS != null)
      ((Stub)lineaWS)._setProperty("javax.xml.rpc.service.endpoint.address",_endpoint);
    
  }
  
  public st.ws_pge.traza.lineaService.LineaWS getLineaWS() {
    if (lineaWS == null)
      _initLineaWSProxy();
    return lineaWS;
  }
  
  public st.ws_pge.traza.lineaService.ResponseDTO persist(st.ws_pge.traza.lineaService.LineaDTO traza) throws java.rmi.RemoteException{
    if (lineaWS == null)
      _initLineaWSProxy();
    return lineaWS.persist(traza);
  }
  
  public String ping() throws java.rmi.RemoteException{
    if (lineaWS == null)
      _initLineaWSProxy();
    return lineaWS.ping();
  }
  
  
}
