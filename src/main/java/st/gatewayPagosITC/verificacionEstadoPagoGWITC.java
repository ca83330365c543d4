package st.gatewayPagosITC;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.def.ProcessDef;
import com.talvalor.controller.ThreadData;

import st.constants.Labels;
import st.gestionPagos.PagosUtils;

// Verifica el estado del pago de Gateway ITC
public class verificacionEstadoPagoGWITC extends ApiaAbstractClass
{
	// Solo se permite 1 pago.
	private static final boolean PERMITE_MULTIPLES_PAGOS = false;

	@Override
	protected void executeClass() throws BusClassException
	{
		// The session id prefixes every log line, so lines from concurrent executions can be told
		// apart.
		String idSession = ThreadData.getUserData().getSession().getId();
		LogPagoITC log = new LogPagoITC();
		log.log(idSession + " -> INICIO: verificacionEstadoPagoGWITC()");
		
		// Variables para la entidad trámite
		Entity entidadTramite = this.getCurrentEntity();
		// The return value is not used.
		this.getCurrentProcess();
		PagosUtils pu = new PagosUtils();
		
		// Process/Entidad de la transacción
		ProcessDef proTransaccionDef = this.getProcessDef("TRANSACCION");
						
		// Atributos de la entidad trámite
		Attribute attIdSol = entidadTramite.getAttribute(Labels.ATT_GWITC_ID_SOL_NUM);
		// This attribute is the single source for everything below. It is either refreshed from
		// the transaction or left as already stored.
		Attribute attEstadoPagoTRM = entidadTramite.getAttribute(Labels.ATT_TRM_TRX_ESTADO_PAGO_RESPUESTA_STR);
		
		Double idSol = null;
		Entity entTransaccion = null;
		com.talvalor.busClass.object.Process proTrx  = null;
		// Starts empty, not null, so the log below prints a blank when no transaction is linked.
		String estadoPagoTRX = "";
		
		// Si el trámite ya tiene un idSol quiere decir que ya tiene una transacción asociada.
		if ( (attIdSol.getValue() != null) && ( ! attIdSol.getValueAsString().equals("") ) )
		{
			// Obtenemos el Id de la transacción del trámite para luego consultar el estado de pago de la transacción		
			idSol = (Double) attIdSol.getValue();
			// The transaction process number is the idSol truncated to int. The same truncated
			// value is used for the state lookup.
			proTrx = this.getProcess(proTransaccionDef.getPrefix(), idSol.intValue(), proTransaccionDef.getPosfix());
			entTransaccion = proTrx.getEntity();
			
			// Obtenemos Estado de Pago desde Transacción
			estadoPagoTRX = pu.getRedundanteEntidadFromTransacciones(idSession, log, idSol.intValue(), "att_value_8");
			// The state read from the transaction overwrites any value already on the trámite.
			// Without an idSol, the trámite keeps its previous state, and the later checks still
			// act on it.
			attEstadoPagoTRM.setValue(estadoPagoTRX);
		}
		
		log.log(idSession + " -> idSol: " + idSol);
		log.log(idSession + " -> proTrx: " + proTrx);
		log.log(idSession + " -> estadoPagoTRX: " + estadoPagoTRX);
		
		// Verificamos si el atributo tiene valor en el trámite
		if (attEstadoPagoTRM.getValue() != null) 
		{
			log.log(idSession + " -> En el if.-----------------------------------------------------------");
			
			// A non-null but empty state skips both the behaviour switch and the dialog box
			// update, so the dialog box id keeps whatever it held before.
			if ( ! attEstadoPagoTRM.getValueAsString().equals("") )
			{
				String valorEstadoPagoTrx = attEstadoPagoTRM.getValueAsString();
				
				// Determinar el comportamiento del trámite según el estado del pago.
				int comportamientoTrm = pu.getComportamientoTramiteSegunEstadoPago(idSession, log, valorEstadoPagoTrx, this);
				
				log.log(idSession + " -> comportamientoTrm: " + comportamientoTrm);
					
				// Comportamiento del trámite
				switch (comportamientoTrm)
				{
					// Behaviour 1 leaves confirmation pending ("wait") and marks the trámite as
					// not paid.
					case 1:
						entidadTramite.getAttribute(Labels.ATT_TRM_HABILITAR_CONFIRMAR_TRAMITE).setValue("wait");
						entidadTramite.getAttribute(Labels.ATT_TRM_YA_PAGO_STR).setValue("false");
						
						log.log(idSession + " -> Entro en la opcion: " + 1);
						log.log(idSession + " -> ATT_TRM_HABILITAR_CONFIRMAR_TRAMITE: " + entidadTramite.getAttribute(Labels.ATT_TRM_HABILITAR_CONFIRMAR_TRAMITE).getValueAsString());
						log.log(idSession + " -> ATT_TRM_YA_PAGO_STR: " + entidadTramite.getAttribute(Labels.ATT_TRM_YA_PAGO_STR).getValueAsString());
						break;
					// Behaviour 2 is the only one that enables confirmation and marks the trámite
					// as paid.
					case 2:
						entidadTramite.getAttribute(Labels.ATT_TRM_HABILITAR_CONFIRMAR_TRAMITE).setValue("true");
						entidadTramite.getAttribute(Labels.ATT_TRM_YA_PAGO_STR).setValue("true");
												
						log.log(idSession + " -> Entro en la opcion: " + 2);
						log.log(idSession + " -> ATT_TRM_HABILITAR_CONFIRMAR_TRAMITE: " + entidadTramite.getAttribute(Labels.ATT_TRM_HABILITAR_CONFIRMAR_TRAMITE).getValueAsString());
						log.log(idSession + " -> ATT_TRM_YA_PAGO_STR: " + entidadTramite.getAttribute(Labels.ATT_TRM_YA_PAGO_STR).getValueAsString());
						break;
					// Behaviour 3 blocks confirmation outright.
					case 3:
						entidadTramite.getAttribute(Labels.ATT_TRM_HABILITAR_CONFIRMAR_TRAMITE).setValue("false");
						entidadTramite.getAttribute(Labels.ATT_TRM_YA_PAGO_STR).setValue("false");
												
						log.log(idSession + " -> Entro en la opcion: " + 3);
						log.log(idSession + " -> ATT_TRM_HABILITAR_CONFIRMAR_TRAMITE: " + entidadTramite.getAttribute(Labels.ATT_TRM_HABILITAR_CONFIRMAR_TRAMITE).getValueAsString());
						log.log(idSession + " -> ATT_TRM_YA_PAGO_STR: " + entidadTramite.getAttribute(Labels.ATT_TRM_YA_PAGO_STR).getValueAsString());
						break;
					// Any value outside 1 to 3 is treated the same as behaviour 1.
					default:
						entidadTramite.getAttribute(Labels.ATT_TRM_HABILITAR_CONFIRMAR_TRAMITE).setValue("wait");
						entidadTramite.getAttribute(Labels.ATT_TRM_YA_PAGO_STR).setValue("false");
						
						log.log(idSession + " -> Entro en la opcion: default");
						log.log(idSession + " -> ATT_TRM_HABILITAR_CONFIRMAR_TRAMITE: " + entidadTramite.getAttribute(Labels.ATT_TRM_HABILITAR_CONFIRMAR_TRAMITE).getValueAsString());
						log.log(idSession + " -> ATT_TRM_YA_PAGO_STR: " + entidadTramite.getAttribute(Labels.ATT_TRM_YA_PAGO_STR).getValueAsString());
						break;
				}
				
				/////////////////////////////////////
                // mostrar mensaje generico		   //
                // Para mensajes por estado       //
                ///////////////////////////////////
				String msjAMostrar = "";
				// Holds the name of the trámite attribute whose value the dialog box should show.
				// It is reused below to record the tag in the message history.
				String nombreAttTag = "";
				
				//Verificar el estado del pago de la transacción
				if ( valorEstadoPagoTrx.equals("ENVIADO") )
				{
					log.log(idSession + " -> Entro: " + valorEstadoPagoTrx);
									
					// ID 9: Pago en proceso.
					msjAMostrar = "9";
				}
				else if ( valorEstadoPagoTrx.equals("APROBADO") || valorEstadoPagoTrx.equals("CONCILIADO") )
				{
					log.log(idSession + " -> Entro: " + valorEstadoPagoTrx);
									
					// ID 4: Pago aprobado.
					msjAMostrar = "4";
				}
				else if ( valorEstadoPagoTrx.equals("CANCELADO") )
				{
					log.log(idSession + " -> Entro: " + valorEstadoPagoTrx);
									
					// ID 5: Pago no satisfactorio.
					msjAMostrar = "5";
					
					// Obtenemos el atributo de la transacción
					String descError = entTransaccion != null ? entTransaccion.getAttribute(Labels.ATT_TRX_GWITC_DES_ERROR_STR).getValueAsString()
							: entidadTramite.getAttribute(Labels.ATT_TRM_DESC_ERROR_RESPUESTA_PAGO_STR).getValueAsString();
					
					// Seteamos la descripción en el atributo para enviarlo al dialogbox
					entidadTramite.getAttribute(Labels.ATT_TRM_DESC_ERROR_RESPUESTA_PAGO_STR).setValue(descError);
					
					// Seteamos en el dialogBox el TAG que queremos que tome el atributo descError.
					entidadTramite.getAttribute(Labels.ATT_TRM_DIALOGBOX_TAGS_STR).setValue(Labels.ATT_TRM_DESC_ERROR_RESPUESTA_PAGO_STR);
					
					// CANCELADO and ERROR both show message 5 and share the same error description
					// tag.
					nombreAttTag = Labels.ATT_TRM_DESC_ERROR_RESPUESTA_PAGO_STR;
				}
				else if ( valorEstadoPagoTrx.equals("ERROR") )
				{
					log.log(idSession + " -> Entro: " + valorEstadoPagoTrx);
									
					// ID 5: Pago no satisfactorio.
					msjAMostrar = "5";
					// Obtenemos el atributo de la transacción
					String descError = entTransaccion != null ? entTransaccion.getAttribute(Labels.ATT_TRX_GWITC_DES_ERROR_STR).getValueAsString()
							: entidadTramite.getAttribute(Labels.ATT_TRM_DESC_ERROR_RESPUESTA_PAGO_STR).getValueAsString();
					// Seteamos la descripción en el atributo para enviarlo al dialogbox
					entidadTramite.getAttribute(Labels.ATT_TRM_DESC_ERROR_RESPUESTA_PAGO_STR).setValue(descError);
					// Seteamos en el dialogBox el TAG que queremos que tome el atributo descError.
					entidadTramite.getAttribute(Labels.ATT_TRM_DIALOGBOX_TAGS_STR).setValue(Labels.ATT_TRM_DESC_ERROR_RESPUESTA_PAGO_STR);
					
					nombreAttTag = Labels.ATT_TRM_DESC_ERROR_RESPUESTA_PAGO_STR;
				}
				else if ( valorEstadoPagoTrx.equals("RECHAZADO") )
				{
					log.log(idSession + " -> Entro: " + valorEstadoPagoTrx);
									
					// ID 6: Pago rechazado.
					msjAMostrar = "6";
					
					// Obtenemos el atributo de la transacción
					String descRechazo = entTransaccion != null ? entTransaccion.getAttribute(Labels.ATT_TRX_GWITC_DES_RECHAZO_STR).getValueAsString()
							: entidadTramite.getAttribute(Labels.ATT_TRM_DESC_RECHAZO_RESPUESTA_PAGO_STR).getValueAsString();
					
					// Seteamos la descripción en el atributo para enviarlo al dialogbox.
					entidadTramite.getAttribute(Labels.ATT_TRM_DESC_RECHAZO_RESPUESTA_PAGO_STR).setValue(descRechazo);
					
					// Seteamos en el dialogBox el TAG que queremos que tome el atributo descRechazo.
					entidadTramite.getAttribute(Labels.ATT_TRM_DIALOGBOX_TAGS_STR).setValue(Labels.ATT_TRM_DESC_RECHAZO_RESPUESTA_PAGO_STR);
					
					nombreAttTag = Labels.ATT_TRM_DESC_RECHAZO_RESPUESTA_PAGO_STR;
				}
				else if ( valorEstadoPagoTrx.equals("PENDIENTE") )
				{
					log.log(idSession + " -> Entro: " + valorEstadoPagoTrx);
									
					// ID 7: Pago pendiente.
					msjAMostrar = "7";
					
                    // Obtener el atributo donde recibe el medio de pago seleccionado
                    Attribute attFormaPago = entTransaccion != null ? entTransaccion.getAttribute(Labels.ATT_TRX_MEDIO_PAGO_SELECCIONADO_STR) : null;
                    // En caso de que exista un medio de pago seleccionado se
                    // mostrará en el mensaje
                    if (    attFormaPago != null && (attFormaPago.getValue() != null) &&
                            ( ! attFormaPago.getValueAsString().equals("")) 
                        )
                    {
                        String formaPagoSeleccionada = attFormaPago.getValueAsString();
                        
                        String nombreTramiteActual = entidadTramite.getAttribute(Labels.ATT_TRM_NOMBRE_STR).getValueAsString();
                        String nombreMedioDePago = pu.obtenerNombreMedioPagoFromDefTrm(formaPagoSeleccionada, nombreTramiteActual, this);
                        
						entidadTramite.getAttribute(Labels.ATT_TRM_MEDIO_PAGO_SELECCIONADO_STR).setValue(nombreMedioDePago);
						
						// Seteamos el medio de pago seleccionado en el dialogBox
						entidadTramite.getAttribute(Labels.ATT_TRM_DIALOGBOX_TAGS_STR).setValue(Labels.ATT_TRM_MEDIO_PAGO_SELECCIONADO_STR);

						// The tag is set only when there is a payment method name to show.
						nombreAttTag = Labels.ATT_TRM_MEDIO_PAGO_SELECCIONADO_STR;
                    }
				}
				else if ( valorEstadoPagoTrx.equals("RESPUESTA_INVALIDA") )
				{
					log.log(idSession + " -> Entro: " + valorEstadoPagoTrx);
									
					// ID 8: Respuesta inválida.
					msjAMostrar = "8";
				}
				
				// An unrecognised state leaves msjAMostrar empty, and the empty string is still
				// written as the dialog box id.
				log.log(idSession + " -> msjAMostrar: " + msjAMostrar);
				
				// Genérico, para todos los estados. Seteamos el id del mensaje que indica el estado.
				entidadTramite.getAttribute(Labels.ATT_TRM_DIALOGBOX_ID_STR).clear();
				// The attribute is cleared first so that only this single id remains, not an added
				// value.
				entidadTramite.getAttribute(Labels.ATT_TRM_DIALOGBOX_ID_STR).setValue(msjAMostrar);
				
				// Only behaviour 2 appends to the message history. Behaviours 1 and 3 and the
				// default only set the dialog box id, so repeated checks while waiting add no
				// duplicate entries.
				if ( comportamientoTrm == 2 )
				{
					log.log(idSession + " -> El comportamiento es : " + comportamientoTrm );
					
                    // Volcar el id del mensaje al atributo de mensajes
                    int indiceComentario = entidadTramite.getAttribute(Labels.ATT_TRM_MENSAJE_ID_STR).getValues().size();
                    // The index equals the current count of values, so the id is appended after
                    // the existing entries rather than overwriting one. With 2 stored ids, it goes
                    // into index 2.
                    entidadTramite.getAttribute(Labels.ATT_TRM_MENSAJE_ID_STR).setValue(msjAMostrar, indiceComentario);
                    
                    // nombreAttTag stays empty for ENVIADO, APROBADO, RESPUESTA_INVALIDA and
                    // unknown states, and for PENDIENTE when no payment method is selected.
                    if ( ! nombreAttTag.equals("") )
                    {
                    	// Volcar el nombre del atributo al Tag del atributo para llevarlo en el dialogBox.
                    	int indiceTag = entidadTramite.getAttribute(Labels.ATT_TRM_MENSAJE_TAGS_STR).getValues().size();
                    	// The tag list is appended the same way but only when a state set a tag,
                    	// so its length can differ from the message id list.
                    	entidadTramite.getAttribute(Labels.ATT_TRM_MENSAJE_TAGS_STR).setValue(nombreAttTag, indiceTag);
                    }
				}
			}
		}
		else
		{
			// Reached when the trámite has no payment state at all.
			log.log(idSession + " -> En el else.-----------------------------------------------------------");
			
			// No se realizo un pago de la transacción (id 16)
			entidadTramite.getAttribute(Labels.ATT_TRM_DIALOGBOX_ID_STR).clear();
			// This runs only when the state attribute is null. An empty string is handled in the
			// branch above and leaves the dialog box untouched.
			entidadTramite.getAttribute(Labels.ATT_TRM_DIALOGBOX_ID_STR).setValue("16");
		}
		
		// Logs the final dialog box id, whichever branch set it or left it unchanged.
		log.log(idSession + " -> " + Labels.ATT_TRM_DIALOGBOX_ID_STR + " -  " + entidadTramite.getAttribute(Labels.ATT_TRM_DIALOGBOX_ID_STR).getValueAsString());
		
		log.log(idSession + " -> FIN: verificacionEstadoPagoGWITC()");
	}
}
