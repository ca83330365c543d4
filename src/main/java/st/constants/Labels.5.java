package st.constants;

import com.st.util.i18n.I18N;

/**
 * String constants, each loaded by key from a shared resource bundle. The keys
 * cover traceability records, payment responses, and related fields.
 */
public class Labels {

    /**
     * This field must stay above every constant that reads from it. Java runs static initializers
     * in textual order, so if it were moved lower, the earlier getString calls would see null and
     * class initialization would fail. Any exception thrown while building the bundle or looking
     * up a key also surfaces during class initialization, as ExceptionInInitializerError. Every
     * later use of Labels then fails with NoClassDefFoundError, so one missing key disables all of
     * these constants at once.
     */
    private static final I18N resourceBundle = new I18N("st.constants.Labels");

	//ATTRIBUTES
	/** ID Transaccion del organismo */public static final String ATT_TRZ_CBZ_ID_TRANSACCION_STR = resourceBundle.getString("ATT_TRZ_CBZ_ID_TRANSACCION_STR");
	/** Con que modelo de trazabilidad se edita el tramite. */public static final String ATT_TRZ_CBZ_EDICION_MODELO_STR = resourceBundle.getString("ATT_TRZ_CBZ_EDICION_MODELO_STR");
	/** ID Transaccion Padre */public static final String ATT_TRZ_CBZ_ID_TRANSACCION_PADRE_STR = resourceBundle.getString("ATT_TRZ_CBZ_ID_TRANSACCION_PADRE_STR");
	/** Paso Padre (paso de subproceso) */public static final String ATT_TRZ_CBZ_PASO_PADRE_NUM = resourceBundle.getString("ATT_TRZ_CBZ_PASO_PADRE_NUM");
	/** Cantidad de pasos del proceso */public static final String ATT_TRZ_CBZ_CANTIDAD_PASOS_PROCESO_NUM = resourceBundle.getString("ATT_TRZ_CBZ_CANTIDAD_PASOS_PROCESO_NUM");
	/** Campo que identifica si fue iniciado sin interaccion (inicio asistido). */
	public final static String ATT_TRZ_CBZ_INICIO_ASISTIDO_NUM = resourceBundle.getString("ATT_TRZ_CBZ_INICIO_ASISTIDO_NUM");
	/** Canal por el cual se va a recibir el mensaje */public static final String ATT_TRZ_CBZ_CANAL_DE_INICIO_NUM = resourceBundle.getString("ATT_TRZ_CBZ_CANAL_DE_INICIO_NUM");
	/** Fecha y hora del registro en formato DTE */
	public static final String ATT_TRZ_CBZ_FECHA_HORA_ORGANISMO_DTE = resourceBundle.getString("ATT_TRZ_CBZ_FECHA_HORA_ORGANISMO_DTE");
	/** Datos extras para usar en pantalla */public static final String ATT_TRZ_CBZ_DATO_EXTRA_1_STR = resourceBundle.getString("ATT_TRZ_CBZ_DATO_EXTRA_1_STR");
	/** Datos extras para usar en pantalla */public static final String ATT_TRZ_CBZ_DATO_EXTRA_2_STR = resourceBundle.getString("ATT_TRZ_CBZ_DATO_EXTRA_2_STR");
	/** Datos extras para usar en pantalla */public static final String ATT_TRZ_CBZ_DATO_EXTRA_3_STR = resourceBundle.getString("ATT_TRZ_CBZ_DATO_EXTRA_3_STR");
	/** Datos extras para usar en pantalla */public static final String ATT_TRZ_CBZ_DATO_EXTRA_4_STR = resourceBundle.getString("ATT_TRZ_CBZ_DATO_EXTRA_4_STR");
	/** Etiqueta amigable para mostrar en los listados */
	public static final String ATT_TRZ_CBZ_ETIQUETA_STR = resourceBundle.getString("ATT_TRZ_CBZ_ETIQUETA_STR");
	/** Campo en el que se almacena la respuesta del WS. */
	public static final String ATT_TRZ_CBZ_MENSAJE_WS_STR = resourceBundle.getString("ATT_TRZ_CBZ_MENSAJE_WS_STR");

	/** Identificador de la corrida del proceso */
	public static final String ATT_TRZ_LIN_BUS_ENT_INST_ID_NUM = resourceBundle.getString("ATT_TRZ_LIN_BUS_ENT_INST_ID_NUM");
	/** Identificador interno del registro */
	public static final String ATT_TRZ_LIN_ID_INTERNO_NUM = resourceBundle.getString("ATT_TRZ_LIN_ID_INTERNO_NUM");
	/** ID Transaccion del organismo */public static final String ATT_TRZ_LIN_ID_TRANSACCION_STR = resourceBundle.getString("ATT_TRZ_LIN_ID_TRANSACCION_STR");
	/** Con que modelo de trazabilidad se edita el tramite. */public static final String ATT_TRZ_LIN_EDICION_MODELO_STR = resourceBundle.getString("ATT_TRZ_LIN_EDICION_MODELO_STR");
	/** ID de la oficina */public static final String ATT_TRZ_LIN_ID_OFICINA_STR = resourceBundle.getString("ATT_TRZ_LIN_ID_OFICINA_STR");
	/** Nombre de la oficina */public static final String ATT_TRZ_LIN_NOMBRE_OFICINA_STR = resourceBundle.getString("ATT_TRZ_LIN_NOMBRE_OFICINA_STR");
	/** Fecha y hora del registro en formato DTE */
	public static final String ATT_TRZ_LIN_FECHA_HORA_ORGANISMO_DTE = resourceBundle.getString("ATT_TRZ_LIN_FECHA_HORA_ORGANISMO_DTE");
	/** Tipo de registro de trazabilidad */
	public static final String ATT_TRZ_LIN_TIPO_REGISTRO_TRAZABILIDAD_NUM = resourceBundle.getString("ATT_TRZ_LIN_TIPO_REGISTRO_TRAZABILIDAD_NUM");
	/** No. de paso */
	public static final String ATT_TRZ_LIN_PASO_NUM = resourceBundle.getString("ATT_TRZ_LIN_PASO_NUM");
	/** Descripcion del paso. */
	public static final String ATT_TRZ_LIN_DESCRIPCION_DEL_PASO_STR = resourceBundle.getString("ATT_TRZ_LIN_DESCRIPCION_DEL_PASO_STR");
	/** Aclaraciones o descripcion del acontecimiento en lenguaje natural */public static final String ATT_TRZ_LIN_ACLARACIONES_STR = resourceBundle.getString("ATT_TRZ_LIN_ACLARACIONES_STR");
	/** No. de paso del proceso. */
	public static final String ATT_TRZ_LIN_PASO_DEL_PROCESO_NUM = resourceBundle.getString("ATT_TRZ_LIN_PASO_DEL_PROCESO_NUM");
	/** ID Oficina destino */											public static final String ATT_TRZ_LIN_ID_OFICINA_DESTINO_STR = resourceBundle.getString("ATT_TRZ_LIN_ID_OFICINA_DESTINO_STR");
	/** Nombre Oficina destino */											public static final String ATT_TRZ_LIN_NOMBRE_OFICINA_DESTINO_STR = resourceBundle.getString("ATT_TRZ_LIN_NOMBRE_OFICINA_DESTINO_STR");
	/** Estado del proceso */
	public static final String ATT_TRZ_LIN_ESTADO_PROCESO_NUM = resourceBundle.getString("ATT_TRZ_LIN_ESTADO_PROCESO_NUM");
	/** Datos extras para usar en pantalla */public static final String ATT_TRZ_LIN_DATO_EXTRA_1_STR = resourceBundle.getString("ATT_TRZ_LIN_DATO_EXTRA_1_STR");
	/** Datos extras para usar en pantalla */public static final String ATT_TRZ_LIN_DATO_EXTRA_2_STR = resourceBundle.getString("ATT_TRZ_LIN_DATO_EXTRA_2_STR");
	/** Datos extras para usar en pantalla */public static final String ATT_TRZ_LIN_DATO_EXTRA_3_STR = resourceBundle.getString("ATT_TRZ_LIN_DATO_EXTRA_3_STR");
	/** Datos extras para usar en pantalla */public static final String ATT_TRZ_LIN_DATO_EXTRA_4_STR = resourceBundle.getString("ATT_TRZ_LIN_DATO_EXTRA_4_STR");
	/** Etiqueta amigable para mostrar en los listados */public static final String ATT_TRZ_LIN_ETIQUETA_STR = resourceBundle.getString("ATT_TRZ_LIN_ETIQUETA_STR");
	/** Campo en el que se almacena la respuesta del WS. */
	public static final String ATT_TRZ_LIN_MENSAJE_WS_STR = resourceBundle.getString("ATT_TRZ_LIN_MENSAJE_WS_STR");

	/**
	 * Oficina origen. <br>
	 */
	public static final String ATT_TRZ_MAN_OFICINA_ORIGEN_EXPEDIENTE_STR = resourceBundle.getString("ATT_TRZ_MAN_OFICINA_ORIGEN_EXPEDIENTE_STR");

	/**
	 * Nombre del archivo adjunto.<br>
	 */
	public static final String ATT_TRZ_MAN_ARCHIVO_ADJUNTO_STR = resourceBundle.getString("ATT_TRZ_MAN_ARCHIVO_ADJUNTO_STR");

	/**
	 * Nombre del archivo estructurado.<br>
	 */
	public static final String ATT_TRZ_MAN_ARCHIVO_ESTRUCTURADO_STR = resourceBundle.getString("ATT_TRZ_MAN_ARCHIVO_ESTRUCTURADO_STR");

	/** Clasificacion del expediente.<br> */				public static final String ATT_TRZ_MAN_CLASIFICACION_EXPEDIENTE_STR = resourceBundle.getString("ATT_TRZ_MAN_CLASIFICACION_EXPEDIENTE_STR");

	/**
	 * Documentación física asociada al expediente.<br>
	 */
	public static final String ATT_TRZ_MAN_DOCUMENTACION_FISICA_EXPEDIENTE_STR = resourceBundle.getString("ATT_TRZ_MAN_DOCUMENTACION_FISICA_EXPEDIENTE_STR");
	/** Confidencialidad del expediente.
	 */
	public static final String ATT_TRZ_MAN_CONFIDENCIALIDAD_EXPEDIENTE_STR = resourceBundle.getString("ATT_TRZ_MAN_CONFIDENCIALIDAD_EXPEDIENTE_STR");

	/**
	 * Prioridad del expediente. <br>
	 */
	public static final String ATT_TRZ_MAN_PRIORIDAD_EXPEDIENTE_STR = resourceBundle.getString("ATT_TRZ_MAN_PRIORIDAD_EXPEDIENTE_STR");

	/**Asunto del expediente*/public static final String ATT_TRZ_MAN_ASUNTO_EXPEDIENTE_STR = resourceBundle.getString("ATT_TRZ_MAN_ASUNTO_EXPEDIENTE_STR");
	/**Tipo de expediente*/public static final String ATT_TRZ_MAN_TIPO_EXPEDIENTE_STR = resourceBundle.getString("ATT_TRZ_MAN_TIPO_EXPEDIENTE_STR");

	/**Adjuntar archivo 1 */public static final String ATT_TRZ_MAN_EXPEDIENTE_ADJUNTO_1_STR = resourceBundle.getString("ATT_TRZ_MAN_EXPEDIENTE_ADJUNTO_1_STR");
	/**Adjuntar archivo 2 */public static final String ATT_TRZ_MAN_EXPEDIENTE_ADJUNTO_2_STR = resourceBundle.getString("ATT_TRZ_MAN_EXPEDIENTE_ADJUNTO_2_STR");
	/**Adjuntar archivo 3 */public static final String ATT_TRZ_MAN_EXPEDIENTE_ADJUNTO_3_STR = resourceBundle.getString("ATT_TRZ_MAN_EXPEDIENTE_ADJUNTO_3_STR");
	/**Adjuntar archivo 4 */public static final String ATT_TRZ_MAN_EXPEDIENTE_ADJUNTO_4_STR = resourceBundle.getString("ATT_TRZ_MAN_EXPEDIENTE_ADJUNTO_4_STR");

	/**
	 * Aclaraciones o descripcion del acontecimiento en lenguaje natural
	 **/
	public static final String ATT_TRZ_MAN_ACLARACIONES_STR = resourceBundle.getString("ATT_TRZ_MAN_ACLARACIONES_STR");
	/**
	 * Archivo que contiene las aclaraciones
	 */
	public static final String ATT_TRZ_MAN_FILE_ACLARACIONES_STR = resourceBundle.getString("ATT_TRZ_MAN_FILE_ACLARACIONES_STR");
	/**
	 * Link para las aclaraciones.
	 */
	public static final String ATT_TRZ_MAN_LINK_PARA_ACLARACIONES_STR = resourceBundle.getString("ATT_TRZ_MAN_LINK_PARA_ACLARACIONES_STR");

	/**
	 * Each value is looked up once, when the class loads, and stays fixed for the life of the
	 * class. Editing the bundle has no effect until the class is loaded again. Because the value
	 * comes from a method call, these are not compile-time constants. Callers read them at run
	 * time rather than inlining them, and they cannot be used as case labels in a switch.
	 */
	public static final String ATT_TRM_FILE_DATOS_ENCODE_64_STR = resourceBundle.getString("ATT_TRM_FILE_DATOS_ENCODE_64_STR");
	/**
	 * Every lookup key is the field's own name spelled exactly. Renaming a field without renaming
	 * its bundle entry, or the reverse, breaks the lookup at class load.
	 */
	public static final String ATT_DEF_TRM_TRZ_MAN_TIPO_EXPEDIENTE_STR = resourceBundle.getString("ATT_DEF_TRM_TRZ_MAN_TIPO_EXPEDIENTE_STR");
	/**
	 * Values loaded from the bundle are not guaranteed to be unique. If two keys map to the same
	 * text, their constants compare equal even though their names differ.
	 */
	public static final String ATT_URSEC_ESTACION_CANTIDAD_STR = resourceBundle.getString("ATT_URSEC_ESTACION_CANTIDAD_STR");

	/**
	 * The key names a single field holding response parameters joined together. Any splitting of
	 * that text happens outside this class.
	 */
	public static final String ATT_GWITC_PARAMETROS_RESPUESTA_CONCATENADOS_STR = resourceBundle.getString("ATT_GWITC_PARAMETROS_RESPUESTA_CONCATENADOS_STR");

	/** ID Organismo. */
	public static final String ATT_GWITC_ID_ORGANISMO_STR = resourceBundle.getString("ATT_GWITC_ID_ORGANISMO_STR");
	/** ID Organismo que se usa para tramite. */
	public static final String ATT_TRX_GWITC_ID_ORGANISMO_STR = resourceBundle.getString("ATT_TRX_GWITC_ID_ORGANISMO_STR");

	/**
	 * These three keys are about the payment response and sit beside the GWITC output keys for
	 * error and rejection descriptions further down.
	 */
	public static final String ATT_TRM_TRX_ESTADO_PAGO_RESPUESTA_STR = resourceBundle.getString("ATT_TRM_TRX_ESTADO_PAGO_RESPUESTA_STR");
	/**
	 * Same rule as above: the key must match the field name exactly.
	 */
	public static final String ATT_TRM_DESC_ERROR_RESPUESTA_PAGO_STR = resourceBundle.getString("ATT_TRM_DESC_ERROR_RESPUESTA_PAGO_STR");
	/**
	 * Same rule as above: the key must match the field name exactly.
	 */
	public static final String ATT_TRM_DESC_RECHAZO_RESPUESTA_PAGO_STR = resourceBundle.getString("ATT_TRM_DESC_RECHAZO_RESPUESTA_PAGO_STR");

	/**
	 * Keys with the DEF prefix sit next to their runtime counterparts, for example
	 * ATT_TRM_CONCEPTO_PAGO_STR and ATT_DEF_TRM_CONCEPTO_PAGO_STR. Each one is a separate bundle
	 * entry.
	 */
	public static final String ATT_DEF_TRM_ESTADO_PAGO_STR = resourceBundle.getString("ATT_DEF_TRM_ESTADO_PAGO_STR");

	/**
	 * Same lookup rule: a missing entry stops the whole class from loading.
	 */
	public static final String ATT_DEF_TRM_COMPORTAMIENTO_TRM_SEGUN_ESTADO_PAGO_STR = resourceBundle.getString("ATT_DEF_TRM_COMPORTAMIENTO_TRM_SEGUN_ESTADO_PAGO_STR");

	/**
	 * The name and the logo of a payment method are two separate keys.
	 */
	public static final String ATT_MPAGO_NOMBRE_MEDIO_PAGO_STR = resourceBundle.getString("ATT_MPAGO_NOMBRE_MEDIO_PAGO_STR");
	/**
	 * This key ends in FILE rather than STR. The bundle still returns it as a String.
	 */
	public static final String ATT_MPAGO_LOGO_MEDIO_PAGO_FILE = resourceBundle.getString("ATT_MPAGO_LOGO_MEDIO_PAGO_FILE");

	/** Concepto del pago en el TRM */
	public static final String ATT_TRM_CONCEPTO_PAGO_STR = resourceBundle.getString("ATT_TRM_CONCEPTO_PAGO_STR");
	/** Resumen del pago en el TRM */
	public static final String ATT_TRM_RESUMEN_PAGO_STR = resourceBundle.getString("ATT_TRM_RESUMEN_PAGO_STR");
	/** Definicion del concepto del pago en el TRM.
	*/
	public static final String ATT_DEF_TRM_CONCEPTO_PAGO_STR = resourceBundle.getString("ATT_DEF_TRM_CONCEPTO_PAGO_STR");
	/** Definicion del resumen del pago en el TRM.
	*/
	public static final String ATT_DEF_TRM_RESUMEN_PAGO_STR = resourceBundle.getString("ATT_DEF_TRM_RESUMEN_PAGO_STR");

	/** Cantidad de timbres del pago. */
	public static final String ATT_TRM_CANTIDAD_TIMBRES_PAGO_NUM = resourceBundle.getString("ATT_TRM_CANTIDAD_TIMBRES_PAGO_NUM");
	/** Nombre del atributo que suma el valor del timbre del pago.*/
	public static final String ATT_DEF_TRM_NOMBRE_ATT_QUE_SUMA_TIMBRE_PAGO_STR = resourceBundle.getString("ATT_DEF_TRM_NOMBRE_ATT_QUE_SUMA_TIMBRE_PAGO_STR");

	//--------------REFERENCIAS DEL WS GWITC-------------
	public static final String ATT_TRX_WS_GWITC_IN_PCLAVE_STR = resourceBundle.getString("ATT_TRX_WS_GWITC_IN_PCLAVE_STR");
	/**
	 * Keys from here to the end of this group follow the pattern ATT_TRX_WS_GWITC_IN_ for request
	 * fields and ATT_TRX_WS_GWITC_OUT_ for response fields. New web-service fields should keep
	 * that pattern, with the bundle entry named to match.
	 */
	public static final String ATT_TRX_WS_GWITC_IN_PIDSOLICITUD_STR = resourceBundle.getString("ATT_TRX_WS_GWITC_IN_PIDSOLICITUD_STR");
	/**
	 * The NUM suffix is part of the key name only. The constant itself is still a String.
	 */
	public static final String ATT_TRX_WS_GWITC_IN_PIDTRAMITE_NUM = resourceBundle.getString("ATT_TRX_WS_GWITC_IN_PIDTRAMITE_NUM");
	/**
	 * Response keys below are listed in alphabetical order after the OUT_ prefix.
	 */
	public static final String ATT_TRX_WS_GWITC_OUT_AUTORIZACION_STR = resourceBundle.getString("ATT_TRX_WS_GWITC_OUT_AUTORIZACION_STR");
	public static final String ATT_TRX_WS_GWITC_OUT_CANTIDADES_NUM = resourceBundle.getString("ATT_TRX_WS_GWITC_OUT_CANTIDADES_NUM");
	public static final String ATT_TRX_WS_GWITC_OUT_CODDESGLOSE_STR = resourceBundle.getString("ATT_TRX_WS_GWITC_OUT_CODDESGLOSE_STR");
	public static final String ATT_TRX_WS_GWITC_OUT_CODERROR_STR = resourceBundle.getString("ATT_TRX_WS_GWITC_OUT_CODERROR_STR");
	public static final String ATT_TRX_WS_GWITC_OUT_DESERROR_STR = resourceBundle.getString("ATT_TRX_WS_GWITC_OUT_DESERROR_STR");
	public static final String ATT_TRX_WS_GWITC_OUT_DESRECHAZO_STR = resourceBundle.getString("ATT_TRX_WS_GWITC_OUT_DESRECHAZO_STR");
	public static final String ATT_TRX_WS_GWITC_OUT_FECHACONCILIACION_STR = resourceBundle.getString("ATT_TRX_WS_GWITC_OUT_FECHACONCILIACION_STR");
	public static final String ATT_TRX_WS_GWITC_OUT_FECHAVTO_STR = resourceBundle.getString("ATT_TRX_WS_GWITC_OUT_FECHAVTO_STR");
	public static final String ATT_TRX_WS_GWITC_OUT_IDESTADO_NUM = resourceBundle.getString("ATT_TRX_WS_GWITC_OUT_IDESTADO_NUM");
	public static final String ATT_TRX_WS_GWITC_OUT_IDFORMAPAGO_NUM = resourceBundle.getString("ATT_TRX_WS_GWITC_OUT_IDFORMAPAGO_NUM");
	public static final String ATT_TRX_WS_GWITC_OUT_IDSOLICITUD_NUM = resourceBundle.getString("ATT_TRX_WS_GWITC_OUT_IDSOLICITUD_NUM");
	public static final String ATT_TRX_WS_GWITC_OUT_IDTASA_NUM = resourceBundle.getString("ATT_TRX_WS_GWITC_OUT_IDTASA_NUM");
	public static final String ATT_TRX_WS_GWITC_OUT_IDTRAMITE_NUM = resourceBundle.getString("ATT_TRX_WS_GWITC_OUT_IDTRAMITE_NUM");
	/**
	 * The transaction identifier in the response has its own key, separate from
	 * ATT_TRZ_CBZ_ID_TRANSACCION_STR.
	 */
	public static final String ATT_TRX_WS_GWITC_OUT_IDTRANSACCION_NUM = resourceBundle.getString("ATT_TRX_WS_GWITC_OUT_IDTRANSACCION_NUM");
	/**
	 * The three tax-amount keys are numbered 1 to 3. Adding a fourth means adding both a constant
	 * and a bundle entry.
	 */
	public static final String ATT_TRX_WS_GWITC_OUT_IMPORTETASA1_STR = resourceBundle.getString("ATT_TRX_WS_GWITC_OUT_IMPORTETASA1_STR");
	public static final String ATT_TRX_WS_GWITC_OUT_IMPORTETASA2_STR = resourceBundle.getString("ATT_TRX_WS_GWITC_OUT_IMPORTETASA2_STR");
	public static final String ATT_TRX_WS_GWITC_OUT_IMPORTETASA3_STR = resourceBundle.getString("ATT_TRX_WS_GWITC_OUT_IMPORTETASA3_STR");
	public static final String ATT_TRX_WS_GWITC_OUT_MENSAJE_STR = resourceBundle.getString("ATT_TRX_WS_GWITC_OUT_MENSAJE_STR");
	public static final String ATT_TRX_WS_GWITC_OUT_MONTODESGLOSE_STR = resourceBundle.getString("ATT_TRX_WS_GWITC_OUT_MONTODESGLOSE_STR");
	/**
	 * The total amount uses the NUM suffix, while the breakdown amount above uses STR. Each suffix
	 * is part of its own key.
	 */
	public static final String ATT_TRX_WS_GWITC_OUT_MONTOTOTAL_NUM = resourceBundle.getString("ATT_TRX_WS_GWITC_OUT_MONTOTOTAL_NUM");
	public static final String ATT_TRX_WS_GWITC_OUT_REFERENCIA_STR = resourceBundle.getString("ATT_TRX_WS_GWITC_OUT_REFERENCIA_STR");
	public static final String ATT_TRX_WS_GWITC_OUT_VALORTASA_NUM = resourceBundle.getString("ATT_TRX_WS_GWITC_OUT_VALORTASA_NUM");
	public static final String ATT_TRX_WS_GWITC_OUT_VENTANILLA_NUM = resourceBundle.getString("ATT_TRX_WS_GWITC_OUT_VENTANILLA_NUM");

	/** Decision de cierre de lote */
	public static final String ATT_TRX_DECISION_CIERRE_LOTE_STR = resourceBundle.getString("ATT_TRX_DECISION_CIERRE_LOTE_STR");

	/**
	 * Same lookup rule: the key must match the field name exactly.
	 */
	public static final String ATT_TRX_TRM_EMAIL_USUARIO_STR = resourceBundle.getString("ATT_TRX_TRM_EMAIL_USUARIO_STR");
	/**
	 * Same lookup rule: the key must match the field name exactly.
	 */
	public static final String ATT_TRM_SE_PUEDE_MODIFICAR_STR = resourceBundle.getString("ATT_TRM_SE_PUEDE_MODIFICAR_STR");
	/** Indica si ya pago.
	*/
	public static final String ATT_TRM_YA_PAGO_STR = resourceBundle.getString("ATT_TRM_YA_PAGO_STR");
	/**
	 * These three URSEC keys share the MEDIO_ADQ prefix. Each one is looked up on its own.
	 */
	public static final String ATT_URSEC_MEDIO_ADQ_TIPO_TRANSFERENCIA_STR = resourceBundle.getString("ATT_URSEC_MEDIO_ADQ_TIPO_TRANSFERENCIA_STR");
	/**
	 * Same lookup rule: the key must match the field name exactly.
	 */
	public static final String ATT_URSEC_MEDIO_ADQ_TIPO_EMPRESA_STR = resourceBundle.getString("ATT_URSEC_MEDIO_ADQ_TIPO_EMPRESA_STR");
	/**
	 * Same lookup rule: the key must match the field name exactly.
	 */
	public static final String ATT_URSEC_MEDIO_ADQ_MODO_STR = resourceBundle.getString("ATT_URSEC_MEDIO_ADQ_MODO_STR");

	/**
	 * Cost keys in this group use the NUM suffix, and the payment summary with variable cost uses
	 * STR.
	 */
	public static final String ATT_TRM_COSTO_NUM = resourceBundle.getString("ATT_TRM_COSTO_NUM");
	/**
	 * Same lookup rule: the key must match the field name exactly.
	 */
	public static final String ATT_MNT_COTIZACION_MONEDA_PESOS_URU_VALOR_NUM = resourceBundle.getString("ATT_MNT_COTIZACION_MONEDA_PESOS_URU_VALOR_NUM");
	/**
	 * This is a separate entry from ATT_TRM_RESUMEN_PAGO_STR. Changing one does not change the
	 * other.
	 */
	public static final String ATT_TRM_RESUMEN_PAGO_CON_COSTO_VARIABLE_STR = resourceBundle.getString("ATT_TRM_RESUMEN_PAGO_CON_COSTO_VARIABLE_STR");

	/**
	 * This DEF key pairs with ATT_TRZ_MAN_EXPEDIENTE_ADJUNTO_1_STR. Only the first attachment slot
	 * has one here.
	 */
	public static final String ATT_DEF_TRZ_MAN_EXPEDIENTE_ADJUNTO_1_STR = resourceBundle.getString("ATT_DEF_TRZ_MAN_EXPEDIENTE_ADJUNTO_1_STR");

}
