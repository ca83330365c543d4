package org.tempuri.wsorg.Consultas;

import javax.xml.namespace.QName;

import org.apache.axis.description.TypeDesc;

/**
 * Result of Conciliacion, the ITC gateway Consultas query of a day's reconciliation for a
 * procedure (Axis 1.4 wsdl2java style bean, type ResultadoConciliacion of
 * http://tempuri.org/wsorg/Consultas). The project names the type but reads none of its values,
 * so none of its elements is mapped.
 */
public class ResultadoConciliacion implements java.io.Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Declared before the static block so it exists when the block sets the XML type. With no
	 * fields described, a returned instance carries no data.
	 */
	private static TypeDesc typeDesc = new TypeDesc(ResultadoConciliacion.class, true);

	static {
		typeDesc.setXmlType(new QName(ConsultasSoapStub.NS, "ResultadoConciliacion"));
	}

	/** Return type metadata object */
	public static TypeDesc getTypeDesc() {
		return typeDesc;
	}
}
