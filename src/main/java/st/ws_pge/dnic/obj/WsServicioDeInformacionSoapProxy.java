/*
 * Keeps an endpoint address alongside a stub taken from a new WsServicioDeInformacionLocator at
 * its default address. A non-null endpoint given at construction is pushed into the stub's
 * endpoint property; with none, the stub's own address is read back instead. setEndpoint updates
 * both the field and, if present, the stub. getWsServicioDeInformacionSoap retries setup while the
 * stub is still null.
 */
package st.ws_pge.dnic.obj;

public class WsServicioDeInformacionSoapProxy implements WsServicioDeInformacionSoap {
  private String _endpoint = null;
  private WsServicioDeInformacionSoap wsServicioDeInformacionSoap = null;
  
  public WsServicioDeInformacionSoapProxy() {
    _initWsServicioDeInformacionSoapProxy();
  }
  
  public WsServicioDeInformacionSoapProxy(String endpoint) {
    _endpoint = endpoint;
    _initWsServicioDeInformacionSoapProxy();
  }
  
  private void _initWsServicioDeInformacionSoapProxy() {
    try {
      // A failed setup leaves the stub null. The ServiceException is dropped, and
      // getWsServicioDeInformacionSoap tries again later.
      wsServicioDeInformacionSoap = (new WsServicioDeInformacionLocator()).getwsServicioDeInformacionSoap();
      if (wsServicioDeInformacionSoap != null) {
        if (_endpoint != null)
          ((javax.xml.rpc.Stub)wsServicioDeInformacionSoap)._setProperty("javax.xml.rpc.service.endpoint.address", _endpoint);
        else
          _endpoint = (String)((javax.xml.rpc.Stub)wsServicioDeInformacionSoap)._getProperty("javax.xml.rpc.service.endpoint.address");
      }
      
    }
    catch (javax.xml.rpc.ServiceException serviceException) {}
  }
  
  public String getEndpoint() {
    return _endpoint;
  }
  
  public void setEndpoint(String endpoint) {
    _endpoint = endpoint;
    if (wsServicioDeInformacionSoap != null)
      ((javax.xml.rpc.Stub)wsServicioDeInformacionSoap)._setProperty("javax.xml.rpc.service.endpoint.address", _endpoint);
    
  }
  
  public WsServicioDeInformacionSoap getWsServicioDeInformacionSoap() {
    if (wsServicioDeInformacionSoap == null)
      _initWsServicioDeInformacionSoapProxy();
    return wsServicioDeInformacionSoap;
  }
  
  public ResultObtDocDigitalizado obtDocDigitalizado(ObjParamObtDocDigitalizado paramObtDocDigitalizado) throws java.rmi.RemoteException{
    return null;
  }
  
  public ObtProductInfo productDesc() throws java.rmi.RemoteException{
    return null;
  }
  
  
}
