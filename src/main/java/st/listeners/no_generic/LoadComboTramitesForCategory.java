/*
 * Loads the possible values of `TRM_COD_TRAMITE_STR` using one of several queries. The query is
 * chosen by which of the category, procedure name and procedure code are filled. Nothing happens
 * when the class runs from the monitor. A blank first entry is added only when the name and code
 * are both empty. When the final list has exactly one element, the attribute's value is also set.
 */
package st.listeners.no_generic;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.PossibleValue;
import com.st.db.dataAccess.StatementFactory;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import st.constants.SQL;

public class LoadComboTramitesForCategory extends ApiaAbstractClass
{
	@SuppressWarnings(
	{ "unused"
	})
	@Override
	protected void executeClass() throws BusClassException
	{
		String categoria = getCurrentEntity().getAttribute("TRM_CATEGORIA_NUM").getValueAsString();
		String nomTramite = getCurrentEntity().getAttribute("TRM_NOMBRE_STR").getValueAsString();
		Attribute tramites = getCurrentEntity().getAttribute("TRM_COD_TRAMITE_STR");
		String sql = "";
		Double nroCategoria = 0.0;
		if (!isFromMonitor())
		{
			ArrayList posiblesValores = new ArrayList();
			// With all three fields empty, the SQL is built by concatenating two constants, with
			// no filter value substituted.
			if (nomTramite.isEmpty() && tramites.getValueAsString().isEmpty() && categoria.isEmpty())
			{
				posiblesValores.add(new PossibleValue(null, null));
				sql = SQL.SQL_GET_INSTANCES_COMBO_TIPO_OPERADOR_3;
				sql += SQL.SQL_GET_LOAD_COMBO_TRAMITES_FOR_CATEGORY_33;
			}
			else
			{
				getCurrentForm();
				if (nomTramite.isEmpty() && tramites.getValueAsString().isEmpty()) {
					posiblesValores.add(new PossibleValue(null, null));
					// Only the category is set here. `Double.valueOf` runs outside the try block,
					// so a non-numeric category throws `NumberFormatException` unwrapped.
					nroCategoria = Double.valueOf(categoria);
					sql = SQL.SQL_GET_LOAD_COMBO_TRAMITES_FOR_CATEGORY_3;

					if (nroCategoria != null && nroCategoria != 8)
					{
						// Category 8 adds no extra clause. For any other category, the text of the
						// double is substituted: category "3" becomes "3.0" in `<nroCategoria>`.
						sql += SQL.SQL_GET_LOAD_COMBO_TRAMITES_FOR_CATEGORY_32.replace("<nroCategoria>", String.valueOf(nroCategoria));

					}
				}
				else
				{
					// A name or code is set, so no blank entry is added to the list.
					tramites.clearPossibleValues();
					if (!tramites.getValueAsString().isEmpty())
					{
						// The code is trimmed and normalised through `BigDecimal`. For example, "
						// 1E+2 " becomes "100". Non-numeric text throws outside the try block.
						sql = SQL.SQL_GET_LOAD_COMBO_TRAMITES_FOR_CATEGORY_1.replace("<bei_num>", new BigDecimal(tramites.getValueAsString().trim()).toPlainString());

					}
					else
					{
						tramites.clearPossibleValues();
						if (nomTramite.isEmpty())
						{
							Entity tramite = getEntity("DEF_TRM_", Double.valueOf(Double.parseDouble(tramites.getValueAsString())), "");
							nomTramite = tramite.getAttribute("DEF_TRM_NOMBRE_STR").getValueAsString();
						}

						// Single quotes are doubled so the name stays inside its SQL string
						// literal. For example, O'Neil becomes O''Neil.
						sql = SQL.SQL_GET_LOAD_COMBO_TRAMITES_FOR_CATEGORY_2.replace("<nomTramite>", nomTramite.replace("'", "''"));
					}
				}
			}
			Connection conn = getCurrentConnection();
			PreparedStatement pst = null;
			ResultSet rst = null;

			try
			{
				pst = StatementFactory.getStatement(conn, sql, true);
				// Every variant binds only the environment id as parameter 1. All other filters
				// are inlined in the SQL text.
				pst.setInt(1, this.getCurrentEnvironmentId());

				rst = pst.executeQuery();

				String nroInst = "";
				String nombre = "";

				while (rst.next())
				{
					posiblesValores.add(new PossibleValue(rst.getString("bus_ent_inst_name_num"), rst.getString("att_value_1")));
					nroInst = rst.getString("bus_ent_inst_name_num");
					nombre = rst.getString("att_value_1");
				}
				tramites.setPossibleValues(posiblesValores);
				// In the name and code branches, a size of 1 means exactly one row, and that row's
				// number becomes the value. In the blank-entry branches, a size of 1 means no
				// rows, so the value is set to the empty string.
				if (posiblesValores.size() == 1)
				{
					tramites.setValue(nroInst);
				}
			}
			catch(Exception ex)
			{
				throw new BusClassException(ex);
			}
			finally
			{
				try
				{
					if (pst != null)
						pst.close();
					if (rst != null)
						rst.close();
				}
				catch(SQLException e)
				{
					e.printStackTrace();
				}
			}
		}
	}

}
