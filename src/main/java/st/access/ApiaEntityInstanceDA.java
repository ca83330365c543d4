/*
 * Reads business entity instances from the platform database through two static lookups.
 * getAllEntityInstancesIdNums runs a prepared query for an environment and entity name and returns
 * the first integer column of each row. getEntityInstByNameIdNum fills a text query template and
 * hands it to getBusEntInstanceBySql, which maps the first row to an ApiaBusEntInstance. Each call
 * opens its own platform connection, unwraps it through DBConnectionLocal and releases both in
 * finally.
 */
package st.access;

import com.talvalor.DogmaException;
import com.talvalor.busClass.BusClassException;
import com.talvalor.dataAccess.DBManagerUtil;
import com.st.db.dataAccess.DBConnection;
import com.st.db.dataAccess.StatementFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import st.constants.SQL;
import st.valueObject.ApiaBusEntInstance;

public class ApiaEntityInstanceDA {
	
	public static List<Integer> getAllEntityInstancesIdNums(final Integer envId,final String sNombreEntidad)throws BusClassException,DogmaException
	{
		PreparedStatement stat = null;
		List<Integer> listaIdNums=new ArrayList<Integer>();
		Connection conn = null;
		DBConnection dbConn = null;
		ResultSet rs=null;
		String sql = SQL.SQL_GET_ALL_ENTITY_INST_ID_NUMS;
		dbConn=DBManagerUtil.getApiaConnection();
		// The raw JDBC connection comes from the platform DBConnection, and both are released in
		// finally: the JDBC resources by closeRecursos and the DBConnection by
		// DBManagerUtil.close.
		conn = new DBConnectionLocal().getDBConnectionLocal(dbConn);
		try
		{
			stat = StatementFactory.getStatement(conn, sql, true);
			
			stat.setInt(1, envId);
			stat.setString(2, sNombreEntidad);
			
			stat.execute();
			rs=stat.getResultSet();
			
			while(rs.next())
			{
				// Each row contributes its first column, so an empty result gives an empty list,
				// never null.
				listaIdNums.add(rs.getInt(1));
				
			}
			rs.close();
			stat.close();
			conn.close();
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
		return listaIdNums;
	}
	
	public static ApiaBusEntInstance getEntityInstByNameIdNum(final Integer envId,
			final String sNombreEntidad,final Integer idNum)throws BusClassException,DogmaException
	{
			
			// The placeholders are filled by text replacement. Single quotes in the entity name
			// are doubled, so ab'c becomes ab''c inside the literal. A null envId or idNum becomes
			// the text null, and a null entity name throws at replace.
			String sql = SQL.SQL_GET_ENT_INST_BY_NAME_ID_NUM
			.replace("<envId>", String.valueOf(envId))
			.replace("<sNombreEntidad>", sNombreEntidad.replace("'", "''"))
			.replace("<idNum>", String.valueOf(idNum));
	
			ApiaBusEntInstance entityInstance = getBusEntInstanceBySql(sql);
			
			return entityInstance;	
	}
	
	private static ApiaBusEntInstance getBusEntInstanceBySql(String sql)
		throws BusClassException,DogmaException
	{
		Statement stat = null;
		ApiaBusEntInstance ent = null;
		ResultSet rs=null;
		Connection conn = null;
		DBConnection dbConn = null;
		try
		{
		dbConn=DBManagerUtil.getApiaConnection();
		conn = new DBConnectionLocal().getDBConnectionLocal(dbConn);
		stat =conn.createStatement();
		stat.execute(sql);
		rs=stat.getResultSet();
		
		// Only the first row is mapped, and with no rows the method returns null.
		if( rs.next())
		{
			ent=new ApiaBusEntInstance();
			ent.setEnv_id(rs.getInt("env_id"));
			ent.setBus_ent_id(rs.getInt("bus_ent_id"));
			ent.setBus_ent_inst_id_auto(rs.getInt("bus_ent_inst_id_auto"));
			ent.setBus_ent_inst_name_pre(rs.getString("bus_ent_inst_name_pre"));
			ent.setBus_ent_inst_name_num(rs.getInt("bus_ent_inst_name_num"));
			ent.setBus_ent_inst_name_pos(rs.getString("bus_ent_inst_name_pos"));
			ent.setBus_ent_inst_create_data(rs.getDate("bus_ent_inst_create_data"));
			ent.setBus_ent_inst_create_user(rs.getString("bus_ent_inst_create_user"));
			ent.setEnt_sta_id(rs.getInt("ent_sta_id"));
			ent.setAtt_value_1(rs.getString("att_value_1"));
			ent.setAtt_value_2(rs.getString("att_value_2"));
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
		return ent;
	}
	
	
}
