package st.ws_pge.dnic.obj;

/**
 * Axis 1.4 bean (wsdl2java style) of the DNIC productDesc reply (type obtProductInfo). The project
 * never reads the product description, so the bean carries only its type metadata.
 */
public class ObtProductInfo implements java.io.Serializable {

	// Type metadata
	private static org.apache.axis.description.TypeDesc typeDesc = new org.apache.axis.description.TypeDesc(ObtProductInfo.class, true);

	static {
		// Axis matches the productDesc reply to this class by this QName, so it must equal the
		// obtProductInfo QName the stub registers.
		typeDesc.setXmlType(new javax.xml.namespace.QName(ObjResult.NS, "obtProductInfo"));
	}

	public static org.apache.axis.description.TypeDesc getTypeDesc() {
		return typeDesc;
	}
}
