/*
 * Process step that records a trace header for the current procedure. It gathers the required
 * identifiers and the optional step parameters, fills a Cabezal, and saves it as a new entity. It
 * then stores the internal id and the transaction id on the current entity and tries to send the
 * header at once. Saving comes before sending, so a failed send leaves both entities persisted and
 * only logs the error. Any failure before that point aborts the step with a BusClassException.
 */
package st.ws_pge.traza;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.Identifier;

import java.util.Date;

import st.constants.Labels;
import st.constants.Values;
import st.ws_pge.conector.PGELogger;
import st.ws_pge.traza.cabezalService.Cabezal;

public class CrearCabezalTraza extends ApiaAbstractClass {

	private PGELogger log;

	@Override
	protected void executeClass() throws BusClassException {
		
		//No se ejecuta desde el monitor
		if(this.isFromMonitor()) {return;}
		
		// Created after the monitor check, so a run from the monitor returns without logging
		// anything.
		log = new PGELogger(this.getClass());
		Identifier currProIdf = this.getCurrentProcess().getIdentifierObject();
		log.log("Creando cabezal traza para el proceso: " + currProIdf.getIdentifier());
		
		try {
			//Crear Cabezal
			Entity currEnt = this.getCurrentEntity();
			Cabezal.TipoProcesoType tipoProceso = Cabezal.TipoProcesoType.TRAMITE;
			String oidOrganismo = this.getCustomParameterValueAsString(Labels.PRJ_APIA_TRAMITES, Labels.PAR_ORG_OID_ORGANISMO);
			Long idProceso = Helper.getIdentificadorExternoTramite(this, currEnt);
			// The same lookup runs again when the header entity is filled in below.
			Long idInterno = Helper.getBusEntInstIdByProcess(this, currProIdf.getProName(), currProIdf.getNumber());
			Long edicionModelo = new Long(Values.WS_TRZ_EDICION_MODELO_VALUE);
			    
			//Instanciando cabezal
			Date fechaHoraOrganismo = new Date();
			Cabezal cabezal = new Cabezal(tipoProceso, oidOrganismo, idProceso, idInterno, edicionModelo, fechaHoraOrganismo);
			
			//Parametros opcionales
			String idTransaccionPadre = Helper.getParamStrValue(this, Labels.PAR_WS_TRZ_CBZ_ID_TRANSACCION_PADRE);
			// Numeric parameters come back as Double; the checks below decide which of them reach
			// the header.
			Double pasoPadre = Helper.getParamNumValue(this, Labels.PAR_WS_TRZ_CBZ_PASO_PADRE);
			Double cantidadPasosProceso = Helper.getParamNumValue(this, Labels.PAR_WS_TRZ_CBZ_CANTIDAD_PASOS_PROCESO);
			Double inicioAsistidoProceso = Helper.getParamNumValue(this, Labels.PAR_WS_TRZ_CBZ_INICIO_ASISTIDO);
			Double canalDeInicio = Helper.getParamNumValue(this, Labels.PAR_WS_TRZ_CBZ_CANAL_DE_INICIO);
			String datoExtra1 = Helper.getParamStrValue(this, Labels.PAR_WS_TRZ_CBZ_DATO_EXTRA_1);
			String datoExtra2 = Helper.getParamStrValue(this, Labels.PAR_WS_TRZ_CBZ_DATO_EXTRA_2);
			String datoExtra3 = Helper.getParamStrValue(this, Labels.PAR_WS_TRZ_CBZ_DATO_EXTRA_3);
			String datoExtra4 = Helper.getParamStrValue(this, Labels.PAR_WS_TRZ_CBZ_DATO_EXTRA_4);
			String etiqueta = Helper.getParamStrValue(this, Labels.PAR_WS_TRZ_CBZ_ETIQUETA);
			
			//Solo se asignan los valores presentes
			if(idTransaccionPadre != null && !idTransaccionPadre.isEmpty()) { cabezal.setIdTransaccionPadre(idTransaccionPadre);}
			// Zero, negative or missing values are left unset. A positive value is truncated, so
			// 2.7 becomes step 2.
			if(pasoPadre != null && pasoPadre > 0) { cabezal.setPasoPadre( pasoPadre.longValue() );}
			if(cantidadPasosProceso != null && cantidadPasosProceso > 0) { cabezal.setCantidadPasosProceso( cantidadPasosProceso.longValue() );}

			// Unlike the channel below, zero is passed on to fromValue here; the setter runs only
			// when fromValue returns a non-null type.
			if(inicioAsistidoProceso != null) { 
				Cabezal.InicioAsistidoType iniType = Cabezal.InicioAsistidoType.fromValue( inicioAsistidoProceso.intValue() ); 
				if(iniType != null) {cabezal.setInicioAsistidoProceso(iniType);}
			}
			if(canalDeInicio != null && canalDeInicio > 0) { 
				Cabezal.CanalInicioType cnlType = Cabezal.CanalInicioType.fromValue( canalDeInicio.intValue() );
				if(cnlType != null) {cabezal.setCanalDeInicio(cnlType);}
			}
			
			if(datoExtra1 != null && !datoExtra1.isEmpty()) { cabezal.setDatoExtra1(datoExtra1);}
			if(datoExtra2 != null && !datoExtra2.isEmpty()) { cabezal.setDatoExtra2(datoExtra2);}
			if(datoExtra3 != null && !datoExtra3.isEmpty()) { cabezal.setDatoExtra3(datoExtra3);}
			if(datoExtra4 != null && !datoExtra4.isEmpty()) { cabezal.setDatoExtra4(datoExtra4);}
			if(etiqueta != null && !etiqueta.isEmpty()) { cabezal.setEtiqueta(etiqueta);}
			
			//Persistir
			Entity entTrzCbz = TrazaCabezal.crearEntidad(this, cabezal);
			// The internal id is looked up again and stored on the header entity as a Double.
			entTrzCbz.getAttribute(Labels.ATT_TRZ_CBZ_BUS_ENT_INST_ID_NUM).setValue( Double.valueOf( Helper.getBusEntInstIdByProcess(this, currProIdf.getProName(), currProIdf.getNumber().intValue()).doubleValue() ) );
			entTrzCbz.persist();
			
			//Datos del cabezal en el Tramite
			currEnt.getAttribute(Labels.ATT_TRM_TRAZA_ID_INTERNO_STR).setValue(idInterno.toString());
			// Links the procedure to its header through the transaction id that the Cabezal holds.
			currEnt.getAttribute(Labels.ATT_TRZ_ID_TRANSACCION_STR).setValue(cabezal.getIdTransaccion());
			currEnt.persist();
			
			log.log("Cabezal creado correctamente.");
			
			//Enviar el cabezal en el momento; un error de envio no interrumpe el proceso.
			log.log("Enviando...");
			try {
				// Errors here are caught and only logged, so they never reach the outer catch and
				// the step completes.
				TrazaCabezal.trazarEntidad(this, entTrzCbz);
				log.log("Cabezal enviado correctamente...");
			} catch (Exception e) {
				log.log("Error enviando cabezal: " + e.getMessage(), e);
			}

		} catch (Exception e) {
			log.log("Error creando cabezal de traza: " + e.getMessage(), e);
			// Logs the error, then wraps the cause without adding the message text.
			throw new BusClassException(e);
		}
		
	}
	
	
}
