/*
 * Supplies the three allowed registration type codes as one shared instance each, keyed by
 * integer, for Axis to map to and from an XML enumeration. Constructors register instances in a
 * static table. fromValue, fromString and readResolve resolve values through that table, so
 * identity comparison works. Linea.asLineaDTO reaches these instances through fromValue using its
 * RegistroType codes.
 */
package st.ws_pge.traza.lineaService;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;

/**
 * Define el tipo de valor posible para TipoRegistro en el DTO
 */
public class TipoRegistroTrazabilidadEnum implements Serializable {
    private int _value_;
    /**
     * This must stay above the constant instances, because their constructors put into it during
     * class initialization.
     */
    private static HashMap _table_ = new HashMap();

    // *** Constructor protegido ***
    protected TipoRegistroTrazabilidadEnum(int value) {
        _value_ = value;
        // The key is boxed so that fromValue, which boxes its argument the same way, matches by
        // numeric value.
        _table_.put(new Integer(_value_), this);
    }

    public static final int _value1 = 1;
    public static final int _value2 = 2;
    public static final int _value3 = 3;
    public static final TipoRegistroTrazabilidadEnum value1 = new TipoRegistroTrazabilidadEnum(_value1);
    public static final TipoRegistroTrazabilidadEnum value2 = new TipoRegistroTrazabilidadEnum(_value2);
    public static final TipoRegistroTrazabilidadEnum value3 = new TipoRegistroTrazabilidadEnum(_value3);
    public int getValue() { return _value_;}
    public static TipoRegistroTrazabilidadEnum fromValue(int value)
          throws IllegalArgumentException {
        TipoRegistroTrazabilidadEnum enumeration = (TipoRegistroTrazabilidadEnum)
            _table_.get(new Integer(value));
        // Any code outside 1, 2 and 3, for example 0, has no entry and is rejected.
        if (enumeration==null) throw new IllegalArgumentException();
        return enumeration;
    }
    public static TipoRegistroTrazabilidadEnum fromString(String value)
          throws IllegalArgumentException {
        try {
               // Both a non-numeric string and an unregistered number end here. For example, "2"
               // returns value2, while "abc" or "4" throws IllegalArgumentException with no
               // message.
               return fromValue(Integer.parseInt(value));
        } catch (Exception e) {
        throw new IllegalArgumentException();
        }
    }
    public boolean equals(Object obj) {return (obj == this);}
    public int hashCode() { return toString().hashCode();}
    /**
     * The decimal text of the code, for example "3". hashCode uses it, which stays consistent with
     * identity equality.
     */
    public String toString() { return String.valueOf(_value_);}
    /**
     * A deserialized copy is swapped for the registered instance, so identity equality still holds
     * after serialization.
     */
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
        new org.apache.axis.description.TypeDesc(TipoRegistroTrazabilidadEnum.class);

    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://ws.web.bruto.itramites.agesic.gub.uy/lineaService", "tipoRegistroTrazabilidadEnum"));
    }
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

}
