/*
 * Sends the template named by the template parameter separately to each value of the attribute
 * named by attMails, creating one template mail business class per value.
 */
package st.managers.Email;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;

import java.util.Collection;

/*
 *  Enviar mail a los mail en el atributo con template
 * */
public class EnviarMailNotificacionTemplate extends ApiaAbstractClass {

	@Override
	protected void executeClass() throws BusClassException {
		// Parametros
		String template = this.getParameter("template").getValueAsString();
		String attMails = this.getParameter("attMails").getValueAsString();
		
		
		Collection<Object> casillas = this.getCurrentEntity().getAttribute(attMails).getValues();

		for(int i=0; i< casillas.size();i++) 
		{
			// Each value is cast to String, so the attribute must hold strings.
			String casilla = (String) casillas.toArray()[i];

			ApiaAbstractClass aac = this.createBusClass("Send mail with template");
			aac.setParamValue("MESSAGE_TEMPLATE", template);
			aac.setParamValue("MAIL_DIRS", casilla);

			// A failure is printed and shown as a message, and the loop continues with the next
			// address.
			try {
				aac.execute();
			} catch (Exception e) {
				System.out.println(e.getMessage());
				this.addMessage("No se pudo enviar mail de notificación");
			}
		}


	}

}
