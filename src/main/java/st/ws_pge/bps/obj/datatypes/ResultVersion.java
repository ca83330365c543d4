package st.ws_pge.bps.obj.datatypes;

/**
 * Axis 1.4 bean (wsdl2java style) of the BPS WsCertificadosConsultas type resultVersion. The project
 * names it only in the port's signatures and never reads it, so it carries only its type metadata.
 */
public class ResultVersion implements java.io.Serializable {

	// Type metadata
	private static org.apache.axis.description.TypeDesc typeDesc = new org.apache.axis.description.TypeDesc(ResultVersion.class, true);

	static {
		// The XML type name must match the WSDL's resultVersion in the service namespace, or Axis
		// cannot map this class.
		typeDesc.setXmlType(new javax.xml.namespace.QName(ParamObtCertificadoComun.NS, "resultVersion"));
	}

	public static org.apache.axis.description.TypeDesc getTypeDesc() {
		return typeDesc;
	}
}
