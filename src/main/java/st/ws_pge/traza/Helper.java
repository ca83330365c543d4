/*
 * Static helpers for the trace scheduler: they select pending trace headers and lines, read
 * process parameters, and resolve entities and processes through SQL on the caller's current
 * connection. Each query method binds the current environment id as its first parameter. Each one
 * turns the returned names and instance numbers into platform objects via their definitions. Each
 * closes the result set and then the statement in a finally block, raising failures as
 * BusClassException. The parameter getters read the bound attribute when the parameter has one,
 * otherwise the parameter's own value.
 */
package st.ws_pge.traza;

import biz.lanrevik.sdk.db.StatementFactory;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.Parameter;
import com.talvalor.busClass.object.Process;
import com.talvalor.busClass.object.def.EntityDef;
import com.talvalor.busClass.object.def.ProcessDef;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;

import st.constants.Labels;
import st.constants.SQL;

public class Helper {
	/**
	 * Runs the shared pending-traces query for the header entity definition with the pending
	 * status and loads every matching instance by its number, in query order. Returns an empty
	 * list when nothing matches. A failure while closing is raised as its own BusClassException.
	 */
	public static ArrayList<Entity> getCabezalesPendientes(ApiaAbstractClass aac) throws BusClassException {
		ArrayList<Entity> cabezalesPendientes = new ArrayList<Entity>();
		
		EntityDef entDef = aac.getEntityDef(Labels.ENT_TRZ_CABEZAL);
		
		PreparedStatement ps = null;
		ResultSet rs = null;
		
		try {
			ps = StatementFactory.getStatement(aac.getCurrentConnection(), SQL.SQL_GET_TRAZAS_PENDIENTES, StatementFactory.DO_DEBUG);
			ps.setInt(1, aac.getCurrentEnvironmentId());
			ps.setString(2, entDef.getName());
			ps.setString(3, Labels.STA_TRZ_PENDIENTE);
			
			rs = ps.executeQuery();
			while (rs.next()) {
				int entInstNum = rs.getInt("bus_ent_inst_name_num");
				
				Entity entCabezalTraza = aac.getEntity(entDef.getName(), entDef.getPrefix(), entInstNum, entDef.getPosfix());
				cabezalesPendientes.add(entCabezalTraza);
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
				throw new BusClassException("Error cerrando recursos: " + e.getMessage(), e);
			}
		}
		
		return cabezalesPendientes;
	}
	
	/**
	 * Uses the same query as getCabezalesPendientes; only the entity name bound as the second
	 * parameter differs, so the two lists stay disjoint by entity type.
	 */
	public static ArrayList<Entity> getLineasPendientes(ApiaAbstractClass aac) throws BusClassException {
		ArrayList<Entity> lineasPendientes = new ArrayList<Entity>();
		
		EntityDef entDef = aac.getEntityDef(Labels.ENT_TRZ_LINEA);
		
		PreparedStatement ps = null;
		ResultSet rs = null;
		
		try {
			ps = StatementFactory.getStatement(aac.getCurrentConnection(), SQL.SQL_GET_TRAZAS_PENDIENTES, StatementFactory.DO_DEBUG);
			ps.setInt(1, aac.getCurrentEnvironmentId());
			ps.setString(2, entDef.getName());
			ps.setString(3, Labels.STA_TRZ_PENDIENTE);
			
			rs = ps.executeQuery();
			while (rs.next()) {
				int entInstNum = rs.getInt("bus_ent_inst_name_num");
				
				Entity entLineaTraza = aac.getEntity(entDef.getName(), entDef.getPrefix(), entInstNum, entDef.getPosfix());
				lineasPendientes.add(entLineaTraza);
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
				throw new BusClassException("Error cerrando recursos: " + e.getMessage(), e);
			}
		}
		
		return lineasPendientes;
	}
	
	/**
	 * Returns null when the parameter is missing, its attribute is absent or empty, or the value
	 * string is empty, so callers only need a null check. For example, a parameter whose value is
	 * "" yields null, not "".
	 */
	public static String getParamStrValue(ApiaAbstractClass aac, String paramName) throws BusClassException {
		String result = null;
		
		Parameter param = aac.getParameter(paramName);
		if (param != null) {
			String val = null;
			if (param.hasAttribute()) {
				Attribute att = param.getAttribute();
				if (att != null && !att.isEmpty())
					val = att.getValueAsString();
			} else
				val = param.getValueAsString();
			
			if (val != null && val.length() > 0)
				result = val;
		}
		
		return result;
	}
	
	/**
	 * Returns null for a missing parameter or an empty attribute. The stored value is cast
	 * directly, so a value that is not a Double raises ClassCastException.
	 */
	public static Double getParamNumValue(ApiaAbstractClass aac, String paramName) throws BusClassException {
		Double result = null;
		
		Parameter param = aac.getParameter(paramName);
		if (param != null) {
			if (param.hasAttribute()) {
				Attribute att = param.getAttribute();
				if (att != null && !att.isEmpty())
					result = (Double)att.getValue();
			} else
				result = (Double)param.getValue();
		}
		
		return result;
	}
	
	/**
	 * Same lookup as getParamNumValue, with a direct cast to Date.
	 */
	public static Date getParamDteValue(ApiaAbstractClass aac, String paramName) throws BusClassException {
		Date result = null;
		
		Parameter param = aac.getParameter(paramName);
		if (param != null) {
			if (param.hasAttribute()) {
				Attribute att = param.getAttribute();
				if (att != null && !att.isEmpty())
					result = (Date)att.getValue();
			} else
				result = (Date)param.getValue();
		}
		
		return result;
	}
	
	/**
	 * Only the first row is used: column 1 is the entity name and column 2 the instance number.
	 * The result is null when there is no row, the name is empty, or the number is not positive.
	 * Any exception, including one from getEntityDef, is wrapped.
	 */
	public static Entity getEntityByBusEntInstId(ApiaAbstractClass aac, int busEntInstId) throws BusClassException {
		Entity result = null;
		
		PreparedStatement ps = null;
		ResultSet rs = null;
		
		try {
			ps = StatementFactory.getStatement(aac.getCurrentConnection(), SQL.SQL_GET_ENTITY_BY_BUS_ENT_INST_ID, StatementFactory.DO_DEBUG);
			ps.setInt(1, aac.getCurrentEnvironmentId());
			ps.setInt(2, busEntInstId);
			
			rs = ps.executeQuery();
			if (rs.next()) {
				String entName = rs.getString(1);
				int entNum = rs.getInt(2);
				
				if (entName != null && !entName.isEmpty() && entNum > 0) {
					EntityDef entDef = aac.getEntityDef(entName);
					result = aac.getEntity(entDef.getName(), entDef.getPrefix(), entNum, entDef.getPosfix());
				}
			}
		} catch (Exception e) {
			throw new BusClassException(e);
		} finally {
			try {
				if (rs != null)
					rs.close();
				if (ps != null)
					ps.close();
			} catch (Exception e) {
				throw new BusClassException("Error cerrando recursos: " + e.getMessage(), e);
			}
		}
		
		return result;
	}
	
	/**
	 * Returns column 1 of the first row, or null when there is no row. Per JDBC, a SQL NULL in
	 * that column reads as 0 rather than null.
	 */
	public static Long getBusEntInstIdByProcess(ApiaAbstractClass aac, String proName, int proNum) throws BusClassException {
		Long result = null;
		
		PreparedStatement ps = null;
		ResultSet rs = null;
		
		try {
			ps = StatementFactory.getStatement(aac.getCurrentConnection(), SQL.SQL_GET_BUS_ENT_INST_ID_BY_PROCESS, StatementFactory.DO_DEBUG);
			ps.setInt(1, aac.getCurrentEnvironmentId());
			ps.setString(2, proName);
			ps.setInt(3, proNum);
			
			rs = ps.executeQuery();
			if (rs.next())
				result = rs.getLong(1);
		} catch (Exception e) {
			throw new BusClassException(e);
		} finally {
			try {
				if (rs != null)
					rs.close();
				if (ps != null)
					ps.close();
			} catch (Exception e) {
				throw new BusClassException("Error cerrando recursos: " + e.getMessage(), e);
			}
		}
		
		return result;
	}
	
	/**
	 * True when at least one header entity in sent status carries the given transaction id. The
	 * header label is bound directly instead of going through its definition.
	 */
	public static boolean existeCabezalTrazado(ApiaAbstractClass aac, String idTransaccion) throws BusClassException {
		
		PreparedStatement ps = null;
		ResultSet rs = null;
		
		try {
			ps = StatementFactory.getStatement(aac.getCurrentConnection(), SQL.SQL_GET_CABEZAL_TRAZADO, StatementFactory.DO_DEBUG);
			ps.setInt(1, aac.getCurrentEnvironmentId());
			ps.setString(2, Labels.ENT_TRZ_CABEZAL);
			ps.setString(3, Labels.STA_TRZ_ENVIADO);
			ps.setString(4, idTransaccion);
			
			rs = ps.executeQuery();
			
			// rs.next() is evaluated before the finally block closes the result set and statement.
			return rs.next();
		} catch (Exception e) {
			throw new BusClassException(e);
		} finally {
			try {
				if (rs != null)
					rs.close();
				if (ps != null)
					ps.close();
			} catch (Exception e) {
				throw new BusClassException("Error cerrando recursos: " + e.getMessage(), e);
			}
		}
	}
	
	/**
	 * Reads the procedure code attribute as text and parses it as the instance number of a
	 * definition entity, then parses that entity's unique-code attribute as a Long. For example,
	 * "12" loads definition 12, and a code "5001" gives 5001L. Returns null when either string is
	 * empty or the number is not positive. Non-numeric text throws NumberFormatException
	 * unwrapped.
	 */
	public static Long getIdentificadorExternoTramite(ApiaAbstractClass aac, Entity entTrm) throws BusClassException {
		Long idExt = null;
		
		String entDefTrmStr = entTrm.getAttribute(Labels.ATT_TRM_COD_TRAMITE_STR).getValueAsString();
		if (!entDefTrmStr.isEmpty()) {
			int entDefTrmNum = Integer.valueOf(entDefTrmStr);
			if (entDefTrmNum > 0) {
				EntityDef entDefTrmDef = aac.getEntityDef(Labels.ENT_DEF_TRAMITE);
				Entity entDefTrm = aac.getEntity(entDefTrmDef.getName(), entDefTrmDef.getPrefix(), entDefTrmNum, entDefTrmDef.getPosfix());
				
				String idExtStr = entDefTrm.getAttribute(Labels.ATT_DEF_TRM_COD_UNICO_STR).getValueAsString();
				if (!idExtStr.isEmpty())
					idExt = Long.valueOf(idExtStr);
			}
		}
		
		return idExt;
	}
	
	/**
	 * Collects every row, skipping those with an empty process name or a non-positive instance
	 * number. Returns an empty list when none qualify.
	 */
	public static ArrayList<Process> getProcsByBusEntInstId(ApiaAbstractClass aac, int busEntInstId)
	throws BusClassException {
		ArrayList<Process> pros = new ArrayList<Process>();
		
		PreparedStatement ps = null;
		ResultSet rs = null;
		
		try {
			ps = StatementFactory.getStatement(aac.getCurrentConnection(), SQL.SQL_GET_PROCS_BY_BUS_ENT_INST_ID, StatementFactory.DO_DEBUG);
			ps.setInt(1, aac.getCurrentEnvironmentId());
			ps.setInt(2, busEntInstId);
			
			rs = ps.executeQuery();
			while (rs.next()) {
				String proName = rs.getString(1);
				int proInstNum = rs.getInt(2);
				
				if (proName != null && !proName.isEmpty() && proInstNum > 0) {
					ProcessDef proDef = aac.getProcessDef(proName);
					pros.add(aac.getProcess(proDef.getName(), proDef.getPrefix(), proInstNum, proDef.getPosfix()));
				}
			}
		} catch (Exception e) {
			throw new BusClassException(e);
		} finally {
			try {
				if (rs != null)
					rs.close();
				if (ps != null)
					ps.close();
			} catch (Exception e) {
				throw new BusClassException("Error cerrando recursos: " + e.getMessage(), e);
			}
		}
		
		return pros;
	}
	
	/**
	 * Returns the procedure's current step plus one. For example, 3.0 gives 4.0, and an empty
	 * attribute gives 1.0.
	 */
	public static Double getPasoSiguenteTramite(Entity entTrm) throws BusClassException {
		Double paso = null;
		
		Attribute attTrmPaso = entTrm.getAttribute(Labels.ATT_TRM_NUMERO_PASO_NUM);
		if (!attTrmPaso.isEmpty())
			paso = (Double)attTrmPaso.getValue();
		
		// Also covers an attribute that is not empty but holds a null value.
		if (paso == null)
			paso = 0D;
		
		paso += 1D;
		
		return paso;
	}
}
