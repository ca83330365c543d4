/*
 * Fills the combo attribute named by attCombo with the rows that SQL_GET_BUS_ENT_INSTANCE returns
 * for the current environment id and the prefixEnt parameter. The combo is cleared first, a blank
 * option goes first, and each row adds one option whose code and label come from the columns named
 * by attCod and attNom.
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

public class CargarComboConInstEnt extends ApiaAbstractClass {
   protected void executeClass() throws BusClassException {
      String attCombo = getParameter("attCombo").getValueAsString();
      String attCod = getParameter("attCod").getValueAsString();
      String attNom = getParameter("attNom").getValueAsString();
      String prefixEnt = getParameter("prefixEnt").getValueAsString();
      
      Attribute combo = getCurrentEntity().getAttribute(attCombo);
      combo.clearPossibleValues();
      
      ArrayList posiblesValores = new ArrayList();
      // The (null, null) entry gives the combo an empty first choice ahead of the query rows.
      posiblesValores.add(new PossibleValue(null, null));
      
      Connection conn = null;
      PreparedStatement ps = null;
      ResultSet rs = null;
      
      try{
         conn = getCurrentConnection();
         ps = StatementFactory.getStatement(conn, SQL.SQL_GET_BUS_ENT_INSTANCE, true);
         ps.setInt(1,getCurrentEnvironmentId());
         ps.setString(2,prefixEnt);
         rs = ps.executeQuery();
         
         while(rs.next()){
            // attCod and attNom are column labels in the result set. A label that is not there
            // raises SQLException, which is rethrown as BusClassException.
            posiblesValores.add(new PossibleValue(rs.getString(attCod),rs.getString(attNom)));
         }
         
         // When the query fails, this line is skipped, so the combo stays cleared with no options.
         combo.setPossibleValues(posiblesValores);
      }catch (SQLException e ){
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
