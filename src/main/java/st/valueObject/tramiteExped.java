/*
 * Holds a tramite number and an expediente number read from a query row, plus process-instance,
 * entity-instance and other text fields that only the setters fill.
 */
package st.valueObject;

import java.sql.ResultSet;
import java.sql.SQLException;

public class tramiteExped {
	private String tramite_num;
	private String expediente_num;
	private Integer pro_inst_id;
	private Integer bus_ent_inst_id;
	private String entDefTrmStr;
	private String entID;
	
	
	public String getEntID() {
		return entID;
	}

	public void setEntID(String entID) {
		this.entID = entID;
	}

	public String getEntDefTrmStr() {
		return entDefTrmStr;
	}

	public void setEntDefTrmStr(String entDefTrmStr) {
		this.entDefTrmStr = entDefTrmStr;
	}

	public Integer getBus_ent_inst_id() {
		return bus_ent_inst_id;
	}

	public void setBus_ent_inst_id(Integer bus_ent_inst_id) {
		this.bus_ent_inst_id = bus_ent_inst_id;
	}

	public Integer getPro_inst_id() {
		return pro_inst_id;
	}

	public void setPro_inst_id(Integer pro_inst_id) {
		this.pro_inst_id = pro_inst_id;
	}

	public String getTramite_num() {
		return tramite_num;
	}
	public void setTramite_num(String tramite_num) {
		this.tramite_num = tramite_num;
	}
	public String getExpediente_num() {
		return expediente_num;
	}
	public void setExpediente_num(String expediente_num) {
		this.expediente_num = expediente_num;
	}


	/**
	 * Copies only the tramite_num and expediente_num columns of the current row; the other four
	 * fields are left untouched, so they stay null unless set by their setters.
	 */
	public void cargar(ResultSet result) throws SQLException{
		tramite_num = result.getString("tramite_num");
		expediente_num = result.getString("expediente_num");
	}
}
