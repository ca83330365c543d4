/*
 * Fills the combo named by attCombo from the rows of SQL_GET_BUS_ENT_INSTANCE for the current
 * environment id and prefixEnt. It keeps only rows whose attValidador column equals the current
 * value of the entity attribute named by attValor, so the combo lists just the instances tied to
 * that value.
 */
package st.managers.combos;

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

public class CargarComboConInstEntCondicional extends ApiaAbstractClass{
   protected void executeClass() throws BusClassException {
      String attCombo = getParameter("attCombo").getValueAsString();
      String attCod = getParameter("attCod").getValueAsString();
      String attNom = getParameter("attNom").getValueAsString();
      String prefixEnt = getParameter("prefixEnt").getValueAsString();
      String attValidador = getParameter("attValidador").getValueAsString();
      String attValor = getParameter("attValor").getValueAsString();
      String addNull = getParameter("addNull").getValueAsString();
      
      Attribute combo = getCurrentEntity().getAttribute(attCombo);
      combo.clearPossibleValues();
      
      ArrayList<PossibleValue> posiblesValores = new ArrayList<PossibleValue>();
      // The blank first option is added only when addNull is exactly "true" or "1". Any other
      // value, including "TRUE", leaves it out.
      if(addNull != null && (addNull.equals("true") || addNull.equals("1")) )
      {
         posiblesValores.add(new PossibleValue(null, null));
      }
      // The filter value is read once, before the query, so every row is compared against that
      // same value.
      String valor = getCurrentEntity().getAttribute(attValor).getValueAsString();
      
      Connection conn = null;
      PreparedStatement ps = null;
      ResultSet rs = null;
      
      try{
         conn = getCurrentConnection();
         ps = StatementFactory.getStatement(conn, SQL.SQL_GET_BUS_ENT_INSTANCE, true);
         ps.setInt(1,getCurrentEnvironmentId());
         ps.setString(2, prefixEnt);
         rs = ps.executeQuery();
         while(rs.next())
         {
            // A null in the attValidador column fails the match; a null valor only makes every row
            // fail the match.
            if( valor != null && valor.equals(rs.getString(attValidador))){
               posiblesValores.add(new PossibleValue(rs.getString(attCod), rs.getString(attNom)));
            }
            
         }
         
         // When no row matches, the combo ends up with only the optional blank entry, or with no
         // options at all.
         combo.setPossibleValues(posiblesValores);
      }catch (SQLException e ){
         // An unknown column name in attCod, attNom or attValidador surfaces here as a
         // BusClassException that carries the SQL message.
         throw new BusClassException("Error SQL: "+e.getMessage(),e);
      }finally{
         try
         {
            if (ps != null)
            {
                ps.close();
            }
            if(rs != null)
            {
                rs.close();
            }
    
         }catch(SQLException ex)
         {
            ex.printStackTrace();
         }
        }
   }
}
