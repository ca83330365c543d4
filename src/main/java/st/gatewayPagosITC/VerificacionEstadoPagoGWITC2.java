/*
 * Refreshes a trámite entity's payment state from the transaction whose number it holds, and sets
 * what the screen may do next. executeClass reads the transaction number from the trámite, loads
 * the TRANSACCION process with that number, and copies the stored state (att_value_8, read through
 * PagosUtils) into the trámite. getComportamientoTramiteSegunEstadoPago then maps that state to a
 * behaviour code that drives the confirm and already-paid flags. A separate chain of checks picks
 * the dialog message id and, for some states, the attribute whose text the dialog shows. When the
 * state attribute is null, only dialog id "16" is set.
 */
package st.gatewayPagosITC;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.def.ProcessDef;
import com.talvalor.controller.ThreadData;

import st.constants.Labels;
import st.gestionPagos.PagosUtils;

public class VerificacionEstadoPagoGWITC2  extends ApiaAbstractClass {

	@Override
	protected void executeClass() throws BusClassException {
		// The session id is used only as a log prefix, on the first and last log lines.
		final String idSession = ThreadData.getUserData().getSession().getId();
		LogPagoITC log = new  LogPagoITC();
		log.log(idSession + " -> INICIO: VerificacionEstadoPagoGWITC2()");
		
		Entity entidadTramite = this.getCurrentEntity();
		
		PagosUtils pu= new PagosUtils();
		
	
		// Obtengo el proceso de la entidad transacciones
		final ProcessDef proTransaccionDef = this.getProcessDef("TRANSACCION");
		
		// Both attributes are dereferenced below without a null check, so the entity must define
		// these names.
		Attribute attIdSol = entidadTramite.getAttribute(Labels.ATT_GWITC_ID_SOL_NUM);
		
		Attribute attEstadoPagoTRM =  entidadTramite.getAttribute(Labels.ATT_TRM_TRX_ESTADO_PAGO_RESPUESTA_STR);
		
		// idSol and entTransaccion stay null when the trámite has no transaction number; later
		// branches test entTransaccion to pick where descriptions come from.
		Double idSol=null;
		Entity entTransaccion = null;
		com.talvalor.busClass.object.Process proTrx = null;
		
		log.log("attEstadoPagoTRM: " + attEstadoPagoTRM);
		
		String estadoPagoTRX = "";
		
		// Both null and "" skip the refresh; the stored state is then not updated, and the checks
		// below run on whatever the trámite attribute already held.
		if(attIdSol.getValue()!=null){
			if(!attIdSol.getValueAsString().equals("")){
				// The value is cast to Double, so it must be stored as a number; intValue() then
				// truncates, e.g. 125.0 becomes transaction 125.
				idSol = (Double) attIdSol.getValue();
				
				// The TRANSACCION definition supplies the prefix and postfix that, together with
				// the number, identify the process instance whose entity is kept for the
				// description lookups.
				proTrx = this.getProcess(proTransaccionDef.getPrefix(), Integer.valueOf(idSol.intValue()), proTransaccionDef.getPosfix());
				entTransaccion = proTrx.getEntity();
						
				// The state itself is read through PagosUtils from att_value_8 for the same
				// transaction number, not from entTransaccion.
				estadoPagoTRX = pu.getRedundanteEntidadFromTransacciones(idSession, log, idSol.intValue(),  "att_value_8");
			
				attEstadoPagoTRM.setValue(estadoPagoTRX);
			}
		}
				
		log.log("idSol: " + idSol);
		

		log.log("estadoPagoTRX: " + estadoPagoTRX);
		
		log.log("attEstadoPagoTRM: " + attEstadoPagoTRM);
				
		log.log("Habilitar confirmar: " + entidadTramite.getAttribute(Labels.ATT_TRM_HABILITAR_CONFIRMAR_TRAMITE).getValueAsString());
		
		// From here the value in the trámite attribute decides everything, so a state refreshed
		// above and one left from an earlier run are treated the same.
		if(attEstadoPagoTRM.getValue()!=null){
			if(!attEstadoPagoTRM.getValueAsString().equals("")){
				String valorEstadoPagoTrx = attEstadoPagoTRM.getValueAsString();		

				log.log("valorEstadoPagoTrx: " + valorEstadoPagoTrx);
				
				int comportamientoTrm = getComportamientoTramiteSegunEstadoPago(valorEstadoPagoTrx);	
				
				log.log("COMP_TRM_ESPERA_RESPUESTA: 1");			
				log.log("COMP_TRM_PERMITE_CONTINUAR: 2");
				log.log("COMP_TRM_PERMITE_VOLVER_A_PAGAR: 3");
				log.log("COMP_TRM_ESPERA_RESPUESTA: 1");
				log.log("Comportamiento: " + comportamientoTrm);

				// Code 1 and the default (0, returned for any unrecognised state) both set confirm
				// to "wait"; only code 2 sets already-paid to "true", and code 3 sets confirm to
				// "false".
				switch (comportamientoTrm) {
				
				case 1:
							entidadTramite.getAttribute(Labels.ATT_TRM_HABILITAR_CONFIRMAR_TRAMITE).setValue("wait");
							entidadTramite.getAttribute(Labels.ATT_TRM_YA_PAGO_STR).setValue("false");							
										
							log.log("entro COMP_TRM_ESPERA_RESPUESTA");
					break;
				case 2:
							entidadTramite.getAttribute(Labels.ATT_TRM_HABILITAR_CONFIRMAR_TRAMITE).setValue("true");
							entidadTramite.getAttribute(Labels.ATT_TRM_YA_PAGO_STR).setValue("true");
													
							log.log("entro COMP_TRM_PERMITE_CONTINUAR");	

					break;
				case 3:
							entidadTramite.getAttribute(Labels.ATT_TRM_HABILITAR_CONFIRMAR_TRAMITE).setValue("false");
							entidadTramite.getAttribute(Labels.ATT_TRM_YA_PAGO_STR).setValue("false");
							
							log.log("entro COMP_TRM_PERMITE_VOLVER_A_PAGAR");	
					break;
				default:
									entidadTramite.getAttribute(Labels.ATT_TRM_HABILITAR_CONFIRMAR_TRAMITE).setValue("wait");
									entidadTramite.getAttribute(Labels.ATT_TRM_YA_PAGO_STR).setValue("false");		
									
						log.log("entro default");
					break;
				}
				
				log.log("Habilitar confirmar: " + entidadTramite.getAttribute(Labels.ATT_TRM_HABILITAR_CONFIRMAR_TRAMITE));
				
				// En este atributo es donde tengo que guardar los valores que se mostrarán por pantalla
				String msjAMostrar = "";
				String nombreAttTag = "";
				
				log.log("ESTADO_PAGO_ENVIADO: ENVIADO");
				log.log("ESTADO_PAGO_APROBADO: APROBADO");
				log.log("ESTADO_PAGO_CANCELADO: CANCELADO");
				log.log("ESTADO_PAGO_ERROR: ERROR");
				log.log("ESTADO_PAGO_RECHAZADO: RECHAZADO");
				log.log("ESTADO_PAGO_PENDIENTE: PENDIENTE");
				log.log("ESTADO_PAGO_RESPUESTA_INVALIDA: RESPUESTA_INVALIDA");
				
												
				// The message id is chosen from the state text independently of the behaviour
				// code: SIN_RESPUESTA, for example, gets code 2 but matches none of these checks,
				// so msjAMostrar stays "".
				if(valorEstadoPagoTrx.equals("ENVIADO")){
					msjAMostrar = "9";	
				}else if (valorEstadoPagoTrx.equals("APROBADO") || valorEstadoPagoTrx.equals("CONCILIADO")){
					msjAMostrar = "4";
				}else if (valorEstadoPagoTrx.equals("CANCELADO")){
					msjAMostrar = "5";
					
					// ATT_TRX_GWITC_DES_ERROR_STR
					Attribute attDescErrorITC = entTransaccion != null ? entTransaccion.getAttribute(Labels.ATT_TRX_GWITC_DES_ERROR_STR) : entidadTramite.getAttribute(Labels.ATT_TRM_DESC_ERROR_RESPUESTA_PAGO_STR);
					String descError = attDescErrorITC.getValueAsString();
										
					entidadTramite.getAttribute(Labels.ATT_TRM_DESC_ERROR_RESPUESTA_PAGO_STR).setValue(descError);
					entidadTramite.getAttribute(Labels.ATT_TRM_DIALOGBOX_TAGS_STR).setValue(Labels.ATT_TRM_DESC_ERROR_RESPUESTA_PAGO_STR);
					nombreAttTag = Labels.ATT_TRM_DESC_ERROR_RESPUESTA_PAGO_STR;
					
				}else if (valorEstadoPagoTrx.equals("ERROR")){
					msjAMostrar = "5";
					
					// ATT_TRX_GWITC_DES_ERROR_STR
					Attribute attDescErrorITC = entTransaccion != null ? entTransaccion.getAttribute(Labels.ATT_TRX_GWITC_DES_ERROR_STR) : entidadTramite.getAttribute(Labels.ATT_TRM_DESC_ERROR_RESPUESTA_PAGO_STR);
					String descError = attDescErrorITC.getValueAsString();
										
					entidadTramite.getAttribute(Labels.ATT_TRM_DESC_ERROR_RESPUESTA_PAGO_STR).setValue(descError);
					entidadTramite.getAttribute(Labels.ATT_TRM_DIALOGBOX_TAGS_STR).setValue(Labels.ATT_TRM_DESC_ERROR_RESPUESTA_PAGO_STR);
					nombreAttTag = Labels.ATT_TRM_DESC_ERROR_RESPUESTA_PAGO_STR;
				}else if (valorEstadoPagoTrx.equals("RECHAZADO")){
					msjAMostrar = "6";
					
					// ATT_TRX_GWITC_DES_RECHAZO_STR
					Attribute attDescRechazoITC = entTransaccion != null ? entTransaccion.getAttribute(Labels.ATT_TRX_GWITC_DES_RECHAZO_STR) : entidadTramite.getAttribute(Labels.ATT_TRM_DESC_RECHAZO_RESPUESTA_PAGO_STR);
					String descRechazo = attDescRechazoITC.getValueAsString();
										
					entidadTramite.getAttribute(Labels.ATT_TRM_DESC_RECHAZO_RESPUESTA_PAGO_STR).setValue(descRechazo);
					entidadTramite.getAttribute(Labels.ATT_TRM_DIALOGBOX_TAGS_STR).setValue(Labels.ATT_TRM_DESC_RECHAZO_RESPUESTA_PAGO_STR);
					nombreAttTag = Labels.ATT_TRM_DESC_RECHAZO_RESPUESTA_PAGO_STR;
				}else if (valorEstadoPagoTrx.equals("PENDIENTE")){
					
					msjAMostrar = "7";
					
					// ATT_TRX_MEDIO_PAGO_SELECCIONADO_STR
					Attribute attFormaPago = entTransaccion != null ? entTransaccion.getAttribute(Labels.ATT_TRX_MEDIO_PAGO_SELECCIONADO_STR) : null;
					
					if(attFormaPago!=null && attFormaPago.getValue()!=null){
						if(!attFormaPago.getValueAsString().equals("")){
							String formaPagoSeleccionada = attFormaPago.getValueAsString();
							
							String nombreTramiteActual =  entidadTramite.getAttribute(Labels.ATT_TRM_NOMBRE_STR).getValueAsString();
							
							
							// Obtengo el nombre del medio de pago a partir de la definicion del tramite
							String nombreMedioDePago = pu.obtenerNombreMedioPagoFromDefTrm(formaPagoSeleccionada,  nombreTramiteActual, this);
												
							entidadTramite.getAttribute(Labels.ATT_TRM_MEDIO_PAGO_SELECCIONADO_STR).setValue(nombreMedioDePago);
							entidadTramite.getAttribute(Labels.ATT_TRM_DIALOGBOX_TAGS_STR).setValue(Labels.ATT_TRM_MEDIO_PAGO_SELECCIONADO_STR);
							nombreAttTag = Labels.ATT_TRM_MEDIO_PAGO_SELECCIONADO_STR; 
						}
					}
				}else if (valorEstadoPagoTrx.equals("RESPUESTA_INVALIDA")){
					msjAMostrar = "8";
				}
				
				
				// The dialog id is written in every case of this branch, including "" when no
				// state check matched.
				entidadTramite.getAttribute(Labels.ATT_TRM_DIALOGBOX_ID_STR).setValue(msjAMostrar);
				if (comportamientoTrm == 2) {
					// Using the current number of values as the index appends a new entry: with 3
					// stored message ids, the new one goes to index 3.
					int indiceComentario = entidadTramite.getAttribute(Labels.ATT_TRM_MENSAJE_ID_STR).getValues().size();
					entidadTramite.getAttribute(Labels.ATT_TRM_MENSAJE_ID_STR).setValue(msjAMostrar, indiceComentario);

					if (!nombreAttTag.equals("")) {
						int indiceTag = entidadTramite.getAttribute(Labels.ATT_TRM_MENSAJE_TAGS_STR).getValues().size();
						entidadTramite.getAttribute(Labels.ATT_TRM_MENSAJE_TAGS_STR).setValue(nombreAttTag, indiceTag);
					}
					
				}
			}
		}else{
			// Reached only when the state attribute is null; an empty string instead skips both
			// branches and leaves the dialog attributes untouched.
			entidadTramite.getAttribute(Labels.ATT_TRM_DIALOGBOX_ID_STR).setValue("16");
		}
				
		log.log(idSession + " -> FIN: VerificacionEstadoPagoGWITC2()");
	}

	// 1: espera respuesta, 2: permite continuar, 3: permite volver a pagar
	public int getComportamientoTramiteSegunEstadoPago(String valorEstadoPagoTrx) throws BusClassException {
		// Each state string matches at most one of these independent checks, so their order does
		// not matter; text that matches none returns 0. A null argument would throw
		// NullPointerException at the first equals, and the caller only passes non-empty values.
		int comportamientoTrm = 0;
		if(valorEstadoPagoTrx.equals("ENVIADO")){
			comportamientoTrm = 1;	
		}
		if(valorEstadoPagoTrx.equals("APROBADO")){
			comportamientoTrm = 2;	
		}
		if(valorEstadoPagoTrx.equals("PENDIENTE")){
			comportamientoTrm = 1;	
		}
		if(valorEstadoPagoTrx.equals("ERROR")){
			comportamientoTrm = 3;	
		}
		if(valorEstadoPagoTrx.equals("RECHAZADO")){
			comportamientoTrm = 3;	
		}
		if(valorEstadoPagoTrx.equals("CANCELADO")){
			comportamientoTrm = 3;	
		}
		if(valorEstadoPagoTrx.equals("RESPUESTA_INVALIDA")){
			comportamientoTrm = 1;	
		}
		if(valorEstadoPagoTrx.equals("CONCILIADO")){
			comportamientoTrm = 2;	
		}
		if(valorEstadoPagoTrx.equals("CANCELADO_CIERRE")){
			comportamientoTrm = 3;	
		}
		if(valorEstadoPagoTrx.equals("SIN_RESPUESTA")){
			comportamientoTrm = 2;	
		}
		return comportamientoTrm;
	}
	
}
