/*
 * Contract for getting RREE port stubs, either at the default address or at a given URL, and for
 * reading that address.
 */
package st.ws_pge.dnpt.obj;

import java.net.URL;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

public interface ServicioRREE extends Service {
    public String getServicioRREEBasicAddress();

    public IServicioRREE getServicioRREEBasic() throws ServiceException;

    public IServicioRREE getServicioRREEBasic(URL portAddress) throws ServiceException;
}
