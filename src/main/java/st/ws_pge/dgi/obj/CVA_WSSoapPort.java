package st.ws_pge.dgi.obj;

/**
 * Port interface (wsdl2java style) of the DGI CVA_WS service: one Execute operation.
 */
public interface CVA_WSSoapPort extends java.rmi.Remote {
	/**
	 * Sends the bean and returns the reply bean; transport and SOAP faults arrive as
	 * RemoteException.
	 */
	public CVA_WSExecuteResponse execute(CVA_WSExecute parameters) throws java.rmi.RemoteException;
}
