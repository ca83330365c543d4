/*
 * Remote interface of the service: ping, and persist a CabezalDTO returning a CabezalResponseDTO.
 */
package st.ws_pge.traza.cabezalService;

public interface CabezalWS extends java.rmi.Remote {
    public java.lang.String ping() throws java.rmi.RemoteException;
    public st.ws_pge.traza.cabezalService.CabezalResponseDTO persist(st.ws_pge.traza.cabezalService.CabezalDTO traza) throws java.rmi.RemoteException;
}
