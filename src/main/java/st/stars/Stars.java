/*
 * Builds a DOM document holding a star-rating widget: one div containing, for each score, a radio
 * input followed by its label. toString serializes that document without an XML declaration. The
 * constructor validates its input, copies the titles, creates an empty document and calls
 * createStars once, so the widget already exists before toString runs. Scores run from
 * scores.size() down to 1, and the radio whose value equals currScore is marked checked.
 */
package st.stars;

import java.io.StringWriter;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import st.constants.Values;

/**
 * Generador de la librería de estrellas para puntajes.
 */
public class Stars {
    private ArrayList<String> scores = null; //Titulos para cada puntaje
    private int currScore = 0; // Puntaje actual (si existe)
    private Document doc = null;

    public Stars(ArrayList<String> scores, int currScore) {

        // Empty lists are rejected as well as null ones, so at least one star is always built.
        if (scores == null || scores.size() == 0) {
            throw new IllegalArgumentException("Los puntajes no pueden ser nulos");
        }

        if (currScore < 0) {
            throw new IllegalArgumentException("El puntaje actual no puede ser negativo");
        }

        // Valid current scores run from 0 to scores.size(); with 5 titles, 5 is accepted and 6
        // throws. A score of 0 checks no radio, because radio values start at 1.
        if (currScore > scores.size()) {
            throw new IllegalArgumentException("El puntaje actual no puede ser mayor al máximo");
        }

        Document doc = null;

        try {
            doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        } catch (final Exception e) {
            throw new RuntimeException("Error generando Document: " + e.getMessage(), e);
        }

        this.doc = doc;

        this.currScore = currScore;
        // A new list is filled from the argument, so later changes to the caller's list don't
        // alter the stars.
        this.scores = new ArrayList<>();
        this.scores.addAll(scores);

        this.createStars();
    }

    @Override
    public String toString() {
        Transformer tf = null;
        String strStars = "";

        try {
            tf = TransformerFactory.newInstance().newTransformer();
            tf.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");

            final StringWriter writer = new StringWriter();

            tf.transform(new DOMSource(this.doc), new StreamResult(writer));

            strStars = writer.getBuffer().toString();
        } catch (final Exception e) {
            throw new RuntimeException(String.format("Error al convertir a String: %s", e.getMessage()), e);
        }

        return strStars;
    }

    /**
     * En el atributo scores tenemos los puntajes junto con la leyenda.
     */
    private void createStars() {
        /*
         * Crear la línea base
         */

        final Element root = this.doc.createElement(Values.HTML_ELEMENT_DIV);
        root.setAttribute(Values.HTML_ATTRIBUTE_CLASS, Values.STARS_CSS_CLASS_RATING);

        int pos;
        String id;
        String title;

        for (int i = 0; i < this.scores.size(); i++) {

            // pos counts down. With 3 titles, i = 0, 1, 2 gives pos 3, 2, 1, and pos 3 reads
            // scores.get(2), so the last title belongs to the highest score.
            pos = this.scores.size() - i; //La leyenda del puntaje está en (pos - 1) del scores.
            id = String.format(Values.STARS_FORMAT_ID, pos);
            title = this.scores.get(pos - 1);

            // Creando el radio y el label...
            final Element radio = this.createRadio(pos, id);
            root.appendChild(radio);

            // Each label follows its radio and points to it through the shared id.
            final Element label = this.createLabel(title, id);
            root.appendChild(label);
        }

        this.doc.appendChild(root);

    }

    private Element createRadio(int value, String id) {
        final Element radio = this.doc.createElement(Values.HTML_ELEMENT_INPUT);
        radio.setAttribute(Values.HTML_ATTRIBUTE_TYPE, Values.HTML_TYPE_RADIO);
        radio.setAttribute(Values.HTML_ATTRIBUTE_NAME, Values.STARS_SCORE_NAME);
        radio.setAttribute(Values.HTML_ATTRIBUTE_VALUE, String.valueOf(value));
        radio.setAttribute(Values.HTML_ATTRIBUTE_ID, id);

        // The click handler text is built from the score value, so each radio reports its own
        // score.
        final String onClick = String.format(Values.STARS_FORMAT_EVENT, value);

        radio.setAttribute(Values.HTML_ATTRIBUTE_ONCLICK, onClick);

        // Marcamos el puntaje actual
        if (value == this.currScore) {
            // With currScore 2 and 3 titles, only the second radio created (value 2) gets this
            // attribute.
            radio.setAttribute(Values.HTML_ATTRIBUTE_CHECKED, Values.HTML_CHECKED_CHECKED);
        }

        return radio;
    }

    private Element createLabel(String title, String id) {
        final Element label = this.doc.createElement(Values.HTML_ELEMENT_LABEL);
        label.setAttribute(Values.HTML_ATTRIBUTE_TITLE, title);
        label.setAttribute(Values.HTML_ATTRIBUTE_FOR, id);
        label.appendChild(this.doc.createTextNode(" ")); //Texto mínimo para que el label no quede vacío.

        /*
         * <label title="OK" for="STARS-2">
         * </label>
         */
        return label;
    }
}
