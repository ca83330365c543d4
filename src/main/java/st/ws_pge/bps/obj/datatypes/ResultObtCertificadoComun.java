/*
 * Holds the three values Axis fills when it deserializes the obtCertificadoComun reply. Axis
 * matches elements to fields through the TypeDesc built once in the static block and returned by
 * getTypeDesc. Fields start null and the setters store whatever they get, so an element that never
 * arrives leaves its getter returning null.
 */
package st.ws_pge.bps.obj.datatypes;

/**
 * Axis 1.4 bean (wsdl2java style) of the BPS obtCertificadoComun reply: number, issue date and
 * validity date of the taxpayer's common certificate (all absent when it has none).
 */
public class ResultObtCertificadoComun implements java.io.Serializable {
	private java.lang.String nroCertificado;

	/**
	 * This field and fechaVigencia map to xsd:date, so the metadata describes a calendar day with
	 * no time of day.
	 */
	private java.util.Date fechaEmision;

	private java.util.Date fechaVigencia;

	public ResultObtCertificadoComun() {
	}

	public java.lang.String getNroCertificado() {
		return nroCertificado;
	}

	public void setNroCertificado(java.lang.String nroCertificado) {
		this.nroCertificado = nroCertificado;
	}

	public java.util.Date getFechaEmision() {
		return fechaEmision;
	}

	public void setFechaEmision(java.util.Date fechaEmision) {
		this.fechaEmision = fechaEmision;
	}

	public java.util.Date getFechaVigencia() {
		return fechaVigencia;
	}

	public void setFechaVigencia(java.util.Date fechaVigencia) {
		this.fechaVigencia = fechaVigencia;
	}

	// Type metadata
	private static org.apache.axis.description.TypeDesc typeDesc = new org.apache.axis.description.TypeDesc(ResultObtCertificadoComun.class, true);

	static {
		typeDesc.setXmlType(new javax.xml.namespace.QName(ParamObtCertificadoComun.NS, "resultObtCertificadoComun"));
		// Each pair is a field name and an XSD type, added in this order. The field name doubles
		// as the unqualified element name.
		String[][] fields = { { "nroCertificado", "string" }, { "fechaEmision", "date" }, { "fechaVigencia", "date" } };
		for (String[] f : fields) {
			org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
			elemField.setFieldName(f[0]);
			elemField.setXmlName(new javax.xml.namespace.QName("", f[0]));
			elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", f[1]));
			// minOccurs 0 marks each element as optional in the metadata.
			elemField.setMinOccurs(0);
			elemField.setNillable(false);
			typeDesc.addFieldDesc(elemField);
		}
	}

	public static org.apache.axis.description.TypeDesc getTypeDesc() {
		return typeDesc;
	}
}
