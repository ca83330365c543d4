/*
 * Holds the values of one payment-response message in nullable String, Integer and Double fields,
 * each with a JavaBean getter and setter that Axis bean serialization uses. The static block
 * builds the Axis type metadata by reflecting over the declared fields, so the list of XML
 * elements follows the fields themselves rather than a hand-written table. getTypeDesc hands that
 * metadata to the serializer. The stub registers this class for bean serialization under the type
 * name ApiaWSInputType in the same namespace.
 */
package st.gestionPagos.ws;

import javax.xml.namespace.QName;

import org.apache.axis.description.ElementDesc;
import org.apache.axis.description.TypeDesc;

/**
 * Input of the operation ws_respuesta_pago of the host's ApiaWS web-service facade (Axis 1.4
 * wsdl2java style bean, type ApiaWSInputType of http://www.pellatro.com/WebServices): one element
 * per attribute of the payment-response process's TRANSACCION entity, named as the attribute with
 * the prefix E_. Only the attributes the project sends are mapped; an unset (null) one is left out
 * of the message.
 */
public class ApiaWSInputType implements java.io.Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Package-visible so that the stub and ExecResultType build every QName of the operation and
	 * of both types in this one namespace; changing it changes the wire names of all of them.
	 */
	static final String NS = "http://www.pellatro.com/WebServices";
	/**
	 * Only fields whose names start with e_ and whose type is String, Integer or Double become
	 * elements, named as the field with its first letter turned into E: e_TRX_COSTO_STR is sent as
	 * E_TRX_COSTO_STR. A new field of any other type, or without the prefix, never appears in the
	 * message.
	 */
	private String e_TRX_COSTO_MONEDA_STR;
	private String e_TRX_COSTO_STR;
	private String e_TRX_DOCUMENTO_USUARIO_STR;
	private String e_TRX_ESTADO_PAGO_RESPUESTA_STR;
	private String e_TRX_GESTOR_PAGO_STR;
	/**
	 * Integer maps to xsd:int and Double to xsd:double. A primitive int or double field would fail
	 * the static block's type test, which compares against the boxed classes, and would drop out
	 * of the message.
	 */
	private Integer e_TRX_GWITC_CANTIDAD_NUM;
	private String e_TRX_GWITC_CODS_DESGLOSE_STR;
	private Double e_TRX_GWITC_COD_AUTORIZACION_NUM;
	private Double e_TRX_GWITC_COD_ERROR_NUM;
	private Integer e_TRX_GWITC_CONSUMIDOR_FINAL_NUM;
	private String e_TRX_GWITC_DES_ERROR_STR;
	private String e_TRX_GWITC_DES_RECHAZO_STR;
	private String e_TRX_GWITC_FECHA_VTO_STR;
	private Integer e_TRX_GWITC_ID_FORMA_PAGO_NUM;
	private Integer e_TRX_GWITC_ID_SOL_NUM;
	private Integer e_TRX_GWITC_ID_TASA_NUM;
	private Integer e_TRX_GWITC_ID_TRAMITE_NUM;
	private Double e_TRX_GWITC_IMPORTE_TASA_1_NUM;
	private Double e_TRX_GWITC_IMPORTE_TASA_2_NUM;
	private Double e_TRX_GWITC_IMPORTE_TASA_3_NUM;
	private Double e_TRX_GWITC_MONTOS_DESCUENTO_IVA_NUM;
	private String e_TRX_GWITC_MONTOS_DESGLOSE_STR;
	private Double e_TRX_GWITC_MONTO_TOTAL_NUM;
	private String e_TRX_GWITC_NUMERO_FACTURA_STR;
	private String e_TRX_GWITC_REFERENCIA_STR;
	private String e_TRX_GWITC_TIPO_OPERACION_STR;
	private String e_TRX_GWITC_USUARIO_PEU_STR;
	private Integer e_TRX_GWITC_VALOR_TASA_NUM;
	private Integer e_TRX_GWITC_VENTANILLA_NUM;
	private Integer e_TRX_ID_PROCESO_AUTO_NUM;
	private String e_TRX_ID_TRAMITE_STR;
	private String e_TRX_MEDIO_PAGO_SELECCIONADO_STR;
	private Double e_TRX_NUMERO_INTENTO_PAGO_NUM;
	private String e_TRX_NUMERO_ORDEN_STR;
	private String e_TRX_TRM_NOMBRE_STR;

	/**
	 * The bean property name that Introspector derives from getE_TRX_COSTO_MONEDA_STR is
	 * e_TRX_COSTO_MONEDA_STR, because the second character is not upper case and so the E is
	 * lowered. That matches the field name that the type metadata refers to, so renaming an
	 * accessor without renaming its field breaks the element.
	 */
	public String getE_TRX_COSTO_MONEDA_STR() {
		return e_TRX_COSTO_MONEDA_STR;
	}

	public void setE_TRX_COSTO_MONEDA_STR(String E_TRX_COSTO_MONEDA_STR) {
		this.e_TRX_COSTO_MONEDA_STR = E_TRX_COSTO_MONEDA_STR;
	}

	public String getE_TRX_COSTO_STR() {
		return e_TRX_COSTO_STR;
	}

	public void setE_TRX_COSTO_STR(String E_TRX_COSTO_STR) {
		this.e_TRX_COSTO_STR = E_TRX_COSTO_STR;
	}

	public String getE_TRX_DOCUMENTO_USUARIO_STR() {
		return e_TRX_DOCUMENTO_USUARIO_STR;
	}

	public void setE_TRX_DOCUMENTO_USUARIO_STR(String E_TRX_DOCUMENTO_USUARIO_STR) {
		this.e_TRX_DOCUMENTO_USUARIO_STR = E_TRX_DOCUMENTO_USUARIO_STR;
	}

	public String getE_TRX_ESTADO_PAGO_RESPUESTA_STR() {
		return e_TRX_ESTADO_PAGO_RESPUESTA_STR;
	}

	public void setE_TRX_ESTADO_PAGO_RESPUESTA_STR(String E_TRX_ESTADO_PAGO_RESPUESTA_STR) {
		this.e_TRX_ESTADO_PAGO_RESPUESTA_STR = E_TRX_ESTADO_PAGO_RESPUESTA_STR;
	}

	public String getE_TRX_GESTOR_PAGO_STR() {
		return e_TRX_GESTOR_PAGO_STR;
	}

	public void setE_TRX_GESTOR_PAGO_STR(String E_TRX_GESTOR_PAGO_STR) {
		this.e_TRX_GESTOR_PAGO_STR = E_TRX_GESTOR_PAGO_STR;
	}

	public Integer getE_TRX_GWITC_CANTIDAD_NUM() {
		return e_TRX_GWITC_CANTIDAD_NUM;
	}

	public void setE_TRX_GWITC_CANTIDAD_NUM(Integer E_TRX_GWITC_CANTIDAD_NUM) {
		this.e_TRX_GWITC_CANTIDAD_NUM = E_TRX_GWITC_CANTIDAD_NUM;
	}

	public String getE_TRX_GWITC_CODS_DESGLOSE_STR() {
		return e_TRX_GWITC_CODS_DESGLOSE_STR;
	}

	public void setE_TRX_GWITC_CODS_DESGLOSE_STR(String E_TRX_GWITC_CODS_DESGLOSE_STR) {
		this.e_TRX_GWITC_CODS_DESGLOSE_STR = E_TRX_GWITC_CODS_DESGLOSE_STR;
	}

	public Double getE_TRX_GWITC_COD_AUTORIZACION_NUM() {
		return e_TRX_GWITC_COD_AUTORIZACION_NUM;
	}

	public void setE_TRX_GWITC_COD_AUTORIZACION_NUM(Double E_TRX_GWITC_COD_AUTORIZACION_NUM) {
		this.e_TRX_GWITC_COD_AUTORIZACION_NUM = E_TRX_GWITC_COD_AUTORIZACION_NUM;
	}

	public Double getE_TRX_GWITC_COD_ERROR_NUM() {
		return e_TRX_GWITC_COD_ERROR_NUM;
	}

	public void setE_TRX_GWITC_COD_ERROR_NUM(Double E_TRX_GWITC_COD_ERROR_NUM) {
		this.e_TRX_GWITC_COD_ERROR_NUM = E_TRX_GWITC_COD_ERROR_NUM;
	}

	public Integer getE_TRX_GWITC_CONSUMIDOR_FINAL_NUM() {
		return e_TRX_GWITC_CONSUMIDOR_FINAL_NUM;
	}

	public void setE_TRX_GWITC_CONSUMIDOR_FINAL_NUM(Integer E_TRX_GWITC_CONSUMIDOR_FINAL_NUM) {
		this.e_TRX_GWITC_CONSUMIDOR_FINAL_NUM = E_TRX_GWITC_CONSUMIDOR_FINAL_NUM;
	}

	public String getE_TRX_GWITC_DES_ERROR_STR() {
		return e_TRX_GWITC_DES_ERROR_STR;
	}

	public void setE_TRX_GWITC_DES_ERROR_STR(String E_TRX_GWITC_DES_ERROR_STR) {
		this.e_TRX_GWITC_DES_ERROR_STR = E_TRX_GWITC_DES_ERROR_STR;
	}

	public String getE_TRX_GWITC_DES_RECHAZO_STR() {
		return e_TRX_GWITC_DES_RECHAZO_STR;
	}

	public void setE_TRX_GWITC_DES_RECHAZO_STR(String E_TRX_GWITC_DES_RECHAZO_STR) {
		this.e_TRX_GWITC_DES_RECHAZO_STR = E_TRX_GWITC_DES_RECHAZO_STR;
	}

	public String getE_TRX_GWITC_FECHA_VTO_STR() {
		return e_TRX_GWITC_FECHA_VTO_STR;
	}

	public void setE_TRX_GWITC_FECHA_VTO_STR(String E_TRX_GWITC_FECHA_VTO_STR) {
		this.e_TRX_GWITC_FECHA_VTO_STR = E_TRX_GWITC_FECHA_VTO_STR;
	}

	public Integer getE_TRX_GWITC_ID_FORMA_PAGO_NUM() {
		return e_TRX_GWITC_ID_FORMA_PAGO_NUM;
	}

	public void setE_TRX_GWITC_ID_FORMA_PAGO_NUM(Integer E_TRX_GWITC_ID_FORMA_PAGO_NUM) {
		this.e_TRX_GWITC_ID_FORMA_PAGO_NUM = E_TRX_GWITC_ID_FORMA_PAGO_NUM;
	}

	public Integer getE_TRX_GWITC_ID_SOL_NUM() {
		return e_TRX_GWITC_ID_SOL_NUM;
	}

	public void setE_TRX_GWITC_ID_SOL_NUM(Integer E_TRX_GWITC_ID_SOL_NUM) {
		this.e_TRX_GWITC_ID_SOL_NUM = E_TRX_GWITC_ID_SOL_NUM;
	}

	public Integer getE_TRX_GWITC_ID_TASA_NUM() {
		return e_TRX_GWITC_ID_TASA_NUM;
	}

	public void setE_TRX_GWITC_ID_TASA_NUM(Integer E_TRX_GWITC_ID_TASA_NUM) {
		this.e_TRX_GWITC_ID_TASA_NUM = E_TRX_GWITC_ID_TASA_NUM;
	}

	public Integer getE_TRX_GWITC_ID_TRAMITE_NUM() {
		return e_TRX_GWITC_ID_TRAMITE_NUM;
	}

	public void setE_TRX_GWITC_ID_TRAMITE_NUM(Integer E_TRX_GWITC_ID_TRAMITE_NUM) {
		this.e_TRX_GWITC_ID_TRAMITE_NUM = E_TRX_GWITC_ID_TRAMITE_NUM;
	}

	public Double getE_TRX_GWITC_IMPORTE_TASA_1_NUM() {
		return e_TRX_GWITC_IMPORTE_TASA_1_NUM;
	}

	public void setE_TRX_GWITC_IMPORTE_TASA_1_NUM(Double E_TRX_GWITC_IMPORTE_TASA_1_NUM) {
		this.e_TRX_GWITC_IMPORTE_TASA_1_NUM = E_TRX_GWITC_IMPORTE_TASA_1_NUM;
	}

	public Double getE_TRX_GWITC_IMPORTE_TASA_2_NUM() {
		return e_TRX_GWITC_IMPORTE_TASA_2_NUM;
	}

	public void setE_TRX_GWITC_IMPORTE_TASA_2_NUM(Double E_TRX_GWITC_IMPORTE_TASA_2_NUM) {
		this.e_TRX_GWITC_IMPORTE_TASA_2_NUM = E_TRX_GWITC_IMPORTE_TASA_2_NUM;
	}

	public Double getE_TRX_GWITC_IMPORTE_TASA_3_NUM() {
		return e_TRX_GWITC_IMPORTE_TASA_3_NUM;
	}

	public void setE_TRX_GWITC_IMPORTE_TASA_3_NUM(Double E_TRX_GWITC_IMPORTE_TASA_3_NUM) {
		this.e_TRX_GWITC_IMPORTE_TASA_3_NUM = E_TRX_GWITC_IMPORTE_TASA_3_NUM;
	}

	public Double getE_TRX_GWITC_MONTOS_DESCUENTO_IVA_NUM() {
		return e_TRX_GWITC_MONTOS_DESCUENTO_IVA_NUM;
	}

	public void setE_TRX_GWITC_MONTOS_DESCUENTO_IVA_NUM(Double E_TRX_GWITC_MONTOS_DESCUENTO_IVA_NUM) {
		this.e_TRX_GWITC_MONTOS_DESCUENTO_IVA_NUM = E_TRX_GWITC_MONTOS_DESCUENTO_IVA_NUM;
	}

	public String getE_TRX_GWITC_MONTOS_DESGLOSE_STR() {
		return e_TRX_GWITC_MONTOS_DESGLOSE_STR;
	}

	public void setE_TRX_GWITC_MONTOS_DESGLOSE_STR(String E_TRX_GWITC_MONTOS_DESGLOSE_STR) {
		this.e_TRX_GWITC_MONTOS_DESGLOSE_STR = E_TRX_GWITC_MONTOS_DESGLOSE_STR;
	}

	public Double getE_TRX_GWITC_MONTO_TOTAL_NUM() {
		return e_TRX_GWITC_MONTO_TOTAL_NUM;
	}

	public void setE_TRX_GWITC_MONTO_TOTAL_NUM(Double E_TRX_GWITC_MONTO_TOTAL_NUM) {
		this.e_TRX_GWITC_MONTO_TOTAL_NUM = E_TRX_GWITC_MONTO_TOTAL_NUM;
	}

	public String getE_TRX_GWITC_NUMERO_FACTURA_STR() {
		return e_TRX_GWITC_NUMERO_FACTURA_STR;
	}

	public void setE_TRX_GWITC_NUMERO_FACTURA_STR(String E_TRX_GWITC_NUMERO_FACTURA_STR) {
		this.e_TRX_GWITC_NUMERO_FACTURA_STR = E_TRX_GWITC_NUMERO_FACTURA_STR;
	}

	public String getE_TRX_GWITC_REFERENCIA_STR() {
		return e_TRX_GWITC_REFERENCIA_STR;
	}

	public void setE_TRX_GWITC_REFERENCIA_STR(String E_TRX_GWITC_REFERENCIA_STR) {
		this.e_TRX_GWITC_REFERENCIA_STR = E_TRX_GWITC_REFERENCIA_STR;
	}

	public String getE_TRX_GWITC_TIPO_OPERACION_STR() {
		return e_TRX_GWITC_TIPO_OPERACION_STR;
	}

	public void setE_TRX_GWITC_TIPO_OPERACION_STR(String E_TRX_GWITC_TIPO_OPERACION_STR) {
		this.e_TRX_GWITC_TIPO_OPERACION_STR = E_TRX_GWITC_TIPO_OPERACION_STR;
	}

	public String getE_TRX_GWITC_USUARIO_PEU_STR() {
		return e_TRX_GWITC_USUARIO_PEU_STR;
	}

	public void setE_TRX_GWITC_USUARIO_PEU_STR(String E_TRX_GWITC_USUARIO_PEU_STR) {
		this.e_TRX_GWITC_USUARIO_PEU_STR = E_TRX_GWITC_USUARIO_PEU_STR;
	}

	public Integer getE_TRX_GWITC_VALOR_TASA_NUM() {
		return e_TRX_GWITC_VALOR_TASA_NUM;
	}

	public void setE_TRX_GWITC_VALOR_TASA_NUM(Integer E_TRX_GWITC_VALOR_TASA_NUM) {
		this.e_TRX_GWITC_VALOR_TASA_NUM = E_TRX_GWITC_VALOR_TASA_NUM;
	}

	public Integer getE_TRX_GWITC_VENTANILLA_NUM() {
		return e_TRX_GWITC_VENTANILLA_NUM;
	}

	public void setE_TRX_GWITC_VENTANILLA_NUM(Integer E_TRX_GWITC_VENTANILLA_NUM) {
		this.e_TRX_GWITC_VENTANILLA_NUM = E_TRX_GWITC_VENTANILLA_NUM;
	}

	public Integer getE_TRX_ID_PROCESO_AUTO_NUM() {
		return e_TRX_ID_PROCESO_AUTO_NUM;
	}

	public void setE_TRX_ID_PROCESO_AUTO_NUM(Integer E_TRX_ID_PROCESO_AUTO_NUM) {
		this.e_TRX_ID_PROCESO_AUTO_NUM = E_TRX_ID_PROCESO_AUTO_NUM;
	}

	public String getE_TRX_ID_TRAMITE_STR() {
		return e_TRX_ID_TRAMITE_STR;
	}

	public void setE_TRX_ID_TRAMITE_STR(String E_TRX_ID_TRAMITE_STR) {
		this.e_TRX_ID_TRAMITE_STR = E_TRX_ID_TRAMITE_STR;
	}

	public String getE_TRX_MEDIO_PAGO_SELECCIONADO_STR() {
		return e_TRX_MEDIO_PAGO_SELECCIONADO_STR;
	}

	public void setE_TRX_MEDIO_PAGO_SELECCIONADO_STR(String E_TRX_MEDIO_PAGO_SELECCIONADO_STR) {
		this.e_TRX_MEDIO_PAGO_SELECCIONADO_STR = E_TRX_MEDIO_PAGO_SELECCIONADO_STR;
	}

	public Double getE_TRX_NUMERO_INTENTO_PAGO_NUM() {
		return e_TRX_NUMERO_INTENTO_PAGO_NUM;
	}

	public void setE_TRX_NUMERO_INTENTO_PAGO_NUM(Double E_TRX_NUMERO_INTENTO_PAGO_NUM) {
		this.e_TRX_NUMERO_INTENTO_PAGO_NUM = E_TRX_NUMERO_INTENTO_PAGO_NUM;
	}

	public String getE_TRX_NUMERO_ORDEN_STR() {
		return e_TRX_NUMERO_ORDEN_STR;
	}

	public void setE_TRX_NUMERO_ORDEN_STR(String E_TRX_NUMERO_ORDEN_STR) {
		this.e_TRX_NUMERO_ORDEN_STR = E_TRX_NUMERO_ORDEN_STR;
	}

	public String getE_TRX_TRM_NOMBRE_STR() {
		return e_TRX_TRM_NOMBRE_STR;
	}

	public void setE_TRX_TRM_NOMBRE_STR(String E_TRX_TRM_NOMBRE_STR) {
		this.e_TRX_TRM_NOMBRE_STR = E_TRX_TRM_NOMBRE_STR;
	}

	/** The process id as the project's manual checks give it (a number with decimals). */
	public void setE_TRX_ID_PROCESO_AUTO_NUM(double E_TRX_ID_PROCESO_AUTO_NUM) {
		// The cast truncates toward zero, so 12.0 and 12.9 both give 12. A value outside the int
		// range becomes Integer.MAX_VALUE or Integer.MIN_VALUE, and NaN becomes 0.
		this.e_TRX_ID_PROCESO_AUTO_NUM = Integer.valueOf((int) E_TRX_ID_PROCESO_AUTO_NUM);
	}

	/**
	 * Must stay above the static block, which reads it by simple name; Java runs static
	 * initializers in text order and rejects a forward read.
	 */
	private static TypeDesc typeDesc = new TypeDesc(ApiaWSInputType.class, true);

	static {
		typeDesc.setXmlType(new QName(NS, "ApiaWSInputType"));
		// The elements are added in the order getDeclaredFields returns the fields, an order the
		// Java API does not promise.
		for (java.lang.reflect.Field f : ApiaWSInputType.class.getDeclaredFields()) {
			String xsd = f.getType() == String.class ? "string" : f.getType() == Integer.class ? "int" : f.getType() == Double.class ? "double" : null;
			// The prefix test keeps the static String NS out of the element list even though it
			// passes the type test. The type test is what excludes serialVersionUID and typeDesc.
			if (xsd != null && f.getName().startsWith("e_")) {
				ElementDesc elemField = new ElementDesc();
				elemField.setFieldName(f.getName());
				// Dropping the leading e and prepending E maps e_TRX_NUMERO_ORDEN_STR to the
				// element E_TRX_NUMERO_ORDEN_STR in NS.
				elemField.setXmlName(new QName(NS, "E" + f.getName().substring(1)));
				elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", xsd));
				// With minOccurs 0 every element is optional, and nillable false keeps an absent
				// value from being written as an xsi:nil element.
				elemField.setMinOccurs(0);
				elemField.setNillable(false);
				typeDesc.addFieldDesc(elemField);
			}
		}
	}

	/** Return type metadata object */
	public static TypeDesc getTypeDesc() {
		// Axis looks this static method up by name through reflection, so its name and signature
		// must stay as they are.
		return typeDesc;
	}
}
