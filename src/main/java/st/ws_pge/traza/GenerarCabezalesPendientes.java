/*
 * Creates header trace entities for portal procedure processes that do not have one yet, running
 * as a scheduled business class. executeClass gets candidate process numbers from
 * getProTrmNumsNoTrz, which removes the numbers already linked to header entities
 * (getProTrmNumsTrz) from the query result of getProTrmNums. For each candidate it assembles a
 * Cabezal from the process entity and its definition entity, then persists a new entity through
 * TrazaCabezal.crearEntidad. The "max" parameter read by getMaxToProcess bounds both the candidate
 * query and the count of headers created in one run.
 */
package st.ws_pge.traza;

import biz.lanrevik.sdk.db.StatementFactory;

import com.talvalor.Parameters;
import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.Identifier;
import com.talvalor.busClass.object.def.EntityDef;
import com.talvalor.busClass.object.def.ProcessDef;
import com.st.util.logger.FileLogger;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import st.constants.Labels;
import st.constants.SQL;
import st.constants.Values;
import st.ws_pge.traza.cabezalService.Cabezal;

public class GenerarCabezalesPendientes extends ApiaAbstractClass {

	/**
	 * Built once when the class loads and shared by every instance; getLogger supplies the
	 * settings.
	 */
	private static FileLogger log = getLogger();
	
	// PARÁMETRO Y VALOR POR DEFECTO
	private static final String PAR_MAX_TRM_TO_PROCESS = "max";
	/**
	 * Used when the "max" parameter is missing or empty.
	 */
	private static final int VAL_MAX_TRM_TO_PROCESS = 10;
	
	@Override
	protected void executeClass() throws BusClassException
	{
		log.log("Iniciando ejecución...");
		long t = System.currentTimeMillis();
		
		try
		{
			// With no current scheduler the run ends before any query, though finally still logs
			// the elapsed time.
			if (getCurrentScheduler() == null)
				return;
		
			log.log("Obteniendo trámites sin traza...");

			log.log("Obteniendo trámites sin traza...");
			ArrayList<Integer> pendientes = getProTrmNumsNoTrz();
			int cant = pendientes.size();
			log.log("Obtenidos: " + cant);
			if(cant > 0)
			{
				ProcessDef proTrmDef = getProcessDef(Labels.PRC_TRAMITE_PORTAL);
				EntityDef entDefTrmDef = getEntityDef(Labels.ENT_DEF_TRAMITE);
				Date fechaActual = new Date();
				
				int max = getMaxToProcess();
				// A negative maximum lifts the cap, so every candidate may be tried; for example,
				// max -1 with 25 pending gives max 25.
				if(max < 0) max = cant;
				
				log.log("Máximo a procesar: " + max);
				log.log("Procesando...");
				
				int actual = 0;
				
				for(Integer proTrmInstNum : pendientes)
				{
					// The counter rises only when a header is persisted, so skipped processes do
					// not use up the cap; with max 10 and 3 skipped, up to 13 processes are
					// visited. This return still runs the finally block.
					if(actual >= max)
					{
						log.log("Máximo de trámites a procesar alcanzado, finalizando ejecución...");
						return;
					}
					
					com.talvalor.busClass.object.Process proTrm = getProcess(proTrmDef.getName(), proTrmDef.getPrefix(), proTrmInstNum, proTrmDef.getPosfix());
					Entity entTrm = proTrm.getEntity();
					Identifier proTrmIdf = proTrm.getIdentifierObject();

					log.log(" > Actual: " + proTrmIdf.getIdentifier());
					log.log(" > Obteniendo datos del trámite...");

					Cabezal cabezal = null;
					// Any failure while gathering header data, including the empty ID check below,
					// is logged and leaves cabezal null, so that process is skipped instead of
					// ending the run.
					try
					{
						Cabezal.TipoProcesoType tipoProceso = Cabezal.TipoProcesoType.TRAMITE;
						String oidOrganismo = getCustomParameterValueAsString(Labels.PRJ_APIA_TRAMITES, Labels.PAR_ORG_OID_ORGANISMO);
						// Null when the procedure-code attribute is empty or not positive, or when
						// the definition has no unique code; the Cabezal is then built with a null
						// id.
						Long idProceso = getIdentificadorExternoTramite(entTrm, entDefTrmDef);
						Long idInterno = Helper.getBusEntInstIdByProcess(this, proTrmIdf.getProName(), proTrmIdf.getNumber());
						Long edicionModelo = new Long(Values.WS_TRZ_EDICION_MODELO_VALUE);
						Date fechaHoraOrganismo = fechaActual;
						if(entTrm.getAttribute(Labels.ATT_TRM_TRAMITE_ID_STR).getValueAsString().isEmpty())
							throw new Exception("ID de trámite nulo.");
						cabezal = new Cabezal(tipoProceso, oidOrganismo, idProceso, idInterno, edicionModelo, fechaHoraOrganismo);
					}
					catch(Exception e)
					{
						log.log(" > Error al obtener datos del trámite: " + e.getMessage(), e);
					}
					
					if(cabezal != null)
					{
						// Failures while creating or persisting the entity are not caught here;
						// they reach the outer catch and end the whole run as a BusClassException.
						Entity entTrzCbz = TrazaCabezal.crearEntidad(this, cabezal);
						entTrzCbz.getAttribute(Labels.ATT_TRZ_CBZ_BUS_ENT_INST_ID_NUM).setValue(Double.valueOf(Helper.getBusEntInstIdByProcess(this, proTrmIdf.getProName(), proTrmIdf.getNumber().intValue()).doubleValue()));
						entTrzCbz.persist();
						
						actual++;
						log.log(" > ( " + actual + " / " + max + " )");
					}
					else
					{
						log.log(" > Salteado.");
					}
				
					log.log(" > -------------");
				}
			}
		}
		catch (Exception e)
		{
			throw new BusClassException(e);
		}
		finally
		{
			log.log("Fin de la ejecución @" + (System.currentTimeMillis()-t) + "ms\r\n");
		}
	}
	
	/**
	 * Reads the procedure-definition number from the process entity, loads that definition entity,
	 * and returns its unique code as a Long; for example, "12" loads definition 12, whose code
	 * "3050" yields 3050. Non-numeric text in either attribute throws NumberFormatException to the
	 * caller.
	 */
	private Long getIdentificadorExternoTramite(Entity entTrm, EntityDef entDefTrmDef) throws BusClassException
	{
		Long idExt = null;

		String trmDefNumStr = entTrm.getAttribute(Labels.ATT_TRM_COD_TRAMITE_STR).getValueAsString();
		if(!trmDefNumStr.isEmpty())
		{
			int trmDefNum = Integer.valueOf(trmDefNumStr);
			
			if(trmDefNum > 0)
			{
				Entity entTrmDef = getEntity(entDefTrmDef.getName(), entDefTrmDef.getPrefix(), Integer.valueOf(trmDefNum), entDefTrmDef.getPosfix());
				
				String idExtStr = entTrmDef.getAttribute(Labels.ATT_DEF_TRM_COD_UNICO_STR).getValueAsString(); 
				if(!idExtStr.isEmpty())
				{
					idExt = Long.valueOf(idExtStr);
				}
			}
		}
		
		return idExt;
	}
	
	/**
	 * Obtiene la lista de trámites que no tienen una traza de cabezal asociado.
	 * @return lista (números de trámite)
	 * @throws BusClassException en caso de error.
	 */
	private ArrayList<Integer> getProTrmNumsNoTrz() throws BusClassException
	{
		ArrayList<Integer> proTrmNumsNoTrz = new ArrayList<Integer>();
		
		ArrayList<Integer> proTrmNums = getProTrmNums();
		ArrayList<Integer> proTrmNumsTrz = getProTrmNumsTrz();
		
		// Keeps the order of the query result; all numbers [5, 6, 7] with traced [6] yield [5, 7].
		for(Integer proTrmNum : proTrmNums) {
			if(!proTrmNumsTrz.contains(proTrmNum)) {
				proTrmNumsNoTrz.add(proTrmNum);
			}
		}
		
		return proTrmNumsNoTrz;
	}
	
	/**
	 * Obtiene la lista de trámites del sistema.
	 * @return lista (números de trámite)
	 * @throws BusClassException en caso de error.
	 */
	private ArrayList<Integer> getProTrmNums() throws BusClassException
	{
		ArrayList<Integer> proTrmNums = new ArrayList<Integer>();
		
		PreparedStatement ps = null;
		ResultSet rs = null;
		
		try
		{
			ps = StatementFactory.getStatement(getCurrentConnection(), SQL.SQL_GET_PRO_NUMS_ALL, StatementFactory.DO_DEBUG);
			// Values are bound in placeholder order: environment, process name, then the row cap.
			ps.setInt(1, getCurrentEnvironmentId());
			ps.setString(2, Labels.PRC_TRAMITE_PORTAL);
			// The list query is capped by the "max" parameter plus the existing headers, so at
			// least "max" processes without a header remain after filtering; a negative value
			// reaches the SQL unchanged; the loop's own cap is applied afterwards.
			int maxToProcess = getMaxToProcess();
			ps.setInt(3, maxToProcess < 0 ? maxToProcess : maxToProcess + getProTrmNumsTrz().size());

			rs = ps.executeQuery();
			while(rs.next()) {
				proTrmNums.add(rs.getInt(1));
			}
		}
		catch(Exception e) {
			throw new BusClassException("Error obteniendo procesos: " + e.getMessage(), e);
		}
		finally{
			// The result set is closed before its statement; an exception thrown from this finally
			// replaces any exception already leaving the try block.
			try
			{
				if(rs != null) rs.close();
				if(ps != null) ps.close();
			}
			catch(Exception e) {
				throw new BusClassException("Error cerrando recursos: " + e.getMessage(), e);
			}
		}
		
		return proTrmNums;
	}
	
	/**
	 * Obtiene la lista de números de trámite a partir de las entidades de traza de cabezal existentes.
	 * @return Lista de números de trámite.
	 * @throws BusClassException en caso de error.
	 */
	private ArrayList<Integer> getProTrmNumsTrz() throws BusClassException
	{
		ArrayList<Integer> proTrmNumsTrz = new ArrayList<Integer>();
		PreparedStatement ps = null;
		ResultSet rs = null;
		
		try
		{
			// Returns the process numbers referenced by existing header entities in the current
			// environment. Each run calls it twice, once from getProTrmNumsNoTrz and once inside
			// getProTrmNums.
			ps = StatementFactory.getStatement(getCurrentConnection(), SQL.SQL_GET_PRO_NUMS_TRZ, StatementFactory.DO_DEBUG);
			ps.setInt(1, getCurrentEnvironmentId());
			ps.setString(2, Labels.ENT_TRZ_CABEZAL);
			
			rs = ps.executeQuery();
			while(rs.next()) {
				proTrmNumsTrz.add(rs.getInt(1));
			}
		}
		catch(Exception e) {
			throw new BusClassException("Error obteniendo procesos: " + e.getMessage(), e);
		}
		finally{
			try
			{
				if(rs != null) rs.close();
				if(ps != null) ps.close();
			}
			catch(Exception e) {
				throw new BusClassException("Error cerrando recursos: " + e.getMessage(), e);
			}
		}
		
		return proTrmNumsTrz;
	}
	

	/**
	 * Obtiene el número máximo de trámites a procesar
	 * @return número máximo de trámites a procesar
	 * @throws BusClassException en caso de error.
	 */
	private int getMaxToProcess() throws BusClassException
	{
		// A null or empty parameter keeps the default of 10, and negative values are returned
		// unchanged. Non-numeric text is rethrown as BusClassException, which stops the run.
		int max = VAL_MAX_TRM_TO_PROCESS;

		try
		{
			String maxStr = Helper.getParamStrValue(this, PAR_MAX_TRM_TO_PROCESS);
			
			if(maxStr != null && !maxStr.isEmpty())
				max = Integer.parseInt(maxStr);
		}
		catch(Exception e)
		{
			throw new BusClassException("Error al obtener máximo de trámites a procesar: " + e.getMessage(), e);
		}
		
		return max;
	}
	
	private static FileLogger getLogger()
	{
		// These keys configure the FileLogger: output directory, time display, file prefix and
		// suffix, and daily periodicity.
		Map<String, String> map = new HashMap<String, String>();
		map.put("directory", Parameters.LOG_DIRECTORY);
		map.put("displayTime", Parameters.LOG_SHOW_TIME);
		map.put("prefix", "LOG_GENERAR_CABEZAL_TRAZA");
		map.put("suffix", ".log");
		map.put("periodicity", "Daily");
		
		return new FileLogger(true, map);
	}
}
