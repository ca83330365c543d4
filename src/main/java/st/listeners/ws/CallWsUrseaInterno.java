/*
 * Forwards the current entity's document URL, instance number and name to a remote web service
 * operation, then completes the current task if the service reports success. The three attribute
 * values are copied into the request object, and the call goes through a service locator built on
 * each run. The returned result code decides the outcome: zero adds a success message and
 * completes the task, while any other code throws a BusClassException carrying the code and the
 * returned message. Remote call and service lookup failures are also rethrown as BusClassException
 * with the cause's message.
 */
package st.listeners.ws;

import com.pellatro.www.WebServices.ApiaWSInputType;
import com.pellatro.www.WebServices.ApiaWSInterfaceServiceLocator;
import com.pellatro.www.WebServices.ExecResultType;
import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;

import java.rmi.RemoteException;

import javax.xml.rpc.ServiceException;

public class CallWsUrseaInterno extends ApiaAbstractClass {

	@Override
	protected void executeClass() throws BusClassException {

		getCurrentEntity();
		String valor = this.getCurrentEntity().getAttribute("TRM_URL_FILE_DATOS_STR").getValueAsString();
		String nroTramite = this.getCurrentEntity().getAttribute("TRM_NRO_INSTANCIA_STR").getValueAsString();
		String nombre = this.getCurrentEntity().getAttribute("TRM_NOMBRE_STR").getValueAsString();
		try {

			System.out.println("inicio");
			ApiaWSInterfaceServiceLocator apiaWSLocator = new ApiaWSInterfaceServiceLocator();

			//completo datos a enviar

			System.out.println("URL Documento  : " + valor);
			System.out.println("Nro. Trámite   : " + nroTramite);
			System.out.println("Nombre Trámite : " + nombre);

			ApiaWSInputType apiaWSInput = new ApiaWSInputType();

			apiaWSInput.setE_BO_URL_DOCUMENTO_DATOS_STR(valor);
			apiaWSInput.setE_BO_TRM_NRO_INSTANCIA_STR(nroTramite);
			apiaWSInput.setE_BO_TRM_NOMBRE_STR(nombre);

			ExecResultType r= apiaWSLocator.getApiaWSursea_tramite_interno().ursea_tramite_interno(apiaWSInput);

			System.out.println("getResultCode: " + r.getResultCode());
			System.out.println("getResultMessage: " + r.getResultMessage());

			//leo respuesta
			String idProCre = r.getResultMessage();
			int resultado = r.getResultCode();

			if(resultado!=0)
			{
				throw new BusClassException("Error al invocar ws: " + resultado +" Mensaje: " + idProCre);
			}
			else
			{
				addMessage("Acción realizada con Éxito.");

				// Completion happens only after a zero result code, so a failed call leaves the
				// task open.
				getCurrentTask().complete();
				System.out.println("fin");


			}
		}catch (RemoteException e) {
			e.printStackTrace();
			throw new BusClassException("error: " + e.getMessage());
		}catch (ServiceException e) {
			e.printStackTrace();
			throw new BusClassException("error: " + e.getMessage());
		}

	}

}
