package st.constants;

import com.st.util.i18n.I18N;

/**
 * Holds the bundle lookups for attribute names under st.constants.Labels. Every constant is
 * resolved once, when the class is first loaded, and stays fixed for the life of the class. Code
 * that reads these constants gets whatever the bundle returned at that moment, so changing the
 * bundle later has no effect until the class is loaded again.
 */
public class Labels {
    /**
     * This field must stay above every constant that uses it. Static initializers run in textual
     * order, so if it were moved below them, the lookups would run while it is still null. That
     * would throw during class initialization and make the whole class unusable.
     */
    private static final I18N resourceBundle = new I18N("st.constants.Labels");

    /**
     * Each field is found by the literal key passed to getString, never by the field's own name.
     * Renaming a field is therefore safe for the bundle, but changing a key string needs a
     * matching entry in the bundle.
     */
    public static final String ATT_ID_MEDIO_PAGO_STR = resourceBundle.getString("ATT_ID_MEDIO_PAGO_STR");
    public static final String ATT_IGTSS_CNC_IMAGEN = resourceBundle.getString("ATT_IGTSS_CNC_IMAGEN");
    public static final String ATT_IMAGEN_EXPEDIENTE_STR = resourceBundle.getString("ATT_IMAGEN_EXPEDIENTE_STR");
    public static final String ATT_LOC_DEPARTAMENTO = resourceBundle.getString("ATT_LOC_DEPARTAMENTO");
    public static final String ATT_LOC_NOMBRE = resourceBundle.getString("ATT_LOC_NOMBRE");
    public static final String ATT_MDL_COD_MARCA_STR = resourceBundle.getString("ATT_MDL_COD_MARCA_STR");
    public static final String ATT_MDL_NOMBRE_STR = resourceBundle.getString("ATT_MDL_NOMBRE_STR");
    public static final String ATT_MEDIO_PAGO_STR = resourceBundle.getString("ATT_MEDIO_PAGO_STR");
    public static final String ATT_NRO_EXPEDIENTE_STR = resourceBundle.getString("ATT_NRO_EXPEDIENTE_STR");
    public static final String ATT_OFICINA_ORIGEN_EXPEDIENTE_STR = resourceBundle.getString("ATT_OFICINA_ORIGEN_EXPEDIENTE_STR");
    public static final String ATT_PAGOSWEB_CANTIDAD_CUOTAS_NUM = resourceBundle.getString("ATT_PAGOSWEB_CANTIDAD_CUOTAS_NUM");
    public static final String ATT_PAGOSWEB_CEDULA_STR = resourceBundle.getString("ATT_PAGOSWEB_CEDULA_STR");
    public static final String ATT_PAGOSWEB_CONSUMIDOR_FINAL_NUM = resourceBundle.getString("ATT_PAGOSWEB_CONSUMIDOR_FINAL_NUM");
    public static final String ATT_PAGOSWEB_DIRECCION_ENVIO_STR = resourceBundle.getString("ATT_PAGOSWEB_DIRECCION_ENVIO_STR");
    public static final String ATT_PAGOSWEB_EMAIL_STR = resourceBundle.getString("ATT_PAGOSWEB_EMAIL_STR");
    public static final String ATT_PAGOSWEB_FECHA_STR = resourceBundle.getString("ATT_PAGOSWEB_FECHA_STR");
    public static final String ATT_PAGOSWEB_ID_CLIENTE_NUM = resourceBundle.getString("ATT_PAGOSWEB_ID_CLIENTE_NUM");
    public static final String ATT_PAGOSWEB_ID_TARJETA_CREDITO_STR = resourceBundle.getString("ATT_PAGOSWEB_ID_TARJETA_CREDITO_STR");
    public static final String ATT_PAGOSWEB_IMPORTE_GRAVADO_NUM = resourceBundle.getString("ATT_PAGOSWEB_IMPORTE_GRAVADO_NUM");
    public static final String ATT_PAGOSWEB_MONEDA_NUM = resourceBundle.getString("ATT_PAGOSWEB_MONEDA_NUM");
    public static final String ATT_PAGOSWEB_NUMERO_FACTURA_NUM = resourceBundle.getString("ATT_PAGOSWEB_NUMERO_FACTURA_NUM");
    public static final String ATT_PAGOSWEB_NUMERO_ORDEN_STR = resourceBundle.getString("ATT_PAGOSWEB_NUMERO_ORDEN_STR");
    public static final String ATT_PAGOSWEB_PLAN_STR = resourceBundle.getString("ATT_PAGOSWEB_PLAN_STR");
    public static final String ATT_PAGOSWEB_PLAZO_ENTREGA_STR = resourceBundle.getString("ATT_PAGOSWEB_PLAZO_ENTREGA_STR");
    public static final String ATT_PAGOSWEB_PRIMER_APELLIDO_STR = resourceBundle.getString("ATT_PAGOSWEB_PRIMER_APELLIDO_STR");
    public static final String ATT_PAGOSWEB_PRIMER_NOMBRE_STR = resourceBundle.getString("ATT_PAGOSWEB_PRIMER_NOMBRE_STR");
    public static final String ATT_PAGOSWEB_SEGUNDO_APELLIDO_STR = resourceBundle.getString("ATT_PAGOSWEB_SEGUNDO_APELLIDO_STR");
    public static final String ATT_PAGOSWEB_SEGUNDO_NOMBRE_STR = resourceBundle.getString("ATT_PAGOSWEB_SEGUNDO_NOMBRE_STR");
    public static final String ATT_PAGOSWEB_TELEFONO_STR = resourceBundle.getString("ATT_PAGOSWEB_TELEFONO_STR");
    public static final String ATT_PAGOSWEB_TIPO_DOCUMENTO_NUM = resourceBundle.getString("ATT_PAGOSWEB_TIPO_DOCUMENTO_NUM");
    public static final String ATT_PAGOSWEB_TRANSACTION_SECURITY_TOKEN_STR = resourceBundle.getString("ATT_PAGOSWEB_TRANSACTION_SECURITY_TOKEN_STR");
    public static final String ATT_PAGOSWEB_VALOR_TRANSACCION_NUM = resourceBundle.getString("ATT_PAGOSWEB_VALOR_TRANSACCION_NUM");
    public static final String ATT_PAGOSWEB_VERSION_STR = resourceBundle.getString("ATT_PAGOSWEB_VERSION_STR");
    public static final String ATT_PRIORIDAD_EXPEDIENTE_STR = resourceBundle.getString("ATT_PRIORIDAD_EXPEDIENTE_STR");
    public static final String ATT_RESULTCODE_NUM = resourceBundle.getString("ATT_RESULTCODE_NUM");
    public static final String ATT_RESULTMESSAGE_STR = resourceBundle.getString("ATT_RESULTMESSAGE_STR");
    public static final String ATT_TIPO_EXP_AREA_ENUM = resourceBundle.getString("ATT_TIPO_EXP_AREA_ENUM");
    public static final String ATT_TIPO_EXP_AREA_STR = resourceBundle.getString("ATT_TIPO_EXP_AREA_STR");
    public static final String ATT_TIPO_EXP_DEPENDENCIA_ENUM = resourceBundle.getString("ATT_TIPO_EXP_DEPENDENCIA_ENUM");
    public static final String ATT_TIPO_EXP_DEPENDENCIA_STR = resourceBundle.getString("ATT_TIPO_EXP_DEPENDENCIA_STR");
    public static final String ATT_TIPO_EXPEDIENTE_STR = resourceBundle.getString("ATT_TIPO_EXPEDIENTE_STR");
    public static final String ATT_TIPO_EXP_NOMBRE_STR = resourceBundle.getString("ATT_TIPO_EXP_NOMBRE_STR");
    /**
     * From here through ATT_TRM_ADM_USUARIO_STR, the keys are written without the ATT_ prefix that
     * the field names carry. When adding or checking a bundle entry for these fields, use the key
     * string exactly as written here, not the field name.
     */
    public static final String ATT_TRM_ADM_ES_REPRESENTANTE_LEGAL = resourceBundle.getString("TRM_ADM_ES_REPRESENTANTE_LEGAL");
    /**
     * The key here is TRM_ADM_RAZON_SOCIAL_STR. Do not confuse it with TRM_REP_RAZON_SOCIAL_STR
     * further down, which is a separate key for a separate constant.
     */
    public static final String ATT_TRM_ADM_RAZON_SOCIAL_STR= resourceBundle.getString("TRM_ADM_RAZON_SOCIAL_STR");
    public static final String ATT_TRM_ADM_RUT_STR= resourceBundle.getString("TRM_ADM_RUT_STR");
    public static final String ATT_TRM_ADM_USUARIO_EMAIL_STR = resourceBundle.getString("TRM_ADM_USUARIO_EMAIL_STR");
    public static final String ATT_TRM_ADM_USUARIO_NOMBRE_STR = resourceBundle.getString("TRM_ADM_USUARIO_NOMBRE_STR");
    public static final String ATT_TRM_ADM_USUARIO_STR = resourceBundle.getString("TRM_ADM_USUARIO_STR");
    /**
     * From this line on, the keys again match the field names, including the ATT_ prefix.
     */
    public static final String ATT_TRM_AGENDA_NOMBRE_STR = resourceBundle.getString("ATT_TRM_AGENDA_NOMBRE_STR");
    public static final String ATT_TRM_AGENDA_REQUIERE_NUM = resourceBundle.getString("ATT_TRM_AGENDA_REQUIERE_NUM");
    public static final String ATT_TRM_BO_CLASE_NEGOCIO_STR = resourceBundle.getString("ATT_TRM_BO_CLASE_NEGOCIO_STR");
    public static final String ATT_TRM_BO_EMAIL_STR = resourceBundle.getString("ATT_TRM_BO_EMAIL_STR");
    public static final String ATT_TRM_BO_TIPO_NUM = resourceBundle.getString("ATT_TRM_BO_TIPO_NUM");
    public static final String ATT_TRM_BO_URL_STR = resourceBundle.getString("ATT_TRM_BO_URL_STR");
    public static final String ATT_TRM_CATEGORIA_NUM = resourceBundle.getString("ATT_TRM_CATEGORIA_NUM");
    public static final String ATT_TRM_CEDULA_PARA_PAGO_STR = resourceBundle.getString("ATT_TRM_CEDULA_PARA_PAGO_STR");
    public static final String ATT_TRM_CEDULA_USUARIO_STR = resourceBundle.getString("ATT_TRM_CEDULA_USUARIO_STR");
    public static final String ATT_TRM_COD_INCISO_STR = resourceBundle.getString("ATT_TRM_COD_INCISO_STR");
    public static final String ATT_TRM_COD_TRAMITE_STR = resourceBundle.getString("ATT_TRM_COD_TRAMITE_STR");
    public static final String ATT_TRM_COD_UNICO_STR = resourceBundle.getString("ATT_TRM_COD_UNICO_STR");
    public static final String ATT_TRM_CONTADOR_INTENTO_PAGO_NUM = resourceBundle.getString("ATT_TRM_CONTADOR_INTENTO_PAGO_NUM");
    public static final String ATT_TRM_COSTO_DESDE_STR = resourceBundle.getString("ATT_TRM_COSTO_DESDE_STR");
    public static final String ATT_TRM_COSTO_HASTA_STR = resourceBundle.getString("ATT_TRM_COSTO_HASTA_STR");
    public static final String ATT_TRM_COSTO_MONEDA_STR = resourceBundle.getString("ATT_TRM_COSTO_MONEDA_STR");
    public static final String ATT_TRM_COSTO_STR = resourceBundle.getString("ATT_TRM_COSTO_STR");
    public static final String ATT_TRM_DESCRIPCION_STR = resourceBundle.getString("ATT_TRM_DESCRIPCION_STR");
    public static final String ATT_TRM_DESCRIP_COMO_STR = resourceBundle.getString("ATT_TRM_DESCRIP_COMO_STR");
    public static final String ATT_TRM_DESCRIP_DEPENDE_STR = resourceBundle.getString("ATT_TRM_DESCRIP_DEPENDE_STR");
    public static final String ATT_TRM_DESCRIP_DONDE_STR = resourceBundle.getString("ATT_TRM_DESCRIP_DONDE_STR");
    public static final String ATT_TRM_DESCRIP_NECESITA_STR = resourceBundle.getString("ATT_TRM_DESCRIP_NECESITA_STR");
    public static final String ATT_TRM_DESCRIP_NORMATIVA_STR = resourceBundle.getString("ATT_TRM_DESCRIP_NORMATIVA_STR");
    public static final String ATT_TRM_DESCRIP_QUE_ES_STR = resourceBundle.getString("ATT_TRM_DESCRIP_QUE_ES_STR");
    public static final String ATT_TRM_DESCRIP_TENER_EN_CUENTA_STR = resourceBundle.getString("ATT_TRM_DESCRIP_TENER_EN_CUENTA_STR");
    public static final String ATT_TRM_DESCRIP_VINCULOS_STR = resourceBundle.getString("ATT_TRM_DESCRIP_VINCULOS_STR");
    public static final String ATT_TRM_DIALOGBOX_ID_STR = resourceBundle.getString("ATT_TRM_DIALOGBOX_ID_STR");
    public static final String ATT_TRM_DIALOGBOX_TAGS_STR = resourceBundle.getString("ATT_TRM_DIALOGBOX_TAGS_STR");
    public static final String ATT_TRM_EMAIL_PARA_PAGO_STR = resourceBundle.getString("ATT_TRM_EMAIL_PARA_PAGO_STR");
    public static final String ATT_TRM_EMAIL_USUARIO_STR = resourceBundle.getString("ATT_TRM_EMAIL_USUARIO_STR");
    public static final String ATT_TRM_ESTADO_PAGO_STR = resourceBundle.getString("ATT_TRM_ESTADO_PAGO_STR");
    /**
     * This is the only constant with a _DATE suffix. The lookup still returns a String, like every
     * other lookup here.
     */
    public static final String ATT_TRM_FECHA_PAGO_DATE = resourceBundle.getString("ATT_TRM_FECHA_PAGO_DATE");
    public static final String ATT_TRM_FILE_DATOS_PROGRESSBAR_STR = resourceBundle.getString("ATT_TRM_FILE_DATOS_PROGRESSBAR_STR");
    public static final String ATT_TRM_FILE_DATOS_STR = resourceBundle.getString("ATT_TRM_FILE_DATOS_STR");
    public static final String ATT_TRM_FORMULARIO_CERRADO_STR = resourceBundle.getString("ATT_TRM_FORMULARIO_CERRADO_STR");
    public static final String ATT_TRM_FORMULARIO_IMPRIMIR_STR = resourceBundle.getString("ATT_TRM_FORMULARIO_IMPRIMIR_STR");
    public static final String ATT_TRM_FORMULARIO_CONDICION_STR = resourceBundle.getString("ATT_TRM_FORMULARIO_CONDICION_STR");
    public static final String ATT_TRM_FORMULARIO_CONDICION_EDITABLE_STR = resourceBundle.getString("ATT_TRM_FORMULARIO_CONDICION_EDITABLE_STR");
    public static final String ATT_TRM_FORMULARIO_NOMBRE_STR = resourceBundle.getString("ATT_TRM_FORMULARIO_NOMBRE_STR");
    public static final String ATT_TRM_FORMULARIO_OCULTO_STR = resourceBundle.getString("ATT_TRM_FORMULARIO_OCULTO_STR");
    public static final String ATT_TRM_FORMULARIO_READ_ONLY_STR = resourceBundle.getString("ATT_TRM_FORMULARIO_READ_ONLY_STR");
    public static final String ATT_TRM_FORMULARIO_STEP_NOMBRE_STR = resourceBundle.getString("ATT_TRM_FORMULARIO_STEP_NOMBRE_STR");
    public static final String ATT_TRM_FORMULARIO_STEP_STR = resourceBundle.getString("ATT_TRM_FORMULARIO_STEP_STR");
    /**
     * This field and the next differ only in the _STR and _NUM suffix. They read two distinct
     * keys, so each needs its own bundle entry.
     */
    public static final String ATT_TRM_GESTION_CALIFICACION_STR = resourceBundle.getString("ATT_TRM_GESTION_CALIFICACION_STR");
    public static final String ATT_TRM_GESTION_CALIFICACION_NUM = resourceBundle.getString("ATT_TRM_GESTION_CALIFICACION_NUM");
    public static final String ATT_TRM_GESTION_COMENTARIO_STR = resourceBundle.getString("ATT_TRM_GESTION_COMENTARIO_STR");
    public static final String ATT_TRM_GESTOR_PAGO_STR = resourceBundle.getString("ATT_TRM_GESTOR_PAGO_STR");
    /**
     * This key has no type suffix, unlike most keys in this class. Keep it exactly as written when
     * editing the bundle.
     */
    public static final String ATT_TRM_HABILITAR_CONFIRMAR_TRAMITE = resourceBundle.getString("ATT_TRM_HABILITAR_CONFIRMAR_TRAMITE");
    public static final String ATT_TRM_INCISO_NOMBRE_STR = resourceBundle.getString("ATT_TRM_INCISO_NOMBRE_STR");
    public static final String ATT_TRM_MEDIO_PAGO_NUM = resourceBundle.getString("ATT_TRM_MEDIO_PAGO_NUM");
    public static final String ATT_TRM_MEDIO_PAGO_SELECCIONADO_STR = resourceBundle.getString("ATT_TRM_MEDIO_PAGO_SELECCIONADO_STR");
    public static final String ATT_TRM_MEDIO_PAGO_STR = resourceBundle.getString("ATT_TRM_MEDIO_PAGO_STR");
    public static final String ATT_TRM_MENSAJE_ID_STR = resourceBundle.getString("ATT_TRM_MENSAJE_ID_STR");
    public static final String ATT_TRM_MENSAJE_INICIO_ID_STR = resourceBundle.getString("ATT_TRM_MENSAJE_INICIO_ID_STR");
    public static final String ATT_TRM_MENSAJE_INICIO_TAGS_STR = resourceBundle.getString("ATT_TRM_MENSAJE_INICIO_TAGS_STR");
    public static final String ATT_TRM_MENSAJE_LINK_TITULO_STR = resourceBundle.getString("ATT_TRM_MENSAJE_LINK_TITULO_STR");
    public static final String ATT_TRM_MENSAJE_LINK_URL_STR = resourceBundle.getString("ATT_TRM_MENSAJE_LINK_URL_STR");
    public static final String ATT_TRM_MENSAJE_PAGO_ID_STR = resourceBundle.getString("ATT_TRM_MENSAJE_PAGO_ID_STR");
    public static final String ATT_TRM_MENSAJE_PAGO_TAGS_STR = resourceBundle.getString("ATT_TRM_MENSAJE_PAGO_TAGS_STR");
    public static final String ATT_TRM_MENSAJE_TAGS_STR = resourceBundle.getString("ATT_TRM_MENSAJE_TAGS_STR");
    public static final String ATT_TRM_MENSAJE_TEXTO_STR = resourceBundle.getString("ATT_TRM_MENSAJE_TEXTO_STR");
    public static final String ATT_TRM_MENSAJE_TIPO_NUM = resourceBundle.getString("ATT_TRM_MENSAJE_TIPO_NUM");
    public static final String ATT_TRM_MENSAJE_TITULO_STR = resourceBundle.getString("ATT_TRM_MENSAJE_TITULO_STR");
    /**
     * This key has no type suffix either, and it is distinct from ATT_TRM_ESTADO_PAGO_STR above.
     */
    public static final String ATT_TRM_MSJ_ESTADO_PAGO = resourceBundle.getString("ATT_TRM_MSJ_ESTADO_PAGO");
    public static final String ATT_TRM_NOMBRE_STR = resourceBundle.getString("ATT_TRM_NOMBRE_STR");
    public static final String ATT_TRM_NOMBRE_TAREA_ACTUAL_STR = resourceBundle.getString("ATT_TRM_NOMBRE_TAREA_ACTUAL_STR");
    public static final String ATT_TRM_NRO_EXPEDIENTE_STR = resourceBundle.getString("ATT_TRM_NRO_EXPEDIENTE_STR");
    public static final String ATT_TRM_NRO_INSTANCIA_STR = resourceBundle.getString("ATT_TRM_NRO_INSTANCIA_STR");
    public static final String ATT_TRM_PAGO_CUANDO_NUM = resourceBundle.getString("ATT_TRM_PAGO_CUANDO_NUM");
    public static final String ATT_TRM_PAGO_REQUIERE_NUM = resourceBundle.getString("ATT_TRM_PAGO_REQUIERE_NUM");
    public static final String ATT_TRM_PARAMETRO_DESCRIPCION_STR = resourceBundle.getString("ATT_TRM_PARAMETRO_DESCRIPCION_STR");
    public static final String ATT_TRM_PARAMETRO_NOMBRE_STR = resourceBundle.getString("ATT_TRM_PARAMETRO_NOMBRE_STR");
    public static final String ATT_TRM_PARAMETRO_TIPO_STR = resourceBundle.getString("ATT_TRM_PARAMETRO_TIPO_STR");
    public static final String ATT_TRM_PARAMETRO_VALOR_STR = resourceBundle.getString("ATT_TRM_PARAMETRO_VALOR_STR");
    /**
     * From here to the end, the keys drop the ATT_ prefix in the same way as the TRM_ADM block.
     * Bundle entries must use the names exactly as written in these calls.
     */
    public static final String ATT_TRM_REP_EMPRESA_STR = resourceBundle.getString("TRM_REP_EMPRESA_STR");
    public static final String ATT_TRM_REP_MAIL_STR = resourceBundle.getString("TRM_REP_MAIL_STR");
    public static final String ATT_TRM_REP_NOMBRE_STR = resourceBundle.getString("TRM_REP_NOMBRE_STR");
    public static final String ATT_TRM_REP_RAZON_SOCIAL_STR = resourceBundle.getString("TRM_REP_RAZON_SOCIAL_STR");
    public static final String ATT_TRM_REP_RUT_STR = resourceBundle.getString("TRM_REP_RUT_STR");
    public static final String ATT_TRM_REP_TRAMITE_STR = resourceBundle.getString("TRM_REP_TRAMITE_STR");
    /**
     * TRM_REP_TRAMITE_SINO_STR and TRM_REP_TRAMITE_STR are two separate keys, even though one name
     * contains the other.
     */
    public static final String ATT_TRM_REP_TRAMITE_SINO_STR = resourceBundle.getString("TRM_REP_TRAMITE_SINO_STR");
}
