/*
 * Holds one card image as a DNIC reply sends it. The static block describes the fields to Axis
 * from a table whose rows give the Java field, XML element, namespace key and XML type, with every
 * element in ObjResult.NS.
 */
package st.ws_pge.dnic.obj;

/**
 * Axis 1.4 bean (wsdl2java style) of one image of a DNIC reply (type ImagenDigital): its kind
 * (1 front, 2 back of the card), its size in bytes and the picture as base64 text.
 */
public class ImagenDigital implements java.io.Serializable {
	private int tipoImagen;

	private int largoBytes;

	/**
	 * Base64 text as received. It is not decoded here and not checked against largoBytes.
	 */
	private java.lang.String foto;

	public ImagenDigital() {
	}

	public int getTipoImagen() {
		return tipoImagen;
	}

	public void setTipoImagen(int tipoImagen) {
		this.tipoImagen = tipoImagen;
	}

	public int getLargoBytes() {
		return largoBytes;
	}

	public void setLargoBytes(int largoBytes) {
		this.largoBytes = largoBytes;
	}

	public java.lang.String getFoto() {
		return foto;
	}

	public void setFoto(java.lang.String foto) {
		this.foto = foto;
	}

	// Type metadata
	private static org.apache.axis.description.TypeDesc typeDesc = new org.apache.axis.description.TypeDesc(ImagenDigital.class, true);

	static {
		typeDesc.setXmlType(new javax.xml.namespace.QName(ObjResult.NS, "ImagenDigital"));
		String[][] fields = {
				{ "tipoImagen", "TipoImagen", "xsd", "int" },
				{ "largoBytes", "LargoBytes", "xsd", "int" },
				{ "foto", "Foto", "xsd", "string" } };
		for (String[] f : fields) {
			org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
			elemField.setFieldName(f[0]);
			elemField.setXmlName(new javax.xml.namespace.QName(ObjResult.NS, f[1]));
			elemField.setXmlType(new javax.xml.namespace.QName(f[2].equals("xsd") ? "http://www.w3.org/2001/XMLSchema" : ObjResult.NS, f[3]));
			// Int rows get minOccurs 1 and string rows 0. So TipoImagen and LargoBytes are
			// required, while Foto may be absent and then stays null.
			elemField.setMinOccurs(f[3].equals("int") ? 1 : 0);
			elemField.setNillable(false);
			typeDesc.addFieldDesc(elemField);
		}
	}

	public static org.apache.axis.description.TypeDesc getTypeDesc() {
		return typeDesc;
	}
}
