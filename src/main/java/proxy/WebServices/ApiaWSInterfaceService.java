/*
 * Service interface that gives the address of its one port and two ways to get an ApiaWSInterface
 * stub: at the default address or at a given URL.
 */
package proxy.WebServices;

public interface ApiaWSInterfaceService extends javax.xml.rpc.Service {

    public java.lang.String getApiaWSursea_tramite_internoAddress();

    public ApiaWSInterface getApiaWSursea_tramite_interno() throws javax.xml.rpc.ServiceException;

    public ApiaWSInterface getApiaWSursea_tramite_interno(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;
}
