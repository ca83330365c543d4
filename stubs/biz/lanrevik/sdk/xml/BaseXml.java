package biz.lanrevik.sdk.xml;

/** Stands in for the host SDK's BaseXml: an XML document under one root element, rendered by toString(). */
public class BaseXml {

	private final String root;
	private final String content;

	public BaseXml(String root, String content) {
		this.root = root;
		this.content = content;
	}

	/** Text with the XML special characters escaped. */
	public static String escape(String text) {
		return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&apos;");
	}

	@Override
	public String toString() {
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><" + root + ">" + content + "</" + root + ">";
	}
}
