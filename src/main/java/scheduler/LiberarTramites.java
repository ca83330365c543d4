/*
 * Releases tasks that a user has held for too long on selected process instances of the portal
 * tramite process. executeClass reads its parameters and gets the instances from getProcesos. For
 * each instance whose tramite code is in the requested list, it finds each available task whose
 * name is configured. If the entity's date attribute plus the configured minutes is already past
 * and the task is acquired, the task is released from its holder, the date is cleared and the
 * entity is persisted.
 */
package scheduler;

import biz.lanrevik.sdk.db.StatementFactory;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.Process;
import com.talvalor.busClass.object.Task;
import com.talvalor.busClass.object.def.ProcessDef;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import st.constants.Labels;
import st.constants.SQL;

public class LiberarTramites extends ApiaAbstractClass {

	@Override
	protected void executeClass() throws BusClassException {
		String nomAtt = getParameter("nomAtt").getValueAsString();
		Double tiempo = (Double) getParameter("tiempo").getValue(); //tiempo en minutos
		
		boolean todos = (getParameter("tramites").getValueAsString() == null || getParameter("tramites").getValueAsString().isEmpty()) ? true : false;
		String[] tramites = null;
		if (!todos){
			// A value such as "12;15" gives ["12","15"], and each entry must equal the entity's
			// tramite code exactly, so surrounding spaces prevent a match.
			tramites = getParameter("tramites").getValueAsString().split(";");
		}
		String[] tareas = getParameter("tareas").getValueAsString().split(";");
		ArrayList<Process> pros = getProcesos();
		
		for (Process pro : pros){
			Entity ent = pro.getEntity();
			String id = ent.getAttribute(Labels.ATT_TRM_COD_TRAMITE_STR).getValueAsString();
			boolean esta = false;
			for (int j=0; !todos && j<tramites.length; j++){
				if (tramites[j].equals(id)){
					esta = true;
				}
			}
			if (todos || esta){
				ArrayList<Task> tasks = new ArrayList<Task>(); 
				tasks.addAll(pro.getAvailableTasks());
				for (Task task : tasks){
					for (int i=0; i<tareas.length; i++){
						if (task.getTaskName().equals(tareas[i])){
							// A null date skips the task, so processes whose date attribute is
							// empty are never released.
							Date inicio = (Date)ent.getAttribute(nomAtt).getValue();
							if (inicio != null){
								Calendar fechaIni = Calendar.getInstance(); 
								fechaIni.setTime(inicio);
								// intValue truncates, so 30.9 minutes counts as 30. A start of
								// 10:00 with tiempo 45 gives a deadline of 10:45.
								fechaIni.add(Calendar.MINUTE, tiempo.intValue());
								
								Calendar calendar = Calendar.getInstance();
								calendar.setTime(new Date());
								
								// The task is released only when now is strictly after the
								// deadline and some user holds it.
								if (calendar.getTime().compareTo(fechaIni.getTime())>0 && task.isAcquired()){
									String usuario = task.getUserAcquired().getLogin();
									task.release(usuario);
									// Clearing the date after the release means the same process
									// is not checked again until the attribute is set once more.
									ent.getAttribute(nomAtt).setValue(null);
									ent.persist();
								}
							}
						}
					}
				}
			}
		}
	}

	
	/**
	 * Binds the environment id, the process definition name and "R" to the query. Column 1 of each
	 * row is an instance number, loaded with the definition's prefix and posfix. SQL errors,
	 * including errors while closing, are rethrown as BusClassException.
	 */
	private ArrayList<Process> getProcesos() throws BusClassException {
		ArrayList<Process> pros = new ArrayList<Process>();

		ProcessDef proDef = getProcessDef(Labels.PRC_TRAMITE_PORTAL);
		
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			ps = StatementFactory.getStatement(this.getCurrentConnection(), SQL.SQL_GET_PRO_INST_NUMS_BY_STATUS, StatementFactory.DO_DEBUG);
			ps.setInt(1, getCurrentEnvironmentId());
			ps.setString(2, proDef.getName());
			ps.setString(3, "R");
			rs = ps.executeQuery();
			
			while (rs.next()) {
				int proInstNum = rs.getInt(1);
				Process pro = this.getProcess(proDef.getName(), proDef.getPrefix(), proInstNum, proDef.getPosfix());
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
			} catch (SQLException e1) {
				throw new BusClassException("Error cerrando recursos: " + e1.getMessage(), e1);
			}
		}
		
		return pros;
	}

}
