/*
 * Assigns the ROL_GESTOR role on the current process to the group stored as the first manual-trace
 * office in the procedure definition. executeClass reads the definition number from the current
 * entity and loads that definition entity. The role is set only when the definition's back-office
 * type is 7.
 */
package st.traza;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.def.EntityDef;
import com.talvalor.dataAccess.DBManagerUtil;
import com.st.db.dataAccess.DBConnection;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import st.access.DBConnectionLocal;
import st.constants.Labels;
import st.constants.SQL;

public class setearRolGestorSiBOEsTrazaManual extends ApiaAbstractClass
{

	@Override
	protected void executeClass() throws BusClassException
	{		
		Entity entTramite = getCurrentEntity();
		// Integer.valueOf throws NumberFormatException when the code attribute is null, empty or
		// not an integer, such as "12.0". In that case no role is set.
		int idEntidadDefTramite = Integer.valueOf(entTramite.getAttribute(Labels.ATT_TRM_COD_TRAMITE_STR).getValueAsString());
		
		EntityDef entDefDefTrm = getEntityDef(Labels.ENT_DEF_TRAMITE);
		Entity entDefTramite = getEntity(entDefDefTrm.getName(), entDefDefTrm.getPrefix(), idEntidadDefTramite, entDefDefTrm.getPosfix());
		String grupoQueAtiendePrimeraTrazaManual = entDefTramite.getAttribute(Labels.ATT_DEF_TRM_PRIMERA_OFICINA_TRAZA).getValueAsString();
		
		// The role is assigned only when the back-office type is set and equals 7.
		Double tipoBO =(Double) entDefTramite.getAttribute(Labels.ATT_DEF_TRM_BO_TIPO_NUM).getValue();
		// The null check must come first, because comparing a null Double with 7.0 unboxes it and
		// throws NullPointerException.
		if(tipoBO!=null && tipoBO==7.0)
		{
			getCurrentProcess().setRol("ROL_GESTOR", grupoQueAtiendePrimeraTrazaManual);
		}
	}
	

	
	/**
	 * Returns bus_ent_inst_name_num from the first row of SQL_GET_BUS_ENT_INSTANCE_ATT1. The query
	 * is bound to the current environment id, the prefix "DEF_TRM_" and nombreTramite. It returns
	 * 0 when no row matches or the query fails.
	 */
	private int getIdEntidadDefTramitePorNombre(String nombreTramite, ApiaAbstractClass aac)
	{
		int nameNumEnt = 0;
		DBConnection dbConn = null;
	    Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rst=null;
	
		String sql = SQL.SQL_GET_BUS_ENT_INSTANCE_ATT1;
	
		try
		{
			dbConn = DBManagerUtil.getApiaConnection();
			conn = new DBConnectionLocal().getDBConnectionLocal(dbConn);
			pst = conn.prepareStatement(sql);
	    	 
			pst.setInt(1, getCurrentEnvironmentId());
			pst.setString(2, "DEF_TRM_");
			pst.setString(3, nombreTramite);
	
			rst = pst.executeQuery();
	    	 
			if(rst.next())
			{
				nameNumEnt = rst.getInt("bus_ent_inst_name_num");
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			DBConnectionLocal.closeRecursos(pst, conn, null, rst);
			if (dbConn != null)
				DBManagerUtil.close(dbConn);
		}
	
		return nameNumEnt;
	}
	
}
