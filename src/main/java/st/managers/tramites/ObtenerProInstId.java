/*
 * Looks up a process instance number for the entity id held in the attribute named by attEntId. It
 * stores the number as a string in the attribute named by attProId and persists the entity unless
 * called from the monitor. When no row matches, nothing is written.
 */
package st.managers.tramites;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.st.db.dataAccess.StatementFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import st.constants.SQL;

public class ObtenerProInstId extends ApiaAbstractClass {

    @Override
    protected void executeClass() throws BusClassException {

        String attEntId = this.getCurrentEntity().getAttribute(this.getParameter("attEntId").getValueAsString()).getValueAsString();
        Attribute attProId = this.getCurrentEntity().getAttribute(this.getParameter("attProId").getValueAsString());
        // A non-numeric or empty id throws NumberFormatException before any query runs.
        Integer valor = Integer.parseInt(attEntId);

        Connection conn = getCurrentConnection();
        PreparedStatement pst = null;
        ResultSet rst = null;

        String sql = SQL.SQL_GET_PRO_INST_NUM;

        try {
            pst = StatementFactory.getStatement(conn, sql, true);

            pst.setInt(1, valor);
            rst = pst.executeQuery();

            int cant = 0;

            if (rst.next()) {
                // Only the first row is used. Its int column is turned into a decimal string, for
                // example 123 becomes "123".
                String proId = Integer.toString(rst.getInt("pro_inst_name_num"));
                attProId.setValue(proId);
                if (!this.isFromMonitor()) {
                    this.getCurrentEntity().persist();
                }
            }

        } catch (Exception ex) {
            // Any SQL or attribute failure is wrapped in BusClassException. Errors while closing
            // are only printed.
            throw new BusClassException(ex);
        } finally {
            try {
                if (pst != null) {
                    pst.close();
                }
                if (rst != null) {
                    rst.close();
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

}
