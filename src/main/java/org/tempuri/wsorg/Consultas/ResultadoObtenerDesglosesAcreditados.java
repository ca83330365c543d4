package org.tempuri.wsorg.Consultas;

import javax.xml.namespace.QName;

import org.apache.axis.description.TypeDesc;

/**
 * Result of ObtenerDesglosesAcreditados, the ITC gateway Consultas query of the breakdowns
 * credited on a day (Axis 1.4 wsdl2java style bean, type ResultadoObtenerDesglosesAcreditados of
 * http://tempuri.org/wsorg/Consultas). The project names the type but reads none of its values,
 * so none of its elements is mapped.
 */
public class ResultadoObtenerDesglosesAcreditados implements java.io.Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Declared before the static block so it exists when the block sets the XML type. With no
	 * fields described, a returned instance carries no data.
	 */
	private static TypeDesc typeDesc = new TypeDesc(ResultadoObtenerDesglosesAcreditados.class, true);

	static {
		typeDesc.setXmlType(new QName(ConsultasSoapStub.NS, "ResultadoObtenerDesglosesAcreditados"));
	}

	/** Return type metadata object */
	public static TypeDesc getTypeDesc() {
		return typeDesc;
	}
}
