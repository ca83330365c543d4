/*
 * Standalone check of the ws_respuesta_pago web service: it calls the service with process id 90
 * through the locator and prints the returned code and message, or prints the stack trace on any
 * failure.
 */
package st.gestionPagos;

import st.gestionPagos.ws.ApiaWSInputType;
import st.gestionPagos.ws.ApiaWSInterface;
import st.gestionPagos.ws.ApiaWSInterfaceServiceLocator;
import st.gestionPagos.ws.ExecResultType;

public class test {

	public static void main(String[] args) {
		
		try {
			ApiaWSInterfaceServiceLocator locator = new ApiaWSInterfaceServiceLocator();
			ApiaWSInterface apia = locator.getApiaWSws_respuesta_pago();
			ApiaWSInputType in = new ApiaWSInputType(); 
			in.setE_TRX_ID_PROCESO_AUTO_NUM(90D);
			ExecResultType resultado = apia.ws_respuesta_pago(in);
			System.out.println("Resultado codigo: "+resultado.getResultCode()+" message: "+resultado.getResultMessage());
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		
		
	}

}
