package st.constants;

import com.st.util.i18n.I18N;

// Bundle-backed holder of display label constants, where each constant is read from the resource bundle by its key.
public class Labels {

    /**
     * This field must stay above every constant below it. Static initializers run in the order
     * they appear in the source, so a constant declared earlier would call getString on a null
     * field and fail during class initialization. The bundle name comes from
     * Labels.class.getName(), which is "st.constants.Labels". Renaming or moving this class
     * changes which bundle is looked up unless the resource files are renamed to match.
     */
    private static final I18N resourceBundle = new I18N(Labels.class.getName());

    /**
     * Every constant is resolved once, when the class is first initialized, and is never read
     * again. A label therefore keeps whatever the bundle returned at that moment, and later
     * changes to the bundle or locale are not seen while the class stays loaded. Each key is
     * spelled the same as the constant's name. Keep the two in step when adding or renaming
     * entries, or the label will be looked up under a key that may not exist. If getString throws
     * for any key, the whole class fails to initialize. Java then reports an
     * ExceptionInInitializerError on first use and a NoClassDefFoundError on every later access,
     * so every label in this class becomes unreadable, not just the one at fault.
     */
    public static final String ATT_A_CODIGUERA_VALUE = resourceBundle.getString("ATT_A_CODIGUERA_VALUE");

    public static final String ATT_ASUNTO_EXPEDIENTE_STR = resourceBundle.getString("ATT_ASUNTO_EXPEDIENTE_STR");

    public static final String ATT_BO_APROBAR_REGISTRO_STR = resourceBundle.getString("ATT_BO_APROBAR_REGISTRO_STR");

    public static final String ATT_BO_CERTIFICADO_GENERADO_STR = resourceBundle.getString("ATT_BO_CERTIFICADO_GENERADO_STR");

    public static final String ATT_BO_DOCS_ADJUNTOS_STR = resourceBundle.getString("ATT_BO_DOCS_ADJUNTOS_STR");

    public static final String ATT_BO_JURIDICA_MOTIVOS_STR = resourceBundle.getString("ATT_BO_JURIDICA_MOTIVOS_STR");

    public static final String ATT_BO_JURIDICA_VALIDAR_STR = resourceBundle.getString("ATT_BO_JURIDICA_VALIDAR_STR");

    public static final String ATT_BO_OBS_DOCS_ADJUNTOS_STR = resourceBundle.getString("ATT_BO_OBS_DOCS_ADJUNTOS_STR");

    public static final String ATT_BO_REVISION_JURIDICA_STR = resourceBundle.getString("ATT_BO_REVISION_JURIDICA_STR");

    public static final String ATT_BO_REVISION_TECNICA_STR = resourceBundle.getString("ATT_BO_REVISION_TECNICA_STR");

    public static final String ATT_BO_TECNICA_MOTIVOS_STR = resourceBundle.getString("ATT_BO_TECNICA_MOTIVOS_STR");

    public static final String ATT_BO_TECNICA_VALIDAR_STR = resourceBundle.getString("ATT_BO_TECNICA_VALIDAR_STR");

    public static final String ATT_CLASIFICACION_EXPEDIENTE_STR = resourceBundle.getString("ATT_CLASIFICACION_EXPEDIENTE_STR");

    public static final String ATT_COD_TRA = resourceBundle.getString("ATT_COD_TRA");

    public static final String ATT_COD_UE_DESCRIPCION = resourceBundle.getString("ATT_COD_UE_DESCRIPCION");

    public static final String ATT_COD_UE_DIRECCION = resourceBundle.getString("ATT_COD_UE_DIRECCION");

    public static final String ATT_COD_UE_INCISO = resourceBundle.getString("ATT_COD_UE_INCISO");

    public static final String ATT_CONFIDENCIALIDAD_EXPEDIENTE_STR = resourceBundle.getString("ATT_CONFIDENCIALIDAD_EXPEDIENTE_STR");

    public static final String ATT_DEF_TRM_AGENDA_NOMBRE_STR = resourceBundle.getString("ATT_DEF_TRM_AGENDA_NOMBRE_STR");

    /**
     * The _NUM suffix is only part of the key name. The constant is still a String holding a
     * label, not a number, and code that needs a numeric value must not parse it from here.
     */
    public static final String ATT_DEF_TRM_AGENDA_REQUIERE_NUM = resourceBundle.getString("ATT_DEF_TRM_AGENDA_REQUIERE_NUM");

    public static final String ATT_DEF_TRM_AGENDA_TIPO_NUM = resourceBundle.getString("ATT_DEF_TRM_AGENDA_TIPO_NUM");

    public static final String ATT_DEF_TRM_BO_CLASE_NEGOCIO_STR = resourceBundle.getString("ATT_DEF_TRM_BO_CLASE_NEGOCIO_STR");

    public static final String ATT_DEF_TRM_BO_EMAIL_STR = resourceBundle.getString("ATT_DEF_TRM_BO_EMAIL_STR");

    /**
     * This key has neither a _STR nor a _NUM suffix, like ATT_COD_TRA and the ATT_COD_UE_* keys.
     * The suffix is not a rule enforced anywhere, so lookups must use the exact key as written.
     */
    public static final String ATT_DEF_TRM_BO_PROCESO_BPMN = resourceBundle.getString("ATT_DEF_TRM_BO_PROCESO_BPMN");

    public static final String ATT_DEF_TRM_BO_TIPO_NUM = resourceBundle.getString("ATT_DEF_TRM_BO_TIPO_NUM");

    public static final String ATT_DEF_TRM_BO_URL_STR = resourceBundle.getString("ATT_DEF_TRM_BO_URL_STR");

    public static final String ATT_DEF_TRM_CATEGORIA_NUM = resourceBundle.getString("ATT_DEF_TRM_CATEGORIA_NUM");

    public static final String ATT_DEF_TRM_COD_INCISO_STR = resourceBundle.getString("ATT_DEF_TRM_COD_INCISO_STR");

    public static final String ATT_DEF_TRM_COD_UNICO_STR = resourceBundle.getString("ATT_DEF_TRM_COD_UNICO_STR");

    public static final String ATT_DEF_TRM_COSTO_DESDE_STR = resourceBundle.getString("ATT_DEF_TRM_COSTO_DESDE_STR");

    public static final String ATT_DEF_TRM_COSTO_HASTA_STR = resourceBundle.getString("ATT_DEF_TRM_COSTO_HASTA_STR");

    public static final String ATT_DEF_TRM_COSTO_MONEDA_STR = resourceBundle.getString("ATT_DEF_TRM_COSTO_MONEDA_STR");

    public static final String ATT_DEF_TRM_COSTO_STR = resourceBundle.getString("ATT_DEF_TRM_COSTO_STR");

    public static final String ATT_DEF_TRM_DESCRIPCION_STR = resourceBundle.getString("ATT_DEF_TRM_DESCRIPCION_STR");

    public static final String ATT_DEF_TRM_DESCRIP_COMO_STR = resourceBundle.getString("ATT_DEF_TRM_DESCRIP_COMO_STR");

    public static final String ATT_DEF_TRM_DESCRIP_DEPENDE_STR = resourceBundle.getString("ATT_DEF_TRM_DESCRIP_DEPENDE_STR");

    public static final String ATT_DEF_TRM_DESCRIP_DONDE_STR = resourceBundle.getString("ATT_DEF_TRM_DESCRIP_DONDE_STR");

    public static final String ATT_DEF_TRM_DESCRIP_NECESITA_STR = resourceBundle.getString("ATT_DEF_TRM_DESCRIP_NECESITA_STR");

    public static final String ATT_DEF_TRM_DESCRIP_NORMATIVA_STR = resourceBundle.getString("ATT_DEF_TRM_DESCRIP_NORMATIVA_STR");

    public static final String ATT_DEF_TRM_DESCRIP_QUE_ES_STR = resourceBundle.getString("ATT_DEF_TRM_DESCRIP_QUE_ES_STR");

    public static final String ATT_DEF_TRM_DESCRIP_TENER_EN_CUENTA_STR = resourceBundle.getString("ATT_DEF_TRM_DESCRIP_TENER_EN_CUENTA_STR");

    public static final String ATT_DEF_TRM_DESCRIP_VINCULOS_STR = resourceBundle.getString("ATT_DEF_TRM_DESCRIP_VINCULOS_STR");

    public static final String ATT_DEF_TRM_FORMULARIO_CERRADO_STR = resourceBundle.getString("ATT_DEF_TRM_FORMULARIO_CERRADO_STR");

    public static final String ATT_DEF_TRM_FORMULARIO_IMPRIMIR_STR = resourceBundle.getString("ATT_DEF_TRM_FORMULARIO_IMPRIMIR_STR");

    public static final String ATT_DEF_TRM_FORMULARIO_CONDICION_STR = resourceBundle.getString("ATT_DEF_TRM_FORMULARIO_CONDICION_STR");

    public static final String ATT_DEF_TRM_FORMULARIO_CONDICION_EDITABLE_STR = resourceBundle.getString("ATT_DEF_TRM_FORMULARIO_CONDICION_EDITABLE_STR");

    public static final String ATT_DEF_TRM_FORMULARIO_NOMBRE_STR = resourceBundle.getString("ATT_DEF_TRM_FORMULARIO_NOMBRE_STR");

    public static final String ATT_DEF_TRM_FORMULARIO_OCULTO_STR = resourceBundle.getString("ATT_DEF_TRM_FORMULARIO_OCULTO_STR");

    public static final String ATT_DEF_TRM_FORMULARIO_READ_ONLY_STR = resourceBundle.getString("ATT_DEF_TRM_FORMULARIO_READ_ONLY_STR");

    public static final String ATT_DEF_TRM_FORMULARIO_STEP_NOMBRE_STR = resourceBundle.getString("ATT_DEF_TRM_FORMULARIO_STEP_NOMBRE_STR");

    public static final String ATT_DEF_TRM_FORMULARIO_STEP_STR = resourceBundle.getString("ATT_DEF_TRM_FORMULARIO_STEP_STR");

    public static final String ATT_DEF_TRM_GESTOR_PAGO_STR = resourceBundle.getString("ATT_DEF_TRM_GESTOR_PAGO_STR");

    public static final String ATT_DEF_TRM_INCISO_NOMBRE_STR = resourceBundle.getString("ATT_DEF_TRM_INCISO_NOMBRE_STR");

    public static final String ATT_DEF_TRM_MEDIO_PAGO_HABILITADO_STR = resourceBundle.getString("ATT_DEF_TRM_MEDIO_PAGO_HABILITADO_STR");

    public static final String ATT_DEF_TRM_MEDIO_PAGO_ID_STR = resourceBundle.getString("ATT_DEF_TRM_MEDIO_PAGO_ID_STR");

    public static final String ATT_DEF_TRM_MEDIO_PAGO_STR = resourceBundle.getString("ATT_DEF_TRM_MEDIO_PAGO_STR");

    public static final String ATT_DEF_TRM_MENSAJE_ID_STR = resourceBundle.getString("ATT_DEF_TRM_MENSAJE_ID_STR");

    public static final String ATT_DEF_TRM_MENSAJE_TAGS_STR = resourceBundle.getString("ATT_DEF_TRM_MENSAJE_TAGS_STR");

    public static final String ATT_DEF_TRM_NOMBRE_STR = resourceBundle.getString("ATT_DEF_TRM_NOMBRE_STR");

    public static final String ATT_DEF_TRM_PAGO_CUANDO_NUM = resourceBundle.getString("ATT_DEF_TRM_PAGO_CUANDO_NUM");

    public static final String ATT_DEF_TRM_PAGO_REQUIERE_NUM = resourceBundle.getString("ATT_DEF_TRM_PAGO_REQUIERE_NUM");

    public static final String ATT_DEF_TRM_PARAMETRO_DESCRIPCION_STR = resourceBundle.getString("ATT_DEF_TRM_PARAMETRO_DESCRIPCION_STR");

    public static final String ATT_DEF_TRM_PARAMETRO_NOMBRE_STR = resourceBundle.getString("ATT_DEF_TRM_PARAMETRO_NOMBRE_STR");

    public static final String ATT_DEF_TRM_PARAMETRO_TIPO_STR = resourceBundle.getString("ATT_DEF_TRM_PARAMETRO_TIPO_STR");

    public static final String ATT_DEF_TRM_PARAMETRO_VALOR_STR = resourceBundle.getString("ATT_DEF_TRM_PARAMETRO_VALOR_STR");

    public static final String ATT_DEF_TRM_REQUIERE_FIRMA_NUM = resourceBundle.getString("ATT_DEF_TRM_REQUIERE_FIRMA_NUM");

    public static final String ATT_DEF_TRM_UNIDAD_EJECUTORA_NOMBRE_STR = resourceBundle.getString("ATT_DEF_TRM_UNIDAD_EJECUTORA_NOMBRE_STR");

    public static final String ATT_DEF_TRM_UNIDAD_EJECUTORA_STR = resourceBundle.getString("ATT_DEF_TRM_UNIDAD_EJECUTORA_STR");

    public static final String ATT_DEF_TRM_URL_ACCESO_EXTERNO_STR = resourceBundle.getString("ATT_DEF_TRM_URL_ACCESO_EXTERNO_STR");

    public static final String ATT_DEF_TRM_EXPEDIENTE_ASUNTO_STR = resourceBundle.getString("ATT_DEF_TRM_EXPEDIENTE_ASUNTO_STR");

    public static final String ATT_DEF_TRM_EXPEDIENTE_CLASIFICACION_STR = resourceBundle.getString("ATT_DEF_TRM_EXPEDIENTE_CLASIFICACION_STR");

    public static final String ATT_DEF_TRM_EXPEDIENTE_CONFIDENCIALIDAD_STR = resourceBundle.getString("ATT_DEF_TRM_EXPEDIENTE_CONFIDENCIALIDAD_STR");

    public static final String ATT_DEF_TRM_EXPEDIENTE_DOC_FISICA_STR = resourceBundle.getString("ATT_DEF_TRM_EXPEDIENTE_DOC_FISICA_STR");

    public static final String ATT_DEF_TRM_EXPEDIENTE_OFICINA_ORIGEN_STR = resourceBundle.getString("ATT_DEF_TRM_EXPEDIENTE_OFICINA_ORIGEN_STR");

    public static final String ATT_DEF_TRM_EXPEDIENTE_PRIORIDAD_STR = resourceBundle.getString("ATT_DEF_TRM_EXPEDIENTE_PRIORIDAD_STR");

    public static final String ATT_DEF_TRM_EXPEDIENTE_TIPO_STR = resourceBundle.getString("ATT_DEF_TRM_EXPEDIENTE_TIPO_STR");

    public static final String ATT_DEF_TRM_EXPEDIENTE_ADJUNTO_STR = resourceBundle.getString("ATT_DEF_TRM_EXPEDIENTE_ADJUNTO_STR");

    public static final String ATT_DEF_TRM_CONCATENAR_PDF_STR = resourceBundle.getString("ATT_DEF_TRM_CONCATENAR_PDF_STR");

    public static final String ATT_TRM_FILE_ADJUNTOS_STR = resourceBundle.getString("ATT_TRM_FILE_ADJUNTOS_STR");

    /**
     * The numbered attachment labels 1 to 4 are separate keys with no shared lookup or loop.
     * Adding a fifth needs both a new constant here and a new entry in the bundle.
     */
    public static final String ATT_DEF_TRM_EXPEDIENTE_ADJUNTO_1_STR = resourceBundle.getString("ATT_DEF_TRM_EXPEDIENTE_ADJUNTO_1_STR");

    public static final String ATT_DEF_TRM_EXPEDIENTE_ADJUNTO_2_STR = resourceBundle.getString("ATT_DEF_TRM_EXPEDIENTE_ADJUNTO_2_STR");

    public static final String ATT_DEF_TRM_EXPEDIENTE_ADJUNTO_3_STR = resourceBundle.getString("ATT_DEF_TRM_EXPEDIENTE_ADJUNTO_3_STR");

    public static final String ATT_DEF_TRM_EXPEDIENTE_ADJUNTO_4_STR = resourceBundle.getString("ATT_DEF_TRM_EXPEDIENTE_ADJUNTO_4_STR");

    /**
     * The ENCODE_64 keys, here and at ATT_TRM_FILE_ADJUNTOS_ENCODE_64_STR, only name labels.
     * Nothing in this class encodes or decodes any data.
     */
    public static final String ATT_DEF_TRM_FILE_DATOS_ENCODE_64_STR = resourceBundle.getString("ATT_DEF_TRM_FILE_DATOS_ENCODE_64_STR");

    public static final String ATT_TRM_FILE_ADJUNTOS_ENCODE_64_STR = resourceBundle.getString("ATT_TRM_FILE_ADJUNTOS_ENCODE_64_STR");

    public static final String ATT_DEF_TRM_TEMPLATE_NOMBRE_TAG_STR = resourceBundle.getString("ATT_DEF_TRM_TEMPLATE_NOMBRE_TAG_STR");

    public static final String ATT_DEF_TRM_TEMPLATE_VALOR_TAG_STR = resourceBundle.getString("ATT_DEF_TRM_TEMPLATE_VALOR_TAG_STR");

    public static final String ATT_DEF_TRM_TEMPLATE_TIPO_VALOR_TAG_STR = resourceBundle.getString("ATT_DEF_TRM_TEMPLATE_TIPO_VALOR_TAG_STR");

    public static final String ATT_DEF_TRM_ADJUNTO_TEMPLATE_STR = resourceBundle.getString("ATT_DEF_TRM_ADJUNTO_TEMPLATE_STR");

    public static final String ATT_DEF_TRM_TEMPLATE_INDICE_ATRIBUTO_TAG_STR = resourceBundle.getString("ATT_DEF_TRM_TEMPLATE_INDICE_ATRIBUTO_TAG_STR");

    public static final String ATT_DEF_TRM_TEMPLATE_PDF_SALIDA_STR = resourceBundle.getString("ATT_DEF_TRM_TEMPLATE_PDF_SALIDA_STR");

    public static final String ATT_DEF_TRM_TRZ_FORMULARIO_STR = resourceBundle.getString("ATT_DEF_TRM_TRZ_FORMULARIO_STR");

    public static final String ATT_DEF_TRM_VISIBILIDAD_STR = resourceBundle.getString("ATT_DEF_TRM_VISIBILIDAD_STR");

    public static final String ATT_DOCUMENTACION_FISICA_EXPEDIENTE_STR = resourceBundle.getString("ATT_DOCUMENTACION_FISICA_EXPEDIENTE_STR");

    public static final String ATT_ENT_USU_APELLIDOS_STR = resourceBundle.getString("ATT_ENT_USU_APELLIDOS_STR");

    public static final String ATT_ENT_USU_CELULAR_STR = resourceBundle.getString("ATT_ENT_USU_CELULAR_STR");

    public static final String ATT_ENT_USU_DEPARTAMENTO_STR = resourceBundle.getString("ATT_ENT_USU_DEPARTAMENTO_STR");

    public static final String ATT_ENT_USU_DIRECCION_STR = resourceBundle.getString("ATT_ENT_USU_DIRECCION_STR");

    public static final String ATT_ENT_USU_DOCUMENTOS_USUARIO_STR = resourceBundle.getString("ATT_ENT_USU_DOCUMENTOS_USUARIO_STR");

    public static final String ATT_ENT_USU_EMAIL_STR = resourceBundle.getString("ATT_ENT_USU_EMAIL_STR");

    public static final String ATT_ENT_USU_LOCALIDAD_STR = resourceBundle.getString("ATT_ENT_USU_LOCALIDAD_STR");

    public static final String ATT_ENT_USU_NACIONALIDAD_STR = resourceBundle.getString("ATT_ENT_USU_NACIONALIDAD_STR");

    public static final String ATT_ENT_USU_NOMBRES_STR = resourceBundle.getString("ATT_ENT_USU_NOMBRES_STR");

    public static final String ATT_ENT_USU_NRO_CEDULA_STR = resourceBundle.getString("ATT_ENT_USU_NRO_CEDULA_STR");

    public static final String ATT_ENT_USU_PROFESION_STR = resourceBundle.getString("ATT_ENT_USU_PROFESION_STR");

    /**
     * This and ATT_ENT_USU_PWD_STR are display labels read from the bundle. They hold no user
     * input.
     */
    public static final String ATT_ENT_USU_PWD_CONFIRMA_STR = resourceBundle.getString("ATT_ENT_USU_PWD_CONFIRMA_STR");

    public static final String ATT_ENT_USU_PWD_STR = resourceBundle.getString("ATT_ENT_USU_PWD_STR");

    public static final String ATT_ENT_USU_TELEFONO_STR = resourceBundle.getString("ATT_ENT_USU_TELEFONO_STR");

    public static final String ATT_EXP_FORMA_DOCUMENTAL_STR = resourceBundle.getString("ATT_EXP_FORMA_DOCUMENTAL_STR");

    public static final String ATT_GP_CLASE_NEGOCIO_STR = resourceBundle.getString("ATT_GP_CLASE_NEGOCIO_STR");

    /**
     * Another _NUM key. As above, its value is a label String.
     */
    public static final String ATT_GP_VENCIMIENTO_TALONES_NUM = resourceBundle.getString("ATT_GP_VENCIMIENTO_TALONES_NUM");

    public static final String ATT_GP_MEDIO_PAGO_HABILITADO_STR = resourceBundle.getString("ATT_GP_MEDIO_PAGO_HABILITADO_STR");

    public static final String ATT_GP_MEDIO_PAGO_ID_STR = resourceBundle.getString("ATT_GP_MEDIO_PAGO_ID_STR");

    public static final String ATT_GP_MEDIO_PAGO_STR = resourceBundle.getString("ATT_GP_MEDIO_PAGO_STR");

    public static final String ATT_GP_MENSAJE_ACTUALIZACION_MEDIOS_PAGO_STR = resourceBundle.getString("ATT_GP_MENSAJE_ACTUALIZACION_MEDIOS_PAGO_STR");

    public static final String ATT_GP_NOMBRE_PARAMETRO_STR = resourceBundle.getString("ATT_GP_NOMBRE_PARAMETRO_STR");

    public static final String ATT_GP_NOMBRE_STR = resourceBundle.getString("ATT_GP_NOMBRE_STR");

    public static final String ATT_GP_TIPO_DATO_PARAMETRO_STR = resourceBundle.getString("ATT_GP_TIPO_DATO_PARAMETRO_STR");

    public static final String ATT_GP_VALOR_PARAMETRO_STR = resourceBundle.getString("ATT_GP_VALOR_PARAMETRO_STR");

}
