/*
 * Backfills the holder document for TRM instances in the current environment whose att_value_1
 * column is still null. For each row with a non-null att_value_8, it loads the TRM entity by its
 * instance number and picks a document attribute according to that value. The document is written
 * to TRM_CEDULA_USUARIO_STR and copied into att_value_1 with a direct UPDATE, so later runs skip
 * the row. The file logger sits in a static field and is built on the first run.
 */
package st.managers.tramites;

import com.talvalor.Parameters;
import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Entity;
import com.st.db.dataAccess.StatementFactory;
import com.st.util.logger.FileLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import st.constants.SQL;

public class CargarTitularTramite extends ApiaAbstractClass {

    /**
     * Shared by every instance of this class and set lazily at the start of executeClass.
     */
    private static FileLogger log;

    @Override
    protected void executeClass() throws BusClassException {

        if (log == null) {
            log = getLogger();
        }

        Connection conn = getCurrentConnection();
        PreparedStatement pst = null;
        ResultSet rst = null;

        // The base query must end inside a WHERE clause for the appended AND to parse. Its two
        // placeholders are the environment id and the entity name TRM.
        String sql = SQL.SQL_GET_BUS_ENT_INSTANCE + " AND att_value_1 is null";

        try {

            pst = StatementFactory.getStatement(conn, sql, true);

            pst.setInt(1, this.getCurrentEnvironmentId());
            pst.setString(2, "TRM");

            rst = pst.executeQuery();

            while (rst.next()) {
                String idTrm = rst.getString("att_value_8");
                log.log("Tramite: " + idTrm);

                if (idTrm != null) {
                    int codTrm = rst.getInt("bus_ent_inst_name_num");
                    log.log("Cod. provisorio: " + codTrm);

                    int instId = rst.getInt("bus_ent_inst_id_auto");
                    // The instance number read as an int is boxed to a Double to load the TRM
                    // entity, with a null prefix.
                    Entity tramite = getEntity("TRM", Double.valueOf(codTrm), null);
                    String titular = "";

                    // Only the values 38 and 41 pick a holder. Any other value leaves titular
                    // empty, so the row is skipped.
                    switch (idTrm) {
                        case "38":
                            String tipo = tramite.getAttribute("TRM_TIPO_PERSONA_TRAMITE_REPRESENTANTE_STR").getValueAsString();
                            log.log("Tipo TRM_TIPO_PERSONA_TRAMITE_REPRESENTANTE_STR: " + tipo);
                            log.log("Tipo TRM_TIPO_PERSONA_STR: " + tramite.getAttribute("TRM_TIPO_PERSONA_STR").getValueAsString());

                            // A type of 1 picks the person document number, and any other
                            // non-empty type picks the RUT. An empty type leaves titular empty.
                            if (tipo != null && !tipo.isEmpty()) {
                                if (tipo.equals("1")) {
                                    titular = tramite.getAttribute("TRM_PERSONA_FISICA_DOC_NUMERO_STR").getValueAsString();
                                } else {
                                    titular = tramite.getAttribute("TRM_PERSONA_JURIDICA_RUT_STR").getValueAsString();
                                }
                                log.log("Titular: " + titular);
                            }
                            break;
                        case "41":
                            titular = tramite.getAttribute("ENT_USU_DOC_NRO_STR").getValueAsString();
                            break;
                    }

                    if (!titular.isEmpty()) {
                        tramite.getAttribute("TRM_CEDULA_USUARIO_STR").setValue(titular);
                        // The update uses the same connection while the outer result set is still
                        // being read.
                        ActualizarRedundante(titular, instId, conn);
                    }
                }
            }

        } catch (Exception ex) {
            // Any failure, whether from SQL or an attribute lookup, is wrapped and ends the whole
            // pass.
            throw new BusClassException(ex);
        } finally {
            // Errors raised while closing are only printed and do not hide an exception already
            // thrown.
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

    /**
     * Writes the holder into att_value_1 of a single instance row, keyed by environment id and
     * bus_ent_inst_id_auto. The rst variable is never assigned here, so only the statement needs
     * closing.
     */
    private void ActualizarRedundante(String titular, int instId, Connection conn) throws BusClassException {

        PreparedStatement pst = null;
        ResultSet rst = null;

        String sql = "UPDATE bus_ent_instance"
                + " SET att_value_1= ? "
                + "WHERE env_id= ? "
                + "      AND bus_ent_inst_id_auto= ? ";

        try {

            pst = conn.prepareStatement(sql);

            pst.setString(1, titular);
            pst.setInt(2, this.getCurrentEnvironmentId());
            pst.setInt(3, instId);

            pst.executeUpdate();

        } catch (Exception ex) {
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

    /**
     * Builds a file logger configured with the directory and time display from Parameters, the
     * prefix LOG_CARGAR_TITULAR_TRAMITE, the suffix .log and Daily periodicity.
     */
    private FileLogger getLogger() {
        Map<String, String> map = new HashMap<>();
        map.put("directory", Parameters.LOG_DIRECTORY);
        map.put("displayTime", Parameters.LOG_SHOW_TIME);
        map.put("prefix", "LOG_CARGAR_TITULAR_TRAMITE");
        map.put("suffix", ".log");
        map.put("periodicity", "Daily");
        return new FileLogger(true, map);
    }
}
