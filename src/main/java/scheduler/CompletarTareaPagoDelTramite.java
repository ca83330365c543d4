/*
 * Scheduled job that completes the payment-method selection task of portal procedure processes
 * once a payment for that procedure is found approved or reconciled. executeClass gets the
 * candidate processes from getProcesos. For each one, it checks the first matching task against
 * isPagoAprobado using the process identifier. If the payment is approved, the task is completed
 * and the process persisted; otherwise the task is left as it is.
 */
package scheduler;

import biz.lanrevik.sdk.db.StatementFactory;

import com.talvalor.Parameters;
import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Process;
import com.talvalor.busClass.object.Task;
import com.talvalor.busClass.object.def.EntityDef;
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

public class CompletarTareaPagoDelTramite extends ApiaAbstractClass
{
  /**
   * Created lazily by executeClass; getProcesos logs through it, so it must exist before that
   * call.
   */
  private static FileLogger log;

  protected void executeClass()
    throws BusClassException
  {
    if (log == null) {
      log = getLogger();
    }
    log.log("Inicio de ejecución");
    
    ArrayList<Process> pros = getProcesos();
    for (Process pro : pros)
    {
      log.log(" - Proceso actual: " + pro.getIdentifier());
      
      // The loop walks a copy of the available tasks, not the process's own collection.
      ArrayList<Task> tasks = new ArrayList();
      if ((pro.getAvailableTasks() != null) && (pro.getAvailableTasks().size() > 0))
      {
        tasks.addAll(pro.getAvailableTasks());
        for (Task task : tasks)
        {
          log.log("    > Tarea actual: " + task.getTaskName());
          // Only the first task with this name is handled: the break below ends the task loop
          // whether or not the payment was approved.
          if (task.getTaskName().equals(Labels.TSK_SELECCIONAR_MEDIO_PAGO))
          {
            String proceso = pro.getIdentifier();
            // The process identifier is the key the payment query matches on. A database error
            // here is not inside the try below, so it propagates and stops the whole run.
            boolean aprobado = isPagoAprobado(proceso);
            log.log("proceso: " + proceso + " > aprobado : " + aprobado);
            if (aprobado) {
              try
              {
                task.complete();
                pro.persist();
                log.log("    > Tarea completada");
              }
              catch (Exception e)
              {
                // A failure to complete the task or persist the process is logged, and the run
                // continues with the next process.
                log.log("    > No se pudo completar la tarea", e);
              }
            }
            break;
          }
          // Logged for each task before the matching one, or for every task when none matches.
          log.log("    > No hay que completar");
        }
      }
    }
    log.log("----------------------------------------------------");
  }
  
  /**
   * Loads the portal procedure instances returned by the query, using the instance number in
   * column 1. The query is filtered by the current environment, the procedure definition name and
   * the payment-selection task name.
   */
  private ArrayList<Process> getProcesos()
    throws BusClassException
  {
    log.log("inico getProcesos()");
    ArrayList<Process> pros = new ArrayList();
    ProcessDef proDef = getProcessDef(Labels.PRC_TRAMITE_PORTAL);
    
    PreparedStatement ps = null;
    ResultSet rs = null;
    try
    {
      String sql = SQL.SQL_GET_PROCESOS;
      
      ps = StatementFactory.getStatement(getCurrentConnection(), sql, StatementFactory.DO_DEBUG);
      
      ps.setInt(1, getCurrentEnvironmentId());
      ps.setString(2, proDef.getName());
      ps.setString(3, Labels.TSK_SELECCIONAR_MEDIO_PAGO);
      
      log.log("ps: " + ps);
      
      rs = ps.executeQuery();
      while (rs.next())
      {
        int proInstNum = rs.getInt(1);
        Process pro = getProcess(proDef.getName(), proDef.getPrefix(), Integer.valueOf(proInstNum), proDef.getPosfix());
        
        log.log("proInstNum: " + proInstNum);
        
        pros.add(pro);
      }
    }
    catch (SQLException e)
    {
      throw new BusClassException("Error SQL: " + e.getMessage(), e);
      
    }
    finally
      {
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
    log.log("fin getProcesos()");
    return pros;
  }
  
  /**
   * Returns true when the query yields at least one row. Parameters are bound in order:
   * transactions entity prefix, environment id, procedure identifier, environment id again,
   * approved status, reconciled status.
   */
  private boolean isPagoAprobado(String idTramite)
    throws BusClassException
  {
    EntityDef entDef = getEntityDef(Labels.ENT_TRANSACCIONES);
    
    PreparedStatement ps = null;
    ResultSet rs = null;
    boolean resultado = false;
    try
    {
      String sql = SQL.SQL_GET_BUS_ENT_INSTANCE_PAGOS_APROBADOS;
      
      ps = StatementFactory.getStatement(getCurrentConnection(), sql, StatementFactory.DO_DEBUG);
      ps.setString(1, entDef.getPrefix());
      ps.setInt(2, getCurrentEnvironmentId());
      ps.setString(3, idTramite);
      ps.setInt(4, getCurrentEnvironmentId());
      ps.setString(5, Labels.STA_APROBADO);
      ps.setString(6, Labels.STA_CONCILIADO);
      
      rs = ps.executeQuery();
      // Only the existence of a row matters; its columns are never read.
      if (rs.next()) {
        resultado = true;
      }
    }
    catch (SQLException e)
    {
      throw new BusClassException("Error SQL: " + e.getMessage(), e);
      
    }
    finally
      {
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
        // A close failure is thrown from finally and replaces any SQL error already being thrown.
        throw new BusClassException("Error cerrando recursos: " + e.getMessage(), e);
      }
    }
      
      return resultado;
  }
  
  /**
   * Same logger settings as the other jobs in this package, except for the file prefix.
   */
  private FileLogger getLogger()
  {
    Map<String, String> map = new HashMap();
    map.put("directory", Parameters.LOG_DIRECTORY);
    map.put("displayTime", Parameters.LOG_SHOW_TIME);
    map.put("prefix", "LOG_COMPLETAR_TAREA_PAGO");
    map.put("suffix", ".log");
    map.put("periodicity", "Daily");
    return new FileLogger(true, map);
  }
}
