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

public class LoadComboEnGrilla extends ApiaAbstractClass {

	protected void executeClass() throws BusClassException {
		Attribute combo = getCurrentEntity().getAttribute(getParameter("combo").getValueAsString());
		String nulo = getParameter("nulo").getValueAsString();
		String preEnt = getParameter("preEnt").getValueAsString();
		String parIncl = getParameter("idIncl").getValueAsString();
		String parExcl = getParameter("idExcl").getValueAsString();
		String attVal = getParameter("attVal").getValueAsString();
		String attValor = getParameter("valor").getValueAsString();
		String todos = getParameter("todos").getValueAsString();
		boolean isTodos = ((todos==null || todos.isEmpty() || todos.equals("true"))?true:false);
		String[] idIncl = new String[0];
		String[] idExcl = new String[0];
		int index = 0;
		int inicio = 0;
		int fin = 0;

		// With a Field source, inicio and fin are both the fired row. With a Form source and
		// isTodos set, inicio stays 0 and fin is the last index of the combo's current values. A
		// failed Form cast here is not caught and escapes the method.
		try {
			index = ((Field)getEvtSource()).getFireIndex();
			inicio = index;
			fin = index;
		} catch(Exception e) {
			index =((Form)getEvtSource()).getFireIndex();
			if( isTodos ){
				fin = combo.getValues().size() - 1;
			}
			else{
				inicio = index;
				fin = index;
			}
		}
		if (parIncl != null) {
			idIncl = parIncl.split(";");
		}
		if (parExcl != null) {
			idExcl = parExcl.split(";");
		}
		ArrayList<PossibleValue> posiblesValores = new ArrayList<PossibleValue>();
		if(nulo.equals("true"))
			posiblesValores.add(0,new PossibleValue(null, null));
		Connection conn = this.getCurrentConnection();
		PreparedStatement pst = null;
		ResultSet rst = null;
		String sql = SQL.SQL_GET_ENTITY_INTANCES;
		try {
			pst = StatementFactory.getStatement(conn, sql, true);
			pst.setInt(1, this.getCurrentEnvironmentId());
			pst.setString(2, preEnt);
			rst = pst.executeQuery();
			int valor = 0;
			while (rst.next()) {
				int id = rst.getInt("bus_ent_inst_name_num");
				// attVal must be non-null. The attribute is read without an index, so the same
				// comparison holds for every row in the result.
				if(attVal.isEmpty() || getCurrentEntity().getAttribute(attVal)==null ||
						getCurrentEntity().getAttribute(attVal).getValueAsString().equals(attValor)){
				// An empty array only happens when parIncl is null; it is treated like a blank
				// include list.
				if(idIncl.length == 0 || (idIncl.length <= 1 && idIncl[0].equals(""))) {
					boolean encontre = false;
					for(int i=0; i<idExcl.length && !encontre; i++) {
						if(!idExcl[i].isEmpty() && id==Integer.parseInt(idExcl[i])) {
							encontre = true;
						}
					}
					if(!encontre) {
						posiblesValores.add(new PossibleValue(id, rst.getString("att_value_1")));
						valor = id;
					}
				}
				else {
					boolean encontre = false;
					for(int i=0; i<idIncl.length && !encontre; i++) {
						if(id==Integer.parseInt(idIncl[i])) {
							posiblesValores.add(new PossibleValue(id, rst.getString("att_value_1")));
							encontre = true;
							valor = id;
						}
					}
				}
			  }
				else {
					// When the attVal condition fails, the row is added without any include or
					// exclude filtering.
					posiblesValores.add(new PossibleValue(id, rst.getString("att_value_1")));
					valor = id;
				}
			}
			// The same list object is set on each row from inicio to fin.
			for( int i = inicio; i<= fin; i++){
				combo.clearPossibleValues(i);
				combo.setPossibleValues(i, posiblesValores);
				// Auto-select applies when there is one entry, or two with the leading null. With
				// nulo "true" and no rows, size is 1 and "0" is set.
				if(posiblesValores.size()==1 ||
				   (posiblesValores.size()==2 && nulo.equals("true"))){
					combo.setValue(Integer.toString(valor), i);
					// The property is set on the fired index, not on the loop row i.
					this.getCurrentForm().getFieldByAttributeName(combo.getName()).setProperty(index,2,true);
		    	}
			}

		} catch (Exception ex) {
			throw new BusClassException(ex);
		} finally {
			try {
				if(pst!=null)
					pst.close();
				if(rst != null)
					rst.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}
}
