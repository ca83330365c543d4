/*
 * Sends a stored trace header entity to the header web service and records the outcome on that
 * same entity. Enviar reads the header attributes and fills a CabezalDTO, first with the required
 * values and then with each optional value that is present. It calls persist on the port from
 * CabezalServiceLocator. From the response it sets the status, trace number and service message on
 * the entity, then persists the entity.
 */
package st.ws_pge.traza;

import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Entity;

import java.util.Calendar;
import java.util.Date;

import st.constants.Labels;
import st.ws_pge.traza.cabezalService.CabezalDTO;
import st.ws_pge.traza.cabezalService.CabezalResponseDTO;
import st.ws_pge.traza.cabezalService.CabezalServiceLocator;
import st.ws_pge.traza.cabezalService.CabezalWS;
import st.ws_pge.traza.cabezalService.CanalDeInicioEnum;
import st.ws_pge.traza.cabezalService.EstadoRespuestaEnum;
import st.ws_pge.traza.cabezalService.InicioAsistidoProcesoEnum;
import st.ws_pge.traza.cabezalService.TipoProcesoEnum;

public class EnviarCabezalTraza {
	
	/**
	 * Static, with no shared state: each call builds its own DTO and service client, and the
	 * entity passed in is both the source of the message and where the result is written.
	 */
	public static void Enviar(Entity entCabezalTraza, int envId) throws BusClassException {
		
		// Cargo los atributos desde la instancia del cabezal de traza
		
		Attribute attTipoProceso = entCabezalTraza.getAttribute(Labels.ATT_TRZ_CBZ_TIPO_PROCESO_NUM);
		Attribute attIdProceso = entCabezalTraza.getAttribute(Labels.ATT_TRZ_CBZ_ID_PROCESO_NUM);
		Attribute attIdTransaccion = entCabezalTraza.getAttribute(Labels.ATT_TRZ_CBZ_ID_TRANSACCION_STR);
		Attribute attEdicionModelo = entCabezalTraza.getAttribute(Labels.ATT_TRZ_CBZ_EDICION_MODELO_STR);
		Attribute attIdTransaccionPadre = entCabezalTraza.getAttribute(Labels.ATT_TRZ_CBZ_ID_TRANSACCION_PADRE_STR);
		Attribute attPasoPadre = entCabezalTraza.getAttribute(Labels.ATT_TRZ_CBZ_PASO_PADRE_NUM);
		Attribute attCantidadPasosProceso = entCabezalTraza.getAttribute(Labels.ATT_TRZ_CBZ_CANTIDAD_PASOS_PROCESO_NUM);
		Attribute attInicioAsistido = entCabezalTraza.getAttribute(Labels.ATT_TRZ_CBZ_INICIO_ASISTIDO_NUM);
		Attribute attCanalDeInicio = entCabezalTraza.getAttribute(Labels.ATT_TRZ_CBZ_CANAL_DE_INICIO_NUM);
		Attribute attFechaHoraOrganismo = entCabezalTraza.getAttribute(Labels.ATT_TRZ_CBZ_FECHA_HORA_ORGANISMO_DTE);
		Attribute attDatoExtra1 = entCabezalTraza.getAttribute(Labels.ATT_TRZ_CBZ_DATO_EXTRA_1_STR);
		Attribute attDatoExtra2 = entCabezalTraza.getAttribute(Labels.ATT_TRZ_CBZ_DATO_EXTRA_2_STR);
		Attribute attDatoExtra3 = entCabezalTraza.getAttribute(Labels.ATT_TRZ_CBZ_DATO_EXTRA_3_STR);
		Attribute attDatoExtra4 = entCabezalTraza.getAttribute(Labels.ATT_TRZ_CBZ_DATO_EXTRA_4_STR);
		

		// Creo e inicializo el DTO con los datos del mensaje
		
		CabezalDTO cabezal = new CabezalDTO();
		// Process type, process id, transaction id, model edition and organism date are read with
		// no null check and before the try. A missing or wrongly typed value throws a
		// NullPointerException or ClassCastException that is not wrapped in BusClassException.
		// Numeric codes arrive as Double and are cut by intValue.
		cabezal.setTipoProceso(TipoProcesoEnum.fromValue(((Double) attTipoProceso.getValue()).intValue()));
		cabezal.setIdProceso(((Double) attIdProceso.getValue()).intValue());
		cabezal.setIdTransaccion(attIdTransaccion.getValueAsString());
		// The model edition is stored as text and parsed here: "1" gives 1, while "1.0" or an
		// empty value throws NumberFormatException.
		cabezal.setEdicionModelo(Integer.valueOf(attEdicionModelo.getValueAsString()).intValue());
		// The DTO takes a Calendar, so the stored Date is copied into one built with the default
		// time zone.
		Calendar cal = Calendar.getInstance();
		cal.setTime((Date) attFechaHoraOrganismo.getValue());
		cabezal.setFechaHoraOrganismo(cal);
		// Se setean el resto de los valores si se encuentran en 
		// las entidades respectivas del flujo de los tramites
		if (attIdTransaccionPadre != null && !attIdTransaccionPadre.isEmpty()) {
			cabezal.setIdTransaccionPadre(attIdTransaccionPadre.getValueAsString());
		}
		if (attPasoPadre != null && !attPasoPadre.isEmpty()) {
			cabezal.setPasoPadre(((Double) attPasoPadre.getValue()).longValue());
		}
		if (attCantidadPasosProceso != null && !attCantidadPasosProceso.isEmpty()) {
			cabezal.setCantidadPasosProceso(((Double) attCantidadPasosProceso.getValue()).longValue());
		}
		if (attInicioAsistido != null && !attInicioAsistido.isEmpty()) {
			cabezal.setInicioAsistidoProceso(InicioAsistidoProcesoEnum.fromValue(((Double) attInicioAsistido.getValue()).intValue()));
		}
		if (attCanalDeInicio != null && !attCanalDeInicio.isEmpty()) {
			cabezal.setCanalDeInicio(CanalDeInicioEnum.fromValue(((Double) attCanalDeInicio.getValue()).intValue()));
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

		String mensaje = "";
		
		// Instancio el API y llamo al servicio del cabezal
		
		try {
		
			CabezalServiceLocator cabezalServiceLocator = new CabezalServiceLocator();
			CabezalWS cabezalWS = cabezalServiceLocator.getCabezalWSPort();
	
			// A failure getting the port, calling the service or persisting below becomes a
			// BusClassException; in that case no OK or error status set here is reliably saved.
			CabezalResponseDTO response = cabezalWS.persist(cabezal);

			// Actualizo el estado de la entidad conteniendo los datos del cabezal enviado
			
			if (response.getEstado().equals(EstadoRespuestaEnum.OK)) {
				// Si se recibe OK se almacena el numero de traza
				entCabezalTraza.getAttribute(Labels.ATT_TRZ_NUMERO_TRAZA_STR).setValue(response.getGuid());
				entCabezalTraza.setStatus(Labels.STA_TRZ_ENVIADO);
			} else {
				// Si el estado del response fue ERROR o WARNING se incluye el estado en un mensaje
				entCabezalTraza.setStatus(Labels.STA_TRZ_ERROR);
			}
			// The state and the service text, joined by ": ", are saved for every response, so a
			// failed send keeps its reason on the entity.
			mensaje = response.getEstado() + ": " + response.getMensaje();
			// Siempre forma parte de la respuesta si fue correcto o no
			entCabezalTraza.getAttribute(Labels.ATT_TRZ_CBZ_MENSAJE_WS_STR).setValue(mensaje);
			// Status, trace number and message are saved together by this single persist.
			entCabezalTraza.persist();
		} catch (Exception e) {
			throw new BusClassException(e);
		}
	}
}
