/*
 * Wraps the service stub so callers can read or change its endpoint address. The stub is built
 * from the locator the first time a call finds it missing.
 */
package st.ws_pge.dnpt.obj;

public class IServicioRREEProxy implements IServicioRREE {
  private String _endpoint = null;
  private IServicioRREE iServicioRREE = null;
  
  public IServicioRREEProxy() {
    _initIServicioRREEProxy();
  }
  
  public IServicioRREEProxy(String endpoint) {
    // Set before init, so the init step pushes this address onto the new stub instead of reading
    // the stub's default address.
    _endpoint = endpoint;
    _initIServicioRREEProxy();
  }
  
  private void _initIServicioRREEProxy() {
    try {
      // If stub creation fails, the ServiceException is swallowed and the field stays null, so
      // each later call tries init again.
      iServicioRREE = (new ServicioRREELocator()).getServicioRREEBasic();
      if (iServicioRREE != null) {
        if (_endpoint != null)
          ((javax.xml.rpc.Stub)iServicioRREE)._setProperty("javax.xml.rpc.service.endpoint.address", _endpoint);
        else
          _endpoint = (String)((javax.xml.rpc.Stub)iServicioRREE)._getProperty("javax.xml.rpc.service.endpoint.address");
      }
      
    }
    catch (javax.xml.rpc.ServiceException serviceException) {}
  }
  
  public String getEndpoint() {
    return _endpoint;
  }
  
  public void setEndpoint(String endpoint) {
    _endpoint = endpoint;
    // With no stub yet, the address is only stored; it is applied when init next builds a stub.
    if (iServicioRREE != null)
      ((javax.xml.rpc.Stub)iServicioRREE)._setProperty("javax.xml.rpc.service.endpoint.address", _endpoint);
    
  }
  
  public IServicioRREE getIServicioRREE() {
    if (iServicioRREE == null)
      _initIServicioRREEProxy();
    return iServicioRREE;
  }
  
  public DatosProntuario tieneProntuario(String ci, String ciFuncionario) throws java.rmi.RemoteException{
    if (iServicioRREE == null)
      _initIServicioRREEProxy();
    return iServicioRREE.tieneProntuario(ci, ciFuncionario);
  }
  
  public String ping() throws java.rmi.RemoteException{
    if (iServicioRREE == null)
      _initIServicioRREEProxy();
    return iServicioRREE.ping();
  }
  
  
}
