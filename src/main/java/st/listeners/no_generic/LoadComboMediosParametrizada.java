/*
 * Rebuilds the option list of one row of a combo attribute from a database query filtered by the
 * department, locality and mode values in that same row. The event source's fire index picks the
 * row, and task parameters name the four attributes involved. A SQL template from the constants
 * has each placeholder either replaced by a filter clause or removed. The returned rows become
 * options valued by instance number and labelled by their first attribute value, after a leading
 * blank option.
 */
package st.listeners.no_generic;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Entity;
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

public class LoadComboMediosParametrizada extends ApiaAbstractClass{

	@Override
	protected void executeClass() throws BusClassException {
		
		int index = 0;

		try {
			
			// When the event comes from a form rather than a field, this cast throws, and the
			// catch reads the index from the form instead.
			Field f = (Field) this.getEvtSource();
			index = f.getFireIndex();
			
		} catch (Exception e) {
			Form frm = (Form) this.getEvtSource();
			index = frm.getFireIndex();
			// A form-level event may report a negative index; it is clamped so that row 0 is used.
			if (index<0) index = 0;
		}
		
		//obtengo la entidad actual
		Entity ent = this.getCurrentEntity();
		
		//departamento
		String paramDepto = getParameter("departamento").getValueAsString();
		//localidad
		String paramLocalidad = getParameter("localidad").getValueAsString();
		
		//modo
		String paramMedio = null;
		String paramModo = getParameter("modo").getValueAsString();
		//combo medios
		paramMedio = getParameter("medio").getValueAsString();
		
		//valor actual de departamento
		String codDepto = ent.getAttribute(paramDepto).getValueAsString(index);
		//valor actual de localidad
		String codLoc = ent.getAttribute(paramLocalidad).getValueAsString(index);
		//valor actual del modo
		String codModo = ent.getAttribute(paramModo).getValueAsString(index);
		
		//obtengo el combo medios
		Attribute tramites = ent.getAttribute(paramMedio);

		//blanqueo el combo
		tramites.clearPossibleValues(index);
		ArrayList<PossibleValue>posiblesValores = new ArrayList<PossibleValue>();
		
		// A leading blank option lets the combo show no selection.
		posiblesValores.add(new PossibleValue(null, null));
		
		Connection conn = getCurrentConnection();
		PreparedStatement pst = null;
		ResultSet rst = null;
		// The inciso placeholder is always removed together with its trailing space, so this
		// loader never filters by it.
		String sql = SQL.SQL_GET_INSTANCES_COMBO_UE_INCISO.replace("<codInciso> ", "");
		
		//agrego el departamento si existe
		if(!codDepto.isEmpty()){
			// A filled value becomes a quoted filter with its single quotes doubled, so a
			// department code a'b yields and att_value_3 = 'a''b'. In the empty case below, the
			// placeholder is removed together with its trailing space.
			sql = sql.replace("<codDepto>", "and att_value_3 = '"+codDepto.replace("'", "''")+"'");
		}else{
			sql = sql.replace("<codDepto> ", "");
		}
		
		//agrego localidad si existe
		if(!codLoc.isEmpty()){
			sql = sql.replace("<codLoc>", "and att_value_4 = '"+codLoc.replace("'", "''")+"'");
		}else{
			sql = sql.replace("<codLoc> ", "");
		}
		
		//agrego el modo si existe
		if(!codModo.isEmpty()){
			sql = sql.replace("<codModo>", "and att_value_2 = '"+codModo.replace("'", "''")+"'");
		}else{
			sql = sql.replace("<codModo> ", "");
		}
		
		try {
			pst = StatementFactory.getStatement(conn, sql, true);
			// The template's first parameter is the current environment id.
			pst.setInt(1, getCurrentEnvironmentId());
			
			rst = pst.executeQuery();
			
			while(rst.next()){
				
				// Each option takes the instance number as its value and att_value_1 as its label.
				posiblesValores.add(new PossibleValue(rst.getString("bus_ent_inst_name_num"), rst.getString("att_value_1")));
			}
			//Agrego los valores al combo
			tramites.setPossibleValues(index, posiblesValores);
			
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

}
