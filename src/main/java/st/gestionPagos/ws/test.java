/*
 * Manual client run: fetches the port at the locator's default address, sends an input with only
 * E_TRX_ID_PROCESO_AUTO_NUM set, and prints the result code and message, or the stack trace of any
 * exception.
 */
package st.gestionPagos.ws;

public class test {

	public static void main(String[] args) {
		try {
			ApiaWSInterfaceServiceLocator locator=new ApiaWSInterfaceServiceLocator();
			ApiaWSInterface ws=locator.getApiaWSws_respuesta_pago();
			ApiaWSInputType in = new ApiaWSInputType();
			in.setE_TRX_ID_PROCESO_AUTO_NUM(90.0);
			ExecResultType resultado=ws.ws_respuesta_pago(in);
			System.out.println("Resultado codigo: "+resultado.getResultCode()+" message: "+resultado.getResultMessage());
			
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
