package st.ws_pge.dgi.obj;

/**
 * Axis 1.4 bean (wsdl2java style) of the DGI CVA_WS request element "CVA_WS.Execute": the RUC
 * whose annual validity certificate (certificado de vigencia anual) is asked for.
 */
public class CVA_WSExecute implements java.io.Serializable {
	/** Namespace of the DGI services reached through the PGE. */
	public static final String NS = "http://dgi.gub.uy/";

	private java.lang.String ruc;

	public CVA_WSExecute() {
	}

	public java.lang.String getRuc() {
		return ruc;
	}

	public void setRuc(java.lang.String ruc) {
		this.ruc = ruc;
	}

	// Type metadata
	private static org.apache.axis.description.TypeDesc typeDesc = new org.apache.axis.description.TypeDesc(CVA_WSExecute.class, true);

	static {
		// The leading '>' is the Axis name for the anonymous type of element CVA_WS.Execute and
		// must match the WSDL exactly.
		typeDesc.setXmlType(new javax.xml.namespace.QName(NS, ">CVA_WS.Execute"));
		org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
		elemField.setFieldName("ruc");
		// Unlike the BPS beans, the element is qualified in the DGI namespace and capitalised Ruc,
		// while the Java field is ruc.
		elemField.setXmlName(new javax.xml.namespace.QName(NS, "Ruc"));
		elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
		elemField.setNillable(false);
		typeDesc.addFieldDesc(elemField);
	}

	public static org.apache.axis.description.TypeDesc getTypeDesc() {
		return typeDesc;
	}
}
