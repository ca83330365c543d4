/*
 * Holds the request that asks DNIC for a person's digitised document. The static TypeDesc maps the
 * seven fields to capitalised elements in ObjResult.NS, so Axis can serialise the bean. The two
 * int fields are declared required, and the five string fields may be omitted.
 */
package st.ws_pge.dnic.obj;

/**
 * Axis 1.4 bean (wsdl2java style) of the DNIC obtDocDigitalizado request (type
 * objParamObtDocDigitalizado): the caller's credentials (request id, identification number, series,
 * organismo, access key) and the document type and number looked up.
 */
public class ObjParamObtDocDigitalizado implements java.io.Serializable {
	/**
	 * An unset request id stays 0, because an int has no null, and 0 is what gets serialised.
	 */
	private int idSolicitud;

	/**
	 * Declared as int, so an identification number that does not fit in an int cannot be held
	 * here.
	 */
	private int nroIdentificacion;

	private java.lang.String nroSerie;

	private java.lang.String organismo;

	private java.lang.String claveAcceso1;

	private java.lang.String tipoDocumento;

	/**
	 * The lowercase 'd' in the field name is reused as 'Nrodocumento' for the XML element.
	 */
	private java.lang.String nrodocumento;

	public ObjParamObtDocDigitalizado() {
	}

	public int getIdSolicitud() {
		return idSolicitud;
	}

	public void setIdSolicitud(int idSolicitud) {
		this.idSolicitud = idSolicitud;
	}

	public int getNroIdentificacion() {
		return nroIdentificacion;
	}

	public void setNroIdentificacion(int nroIdentificacion) {
		this.nroIdentificacion = nroIdentificacion;
	}

	public java.lang.String getNroSerie() {
		return nroSerie;
	}

	public void setNroSerie(java.lang.String nroSerie) {
		this.nroSerie = nroSerie;
	}

	public java.lang.String getOrganismo() {
		return organismo;
	}

	public void setOrganismo(java.lang.String organismo) {
		this.organismo = organismo;
	}

	public java.lang.String getClaveAcceso1() {
		return claveAcceso1;
	}

	public void setClaveAcceso1(java.lang.String claveAcceso1) {
		this.claveAcceso1 = claveAcceso1;
	}

	public java.lang.String getTipoDocumento() {
		return tipoDocumento;
	}

	public void setTipoDocumento(java.lang.String tipoDocumento) {
		this.tipoDocumento = tipoDocumento;
	}

	public java.lang.String getNrodocumento() {
		return nrodocumento;
	}

	public void setNrodocumento(java.lang.String nrodocumento) {
		this.nrodocumento = nrodocumento;
	}

	// Type metadata
	private static org.apache.axis.description.TypeDesc typeDesc = new org.apache.axis.description.TypeDesc(ObjParamObtDocDigitalizado.class, true);

	static {
		typeDesc.setXmlType(new javax.xml.namespace.QName(ObjResult.NS, "objParamObtDocDigitalizado"));
		// Each row gives the Java field, XML element name, namespace key and XML type. For
		// example, {nroSerie, NroSerie, xsd, string} becomes element NroSerie of type xsd:string
		// in ObjResult.NS.
		String[][] fields = {
				{ "idSolicitud", "IdSolicitud", "xsd", "int" },
				{ "nroIdentificacion", "NroIdentificacion", "xsd", "int" },
				{ "nroSerie", "NroSerie", "xsd", "string" },
				{ "organismo", "Organismo", "xsd", "string" },
				{ "claveAcceso1", "ClaveAcceso1", "xsd", "string" },
				{ "tipoDocumento", "TipoDocumento", "xsd", "string" },
				{ "nrodocumento", "Nrodocumento", "xsd", "string" } };
		for (String[] f : fields) {
			org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
			elemField.setFieldName(f[0]);
			elemField.setXmlName(new javax.xml.namespace.QName(ObjResult.NS, f[1]));
			elemField.setXmlType(new javax.xml.namespace.QName(f[2].equals("xsd") ? "http://www.w3.org/2001/XMLSchema" : ObjResult.NS, f[3]));
			// idSolicitud and nroIdentificacion are ints and get minOccurs 1. The five string
			// fields get minOccurs 0.
			elemField.setMinOccurs(f[3].equals("int") ? 1 : 0);
			elemField.setNillable(false);
			typeDesc.addFieldDesc(elemField);
		}
	}

	public static org.apache.axis.description.TypeDesc getTypeDesc() {
		return typeDesc;
	}
}
