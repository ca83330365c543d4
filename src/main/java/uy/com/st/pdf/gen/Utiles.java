/*
 * Turns an entity attribute value into display text and loads a lookup entity's instances from the
 * database as value/text pairs. ObtenerValorAtt reads the attribute at a given index. When the
 * attribute name carries an "@entity" suffix, it maps the stored number to text through
 * getEntityInstancesAsPossibleValues, which in turn asks getAttTextoCombo which storage column
 * holds each instance's display text. Each database method takes its own connection from
 * DBManagerUtil, wraps it with DBConnectionLocal and closes both in a finally block. A lookup
 * therefore holds two connections at once while the column name is resolved.
 */
package uy.com.st.pdf.gen;

import com.talvalor.DogmaException;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.PossibleValue;
import com.talvalor.dataAccess.DBManagerUtil;
import com.st.db.dataAccess.DBConnection;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;

import st.access.DBConnectionLocal;
import st.constants.SQL;

public class Utiles {

    public Utiles() {
    }

    /**
     * Returns a document attribute's name, a lookup entity's text or the raw string value, with
     * midnight times stripped and booleans shown as Si/No. valorVacio is returned when the value
     * is empty or absent from the lookup.
     */
    public static String ObtenerValorAtt(String nomAttyEnt, int indice, Entity currEnt, int envId, String valorVacio) throws com.talvalor.busClass.BusClassException, DogmaException {
        String valorAtt = null;
        // Splits "attribute@lookupEntity": "estado@Estados" gives attribute "estado" and lookup
        // entity "Estados". Without "@", no lookup is done.
        String vecNomyEnt[] = nomAttyEnt.split("@");
        String nomAtt = vecNomyEnt[0];
        String nomEntCodiguera = null;
        if (vecNomyEnt.length > 1) {
            nomEntCodiguera = vecNomyEnt[1];
        }
        // A document value at this index takes precedence: its name is used and the stored string
        // is ignored.
        if (!(currEnt.getAttribute(nomAtt).getDocumentValue(indice) != null)) {
            String valorInternoAtt = currEnt.getAttribute(nomAtt).getValueAsString(indice);
            // Empty values return at once, so valorVacio is never passed through the date and
            // boolean rewriting below.
            if (valorInternoAtt == null || valorInternoAtt.isEmpty()) {
                valorAtt = valorVacio;
                return valorAtt;
            } else if (nomEntCodiguera != null) {
                // Loads every instance of the lookup entity, unfiltered and without a blank
                // option, on each call.
                ArrayList<PossibleValue> vecPossVal = getEntityInstancesAsPossibleValues(nomEntCodiguera, "", false, envId);
                PossibleValue possVal = null;
                Iterator iterator = vecPossVal.iterator();
                // Linear scan. The stored string is parsed as a double and truncated, so "12.0"
                // matches value 12. equals works because getEntityInstancesAsPossibleValues builds
                // the values as Integer. Running out of instances leaves possVal null.
                do {
                    if (!iterator.hasNext()) {
                        possVal = null;
                        break;
                    }
                    possVal = (PossibleValue) iterator.next();
                } while (!possVal.getValue().equals(Double.valueOf(valorInternoAtt).intValue()));
                // Si el valor no figura en la codiguera, se devuelve valorVacio
                if (possVal != null) {
                    valorAtt = (String) possVal.getText();
                } else {
                    valorAtt = valorVacio;
                    return valorAtt;
                }
            } else {
                valorAtt = valorInternoAtt;
            }
        } else {
            valorAtt = currEnt.getAttribute(nomAtt).getDocumentValue(indice).getName();
        }
        // Removes a midnight time part from date text. The ".0" form is replaced first so that
        // removing the shorter form cannot leave ".0" behind. Any space before the time stays.
        if (valorAtt.contains("00:00:00.0") || valorAtt.contains("00:00:00")) {
            valorAtt = valorAtt.replace("00:00:00.0", "");
            valorAtt = valorAtt.replace("00:00:00", "");
        }

        // Only the exact words true or false, in any case, are rewritten. Other text passes
        // through unchanged.
        if (valorAtt.equalsIgnoreCase("TRUE") ||  valorAtt.equalsIgnoreCase("FALSE")) {
                if (valorAtt.equalsIgnoreCase("TRUE") ){
                    valorAtt = "Si";
                }else{
                    valorAtt = "No";
                }
                    
        }
        return valorAtt;
    }

    /**
     *
     * Obtiene todas las instancias de una entidad como pares de valor/texto.
     *
     * @param nombreEntidadApia Nombre en Apia de la entidad.
     * @param criterioSql Condicion SQL adicional para filtrar las instancias.
     * @param agregarOpcionNula Si se agrega una opcion vacia al inicio.
     * @param envId Identificador del ambiente.
     * @throws BusClassException
     * @throws com.talvalor.DogmaException
     */
    public static ArrayList<PossibleValue> getEntityInstancesAsPossibleValues(
            String nombreEntidadApia, String criterioSql,
            boolean agregarOpcionNula, int envId) throws BusClassException, DogmaException {

        ResultSet result = null;
        PreparedStatement stat = null;
        Connection conn = null;
        DBConnection dbConn = null;

        // This connection stays open while getAttTextoCombo opens and closes its own.
        dbConn = DBManagerUtil.getApiaConnection();
        conn = new DBConnectionLocal().getDBConnectionLocal(dbConn);
        ArrayList<PossibleValue> vecPossVal = new ArrayList<PossibleValue>();
        try {
            if (agregarOpcionNula) {
                // The blank option has a null value and goes in first, so it is always at index 0.
                vecPossVal.add(new PossibleValue(null, ""));
            }

            String attTextoCombo = getAttTextoCombo(nombreEntidadApia);
            String sql = SQL.SQL_GET_ENTITY_INSTANCE;
            // The criterion is spliced into the SQL text as-is after " and ". A null or empty
            // criterion just removes the placeholder.
            if (criterioSql != null && !criterioSql.equals("")) {
                sql = sql.replace("<criterioSql>", " and " + criterioSql);
            } else {
                sql = sql.replace("<criterioSql>", "");
            }
            // The resolved column name is both spliced into the SQL and bound as the third
            // parameter.
            sql = sql.replace("<ATT_COMBO>", attTextoCombo);
            stat = conn.prepareStatement(sql);
            stat.setString(1, nombreEntidadApia);
            stat.setInt(2, envId);
            stat.setString(3, attTextoCombo);

            result = stat.executeQuery();

            while (result.next()) {
                // Column 1 becomes the Integer value and column 2 the text, in the order the query
                // returns them.
                vecPossVal.add(new PossibleValue(Integer.valueOf(result.getInt(1)), result.getString(2)));
            }
            return vecPossVal;
        } catch (SQLException e) {
            e.printStackTrace();
            // Only SQLException is printed and wrapped; other exceptions propagate unchanged.
            throw new BusClassException(e);
        } finally {
            // Runs on success and failure alike, releasing the statement, result set and local
            // connection before the pooled connection.
            DBConnectionLocal.closeRecursos(stat, conn, null, result);
            if (dbConn != null) {
                DBManagerUtil.close(new DBConnection[]{dbConn});
            }
        }

    }

    /**
     * Obtiene el nombre de la columna que guarda el atributo texto combo de la entidad.
     *
     * @param nombreEntidadApia Nombre en Apia de la entidad.
     */
    public static String getAttTextoCombo(String nombreEntidadApia) throws BusClassException, DogmaException {

        ResultSet result = null;
        PreparedStatement stat = null;
        Connection conn = null;
        DBConnection dbConn = null;
        dbConn = DBManagerUtil.getApiaConnection();
        conn = new DBConnectionLocal().getDBConnectionLocal(dbConn);
        try {
            String sql = SQL.SQL_GET_ATT_TEXTO_COMBO;
            stat = conn.prepareStatement(sql);
            stat.setString(1, nombreEntidadApia);
            result = stat.executeQuery();
            Integer indexAttTextoCombo = null;
            // Only the first row is read. Any further rows are ignored.
            if (result.next()) {
                indexAttTextoCombo = result.getInt(1);
            }
            // The index stays null only when the query returned no row.
            if (indexAttTextoCombo == null) {
                throw new BusClassException("AEMGuf: la entidad " + nombreEntidadApia + " no tiene definido atributo texto combo.");
            }
            String nomAttTextoCombo = "";
            // Indexes 0–9 map to att_value_1 to att_value_10, 10–17 to att_value_num_1 to
            // att_value_num_8, and 18 upward to att_value_dte_1 onward. So 12 gives
            // att_value_num_3 and 20 gives att_value_dte_3.
            if (indexAttTextoCombo <= 9) {
                //Para texto base 0
                nomAttTextoCombo = "att_value_" + (indexAttTextoCombo + 1);
            } else if (indexAttTextoCombo <= 17) {
                nomAttTextoCombo = "att_value_num_" + (indexAttTextoCombo - 9);
            } else {
                nomAttTextoCombo = "att_value_dte_" + (indexAttTextoCombo - 17);
            }
            return nomAttTextoCombo;
        } catch (SQLException e) {
            e.printStackTrace();
            throw new BusClassException(e);
        } finally {
            DBConnectionLocal.closeRecursos(stat, conn, null, result);
            if (dbConn != null) {
                DBManagerUtil.close(new DBConnection[]{dbConn});
            }
        }

    }
}
