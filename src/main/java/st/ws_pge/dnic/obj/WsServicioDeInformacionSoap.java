/*
 * Remote interface for the two SOAP operations: the document lookup and the product description.
 */
package st.ws_pge.dnic.obj;

public interface WsServicioDeInformacionSoap extends java.rmi.Remote {
    public ResultObtDocDigitalizado obtDocDigitalizado(ObjParamObtDocDigitalizado paramObtDocDigitalizado) throws java.rmi.RemoteException;
    public ObtProductInfo productDesc() throws java.rmi.RemoteException;
}
