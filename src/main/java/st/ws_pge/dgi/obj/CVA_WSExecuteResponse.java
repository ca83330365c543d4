package st.ws_pge.dgi.obj;

/**
 * Axis 1.4 bean (wsdl2java style) of the DGI CVA_WS reply element "CVA_WS.ExecuteResponse": its
 * Retornotxt is an XML text (tags RUT, Flag, Numero, Denominacion, ...) that CVA_WS parses.
 */
public class CVA_WSExecuteResponse implements java.io.Serializable {

	private java.lang.String retornotxt;

	public CVA_WSExecuteResponse() {
	}

	public java.lang.String getRetornotxt() {
		return retornotxt;
	}

	public void setRetornotxt(java.lang.String retornotxt) {
		this.retornotxt = retornotxt;
	}

	// Type metadata
	private static org.apache.axis.description.TypeDesc typeDesc = new org.apache.axis.description.TypeDesc(CVA_WSExecuteResponse.class, true);

	static {
		// The leading '>' names the anonymous type of element CVA_WS.ExecuteResponse, as Axis
		// expects it.
		typeDesc.setXmlType(new javax.xml.namespace.QName(CVA_WSExecute.NS, ">CVA_WS.ExecuteResponse"));
		org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
		elemField.setFieldName("retornotxt");
		// Retornotxt is qualified in the DGI namespace. With the default minOccurs and nillable
		// false, the element is expected exactly once.
		elemField.setXmlName(new javax.xml.namespace.QName(CVA_WSExecute.NS, "Retornotxt"));
		elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
		elemField.setNillable(false);
		typeDesc.addFieldDesc(elemField);
	}

	public static org.apache.axis.description.TypeDesc getTypeDesc() {
		return typeDesc;
	}
}
