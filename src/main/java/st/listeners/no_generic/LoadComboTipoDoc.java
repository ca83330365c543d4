/*
 * Fills a document type combo according to a country attribute of the current entity, with both
 * attributes named by task parameters. A country value of "1" puts = into the query template's
 * comparison, and any other value puts <>. In that second case a blank first option is added only
 * when the nulo parameter is "true". When the final list holds exactly one entry, its value is
 * written into the attribute and field properties 2 and 39 are turned on; otherwise both are
 * turned off.
 */
package st.listeners.no_generic;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.PossibleValue;
import com.st.db.dataAccess.StatementFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import st.constants.SQL;

public class LoadComboTipoDoc extends ApiaAbstractClass{

	@Override
	protected void executeClass() throws BusClassException{

		//obtengo el atributo del combo
		Attribute combo = this.getCurrentEntity().getAttribute(getParameter("combo").getValueAsString());
		
		//parametro que indica si se agrega la opcion vacia
		String nulo = getParameter("nulo").getValueAsString();
		
		//parametro entidad combo
		String preEnt = getParameter("preEnt").getValueAsString();
		
		String nomAtt = getParameter("nomAtt").getValueAsString();
		
		combo.clearPossibleValues();
		
		ArrayList<PossibleValue>posiblesValores = new ArrayList<PossibleValue>();
		int valor=0;
		
		String pais = this.getCurrentEntity().getAttribute(nomAtt).getValueAsString();
		
		// An empty country skips the query and leaves the list empty, so the field properties
		// below are turned off.
		if(!pais.isEmpty()){
			
			Connection conn = getCurrentConnection();
			PreparedStatement pst = null;
			ResultSet rst = null;
			String sql = SQL.SQL_GET_INSTANCES_COMBO_TIPO_DOC;
			
			if(pais.equals("1")){
				sql = sql.replace("<pais>", "=");
			}else{
				sql = sql.replace("<pais>", "<>");
				if(nulo.equals("true"))
					posiblesValores.add(new PossibleValue(null, null));
			}
			
			try {
				pst = StatementFactory.getStatement(conn, sql, true);
				// The query parameters are the environment id and the entity prefix taken from
				// preEnt.
				pst.setInt(1, getCurrentEnvironmentId());
				pst.setString(2, preEnt);
				rst = pst.executeQuery();
				while(rst.next()){
					int id = rst.getInt("bus_ent_inst_name_num");
					posiblesValores.add(new PossibleValue(id, rst.getString("att_value_1")));
					// This holds the last row's id, which is the only row's id when a single row
					// came back without a blank option.
					valor = id;
				}
				combo.setPossibleValues(posiblesValores);
			} catch (Exception ex) {
				throw new BusClassException(ex);
				
			}finally{
				try {
					if(pst != null) 
						pst.close();
					if(rst != null)
						rst.close();			
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}				
		}
		
		//con un unico valor posible se fija el valor en el campo
		if(posiblesValores.size() == 1){
			combo.setValue(Integer.toString(valor));
			this.getCurrentForm().getFieldByAttributeName(combo.getName()).setProperty(2, true);
			this.getCurrentForm().getFieldByAttributeName(combo.getName()).setProperty(39, true);
		}else{
			this.getCurrentForm().getFieldByAttributeName(combo.getName()).setProperty(39, false);
			this.getCurrentForm().getFieldByAttributeName(combo.getName()).setProperty(2, false);
		}		
	}
}
