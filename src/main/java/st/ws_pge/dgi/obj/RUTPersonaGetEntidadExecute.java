/*
 * Carries the single Ruc value of the request. The static TypeDesc maps field ruc to element Ruc
 * of type xsd:string in the CVA_WSExecute.NS namespace, under the anonymous type of
 * RUTPersonaGetEntidad.Execute.
 */
package st.ws_pge.dgi.obj;

/**
 * Axis 1.4 bean (wsdl2java style) of the DGI RUTPersonaGetEntidad request element
 * "RUTPersonaGetEntidad.Execute": the RUC whose registry entry (entidad) is asked for.
 */
public class RUTPersonaGetEntidadExecute implements java.io.Serializable {

	private java.lang.String ruc;

	public RUTPersonaGetEntidadExecute() {
	}

	public java.lang.String getRuc() {
		return ruc;
	}

	public void setRuc(java.lang.String ruc) {
		this.ruc = ruc;
	}

	// Type metadata
	private static org.apache.axis.description.TypeDesc typeDesc = new org.apache.axis.description.TypeDesc(RUTPersonaGetEntidadExecute.class, true);

	static {
		// The '>' prefix marks the anonymous type of the request element. It equals the QName that
		// RUTPersonaGetEntidadSoapBindingStub builds and registers for this class.
		typeDesc.setXmlType(new javax.xml.namespace.QName(CVA_WSExecute.NS, ">RUTPersonaGetEntidad.Execute"));
		org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
		elemField.setFieldName("ruc");
		elemField.setXmlName(new javax.xml.namespace.QName(CVA_WSExecute.NS, "Ruc"));
		elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
		elemField.setNillable(false);
		typeDesc.addFieldDesc(elemField);
	}

	public static org.apache.axis.description.TypeDesc getTypeDesc() {
		return typeDesc;
	}
}
