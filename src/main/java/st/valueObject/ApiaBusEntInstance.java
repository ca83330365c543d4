/*
 * Holds one bus_ent_instance row. cargar copies every column from the ResultSet's current row into
 * the fields, and getPreNumPos rebuilds the instance's prefix-number-suffix text from three of
 * them. The remaining fields are plain get/set pairs.
 */
package st.valueObject;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

public class ApiaBusEntInstance {
	
	private Integer env_id;
	private Integer bus_ent_inst_id_auto;
	private Integer bus_ent_id;
	private String bus_ent_inst_name_pre;
	private Integer bus_ent_inst_name_num;
	private String bus_ent_inst_name_pos;
	private String bus_ent_inst_create_user;
	private Date bus_ent_inst_create_data;
	private Integer ent_sta_id;
	private String att_value_1;
	private String att_value_2;
	
	public Integer getEnv_id() {
		return env_id;
	}
	public void setEnv_id(Integer env_id) {
		this.env_id = env_id;
	}
	public Integer getBus_ent_inst_id_auto() {
		return bus_ent_inst_id_auto;
	}
	public void setBus_ent_inst_id_auto(Integer bus_ent_inst_id_auto) {
		this.bus_ent_inst_id_auto = bus_ent_inst_id_auto;
	}
	public String getBus_ent_inst_name_pre() {
		return bus_ent_inst_name_pre;
	}
	public void setBus_ent_inst_name_pre(String bus_ent_inst_name_pre) {
		this.bus_ent_inst_name_pre = bus_ent_inst_name_pre;
	}
	public Integer getBus_ent_inst_name_num() {
		return bus_ent_inst_name_num;
	}
	public void setBus_ent_inst_name_num(Integer bus_ent_inst_name_num) {
		this.bus_ent_inst_name_num = bus_ent_inst_name_num;
	}
	public String getBus_ent_inst_name_pos() {
		return bus_ent_inst_name_pos;
	}
	public void setBus_ent_inst_name_pos(String bus_ent_inst_name_pos) {
		this.bus_ent_inst_name_pos = bus_ent_inst_name_pos;
	}
	public Integer getBus_ent_id() {
		return bus_ent_id;
	}
	public void setBus_ent_id(Integer bus_ent_id) {
		this.bus_ent_id = bus_ent_id;
	}
	public String getBus_ent_inst_create_user() {
		return bus_ent_inst_create_user;
	}
	public void setBus_ent_inst_create_user(String bus_ent_inst_create_user) {
		this.bus_ent_inst_create_user = bus_ent_inst_create_user;
	}
	public Date getBus_ent_inst_create_data() {
		return bus_ent_inst_create_data;
	}
	public void setBus_ent_inst_create_data(Date bus_ent_inst_create_data) {
		this.bus_ent_inst_create_data = bus_ent_inst_create_data;
	}
	public Integer getEnt_sta_id() {
		return ent_sta_id;
	}
	public void setEnt_sta_id(Integer ent_sta_id) {
		this.ent_sta_id = ent_sta_id;
	}
	public String getAtt_value_1() {
		return att_value_1;
	}
	public void setAtt_value_1(String att_value_1) {
		this.att_value_1 = att_value_1;
	}
	public String getAtt_value_2() {
		return att_value_2;
	}
	public void setAtt_value_2(String att_value_2) {
		this.att_value_2 = att_value_2;
	}
	
	/**
	 * Reads the row the cursor is on; the caller must have advanced it with next() first. getInt
	 * returns 0 for SQL NULL, so the Integer fields hold 0 rather than null afterwards, while
	 * getString leaves null for NULL text columns. A column missing from the query throws
	 * SQLException.
	 */
	public void cargar(ResultSet result) throws SQLException{
		env_id = result.getInt("env_id");
		bus_ent_inst_id_auto = result.getInt("bus_ent_inst_id_auto");
		bus_ent_id = result.getInt("bus_ent_id");
		bus_ent_inst_name_pre = result.getString("bus_ent_inst_name_pre");
		bus_ent_inst_name_num = result.getInt("bus_ent_inst_name_num");
		bus_ent_inst_name_pos = result.getString("bus_ent_inst_name_pos");
		bus_ent_inst_create_user = result.getString("bus_ent_inst_create_user");
		bus_ent_inst_create_data = result.getDate("bus_ent_inst_create_data");
		ent_sta_id = result.getInt("ent_sta_id");
		att_value_1 = result.getString("att_value_1");
		att_value_2 = result.getString("att_value_2");
	}
	
	/**
	 * Joins prefix, number and suffix with "_", omitting an empty prefix or suffix and its
	 * separator. For prefix "EXP", number 45 and suffix "" it gives "EXP_45"; for prefix "" and
	 * suffix "B" it gives "45_B". A null prefix or suffix, which cargar leaves for SQL NULL,
	 * throws NullPointerException at equals. A null number is appended as "null".
	 */
	public String getPreNumPos(){
		String preNumPos = "";
		if(!bus_ent_inst_name_pre.equals(""))
		preNumPos = preNumPos+bus_ent_inst_name_pre+"_";
		preNumPos = preNumPos+bus_ent_inst_name_num;
		if(!bus_ent_inst_name_pos.equals(""))
		preNumPos = preNumPos + "_"+bus_ent_inst_name_pos;
		return preNumPos;
	}	
}
