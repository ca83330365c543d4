/*
 * Carries a trace header as a JavaBean for Axis to serialize. The static block passes each of the
 * fourteen properties to element(), which describes it as an unqualified, optional, non-nillable
 * child with an XSD or service enumeration type. Object-typed properties left null are omitted
 * from the message. edicionModelo and idProceso are primitive longs, so they cannot be null and
 * hold 0 when never set.
 */
package st.ws_pge.traza.cabezalService;

import javax.xml.namespace.QName;

import org.apache.axis.Constants;
import org.apache.axis.description.ElementDesc;
import org.apache.axis.description.TypeDesc;

/**
 * Stands in for the Axis 1.4 wsdl2java bean of the trace header (cabezal) that the header service's
 * persist operation takes: transaction id oid:idProceso:idInterno, process type and id, model
 * edition, organism date and the optional parent, steps, start and extra data. Its type description
 * gives Axis's BeanSerializer/BeanDeserializer the (unqualified) element names and XML types; empty
 * fields are left out of the message.
 */
public class CabezalDTO implements java.io.Serializable {
	/**
	 * Fields are listed alphabetically, in the same order as the registrations in the static
	 * block.
	 */
	private CanalDeInicioEnum canalDeInicio;
	/**
	 * A Long object, so it can stay null and be omitted, unlike the primitive longs below.
	 */
	private Long cantidadPasosProceso;
	private String datoExtra1;
	private String datoExtra2;
	private String datoExtra3;
	private String datoExtra4;
	/**
	 * A primitive long, so an unset value is 0, not null.
	 */
	private long edicionModelo;
	/**
	 * Registered as xsd:dateTime and written through Axis's Calendar mapping.
	 */
	private java.util.Calendar fechaHoraOrganismo;
	private long idProceso;
	private String idTransaccion;
	private String idTransaccionPadre;
	private InicioAsistidoProcesoEnum inicioAsistidoProceso;
	private Long pasoPadre;
	private TipoProcesoEnum tipoProceso;

	public CabezalDTO() {
	}

	public CanalDeInicioEnum getCanalDeInicio() {
		return canalDeInicio;
	}

	public void setCanalDeInicio(CanalDeInicioEnum canalDeInicio) {
		this.canalDeInicio = canalDeInicio;
	}

	public Long getCantidadPasosProceso() {
		return cantidadPasosProceso;
	}

	public void setCantidadPasosProceso(Long cantidadPasosProceso) {
		this.cantidadPasosProceso = cantidadPasosProceso;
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

	public long getEdicionModelo() {
		return edicionModelo;
	}

	public void setEdicionModelo(long edicionModelo) {
		this.edicionModelo = edicionModelo;
	}

	public java.util.Calendar getFechaHoraOrganismo() {
		return fechaHoraOrganismo;
	}

	public void setFechaHoraOrganismo(java.util.Calendar fechaHoraOrganismo) {
		this.fechaHoraOrganismo = fechaHoraOrganismo;
	}

	public long getIdProceso() {
		return idProceso;
	}

	public void setIdProceso(long idProceso) {
		this.idProceso = idProceso;
	}

	public String getIdTransaccion() {
		return idTransaccion;
	}

	public void setIdTransaccion(String idTransaccion) {
		this.idTransaccion = idTransaccion;
	}

	public String getIdTransaccionPadre() {
		return idTransaccionPadre;
	}

	public void setIdTransaccionPadre(String idTransaccionPadre) {
		this.idTransaccionPadre = idTransaccionPadre;
	}

	public InicioAsistidoProcesoEnum getInicioAsistidoProceso() {
		return inicioAsistidoProceso;
	}

	public void setInicioAsistidoProceso(InicioAsistidoProcesoEnum inicioAsistidoProceso) {
		this.inicioAsistidoProceso = inicioAsistidoProceso;
	}

	public Long getPasoPadre() {
		return pasoPadre;
	}

	public void setPasoPadre(Long pasoPadre) {
		this.pasoPadre = pasoPadre;
	}

	public TipoProcesoEnum getTipoProceso() {
		return tipoProceso;
	}

	public void setTipoProceso(TipoProcesoEnum tipoProceso) {
		this.tipoProceso = tipoProceso;
	}

	// Type metadata
	private static TypeDesc typeDesc = new TypeDesc(CabezalDTO.class, true);

	static {
		// The bean's own XML type is qualified with the service namespace, while element() makes
		// its children unqualified.
		typeDesc.setXmlType(new QName("http://ws.web.bruto.itramites.agesic.gub.uy/", "cabezalDTO"));
		// The enumeration properties use the service's own types, which the binding stub maps to
		// the enum classes.
		element("canalDeInicio", new QName("http://ws.web.bruto.itramites.agesic.gub.uy/", "canalDeInicioEnum"));
		element("cantidadPasosProceso", Constants.XSD_LONG);
		element("datoExtra1", Constants.XSD_STRING);
		element("datoExtra2", Constants.XSD_STRING);
		element("datoExtra3", Constants.XSD_STRING);
		element("datoExtra4", Constants.XSD_STRING);
		element("edicionModelo", Constants.XSD_LONG);
		element("fechaHoraOrganismo", Constants.XSD_DATETIME);
		element("idProceso", Constants.XSD_LONG);
		element("idTransaccion", Constants.XSD_STRING);
		element("idTransaccionPadre", Constants.XSD_STRING);
		element("inicioAsistidoProceso", new QName("http://ws.web.bruto.itramites.agesic.gub.uy/", "inicioAsistidoProcesoEnum"));
		element("pasoPadre", Constants.XSD_LONG);
		element("tipoProceso", new QName("http://ws.web.bruto.itramites.agesic.gub.uy/", "tipoProcesoEnum"));
	}

	/**
	 * The field name and the unqualified element local name are the same string, so renaming a
	 * property means changing its getter, setter and this call together.
	 */
	private static void element(String name, QName xmlType) {
		ElementDesc elemField = new ElementDesc();
		elemField.setFieldName(name);
		elemField.setXmlName(new QName("", name));
		elemField.setXmlType(xmlType);
		// minOccurs 0 with nillable false means a null property is left out rather than sent as
		// xsi:nil.
		elemField.setMinOccurs(0);
		elemField.setNillable(false);
		typeDesc.addFieldDesc(elemField);
	}

	/**
	 * Axis looks this up to learn the element names and types when it writes or reads the bean.
	 */
	public static TypeDesc getTypeDesc() {
		return typeDesc;
	}
}
