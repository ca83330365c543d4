package st.managers.documents.xml.apiaXml.create;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Collection;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Entity;

import st.managers.documents.txt.ReadTXT;

/**
 * Structured-XML writer: builds an XML file of an entity from a mapping
 * template of "ORIGIN%DESTINATION;" entries (as CreateXmlToExpediente writes them). Under the root
 * element each entry gives one DESTINATION element per value of the entity's ORIGIN attribute
 * (grid rows in order, an empty element when it has no value); an origin the entity lacks is left
 * out.
 */
public class CreateXML {

	public static void createEntityXML(Entity entity, String rootName, String pathConf, String pathSalida) throws IOException {
		// split drops trailing empty strings. For "A%B;C%D;" plus a line break, the last entry is
		// only the line break, which trims to "" and is skipped below.
		String[] entries = ReadTXT.readFile(pathConf).split(";");
		try {
			Document xml = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element root = xml.createElement(rootName);
			xml.appendChild(root);
			for (String entry : entries) {
				String[] data = entry.trim().split("%");
				// An entry without exactly one "%" is skipped. "A%B%C" and "A" are both ignored,
				// and so is "A%", since split drops its empty second part.
				if (data.length != 2) {
					continue;
				}
				Attribute origin = entity.getAttribute(data[0].trim());
				if (origin == null) {
					continue;
				}
				String destination = data[1].trim();
				Collection<Object> values = origin.getValues();
				// Math.max gives one element even when the attribute has no values.
				int rows = Math.max(values.size(), 1);
				for (int i = 0; i < rows; i++) {
					// A destination that is not a valid XML name, such as one containing a space,
					// makes createElement throw DOMException; this ends up as the IOException
					// below.
					Element element = xml.createElement(destination);
					element.setTextContent(origin.getValueAsString(i));
					root.appendChild(element);
				}
			}
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			// The file is opened only after the whole document is built, so an earlier failure
			// writes nothing. A failure during transform can leave a partial file.
			try (OutputStream out = new FileOutputStream(pathSalida)) {
				transformer.transform(new DOMSource(xml), new StreamResult(out));
			}
		} catch (BusClassException | ParserConfigurationException | TransformerException | DOMException e) {
			throw new IOException("No se pudo generar el XML " + pathSalida + ": " + e.getMessage(), e);
		}
	}
}
