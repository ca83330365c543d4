/*
 * Reads procedure records, and one attribute's help text, through a JDBC connection obtained from
 * the platform connection, filtered by environment id and optionally by a text prefix. Every
 * method follows the same sequence: get a DBConnection from DBManagerUtil, turn it into a
 * java.sql.Connection through DBConnectionLocal, prepare a query from the SQL constants, and bind
 * envId first and then any text values. Each row becomes a Tramite whose name, description and id
 * come from columns att_value_1, att_value_4 and bus_ent_inst_name_num. No state is kept between
 * calls, because each call opens and releases its own connections.
 */
package st.access.tramites;

import com.talvalor.busClass.BusClassException;
import com.talvalor.dataAccess.DBManagerUtil;
import com.st.db.dataAccess.DBConnection;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

import st.access.DBConnectionLocal;
import st.constants.SQL;

public class TramiteDao 
{
	/**
	 * Binds the same prefix pattern to parameters 2 and 3, so the query's two text placeholders
	 * both get it. For example, texto "lic" becomes "LIC%". A null texto fails at toUpperCase, and
	 * the catch wraps that failure like any SQL error.
	 */
	public ArrayList<Tramite> getTramites(String texto,int envId) throws BusClassException{
		
		PreparedStatement pst = null;
		ResultSet rst = null;
		Connection conn = null;
		DBConnection dbConn = null;
		
		try {
			
			// There are two handles here: dbConn is the platform connection and conn is derived
			// from it. The finally block releases both of them.
			dbConn = DBManagerUtil.getApiaConnection();
	        conn = new DBConnectionLocal().getDBConnectionLocal(dbConn);
	        
	        String sql = SQL.SQL_GET_TRAMITES_TEXT_FILTER;
	        pst = conn.prepareStatement(sql);
	        // The parameter order must follow the placeholders in the SQL constant, with the
	        // environment id first.
	        pst.setInt(1, envId);	        
	        pst.setString(2, texto.toUpperCase() + "%");
	        pst.setString(3, texto.toUpperCase() + "%");
	        	        
	        rst = pst.executeQuery();
	        
	        ArrayList<Tramite> arr = new ArrayList<Tramite>();
	        Tramite tramite = null;
	        // Each row gets a fresh Tramite. A query with no rows returns an empty list, not null.
	        while(rst.next()){
	        	tramite = new Tramite();
	        	tramite.setNomb(rst.getString("att_value_1"));
	        	tramite.setDesc(rst.getString("att_value_4"));
	        	tramite.setId(rst.getString("bus_ent_inst_name_num"));
	        	arr.add(tramite);
	        }
			return arr;
		}
		catch (Exception ex) {
			// Every failure, whether from connecting, preparing, binding or reading, is printed
			// and then rethrown as a BusClassException. Callers never see a raw SQLException.
			ex.printStackTrace();
			throw new BusClassException(ex);
		}
		finally {
			// This runs on both the return path and the exception path. closeRecursos gets null in
			// its third slot, and the platform connection is closed separately, only if it was
			// obtained.
			DBConnectionLocal.closeRecursos(pst, conn, null,rst);
	    	if ( dbConn != null )
	    		DBManagerUtil.close( dbConn );
		}
	}
	
	/**
	 * This variant has no text filter, so envId is the only bound parameter.
	 */
	public ArrayList<Tramite> getTramites(int envId) throws BusClassException{
		
		PreparedStatement pst = null;
		ResultSet rst = null;
		Connection conn = null;
		DBConnection dbConn = null;
		
		try {
			
			dbConn = DBManagerUtil.getApiaConnection();
	        conn = new DBConnectionLocal().getDBConnectionLocal(dbConn);
	        
	        String sql = SQL.SQL_GET_TRAMITES_NO_FILTER;
	        pst = conn.prepareStatement(sql);	        
	        pst.setInt(1, envId);	        
	        
	        rst = pst.executeQuery();	        
	       	        
	        ArrayList<Tramite> arr = new ArrayList<Tramite>();
	        Tramite tramite = null;
	        while(rst.next()){
	        	tramite = new Tramite();
	        	tramite.setNomb(rst.getString("att_value_1"));
	        	tramite.setDesc(rst.getString("att_value_4"));
	        	tramite.setId(rst.getString("bus_ent_inst_name_num"));
	        	arr.add(tramite);
	        }
			return arr;
		}
		catch (Exception ex) {
			ex.printStackTrace();
			throw new BusClassException(ex);
		}
		finally {
			DBConnectionLocal.closeRecursos(pst, conn, null,rst);
	    	if ( dbConn != null )
	    		DBManagerUtil.close( dbConn );
		}
	}
	
	/**
	 * Binds the prefix pattern only once, as parameter 2. For example, "a" becomes "A%".
	 */
	public ArrayList<Tramite> getTramitesAlfabeticoTodos(String texto, int envId) throws BusClassException{
		
		PreparedStatement pst = null;
		ResultSet rst = null;
		Connection conn = null;
		DBConnection dbConn = null;
		
		try {
			
			dbConn = DBManagerUtil.getApiaConnection();
	        conn = new DBConnectionLocal().getDBConnectionLocal(dbConn);
	        
	        String sql = SQL.SQL_GET_TRAMITES_ALFABETICOS_TEXT_FILTER;
	        pst = conn.prepareStatement(sql);
	        pst.setInt(1, envId);
	        pst.setString(2, texto.toUpperCase()+ "%");
	        	        
	        rst = pst.executeQuery();
	        
	        ArrayList<Tramite> arr = new ArrayList<Tramite>();
	        Tramite tramite = null;
	        while(rst.next()){
	        	tramite = new Tramite();
	        	tramite.setNomb(rst.getString("att_value_1"));
	        	tramite.setDesc(rst.getString("att_value_4"));
	        	tramite.setId(rst.getString("bus_ent_inst_name_num"));
	        	arr.add(tramite);
	        }
			return arr;
		}
		catch (Exception ex) {
			ex.printStackTrace();
			throw new BusClassException(ex);
		}
		finally {
			DBConnectionLocal.closeRecursos(pst, conn, null,rst);
	    	if ( dbConn != null )
	    		DBManagerUtil.close( dbConn );
		}
	}
	
	/**
	 * Binding and row mapping are the same as in getTramitesAlfabeticoTodos; only the SQL constant
	 * differs.
	 */
	public ArrayList<Tramite> getTramitesAlfabeticoNominado(String texto, int envId) throws BusClassException{
		
		PreparedStatement pst = null;
		ResultSet rst = null;
		Connection conn = null;
		DBConnection dbConn = null;
		
		try {
			
			dbConn = DBManagerUtil.getApiaConnection();
	        conn = new DBConnectionLocal().getDBConnectionLocal(dbConn);
	        
	        String sql = SQL.SQL_GET_TRAMITES_ALFB_NOMINADO_TEXT_FILTER;
	        pst = conn.prepareStatement(sql);
	        pst.setInt(1, envId);
	        pst.setString(2, texto.toUpperCase()+ "%");
	        	        
	        rst = pst.executeQuery();
	        
	        ArrayList<Tramite> arr = new ArrayList<Tramite>();
	        Tramite tramite = null;
	        while(rst.next()){
	        	tramite = new Tramite();
	        	tramite.setNomb(rst.getString("att_value_1"));
	        	tramite.setDesc(rst.getString("att_value_4"));
	        	tramite.setId(rst.getString("bus_ent_inst_name_num"));
	        	arr.add(tramite);
	        }
			return arr;
		}
		catch (Exception ex) {
			ex.printStackTrace();
			throw new BusClassException(ex);
		}
		finally {
			DBConnectionLocal.closeRecursos(pst, conn, null,rst);
	    	if ( dbConn != null )
	    		DBManagerUtil.close( dbConn );
		}
	}
	
	/**
	 * ayuda starts as "" so that a missing attribute returns an empty string rather than null. The
	 * name is upper-cased but gets no wildcard, so it is bound as the exact value.
	 */
	public String getAyudaAtt(String att, int envId) throws BusClassException{
	
		PreparedStatement pst = null;
        ResultSet rst = null;
        Connection conn = null;
        DBConnection dbConn = null;
        String ayuda = "";

        try {      
              
        	dbConn = DBManagerUtil.getApiaConnection();
            conn = new DBConnectionLocal().getDBConnectionLocal(dbConn);
        			
			String sql = SQL.SQL_GET_AYUDA_ATT_BY_ATT_NAME;
			pst = conn.prepareStatement(sql);
			pst.setInt(1, envId);
			pst.setString(2, att.toUpperCase());
			rst = pst.executeQuery();
			
			// Only the first row is read; any further rows are ignored.
			if(rst.next())
				ayuda = rst.getString("att_desc");
			
			return ayuda;
		
		} 
        catch (Exception ex) {
			ex.printStackTrace();
			throw new BusClassException(ex);
        } 
        finally {
        	DBConnectionLocal.closeRecursos(pst, conn, null, rst);
        
        	if ( dbConn != null )
        		DBManagerUtil.close( dbConn );
        }
	}
}
