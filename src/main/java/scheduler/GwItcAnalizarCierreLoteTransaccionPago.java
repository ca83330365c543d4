/*
 * Finds transaction process instances waiting on the payment gateway and closes their open tasks
 * according to the gateway's reported state. `getProcesosTransaccion` loads at most the configured
 * number of transaction processes, passing "R" as the status to its query. For each open task
 * whose entity names "Gateway ITC" as payment manager, `PagosUtils` refreshes the entity's gateway
 * output attributes. The numeric state id is then read back and sent to one of two helpers. Each
 * helper picks the new status from the task name, sets the matching attribute, persists the entity
 * and completes the task.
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import st.constants.Labels;
import st.constants.SQL;
import st.constants.Values;
import st.gestionPagos.PagosUtils;

public class GwItcAnalizarCierreLoteTransaccionPago extends ApiaAbstractClass {

	@Override
	protected void executeClass() throws BusClassException {
		
		// The parameter must hold a Double or the cast fails; `intValue` truncates, so 25.0
		// becomes 25, which is the row limit passed to the query.
		int cantidadProcesosAAnalizar = ((Double) getParameter("cantidadProcesosAAnalizar").getValue()).intValue();
		String nombreClaseNegocioWsSoa = getParameter("nombreClaseNegocioWsSoa").getValueAsString();
		
		PagosUtils pu = new PagosUtils();
		
		ArrayList<Process> listaProcesosTrx = getProcesosTransaccion(cantidadProcesosAAnalizar);
			
		for (Process procesoTrx: listaProcesosTrx) {
			
			ArrayList<Task> listaTareasProTrx = new ArrayList<Task>();
			
			if (procesoTrx.getAvailableTasks()!=null && procesoTrx.getAvailableTasks().size()>0) {
				
				// Iteration runs over this list, filled here before any task in it is completed.
				listaTareasProTrx.addAll(procesoTrx.getAvailableTasks());
				
				for (Task tareaProTrx: listaTareasProTrx) {
					
					Entity entTrx = procesoTrx.getEntity();
					
					String nombreTarea = tareaProTrx.getTaskName();
					
					// Stays empty when the entity has no status, so the helpers always treat any
					// new status as a change.
					String nombreEstadoAnterior = "";
					if (entTrx.getStatus()!=null) {
						nombreEstadoAnterior = entTrx.getStatus().getName();
					}
					
					String emailUsuario = entTrx.getAttribute(Labels.ATT_TRX_TRM_EMAIL_USUARIO_STR).getValuesAsString();
					
					Attribute AttGestorPago = entTrx.getAttribute(Labels.ATT_TRX_GESTOR_PAGO_STR);
					// Entities with no payment manager value are skipped and their tasks left
					// open.
					if (AttGestorPago.getValue()!=null) {
						
						String nombreGestorPago = AttGestorPago.getValueAsString();
						
						// Exact, case-sensitive comparison; any other manager name leaves the task
						// untouched.
						if (nombreGestorPago.equals("Gateway ITC")) {
							
							try {
								// Fills the entity's gateway output attributes, including the
								// state id read below. Any exception ends the whole run, so
								// processes later in the list are not handled.
								pu.ejecutarWSGWITCObtenerDatosTransaccion(this,entTrx,nombreGestorPago,getLogger());
							} catch (Exception e) {
								throw new BusClassException(e);
							}
							
							// A missing state id becomes 0 and goes through the switch like any
							// other id.
							int idEstado = 0;
							if (entTrx.getAttribute(Labels.ATT_TRX_WS_GWITC_OUT_IDESTADO_NUM).getValue()!=null) {
								idEstado = ((Double) entTrx.getAttribute(Labels.ATT_TRX_WS_GWITC_OUT_IDESTADO_NUM).getValue()).intValue();
							}
							
							// Ids with no case here fall to default, where nothing is written or
							// completed.
							switch (idEstado) {
								case Values.GW_ITC_ESTADO_PAGO_TRANSACCION_NO_EXISTENTE:
									completarTareaPagoConError(tareaProTrx,entTrx,"ERROR",nombreEstadoAnterior,emailUsuario);
									break;
								case Values.GW_ITC_ESTADO_PAGO_RECHAZADO_POR_FORMA_PAGO:
									completarTareaPagoConError(tareaProTrx,entTrx,"RECHAZADO",nombreEstadoAnterior,emailUsuario);
									break;
								case Values.GW_ITC_ESTADO_PAGO_PAGO:
									completarTareaPagoAprobado(tareaProTrx,entTrx,nombreEstadoAnterior,emailUsuario);
									break;
								case Values.GW_ITC_ESTADO_PAGO_ERROR_SISTEMA:
									completarTareaPagoConError(tareaProTrx,entTrx,"ERROR",nombreEstadoAnterior,emailUsuario);
									break;
								case Values.GW_ITC_ESTADO_PAGO_ANULADO_POR_ORGANISMO:
									completarTareaPagoConError(tareaProTrx,entTrx,"RECHAZADO",nombreEstadoAnterior,emailUsuario);
									break;
								case Values.GW_ITC_ESTADO_PAGO_ERROR_PARAMETROS_ENTRADA:
									completarTareaPagoConError(tareaProTrx,entTrx,"ERROR",nombreEstadoAnterior,emailUsuario);
									break;
								case Values.GW_ITC_ESTADO_PAGO_CANCELADO_POR_USUARIO:
									completarTareaPagoConError(tareaProTrx,entTrx,"CANCELADO",nombreEstadoAnterior,emailUsuario);
									break;
								case Values.GW_ITC_ESTADO_PAGO_RECHAZADO:
									completarTareaPagoConError(tareaProTrx,entTrx,"RECHAZADO",nombreEstadoAnterior,emailUsuario);
									break;
								default:
									break;
							}
							
						}
					}
				}
			}
		}
	}

	/**
	 * On the wait-for-response task the response attribute becomes "APROBADO"; on the
	 * close-payment task the closing attribute becomes "CONCILIADO". For any other task name
	 * `estadoNuevo` stays empty, so nothing is persisted or completed.
	 */
	private void completarTareaPagoAprobado(Task tareaProTrx, Entity entTrx, String estadoAnterior, String emailUsuario) throws BusClassException {
		
		String nombreTarea = tareaProTrx.getTaskName();
		
		String estadoNuevo = "";
		
		if (nombreTarea.equals(Labels.TSK_TRX_ESPERAR_RESPUESTA)) {
			
			estadoNuevo = "APROBADO";
			entTrx.getAttribute(Labels.ATT_TRX_ESTADO_PAGO_RESPUESTA_STR).setValue(estadoNuevo);
		}
		else if(nombreTarea.equals(Labels.TSK_TRX_CERRAR_PAGO)) {
			
			estadoNuevo = "CONCILIADO";
			entTrx.getAttribute(Labels.ATT_TRX_ESTADO_PAGO_CIERRE_STR).setValue("CONCILIADO");
			entTrx.setStatus(estadoNuevo);
		}
		
		// The mail step runs only on a real change, e.g. previous "APROBADO" and new "CONCILIADO";
		// an unchanged status skips it.
		if (!estadoNuevo.equals("")) {
			if (!estadoAnterior.equals(estadoNuevo)) setearAtributosParaEnviarMail(entTrx,emailUsuario);
			
			entTrx.setStatus(estadoNuevo);
			// The entity is saved with its new status before the task is completed.
			entTrx.persist();
			
			tareaProTrx.complete();
		}
	}

	/**
	 * On the wait-for-response task the given label ("ERROR", "RECHAZADO" or "CANCELADO") becomes
	 * both the response value and the status. On the close-payment task or either response task,
	 * the label is ignored and "CANCELADO_CIERRE" is used, e.g. "RECHAZADO" on the close task
	 * gives "CANCELADO_CIERRE".
	 */
	private void completarTareaPagoConError(Task tareaProTrx, Entity entTrx, String estadoPago, String estadoAnterior, String emailUsuario) throws BusClassException {
		
		String nombreTarea = tareaProTrx.getTaskName();
		
		String estadoNuevo = "";
		if (nombreTarea.equals(Labels.TSK_TRX_ESPERAR_RESPUESTA)) {
			
			estadoNuevo = estadoPago;
			entTrx.getAttribute(Labels.ATT_TRX_ESTADO_PAGO_RESPUESTA_STR).setValue(estadoNuevo);
		}
		else if (nombreTarea.equals(Labels.TSK_TRX_CERRAR_PAGO) ||
				nombreTarea.equals(Labels.TSK_TRX_RESPUESTA_PAGO_CANCELADO) ||
				nombreTarea.equals(Labels.TSK_TRX_RESPUESTA_PAGO_RECHAZADO)){
			
			estadoNuevo = "CANCELADO_CIERRE";
			entTrx.getAttribute(Labels.ATT_TRX_ESTADO_PAGO_CIERRE_STR).setValue(estadoNuevo);
		}
		
		if (!estadoNuevo.equals("")) {
			if (!estadoAnterior.equals(estadoNuevo)) setearAtributosParaEnviarMail(entTrx,emailUsuario);
			
			entTrx.setStatus(estadoNuevo);
			entTrx.persist();
			
			tareaProTrx.complete();	
		}
	}

	private void setearAtributosParaEnviarMail(Entity entTrx, String emailUsuario) {
		if (emailUsuario!=null && !emailUsuario.equals("")) {
		}
	}
	
	/**
	 * Builds a new daily-rotating file logger on each call, writing files with this class's prefix
	 * and a ".log" suffix.
	 */
	private FileLogger getLogger() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("directory", Parameters.LOG_DIRECTORY);
		map.put("displayTime", Parameters.LOG_SHOW_TIME);
		map.put("prefix", "LOG_GWITC_ANALIZAR_CIERRE_LOTE_TRANSACCION_PAGO");
		map.put("suffix", ".log");
		map.put("periodicity", "Daily");
		return new FileLogger(true, map);
	}

	/**
	 * Binds environment id, process name, "R" and the row limit to the named query. Each returned
	 * instance number is loaded as a `Process` using the definition's prefix and posfix.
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
			// A failure while closing becomes a `BusClassException`. Thrown from `finally`, it
			// replaces any SQL error already on its way out.
			try {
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
}
