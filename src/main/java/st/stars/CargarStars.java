package st.stars;

import com.talvalor.UserData;
import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.Field;
import com.talvalor.busClass.object.Parameter;
import com.talvalor.controller.ThreadData;
import com.st.db.dataAccess.StatementFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

import st.constants.Labels;
import st.constants.SQL;
import st.constants.Values;

/**
 * Esta clase se ejecuta para los eventos 2, 19 y 3.<br>
 * <br>
 *  (Eventos 2 y 19)<br>
 *      <b>Parámetros de atributo, formulario y label</b>:<br>
 *          Indican el atributo y el label que necesita esta librería para mostrar las estrellas.
 *          Si un parámetro no existe se usa un nombre vacío.<br>
 *      Cargamos las leyendas para los puntajes (código de clasificación de la entidad Valor)<br>
 *      Se asigna al label el html que muestra las estrellas (enviando tabId, tokenId y sessionId por parámetro).<br>
 * <br><br>
 * Evento 3<br>
 *      <b>Parámetro de atributo</b>:<br>
 *          Si existe se usa ese nombre para el atributo donde se guarda el puntaje, sino se usa un nombre vacío.<br>
 *      Obtiene la variable de sesión con el puntaje actual y asigna dicho valor
 *      al atributo indicado.
 */
public class CargarStars extends ApiaAbstractClass {
    /**
     * Events other than 2, 3 and 19 do nothing.
     */
    @Override
    protected void executeClass() throws BusClassException {
        final int evt = this.getFiringEvent();

        if (evt == 2 || evt == 19) {
            this.showStars();
        }

        if (evt == 3) {
            this.saveSessionScore();
        }
    }

    private void saveSessionScore() throws BusClassException {
        Parameter param_attName = this.getParameter(Labels.PAR_STARS_ATT_NAME);
        String attName = "";

        if (param_attName != null) {
            attName = param_attName.getValueAsString();
        }

        final Entity currEnt = this.getCurrentEntity();
        final Attribute att = currEnt.getAttribute(attName);

        final UserData uData = ThreadData.getUserData();
        // The key is per tab, so two tabs of one session keep separate scores. A missing tab id
        // yields the suffix "null".
        final String key = Values.STARS_SCORE_NAME + String.valueOf(ThreadData.get(Labels.PAR_STARS_TAB_ID));

        int sessionScore = 0; // Puntaje seleccionado (si existe)

        /*
         * Copiando atributos de sesión.
         */
        final HashMap <String, Object> map = new HashMap<>();

        if (uData.getUserAttributes() != null && !uData.getUserAttributes().isEmpty()) {
            map.putAll(uData.getUserAttributes());
        }

        if (map.containsKey(key)) {
            final String strScore = String.valueOf(map.get(key));

            if (strScore != null && strScore.length() > 0) {
                // A non-numeric value throws NumberFormatException. Zero or negative leaves the
                // attribute untouched and the key in the session.
                sessionScore = Integer.valueOf(strScore);
            }
        }

        if (sessionScore > 0) {
            att.setValue((double) sessionScore);

            /*
             * Quitamos el puntaje de la sesión.
             */
            map.remove(key);

            // Removing the key means a selected score is applied once; a later event 3 without a
            // new selection leaves the attribute as it is.
            uData.setUserAttributes(map);
        }
    }

    /**
     * Obtenemos las leyendas cargadas para cada puntaje.<br>
     * Estas leyendas se toman a partir de las entidades valor cuyo tipo ({@link Labels#ENT_COD_CALIFICACION}).
     * @return codigoClasificacion de las Entidades valor del tipo ({@link Labels#ENT_COD_CALIFICACION})
     *          separadas por {@link Values#STARS_TITLE_SEPARATOR}.
     * @throws BusClassException 
     */
    private String getTitles() throws BusClassException {
        String titles = "";

        PreparedStatement ps = null;
        ResultSet rs = null;

        try {
            // Parameters are the environment id, then the ENT_COD_CALIFICACION type; the row order
            // of the query sets the order of the titles.
            ps = StatementFactory.getStatement(this.getCurrentConnection(), SQL.SQL_GET_STARS_TITLES, true);
            ps.setInt(1, this.getCurrentEnvironmentId());
            ps.setString(2, Labels.ENT_COD_CALIFICACION);

            rs = ps.executeQuery();

            while (rs.next()) {
                final String title = rs.getString(1);

                // Null or empty titles are dropped without leaving an empty slot, so "A", "", "B"
                // gives "A", separator, "B".
                if (title != null && title.length() > 0) {
                    if (titles.length() > 0) {
                        titles += Values.STARS_TITLE_SEPARATOR;
                    }

                    titles += title;
                }
            }
        } catch (final SQLException e) {
            throw new BusClassException("Error SQL al intentar obtener títulos para los puntajes: " + e.getMessage(), e);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }

                if (ps != null) {
                    ps.close();
                }
            } catch (final SQLException e) {
                // An error while closing replaces any exception already thrown in the try.
                throw new BusClassException("Error cerrando recursos: " + e.getMessage(), e);
            }
        }

        return titles;
    }

    /**
     * Método que muestra el html de las estrellas.<br>
     * Para esto se lee el campo donde se va a ubicar la librería.<br>
     * Primero debemos obtener los parámetros y las variables de sesión y una vez que tenemos todo
     * lo necesario le asignamos el html al campo.
     * @throws BusClassException 
     */
    private void showStars() throws BusClassException {
        // Leyendo parámetros
        Parameter param_attName = this.getParameter(Labels.PAR_STARS_ATT_NAME);
        Parameter param_frmName = this.getParameter(Labels.PAR_STARS_FRM_NAME);
        Parameter param_lblName = this.getParameter(Labels.PAR_STARS_LBL_NAME);
        String attName = "";
        String frmName = "";
        String lblName = "";

        if (param_attName != null) {
            attName = param_attName.getValueAsString();
        }

        if (param_frmName != null) {
            frmName = param_frmName.getValueAsString();
        }

        if (param_lblName != null) {
            lblName = param_lblName.getValueAsString();
        }

        final UserData uData = ThreadData.getUserData();

        final String tabId = String.valueOf(ThreadData.get(Labels.PAR_STARS_TAB_ID));
        final String tokenId = uData.getTokenId();
        final String sessionId = uData.getSessionId();

        final Entity currEnt = this.getCurrentEntity();
        final Attribute att = currEnt.getAttribute(attName);
        final Field lbl = currEnt.getForm(frmName).getField(lblName);

        /*
         * Obtener Nombres de los puntajes para mostrarlos al pasar el cursor por arriba de las estrellas.
         */
        final String titles = this.getTitles();

        /*
         * Obtener puntaje ACTUAL.
         */
        final Double attValue = (Double) att.getValue();
        int currScore = 0; // Puntaje actual

        if (attValue != null) {
            currScore = attValue.intValue();
        }

        // Asignando estrellas al field (propiedad 6: texto del label)
        final String result;
        try {
            result = String.format(Values.STARS_FORMAT_IFRAME, tabId, tokenId, sessionId, URLEncoder.encode(titles, "UTF-8"), currScore);
        } catch (final UnsupportedEncodingException e) {
            throw new BusClassException(e.getMessage(), e);
        }
        // Property 6 is the label text; the whole label is replaced by the formatted HTML.
        lbl.setProperty(6, result);
    }
}
