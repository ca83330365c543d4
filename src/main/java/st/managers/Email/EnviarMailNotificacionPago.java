package st.managers.Email;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Entity;

import st.constants.Labels;

/**
 * 
 * Envia un mail de notificacion de pagos.
 * 
 * Recibe ID del tramite y decision de pago
 * 
 * Si el tramite es aprobado envia el mail template aprobado, sino el template cancelado
 *
 */
public class EnviarMailNotificacionPago extends ApiaAbstractClass {

	/**
	 * Chooses the approved or cancelled template from the payment decision, and sends it to the
	 * procedure's user.
	 */
	@Override
	protected void executeClass() throws BusClassException {
		// Templates de mail template
		String templateAprobado = this.getParameter("templateAprobado").getValueAsString();
		String templateCancelado = this.getParameter("templateCancelado").getValueAsString();
		
		// Datos del tramite a notificar
		String trmProId = this.getCurrentEntity().getAttribute("TRX_ID_TRAMITE_STR").getValueAsString();
		// Expects an id like "TRM_PRTL_123", which gives 123. Anything without that marker throws
		// ArrayIndexOutOfBoundsException.
		Integer trmId = Integer.parseInt(trmProId.split("TRM_PRTL_")[1]);
		Entity entTrm = this.getProcess("TRM_PRTL", trmId, null).getEntity();
		String email = entTrm.getAttribute(Labels.ATT_TRM_EMAIL_USUARIO_STR).getValueAsString();
		
		// Decision de pago
		String decision = this.getCurrentEntity().getAttribute("TRX_DECISION_CIERRE_LOTE_STR").getValueAsString();
		
		// An empty decision sends nothing. Code "1" means approved, and every other value uses the
		// cancelled template.
		if(!decision.isEmpty()) {
			ApiaAbstractClass aac = this.createBusClass("Send mail with template");
			if(decision.equals("1")) 
				aac.setParamValue("MESSAGE_TEMPLATE", templateAprobado);
			else {				
				aac.setParamValue("MESSAGE_TEMPLATE", templateCancelado);

			}
			aac.setParamValue("MAIL_DIRS", email);
			
			try {
				aac.execute();
			} catch (Exception e) {
				// Unlike the other mail classes, a failure here stops the step.
				throw new BusClassException("No se pudo enviar mail de notificación de pago al ciudadano");
			}
		}
		
		
	}

}
