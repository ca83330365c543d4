/*
 * Fetches a payment transaction's data from a SOAP consultation service and prints a summary of
 * the reply. Before each call it loads a PKCS12 client certificate and installs it as the JVM-wide
 * default SSL context. Both overloads then call obtenerDatosTransaccion and print the returned
 * Solicitud, in that order. Errors inside that sequence are printed and swallowed, so the caller
 * gets the empty Solicitud created before the call. main runs one sample query with fixed inputs.
 */
package st.gatewayPagosITC.wsConsultaDatosTransaccion;

import java.io.FileInputStream;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.tempuri.wsorg.Consultas.ConsultasSoapProxy;
import org.tempuri.wsorg.Consultas.Solicitud;

import st.constants.Values;

public class WSSInvocarGWPagos{
	
	/**
	 * Prints the inputs with the key and certificate password masked, then runs one query through
	 * the overload that takes an endpoint.
	 */
	public static void main(String[] args){
		try{
			System.out.println("INICIO---------------");
			
			String idSol = "5379";
			int codTrm  = 190;
			String clave = Values.PARAMETRO_CLAVE_WS_GW_ITC;
			String pathCert = "/ruta/certificados/cliente.p12";
			String passCert = "CERT_PASSWORD";
			String endpoint = "https://www.uruguay.gub.uy/gw_wsorg/consultas.asmx";
			
			System.out.println("idSol: " + idSol);
			System.out.println("codTrm: " + codTrm);
			System.out.println("clave: ****");
			System.out.println("pathCert: " + pathCert);
			System.out.println("passCert: ****");
			
			WSSInvocarGWPagos wssInvocarGWPagos = new WSSInvocarGWPagos();
			
		
			// The int code is boxed because both overloads declare an Integer parameter.
			wssInvocarGWPagos.invocarObtenerDatosConsulta(idSol, new Integer(codTrm), clave, pathCert, passCert,endpoint);
			
			System.out.println("FIN---------------");
		}catch(Exception exc){
			exc.printStackTrace();
		}
	}
	
	
	/**
	 * Points the proxy at the given endpoint before the call. Apart from that it works like the
	 * overload without an endpoint.
	 */
	public Solicitud invocarObtenerDatosConsulta(
			String idSolicitud,
			Integer idTramite,
			String pClave,
			String pathCert,
			String passCert,
			String endpoint)throws Exception {
		
				
		ConsultasSoapProxy consultasSoapProxy = new ConsultasSoapProxy();
		consultasSoapProxy.setEndpoint(endpoint);
		Solicitud solicitud = new Solicitud();
		
		try {
			// This must run before the SOAP call so that the TLS handshake can offer the client
			// certificate. If it throws, the catch below returns the blank Solicitud.
			setCertClient(pathCert,passCert);
			
			solicitud = consultasSoapProxy.obtenerDatosTransaccion(idSolicitud, idTramite, pClave);
			
				
			imprimirSolicitud(solicitud);
		}catch(Exception exc){
			exc.printStackTrace();
		}
		
		return solicitud;
	}
	
	/**
	 * Without setEndpoint, the proxy uses whatever address it is configured with by default.
	 */
	public Solicitud invocarObtenerDatosConsulta(
			String idSolicitud,
			Integer idTramite,
			String pClave,
			String pathCert,
			String passCert)throws Exception {
		
				
		ConsultasSoapProxy consultasSoapProxy = new ConsultasSoapProxy();
		Solicitud solicitud = new Solicitud();
		
		try {
			setCertClient(pathCert,passCert);
			
			solicitud = consultasSoapProxy.obtenerDatosTransaccion(idSolicitud, idTramite, pClave);
			
				
			imprimirSolicitud(solicitud);
		}catch(Exception exc){
			exc.printStackTrace();
		}
		
		return solicitud;
	}
	
	

	/**
	 * Builds a text summary of the response and prints it to standard output. A null solicitud
	 * throws NullPointerException.
	 */
	public void imprimirSolicitud(Solicitud solicitud) throws Exception {
		
		
		StringBuffer solSB = new StringBuffer("Solicitud:\n");
		solSB.append("\nCodigoError: ");
		solSB.append(solicitud.getCodError());
		solSB.append("\nDesError: ");
		solSB.append(solicitud.getDesError());
		solSB.append("\nMensaje: ");
		solSB.append(solicitud.getMensaje());
		solSB.append("\nAutorizacion: ");
		solSB.append(solicitud.getAutorizacion());
		solSB.append("\nSolicitud: ");
		solSB.append(solicitud.getIdSolicitud());
		System.out.println(solSB.toString());
		
		
	}
	
	
	// Sets the client certificate (PKCS12) as default SSL context
	public void setCertClient(String pathp12, String pKeyPassword) throws Exception{
		
		String keyPassphrase = "CERT_PASSWORD";
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		// The same password opens the keystore and, at the key manager step, unlocks the private
		// key, so the two must match in the .p12 file.
		keyStore.load(new FileInputStream(pathp12), pKeyPassword.toCharArray());
		
		KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance("SunX509");
		keyManagerFactory.init(keyStore, pKeyPassword.toCharArray());
		
		SSLContext sc = SSLContext.getInstance("SSL");
		// Null trust managers and a null random source make JSSE use its default
		// server-certificate checks and its default randomness. setDefault affects every later
		// connection in the process that takes the default context.
		sc.init(keyManagerFactory.getKeyManagers(), null, null);
		SSLContext.setDefault(sc);
	}
	

}
