package st.ws_pge.bps.obj.datatypes;

/**
 * Axis 1.4 bean (wsdl2java style) of the BPS WsCertificadosConsultas type paramObtenerEstadoCCyCE. The project
 * names it only in the port's signatures and never reads it, so it carries only its type metadata.
 */
public class ParamObtenerEstadoCCyCE implements java.io.Serializable {

	// Type metadata
	private static org.apache.axis.description.TypeDesc typeDesc = new org.apache.axis.description.TypeDesc(ParamObtenerEstadoCCyCE.class, true);

	static {
		// The XML type name must match the WSDL's paramObtenerEstadoCCyCE in the service
		// namespace, or Axis cannot map this class.
		typeDesc.setXmlType(new javax.xml.namespace.QName(ParamObtCertificadoComun.NS, "paramObtenerEstadoCCyCE"));
	}

	public static org.apache.axis.description.TypeDesc getTypeDesc() {
		return typeDesc;
	}
}
