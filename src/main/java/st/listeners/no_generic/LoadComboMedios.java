/*
 * Loads the recording media options for one row, filtered by the department, locality and mode
 * already chosen in that row. The query in SQL_GET_INTANCIAS_COMBO_MEDIO holds the placeholders
 * <codDepto>, <codLoc> and <codModo>. Each placeholder becomes an "and att_value_N = ?" condition
 * when its value is non-empty, and is removed otherwise. A TreeMap keyed by each placeholder's
 * character position keeps the bound parameters in query order.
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
import java.util.TreeMap;

import st.constants.SQL;

public class LoadComboMedios extends ApiaAbstractClass {

	@Override
	protected void executeClass() throws BusClassException {

		// A negative index is clamped only for a Form source; an index from a Field source is used
		// as is.
		int index = 0;
		try {
			index = ((Field)getEvtSource()).getFireIndex();
		} catch(Exception e ) {
			index = ((Form)getEvtSource()).getFireIndex();
			if (index < 0) index = 0;
		}
		// All three filter values are read at the fired row and must be non-null, because isEmpty
		// is called on them.
		String codDepto = getCurrentEntity().getAttribute("URSEC_GRABACION_DEPTO_STR").getValueAsString(index);
		String codLoc = getCurrentEntity().getAttribute("URSEC_GRABACION_LOCALIDAD_STR").getValueAsString(index);
		String codModo = getCurrentEntity().getAttribute("URSEC_GRABACION_MODO_STR").getValueAsString(index);
		Attribute tramites = getCurrentEntity().getAttribute("URSEC_GRABACION_MEDIO_STR");
		tramites.clearPossibleValues(index);
		ArrayList<PossibleValue> posiblesValores = new ArrayList<PossibleValue>();
		// The leading empty entry is always present, even when no medium matches.
		posiblesValores.add(new PossibleValue(null, null));
		Connection conn = this.getCurrentConnection();
		PreparedStatement pst = null;
		ResultSet rst = null;
		String sql = SQL.SQL_GET_INTANCIAS_COMBO_MEDIO;

		// The values are bound as parameters, in the order their markers appear in the query
		TreeMap<Integer, Object> parametros = new TreeMap<Integer, Object>();
		// Positions are taken from the unmodified SQL. Each replacement changes the text after a
		// placeholder but keeps the relative order, so ascending keys still match the order of the
		// markers. For example, ? at 40, <codDepto> at 90 and <codLoc> at 120 bind the environment
		// id, then the department, then the locality.
		parametros.put(sql.indexOf('?'), this.getCurrentEnvironmentId());
		int posDepto = sql.indexOf("<codDepto>");
		int posLoc = sql.indexOf("<codLoc>");
		int posModo = sql.indexOf("<codModo>");

		if(!codDepto.isEmpty()) {
			sql = sql.replace("<codDepto>", "and att_value_3 = ?");
			parametros.put(posDepto, codDepto);
		}
		else
			sql = sql.replace("<codDepto> ", "");

		if(!codLoc.isEmpty()) {
			sql = sql.replace("<codLoc>", "and att_value_4 = ?");
			parametros.put(posLoc, codLoc);
		}
		else
			sql = sql.replace("<codLoc> ", "");

		if(!codModo.isEmpty()) {
			sql = sql.replace("<codModo>", "and att_value_2 = ?");
			parametros.put(posModo, codModo);
		}
		else
			sql = sql.replace("<codModo> ", "");

		try {
			pst = StatementFactory.getStatement(conn, sql, true);
			int n = 1;
			// Integer values are bound with setInt and all others with setString, numbered from 1
			// in key order.
			for (Object parametro : parametros.values()) {
				if (parametro instanceof Integer)
					pst.setInt(n++, (Integer) parametro);
				else
					pst.setString(n++, (String) parametro);
			}
			rst = pst.executeQuery();
			while (rst.next()) {
				// Here the instance number is read as a string, while the sibling loaders read it
				// as an int or a double.
				posiblesValores.add(new PossibleValue(rst.getString("bus_ent_inst_name_num"), rst.getString("att_value_1")));
			}
			tramites.setPossibleValues(index, posiblesValores);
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
