/*
 * Builds one trace line for the current process instance, saves it as an entity, and writes the
 * resulting transaction id and step number back onto the current entity. executeClass first works
 * out the three identifying values. It either splits an existing transaction id or collects the
 * values from a custom parameter and Helper lookups. It then creates a Linea with those values,
 * the model edition and the current time. Optional fields come from Helper parameter lookups and
 * are set on the Linea only when present, and getDescripcionPaso replaces two of them, a label,
 * with a description read from the database. TrazaLinea.crearEntidad turns the Linea into an
 * entity, which is persisted before the current entity is updated and persisted.
 */
package st.ws_pge.traza;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.Identifier;
import com.talvalor.dataAccess.DBManagerUtil;
import com.st.db.dataAccess.DBConnection;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Date;
import java.util.regex.Pattern;

import st.access.DBConnectionLocal;
import st.constants.Labels;
import st.constants.SQL;
import st.constants.Values;
import st.ws_pge.conector.PGELogger;
import st.ws_pge.traza.lineaService.Linea;

public class CrearLineaTraza extends ApiaAbstractClass {

	private PGELogger log;
	
	
    /**
     * Any exception inside the try is logged and rethrown as BusClassException, so callers see a
     * single exception type; the success message is logged only when nothing was thrown.
     */
    protected void executeClass() throws BusClassException {
        
    	// Se evita la ejecucion de la clase si es cargada desde el Monitor
        if (isFromMonitor())
            return;
        
        // Assigned before the try so the catch block can log with it.
        log = new PGELogger(this.getClass());
        Identifier currProIdf = getCurrentProcess().getIdentifierObject();
        log.log("Creando linea traza para el proceso: " + currProIdf.getIdentifier());
        
		try {
			
			Entity currEnt = getCurrentEntity();
			
			String oidOrganismo = null;
			Long idProceso = null;
			Long idInterno = null;
			
			// This value picks the branch that supplies the three identifiers, and it is checked
			// again at the end to decide whether a new id must be written back.
			String idTransaccion = currEnt.getAttribute(Labels.ATT_TRZ_ID_TRANSACCION_STR).getValueAsString();
			
			if (!idTransaccion.isEmpty()) {
				// The stored id must hold three colon-separated parts: for "X:12:34" the values
				// are "X", 12 and 34. With fewer than three parts the array indexing throws, and a
				// non-numeric second or third part makes Long.valueOf throw; both reach the catch
				// and become a BusClassException.
				String[] idTransaccionParts = idTransaccion.split(Pattern.quote(":"));
				oidOrganismo = idTransaccionParts[0];
				idProceso = Long.valueOf(idTransaccionParts[1]);
				idInterno = Long.valueOf(idTransaccionParts[2]);
			} else {
                // Obtengo el identificador unico global
                oidOrganismo = this.getCustomParameterValueAsString(Labels.PRJ_APIA_TRAMITES, Labels.PAR_ORG_OID_ORGANISMO);
                idProceso = Helper.getIdentificadorExternoTramite(this, currEnt);

                // Obtengo el identificador interno de traza
                String trmIdInterno = currEnt.getAttribute(Labels.ATT_TRM_TRAZA_ID_INTERNO_STR).getValueAsString();
                // An internal id already stored on the entity wins; otherwise the business entity
                // instance id of this process name and number is used.
                if (!trmIdInterno.isEmpty()) {
                	idInterno = Long.parseLong(currEnt.getAttribute(Labels.ATT_TRM_TRAZA_ID_INTERNO_STR).getValueAsString());
                } else {
                	idInterno = Helper.getBusEntInstIdByProcess(this, currProIdf.getProName(), currProIdf.getNumber());
                }
			}
			
			// Obtengo la edicion del modelo
			Long edicionModelo = new Long(Values.WS_TRZ_EDICION_MODELO_VALUE);
            // Obtengo la fecha/hora del organismo	
            Date fechaHoraOrganismo = new Date();
			
            // The five identifying values are fixed at construction; every field set below is
            // optional.
            Linea linea = new Linea(oidOrganismo, idProceso, idInterno, edicionModelo, fechaHoraOrganismo);
            
            // Obtengo los datos segun si esta configurado
            
            Double tipoRegistroTrazabilidad = Helper.getParamNumValue(this, Labels.PAR_WS_TRZ_LIN_TIPO_REGISTRO_TRAZABILIDAD);
            // With no configured value the record type defaults to 3, so the check further down
            // still sets a record type in that case.
            if (tipoRegistroTrazabilidad == null) tipoRegistroTrazabilidad = Double.valueOf(3);
            
            Double estadoProceso = Helper.getParamNumValue(this, Labels.PAR_WS_TRZ_LIN_ESTADO_PROCESO);

            String idOficina = Helper.getParamStrValue(this, Labels.PAR_WS_TRZ_LIN_ID_OFICINA);
            // The office name is passed through getDescripcionPaso so a configured label can be
            // swapped for its description; the destination office name is used as configured.
            String nombreOficina = getDescripcionPaso(Helper.getParamStrValue(this, Labels.PAR_WS_TRZ_LIN_NOMBRE_OFICINA));     
            
            String idOficinaDestino = Helper.getParamStrValue(this, Labels.PAR_WS_TRZ_LIN_ID_OFICINA_DESTINO);
            String nombreOficinaDestino = Helper.getParamStrValue(this, Labels.PAR_WS_TRZ_LIN_NOMBRE_OFICINA_DESTINO);

            // One next-step value feeds both paso and pasoDelProceso, and it also becomes the
            // current entity's step number at the end.
            Double paso = Helper.getPasoSiguenteTramite(currEnt);
            String descripcionDelPaso = getDescripcionPaso(Helper.getParamStrValue(this, Labels.PAR_WS_TRZ_LIN_DESCRIPCION_DEL_PASO));
            String aclaraciones = Helper.getParamStrValue(this, Labels.PAR_WS_TRZ_LIN_ACLARACIONES);
            Double pasoDelProceso = paso;
            String datoExtra1 = Helper.getParamStrValue(this, Labels.PAR_WS_TRZ_LIN_DATO_EXTRA_1);
            String datoExtra2 = Helper.getParamStrValue(this, Labels.PAR_WS_TRZ_LIN_DATO_EXTRA_2);
            String datoExtra3 = Helper.getParamStrValue(this, Labels.PAR_WS_TRZ_LIN_DATO_EXTRA_3);
            String datoExtra4 = Helper.getParamStrValue(this, Labels.PAR_WS_TRZ_LIN_DATO_EXTRA_4);

            String etiqueta = Helper.getParamStrValue(this, Labels.PAR_WS_TRZ_LIN_ETIQUETA);

            // Numeric codes are cut to int and mapped with fromValue. For example 2.7 becomes 2. A
            // zero or negative code, or one fromValue maps to null, leaves the field unset by this
            // code.
            if (tipoRegistroTrazabilidad != null && tipoRegistroTrazabilidad > 0) {
            	Linea.RegistroType regType = Linea.RegistroType.fromValue(tipoRegistroTrazabilidad.intValue());
            	if (regType != null) {
            		linea.setTipoRegistroTrazabilidad(regType);
            	}
            }
            if (estadoProceso != null && estadoProceso > 0) {
            	Linea.EstadoProcesoType staType = Linea.EstadoProcesoType.fromValue(estadoProceso.intValue());
            	if (staType != null) {
            		linea.setEstadoProceso(staType);
            	}
            }
            // Each text field is copied only when non-null and non-empty, so a blank parameter
            // never replaces what Linea already holds.
            if (idOficina != null && !idOficina.isEmpty()) {
            	linea.setIdOficina(idOficina);
            }
            if (nombreOficina != null && !nombreOficina.isEmpty()) { 
            	linea.setOficina(nombreOficina);
            }
            if (idOficinaDestino != null && !idOficinaDestino.isEmpty()) {
            	linea.setIdOficinaDestino(idOficinaDestino);
            }
            if (nombreOficinaDestino != null && !nombreOficinaDestino.isEmpty()) {
            	linea.setOficinaDestino(nombreOficinaDestino);
            }
            if (paso != null) { 
            	linea.setPaso(paso.longValue());
            }
            if (descripcionDelPaso != null && !descripcionDelPaso.isEmpty()) { 
            	linea.setDescripcionDelPaso(descripcionDelPaso);
            }
            if (aclaraciones != null && !aclaraciones.isEmpty()) { 
            	linea.setAclaraciones(aclaraciones);
            }
            if (pasoDelProceso != null) { 
            	linea.setPasoDelProceso(pasoDelProceso.longValue());
            }
            if (datoExtra1 != null && !datoExtra1.isEmpty()) { 
            	linea.setDatoExtra1(datoExtra1);
            }
            if (datoExtra2 != null && !datoExtra2.isEmpty()) { 
            	linea.setDatoExtra2(datoExtra2);
            }
            if (datoExtra3 != null && !datoExtra3.isEmpty()) { 
            	linea.setDatoExtra3(datoExtra3);
            }
            if (datoExtra4 != null && !datoExtra4.isEmpty()) { 
            	linea.setDatoExtra4(datoExtra4);
            }
            if (etiqueta != null && !etiqueta.isEmpty()) { 
            	linea.setEtiqueta(etiqueta);
            }

            Entity entLinTrz = TrazaLinea.crearEntidad(this, linea);
            // The business entity instance id of the current process is looked up again, this time
            // with the process number as an int, and stored as a Double for the numeric attribute.
            entLinTrz.getAttribute(Labels.ATT_TRZ_LIN_BUS_ENT_INST_ID_NUM).setValue(Double.valueOf(Helper.getBusEntInstIdByProcess(this, currProIdf.getProName(), currProIdf.getNumber().intValue()).doubleValue()));
            // The line entity is saved before the current entity is changed, so if this persist
            // throws, the transaction id and step number are not updated.
            entLinTrz.persist();

            // Actualizo el ID traza con el valor correcto si no fue seteado en la entidad
            if (idTransaccion.isEmpty()) {
            	// Only an id built in this run is written back, so later runs take the splitting
            	// branch instead of rebuilding it from parameters.
            	currEnt.getAttribute(Labels.ATT_TRZ_ID_TRANSACCION_STR).setValue(linea.getIdTransaccion());
            }
            // Actualizo el numero de paso
            currEnt.getAttribute(Labels.ATT_TRM_NUMERO_PASO_NUM).setValue(paso);
            // The step number is set even when paso is null, and both attribute changes are saved
            // by this one persist.
            currEnt.persist();
		} catch (Exception e) {
            log.log("Error creando linea de traza: " + e.getMessage(), e);
            throw new BusClassException(e);
		}
		log.log("Linea creada correctamente.");       
    }

    /**
     * Returns att_value_2 from the first fetched row, for the current environment and the key
     * "PASO", whose att_value_1 equals etiqueta. Null or empty input returns at once without
     * touching the database. With no match, or on any exception, the input comes back unchanged. A
     * match whose att_value_2 is null returns null, which the caller then skips.
     */
    private String getDescripcionPaso(String etiqueta) throws Exception {
    	
    	String descripcion = etiqueta;
    	
    	if (etiqueta == null || etiqueta.isEmpty()) {
    		return descripcion;
    	}
    	
		PreparedStatement pst = null;
		ResultSet rst = null;
        Connection conn = null;
        DBConnection dbConn = null;
        
        try {
        	
			dbConn = DBManagerUtil.getApiaConnection();
            // Two handles are in play, the platform connection and the local JDBC connection built
            // from it; the finally block releases both.
            conn = (new DBConnectionLocal()).getDBConnectionLocal(dbConn); 
			
			pst = conn.prepareStatement(SQL.SQL_GET_BUS_ENT_INSTANCE);
			pst.setInt(1, this.getCurrentEnvironmentId());
			pst.setString(2, "PASO");
			
			boolean encontro = false;

			rst = pst.executeQuery();
			// The flag ends the scan after the first match, so when several rows share a label the
			// first row returned wins.
			while (rst.next() && !encontro) {
				if (etiqueta.equals(rst.getString("att_value_1"))) {
					encontro = true;
					descripcion = rst.getString("att_value_2");
				}
			}
        } catch (Exception e) {
        	// Ante un error se devuelve la etiqueta recibida
        	return descripcion;
        }finally {
			// Runs on every path, including the return from the catch, releasing the statement,
			// result set and local connection before the platform connection.
			DBConnectionLocal.closeRecursos(pst, conn, null, rst);
			if (dbConn != null){
				DBManagerUtil.close(dbConn);
			}
        }
		return descripcion;
    }
}
