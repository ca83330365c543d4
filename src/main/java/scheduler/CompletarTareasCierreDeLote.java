/*
 * Scheduled job that finishes pending payment-closing work on transaction processes.
 * getFechaControl computes a cutoff time and getProcesos loads the transaction processes the SQL
 * selects for that cutoff and for three task names. Cancel and reject response tasks are completed
 * at once. For close tasks whose gateway is in the configured list, PagosUtils queries the
 * gateway; the returned state then sets the entity's attributes and status, and for some states
 * completes the task. The logger is a static field, created on the first run and reused by later
 * runs.
 */
package scheduler;

import biz.lanrevik.sdk.db.StatementFactory;

import com.talvalor.Parameters;
import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Entity;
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
import java.util.Hashtable;
import java.util.Map;

import st.constants.Labels;
import st.constants.SQL;
import st.constants.Values;
import st.gestionPagos.PagosUtils;


public class CompletarTareasCierreDeLote extends ApiaAbstractClass {
	private static FileLogger log;
	
	/**
	 * Window used by getFechaControl when the configured minutes are zero or negative.
	 */
	private static final int MINS_POR_DEFECTO = 30;

	
	
	
	protected void executeClass() throws BusClassException {
		if(log==null) log = getLogger();
		log.log("INCIO: -> CompletarTareasCierreDeLote --------------------------------------------");
		
		// Semicolon-separated gateway names; only transactions whose gateway attribute equals one
		// of them are queried.
		String pasarelas = this.getParameter("pasarelas").getValueAsString();
		
		// A non-numeric value makes parseInt throw before any process is read; zero or a negative
		// value falls back to MINS_POR_DEFECTO.
		int minutosEspera = Integer.parseInt(this.getParameter("minutos_a_esperar").getValueAsString());
		
		log.log("pasarelas: -> "+pasarelas);
		log.log("minutosEspera: -> "+minutosEspera);
		
		// Example: minutosEspera 45 at 10:00 gives a cutoff of 09:15.
		Date fechaControl = getFechaControl(minutosEspera);
		log.log("Fecha de control: "+fechaControl);
		ArrayList<Process> pros = getProcesos(fechaControl);
		

		log.log("pasarelas:   + "+pasarelas);
		String[] arrPasarelas = pasarelas.split(";");
		
		// Key and value are the same name, so the table acts as a set for containsKey; "A;B"
		// yields keys A and B.
		Hashtable<String, String> htPasarelas = new Hashtable<String, String>();
		for (int i = 0; i < arrPasarelas.length; i++) {
			htPasarelas.put(arrPasarelas[i], arrPasarelas[i]);
		}
		
		log.log("htPasarelas_  + "+htPasarelas);
		
		
		PagosUtils pu = new PagosUtils();
		
		
		for (Process pro : pros) {
			log.log(" - Proceso actual: " + pro.getIdentifier());
			// Task references are copied into a local list before any task in it is completed.
			ArrayList<Task> tasks = new ArrayList<Task>();
			if (pro.getAvailableTasks() != null
					&& pro.getAvailableTasks().size() > 0) {
				tasks.addAll(pro.getAvailableTasks());
				for (Task task : tasks) {
					log.log("    > Tarea actual: " + task.getTaskName());
					
					// Only the three task names used by getProcesos are handled; any other task is
					// skipped.
					if (task.getTaskName().equals(Labels.TSK_TRX_CERRAR_PAGO)
							|| task.getTaskName().equals(Labels.TSK_TRX_RESPUESTA_PAGO_CANCELADO)
							|| task.getTaskName().equals(Labels.TSK_TRX_RESPUESTA_PAGO_RECHAZADO)) {
						
					} else {
						log.log("    > No hay que completar");
						continue;
					}
					
					Entity entTrx = pro.getEntity();
					
					// Cancel and reject response tasks are completed without calling the gateway,
					// then the entity and process are persisted.
					if(task.getTaskName().equals(Labels.TSK_TRX_RESPUESTA_PAGO_CANCELADO)
							|| task.getTaskName().equals(Labels.TSK_TRX_RESPUESTA_PAGO_RECHAZADO)) {
						task.complete();
						entTrx.persist();
						pro.persist();
						continue;
					}
					
					log.log("    > Completando tarea...");
					
					try {
						// The email is read only to be logged.
						String emailUsuario= entTrx.getAttribute(Labels.ATT_TRX_TRM_EMAIL_USUARIO_STR).getValuesAsString();
						log.log("    > emailUsuario: "+emailUsuario);
						Attribute AttGestorPago = entTrx.getAttribute(Labels.ATT_TRX_GESTOR_PAGO_STR);
						// With no gateway value, or a gateway not in the list, nothing is changed
						// for this task.
						if(AttGestorPago.getValue()!=null){
							String nombreGestorPago = AttGestorPago.getValueAsString();
							log.log("    > nombreGestorPago: "+nombreGestorPago);
							if(htPasarelas.containsKey(nombreGestorPago)) {
								try {
									log.log("    > antes de ejecutarWSGWITCObtenerDatosTransaccion()");
									// The state id read below is taken from entTrx after this
									// call, which receives the entity and the gateway name.
									pu.ejecutarWSGWITCObtenerDatosTransaccion(this, entTrx, nombreGestorPago, log);
									log.log("    > luego de ejecutarWSGWITCObtenerDatosTransaccion()");
								
									// A null state leaves idEstado at 0; otherwise the stored
									// Double is truncated to int.
									int idEstado = 0;
									if(entTrx.getAttribute(Labels.ATT_TRX_WS_GWITC_OUT_IDESTADO_NUM).getValue()!=null){
										idEstado = ((Double)entTrx.getAttribute(Labels.ATT_TRX_WS_GWITC_OUT_IDESTADO_NUM).getValue()).intValue();
									}
									log.log("    > idEstado: "+idEstado);
									
									// Initiated, pending and error states only set the response
									// attribute and status and leave the task open. Rejected and
									// cancelled states set decision "2" and complete the task.
									// Annulled sets the same cancelled values but no decision.
									// Paid sets decision "1" with CONCILIADO. A state matching no
									// case changes nothing.
									switch (idEstado){
									
									case Values.GW_ITC_ESTADO_PAGO_INICIADO:
										entTrx.getAttribute(Labels.ATT_TRX_ESTADO_PAGO_RESPUESTA_STR).setValue("ENVIADO");
										entTrx.setStatus("ENVIADO");
										break;
									case Values.GW_ITC_ESTADO_PAGO_PENDIENTE_PAGO:
										entTrx.getAttribute(Labels.ATT_TRX_ESTADO_PAGO_RESPUESTA_STR).setValue("PENDIENTE");
										entTrx.setStatus("PENDIENTE");
										break;
									
									case Values.GW_ITC_ESTADO_PAGO_RECHAZADO_POR_FORMA_PAGO:
									case Values.GW_ITC_ESTADO_PAGO_CANCELADO_POR_USUARIO:
									case Values.GW_ITC_ESTADO_PAGO_RECHAZADO:
										
										entTrx.getAttribute(Labels.ATT_TRX_DECISION_CIERRE_LOTE_STR).setValue("2");
										entTrx.getAttribute(Labels.ATT_TRX_ESTADO_PAGO_CIERRE_STR).setValue("CANCELADO_CIERRE");
										entTrx.getAttribute(Labels.ATT_TRX_ESTADO_PAGO_RESPUESTA_STR).setValue("CANCELADO_CIERRE");
										entTrx.setStatus("CANCELADO_CIERRE");
										entTrx.persist();
										
										task.complete();
										
										break;
									
									case Values.GW_ITC_ESTADO_PAGO_ANULADO_POR_ORGANISMO:
										entTrx.getAttribute(Labels.ATT_TRX_ESTADO_PAGO_CIERRE_STR).setValue("CANCELADO_CIERRE");
										entTrx.getAttribute(Labels.ATT_TRX_ESTADO_PAGO_RESPUESTA_STR).setValue("CANCELADO_CIERRE");
										entTrx.setStatus("CANCELADO_CIERRE");
										entTrx.persist();
										task.complete();
										break;
									
									case Values.GW_ITC_ESTADO_PAGO_TRANSACCION_NO_EXISTENTE:
									case Values.GW_ITC_ESTADO_PAGO_ERROR_SISTEMA:
									case Values.GW_ITC_ESTADO_PAGO_ERROR_PARAMETROS_ENTRADA:
										entTrx.getAttribute(Labels.ATT_TRX_ESTADO_PAGO_RESPUESTA_STR).setValue("ERROR");
										entTrx.setStatus("ERROR");
										break;
									case Values.GW_ITC_ESTADO_PAGO_PAGO:
										entTrx.getAttribute(Labels.ATT_TRX_DECISION_CIERRE_LOTE_STR).setValue("1");
										entTrx.getAttribute(Labels.ATT_TRX_ESTADO_PAGO_CIERRE_STR).setValue("CONCILIADO");
										entTrx.getAttribute(Labels.ATT_TRX_ESTADO_PAGO_RESPUESTA_STR).setValue("CONCILIADO");
										entTrx.setStatus("CONCILIADO");
										entTrx.persist();
										// Always true at this point, since cancel and reject tasks
										// left the loop earlier.
										if (task.getTaskName().equals(Labels.TSK_TRX_CERRAR_PAGO)) {
											task.complete();
										}
										break;
									}
									
									
									// Runs after every switch outcome, including when nothing was
									// set; a persist failure is only logged and the loop goes on.
									try { 
										entTrx.persist();
										pro.persist();
										log.log("    > Entidad y procesos persistidos.");
									} catch (Exception e) { 
										e.printStackTrace();
										log.log("    > Nos pudo persistir la Entidad y el procesos.", e);
									}
									
								
								}catch (Exception e) {
									// A failure in the gateway call or the state mapping is
									// logged, and the next task is processed.
									log.log("    > ERROR: en la invocación del WS: "+e.getMessage());
									e.printStackTrace();
								}
								
								
							}
									
							
						}else {
							log.log("    > La tarea no pertenece al Gestor.");
						}
						
						
					} catch (Exception e) {
						log.log("    > ERROR: "+e.getMessage());
						e.printStackTrace();
					}
					
				}
			} else {
				log.log(" - No hay tareas disponibles");
			}
			log.log("");
		}
		
		log.log("----------------------------------------------------");
		log.log("FIN: -> CompletarTareasCierreDeLote ----------------------------------------------");
		
	}



	/**
	 * Returns the current time minus mins minutes. The caller passes an int, so null only reaches
	 * the default branch when called with a null Integer.
	 */
	private Date getFechaControl(Integer mins) throws BusClassException {
		GregorianCalendar cal = new GregorianCalendar();
		
		if(mins!=null && mins > 0) {
			cal.add(GregorianCalendar.MINUTE, -mins);
		} else {
			cal.add(GregorianCalendar.MINUTE, -MINS_POR_DEFECTO);
		}
		
		return cal.getTime();
	}

	
	
	/**
	 * The task names are inserted into the SQL text at the <tareas> placeholder; environment,
	 * process definition name and cutoff timestamp are bound. Each row's first column is a process
	 * instance number that is loaded through getProcess. SQL errors, including errors while
	 * closing, are rethrown as BusClassException.
	 */
	private ArrayList<Process> getProcesos(Date fecha) throws BusClassException {
		ArrayList<Process> pros = new ArrayList<Process>();
		ProcessDef proDef = getProcessDef(Labels.PRC_TRANSACCION);
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			
			// Builds a quoted, comma-separated list such as 'X','Y','Z' from the three task
			// labels.
			String tareas = "'"+Labels.TSK_TRX_CERRAR_PAGO+"','"+
								Labels.TSK_TRX_RESPUESTA_PAGO_CANCELADO+"','"+
								Labels.TSK_TRX_RESPUESTA_PAGO_RECHAZADO+"'";

			String sql= SQL.SQL_GET_PROCESS_BY_DATE.replace("<tareas>", tareas);
			
			ps = StatementFactory.getStatement(getCurrentConnection(), sql, StatementFactory.DO_DEBUG);
			ps.setInt(1, getCurrentEnvironmentId());
			ps.setString(2, proDef.getName());
			ps.setTimestamp(3, new Timestamp(fecha.getTime()));
			log.log("ps: "+ps);
			rs = ps.executeQuery();
			while (rs.next()) {
				int proInstNum = rs.getInt(1);
				log.log("proInstNum: "+proInstNum);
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
	 * Daily log file under the configured directory, with this job's prefix and a .log suffix.
	 */
	private FileLogger getLogger() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("directory", Parameters.LOG_DIRECTORY);
		map.put("displayTime", Parameters.LOG_SHOW_TIME);
		map.put("prefix", "LOG_COMPLETAR_TAREA_CIERRE_DE_LOTE");
		map.put("suffix", ".log");
		map.put("periodicity", "Daily");
		return new FileLogger(true, map);
	}
	
}
