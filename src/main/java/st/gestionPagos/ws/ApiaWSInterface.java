/*
 * Remote port contract with one call that takes an ApiaWSInputType and returns an ExecResultType,
 * signalling remote failures as RemoteException.
 */
package st.gestionPagos.ws;

public interface ApiaWSInterface extends java.rmi.Remote {
    public ExecResultType ws_respuesta_pago(ApiaWSInputType parametros) throws java.rmi.RemoteException;
}
