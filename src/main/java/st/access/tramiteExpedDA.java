/*
 * Lists process entries from the VW_QRY_GEN_MON_PROCESSES_PERSONAL view as tramiteExped objects,
 * newest process first. getTramitesExped fixes the query, and getAllTramiteExpedBySql runs it on
 * its own platform connection, copying each row's aliased columns into a new object.
 */
package st.access;

import com.talvalor.DogmaException;
import com.talvalor.busClass.BusClassException;
import com.talvalor.dataAccess.DBManagerUtil;
import com.st.db.dataAccess.DBConnection;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import st.valueObject.tramiteExped;

public class tramiteExpedDA {

	public static ArrayList<tramiteExped> getTramitesExped() throws BusClassException,DogmaException{
		// Environment 1 is fixed in the text. Rows must be in state Completo or En ejecución, have
		// non-empty attribute values 4 and 7, and have no date in ent_inst_att_value_dte_3.
		String sql = "SELECT ent_inst_att_value_4 as tramite_num,"
				+ " ent_inst_att_value_7 as expediente_num,"
				+ " ent_inst_att_value_3 as entID, pro_inst_id,"
				+ "bus_ent_inst_id,"
				+ "ent_inst_att_value_8 as entDefTrmStr from VW_QRY_GEN_MON_PROCESSES_PERSONAL where ENV_ID = 1 and"
				+ " estado in ('Completo','En ejecución')and"
				+ " ent_inst_att_value_4 <>'' and"
				+ " ent_inst_att_value_7 <>'' and ent_inst_att_value_dte_3 is null ORDER BY pro_inst_create_date DESC";
				
		ArrayList<tramiteExped> trmExped = getAllTramiteExpedBySql(sql);
		return trmExped;
	}
	
	private static ArrayList<tramiteExped> getAllTramiteExpedBySql(String sql)
	throws BusClassException,DogmaException
	{
		Statement stat = null;
		ResultSet rs=null;
		ArrayList<tramiteExped> tramiteExped = new ArrayList<tramiteExped>();
		Connection conn = null;
		DBConnection dbConn = null;
	
		// The connection is obtained before try, so a failure here leaves nothing for finally to
		// release.
		dbConn=DBManagerUtil.getApiaConnection();
		conn = new DBConnectionLocal().getDBConnectionLocal(dbConn);
			
		try
		{
			stat =conn.createStatement();
			stat.execute(sql);
			rs=stat.getResultSet();
			
			while( rs.next())
			{
				tramiteExped trmExp = new tramiteExped(); 
				// Columns are read by their SQL aliases, so renaming an alias in the query needs
				// the matching change here.
				trmExp.setTramite_num(rs.getString("tramite_num"));
				trmExp.setExpediente_num(rs.getString("expediente_num"));
				
				trmExp.setPro_inst_id(rs.getInt("pro_inst_id"));
				trmExp.setBus_ent_inst_id(rs.getInt("bus_ent_inst_id"));
				trmExp.setEntDefTrmStr(rs.getString("entDefTrmStr"));
				trmExp.setEntID(rs.getString("entID"));
				
				tramiteExped.add(trmExp);
			}
			
			rs.close();
			stat.close();

		}
		catch(SQLException e)
		{
			throw new BusClassException(e);
		}
		finally
		{
			DBConnectionLocal.closeRecursos(null, conn, stat, rs);
			if (dbConn!=null) DBManagerUtil.close(new DBConnection[]{dbConn});
		}
		return tramiteExped;
	}
}
