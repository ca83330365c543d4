package st.gatewayPagosITC;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.def.ProcessDef;
import com.talvalor.controller.ThreadData;

import st.constants.Labels;
import st.constants.Values;
import st.gestionPagos.PagosUtils;

/**
 * Business class that copies the payment status of the transaction linked to this procedure onto
 * the procedure, then sets whether it may be confirmed, whether it is paid, and which dialog
 * message to show.
 */
public class VerificacionEstadoPagoGWITC3 extends ApiaAbstractClass{

	/**
	 * Both the procedure status attribute and the confirm flag are read after the transaction
	 * lookup, so a status already on the procedure is still processed when no transaction id is
	 * set.
	 */
	protected void executeClass() throws BusClassException 
	{
		// LOG
		String idSession = ThreadData.getUserData().getSession().getId();
		LogPagoITC log = new LogPagoITC();
		log.log(idSession + " -> INICIO: VerificacionEstadoPagoGWITC3()");
		
		// Obtenemos la entidad del trámite
		Entity entidadTramite = this.getCurrentEntity();
		//Clase con utilidades para pagos
		PagosUtils pu = new PagosUtils();
		
		//Definición de TRANSACCIONES
		ProcessDef proTransaccionDef = getProcessDef("TRANSACCION");
		
		// Se obtienen los atributos
		Attribute attIdSol = entidadTramite.getAttribute(Labels.ATT_GWITC_ID_SOL_NUM);
		// This attribute is both the input read below and the output of the transaction lookup;
		// when the procedure has no transaction id it keeps whatever value it already held.
		Attribute attEstadoPagoTRM = entidadTramite.getAttribute(Labels.ATT_TRM_TRX_ESTADO_PAGO_RESPUESTA_STR);
		// These stay null when no transaction id is set, so any branch below that reads
		// entTransaction checks it for null first.
		Double idSol = null;
		Entity entTransaccion = null;
		com.talvalor.busClass.object.Process proTrx = null; 
		
		//Obtenemos el estado del pago
		log.log("attEstadoPagoTRM: " + attEstadoPagoTRM);
		//Estado de pago de la transacción asociada al trámite
		String estadoPagoTRX = "";
		
		//Primero verificamos que exista alguna transacción para el trámite
		if(attIdSol.getValue() != null && !attIdSol.getValueAsString().equals(""))
		{
			//Solo si el trámite tiene una transacción registrada procedemos a obtenerla
			idSol = (Double) attIdSol.getValue();
			//Obtenemos la transacción
			proTrx = this.getProcess(proTransaccionDef.getPrefix(), idSol.intValue(), proTransaccionDef.getPosfix());
			//Obtenemos la entidad de la transacción
			entTransaccion = proTrx.getEntity();
			//Obtenemos el estado de pago de la transacción
			estadoPagoTRX = pu.getRedundanteEntidadFromTransacciones(idSession, log, idSol.intValue(), "att_value_8");
			//Seteamos el estado de pago obtenido al atributo que muestra el estado de pago asociado al trámite
			attEstadoPagoTRM.setValue(estadoPagoTRX);
		}

		//Mostramos datos obtenidos
		log.log("idSol: " + idSol);
		log.log("estadoPagoTRX: " + estadoPagoTRX);
		log.log("attEstadoPagoTRM: " + attEstadoPagoTRM);
		// This throws if the confirm attribute is missing from the procedure entity, before any
		// status handling runs.
		log.log("Habilitar confirmar: " + entidadTramite.getAttribute(Labels.ATT_TRM_HABILITAR_CONFIRMAR_TRAMITE).getValueAsString());
		
		//Sabiendo el estado de pago de la trasacción procedemos a setear la entidad del trámite
		if(attEstadoPagoTRM.getValue() != null)
		{
			//Para verificar el estado de pago del trámite
			if(!attEstadoPagoTRM.getValueAsString().equals(""))
			{
				//Si hay alguna transacción de interés para el trámite y tiene una respuesta de pago entonces procedemos:
				String valorEstadoPagoTrx = attEstadoPagoTRM.getValueAsString();
				// From here the status is known to be non-null and non-empty; an empty status
				// skips all updates, including the dialog id.
				log.log("valorEstadoPagoTrx: " + valorEstadoPagoTrx);
				//Obtenemos el comportamiento a seguir con el trámite según el estado de pago de la transacción, 
				//ya sea para habilitar o deshabilitar el trámite, por aprobar, rechazar, error o cancelación del pago.
				int comportamientoTrm = getComportamientoTramiteSegunEstadoPago(valorEstadoPagoTrx);
				//Campos para determinar el comportamiento del trámite
				log.log("COMP_TRM_ESPERA_RESPUESTA: " + 1);
				// These logged numbers must match the behaviour codes returned by
				// getComportamientoTramiteSegunEstadoPago and used in the switch below.
				log.log("COMP_TRM_PERMITE_CONTINUAR: " + 2);
				log.log("COMP_TRM_PERMITE_VOLVER_A_PAGAR: " + 3);
				//Después de determinar el comportamiento del trámite deacuerdo al estado de pago, se procede a regular el trámite
				log.log("COMP_TRM_ESPERA_RESPUESTA: " + 1);
				log.log("Comportamiento: " + comportamientoTrm);
				// Behaviour codes: 1 waits, 2 allows continuing, 3 allows paying again. 0 comes
				// from an unknown status and falls to default.
				switch(comportamientoTrm)
				{	
					case 1: //Comportamiento de esperar el pago del trámite
							//Preguntamos por el estado del pago
							//ENVIADO
							//RESPUESTA_INVALIDA
							//PENDIENTE
							//SIN_RESPUESTA
							//Por tener estos posibles estados, entonces no permitimos avanzar con el pago
							//Se deja la habilitación en espera
							entidadTramite.getAttribute(Labels.ATT_TRM_HABILITAR_CONFIRMAR_TRAMITE).setValue("wait");
							// "wait" on the confirm flag also stops registrarEnvioPagoGWITC from
							// recording a new payment attempt.
							entidadTramite.getAttribute(Labels.ATT_TRM_YA_PAGO_STR).setValue("false");
							
							//LOG
							log.log("entro COMP_TRM_ESPERA_RESPUESTA");
							break;
					case 2: //Comportamiento de permitir avanzar con el trámite
							//Preguntamos por el estado del pago que nos indique que si ha pagado
							//APROBADO
							//Por tener este estado, entonces ya se ha pagado, entonces procedemos a permitir continuar con el trámite.
							//CONCILIADO
							entidadTramite.getAttribute(Labels.ATT_TRM_HABILITAR_CONFIRMAR_TRAMITE).setValue("true");
							// Only this branch sets "true"; registrarEnvioPagoGWITC then refuses
							// to record another attempt.
							entidadTramite.getAttribute(Labels.ATT_TRM_YA_PAGO_STR).setValue("true");
							
							//LOG
							log.log("entro COMP_TRM_PERMITE_CONTINUAR");
							break;
					case 3: //Comportamiento de no permitir continuar y permitir nuevamente el pago.
							//Preguntamos por el estado del pago que nos indique que no ha pagado y no permitimos continuar.
							//RECHAZADO
							//CANCELADO
							//ERROR
							//CANCELADO_CIERRE
							entidadTramite.getAttribute(Labels.ATT_TRM_HABILITAR_CONFIRMAR_TRAMITE).setValue("false");
							// "false" is the only confirm value that lets registrarEnvioPagoGWITC
							// record a new attempt.
							entidadTramite.getAttribute(Labels.ATT_TRM_YA_PAGO_STR).setValue("false");
							
							//LOG
							log.log("entro COMP_TRM_PERMITE_VOLVER_A_PAGAR");
							break;
					default : //Para cualquier otro comportamiento configuraremos neutral.
							// The default treats an unknown status like waiting, so confirming
							// stays blocked and no retry is allowed.
							entidadTramite.getAttribute(Labels.ATT_TRM_HABILITAR_CONFIRMAR_TRAMITE).setValue("wait");
							entidadTramite.getAttribute(Labels.ATT_TRM_YA_PAGO_STR).setValue("false");
							
							//LOG
							log.log("entro default");
							break;
				}

				// This logs the Attribute object itself, not its value as the earlier line does.
				log.log("Habilitar confirmar: " + entidadTramite.getAttribute(Labels.ATT_TRM_HABILITAR_CONFIRMAR_TRAMITE));
				
				//Declaramos las variables con el nombre del dialogos del mensaje comercial a mostrar según el estado del pago
				String msjAMostrar = "";
				//Nombre del atributo para describir el error cuando lo haya.
				String nombreAttTag = "";
				
				//Reportamos algunos posibles estados
				log.log("ESTADO_PAGO_ENVIADO: " + Values.ESTADO_PAGO_ENVIADO);
				// The chain below keys the dialog id on the raw status, separately from the
				// behaviour code. CONCILIADO shares the APROBADO branch; CANCELADO_CIERRE and
				// SIN_RESPUESTA match no branch and get an empty dialog id.
				log.log("ESTADO_PAGO_APROBADO: " + Values.ESTADO_PAGO_APROBADO);
				// The CANCELADO, ERROR, RECHAZADO and PENDIENTE branches read entTransaccion when
				// it is set. When the status came only from the procedure, with no transaction id,
				// they keep the values already on the procedure.
				log.log("ESTADO_PAGO_CANCELADO: " + Values.ESTADO_PAGO_CANCELADO);
				log.log("ESTADO_PAGO_ERROR: " + Values.ESTADO_PAGO_ERROR);
				log.log("ESTADO_PAGO_RECHAZADO: " + Values.ESTADO_PAGO_RECHAZADO);
				log.log("ESTADO_PAGO_PENDIENTE: " + Values.ESTADO_PAGO_PENDIENTE);
				log.log("ESTADO_PAGO_RESPUESTA_INVALIDA: " + Values.ESTADO_PAGO_RESPUESTA_INVALIDA);

				//Verificamos el estado del pago para configurar la respuesta a mostrar
				if(valorEstadoPagoTrx.equals(Values.ESTADO_PAGO_ENVIADO))
				{
					//Mensaje de pago enviado
					msjAMostrar = "9";
				}
				else if(valorEstadoPagoTrx.equals(Values.ESTADO_PAGO_APROBADO) || valorEstadoPagoTrx.equals("CONCILIADO"))
				{
					//Mensaje de pago aprobado
					msjAMostrar = "4";
				}
				else if(valorEstadoPagoTrx.equals(Values.ESTADO_PAGO_CANCELADO))
				{
					//Procedemos a mostrar el mensaje de cancelación del pago.
					msjAMostrar = "5";
					//Debemos mostrar también el error generado por este evento
					//Para esto traemos el valor del campo de la transacción en una variable
					String descError = entTransaccion != null ? entTransaccion.getAttribute(Labels.ATT_TRX_GWITC_DES_ERROR_STR).getValueAsString()
							: entidadTramite.getAttribute(Labels.ATT_TRM_DESC_ERROR_RESPUESTA_PAGO_STR).getValueAsString();
					//Seteamos la descripción del error en el campo del trámite
					entidadTramite.getAttribute(Labels.ATT_TRM_DESC_ERROR_RESPUESTA_PAGO_STR).setValue(descError);
					//Esto para que se mantenga en la lista tags de mensajes para mostrarse en el mensaje como tag a replazar
					entidadTramite.getAttribute(Labels.ATT_TRM_DIALOGBOX_TAGS_STR).setValue(Labels.ATT_TRM_DESC_ERROR_RESPUESTA_PAGO_STR);
					//Guardamos el nombre del atributo que es tag
					nombreAttTag = Labels.ATT_TRM_DESC_ERROR_RESPUESTA_PAGO_STR;
				}
				else if(valorEstadoPagoTrx.equals(Values.ESTADO_PAGO_ERROR))
				{
					//Procedemos a mostrar el mensaje de cancelación del pago.
					msjAMostrar = "5";
					//Debemos mostrar también el error generado por este evento
					//Para esto traemos el valor del campo de la transacción en una variable
					String descError = entTransaccion != null ? entTransaccion.getAttribute(Labels.ATT_TRX_GWITC_DES_ERROR_STR).getValueAsString()
							: entidadTramite.getAttribute(Labels.ATT_TRM_DESC_ERROR_RESPUESTA_PAGO_STR).getValueAsString();
					//Seteamos la descripción del error en el campo del trámite
					entidadTramite.getAttribute(Labels.ATT_TRM_DESC_ERROR_RESPUESTA_PAGO_STR).setValue(descError);
					//Esto para que se mantenga en la lista tags de mensajes para mostrarse en el mensaje como tag a replazar
					entidadTramite.getAttribute(Labels.ATT_TRM_DIALOGBOX_TAGS_STR).setValue(Labels.ATT_TRM_DESC_ERROR_RESPUESTA_PAGO_STR);
					//Guardamos el nombre del atributo que es tag
					nombreAttTag = Labels.ATT_TRM_DESC_ERROR_RESPUESTA_PAGO_STR;
				}
				else if(valorEstadoPagoTrx.equals(Values.ESTADO_PAGO_RECHAZADO))
				{
					//Procedemos a mostrar el mensaje de rechazo del pago.
					msjAMostrar = "6";
					//Debemos mostrar la razón o descripción del porqué se rechazó el pago.
					//Para esto traemos el valor del campo de la transacción en una variable
					String descRechazo = entTransaccion != null ? entTransaccion.getAttribute(Labels.ATT_TRX_GWITC_DES_RECHAZO_STR).getValueAsString()
							: entidadTramite.getAttribute(Labels.ATT_TRM_DESC_RECHAZO_RESPUESTA_PAGO_STR).getValueAsString();
					//Seteamos la descripción del rechazo en el campo del trámite
					entidadTramite.getAttribute(Labels.ATT_TRM_DESC_RECHAZO_RESPUESTA_PAGO_STR).setValue(descRechazo);
					//Esto para que se mantenga en la lista tags de mensajes para mostrarse en el mensaje como tag a replazar
					entidadTramite.getAttribute(Labels.ATT_TRM_DIALOGBOX_TAGS_STR).setValue(Labels.ATT_TRM_DESC_RECHAZO_RESPUESTA_PAGO_STR);
					//Guardamos el nombre del atributo que es tag
					nombreAttTag = Labels.ATT_TRM_DESC_RECHAZO_RESPUESTA_PAGO_STR;
				}
				else if(valorEstadoPagoTrx.equals(Values.ESTADO_PAGO_PENDIENTE))
				{
					//Procedemos a mostrar el mensaje de pago pendiente de confirmación.
					msjAMostrar = "7";
					//Obtenemos el medio de pago de la entidad de transacción
					Attribute attFormaPago = entTransaccion != null ? entTransaccion.getAttribute(Labels.ATT_TRX_MEDIO_PAGO_SELECCIONADO_STR) : null;
					//Validamos que exista la forma de pago en la entidad de transacciones
					if(attFormaPago != null && attFormaPago.getValue() != null && !attFormaPago.getValueAsString().equals(""))
					{
						//Existe la información en la transacción, entonces procedemos a obtenerla 
						String formaPagoSeleccionada = attFormaPago.getValueAsString();
						//Obtenemos el nombre del trámite actual
						String nombreTramiteActual = entidadTramite.getAttribute(Labels.ATT_TRM_NOMBRE_STR).getValueAsString();
						//Obtenemos el nombre del medio de pago convinientemente
						String nombreMedioDePago = pu.obtenerNombreMedioPagoFromDefTrm(formaPagoSeleccionada, nombreTramiteActual, this);
						//Seteamos el nombre del medio de pago a la entidad del trámite
						entidadTramite.getAttribute(Labels.ATT_TRM_MEDIO_PAGO_SELECCIONADO_STR).setValue(nombreMedioDePago);
						//Mostramos el tag del atributo para que se mantenga en la lista tags de mensajes para mostrarse en el mensaje como tag a replazar
						entidadTramite.getAttribute(Labels.ATT_TRM_DIALOGBOX_TAGS_STR).setValue(Labels.ATT_TRM_MEDIO_PAGO_SELECCIONADO_STR);
						//Guardamos el nombre del atributo que es tag
						nombreAttTag = Labels.ATT_TRM_MEDIO_PAGO_SELECCIONADO_STR;
					}
				}
				else if(valorEstadoPagoTrx.equals(Values.ESTADO_PAGO_RESPUESTA_INVALIDA))
				{
					//Procedemos a mostrar el mensaje de respuesta inválida
					msjAMostrar = "8";
				}
				
				//Seteamos el mensaje obtenido para mostrarse al usuario a través del atributo de dialog box
				entidadTramite.getAttribute(Labels.ATT_TRM_DIALOGBOX_ID_STR).setValue(msjAMostrar);
				
				//Agregamos este mensaje también al campo de comentarios del trámite
				//Pero lo agregamos al final solo si el comportamiento ha sido el de permitir avanzar.
				if(comportamientoTrm == 2)//Permite continuar
				{
					//El mensaje se agrega al final de la lista
					int indiceComentario = entidadTramite.getAttribute(Labels.ATT_TRM_MENSAJE_ID_STR).getValues().size();
					// Appending at index size() keeps earlier messages. Since only behaviour 2
					// reaches here, the dialog id appended is "4" for both APROBADO and
					// CONCILIADO.
					entidadTramite.getAttribute(Labels.ATT_TRM_MENSAJE_ID_STR).setValue(msjAMostrar,indiceComentario);
					//En caso de que el mensaje de tener tags, entonces se debe agregar también
					if(!nombreAttTag.equals(""))
					{
					//El tag se agrega al final de la lista
					int indiceTag = entidadTramite.getAttribute(Labels.ATT_TRM_MENSAJE_TAGS_STR).getValues().size();
					// Each tag goes at the same end position as its message, so message and tag
					// lists stay aligned only when every message has a tag.
					entidadTramite.getAttribute(Labels.ATT_TRM_MENSAJE_TAGS_STR).setValue(nombreAttTag,indiceTag);
					}
				}

			}
		}
		else
		{
			//No hay ningún estado de pago para el trámite
			//Procedemos a setear el mensaje que indique que aún no se ha obtenido una respuesta de pago para realizar el trámite en cuestión.
			entidadTramite.getAttribute(Labels.ATT_TRM_DIALOGBOX_ID_STR).setValue("16");
		}
		
		// LOG
		log.log(idSession + " -> FIN: VerificacionEstadoPagoGWITC3()");
	}

	//Equivalencia de comportamiento de acuerdo al estado de pago
	public int getComportamientoTramiteSegunEstadoPago(String valorEstadoPagoTrx) throws BusClassException 
	{
		// Declaramos las variables para determinar el comportamiento del trámite
		int comportamientoTrm = 0;
		
		// These checks are independent ifs, not else-ifs, so the last matching label wins if two
		// constants ever share a value.
		if(valorEstadoPagoTrx.equals(Values.ESTADO_PAGO_ENVIADO))
		{
			//Por tener este estado, entonces aún no se ha realizado el pago, entonces no avanzamos con el pago.
			comportamientoTrm = 1; //COMP_TRM_ESPERA_RESPUESTA //1
		}
		if(valorEstadoPagoTrx.equals(Values.ESTADO_PAGO_APROBADO))
		{
			//Por tener este estado, entonces ya se ha realizado el pago, entonces procedemos a permitir continuar con el trámite.
			comportamientoTrm = 2; //COMP_TRM_PERMITE_CONTINUAR //2
		}
		if(valorEstadoPagoTrx.equals(Values.ESTADO_PAGO_PENDIENTE))
		{
			//Por tener este estado, entonces aún no se ha realizado el pago, entonces no avanzamos con el pago.
			comportamientoTrm = 1; //COMP_TRM_ESPERA_RESPUESTA //1
		}
		if(valorEstadoPagoTrx.equals(Values.ESTADO_PAGO_ERROR))
		{
			//Por tener este estado, entonces aún no se ha realizado el pago, entonces no avanzamos con el pago.
			comportamientoTrm = 3; //COMP_TRM_PERMITE_VOLVER_A_PAGAR //3
		}
		if(valorEstadoPagoTrx.equals(Values.ESTADO_PAGO_RECHAZADO))
		{
			//Por tener este estado, entonces aún no se ha realizado el pago, entonces no avanzamos con el pago.
			comportamientoTrm = 3; //COMP_TRM_PERMITE_VOLVER_A_PAGAR //3
		}
		if(valorEstadoPagoTrx.equals(Values.ESTADO_PAGO_CANCELADO))
		{
			//Por tener este estado, entonces aún no se ha realizado el pago, entonces no avanzamos con el pago.
			comportamientoTrm = 3; //COMP_TRM_PERMITE_VOLVER_A_PAGAR //3
		}
		if(valorEstadoPagoTrx.equals(Values.ESTADO_PAGO_RESPUESTA_INVALIDA))
		{
			//Por tener este estado, entonces aún no se ha realizado el pago, entonces no avanzamos con el pago, y de todas maneras seguimos esperando.
			comportamientoTrm = 1; //COMP_TRM_ESPERA_RESPUESTA //1
		}
		// El estado CONCILIADO se trata igual que el APROBADO
		if(valorEstadoPagoTrx.equals("CONCILIADO"))
		{
			// CONCILIADO and the two labels below are compared as literals, not Labels constants,
			// so they must match the stored status text exactly.
			comportamientoTrm = 2; //COMP_TRM_PERMITE_CONTINUAR //2
		}
		if(valorEstadoPagoTrx.equals("CANCELADO_CIERRE"))
		{
			//El pago se ha cerrado sin concretarse, por lo que se debe volver a pagar el trámite.
			comportamientoTrm = 3; //COMP_TRM_PERMITE_VOLVER_A_PAGAR //3
		}
		if(valorEstadoPagoTrx.equals("SIN_RESPUESTA"))
		{
			//Sin respuesta de la pasarela aún no se confirma el pago, entonces seguimos esperando.
			comportamientoTrm = 1; //COMP_TRM_ESPERA_RESPUESTA //1
		}
		
		// Returns 0 for any status not listed here, including empty. A null argument throws
		// NullPointerException.
		return comportamientoTrm;
	}
}
