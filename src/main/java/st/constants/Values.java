/*
 * Holds the constants shared across the program: HTML element and attribute names, CSS classes and
 * format strings for message dialogs, the step progress bar and the star rating, element names for
 * two XML web-service replies, and fixed codes for payment states, currencies, charge concepts and
 * record status. The bundle-backed fields get their values from the resource bundle when the class
 * initialises; the rest are literals or are built from Parameters and Labels. Static fields
 * initialise top to bottom, so a field derived from others must stay below them. A bundle value
 * that does not parse as an integer for a numeric field stops class initialisation.
 */
package st.constants;

import com.talvalor.Parameters;
import com.st.util.i18n.I18N;

public class Values {

    /**
     * Created before every other field so that each getString call below finds it ready; the
     * bundle is located by the class's canonical name, "st.constants.Values", so moving or
     * renaming the class changes which bundle is read.
     */
    private static final I18N resourceBundle = new I18N(Values.class.getCanonicalName());
    public static final String HTML_ATTRIBUTE_CHECKED = resourceBundle.getString("HTML_ATTRIBUTE_CHECKED");
    public static final String HTML_ATTRIBUTE_CLASS = resourceBundle.getString("HTML_ATTRIBUTE_CLASS");
    public static final String HTML_ATTRIBUTE_FOR = resourceBundle.getString("HTML_ATTRIBUTE_FOR");
    public static final String HTML_ATTRIBUTE_HREF = resourceBundle.getString("HTML_ATTRIBUTE_HREF");
    public static final String HTML_ATTRIBUTE_ID = resourceBundle.getString("HTML_ATTRIBUTE_ID");
    public static final String HTML_ATTRIBUTE_NAME = resourceBundle.getString("HTML_ATTRIBUTE_NAME");
    public static final String HTML_ATTRIBUTE_ONCLICK = resourceBundle.getString("HTML_ATTRIBUTE_ONCLICK");
    public static final String HTML_ATTRIBUTE_STYLE = resourceBundle.getString("HTML_ATTRIBUTE_STYLE");
    public static final String HTML_ATTRIBUTE_TAB_INDEX = resourceBundle.getString("HTML_ATTRIBUTE_TAB_INDEX");
    public static final String HTML_ATTRIBUTE_TITLE = resourceBundle.getString("HTML_ATTRIBUTE_TITLE");
    public static final String HTML_ATTRIBUTE_TYPE = resourceBundle.getString("HTML_ATTRIBUTE_TYPE");
    public static final String HTML_ATTRIBUTE_VALUE = resourceBundle.getString("HTML_ATTRIBUTE_VALUE");
    public static final String HTML_CHAR = resourceBundle.getString("HTML_CHAR");
    /**
     * Used below with String.format and a single argument, the relative path of a stylesheet, so
     * the bundle text must contain exactly one conversion that accepts a string.
     */
    public static final String HTML_CSS_FILE_LINK_FORMAT = resourceBundle.getString("HTML_CSS_FILE_LINK_FORMAT");
    public static final String HTML_ELEMENT_A = resourceBundle.getString("HTML_ELEMENT_A");
    public static final String HTML_ELEMENT_DIV = resourceBundle.getString("HTML_ELEMENT_DIV");
    public static final String HTML_ELEMENT_INPUT = resourceBundle.getString("HTML_ELEMENT_INPUT");
    public static final String HTML_ELEMENT_H2 = resourceBundle.getString("HTML_ELEMENT_H2");
    public static final String HTML_ELEMENT_LABEL = resourceBundle.getString("HTML_ELEMENT_LABEL");
    public static final String HTML_ELEMENT_LI = resourceBundle.getString("HTML_ELEMENT_LI");
    public static final String HTML_ELEMENT_SPAN = resourceBundle.getString("HTML_ELEMENT_SPAN");
    public static final String HTML_ELEMENT_UL = resourceBundle.getString("HTML_ELEMENT_UL");
    public static final String HTML_TYPE_RADIO = resourceBundle.getString("HTML_TYPE_RADIO");
    public static final String HTML_CHECKED_CHECKED = resourceBundle.getString("HTML_CHECKED_CHECKED");
    public static final String HTML_DISABLE_TAB_INDEX = resourceBundle.getString("HTML_DISABLE_TAB_INDEX");
    public static final String HTML_ELEMENT_BR = resourceBundle.getString("HTML_ELEMENT_BR");
    public static final String HTML_ELEMENT_P = resourceBundle.getString("HTML_ELEMENT_P");
    public static final String MSG_CSS_CLASS_DIALOG_SUCCESS = resourceBundle.getString("MSG_CSS_CLASS_DIALOG_SUCCESS");
    public static final String MSG_CSS_CLASS_DIALOG_WARNING = resourceBundle.getString("MSG_CSS_CLASS_DIALOG_WARNING");
    public static final String MSG_CSS_CLASS_DIALOG_ERROR = resourceBundle.getString("MSG_CSS_CLASS_DIALOG_ERROR");
    public static final String MSG_CSS_CLASS_DIALOG_INFO = resourceBundle.getString("MSG_CSS_CLASS_DIALOG_INFO");
    public static final String MSG_CSS_CLASS_DIALOG_ICON = resourceBundle.getString("MSG_CSS_CLASS_DIALOG_ICON");
    public static final String MSG_CSS_CLASS_DIALOG_DATA = resourceBundle.getString("MSG_CSS_CLASS_DIALOG_DATA");
    public static final String MSG_CSS_CLASS_DIALOG_TITLE = resourceBundle.getString("MSG_CSS_CLASS_DIALOG_TITLE");
    public static final String MSG_CSS_CLASS_ICON_SUCCESS = resourceBundle.getString("MSG_CSS_CLASS_ICON_SUCCESS");
    public static final String MSG_CSS_CLASS_ICON_WARNING = resourceBundle.getString("MSG_CSS_CLASS_ICON_WARNING");
    public static final String MSG_CSS_CLASS_ICON_ERROR = resourceBundle.getString("MSG_CSS_CLASS_ICON_ERROR");
    public static final String MSG_CSS_CLASS_ICON_INFO = resourceBundle.getString("MSG_CSS_CLASS_ICON_INFO");
    public static final String MSG_FORMAT_REPLACEMENT_TAG = resourceBundle.getString("MSG_FORMAT_REPLACEMENT_TAG");
    public static final String MSG_SEPARATOR_SEMICOLON = resourceBundle.getString("MSG_SEPARATOR_SEMICOLON");
    public static final String PBAR_CSS_CLASS_PROGRESS_BAR = resourceBundle.getString("PBAR_CSS_CLASS_PROGRESS_BAR");
    public static final String PBAR_CSS_CLASS_PROGRESS_BAR_CONTAINER = resourceBundle.getString("PBAR_CSS_CLASS_PROGRESS_BAR_CONTAINER");
    public static final String PBAR_CSS_CLASS_COMPLETE = resourceBundle.getString("PBAR_CSS_CLASS_COMPLETE");
    public static final String PBAR_CSS_CLASS_ACTIVE = resourceBundle.getString("PBAR_CSS_CLASS_ACTIVE");
    public static final String PBAR_CSS_CLASS_STEP_NUM = resourceBundle.getString("PBAR_CSS_CLASS_STEP_NUM");
    public static final String PBAR_CSS_CLASS_STEP_TITLE = resourceBundle.getString("PBAR_CSS_CLASS_STEP_TITLE");
    public static final String PBAR_STRING_STEP_SEPARATOR = resourceBundle.getString("PBAR_STRING_STEP_SEPARATOR");
    /**
     * The width style, the width decimals and the step formats are plain bundle strings; whoever
     * formats them must pass arguments that match the conversions the bundle text contains.
     */
    public static final String PBAR_FORMAT_WIDTH_STYLE = resourceBundle.getString("PBAR_FORMAT_WIDTH_STYLE");
    public static final String PBAR_FORMAT_WIDTH_DECIMALS = resourceBundle.getString("PBAR_FORMAT_WIDTH_DECIMALS");
    public static final String PBAR_FORMAT_STEP_TITLE = resourceBundle.getString("PBAR_FORMAT_STEP_TITLE");
    public static final String PBAR_FORMAT_STEP_CHANGE = resourceBundle.getString("PBAR_FORMAT_STEP_CHANGE");
    public static final String PBAR_STEPS_INICIO_ANONIMO = resourceBundle.getString("PBAR_STEPS_INICIO_ANONIMO");
    public static final String PBAR_STEPS_INICIO_REGISTRADO = resourceBundle.getString("PBAR_STEPS_INICIO_REGISTRADO");
    public static final String PBAR_STEPS_PAGO = resourceBundle.getString("PBAR_STEPS_PAGO");
    public static final String PBAR_STEPS_AGENDA = resourceBundle.getString("PBAR_STEPS_AGENDA");
    public static final String PBAR_STEPS_FIRMA = resourceBundle.getString("PBAR_STEPS_FIRMA");
    public static final String PBAR_STEPS_FIN = resourceBundle.getString("PBAR_STEPS_FIN");
    public static final String PBAR_USR_ATTS_STEP_PRE = resourceBundle.getString("PBAR_USR_ATTS_STEP_PRE");
    /**
     * Integer.valueOf parses the bundle text as a decimal integer and the result is unboxed into
     * an int: "5" gives 5, while " 5" or "5.0" throw NumberFormatException. That aborts class
     * initialisation, and every later use of Values then fails with NoClassDefFoundError.
     */
    public static final int PBAR_LAST_STEP_NUM = Integer.valueOf(resourceBundle.getString("PBAR_LAST_STEP_NUM"));
    /**
     * Read and parsed the same way as the last step number, so both must be decimal integer text
     * in the bundle.
     */
    public static final int PBAR_VALUE_SI = Integer.valueOf(resourceBundle.getString("PBAR_VALUE_SI"));
    public static final int PBAR_VALUE_NO = Integer.valueOf(resourceBundle.getString("PBAR_VALUE_NO"));
    public static final String STARS_CSS_FILE_REL_PATH = resourceBundle.getString("STARS_CSS_FILE_REL_PATH");
    /**
     * Depends on both HTML_CSS_FILE_LINK_FORMAT and the relative path just above having been set
     * already. If this line moved above the path, String.format would receive null and render the
     * text "null" into the link instead of failing.
     */
    public static final String STARS_CSS_FILE_LINK = String.format(HTML_CSS_FILE_LINK_FORMAT, STARS_CSS_FILE_REL_PATH);
    public static final String STARS_CSS_CLASS_RATING = resourceBundle.getString("STARS_CSS_CLASS_RATING");
    public static final String STARS_SCORE_NAME = resourceBundle.getString("STARS_SCORE_NAME");
    public static final String STARS_TITLE_SEPARATOR = resourceBundle.getString("STARS_TITLE_SEPARATOR");
    public static final String STARS_FORMAT_ID = resourceBundle.getString("STARS_FORMAT_ID");
    public static final String STARS_FORMAT_EVENT = resourceBundle.getString("STARS_FORMAT_EVENT");
    /**
     * A format string that takes five %s arguments, in order: tab id, token id, session id, the
     * page's titles (URL-encoded) and current score.
     * Each is placed after the matching Labels parameter name in the query string.
     * Parameters.EXTERNAL_URL and the Labels names are read when this class loads, so they are
     * fixed for the life of the class.
     */
    public static final String STARS_FORMAT_IFRAME = "¿Cómo calificaría esta gestión?: <iframe title='Valoracion' src='" + Parameters.EXTERNAL_URL + "/helpHTML/stars.jsp?" + Labels.PAR_STARS_TAB_ID + "=%s&" + Labels.PAR_STARS_TOKEN_ID + "=%s&" + Labels.PAR_STARS_SESSION_ID + "=%s&" + Labels.PAR_STARS_TITLES + "=%s&" + Labels.PAR_STARS_SCORE + "=%s' style='position:absolute;width:auto;height:45px;margin-top:-20px;border:0;'>CALIFICACIÓN</iframe>";
    /**
     * Takes three %s arguments in order: tab id, token id and session id. It starts with "&", so
     * it is meant to be appended to a URL whose query string already has a parameter. Arguments
     * "t1", "k2" and "s3" produce "&" + tab name + "=t1&" + token name + "=k2&" + session name +
     * "=s3".
     */
    public static final String STARS_FORMAT_TAB_ID_REQUEST = "&" + Labels.PAR_STARS_TAB_ID + "=%s&" + Labels.PAR_STARS_TOKEN_ID + "=%s&" + Labels.PAR_STARS_SESSION_ID + "=%s";
    /**
     * The external URL is concatenated once, while Values initialises, and the result never
     * changes afterwards.
     */
    public static final String EXT_ACC_JSP = Parameters.EXTERNAL_URL + "/portal/tramite.jsp";
    /**
     * From here on the XML element names are string literals rather than bundle lookups, so they
     * stay the same whatever bundle is deployed. They must match the element names in the replies
     * exactly, including case.
     */
    public static final String XML_WS_CVA_ELE_RESPUESTA = "Respuesta";
    public static final String XML_WS_CVA_ELE_FLAG = "Flag";
    public static final String XML_WS_CVA_ELE_FLAG_OK = "OK";
    public static final String XML_WS_CVA_ELE_FLAG_ERROR = "ERROR";
    public static final String XML_WS_CVA_ELE_RUT = "RUT";
    public static final String XML_WS_CVA_ELE_RESPUESTAOK = "RespuestaOK";
    public static final String XML_WS_CVA_ELE_RESPUESTAERROR = "RespuestaError";
    public static final String XML_WS_CVA_ELE_NUMERO = "Numero";
    public static final String XML_WS_CVA_ELE_DENOMINACION = "Denominacion";
    public static final String XML_WS_CVA_ELE_DOMICILIOFISCAL = "DomicilioFiscal";
    public static final String XML_WS_CVA_ELE_TIPOCONTRIBUYENTE = "TipoContribuyente";
    public static final String XML_WS_CVA_ELE_ESTADO = "Estado";
    public static final String XML_WS_CVA_ELE_EMISION = "Emision";
    public static final String XML_WS_CVA_ELE_VENCIMIENTO = "Vencimiento";
    /**
     * Unlike its neighbours, this holds two element names joined by a dot, Respuesta and then
     * Mensaje, which addresses a nested element rather than a single one.
     */
    public static final String XML_WS_CVA_ELE_RESPUESTAMENSAJE = "Respuesta.Mensaje";
    public static final String XML_WS_CVA_ELE_MENSAJE = "Mensaje";
    public static final String XML_WS_RUT_ELE_RUC = "RUC";
    public static final String XML_WS_RUT_ELE_RAZON_SOCIAL = "RazonSocial";
    public static final String XML_WS_RUT_ELE_DOMICILIO_FISCAL_PRINCIPAL = "WS_DomicilioFiscalPrincipal";
    public static final String XML_WS_RUT_ELE_LOCAL_SEC_NRO = "Local_Sec_Nro";
    public static final String XML_WS_RUT_ELE_LOCAL_NOM_FNT = "Local_Nom_Fnt";
    public static final String XML_WS_RUT_ELE_TIPO_LOCAL_ID = "TipoLocal_Id";
    public static final String XML_WS_RUT_ELE_TIPO_LOCAL_DSC = "TipoLocal_Dsc";
    public static final String XML_WS_RUT_ELE_LOCAL_FEC_CANC = "Local_Fec_Canc";
    public static final String XML_WS_RUT_ELE_LOCAL_FEC_INI = "Local_Fec_Ini";
    public static final String XML_WS_RUT_ELE_TIPO_DOM_ID = "TipoDom_Id";
    public static final String XML_WS_RUT_ELE_TIPO_DOM_DES = "TipoDom_Des";
    public static final String XML_WS_RUT_ELE_CAL_OCUP_ID = "CalOcup_id";
    public static final String XML_WS_RUT_ELE_CAL_OCUP_DES = "Calocup_Des";
    public static final String XML_WS_RUT_ELE_TER_COD_ID = "TerCod_Id";
    public static final String XML_WS_RUT_ELE_TER_COD_DES = "Tercod_Des";
    public static final String XML_WS_RUT_ELE_CALLE_ID = "Calle_id";
    public static final String XML_WS_RUT_ELE_CALLE_NOM = "Calle_Nom";
    public static final String XML_WS_RUT_ELE_DOM_PTA_NRO = "Dom_Pta_Nro";
    public static final String XML_WS_RUT_ELE_DOM_BIS_FLG = "Dom_Bis_Flg";
    public static final String XML_WS_RUT_ELE_DOM_AP_NRO = "Dom_Ap_Nro";
    public static final String XML_WS_RUT_ELE_LOC_ID = "Loc_Id";
    public static final String XML_WS_RUT_ELE_LOC_NOM = "Loc_Nom";
    public static final String XML_WS_RUT_ELE_DPTO_ID = "Dpto_Id";
    public static final String XML_WS_RUT_ELE_DPTO_NOM = "Dpto_Nom";
    public static final String XML_WS_RUT_ELE_DOM_PST_COD = "Dom_Pst_Cod";
    public static final String XML_WS_RUT_ELE_DOM_COMENT = "Dom_Coment";
    public static final String XML_WS_RUT_ELE_DOM_ERR_COD = "Dom_Err_Cod";
    public static final String XML_WS_RUT_ELE_CONTACTOS = "Contactos";
    /**
     * The three literals are joined at compile time into
     * "WS_Entidad.WS_DomicilioFiscalPrincipal.Contacto", a three-level dotted path. Its middle
     * part equals the value of XML_WS_RUT_ELE_DOMICILIO_FISCAL_PRINCIPAL, so a change to one
     * should be matched in the other.
     */
    public static final String XML_WS_RUT_ELE_CONTACTO = "WS_Entidad" + ".WS_DomicilioFiscalPrincipal." + "Contacto";
    public static final String XML_WS_RUT_ELE_TIPO_CTT_ID = "TipoCtt_Id";
    public static final String XML_WS_RUT_ELE_TIPO_CTT_DES = "TipoCtt_Des";
    public static final String XML_WS_RUT_ELE_DOM_CTT_VAL = "DomCtt_Val";
    public static final String XML_WS_RUT_ELE_COMPLEMENTOS = "Complementos";
    /**
     * Built the same way as the contact path, giving
     * "WS_Entidad.WS_DomicilioFiscalPrincipal.Complemento"; only the last segment differs.
     */
    public static final String XML_WS_RUT_ELE_COMPLEMENTO = "WS_Entidad" + ".WS_DomicilioFiscalPrincipal." + "Complemento";
    public static final String XML_WS_RUT_ELE_CMPL_ID = "Cmpl_Id";
    public static final String XML_WS_RUT_ELE_CMPL_DSC = "Cmpl_Dsc";
    public static final String XML_WS_RUT_ELE_DOM_CMPL_VLR = "DomCmpl_Vlr";
    public static final String WS_PROXY_LOCATION = resourceBundle.getString("WS_PROXY_LOCATION");
    /**
     * Declared as a boxed Integer rather than an int, but the bundle text is parsed with the same
     * decimal-integer rule, and bad text aborts class initialisation in the same way.
     */
    public static final Integer WS_PROXY_TIMEOUT_MS = Integer.valueOf(resourceBundle.getString("WS_PROXY_TIMEOUT_MS"));
    // WS DNIC PRIMAS
    public static final String WS_DNIC_ID_SOLICITUD = "DNIC_ID_SOLICITUD";
    public static final String WS_DNIC_NRO_IDENTIFICACION = "DNIC_NRO_IDENTIFICACION";
    public static final String WS_DNIC_NRO_SERIE = "DNIC_NRO_SERIE";
    public static final String WS_DNIC_TIPO_DOCUMENTO = "DNIC_TIPO_DOCUMENTO";
    public static final String WS_DNIC_ORGANISMO = "DNIC_ORGANISMO";
    public static final String WS_DNIC_CLAVE_ACCESO_1 = "DNIC_CLAVE_ACCESO_1";
    public static final String WS_DNIC_DESTINATION = "DNIC_DESTINATION";
    /**
     * A date pattern in which uppercase MM is the month and lowercase dd is the day of the month.
     * Changing MM to mm would make a formatter read or write minutes instead.
     */
    public static final String WS_DNIC_DATE_FORMAT_STRING = "yyyy-MM-dd";
    public static final int WS_DNIC_TIPO_IMAGEN_FRENTE = 1;
    public static final int WS_DNIC_TIPO_IMAGEN_DORSO = 2;
    public static final String WS_DNIC_IMAGE_FORMAT = ".jpg";
    public static final String WS_DNIC_IMAGE_PREFIX = "dnic";
    public static final int WS_ENV_ID = 1;
    public static final int WS_TRZ_EDICION_MODELO_VALUE = 1;
    /**
     * String.format fills the two %s in order after the fixed dotted prefix, so arguments "A" and
     * "B" yield the prefix followed by ":A:B". Passing fewer than two arguments throws
     * MissingFormatArgumentException.
     */
    public static final String WS_TRZ_URSEC_OID_FORMAT = "2.16.858.0.0.0.1.0.0.6:%s:%s"; // RUC/RUT:CI

    /**
     * The payment states are distinct strings, so states must be compared with equals.
     * ESTADO_PAGO_CANCELADO ("CANCELADO") and ESTADO_PAGO_CIERRE_CANCELADO ("CANCELADO_CIERRE")
     * differ in text and are never equal.
     */
    public static final String ESTADO_PAGO_APROBADO = "APROBADO";
    public static final String ESTADO_PAGO_PENDIENTE = "PENDIENTE";
    public static final String ESTADO_PAGO_ERROR = "ERROR";
    public static final String ESTADO_PAGO_RECHAZADO = "RECHAZADO";
    public static final String ESTADO_PAGO_CANCELADO = "CANCELADO";
    public static final String ESTADO_PAGO_RESPUESTA_INVALIDA = "RESPUESTA_INVALIDA";
    public static final String ESTADO_PAGO_ENVIADO = "ENVIADO";
    public static final String ESTADO_PAGO_SIN_RESPUESTA = "SIN_RESPUESTA";
    public static final String ESTADO_PAGO_CIERRE_CONCILIADO = "CONCILIADO";
    public static final String ESTADO_PAGO_CIERRE_CANCELADO = "CANCELADO_CIERRE";
    
    // Estados compensacion
    public static final int COMP_TRM_ESPERA_RESPUESTA = 1;
    public static final int COMP_TRM_PERMITE_CONTINUAR = 2;
    public static final int COMP_TRM_PERMITE_VOLVER_A_PAGAR = 3;
    
    // Gestores de pago    
    public static final int GP_PAGOS_WEB = 1;
    public static final int GP_GW_ITC = 4;

    

    // Valores para columna car_tipo
    public static final String CONCEPTO_TIMBRE = "1";
    public static final String CONCEPTO_COSTO_FIJO = "2";
    public static final String CONCEPTO_COSTO_VARIABLE = "3";
    
    // Valores para columna id_mensajes, tabla transaccion_errores_mensajes
    public static final String ID_MSJ_PAGO_APROBADO = "4"; 
    public static final String ID_MSJ_PAGO_CANCELADO = "5";
    public static final String ID_MSJ_PAGO_ERROR = "5";
    public static final String ID_MSJ_PAGO_RECHAZADO = "6";
    public static final String ID_MSJ_PAGO_PENDIENTE = "7";
    public static final String ID_MSJ_PAGO_RESPUESTA_INVALIDA = "8";
    public static final String ID_MSJ_PAGO_ENVIADO = "9";
    public static final String ID_MSJ_PAGO_INICIAL = "16"; //Estado inicial de un error de transaccion
  
    
    // Monedas
    public static final Double MONEDA_PESOS_URU = 1.0;
    public static final Double MONEDA_DOLARES = 2.0;
    public static final Double MONEDA_UI = 3.0;
    public static final Double MONEDA_UR = 4.0;
    
    public static final String PARAMETRO_CLAVE_WS_GW_ITC = resourceBundle.getString("PARAMETRO_CLAVE_WS_GW_ITC"); // Clave por defecto para hash
    
    // CERTIFICADOS
    private static final String CERTS_ROOT_CA_REL_PATH = resourceBundle.getString("CERTS_ROOT_CA_REL_PATH");
    /**
     * Plain concatenation inserts no separator, so either APP_PATH must end with one or the
     * relative path must start with one. For example, "/app" + "certs/ca.pem" gives
     * "/appcerts/ca.pem".
     */
    public static final String CERTS_ROOT_CA_PATH = Parameters.APP_PATH + CERTS_ROOT_CA_REL_PATH;
    public static final String CERTS_TYPE_X509 = resourceBundle.getString("CERTS_TYPE_X509");
    public static final String CERTS_PROVIDER_BOUNCY_CASTLE = resourceBundle.getString("CERTS_PROVIDER_BOUNCY_CASTLE");
    
    public static final String PDF_EXTENSION = resourceBundle.getString("PDF_EXTENSION");
    
    // Nombre de los pasarelas de pago
    public static final String NOMBRE_GESTOR_PAGO_GW_ITC = "Gateway ITC";
    public static final String NOMBRE_GESTOR_PAGO_PAGOS_WEB = "Pagos WEB";
    
    
    // Estados de pago GWITC
    public static final int GW_ITC_ESTADO_PAGO_INICIADO = 1;
    public static final int GW_ITC_ESTADO_PAGO_RECHAZADO_POR_FORMA_PAGO = 3;
    public static final int GW_ITC_ESTADO_PAGO_PENDIENTE_PAGO = 6;
    public static final int GW_ITC_ESTADO_PAGO_PAGO = 9;
    public static final int GW_ITC_ESTADO_PAGO_ERROR_SISTEMA = 12;
    public static final int GW_ITC_ESTADO_PAGO_ANULADO_POR_ORGANISMO = 15;
    public static final int GW_ITC_ESTADO_PAGO_ERROR_PARAMETROS_ENTRADA = 18;
    public static final int GW_ITC_ESTADO_PAGO_CANCELADO_POR_USUARIO = 24;
    public static final int GW_ITC_ESTADO_PAGO_RECHAZADO = 99;
    public static final int GW_ITC_ESTADO_PAGO_TRANSACCION_NO_EXISTENTE = 0;
    

    // Valores para columna decision_conciliacion
    public static final String DECISION_CONCILIACION_CONCILIADO = "1";
    public static final String DECISION_CONCILIACION_CANCELADO = "2";
    
    // Estados de actividad de un registro
    public static final int REG_STATUS_ACTIVO = 0;
    public static final int REG_STATUS_INACTIVO = 1;
}
