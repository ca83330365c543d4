package uy.com.st.mtprocess.message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import uy.com.st.mtransfer.object.Document;

/**
 * Stands in for the MT library's Message: the message model it follows, its sender (an entity
 * identifier or a remote application), the transferred element's parameters and the attached
 * documents. It travels as an XML file (FILE_NAME) next to copies of its documents.
 */
public class Message implements IMessage {

	/** The name of the message's own file among the documents. */
	public static final String FILE_NAME = "message.xml";

	private final String model;
	private final String source;
	private final ElementMessage element = new ElementMessage();
	private final ArrayList<Document> documents = new ArrayList<Document>();

	public Message(String model, String source) {
		this.model = model;
		this.source = source;
	}

	public IElementMessage getElementTransfer() {
		return element;
	}

	public String getModel() {
		return model;
	}

	public String getSource() {
		return source;
	}

	/** Sets a parameter of the element. */
	public void put(String id, String value) {
		element.values.put(id, value == null ? "" : value);
	}

	/** The attached documents (the list itself: makers add to it). */
	public ArrayList<Document> getDocuments() {
		return documents;
	}

	/** Writes the message file and a copy of each document into dir; returns them, the message file first. */
	public ArrayList<Document> write(File dir) throws IOException {
		dir.mkdirs();
		File file = new File(dir, FILE_NAME);
		ArrayList<Document> out = new ArrayList<Document>();
		out.add(new Document(FILE_NAME, file));
		try {
			org.w3c.dom.Document xml = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element root = xml.createElement("message");
			root.setAttribute("model", model);
			root.setAttribute("source", source);
			xml.appendChild(root);
			for (Map.Entry<String, String> e : element.values.entrySet()) {
				Element p = xml.createElement("param");
				p.setAttribute("id", e.getKey());
				p.setTextContent(e.getValue());
				root.appendChild(p);
			}
			for (Document d : documents) {
				File copy = new File(dir, out.size() + "_" + d.getName().replaceAll("[\\\\/:*?\"<>|]", "_"));
				Files.copy(d.getFile().toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
				Element e = xml.createElement("document");
				e.setAttribute("file", copy.getName());
				e.setTextContent(d.getName());
				root.appendChild(e);
				out.add(new Document(d.getName(), copy));
			}
			Transformer t = TransformerFactory.newInstance().newTransformer();
			t.setOutputProperty(OutputKeys.INDENT, "yes");
			try (OutputStream os = new FileOutputStream(file)) {
				t.transform(new DOMSource(xml), new StreamResult(os));
			}
		} catch (ParserConfigurationException | TransformerException e) {
			throw new IOException("cannot write the message " + file + ": " + e.getMessage(), e);
		}
		return out;
	}

	/** Reads a message file; the documents it names must be in its folder. */
	public static Message read(File file) throws IOException {
		try {
			Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
			Message m = new Message(root.getAttribute("model"), root.getAttribute("source"));
			NodeList params = root.getElementsByTagName("param");
			for (int i = 0; i < params.getLength(); i++) {
				Element p = (Element) params.item(i);
				m.put(p.getAttribute("id"), p.getTextContent());
			}
			NodeList docs = root.getElementsByTagName("document");
			for (int i = 0; i < docs.getLength(); i++) {
				Element d = (Element) docs.item(i);
				File f = new File(file.getParentFile(), d.getAttribute("file"));
				if (!f.isFile()) {
					throw new IOException("the message " + file + " names a missing document " + f.getName());
				}
				m.documents.add(new Document(d.getTextContent(), f));
			}
			return m;
		} catch (ParserConfigurationException | SAXException e) {
			throw new IOException("cannot read the message " + file + ": " + e.getMessage(), e);
		}
	}

	/** The transferred element: its parameters by id, in order. */
	private static class ElementMessage implements IElementMessage {

		private final LinkedHashMap<String, String> values = new LinkedHashMap<String, String>();

		public ArrayList<String> getIdParams() {
			return new ArrayList<String>(values.keySet());
		}

		public String getValue(String id) {
			return values.get(id);
		}
	}
}
