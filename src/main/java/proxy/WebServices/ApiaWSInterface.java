/*
 * Declares one remote operation that takes an ApiaWSInputType and returns an ExecResultType.
 */
package proxy.WebServices;

public interface ApiaWSInterface extends java.rmi.Remote {
    public ExecResultType ursea_tramite_interno(ApiaWSInputType data) throws java.rmi.RemoteException;
}
