/*
 * Remote service contract for BPS certificate queries. Every operation except obtVersion takes one
 * parameter object and, besides RemoteException, can raise the two fault types GeneralFaultInfo
 * and ValidacionesFaultInfo.
 */
package st.ws_pge.bps.obj;

public interface IWsCertificadosConsultas extends java.rmi.Remote {
    /**
     * Declared to return Object; CertificadoComun casts the result to ResultObtCertificadoComun,
     * so callers must know the concrete type.
     */
    public Object obtCertificadoComun(st.ws_pge.bps.obj.datatypes.ParamObtCertificadoComun paramObtCertificadoComun) throws java.rmi.RemoteException, st.ws_pge.bps.obj.datatypes.GeneralFaultInfo, st.ws_pge.bps.obj.datatypes.ValidacionesFaultInfo;
    /**
     * Also declared to return Object, so the caller must cast the result to the expected type.
     */
    public Object obtCertificadoComunVigente(st.ws_pge.bps.obj.datatypes.ParamObtCertificadoComunVigente paramObtReporteVerificacionCert) throws java.rmi.RemoteException, st.ws_pge.bps.obj.datatypes.GeneralFaultInfo, st.ws_pge.bps.obj.datatypes.ValidacionesFaultInfo;
    /**
     * From here on, each operation declares a dedicated result type and needs no cast.
     */
    public st.ws_pge.bps.obj.datatypes.ResultObtCodigoEstadoCertificado obtCodigoEstadoCertificado(st.ws_pge.bps.obj.datatypes.ParamObtCodigoEstadoCertificado paramObtCodigoEstadoCertificado) throws java.rmi.RemoteException, st.ws_pge.bps.obj.datatypes.GeneralFaultInfo, st.ws_pge.bps.obj.datatypes.ValidacionesFaultInfo;
    public st.ws_pge.bps.obj.datatypes.ResultObtenerEstadoCC obtenerEstadoCC(st.ws_pge.bps.obj.datatypes.ParamObtenerEstadoCC paramObtenerEstadoCC) throws java.rmi.RemoteException, st.ws_pge.bps.obj.datatypes.GeneralFaultInfo, st.ws_pge.bps.obj.datatypes.ValidacionesFaultInfo;
    /**
     * The only operation that returns an array, with each element an InfoCertificados.
     */
    public st.ws_pge.bps.obj.datatypes.InfoCertificados[] obtenerEstadoCCyCE(st.ws_pge.bps.obj.datatypes.ParamObtenerEstadoCCyCE paramObtenerEstadoCCyCE) throws java.rmi.RemoteException, st.ws_pge.bps.obj.datatypes.GeneralFaultInfo, st.ws_pge.bps.obj.datatypes.ValidacionesFaultInfo;
    public st.ws_pge.bps.obj.datatypes.ResultObtReporteCertComun obtReporteCertComun(st.ws_pge.bps.obj.datatypes.ParamObtReporteCertComun paramObtReporteCertComun) throws java.rmi.RemoteException, st.ws_pge.bps.obj.datatypes.GeneralFaultInfo, st.ws_pge.bps.obj.datatypes.ValidacionesFaultInfo;
    public st.ws_pge.bps.obj.datatypes.ResultObtReporteVerificacionCert obtReporteVerificacionCert(st.ws_pge.bps.obj.datatypes.ParamObtReporteVerificacionCert paramObtReporteVerificacionCert) throws java.rmi.RemoteException, st.ws_pge.bps.obj.datatypes.GeneralFaultInfo, st.ws_pge.bps.obj.datatypes.ValidacionesFaultInfo;
    public st.ws_pge.bps.obj.datatypes.ResultObtValidacionClave obtValidacionClave(st.ws_pge.bps.obj.datatypes.ParamObtValidacionClave paramObtValidacionClave) throws java.rmi.RemoteException, st.ws_pge.bps.obj.datatypes.GeneralFaultInfo, st.ws_pge.bps.obj.datatypes.ValidacionesFaultInfo;
    /**
     * Needs no request object and declares only RemoteException.
     */
    public st.ws_pge.bps.obj.datatypes.ResultVersion obtVersion() throws java.rmi.RemoteException;
    public st.ws_pge.bps.obj.datatypes.ResultValidarSolicitudWebCC validarSolicitudWebCC(st.ws_pge.bps.obj.datatypes.ParamValidarSolicitudWebCC paramValidarSolicitudWebCC) throws java.rmi.RemoteException, st.ws_pge.bps.obj.datatypes.GeneralFaultInfo, st.ws_pge.bps.obj.datatypes.ValidacionesFaultInfo;
}
