/*
 * Fills the URSEC_RADIODIFUSOR_DISTINTIVO_STR combo for rows of the RADIODIFUSOR grid with
 * URSEC_COD_MEDIO instances. The instances must match the row's department, locality, mode and
 * type filters. They must also either have no owner RUT or be owned by the current company's RUT.
 * Each row runs its own query, extended only by the filters that are non-empty. A field event
 * updates the firing row, and a form event updates every grid row.
 */
package st.adminYRepEmpresas;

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

public class CargarDistintivoGrilla extends ApiaAbstractClass 
{

	protected void executeClass() throws BusClassException 
	{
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
			// The grid name here is fixed to "RADIODIFUSOR" rather than taken from a parameter.
			ultimo= getCurrentForm().getField("RADIODIFUSOR").getGridSize()-1;
		}
		else
		{
			inicial= indice;
			ultimo= indice;
		}

		// The company RUT is read once and compared against each result's att_value_8.
		String rut = getCurrentEntity().getAttribute("TRM_PERSONA_JURIDICA_RUT_STR").getValueAsString();
			
		for (int index=inicial; index<=ultimo; index++)
		{
			String codDepto = getCurrentEntity().getAttribute("URSEC_RADIODIFUSOR_DEPARTAMENTO_STR").getValueAsString(index);
			String codLoc = getCurrentEntity().getAttribute("URSEC_RADIODIFUSOR_LOCALIDAD_STR").getValueAsString(index);
			String codModo = getCurrentEntity().getAttribute("URSEC_RADIODIFUSOR_MODO_STR").getValueAsString(index);
			String codTipo = getCurrentEntity().getAttribute("URSEC_RADIODIFUSOR_TIPO_STR").getValueAsString(index);
			
			Attribute distintivos= getCurrentEntity().getAttribute("URSEC_RADIODIFUSOR_DISTINTIVO_STR");
			// The row's choices are cleared before querying, so a failed query leaves the row with
			// no choices at all.
			distintivos.clearPossibleValues(index);
			ArrayList<PossibleValue> posiblesValores = new ArrayList<PossibleValue>();
			posiblesValores.add(new PossibleValue(null, null));
			
			Connection conn=getCurrentConnection();
			PreparedStatement pst = null;
			ResultSet rst = null;
			// The base query binds the environment id twice and excludes att_value_2 '4'. Because
			// of that exclusion, a row whose mode filter is "4" always gets only the empty entry.
			String sql="SELECT * FROM bus_ent_instance WHERE env_id = ? and reg_status=0 and att_value_2 <> '4' and      bus_ent_id = (SELECT bus_ent_id_auto FROM bus_entity WHERE env_id=? AND bus_ent_name='URSEC_COD_MEDIO') ";
			// Filter values are bound as statement parameters, in order, after the two environment ids
			ArrayList<String> parametros = new ArrayList<String>();
			// Each non-empty filter appends one placeholder and adds its value to parametros in
			// the same order. For example, with only a department "10" and a type "2", placeholder
			// 3 gets "10" and placeholder 4 gets "2".
			if(!codDepto.isEmpty())
			{
				sql+="and att_value_3 = ? ";
				parametros.add(codDepto);
			}
			if(!codLoc.isEmpty())
			{
				sql+="and att_value_4 = ? ";
				parametros.add(codLoc);
			}
			if(!codModo.isEmpty())
			{
				sql+="and att_value_2 = ? ";
				parametros.add(codModo);
			}
			if(!codTipo.isEmpty())
			{
				sql+="and att_value_7 = ? ";
				parametros.add(codTipo);
			}
			sql+="order by att_value_1";
			try{
				pst=StatementFactory.getStatement(conn, sql, true);
				pst.setInt(1, getCurrentEnvironmentId());
				pst.setInt(2, getCurrentEnvironmentId());
				for (int p=0; p<parametros.size(); p++)
				{
					// Filter values are bound starting at position 3, because positions 1 and 2
					// hold the environment ids.
					pst.setString(p+3, parametros.get(p));
				}
				rst=pst.executeQuery();
				while (rst.next())
				{
					// A result is accepted when its att_value_8 equals a non-empty company RUT, or
					// when att_value_8 is null or blank. Its value is the instance number as a
					// string, and its label is att_value_6.
					if ((rut!=null && !rut.isEmpty() && rut.equals(rst.getString("att_value_8"))) || 
						(rst.getString("att_value_8")== null || rst.getString("att_value_8").trim().isEmpty()))
					{
						posiblesValores.add(new PossibleValue(rst.getString("bus_ent_inst_name_num"), rst.getString("att_value_6")));
					}
				}
				// The values are set only after every result has been read, so an exception
				// partway through leaves the row cleared.
				distintivos.setPossibleValues(index, posiblesValores);
			}
			catch (Exception ex){ 
				throw new BusClassException(ex);
			}
			finally{
				try{ if(pst!=null) pst.close(); if(rst!=null) rst.close(); }
				catch (SQLException e) { e.printStackTrace(); }
			}
		}
	}
	
}
