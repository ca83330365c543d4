package com.pellatro.www.WebServices;

import javax.xml.namespace.QName;

import org.apache.axis.description.ElementDesc;
import org.apache.axis.description.TypeDesc;

/**
 * Result of an operation of the host's ApiaWS web-service facade (Axis 1.4 wsdl2java style bean,
 * type ExecResultType of http://www.pellatro.com/WebServices): resultCode 0 is success, and
 * resultMessage carries the facade's text.
 */
public class ExecResultType implements java.io.Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Defaults to 0, the success code, so a bean whose resultCode was never set reads as success.
	 */
	private int resultCode;

	private String resultMessage;

	public int getResultCode() {
		return resultCode;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public String getResultMessage() {
		return resultMessage;
	}

	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}

	private static TypeDesc typeDesc = new TypeDesc(ExecResultType.class, true);

	static {
		typeDesc.setXmlType(new QName(ApiaWSInputType.NS, "ExecResultType"));
		// Each pair is the field name, which is also the element name, and its XSD type.
		String[][] fields = { { "resultCode", "int" }, { "resultMessage", "string" } };
		for (String[] f : fields) {
			ElementDesc elemField = new ElementDesc();
			elemField.setFieldName(f[0]);
			elemField.setXmlName(new QName(ApiaWSInputType.NS, f[0]));
			elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", f[1]));
			// resultCode is required. resultMessage may be absent, and then it reads null.
			elemField.setMinOccurs(f[1].equals("int") ? 1 : 0);
			elemField.setNillable(false);
			typeDesc.addFieldDesc(elemField);
		}
	}

	/** Return type metadata object */
	public static TypeDesc getTypeDesc() {
		return typeDesc;
	}
}
