/*
 * Fills the current process's and entity's BPM_* attributes from their identifiers and from
 * database rows. executeClass splits each identifier into a prefix and an instance number.
 * obtenerProID turns the process prefix and number into an id, and ObtenerDatosProceso uses that
 * id to read the duration columns. obtenerBusEntID and obtenerDatosEntidad do the same for the
 * entity's name and description. Each query is filtered by getCurrentEnvironmentId and runs on the
 * connection from getCurrentConnection.
 */
package st.utils;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.User;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Date;
import java.util.Hashtable;

import st.access.DBConnectionLocal;

public class CargarAttsDefaultProcesoYEntidad extends ApiaAbstractClass{

	@Override
	protected void executeClass() throws BusClassException {
		
		com.talvalor.busClass.object.Process proActual = getCurrentProcess();
		Entity entActual = getCurrentEntity();
		
		String pro_name = proActual.getName();
		String title = proActual.getProcessTitle();
		
		User pro_inst_create_user = proActual.getCreator();
		Date pro_inst_create_date = proActual.getCreateDate();
		Date warnDate = proActual.getWarningDate();
		Date overDue = proActual.getOverdueDate();
		 
		 String identificadorProceso = proActual.getIdentifier();
		
		// Numero instancia del proceso
		  String strProceso = identificadorProceso.replaceAll("[^0-9]+", " ").trim();
		  strProceso = strProceso.substring(strProceso.lastIndexOf(' ') + 1);
		  // Collapses every run of non-digits to one space and keeps the last digit group, e.g.
		  // "SOL_123" gives "123" and then 123, and "A1_123" also gives 123. No digits leave "",
		  // which throws NumberFormatException.
		  int numero_instancia_pro = Integer.parseInt(strProceso);
		  
		  // The prefix is every underscore-separated part except the last, rejoined with "_":
		  // "A_B_123" splits into 3 parts, numero is 2, and the prefix is "A_B". An identifier
		  // with no underscore gives numero 0 and an empty prefix.
		  String[] string_proceso = identificadorProceso.split("_");
	      int numero = string_proceso.length-1;
	      
	      // Obtenemos el nombre del preNumPro
	      String pro_inst_name_pre = "";
	      
	      for(int i=0; i<numero; i++){
	    	  pro_inst_name_pre = pro_inst_name_pre+string_proceso[i];
	    	  // Skips the separator after the last joined part, so "A_B" gets no trailing
	    	  // underscore.
	    	  if (i!= numero-1){
	    		  pro_inst_name_pre = pro_inst_name_pre+"_";  
	    	  }
	      }
	      
	      proActual.getAttribute("BPM_PRO_NAME").setValue(pro_name);
	      proActual.getAttribute("BPM_PRO_TITLE").setValue(title);
		  
		  // Traemos el pro_id_auto de la instancia
		  int pro_id_auto = obtenerProID(pro_inst_name_pre,numero_instancia_pro);
		  
		  // Obtenemos algunos datos del proceso de la tabla process
		  Hashtable<String, String> datosProceso = ObtenerDatosProceso(pro_id_auto);
		  
		  // Seteamos los datos en los atributos
		  proActual.getAttribute("BPM_PRO_MAX_DURATION_NUM").setValue(Double.parseDouble(datosProceso.get("BPM_PRO_MAX_DURATION")));
		  proActual.getAttribute("BPM_PRO_ALERT_DURATION_NUM").setValue(Double.parseDouble(datosProceso.get("BPM_PRO_ALERT_DURATION")));
		  proActual.getAttribute("BPM_PRO_INST_NAME_PRE").setValue(pro_inst_name_pre);
		  // The int is set as a double by going through its text, so instance 123 is stored as
		  // 123.0.
		  proActual.getAttribute("BPM_PRO_INST_NAME_NUM_NUM").setValue(Double.parseDouble(String.valueOf(numero_instancia_pro)));
		  // The suffix attribute is always set to an empty string, since the identifier is split
		  // only into a prefix and a number.
		  proActual.getAttribute("BPM_PRO_INST_NAME_POS").setValue("");
		  // Stores the creator's login text, not the User object.
		  proActual.getAttribute("BPM_PRO_INST_CREATE_USER").setValue(pro_inst_create_user.getLogin());
		  proActual.getAttribute("BPM_PRO_INST_CREATE_DATE").setValue(pro_inst_create_date);
		  proActual.getAttribute("BPM_PRO_INST_WARN_DATE").setValue(warnDate);
		  proActual.getAttribute("BPM_PRO_INST_OVERDUE_DATE").setValue(overDue);
		  
		  // Se cargan los datos de la entidad
		  
		  String id = entActual.getIdentifier();
		  
		  // Obtenemos el número de instancia de la instancia
		  String str = id;
		  // Uses the same last-digit-group rule as the process identifier. An entity identifier
		  // with no digits leaves "", and the parse throws NumberFormatException.
		  str = str.replaceAll("[^0-9]+", " ").trim();
		  str = str.substring(str.lastIndexOf(' ') + 1);
		  int numero_instancia = Integer.parseInt(str);
		  
		  // Obtenemos el nombre del preNumPro
		  String[] string = id.split("_");
		  // Reuses numero from the process split, now counting the entity identifier's parts minus
		  // one.
		  numero = string.length-1;
		  
		  String bus_ent_inst_name_pre = "";
		  
		  for(int i=0; i<numero; i++){
			  bus_ent_inst_name_pre = bus_ent_inst_name_pre+string[i];
			  if (i!= numero-1){
				  bus_ent_inst_name_pre = bus_ent_inst_name_pre+"_";  
			  }
		  }
		  
		 // Traemos el bus_ent_id_auto que tiene la instancia
		  int bus_ent_id_auto = obtenerBusEntID(bus_ent_inst_name_pre,numero_instancia);
		  
		  // Obtenemos algunos datos de la entidad de la tabla bus_entity
		  Hashtable<String, String> datosEntidad = obtenerDatosEntidad(bus_ent_id_auto);
		  
			User creador = entActual.getCreator();
			Date diaCreacion = entActual.getCreateDate();
		  
		  // Name and description come from the bus_entity row, not from the Entity object. With an
		  // empty map, null is passed to setValue.
		  entActual.getAttribute("BPM_BUS_ENT_NAME").setValue(datosEntidad.get("BPM_BUS_ENT_NAME"));
		  entActual.getAttribute("BPM_BUS_ENT_DESC").setValue(datosEntidad.get("BPM_BUS_ENT_DESC"));
		  entActual.getAttribute("BPM_BUS_ENT_INST_NAME_PRE").setValue(bus_ent_inst_name_pre);
		  entActual.getAttribute("BPM_BUS_ENT_INST_NAME_NUM").setValue(Double.parseDouble(String.valueOf(numero_instancia)));
		  entActual.getAttribute("BPM_BUS_ENT_INST_NAME_POS").setValue("");
		  entActual.getAttribute("BPM_BUS_ENT_INST_CREATE_USER").setValue(creador.getLogin());
		  entActual.getAttribute("BPM_BUS_ENT_INST_CREATE_DATE").setValue(diaCreacion);
		  
	}
	
	/**
	 * Returns pro_id from the first row whose prefix, number and environment match, or 0 if none
	 * match. Any failure is rethrown wrapped in BusClassException. Only the statement and result
	 * set are handed to closeRecursos; the connection from getCurrentConnection is left open.
	 */
	private int obtenerProID(String pro_inst_name_pre, int numero_instancia) throws BusClassException {
		int retorno = 0;
		PreparedStatement pst = null;
	    ResultSet rst = null;
	    Connection conn = getCurrentConnection();
	    try{
	    	String sql = "select pro_id from pro_instance pi where pi.pro_inst_name_pre = ? and pi.pro_inst_name_num = ? and pi.env_id = ?";
	        pst = conn.prepareStatement(sql);
	        pst.setString(1, pro_inst_name_pre);
	        pst.setInt(2, numero_instancia);
	        pst.setInt(3, getCurrentEnvironmentId());
	        rst = pst.executeQuery();
	    	if(rst.next()){
	    		retorno = rst.getInt("pro_id");
	    	}
	    }catch(Exception ex){
	    	throw new BusClassException(ex);
	    }finally{
	    	DBConnectionLocal.closeRecursos(pst, null, null, rst);
	    }
		return retorno;
	}
	
	/**
	 * Same lookup pattern as obtenerProID, against bus_ent_instance, returning bus_ent_id or 0.
	 */
	private int obtenerBusEntID(String bus_ent_inst_name_pre, int numero_instancia) throws BusClassException {
		int retorno = 0;
		PreparedStatement pst = null;
	    ResultSet rst = null;
	    Connection conn = getCurrentConnection();
	    try{
	    	String sql = "select bus_ent_id from bus_ent_instance bei where bei.bus_ent_inst_name_pre = ? and bei.bus_ent_inst_name_num = ? and env_id = ?";
	        pst = conn.prepareStatement(sql);
	        pst.setString(1, bus_ent_inst_name_pre);
	        pst.setInt(2, numero_instancia);
	        pst.setInt(3, getCurrentEnvironmentId());
	        rst = pst.executeQuery();
	    	if(rst.next()){
	    		retorno = rst.getInt("bus_ent_id");
	    	}
	    }catch(Exception ex){
	    	throw new BusClassException(ex);
	    }finally{
	    	DBConnectionLocal.closeRecursos(pst, null, null, rst);
	    }
		return retorno;
	}

	/**
	 * If several rows match, the last one overwrites the keys. With no rows the map is empty. A
	 * NULL column makes Hashtable.put throw NullPointerException, which surfaces as
	 * BusClassException.
	 */
	private Hashtable<String, String> obtenerDatosEntidad(int bus_ent_id) throws BusClassException {
		Hashtable<String, String> retorno = new Hashtable<String, String>();
		PreparedStatement pst = null;
	    ResultSet rst = null;
	    Connection conn = getCurrentConnection();
	    try{
	    	String sql = "select bus_ent_name,bus_ent_desc from bus_entity where bus_ent_id_auto = ? and env_id = ?";
	        pst = conn.prepareStatement(sql);
	        pst.setInt(1, bus_ent_id);
	        pst.setInt(2, getCurrentEnvironmentId());
	        rst = pst.executeQuery();
	    	while(rst.next()){
	    		retorno.put("BPM_BUS_ENT_NAME", rst.getString("bus_ent_name"));
	    		retorno.put("BPM_BUS_ENT_DESC", rst.getString("bus_ent_desc"));
	    	}
	    }catch(Exception ex){
	    	throw new BusClassException(ex);
	    }finally{
	    	DBConnectionLocal.closeRecursos(pst, null, null, rst);
	    }
		return retorno;
	}
	
	/**
	 * Matches the given id against process.pro_id_auto. getInt turns a NULL duration into 0, so
	 * the map holds "0" rather than no entry; the values are integer text for Double.parseDouble
	 * in executeClass.
	 */
	private Hashtable<String, String> ObtenerDatosProceso(int pro_id)throws BusClassException {
		Hashtable<String, String> retorno = new Hashtable<String, String>();
		PreparedStatement pst = null;
	    ResultSet rst = null;
	    Connection conn = getCurrentConnection();
	    try{
	    	String sql = "select pro_max_duration, pro_alert_duration from process p where p.pro_id_auto = ? and env_id = ?";
	        pst = conn.prepareStatement(sql);
	        pst.setInt(1, pro_id);
	        pst.setInt(2, getCurrentEnvironmentId());
	        rst = pst.executeQuery();
	    	while(rst.next()){
	    		retorno.put("BPM_PRO_MAX_DURATION", String.valueOf(rst.getInt("pro_max_duration")));
	    		retorno.put("BPM_PRO_ALERT_DURATION", String.valueOf(rst.getInt("pro_alert_duration")));
	    	}
	    }catch(Exception ex){
	    	throw new BusClassException(ex);
	    }finally{
	    	DBConnectionLocal.closeRecursos(pst, null, null, rst);
	    }
		return retorno;
	}

}
