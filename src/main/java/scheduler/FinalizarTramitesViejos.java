/*
 * Scheduled job that finalizes portal procedure processes left too long in a data-entry or
 * signature task. Each run first builds a map from procedure definition number to its number of
 * expiry days. It then loads every portal process whose status is "R". For a process whose
 * available tasks include one of those tasks, the code compares the process's registration date
 * from SQL with today minus that procedure's days. If the date is earlier, the process is
 * finalized and persisted. An error on one process is logged and that process is skipped; an error
 * outside the loop is rethrown.
 */
package scheduler;

import biz.lanrevik.sdk.db.StatementFactory;

import com.talvalor.Parameters;
import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.Process;
import com.talvalor.busClass.object.Task;
import com.talvalor.busClass.object.def.EntityDef;
import com.talvalor.busClass.object.def.ProcessDef;
import com.st.util.logger.FileLogger;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import st.constants.Labels;
import st.constants.SQL;

public class FinalizarTramitesViejos extends ApiaAbstractClass {
	/**
	 * Available task names that make a process a candidate for finalization.
	 */
	private static final List<String> TAREAS_VENCIMIENTO = Arrays.asList(Labels.TSK_CARGA_DATOS_TRAMITE, Labels.TSK_FIRMA);
	private static FileLogger log;

	protected void executeClass() throws BusClassException {
		if (log == null) {
			log = getLogger();
		}
		try {
			// Built once per run and shared by every process checked.
			HashMap<Integer, Integer> vencimientos = getVencimientos();
			ArrayList<Process> pros = getProcesos();
			for (Process pro : pros) {
				log.log(" - Proceso actual: " + pro.getIdentifier());
				try {
					if (esTareaConVencimiento(pro)) {
						log.log("    > Tiene vencimiento");
						Entity ent = pro.getEntity();
						// A missing or non-positive procedure code gives 0 days, so the limit is
						// the current time and almost any earlier registration date qualifies.
						int dias = getPlazo(ent, vencimientos);
						Date limite = getFechaLimite(dias);
						Date regDate = getRegDate(pro);
						log.log("    > Fecha modificación: " + regDate);
						log.log("    > Fecha límite: " + limite);
						// Example: with 10 days and today being day 20, the limit is day 10, so a
						// process registered on day 8 is finalized and one registered on day 12 is
						// kept.
						if (regDate.before(limite)) {
							log.log("    > Finalizando proceso"); 
							try {
								// A failure here is logged and only this process is left
								// unfinalized.
								finalizarProceso(pro);
								log.log("Finalizado.");
							} catch (Exception e) {
								log.log(
										"Error al intentar finalizar proceso: "
												+ e.getMessage(), e);
							}
						} else {
							log.log("    > No hay que finalizar");
						}
					}
				} catch (Exception e) {
					log.log("    > Proceso inválido: " + e.getMessage(), e);
					log.log("    > Salteado.");
				}
			}
		} catch (Exception e) {
			// Reached by failures in loading the definitions or the process list; they are logged
			// and rethrown.
			log.log("Error: " + e.getMessage(), e);
			throw new BusClassException(e);
		}
		log.log("----------------------------------------------------");
	}

	private void finalizarProceso(Process pro) throws BusClassException {
		// The process is finalized and then persisted so the change is stored.
		pro.finalizeProcess(true, true);
		pro.persist();
	}

	/**
	 * Returns the current time moved back by the given number of days.
	 */
	private Date getFechaLimite(int dias) {
		GregorianCalendar cal = new GregorianCalendar();
		cal.add(GregorianCalendar.DATE, -dias);
		return cal.getTime();
	}

	/**
	 * Returns true as soon as any available task name is in TAREAS_VENCIMIENTO.
	 */
	private boolean esTareaConVencimiento(Process pro) throws BusClassException {
		boolean result = false;
		ArrayList<Task> tasks = new ArrayList<Task>();
		tasks.addAll(pro.getAvailableTasks());
		for (Task task : tasks) {
			log.log("    > Tarea actual: " + task.getTaskName());
			if (TAREAS_VENCIMIENTO.contains(task.getTaskName())) {
				result = true;
				break;
			}
		}
		return result;
	}

	/**
	 * Parses the procedure code from the entity and looks up its days in the map. A non-numeric
	 * code makes Integer.valueOf throw, and the caller then skips the process.
	 */
	private int getPlazo(Entity ent, HashMap<Integer, Integer> vencimientos)
			throws BusClassException {
		int dias = 0;
		String codTramiteStr = ent
				.getAttribute(Labels.ATT_TRM_COD_TRAMITE_STR).getValueAsString();
		int codTramite = 0;
		if (codTramiteStr != null && codTramiteStr.length() > 0) {
			codTramite = Integer.valueOf(codTramiteStr);
		}
		if (codTramite > 0) {
			dias = vencimientos.get(codTramite);
		}
		return dias;
	}

	/**
	 * Only definitions with a positive day count are stored, keyed by the definition entity's
	 * instance number, which getPlazo matches against the procedure code.
	 */
	private HashMap<Integer, Integer> getVencimientos() throws BusClassException {
		HashMap<Integer, Integer> vencimientos = new HashMap<Integer, Integer>();
		ArrayList<Entity> defTrms = getDefiniciones();
		for (Entity defTrm : defTrms) {
			int dias = 0;
			String strDias = defTrm.getAttribute(
					Labels.ATT_DEF_TRM_DIAS_VENCIMIENTO_STR).getValueAsString();
			if (strDias != null && strDias.length() > 0) {
				dias = Integer.valueOf(strDias);
			}
			if (dias > 0) {
				vencimientos.put(defTrm.getIdentifierObject().getNumber(), dias);
			}
		}
		return vencimientos;
	}

	/**
	 * Uses the first column of the first row as the registration date; with no rows the result
	 * stays null.
	 */
	private Date getRegDate(Process pro) throws BusClassException {
		Date result = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			ps = StatementFactory.getStatement(getCurrentConnection(),
					SQL.SQL_GET_PRO_REG_DATE, StatementFactory.DO_DEBUG);
			ps.setInt(1, getCurrentEnvironmentId());
			ps.setString(2, Labels.PRC_TRAMITE_PORTAL);
			ps.setInt(3, pro.getIdentifierObject().getNumber());
			rs = ps.executeQuery();
			if (rs.next()) {
				result = new Date(rs.getTimestamp(1).getTime());
			}
		} catch (SQLException e) {
			throw new BusClassException("Error SQL: " + e.getMessage(), e);
		} finally {
			try {
				if (rs != null)
					rs.close();
				if (ps != null)
					ps.close();
			} catch (SQLException e) {
				throw new BusClassException("Error cerrando recursos: "
						+ e.getMessage(), e);
			}
		}
		return result;
	}

	/**
	 * Loads the portal processes whose status is "R", one per returned instance number.
	 */
	private ArrayList<Process> getProcesos() throws BusClassException {
		ArrayList<Process> pros = new ArrayList<Process>();
		ProcessDef proDef = getProcessDef(Labels.PRC_TRAMITE_PORTAL);
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			ps = StatementFactory.getStatement(getCurrentConnection(),
					SQL.SQL_GET_PRO_INST_NUMS_BY_STATUS,
					StatementFactory.DO_DEBUG);
			ps.setInt(1, getCurrentEnvironmentId());
			ps.setString(2, proDef.getName());
			ps.setString(3, "R");
			rs = ps.executeQuery();
			while (rs.next()) {
				int proInstNum = rs.getInt(1);
				Process pro = getProcess(proDef.getName(), proDef.getPrefix(),
						proInstNum, proDef.getPosfix());
				pros.add(pro);
			}
		} catch (SQLException e) {
			throw new BusClassException("Error SQL: " + e.getMessage(), e);
		} finally {
			try {
				if (rs != null)
					rs.close();
				if (ps != null)
					ps.close();
			} catch (SQLException e) {
				throw new BusClassException("Error cerrando recursos: "
						+ e.getMessage(), e);
			}
		}
		return pros;
	}

	/**
	 * Loads an instance of the procedure definition entity for each row the SQL returns.
	 */
	private ArrayList<Entity> getDefiniciones() throws BusClassException {
		ArrayList<Entity> defTrms = new ArrayList<Entity>();
		EntityDef entDef = getEntityDef(Labels.ENT_DEF_TRAMITE);
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			ps = StatementFactory.getStatement(getCurrentConnection(),
					SQL.SQL_GET_ENT_INST_NUMS, StatementFactory.DO_DEBUG);
			ps.setInt(1, getCurrentEnvironmentId());
			ps.setString(2, entDef.getName());
			rs = ps.executeQuery();
			while (rs.next()) {
				int entInstNum = rs.getInt(1);
				Entity defTrm = getEntity(entDef.getName(),
						entDef.getPrefix(), entInstNum, entDef.getPosfix());
				defTrms.add(defTrm);
			}
		} catch (SQLException e) {
			throw new BusClassException("Error SQL: " + e.getMessage(), e);
		} finally {
			try {
				if (rs != null)
					rs.close();
				if (ps != null)
					ps.close();
			} catch (SQLException e) {
				throw new BusClassException("Error cerrando recursos: "
						+ e.getMessage(), e);
			}
		}
		return defTrms;
	}

	/**
	 * Daily log file under the configured directory, with this job's prefix and a .log suffix.
	 */
	private FileLogger getLogger() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("directory", Parameters.LOG_DIRECTORY);
		map.put("displayTime", Parameters.LOG_SHOW_TIME);
		map.put("prefix", "LOG_FINALIZAR_TRAMITES_VIEJOS");
		map.put("suffix", ".log");
		map.put("periodicity", "Daily");
		return new FileLogger(true, map);
	}

}
