package st.ws_pge.traza.cabezalService;

import javax.xml.namespace.QName;

import org.apache.axis.Constants;
import org.apache.axis.description.ElementDesc;
import org.apache.axis.description.TypeDesc;

/**
 * Stands in for the Axis 1.4 wsdl2java bean of the header service's answer to persist: its state
 * (OK, ERROR, ...), a message and, when the header was taken, the GUID of the trace. Its type
 * description gives Axis's BeanSerializer/BeanDeserializer the (unqualified) element names and XML
 * types; empty fields are left out of the message.
 */
public class CabezalResponseDTO implements java.io.Serializable {
	/**
	 * Any of these may be null because every element is optional. For example, a reply without
	 * guid leaves guid null.
	 */
	private EstadoRespuestaEnum estado;
	private String guid;
	private String mensaje;

	public CabezalResponseDTO() {
	}

	public EstadoRespuestaEnum getEstado() {
		return estado;
	}

	public void setEstado(EstadoRespuestaEnum estado) {
		this.estado = estado;
	}

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public String getMensaje() {
		return mensaje;
	}

	public void setMensaje(String mensaje) {
		this.mensaje = mensaje;
	}

	// Type metadata
	private static TypeDesc typeDesc = new TypeDesc(CabezalResponseDTO.class, true);

	static {
		typeDesc.setXmlType(new QName("http://ws.web.bruto.itramites.agesic.gub.uy/", "cabezalResponseDTO"));
		// Must match the estadoRespuestaEnum QName the stub registers, or the state cannot be
		// deserialized.
		element("estado", new QName("http://ws.web.bruto.itramites.agesic.gub.uy/", "estadoRespuestaEnum"));
		element("guid", Constants.XSD_STRING);
		element("mensaje", Constants.XSD_STRING);
	}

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
