package com.pellatro.www.WebServices;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Remote endpoint exposing a single operation; every call can fail with RemoteException.
 */
public interface ApiaWSInterface extends Remote {

    /**
     * Invokes the ursea_tramite_interno service with the given input
     * and returns the execution result.
     */
    public ExecResultType ursea_tramite_interno(ApiaWSInputType param) throws RemoteException;
}
