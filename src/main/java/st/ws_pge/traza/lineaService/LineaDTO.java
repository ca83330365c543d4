/*
 * A plain bean that callers fill through its setters and hand to
 * LineaServiceSoapBindingStub.persist, which sends it as the linea part of the request. A static
 * Axis type description, built once when the class loads, maps each property to an element and an
 * XML type. The stub registers this class under the same lineaDTO type name, so both must change
 * together. The bean itself checks nothing: any field may be null, and no field depends on
 * another.
 */
package st.ws_pge.traza.lineaService;

import javax.xml.namespace.QName;

import org.apache.axis.Constants;
import org.apache.axis.description.ElementDesc;
import org.apache.axis.description.TypeDesc;

/**
 * Stands in for the Axis 1.4 wsdl2java bean of the trace line (linea) that the line service's
 * persist operation takes: the transaction id of its header, model edition, organism date and the
 * step's registration type, process state, offices, step numbers, description, notes and extra
 * data. Its type description gives Axis's BeanSerializer/BeanDeserializer the (unqualified) element
 * names and XML types; empty fields are left out of the message.
 */
public class LineaDTO implements java.io.Serializable {
	/**
	 * Every reference field starts as null and stays null until its setter runs; the type
	 * description lets a null field be left out of the message.
	 */
	private String aclaraciones;
	private String datoExtra1;
	private String datoExtra2;
	private String datoExtra3;
	private String datoExtra4;
	private String descripcionDelPaso;
	/**
	 * A primitive, so it can't be null: an unset edition is 0 and, unlike the other fields, it can
	 * never be absent.
	 */
	private long edicionModelo;
	/**
	 * Holds one of the four registered constants, and it travels as that constant's number.
	 */
	private EstadoProcesoEnum estadoProceso;
	/**
	 * Sent as xsd:dateTime, as the type description declares below.
	 */
	private java.util.Calendar fechaHoraOrganismo;
	private String idOficina;
	private String idOficinaDestino;
	private String idTransaccion;
	private String oficina;
	private String oficinaDestino;
	/**
	 * Boxed Long rather than long, so a step number can be left unset (null), unlike
	 * edicionModelo.
	 */
	private Long paso;
	private Long pasoDelProceso;
	/**
	 * One of the registration-type constants of TipoRegistroTrazabilidadEnum, sent as its number.
	 */
	private TipoRegistroTrazabilidadEnum tipoRegistroTrazabilidad;

	/**
	 * The no-argument constructor lets the bean deserializer create an instance before it calls
	 * the setters.
	 */
	public LineaDTO() {
	}

	public String getAclaraciones() {
		return aclaraciones;
	}

	public void setAclaraciones(String aclaraciones) {
		this.aclaraciones = aclaraciones;
	}

	public String getDatoExtra1() {
		return datoExtra1;
	}

	public void setDatoExtra1(String datoExtra1) {
		this.datoExtra1 = datoExtra1;
	}

	public String getDatoExtra2() {
		return datoExtra2;
	}

	public void setDatoExtra2(String datoExtra2) {
		this.datoExtra2 = datoExtra2;
	}

	public String getDatoExtra3() {
		return datoExtra3;
	}

	public void setDatoExtra3(String datoExtra3) {
		this.datoExtra3 = datoExtra3;
	}

	public String getDatoExtra4() {
		return datoExtra4;
	}

	public void setDatoExtra4(String datoExtra4) {
		this.datoExtra4 = datoExtra4;
	}

	public String getDescripcionDelPaso() {
		return descripcionDelPaso;
	}

	public void setDescripcionDelPaso(String descripcionDelPaso) {
		this.descripcionDelPaso = descripcionDelPaso;
	}

	public long getEdicionModelo() {
		return edicionModelo;
	}

	public void setEdicionModelo(long edicionModelo) {
		this.edicionModelo = edicionModelo;
	}

	public EstadoProcesoEnum getEstadoProceso() {
		return estadoProceso;
	}

	public void setEstadoProceso(EstadoProcesoEnum estadoProceso) {
		this.estadoProceso = estadoProceso;
	}

	public java.util.Calendar getFechaHoraOrganismo() {
		return fechaHoraOrganismo;
	}

	/**
	 * Stores the caller's Calendar reference as it is, so a later change to that Calendar also
	 * shows in this bean.
	 */
	public void setFechaHoraOrganismo(java.util.Calendar fechaHoraOrganismo) {
		this.fechaHoraOrganismo = fechaHoraOrganismo;
	}

	public String getIdOficina() {
		return idOficina;
	}

	public void setIdOficina(String idOficina) {
		this.idOficina = idOficina;
	}

	public String getIdOficinaDestino() {
		return idOficinaDestino;
	}

	public void setIdOficinaDestino(String idOficinaDestino) {
		this.idOficinaDestino = idOficinaDestino;
	}

	public String getIdTransaccion() {
		return idTransaccion;
	}

	public void setIdTransaccion(String idTransaccion) {
		this.idTransaccion = idTransaccion;
	}

	public String getOficina() {
		return oficina;
	}

	public void setOficina(String oficina) {
		this.oficina = oficina;
	}

	public String getOficinaDestino() {
		return oficinaDestino;
	}

	public void setOficinaDestino(String oficinaDestino) {
		this.oficinaDestino = oficinaDestino;
	}

	public Long getPaso() {
		return paso;
	}

	public void setPaso(Long paso) {
		this.paso = paso;
	}

	public Long getPasoDelProceso() {
		return pasoDelProceso;
	}

	public void setPasoDelProceso(Long pasoDelProceso) {
		this.pasoDelProceso = pasoDelProceso;
	}

	public TipoRegistroTrazabilidadEnum getTipoRegistroTrazabilidad() {
		return tipoRegistroTrazabilidad;
	}

	public void setTipoRegistroTrazabilidad(TipoRegistroTrazabilidadEnum tipoRegistroTrazabilidad) {
		this.tipoRegistroTrazabilidad = tipoRegistroTrazabilidad;
	}

	// Type metadata
	private static TypeDesc typeDesc = new TypeDesc(LineaDTO.class, true);

	static {
		// Static initializers run in textual order, so typeDesc already exists here. This QName
		// has to match the one the stub registers for LineaDTO.
		typeDesc.setXmlType(new QName("http://ws.web.bruto.itramites.agesic.gub.uy/lineaService", "lineaDTO"));
		// Each name is used both as the Java property name and as the element's local name.
		// Renaming a property therefore means renaming it here too, or Axis can't map the element.
		element("aclaraciones", Constants.XSD_STRING);
		element("datoExtra1", Constants.XSD_STRING);
		element("datoExtra2", Constants.XSD_STRING);
		element("datoExtra3", Constants.XSD_STRING);
		element("datoExtra4", Constants.XSD_STRING);
		element("descripcionDelPaso", Constants.XSD_STRING);
		// Both the primitive edicionModelo and the boxed paso fields use xsd:long.
		element("edicionModelo", Constants.XSD_LONG);
		// The two enum properties refer to type names in the service namespace, and the stub binds
		// those names to the enum serializer factories.
		element("estadoProceso", new QName("http://ws.web.bruto.itramites.agesic.gub.uy/lineaService", "estadoProcesoEnum"));
		element("fechaHoraOrganismo", Constants.XSD_DATETIME);
		element("idOficina", Constants.XSD_STRING);
		element("idOficinaDestino", Constants.XSD_STRING);
		element("idTransaccion", Constants.XSD_STRING);
		element("oficina", Constants.XSD_STRING);
		element("oficinaDestino", Constants.XSD_STRING);
		element("paso", Constants.XSD_LONG);
		element("pasoDelProceso", Constants.XSD_LONG);
		element("tipoRegistroTrazabilidad", new QName("http://ws.web.bruto.itramites.agesic.gub.uy/lineaService", "tipoRegistroTrazabilidadEnum"));
	}

	/**
	 * The empty namespace makes each element unqualified. minOccurs 0 with nillable false means a
	 * null value is left out rather than sent with xsi:nil.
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

	/**
	 * Axis looks up this static method by reflection to find the bean's metadata.
	 */
	public static TypeDesc getTypeDesc() {
		return typeDesc;
	}
}
