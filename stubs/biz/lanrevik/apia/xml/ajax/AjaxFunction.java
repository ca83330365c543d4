package biz.lanrevik.apia.xml.ajax;

import java.util.LinkedHashMap;
import java.util.Map;

import biz.lanrevik.sdk.xml.BaseXml;

/** Stands in for the host's AjaxFunction: a client function to call, with properties it reads as XML attributes. */
public class AjaxFunction {

	private final String name;
	private final Map<String, String> properties = new LinkedHashMap<String, String>();

	public AjaxFunction(String name) {
		this.name = name;
	}

	public void addProperty(String key, String value) {
		properties.put(key, value);
	}

	/** {@code <function name="..." key="value" .../>} */
	public String toXml() {
		StringBuilder sb = new StringBuilder("<function name=\"").append(BaseXml.escape(name)).append('"');
		for (Map.Entry<String, String> p : properties.entrySet()) {
			sb.append(' ').append(p.getKey()).append("=\"").append(BaseXml.escape(p.getValue())).append('"');
		}
		return sb.append("/>").toString();
	}
}
