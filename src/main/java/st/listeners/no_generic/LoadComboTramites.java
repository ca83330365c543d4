/*
 * Fills the possible values of a multi-valued procedure attribute with procedure-definition
 * instances whose visibility matches one of the user types given in a parameter. It refreshes
 * either every row or only the row whose field fired the event. A blank entry always comes first,
 * and each row gets its own query.
 */
package st.listeners.no_generic;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Field;
import com.talvalor.busClass.object.PossibleValue;
import com.st.db.dataAccess.StatementFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;

import st.constants.Labels;
import st.constants.SQL;

public class LoadComboTramites extends ApiaAbstractClass
{

	@Override
	protected void executeClass() throws BusClassException
	{

		// Only the exact string "true" refreshes all rows; any other value refreshes a single row.
		boolean todas = getParameter("todas").getValueAsString().equals("true");

		String nomAtt = getParameter("nomAtt").getValueAsString();
		// Types are separated by ";". For example, "1;3" gives ["1","3"]. An empty parameter gives
		// one empty string, which matches only rows whose visibility is an empty string.
		String[] tipoUsuario = getParameter("tipoUsuario").getValueAsString().split(";");

		Attribute tramites = getCurrentEntity().getAttribute(nomAtt);

		Collection<?> valNomAtt = null;

		valNomAtt = tramites.getValues();

		int inicial = 0;
		int ultimo = 0;
		if (todas)
		{
			inicial = 0;
			// With three values, rows 0 through 2 are refreshed. With none, `ultimo` is -1 and the
			// loop body never runs.
			ultimo = valNomAtt.size() - 1;
		}
		else
		{
			int indice = 0;

			if (valNomAtt.size() > 1)
			{
				// With at most one value, row 0 is used and the event source is not read.
				// Otherwise the source must be a `Field`, or the cast fails, and its fire index
				// picks the row.
				Field evt = (Field) getEvtSource();

				indice = evt.getFireIndex();
			}

			inicial = indice;
			ultimo = inicial;
		}

		for (int index = inicial; index <= ultimo; index++)
		{

			tramites.clearPossibleValues(index);

			ArrayList posiblesValores = new ArrayList();

			posiblesValores.add(new PossibleValue(null, null));

			// Filtramos
			Connection conn = getCurrentConnection();
			PreparedStatement pst = null;
			ResultSet rst = null;
			String sql = SQL.SQL_GET_BUS_ENT_INSTANCE;

			try
			{
				pst = StatementFactory.getStatement(conn, sql, true);
				pst.setInt(1, this.getCurrentEnvironmentId());
				pst.setString(2, Labels.PRE_ENT_DEFINICION_TRAMITE);

				rst = pst.executeQuery();
				while (rst.next())
				{
					String visibilidad = rst.getString("att_value_5");
					boolean lEsta = false;
					int i = 0;
					// Se recorren los perfiles recibidos hasta encontrar uno que coincida con la visibilidad
					while ((i < tipoUsuario.length) && !lEsta)
					{
						// This is an exact comparison. A null visibility never matches.
						if (tipoUsuario[i].equals(visibilidad))
						{
							lEsta = true;
						}
						i++;

					}
					if (lEsta)
					{
						// The value is the instance number read as a double, and the label is
						// `att_value_1`.
						posiblesValores.add(new PossibleValue(rst.getDouble("bus_ent_inst_name_num"), rst.getString("att_value_1")));
					}

				}
				tramites.setPossibleValues(index, posiblesValores);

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
