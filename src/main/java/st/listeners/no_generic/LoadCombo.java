/*
 * Rebuilds the possible values of one attribute of the current entity, for the row that fired the
 * event, from the instances that SQL_GET_ENTITY_INTANCES returns for the configured prefix. The
 * semicolon-separated idIncl and idExcl parameters filter the rows: a non-blank include list keeps
 * only the listed ids, and otherwise the exclude list drops ids. If the final list has exactly one
 * entry, counting the optional empty entry, that value is selected and property 2 of the form
 * field is set true; otherwise it is set false.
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

public class LoadCombo extends ApiaAbstractClass {

	protected void executeClass() throws BusClassException {
		Attribute combo = getCurrentEntity().getAttribute(getParameter("combo").getValueAsString());
		String nulo = getParameter("nulo").getValueAsString();
		String preEnt = getParameter("preEnt").getValueAsString();
		String parIncl = getParameter("idIncl").getValueAsString();
		String parExcl = getParameter("idExcl").getValueAsString();
		String[] idIncl = new String[0];
		String[] idExcl = new String[0];
		// The row index comes from the event source, tried first as a Field and then as a Form. If
		// both casts fail, the index falls back to 0, and a negative index is clamped to 0.
		int index = 0;
		try {
			index = ((Field)getEvtSource()).getFireIndex();
		} catch(Exception e) {
			try {
				index = ((Form)getEvtSource()).getFireIndex();
			} catch(Exception e2) {
				index = 0;
			}
		}
		if (index < 0) index = 0;
		if (parIncl != null) {
			idIncl = parIncl.split(";");
		}
		// The exclude list is split only when it is non-empty, so parseInt never sees an empty
		// token.
		if (parExcl != null && !parExcl.equals("")) {
			idExcl = parExcl.split(";");
		}
		combo.clearPossibleValues(index);
		ArrayList<PossibleValue> posiblesValores = new ArrayList<PossibleValue>();
		// nulo must be non-null because equals is called on it; "true" adds a leading empty entry.
		if(nulo.equals("true"))
			posiblesValores.add(new PossibleValue(null, null));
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
				// Include mode: with idIncl "3;7", only rows 3 and 7 are kept, whatever idExcl
				// holds.
				if(idIncl.length < 1 || idIncl[0].equals("")) {
					boolean encontre = false;
					for(int i=0; i<idExcl.length && !encontre; i++) {
						if(id==Integer.parseInt(idExcl[i])) {
							encontre = true;
						}
					}
					if(!encontre) {
						posiblesValores.add(new PossibleValue(id, rst.getString("att_value_1")));
						// valor keeps the last id added and is used only when the list ends with
						// one entry. If nulo is "true" and no row passes, the single entry is the
						// null one and "0" is set as the value.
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
			combo.setPossibleValues(index,posiblesValores);
			if(posiblesValores.size()==1){
				combo.setValue(Integer.toString(valor), index);
				this.getCurrentForm().getFieldByAttributeName(combo.getName()).setProperty(2,true);
			}
			else{
				this.getCurrentForm().getFieldByAttributeName(combo.getName()).setProperty(2,false);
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
