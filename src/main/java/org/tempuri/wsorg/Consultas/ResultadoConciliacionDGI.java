package org.tempuri.wsorg.Consultas;

import javax.xml.namespace.QName;

import org.apache.axis.description.TypeDesc;

/**
 * Result of the ITC gateway Consultas queries TransaccionesXFechaConciliacion, XFechaPago and
 * XFechaTransaccion (a procedure's transactions by date) (Axis 1.4 wsdl2java style bean, type ResultadoConciliacionDGI of
 * http://tempuri.org/wsorg/Consultas). The project names the type but reads none of its values,
 * so none of its elements is mapped.
 */
public class ResultadoConciliacionDGI implements java.io.Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Declared before the static block so it exists when the block sets the XML type. Three
	 * operations share this type, and none of its data is bound.
	 */
	private static TypeDesc typeDesc = new TypeDesc(ResultadoConciliacionDGI.class, true);

	static {
		typeDesc.setXmlType(new QName(ConsultasSoapStub.NS, "ResultadoConciliacionDGI"));
	}

	/** Return type metadata object */
	public static TypeDesc getTypeDesc() {
		return typeDesc;
	}
}
