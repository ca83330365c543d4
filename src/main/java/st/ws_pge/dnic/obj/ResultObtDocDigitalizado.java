/*
 * Holds the reply of the document lookup as an Axis SOAP bean: the inherited message lists and
 * ids, plus the person data and the array of card images. The static TypeDesc maps each Java field
 * to its XML element name and type. The serializer and deserializer factories pass that
 * description to Axis bean (de)serializers, so the field names must stay in step with it. equals
 * and hashCode are synchronized because each uses a per-instance flag to stop endless recursion
 * when objects refer back to each other.
 */
package st.ws_pge.dnic.obj;

public class ResultObtDocDigitalizado extends ObjResult implements java.io.Serializable {
	private ObjPersona objPersona;

	private ImagenDigital[] imagenes;

	public ResultObtDocDigitalizado() {
	}

	public ResultObtDocDigitalizado(Mensaje[] warnings,
			Mensaje[] errores, int idSolicitud, int idRespuesta, ObjPersona objPersona,
			ImagenDigital[] imagenes) {
		super(warnings, errores, idSolicitud, idRespuesta);
		this.objPersona = objPersona;
		this.imagenes = imagenes;
	}

	/**
	 * Gets the objPersona value for this resultObtDocDigitalizado.
	 * 
	 * @return objPersona
	 */
	public ObjPersona getObjPersona() {
		return objPersona;
	}

	/**
	 * Sets the objPersona value for this resultObtDocDigitalizado.
	 * 
	 * @param objPersona
	 */
	public void setObjPersona(ObjPersona objPersona) {
		this.objPersona = objPersona;
	}

	/**
	 * Gets the imagenes value for this resultObtDocDigitalizado.
	 * 
	 * @return imagenes
	 */
	public ImagenDigital[] getImagenes() {
		return imagenes;
	}

	/**
	 * Sets the imagenes value for this resultObtDocDigitalizado.
	 * 
	 * @param imagenes
	 */
	public void setImagenes(ImagenDigital[] imagenes) {
		this.imagenes = imagenes;
	}

	/**
	 * Holds the object being compared while equals runs. A re-entrant call during that time
	 * answers by identity against it instead of recursing.
	 */
	private Object __equalsCalc = null;

	public synchronized boolean equals(Object obj) {
		if (!(obj instanceof ResultObtDocDigitalizado))
			return false;
		ResultObtDocDigitalizado other = (ResultObtDocDigitalizado) obj;
		if (obj == null)
			return false;
		if (this == obj)
			return true;
		if (__equalsCalc != null) {
			return (__equalsCalc == obj);
		}
		__equalsCalc = obj;
		boolean _equals;
		// A null field is equal only to null. The image arrays are compared element by element, in
		// order, with Arrays.equals.
		_equals = super.equals(obj) && ((this.objPersona == null && other.getObjPersona() == null)
				|| (this.objPersona != null && this.objPersona.equals(other.getObjPersona())))
				&& ((this.imagenes == null && other.getImagenes() == null)
						|| (this.imagenes != null && java.util.Arrays.equals(this.imagenes, other.getImagenes())));
		__equalsCalc = null;
		return _equals;
	}

	/**
	 * Set while hashCode is computing, so a re-entrant call returns 0 instead of recursing.
	 */
	private boolean __hashCodeCalc = false;

	@Override
	public synchronized int hashCode() {
		if (__hashCodeCalc) {
			return 0;
		}
		__hashCodeCalc = true;
		int _hashCode = super.hashCode();
		if (getObjPersona() != null) {
			_hashCode += getObjPersona().hashCode();
		}
		// Image hashes are summed, skipping null elements and nested arrays, so the total does not
		// depend on element order. For example, two elements with hashes 3 and 5 add 8 whatever
		// their positions.
		if (getImagenes() != null) {
			for (int i = 0; i < java.lang.reflect.Array.getLength(getImagenes()); i++) {
				Object obj = java.lang.reflect.Array.get(getImagenes(), i);
				if (obj != null && !obj.getClass().isArray()) {
					_hashCode += obj.hashCode();
				}
			}
		}
		__hashCodeCalc = false;
		return _hashCode;
	}

	// Type metadata
	private static org.apache.axis.description.TypeDesc typeDesc = new org.apache.axis.description.TypeDesc(
			ResultObtDocDigitalizado.class, true);

	static {
		typeDesc.setXmlType(new javax.xml.namespace.QName("http://wsServicioDeInformacion/", "resultObtDocDigitalizado"));
		org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
		elemField.setFieldName("objPersona");
		elemField.setXmlName(new javax.xml.namespace.QName("http://wsServicioDeInformacion/", "ObjPersona"));
		elemField.setXmlType(new javax.xml.namespace.QName("http://wsServicioDeInformacion/", "objPersona"));
		// minOccurs 0 makes the element optional, so a reply without it leaves objPersona null.
		elemField.setMinOccurs(0);
		elemField.setNillable(false);
		typeDesc.addFieldDesc(elemField);
		elemField = new org.apache.axis.description.ElementDesc();
		elemField.setFieldName("imagenes");
		elemField.setXmlName(new javax.xml.namespace.QName("http://wsServicioDeInformacion/", "Imagenes"));
		elemField.setXmlType(new javax.xml.namespace.QName("http://wsServicioDeInformacion/", "ImagenDigital"));
		elemField.setMinOccurs(0);
		elemField.setNillable(false);
		// The item QName names each repeated element inside the image array.
		elemField.setItemQName(new javax.xml.namespace.QName("http://wsServicioDeInformacion/", "ImagenDigital"));
		typeDesc.addFieldDesc(elemField);
	}

	/**
	 * Return type metadata object
	 */
	public static org.apache.axis.description.TypeDesc getTypeDesc() {
		return typeDesc;
	}

	/**
	 * Get Custom Serializer
	 */
	public static org.apache.axis.encoding.Serializer getSerializer(java.lang.String mechType,
			java.lang.Class _javaType, javax.xml.namespace.QName _xmlType) {
		return new org.apache.axis.encoding.ser.BeanSerializer(_javaType, _xmlType, typeDesc);
	}

	/**
	 * Get Custom Deserializer
	 */
	public static org.apache.axis.encoding.Deserializer getDeserializer(java.lang.String mechType,
			java.lang.Class _javaType, javax.xml.namespace.QName _xmlType) {
		return new org.apache.axis.encoding.ser.BeanDeserializer(_javaType, _xmlType, typeDesc);
	}

}
