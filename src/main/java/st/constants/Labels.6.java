package st.constants;

import com.st.util.i18n.I18N;

/**
 * Loads display strings from the resource bundle and exposes them as public constants.
 */
public class Labels {

	private static final I18N resourceBundle;
	/**
	 * Java runs static initializers in the order they appear in the source. This block must stay
	 * above every constant, because each field below calls resourceBundle during its own
	 * initialization. If the block were moved below any field, that field would read a null
	 * reference and class loading would fail with ExceptionInInitializerError.
	 */
	static
	{		
		// The bundle is created once per class load and then shared by every lookup below. The
		// base name here must match the properties resource that holds the keys.
		resourceBundle = new I18N("st.constants.Labels");
	}
	
	//Archivos Trámites
	public static final String ATT_DEF_TRZ_MAN_EXPEDIENTE_ADJUNTO_2_STR = resourceBundle.getString("ATT_DEF_TRZ_MAN_EXPEDIENTE_ADJUNTO_2_STR");
	/**
	 * Each constant takes its key from the string literal, not from the field name. By convention
	 * the two are identical, so a new entry should copy its field name into the key. A renamed
	 * field whose literal is not updated still reads the old key.
	 */
	public static final String ATT_DEF_TRZ_MAN_EXPEDIENTE_ADJUNTO_3_STR = resourceBundle.getString("ATT_DEF_TRZ_MAN_EXPEDIENTE_ADJUNTO_3_STR");
	public static final String ATT_DEF_TRZ_MAN_EXPEDIENTE_ADJUNTO_4_STR = resourceBundle.getString("ATT_DEF_TRZ_MAN_EXPEDIENTE_ADJUNTO_4_STR");	
	public static final String ATT_TRM_PRS_COMPROBANTE_PAGO_STR = resourceBundle.getString("ATT_TRM_PRS_COMPROBANTE_PAGO_STR");
	public static final String ATT_TRM_PRS_OFICINA_TRZ_MAN_STR = resourceBundle.getString("ATT_TRM_PRS_OFICINA_TRZ_MAN_STR");
	
	//Archivos ejecución trámites	
	public static final String ATT_GENERIC_TRM_INGRESO_DATOS_STR = resourceBundle.getString("ATT_GENERIC_TRM_INGRESO_DATOS_STR");	
	/**
	 * The _NUM suffix names the key only; the value is still read and stored as a String, like
	 * every other entry in this class.
	 */
	public static final String ATT_TRM_NUMERO_PASO_NUM = resourceBundle.getString("ATT_TRM_NUMERO_PASO_NUM");
	public static final String ATT_TRM_DATOS_TIPO_PERSONA_STR = resourceBundle.getString("ATT_TRM_DATOS_TIPO_PERSONA_STR");
	public static final String ATT_TRM_PRS_PERSONA_FISICA_DOC_NUMERO_STR = resourceBundle.getString("ATT_TRM_PRS_PERSONA_FISICA_DOC_NUMERO_STR");
	public static final String ATT_TRM_PRS_PERSONA_FISICA_NOMBRE_PRIMER_STR = resourceBundle.getString("ATT_TRM_PRS_PERSONA_FISICA_NOMBRE_PRIMER_STR");
	public static final String ATT_TRM_PRS_PERSONA_FISICA_APELLIDO_PRIMER_STR = resourceBundle.getString("ATT_TRM_PRS_PERSONA_FISICA_APELLIDO_PRIMER_STR");
	
	//FRMS
	public static final String FRM_ALTERAR_USUARIO_PORTAL = resourceBundle.getString("FRM_ALTERAR_USUARIO_PORTAL");
	/**
	 * These fields are static final but are not compile-time constants, because their values come
	 * from a method call. Callers therefore read the field at run time instead of inlining its
	 * text. Editing the bundle changes what they see without recompiling them, but only from the
	 * next class load onward.
	 */
	public static final String FRM_CONEXION_AMBIENTE_EXTERNO = resourceBundle.getString("FRM_CONEXION_AMBIENTE_EXTERNO");
	public static final String FRM_CREAR_EE = resourceBundle.getString("FRM_CREAR_EE");
	public static final String FRM_CREAR_EXPEDIENTE_APIA_DOCUMENTUM = resourceBundle.getString("FRM_CREAR_EXPEDIENTE_APIA_DOCUMENTUM");
	public static final String FRM_CREAR_USUARIO_PORTAL = resourceBundle.getString("FRM_CREAR_USUARIO_PORTAL");	
	
	/**
	 * All values are resolved eagerly, the first time anything touches Labels. If a single lookup
	 * throws, the whole class fails to initialize, and every later access to any label fails as
	 * well, not just the one with the broken key.
	 */
	public static final String FRM_DEF_TRM_AGENDA = resourceBundle.getString("FRM_DEF_TRM_AGENDA");
	public static final String FRM_DEF_TRM_AGENDA_TIPO = resourceBundle.getString("FRM_DEF_TRM_AGENDA_TIPO");	
	public static final String FRM_DEF_TRM_DATOS_STR = resourceBundle.getString("FRM_DEF_TRM_DATOS_STR");
	public static final String FRM_DEF_TRM_DESCRIPCION_TRAMITE = resourceBundle.getString("FRM_DEF_TRM_DESCRIPCION_TRAMITE");
	/**
	 * This key and FRM_DEF_TRM_DESCRIPCION_TRAMITE above are separate entries in the bundle.
	 * Callers may depend on either one, so neither should be dropped in favour of the other.
	 */
	public static final String FRM_DEF_TRM_DESCRIP_TRAMITE = resourceBundle.getString("FRM_DEF_TRM_DESCRIP_TRAMITE");
	public static final String FRM_DEF_TRM_FIRMA = resourceBundle.getString("FRM_DEF_TRM_FIRMA");
	public static final String FRM_DEF_TRM_FORMULARIOS = resourceBundle.getString("FRM_DEF_TRM_FORMULARIOS");
	public static final String FRM_DEF_TRM_MEDIO_PAGO_HABILITADOS = resourceBundle.getString("FRM_DEF_TRM_MEDIO_PAGO_HABILITADOS");	
	public static final String FRM_DEF_TRM_MENSAJE = resourceBundle.getString("FRM_DEF_TRM_MENSAJE");
	public static final String FRM_DEF_TRM_PAGO = resourceBundle.getString("FRM_DEF_TRM_PAGO");
	public static final String FRM_DEF_TRM_TAB_DESCRIPCION_TRAMITE = resourceBundle.getString("FRM_DEF_TRM_TAB_DESCRIPCION_TRAMITE");
	public static final String FRM_DEF_TRM_TIPO_BO = resourceBundle.getString("FRM_DEF_TRM_TIPO_BO");
	
	public static final String FRM_FRM_DATOS_MODELOS = resourceBundle.getString("FRM_FRM_DATOS_MODELOS");
	public static final String FRM_FRM_DEF_TIPO_EXPEDIENTE = resourceBundle.getString("FRM_FRM_DEF_TIPO_EXPEDIENTE");	
	public static final String FRM_TRM_FRM_FIRMA = resourceBundle.getString("FRM_TRM_FRM_FIRMA");
	public static final String FRM_FRM_GESTOR_PAGO_DATOS = resourceBundle.getString("FRM_FRM_GESTOR_PAGO_DATOS");
	public static final String FRM_LOC_CARGA_DATOS = resourceBundle.getString("FRM_LOC_CARGA_DATOS");
	
	/**
	 * The key is read exactly as spelled, so the bundle entry must use this same spelling.
	 */
	public static final String FRM_RESULTAD = resourceBundle.getString("FRM_RESULTAD");
	public static final String FRM_TAB_1 = resourceBundle.getString("FRM_TAB_1");
	public static final String FRM_TAB_2 = resourceBundle.getString("FRM_TAB_2");
	public static final String FRM_TAB_3 = resourceBundle.getString("FRM_TAB_3");
	
	public static final String FRM_TOL_BO_ADJUNTAR_DOCS = resourceBundle.getString("FRM_TOL_BO_ADJUNTAR_DOCS");
	public static final String FRM_TOL_BO_APROBAR_REGISTRO_Y_GEN_CERT = resourceBundle.getString("FRM_TOL_BO_APROBAR_REGISTRO_Y_GEN_CERT");
	public static final String FRM_TOL_BO_REVISION = resourceBundle.getString("FRM_TOL_BO_REVISION");
	public static final String FRM_TOL_BO_VALIDAR_JURIDICA = resourceBundle.getString("FRM_TOL_BO_VALIDAR_JURIDICA");
	public static final String FRM_TOL_BO_VALIDAR_TECNICA = resourceBundle.getString("FRM_TOL_BO_VALIDAR_TECNICA");
	
	public static final String FRM_TRM_AGENDAR_TRAMITE = resourceBundle.getString("FRM_TRM_AGENDAR_TRAMITE");
	public static final String FRM_TRM_BARRA_TITULO = resourceBundle.getString("FRM_TRM_BARRA_TITULO");
	public static final String FRM_TRM_DATOS_PAGOS_WEB = resourceBundle.getString("FRM_TRM_DATOS_PAGOS_WEB");
	/**
	 * This is a separate key from FRM_DEF_TRM_DESCRIP_TRAMITE and FRM_TRM_FRM_DESCRIP variants
	 * elsewhere in the class.
	 */
	public static final String FRM_TRM_DESCRIP_TRAMITE = resourceBundle.getString("FRM_TRM_DESCRIP_TRAMITE");
	
	public static final String FRM_TRM_FILE_DATOS = resourceBundle.getString("FRM_TRM_FILE_DATOS");
	public static final String FRM_TRM_FILE_DATOS_MONITOR = resourceBundle.getString("FRM_TRM_FILE_DATOS_MONITOR");
	public static final String FRM_TRM_FRM_AYUDENOS_A_MEJORAR = resourceBundle.getString("FRM_TRM_FRM_AYUDENOS_A_MEJORAR");
	public static final String FRM_TRM_FRM_AYUDENOS_A_MEJORAR_MONITOR = resourceBundle.getString("FRM_TRM_FRM_AYUDENOS_A_MEJORAR_MONITOR");
	public static final String FRM_TRM_FRM_DIALOGBOX = resourceBundle.getString("FRM_TRM_FRM_DIALOGBOX");
	public static final String FRM_TRM_FRM_ENT_MENSAJE = resourceBundle.getString("FRM_TRM_FRM_ENT_MENSAJE");
	public static final String FRM_TRM_FRM_RESULTADO = resourceBundle.getString("FRM_TRM_FRM_RESULTADO");
	public static final String FRM_TRM_MENSAJE_PAGO = resourceBundle.getString("FRM_TRM_MENSAJE_PAGO");
	public static final String FRM_TRM_MONITOR = resourceBundle.getString("FRM_TRM_MONITOR");	
	public static final String FRM_TRM_REGISTRAR_PAGO = resourceBundle.getString("FRM_TRM_REGISTRAR_PAGO");
	/**
	 * This is its own key next to FRM_TRM_REGISTRAR_PAGO, so it can hold different text.
	 */
	public static final String FRM_TRM_REGISTRAR_PAGO_PRUEBA = resourceBundle.getString("FRM_TRM_REGISTRAR_PAGO_PRUEBA");
	public static final String FRM_TRM_SELECCIONAR_TRAMITE = resourceBundle.getString("FRM_TRM_SELECCIONAR_TRAMITE");
	public static final String FRM_TRM_SELECCIONAR_TRAMITE_PORTAL = resourceBundle.getString("FRM_TRM_SELECCIONAR_TRAMITE_PORTAL");
	public static final String FRM_TRM_TITULO = resourceBundle.getString("FRM_TRM_TITULO");
	public static final String FRM_TRM_WS_DATOS = resourceBundle.getString("FRM_TRM_WS_DATOS");
	
	public static final String FRM_TRZ_MAN_ACTUACION_FRM = resourceBundle.getString("FRM_TRZ_MAN_ACTUACION_FRM");
	
	public static final String FRM_UE_CARGA_DATOS = resourceBundle.getString("FRM_UE_CARGA_DATOS");
	
	//Formularios URSEC
	public static final String FRM_URSEC_FRM_CLAUSULA_CONSENTIMIENTO_INFORMADO = resourceBundle.getString("FRM_URSEC_FRM_CLAUSULA_CONSENTIMIENTO_INFORMADO");
	public static final String FRM_URSEC_FRM_COD_FIRMA = resourceBundle.getString("FRM_URSEC_FRM_COD_FIRMA");
	public static final String FRM_URSEC_FRM_COD_MEDIO = resourceBundle.getString("FRM_URSEC_FRM_COD_MEDIO");
	public static final String FRM_URSEC_FRM_COD_VALIDACION = resourceBundle.getString("FRM_URSEC_FRM_COD_VALIDACION");	
	
	public static final String FRM_URSEC_FRM_COMPRADORES_STR = resourceBundle.getString("FRM_URSEC_FRM_COMPRADORES_STR");
	public static final String FRM_URSEC_FRM_DATOS_CONTACTO = resourceBundle.getString("FRM_URSEC_FRM_DATOS_CONTACTO");
	public static final String FRM_URSEC_FRM_DATOS_PERSONALES = resourceBundle.getString("FRM_URSEC_FRM_DATOS_PERSONALES");
	public static final String FRM_URSEC_FRM_DATOS_VENDEDOR = resourceBundle.getString("FRM_URSEC_FRM_DATOS_VENDEDOR");
	public static final String FRM_URSEC_FRM_DOMICILIO = resourceBundle.getString("FRM_URSEC_FRM_DOMICILIO");
	public static final String FRM_URSEC_FRM_EMPRESA = resourceBundle.getString("FRM_URSEC_FRM_EMPRESA");
	public static final String FRM_URSEC_FRM_EQUIPOS_RADIOCOMUNICACIONES = resourceBundle.getString("FRM_URSEC_FRM_EQUIPOS_RADIOCOMUNICACIONES");
	
	public static final String FRM_URSEC_FRM_FIRMA = resourceBundle.getString("FRM_URSEC_FRM_FIRMA");
	public static final String FRM_URSEC_FRM_GRABACION_SOLICITADA = resourceBundle.getString("FRM_URSEC_FRM_GRABACION_SOLICITADA");
	public static final String FRM_URSEC_FRM_MES_ANIO = resourceBundle.getString("FRM_URSEC_FRM_MES_ANIO");
	public static final String FRM_URSEC_FRM_METODO_FIRMA = resourceBundle.getString("FRM_URSEC_FRM_METODO_FIRMA");
	public static final String FRM_URSEC_FRM_NOMINA_ADQUIRIENTES = resourceBundle.getString("FRM_URSEC_FRM_NOMINA_ADQUIRIENTES");
	public static final String FRM_URSEC_FRM_PERSONA_FISICA = resourceBundle.getString("FRM_URSEC_FRM_PERSONA_FISICA");
	public static final String FRM_URSEC_FRM_PERSONA_JURIDICA = resourceBundle.getString("FRM_URSEC_FRM_PERSONA_JURIDICA");
	
	/**
	 * These keys sit beside FRM_TRM_SELECCIONAR_TRAMITE and its _PORTAL variant, and all four are
	 * looked up independently.
	 */
	public static final String FRM_VIEJO_TRM_SELECCIONAR_TRAMITE = resourceBundle.getString("FRM_VIEJO_TRM_SELECCIONAR_TRAMITE");
	public static final String FRM_VIEJO_TRM_SELECCIONAR_TRAMITE_PORTAL = resourceBundle.getString("FRM_VIEJO_TRM_SELECCIONAR_TRAMITE_PORTAL");	

	/**
	 * FRM_TRZ_CABEZAL and ENT_TRZ_CABEZAL below share a suffix but are different keys, because the
	 * prefix is part of the lookup string. The same holds for the _LINEA pair.
	 */
	public static final String FRM_TRZ_CABEZAL = resourceBundle.getString("FRM_TRZ_CABEZAL");	
	public static final String FRM_TRZ_LINEA = resourceBundle.getString("FRM_TRZ_LINEA");
		
	
	//ENT	
	public static final String ENT_COD_ANIO = resourceBundle.getString("ENT_COD_ANIO");
	/**
	 * Every value is read once during class initialization and never changes afterward. Anything
	 * that changes the bundle's selection at run time will not be reflected in these fields.
	 */
	public static final String ENT_COD_CATEGORIA = resourceBundle.getString("ENT_COD_CATEGORIA");
	public static final String ENT_COD_DEPARTAMENTO = resourceBundle.getString("ENT_COD_DEPARTAMENTO");
	public static final String ENT_COD_GESTOR_PAGO = resourceBundle.getString("ENT_COD_GESTOR_PAGO");
	public static final String ENT_COD_HORA = resourceBundle.getString("ENT_COD_HORA");
	public static final String ENT_COD_INCISO = resourceBundle.getString("ENT_COD_INCISO");
	public static final String ENT_COD_LOCALIDAD = resourceBundle.getString("ENT_COD_LOCALIDAD");
	public static final String ENT_COD_MARCA = resourceBundle.getString("ENT_COD_MARCA");
	public static final String ENT_COD_MEDIO_PAGO = resourceBundle.getString("ENT_COD_MEDIO_PAGO");
	public static final String ENT_COD_MESES = resourceBundle.getString("ENT_COD_MESES");
	public static final String ENT_COD_MINUTO = resourceBundle.getString("ENT_COD_MINUTO");
	public static final String ENT_COD_MODELO = resourceBundle.getString("ENT_COD_MODELO");
	public static final String ENT_COD_MONEDA = resourceBundle.getString("ENT_COD_MONEDA");
	public static final String ENT_COD_PAGO_CUANDO = resourceBundle.getString("ENT_COD_PAGO_CUANDO");
	public static final String ENT_COD_PAISES = resourceBundle.getString("ENT_COD_PAISES");
	public static final String ENT_COD_TIPO_ACTUACION = resourceBundle.getString("ENT_COD_TIPO_ACTUACION");
	public static final String ENT_COD_TIPO_BO = resourceBundle.getString("ENT_COD_TIPO_BO");
	public static final String ENT_COD_TIPO_DOCUMENTO = resourceBundle.getString("ENT_COD_TIPO_DOCUMENTO");
	public static final String ENT_COD_TIPO_EQUIPO = resourceBundle.getString("ENT_COD_TIPO_EQUIPO");
	public static final String ENT_COD_TIPO_ESTACION = resourceBundle.getString("ENT_COD_TIPO_ESTACION");
	public static final String ENT_COD_TIPO_MENSAJE = resourceBundle.getString("ENT_COD_TIPO_MENSAJE");
	public static final String ENT_COD_TIPO_PARAMETRO = resourceBundle.getString("ENT_COD_TIPO_PARAMETRO");
	public static final String ENT_COD_TIPO_PASE = resourceBundle.getString("ENT_COD_TIPO_PASE");
	public static final String ENT_COD_TIPO_PERSONA = resourceBundle.getString("ENT_COD_TIPO_PERSONA");
	public static final String ENT_COD_TIPO_REPRESENTANTE = resourceBundle.getString("ENT_COD_TIPO_REPRESENTANTE");
	public static final String ENT_COD_TIPO_SISTEMA = resourceBundle.getString("ENT_COD_TIPO_SISTEMA");
	public static final String ENT_COD_TIPO_TRAMITE = resourceBundle.getString("ENT_COD_TIPO_TRAMITE");
	public static final String ENT_COD_TIPO_USUARIO = resourceBundle.getString("ENT_COD_TIPO_USUARIO");
	public static final String ENT_COD_UNIDAD_EJECUTORA = resourceBundle.getString("ENT_COD_UNIDAD_EJECUTORA");	
	public static final String ENT_COD_VISIBILIDAD = resourceBundle.getString("ENT_COD_VISIBILIDAD");
	
	public static final String ENT_DEF_TRAMITE = resourceBundle.getString("ENT_DEF_TRAMITE");
	public static final String ENT_ENT_OFICINA = resourceBundle.getString("ENT_ENT_OFICINA");
	public static final String ENT_ENT_TIPO_AGENDA = resourceBundle.getString("ENT_ENT_TIPO_AGENDA");
	public static final String ENT_ENT_TRAMITES = resourceBundle.getString("ENT_ENT_TRAMITES");
	public static final String ENT_ENT_USUARIO_PORTAL = resourceBundle.getString("ENT_ENT_USUARIO_PORTAL");
	
	
	
	public static final String ENT_GESTIONAR_TRAMITES = resourceBundle.getString("ENT_GESTIONAR_TRAMITES");
	public static final String ENT_MANT_TIPO_EXPEDIENTE = resourceBundle.getString("ENT_MANT_TIPO_EXPEDIENTE");		
	public static final String ENT_MENSAJE = resourceBundle.getString("ENT_MENSAJE");
	public static final String ENT_NO_SI = resourceBundle.getString("ENT_NO_SI");
	public static final String ENT_NO_SI_ACLARAR = resourceBundle.getString("ENT_NO_SI_ACLARAR");
	public static final String ENT_POR_CAMBIO_DATOS_USU = resourceBundle.getString("ENT_POR_CAMBIO_DATOS_USU");
	public static final String ENT_TRAMITE = resourceBundle.getString("ENT_TRAMITE");
	
	//URSEC ENT
	public static final String ENT_COD_CALIFICACION = resourceBundle.getString("ENT_COD_CALIFICACION");
	public static final String ENT_URSEC_COD_MEDIO = resourceBundle.getString("ENT_URSEC_COD_MEDIO");
	public static final String ENT_URSEC_COD_METODO_FIRMA = resourceBundle.getString("ENT_URSEC_COD_METODO_FIRMA");
	public static final String ENT_URSEC_COD_ROLES = resourceBundle.getString("ENT_URSEC_COD_ROLES");
	public static final String ENT_URSEC_COD_TERMINOS = resourceBundle.getString("ENT_URSEC_COD_TERMINOS");
	public static final String ENT_URSEC_COD_TIPO_USUARIO = resourceBundle.getString("ENT_URSEC_COD_TIPO_USUARIO");	
	public static final String ENT_URSEC_COD_VALIDACION = resourceBundle.getString("ENT_URSEC_COD_VALIDACION");
	public static final String ENT_URSEC_MODO = resourceBundle.getString("ENT_URSEC_MODO");
	
		
	/**
	 * This field and the five after it have no group heading. They resolve the same way as every
	 * other constant in the class.
	 */
	public static final String ENT_TRM_PRMT_PGE = resourceBundle.getString("ENT_TRM_PRMT_PGE");
	
	public static final String ENT_TRANSACCIONES = resourceBundle.getString("ENT_TRANSACCIONES");
	public static final String ENT_TRZ_CABEZAL = resourceBundle.getString("ENT_TRZ_CABEZAL");	
	public static final String ENT_TRZ_LINEA = resourceBundle.getString("ENT_TRZ_LINEA");
	public static final String ENT_ESTADO_TRANSACCION_PAGO = resourceBundle.getString("ENT_ESTADO_TRANSACCION_PAGO");	
	public static final String ENT_MNT_CONCEPTO_PAGO = resourceBundle.getString("ENT_MNT_CONCEPTO_PAGO");	
	public static final String ENT_COD_COTIZACION_MONEDA = resourceBundle.getString("ENT_COD_COTIZACION_MONEDA");	
}
