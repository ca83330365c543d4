/*
 * Declares the remote operations of the Consultas SOAP port. One fetches a transaction by request
 * id; the others query results by date. Each takes a pClave string, and each throws
 * RemoteException on failure.
 */
package org.tempuri.wsorg.Consultas;

public interface ConsultasSoap extends java.rmi.Remote {
    /**
     * pIdTramite is an int here but a String in every other operation.
     */
    public Solicitud obtenerDatosTransaccion(java.lang.String pIdSolicitud, int pIdTramite, java.lang.String pClave) throws java.rmi.RemoteException;
    public ResultadoConciliacion conciliacion(java.lang.String pFecha, java.lang.String pIdTramite, java.lang.String pClave) throws java.rmi.RemoteException;
    public ResultadoObtenerDesglosesAcreditados obtenerDesglosesAcreditados(java.lang.String pFecha, java.lang.String pIdTramite, java.lang.String pClave) throws java.rmi.RemoteException;
    public ResultadoConciliacionDGI transaccionesXFechaConciliacion(java.lang.String pFecha, java.lang.String pIdTramite, java.lang.String pClave) throws java.rmi.RemoteException;
    public ResultadoConciliacionDGI transaccionesXFechaPago(java.lang.String pFecha, java.lang.String pIdTramite, java.lang.String pClave) throws java.rmi.RemoteException;
    /**
     * This is the only operation that takes a date range, as two strings, instead of a single
     * date.
     */
    public ResultadoConciliacionDGI transaccionesXFechaTransaccion(java.lang.String pFechaDesde, java.lang.String pFechaHasta, java.lang.String pIdTramite, java.lang.String pClave) throws java.rmi.RemoteException;
}
