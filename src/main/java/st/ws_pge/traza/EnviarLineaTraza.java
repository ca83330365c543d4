/*
 * Sends a stored trace line entity to the line web service and records the result on that same
 * entity. Enviar reads the line attributes and fills a LineaDTO with the transaction id, model
 * edition and organism time. It then adds each optional attribute that is present. It calls
 * persist on the port from LineaServiceLocator, sets the entity's status and service message from
 * the response, and persists the entity. Unlike the header sender, it stores no identifier from
 * the reply.
 */
package st.ws_pge.traza;

import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Entity;

import java.util.Calendar;
import java.util.Date;

import st.constants.Labels;
import st.ws_pge.traza.lineaService.EstadoProcesoEnum;
import st.ws_pge.traza.lineaService.EstadoRespuestaEnum;
import st.ws_pge.traza.lineaService.LineaDTO;
import st.ws_pge.traza.lineaService.LineaServiceLocator;
import st.ws_pge.traza.lineaService.LineaWS;
import st.ws_pge.traza.lineaService.ResponseDTO;
import st.ws_pge.traza.lineaService.TipoRegistroTrazabilidadEnum;

public class EnviarLineaTraza {
	
	/**
	 * Static, with no shared state: each call builds its own DTO and client, and the entity passed
	 * in is both the source of the message and where the result is written.
	 */
	public static void Enviar(Entity entLineaTraza, int envId) throws BusClassException {
		
		// Cargo los atributos desde la instancia de la linea de traza
		
		Attribute attIdTransaccion = entLineaTraza.getAttribute(Labels.ATT_TRZ_LIN_ID_TRANSACCION_STR);
		Attribute attEdicionModelo = entLineaTraza.getAttribute(Labels.ATT_TRZ_LIN_EDICION_MODELO_STR);
		Attribute attIdOficina = entLineaTraza.getAttribute(Labels.ATT_TRZ_LIN_ID_OFICINA_STR);
		Attribute attNombreOficina = entLineaTraza.getAttribute(Labels.ATT_TRZ_LIN_NOMBRE_OFICINA_STR);
		Attribute attFechaHoraOrganismo = entLineaTraza.getAttribute(Labels.ATT_TRZ_LIN_FECHA_HORA_ORGANISMO_DTE);
		Attribute attTipoRegistroTrazabilidad = entLineaTraza.getAttribute(Labels.ATT_TRZ_LIN_TIPO_REGISTRO_TRAZABILIDAD_NUM);
		Attribute attPaso = entLineaTraza.getAttribute(Labels.ATT_TRZ_LIN_PASO_NUM);
		Attribute attDescripcionDelPaso = entLineaTraza.getAttribute(Labels.ATT_TRZ_LIN_DESCRIPCION_DEL_PASO_STR);
		Attribute attAclaraciones = entLineaTraza.getAttribute(Labels.ATT_TRZ_LIN_ACLARACIONES_STR);
		Attribute attPasoDelProceso = entLineaTraza.getAttribute(Labels.ATT_TRZ_LIN_PASO_DEL_PROCESO_NUM);
		Attribute attIdOficinaDestino = entLineaTraza.getAttribute(Labels.ATT_TRZ_LIN_ID_OFICINA_DESTINO_STR);
		Attribute attNombreOficinaDestino = entLineaTraza.getAttribute(Labels.ATT_TRZ_LIN_NOMBRE_OFICINA_DESTINO_STR);
		Attribute attEstadoProceso = entLineaTraza.getAttribute(Labels.ATT_TRZ_LIN_ESTADO_PROCESO_NUM);
		Attribute attDatoExtra1 = entLineaTraza.getAttribute(Labels.ATT_TRZ_LIN_DATO_EXTRA_1_STR);
		Attribute attDatoExtra2 = entLineaTraza.getAttribute(Labels.ATT_TRZ_LIN_DATO_EXTRA_2_STR);
		Attribute attDatoExtra3 = entLineaTraza.getAttribute(Labels.ATT_TRZ_LIN_DATO_EXTRA_3_STR);
		Attribute attDatoExtra4 = entLineaTraza.getAttribute(Labels.ATT_TRZ_LIN_DATO_EXTRA_4_STR);
		
		// Creo e inicializo el DTO con los datos del mensaje
		
		LineaDTO linea = new LineaDTO();
		// Transaction id, model edition and organism date are read with no null or empty check,
		// before the try. A missing date, or an edition that is not a plain integer string such as
		// "1", throws an unchecked exception here that is not turned into a BusClassException.
		linea.setIdTransaccion(attIdTransaccion.getValueAsString());
		linea.setEdicionModelo(Integer.valueOf(attEdicionModelo.getValueAsString()).intValue());
		Calendar cal = Calendar.getInstance();
		// setTime copies the stored instant into a Calendar in the default time zone, the type the
		// DTO field takes.
		cal.setTime((Date) attFechaHoraOrganismo.getValue());
		linea.setFechaHoraOrganismo(cal);
		// Se setean el resto de los valores si se encuentran en 
		// las entidades respectivas del flujo de los tramites
		if (attIdOficina != null && !attIdOficina.isEmpty()) {
			linea.setIdOficina(attIdOficina.getValueAsString());
		}
		if (attNombreOficina != null && !attNombreOficina.isEmpty()) {
			linea.setOficina(attNombreOficina.getValueAsString());
		}
		if (attTipoRegistroTrazabilidad != null && !attTipoRegistroTrazabilidad.isEmpty()) {
			// Codes are stored as Double and cut with intValue before fromValue, so 2.0 is looked
			// up as 2. A value of another type throws ClassCastException outside the try, so it is
			// not wrapped.
			linea.setTipoRegistroTrazabilidad(TipoRegistroTrazabilidadEnum.fromValue(((Double) attTipoRegistroTrazabilidad.getValue()).intValue()));
		}
		if (attPaso != null && !attPaso.isEmpty()) {
			// Step numbers are sent as long, dropping any fractional part.
			linea.setPaso(((Double) attPaso.getValue()).longValue());
		}
		if (attDescripcionDelPaso != null && !attDescripcionDelPaso.isEmpty()) {
			linea.setDescripcionDelPaso(attDescripcionDelPaso.getValueAsString());
		}
		if (attAclaraciones != null && !attAclaraciones.isEmpty()) {
			linea.setAclaraciones(attAclaraciones.getValueAsString());
		}
		if (attPasoDelProceso != null && !attPasoDelProceso.isEmpty()) {
			linea.setPasoDelProceso(((Double) attPasoDelProceso.getValue()).longValue());
		}
		if (attIdOficinaDestino != null && !attIdOficinaDestino.isEmpty()) {
			linea.setIdOficinaDestino(attIdOficinaDestino.getValueAsString());
		}
		if (attNombreOficinaDestino != null && !attNombreOficinaDestino.isEmpty()) {
			linea.setOficinaDestino(attNombreOficinaDestino.getValueAsString());
		}
		if (attEstadoProceso != null && !attEstadoProceso.isEmpty()) {
			linea.setEstadoProceso(EstadoProcesoEnum.fromValue(((Double) attEstadoProceso.getValue()).intValue()));
		}
		if (attDatoExtra1 != null && !attDatoExtra1.isEmpty()) {
			linea.setDatoExtra1(attDatoExtra1.getValueAsString());
		}
		if (attDatoExtra2 != null && !attDatoExtra2.isEmpty()) {
			linea.setDatoExtra2(attDatoExtra2.getValueAsString());
		}
		if (attDatoExtra3 != null && !attDatoExtra3.isEmpty()) {
			linea.setDatoExtra3(attDatoExtra3.getValueAsString());
		}
		if (attDatoExtra4 != null && !attDatoExtra4.isEmpty()) {
			linea.setDatoExtra4(attDatoExtra4.getValueAsString());
		}

		String mensaje = "";
		
		// Instancio el API y llamo al servicio de lineas
		
		try {
		
			LineaServiceLocator lineaServiceLocator = new LineaServiceLocator();
			LineaWS lineaWS = lineaServiceLocator.getLineaWSPort();
	
			// Failures getting the port, calling the service or in the persist below all become a
			// BusClassException, so the caller cannot tell a network failure from a save failure
			// by type.
			ResponseDTO response = lineaWS.persist(linea);

			// Actualizo el estado de la entidad conteniendo los datos de la linea enviada
			
			if (response.getEstado().equals(EstadoRespuestaEnum.OK)) {
				// Si se recibe OK se marca la linea como enviada
				entLineaTraza.setStatus(Labels.STA_TRZ_ENVIADO);
			} else {
				// Si el estado del response fue ERROR o WARNING se incluye el estado en un mensaje
				entLineaTraza.setStatus(Labels.STA_TRZ_ERROR);
			}
			// The state and the service text, joined by ": ", are saved whatever the outcome, so a
			// failed line keeps its reason on the entity.
			mensaje = response.getEstado() + ": " + response.getMensaje();
			// Siempre forma parte de la respuesta si fue correcto o no
			entLineaTraza.getAttribute(Labels.ATT_TRZ_LIN_MENSAJE_WS_STR).setValue(mensaje);
			// Status and message are saved together by this single persist.
			entLineaTraza.persist();
		} catch (Exception e) {
			throw new BusClassException(e);
		}
	}
}
