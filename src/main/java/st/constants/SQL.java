/*
 * Supplies the text of the program's SQL statements, read once from a resource bundle whose name
 * depends on the configured database engine, so each engine can hold its own wording under the
 * same keys. Class initialization first builds that bundle, then fills every public field in
 * declaration order by looking up a key spelled exactly like the field's name. After that the
 * values never change and callers only read them. The bundle field must stay declared above all
 * the constants, because each lookup needs it already set.
 */
package st.constants;

import com.talvalor.busClass.object.ApiaParameters;
import com.st.util.i18n.I18N;

/**
 * Every member is static. The first read of any field triggers the whole initialization below,
 * which runs once per class loader. If anything throws during it, the JVM reports
 * ExceptionInInitializerError, and any later use of this class fails with NoClassDefFoundError, so
 * one failing lookup makes every statement here unavailable.
 */
public class SQL {
	
	 /**
	  * The base name is built from the lowercased engine name, so an engine reported as "Oracle"
	  * or "ORACLE" selects the same name, "st.constants.oracle.SQL". Only the bundle for the
	  * running engine is ever loaded. Static initializers run in textual order: declared below the
	  * constants, this field would still be null when their getString calls run, and
	  * initialization would fail with a NullPointerException. A null engine name fails the same
	  * way at toLowerCase. It is private and not final, but nothing in this class assigns it
	  * anywhere else.
	  */
	 private static I18N resourceBundle = new I18N("st.constants." + ApiaParameters.Database.getEngine().toLowerCase()+
				 ".SQL"); 
	
	/**
	 * These fields are set from a method call, so they are not compile-time constants and their
	 * text is never inlined into the classes that use them. Each user reads the value loaded here
	 * at run time, so changing a statement means editing the engine bundles rather than
	 * recompiling callers.
	 */
	public static final String SQL_GET_STARS_TITLES = resourceBundle.getString("SQL_GET_STARS_TITLES");
	
	/**
	 * The singular and plural keys are independent entries. Nothing here derives one from the
	 * other, so each engine bundle has to define both.
	 */
	public static final String SQL_GET_PARAMETRO_PGE = resourceBundle.getString("SQL_GET_PARAMETRO_PGE");
	
	public static final String SQL_GET_PARAMETROS_PGE = resourceBundle.getString("SQL_GET_PARAMETROS_PGE");
	
	public static final String SQL_GET_INDICE_PARAMETRO_PGE = resourceBundle.getString("SQL_GET_INDICE_PARAMETRO_PGE");
	
	/**
	 * The WHIT_LIMIT variant that follows is a distinct key, not built from this text. Where the
	 * two are meant to agree, an edit to one must be repeated in the other, in every engine
	 * bundle.
	 */
	public static final String SQL_GET_PRO_INST_NUMS_BY_STATUS = resourceBundle.getString("SQL_GET_PRO_INST_NUMS_BY_STATUS");
	
	/**
	 * The key keeps the field's spelling exactly. Renaming the field without also changing this
	 * string and the bundle entries would break the link between them.
	 */
	public static final String SQL_GET_PRO_INST_NUMS_BY_STATUS_WHIT_LIMIT = resourceBundle.getString("SQL_GET_PRO_INST_NUMS_BY_STATUS_WHIT_LIMIT");
	
	public static final String SQL_GET_PRO_INST_NUMS_BY_REG_DATE = resourceBundle.getString("SQL_GET_PRO_INST_NUMS_BY_REG_DATE");
	
	public static final String SQL_GET_PRO_REG_DATE = resourceBundle.getString("SQL_GET_PRO_REG_DATE");
	
	public static final String SQL_GET_TRAZAS_PENDIENTES = resourceBundle.getString("SQL_GET_TRAZAS_PENDIENTES");
	
	public static final String SQL_GET_ENT_INST_NUMS = resourceBundle.getString("SQL_GET_ENT_INST_NUMS");
	
	public static final String SQL_GET_BUS_ENT_INST_ID = resourceBundle.getString("SQL_GET_BUS_ENT_INST_ID");

	public static final String SQL_GET_STR_ATT_VALUE = resourceBundle.getString("SQL_GET_STR_ATT_VALUE");
	
	public static final String SQL_GET_NUM_ATT_VALUE = resourceBundle.getString("SQL_GET_NUM_ATT_VALUE");
	
	/**
	 * This key has no fallback: the NRO_DOC and DATOS_DOC keys further down are separate lookups
	 * that do not share or reuse this text.
	 */
	public static final String SQL_GET_USUARIO_PORTAL = resourceBundle.getString("SQL_GET_USUARIO_PORTAL");
	
	public static final String SQL_GET_DEF_TRM_ENABLED = resourceBundle.getString("SQL_GET_DEF_TRM_ENABLED");
		
	public static final String SQL_GET_BUS_ENT_INSTANCE = resourceBundle.getString("SQL_GET_BUS_ENT_INSTANCE");

	public static final String SQL_GET_BUS_ENT_INST_FOR_NUM_ID = resourceBundle.getString("SQL_GET_BUS_ENT_INST_FOR_NUM_ID");
		
	public static final String SQL_GET_MEDIOS_POR_RUT = resourceBundle.getString("SQL_GET_MEDIOS_POR_RUT");
	
	public static final String SQL_GET_BUS_ENT_INSTANCE_FOR_INST_NUM = resourceBundle.getString("SQL_GET_BUS_ENT_INSTANCE_FOR_INST_NUM");
	
	public static final String SQL_GET_REVOKED_CERTS = resourceBundle.getString("SQL_GET_REVOKED_CERTS");
	
	public static final String SQL_GET_DOM_ELECTRONICO = resourceBundle.getString("SQL_GET_DOM_ELECTRONICO");
	
    /**
     * UPDATE keys are read exactly like the SELECT keys. This class makes no distinction, so
     * whether a statement reads or changes data depends only on the text in the bundle.
     */
    public static final String SQL_UPDATE_MAIL_USER = resourceBundle.getString("SQL_UPDATE_MAIL_USER");
	
	public static final String SQL_UPDATE_NAME_USER = resourceBundle.getString("SQL_UPDATE_NAME_USER");
	
	public static final String SQL_GET_BUS_ENT_INSTANCE_FOR_ATT_VALUE_1 = resourceBundle.getString("SQL_GET_BUS_ENT_INSTANCE_FOR_ATT_VALUE_1");
	
	public static final String SQL_GET_EMPRESAS_REPRESENTADAS_CON_NOMBRES = resourceBundle.getString("SQL_GET_EMPRESAS_REPRESENTADAS_CON_NOMBRES");
	
	public static final String SQL_GET_ADMINISTRADORES_EMPRESA = resourceBundle.getString("SQL_GET_ADMINISTRADORES_EMPRESA");
	
	public static final String SQL_GET_USUARIOS_EMPRESA = resourceBundle.getString("SQL_GET_USUARIOS_EMPRESA");
	
	public static final String SQL_GET_PRO_INST_NUM = resourceBundle.getString("SQL_GET_PRO_INST_NUM");
	
	public static final String SQL_GET_ENT_INST_BY_COD_TRM = resourceBundle.getString("SQL_GET_ENT_INST_BY_COD_TRM");
	
	public static final String SQL_GET_POOL_HIERARCHY = resourceBundle.getString("SQL_GET_POOL_HIERARCHY");
	
	public static final String SQL_GET_BUS_ENT_INST_NAME_NUM = resourceBundle.getString("SQL_GET_BUS_ENT_INST_NAME_NUM");
	
	public static final String SQL_GET_URL_RETORNO = resourceBundle.getString("SQL_GET_URL_RETORNO");
	
	public static final String SQL_GET_ESTADO_TRAMITE_POR_TITULAR = resourceBundle.getString("SQL_GET_ESTADO_TRAMITE_POR_TITULAR");
	
	public static final String SQL_GET_BUS_ENT_INST_ID_BY_PROCESS = resourceBundle.getString("SQL_GET_BUS_ENT_INST_ID_BY_PROCESS");
	
	public static final String SQL_GET_PROCS_BY_BUS_ENT_INST_ID = resourceBundle.getString("SQL_GET_PROCS_BY_BUS_ENT_INST_ID");
			
	public static final String SQL_GET_ENTITY_BY_BUS_ENT_INST_ID = resourceBundle.getString("SQL_GET_ENTITY_BY_BUS_ENT_INST_ID");
	
	public static final String SQL_GET_CABEZAL_TRAZADO = resourceBundle.getString("SQL_GET_CABEZAL_TRAZADO");
	
	public static final String SQL_GET_TRAMITE_FOR_NUMBER = resourceBundle.getString("SQL_GET_TRAMITE_FOR_NUMBER");
	
	public static final String SQL_GET_MESSAGE_TEMPLATE_BY_NAME = resourceBundle.getString("SQL_GET_MESSAGE_TEMPLATE_BY_NAME");
	
	public static final String SQL_GET_EMPRESAS_HABILITADAS_DE_USUARIO = resourceBundle.getString("SQL_GET_EMPRESAS_HABILITADAS_DE_USUARIO");
	
    public static final String SQL_GET_EMPRESAS_REPRESENTADAS_POR_USUARIO = resourceBundle.getString("SQL_GET_EMPRESAS_REPRESENTADAS_POR_USUARIO");
	
    /**
     * The key keeps the lowercase "l" of its field name. The lookup passes this exact string, so
     * the bundle entry must be spelled the same way, and changing the case in only one place would
     * make them stop matching.
     */
    public static final String SQl_GET_EMPRESAS_AUTORIZADAS_POR_USUARIO = resourceBundle.getString("SQl_GET_EMPRESAS_AUTORIZADAS_POR_USUARIO");
    
    public static final String SQL_UPDATE_INSTANCE_USUARIO_PORTAL = resourceBundle.getString("SQL_UPDATE_INSTANCE_USUARIO_PORTAL");
    
    public static final String SQL_UPDATE_USUARIO_PORTAL_PRESENCIAL = resourceBundle.getString("SQL_UPDATE_USUARIO_PORTAL_PRESENCIAL");
    
    /**
     * The base, ANTES_FECHA and CON_LIMITE keys are three separate entries. Each engine bundle
     * needs all three, and none of them is composed from another here.
     */
    public static final String SQL_GET_PROCESOS = resourceBundle.getString("SQL_GET_PROCESOS");
    
    public static final String SQL_GET_PROCESOS_ANTES_FECHA = resourceBundle.getString("SQL_GET_PROCESOS_ANTES_FECHA");

    public static final String SQL_GET_PROCESOS_CON_LIMITE = resourceBundle.getString("SQL_GET_PROCESOS_CON_LIMITE");
	
	public static final String SQL_GET_PROCESOS_ACLARACIONES = resourceBundle.getString("SQL_GET_PROCESOS_ACLARACIONES");
	
	public static final String SQL_GET_PROCESOS_ESPERA_RESPUESTA_PAGO = resourceBundle.getString("SQL_GET_PROCESOS_ESPERA_RESPUESTA_PAGO");
	
	public static final String SQL_GET_BUS_ENT_INSTANCE_PAGOS_APROBADOS = resourceBundle.getString("SQL_GET_BUS_ENT_INSTANCE_PAGOS_APROBADOS");
	
	public static final String SQL_GET_TRAMITES_EXPEDIENTE_NO_ARCHIVADO = resourceBundle.getString("SQL_GET_TRAMITES_EXPEDIENTE_NO_ARCHIVADO");
	
	public static final String SQL_GET_TRAMITES_CON_EXPEDIENTE = resourceBundle.getString("SQL_GET_TRAMITES_CON_EXPEDIENTE");
	
	public static final String SQL_GET_PRO_INST_ID = resourceBundle.getString("SQL_GET_PRO_INST_ID");
	
	public static final String SQL_GET_BUS_ENT_INSTANCE_FOR_PRO_INST_NUM = resourceBundle.getString("SQL_GET_BUS_ENT_INSTANCE_FOR_PRO_INST_NUM");
	
	public static final String SQL_GET_PRO_ELE_INST_ID = resourceBundle.getString("SQL_GET_PRO_ELE_INST_ID");
	
	public static final String SQL_GET_ATTRIBUTE_FOR_NAME = resourceBundle.getString("SQL_GET_ATTRIBUTE_FOR_NAME");
	
	public static final String SQL_GET_PROCESS_ID = resourceBundle.getString("SQL_GET_PROCESS_ID");
	
	public static final String SQL_GET_ENTITY_ID = resourceBundle.getString("SQL_GET_ENTITY_ID");
	
	public static final String SQL_GET_COD_TRAMITE = resourceBundle.getString("SQL_GET_COD_TRAMITE");
	
	public static final String SQL_GET_MAPEO_CODIGOS_TRAMITES = resourceBundle.getString("SQL_GET_MAPEO_CODIGOS_TRAMITES");
	
	public static final String SQL_GET_ENVIRONMENT_FOR_NAME = resourceBundle.getString("SQL_GET_ENVIRONMENT_FOR_NAME");
	
	public static final String SQL_GET_TRAMITES_INICIADOS = resourceBundle.getString("SQL_GET_TRAMITES_INICIADOS");
	
	public static final String SQL_GET_TRAMITES_FINALIZADOS = resourceBundle.getString("SQL_GET_TRAMITES_FINALIZADOS");
	
	public static final String SQL_GET_ENT_INST_ATT_DOC_ID = resourceBundle.getString("SQL_GET_ENT_INST_ATT_DOC_ID");
	
	public static final String SQL_GET_TRAMITES_CANCELADOS_FINALIZADOS = resourceBundle.getString("SQL_GET_TRAMITES_CANCELADOS_FINALIZADOS");
	
	public static final String SQL_GET_TRAMITES_CANCELADOS_FIN_INTERNO = resourceBundle.getString("SQL_GET_TRAMITES_CANCELADOS_FIN_INTERNO");
	
	public static final String SQL_GET_ATT_TEXTO_COMBO = resourceBundle.getString("SQL_GET_ATT_TEXTO_COMBO");
	
	/**
	 * The extra space before the equals sign only affects the field declaration. What must match
	 * the bundle is the quoted key, which has no spaces.
	 */
	public static final String SQL_GET_ENTITY_INSTANCE  = resourceBundle.getString("SQL_GET_ENTITY_INSTANCE");
	
	public static final String SQL_GET_PROCESS_BY_DATE = resourceBundle.getString("SQL_GET_PROCESS_BY_DATE");
	
	/**
	 * The same exact-case rule as the other "SQl_" key applies: field name, key string and bundle
	 * entry all carry the lowercase "l".
	 */
	public static final String SQl_GET_ALL_VALUES_ENT_INSTANCE = resourceBundle.getString("SQl_GET_ALL_VALUES_ENT_INSTANCE");
	
	public static final String SQL_GET_CMB_VALUE_FROM_APIA_NUM_ENT_NAME = resourceBundle.getString("SQL_GET_CMB_VALUE_FROM_APIA_NUM_ENT_NAME");
	
	public static final String SQL_GET_ALL_ENTITY_INSTANCES = resourceBundle.getString("SQL_GET_ALL_ENTITY_INSTANCES");

	public static final String SQL_GET_PROCESS_NAMES  = resourceBundle.getString("SQL_GET_PROCESS_NAMES");
	
	public static final String SQL_GET_ALL_PROCESS_INSTANCE_USER_DATE = resourceBundle.getString("SQL_GET_ALL_PROCESS_INSTANCE_USER_DATE");
	
	public static final String SQL_GET_TRAMITES_ALFB_NOMINADO_TEXT_FILTER = resourceBundle.getString("SQL_GET_TRAMITES_ALFB_NOMINADO_TEXT_FILTER");
	
    public static final String SQL_GET_TRAMITES_TEXT_FILTER = resourceBundle.getString("SQL_GET_TRAMITES_TEXT_FILTER");
	
    public static final String SQL_GET_TRAMITES_NO_FILTER = resourceBundle.getString("SQL_GET_TRAMITES_NO_FILTER");

	public static final String SQL_GET_TRAMITES_ALFABETICOS_TEXT_FILTER  = resourceBundle.getString("SQL_GET_TRAMITES_ALFABETICOS_TEXT_FILTER");

	public static final String SQL_GET_ALL_PROCESS_INSTANCES_READY = resourceBundle.getString("SQL_GET_ALL_PROCESS_INSTANCES_READY");
	
	public static final String SQL_GET_AYUDA_ATT_BY_ATT_NAME = resourceBundle.getString("SQL_GET_AYUDA_ATT_BY_ATT_NAME");

	public static final String SQL_GET_ALL_ENTITY_INST_ID_NUMS = resourceBundle.getString("SQL_GET_ALL_ENTITY_INST_ID_NUMS");
	
	public static final String SQL_GET_ENT_INST_BY_NAME_ID_NUM = resourceBundle.getString("SQL_GET_ENT_INST_BY_NAME_ID_NUM");
	
	/**
	 * This key and the one suffixed "_2" further down are looked up independently. The class never
	 * chooses between numbered variants; that choice is made wherever the fields are read.
	 */
	public static final String SQL_GET_BUS_ENT_INSTANCE_SELECT= resourceBundle.getString("SQL_GET_BUS_ENT_INSTANCE_SELECT");
	

    public static final String SQL_GET_LISTA_TRAMITES_DE_USR_EMPRESA= resourceBundle.getString("SQL_GET_LISTA_TRAMITES_DE_USR_EMPRESA");
    
    public static final String SQL_EXISTE_USUARIO_EMPRESA= resourceBundle.getString("SQL_EXISTE_USUARIO_EMPRESA");
	
    /**
     * The "_2" suffix is plain key text. A bundle that defines only the unsuffixed entry still
     * lacks this one.
     */
    public static final String SQL_EXISTE_USUARIO_EMPRESA_2= resourceBundle.getString("SQL_EXISTE_USUARIO_EMPRESA_2");
    
    public static final String SQL_GET_LISTA_TRAMITES_DE_USU_EMPRESA= resourceBundle.getString("SQL_GET_LISTA_TRAMITES_DE_USU_EMPRESA");
    
    public static final String SQL_EXISTE_USU_EMPRESA_OP_MEDIO= resourceBundle.getString("SQL_EXISTE_USU_EMPRESA_OP_MEDIO");
    
    public static final String SQL_EXISTE_USU_EMPRESA_OP_MEDIO_2= resourceBundle.getString("SQL_EXISTE_USU_EMPRESA_OP_MEDIO_2");
	
    /**
     * The six DATOS_DEF_TRAMITE keys share a prefix and differ only by suffix, but each is its own
     * lookup with its own bundle entry. Nothing in this class ties their texts together.
     */
    public static final String SQL_GET_DATOS_DEF_TRAMITE_STR = resourceBundle.getString("SQL_GET_DATOS_DEF_TRAMITE_STR");
    
    public static final String SQL_GET_DATOS_DEF_TRAMITE_ARR_STR = resourceBundle.getString("SQL_GET_DATOS_DEF_TRAMITE_ARR_STR");
 
    public static final String SQL_GET_DATOS_DEF_TRAMITE_INT = resourceBundle.getString("SQL_GET_DATOS_DEF_TRAMITE_INT");
	
    public static final String SQL_GET_DATOS_DEF_TRAMITE_ARR_INT = resourceBundle.getString("SQL_GET_DATOS_DEF_TRAMITE_ARR_INT");
    
    
    public static final String SQL_GET_DATOS_DEF_TRAMITE_DATE = resourceBundle.getString("SQL_GET_DATOS_DEF_TRAMITE_DATE");
    
    public static final String SQL_GET_DATOS_DEF_TRAMITE_ARR_DATE = resourceBundle.getString("SQL_GET_DATOS_DEF_TRAMITE_ARR_DATE");
    
    public static final String SQL_GET_DEF_TRAMITES = resourceBundle.getString("SQL_GET_DEF_TRAMITES");
	
    public static final String SQL_GET_DATOS_DEF_TRAMITE_DOC = resourceBundle.getString("SQL_GET_DATOS_DEF_TRAMITE_DOC");
    
    public static final String SQL_GET_DATOS_DEF_TRAMITE_DOC_NAME = resourceBundle.getString("SQL_GET_DATOS_DEF_TRAMITE_DOC_NAME");
    
    public static final String SQL_OBTENER_ENTIDAD_CLIENTE = resourceBundle.getString("SQL_OBTENER_ENTIDAD_CLIENTE");
    
    public static final String SQL_GET_ID_INSTANCIA_TRM = resourceBundle.getString("SQL_GET_ID_INSTANCIA_TRM");
    
    /**
     * "INTANCES" is spelled that way in both the field and the key, and the bundle entry must use
     * the same spelling to match.
     */
    public static final String SQL_GET_ENTITY_INTANCES = resourceBundle.getString("SQL_GET_ENTITY_INTANCES");
    
    public static final String SQL_GET_INTANCIAS_COMBO_MEDIO = resourceBundle.getString("SQL_GET_INTANCIAS_COMBO_MEDIO");
    
    public static final String SQL_GET_INSTANCES_COMBO_UE_INCISO = resourceBundle.getString("SQL_GET_INSTANCES_COMBO_UE_INCISO");
    
    public static final String SQL_GET_INSTANCES_COMBO_TIPO_DOC = resourceBundle.getString("SQL_GET_INSTANCES_COMBO_TIPO_DOC");
    
    public static final String SQL_GET_INSTANCES_COMBO_TIPO_OPERADOR = resourceBundle.getString("SQL_GET_INSTANCES_COMBO_TIPO_OPERADOR");
    
    /**
     * The "_2" and "_3" variants are further independent keys. Adding another variant means adding
     * both a field here and an entry in every engine bundle.
     */
    public static final String SQL_GET_INSTANCES_COMBO_TIPO_OPERADOR_2 = resourceBundle.getString("SQL_GET_INSTANCES_COMBO_TIPO_OPERADOR_2");
    
    public static final String SQL_GET_INSTANCES_COMBO_TIPO_OPERADOR_3 = resourceBundle.getString("SQL_GET_INSTANCES_COMBO_TIPO_OPERADOR_3");
    
    public static final String SQL_GET_BUS_ENT_INSTANCE_SELECT_2 = resourceBundle.getString("SQL_GET_BUS_ENT_INSTANCE_SELECT_2");
    
    public static final String SQL_GET_BUS_ENT_INSTANCE_BY_NAME = resourceBundle.getString("SQL_GET_BUS_ENT_INSTANCE_BY_NAME");
    
    public static final String SQL_GET_USUARIO_PORTAL_NRO_DOC = resourceBundle.getString("SQL_GET_USUARIO_PORTAL_NRO_DOC");
    
    public static final String SQL_GET_USUARIO_PORTAL_DATOS_DOC = resourceBundle.getString("SQL_GET_USUARIO_PORTAL_DATOS_DOC");
    
    public static final String SQL_GET_BEI_NUM_DOCUMENTO_DATO = resourceBundle.getString("SQL_GET_BEI_NUM_DOCUMENTO_DATO");
    
    public static final String SQL_GET_BUS_ENT_INSTANCE_ATT1 = resourceBundle.getString("SQL_GET_BUS_ENT_INSTANCE_ATT1");
    
    public static final String SQL_GET_USUARIO_MODIFICAR_USUARIO = resourceBundle.getString("SQL_GET_USUARIO_MODIFICAR_USUARIO");
    
    public static final String SQL_GET_RET_TRM_RESULT = resourceBundle.getString("SQL_GET_RET_TRM_RESULT");
    
    public static final String SQL_GET_EMPRESAS_AUTORIZADAS = resourceBundle.getString("SQL_GET_EMPRESAS_AUTORIZADAS");
    
    public static final String SQL_GET_ARR_DOCUMENTOS_TRM_PRT = resourceBundle.getString("SQL_GET_ARR_DOCUMENTOS_TRM_PRT");
    
    public static final String SQL_GET_PRO_INSTANCE_ID = resourceBundle.getString("SQL_GET_PRO_INSTANCE_ID");
    
    public static final String SQL_GET_BUS_ENT_INSTANCE_FOR_ATT = resourceBundle.getString("SQL_GET_BUS_ENT_INSTANCE_FOR_ATT");
    
    public static final String SQL_GET_SECUENCIA_TRAMITE = resourceBundle.getString("SQL_GET_SECUENCIA_TRAMITE");
    
    public static final String SQL_GET_ANIO_SECUENCIA_TRAMITE = resourceBundle.getString("SQL_GET_ANIO_SECUENCIA_TRAMITE");
    
    public static final String SQL_GET_ESTADO_RESPONSE_PAGO = resourceBundle.getString("SQL_GET_ESTADO_RESPONSE_PAGO");
    
    public static final String SQL_GET_BUS_ENT_INSTANCE_PRE_NUM = resourceBundle.getString("SQL_GET_BUS_ENT_INSTANCE_PRE_NUM");
	
    public static final String SQL_GET_DATOS_USUARIOS_EMPRESA = resourceBundle.getString("SQL_GET_DATOS_USUARIOS_EMPRESA");
    
    /**
     * "COSTUM" is part of the key exactly as written. Correcting the spelling in the field alone
     * would leave this string unchanged, but correcting it in the string alone would stop it
     * matching the bundle.
     */
    public static final String SQL_GET_COSTUM_PARAMETER_VALUE_BY_NAME = resourceBundle.getString("SQL_GET_COSTUM_PARAMETER_VALUE_BY_NAME");
	
    public static final String SQL_GET_TASK_BY_PRO_INST_NAME = resourceBundle.getString("SQL_GET_TASK_BY_PRO_INST_NAME");
    
    public static final String SQL_GET_TASK_BY_PRO_INST_NAME_LOGIN = resourceBundle.getString("SQL_GET_TASK_BY_PRO_INST_NAME_LOGIN");
    
    public static final String SQL_GET_ARCHIVOS_TRAMITE = resourceBundle.getString("SQL_GET_ARCHIVOS_TRAMITE");

    public static final String SQL_GET_LISTADO_ESTRUCTURAS_JERARQUICAS = resourceBundle.getString("SQL_GET_LISTADO_ESTRUCTURAS_JERARQUICAS");
    
    public static final String SQL_GET_LISTADO_ESTRUCTURAS_JERARQUICAS_USR = resourceBundle.getString("SQL_GET_LISTADO_ESTRUCTURAS_JERARQUICAS_USR");
	
    public static final String SQL_GET_BUS_ENT_INSTANCE_BEI_NUM = resourceBundle.getString("SQL_GET_BUS_ENT_INSTANCE_BEI_NUM");
    
    public static final String SQL_GET_BUS_ENT_INSTANCE_ATT1_ATT2 = resourceBundle.getString("SQL_GET_BUS_ENT_INSTANCE_ATT1_ATT2");
	
    public static final String SQL_GET_BUS_ENT_INSTANCE_BY_ATT8 = resourceBundle.getString("SQL_GET_BUS_ENT_INSTANCE_BY_ATT8");
    
    public static final String SQL_GET_PRO_NUMS_ALL = resourceBundle.getString("SQL_GET_PRO_NUMS_ALL");
	
    public static final String SQL_GET_PRO_NUMS_TRZ = resourceBundle.getString("SQL_GET_PRO_NUMS_TRZ");	
	
    public static final String SQL_GET_BUS_ENT_INSTANCE_ATT8 = resourceBundle.getString("SQL_GET_BUS_ENT_INSTANCE_ATT8");
	
    /**
     * The suffixes "_1", "_2", "_3", "_32" and "_33" are literal parts of distinct keys. "_32" is
     * not related to "_3" by anything in this class, so each needs its own bundle entry.
     */
    public static final String SQL_GET_LOAD_COMBO_TRAMITES_FOR_CATEGORY_1 = resourceBundle.getString("SQL_GET_LOAD_COMBO_TRAMITES_FOR_CATEGORY_1");
	
    public static final String SQL_GET_LOAD_COMBO_TRAMITES_FOR_CATEGORY_2 = resourceBundle.getString("SQL_GET_LOAD_COMBO_TRAMITES_FOR_CATEGORY_2");

    public static final String SQL_GET_LOAD_COMBO_TRAMITES_FOR_CATEGORY_3 = resourceBundle.getString("SQL_GET_LOAD_COMBO_TRAMITES_FOR_CATEGORY_3");
	
    public static final String SQL_GET_LOAD_COMBO_TRAMITES_FOR_CATEGORY_32 = resourceBundle.getString("SQL_GET_LOAD_COMBO_TRAMITES_FOR_CATEGORY_32");
    
    public static final String SQL_GET_LOAD_COMBO_TRAMITES_FOR_CATEGORY_33 = resourceBundle.getString("SQL_GET_LOAD_COMBO_TRAMITES_FOR_CATEGORY_33");

    /**
     * The CONNECTOR form is a separate entry read at the same time as the plain one. Both lookups
     * run during initialization whether or not either is ever used.
     */
    public static final String SQL_GET_INSTANCE_FROM_VIEW = resourceBundle.getString("SQL_GET_INSTANCE_FROM_VIEW");
	
    public static final String SQL_GET_INSTANCE_FROM_VIEW_CONNECTOR = resourceBundle.getString("SQL_GET_INSTANCE_FROM_VIEW_CONNECTOR");
    
    public static final String SQL_GET_ENTITIES_NAMES_FROM_NAME_FILTER = resourceBundle.getString("SQL_GET_ENTITIES_NAMES_FROM_NAME_FILTER");
	
    public static final String SQL_GET_TRAMITES_FOR_INCISO_AND_OR_UE   = resourceBundle.getString("SQL_GET_TRAMITES_FOR_INCISO_AND_OR_UE");
	
    /**
     * A CREATE statement is fetched the same way as the queries. This class only loads its text
     * and never executes anything.
     */
    public static final String SQL_CREATE_SEQUENCE_BY_1 = resourceBundle.getString("SQL_CREATE_SEQUENCE_BY_1");
    
    public static final String SQL_GET_EMPRESA_AUTORIZADA = resourceBundle.getString("SQL_GET_EMPRESA_AUTORIZADA");
    
    /**
     * To add a statement, declare a new field after the bundle with a key equal to its name, and
     * put that key in every engine's bundle. Since only one engine's bundle is loaded per run, a
     * key missing from one bundle shows up only when the program runs against that engine.
     */
    public static final String SQL_GET_MODO_MEDIO = resourceBundle.getString("SQL_GET_MODO_MEDIO");
}
