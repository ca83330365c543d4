package st.constants;

import com.st.util.i18n.I18N;

/*
 * Label constants, each looked up by key from the resource bundle "st.constants.Labels".
 */
public class Labels
{
    /**
     * Static fields initialize in textual order, so this field must stay above every constant
     * below. Moved lower, the lookups would run while it is still null and fail during class
     * initialization.
     */
    private static final I18N resourceBundle = new I18N("st.constants.Labels");

    // process/task/status names
    public static final String PRE_ENT_TIPO_EXPEDIENTE = resourceBundle.getString("PRE_ENT_TIPO_EXPEDIENTE");
    /**
     * Each field's key matches its own field name. Keep that pairing when adding a constant, so a
     * key can be found from the field name alone.
     */
    public static final String PRE_ENT_DEFINICION_TRAMITE = resourceBundle.getString("PRE_ENT_DEFINICION_TRAMITE");
    public static final String PRE_ENT_MEDIOS = resourceBundle.getString("PRE_ENT_MEDIOS");

    public static final String PRE_PRO_TRAMITE_PORTAL = resourceBundle.getString("PRE_PRO_TRAMITE_PORTAL");

    /**
     * These values are read from the bundle at run time, not written as literals, so they are not
     * compile-time constants. Other classes read them when they run instead of copying them in at
     * build time. The catch is that they cannot be used as switch case labels or annotation
     * values.
     */
    public static final String PRC_ALTERAR_USUARIO_PORTAL = resourceBundle.getString("PRC_ALTERAR_USUARIO_PORTAL");
    public static final String PRC_CREAR_USUARIO_PORTAL_LANDING_PAGE = resourceBundle.getString("PRC_CREAR_USUARIO_PORTAL_LANDING_PAGE");
    /**
     * All lookups happen once, when the class is first initialized. Changes to the bundle after
     * that are not seen until the class is loaded again.
     */
    public static final String PRC_DEFAULT_PROCESS = resourceBundle.getString("PRC_DEFAULT_PROCESS");
    public static final String PRC_GESTIONAR_TRAMITE_INTERNO = resourceBundle.getString("PRC_GESTIONAR_TRAMITE_INTERNO");
    public static final String PRC_PEDIR_ACLARACIONES = resourceBundle.getString("PRC_PEDIR_ACLARACIONES");
    public static final String PRC_TRAMITE = resourceBundle.getString("PRC_TRAMITE");
    public static final String PRC_TRAZA_MANUAL = resourceBundle.getString("PRC_TRAZA_MANUAL");

    public static final String PRC_TRAMITE_PORTAL = resourceBundle.getString("PRC_TRAMITE_PORTAL");
    public static final String PRC_TRANSACCION = resourceBundle.getString("PRC_TRANSACCION");
    public static final String PRC_TRAMITE_PRESENCIAL = resourceBundle.getString("PRC_TRAMITE_PRESENCIAL");

    /**
     * If any one lookup throws, class initialization fails and no constant in this class can be
     * used. Later uses then fail with NoClassDefFoundError, so a single bad key breaks every
     * caller.
     */
    public static final String TSK_AGENDAR_TRAMITE = resourceBundle.getString("TSK_AGENDAR_TRAMITE");
    public static final String TSK_ALTERAR_USUARIO = resourceBundle.getString("TSK_ALTERAR_USUARIO");
    public static final String TSK_APROBAR_REGISTRO_Y_GENERAR_CERTIFICADO = resourceBundle.getString("TSK_APROBAR_REGISTRO_Y_GENERAR_CERTIFICADO");
    public static final String TSK_RETOMA_CARGA_DATOS = resourceBundle.getString("TSK_RETOMA_CARGA_DATOS");
    public static final String TSK_CREAR_EXPEDIENTE_EE = resourceBundle.getString("TSK_CREAR_EXPEDIENTE_EE");
    public static final String TSK_CREAR_TRAMITE_CLASE_DE_NEGOCIO = resourceBundle.getString("TSK_CREAR_TRAMITE_CLASE_DE_NEGOCIO");
    public static final String TSK_CREAR_TRAMITE_VIA_EMAIL = resourceBundle.getString("TSK_CREAR_TRAMITE_VIA_EMAIL");
    public static final String TSK_CREAR_TRAMITE_VIA_WS_EXTERNO = resourceBundle.getString("TSK_CREAR_TRAMITE_VIA_WS_EXTERNO");
    public static final String TSK_CREAR_USUARIO = resourceBundle.getString("TSK_CREAR_USUARIO");
    public static final String TSK_FIRMA = resourceBundle.getString("TSK_FIRMA");
    public static final String TSK_GESTIONAR_TRAMITE_EXTERNO = resourceBundle.getString("TSK_GESTIONAR_TRAMITE_EXTERNO");
    public static final String TSK_PEDIR_ACLARACIONES = resourceBundle.getString("TSK_PEDIR_ACLARACIONES");
    public static final String TSK_CARGA_DATOS_TRAMITE = resourceBundle.getString("TSK_CARGA_DATOS_TRAMITE");
    public static final String TSK_TAREA_DUMMY = resourceBundle.getString("TSK_TAREA_DUMMY");
    public static final String TSK_REGISTRAR_TRAZA_MANUAL = resourceBundle.getString("TSK_REGISTRAR_TRAZA_MANUAL");
    public static final String TSK_RESULTADO = resourceBundle.getString("TSK_RESULTADO");
    public static final String TSK_REVISAR_DEPTO_JURIDICO = resourceBundle.getString("TSK_REVISAR_DEPTO_JURIDICO");
    public static final String TSK_REVISAR_DEPTO_TECNICO = resourceBundle.getString("TSK_REVISAR_DEPTO_TECNICO");
    public static final String TSK_SELECCIONAR_MEDIO_PAGO = resourceBundle.getString("TSK_SELECCIONAR_MEDIO_PAGO");
    public static final String TSK_SELECCIONAR_TRAMITE = resourceBundle.getString("TSK_SELECCIONAR_TRAMITE");
    public static final String TSK_SELECCIONAR_TRAMITE_PRESENCIAL = resourceBundle.getString("TSK_SELECCIONAR_TRAMITE_PRESENCIAL");
    public static final String TSK_VALIDAR_INFORMACION_Y_DOCUMENTACION_REGISTRADA = resourceBundle.getString("TSK_VALIDAR_INFORMACION_Y_DOCUMENTACION_REGISTRADA");

    /**
     * The TSK_TRX_ group shares its prefix with PRC_TRANSACCION and the STA_ payment statuses
     * below. Keep new transaction task names under this same prefix.
     */
    public static final String TSK_TRX_ENVIAR_PAGO = resourceBundle.getString("TSK_TRX_ENVIAR_PAGO");
    public static final String TSK_TRX_ESPERAR_RESPUESTA = resourceBundle.getString("TSK_TRX_ESPERAR_RESPUESTA");
    public static final String TSK_TRX_CERRAR_PAGO = resourceBundle.getString("TSK_TRX_CERRAR_PAGO");
    public static final String TSK_TRX_RESPUESTA_PAGO_CANCELADO = resourceBundle.getString("TSK_TRX_RESPUESTA_PAGO_CANCELADO");
    public static final String TSK_TRX_RESPUESTA_PAGO_RECHAZADO = resourceBundle.getString("TSK_TRX_RESPUESTA_PAGO_RECHAZADO");

    /**
     * Status names are compared as plain strings, so the bundle value must match the stored value
     * exactly, including case.
     */
    public static final String STA_ENVIADO = resourceBundle.getString("STA_ENVIADO");
    public static final String STA_APROBADO = resourceBundle.getString("STA_APROBADO");
    public static final String STA_CANCELADO = resourceBundle.getString("STA_CANCELADO");
    public static final String STA_RECHAZADO = resourceBundle.getString("STA_RECHAZADO");

    public static final String STA_RESPUESTA_INVALIDA = resourceBundle.getString("STA_RESPUESTA_INVALIDA");
    public static final String STA_CONSOLIDADO = resourceBundle.getString("STA_CONSOLIDADO");
    public static final String STA_CONCILIADO = resourceBundle.getString("STA_CONCILIADO");
    public static final String STA_CANCELADO_CIERRE = resourceBundle.getString("STA_CANCELADO_CIERRE");
    /**
     * The STA_TRZ_ statuses are kept apart from the payment statuses above. A value may appear in
     * both groups without clashing, because each group has its own keys.
     */
    public static final String STA_TRZ_ENVIADO = resourceBundle.getString("STA_TRZ_ENVIADO");
    public static final String STA_TRZ_PENDIENTE = resourceBundle.getString("STA_TRZ_PENDIENTE");
    public static final String STA_TRZ_ERROR = resourceBundle.getString("STA_TRZ_ERROR");

    // parameter names
    public static final String PAR_SCH_HORAS_INACTIVIDAD = resourceBundle.getString("PAR_SCH_HORAS_INACTIVIDAD");

    /**
     * Each web service has paired names here: the input parameter first (the RUC), then the output
     * parameters.
     */
    public static final String PAR_WS_DGI_CVA_RUC = resourceBundle.getString("PAR_WS_DGI_CVA_RUC");
    public static final String PAR_WS_DGI_CVA_RESPONSE = resourceBundle.getString("PAR_WS_DGI_CVA_RESPONSE");

    public static final String PAR_WS_DGI_RUTPERSONAGETENTIDAD_RUC = resourceBundle.getString("PAR_WS_DGI_RUTPERSONAGETENTIDAD_RUC");
    public static final String PAR_WS_DGI_RUTPERSONAGETENTIDAD_DATA = resourceBundle.getString("PAR_WS_DGI_RUTPERSONAGETENTIDAD_DATA");
    public static final String PAR_WS_DGI_RUTPERSONAGETENTIDAD_MENSAJES = resourceBundle.getString("PAR_WS_DGI_RUTPERSONAGETENTIDAD_MENSAJES");

    /**
     * CBZ and LIN are two groups of trace parameters with parallel fields. The DATO_EXTRA_1 to _4
     * and ETIQUETA entries exist in both groups under separate keys, so one can change without
     * touching the other.
     */
    public static final String PAR_WS_TRZ_CBZ_ID_TRANSACCION_PADRE = resourceBundle.getString("PAR_WS_TRZ_CBZ_ID_TRANSACCION_PADRE");
    public static final String PAR_WS_TRZ_CBZ_PASO_PADRE = resourceBundle.getString("PAR_WS_TRZ_CBZ_PASO_PADRE");
    public static final String PAR_WS_TRZ_CBZ_CANTIDAD_PASOS_PROCESO = resourceBundle.getString("PAR_WS_TRZ_CBZ_CANTIDAD_PASOS_PROCESO");
    public static final String PAR_WS_TRZ_CBZ_INICIO_ASISTIDO = resourceBundle.getString("PAR_WS_TRZ_CBZ_INICIO_ASISTIDO");
    public static final String PAR_WS_TRZ_CBZ_CANAL_DE_INICIO = resourceBundle.getString("PAR_WS_TRZ_CBZ_CANAL_DE_INICIO");
    public static final String PAR_WS_TRZ_CBZ_DATO_EXTRA_1 = resourceBundle.getString("PAR_WS_TRZ_CBZ_DATO_EXTRA_1");
    public static final String PAR_WS_TRZ_CBZ_DATO_EXTRA_2 = resourceBundle.getString("PAR_WS_TRZ_CBZ_DATO_EXTRA_2");
    public static final String PAR_WS_TRZ_CBZ_DATO_EXTRA_3 = resourceBundle.getString("PAR_WS_TRZ_CBZ_DATO_EXTRA_3");
    public static final String PAR_WS_TRZ_CBZ_DATO_EXTRA_4 = resourceBundle.getString("PAR_WS_TRZ_CBZ_DATO_EXTRA_4");
    public static final String PAR_WS_TRZ_CBZ_ETIQUETA = resourceBundle.getString("PAR_WS_TRZ_CBZ_ETIQUETA");

    public static final String PAR_WS_TRZ_LIN_ID_OFICINA = resourceBundle.getString("PAR_WS_TRZ_LIN_ID_OFICINA");
    public static final String PAR_WS_TRZ_LIN_NOMBRE_OFICINA = resourceBundle.getString("PAR_WS_TRZ_LIN_NOMBRE_OFICINA");
    public static final String PAR_WS_TRZ_LIN_TIPO_REGISTRO_TRAZABILIDAD = resourceBundle.getString("PAR_WS_TRZ_LIN_TIPO_REGISTRO_TRAZABILIDAD");
    public static final String PAR_WS_TRZ_LIN_PASO = resourceBundle.getString("PAR_WS_TRZ_LIN_PASO");
    public static final String PAR_WS_TRZ_LIN_DESCRIPCION_DEL_PASO = resourceBundle.getString("PAR_WS_TRZ_LIN_DESCRIPCION_DEL_PASO");
    public static final String PAR_WS_TRZ_LIN_ACLARACIONES = resourceBundle.getString("PAR_WS_TRZ_LIN_ACLARACIONES");
    public static final String PAR_WS_TRZ_LIN_PASO_DEL_PROCESO = resourceBundle.getString("PAR_WS_TRZ_LIN_PASO_DEL_PROCESO");
    public static final String PAR_WS_TRZ_LIN_ID_OFICINA_DESTINO = resourceBundle.getString("PAR_WS_TRZ_LIN_ID_OFICINA_DESTINO");
    public static final String PAR_WS_TRZ_LIN_NOMBRE_OFICINA_DESTINO = resourceBundle.getString("PAR_WS_TRZ_LIN_NOMBRE_OFICINA_DESTINO");
    public static final String PAR_WS_TRZ_LIN_ESTADO_PROCESO = resourceBundle.getString("PAR_WS_TRZ_LIN_ESTADO_PROCESO");
    public static final String PAR_WS_TRZ_LIN_DATO_EXTRA_1 = resourceBundle.getString("PAR_WS_TRZ_LIN_DATO_EXTRA_1");
    public static final String PAR_WS_TRZ_LIN_DATO_EXTRA_2 = resourceBundle.getString("PAR_WS_TRZ_LIN_DATO_EXTRA_2");
    public static final String PAR_WS_TRZ_LIN_DATO_EXTRA_3 = resourceBundle.getString("PAR_WS_TRZ_LIN_DATO_EXTRA_3");
    public static final String PAR_WS_TRZ_LIN_DATO_EXTRA_4 = resourceBundle.getString("PAR_WS_TRZ_LIN_DATO_EXTRA_4");
    public static final String PAR_WS_TRZ_LIN_ETIQUETA = resourceBundle.getString("PAR_WS_TRZ_LIN_ETIQUETA");

    /**
     * The PAR_MSG_, PAR_PBAR_ and PAR_STARS_ groups each repeat the form, label and attribute name
     * keys. Only the prefix tells them apart.
     */
    public static final String PAR_MSG_ATT_MSG_CONDITIONS = resourceBundle.getString("PAR_MSG_ATT_MSG_CONDITIONS");
    public static final String PAR_MSG_ATT_MSG_IDS = resourceBundle.getString("PAR_MSG_ATT_MSG_IDS");
    public static final String PAR_MSG_ATT_NAMES = resourceBundle.getString("PAR_MSG_ATT_NAMES");
    public static final String PAR_MSG_FRM_NAME = resourceBundle.getString("PAR_MSG_FRM_NAME");
    public static final String PAR_MSG_LBL_NAME = resourceBundle.getString("PAR_MSG_LBL_NAME");
    public static final String PAR_MSG_ENV_ID = resourceBundle.getString("PAR_MSG_ENV_ID");
    public static final String PAR_MSG_MSG = resourceBundle.getString("PAR_MSG_MSG");

    /**
     * The progress bar and star groups both carry tab, token and session id keys, each under its
     * own prefix.
     */
    public static final String PAR_PBAR_ATT_NAME = resourceBundle.getString("PAR_PBAR_ATT_NAME");
    public static final String PAR_PBAR_FRM_NAME = resourceBundle.getString("PAR_PBAR_FRM_NAME");
    public static final String PAR_PBAR_LBL_NAME = resourceBundle.getString("PAR_PBAR_LBL_NAME");
    public static final String PAR_PBAR_STEPS = resourceBundle.getString("PAR_PBAR_STEPS");
    public static final String PAR_PBAR_TAB_ID = resourceBundle.getString("PAR_PBAR_TAB_ID");
    public static final String PAR_PBAR_TOKEN_ID = resourceBundle.getString("PAR_PBAR_TOKEN_ID");
    public static final String PAR_PBAR_SESSION_ID = resourceBundle.getString("PAR_PBAR_SESSION_ID");

    //Stars
    public static final String PAR_STARS_ATT_NAME = resourceBundle.getString("PAR_STARS_ATT_NAME");
    public static final String PAR_STARS_FRM_NAME = resourceBundle.getString("PAR_STARS_FRM_NAME");
    public static final String PAR_STARS_LBL_NAME = resourceBundle.getString("PAR_STARS_LBL_NAME");
    public static final String PAR_STARS_TITLES = resourceBundle.getString("PAR_STARS_TITLES");
    public static final String PAR_STARS_SCORE = resourceBundle.getString("PAR_STARS_SCORE");
    public static final String PAR_STARS_UPDATE = resourceBundle.getString("PAR_STARS_UPDATE");
    public static final String PAR_STARS_TAB_ID = resourceBundle.getString("PAR_STARS_TAB_ID");
    public static final String PAR_STARS_TOKEN_ID = resourceBundle.getString("PAR_STARS_TOKEN_ID");
    public static final String PAR_STARS_SESSION_ID = resourceBundle.getString("PAR_STARS_SESSION_ID");

    //PDF
    public static final String PAR_PDF_DOCUMENT = resourceBundle.getString("PAR_PDF_DOCUMENT");
    public static final String PAR_PDF_RESULT = resourceBundle.getString("PAR_PDF_RESULT");
    public static final String PAR_PDF_CHECK_SIGNED = resourceBundle.getString("PAR_PDF_CHECK_SIGNED");
    public static final String PAR_PDF_CHECK_VALID = resourceBundle.getString("PAR_PDF_CHECK_VALID");
    public static final String PAR_PDF_CHECK_REVOKED = resourceBundle.getString("PAR_PDF_CHECK_REVOKED");

    /**
     * The key names a wait in minutes. The bundle only supplies the parameter name, not the
     * number.
     */
    public static final String PAR_CTM_TRX_AUTOCOMPLETAR_ESPERA_MINUTOS = resourceBundle.getString("PAR_CTM_TRX_AUTOCOMPLETAR_ESPERA_MINUTOS");
    public static final String PAR_TRX_WS_ITC_CLAVE_OBTENER_DATOS_TRANSACCION = resourceBundle.getString("PAR_TRX_WS_ITC_CLAVE_OBTENER_DATOS_TRANSACCION");

    /**
     * These are parameter names for the external access action. The values themselves come from
     * the process at run time.
     */
    public static final String PAR_EXT_ACC_TRM = resourceBundle.getString("PAR_EXT_ACC_TRM");
    public static final String PAR_EXT_ACC_ID = resourceBundle.getString("PAR_EXT_ACC_ID");
    public static final String PAR_EXT_ACC_TITLE = resourceBundle.getString("PAR_EXT_ACC_TITLE");
    public static final String PAR_EXT_ACC_DESTINATION = resourceBundle.getString("PAR_EXT_ACC_DESTINATION");
    public static final String PAR_EXT_ACC_REDIRECTION = resourceBundle.getString("PAR_EXT_ACC_REDIRECTION");
    public static final String PAR_EXT_ACC_ENV_ID = resourceBundle.getString("PAR_EXT_ACC_ENV_ID");
    public static final String PAR_ORG_OID_ORGANISMO = resourceBundle.getString("PAR_ORG_OID_ORGANISMO");

    /**
     * The SMT_ parameter names go with the class named by CLS_SEND_MAIL_WITH_TEMPLATE below.
     */
    public static final String PAR_SMT_TEMPLATE_NAME = resourceBundle.getString("PAR_SMT_TEMPLATE_NAME");
    public static final String PAR_SMT_TEMPLATE_LANGUAGE = resourceBundle.getString("PAR_SMT_TEMPLATE_LANGUAGE");
    public static final String PAR_SMT_MAIL_POOL_NAME = resourceBundle.getString("PAR_SMT_MAIL_POOL_NAME");
    public static final String PAR_SMT_MAIL_DIRS = resourceBundle.getString("PAR_SMT_MAIL_DIRS");
    public static final String PAR_SMT_MAIL_ATTRIBUTE = resourceBundle.getString("PAR_SMT_MAIL_ATTRIBUTE");
    public static final String PAR_SMT_BUS_ENT_NAME = resourceBundle.getString("PAR_SMT_BUS_ENT_NAME");
    public static final String PAR_SMT_BUS_ENT_INST_NAME_NUM = resourceBundle.getString("PAR_SMT_BUS_ENT_INST_NAME_NUM");
    public static final String PAR_SMT_PRO_NAME = resourceBundle.getString("PAR_SMT_PRO_NAME");
    public static final String PAR_SMT_PRO_INST_NAME_NUM = resourceBundle.getString("PAR_SMT_PRO_INST_NAME_NUM");

    // holds class names
    public static final String CLS_WS_DGI_CVA = resourceBundle.getString("CLS_WS_DGI_CVA");
    /**
     * Each CLS_ value is a class name held as text. Renaming or moving such a class means updating
     * the bundle too, since nothing here checks it at build time.
     */
    public static final String CLS_WS_DGI_RUTPERSONAGETENTIDAD = resourceBundle.getString("CLS_WS_DGI_RUTPERSONAGETENTIDAD");
    public static final String CLS_TRZ_CREAR_ENTIDAD_LINEA = resourceBundle.getString("CLS_TRZ_CREAR_ENTIDAD_LINEA");
    public static final String CLS_SEND_MAIL_WITH_TEMPLATE = resourceBundle.getString("CLS_SEND_MAIL_WITH_TEMPLATE");

    // project names
    public static final String PRJ_APIA_TRAMITES = resourceBundle.getString("PRJ_APIA_TRAMITES");
    /**
     * Project names are looked up the same way as all other labels. Comparisons against them
     * depend on the bundle text matching exactly.
     */
    public static final String PRJ_URSEC = resourceBundle.getString("PRJ_URSEC");
    public static final String PRJ_GENERIC = resourceBundle.getString("PRJ_GENERIC");

    //Additional Attributes
    public static final String ATT_TRM_TEMPLATE_TAGS_STR = resourceBundle.getString("ATT_TRM_TEMPLATE_TAGS_STR");
    /**
     * The template tag, value and type attributes are separate keys of one group. Keep them under
     * the ATT_TRM_TEMPLATE_ prefix.
     */
    public static final String ATT_TRM_TEMPLATE_VALORES_STR = resourceBundle.getString("ATT_TRM_TEMPLATE_VALORES_STR");
    public static final String ATT_TRM_TEMPLATE_TIPO_STR = resourceBundle.getString("ATT_TRM_TEMPLATE_TIPO_STR");

    //Variables temporales de uso en procesos
    public static final String TMP_MAIL_GUID_TRAZA = resourceBundle.getString("TMP_MAIL_GUID_TRAZA");

}
