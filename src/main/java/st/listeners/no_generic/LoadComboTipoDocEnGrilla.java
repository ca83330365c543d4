/*
 * Row-level variant of the document type combo loader for a grid: the event source's fire index
 * picks the row, and the country value, the options and the chosen value all belong to that row. A
 * country value of "1" selects = in the query template, and any other value selects <>, adding a
 * blank first option in that case when nulo is "true". A single resulting entry is set as the
 * row's value and field property 2 is turned on for that row; otherwise it is turned off.
 */
package st.listeners.no_generic;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Field;
import com.talvalor.busClass.object.Form;
import com.talvalor.busClass.object.PossibleValue;
import com.st.db.dataAccess.StatementFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import st.constants.SQL;

public class LoadComboTipoDocEnGrilla extends ApiaAbstractClass{

	@Override
	protected void executeClass() throws BusClassException{

		//obtengo el atributo del combo
		Attribute combo = this.getCurrentEntity().getAttribute(getParameter("combo").getValueAsString());
		
		//parametro que indica si se agrega la opcion vacia
		String nulo = getParameter("nulo").getValueAsString();
		
		//parametro entidad combo
		String preEnt = getParameter("preEnt").getValueAsString();
		
		String nomAtt = getParameter("nomAtt").getValueAsString();
		
		int index = 0;

		try {
			
			// A form-level event makes this cast throw, and the index then comes from the form; a
			// negative index is not clamped here.
			Field f = (Field) this.getEvtSource();
			index = f.getFireIndex();
			
		} catch (Exception e) {
			Form frm = (Form) this.getEvtSource();
			index = frm.getFireIndex();
		}
		
		combo.clearPossibleValues(index);
		
		ArrayList<PossibleValue>posiblesValores = new ArrayList<PossibleValue>();
		int valor=0;
		
		String pais = "";
		
		// With a negative index the country stays empty, so no query runs and the row gets no
		// options.
		if(index>=0){
			pais = this.getCurrentEntity().getAttribute(nomAtt).getValueAsString(index);
		}
		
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
				// As in the single-value loader, the query binds the environment id and then the
				// preEnt prefix.
				pst.setInt(1, getCurrentEnvironmentId());
				pst.setString(2, preEnt);
				rst = pst.executeQuery();
				while(rst.next()){
					int id = rst.getInt("bus_ent_inst_name_num");
					posiblesValores.add(new PossibleValue(id, rst.getString("att_value_1")));
					valor = id;
				}
				combo.setPossibleValues(index, posiblesValores);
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
		
		//con un unico valor posible se fija el valor en la fila
		if(posiblesValores.size() == 1){
			combo.setValue(Integer.toString(valor), index);
			// Only property 2 is changed here, and only for the fired row.
			this.getCurrentForm().getFieldByAttributeName(combo.getName()).setProperty(index, 2, true);
		}else{
			this.getCurrentForm().getFieldByAttributeName(combo.getName()).setProperty(index, 2, false);
		}
	}
}
