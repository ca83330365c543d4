/*
 * Declares the Consultas service lookup: the default port address and two ways to get a
 * ConsultasSoap stub.
 */
package org.tempuri.wsorg.Consultas;

public interface Consultas extends javax.xml.rpc.Service {
    public java.lang.String getConsultasSoapAddress();

    public ConsultasSoap getConsultasSoap() throws javax.xml.rpc.ServiceException;

    public ConsultasSoap getConsultasSoap(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;
}
