/*
 * Holds one answer of the ObtenerDatosTransaccion query as 23 bean properties with plain getters
 * and setters, and describes them to Axis. The static block maps every non-static String, int or
 * double field, found by reflection, to an optional element whose name is the field name with its
 * first letter capitalized; fields of any other type get no element. Adding a field of one of
 * those three types is enough to map it, and renaming a field changes the element it binds to.
 */
package org.tempuri.wsorg.Consultas;

import javax.xml.namespace.QName;

import org.apache.axis.description.ElementDesc;
import org.apache.axis.description.TypeDesc;

/**
 * A payment request (solicitud) as the ITC gateway's Consultas service returns it from
 * ObtenerDatosTransaccion (Axis 1.4 wsdl2java style bean, type Solicitud of
 * http://tempuri.org/wsorg/Consultas): its transaction, state, authorization, amounts and rates,
 * and the error code/description when the query failed. Numbers missing from the answer read 0.
 */
public class Solicitud implements java.io.Serializable {
	/**
	 * Of type long and static, so the reflective mapping skips it.
	 */
	private static final long serialVersionUID = 1L;

	private int idSolicitud;
	private int idTransaccion;
	private int idEstado;
	private String autorizacion;
	private int idFormaPago;
	private String fechaConciliacion;
	/**
	 * Read as xsd:double; the amounts kept in String fields below are mapped as xsd:string and
	 * reach the bean as the text sent.
	 */
	private double montoTotal;
	private int idTasa;
	private double valorTasa;
	private int idTramite;
	private String importeTasa1;
	private String importeTasa2;
	private String importeTasa3;
	private int cantidades;
	private String fechaVto;
	private String codDesglose;
	private String montoDesglose;
	private String desRechazo;
	private int ventanilla;
	private String codError;
	private String desError;
	private String mensaje;
	private String referencia;

	public int getIdSolicitud() {
		return idSolicitud;
	}

	public void setIdSolicitud(int idSolicitud) {
		this.idSolicitud = idSolicitud;
	}

	public int getIdTransaccion() {
		return idTransaccion;
	}

	public void setIdTransaccion(int idTransaccion) {
		this.idTransaccion = idTransaccion;
	}

	public int getIdEstado() {
		return idEstado;
	}

	public void setIdEstado(int idEstado) {
		this.idEstado = idEstado;
	}

	public String getAutorizacion() {
		return autorizacion;
	}

	public void setAutorizacion(String autorizacion) {
		this.autorizacion = autorizacion;
	}

	public int getIdFormaPago() {
		return idFormaPago;
	}

	public void setIdFormaPago(int idFormaPago) {
		this.idFormaPago = idFormaPago;
	}

	public String getFechaConciliacion() {
		return fechaConciliacion;
	}

	public void setFechaConciliacion(String fechaConciliacion) {
		this.fechaConciliacion = fechaConciliacion;
	}

	public double getMontoTotal() {
		return montoTotal;
	}

	public void setMontoTotal(double montoTotal) {
		this.montoTotal = montoTotal;
	}

	public int getIdTasa() {
		return idTasa;
	}

	public void setIdTasa(int idTasa) {
		this.idTasa = idTasa;
	}

	public double getValorTasa() {
		return valorTasa;
	}

	public void setValorTasa(double valorTasa) {
		this.valorTasa = valorTasa;
	}

	public int getIdTramite() {
		return idTramite;
	}

	public void setIdTramite(int idTramite) {
		this.idTramite = idTramite;
	}

	public String getImporteTasa1() {
		return importeTasa1;
	}

	public void setImporteTasa1(String importeTasa1) {
		this.importeTasa1 = importeTasa1;
	}

	public String getImporteTasa2() {
		return importeTasa2;
	}

	public void setImporteTasa2(String importeTasa2) {
		this.importeTasa2 = importeTasa2;
	}

	public String getImporteTasa3() {
		return importeTasa3;
	}

	public void setImporteTasa3(String importeTasa3) {
		this.importeTasa3 = importeTasa3;
	}

	public int getCantidades() {
		return cantidades;
	}

	public void setCantidades(int cantidades) {
		this.cantidades = cantidades;
	}

	public String getFechaVto() {
		return fechaVto;
	}

	public void setFechaVto(String fechaVto) {
		this.fechaVto = fechaVto;
	}

	public String getCodDesglose() {
		return codDesglose;
	}

	public void setCodDesglose(String codDesglose) {
		this.codDesglose = codDesglose;
	}

	public String getMontoDesglose() {
		return montoDesglose;
	}

	public void setMontoDesglose(String montoDesglose) {
		this.montoDesglose = montoDesglose;
	}

	public String getDesRechazo() {
		return desRechazo;
	}

	public void setDesRechazo(String desRechazo) {
		this.desRechazo = desRechazo;
	}

	public int getVentanilla() {
		return ventanilla;
	}

	public void setVentanilla(int ventanilla) {
		this.ventanilla = ventanilla;
	}

	public String getCodError() {
		return codError;
	}

	public void setCodError(String codError) {
		this.codError = codError;
	}

	public String getDesError() {
		return desError;
	}

	public void setDesError(String desError) {
		this.desError = desError;
	}

	public String getMensaje() {
		return mensaje;
	}

	public void setMensaje(String mensaje) {
		this.mensaje = mensaje;
	}

	public String getReferencia() {
		return referencia;
	}

	public void setReferencia(String referencia) {
		this.referencia = referencia;
	}

	/**
	 * Must stay above the static block: static initializers run in textual order, and the block
	 * would find typeDesc still null if this line came after it.
	 */
	private static TypeDesc typeDesc = new TypeDesc(Solicitud.class, true);

	static {
		typeDesc.setXmlType(new QName(ConsultasSoapStub.NS, "Solicitud"));
		// getDeclaredFields returns fields in no order Java guarantees, so the order of the field
		// descriptions added here should not be relied on.
		for (java.lang.reflect.Field f : Solicitud.class.getDeclaredFields()) {
			// Any type other than String, int or double, such as this TypeDesc field, gives null
			// and is skipped.
			String xsd = f.getType() == String.class ? "string" : f.getType() == int.class ? "int" : f.getType() == double.class ? "double" : null;
			// The static check is needed because a static String, int or double field would
			// otherwise be mapped too.
			if (xsd != null && !java.lang.reflect.Modifier.isStatic(f.getModifiers())) {
				ElementDesc elemField = new ElementDesc();
				elemField.setFieldName(f.getName());
				// For example idSolicitud becomes IdSolicitud and codError becomes CodError.
				elemField.setXmlName(new QName(ConsultasSoapStub.NS, Character.toUpperCase(f.getName().charAt(0)) + f.getName().substring(1)));
				elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", xsd));
				// minOccurs 0 lets any element be absent from the answer, and the elements are
				// declared non-nillable.
				elemField.setMinOccurs(0);
				elemField.setNillable(false);
				typeDesc.addFieldDesc(elemField);
			}
		}
	}

	/** Return type metadata object */
	public static TypeDesc getTypeDesc() {
		return typeDesc;
	}
}
