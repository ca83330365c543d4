/*
 * Holds the warnings, errors and id pair of a DNIC reply. It also owns the NS constant that the
 * other DNIC beans in this package use for their XML names. The static block builds the Axis
 * TypeDesc from a row table. Rows with a fifth column describe arrays of Mensaje and set the item
 * element name.
 */
package st.ws_pge.dnic.obj;

/**
 * Axis 1.4 bean (wsdl2java style) of the common part of every DNIC reply (type objResult): its
 * warnings and errors, the request id it answers and the reply id.
 */
public class ObjResult implements java.io.Serializable {
	/** Namespace of the DNIC wsServicioDeInformacion service. */
	static final String NS = "http://wsServicioDeInformacion/";

	private Mensaje[] warnings;

	private Mensaje[] errores;

	private int idSolicitud;

	private int idRespuesta;

	public ObjResult() {
	}

	/**
	 * Keeps the given arrays themselves rather than copies, so later changes to them show through
	 * this object.
	 */
	public ObjResult(Mensaje[] warnings, Mensaje[] errores, int idSolicitud, int idRespuesta) {
		this.warnings = warnings;
		this.errores = errores;
		this.idSolicitud = idSolicitud;
		this.idRespuesta = idRespuesta;
	}

	public Mensaje[] getWarnings() {
		return warnings;
	}

	public void setWarnings(Mensaje[] warnings) {
		this.warnings = warnings;
	}

	public Mensaje[] getErrores() {
		return errores;
	}

	public void setErrores(Mensaje[] errores) {
		this.errores = errores;
	}

	public int getIdSolicitud() {
		return idSolicitud;
	}

	public void setIdSolicitud(int idSolicitud) {
		this.idSolicitud = idSolicitud;
	}

	public int getIdRespuesta() {
		return idRespuesta;
	}

	public void setIdRespuesta(int idRespuesta) {
		this.idRespuesta = idRespuesta;
	}

	// Type metadata
	private static org.apache.axis.description.TypeDesc typeDesc = new org.apache.axis.description.TypeDesc(ObjResult.class, true);

	static {
		typeDesc.setXmlType(new javax.xml.namespace.QName(ObjResult.NS, "objResult"));
		// The array rows use namespace key 'ns', which picks ObjResult.NS for the type, so
		// Warnings and Errores are typed as Mensaje in that namespace. The id rows use xsd:int.
		String[][] fields = {
				{ "warnings", "Warnings", "ns", "Mensaje", "Mensaje" },
				{ "errores", "Errores", "ns", "Mensaje", "Mensaje" },
				{ "idSolicitud", "IdSolicitud", "xsd", "int" },
				{ "idRespuesta", "IdRespuesta", "xsd", "int" } };
		for (String[] f : fields) {
			org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
			elemField.setFieldName(f[0]);
			elemField.setXmlName(new javax.xml.namespace.QName(ObjResult.NS, f[1]));
			elemField.setXmlType(new javax.xml.namespace.QName(f[2].equals("xsd") ? "http://www.w3.org/2001/XMLSchema" : ObjResult.NS, f[3]));
			// The two int ids get minOccurs 1. The two arrays get minOccurs 0 and stay null when
			// the reply has no warnings or errors.
			elemField.setMinOccurs(f[3].equals("int") ? 1 : 0);
			elemField.setNillable(false);
			// Only the warnings and errores rows have a fifth column. For those, each array entry
			// is written as an item element named Mensaje inside Warnings or Errores.
			if (f.length > 4) {
				elemField.setItemQName(new javax.xml.namespace.QName(ObjResult.NS, f[4]));
			}
			typeDesc.addFieldDesc(elemField);
		}
	}

	public static org.apache.axis.description.TypeDesc getTypeDesc() {
		return typeDesc;
	}
}
