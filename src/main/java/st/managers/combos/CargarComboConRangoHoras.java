/*
 * Fills a combo with the rows of SQL_GET_BUS_ENT_INSTANCE for the current environment and the
 * prefijo parameter. It keeps only the rows whose attCod value, read as an integer once colons are
 * removed, lies between valorInicio and valorFin. The bounds are plain integers compared in that
 * same colon-free form, and a blank option comes first.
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

public class CargarComboConRangoHoras extends ApiaAbstractClass {

    @Override
    protected void executeClass() throws BusClassException {
        // valorInicio and valorFin must be integer strings. A missing or non-numeric value throws
        // NumberFormatException before the combo is cleared.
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

        Connection conn 	   = null;
        PreparedStatement ps   = null;
        ResultSet rs           = null;

        try{
            conn = getCurrentConnection();
            ps = StatementFactory.getStatement(conn, SQL.SQL_GET_BUS_ENT_INSTANCE, true);
            ps.setInt(1,getCurrentEnvironmentId());
            ps.setString(2, preEnt);

            rs = ps.executeQuery();
            int valor = 0;
            boolean mayorQueInicio = false;
            boolean menorQueFin    = false;
            while(rs.next()){
                // Example: a code "08:30" becomes 830, so with bounds 800 and 1200 it is kept,
                // while "12:15" becomes 1215 and is dropped. A code that is still not an integer
                // after the colons are removed ends the method with NumberFormatException.
                valor = Integer.parseInt( 
                        rs.getString(attCod)
                            .replace(":", "" )
                );
               // Both comparisons are inclusive, so codes equal to either bound are kept. When
               // valorInicio is greater than valorFin, no row can pass.
               mayorQueInicio = paramInicio <= valor;
               menorQueFin = paramFin >= valor;
               if(mayorQueInicio && menorQueFin)
                  posiblesValores.add(new PossibleValue(rs.getString(attCod),rs.getString(attNom)));
            }

            // Options are set only after every row has been read, so a failure partway through
            // leaves the combo cleared.
            combo.setPossibleValues(posiblesValores);
        }catch (SQLException e ){
            throw new BusClassException("Error SQL: "+e.getMessage(),e);
        }finally{
            try{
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
        }   }

}
