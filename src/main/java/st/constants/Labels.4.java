package st.constants;

import com.st.util.i18n.I18N;

/**
 * Holds attribute names that are read from the "st.constants.Labels" bundle, not written as
 * literals. Each field's value comes from the key of the same name, except where noted below.
 * Because the values are resolved at run time, they are not compile-time constants. Other classes
 * do not inline them, so changing the bundle changes them without recompiling callers. They also
 * cannot be used as switch case labels.
 */
public class Labels {
    
    /**
     * This field must stay above every constant that uses it. Static initializers run in textual
     * order, so a constant placed earlier would see a null bundle and class initialization would
     * fail. The bundle is built once, when the class is first initialized, and every lookup below
     * happens in that same step.
     */
    private static final I18N resourceBundle = new I18N("st.constants.Labels");   
    
    /**
     * All fields resolve while the class loads. A lookup that fails here makes the whole class
     * unusable, not just this one name.
     */
    public static final String ATT_XML_EXPEDIENTE_STR = resourceBundle.getString("ATT_XML_EXPEDIENTE_STR");
	
	// Atributos del trámite, generales
	public static final String ATT_URSEC_TIPO_TRAMITE_STR = resourceBundle.getString("ATT_URSEC_TIPO_TRAMITE_STR");	
	/**
	 * Station address parts each have their own key, so the bundle must define all five.
	 */
	public static final String ATT_URSEC_SISTEMA_STR = resourceBundle.getString("ATT_URSEC_SISTEMA_STR");
	public static final String ATT_URSEC_ESTACION_STR = resourceBundle.getString("ATT_URSEC_ESTACION_STR");
	public static final String ATT_URSEC_ESTACION_DEPTO_STR = resourceBundle.getString("ATT_URSEC_ESTACION_DEPTO_STR");
	public static final String ATT_URSEC_ESTACION_LOCALIDAD_STR = resourceBundle.getString("ATT_URSEC_ESTACION_LOCALIDAD_STR");
	public static final String ATT_URSEC_ESTACION_CALLE_STR = resourceBundle.getString("ATT_URSEC_ESTACION_CALLE_STR");
	public static final String ATT_URSEC_ESTACION_NUMERO_STR = resourceBundle.getString("ATT_URSEC_ESTACION_NUMERO_STR");
	
	// Atributos del trámite, para definición de conectores PGE
	public static final String ATT_TRM_PRMT_PGE_ALIAS = resourceBundle.getString("ATT_TRM_PRMT_PGE_ALIAS");	
	/**
	 * Every connector parameter name in this block is looked up independently. A missing or
	 * misspelled bundle entry affects only the constant that uses that key.
	 */
	public static final String ATT_TRM_PRMT_PGE_DOMINIO = resourceBundle.getString("ATT_TRM_PRMT_PGE_DOMINIO");	
	public static final String ATT_TRM_PRMT_PGE_ISSUER = resourceBundle.getString("ATT_TRM_PRMT_PGE_ISSUER");	
	public static final String ATT_TRM_PRMT_PGE_KEYSTOREALIAS = resourceBundle.getString("ATT_TRM_PRMT_PGE_KEYSTOREALIAS");	
	public static final String ATT_TRM_PRMT_PGE_KEYSTOREFILE = resourceBundle.getString("ATT_TRM_PRMT_PGE_KEYSTOREFILE");	
	/**
	 * Only the attribute name is held here, not the value stored under it.
	 */
	public static final String ATT_TRM_PRMT_PGE_KEYSTOREPWD = resourceBundle.getString("ATT_TRM_PRMT_PGE_KEYSTOREPWD");
	public static final String ATT_TRM_PRMT_PGE_ORGKEYSTOREALIAS = resourceBundle.getString("ATT_TRM_PRMT_PGE_ORGKEYSTOREALIAS");	
	public static final String ATT_TRM_PRMT_PGE_ORGKEYSTOREFILE = resourceBundle.getString("ATT_TRM_PRMT_PGE_ORGKEYSTOREFILE");	
	public static final String ATT_TRM_PRMT_PGE_ORGKEYSTOREPWD = resourceBundle.getString("ATT_TRM_PRMT_PGE_ORGKEYSTOREPWD");	
	public static final String ATT_TRM_PRMT_PGE_POLICYNAME = resourceBundle.getString("ATT_TRM_PRMT_PGE_POLICYNAME");	
	public static final String ATT_TRM_PRMT_PGE_ROLE = resourceBundle.getString("ATT_TRM_PRMT_PGE_ROLE");	
	public static final String ATT_TRM_PRMT_PGE_SAML10_BEARER_CONFIRMATION_METHOD = resourceBundle.getString("ATT_TRM_PRMT_PGE_SAML10_BEARER_CONFIRMATION_METHOD");
	public static final String ATT_TRM_PRMT_PGE_SAML10_PASSWD_AUTH_METHOD = resourceBundle.getString("ATT_TRM_PRMT_PGE_SAML10_PASSWD_AUTH_METHOD");
	public static final String ATT_TRM_PRMT_PGE_SAML1_PROPERTY = resourceBundle.getString("ATT_TRM_PRMT_PGE_SAML1_PROPERTY");	
	public static final String ATT_TRM_PRMT_PGE_SERVICES = resourceBundle.getString("ATT_TRM_PRMT_PGE_SERVICES");	
	public static final String ATT_TRM_PRMT_PGE_SERVICES_ACTION = resourceBundle.getString("ATT_TRM_PRMT_PGE_SERVICES_ACTION");	
	public static final String ATT_TRM_PRMT_PGE_SERVICES_URL_ENDING = resourceBundle.getString("ATT_TRM_PRMT_PGE_SERVICES_URL_ENDING");		
	public static final String ATT_TRM_PRMT_PGE_SERVICES_OPERATION = resourceBundle.getString("ATT_TRM_PRMT_PGE_SERVICES_OPERATION");	
	public static final String ATT_TRM_PRMT_PGE_SERVICES_TO = resourceBundle.getString("ATT_TRM_PRMT_PGE_SERVICES_TO");	
	public static final String ATT_TRM_PRMT_PGE_SERVICES_URL = resourceBundle.getString("ATT_TRM_PRMT_PGE_SERVICES_URL");
	public static final String ATT_TRM_PRMT_PGE_SOAP_ACTION = resourceBundle.getString("ATT_TRM_PRMT_PGE_SOAP_ACTION");	
	public static final String ATT_TRM_PRMT_PGE_STS_URL_SSL = resourceBundle.getString("ATT_TRM_PRMT_PGE_STS_URL_SSL");
	public static final String ATT_TRM_PRMT_PGE_TRUSTSTOREFILE = resourceBundle.getString("ATT_TRM_PRMT_PGE_TRUSTSTOREFILE");	
	public static final String ATT_TRM_PRMT_PGE_TRUSTSTOREPWD = resourceBundle.getString("ATT_TRM_PRMT_PGE_TRUSTSTOREPWD");		
	public static final String ATT_TRM_PRMT_PGE_USER_ATTRIBUTE_NAME = resourceBundle.getString("ATT_TRM_PRMT_PGE_USER_ATTRIBUTE_NAME");
	public static final String ATT_TRM_PRMT_PGE_USERNAME = resourceBundle.getString("ATT_TRM_PRMT_PGE_USERNAME");	
	public static final String ATT_TRM_PRMT_PGE_SECURITY_ACTOR = resourceBundle.getString("ATT_TRM_PRMT_PGE_SECURITY_ACTOR");	
	/**
	 * The custom name, type and value names are read as a set. The value has three variants under
	 * separate keys: STR, NUM and DTE.
	 */
	public static final String ATT_TRM_PRMT_PGE_CUSTOM_NAME_STR = resourceBundle.getString("ATT_TRM_PRMT_PGE_CUSTOM_NAME_STR");
	public static final String ATT_TRM_PRMT_PGE_CUSTOM_TYPE_STR = resourceBundle.getString("ATT_TRM_PRMT_PGE_CUSTOM_TYPE_STR");	
	public static final String ATT_TRM_PRMT_PGE_CUSTOM_VALUE_STR = resourceBundle.getString("ATT_TRM_PRMT_PGE_CUSTOM_VALUE_STR");	
	public static final String ATT_TRM_PRMT_PGE_CUSTOM_VALUE_NUM = resourceBundle.getString("ATT_TRM_PRMT_PGE_CUSTOM_VALUE_NUM");
	public static final String ATT_TRM_PRMT_PGE_CUSTOM_VALUE_DTE = resourceBundle.getString("ATT_TRM_PRMT_PGE_CUSTOM_VALUE_DTE");	
	
	// Atributos usados en conector gwitc para datos iniciales de una solicitud (tramite con medio de pago)	
	public static final String ATT_GWITC_ID_SOL_NUM = resourceBundle.getString("ATT_GWITC_ID_SOL_NUM");
	public static final String ATT_GWITC_ID_TRAMITE_NUM = resourceBundle.getString("ATT_GWITC_ID_TRAMITE_NUM");	
	public static final String ATT_GWITC_CANTIDAD_NUM = resourceBundle.getString("ATT_GWITC_CANTIDAD_NUM");
	/**
	 * The three fee amounts come in NUM and STR pairs under distinct keys, so each numbering must
	 * match between its two forms.
	 */
	public static final String ATT_GWITC_IMPORTE_TASA_1_NUM = resourceBundle.getString("ATT_GWITC_IMPORTE_TASA_1_NUM");	
	public static final String ATT_GWITC_IMPORTE_TASA_2_NUM = resourceBundle.getString("ATT_GWITC_IMPORTE_TASA_2_NUM");
	public static final String ATT_GWITC_IMPORTE_TASA_3_NUM = resourceBundle.getString("ATT_GWITC_IMPORTE_TASA_3_NUM");
	public static final String ATT_GWITC_IMPORTE_TASA_1_STR = resourceBundle.getString("ATT_GWITC_IMPORTE_TASA_1_STR");
	public static final String ATT_GWITC_IMPORTE_TASA_2_STR = resourceBundle.getString("ATT_GWITC_IMPORTE_TASA_2_STR");
	public static final String ATT_GWITC_IMPORTE_TASA_3_STR = resourceBundle.getString("ATT_GWITC_IMPORTE_TASA_3_STR");	
	public static final String ATT_GWITC_TIPO_OPERACION_STR = resourceBundle.getString("ATT_GWITC_TIPO_OPERACION_STR");	
	public static final String ATT_GWITC_FECHA_VTO_STR = resourceBundle.getString("ATT_GWITC_FECHA_VTO_STR");
	public static final String ATT_GWITC_CODS_DESGLOSE_STR = resourceBundle.getString("ATT_GWITC_CODS_DESGLOSE_STR");
	public static final String ATT_GWITC_MONTOS_DESGLOSE_STR = resourceBundle.getString("ATT_GWITC_MONTOS_DESGLOSE_STR");
	public static final String ATT_GWITC_REFERENCIA_STR = resourceBundle.getString("ATT_GWITC_REFERENCIA_STR");
	public static final String ATT_GWITC_USUARIO_PEU_STR = resourceBundle.getString("ATT_GWITC_USUARIO_PEU_STR");	
	/**
	 * The same key naming pattern applies to both the request and the trace forms of this
	 * attribute.
	 */
	public static final String ATT_GWITC_CONSUMIDOR_FINAL_NUM = resourceBundle.getString("ATT_GWITC_CONSUMIDOR_FINAL_NUM");
	public static final String ATT_GWITC_NUMERO_FACTURA_STR = resourceBundle.getString("ATT_GWITC_NUMERO_FACTURA_STR");	
	public static final String ATT_GWITC_NUMERO_ORDEN_STR = resourceBundle.getString("ATT_GWITC_NUMERO_ORDEN_STR");
	
	// Atributos usados en conector gwitc que son guardados en la traza de un tramite con cobro	
    public static final String ATT_TRX_GWITC_ID_SOL_NUM = resourceBundle.getString("ATT_TRX_GWITC_ID_SOL_NUM");
    public static final String ATT_TRX_GWITC_ID_TRAMITE_NUM = resourceBundle.getString("ATT_TRX_GWITC_ID_TRAMITE_NUM");    
    public static final String ATT_TRX_GWITC_CANTIDAD_NUM = resourceBundle.getString("ATT_TRX_GWITC_CANTIDAD_NUM");
    public static final String ATT_TRX_GWITC_IMPORTE_TASA_1_NUM = resourceBundle.getString("ATT_TRX_GWITC_IMPORTE_TASA_1_NUM");    
    public static final String ATT_TRX_GWITC_IMPORTE_TASA_2_NUM = resourceBundle.getString("ATT_TRX_GWITC_IMPORTE_TASA_2_NUM");
    public static final String ATT_TRX_GWITC_IMPORTE_TASA_3_NUM = resourceBundle.getString("ATT_TRX_GWITC_IMPORTE_TASA_3_NUM");
    public static final String ATT_TRX_GWITC_TIPO_OPERACION_STR = resourceBundle.getString("ATT_TRX_GWITC_TIPO_OPERACION_STR");  
    public static final String ATT_TRX_GWITC_FECHA_VTO_STR = resourceBundle.getString("ATT_TRX_GWITC_FECHA_VTO_STR");
    public static final String ATT_TRX_GWITC_CODS_DESGLOSE_STR = resourceBundle.getString("ATT_TRX_GWITC_CODS_DESGLOSE_STR");
    public static final String ATT_TRX_GWITC_MONTOS_DESGLOSE_STR = resourceBundle.getString("ATT_TRX_GWITC_MONTOS_DESGLOSE_STR");
    public static final String ATT_TRX_GWITC_REFERENCIA_STR = resourceBundle.getString("ATT_TRX_GWITC_REFERENCIA_STR");
    public static final String ATT_TRX_GWITC_USUARIO_PEU_STR = resourceBundle.getString("ATT_TRX_GWITC_USUARIO_PEU_STR");    
    public static final String ATT_TRX_GWITC_CONSUMIDOR_FINAL_NUM = resourceBundle.getString("ATT_TRX_GWITC_CONSUMIDOR_FINAL_NUM");
    public static final String ATT_TRX_GWITC_NUMERO_FACTURA_STR = resourceBundle.getString("ATT_TRX_GWITC_NUMERO_FACTURA_STR");    
    /**
     * Unlike its neighbours this field and its key carry no GWITC segment. Its counterpart among
     * the request attributes is ATT_GWITC_NUMERO_ORDEN_STR.
     */
    public static final String ATT_TRX_NUMERO_ORDEN_STR = resourceBundle.getString("ATT_TRX_NUMERO_ORDEN_STR");
    
    // Cuando es utilizada la pasarela de pagos, estos son los atributos que guardo con la respuesta
    public static final String ATT_TRX_ESTADO_PAGO_RESPUESTA_STR = resourceBundle.getString("ATT_TRX_ESTADO_PAGO_RESPUESTA_STR");
    
    // Atributos que deben ser guardados como traza al finalizar un trámite y aplicados a un trámite que invoca otro on y quiere pedirle pagos al usuario
    public static final String ATT_DEF_TRM_GP_DESC_PARAM_SELEC_STR = resourceBundle.getString("ATT_DEF_TRM_GP_DESC_PARAM_SELEC_STR");
    public static final String ATT_DEF_TRM_GP_VALOR_PARAM_SELEC_STR = resourceBundle.getString("ATT_DEF_TRM_GP_VALOR_PARAM_SELEC_STR");
    public static final String ATT_DEF_TRM_GP_TITULO_PARAM_SELEC_STR = resourceBundle.getString("ATT_DEF_TRM_GP_TITULO_PARAM_SELEC_STR");
    public static final String ATT_DEF_TRM_GP_PARAM_SELEC_STR = resourceBundle.getString("ATT_DEF_TRM_GP_PARAM_SELEC_STR");
    public static final String ATT_DEF_TRM_GP_FORMATO_PARAM_SELEC_STR = resourceBundle.getString("ATT_DEF_TRM_GP_FORMATO_PARAM_SELEC_STR");
    
    // Atributos que le indican a un trámite que invoca otro on y quiere un parámetro pagado por el usuario 
    public static final String ATT_GP_DESC_DATO_A_PEDIR_PARAMETRO_SELEC_STR = resourceBundle.getString("ATT_GP_DESC_DATO_A_PEDIR_PARAMETRO_SELEC_STR");
    public static final String ATT_GP_DATO_A_PEDIR_PARAMETRO_SELEC_STR = resourceBundle.getString("ATT_GP_DATO_A_PEDIR_PARAMETRO_SELEC_STR");
    public static final String ATT_GP_NOMBRE_PARAMETRO_SELEC_STR = resourceBundle.getString("ATT_GP_NOMBRE_PARAMETRO_SELEC_STR");
    public static final String ATT_GP_FORMATO_DATO_A_PEDIR_PARAMETRO_SELEC_STR = resourceBundle.getString("ATT_GP_FORMATO_DATO_A_PEDIR_PARAMETRO_SELEC_STR");
    public static final String ATT_GP_PARAMETRO_SELEC_ES_REQUERIDO_STR = resourceBundle.getString("ATT_GP_PARAMETRO_SELEC_ES_REQUERIDO_STR");
    
    // Atributos que se usan en el Drill hacia abajo
    public static final String ATT_DEF_TRM_BO_ATT_ORIGEN_STR = resourceBundle.getString("ATT_DEF_TRM_BO_ATT_ORIGEN_STR");
    public static final String ATT_DEF_TRM_BO_ATT_DESTINO_STR = resourceBundle.getString("ATT_DEF_TRM_BO_ATT_DESTINO_STR");
    public static final String ATT_DEF_TRM_BO_ATT_TIPO_STR = resourceBundle.getString("ATT_DEF_TRM_BO_ATT_TIPO_STR");
	
    // Atributos que son guardados como traza al realizarse un Trámite con Cobro
    public static final String ATT_TRX_GESTOR_PAGO_STR = resourceBundle.getString("ATT_TRX_GESTOR_PAGO_STR");
    public static final String ATT_TRX_MEDIO_PAGO_SELECCIONADO_STR = resourceBundle.getString("ATT_TRX_MEDIO_PAGO_SELECCIONADO_STR");
    public static final String ATT_TRX_COSTO_STR = resourceBundle.getString("ATT_TRX_COSTO_STR");
    public static final String ATT_TRX_TRM_NOMBRE_STR = resourceBundle.getString("ATT_TRX_TRM_NOMBRE_STR");
    public static final String ATT_TRX_DOCUMENTO_USUARIO_STR = resourceBundle.getString("ATT_TRX_DOCUMENTO_USUARIO_STR");
    public static final String ATT_TRX_COSTO_MONEDA_STR = resourceBundle.getString("ATT_TRX_COSTO_MONEDA_STR");
    public static final String ATT_TRX_ID_TRAMITE_STR = resourceBundle.getString("ATT_TRX_ID_TRAMITE_STR");
    public static final String ATT_TRX_ESTADO_PAGO_CIERRE_STR = resourceBundle.getString("ATT_TRX_ESTADO_PAGO_CIERRE_STR");   
    
    // Atributos devueltos por el gestor de pagos genérico (GWITC)
    public static final String ATT_TRX_GWITC_ID_FORMA_PAGO_NUM = resourceBundle.getString("ATT_TRX_GWITC_ID_FORMA_PAGO_NUM");    
    public static final String ATT_TRX_GWITC_DES_RECHAZO_STR = resourceBundle.getString("ATT_TRX_GWITC_DES_RECHAZO_STR");
    public static final String ATT_TRX_GWITC_VENTANILLA_NUM = resourceBundle.getString("ATT_TRX_GWITC_VENTANILLA_NUM");
    public static final String ATT_TRX_GWITC_DES_ERROR_STR = resourceBundle.getString("ATT_TRX_GWITC_DES_ERROR_STR");    
    public static final String ATT_TRX_GWITC_COD_ERROR_NUM = resourceBundle.getString("ATT_TRX_GWITC_COD_ERROR_NUM");
    /**
     * The key looked up ends in _REAL_STR while the field name ends in _REAL_ST. Renaming the
     * field does not change the key, and changing the key means the bundle entry must change too.
     */
    public static final String ATT_TRX_GWITC_NUMERO_FACTURA_REAL_ST = resourceBundle.getString("ATT_TRX_GWITC_NUMERO_FACTURA_REAL_STR");
    public static final String ATT_TRX_GWITC_MONTOS_DESCUENTO_IVA_NUM = resourceBundle.getString("ATT_TRX_GWITC_MONTOS_DESCUENTO_IVA_NUM");
    public static final String ATT_TRX_GWITC_VALOR_TASA_NUM = resourceBundle.getString("ATT_TRX_GWITC_VALOR_TASA_NUM");
    public static final String ATT_TRX_GWITC_ID_TASA_NUM = resourceBundle.getString("ATT_TRX_GWITC_ID_TASA_NUM");
    public static final String ATT_TRX_GWITC_COD_AUTORIZACION_NUM = resourceBundle.getString("ATT_TRX_GWITC_COD_AUTORIZACION_NUM");
    public static final String ATT_TRX_GWITC_MONTO_TOTAL_NUM = resourceBundle.getString("ATT_TRX_GWITC_MONTO_TOTAL_NUM");
        
    // Atributo que indica la cantidad de intentos de pago por parte del usuario
    public static final String ATT_TRX_NUMERO_INTENTO_PAGO_NUM = resourceBundle.getString("ATT_TRX_NUMERO_INTENTO_PAGO_NUM");
    
    // Atributo que indica el id del proceso que gestiona el cobro
    public static final String ATT_TRX_ID_PROCESO_AUTO_NUM = resourceBundle.getString("ATT_TRX_ID_PROCESO_AUTO_NUM");
    
    // Atributos que guardo con mis aclaraciones
    public static final String ATT_TRZ_MAN_ACLARACIONES_SOLICITADAS_STR = resourceBundle.getString("ATT_TRZ_MAN_ACLARACIONES_SOLICITADAS_STR");
    
    // Días de vencimiento de un trámite
    public static final String ATT_DEF_TRM_DIAS_VENCIMIENTO_STR = resourceBundle.getString("ATT_DEF_TRM_DIAS_VENCIMIENTO_STR");
    
    // Indica que paquete es el primero de los que hay que montar en procesos pre trazados
    public static final String ATT_DEF_TRM_PRIMERA_OFICINA_TRAZA = resourceBundle.getString("ATT_DEF_TRM_PRIMERA_OFICINA_TRAZA");
    
    // GUID del proceso
    public static final String ATT_TRM_GUID_STR = resourceBundle.getString("ATT_TRM_GUID_STR");
    
    // Tipo Trazabilidad
    public static final String ATT_TRM_CABEZAL_TRAZA_NUM = resourceBundle.getString("ATT_TRM_CABEZAL_TRAZA_NUM");    
    
    //Atributos trazabilidad
    public static final String ATT_TRZ_NUMERO_TRAZA_STR              = resourceBundle.getString("ATT_TRZ_NUMERO_TRAZA_STR");
    public static final String ATT_TRZ_ID_TRANSACCION_STR            = resourceBundle.getString("ATT_TRZ_ID_TRANSACCION_STR");
    public static final String ATT_TRZ_CBZ_BUS_ENT_INST_ID_NUM       = resourceBundle.getString("ATT_TRZ_CBZ_BUS_ENT_INST_ID_NUM");
    public static final String ATT_TRZ_CBZ_ID_INTERNO_NUM            = resourceBundle.getString("ATT_TRZ_CBZ_ID_INTERNO_NUM");
    public static final String ATT_TRZ_CBZ_TIPO_PROCESO_NUM          = resourceBundle.getString("ATT_TRZ_CBZ_TIPO_PROCESO_NUM");
    public static final String ATT_TRZ_CBZ_ID_PROCESO_NUM            = resourceBundle.getString("ATT_TRZ_CBZ_ID_PROCESO_NUM");

}
