/*
 * Completes every available task named Labels.TSK_TAREA_DUMMY on process instances of one or more
 * procedure definitions. getProcesos splits the PROCESOS parameter on ';' into definition names,
 * falling back to Labels.PRC_TRAMITE_PORTAL. For each name it runs SQL.SQL_GET_PROCESOS_CON_LIMITE
 * with CANT_A_PROCESAR as the last bound value and collects all instances into one list.
 * executeClass then completes and persists the matching tasks, logging each failure and going on.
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

public class CompletarTareaDummy extends ApiaAbstractClass {
	/**
	 * Shared by every run of this class: created on the first executeClass call and reused
	 * afterwards.
	 */
	private static FileLogger log;
		
	protected void executeClass() throws BusClassException {		
		if (log == null){
			log = this.getLogger();
		}
				
		ArrayList<Process> pros = this.getProcesos();
		for(Process pro : pros){
			log.log(" - Proceso actual: " + pro.getIdentifier());
			ArrayList<Task> tasks = new ArrayList<Task>();
			if (pro.getAvailableTasks() != null && pro.getAvailableTasks().size() > 0) {
				tasks.addAll(pro.getAvailableTasks());
				// Iterates a copy of the available tasks taken before any of them is completed.
				for(Task task : tasks){
					log.log("    > Tarea actual: " + task.getTaskName() + " - " + pro.getIdentifier());
					if (task.getTaskName().equals(Labels.TSK_TAREA_DUMMY)) {
						// Completar la tarea
						try {
							task.complete();
							pro.persist();
							log.log("    > Tarea completada");
						} catch (Exception e) {
							log.log("    > No se pudo completar la tarea", e);
						}
						// Uses continue, not break: the loop keeps scanning, so each matching task
						// on one instance is completed in turn.
						continue;
					}
					log.log("    > No hay que completar");
				}
			}
		}
		log.log("Fin de ejecución");
		log.log("----------------------------------------------------");
	}	
	
	
	/**
	 * 
	 * @return procesos a completar
	 * @throws BusClassException 
	 */
	private ArrayList<Process> getProcesos() throws BusClassException {		
		// Declaracion de variables de trabajo
		ArrayList<Process> pros 	= new ArrayList<Process>();
		com.talvalor.busClass.object.Process pro = null;
		
		// Obtener los procesos a completar
		String[] procesos = this.getParameter("PROCESOS").getValueAsString().split(";");
		
		// Defaulteo el proceso
		if (procesos == null || procesos.length == 0 || (procesos.length == 1 && procesos[0].isEmpty())){
			procesos = new String[] { Labels.PRC_TRAMITE_PORTAL };
		}
		// Read once and bound the same for every definition; a non-numeric value makes parseInt
		// throw NumberFormatException before any query runs.
		int cantAProcesar = Integer.parseInt(this.getParameter("CANT_A_PROCESAR").getValueAsString());
		
		// Ejecutar las tareas para todos los procesos
		ProcessDef proDef			= null;
		int proInstNum			 	= -1;
		int k						= 0;
		for(int i=0; i < procesos.length; i++){
			proDef	= this.getProcessDef(procesos[i]);
			// Statement and result set belong to one definition and are closed in finally before
			// the next definition is queried.
			PreparedStatement ps 		= null ;
			ResultSet rs 				= null;
			// Obtener los procedimientos que cumplen los criterios de seleccion
			try {
				StringBuffer sql = new StringBuffer();
				sql		.append(SQL.SQL_GET_PROCESOS_CON_LIMITE);
				
				// Obtener el statement y cargar los parametros
				ps = StatementFactory.getStatement(this.getCurrentConnection(), 
						sql.toString(), StatementFactory.DO_DEBUG);
				
				k = 0;
				ps.setInt(++k, this.getCurrentEnvironmentId());
				ps.setString(++k, proDef.getName());
				ps.setString(++k, Labels.TSK_TAREA_DUMMY);
				// Bound by position: environment id, definition name, task name, then the count,
				// in the order of the placeholders in SQL.SQL_GET_PROCESOS_CON_LIMITE.
				ps.setInt(++k, cantAProcesar);
				
				// Ejecutar la query y cargar los resultados
				rs = ps.executeQuery();
				
				while (rs.next()) {				
					proInstNum 		= rs.getInt(1);
					pro 			= this.getProcess (proDef.getName(), proDef.getPrefix(), proInstNum, proDef.getPosfix());
					pros.add(pro);				
				}			
			} catch (SQLException e) {
				// An SQL error on any definition aborts the collection, and instances gathered for
				// earlier definitions are not returned.
				throw new BusClassException("Error SQL: " + e.getMessage(), e);
			} finally {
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
		}
		return pros;		
	}
	

	/**
	 * 
	 * @return logger
	 */
	private FileLogger getLogger() {
		// Gives daily log files with prefix LOG_COMPLETAR_TAREA_DUMMY and suffix .log in
		// Parameters.LOG_DIRECTORY.
		Map<String,String> map = new HashMap<String, String>();
		map.put("directory", Parameters.LOG_DIRECTORY);
		map.put("displayTime", Parameters.LOG_SHOW_TIME);
		map.put("prefix", "LOG_COMPLETAR_TAREA_DUMMY");
		map.put("suffix", ".log");
		map.put("periodicity", "Daily");
		return new FileLogger(true, map);
	}
}
