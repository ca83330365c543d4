/*
 * Sends trace lines to a remote line web service and keeps a copy of each line as a platform
 * entity. ping and the private trazar create a new service port on every call and wrap any failure
 * in BusClassException. trazar(Linea) sends a line straight away and turns a null or non-OK reply
 * into an exception. crearEntidad stores a Linea as a pending entity, and trazarEntidad later
 * rebuilds the Linea from that entity, sends it, and records the reply's state and message on the
 * entity.
 */
package st.ws_pge.traza;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Entity;

import java.util.Date;
import java.util.regex.Pattern;

import st.constants.Labels;
import st.ws_pge.traza.lineaService.EstadoRespuestaEnum;
import st.ws_pge.traza.lineaService.Linea;
import st.ws_pge.traza.lineaService.LineaDTO;
import st.ws_pge.traza.lineaService.LineaServiceLocator;
import st.ws_pge.traza.lineaService.LineaWS;
import st.ws_pge.traza.lineaService.ResponseDTO;

public class TrazaLinea {

	/**
	 * Returns the service's ping string unchanged; any exception from building the locator,
	 * getting the port or calling the service is rethrown wrapped in BusClassException.
	 */
	public static String ping() throws BusClassException{
		String result = "";
		try {
			LineaServiceLocator lineaServiceLocator = new LineaServiceLocator();
			LineaWS lineaWS = lineaServiceLocator.getLineaWSPort();
			result = lineaWS.ping();
		} catch (Exception e) {
			throw new BusClassException(e);
		}
		return result;
	}
	/**
	 * Returns the service reply without checking it, so each caller decides how to treat a non-OK
	 * state.
	 */
	private static ResponseDTO trazar(final LineaDTO lineaDTO) throws BusClassException{
		ResponseDTO responseDTO = null;
		try {
			LineaServiceLocator lineaServiceLocator = new LineaServiceLocator();
			LineaWS lineaWS = lineaServiceLocator.getLineaWSPort();
			responseDTO = lineaWS.persist(lineaDTO);
		} catch (Exception e) {
			throw new BusClassException(e);
		}
		return responseDTO;
	}
	/**
	 * Returns true on success and otherwise throws, so it never returns false. A reply with a
	 * non-OK state produces a message like "<estado> - <mensaje>".
	 */
	public static boolean trazar(final Linea linea) throws BusClassException{
		ResponseDTO responseDTO = trazar(linea.asLineaDTO());
		if (responseDTO == null){
			throw new BusClassException("Respuesta nula.");
		}else{
			if (!EstadoRespuestaEnum.OK.equals(responseDTO.getEstado())){
				throw new BusClassException(responseDTO.getEstado() + " - " + responseDTO.getMensaje());
			}
		}
		return true;
	}
	/**
	 * Four identifying values are always written, while every other attribute is set only when its
	 * Linea value is non-null, so unset fields leave the entity attribute empty. Numeric values,
	 * including the enum codes, are stored as Double, and the model edition is stored as text
	 * through String.valueOf. The entity is persisted before it is returned.
	 */
	public static Entity crearEntidad(final ApiaAbstractClass aac,final Linea linea) throws BusClassException{
		Entity entLineaTraza = aac.createEntity(Labels.ENT_TRZ_LINEA);
		entLineaTraza.getAttribute(Labels.ATT_TRZ_LIN_ID_INTERNO_NUM).setValue(linea.getIdInterno().doubleValue());
		entLineaTraza.getAttribute(Labels.ATT_TRZ_LIN_ID_TRANSACCION_STR).setValue(linea.getIdTransaccion());
		entLineaTraza.getAttribute(Labels.ATT_TRZ_LIN_EDICION_MODELO_STR).setValue(String.valueOf(linea.getEdicionModelo()));
		entLineaTraza.getAttribute(Labels.ATT_TRZ_LIN_FECHA_HORA_ORGANISMO_DTE).setValue(linea.getFechaHoraOrganismo());
		if (linea.getTipoRegistroTrazabilidad() != null){ entLineaTraza.getAttribute(Labels.ATT_TRZ_LIN_TIPO_REGISTRO_TRAZABILIDAD_NUM).setValue(new Double(linea.getTipoRegistroTrazabilidad().getValue())); }
		if (linea.getEstadoProceso() != null){ entLineaTraza.getAttribute(Labels.ATT_TRZ_LIN_ESTADO_PROCESO_NUM).setValue(new Double(linea.getEstadoProceso().getValue())); }
		if (linea.getIdOficina() != null){ entLineaTraza.getAttribute(Labels.ATT_TRZ_LIN_ID_OFICINA_STR).setValue(linea.getIdOficina()); }
		if (linea.getOficina() != null){ entLineaTraza.getAttribute(Labels.ATT_TRZ_LIN_NOMBRE_OFICINA_STR).setValue(linea.getOficina()); }
		if (linea.getIdOficinaDestino() != null){ entLineaTraza.getAttribute(Labels.ATT_TRZ_LIN_ID_OFICINA_DESTINO_STR).setValue(linea.getIdOficinaDestino()); }
		if (linea.getOficinaDestino() != null){ entLineaTraza.getAttribute(Labels.ATT_TRZ_LIN_NOMBRE_OFICINA_DESTINO_STR).setValue(linea.getOficinaDestino()); }
		if (linea.getPaso() != null){ entLineaTraza.getAttribute(Labels.ATT_TRZ_LIN_PASO_NUM).setValue(linea.getPaso().doubleValue()); }
		if (linea.getDescripcionDelPaso() != null){ entLineaTraza.getAttribute(Labels.ATT_TRZ_LIN_DESCRIPCION_DEL_PASO_STR).setValue(linea.getDescripcionDelPaso()); }
		if (linea.getAclaraciones() != null){ entLineaTraza.getAttribute(Labels.ATT_TRZ_LIN_ACLARACIONES_STR).setValue(linea.getAclaraciones()); }
		if (linea.getPasoDelProceso() != null){ entLineaTraza.getAttribute(Labels.ATT_TRZ_LIN_PASO_DEL_PROCESO_NUM).setValue(linea.getPasoDelProceso().doubleValue()); }
		if (linea.getDatoExtra1() != null){ entLineaTraza.getAttribute(Labels.ATT_TRZ_LIN_DATO_EXTRA_1_STR).setValue(linea.getDatoExtra1()); }
		if (linea.getDatoExtra2() != null){ entLineaTraza.getAttribute(Labels.ATT_TRZ_LIN_DATO_EXTRA_2_STR).setValue(linea.getDatoExtra2()); }
		if (linea.getDatoExtra3() != null){ entLineaTraza.getAttribute(Labels.ATT_TRZ_LIN_DATO_EXTRA_3_STR).setValue(linea.getDatoExtra3()); }
		if (linea.getDatoExtra4() != null){ entLineaTraza.getAttribute(Labels.ATT_TRZ_LIN_DATO_EXTRA_4_STR).setValue(linea.getDatoExtra4()); }
		if (linea.getEtiqueta() != null){ entLineaTraza.getAttribute(Labels.ATT_TRZ_LIN_ETIQUETA_STR).setValue(linea.getEtiqueta()); }
		// The pending status marks a line not yet sent; trazarEntidad later replaces it with the
		// sent or error status.
		entLineaTraza.setStatus(Labels.STA_TRZ_PENDIENTE);
		entLineaTraza.persist();
		return entLineaTraza;
	}
	/**
	 * Rejects any entity whose type name differs from the trace-line type before it reads
	 * attributes by their labels.
	 */
	public static void trazarEntidad(final ApiaAbstractClass aac,final Entity entLineaTraza) throws BusClassException{
		if (!Labels.ENT_TRZ_LINEA.equals(entLineaTraza.getEntityType().getName())){
			throw new BusClassException("Entidad inválida.");
		}
		Attribute attIdTransaccion = entLineaTraza.getAttribute(Labels.ATT_TRZ_LIN_ID_TRANSACCION_STR);
		Attribute attEdicionModelo = entLineaTraza.getAttribute(Labels.ATT_TRZ_LIN_EDICION_MODELO_STR);
		Attribute attTipoRegistroTrazabilidad = entLineaTraza.getAttribute(Labels.ATT_TRZ_LIN_TIPO_REGISTRO_TRAZABILIDAD_NUM);
		Attribute attEstadoProceso = entLineaTraza.getAttribute(Labels.ATT_TRZ_LIN_ESTADO_PROCESO_NUM);
		Attribute attIdOficina = entLineaTraza.getAttribute(Labels.ATT_TRZ_LIN_ID_OFICINA_STR);
		Attribute attNombreOficina = entLineaTraza.getAttribute(Labels.ATT_TRZ_LIN_NOMBRE_OFICINA_STR);
		Attribute attIdOficinaDestino = entLineaTraza.getAttribute(Labels.ATT_TRZ_LIN_ID_OFICINA_DESTINO_STR);
		Attribute attNombreOficinaDestino = entLineaTraza.getAttribute(Labels.ATT_TRZ_LIN_NOMBRE_OFICINA_DESTINO_STR);
		Attribute attPaso = entLineaTraza.getAttribute(Labels.ATT_TRZ_LIN_PASO_NUM);
		Attribute attDescripcionDelPaso = entLineaTraza.getAttribute(Labels.ATT_TRZ_LIN_DESCRIPCION_DEL_PASO_STR);
		Attribute attAclaraciones = entLineaTraza.getAttribute(Labels.ATT_TRZ_LIN_ACLARACIONES_STR);
		Attribute attPasoDelProceso = entLineaTraza.getAttribute(Labels.ATT_TRZ_LIN_PASO_DEL_PROCESO_NUM);
		Attribute attDatoExtra1 = entLineaTraza.getAttribute(Labels.ATT_TRZ_LIN_DATO_EXTRA_1_STR);
		Attribute attDatoExtra2 = entLineaTraza.getAttribute(Labels.ATT_TRZ_LIN_DATO_EXTRA_2_STR);
		Attribute attDatoExtra3 = entLineaTraza.getAttribute(Labels.ATT_TRZ_LIN_DATO_EXTRA_3_STR);
		Attribute attDatoExtra4 = entLineaTraza.getAttribute(Labels.ATT_TRZ_LIN_DATO_EXTRA_4_STR);
		Attribute attEtiqueta = entLineaTraza.getAttribute(Labels.ATT_TRZ_LIN_ETIQUETA_STR);
		// The transaction id must already have a traced header, and this is checked before the id
		// is parsed.
		String idTransaccion = attIdTransaccion.getValueAsString();
		if (!Helper.existeCabezalTrazado(aac,idTransaccion)){
			throw new BusClassException("No existe cabezal trazado para la transacción: " + idTransaccion );
		}
		// The id is split on a literal colon into organism, process and internal id. For example,
		// "ORG:12:345" gives oidOrganismo "ORG", idProceso 12 and idInterno 345. Fewer than three
		// parts, or a non-numeric process or internal part, raises an unchecked exception here,
		// outside the try block, so it is not wrapped.
		String[] idTransaccionParts = idTransaccion.split(Pattern.quote(":"));
		String oidOrganismo = idTransaccionParts[0];
		Long idProceso = Long.valueOf(idTransaccionParts[1]);
		Long idInterno = Long.valueOf(idTransaccionParts[2]);
		Long edicionModelo = Long.valueOf(attEdicionModelo.getValueAsString());
		// The organism timestamp sent is the entity's creation date, not the date attribute
		// written by crearEntidad.
		Date fechaHoraOrganismo = entLineaTraza.getCreateDate();
		Linea linea = new Linea(oidOrganismo, idProceso, idInterno, edicionModelo, fechaHoraOrganismo);
		// Numeric attributes come back as Double and are narrowed before use. For example, 3.0
		// becomes intValue 3 and then goes through fromValue(3). Null or empty attributes leave
		// the matching Linea field unset, which mirrors how crearEntidad skipped null fields.
		if (attTipoRegistroTrazabilidad != null && !attTipoRegistroTrazabilidad.isEmpty()){ linea.setTipoRegistroTrazabilidad(Linea.RegistroType.fromValue(((Double)attTipoRegistroTrazabilidad.getValue()).intValue())); }
		if (attEstadoProceso != null && !attEstadoProceso.isEmpty()){ linea.setEstadoProceso(Linea.EstadoProcesoType.fromValue(((Double)attEstadoProceso.getValue()).intValue())); }
		if (attIdOficina != null && !attIdOficina.isEmpty()){ linea.setIdOficina(attIdOficina.getValueAsString()); }
		if (attNombreOficina != null && !attNombreOficina.isEmpty()){ linea.setOficina(attNombreOficina.getValueAsString()); }
		if (attIdOficinaDestino != null && !attIdOficinaDestino.isEmpty()){ linea.setIdOficinaDestino(attIdOficinaDestino.getValueAsString()); }
		if (attNombreOficinaDestino != null && !attNombreOficinaDestino.isEmpty()){ linea.setOficinaDestino(attNombreOficinaDestino.getValueAsString()); }
		if (attPaso != null && !attPaso.isEmpty()){ linea.setPaso(((Double)attPaso.getValue()).longValue()); }
		if (attDescripcionDelPaso != null && !attDescripcionDelPaso.isEmpty()){ linea.setDescripcionDelPaso(attDescripcionDelPaso.getValueAsString()); }
		if (attAclaraciones != null && !attAclaraciones.isEmpty()){ linea.setAclaraciones(attAclaraciones.getValueAsString()); }
		if (attPasoDelProceso != null && !attPasoDelProceso.isEmpty()){ linea.setPasoDelProceso(((Double)attPasoDelProceso.getValue()).longValue()); }
		if (attDatoExtra1 != null && !attDatoExtra1.isEmpty()){ linea.setDatoExtra1(attDatoExtra1.getValueAsString()); }
		if (attDatoExtra2 != null && !attDatoExtra2.isEmpty()){ linea.setDatoExtra2(attDatoExtra2.getValueAsString()); }
		if (attDatoExtra3 != null && !attDatoExtra3.isEmpty()){ linea.setDatoExtra3(attDatoExtra3.getValueAsString()); }
		if (attDatoExtra4 != null && !attDatoExtra4.isEmpty()){ linea.setDatoExtra4(attDatoExtra4.getValueAsString()); }
		if (attEtiqueta != null && !attEtiqueta.isEmpty()){ linea.setEtiqueta(attEtiqueta.getValueAsString()); }
		// The message is built as "<estado>: <mensaje>", which uses a different separator from the
		// exception text in trazar(Linea).
		String mensaje = "";
		try {
			// This calls the private trazar, so a non-OK reply does not throw here. Instead the
			// entity gets the error status and keeps the reply message. Status and message are set
			// before the single persist call, so both are saved together.
			ResponseDTO response =TrazaLinea.trazar(linea.asLineaDTO());
			if (response.getEstado().equals(EstadoRespuestaEnum.OK)){
				entLineaTraza.setStatus(Labels.STA_TRZ_ENVIADO);
			}else{
				entLineaTraza.setStatus(Labels.STA_TRZ_ERROR);
			}
			mensaje = response.getEstado() + ": " + response.getMensaje();
			entLineaTraza.getAttribute(Labels.ATT_TRZ_LIN_MENSAJE_WS_STR).setValue(mensaje);
			entLineaTraza.persist();
		} catch (Exception e) {
			throw new BusClassException(e);
		}
	}
}
