/*
 * Fills a combo with a positional slice of the rows of SQL_GET_BUS_ENT_INSTANCE for the current
 * environment and the prefijo parameter. It skips the first valorInicio rows, then adds rows until
 * position valorFin is reached. That gives at most valorFin minus valorInicio options after a
 * blank one.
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

public class CargarComboConRangoInstEnt extends ApiaAbstractClass {
    
    protected void executeClass() throws BusClassException {
       int paramInicio  = Integer.parseInt(
                getParameter("valorInicio")
                .getValueAsString());
        int paramFin  = Integer.parseInt(
                getParameter("valorFin")
                .getValueAsString());
        String preEnt  = getParameter("prefijo").getValueAsString();
        String attCombo = getParameter("attCombo").getValueAsString();
      String attCod   = getParameter("attCod").getValueAsString();
      String attNom   = getParameter("attNom").getValueAsString();
      
      Attribute combo = getCurrentEntity().getAttribute(attCombo);
      combo.clearPossibleValues();
      
      ArrayList posiblesValores = new ArrayList();
      posiblesValores.add(new PossibleValue(null, null));
      
      Connection conn = null;
      PreparedStatement ps = null;
      ResultSet rs = null;
      
      try{
         conn = getCurrentConnection();
         ps = StatementFactory.getStatement(conn, SQL.SQL_GET_BUS_ENT_INSTANCE, true);
         ps.setInt(1,getCurrentEnvironmentId());
         ps.setString(2, preEnt);
         
         rs = ps.executeQuery();
         
         // Rows are counted from zero in the order the query returns them, so that order alone
         // decides which instances fall inside the slice.
         for(int i = 0; i < paramInicio; i++) {
            rs.next();
         }
         
         // Example: valorInicio 2 and valorFin 5 take the rows at positions 2, 3 and 4. Because of
         // short-circuiting, next() is not called once i reaches valorFin. The loop stops early if
         // the rows run out, and a valorFin at or below valorInicio adds nothing.
         for(int i = paramInicio; i < paramFin && rs.next();i++){
            posiblesValores.add(new PossibleValue(rs.getString(attCod),rs.getString(attNom)));   
         }
         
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
