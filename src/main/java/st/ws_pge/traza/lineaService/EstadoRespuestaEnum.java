/*
 * Supplies four response status values as one shared instance each, keyed by string, which the
 * Axis SOAP runtime maps to and from an XML enumeration. Each constructor call registers its
 * instance in a static table. fromValue, fromString and readResolve all look values up in that
 * table, so identity comparison between statuses is reliable.
 */
package st.ws_pge.traza.lineaService;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;

/**
 * Estados de la respuesta
 */
public class EstadoRespuestaEnum implements Serializable {
    private String _value_;
    /**
     * This field must stay declared above the constant instances. Their constructors write into it
     * during class initialization, so placed lower it would still be null when the first constant
     * is built.
     */
    private static HashMap _table_ = new HashMap();

    // *** Constructor protegido ***
    protected EstadoRespuestaEnum(String value) {
        _value_ = value;
        // Registering here is what lets fromValue find the instance. A second instance with the
        // same string would replace the earlier entry.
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
    public static EstadoRespuestaEnum fromValue(String value)
          throws IllegalArgumentException {
        EstadoRespuestaEnum enumeration = (EstadoRespuestaEnum)
            _table_.get(value);
        // An unknown string, null included, finds no entry and is rejected with an exception that
        // has no message.
        if (enumeration==null) throw new IllegalArgumentException();
        return enumeration;
    }
    public static EstadoRespuestaEnum fromString(String value)
          throws IllegalArgumentException {
        return fromValue(value);
    }
    /**
     * Identity equality works because each status exists once and readResolve replaces
     * deserialized copies. Hashing the string value stays consistent with that.
     */
    public boolean equals(Object obj) {return (obj == this);}
    public int hashCode() { return toString().hashCode();}
    public String toString() { return _value_;}
    public Object readResolve() throws ObjectStreamException { return fromValue(_value_);}
    public static org.apache.axis.encoding.Serializer getSerializer(
           java.lang.String mechType, 
           java.lang.Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        return 
          new org.apache.axis.encoding.ser.EnumSerializer(
            _javaType, _xmlType);
    }
    public static org.apache.axis.encoding.Deserializer getDeserializer(
           java.lang.String mechType, 
           java.lang.Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        return 
          new org.apache.axis.encoding.ser.EnumDeserializer(
            _javaType, _xmlType);
    }
    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(EstadoRespuestaEnum.class);

    static {
        // Binds this class to its XML schema type name, which Axis reads through getTypeDesc.
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://ws.web.bruto.itramites.agesic.gub.uy/lineaService", "estadoRespuestaEnum"));
    }
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

}
