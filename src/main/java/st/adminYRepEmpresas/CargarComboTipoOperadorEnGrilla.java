/*
 * Builds the operator-type combo for grid rows. It reads the TIPO_OP business-entity instances of
 * the current environment with SQL.SQL_GET_BUS_ENT_INSTANCE. It keeps only those whose flag
 * attribute, named in att_value_2, is "true" on the current entity. The same list is then assigned
 * to the nomAtt attribute on every targeted row. The rows are chosen as in the other grid loaders:
 * a field event gives one row, and a form event gives the whole "nomGrid" grid.
 */
package st.adminYRepEmpresas;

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

public class CargarComboTipoOperadorEnGrilla extends ApiaAbstractClass 
{
	
	@SuppressWarnings("unchecked")
	@Override
	protected void executeClass() throws BusClassException 
	{

		String nomAtt= getParameter("nomAtt").getValueAsString();
		String nomGrid=getParameter("nomGrid").getValueAsString();
		Entity currEnt = getCurrentEntity();
		Attribute attTipoOp = getCurrentEntity().getAttribute(nomAtt);
		boolean todos=false;
		int indice=0;
			
		try
		{
			indice=((Field) getEvtSource()).getFireIndex();
		}
		catch (Exception e)
		{
			// Event fired by the form: every row of the grid is processed
			indice=((Form) getEvtSource()).getFireIndex();
			if (indice<0)
			{
				indice=0;
			}
			todos=true;
		}

		int inicial=0;
		int ultimo=0;
		if (todos)
		{
			inicial= 0;
			ultimo= getCurrentForm().getField(nomGrid).getGridSize()-1;
		}
		else
		{
			inicial= indice;
			ultimo= indice;
		}



		ArrayList<PossibleValue> posiblesValores = new ArrayList<PossibleValue>();
		posiblesValores.add(new PossibleValue(null, null));
		
		// Only the statement and result set are closed in finally; the connection is not closed
		// here.
		Connection conn=getCurrentConnection();
		PreparedStatement pst = null;
		ResultSet rst = null;
		String sql=SQL.SQL_GET_BUS_ENT_INSTANCE;
		try{
			pst=StatementFactory.getStatement(conn, sql, true);
			pst.setInt(1, getCurrentEnvironmentId());
			pst.setString(2, "TIPO_OP");
			
			rst=pst.executeQuery();
			while (rst.next())
			{
				String tipoOp= rst.getString("att_value_2");
				// A result row is kept only when att_value_2 is non-empty and the current-entity
				// attribute it names has the value "true". The kept entry uses
				// bus_ent_inst_name_num as its value and att_value_1 as its label.
				if (tipoOp != null && !tipoOp.isEmpty() && currEnt.getAttribute(tipoOp).getValueAsString().equals("true"))
				{
					posiblesValores.add(new PossibleValue(rst.getInt("bus_ent_inst_name_num"), rst.getString("att_value_1")));
				}
			}
		}
		catch (Exception ex)
		{ 
			// Any failure, including an SQL error, is thrown before the row loop runs, so no row's
			// possible values are changed.
			throw new BusClassException(ex);
		}
		finally
		{
			try{ if(pst!=null) pst.close(); if(rst!=null) rst.close(); }
			catch (SQLException e) { e.printStackTrace(); }
		}
		
		// Every targeted row receives the same list instance.
		for (int index=inicial; index<=ultimo; index++)
		{
			attTipoOp.clearPossibleValues(index);
				attTipoOp.setPossibleValues(index, posiblesValores);
		}
	}

}
