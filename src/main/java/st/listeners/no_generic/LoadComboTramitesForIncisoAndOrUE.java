/*
 * Loads the procedure combo by filling placeholders in a SQL template. The filters are optional
 * inciso and executing-unit codes, a restriction that applies unless the current process is the
 * in-person one, and an optional authorized-only filter. The result always starts with a blank
 * entry, followed by one entry per row.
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

import st.constants.Labels;
import st.constants.SQL;

public class LoadComboTramitesForIncisoAndOrUE extends ApiaAbstractClass
{
	@Override
	protected void executeClass() throws BusClassException
	{
		/*
		 * Trae los trámites filtrados por inciso y/o unidad ejecutora.
		 */
		String codInciso = getCurrentEntity().getAttribute("TRM_COD_INCISO_STR").getValueAsString();			// no obligatorio
		String codUE = getCurrentEntity().getAttribute("TRM_UNIDAD_EJECUTORA_STR").getValueAsString();			// no obligatorio
		Attribute tramites = getCurrentEntity().getAttribute("TRM_COD_TRAMITE_STR");
		// Cleared before querying, so on failure the attribute ends with no possible values.
		tramites.clearPossibleValues();

		ArrayList posiblesValores = new ArrayList();
		posiblesValores.add(new PossibleValue(null, null));

		Connection conn = getCurrentConnection();
		PreparedStatement pst = null;
		ResultSet rst = null;
		String sql = SQL.SQL_GET_TRAMITES_FOR_INCISO_AND_OR_UE;


		// Each placeholder is matched together with its trailing space, so the template must
		// contain `<presencial> ` with exactly that space. Processes other than the in-person one
		// are limited to `att_value_6 = '1'`.
		if (getCurrentProcess().getName().equals(Labels.PRC_TRAMITE_PRESENCIAL))
			sql = sql.replace("<presencial> ", "");
		else
			sql = sql.replace("<presencial> ", "and att_value_6 = '1' ");

		if (!codInciso.isEmpty())
			sql = sql.replace("<codInciso> ", "and att_value_9 = '" + codInciso.replace("'", "''") + "' ");
		else
			sql = sql.replace("<codInciso> ", "");

		if (!codUE.isEmpty())
			sql = sql.replace("<codUE> ", "and att_value_10 = '" + codUE.replace("'", "''") + "' ");
		else
			sql = sql.replace("<codUE> ", "");

		if ((getParameter("filtrarAutorizados").getValuesAsString() != null) &&
			 !getParameter("filtrarAutorizados").getValueAsString().isEmpty() &&
			 (getParameter("filtrarAutorizados").getValuesAsString().equalsIgnoreCase("true")))
		{
			// A case-insensitive "true" restricts `att_value_5` to '1' or '2'. Any other value
			// removes the placeholder.
			sql = sql.replace("<filtrarAutorizados> ", "and att_value_5 in ('1','2') ");
		}
		else
		    sql = sql.replace("<filtrarAutorizados> ", "");

		try
		{
			pst = StatementFactory.getStatement(conn, sql, true);
			// Only the environment id is a bound parameter. The inciso and executing-unit filters
			// are literals already written into the SQL.
			pst.setInt(1, this.getCurrentEnvironmentId());

			rst = pst.executeQuery();
			while (rst.next())
				posiblesValores.add(new PossibleValue(rst.getString("bus_ent_inst_name_num"), rst.getString("att_value_1")));

			tramites.setPossibleValues(posiblesValores);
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
