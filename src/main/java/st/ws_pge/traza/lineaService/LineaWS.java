/*
 * Declares the remote trace-line operations: storing one line and a liveness check.
 */
package st.ws_pge.traza.lineaService;

public interface LineaWS extends java.rmi.Remote {
    public ResponseDTO persist(LineaDTO linea) throws java.rmi.RemoteException;
    public String ping() throws java.rmi.RemoteException;
}
