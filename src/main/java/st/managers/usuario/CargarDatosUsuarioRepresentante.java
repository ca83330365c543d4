/*
 * Pre-fills a representative's document and name attributes from a stored "USU" entity instance
 * found by environment and login, when the form is not opened from the monitor. When a row is
 * found, its document and name columns are copied and form property 31 is set true on the
 * full-name field. When none is found, the login and the user's display name are used, property 31
 * on full-name is set false and set true on the four name fields.
 */
package st.managers.usuario;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Entity;
import com.st.db.dataAccess.StatementFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import st.constants.SQL;

public class CargarDatosUsuarioRepresentante extends ApiaAbstractClass
{
 protected void executeClass() throws BusClassException
 {
	 if(!isFromMonitor())
	 {
	     Entity entidad=getCurrentEntity();
	     // The value 31 is passed as the second argument of every setProperty call below.
	     int hidden=31;
	     String sql=SQL.SQL_GET_BUS_ENT_INSTANCE_ATT1;
	     Connection conn=this.getCurrentConnection();
	     PreparedStatement pst=null;
	     ResultSet rst=null;
	     try
	     {
	         pst=StatementFactory.getStatement(conn,sql,true);
	         // The bind order must match the query's placeholders: environment id, entity name
	         // "USU", then login.
	         pst.setInt(1,getCurrentEnvironmentId());
	         pst.setString(2,"USU");
	         pst.setString(3,getCurrentUser().getLogin());
	         rst=pst.executeQuery();
	         // Only the first row is read; columns att_value_1 and att_value_4 to att_value_7 go
	         // to the document and the four name parts.
	         if(rst.next())
	         {
	             entidad.getAttribute("ENT_USU_DOC_NRO_STR").setValue(rst.getString("att_value_1"));
	             entidad.getAttribute("ENT_USU_NOMBRE_PRIMER_STR").setValue(rst.getString("att_value_4"));
	             entidad.getAttribute("ENT_USU_NOMBRE_SEGUNDO_STR").setValue(rst.getString("att_value_5"));
	             entidad.getAttribute("ENT_USU_APELLIDO_PRIMER_STR").setValue(rst.getString("att_value_6"));
	             entidad.getAttribute("ENT_USU_APELLIDO_SEGUNDO_STR").setValue(rst.getString("att_value_7"));
	             getCurrentForm().getFieldByAttributeName("ENT_USU_NOMBRE_COMPLETO_STR").setProperty(0,hidden,true);
	         }
	         else
	         {
	             // Without a stored instance, the document number falls back to the login and the
	             // full name to the user's display name.
	             entidad.getAttribute("ENT_USU_DOC_NRO_STR").setValue(getCurrentUser().getLogin());
	             entidad.getAttribute("ENT_USU_NOMBRE_COMPLETO_STR").setValue(getCurrentUser().getName());
	             getCurrentForm().getFieldByAttributeName("ENT_USU_NOMBRE_COMPLETO_STR").setProperty(0,hidden,false);
	             getCurrentForm().getFieldByAttributeName("ENT_USU_NOMBRE_PRIMER_STR").setProperty(0,hidden,true);
	             getCurrentForm().getFieldByAttributeName("ENT_USU_NOMBRE_SEGUNDO_STR").setProperty(0,hidden,true);
	             getCurrentForm().getFieldByAttributeName("ENT_USU_APELLIDO_PRIMER_STR").setProperty(0,hidden,true);
	             getCurrentForm().getFieldByAttributeName("ENT_USU_APELLIDO_SEGUNDO_STR").setProperty(0,hidden,true);
	         }
	     }
	     catch(Exception ex)
	     {
	         // Any query or attribute failure stops the step with a BusClassException; the finally
	         // block still closes the statement and result set.
	         throw new BusClassException(ex);
	     }
	     finally
	     {
	         try
	         {
	             if(pst!=null)
	            	 pst.close();
	             if(rst!=null)
	            	 rst.close();
	         } 
	         catch (SQLException e)
	         {
	        	 e.printStackTrace();
	         }
	     }
	 }
 }
}
