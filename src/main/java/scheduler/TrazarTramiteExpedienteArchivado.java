/*
 * Finds portal tramite instances whose expediente the database lists as not archived. For each one
 * it asks the WS_CONSULTA_ESTADO_EXPEDIENTE business class for the expediente's current state.
 * When the returned ESTADO equals ARCHIVADO, ignoring case, it builds a Linea from the tramite,
 * its definition and the trace parameters. TrazaLinea turns that Linea into an entity, which gets
 * the internal id and is persisted, and the tramite entity gets an archived date. Progress goes to
 * a daily file logger that is shared by every run.
 */
package scheduler;

import biz.lanrevik.sdk.db.StatementFactory;

import com.talvalor.DogmaException;
import com.talvalor.Parameters;
import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.Identifier;
import com.talvalor.busClass.object.Process;
import com.talvalor.busClass.object.def.EntityDef;
import com.talvalor.busClass.object.def.ProcessDef;
import com.st.db.dataAccess.DAOException;
import com.st.util.logger.FileLogger;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import st.constants.Labels;
import st.constants.SQL;
import st.ws_pge.traza.Helper;
import st.ws_pge.traza.TrazaLinea;
import st.ws_pge.traza.lineaService.Linea;

/*
 * Esta clase se encarga de trazar todos los tramites cuyo expediente se encuentra en estado ARCHIVADO
 */
public class TrazarTramiteExpedienteArchivado extends ApiaAbstractClass
{
	/**
	 * Static and created on the first executeClass call, then reused by later runs in the same
	 * class loader.
	 */
	private static FileLogger log;

	@Override
	protected void executeClass() throws BusClassException
	{
		if (log == null)
		{
			log = getLogger();
		}
		// The try covers the whole loop, so a DogmaException or DAOException from any process also
		// ends processing for every process after it. Lines already persisted are kept.
		try
		{
			//Seleccionar las instancias de procesos (Trámites) con expediente no archivado
			ArrayList<Process> pros = getProcesos();
			for (Process pro : pros) {
				//Realizar la consulta de estado del expediente
				ApiaAbstractClass aac = createBusClass("WS_CONSULTA_ESTADO_EXPEDIENTE");
				Entity entTrm = pro.getEntity();
				String expedNum = entTrm.getAttribute(Labels.ATT_TRM_NRO_EXPEDIENTE_STR).getValueAsString();
				aac.setParamValue("Q_NROEXPEDIENTE", expedNum);
				aac.execute();
				//Si el expediente está ARCHIVADO se crea la línea de trazabilidad para cada trámite
				if (aac.getParameter("ESTADO").getValueAsString().equalsIgnoreCase("ARCHIVADO"))
				{
					//Crear una línea de trazabilidad por cada trámite cuyo expediente se encuentra ARCHIVADO
					Identifier currProIdf = pro.getIdentifierObject();
					log.log("Creando linea traza para el proceso: " + currProIdf.getIdentifier());
					//Constructor
					String oidOrganismo = getCustomParameterValueAsString(Labels.PRJ_APIA_TRAMITES, Labels.PAR_ORG_OID_ORGANISMO);
					Long idExt = null;
					String entDefTrmStr = entTrm.getAttribute(Labels.ATT_TRM_COD_TRAMITE_STR).getValueAsString();
					// When the tramite code is empty, nothing is created for that process, neither
					// the trace line nor the archived date.
					if (!entDefTrmStr.isEmpty())
					{
						int entDefTrmNum = Integer.valueOf(entDefTrmStr);
						// Only a positive code leads to the definition entity and its unique code.
						// For zero or a negative code, or an empty unique code, idExt stays null
						// and the Linea is built with a null external id.
						if (entDefTrmNum > 0)
						{
							EntityDef entDefTrmDef = getEntityDef(Labels.ENT_DEF_TRAMITE);
							Entity entDefTrm = getEntity(entDefTrmDef.getName(), entDefTrmDef.getPrefix(), entDefTrmNum, entDefTrmDef.getPosfix());
							String idExtStr = entDefTrm.getAttribute(Labels.ATT_DEF_TRM_COD_UNICO_STR).getValueAsString();
							if (!idExtStr.isEmpty())
							{
								idExt = Long.valueOf(idExtStr);
							}
						}
						// The edition is always 1.
						Long idInterno = Helper.getBusEntInstIdByProcess(this, currProIdf.getProName(), currProIdf.getNumber().intValue());
						Long edicionModelo = new Long(1); //Por defecto la edicion es 1, para todas las trazabilidades
						Date fechaHoraOrganismo = new Date();
						Linea linea = new Linea(oidOrganismo, idExt, idInterno, edicionModelo, fechaHoraOrganismo);
						Double tipoRegistroTrazabilidad = Helper.getParamNumValue(this, Labels.PAR_WS_TRZ_LIN_TIPO_REGISTRO_TRAZABILIDAD);
						Double estadoProceso = Helper.getParamNumValue(this, Labels.PAR_WS_TRZ_LIN_ESTADO_PROCESO);
						String idOficina = Helper.getParamStrValue(this, Labels.PAR_WS_TRZ_LIN_ID_OFICINA);
						String nombreOficina = Helper.getParamStrValue(this, Labels.PAR_WS_TRZ_LIN_NOMBRE_OFICINA);
						String idOficinaDestino = Helper.getParamStrValue(this, Labels.PAR_WS_TRZ_LIN_ID_OFICINA_DESTINO);
						String nombreOficinaDestino = Helper.getParamStrValue(this, Labels.PAR_WS_TRZ_LIN_NOMBRE_OFICINA_DESTINO);
						Double paso = Helper.getParamNumValue(this, Labels.PAR_WS_TRZ_LIN_PASO);
						String descripcionDelPaso = Helper.getParamStrValue(this, Labels.PAR_WS_TRZ_LIN_DESCRIPCION_DEL_PASO);
						String aclaraciones = Helper.getParamStrValue(this, Labels.PAR_WS_TRZ_LIN_ACLARACIONES);
						Double pasoDelProceso = Helper.getParamNumValue(this, Labels.PAR_WS_TRZ_LIN_PASO_DEL_PROCESO);
						String datoExtra1 = Helper.getParamStrValue(this, Labels.PAR_WS_TRZ_LIN_DATO_EXTRA_1);
						String datoExtra2 = Helper.getParamStrValue(this, Labels.PAR_WS_TRZ_LIN_DATO_EXTRA_2);
						String datoExtra3 = Helper.getParamStrValue(this, Labels.PAR_WS_TRZ_LIN_DATO_EXTRA_3);
						String datoExtra4 = Helper.getParamStrValue(this, Labels.PAR_WS_TRZ_LIN_DATO_EXTRA_4);
						//Setters
						if (tipoRegistroTrazabilidad != null && tipoRegistroTrazabilidad > 0)
						{
							Linea.RegistroType regType = Linea.RegistroType.fromValue(tipoRegistroTrazabilidad.intValue());
							if (regType != null)
							{
								linea.setTipoRegistroTrazabilidad(regType);
							}
						}
						if (estadoProceso != null && estadoProceso > 0)
						{
							Linea.EstadoProcesoType staType = Linea.EstadoProcesoType.fromValue(estadoProceso.intValue());
							if (staType != null)
							{
								linea.setEstadoProceso(staType);
							}
						}
						// Each optional text parameter is copied only when it is non-null and
						// non-empty, so blank settings leave the Linea's own defaults.
						if (idOficina != null && !idOficina.isEmpty())
						{
							linea.setIdOficina(idOficina);
						}
						if (nombreOficina != null && !nombreOficina.isEmpty())
						{
							linea.setOficina(nombreOficina);
						}
						if (idOficinaDestino != null && !idOficinaDestino.isEmpty())
						{
							linea.setIdOficinaDestino(idOficinaDestino);
						}
						if (nombreOficinaDestino != null && !nombreOficinaDestino.isEmpty())
						{
							linea.setOficinaDestino(nombreOficinaDestino);
						}
						// paso and pasoDelProceso are applied whenever present, zero included, and
						// longValue truncates a value such as 2.7 to 2.
						if (paso != null)
						{
							linea.setPaso(paso.longValue());
						}
						if (descripcionDelPaso != null && !descripcionDelPaso.isEmpty())
						{
							linea.setDescripcionDelPaso(descripcionDelPaso);
						}
						if (aclaraciones != null && !aclaraciones.isEmpty())
						{
							linea.setAclaraciones(aclaraciones);
						}
						if (pasoDelProceso != null)
						{
							linea.setPasoDelProceso(pasoDelProceso.longValue());
						}
						if (datoExtra1 != null && !datoExtra1.isEmpty())
						{
							linea.setDatoExtra1(datoExtra1);
						}
						if (datoExtra2 != null && !datoExtra2.isEmpty())
						{
							linea.setDatoExtra2(datoExtra2);
						}
						if (datoExtra3 != null && !datoExtra3.isEmpty())
						{
							linea.setDatoExtra3(datoExtra3);
						}
						if (datoExtra4 != null && !datoExtra4.isEmpty())
						{
							linea.setDatoExtra4(datoExtra4);
						}						
						Entity entLinTrz = TrazaLinea.crearEntidad(this, linea);
						//Cargar el attribute busEntInstId
						entLinTrz.getAttribute(Labels.ATT_TRZ_LIN_BUS_ENT_INST_ID_NUM).setValue(Double.valueOf(idInterno.doubleValue()));
						entLinTrz.persist();
						entTrm.getAttribute("TRM_EXPEDIENTE_ARCHIVADO_DTE").setValue(new Date());
					}
				}
			}
		}
		catch (DogmaException e)
		{
			// The stack trace goes to standard error, not to the file logger, and executeClass
			// then returns normally.
			e.printStackTrace();
		}
		catch (DAOException e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Metodo para obtener las instancias de trámites
	 * @return arrayList de Process
	 * @throws BusClassException
	 */
	private ArrayList<Process> getProcesos() throws BusClassException
	{
		// Same pattern as a status lookup, but the query binds only the environment id and the
		// process name. Column 1 of each row is the instance number.
		ArrayList<Process> pros = new ArrayList<Process>();

		ProcessDef proDef = getProcessDef(Labels.PRC_TRAMITE_PORTAL);

		PreparedStatement ps = null;
		ResultSet rs = null;
		try
		{
			String sql = SQL.SQL_GET_TRAMITES_EXPEDIENTE_NO_ARCHIVADO;
			ps = StatementFactory.getStatement(this.getCurrentConnection(), sql, StatementFactory.DO_DEBUG);
			ps.setInt(1, getCurrentEnvironmentId());
			ps.setString(2, proDef.getName());
			rs = ps.executeQuery();

			while (rs.next())
			{
				int proInstNum = rs.getInt(1);
				Process pro = this.getProcess(proDef.getName(), proDef.getPrefix(), proInstNum, proDef.getPosfix());
				pros.add(pro);
			}
		} 
		catch (SQLException e)
		{
			// Errors while running the query or closing its resources are rethrown as
			// BusClassException. These escape executeClass, because only DogmaException and
			// DAOException are caught there.
			throw new BusClassException("Error SQL: " + e.getMessage(), e);
		} 
		finally
		{
			try
			{
				if (rs != null)
					rs.close();
				if (ps != null)
					ps.close();
			} catch (SQLException e1)
			{
				throw new BusClassException("Error cerrando recursos: " + e1.getMessage(), e1);
			}
		}

		return pros;
	}
	
	//Método para devolver el logger
	private FileLogger getLogger() 
	{
		// The logger writes to Parameters.LOG_DIRECTORY. Its files use the LOG_SCH_EXP_ARCHIVADO
		// prefix and the .log suffix, and it uses the "Daily" periodicity setting. LOG_SHOW_TIME
		// controls whether timestamps are shown.
		Map<String, String> map = new HashMap<String,String>();

		map.put("directory", Parameters.LOG_DIRECTORY);
		map.put("displayTime", Parameters.LOG_SHOW_TIME);
		map.put("prefix", "LOG_SCH_EXP_ARCHIVADO");
		map.put("suffix", ".log");
		map.put("periodicity", "Daily");

		return new FileLogger(true, map);
	}
}
