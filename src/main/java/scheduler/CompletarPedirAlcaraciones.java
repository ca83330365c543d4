/*
 * Completes the available task named Labels.TSK_PEDIR_ACLARACIONES on process instances selected
 * by SQL.SQL_GET_PROCESOS_ACLARACIONES, after writing a trace text that states how many hours had
 * passed. executeClass first reads the optional CANTIDAD_HORAS parameter. getFechaControl turns
 * it, plus an optional inactivity value read through getParamNumValue, into a cutoff date.
 * getProcesos binds that date into the query along with two procedure definition names. A failure
 * while querying aborts the run, but a failure while completing one instance is only logged and
 * the loop moves on.
 */
package scheduler;

import biz.lanrevik.sdk.db.StatementFactory;

import com.talvalor.Parameters;
import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Parameter;
import com.talvalor.busClass.object.Process;
import com.talvalor.busClass.object.Task;
import com.talvalor.busClass.object.def.ProcessDef;
import com.st.util.logger.FileLogger;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

import st.constants.Labels;
import st.constants.SQL;

public class CompletarPedirAlcaraciones extends ApiaAbstractClass {
	/**
	 * Shared by every run of this class: created on the first executeClass call and reused
	 * afterwards.
	 */
	private static FileLogger log;
	/**
	 * Hours to wait, 120 unless the parameter supplies a value; being static, a value read from
	 * the parameter stays for later runs until another value replaces it.
	 */
	private static int CANTIDAD_HORAS = 120;
		
	protected void executeClass() throws BusClassException {		
		if (log == null){
			log = this.getLogger();
		}
		// Applied only when the parameter is present with a non-empty value; a non-numeric value
		// makes Integer.parseInt throw NumberFormatException.
		if (this.getParameter("CANTIDAD_HORAS") != null && this.getParameter("CANTIDAD_HORAS").getValue() != null && !this.getParameter("CANTIDAD_HORAS").getValueAsString().equals(""))
			CANTIDAD_HORAS = Integer.parseInt(this.getParameter("CANTIDAD_HORAS").getValueAsString());
		Date fechaControl = this.getFechaControl();
		log.log("Fecha de control: " + fechaControl);
		
		ArrayList<Process> pros = this.getProcesos(fechaControl);
		for(Process pro : pros){
			log.log(" - Proceso actual: " + pro.getIdentifier());
			ArrayList<Task> tasks = new ArrayList<Task>();
			if (pro.getAvailableTasks() != null && pro.getAvailableTasks().size() > 0) {
				tasks.addAll(pro.getAvailableTasks());
				for(Task task : tasks){
					log.log("    > Tarea actual: " + task.getTaskName() + " - " + pro.getIdentifier());
					if (task.getTaskName().equals(Labels.TSK_PEDIR_ACLARACIONES)) {
						// Completar la tarea
						try {
							// Set before complete() and persist(), so the saved instance carries
							// the text; with the default it ends in "120 horas.".
							pro.getEntity().getAttribute(Labels.ATT_TRZ_MAN_ACLARACIONES_STR).setValue("Completada por el sistema en forma automática luego de haber trascurrido " + CANTIDAD_HORAS + " horas.");
							task.complete();
							pro.persist();
							log.log("    > Tarea completada");
						} catch (Exception e) {
							log.log("    > No se pudo completar la tarea", e);
						}
						// Stops after the first matching task of this instance, whether or not its
						// completion succeeded.
						break;
					}
					log.log("    > No hay que completar");
				}
			}
		}
		log.log("----------------------------------------------------");
	}
		
	/**
	 * Obtiene la fecha mínima para considerar pedir aclaraciones
	 * @return fecha mínima para considerar pedir aclaraciones
	 * @throws BusClassException
	 */
	private Date getFechaControl() throws BusClassException {
		// Starts from the current time, from which the hours are subtracted.
		GregorianCalendar cal = new GregorianCalendar();
		
		// If the inactivity parameter is absent, getParamNumValue returns null and only
		// CANTIDAD_HORAS is used.
		Double horas = this.getParamNumValue(Labels.PAR_SCH_HORAS_INACTIVIDAD);
		// Example: with no inactivity value and the default, horas = 0 + 120 = 120; with an
		// inactivity value of 2.5 it is 122.5.
		horas = (horas != null ? horas.doubleValue() : 0) + CANTIDAD_HORAS;

		if (horas != null && horas > 0){
			// Only whole hours are subtracted: 122.5 becomes 122, so the cutoff is 122 hours
			// before now; a total of zero or less leaves the current time.
			cal.add(GregorianCalendar.HOUR_OF_DAY, -(horas.intValue()));
		}
		
		return cal.getTime();
	}
		
	/**
	 * Obtiene la lista de procesos a controlar
	 * @return listaProcesos
	 * @throws BusClassException 
	 */
	private ArrayList<Process> getProcesos(Date fecha) throws BusClassException {		
		// Declaracion de variables de trabajo
		ArrayList<Process> pros 	= new ArrayList<Process>();
		com.talvalor.busClass.object.Process pro = null;
		ProcessDef proDef			= this.getProcessDef(Labels.PRC_TRAMITE_PORTAL);
		ProcessDef proDef1			= this.getProcessDef(Labels.PRC_PEDIR_ACLARACIONES);
		int proInstNum			 	= -1;
		PreparedStatement ps 		= null ;
		ResultSet rs 				= null;
		int k						= 0;
		
		// Obtener los procedimientos que cumplen los criterios de seleccion
		try {
			StringBuffer sql = new StringBuffer();
			sql		.append(SQL.SQL_GET_PROCESOS_ACLARACIONES);
			
			// Obtener el statement y cargar los parametros
			ps = StatementFactory.getStatement(this.getCurrentConnection(), 
					sql.toString(), StatementFactory.DO_DEBUG);
			
			k = 0;
			// Bound by position: environment id, the two definition names, the task name and the
			// cutoff as a Timestamp, in the order of the placeholders in
			// SQL.SQL_GET_PROCESOS_ACLARACIONES.
			ps.setInt(++k, this.getCurrentEnvironmentId());
			ps.setString(++k, proDef.getName());
			ps.setString(++k, proDef1.getName());
			ps.setString(++k, Labels.TSK_PEDIR_ACLARACIONES);
			ps.setTimestamp(++k, new Timestamp(fecha.getTime()));
			
			// Ejecutar la query y cargar los resultados
			rs = ps.executeQuery();
			
			while (rs.next()) {				
				proInstNum 		= rs.getInt(1);
				// Instances are loaded with the Labels.PRC_TRAMITE_PORTAL definition; proDef1
				// serves only as a query parameter.
				pro 			= this.getProcess (proDef.getName(), proDef.getPrefix(), proInstNum, proDef.getPosfix());
				pros.add(pro);				
			}			
		} catch (SQLException e) {
			throw new BusClassException("Error SQL: " + e.getMessage(), e);
		} finally {
			// Closes the result set before its statement; a close failure becomes a
			// BusClassException that replaces any exception already propagating.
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
	 * Returns null when the parameter is missing or its linked attribute is empty. Otherwise it
	 * returns the attribute's value when the parameter has one, else the parameter's own value,
	 * and either value is cast to Double.
	 */
	private Double getParamNumValue(String paramName) throws BusClassException{
		Double result = null;
		Parameter param = this.getParameter(paramName);
		
		if (param != null){
			if (param.hasAttribute()){
				Attribute att = param.getAttribute();
				if (att != null && !att.isEmpty()){
					result = (Double)att.getValue();
				}
			} else {
				result = (Double)param.getValue();
			}
		}
		return result;
	}
	
	/**
	 * 
	 * @return logger
	 */
	private FileLogger getLogger() {
		// Gives daily log files with prefix LOG_COMPLETAR_PEDIR_ACLARACIONES and suffix .log in
		// Parameters.LOG_DIRECTORY.
		Map<String,String> map = new HashMap<String, String>();
		map.put("directory", Parameters.LOG_DIRECTORY);
		map.put("displayTime", Parameters.LOG_SHOW_TIME);
		map.put("prefix", "LOG_COMPLETAR_PEDIR_ACLARACIONES");
		map.put("suffix", ".log");
		map.put("periodicity", "Daily");
		return new FileLogger(true, map);
	}
}
