/*
 * Reads the attributes of one trámite definition instance, with one method per value kind (string,
 * integer, date, document) in single-valued and multi-valued forms, plus a list of definition
 * numbers. Every method runs the same cycle: take a DBConnection from DBManagerUtil, get a
 * java.sql.Connection from it through DBConnectionLocal, run a query constant from SQL bound to
 * the instance number, fold the rows into a result keyed by att_name, and release everything in
 * finally. Failures are printed and rethrown as a plain Exception wrapping the cause. The document
 * methods use the query only for attribute names and read the values from an entity loaded through
 * the caller's ApiaAbstractClass.
 */
package uy.com.st.dao;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.object.Document;
import com.talvalor.busClass.object.Entity;
import com.talvalor.dataAccess.DBManagerUtil;
import com.st.db.dataAccess.DBConnection;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import st.access.DBConnectionLocal;
import st.constants.SQL;

public class DatosDefTrmDAO {
	public DatosDefTrmDAO() {}
	/**
	 * Retorna los atributos de tipo String para una instancia de definición de trámite.
	 */
	public HashMap<String, String> getDatosDefinicionTramiteStr(int nroInstDefTrm) throws Exception{
		PreparedStatement pst = null;
		ResultSet rst = null;
		Connection conn = null;
		DBConnection dbConn = null;
		HashMap<String, String> hMDTS = new HashMap<String, String>();
		try {
			dbConn = DBManagerUtil.getApiaConnection();
			conn = new DBConnectionLocal().getDBConnectionLocal(dbConn);			
			String sql = SQL.SQL_GET_DATOS_DEF_TRAMITE_STR; 
			pst = conn.prepareStatement(sql);
			pst.setInt(1, nroInstDefTrm);
			rst = pst.executeQuery();
			// HashMap.put keeps only the last row for a repeated att_name, and a SQL NULL string
			// is stored as a null value.
			while (rst.next()) { 
				hMDTS.put(rst.getString("att_name"), rst.getString("ent_inst_att_str_value"));
            }				
			return hMDTS;
		} catch (Exception ex) {
			ex.printStackTrace();
			// The original exception becomes the cause, and the finally block still runs before it
			// propagates.
			throw new Exception(ex);
		} finally{
			// Runs on both the return and the throw path. The statement, result set and local
			// connection are closed before the DBConnection is released, and the null check skips
			// the release when getApiaConnection itself failed.
			DBConnectionLocal.closeRecursos(pst, conn, null, rst);
			if(dbConn != null){
				DBManagerUtil.close(new DBConnection[]{dbConn});
			}
		}
	}
	
	/**
	 * Método que retorna los atributos múltiples de tipo String para una instancia de definición de trámite.
	 */
	public HashMap<String, ArrayList<String>> getDatosDefinicionTramiteArrStr(int nroInstDefTrm) throws Exception{
		PreparedStatement pst = null;
		ResultSet rst = null;
		Connection conn = null;
		DBConnection dbConn = null;
		HashMap<String, ArrayList<String>> hMDTArrS = new HashMap<String, ArrayList<String>>();
		// The first row replaces this list, so it is only what gets stored when the query returns
		// no rows.
		ArrayList<String> arrStr = new ArrayList<String>();
		try {
			dbConn = DBManagerUtil.getApiaConnection();
			conn = new DBConnectionLocal().getDBConnectionLocal(dbConn);			
			String sql = SQL.SQL_GET_DATOS_DEF_TRAMITE_ARR_STR; 
			pst = conn.prepareStatement(sql);
			pst.setInt(1, nroInstDefTrm);
			rst = pst.executeQuery();
			// The empty string marks that no group has started yet, and the first row opens a
			// group with its att_name.
			String attName = "";
			// Rows must arrive grouped by att_name. For rows (A,x),(A,y),(B,z), B's row stores
			// A=[x,y], and the put after the loop stores B=[z]. If A reappears after B, its new
			// list replaces the earlier A entry.
			while (rst.next()) { 
				if(attName.equals("")){
					arrStr = new ArrayList<String>();
					attName = rst.getString("att_name");
				}						
				if (attName.equals(rst.getString("att_name"))) {
					arrStr.add(rst.getString("ent_inst_att_str_value"));
				} else{
					hMDTArrS.put(attName, arrStr);
					arrStr = new ArrayList<String>();
					attName = rst.getString("att_name");
					arrStr.add(rst.getString("ent_inst_att_str_value"));
				}				
            }
			// Stores the last open group, which no later row closes. With no rows this puts an
			// empty list under the empty-string key, so the returned map always has at least one
			// entry.
			hMDTArrS.put(attName, arrStr);
			return hMDTArrS;
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new Exception(ex);
		} finally{
			DBConnectionLocal.closeRecursos(pst, conn, null, rst);
			if(dbConn != null){
				DBManagerUtil.close(new DBConnection[]{dbConn});
			}
		}
	}

	/**
	 * Retorna los atributos de tipo Integer para una instancia de definición de trámite.
	 */
	public HashMap<String, Integer> getDatosDefinicionTramiteInt(int nroInstDefTrm) throws Exception{
		PreparedStatement pst = null;
		ResultSet rst = null;
		Connection conn = null;
		DBConnection dbConn = null;
		HashMap<String, Integer> hMDTI = new HashMap<String, Integer>();
		try {
			dbConn = DBManagerUtil.getApiaConnection();
			conn = new DBConnectionLocal().getDBConnectionLocal(dbConn);			
			String sql = SQL.SQL_GET_DATOS_DEF_TRAMITE_INT; 
			pst = conn.prepareStatement(sql);
			pst.setInt(1, nroInstDefTrm);
			rst = pst.executeQuery();
			while (rst.next()) {
				// getInt returns 0 for a SQL NULL, so a missing number and a stored 0 look the
				// same in the map.
				hMDTI.put(rst.getString("att_name"), rst.getInt("ent_inst_att_num_value"));				
            }				
			return hMDTI;
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new Exception(ex);
		} finally{
			DBConnectionLocal.closeRecursos(pst, conn, null, rst);
			if(dbConn != null){
				DBManagerUtil.close(new DBConnection[]{dbConn});
			}
		}
	}

	/**
	 * Método que retorna los atributos múltiples de tipo Integer para una instancia de definición de trámite.
	 */
	public HashMap<String, ArrayList<Integer>> getDatosDefinicionTramiteArrInt(int nroInstDefTrm) throws Exception{
		PreparedStatement pst = null;
		ResultSet rst = null;
		Connection conn = null;
		DBConnection dbConn = null;
		HashMap<String, ArrayList<Integer>> hMDTArrI = new HashMap<String,  ArrayList<Integer>>();
		ArrayList<Integer> arrInt = new ArrayList<Integer>();
		try {
			dbConn = DBManagerUtil.getApiaConnection();
			conn = new DBConnectionLocal().getDBConnectionLocal(dbConn);			
			String sql = SQL.SQL_GET_DATOS_DEF_TRAMITE_ARR_INT; 
			pst = conn.prepareStatement(sql);
			pst.setInt(1, nroInstDefTrm);
			rst = pst.executeQuery();
			// Uses the same grouping as getDatosDefinicionTramiteArrStr: consecutive rows sharing
			// att_name form one list, and a change of name stores the finished list.
			String attName = "";
			while (rst.next()) { 
				if(attName.equals("")){
					arrInt = new ArrayList<Integer>();
					attName = rst.getString("att_name");
				}						
				if (attName.equals(rst.getString("att_name"))) {
					arrInt.add(rst.getInt("ent_inst_att_str_value"));
				} else{
					hMDTArrI.put(attName, arrInt);
					arrInt = new ArrayList<Integer>();
					attName = rst.getString("att_name");
					arrInt.add(rst.getInt("ent_inst_att_str_value"));
				}				
            }			
			// Closes the final group. With no rows, an empty list lands under the empty-string
			// key.
			hMDTArrI.put(attName, arrInt);
			return hMDTArrI;
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new Exception(ex);
		} finally{
			DBConnectionLocal.closeRecursos(pst, conn, null, rst);
			if(dbConn != null){
				DBManagerUtil.close(new DBConnection[]{dbConn});
			}
		}
	}
	
	/**
	 * Método que retorna los atributos de tipo Date para una instancia de definición de trámite.
	 */	
	public HashMap<String, Date> getDatosDefinicionTramiteDate(int nroInstDefTrm) throws Exception{
		PreparedStatement pst = null;
		ResultSet rst = null;
		Connection conn = null;
		DBConnection dbConn = null;
		HashMap<String, Date> hMDTD = new HashMap<String, Date>();
		try {
			dbConn = DBManagerUtil.getApiaConnection();
			conn = new DBConnectionLocal().getDBConnectionLocal(dbConn);			
			String sql = SQL.SQL_GET_DATOS_DEF_TRAMITE_DATE; 
			pst = conn.prepareStatement(sql);
			pst.setInt(1, nroInstDefTrm);
			rst = pst.executeQuery();
			while (rst.next()) {
				// getDate returns null for a SQL NULL, and the java.sql.Date it yields is stored
				// as its superclass java.util.Date.
				hMDTD.put(rst.getString("att_name"), rst.getDate("ent_inst_att_dte_value"));				
            }				
			return hMDTD;
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new Exception(ex);
		} finally{
			DBConnectionLocal.closeRecursos(pst, conn, null, rst);
			if(dbConn != null){
				DBManagerUtil.close(new DBConnection[]{dbConn});
			}
		}
	}
	
	/**
	 * Método que retorna los atributos múltiples de tipo Date para una instancia de definición de trámite.
	 */
	public HashMap<String, ArrayList<Date>> getDatosDefinicionTramiteArrDate(int nroInstDefTrm) throws Exception{
		PreparedStatement pst = null;
		ResultSet rst = null;
		Connection conn = null;
		DBConnection dbConn = null;
		HashMap<String, ArrayList<Date>> hMDTArrD = new HashMap<String,  ArrayList<Date>>();
		ArrayList<Date> arrDate = new ArrayList<Date>();
		try {
			dbConn = DBManagerUtil.getApiaConnection();
			conn = new DBConnectionLocal().getDBConnectionLocal(dbConn);			
			String sql = SQL.SQL_GET_DATOS_DEF_TRAMITE_ARR_DATE; 
			pst = conn.prepareStatement(sql);
			pst.setInt(1, nroInstDefTrm);
			rst = pst.executeQuery();
			// Groups consecutive rows by att_name, storing each list when the name changes and the
			// last one after the loop.
			String attName = "";
			while (rst.next()) { 
				if(attName.equals("")){
					arrDate = new ArrayList<Date>();
					attName = rst.getString("att_name");
				}						
				if (attName.equals(rst.getString("att_name"))) {
					arrDate.add(rst.getDate("ent_inst_att_str_value"));
				} else{
					hMDTArrD.put(attName, arrDate);
					arrDate = new ArrayList<Date>();
					attName = rst.getString("att_name");
					arrDate.add(rst.getDate("ent_inst_att_str_value"));
				}				
            }			
			// Closes the final group. With no rows, an empty list is stored under the empty-string
			// key.
			hMDTArrD.put(attName, arrDate);
			return hMDTArrD;
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new Exception(ex);
		} finally{
			DBConnectionLocal.closeRecursos(pst, conn, null, rst);
			if(dbConn != null){
				DBManagerUtil.close(new DBConnection[]{dbConn});
			}
		}
	}
	/**
	 * Método que devuelve un lista con los identificadores de las definiciones de trámites existentes.
	 */
	public ArrayList<Integer> getDefTramites() throws Exception{
		PreparedStatement pst = null;
		ResultSet rst = null;
		Connection conn = null;
		DBConnection dbConn = null;
		ArrayList<Integer> arrDT = new ArrayList<Integer>();
		try {
			dbConn = DBManagerUtil.getApiaConnection();
			conn = new DBConnectionLocal().getDBConnectionLocal(dbConn);			
			String sql = SQL.SQL_GET_DEF_TRAMITES; 
			pst = conn.prepareStatement(sql);
			rst = pst.executeQuery();
			// This query takes no parameter, and numbers are added in result-set order with
			// duplicates kept.
			while (rst.next()) {
				arrDT.add(rst.getInt("bus_ent_inst_name_num"));				
            }				
			return arrDT;
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new Exception(ex);
		} finally{
			DBConnectionLocal.closeRecursos(pst, conn, null, rst);
			if(dbConn != null){
				DBManagerUtil.close(new DBConnection[]{dbConn});
			}
		}		
	}
	
	/**
	 * Método que retorna los documentos para una instancia de definición de trámite específica.
	 */
	public HashMap<String, Document> getDatosDefinicionTramiteDoc(int nroInstDefTrm, ApiaAbstractClass aac) throws Exception{
		PreparedStatement pst = null;
		ResultSet rst = null;
		Connection conn = null;
		DBConnection dbConn = null;
		HashMap<String, Document> hMDTDoc = new HashMap<String, Document>();
		try {
			dbConn = DBManagerUtil.getApiaConnection();
			conn = new DBConnectionLocal().getDBConnectionLocal(dbConn);			
			String sql = SQL.SQL_GET_DATOS_DEF_TRAMITE_DOC; 
			pst = conn.prepareStatement(sql);
			pst.setInt(1, nroInstDefTrm);
			rst = pst.executeQuery();
			Entity ent=null;
			while (rst.next()) {
				// The entity is loaded once, on the first row, so a query with no rows skips the
				// lookup and returns an empty map.
				if(ent==null)
					ent = aac.getEntity("DEF_TRAMITE", "DEF_TRM_", Integer.valueOf(nroInstDefTrm), null);
				// Each document is read from the loaded entity's attribute of the same name,
				// because the query supplies only the names.
				Document doc = ent.getAttribute(rst.getString("att_name")).getDocumentValue();
				hMDTDoc.put(rst.getString("att_name"), doc);
            }				
			return hMDTDoc;
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new Exception(ex);
		} finally{
			DBConnectionLocal.closeRecursos(pst, conn, null, rst);
			if(dbConn != null){
				DBManagerUtil.close(new DBConnection[]{dbConn});
			}
		}
	}
	
	/**
	 * Método que retorna el documento del atributo indicado para una instancia de definición de trámite específica.
	 */
	public Document getDatoDefinicionTramiteDoc(int nroInstDefTrm, String attName, ApiaAbstractClass aac) throws Exception{
		PreparedStatement pst = null;
		ResultSet rst = null;
		Connection conn = null;
		DBConnection dbConn = null;
		Document doc = null;
		HashMap<String, Document> hMDTDoc = new HashMap<String, Document>();
		try {
			dbConn = DBManagerUtil.getApiaConnection();
			conn = new DBConnectionLocal().getDBConnectionLocal(dbConn);			
			String sql = SQL.SQL_GET_DATOS_DEF_TRAMITE_DOC_NAME; 
			pst = conn.prepareStatement(sql);
			pst.setInt(1, nroInstDefTrm);
			// The second parameter narrows the query to the single attribute named by attName.
			pst.setString(2, attName);
			rst = pst.executeQuery();		
			// Unlike getDatosDefinicionTramiteDoc, this loads the entity before any row is read,
			// even when no row matches.
			Entity ent = aac.getEntity("DEF_TRAMITE", "DEF_TRM_", Integer.valueOf(nroInstDefTrm), null);			
			// With several rows the last row's document is returned, and with none the method
			// returns null.
			while (rst.next()) {
				doc = ent.getAttribute(rst.getString("att_name")).getDocumentValue();				
            }				
			return doc;
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new Exception(ex);
		} finally{
			DBConnectionLocal.closeRecursos(pst, conn, null, rst);
			if(dbConn != null){
				DBManagerUtil.close(new DBConnection[]{dbConn});
			}
		}
	}
	
}
