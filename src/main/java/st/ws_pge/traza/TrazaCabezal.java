/*
 * Sends trace headers (Cabezal) to the header web service and keeps them as platform entities.
 * crearEntidad copies a Cabezal into a new header entity with pending status, persists it and
 * links its instance number to the current portal process or tramite entity. trazarEntidad later
 * rebuilds the Cabezal from that entity and calls the service. It records the state and message,
 * and on OK the returned GUID, which guardarGUID also copies to the linked tramite entity and its
 * processes before an optional mail. ping and trazar(Cabezal) call the service without touching
 * any entity.
 */
package st.ws_pge.traza;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.Process;

import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Pattern;

import st.constants.Labels;
import st.ws_pge.traza.cabezalService.Cabezal;
import st.ws_pge.traza.cabezalService.CabezalDTO;
import st.ws_pge.traza.cabezalService.CabezalResponseDTO;
import st.ws_pge.traza.cabezalService.CabezalServiceLocator;
import st.ws_pge.traza.cabezalService.CabezalWS;
import st.ws_pge.traza.cabezalService.EstadoRespuestaEnum;

public class TrazaCabezal {
	
	/**
	 * Each call gets a fresh port from a new locator and returns the service's ping text; any
	 * failure, including locator errors, is wrapped in BusClassException.
	 */
	public static String ping() throws BusClassException {
		String result = "";
		try {
			CabezalServiceLocator cabezalServiceLocator = new CabezalServiceLocator();
			CabezalWS cabezalWS = cabezalServiceLocator.getCabezalWSPort();

			result = cabezalWS.ping();
			
		} catch (Exception e) {
			throw new BusClassException(e);
		}
		return result;
	}

	/**
	 * A non-OK state throws inside the try, so the catch wraps it again and callers get a
	 * BusClassException whose cause is the first one. Only OK responses are returned; a null
	 * response fails at getEstado and is wrapped the same way.
	 */
	private static CabezalResponseDTO trazar(CabezalDTO cabezalDTO) throws BusClassException {
		CabezalResponseDTO responseDTO = null;
		try {
			CabezalServiceLocator cabezalServiceLocator = new CabezalServiceLocator();
			CabezalWS cabezalWS = cabezalServiceLocator.getCabezalWSPort();

			responseDTO = cabezalWS.persist(cabezalDTO);
			if (!responseDTO.getEstado().equals(EstadoRespuestaEnum.OK)) {
				throw new BusClassException(responseDTO.getEstado() + " - " + responseDTO.getMensaje());
			}
		} catch (Exception e) {
			throw new BusClassException(e);
		}
		return responseDTO;
	}
	
	/**
	 * Because the private overload only returns OK responses, this in practice returns the GUID;
	 * the null and state checks throw with the same "state - message" format.
	 */
	public static String trazar(Cabezal cabezal) throws BusClassException {
		CabezalResponseDTO responseDTO = trazar(cabezal.asCabezalDTO());
		if (responseDTO == null) {
			throw new BusClassException("Respuesta nula.");
		} else if (!EstadoRespuestaEnum.OK.equals(responseDTO.getEstado())) {
			throw new BusClassException(responseDTO.getEstado() + " - " + responseDTO.getMensaje());
		} else {
			return responseDTO.getGuid();
		}
		
		
	}
	
	/*******************************************************************
	 * Construye un cabezal en la entidad de cabezal de traza.
	 * @param aac - Contexto de ejecución
	 * @param cabezal - Cabezal a trazar
	 * @return La entidad "Entity" con los datos del cabezal
	 * @throws BusClassException Error en caso de que no se pueda crear o guardar la entidad.
	 */
	public static Entity crearEntidad(ApiaAbstractClass aac, Cabezal cabezal) throws BusClassException {
		Entity entCabezalTraza = aac.createEntity(Labels.ENT_TRZ_CABEZAL);
		
		// Numeric attributes take Double values, so enum codes and ids are converted here;
		// trazarEntidad reads them back with intValue or longValue.
		entCabezalTraza.getAttribute(Labels.ATT_TRZ_CBZ_TIPO_PROCESO_NUM).setValue(
				new Double(cabezal.getTipoProceso().getValue()));
		entCabezalTraza.getAttribute(Labels.ATT_TRZ_CBZ_ID_PROCESO_NUM).setValue(
				(double)cabezal.getIdProceso());
		entCabezalTraza.getAttribute(Labels.ATT_TRZ_CBZ_ID_INTERNO_NUM).setValue(
				(double)cabezal.getIdInterno());
		entCabezalTraza.getAttribute(Labels.ATT_TRZ_CBZ_ID_TRANSACCION_STR).setValue(
				cabezal.getIdTransaccion());
		// Edition is stored as text and parsed back with Long.valueOf in trazarEntidad, so it must
		// stay a plain decimal number.
		entCabezalTraza.getAttribute(Labels.ATT_TRZ_CBZ_EDICION_MODELO_STR).setValue(
				String.valueOf(cabezal.getEdicionModelo()));
		// This date is stored, but trazarEntidad sends the entity creation date instead of reading
		// it back.
		entCabezalTraza.getAttribute(Labels.ATT_TRZ_CBZ_FECHA_HORA_ORGANISMO_DTE).setValue(
				cabezal.getFechaHoraOrganismo());
		
		// Optional fields are written only when set, leaving the attribute empty so the isEmpty
		// checks in trazarEntidad skip them.
		if (cabezal.getIdTransaccionPadre() != null) {
			entCabezalTraza.getAttribute(Labels.ATT_TRZ_CBZ_ID_TRANSACCION_PADRE_STR).setValue(
					cabezal.getIdTransaccionPadre());
		}
		if (cabezal.getPasoPadre() != null) {
			entCabezalTraza.getAttribute(Labels.ATT_TRZ_CBZ_PASO_PADRE_NUM).setValue(
					(double)cabezal.getPasoPadre());
		}
		if (cabezal.getCantidadPasosProceso() != null) {
			entCabezalTraza.getAttribute(Labels.ATT_TRZ_CBZ_CANTIDAD_PASOS_PROCESO_NUM).setValue(
					(double) cabezal.getCantidadPasosProceso());
		}
		if (cabezal.getInicioAsistidoProceso() != null) {
			entCabezalTraza.getAttribute(Labels.ATT_TRZ_CBZ_INICIO_ASISTIDO_NUM).setValue(
					new Double(cabezal.getInicioAsistidoProceso().getValue()));
		}
		if (cabezal.getCanalDeInicio() != null) {
			entCabezalTraza.getAttribute(Labels.ATT_TRZ_CBZ_CANAL_DE_INICIO_NUM).setValue(
					new Double(cabezal.getCanalDeInicio().getValue()));
		}
		if (cabezal.getDatoExtra1() != null) {
			entCabezalTraza.getAttribute(Labels.ATT_TRZ_CBZ_DATO_EXTRA_1_STR).setValue(
					cabezal.getDatoExtra1());
		}
		if (cabezal.getDatoExtra2() != null) {
			entCabezalTraza.getAttribute(Labels.ATT_TRZ_CBZ_DATO_EXTRA_2_STR).setValue(
					cabezal.getDatoExtra2());
		}
		if (cabezal.getDatoExtra3() != null) {
			entCabezalTraza.getAttribute(Labels.ATT_TRZ_CBZ_DATO_EXTRA_3_STR).setValue(
					cabezal.getDatoExtra3());
		}
		if (cabezal.getDatoExtra4() != null) {
			entCabezalTraza.getAttribute(Labels.ATT_TRZ_CBZ_DATO_EXTRA_4_STR).setValue(
					cabezal.getDatoExtra4());
		}
		if (cabezal.getEtiqueta() != null) {
			entCabezalTraza.getAttribute(Labels.ATT_TRZ_CBZ_ETIQUETA_STR).setValue(
					cabezal.getEtiqueta());
		}
		
		// Persisting comes before guardarReferencia because the link uses the entity's instance
		// number, which guardarReferencia ignores when it is null or below 1.
		entCabezalTraza.setStatus(Labels.STA_TRZ_PENDIENTE);
		entCabezalTraza.persist();
		
		guardarReferencia(aac, entCabezalTraza);
		
		return entCabezalTraza;
	}
	
	/*******************************************************************
	 * Traza una entidad de cabezal de traza previamente creada
	 * @param aac - Contexto de ejecución
	 * @param entCabezalTraza - Entidad de cabezal de traza a trazar
	 * @throws BusClassException Error en caso de que la entidad no sea de cabezal de traza
	 * o falle el envío del cabezal.
	 */
	public static void trazarEntidad(ApiaAbstractClass aac, Entity entCabezalTraza) throws BusClassException {
		// Rejects entities of any other type, whose attributes would not match the header labels
		// read below.
		if (!Labels.ENT_TRZ_CABEZAL.equals(entCabezalTraza.getEntityType().getName())) {
			throw new BusClassException("Entidad inválida.");
		}
		
		String GUID = null;
		
		Attribute attTipoProceso = entCabezalTraza.getAttribute(Labels.ATT_TRZ_CBZ_TIPO_PROCESO_NUM);
			Attribute attIdTransaccion = entCabezalTraza.getAttribute(Labels.ATT_TRZ_CBZ_ID_TRANSACCION_STR);
			Attribute attEdicionModelo = entCabezalTraza.getAttribute(Labels.ATT_TRZ_CBZ_EDICION_MODELO_STR);
		Attribute attIdTransaccionPadre = entCabezalTraza.getAttribute(Labels.ATT_TRZ_CBZ_ID_TRANSACCION_PADRE_STR);
		Attribute attPasoPadre = entCabezalTraza.getAttribute(Labels.ATT_TRZ_CBZ_PASO_PADRE_NUM);
		Attribute attCantidadPasosProceso = entCabezalTraza.getAttribute(Labels.ATT_TRZ_CBZ_CANTIDAD_PASOS_PROCESO_NUM);
		Attribute attInicioAsistido = entCabezalTraza.getAttribute(Labels.ATT_TRZ_CBZ_INICIO_ASISTIDO_NUM);
		Attribute attCanalDeInicio = entCabezalTraza.getAttribute(Labels.ATT_TRZ_CBZ_CANAL_DE_INICIO_NUM);
		Attribute attDatoExtra1 = entCabezalTraza.getAttribute(Labels.ATT_TRZ_CBZ_DATO_EXTRA_1_STR);
		Attribute attDatoExtra2 = entCabezalTraza.getAttribute(Labels.ATT_TRZ_CBZ_DATO_EXTRA_2_STR);
		Attribute attDatoExtra3 = entCabezalTraza.getAttribute(Labels.ATT_TRZ_CBZ_DATO_EXTRA_3_STR);
		Attribute attDatoExtra4 = entCabezalTraza.getAttribute(Labels.ATT_TRZ_CBZ_DATO_EXTRA_4_STR);
		Attribute attEtiqueta = entCabezalTraza.getAttribute(Labels.ATT_TRZ_CBZ_ETIQUETA_STR);
		
		// The tipo proceso attribute must hold a Double; if it is empty the unboxing fails with an
		// unchecked exception, which is not wrapped because it is outside the try.
		Cabezal.TipoProcesoType tipoProceso = Cabezal.TipoProcesoType.fromValue(
				((Double)attTipoProceso.getValue()).intValue());
		String idTransaccion = attIdTransaccion.getValueAsString();
			// The transaction id is split on ':' into organismo OID, process id and internal id;
			// for example "X:2666:1" gives idProceso 2666 and idInterno 1. Fewer than three parts
			// throws ArrayIndexOutOfBoundsException and a non-numeric part throws
			// NumberFormatException.
			String[] idTransaccionParts = idTransaccion.split(Pattern.quote(":"));
			String oidOrganismo = idTransaccionParts[0];
			Long idProceso = Long.valueOf(idTransaccionParts[1]);
			Long idInterno = Long.valueOf(idTransaccionParts[2]);
		Long edicionModelo = Long.valueOf(attEdicionModelo.getValueAsString());
		// The time sent to the service is the entity creation date, not the stored organismo date
		// attribute.
		Date fechaHoraOrganismo = entCabezalTraza.getCreateDate();

		Cabezal cabezal = new Cabezal(tipoProceso, oidOrganismo, idProceso, idInterno, edicionModelo, fechaHoraOrganismo);
		
		// Optional attributes are copied only when present and non-empty, mirroring the null
		// checks in crearEntidad.
		if (attIdTransaccionPadre != null && !attIdTransaccionPadre.isEmpty()) {
			cabezal.setIdTransaccionPadre(attIdTransaccionPadre.getValueAsString());
		}
		if (attPasoPadre != null && !attPasoPadre.isEmpty()) {
			cabezal.setPasoPadre(((Double)attPasoPadre.getValue()).longValue());
		}
		if (attCantidadPasosProceso != null && !attCantidadPasosProceso.isEmpty()) {
			cabezal.setCantidadPasosProceso(((Double)attCantidadPasosProceso.getValue()).longValue());
		}
		if (attInicioAsistido != null && !attInicioAsistido.isEmpty()) {
			cabezal.setInicioAsistidoProceso(Cabezal.InicioAsistidoType.fromValue(((Double)attInicioAsistido.getValue()).intValue()));
		}
		if (attCanalDeInicio != null && !attCanalDeInicio.isEmpty()) {
			cabezal.setCanalDeInicio(Cabezal.CanalInicioType.fromValue(((Double)attCanalDeInicio.getValue()).intValue()));
		}
		if (attDatoExtra1 != null && !attDatoExtra1.isEmpty()) {
			cabezal.setDatoExtra1(attDatoExtra1.getValueAsString());
		}
		if (attDatoExtra2 != null && !attDatoExtra2.isEmpty()) {
			cabezal.setDatoExtra2(attDatoExtra2.getValueAsString());
		}
		if (attDatoExtra3 != null && !attDatoExtra3.isEmpty()) {
			cabezal.setDatoExtra3(attDatoExtra3.getValueAsString());
		}
		if (attDatoExtra4 != null && !attDatoExtra4.isEmpty()) {
			cabezal.setDatoExtra4(attDatoExtra4.getValueAsString());
		}
		if (attEtiqueta != null && !attEtiqueta.isEmpty()) {
			cabezal.setEtiqueta(attEtiqueta.getValueAsString());
		}
		
		String mensaje = "";
		
		try {
			CabezalWS cabezalWS = new CabezalServiceLocator().getCabezalWSPort();
			CabezalResponseDTO response = cabezalWS.persist(cabezal.asCabezalDTO());
			
			// The service is called directly so that a non-OK state reaches the else branch.
			if (response.getEstado().equals(EstadoRespuestaEnum.OK)) {
				GUID = response.getGuid();
				entCabezalTraza.getAttribute(Labels.ATT_TRZ_NUMERO_TRAZA_STR).setValue(GUID);
				entCabezalTraza.setStatus(Labels.STA_TRZ_ENVIADO);
				
				// guardarGUID runs before the entity is persisted, so if it throws, the sent
				// status and GUID on this entity are not saved and the error is wrapped again
				// below.
				guardarGUID(aac, entCabezalTraza, GUID);
			} else {
				// On a non-OK state no GUID is stored and nothing is thrown; the error status and
				// service message are still saved below.
				entCabezalTraza.setStatus(Labels.STA_TRZ_ERROR);
			}
			
			// The message has the form "STATE: text" and is saved for both outcomes in the same
			// persist call.
			mensaje = response.getEstado() + ": " + response.getMensaje();
			entCabezalTraza.getAttribute(Labels.ATT_TRZ_CBZ_MENSAJE_WS_STR).setValue(mensaje);
			
			entCabezalTraza.persist();
		} catch (Exception e) {
			throw new BusClassException(e);
		}
	}
	
	/**
	 * The tramite is found through the instance id stored on the header; when that id is empty or
	 * not positive nothing is updated and no mail is sent. The mail runs only under a scheduler
	 * after a tramite entity was found, and any error there is ignored so a failed mail never
	 * fails the trace.
	 */
	private static void guardarGUID(ApiaAbstractClass aac, Entity entCbzTrz, String GUID) 
			throws BusClassException {
		Entity entTrm = null;
		
		try {
			Attribute attBusEntInstId = 
					entCbzTrz.getAttribute(Labels.ATT_TRZ_CBZ_BUS_ENT_INST_ID_NUM);
			if (attBusEntInstId != null && !attBusEntInstId.isEmpty()) {
				Double busEntInstIdDbl = (Double) attBusEntInstId.getValue();
				
				if (busEntInstIdDbl != null && busEntInstIdDbl > 0) {
					// The id is narrowed to int for the Helper lookups.
					int busEntInstId = busEntInstIdDbl.intValue();
					
					entTrm = Helper.getEntityByBusEntInstId(aac, busEntInstId);
					entTrm.getAttribute(Labels.ATT_TRM_GUID_STR).setValue(GUID);
					entTrm.persist();
					
					ArrayList<Process> prosTrm = Helper
							.getProcsByBusEntInstId(aac, busEntInstId);
					
					// Each process is persisted separately, so an error midway leaves earlier ones
					// updated and is rethrown with the "Error guardando GUID" prefix.
					for (Process proTrm : prosTrm) {
						proTrm.getAttribute(Labels.ATT_TRM_GUID_STR).setValue(GUID);
						proTrm.persist();
					}
				}
			}
		} catch (Exception e) {
			throw new BusClassException(
					"Error guardando GUID: " + e.getMessage(), e);
		}
		try {
			if (aac.getCurrentScheduler() != null && entTrm != null) {
				ApiaAbstractClass mail = aac.createBusClass(Labels.CLS_SEND_MAIL_WITH_TEMPLATE);
				
				mail.setParamValue(Labels.PAR_SMT_TEMPLATE_NAME, Labels.TMP_MAIL_GUID_TRAZA);
				mail.setParamValue(Labels.PAR_SMT_BUS_ENT_NAME, entTrm.getEntityType().getName());
				mail.setParamValue(Labels.PAR_SMT_BUS_ENT_INST_NAME_NUM, 
						entTrm.getIdentifierObject().getNumber());
				
				// The address read from the tramite entity is passed as the mail attribute
				// parameter.
				String correo = entTrm.getAttribute(Labels.ATT_TRM_EMAIL_USUARIO_STR)
						.getValueAsString();
				
				mail.setParamValue(Labels.PAR_SMT_MAIL_ATTRIBUTE, correo);
				
				mail.execute();
			}
		} catch (Exception e2) {
			// No hacer nada.
		}
	}

	// Adjuntamos la entidad al trámite o proceso actual
	private static void guardarReferencia(ApiaAbstractClass aac, Entity entCbzTrz) 
			throws BusClassException {
		// A null or non-positive number means the header has no stored instance number to
		// reference, so nothing is linked.
		Integer entInstNum = entCbzTrz.getIdentifierObject().getNumber();
		
		if (entInstNum == null || entInstNum < 1) {
			//No se puede realizar.
			return;
		}
		
		// Both the current process and the current entity can be linked in one call, each only
		// when it is the portal tramite process or a tramite entity, and each is persisted on its
		// own.
		Process currPro = aac.getCurrentProcess();
		
		if (currPro != null && Labels.PRC_TRAMITE_PORTAL.equals(currPro.getProcessName())) {
			currPro.getAttribute(Labels.ATT_TRM_CABEZAL_TRAZA_NUM).setValue(new Double(entInstNum));
			currPro.persist();
		}
		
		Entity currEnt = aac.getCurrentEntity();
		
		if (currEnt != null && Labels.ENT_TRAMITE.equals(currEnt.getEntityType().getName())) {
			currEnt.getAttribute(Labels.ATT_TRM_CABEZAL_TRAZA_NUM).setValue(new Double(entInstNum));
			currEnt.persist();
		}
	}
	
}
