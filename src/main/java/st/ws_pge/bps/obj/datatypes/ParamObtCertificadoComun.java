/*
 * Carries the two strings of one obtCertificadoComun request. Axis reads and writes them through
 * the getters and setters, guided by the TypeDesc that the static block builds once at class load.
 * NS, the service namespace, is also the namespace of every type QName in this package's
 * datatypes.
 */
package st.ws_pge.bps.obj.datatypes;

/**
 * Axis 1.4 bean (wsdl2java style) of the BPS obtCertificadoComun request: the taxpayer's number
 * and kind (RUT).
 */
public class ParamObtCertificadoComun implements java.io.Serializable {
	/** Namespace of the BPS WsCertificadosConsultas service and its datatypes. */
	public static final String NS = "http://bps.gub.uy/WsCertificadosConsultas/";

	private java.lang.String nroContribuyente;

	private java.lang.String tipoContribuyente;

	public ParamObtCertificadoComun() {
	}

	public java.lang.String getNroContribuyente() {
		return nroContribuyente;
	}

	public void setNroContribuyente(java.lang.String nroContribuyente) {
		this.nroContribuyente = nroContribuyente;
	}

	public java.lang.String getTipoContribuyente() {
		return tipoContribuyente;
	}

	public void setTipoContribuyente(java.lang.String tipoContribuyente) {
		this.tipoContribuyente = tipoContribuyente;
	}

	// Type metadata
	private static org.apache.axis.description.TypeDesc typeDesc = new org.apache.axis.description.TypeDesc(ParamObtCertificadoComun.class, true);

	static {
		typeDesc.setXmlType(new javax.xml.namespace.QName(NS, "paramObtCertificadoComun"));
		// Each pair is a Java field name and an XSD type. The field name is reused as the element
		// name, so renaming a field changes the element that is sent.
		String[][] fields = { { "nroContribuyente", "string" }, { "tipoContribuyente", "string" } };
		for (String[] f : fields) {
			org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
			elemField.setFieldName(f[0]);
			// The elements are unqualified (empty namespace), while the type QName uses NS.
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
