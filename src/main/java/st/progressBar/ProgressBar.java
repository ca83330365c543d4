package st.progressBar;

import java.io.StringWriter;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.commons.lang.StringEscapeUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import st.constants.Values;

/**
 * Permite generar el string con el HTML para generación de una barra de
 * progreso de trámites o formularios.
 */
public class ProgressBar {

	/** Pasos del trámite */
	private ArrayList<String> steps = null;
	
	/** Paso actual del trámite */
	private int currStep = 0;
	
	/** Documento con el contenido de la barra de progreso */
	private Document doc = null;

	/**
	 * Crea un objeto barra de progreso a partir del paso actual y pasos, si el
	 * paso actual es inválido se arroja excepción de argumento inválido. Los
	 * pasos referidos en <b>steps</b> son considerados parte de la
	 * representación de la barra de progreso.
	 * 
	 * @param currStep
	 *            Paso actual.
	 * @param steps
	 *            Pasos del trámite, el paso actual no puede ser mayor que la
	 *            cantidad de pasos.
	 * @throws IllegalArgumentException
	 *             Si el valor de paso actual es inválido.
	 */
	public ProgressBar(int currStep, ArrayList<String> steps) {

		// Validar argumentos
		if (steps == null || steps.size() == 0) {
			throw new IllegalArgumentException("Debe haber al menos un paso.");
		}

		if (currStep < 1 || currStep > steps.size()) {
			throw new IllegalArgumentException(String.format(
					"Valor inválido para el paso actual: %d", currStep));
		}

		// Crear el Document para armar nodos DOM
		Document doc = null;
		try {
			doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.newDocument();
		} catch (Exception e) {
			throw new RuntimeException(String.format(
					"Error generando Document: %s", e.getMessage()), e);
		}

		// Guardar la representación y cargar en el Document la barra de
		// progreso.
		this.steps = new ArrayList<String>();
		this.steps.addAll(steps);
		this.currStep = currStep;
		this.doc = doc;

		// Cargar la barra con contenido DOM.
		createProgressBar();
	}

	/**
	 * Crea un objeto barra de progreso a partir de una representación en string
	 * de la cantidad de pasos y el paso actual. Si es inválido, se arroja
	 * excepción de argumento inválido. El primer elemento de la representación
	 * corresponde al paso actual, y los siguientes corresponden a los pasos del
	 * trámite. La cantidad de pasos y el paso actual forman parte de la barra
	 * de progreso.
	 * 
	 * @param strSteps
	 *            Representación en string del paso actual y pasos.
	 * @throws IllegalArgumentException
	 *             Si la representación es inválida.
	 */
	public ProgressBar(String strSteps) {

		// Validar argumentos
		if (strSteps == null || strSteps.length() == 0
				|| strSteps.indexOf(Values.PBAR_STRING_STEP_SEPARATOR) == -1) {
			throw new IllegalArgumentException(String.format(
					"Valor inválido para pasos: %s", strSteps));
		}

		// Generar separación de pasos
		String arrSteps[] = strSteps.split(Values.PBAR_STRING_STEP_SEPARATOR);
		// Trailing empty pieces are dropped by split, so "3" + separator alone leaves one element
		// and is rejected here.
		if (arrSteps.length <= 1) {
			throw new IllegalArgumentException(String.format(
					"Valor inválido para pasos: %s", strSteps));
		}
		ArrayList<String> steps = new ArrayList<String>();
		for (int i = 1; i < arrSteps.length; i++) {
			steps.add(arrSteps[i]);
		}

		// Validar paso actual
		if (arrSteps[0] == null || arrSteps[0].length() == 0) {
			throw new IllegalArgumentException(String.format(
					"Valor inválido para el paso actual: %s", arrSteps[0]));
		}

		int currStep;
		try {
			currStep = Integer.valueOf(arrSteps[0]);
		} catch (Exception e) {
			throw new IllegalArgumentException(String.format(
					"Error al convertir a integer el paso actual '%s': %s",
					arrSteps[0], e.getMessage()), e);
		}

		if (currStep <= 0) {
			throw new IllegalArgumentException(String.format(
					"El paso actual '%d' debe ser mayor que cero", currStep));
		}

		// Valid range is 1..number of steps; for example "2" with steps A and B is accepted, "3"
		// is not.
		if (currStep > steps.size()) {
			throw new IllegalArgumentException(String.format(
					"El paso actual '%d' no puede ser mayor a la cantidad de pasos '%d'.",
					currStep, steps.size()));
		}

		// Crear el Document para armar nodos DOM.
		Document doc = null;
		try {
			doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.newDocument();
		} catch (Exception e) {
			throw new RuntimeException(String.format(
					"Error generando Document: %s", e.getMessage()), e);
		}

		// Guardar la representación y cargar en el Document la barra de
		// progreso.
		this.steps = steps;
		this.currStep = currStep;
		this.doc = doc;

		// Cargar la barra con contenido DOM.
		createProgressBar();
	}

	/**
	 * Genera el HTML con la definición de la barra de progreso.
	 */
	@Override
	public String toString() {

		Transformer tf = null;
		String strProgressBar = "";

		try {

			tf = TransformerFactory.newInstance().newTransformer();
			// Without the XML declaration the output can be embedded directly as an HTML fragment.
			tf.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");

			StringWriter writer = new StringWriter();
			tf.transform(new DOMSource(this.doc), new StreamResult(writer));
			strProgressBar = writer.getBuffer().toString();

		} catch (Exception e) {
			throw new RuntimeException(String.format(
					"Error al convertir a String: %s", e.getMessage()), e);
		}

		return strProgressBar;
	}

	/**
	 * Carga la representación de la barra de progreso en el Document.
	 */
	private void createProgressBar() {

		// Crear el div container de la barra y su título
		Element listContainer = doc.createElement(Values.HTML_ELEMENT_DIV);
		listContainer.setAttribute(Values.HTML_ATTRIBUTE_CLASS, Values.PBAR_CSS_CLASS_PROGRESS_BAR_CONTAINER);
		listContainer .setAttribute(Values.HTML_ATTRIBUTE_TAB_INDEX, Values.HTML_DISABLE_TAB_INDEX);

		// Crear los items de la lista de pasos de la barra
		Element listRoot = doc.createElement(Values.HTML_ELEMENT_UL);
		listRoot.setAttribute(Values.HTML_ATTRIBUTE_CLASS, Values.PBAR_CSS_CLASS_PROGRESS_BAR);
		listRoot.setAttribute(Values.HTML_ATTRIBUTE_TAB_INDEX, Values.HTML_DISABLE_TAB_INDEX);

		// Calcular el porcentaje del ancho del nodo por paso
		int stepNum = 1;
		String stepWidth = getWidthPercent(); 

		// Crear los list items correspondientes a cada nodo de la barra de
		// progreso.
		Node listNode;
		for (String stepName : steps) {

			listNode = createListNode(stepName, stepNum, stepWidth);
			listRoot.appendChild(listNode);
			stepNum++;
		}

		// Crear el título del paso actual
		Element currStepSub = doc.createElement(Values.HTML_ELEMENT_H2);
		// Step names may arrive HTML-escaped; they are unescaped here because the transformer
		// escapes the text again when the DOM is serialized, avoiding double escaping.
		currStepSub.appendChild(doc.createTextNode(
				StringEscapeUtils.unescapeHtml(steps.get(currStep - 1))));

		listContainer.appendChild(listRoot);
		listContainer.appendChild(currStepSub);
		doc.appendChild(listContainer);	
	}

	/**
	 * Genera un nodo para un paso de la barra de progreso.
	 * 
	 * @param stepName
	 *            nombre del paso.
	 * @param stepNum
	 *            valor númerico del paso.
	 * @param stepWidth
	 *            ancho del paso.
	 * 
	 * @return Nodo HTML con la representación.
	 */
	private Element createListNode(String stepName, int stepNum,
			String stepWidth) {

		// Crear el nodo li
		Element listNode = doc.createElement(Values.HTML_ELEMENT_LI);
		listNode.setAttribute(
			Values.HTML_ATTRIBUTE_TITLE, 
			String.format(Values.PBAR_FORMAT_STEP_TITLE, stepNum)
		);
		listNode.setAttribute(
			Values.HTML_ATTRIBUTE_STYLE, 
			String.format(Values.PBAR_FORMAT_WIDTH_STYLE, stepWidth)
		);

		// Definir el css para paso actual y completo
		if (stepNum < currStep) {
			listNode.setAttribute(Values.HTML_ATTRIBUTE_CLASS, Values.PBAR_CSS_CLASS_COMPLETE);
		}
		if (stepNum == currStep) {
			listNode.setAttribute(Values.HTML_ATTRIBUTE_CLASS, Values.PBAR_CSS_CLASS_ACTIVE);
		}

		// Crear el nodo a
		Element listNodeA = doc.createElement(Values.HTML_ELEMENT_A);		
		listNodeA.setAttribute(Values.HTML_ATTRIBUTE_TAB_INDEX, Values.HTML_DISABLE_TAB_INDEX);

		// Crear la lógica del api.chStep(num) sino es el último paso.
		if (stepNum < currStep
				&& currStep < steps.size()
				&& ! stepName.equals(Values.PBAR_STEPS_INICIO_ANONIMO)
				&& ! stepName.equals(Values.PBAR_STEPS_INICIO_REGISTRADO)
				&& ! stepName.equals(Values.PBAR_STEPS_PAGO)
				&& ! stepName.equals(Values.PBAR_STEPS_AGENDA)
				&& ! stepName.equals(Values.PBAR_STEPS_FIRMA)
				&& ! stepName.equals(Values.PBAR_STEPS_FIN)) {
			listNodeA.setAttribute(
				 Values.HTML_ATTRIBUTE_ONCLICK, 
				String.format(Values.PBAR_FORMAT_STEP_CHANGE, (stepNum - 1))
			);
			listNodeA.setAttribute(Values.HTML_ATTRIBUTE_HREF, Values.HTML_CHAR);
		}
		
		// Crear el span correspondiente al númerico
		Element listNodeSpanNum = doc.createElement(Values.HTML_ELEMENT_SPAN);
		listNodeSpanNum.setAttribute(Values.HTML_ATTRIBUTE_CLASS, Values.PBAR_CSS_CLASS_STEP_NUM);
		listNodeSpanNum.appendChild(doc.createTextNode(String.valueOf(stepNum)));
		listNodeA.appendChild(listNodeSpanNum);		

		// Crear el span correspondiente al nombre del paso.
		Element listNodeSpanTitle = doc.createElement(Values.HTML_ELEMENT_SPAN);
		listNodeSpanTitle.setAttribute(Values.HTML_ATTRIBUTE_CLASS, Values.PBAR_CSS_CLASS_STEP_TITLE);
		listNodeSpanTitle.appendChild(doc.createTextNode(
				StringEscapeUtils.unescapeHtml(stepName)));
		listNodeA.appendChild(listNodeSpanTitle);

		listNode.appendChild(listNodeA);

		return listNode;
	}

	/**
	 * Retorna el ancho del nodo de un paso dentro de la lista en formato
	 * porcentual. A partir de los pasos se calcula el ancho total dividido la
	 * cantidad de pasos.
	 * 
	 * @return Ancho en formato porcentual del nodo del paso.
	 */
	private String getWidthPercent() {
		// The width is truncated to an integer percent; for example 3 steps give 33.33, formatted
		// as 33%, so the widths can add up to less than 100.
		double val = (100.0 / this.steps.size());
		return String.format(Values.PBAR_FORMAT_WIDTH_DECIMALS, (int) val) + "%";
	}

}
