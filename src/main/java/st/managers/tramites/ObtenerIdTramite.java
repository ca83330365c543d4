/*
 * Builds the formatted number for the current procedure and stores it in the attribute named by
 * the nomAtt parameter. Nothing runs when called from the monitor. It makes sure a per-year
 * database sequence named TRM_<year>_ID exists, reads a number from it, and joins the optional
 * segments ahead of a six-digit zero-padded sequence number. For the process named by
 * Labels.PRC_TRAMITE_PRESENCIAL, it also copies the definition name onto the entity and adds a
 * confirmation message.
 */
package st.managers.tramites;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.def.EntityDef;
import com.st.db.dataAccess.StatementFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Formatter;

import st.constants.Labels;
import st.constants.SQL;

public class ObtenerIdTramite extends ApiaAbstractClass {

    /**
     * The placeholders [NOMBRE_TRM] and [NUM_TRM] are replaced literally with the definition name
     * and the generated number.
     */
    private static final String MNS_TRM_PRESENCIAL_ID = "El trámite presencial correspondiente a <b>[NOMBRE_TRM]</b> se creó con éxito con el número: <b>[NUM_TRM]</b>.";

    @Override
    protected void executeClass() throws BusClassException {
        if (!isFromMonitor()) {
            String nroTramite = "";

            Attribute tramiteId = this.getCurrentEntity().getAttribute(this.getParameter("nomAtt").getValueAsString());
            Calendar cal = Calendar.getInstance();
            // The year comes from the server clock at run time, so each new year starts its own
            // sequence.
            String anio = String.valueOf(cal.get(Calendar.YEAR));

            //INCISO Y UNIDAD EJECUTORA DE LA DEFINICION DE TRAMITE
            String codTramite = PonerCeros(Integer.parseInt(this.getCurrentEntity().getAttribute("TRM_COD_TRAMITE_STR").getValueAsString()), 4);

            // codTramite is zero-padded and then parsed back to an int to key the DEF_TRM_ entity.
            // For example, 7 becomes "0007" and then 7 again. Both lookups load the same
            // definition.
            String inciso = this.getEntity("DEF_TRM_", Integer.parseInt(codTramite), "").getAttribute("DEF_TRM_COD_INCISO_STR").getValueAsString();
            String UE = this.getEntity("DEF_TRM_", Integer.parseInt(codTramite), "").getAttribute("DEF_TRM_UNIDAD_EJECUTORA_STR").getValueAsString();

            Connection conn = getCurrentConnection();
            PreparedStatement pst = null;
            ResultSet rst = null;

            String sql = "";
            // The sequence name has the form TRM_<year>_ID and is also used in the error messages
            // below.
            String nomSec = "TRM_" + anio + "_ID";

            sql = SQL.SQL_GET_SECUENCIA_TRAMITE;

            try {
                pst = StatementFactory.getStatement(conn, sql, true);

                pst.setString(1, nomSec);

                rst = pst.executeQuery();

                // When the lookup returns no row, the sequence for this year does not exist yet
                // and is created first.
                if (!rst.next()) {
                    CrearNuevaSecuencia(nomSec);
                }
            } catch (Exception ex) {
                throw new BusClassException("No se pudo crear la secuencia para el año " + anio + " - " + ex.getMessage());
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

            sql = SQL.SQL_GET_ANIO_SECUENCIA_TRAMITE;
            // The sequence name is spliced into the SQL text in place of every "?", so this query
            // takes no bound parameters.
            sql = sql.replace("?", nomSec);

            int secuenciador = 0;

            try {
                pst = StatementFactory.getStatement(conn, sql, true);
                rst = pst.executeQuery();

                if (rst.next()) {
                    secuenciador = rst.getInt(1);
                }
            } catch (Exception ex) {
                throw new BusClassException("No se pudo obtener el número de la secuencia para el año " + anio + "." + ex.getMessage());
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

            // A zero result, from no row or a value of 0, stores no number and leaves nroTramite
            // empty. The presencial message then shows an empty number.
            if (secuenciador != 0) {

                if (!this.getCurrentEntity().getAttribute("TRM_NUMERACION_PREFIJO_STR").getValueAsString().isEmpty()) {
                    nroTramite += this.getCurrentEntity().getAttribute("TRM_NUMERACION_PREFIJO_STR").getValuesAsString() + "-";
                }

                // A flag of "1" omits its segment, while the prefix is added whenever it is
                // non-empty. For example, prefix AB, a year flag other than 1, the other flags at
                // 1 and sequence 42 give AB-<year>-000042.
                if (!this.getCurrentEntity().getAttribute("TRM_NUMERACION_ANIO_STR").getValueAsString().equals("1")) {
                    nroTramite += anio + "-";
                }
                if (!this.getCurrentEntity().getAttribute("TRM_NUMERACION_INCISO_STR").getValueAsString().equals("1")) {
                    nroTramite += inciso + "-";
                }
                if (!this.getCurrentEntity().getAttribute("TRM_NUMERACION_UNIDAD_EJECUTORA_STR").getValueAsString().equals("1")) {
                    nroTramite += UE + "-";
                }
                if (!this.getCurrentEntity().getAttribute("TRM_NUMERACION_COD_EXTERNO_STR").getValueAsString().equals("1")) {
                    String idTramite = this.getCurrentEntity().getAttribute("TRM_COD_UNICO_STR").getValueAsString();
                    nroTramite += idTramite + "-";
                }
                //Obtiene la parte final
                nroTramite += PonerCeros(secuenciador, 6);

                tramiteId.setValue(nroTramite);
            }

            if (this.getCurrentProcess().getName().equals(Labels.PRC_TRAMITE_PRESENCIAL)) {
                //ENTIDAD Y ATRIBUTOS DE LA DEFINICION DE TRAMITE
                EntityDef entDefTrm = this.getEntityDef(Labels.ENT_DEF_TRAMITE);
                // The definition entity is loaded again here through its EntityDef name, prefix
                // and posfix, keyed by the same code.
                Entity entTrm = this.getEntity(entDefTrm.getName(), entDefTrm.getPrefix(), Integer.parseInt(codTramite), entDefTrm.getPosfix());

                String nombreTramite = entTrm.getAttribute(Labels.ATT_DEF_TRM_NOMBRE_STR).getValueAsString();

                //COMPLETO EL NOMBRE SOBRE EL ENT_TRM
                this.getCurrentEntity().getAttribute(Labels.ATT_TRM_NOMBRE_STR).setValue(nombreTramite);

                //MENSAJE
                String resultado = MNS_TRM_PRESENCIAL_ID.replace("[NOMBRE_TRM]", nombreTramite).replace("[NUM_TRM]", nroTramite);
                this.addMessage(resultado);
            }
        }
    }

    /**
     * Creates the sequence by replacing the literal token nomSec inside SQL_CREATE_SEQUENCE_BY_1.
     * A failure only adds a user message and does not throw, so executeClass goes on to the read
     * step.
     */
    private void CrearNuevaSecuencia(String nomSec) throws BusClassException {

        Connection conn = getCurrentConnection();
        PreparedStatement pst = null;
        ResultSet rst = null;
        String sql = SQL.SQL_CREATE_SEQUENCE_BY_1.replace("nomSec", nomSec);

        try {
            pst = StatementFactory.getStatement(conn, sql, true);
            rst = pst.executeQuery();
        } catch (Exception ex) {
            this.addMessage("No se pudo crear la secuencia : " + nomSec);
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
     * Pads with the format %0<cant>d. For example, (42, 6) gives 000042. Numbers with more digits
     * than cant are kept whole.
     */
    private String PonerCeros(int numero, int cant) {

        Formatter fmt = new Formatter();

        fmt.format("%0" + String.valueOf(cant) + "d", numero);
        return fmt.toString();
    }

}
