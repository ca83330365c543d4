/*
 * Scheduled business class that sends pending trace headers and then pending trace lines, each via
 * its Traza class, capped per run by limits read from process parameters. Nothing is sent unless a
 * current scheduler is present. A failure on one entity is logged and the loop moves on: a failed
 * header is set to error status, while a failed line keeps its status. A failure fetching the
 * lists or reading a limit aborts the run, so headers failing this way also stop the lines.
 */
package st.ws_pge.traza;

import com.talvalor.Parameters;
import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Entity;
import com.st.util.logger.FileLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import st.constants.Labels;

public class SchedulerTraza extends ApiaAbstractClass {
	/**
	 * Static and created on the first run, then shared by later instances; every method below
	 * relies on executeClass having set it.
	 */
	private static FileLogger log;
	
	/**
	 * Parameter name for the header limit; when it is absent or empty, the default of 10 applies.
	 */
	private static final String PAR_MAX_CBZ_TO_PROCESS = "max_cbz";
	
	private static final int VAL_MAX_CBZ_TO_PROCESS = 10;
	
	/**
	 * Parameter name for the line limit, with the same default rule as the header limit.
	 */
	private static final String PAR_MAX_LIN_TO_PROCESS = "max_lin";
	
	private static final int VAL_MAX_LIN_TO_PROCESS = 10;
	
	protected void executeClass() throws BusClassException {
		if (log == null)
			log = getLogger();
		
		log.log("Iniciando ejecución...");
		long t = System.currentTimeMillis();
		
		try {
			// Returns before any sending; the finally block still logs the elapsed time.
			if (getCurrentScheduler() == null)
				return;
			
			enviarCabezales();
			
			enviarLineas();
		} catch (Exception e) {
			log.log(e.getMessage());
			throw new BusClassException(e);
		} finally {
			log.log("Fin de la ejecución @" + (System.currentTimeMillis() - t) + "ms");
		}
	}
	
	private void enviarCabezales() throws BusClassException {
		log.log("Obteniendo cabezales pendientes...");
		
		ArrayList<Entity> cabezalesPendientes = Helper.getCabezalesPendientes(this);
		
		int cbzSize = cabezalesPendientes.size();
		if (cbzSize > 0) {
			log.log("Obtenidos: " + cbzSize);
			
			// Un máximo negativo indica procesar todos los pendientes
			int max = getMaxCabezales();
			if (max < 0)
				max = cbzSize;
			log.log("Máximo a enviar: " + max);
			
			log.log("Procesando...");
			
			int actual = 0;
			for (Entity entCbzTrz : cabezalesPendientes) {
				// For example, with max 10 and 25 pending, entities 1 to 10 are sent and the 11th
				// triggers the break. With max 0, nothing is sent.
				if (actual < max) {
					log.log("   Entidad actual(" + (actual + 1) + "/" + cbzSize + "): " + entCbzTrz.getIdentifier());
					
					try {
						TrazaCabezal.trazarEntidad(this, entCbzTrz);
					} catch (Exception e) {
						log.log("   ERROR: " + e.getMessage(), e);
						// Marking the header as errored keeps it from matching the pending-status
						// query on the next run.
						entCbzTrz.setStatus(Labels.STA_TRZ_ERROR);
					}
					
					actual++;
				} else {
					log.log("Máximo de cabezales a enviar alcanzado, finalizando procesamiento...");
					break;
				}
			}
		} else
			log.log("No se encontraron cabezales pendientes");
		
		log.log("Fin del procesamiento de cabezales");
		log.log("");
	}
	
	private void enviarLineas() throws BusClassException {
		log.log("Obteniendo líneas pendientes...");
		
		ArrayList<Entity> lineasPendientes = Helper.getLineasPendientes(this);
		
		int linSize = lineasPendientes.size();
		if (linSize > 0) {
			log.log("Obtenidos: " + linSize);
			
			// Un máximo negativo indica procesar todos los pendientes
			int max = getMaxLineas();
			if (max < 0)
				max = linSize;
			log.log("Máximo a enviar: " + max);
			
			log.log("Procesando...");
			
			int actual = 0;
			for (Entity entLinTrz : lineasPendientes) {
				if (actual < max) {
					log.log("   Entidad actual(" + (actual + 1) + "/" + linSize + "): " + entLinTrz.getIdentifier());
					
					try {
						TrazaLinea.trazarEntidad(this, entLinTrz);
					} catch (Exception e) {
						// Only logged; the line's status is left as it is.
						log.log("   ERROR: " + e.getMessage(), e);
					}
					
					actual++;
				} else {
					log.log("Máximo de líneas a enviar alcanzado, finalizando procesamiento...");
					break;
				}
			}
		} else
			log.log("No se encontraron líneas pendientes");
		
		log.log("Fin del procesamiento de lineas");
		log.log("");
	}
	
	/**
	 * Parses the header limit parameter as an int. Non-numeric text becomes a BusClassException
	 * that propagates through executeClass and ends the run.
	 */
	private int getMaxCabezales() throws BusClassException {
		int max = VAL_MAX_CBZ_TO_PROCESS;
		
		try {
			String maxStr = Helper.getParamStrValue(this, PAR_MAX_CBZ_TO_PROCESS);
			if (maxStr != null && !maxStr.isEmpty())
				max = Integer.parseInt(maxStr);
		} catch (Exception e) {
			throw new BusClassException("Error al obtener máximo de cabezales a procesar: " + e.getMessage(), e);
		}
		
		return max;
	}
	
	/**
	 * Same parsing rules as getMaxCabezales, applied to the line limit.
	 */
	private int getMaxLineas() throws BusClassException {
		int max = VAL_MAX_LIN_TO_PROCESS;
		
		try {
			String maxStr = Helper.getParamStrValue(this, PAR_MAX_LIN_TO_PROCESS);
			if (maxStr != null && !maxStr.isEmpty())
				max = Integer.parseInt(maxStr);
		} catch (Exception e) {
			throw new BusClassException("Error al obtener máximo de líneas a procesar: " + e.getMessage(), e);
		}
		
		return max;
	}
	
	/**
	 * Builds a daily-rotating file logger with the scheduler prefix in the platform's configured
	 * log directory.
	 */
	private FileLogger getLogger() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("directory", Parameters.LOG_DIRECTORY);
		map.put("displayTime", Parameters.LOG_SHOW_TIME);
		map.put("prefix", "LOG_SCHEDULER_TRAZA");
		map.put("suffix", ".log");
		map.put("periodicity", "Daily");
		return new FileLogger(true, map);
	}
}
