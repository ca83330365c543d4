/*
 * Fills bookkeeping attributes on the current process and entity from their identifiers and
 * database lookups. Each identifier is split into a name prefix and an instance number; prefix and
 * number find the stored instance id for the current environment, and that id fetches definition
 * data, durations for the process and name and description for the entity. Process attributes are
 * written before the entity is read, and every query runs on the current connection.
 */
package st.helper;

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

public class CargaDatosAttsProcesoYEntidad extends ApiaAbstractClass {

	@Override
	protected void executeClass() throws BusClassException {
		com.talvalor.busClass.object.Process proActual=getCurrentProcess();
		Entity entActual=getCurrentEntity();

		

		String pro_name=proActual.getName();
		String title=proActual.getProcessTitle();
		User pro_inst_create_user = proActual.getCreator();
		Date pro_inst_create_date=proActual.getCreateDate();
		Date warnDate=proActual.getWarningDate();
		Date overDue=proActual.getOverdueDate();
		String identificadorProceso=proActual.getIdentifier();
		// Each run of non-digits becomes a space, so the identifier must hold exactly one run of
		// digits: "PRO_12" gives "12", while "A1_B_7" gives "1 7" and parseInt throws
		// NumberFormatException.
		String strProceso=identificadorProceso.replaceAll("[^0-9]+", " ").trim();
		int numero_instancia_pro=Integer.parseInt(strProceso);
		// The prefix joins every underscore segment except the last; "PRO_12" gives "PRO", and an
		// identifier with no underscore yields an empty prefix.
		String[]string_proceso=identificadorProceso.split("_");
		int numero=string_proceso.length-1;
		String pro_inst_name_pre="";
		for (int i=0;i<numero;i++) {
			pro_inst_name_pre=pro_inst_name_pre+string_proceso[i];
			if(i!=numero-1) {
				pro_inst_name_pre=pro_inst_name_pre+"_";
			}
		}

		// Covers a number that is not the last segment: "PRO_5_X" gives prefix "PRO_5", which
		// contains "5", so "_5" is removed and the prefix becomes "PRO".
		if (pro_inst_name_pre.contains(numero_instancia_pro+"")) {
			pro_inst_name_pre=pro_inst_name_pre.replace("_"+numero_instancia_pro,"");
		}
		
		
		proActual.getAttribute("BPM_PRO_NAME").setValue(pro_name);
		proActual.getAttribute("BPM_PRO_TITLE").setValue(title);

		// obtenerProID returns 0 when no instance row matches, and the definition lookup then
		// queries with 0.
		int pro_id_auto=obtenerProID(pro_inst_name_pre,numero_instancia_pro);
		Hashtable <String,String> datosProceso=ObtenerDatosProceso(pro_id_auto);
		
		
		// Hashtable.get returns null for a missing key, so an empty lookup result makes
		// Double.parseDouble throw NullPointerException here.
		proActual.getAttribute("BPM_PRO_MAX_DURATION").setValue(Double.parseDouble(datosProceso.get("BPM_PRO_MAX_DURATION")));
		proActual.getAttribute("BPM_PRO_ALERT_DURATION").setValue(Double.parseDouble(datosProceso.get("BPM_PRO_ALERT_DURATION")));
		proActual.getAttribute("BPM_PRO_INST_NAME_PRE").setValue(pro_inst_name_pre);
		// Converts the int to a double through its decimal text, e.g. 12 becomes 12.0.
		proActual.getAttribute("BPM_PRO_INST_NAME_NUM").setValue(Double.parseDouble(String.valueOf(numero_instancia_pro)));
		proActual.getAttribute("BPM_PRO_INST_NAME_POS").setValue("");
		proActual.getAttribute("BPM_PRO_INST_CREATE_USER").setValue(pro_inst_create_user.getLogin());
		proActual.getAttribute("BPM_PRO_INST_CREATE_DATE").setValue(pro_inst_create_date);
		proActual.getAttribute("BPM_PRO_INST_WARN_DATE").setValue(warnDate);
		proActual.getAttribute("BPM_PRO_INST_OVERDUE_DATE").setValue(overDue);

		
		
		// Same prefix and number split as for the process identifier, with the same
		// one-run-of-digits requirement.
		String id=entActual.getIdentifier();
		int retorno=0;
		String numStr=id;
		numStr=numStr.replaceAll("[^0-9]+", " ").trim();
		int numero_instancia=Integer.parseInt(numStr);
		
		
		String[]strings=id.split("_");
		numero=strings.length-1;
		String bus_ent_inst_name_pre="";
		
		
		for (int i=0;i<numero;i++) {
			bus_ent_inst_name_pre=bus_ent_inst_name_pre+strings[i];
			if(i!=numero-1) {
				bus_ent_inst_name_pre=bus_ent_inst_name_pre+"_";
			}
		}

		
		
		if (bus_ent_inst_name_pre.contains(numero_instancia+"")) {
			bus_ent_inst_name_pre=bus_ent_inst_name_pre.replace("_"+numero_instancia,"");
		}
		
		
		
		int bus_ent_id_auto=obtenerBusEntID(bus_ent_inst_name_pre,numero_instancia);
		Hashtable <String,String> datosEntidad=obtenerDatosEntidad(bus_ent_id_auto);

		User creador=entActual.getCreator();
		Date diaCreacion=entActual.getCreateDate();
		

		
		// With no matching definition row these values are null.
		entActual.getAttribute("BPM_BUS_ENT_NAME").setValue(datosEntidad.get("BPM_BUS_ENT_NAME"));
		entActual.getAttribute("BPM_BUS_ENT_DESC").setValue(datosEntidad.get("BPM_BUS_ENT_DESC"));
		entActual.getAttribute("BPM_BUS_ENT_INST_NAME_PRE").setValue(bus_ent_inst_name_pre);
		entActual.getAttribute("BPM_BUS_ENT_INST_NAME_NUM").setValue(Double.parseDouble(String.valueOf(numero_instancia)));
		entActual.getAttribute("BPM_BUS_ENT_INST_NAME_POS").setValue("");
		entActual.getAttribute("BPM_BUS_ENT_INST_CREATE_USER").setValue(creador.getLogin());
		entActual.getAttribute("BPM_BUS_ENT_INST_CREATE_DATE").setValue(diaCreacion);
		
		
	}

	/**
	 * Only the first matching row is read, and 0 is returned when none matches; only the statement
	 * and result set are passed to closeRecursos, not conn.
	 */
	private int obtenerProID(String pro_inst_name_pre, int numero_instancia)throws BusClassException{
		int retorno=0;
		PreparedStatement pst = null;
		ResultSet rst = null;
		Connection conn= getCurrentConnection();
		try {
			String sql = "select pro_id from pro_instance pi where pi.pro_inst_name_pre = ? and pi.pro_inst_name_num = ? and pi.env_id = ?";
			pst = conn.prepareStatement(sql);
			pst.setString(1, pro_inst_name_pre);
			pst.setInt(2,numero_instancia);
			pst.setInt(3, getCurrentEnvironmentId()) ;
			rst = pst.executeQuery();
			if (rst.next() ) {
				retorno=rst.getInt("pro_id");
			}
		}
		catch (Exception ex) {
			throw new BusClassException(ex);
		}
		finally {
			DBConnectionLocal.closeRecursos(pst, null, null, rst);
		}

		return retorno;
	}
	
	/**
	 * Same pattern as obtenerProID against the entity instance table: first row only, 0 when
	 * absent.
	 */
	private int obtenerBusEntID(String bus_ent_inst_name_pre, int numero_instancia) throws BusClassException {
		int retorno=0;
		PreparedStatement pst = null;
		ResultSet rst = null;
		Connection conn= getCurrentConnection();
		try {
			String sql = "select bus_ent_id from bus_ent_instance bei where bei.bus_ent_inst_name_pre = ? and bei.bus_ent_inst_name_num = ? and env_id = ?";
			pst = conn.prepareStatement(sql);
			pst.setString(1, bus_ent_inst_name_pre);
			pst.setInt(2,numero_instancia);
			pst.setInt(3, getCurrentEnvironmentId()) ;
			rst = pst.executeQuery();
			if (rst.next() ) {
				retorno=rst.getInt("bus_ent_id");
			}
		}
		catch (Exception ex) {
			throw new BusClassException(ex);
		}
		finally {
			DBConnectionLocal.closeRecursos(pst, null, null, rst);
		}

		return retorno;
	}
	
	/**
	 * Each row overwrites both keys, so with several rows the last one wins and with none the
	 * table stays empty; the bus_ent_id value is matched against bus_ent_id_auto.
	 */
	private Hashtable<String, String> obtenerDatosEntidad(int bus_ent_id) throws BusClassException{
		Hashtable<String, String> retorno = new Hashtable<String, String>();
		PreparedStatement pst = null;
		ResultSet rst = null;
		Connection conn= getCurrentConnection();
		try {
			String sql = "select bus_ent_name,bus_ent_desc from bus_entity where bus_ent_id_auto = ? and env_id = ?";
			pst = conn.prepareStatement(sql);
			pst.setInt(1, bus_ent_id);
			pst.setInt(2, getCurrentEnvironmentId()) ;
			rst = pst.executeQuery();
			while (rst.next() ) {
				retorno.put("BPM_BUS_ENT_NAME", rst.getString("bus_ent_name"));
				retorno.put("BPM_BUS_ENT_DESC", rst.getString("bus_ent_desc"));
			}
		}
		catch (Exception ex) {
			throw new BusClassException(ex);
		}
		finally {
			DBConnectionLocal.closeRecursos(pst, null, null, rst);
		}

		return retorno;
	}
	
	/**
	 * Durations are read as ints and stored as decimal text, which executeClass parses back to
	 * doubles; the last row wins and no row leaves the table empty.
	 */
	private Hashtable<String, String> ObtenerDatosProceso(int pro_id) throws BusClassException{
		Hashtable<String, String> retorno = new Hashtable<String, String>();
		PreparedStatement pst = null;
		ResultSet rst = null;
		Connection conn= getCurrentConnection();
		try {
			String sql = "select pro_max_duration, pro_alert_duration from process p where p.pro_id_auto = ? and env_id = ?";
			pst = conn.prepareStatement(sql);
			pst.setInt(1, pro_id);
			pst.setInt(2, getCurrentEnvironmentId()) ;
			rst = pst.executeQuery();
			while (rst.next() ) {
				retorno.put("BPM_PRO_MAX_DURATION", String.valueOf(rst.getInt("pro_max_duration")));
				retorno.put("BPM_PRO_ALERT_DURATION", String.valueOf(rst.getInt("pro_alert_duration")));
			}
		}
		catch (Exception ex) {
			throw new BusClassException(ex);
		}
		finally {
			DBConnectionLocal.closeRecursos(pst, null, null, rst);
		}

		return retorno;
	}
}
