/*
 * Holds one reply of the prontuario check as a JavaBean and tells Axis how each property maps to
 * an XML element. The static block registers six elements in the service namespace, all optional
 * and nillable, so an absent or nil element leaves its property null. The stub's deserializer
 * fills the bean through the setters, and callers read it through the getters.
 */
package st.ws_pge.dnpt.obj;

/**
 * Axis 1.4 bean (wsdl2java style) of the DNPT ServicioRREE tieneProntuario reply (type
 * DatosProntuario): the person's document number and names, and whether the police record
 * (prontuario) holds antecedents.
 */
public class DatosProntuario implements java.io.Serializable {
	/** Namespace of the DNPT ServicioRREE service. */
	static final String NS = "http://servicios.pge.red.uy/dnpt/rree/";

	private java.lang.String ci;

	private java.lang.String primerNombre;

	private java.lang.String segundoNombre;

	private java.lang.String primerApellido;

	private java.lang.String segundoApellido;

	/**
	 * A Boolean object rather than a boolean, so a missing answer stays null instead of turning
	 * into false; readers must handle null.
	 */
	private java.lang.Boolean tieneAntecedentes;

	public DatosProntuario() {
	}

	public java.lang.String getCi() {
		return ci;
	}

	public void setCi(java.lang.String ci) {
		this.ci = ci;
	}

	public java.lang.String getPrimerNombre() {
		return primerNombre;
	}

	public void setPrimerNombre(java.lang.String primerNombre) {
		this.primerNombre = primerNombre;
	}

	public java.lang.String getSegundoNombre() {
		return segundoNombre;
	}

	public void setSegundoNombre(java.lang.String segundoNombre) {
		this.segundoNombre = segundoNombre;
	}

	public java.lang.String getPrimerApellido() {
		return primerApellido;
	}

	public void setPrimerApellido(java.lang.String primerApellido) {
		this.primerApellido = primerApellido;
	}

	public java.lang.String getSegundoApellido() {
		return segundoApellido;
	}

	public void setSegundoApellido(java.lang.String segundoApellido) {
		this.segundoApellido = segundoApellido;
	}

	public java.lang.Boolean getTieneAntecedentes() {
		return tieneAntecedentes;
	}

	public void setTieneAntecedentes(java.lang.Boolean tieneAntecedentes) {
		this.tieneAntecedentes = tieneAntecedentes;
	}

	// Type metadata
	private static org.apache.axis.description.TypeDesc typeDesc = new org.apache.axis.description.TypeDesc(DatosProntuario.class, true);

	static {
		typeDesc.setXmlType(new javax.xml.namespace.QName(NS, "DatosProntuario"));
		// Each row is the bean property name, the element's local name (the property capitalized,
		// e.g. ci becomes Ci) and the XSD type. The property name must match a getter and setter
		// pair for the bean serializer to reach it.
		String[][] fields = { { "ci", "Ci", "string" }, { "primerNombre", "PrimerNombre", "string" }, { "segundoNombre", "SegundoNombre", "string" }, { "primerApellido", "PrimerApellido", "string" }, { "segundoApellido", "SegundoApellido", "string" }, { "tieneAntecedentes", "TieneAntecedentes", "boolean" } };
		for (String[] f : fields) {
			org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
			elemField.setFieldName(f[0]);
			elemField.setXmlName(new javax.xml.namespace.QName(NS, f[1]));
			// XSD built-in types, e.g. "boolean" for the Boolean property and "string" for the
			// rest.
			elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", f[2]));
			// minOccurs 0 together with nillable accepts both a missing element and xsi:nil when
			// the reply is read.
			elemField.setMinOccurs(0);
			elemField.setNillable(true);
			typeDesc.addFieldDesc(elemField);
		}
	}

	/**
	 * Axis looks this up to learn the element names and types of the bean.
	 */
	public static org.apache.axis.description.TypeDesc getTypeDesc() {
		return typeDesc;
	}
}
