/*
 * JAX-RPC service for the ursea_tramite_interno port: it gives the endpoint address and returns
 * ApiaWSInterface stubs, either for that address or for a given URL.
 */
package com.pellatro.www.WebServices;

import java.net.URL;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

public interface ApiaWSInterfaceService extends Service {
    public String getApiaWSursea_tramite_internoAddress();

    public ApiaWSInterface getApiaWSursea_tramite_interno() throws ServiceException;
    public ApiaWSInterface getApiaWSursea_tramite_interno(URL portAddress) throws ServiceException;
}
