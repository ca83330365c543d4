/*
 * Rebuilds the selectable options of the attribute named by nomAtt, for the grid row that fired
 * the event or for every row when todas is "true". Nothing happens when the attribute named by
 * attVal is empty. For each row, that attribute's value at the row, the environment id and preEnt
 * feed a query built from a shared SQL constant. The rows it returns become the options, after a
 * blank entry.
 */
package st.managers.attributes;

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
import java.util.Collection;

import st.constants.SQL;

public class LoadComboGrillaWithEntInst extends ApiaAbstractClass {
	@Override
	protected void executeClass() throws BusClassException {
		if (getCurrentEntity().getAttribute(this.getParameter("attVal").getValueAsString()).isEmpty()) {
			return;
		}

		Attribute nomAtt = getCurrentEntity().getAttribute(this.getParameter("nomAtt").getValueAsString());
		String preEnt = this.getParameter("preEnt").getValueAsString();
		String attEnt = this.getParameter("attEnt").getValueAsString();
		String attRed = this.getParameter("attRed").getValueAsString();
		boolean todas = (this.getParameter("todas").getValueAsString().equals("true") ? true : false);

		boolean alfabetico = true;
		// The sort defaults to alphabetical when the alfabetico parameter is absent.
		if (this.getParameter("alfabetico").getValueAsString() != null) {
			alfabetico = (this.getParameter("alfabetico").getValueAsString().equals("true") ? true : false);
		}

		Collection<Object> valNomAtt = null;
		valNomAtt = nomAtt.getValues();

		int inicial = 0;
		int ultimo = 0;

		if (todas) {
			inicial = 0;
			// Covers each value index the attribute holds: with 3 values the rows are 0 to 2, and
			// with none ultimo is -1, so the loop does not run.
			ultimo = valNomAtt.size() - 1;
		} else {
			int indice = 0;
			
			// With one value or none, row 0 is used. Otherwise the fire index comes from the event
			// source as a Field, or as a Form when that cast fails.
			if(valNomAtt.size() > 1) {
				try {
					indice = ((Field) getEvtSource()).getFireIndex();
				} catch (Exception e) {
					indice = ((Form) getEvtSource()).getFireIndex();
				}
			}
			
			inicial = indice;
			ultimo = inicial;
		}

		String valor;
		int i;
		ArrayList<PossibleValue> valores;

		for (int index = inicial; index <= ultimo; index++) {
			valor = getCurrentEntity().getAttribute(this.getParameter("attVal").getValueAsString()).getValueAsString(index);
			// The row's old options are cleared before the query runs, so a query that throws
			// leaves the row with no options.
			nomAtt.clearPossibleValues(index);
			
			Connection conn = this.getCurrentConnection();
			PreparedStatement pst = null;
			ResultSet rst = null;

			String sql = SQL.SQL_GET_BUS_ENT_INSTANCE_FOR_ATT.replace("<attRed>", attRed);
			if (alfabetico) {
				// attEnt is appended as the ordering column. Otherwise the " ORDER BY " text is
				// removed, so no ordering is left in the query.
				sql += attEnt;
			} else {
				sql = sql.replace(" ORDER BY ", "");
			}

			try {
				pst = StatementFactory.getStatement(conn, sql, true);
				pst.setInt(1, this.getCurrentEnvironmentId());
				pst.setString(2, preEnt);
				pst.setString(3, valor);

				rst = pst.executeQuery();
				valores = new ArrayList<PossibleValue>();
				// The null/null entry makes a blank first option in every rebuilt row, ahead of
				// the query rows, which use attEnt as the result column for their text.
				valores.add(new PossibleValue(null, null));

				i = 0;
				while (rst.next()) {
					valores.add(new PossibleValue(rst.getDouble("bus_ent_inst_name_num"), rst.getString(attEnt)));
					i++;
				}
				nomAtt.setPossibleValues(index, valores);
			} catch (Exception ex) {
				throw new BusClassException(ex);
			} finally {
				try {
					if (pst != null)
						pst.close();
					if (rst != null)
						rst.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
