package st.ws_pge.dgi.obj;

/**
 * Port interface (wsdl2java style) of the DGI RUTPersonaGetEntidad service: one Execute operation.
 */
public interface RUTPersonaGetEntidadSoapPort extends java.rmi.Remote {
	/**
	 * One round trip per call; any failure is a RemoteException.
	 */
	public RUTPersonaGetEntidadExecuteResponse execute(RUTPersonaGetEntidadExecute parameters) throws java.rmi.RemoteException;
}
