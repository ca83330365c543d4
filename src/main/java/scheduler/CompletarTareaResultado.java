/*
 * Scheduled job that completes the result task of portal procedure processes, selected against a
 * cutoff set a configured number of hours before now. executeClass computes the cutoff with
 * getFechaControl, which reads the hours through getParamNumValue. It then loads the processes
 * with getProcesos and completes the first result task found in each. Unlike the payment jobs, a
 * failed completion stops the run with an exception.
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

public class CompletarTareaResultado
  extends ApiaAbstractClass
{
  /**
   * Static, so one logger serves all runs; it is created on the first executeClass call.
   */
  private static FileLogger log;
  /**
   * Hours used when the inactivity parameter yields no value.
   */
  private static final int HORAS_POR_DEFECTO = 1;
  
  protected void executeClass()
    throws BusClassException
  {
    if (log == null) {
      log = getLogger();
    }
    Date fechaControl = getFechaControl();
    log.log("Fecha de control: " + fechaControl);
    
    ArrayList<Process> pros = getProcesos(fechaControl);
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
          // The break after completion means at most one result task per process is completed.
          if (task.getTaskName().equals(Labels.TSK_RESULTADO))
          {
            try
            {
              task.complete();
              pro.persist();
              log.log("    > Tarea completada");
            }
            catch (Exception e)
            {
              // The original exception is only logged; the rethrown one carries just a message.
              // Processes after this one are not handled in this run.
              log.log("    > No se pudo completar la tarea", e);
              throw new BusClassException("No se pudo completar la tarea");
            }
            break;
          }
          // Logged for each task before the result task, or for every task when none matches.
          log.log("    > No hay que completar");
        }
      }
    }
    log.log("----------------------------------------------------");
  }
  
  /**
   * Returns the current time minus the configured hours of inactivity, or one hour when the
   * parameter is absent or empty; e.g. 2.7 truncates to 2 hours.
   */
  private Date getFechaControl()
    throws BusClassException
  {
    GregorianCalendar cal = new GregorianCalendar();
    
    Double horas = getParamNumValue(Labels.PAR_SCH_HORAS_INACTIVIDAD);
    // A negative value moves the cutoff into the future, e.g. -2 gives now plus 2 hours.
    if (horas != null) {
      cal.add(GregorianCalendar.HOUR_OF_DAY, -horas.intValue());
    } else {
      cal.add(GregorianCalendar.HOUR_OF_DAY, -HORAS_POR_DEFECTO);
    }
    return cal.getTime();
  }
  
  /**
   * Parameters are bound in order: environment id, procedure definition name, result task name,
   * cutoff timestamp. Each row's first column is the instance number used to load the process.
   */
  private ArrayList<Process> getProcesos(Date fecha)
    throws BusClassException
  {
    ArrayList<Process> pros = new ArrayList();
    ProcessDef proDef = getProcessDef(Labels.PRC_TRAMITE_PORTAL);
    
    PreparedStatement ps = null;
    ResultSet rs = null;
    try
    {
      String sql = SQL.SQL_GET_PROCESOS_ANTES_FECHA;
      
      ps = StatementFactory.getStatement(getCurrentConnection(), sql, StatementFactory.DO_DEBUG);
      
      ps.setInt(1, getCurrentEnvironmentId());
      ps.setString(2, proDef.getName());
      ps.setString(3, Labels.TSK_RESULTADO);
      
      ps.setTimestamp(4, new Timestamp(fecha.getTime()));
      rs = ps.executeQuery();
      while (rs.next())
      {
        int proInstNum = rs.getInt(1);
        Process pro = getProcess(proDef.getName(), proDef.getPrefix(), Integer.valueOf(proInstNum), proDef.getPosfix());
        pros.add(pro);
      }
    }
    catch (SQLException e)
    {
      // SQL errors are wrapped and abort the run, because getProcesos is called outside any try.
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
    return pros;
  }
  
  /**
   * Takes the number from the parameter's linked attribute when it has one, otherwise from the
   * parameter itself. A null parameter or an empty attribute gives null. The value is cast to
   * Double, so a stored value of another type throws ClassCastException.
   */
  private Double getParamNumValue(String paramName)
    throws BusClassException
  {
    Double result = null;
    
    Parameter param = getParameter(paramName);
    if (param != null) {
      if (param.hasAttribute())
      {
        Attribute att = param.getAttribute();
        if ((att != null) && (!att.isEmpty())) {
          result = (Double)att.getValue();
        }
      }
      else
      {
        result = (Double)param.getValue();
      }
    }
    return result;
  }

  /**
   * Same logger settings as the other jobs in this package, except for the file prefix.
   */
  private FileLogger getLogger()
  {
    Map<String, String> map = new HashMap();
    map.put("directory", Parameters.LOG_DIRECTORY);
    map.put("displayTime", Parameters.LOG_SHOW_TIME);
    map.put("prefix", "LOG_COMPLETAR_TAREA_RESULTADO");
    map.put("suffix", ".log");
    map.put("periodicity", "Daily");
    return new FileLogger(true, map);
  }
}
