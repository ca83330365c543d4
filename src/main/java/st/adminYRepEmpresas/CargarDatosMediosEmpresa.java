/*
 * Reloads the company's media grid. It clears nine URSEC_MEDIO_* attributes and the
 * TRM_PERSONA_JURIDICA_MEDIO_STR list on the current entity. It then queries the media registered
 * under the company's TRM_EMPRESA_RUT_STR and copies each MEDIO's values, plus its instance
 * number, into consecutive rows. Nothing happens when the class runs from the monitor or when the
 * form is read-only.
 */
package st.adminYRepEmpresas;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Entity;
import com.st.db.dataAccess.StatementFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import st.constants.Labels;
import st.constants.SQL;

public class CargarDatosMediosEmpresa extends ApiaAbstractClass 
{

	protected void executeClass() throws BusClassException
	{
		if(!this.isFromMonitor() && !getCurrentForm().isReadOnly())
		{
			Entity ent=getCurrentEntity();
			String rut= ent.getAttribute("TRM_EMPRESA_RUT_STR").getValueAsString();
			ArrayList<String> datos= new ArrayList<String>();
			datos.add(Labels.ATT_URSEC_MEDIO_DEPARTAMENTO_STR);
			datos.add(Labels.ATT_URSEC_MEDIO_LOCALIDAD_STR);
			datos.add(Labels.ATT_URSEC_MEDIO_NOMBRE_STR);
			datos.add(Labels.ATT_URSEC_MEDIO_EMAIL_STR);
			datos.add(Labels.ATT_URSEC_MEDIO_SITIO_WEB_STR);
			datos.add(Labels.ATT_URSEC_MEDIO_RAZON_SOCIAL_STR);
			datos.add(Labels.ATT_URSEC_MEDIO_DISTINTIVO_STR);
			datos.add(Labels.ATT_URSEC_MEDIO_MODO_STR);
			datos.add(Labels.ATT_URSEC_MEDIO_TIPO_STR);
			
			// Clearing first means rows left from an earlier load do not survive when the query
			// now returns fewer media.
			for(int i= 0; i<datos.size();i++)
			{
				Attribute linea=ent.getAttribute(datos.get(i));
				linea.clear();
			}
			ent.getAttribute("TRM_PERSONA_JURIDICA_MEDIO_STR").clear();

			Connection conn=getCurrentConnection();
			PreparedStatement pst = null;
			ResultSet rst = null;
			String sql=SQL.SQL_GET_MEDIOS_POR_RUT;
			try{
				pst=StatementFactory.getStatement(conn, sql, true);
				pst.setInt(1, getCurrentEnvironmentId());
				pst.setString(2, rut);
				rst=pst.executeQuery();
				// indice counts result rows from 0, so grid row n holds the n-th medium in query
				// order. Every attribute is written at that same index, which keeps the columns
				// aligned.
				int indice=0;
				while (rst.next())
				{
					Entity medio= getEntity("MEDIO", rst.getInt("bus_ent_inst_name_num"),"");
					for(int i= 0; i<datos.size();i++)
					{
						Attribute linea=ent.getAttribute(datos.get(i));
						linea.setValue(medio.getAttribute(datos.get(i)).getValueAsString(), indice);
					}
					ent.getAttribute("TRM_PERSONA_JURIDICA_MEDIO_STR").setValue(rst.getInt("bus_ent_inst_name_num")+"", indice);
					indice++;
				}
			}
			catch (Exception ex)
			{ 
				// When an error is wrapped and thrown here, the attributes have already been
				// cleared, and only the rows read so far remain filled.
				throw new BusClassException(ex);
			}
			finally
			{
				try{ if(pst!=null) pst.close(); if(rst!=null) rst.close(); }
				catch (SQLException e) { e.printStackTrace(); }
			}
		}
	}
	
}
