package st.constants;

import com.st.util.i18n.I18N;

/**
 * Every label is read once, when this class is first initialised, and then kept in a static final
 * field. A later change of locale or bundle contents is never reflected here. These fields are not
 * compile-time constants, so callers read them at run time and are not inlined. They also cannot
 * be used as case labels in a switch or as annotation values.
 */
public class Labels {

    /**
     * Static fields are initialised in the order they appear in the file, so this declaration must
     * stay above every field that calls it. If it were moved below them, the earlier initialisers
     * would dereference a null field and class initialisation would fail. If any lookup below
     * throws, the whole class fails to initialise: the first access raises
     * ExceptionInInitializerError and later accesses raise NoClassDefFoundError. No single label
     * can fail on its own.
     */
    private static final I18N resourceBundle = new I18N("st.constants.Labels");

    /**
     * The field prefix and the bundle key need not match. These three fields use keys without the
     * ATT_ prefix, and two of them use REPRESENTANDO where the field says REP. Renaming a field
     * does not rename its key, and the bundle files must keep the key exactly as written here.
     */
    public static final String ATT_TRM_REP_USUARIO_STR = resourceBundle.getString("TRM_REP_USUARIO_STR");
    public static final String ATT_TRM_REP_TIPO_OPERADOR_STR = resourceBundle.getString("TRM_REPRESENTANDO_TIPO_OPERADOR_STR");
    public static final String ATT_TRM_REP_MEDIO_STR = resourceBundle.getString("TRM_REPRESENTANDO_MEDIO_STR");

    /**
     * A NUM suffix in a field name does not change its type. Every field in this class holds a
     * String label, including those ending in NUM or DATE.
     */
    public static final String ATT_TRM_REQUIERE_FIRMA_NUM = resourceBundle.getString("ATT_TRM_REQUIERE_FIRMA_NUM");
    public static final String ATT_TRM_RESULTADO_STR = resourceBundle.getString("ATT_TRM_RESULTADO_STR");

    public static final String ATT_TRM_STEP_ACTUAL_NUM = resourceBundle.getString("ATT_TRM_STEP_ACTUAL_NUM");
    public static final String ATT_TRM_STEP_CANTIDAD_NUM = resourceBundle.getString("ATT_TRM_STEP_CANTIDAD_NUM");
    public static final String ATT_TRM_STEP_NOMBRE_STR = resourceBundle.getString("ATT_TRM_STEP_NOMBRE_STR");

    public static final String ATT_TRM_TAGS_STR = resourceBundle.getString("ATT_TRM_TAGS_STR");
    public static final String ATT_TRM_TRAMITE_ID_STR = resourceBundle.getString("ATT_TRM_TRAMITE_ID_STR");

    public static final String ATT_TRM_TRAZA_ID_INTERNO_STR = resourceBundle.getString("ATT_TRM_TRAZA_ID_INTERNO_STR");
    public static final String ATT_TRM_TRAMITE_TOKEN_STR = resourceBundle.getString("ATT_TRM_TRAMITE_TOKEN_STR");
    public static final String ATT_TRM_UBICACION_STR = resourceBundle.getString("ATT_TRM_UBICACION_STR");
    public static final String ATT_TRM_UNIDAD_EJECUTORA_NOMBRE_STR = resourceBundle.getString("ATT_TRM_UNIDAD_EJECUTORA_NOMBRE_STR");
    public static final String ATT_TRM_UNIDAD_EJECUTORA_STR = resourceBundle.getString("ATT_TRM_UNIDAD_EJECUTORA_STR");
    public static final String ATT_TRM_URL_FILE_DATOS_STR = resourceBundle.getString("ATT_TRM_URL_FILE_DATOS_STR");

    public static final String ATT_TRM_VISIBILIDAD_STR = resourceBundle.getString("ATT_TRM_VISIBILIDAD_STR");
    public static final String ATT_TRM_XML_CONTENIDO_STR = resourceBundle.getString("ATT_TRM_XML_CONTENIDO_STR");
    public static final String ATT_TRM_XML_FILES_STR = resourceBundle.getString("ATT_TRM_XML_FILES_STR");

    public static final String ATT_TRZ_MAN_NOTIF_CIUD_VIA_EMAIL = resourceBundle.getString("ATT_TRZ_MAN_NOTIF_CIUD_VIA_EMAIL");
    public static final String ATT_TRZ_MAN_OBSERVACIONES_STR = resourceBundle.getString("ATT_TRZ_MAN_OBSERVACIONES_STR");
    public static final String ATT_TRZ_MAN_OFICINA_DEST_STR = resourceBundle.getString("ATT_TRZ_MAN_OFICINA_DEST_STR");
    public static final String ATT_TRZ_MAN_OFICINA_STR = resourceBundle.getString("ATT_TRZ_MAN_OFICINA_STR");
    public static final String ATT_TRZ_MAN_TIPO_ACTUACION_STR = resourceBundle.getString("ATT_TRZ_MAN_TIPO_ACTUACION_STR");
    public static final String ATT_TRZ_MAN_TIPO_PASE_STR = resourceBundle.getString("ATT_TRZ_MAN_TIPO_PASE_STR");
    public static final String ATT_URSEC_ADQ_FORMULARIO_FIRMADO_STR = resourceBundle.getString("ATT_URSEC_ADQ_FORMULARIO_FIRMADO_STR");
    public static final String ATT_URSEC_ADQ_MARCA_STR = resourceBundle.getString("ATT_URSEC_ADQ_MARCA_STR");
    public static final String ATT_URSEC_ADQ_MODELO_STR = resourceBundle.getString("ATT_URSEC_ADQ_MODELO_STR");
    public static final String ATT_URSEC_ADQ_NOMBRE_STR = resourceBundle.getString("ATT_URSEC_ADQ_NOMBRE_STR");
    public static final String ATT_URSEC_ADQ_NRO_DOC_STR = resourceBundle.getString("ATT_URSEC_ADQ_NRO_DOC_STR");
    public static final String ATT_URSEC_ADQ_NRO_SERIE_STR = resourceBundle.getString("ATT_URSEC_ADQ_NRO_SERIE_STR");
    public static final String ATT_URSEC_ADQ_TIPO_DOC_STR = resourceBundle.getString("ATT_URSEC_ADQ_TIPO_DOC_STR");
    public static final String ATT_URSEC_ADQ_TIPO_USUARIO_STR = resourceBundle.getString("ATT_URSEC_ADQ_TIPO_USUARIO_STR");
    public static final String ATT_URSEC_ANIO_MOVIMIENTO_STR = resourceBundle.getString("ATT_URSEC_ANIO_MOVIMIENTO_STR");
    public static final String ATT_URSEC_COMPRADOR_ANIO_STR = resourceBundle.getString("ATT_URSEC_COMPRADOR_ANIO_STR");
    public static final String ATT_URSEC_COMPRADOR_APELLIDO_STR = resourceBundle.getString("ATT_URSEC_COMPRADOR_APELLIDO_STR");
    public static final String ATT_URSEC_COMPRADOR_AUTORIZADO_OBS_STR = resourceBundle.getString("ATT_URSEC_COMPRADOR_AUTORIZADO_OBS_STR");
    public static final String ATT_URSEC_COMPRADOR_AUTORIZADO_STR = resourceBundle.getString("ATT_URSEC_COMPRADOR_AUTORIZADO_STR");
    public static final String ATT_URSEC_COMPRADOR_DOC_NRO_STR = resourceBundle.getString("ATT_URSEC_COMPRADOR_DOC_NRO_STR");
    public static final String ATT_URSEC_COMPRADOR_DOC_TIPO_STR = resourceBundle.getString("ATT_URSEC_COMPRADOR_DOC_TIPO_STR");
    public static final String ATT_URSEC_COMPRADOR_EQUIPO_OBS_STR = resourceBundle.getString("ATT_URSEC_COMPRADOR_EQUIPO_OBS_STR");
    public static final String ATT_URSEC_COMPRADOR_EQUIPO_STR = resourceBundle.getString("ATT_URSEC_COMPRADOR_EQUIPO_STR");
    public static final String ATT_URSEC_COMPRADOR_MARCA_STR = resourceBundle.getString("ATT_URSEC_COMPRADOR_MARCA_STR");
    public static final String ATT_URSEC_COMPRADOR_MES_STR = resourceBundle.getString("ATT_URSEC_COMPRADOR_MES_STR");
    public static final String ATT_URSEC_COMPRADOR_MODELO_STR = resourceBundle.getString("ATT_URSEC_COMPRADOR_MODELO_STR");
    public static final String ATT_URSEC_COMPRADOR_NOMBRE_STR = resourceBundle.getString("ATT_URSEC_COMPRADOR_NOMBRE_STR");
    public static final String ATT_URSEC_COMPRADOR_USUARIO_STR = resourceBundle.getString("ATT_URSEC_COMPRADOR_USUARIO_STR");
    public static final String ATT_URSEC_DATOS_CONTACTO_EMAIL_STR = resourceBundle.getString("ATT_URSEC_DATOS_CONTACTO_EMAIL_STR");
    public static final String ATT_URSEC_DATOS_CONTACTO_OTRO_TELEFONO_STR = resourceBundle.getString("ATT_URSEC_DATOS_CONTACTO_OTRO_TELEFONO_STR");
    public static final String ATT_URSEC_DATOS_CONTACTO_TELEFONO_STR = resourceBundle.getString("ATT_URSEC_DATOS_CONTACTO_TELEFONO_STR");
    public static final String ATT_URSEC_DATOS_PERSONALES_APELLIDO_STR = resourceBundle.getString("ATT_URSEC_DATOS_PERSONALES_APELLIDO_STR");
    public static final String ATT_URSEC_DATOS_PERSONALES_NOMBRE_STR = resourceBundle.getString("ATT_URSEC_DATOS_PERSONALES_NOMBRE_STR");
    public static final String ATT_URSEC_DATOS_PERSONALES_NRO_DOCUMENTO_STR = resourceBundle.getString("ATT_URSEC_DATOS_PERSONALES_NRO_DOCUMENTO_STR");
    public static final String ATT_URSEC_DATOS_PERSONALES_TIPO_DOCUMENTO_STR = resourceBundle.getString("ATT_URSEC_DATOS_PERSONALES_TIPO_DOCUMENTO_STR");
    public static final String ATT_URSEC_DATOS_VEND_TIPO_PERSONA_STR = resourceBundle.getString("ATT_URSEC_DATOS_VEND_TIPO_PERSONA_STR");
    public static final String ATT_URSEC_DOMICILIO_CALLE_STR = resourceBundle.getString("ATT_URSEC_DOMICILIO_CALLE_STR");
    public static final String ATT_URSEC_DOMICILIO_DEPTO_STR = resourceBundle.getString("ATT_URSEC_DOMICILIO_DEPTO_STR");
    public static final String ATT_URSEC_DOMICILIO_LOCALIDAD_STR = resourceBundle.getString("ATT_URSEC_DOMICILIO_LOCALIDAD_STR");
    public static final String ATT_URSEC_DOMICILIO_NUMERO_NUM = resourceBundle.getString("ATT_URSEC_DOMICILIO_NUMERO_NUM");
    public static final String ATT_URSEC_DOMICILIO_OTROS_DATOS_STR = resourceBundle.getString("ATT_URSEC_DOMICILIO_OTROS_DATOS_STR");
    public static final String ATT_URSEC_EMPRESA_CERTIFICADO_NOTARIAL_STR = resourceBundle.getString("ATT_URSEC_EMPRESA_CERTIFICADO_NOTARIAL_STR");
    public static final String ATT_URSEC_EMPRESA_RAZON_SOCIAL_STR = resourceBundle.getString("ATT_URSEC_EMPRESA_RAZON_SOCIAL_STR");
    public static final String ATT_URSEC_EMPRESA_ROL_STR = resourceBundle.getString("ATT_URSEC_EMPRESA_ROL_STR");
    public static final String ATT_URSEC_EMPRESA_RUT_NUM = resourceBundle.getString("ATT_URSEC_EMPRESA_RUT_NUM");
    public static final String ATT_URSEC_EMPRESA_VALIDACION_STR = resourceBundle.getString("ATT_URSEC_EMPRESA_VALIDACION_STR");
    public static final String ATT_URSEC_EQUIPO_NRO_SERIE_NUM = resourceBundle.getString("ATT_URSEC_EQUIPO_NRO_SERIE_NUM");
    public static final String ATT_URSEC_EQUIPOS_MARCA_STR = resourceBundle.getString("ATT_URSEC_EQUIPOS_MARCA_STR");
    public static final String ATT_URSEC_EQUIPOS_MODELO_STR = resourceBundle.getString("ATT_URSEC_EQUIPOS_MODELO_STR");
    /**
     * The ATT_TRM_FIRMA fields sit among the ATT_URSEC entries but look up keys with the TRM
     * prefix. The field name and the key agree for each of them, so moving a line does not change
     * which text it gets.
     */
    public static final String ATT_TRM_FIRMA_APELLIDO_STR = resourceBundle.getString("ATT_TRM_FIRMA_APELLIDO_STR");
    public static final String ATT_URSEC_FIRMA_DESCRIP_STR = resourceBundle.getString("ATT_URSEC_FIRMA_DESCRIP_STR");
    public static final String ATT_TRM_FIRMA_DOC_NRO_STR = resourceBundle.getString("ATT_TRM_FIRMA_DOC_NRO_STR");
    public static final String ATT_TRM_FIRMA_DOC_TIPO_STR = resourceBundle.getString("ATT_TRM_FIRMA_DOC_TIPO_STR");
    public static final String ATT_URSEC_FIRMA_METODO_STR = resourceBundle.getString("ATT_URSEC_FIRMA_METODO_STR");
    public static final String ATT_TRM_FIRMA_NOMBRE_STR = resourceBundle.getString("ATT_TRM_FIRMA_NOMBRE_STR");
    public static final String ATT_URSEC_GRABACION_DEPTO_STR = resourceBundle.getString("ATT_URSEC_GRABACION_DEPTO_STR");
    public static final String ATT_URSEC_GRABACION_DESDE_HORA_STR = resourceBundle.getString("ATT_URSEC_GRABACION_DESDE_HORA_STR");
    public static final String ATT_URSEC_GRABACION_DESDE_MINUTOS_STR = resourceBundle.getString("ATT_URSEC_GRABACION_DESDE_MINUTOS_STR");
    public static final String ATT_URSEC_GRABACION_DESDE_STR = resourceBundle.getString("ATT_URSEC_GRABACION_DESDE_STR");
    public static final String ATT_URSEC_GRABACION_FECHA_DATE = resourceBundle.getString("ATT_URSEC_GRABACION_FECHA_DATE");
    public static final String ATT_URSEC_GRABACION_HASTA_HORA_STR = resourceBundle.getString("ATT_URSEC_GRABACION_HASTA_HORA_STR");
    public static final String ATT_URSEC_GRABACION_HASTA_MINUTOS_STR = resourceBundle.getString("ATT_URSEC_GRABACION_HASTA_MINUTOS_STR");
    public static final String ATT_URSEC_GRABACION_HASTA_STR = resourceBundle.getString("ATT_URSEC_GRABACION_HASTA_STR");
    public static final String ATT_URSEC_GRABACION_LOCALIDAD_STR = resourceBundle.getString("ATT_URSEC_GRABACION_LOCALIDAD_STR");
    public static final String ATT_URSEC_GRABACION_MEDIO_STR = resourceBundle.getString("ATT_URSEC_GRABACION_MEDIO_STR");
    public static final String ATT_URSEC_GRABACION_MODO_STR = resourceBundle.getString("ATT_URSEC_GRABACION_MODO_STR");
    public static final String ATT_URSEC_GRABACION_MOTIVOS_STR = resourceBundle.getString("ATT_URSEC_GRABACION_MOTIVOS_STR");
    public static final String ATT_URSEC_GRABACION_PROGRAMA_STR = resourceBundle.getString("ATT_URSEC_GRABACION_PROGRAMA_STR");
    public static final String ATT_URSEC_GRABACION_RAZON_SOCIAL_STR = resourceBundle.getString("ATT_URSEC_GRABACION_RAZON_SOCIAL_STR");
    public static final String ATT_URSEC_GRABACION_TERMINOS_STR = resourceBundle.getString("ATT_URSEC_GRABACION_TERMINOS_STR");
    public static final String ATT_URSEC_MEDIO_DEPARTAMENTO_STR = resourceBundle.getString("ATT_URSEC_MEDIO_DEPARTAMENTO_STR");
    public static final String ATT_URSEC_MEDIO_DISTINTIVO_STR = resourceBundle.getString("ATT_URSEC_MEDIO_DISTINTIVO_STR");
    public static final String ATT_URSEC_MEDIO_FRECUENCIA_STR = resourceBundle.getString("ATT_URSEC_MEDIO_FRECUENCIA_STR");
    public static final String ATT_URSEC_MEDIO_LOCALIDAD_STR = resourceBundle.getString("ATT_URSEC_MEDIO_LOCALIDAD_STR");
    public static final String ATT_URSEC_MEDIO_MODO_STR = resourceBundle.getString("ATT_URSEC_MEDIO_MODO_STR");
    public static final String ATT_URSEC_MEDIO_NOMBRE_STR = resourceBundle.getString("ATT_URSEC_MEDIO_NOMBRE_STR");
    public static final String ATT_URSEC_MEDIO_RAZON_SOCIAL_STR = resourceBundle.getString("ATT_URSEC_MEDIO_RAZON_SOCIAL_STR");
    public static final String ATT_URSEC_MEDIO_EMAIL_STR = resourceBundle.getString("ATT_URSEC_MEDIO_EMAIL_STR");
    /**
     * These two fields keep the ATT_ prefix in their names, but their keys do not have it. The
     * neighbouring MEDIO fields do use ATT_ in their keys. A bundle that defines only
     * ATT_URSEC_MEDIO_SITIO_WEB_STR or ATT_URSEC_MEDIO_TIPO_STR will not satisfy these lookups.
     */
    public static final String ATT_URSEC_MEDIO_SITIO_WEB_STR = resourceBundle.getString("URSEC_MEDIO_SITIO_WEB_STR");
    public static final String ATT_URSEC_MEDIO_TIPO_STR = resourceBundle.getString("URSEC_MEDIO_TIPO_STR");

    /**
     * The RADIODIFUSOR keys parallel the MEDIO keys above, but each is a separate lookup. Editing
     * a MEDIO text in the bundle does not change the matching RADIODIFUSOR text.
     */
    public static final String ATT_URSEC_RADIODIFUSOR_DEPARTAMENTO_STR = resourceBundle.getString("ATT_URSEC_RADIODIFUSOR_DEPARTAMENTO_STR");
    public static final String ATT_URSEC_RADIODIFUSOR_LOCALIDAD_STR = resourceBundle.getString("ATT_URSEC_RADIODIFUSOR_LOCALIDAD_STR");
    public static final String ATT_URSEC_RADIODIFUSOR_MODO_STR = resourceBundle.getString("ATT_URSEC_RADIODIFUSOR_MODO_STR");
    public static final String ATT_URSEC_RADIODIFUSOR_TIPO_STR = resourceBundle.getString("ATT_URSEC_RADIODIFUSOR_TIPO_STR");
    public static final String ATT_URSEC_RADIODIFUSOR_DISTINTIVO_STR = resourceBundle.getString("ATT_URSEC_RADIODIFUSOR_DISTINTIVO_STR");
    public static final String ATT_URSEC_RADIODIFUSOR_NOMBRE_STR = resourceBundle.getString("ATT_URSEC_RADIODIFUSOR_NOMBRE_STR");
    public static final String ATT_URSEC_RADIODIFUSOR_EMAIL_STR = resourceBundle.getString("ATT_URSEC_RADIODIFUSOR_EMAIL_STR");
    public static final String ATT_URSEC_RADIODIFUSOR_SITIO_WEB_STR = resourceBundle.getString("ATT_URSEC_RADIODIFUSOR_SITIO_WEB_STR");

    /**
     * Ordering within the class has no effect on lookups. The only ordering rule is that
     * resourceBundle comes first, so new fields can be added anywhere after it.
     */
    public static final String ATT_URSEC_MES_MOVIMIENTO_STR = resourceBundle.getString("ATT_URSEC_MES_MOVIMIENTO_STR");
    public static final String ATT_URSEC_PERSONA_FISICA_APELLIDO_PRIMER_STR = resourceBundle.getString("ATT_URSEC_PERSONA_FISICA_APELLIDO_PRIMER_STR");
    public static final String ATT_URSEC_PERSONA_FISICA_APELLIDO_SEGUNDO_STR = resourceBundle.getString("ATT_URSEC_PERSONA_FISICA_APELLIDO_SEGUNDO_STR");
    public static final String ATT_URSEC_PERSONA_FISICA_DOC_NUMERO_STR = resourceBundle.getString("ATT_URSEC_PERSONA_FISICA_DOC_NUMERO_STR");
    public static final String ATT_URSEC_PERSONA_FISICA_DOC_TIPO_STR = resourceBundle.getString("ATT_URSEC_PERSONA_FISICA_DOC_TIPO_STR");
    public static final String ATT_URSEC_PERSONA_FISICA_NOMBRE_PRIMER_STR = resourceBundle.getString("ATT_URSEC_PERSONA_FISICA_NOMBRE_PRIMER_STR");
    public static final String ATT_URSEC_PERSONA_FISICA_NOMBRE_SEGUNDO_STR = resourceBundle.getString("ATT_URSEC_PERSONA_FISICA_NOMBRE_SEGUNDO_STR");
    public static final String ATT_URSEC_PERSONA_JURIDICA_NOMBRE_FANTASIA_STR = resourceBundle.getString("ATT_URSEC_PERSONA_JURIDICA_NOMBRE_FANTASIA_STR");
    public static final String ATT_URSEC_PERSONA_JURIDICA_RAZON_SOCIAL_STR = resourceBundle.getString("ATT_URSEC_PERSONA_JURIDICA_RAZON_SOCIAL_STR");
    public static final String ATT_URSEC_PERSONA_JURIDICA_RUT_STR = resourceBundle.getString("ATT_URSEC_PERSONA_JURIDICA_RUT_STR");
    /**
     * This field and the one after it have no type suffix, or one that differs from the pattern
     * used elsewhere. The key is still spelled exactly as the field name, so the bundle must use
     * that same spelling.
     */
    public static final String ATT_URSEC_VALIDA_DESCRIP = resourceBundle.getString("ATT_URSEC_VALIDA_DESCRIP");
    public static final String ATT_USU_ENT_INST_ID_STR = resourceBundle.getString("ATT_USU_ENT_INST_ID_STR");

}
