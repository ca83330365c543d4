/*
 * Wraps a CabezalWS stub obtained from a new CabezalServiceLocator and forwards ping and persist
 * to it. A given endpoint overrides the stub's address property; otherwise the stub's own address
 * is read back into _endpoint. If the stub could not be built, cabezalWS stays null, and each call
 * tries initialisation again before use.
 */
package st.ws_pge.traza.cabezalService;

public class CabezalWSProxy implements st.ws_pge.traza.cabezalService.CabezalWS {
  private String _endpoint = null;
  private st.ws_pge.traza.cabezalService.CabezalWS cabezalWS = null;
  
  public CabezalWSProxy() {
    _initCabezalWSProxy();
  }
  
  public CabezalWSProxy(String endpoint) {
    _endpoint = endpoint;
    _initCabezalWSProxy();
  }
  
  private void _initCabezalWSProxy() {
    try {
      cabezalWS = (new st.ws_pge.traza.cabezalService.CabezalServiceLocator()).getCabezalWSPort();
      if (cabezalWS != null) {
        // A null endpoint means none was supplied, so the stub's default address is adopted
        // instead of being overwritten.
        if (_endpoint != null)
          ((javax.xml.rpc.Stub)cabezalWS)._setProperty("javax.xml.rpc.service.endpoint.address", _endpoint);
        else
          _endpoint = (String)((javax.xml.rpc.Stub)cabezalWS)._getProperty("javax.xml.rpc.service.endpoint.address");
      }
      
    }
    catch (javax.xml.rpc.ServiceException serviceException) {}
  }
  
  public String getEndpoint() {
    return _endpoint;
  }
  
  /**
   * Also updates the live stub when one exists, so later calls go to the new address.
   */
  public void setEndpoint(String endpoint) {
    _endpoint = endpoint;
    if (cabezalWS != null)
      ((javax.xml.rpc.Stub)cabezalWS)._setProperty("javax.xml.rpc.service.endpoint.address", _endpoint);
    
  }
  
  public st.ws_pge.traza.cabezalService.CabezalWS getCabezalWS() {
    if (cabezalWS == null)
      _initCabezalWSProxy();
    return cabezalWS;
  }
  
  public java.lang.String ping() throws java.rmi.RemoteException{
    if (cabezalWS == null)
      _initCabezalWSProxy();
    return cabezalWS.ping();
  }
  
  public st.ws_pge.traza.cabezalService.CabezalResponseDTO persist(st.ws_pge.traza.cabezalService.CabezalDTO traza) throws java.rmi.RemoteException{
    if (cabezalWS == null)
      _initCabezalWSProxy();
    return cabezalWS.persist(traza);
  }
  
  
}
