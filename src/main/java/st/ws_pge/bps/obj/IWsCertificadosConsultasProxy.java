/*
 * Wraps the service port from the locator behind the same interface and adds an endpoint address
 * that can be given at construction or changed later. Initialisation gets the port from a new
 * WsCertificadosConsultasServiceLocator. If an endpoint was chosen, it is set on the stub; if not,
 * the stub's default address is read back. Every operation re-runs initialisation when no port is
 * held, then delegates directly, so the delegate's exceptions reach the caller unchanged.
 */
package st.ws_pge.bps.obj;

public class IWsCertificadosConsultasProxy implements IWsCertificadosConsultas {
  /**
   * Null until the constructor sets it or initialisation fills it from the stub's default address.
   */
  private String _endpoint = null;
  /**
   * Stays null if the locator throws ServiceException, because initialisation catches that
   * exception and does nothing with it.
   */
  private IWsCertificadosConsultas iWsCertificadosConsultas = null;
  
  public IWsCertificadosConsultasProxy() {
    _initIWsCertificadosConsultasProxy();
  }
  
  public IWsCertificadosConsultasProxy(String endpoint) {
    // The endpoint has to be stored before initialisation, which applies it to the stub only when
    // it is non-null.
    _endpoint = endpoint;
    _initIWsCertificadosConsultasProxy();
  }
  
  private void _initIWsCertificadosConsultasProxy() {
    try {
      // The Stub casts below need the locator to return a javax.xml.rpc.Stub implementation; any
      // other port type would raise ClassCastException.
      iWsCertificadosConsultas = (new WsCertificadosConsultasServiceLocator()).getWsCertificadosConsultasPort();
      if (iWsCertificadosConsultas != null) {
        // An endpoint given by the caller overrides the stub's address; otherwise the stub's
        // configured address is copied back so getEndpoint can report it.
        if (_endpoint != null)
          ((javax.xml.rpc.Stub)iWsCertificadosConsultas)._setProperty("javax.xml.rpc.service.endpoint.address", _endpoint);
        else
          _endpoint = (String)((javax.xml.rpc.Stub)iWsCertificadosConsultas)._getProperty("javax.xml.rpc.service.endpoint.address");
      }
      
    }
    catch (javax.xml.rpc.ServiceException serviceException) {}
  }
  
  /**
   * Returns either the value passed in or, after a successful initialisation without one, the
   * stub's address; it is null if initialisation failed and no endpoint was given.
   */
  public String getEndpoint() {
    return _endpoint;
  }
  
  public void setEndpoint(String endpoint) {
    _endpoint = endpoint;
    // When no port is held yet, the new endpoint is only stored, and the next initialisation
    // applies it.
    if (iWsCertificadosConsultas != null)
      ((javax.xml.rpc.Stub)iWsCertificadosConsultas)._setProperty("javax.xml.rpc.service.endpoint.address", _endpoint);
    
  }
  
  public IWsCertificadosConsultas getIWsCertificadosConsultas() {
    // Retries initialisation when the earlier attempt left no port; the returned port can still be
    // null.
    if (iWsCertificadosConsultas == null)
      _initIWsCertificadosConsultasProxy();
    return iWsCertificadosConsultas;
  }
  
  public Object obtCertificadoComun(st.ws_pge.bps.obj.datatypes.ParamObtCertificadoComun paramObtCertificadoComun) throws java.rmi.RemoteException, st.ws_pge.bps.obj.datatypes.GeneralFaultInfo, st.ws_pge.bps.obj.datatypes.ValidacionesFaultInfo{
    // If initialisation fails again, the port is still null and the delegating call below throws
    // NullPointerException.
    if (iWsCertificadosConsultas == null)
      _initIWsCertificadosConsultasProxy();
    return iWsCertificadosConsultas.obtCertificadoComun(paramObtCertificadoComun);
  }
  
  public Object obtCertificadoComunVigente(st.ws_pge.bps.obj.datatypes.ParamObtCertificadoComunVigente paramObtReporteVerificacionCert) throws java.rmi.RemoteException, st.ws_pge.bps.obj.datatypes.GeneralFaultInfo, st.ws_pge.bps.obj.datatypes.ValidacionesFaultInfo{
    if (iWsCertificadosConsultas == null)
      _initIWsCertificadosConsultasProxy();
    return iWsCertificadosConsultas.obtCertificadoComunVigente(paramObtReporteVerificacionCert);
  }
  
  public st.ws_pge.bps.obj.datatypes.ResultObtCodigoEstadoCertificado obtCodigoEstadoCertificado(st.ws_pge.bps.obj.datatypes.ParamObtCodigoEstadoCertificado paramObtCodigoEstadoCertificado) throws java.rmi.RemoteException, st.ws_pge.bps.obj.datatypes.GeneralFaultInfo, st.ws_pge.bps.obj.datatypes.ValidacionesFaultInfo{
    if (iWsCertificadosConsultas == null)
      _initIWsCertificadosConsultasProxy();
    return iWsCertificadosConsultas.obtCodigoEstadoCertificado(paramObtCodigoEstadoCertificado);
  }
  
  public st.ws_pge.bps.obj.datatypes.ResultObtenerEstadoCC obtenerEstadoCC(st.ws_pge.bps.obj.datatypes.ParamObtenerEstadoCC paramObtenerEstadoCC) throws java.rmi.RemoteException, st.ws_pge.bps.obj.datatypes.GeneralFaultInfo, st.ws_pge.bps.obj.datatypes.ValidacionesFaultInfo{
    if (iWsCertificadosConsultas == null)
      _initIWsCertificadosConsultasProxy();
    return iWsCertificadosConsultas.obtenerEstadoCC(paramObtenerEstadoCC);
  }
  
  /**
   * Returns the array it gets from the delegate as is, without copying it.
   */
  public st.ws_pge.bps.obj.datatypes.InfoCertificados[] obtenerEstadoCCyCE(st.ws_pge.bps.obj.datatypes.ParamObtenerEstadoCCyCE paramObtenerEstadoCCyCE) throws java.rmi.RemoteException, st.ws_pge.bps.obj.datatypes.GeneralFaultInfo, st.ws_pge.bps.obj.datatypes.ValidacionesFaultInfo{
    if (iWsCertificadosConsultas == null)
      _initIWsCertificadosConsultasProxy();
    return iWsCertificadosConsultas.obtenerEstadoCCyCE(paramObtenerEstadoCCyCE);
  }
  
  public st.ws_pge.bps.obj.datatypes.ResultObtReporteCertComun obtReporteCertComun(st.ws_pge.bps.obj.datatypes.ParamObtReporteCertComun paramObtReporteCertComun) throws java.rmi.RemoteException, st.ws_pge.bps.obj.datatypes.GeneralFaultInfo, st.ws_pge.bps.obj.datatypes.ValidacionesFaultInfo{
    if (iWsCertificadosConsultas == null)
      _initIWsCertificadosConsultasProxy();
    return iWsCertificadosConsultas.obtReporteCertComun(paramObtReporteCertComun);
  }
  
  public st.ws_pge.bps.obj.datatypes.ResultObtReporteVerificacionCert obtReporteVerificacionCert(st.ws_pge.bps.obj.datatypes.ParamObtReporteVerificacionCert paramObtReporteVerificacionCert) throws java.rmi.RemoteException, st.ws_pge.bps.obj.datatypes.GeneralFaultInfo, st.ws_pge.bps.obj.datatypes.ValidacionesFaultInfo{
    if (iWsCertificadosConsultas == null)
      _initIWsCertificadosConsultasProxy();
    return iWsCertificadosConsultas.obtReporteVerificacionCert(paramObtReporteVerificacionCert);
  }
  
  public st.ws_pge.bps.obj.datatypes.ResultObtValidacionClave obtValidacionClave(st.ws_pge.bps.obj.datatypes.ParamObtValidacionClave paramObtValidacionClave) throws java.rmi.RemoteException, st.ws_pge.bps.obj.datatypes.GeneralFaultInfo, st.ws_pge.bps.obj.datatypes.ValidacionesFaultInfo{
    if (iWsCertificadosConsultas == null)
      _initIWsCertificadosConsultasProxy();
    return iWsCertificadosConsultas.obtValidacionClave(paramObtValidacionClave);
  }
  
  public st.ws_pge.bps.obj.datatypes.ResultVersion obtVersion() throws java.rmi.RemoteException{
    if (iWsCertificadosConsultas == null)
      _initIWsCertificadosConsultasProxy();
    return iWsCertificadosConsultas.obtVersion();
  }
  
  public st.ws_pge.bps.obj.datatypes.ResultValidarSolicitudWebCC validarSolicitudWebCC(st.ws_pge.bps.obj.datatypes.ParamValidarSolicitudWebCC paramValidarSolicitudWebCC) throws java.rmi.RemoteException, st.ws_pge.bps.obj.datatypes.GeneralFaultInfo, st.ws_pge.bps.obj.datatypes.ValidacionesFaultInfo{
    if (iWsCertificadosConsultas == null)
      _initIWsCertificadosConsultasProxy();
    return iWsCertificadosConsultas.validarSolicitudWebCC(paramValidarSolicitudWebCC);
  }
  
  
}
