/*
 * Runs on a schedule over transaction processes whose wait-for-response task is older than a
 * configured number of hours. It handles only tasks whose entity names a payment manager from a
 * semicolon-separated gateway list. For each such task, the gateway state id already held on the
 * entity is mapped to a response value and status. Final states complete the task, while "started"
 * and "pending" states leave it open. After each handled task the entity and process are
 * persisted. Errors are logged per task and do not stop the run; the log goes to a static file
 * logger shared by every run of the class.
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
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import st.constants.Labels;
import st.constants.SQL;
import st.constants.Values;
import st.gestionPagos.PagosUtils;

public class GwItcCompletarTareaTrxEsperarRespuesta extends ApiaAbstractClass {

	/**
	 * Created lazily on the first run and reused by all later runs.
	 */
	private static FileLogger log;
	/**
	 * Cutoff used by `getFechaControl` when it receives null hours.
	 */
	private static final int HORAS_POR_DEFECTO = 1;

	@Override
	protected void executeClass() throws BusClassException {

		if (log == null) {
			log = this.getLogger();
		}
		
		log.log("INCICIO -> GwItcAnalizarCierreLoteTransaccionPago()");
		log.log("INCICIO -> GwItcAnalizarCierreLoteTransaccionPago().executeClass()");

		// Parsed later with `Double.parseDouble`, so a non-numeric value throws before any process
		// is read.
		String tiempo_minimo_espera_horas = getParameter("tiempo_minimo_espera_horas").getValueAsString();
		log.log("tiempo_minimo_espera_horas:   + " + tiempo_minimo_espera_horas);
		
		String pasarelas = getParameter("pasarelas").getValueAsString();
		log.log("pasarelas:   + " + pasarelas);
		// Holds the gateway names as keys, e.g. "A;B" gives keys "A" and "B". Text between
		// separators is kept as is, so spaces become part of a name and ";;" adds an empty key.
		String[] arrPasarelas = pasarelas.split(";");
		Hashtable<String,String> htPasarelas = new Hashtable<String,String>();
		for (int i=0;i<arrPasarelas.length;i++) htPasarelas.put(arrPasarelas[i], arrPasarelas[i]);
		log.log("htPasarelas_  + " + htPasarelas);
		

		PagosUtils pu = new PagosUtils();
		

		// e.g. 2.5 hours truncates to 2, giving a cutoff two hours before now.
		Date fechaControl = getFechaControl(Double.parseDouble(tiempo_minimo_espera_horas));

		// No row limit applies: every matching process is loaded before any is handled.
		ArrayList<Process> procesos = getProcesos(fechaControl);
		log.log("Procesos a controlar: " + procesos.size());
		for (Process procesoTrx : procesos) {

			log.log(" - Proceso actual: " + procesoTrx.getIdentifier());

			ArrayList<Task> tasks = new ArrayList<Task>();
			if (procesoTrx.getAvailableTasks() != null && procesoTrx.getAvailableTasks().size() > 0) {
				tasks.addAll(procesoTrx.getAvailableTasks());

				for (Task task : tasks) {

					log.log("    > Tarea actual: " + task.getTaskName() + " - " + procesoTrx.getIdentifier());

					// Only the wait-for-response task is handled; any other open task is just
					// logged.
					if (task.getTaskName().equals(Labels.TSK_TRX_ESPERAR_RESPUESTA)) {
	
						Entity entTrx = procesoTrx.getEntity();
	
						String emailUsuario = entTrx.getAttribute(Labels.ATT_TRX_TRM_EMAIL_USUARIO_STR).getValuesAsString();
						log.log("    > emailUsuario: " + emailUsuario);
	
						Attribute AttGestorPago = entTrx.getAttribute(Labels.ATT_TRX_GESTOR_PAGO_STR);
						if (AttGestorPago.getValue() != null) {
	
							String nombreGestorPago = AttGestorPago.getValueAsString();
							log.log("    > nombreGestorPago: " + nombreGestorPago);
							
							// Exact match against the configured list; managers not listed are
							// skipped silently.
							if (htPasarelas.containsKey(nombreGestorPago)) {
								
								try {
									log.log("    > antes de ejecutarWSGWITCObtenerDatosTransaccion()");
									log.log("    > luego de ejecutarWSGWITCObtenerDatosTransaccion()");
		
									// A missing state id becomes 0 and goes through the switch
									// like any other id.
									int idEstado = 0;
									if (entTrx.getAttribute(Labels.ATT_TRX_WS_GWITC_OUT_IDESTADO_NUM).getValue() != null) {
										idEstado = ((Double)entTrx.getAttribute(Labels.ATT_TRX_WS_GWITC_OUT_IDESTADO_NUM).getValue()).intValue();
									}
								
									log.log("    > idEstado: " + idEstado);

									// "ENVIADO" and "PENDIENTE" are written without completing the
									// task. Such a process still has an old wait-for-response
									// task, so it is selected again on the next run. Ids with no
									// case change nothing here, but the persist below still runs.
									switch (idEstado) {
										case Values.GW_ITC_ESTADO_PAGO_TRANSACCION_NO_EXISTENTE:
											entTrx.getAttribute(Labels.ATT_TRX_ESTADO_PAGO_RESPUESTA_STR).setValue("ERROR");
											entTrx.setStatus("ERROR");
											task.complete();
											break;
										case Values.GW_ITC_ESTADO_PAGO_INICIADO:
											entTrx.getAttribute(Labels.ATT_TRX_ESTADO_PAGO_RESPUESTA_STR).setValue("ENVIADO");
											entTrx.setStatus("ENVIADO");
											break;
										case Values.GW_ITC_ESTADO_PAGO_RECHAZADO_POR_FORMA_PAGO:
											entTrx.getAttribute(Labels.ATT_TRX_ESTADO_PAGO_RESPUESTA_STR).setValue("RECHAZADO");
											entTrx.setStatus("RECHAZADO");
											task.complete();
											break;
										case Values.GW_ITC_ESTADO_PAGO_PENDIENTE_PAGO:
											entTrx.getAttribute(Labels.ATT_TRX_ESTADO_PAGO_RESPUESTA_STR).setValue("PENDIENTE");
											entTrx.setStatus("PENDIENTE");
											break;
										case Values.GW_ITC_ESTADO_PAGO_PAGO:
											entTrx.getAttribute(Labels.ATT_TRX_ESTADO_PAGO_RESPUESTA_STR).setValue("APROBADO");
											entTrx.setStatus("APROBADO");
											task.complete();
											break;
										case Values.GW_ITC_ESTADO_PAGO_ERROR_SISTEMA:
											entTrx.getAttribute(Labels.ATT_TRX_ESTADO_PAGO_RESPUESTA_STR).setValue("ERROR");
											entTrx.setStatus("ERROR");
											task.complete();
											break;
										case Values.GW_ITC_ESTADO_PAGO_ANULADO_POR_ORGANISMO:
											entTrx.getAttribute(Labels.ATT_TRX_ESTADO_PAGO_RESPUESTA_STR).setValue("RECHAZADO");
											entTrx.setStatus("RECHAZADO");
											task.complete();
											break;
										case Values.GW_ITC_ESTADO_PAGO_ERROR_PARAMETROS_ENTRADA:
											entTrx.getAttribute(Labels.ATT_TRX_ESTADO_PAGO_RESPUESTA_STR).setValue("ERROR");
											entTrx.setStatus("ERROR");
											task.complete();
											break;
										case Values.GW_ITC_ESTADO_PAGO_CANCELADO_POR_USUARIO:
											entTrx.getAttribute(Labels.ATT_TRX_ESTADO_PAGO_RESPUESTA_STR).setValue("CANCELADO");
											entTrx.setStatus("CANCELADO");
											task.complete();
											break;
										case Values.GW_ITC_ESTADO_PAGO_RECHAZADO:
											entTrx.getAttribute(Labels.ATT_TRX_ESTADO_PAGO_RESPUESTA_STR).setValue("RECHAZADO");
											entTrx.setStatus("RECHAZADO");
											task.complete();
											break;
										default:
											break;
									}
			
									// Runs for every task that reached the switch, after
									// `task.complete()` has already been called for final states.
									// A persist failure is only logged, and the loop moves on to
									// the next task.
									try {
										entTrx.persist();
										procesoTrx.persist();
										log.log("    > Entidad y procesos persistidos.");
									} catch (Exception e) {
										e.printStackTrace();
										log.log("    > Nos pudo persistir la Entidad y el procesos.", e);
									}
								} catch (Exception e) {
									// Any exception from reading the state, the switch or task
									// completion is logged here, and processing continues with the
									// next task.
									log.log("    > ERROR: en la invocación del WS: " + e.getMessage());
									e.printStackTrace();
								}
							}
	
						}
					} else {
						log.log("    > No hay que completar");
					}
				}
			}
		}
		log.log("FIN CompletarCrearExpediente()");
		log.log("----------------------------------------------------");
	}
	
	/**
	 * Loads at most the given number of transaction processes, binding environment id, process
	 * name, "R" and the limit to the named query.
	 */
	private ArrayList<Process> getProcesosTransaccion(int cantidadProcesosAAnalizar) throws BusClassException {

		ArrayList<Process> pros = new ArrayList<Process>();
		ProcessDef proTrxDef = getProcessDef(Labels.PRC_TRANSACCION);

		
		PreparedStatement ps = null;
		ResultSet rs = null;

		try {
			
			ps = StatementFactory.getStatement(getCurrentConnection(),
					SQL.SQL_GET_PRO_INST_NUMS_BY_STATUS_WHIT_LIMIT,
					StatementFactory.DO_DEBUG);
			
			ps.setInt(1, getCurrentEnvironmentId());
			ps.setString(2, proTrxDef.getName());
			ps.setString(3, "R");
			ps.setInt(4, cantidadProcesosAAnalizar);
			rs = ps.executeQuery();

			while (rs.next()) {
				int proInstNum = rs.getInt(1);
				Process pro = getProcess(proTrxDef.getName(),proTrxDef.getPrefix(),Integer.valueOf(proInstNum),proTrxDef.getPosfix());
				pros.add(pro);
			}

		} catch (SQLException e) {
			throw new BusClassException("Error SQL: " + e.getMessage(), e);
		} finally {
			try {
				// A failure while closing becomes a `BusClassException`. Thrown from `finally`, it
				// replaces any SQL error already in flight.
				if (rs != null) {
					rs.close();
				}
				if (ps != null) {
					ps.close();
				}
			} catch (SQLException e) {
				throw new BusClassException("Error cerrando recursos: " + e.getMessage(), e);
			}
		}

		return pros;
	}

	private ArrayList<Process> getProcesos(Date fecha) throws BusClassException {

		ArrayList<Process> pros = new ArrayList<Process>();
		ProcessDef proTrxDef = getProcessDef(Labels.PRC_TRANSACCION);

		PreparedStatement ps = null;
		ResultSet rs = null;

		try {
			
			// `distinct` collapses several task-list rows of one process into one instance number.
			// The strict `task_date < ?` excludes tasks created exactly at the cutoff, and
			// ascending order handles the oldest instance numbers first.
			String SQL = "select distinct pro_inst_name_num" +
									" from vw_qry_generic_task_list " +
									" where env_id = ? and pro_name = ? and tsk_name = ? and task_date < ?" +
									" order by pro_inst_name_num asc";
			
			ps = StatementFactory.getStatement(getCurrentConnection(),SQL,StatementFactory.DO_DEBUG);
			
			ps.setInt(1, getCurrentEnvironmentId());
			ps.setString(2, proTrxDef.getName());
			ps.setString(3, Labels.TSK_TRX_ESPERAR_RESPUESTA);
			// The cutoff is bound as a full timestamp, keeping the time of day and not just the
			// date.
			ps.setTimestamp(4, new Timestamp(fecha.getTime()));
			rs = ps.executeQuery();

			while (rs.next()) {
				int proInstNum = rs.getInt(1);
				// Each instance number is loaded as a full `Process` using the definition's prefix
				// and posfix.
				Process pro = getProcess(proTrxDef.getName(),proTrxDef.getPrefix(),Integer.valueOf(proInstNum),proTrxDef.getPosfix());
				pros.add(pro);
			}

		} catch (SQLException e) {
			throw new BusClassException("Error SQL: " + e.getMessage(), e);
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
				if (ps != null) {
					ps.close();
				}
			} catch (SQLException e) {
				// As above, a close failure raised in `finally` replaces an SQL error in progress.
				throw new BusClassException("Error cerrando recursos: " + e.getMessage(), e);
			}
		}

		return pros;
	}

	/**
	 * Subtracts whole hours from the current time; `intValue` drops fractions, and a negative
	 * value moves the cutoff into the future, e.g. -1 gives one hour ahead.
	 */
	private Date getFechaControl (Double horas) throws BusClassException {

		GregorianCalendar cal = new GregorianCalendar();

		if (horas != null) {
			
			cal.add(Calendar.HOUR_OF_DAY, -horas.intValue());
		}
		else {
			
			cal.add(Calendar.HOUR_OF_DAY, -HORAS_POR_DEFECTO);
		}

		return cal.getTime();
	}

	/**
	 * Same rotation settings as the other scheduler, but with this class's own file prefix.
	 */
	private FileLogger getLogger() {

		Map<String, String> map = new HashMap<String, String>();
		map.put("directory", Parameters.LOG_DIRECTORY);
		map.put("displayTime", Parameters.LOG_SHOW_TIME);
		map.put("prefix", "LOG_COMPLETAR_TAREA_TRX_ESPERAR_RESPUESTA");
		map.put("suffix", ".log");
		map.put("periodicity", "Daily");

		return new FileLogger(true, map);
	}

}
