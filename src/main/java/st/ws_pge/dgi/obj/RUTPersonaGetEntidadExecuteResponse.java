package st.ws_pge.dgi.obj;

/**
 * Axis 1.4 bean (wsdl2java style) of the DGI RUTPersonaGetEntidad reply element
 * "RUTPersonaGetEntidad.ExecuteResponse": Data is the registry entry as XML text (root WS_Entidad,
 * tags RUC, RazonSocial, WS_DomicilioFiscalPrincipal/Local_Fec_Ini, ...) and Mensajes the
 * service's messages as XML text (empty when the RUC was found).
 */
public class RUTPersonaGetEntidadExecuteResponse implements java.io.Serializable {

	private java.lang.String data;

	private java.lang.String mensajes;

	public RUTPersonaGetEntidadExecuteResponse() {
	}

	public java.lang.String getData() {
		return data;
	}

	public void setData(java.lang.String data) {
		this.data = data;
	}

	public java.lang.String getMensajes() {
		return mensajes;
	}

	public void setMensajes(java.lang.String mensajes) {
		this.mensajes = mensajes;
	}

	// Type metadata
	private static org.apache.axis.description.TypeDesc typeDesc = new org.apache.axis.description.TypeDesc(RUTPersonaGetEntidadExecuteResponse.class, true);

	static {
		typeDesc.setXmlType(new javax.xml.namespace.QName(CVA_WSExecute.NS, ">RUTPersonaGetEntidad.ExecuteResponse"));
		// Each row pairs the Java field with its XML element name.
		String[][] fields = { { "data", "Data" }, { "mensajes", "Mensajes" } };
		for (String[] f : fields) {
			org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
			elemField.setFieldName(f[0]);
			elemField.setXmlName(new javax.xml.namespace.QName(CVA_WSExecute.NS, f[1]));
			elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
			// Either element may be missing from the reply; the field then stays null, so callers
			// must expect null Data or Mensajes.
			elemField.setMinOccurs(0);
			elemField.setNillable(false);
			typeDesc.addFieldDesc(elemField);
		}
	}

	public static org.apache.axis.description.TypeDesc getTypeDesc() {
		return typeDesc;
	}
}
