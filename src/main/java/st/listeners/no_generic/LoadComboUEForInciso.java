/*
 * Loads the executing-unit combo, filtered by inciso when an inciso code is set. The combo is
 * cleared first, a blank entry is added, and the query result supplies one entry per row.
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

public class LoadComboUEForInciso extends ApiaAbstractClass
{
	@Override
	protected void executeClass() throws BusClassException
	{
		String codInciso = getCurrentEntity().getAttribute("TRM_COD_INCISO_STR").getValueAsString();	// no obligatorio
		Attribute codUE = getCurrentEntity().getAttribute("TRM_UNIDAD_EJECUTORA_STR");
		codUE.clearPossibleValues();

		ArrayList posiblesValores = new ArrayList();
		posiblesValores.add(new PossibleValue(null, null));

		Connection conn = getCurrentConnection();
		PreparedStatement pst = null;
		ResultSet rst = null;
		String sql = SQL.SQL_GET_INSTANCES_COMBO_UE_INCISO;

		if (!codInciso.isEmpty())
			sql = sql.replace("<codInciso>", "and att_value_2 = '" + codInciso.replace("'", "''") + "'");
		else
			sql = sql.replace("<codInciso> ", "");

		try
		{
			pst = StatementFactory.getStatement(conn, sql, true);
			// The environment id is the only bound parameter. The inciso filter is part of the SQL
			// text.
			pst.setInt(1, this.getCurrentEnvironmentId());

			rst = pst.executeQuery();
			while (rst.next())
				posiblesValores.add(new PossibleValue(rst.getString("bus_ent_inst_name_num"), rst.getString("att_value_1")));

			codUE.setPossibleValues(posiblesValores);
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
