package st.ws_pge.traza.lineaService;

import javax.xml.namespace.QName;

import org.apache.axis.Constants;
import org.apache.axis.description.ElementDesc;
import org.apache.axis.description.TypeDesc;

/**
 * Stands in for the Axis 1.4 wsdl2java bean of the line service's answer to persist: its state (OK,
 * ERROR, ...) and a message. Its type description gives Axis's BeanSerializer/BeanDeserializer the
 * (unqualified) element names and XML types; empty fields are left out of the message.
 */
public class ResponseDTO implements java.io.Serializable {
	/**
	 * If the answer has no estado element, this stays null.
	 */
	private EstadoRespuestaEnum estado;
	private String mensaje;

	public ResponseDTO() {
	}

	public EstadoRespuestaEnum getEstado() {
		return estado;
	}

	public void setEstado(EstadoRespuestaEnum estado) {
		this.estado = estado;
	}

	public String getMensaje() {
		return mensaje;
	}

	public void setMensaje(String mensaje) {
		this.mensaje = mensaje;
	}

	// Type metadata
	private static TypeDesc typeDesc = new TypeDesc(ResponseDTO.class, true);

	static {
		// This must equal the stub's registration for ResponseDTO ("responseDTO" in the service
		// namespace).
		typeDesc.setXmlType(new QName("http://ws.web.bruto.itramites.agesic.gub.uy/lineaService", "responseDTO"));
		element("estado", new QName("http://ws.web.bruto.itramites.agesic.gub.uy/lineaService", "estadoRespuestaEnum"));
		element("mensaje", Constants.XSD_STRING);
	}

	/**
	 * With minOccurs 0, a missing element simply leaves its field null after deserialization.
	 */
	private static void element(String name, QName xmlType) {
		ElementDesc elemField = new ElementDesc();
		elemField.setFieldName(name);
		elemField.setXmlName(new QName("", name));
		elemField.setXmlType(xmlType);
		elemField.setMinOccurs(0);
		elemField.setNillable(false);
		typeDesc.addFieldDesc(elemField);
	}

	public static TypeDesc getTypeDesc() {
		return typeDesc;
	}
}
