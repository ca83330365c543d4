/*
 * Completes, on a batch of process instances, the available task named
 * Labels.TSK_CREAR_EXPEDIENTE_EE. executeClass builds a daily file logger on first use. It then
 * asks getProcesos for the instances returned by SQL.SQL_GET_PROCESOS for the current environment
 * and the Labels.PRC_TRAMITE_PORTAL definition. For each instance it walks the available tasks,
 * completing and persisting the first match. A failure on any completion stops the whole run with
 * a BusClassException, so later instances are left for a later run.
 */
package scheduler;

import biz.lanrevik.sdk.db.StatementFactory;

import com.talvalor.Parameters;
import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Process;
import com.talvalor.busClass.object.Task;
import com.talvalor.busClass.object.def.ProcessDef;
import com.st.util.logger.FileLogger;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import st.constants.Labels;
import st.constants.SQL;

public class CompletarCrearExpediente extends ApiaAbstractClass {
	/**
	 * Shared by every run of this class: created on the first executeClass call and reused
	 * afterwards.
	 */
	private static FileLogger log;
		
	protected void executeClass() throws BusClassException {		
		if (log == null){
			log = this.getLogger();
		}
		log.log("INICIO CompletarCrearExpediente()");
		log.log("----------------------------------------------------");
		log.log("----------------------------------------------------");

		ArrayList<Process> pros = this.getProcesos();
		log.log("Procesos a controlar: " + pros.size());
		for(Process pro : pros){
			log.log(" - Proceso actual: " + pro.getIdentifier());
			// Iterates a copy taken before any completion, so complete() and persist() run while
			// the loop goes over a fixed list.
			ArrayList<Task> tasks = new ArrayList<Task>();
			if (pro.getAvailableTasks() != null && pro.getAvailableTasks().size() > 0) {
				tasks.addAll(pro.getAvailableTasks());
				for(Task task : tasks){
					log.log("    > Tarea actual: " + task.getTaskName() + " - " + pro.getIdentifier());
					if (task.getTaskName().equals(Labels.TSK_CREAR_EXPEDIENTE_EE)) {
						// Completar la tarea
						try {
							task.complete();
							pro.persist();
							log.log("    > Tarea completada");
						} catch (Exception e) {
							log.log("    > No se pudo completar la tarea", e);
							// Rethrowing ends the run here, so instances after this one in pros
							// are not processed.
							throw new BusClassException("No se pudo completar la tarea");
						}
						// Only one matching task per instance is completed, and tasks after it are
						// not inspected.
						break;
					}
					// Logged once for each task before the match, or for every task when none
					// matches.
					log.log("    > No hay que completar");
				}
			}
		}
		log.log("FIN CompletarCrearExpediente()");
		log.log("----------------------------------------------------");
	}
	
	
	/**
	 * 
	 * @return procesos a controlar
	 * @throws BusClassException 
	 */
	private ArrayList<Process> getProcesos() throws BusClassException {		
		// Declaracion de variables de trabajo
		ArrayList<Process> pros 	= new ArrayList<Process>();
		com.talvalor.busClass.object.Process pro = null;
		ProcessDef proDef			= this.getProcessDef(Labels.PRC_TRAMITE_PORTAL);
		int proInstNum			 	= -1;
		PreparedStatement ps 		= null ;
		ResultSet rs 				= null;
		int k						= 0;
		
		// Obtener los procedimientos que cumplen los criterios de seleccion
		try {
			StringBuffer sql = new StringBuffer();
			sql		.append(SQL.SQL_GET_PROCESOS);
			
			// Obtener el statement y cargar los parametros
			ps = StatementFactory.getStatement(this.getCurrentConnection(), 
					sql.toString(), StatementFactory.DO_DEBUG);
			
			// Parameters are bound by position, so the order environment id, definition name, task
			// name must match the placeholders of SQL.SQL_GET_PROCESOS.
			k = 0;
			ps.setInt(++k, this.getCurrentEnvironmentId());
			ps.setString(++k, proDef.getName());
			ps.setString(++k, Labels.TSK_CREAR_EXPEDIENTE_EE);
			
			// Ejecutar la query y cargar los resultados
			rs = ps.executeQuery();
			
			while (rs.next()) {				
				// The first column is read as the instance number, which, with the definition's
				// name, prefix and posfix, loads the Process.
				proInstNum 		= rs.getInt(1);
				pro 			= this.getProcess (proDef.getName(), proDef.getPrefix(), proInstNum, proDef.getPosfix());
				pros.add(pro);				
			}			
		} catch (SQLException e) {
			throw new BusClassException("Error SQL: " + e.getMessage(), e);
		} finally {
			// Closes the result set before its statement; a close failure becomes a
			// BusClassException that replaces any exception already propagating from the try
			// block.
			try {
				if (rs != null){
					rs.close();
				}
				if (ps != null){
					ps.close();
				}
			} catch (SQLException e) {
				throw new BusClassException("Error cerrando recursos: " + e.getMessage(), e);
			}
		}
		return pros;		
	}
	

	/**
	 * 
	 * @return logger
	 */
	private FileLogger getLogger() {
		// Gives daily log files with prefix LOG_COMPLETAR_CREAR_EXPEDIENTE and suffix .log in
		// Parameters.LOG_DIRECTORY.
		Map<String,String> map = new HashMap<String, String>();
		map.put("directory", Parameters.LOG_DIRECTORY);
		map.put("displayTime", Parameters.LOG_SHOW_TIME);
		map.put("prefix", "LOG_COMPLETAR_CREAR_EXPEDIENTE");
		map.put("suffix", ".log");
		map.put("periodicity", "Daily");
		return new FileLogger(true, map);
	}
}
