/*
 * Wraps a ConsultasSoap stub obtained from ConsultasLocator and forwards each operation to it with
 * the same arguments. The constructor creates the stub. If that left it null, each call retries
 * creation first. An endpoint given to the constructor or to setEndpoint overwrites the stub's
 * endpoint address property. Otherwise the proxy reads back the address the stub was built with,
 * so getEndpoint reports the one in use.
 */
package org.tempuri.wsorg.Consultas;

public class ConsultasSoapProxy implements ConsultasSoap {
  /**
   * Null until supplied, or until initialization copies it from the stub.
   */
  private String _endpoint = null;
  private ConsultasSoap consultasSoap = null;
  
  public ConsultasSoapProxy() {
    _initConsultasSoapProxy();
  }
  
  public ConsultasSoapProxy(String endpoint) {
    _endpoint = endpoint;
    _initConsultasSoapProxy();
  }
  
  /**
   * A ServiceException from the locator is swallowed, and a null stub from the locator is kept.
   * Either way consultasSoap stays null, so the next call retries.
   */
  private void _initConsultasSoapProxy() {
    try {
      consultasSoap = (new ConsultasLocator()).getConsultasSoap();
      if (consultasSoap != null) {
        // With an explicit endpoint the stub property is overwritten. Otherwise the field is
        // filled from the stub, so the two agree.
        if (_endpoint != null)
          ((javax.xml.rpc.Stub)consultasSoap)._setProperty("javax.xml.rpc.service.endpoint.address", _endpoint);
        else
          _endpoint = (String)((javax.xml.rpc.Stub)consultasSoap)._getProperty("javax.xml.rpc.service.endpoint.address");
      }
      
    }
    catch (javax.xml.rpc.ServiceException serviceException) {}
  }
  
  public String getEndpoint() {
    return _endpoint;
  }
  
  /**
   * If no stub exists yet, the value is only stored, and the next successful initialization
   * applies it.
   */
  public void setEndpoint(String endpoint) {
    _endpoint = endpoint;
    if (consultasSoap != null)
      ((javax.xml.rpc.Stub)consultasSoap)._setProperty("javax.xml.rpc.service.endpoint.address", _endpoint);
    
  }
  
  /**
   * Triggers the same lazy retry as the operations, so it may still return null.
   */
  public ConsultasSoap getConsultasSoap() {
    if (consultasSoap == null)
      _initConsultasSoapProxy();
    return consultasSoap;
  }
  
  public Solicitud obtenerDatosTransaccion(java.lang.String pIdSolicitud, int pIdTramite, java.lang.String pClave) throws java.rmi.RemoteException{
    // Retrying while the stub is null keeps a failure at construction from becoming permanent.
    if (consultasSoap == null)
      _initConsultasSoapProxy();
    return consultasSoap.obtenerDatosTransaccion(pIdSolicitud, pIdTramite, pClave);
  }
  
  public ResultadoConciliacion conciliacion(java.lang.String pFecha, java.lang.String pIdTramite, java.lang.String pClave) throws java.rmi.RemoteException{
    if (consultasSoap == null)
      _initConsultasSoapProxy();
    return consultasSoap.conciliacion(pFecha, pIdTramite, pClave);
  }
  
  public ResultadoObtenerDesglosesAcreditados obtenerDesglosesAcreditados(java.lang.String pFecha, java.lang.String pIdTramite, java.lang.String pClave) throws java.rmi.RemoteException{
    if (consultasSoap == null)
      _initConsultasSoapProxy();
    return consultasSoap.obtenerDesglosesAcreditados(pFecha, pIdTramite, pClave);
  }
  
  public ResultadoConciliacionDGI transaccionesXFechaConciliacion(java.lang.String pFecha, java.lang.String pIdTramite, java.lang.String pClave) throws java.rmi.RemoteException{
    if (consultasSoap == null)
      _initConsultasSoapProxy();
    return consultasSoap.transaccionesXFechaConciliacion(pFecha, pIdTramite, pClave);
  }
  
  public ResultadoConciliacionDGI transaccionesXFechaPago(java.lang.String pFecha, java.lang.String pIdTramite, java.lang.String pClave) throws java.rmi.RemoteException{
    if (consultasSoap == null)
      _initConsultasSoapProxy();
    return consultasSoap.transaccionesXFechaPago(pFecha, pIdTramite, pClave);
  }
  
  public ResultadoConciliacionDGI transaccionesXFechaTransaccion(java.lang.String pFechaDesde, java.lang.String pFechaHasta, java.lang.String pIdTramite, java.lang.String pClave) throws java.rmi.RemoteException{
    if (consultasSoap == null)
      _initConsultasSoapProxy();
    return consultasSoap.transaccionesXFechaTransaccion(pFechaDesde, pFechaHasta, pIdTramite, pClave);
  }
  
  
}
