/*
 * Searches business entity instances whose name prefix is DEF_TRM_ and whose REG_STATUS is 0 in
 * one environment, and returns them as Tramite objects ordered by att_value_1. The four methods
 * differ only in the extra filter: none; a prefix match on att_value_1 or att_value_4; a prefix
 * match on att_value_1 alone; or that match plus att_value_6 = '1'. Each method opens its own
 * connection and maps att_value_1, att_value_4 and bus_ent_inst_name_num into name, description
 * and id. It wraps any exception in BusClassException.
 */
package st.access;

import com.talvalor.DogmaException;
import com.talvalor.busClass.BusClassException;
import com.talvalor.dataAccess.DBManagerUtil;
import com.st.db.dataAccess.DBConnection;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

public class TramiteDao {
	
	/**
	 * Matches rows whose att_value_1 or att_value_4, upper-cased, starts with the upper-cased
	 * text. For texto "pas", both parameters are "PAS%". An empty text gives "%", which matches
	 * every non-null value, and % or _ inside the text keep their LIKE meaning. A null text fails
	 * at toUpperCase and surfaces as BusClassException.
	 */
	public ArrayList<Tramite> getTramites(String texto , int envId) throws BusClassException {		
		PreparedStatement pst = null;		
		ResultSet rst = null;		
		Connection conn = null;		
		DBConnection dbConn = null;
		
		try{					
			dbConn = DBManagerUtil.getApiaConnection();			
			conn = new DBConnectionLocal().getDBConnectionLocal(dbConn);			
			String SQL = "SELECT *"
						+" FROM BUS_ENT_INSTANCE "
						+" WHERE BUS_ENT_INST_NAME_PRE = 'DEF_TRM_' " 
						+" AND ENV_ID = ? "
						+" AND (UPPER(ATT_VALUE_1) LIKE ?  OR UPPER(ATT_VALUE_4) LIKE ?) "
						+" AND REG_STATUS = 0 "
						+" ORDER BY ATT_VALUE_1";
			
			pst = conn.prepareStatement(SQL);
			pst.setInt(1, envId);		
			pst.setString(2, texto.toUpperCase() + "%");
			pst.setString(3, texto.toUpperCase() + "%");			
			
			rst = pst.executeQuery();			
			ArrayList<Tramite> arr = new ArrayList<Tramite>();			
			Tramite tramite = null;
			
			while (rst.next())
			{
				// A new Tramite is built per row; its id is read with getString from the name
				// number column.
				tramite = new Tramite();
				tramite.setNomb(rst.getString("att_value_1"));
				tramite.setDesc(rst.getString("att_value_4"));
				tramite.setId(rst.getString("bus_ent_inst_name_num"));				
				arr.add(tramite);
			}
			// The list is returned from inside try, so the finally block runs after the list is
			// built and before the caller receives it.
			return arr;
		}catch(Exception ex) {
			ex.printStackTrace();
			throw new BusClassException(ex);
		}finally{
			// dbConn is closed before the JDBC resources. If its close throws DogmaException, the
			// BusClassException raised here replaces any result or earlier exception, and
			// closeRecursos is not reached.
			if (dbConn!=null) {
				try{
					dbConn.close();
				}
				catch(DogmaException de){
					throw new BusClassException(de);
				}
			}	
			DBConnectionLocal.closeRecursos(pst, conn, null, rst);
		}
	}

	/**
	 * Uses the same mapping with no text filter and returns every DEF_TRM_ row of the environment
	 * with REG_STATUS 0.
	 */
	public ArrayList<Tramite> getTramites(int envId) throws BusClassException {		
		PreparedStatement pst = null;		
		ResultSet rst = null;		
		Connection conn = null;		
		DBConnection dbConn = null;
		
		try{					
			dbConn = DBManagerUtil.getApiaConnection();			
			conn = new DBConnectionLocal().getDBConnectionLocal(dbConn);			
			String SQL = "SELECT *"
						+" FROM BUS_ENT_INSTANCE "
						+" WHERE BUS_ENT_INST_NAME_PRE = 'DEF_TRM_' " 
						+" AND ENV_ID = ? "
						+" AND REG_STATUS = 0 " 
						+" ORDER BY att_value_1";
			
			pst = conn.prepareStatement(SQL);
			pst.setInt(1, envId);			
			
			rst = pst.executeQuery();			
			ArrayList<Tramite> arr = new ArrayList<Tramite>();			
			Tramite tramite = null;
			
			while (rst.next())
			{
				tramite = new Tramite();
				tramite.setNomb(rst.getString("att_value_1"));
				tramite.setDesc(rst.getString("att_value_4"));
				tramite.setId(rst.getString("bus_ent_inst_name_num"));				
				arr.add(tramite);
			}
			return arr;
		}catch(Exception ex) {
			ex.printStackTrace();
			throw new BusClassException(ex);
		}finally{
			if (dbConn!=null) {
				try{
					dbConn.close();
				}
				catch(DogmaException de){
					throw new BusClassException(de);
				}
			}	
			DBConnectionLocal.closeRecursos(pst, conn, null, rst);
		}
	}	
	
	/**
	 * Matches on the att_value_1 prefix only. A text found only at the start of att_value_4
	 * matches in getTramites(texto, envId) but not here.
	 */
	public ArrayList<Tramite> getTramitesAlfabeticoTodos(String texto, int envId) throws BusClassException{
		PreparedStatement pst = null;		
		ResultSet rst = null;		
		Connection conn = null;		
		DBConnection dbConn = null;
		
		try{					
			dbConn = DBManagerUtil.getApiaConnection();			
			conn = new DBConnectionLocal().getDBConnectionLocal(dbConn);			
			String SQL = "SELECT *"			
						+" FROM BUS_ENT_INSTANCE "			
						+" WHERE BUS_ENT_INST_NAME_PRE = 'DEF_TRM_' " 
						+" AND ENV_ID = ? "
						+" AND UPPER(ATT_VALUE_1) LIKE ? "
						+" AND REG_STATUS = 0 "
						+" ORDER BY att_value_1";
			
			pst = conn.prepareStatement(SQL);
			pst.setInt(1, envId);		
			pst.setString(2, texto.toUpperCase() + "%");
					
			rst = pst.executeQuery();			
			ArrayList<Tramite> arr = new ArrayList<Tramite>();			
			Tramite tramite = null;
			
			while (rst.next())
			{
				tramite = new Tramite();
				tramite.setNomb(rst.getString("att_value_1"));
				tramite.setDesc(rst.getString("att_value_4"));
				tramite.setId(rst.getString("bus_ent_inst_name_num"));				
				arr.add(tramite);
			}
			return arr;
		}catch(Exception ex) {
			ex.printStackTrace();
			throw new BusClassException(ex);
		}finally{
			if (dbConn!=null) {
				try{
					dbConn.close();
				}
				catch(DogmaException de){
					throw new BusClassException(de);
				}
			}	
			DBConnectionLocal.closeRecursos(pst, conn, null, rst);
		}
	}	
	
	/**
	 * Works like getTramitesAlfabeticoTodos but keeps only rows whose att_value_6 is the string
	 * '1'.
	 */
	public ArrayList<Tramite> getTramitesAlfabeticoNominado(String texto, int envId) throws BusClassException{
		PreparedStatement pst = null;		
		ResultSet rst = null;		
		Connection conn = null;		
		DBConnection dbConn = null;
		
		try{
			dbConn = DBManagerUtil.getApiaConnection();			
			conn = new DBConnectionLocal().getDBConnectionLocal(dbConn);			
			
			String SQL = "SELECT *"			
						+" FROM BUS_ENT_INSTANCE "			
						+" WHERE BUS_ENT_INST_NAME_PRE = 'DEF_TRM_' " 
						+" AND ENV_ID = ? "
						+" AND UPPER(ATT_VALUE_1) LIKE ? "
						+" AND REG_STATUS  = 0 AND ATT_VALUE_6 = '1' ORDER BY att_value_1";
								
			pst = conn.prepareStatement(SQL);
			pst.setInt(1, envId);		
			pst.setString(2, texto.toUpperCase() + "%");
					
			rst = pst.executeQuery();			
			ArrayList<Tramite> arr = new ArrayList<Tramite>();			
			Tramite tramite = null;
			
			while (rst.next())
			{
				tramite = new Tramite();
				tramite.setNomb(rst.getString("att_value_1"));
				tramite.setDesc(rst.getString("att_value_4"));
				tramite.setId(rst.getString("bus_ent_inst_name_num"));				
				arr.add(tramite);
			}
			return arr;
		}catch(Exception ex) {
			ex.printStackTrace();
			throw new BusClassException(ex);
		}finally{
			if (dbConn!=null) {
				try{
					dbConn.close();
				}
				catch(DogmaException de){
					throw new BusClassException(de);
				}
			}	
			DBConnectionLocal.closeRecursos(pst, conn, null, rst);
		}
	}
}
