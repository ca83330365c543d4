/*
 * Implements a closed set of response states as a type-safe class for Axis serialization, with
 * four shared instances looked up by their string value.
 */
package st.ws_pge.traza.cabezalService;

public class EstadoRespuestaEnum implements java.io.Serializable {
    private String _value_;
    /**
     * Declared before the constants so that it already exists when their constructors register in
     * it during static initialization; moving it below them would break registration.
     */
    private static java.util.HashMap _table_ = new java.util.HashMap();

    // Constructor
    protected EstadoRespuestaEnum(String value) {
        _value_ = value;
        // Each new instance registers itself under its value, and a later instance with the same
        // value would replace the earlier one in the table.
        _table_.put(_value_,this);
    }

    public static final String _OK = "OK";
    public static final String _ERROR = "ERROR";
    public static final String _EXCEPTION = "EXCEPTION";
    public static final String _EXCEPTION_MENSAJE = "EXCEPTION_MENSAJE";
    public static final EstadoRespuestaEnum OK = new EstadoRespuestaEnum(_OK);
    public static final EstadoRespuestaEnum ERROR = new EstadoRespuestaEnum(_ERROR);
    public static final EstadoRespuestaEnum EXCEPTION = new EstadoRespuestaEnum(_EXCEPTION);
    public static final EstadoRespuestaEnum EXCEPTION_MENSAJE = new EstadoRespuestaEnum(_EXCEPTION_MENSAJE);
    public String getValue() { return _value_;}
    /**
     * Exact, case-sensitive map lookup; an unknown or null value throws IllegalArgumentException,
     * e.g. "OK" returns OK but "ok" throws.
     */
    public static EstadoRespuestaEnum fromValue(String value)
          throws IllegalArgumentException {
        EstadoRespuestaEnum enumeration = (EstadoRespuestaEnum)
            _table_.get(value);
        if (enumeration==null) throw new IllegalArgumentException();
        return enumeration;
    }
    public static EstadoRespuestaEnum fromString(String value)
          throws IllegalArgumentException {
        return fromValue(value);
    }
    /**
     * Identity comparison holds because readResolve maps each deserialized copy back to the
     * registered instance.
     */
    public boolean equals(Object obj) {return (obj == this);}
    public int hashCode() { return toString().hashCode();}
    public String toString() { return _value_;}
    /**
     * Replaces a deserialized object with the registered instance of the same value, so == and
     * equals keep working.
     */
    public java.lang.Object readResolve() throws java.io.ObjectStreamException { return fromValue(_value_);}
    /**
     * Axis obtains this type's serializer and deserializer through these static factories.
     */
    public static org.apache.axis.encoding.Serializer getSerializer(
           String mechType, 
           Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        return 
          new org.apache.axis.encoding.ser.EnumSerializer(
            _javaType, _xmlType);
        }
    public static org.apache.axis.encoding.Deserializer getDeserializer(
           String mechType, 
           Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        return 
          new org.apache.axis.encoding.ser.EnumDeserializer(
            _javaType, _xmlType);
        }
    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(EstadoRespuestaEnum.class);

    static {
        // Binds the class to the XML type estadoRespuestaEnum in the service namespace.
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://ws.web.bruto.itramites.agesic.gub.uy/", "estadoRespuestaEnum"));
    }
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }
	
}
