/*
 * Carries one warning or error that ObjResult lists in its Warnings or Errores arrays. A static
 * TypeDesc built from a row table maps codMensaje, descripcion and datoExtra to elements
 * CodMensaje, Descripcion and DatoExtra in ObjResult.NS.
 */
package st.ws_pge.dnic.obj;

/**
 * Axis 1.4 bean (wsdl2java style) of a warning or error of a DNIC reply (type Mensaje): code,
 * description and extra datum.
 */
public class Mensaje implements java.io.Serializable {
	/**
	 * Stays 0 when it was never set, since a primitive int has no null.
	 */
	private int codMensaje;

	private java.lang.String descripcion;

	private java.lang.String datoExtra;

	public Mensaje() {
	}

	public int getCodMensaje() {
		return codMensaje;
	}

	public void setCodMensaje(int codMensaje) {
		this.codMensaje = codMensaje;
	}

	public java.lang.String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(java.lang.String descripcion) {
		this.descripcion = descripcion;
	}

	public java.lang.String getDatoExtra() {
		return datoExtra;
	}

	public void setDatoExtra(java.lang.String datoExtra) {
		this.datoExtra = datoExtra;
	}

	// Type metadata
	private static org.apache.axis.description.TypeDesc typeDesc = new org.apache.axis.description.TypeDesc(Mensaje.class, true);

	static {
		typeDesc.setXmlType(new javax.xml.namespace.QName(ObjResult.NS, "Mensaje"));
		String[][] fields = {
				{ "codMensaje", "CodMensaje", "xsd", "int" },
				{ "descripcion", "Descripcion", "xsd", "string" },
				{ "datoExtra", "DatoExtra", "xsd", "string" } };
		for (String[] f : fields) {
			org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
			elemField.setFieldName(f[0]);
			elemField.setXmlName(new javax.xml.namespace.QName(ObjResult.NS, f[1]));
			// Every row here has 'xsd' as its namespace key, so each type is an XML Schema type;
			// for example codMensaje becomes xsd:int.
			elemField.setXmlType(new javax.xml.namespace.QName(f[2].equals("xsd") ? "http://www.w3.org/2001/XMLSchema" : ObjResult.NS, f[3]));
			// Only codMensaje is an int, so it alone gets minOccurs 1. descripcion and datoExtra
			// may be missing and are then left null.
			elemField.setMinOccurs(f[3].equals("int") ? 1 : 0);
			elemField.setNillable(false);
			typeDesc.addFieldDesc(elemField);
		}
	}

	public static org.apache.axis.description.TypeDesc getTypeDesc() {
		return typeDesc;
	}
}
