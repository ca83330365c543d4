package st.gatewayPagosITC;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.def.ProcessDef;

import st.constants.Labels;
import st.constants.Values;

/**
 * Records a new payment attempt on the procedure and its linked transaction, unless the procedure
 * is already confirmable or waiting.
 */
public class registrarEnvioPagoGWITC extends ApiaAbstractClass
{
	/**
	 * Null and any value other than "true" or "wait" on the confirm flag count as free to
	 * register.
	 */
	protected void executeClass() throws BusClassException 
	{
		// Obtenemos la entidad del trámite
		Entity entidadTramite = this.getCurrentEntity();
		
		//Preguntamos primero si ya se puede avanzar o si el trámite está en espera, en cuyo caso no se registra un pago.
		boolean registroPago = true;
		Attribute AttHabilitarConfirmarTramite = entidadTramite.getAttribute(Labels.ATT_TRM_HABILITAR_CONFIRMAR_TRAMITE);
		// With "true" (paid) or "wait" (pending response), a new attempt would duplicate or
		// overwrite the transaction in progress, so the whole block is skipped.
		if(AttHabilitarConfirmarTramite.getValue() != null && (AttHabilitarConfirmarTramite.getValueAsString().equals("true")||AttHabilitarConfirmarTramite.getValueAsString().equals("wait")))
		{
			//Si tiene como valor true o wait entonces no debe de registrarse intento de pago
			registroPago = false;
		}
		
		//Si nos confirman que aun podemos registrar un tramite
		//O aun no hay campo por llenar, entonces registramos el pago
		if(registroPago)
		{
			//Conectamos directamente con el paso especifico.
			this.setNextStep(2);
			
			//Buscamos el atributo de intentos de pago, y le incrementamos el contador de uno
			Attribute attContadorIntentos = entidadTramite.getAttribute(Labels.ATT_TRM_CONTADOR_INTENTO_PAGO_NUM);
			// An empty counter is treated as 0, so the first attempt stores 1. For example, a
			// stored 2.0 becomes 3.0.
			Double cantidadIntentos = 0.0;
			if(attContadorIntentos.getValue() == null)
			{
				//Si el campo de contar intentos se encuentra vacio entonces lo procedemos a fijar en cero
				attContadorIntentos.setValue(cantidadIntentos);
			}
			else
			{
				//Si existe un conteo entonces procedemos a obtenerlo convinientemente para aumentar el contador
				cantidadIntentos = (Double)attContadorIntentos.getValue();
			}
			//Aumentamos en uno la cantidad de intentos de pago que se han hecho sobre este trámite
			cantidadIntentos = cantidadIntentos + 1;
			//Seteamos el nuevo valor al atributo para conteo de pagos realizados
			attContadorIntentos.setValue(cantidadIntentos);
			
			//Si no se esta ejecutando desde monitor, podemos persistir la entidad del trámite
			if(!this.isFromMonitor())
			{
				// The procedure is saved before the transaction is loaded. A failure below leaves
				// the incremented counter saved without the matching transaction update.
				entidadTramite.persist();
			}
			
			//Obtenemos el identificador de la transaccion asociada al tramite
			int idTrx = ((Double) entidadTramite.getAttribute(Labels.ATT_GWITC_ID_SOL_NUM).getValue()).intValue();

			//Obtenemos la definicion de las TRANSACCIONES
			ProcessDef proTransaccionDef = getProcessDef(Labels.PRC_TRANSACCION);
			//Procedemos con la bsuqueda
			com.talvalor.busClass.object.Process proTransaccion = getProcess(proTransaccionDef.getPrefix(),idTrx, proTransaccionDef.getPosfix());
			//Obtemos la entidad relacionada
			Entity entTransaccion = proTransaccion.getEntity();

			//Seteamos el contador de la cantidad de intentos obtenida recientemente del trámite
			entTransaccion.getAttribute(Labels.ATT_TRX_NUMERO_INTENTO_PAGO_NUM).setValue(cantidadIntentos);
			
			//Setear el numero de orden asociado a este tramite al campo NUMERO_ORDEN de TRANSACCION
			String numOrden = entidadTramite.getAttribute(Labels.ATT_GWITC_NUMERO_ORDEN_STR).getValueAsString();
			// The transaction id is read without a null check, so reaching this block without one
			// throws before the transaction is touched.
			entTransaccion.getAttribute(Labels.ATT_TRX_NUMERO_ORDEN_STR).setValue(numOrden);
			
			//Destinamos previamente el estado de pago en enviado antes de tener una respuesta
			//Una vez teniendo una respuesta entonces procesaremos
			entTransaccion.getAttribute(Labels.ATT_TRX_ESTADO_PAGO_RESPUESTA_STR).setValue(Values.ESTADO_PAGO_ENVIADO);
			
			//Enviamos el email del usuario a la entidad de la transaccion
			String emailUsuarioTrm = entidadTramite.getAttribute(Labels.ATT_TRM_EMAIL_USUARIO_STR).getValueAsString();
			// The response status and the entity status are both set to ENVIADO, so
			// VerificacionEstadoPagoGWITC3 sees a waiting state until the gateway replies.
			entTransaccion.getAttribute(Labels.ATT_TRX_TRM_EMAIL_USUARIO_STR).setValue(emailUsuarioTrm);
			
			//Fijamos el estado de la transaccion en enviado
			entTransaccion.setStatus(Values.ESTADO_PAGO_ENVIADO);

			//Si no se esta ejecutando desde monitor, podemos persistir la entidad con los cambios realizados
			if(!this.isFromMonitor())
			{
				// When run from the monitor, neither entity is persisted here.
				entTransaccion.persist();
			}
			
		}//Pero si no dejamos que asigne pase o siga, entonces no lo hacemos.
	}
}
