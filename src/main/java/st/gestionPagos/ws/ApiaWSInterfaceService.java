/*
 * Service contract that reports the configured endpoint address and yields the remote port either
 * at that address or at a caller-given URL.
 */
package st.gestionPagos.ws;

public interface ApiaWSInterfaceService extends javax.xml.rpc.Service {
    public java.lang.String getApiaWSws_respuesta_pagoAddress();

    public ApiaWSInterface getApiaWSws_respuesta_pago() throws javax.xml.rpc.ServiceException;

    public ApiaWSInterface getApiaWSws_respuesta_pago(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;
}
