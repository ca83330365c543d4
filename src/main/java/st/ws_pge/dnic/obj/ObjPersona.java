/*
 * Holds the person data of a DNIC reply exactly as the service sends it, with every value kept as
 * text. The static block turns a table of eleven rows into element descriptions in ObjResult.NS.
 * Each row maps a lower-camel Java field to an element of the same name with a capital first
 * letter, of type xsd:string. Because no field is an int, every element is optional, and a missing
 * one leaves its field null.
 */
package st.ws_pge.dnic.obj;

/**
 * Axis 1.4 bean (wsdl2java style) of the person of a DNIC reply (type objPersona): document
 * number, names and surnames (also adoptive ones), name as printed on the card, sex, nationality
 * code and birth date (yyyy-MM-dd text).
 */
public class ObjPersona implements java.io.Serializable {
	/**
	 * Kept as text, so the document number keeps whatever form the reply gives it.
	 */
	private java.lang.String nroDocumento;

	/**
	 * nombre1 and nombre2 are the first and second given names; either may be null when the reply
	 * omits it.
	 */
	private java.lang.String nombre1;

	private java.lang.String nombre2;

	private java.lang.String primerApellido;

	private java.lang.String segundoApellido;

	/**
	 * apellidoAdoptivo1 and apellidoAdoptivo2 hold the adoptive surnames and are null when the
	 * person has none in the reply.
	 */
	private java.lang.String apellidoAdoptivo1;

	private java.lang.String apellidoAdoptivo2;

	private java.lang.String nombreEnCedula;

	private java.lang.String sexo;

	/**
	 * A nationality code, not a name; this bean does not translate it.
	 */
	private java.lang.String codNacionalidad;

	/**
	 * Left as text; turning it into a date is up to whoever reads this bean.
	 */
	private java.lang.String fechaNacimiento;

	public ObjPersona() {
	}

	public java.lang.String getNroDocumento() {
		return nroDocumento;
	}

	public void setNroDocumento(java.lang.String nroDocumento) {
		this.nroDocumento = nroDocumento;
	}

	public java.lang.String getNombre1() {
		return nombre1;
	}

	public void setNombre1(java.lang.String nombre1) {
		this.nombre1 = nombre1;
	}

	public java.lang.String getNombre2() {
		return nombre2;
	}

	public void setNombre2(java.lang.String nombre2) {
		this.nombre2 = nombre2;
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

	public java.lang.String getApellidoAdoptivo1() {
		return apellidoAdoptivo1;
	}

	public void setApellidoAdoptivo1(java.lang.String apellidoAdoptivo1) {
		this.apellidoAdoptivo1 = apellidoAdoptivo1;
	}

	public java.lang.String getApellidoAdoptivo2() {
		return apellidoAdoptivo2;
	}

	public void setApellidoAdoptivo2(java.lang.String apellidoAdoptivo2) {
		this.apellidoAdoptivo2 = apellidoAdoptivo2;
	}

	public java.lang.String getNombreEnCedula() {
		return nombreEnCedula;
	}

	public void setNombreEnCedula(java.lang.String nombreEnCedula) {
		this.nombreEnCedula = nombreEnCedula;
	}

	public java.lang.String getSexo() {
		return sexo;
	}

	public void setSexo(java.lang.String sexo) {
		this.sexo = sexo;
	}

	public java.lang.String getCodNacionalidad() {
		return codNacionalidad;
	}

	public void setCodNacionalidad(java.lang.String codNacionalidad) {
		this.codNacionalidad = codNacionalidad;
	}

	public java.lang.String getFechaNacimiento() {
		return fechaNacimiento;
	}

	public void setFechaNacimiento(java.lang.String fechaNacimiento) {
		this.fechaNacimiento = fechaNacimiento;
	}

	// Type metadata
	private static org.apache.axis.description.TypeDesc typeDesc = new org.apache.axis.description.TypeDesc(ObjPersona.class, true);

	static {
		typeDesc.setXmlType(new javax.xml.namespace.QName(ObjResult.NS, "objPersona"));
		// In each row, the first column is the Java field, the second the XML element, the third
		// selects the XML Schema namespace and the fourth the type. For example, {codNacionalidad,
		// CodNacionalidad, xsd, string} becomes an xsd:string element CodNacionalidad.
		String[][] fields = {
				{ "nroDocumento", "NroDocumento", "xsd", "string" },
				{ "nombre1", "Nombre1", "xsd", "string" },
				{ "nombre2", "Nombre2", "xsd", "string" },
				{ "primerApellido", "PrimerApellido", "xsd", "string" },
				{ "segundoApellido", "SegundoApellido", "xsd", "string" },
				{ "apellidoAdoptivo1", "ApellidoAdoptivo1", "xsd", "string" },
				{ "apellidoAdoptivo2", "ApellidoAdoptivo2", "xsd", "string" },
				{ "nombreEnCedula", "NombreEnCedula", "xsd", "string" },
				{ "sexo", "Sexo", "xsd", "string" },
				{ "codNacionalidad", "CodNacionalidad", "xsd", "string" },
				{ "fechaNacimiento", "FechaNacimiento", "xsd", "string" } };
		for (String[] f : fields) {
			org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
			elemField.setFieldName(f[0]);
			elemField.setXmlName(new javax.xml.namespace.QName(ObjResult.NS, f[1]));
			elemField.setXmlType(new javax.xml.namespace.QName(f[2].equals("xsd") ? "http://www.w3.org/2001/XMLSchema" : ObjResult.NS, f[3]));
			// No row has type int, so this sets minOccurs 0 for every element.
			elemField.setMinOccurs(f[3].equals("int") ? 1 : 0);
			elemField.setNillable(false);
			typeDesc.addFieldDesc(elemField);
		}
	}

	public static org.apache.axis.description.TypeDesc getTypeDesc() {
		return typeDesc;
	}
}
