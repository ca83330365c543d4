package st.ws_pge.dnpt.obj;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Methods declare RemoteException as a JAX-RPC remote interface requires.
 */
public interface IServicioRREE extends Remote {
	
	/**
	 * Devuelve un objeto DatosProntuario.
	 * Indica si una persona (ciudadano) tiene antecedentes en está policial (prontuario).
	 * 
	 * @param nroDocumento - Nro. de documento de la persona.
	 * @param nroDocumentoFuncionario - Nro. de documento del funcionario que realiza la consulta, dato solo para auditoria.
	 */
	public DatosProntuario tieneProntuario(String nroDocumento, String nroDocumentoFuncionario) throws RemoteException;
	
	
	/**
	 * Ping del WS.
	 */
	public String ping() throws RemoteException;
	
}
