/*
 * Scheduled job that finds transaction processes waiting for a payment answer, asks the payment
 * gateway for each transaction's state and records that state on the transaction entity.
 * executeClass reads the gateway list and the wait time, and getFechaControl turns the wait into a
 * cutoff date. getProcesos then loads the matching process instances from the database using that
 * cutoff. For each waiting task whose gateway is in the configured list, PagosUtils runs the
 * gateway query, and the state number it leaves on the entity is mapped to a status string;
 * approved, rejected and user-cancelled states also complete the task. The logger is kept in a
 * static field, created on the first run and reused afterwards.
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

public class CompletarTareaEsperarRespuestaPago extends ApiaAbstractClass
{
  /**
   * Shared by every instance of this class; getProcesos logs through it, so executeClass must set
   * it before calling getProcesos.
   */
  private static FileLogger log;
  /**
   * Fallback wait used by getFechaControl when the configured minutes are not positive.
   */
  private static final int MINS_POR_DEFECTO = 30;
  
  protected void executeClass()
    throws BusClassException
  {
    if (log == null) {
      log = getLogger();
    }
    log.log("INCIO: -> CompletarTareaEsperarRespuestaPago --------------------------------------------");
    
    // The gateway list is semicolon separated, e.g. "A;B". A non-numeric wait value makes parseInt
    // throw before any process is read.
    String pasarelas = getParameter("pasarelas").getValueAsString();
    int minutosEspera = Integer.parseInt(getParameter("minutos_a_esperar").getValueAsString());
    
    log.log("pasarelas: -> " + pasarelas);
    log.log("minutosEspera: -> " + minutosEspera);
    
    Date fechaControl = getFechaControl(Integer.valueOf(minutosEspera));
    log.log("Fecha de control: " + fechaControl);
    ArrayList<Process> pros = getProcesos(fechaControl);
    
    log.log("pasarelas:   + " + pasarelas);
    String[] arrPasarelas = pasarelas.split(";");
    // Used as a set: key and value are both the gateway name, so containsKey answers whether a
    // transaction's gateway is configured. With "A;B", a transaction on gateway "C" is skipped
    // without a log line.
    Hashtable<String, String> htPasarelas = new Hashtable();
    for (int i = 0; i < arrPasarelas.length; i++) {
      htPasarelas.put(arrPasarelas[i], arrPasarelas[i]);
    }
    log.log("htPasarelas_  + " + htPasarelas);
    

    // One helper instance serves every process in this run.
    PagosUtils pu = new PagosUtils();
    for (Process pro : pros)
    {
      log.log(" - Proceso actual: " + pro.getIdentifier());
      // The loop walks a copy of the available tasks, not the process's own collection, while
      // tasks are being completed.
      ArrayList<Task> tasks = new ArrayList();
      if ((pro.getAvailableTasks() != null) && (pro.getAvailableTasks().size() > 0))
      {
        tasks.addAll(pro.getAvailableTasks());
        for (Task task : tasks)
        {
          log.log("    > Tarea actual: " + task.getTaskName());
          

          // Only the wait-for-answer task is handled; every other available task is just logged.
          if (task.getTaskName().equals(Labels.TSK_TRX_ESPERAR_RESPUESTA))
          {
            log.log("    > Completando tarea...");
            // Failures for one task are caught here and logged, so the remaining tasks and
            // processes are still handled.
            try
            {
              Entity entTrx = pro.getEntity();
              String emailUsuario = entTrx.getAttribute(Labels.ATT_TRX_TRM_EMAIL_USUARIO_STR).getValuesAsString();
              log.log("    > emailUsuario: " + emailUsuario);
              

              Attribute AttGestorPago = entTrx.getAttribute(Labels.ATT_TRX_GESTOR_PAGO_STR);
              // A null gateway value goes to the else branch below. A non-null value outside the
              // configured list falls through with nothing done.
              if (AttGestorPago.getValue() != null)
              {

                String nombreGestorPago = AttGestorPago.getValueAsString();
                log.log("    > nombreGestorPago: " + nombreGestorPago);
                
                if (htPasarelas.containsKey(nombreGestorPago))
                {

                  try
                  {
                    log.log("    > antes de ejecutarWSGWITCObtenerDatosTransaccion()");
                    // Runs the gateway query for this transaction; the state number is read from
                    // the entity right after it.
                    pu.ejecutarWSGWITCObtenerDatosTransaccion(this, entTrx, nombreGestorPago, log);
                    log.log("    > luego de ejecutarWSGWITCObtenerDatosTransaccion()");
                    // Stays 0 when the state attribute is empty. The attribute holds a Double,
                    // which is truncated to int, e.g. 3.0 becomes 3.
                    int idEstado = 0;
                    if (entTrx.getAttribute(Labels.ATT_TRX_WS_GWITC_OUT_IDESTADO_NUM).getValue() != null) {
                      idEstado = ((Double)entTrx.getAttribute(Labels.ATT_TRX_WS_GWITC_OUT_IDESTADO_NUM).getValue()).intValue();
                    }
                    log.log("    > idEstado: " + idEstado);
                    
                    // Each state sets the answer attribute and the entity status to the same
                    // string. Only approved, the three rejection states and user-cancelled persist
                    // the entity and complete the task. Sent, pending and error states leave the
                    // task open, and a value matching no case changes nothing.
                    switch (idEstado)
                    {
                    case Values.GW_ITC_ESTADO_PAGO_TRANSACCION_NO_EXISTENTE: 
                      entTrx.getAttribute(Labels.ATT_TRX_ESTADO_PAGO_RESPUESTA_STR).setValue("ERROR");
                      entTrx.setStatus("ERROR");
                      break;
                    case Values.GW_ITC_ESTADO_PAGO_INICIADO: 
                      entTrx.getAttribute(Labels.ATT_TRX_ESTADO_PAGO_RESPUESTA_STR).setValue("ENVIADO");
                      entTrx.setStatus("ENVIADO");
                      break;
                    case Values.GW_ITC_ESTADO_PAGO_PENDIENTE_PAGO: 
                      entTrx.getAttribute(Labels.ATT_TRX_ESTADO_PAGO_RESPUESTA_STR).setValue("PENDIENTE");
                      entTrx.setStatus("PENDIENTE");
                      break;
                    case Values.GW_ITC_ESTADO_PAGO_PAGO: 
                      entTrx.getAttribute(Labels.ATT_TRX_ESTADO_PAGO_RESPUESTA_STR).setValue("APROBADO");
                      entTrx.setStatus("APROBADO");
                      entTrx.persist();
                      task.complete();
                      break;
                    case Values.GW_ITC_ESTADO_PAGO_RECHAZADO: case Values.GW_ITC_ESTADO_PAGO_ANULADO_POR_ORGANISMO: case Values.GW_ITC_ESTADO_PAGO_RECHAZADO_POR_FORMA_PAGO: 
                      entTrx.getAttribute(Labels.ATT_TRX_ESTADO_PAGO_RESPUESTA_STR).setValue("RECHAZADO");
                      entTrx.setStatus("RECHAZADO");
                      entTrx.persist();
                      task.complete();
                      break;
                    case Values.GW_ITC_ESTADO_PAGO_ERROR_SISTEMA: case Values.GW_ITC_ESTADO_PAGO_ERROR_PARAMETROS_ENTRADA: 
                      entTrx.getAttribute(Labels.ATT_TRX_ESTADO_PAGO_RESPUESTA_STR).setValue("ERROR");
                      entTrx.setStatus("ERROR");
                      break;
                    case Values.GW_ITC_ESTADO_PAGO_CANCELADO_POR_USUARIO: 
                      entTrx.getAttribute(Labels.ATT_TRX_ESTADO_PAGO_RESPUESTA_STR).setValue("CANCELADO");
                      entTrx.setStatus("CANCELADO");
                      entTrx.persist();
                      // Last case, so no break is needed.
                      task.complete();
                    }
                    // Runs after every switch outcome, so non-final states are saved too; for
                    // completing states the entity is persisted a second time here. A persistence
                    // failure is only logged.
                    try
                    {
                      entTrx.persist();
                      pro.persist();
                      log.log("    > Entidad y procesos persistidos.");
                    }
                    catch (Exception e)
                    {
                      e.printStackTrace();
                      log.log("    > Nos pudo persistir la Entidad y el procesos.", e);
                    }
                  }
                  catch (Exception e)
                  {
                    // Any failure from the gateway call through the switch is logged, and the loop
                    // moves on to the next task.
                    log.log("    > ERROR: en la invocación del WS: " + e.getMessage());
                    e.printStackTrace();
                  }
                }
              }
              else
              {
                // Reached when the gateway attribute has no value.
                log.log("    > La tarea no pertenece al Gestor.");
              }
            }
            catch (Exception e)
            {
              log.log("    > ERROR: " + e.getMessage());
              e.printStackTrace();
            }
          }
          else
          {
            log.log("    > No hay que completar");
          }
        }
      }
      else
      {
        log.log(" - No hay tareas disponibles");
      }
      log.log("");
    }
    log.log("----------------------------------------------------");
    log.log("FIN: -> CompletarTareaEsperarRespuestaPago --------------------------------------------");
  }
  
  /**
   * Returns the current time minus mins minutes; zero, negative or null falls back to 30, e.g. 45
   * gives now minus 45 minutes.
   */
  private Date getFechaControl(Integer mins)
    throws BusClassException
  {

    GregorianCalendar cal = new GregorianCalendar();
    

    if ((mins != null) && (mins.intValue() > 0)) {
      cal.add(GregorianCalendar.MINUTE, -mins.intValue());
    } else {
      cal.add(GregorianCalendar.MINUTE, -MINS_POR_DEFECTO);
    }
    return cal.getTime();
  }
  
  /**
   * Returns the transaction process instances selected by the query for the current environment,
   * the transaction process definition and the cutoff date. Each instance is loaded by the
   * instance number in column 1.
   */
  private ArrayList<Process> getProcesos(Date fecha)
    throws BusClassException
  {
    ArrayList<Process> pros = new ArrayList();
    ProcessDef proDef = getProcessDef(Labels.PRC_TRANSACCION);
    
    PreparedStatement ps = null;
    ResultSet rs = null;
    try
    {
      String sql = SQL.SQL_GET_PROCESOS_ESPERA_RESPUESTA_PAGO;
      

      // Replaces the <LIST_TASK> placeholder with a quoted list holding the label constant and a
      // literal name. For example, a label X gives ('X', 'ESPERAR_RESPUESTA').
      String tareas = "('" + Labels.TSK_TRX_ESPERAR_RESPUESTA + "', 'ESPERAR_RESPUESTA')";
      sql = sql.replace("<LIST_TASK>", tareas);
      
      ps = StatementFactory.getStatement(getCurrentConnection(), sql, StatementFactory.DO_DEBUG);
      ps.setInt(1, getCurrentEnvironmentId());
      ps.setString(2, proDef.getName());
      // Parameters are bound in order: environment id, process definition name, cutoff timestamp.
      ps.setTimestamp(3, new Timestamp(fecha.getTime()));
      
      log.log("ps: " + ps);
      
      rs = ps.executeQuery();
      while (rs.next())
      {
        int proInstNum = rs.getInt(1);
        
        log.log("proInstNum: " + proInstNum);
        
        Process pro = getProcess(proDef.getName(), proDef.getPrefix(), Integer.valueOf(proInstNum), proDef.getPosfix());
        pros.add(pro);
      }
    }
    catch (SQLException e)
    {
      // SQL errors are wrapped in a BusClassException. Because getProcesos is called outside any
      // try, this aborts the whole run.
      throw new BusClassException("Error SQL: " + e.getMessage(), e);
      
    }
    finally
      {
      // The result set is closed before its statement. An error while closing is thrown from
      // finally and replaces any exception already in flight.
      try
      {
        if (rs != null) {
          rs.close();
        }
        if (ps != null) {
          ps.close();
        }
      }
      catch (SQLException e)
      {
        throw new BusClassException("Error cerrando recursos: " + e.getMessage(), e);
      }
    }
    return pros;
  }
  


  /**
   * Builds a file logger using the shared log directory and time-display flag, a class-specific
   * file prefix, a .log suffix and daily periodicity.
   */
  private FileLogger getLogger()
  {
    Map<String, String> map = new HashMap();
    map.put("directory", Parameters.LOG_DIRECTORY);
    map.put("displayTime", Parameters.LOG_SHOW_TIME);
    map.put("prefix", "LOG_COMPLETAR_TAREA_ESPERAR_RESPUESTA_PAGO");
    map.put("suffix", ".log");
    map.put("periodicity", "Daily");
    return new FileLogger(true, map);
  }
}
