package com.pellatro.www.WebServices;

import javax.xml.namespace.QName;

import org.apache.axis.description.ElementDesc;
import org.apache.axis.description.TypeDesc;

/**
 * Input of the operation ursea_tramite_interno of the host's ApiaWS web-service facade (Axis 1.4
 * wsdl2java style bean, type ApiaWSInputType of http://www.pellatro.com/WebServices): the
 * procedure's data-document URL, instance number and name, as elements named after the process
 * attributes with the prefix E_.
 */
public class ApiaWSInputType implements java.io.Serializable {
	/**
	 * Kept at 1 because this bean's shape must stay the same for anything that serializes it
	 * across JVMs.
	 */
	private static final long serialVersionUID = 1L;

	static final String NS = "http://www.pellatro.com/WebServices";

	private String e_BO_TRM_NOMBRE_STR;
	private String e_BO_TRM_NRO_INSTANCIA_STR;
	private String e_BO_URL_DOCUMENTO_DATOS_STR;

	public String getE_BO_TRM_NOMBRE_STR() {
		return e_BO_TRM_NOMBRE_STR;
	}

	public void setE_BO_TRM_NOMBRE_STR(String E_BO_TRM_NOMBRE_STR) {
		this.e_BO_TRM_NOMBRE_STR = E_BO_TRM_NOMBRE_STR;
	}

	public String getE_BO_TRM_NRO_INSTANCIA_STR() {
		return e_BO_TRM_NRO_INSTANCIA_STR;
	}

	public void setE_BO_TRM_NRO_INSTANCIA_STR(String E_BO_TRM_NRO_INSTANCIA_STR) {
		this.e_BO_TRM_NRO_INSTANCIA_STR = E_BO_TRM_NRO_INSTANCIA_STR;
	}

	public String getE_BO_URL_DOCUMENTO_DATOS_STR() {
		return e_BO_URL_DOCUMENTO_DATOS_STR;
	}

	public void setE_BO_URL_DOCUMENTO_DATOS_STR(String E_BO_URL_DOCUMENTO_DATOS_STR) {
		this.e_BO_URL_DOCUMENTO_DATOS_STR = E_BO_URL_DOCUMENTO_DATOS_STR;
	}

	/**
	 * Must be declared before the static block below, because static initializers run in source
	 * order and the block fills this description.
	 */
	private static TypeDesc typeDesc = new TypeDesc(ApiaWSInputType.class, true);

	static {
		typeDesc.setXmlType(new QName(NS, "ApiaWSInputType"));
		// These strings must equal the private field names exactly, since Axis binds each element
		// to a field through them.
		String[] fields = { "e_BO_TRM_NOMBRE_STR", "e_BO_TRM_NRO_INSTANCIA_STR", "e_BO_URL_DOCUMENTO_DATOS_STR" };
		for (String f : fields) {
			ElementDesc elemField = new ElementDesc();
			elemField.setFieldName(f);
			// Only the leading e is upper-cased. For example, field e_BO_TRM_NOMBRE_STR maps to
			// element E_BO_TRM_NOMBRE_STR in NS, so renaming a field renames the element on the
			// wire.
			elemField.setXmlName(new QName(NS, "E" + f.substring(1)));
			elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
			// Every element is optional and not nillable, so a null field is left out rather than
			// sent as nil.
			elemField.setMinOccurs(0);
			elemField.setNillable(false);
			typeDesc.addFieldDesc(elemField);
		}
	}

	/** Return type metadata object */
	public static TypeDesc getTypeDesc() {
		return typeDesc;
	}
}
