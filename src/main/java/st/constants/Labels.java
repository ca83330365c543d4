/*
 * Exposes several hundred public String constants, each set once while the class initializes by
 * handing a quoted key to the shared I18N instance's getString and keeping whatever it returns.
 * Control runs one way: resourceBundle is built first from the class's own qualified name, then
 * each following initializer calls it with a literal key, and no initializer reads another
 * constant. The keys fall into prefix families (ATT_, FRM_, ENT_, PRE_, PRC_, TSK_, STA_, PAR_,
 * CLS_, PRJ_ and TMP_), and most repeat the field name exactly, with a handful of exceptions noted
 * where they occur. Since each value comes from a method call, none is a compile-time constant, so
 * callers read the loaded text at run time instead of having it inlined.
 */
package st.constants;

import com.st.util.i18n.I18N;

// Bundle-backed holder of display label constants, where each constant is read from the resource bundle by its key.
public class Labels {

    /**
     * Declared ahead of every constant because Java runs static field initializers in textual
     * order. A constant placed above this declaration would call getString on a still-null
     * reference, and the resulting NullPointerException would surface as
     * ExceptionInInitializerError. The argument is Labels.class.getName(), so moving the class to
     * another package or renaming it changes the name I18N receives, even though no quoted key
     * changes.
     */
    private static final I18N resourceBundle = new I18N(Labels.class.getName());

    /**
     * Evaluated once, during class initialization, and stored in a final field, so the field
     * cannot pick up later changes to the bundle while this class stays loaded. The JVM serializes
     * class initialization, so any thread that reads this field sees the loaded value. If this or
     * any later lookup throws, initialization of the whole class fails, and each later access to
     * any constant raises NoClassDefFoundError rather than affecting only the one key.
     */
    public static final String ATT_A_CODIGUERA_VALUE = resourceBundle.getString("ATT_A_CODIGUERA_VALUE");

    /**
     * The quoted key and the field name are separate texts that match here. Renaming the field
     * through an editor refactoring leaves the literal untouched, and the bundle entry must match
     * the literal exactly, including case and trailing suffix. For example, renaming this field to
     * ATT_EXP_ASUNTO_STR would still read the entry ATT_ASUNTO_EXPEDIENTE_STR.
     */
    public static final String ATT_ASUNTO_EXPEDIENTE_STR = resourceBundle.getString("ATT_ASUNTO_EXPEDIENTE_STR");

    /**
     * Opens the ATT_BO_ group, whose JURIDICA and TECNICA keys come in matching sets: MOTIVOS,
     * VALIDAR and a REVISION_ key for each side. Every one is a separate lookup, so giving both
     * sides the same text in the bundle still yields two strings, each loaded independently.
     */
    public static final String ATT_BO_APROBAR_REGISTRO_STR = resourceBundle.getString("ATT_BO_APROBAR_REGISTRO_STR");

    public static final String ATT_BO_CERTIFICADO_GENERADO_STR = resourceBundle.getString("ATT_BO_CERTIFICADO_GENERADO_STR");

    public static final String ATT_BO_DOCS_ADJUNTOS_STR = resourceBundle.getString("ATT_BO_DOCS_ADJUNTOS_STR");

    public static final String ATT_BO_JURIDICA_MOTIVOS_STR = resourceBundle.getString("ATT_BO_JURIDICA_MOTIVOS_STR");

    public static final String ATT_BO_JURIDICA_VALIDAR_STR = resourceBundle.getString("ATT_BO_JURIDICA_VALIDAR_STR");

    /**
     * Differs from ATT_BO_DOCS_ADJUNTOS_STR only by the OBS_ segment. The two are distinct keys,
     * so an entry written for one is never returned for the other.
     */
    public static final String ATT_BO_OBS_DOCS_ADJUNTOS_STR = resourceBundle.getString("ATT_BO_OBS_DOCS_ADJUNTOS_STR");

    public static final String ATT_BO_REVISION_JURIDICA_STR = resourceBundle.getString("ATT_BO_REVISION_JURIDICA_STR");

    public static final String ATT_BO_REVISION_TECNICA_STR = resourceBundle.getString("ATT_BO_REVISION_TECNICA_STR");

    public static final String ATT_BO_TECNICA_MOTIVOS_STR = resourceBundle.getString("ATT_BO_TECNICA_MOTIVOS_STR");

    public static final String ATT_BO_TECNICA_VALIDAR_STR = resourceBundle.getString("ATT_BO_TECNICA_VALIDAR_STR");

    /**
     * Because the value is not a compile-time constant, neither this field nor any other here can
     * serve as a switch case label or an annotation element value. Compare it with equals rather
     * than ==, since the string comes from a method call and need not be the same instance as an
     * equal literal.
     */
    public static final String ATT_CLASIFICACION_EXPEDIENTE_STR = resourceBundle.getString("ATT_CLASIFICACION_EXPEDIENTE_STR");

    /**
     * This key has no trailing type suffix, unlike most ATT_ keys. The literal passed is exactly
     * ATT_COD_TRA, with nothing appended.
     */
    public static final String ATT_COD_TRA = resourceBundle.getString("ATT_COD_TRA");

    /**
     * The three ATT_COD_UE_ keys are also written without a trailing suffix, so the bundle names
     * for them must omit one as well.
     */
    public static final String ATT_COD_UE_DESCRIPCION = resourceBundle.getString("ATT_COD_UE_DESCRIPCION");

    public static final String ATT_COD_UE_DIRECCION = resourceBundle.getString("ATT_COD_UE_DIRECCION");

    public static final String ATT_COD_UE_INCISO = resourceBundle.getString("ATT_COD_UE_INCISO");

    public static final String ATT_CONFIDENCIALIDAD_EXPEDIENTE_STR = resourceBundle.getString("ATT_CONFIDENCIALIDAD_EXPEDIENTE_STR");

    /**
     * Starts the ATT_DEF_TRM_ family. Many of its keys have an ATT_TRM_ twin further down with the
     * DEF_ segment dropped, such as ATT_DEF_TRM_AGENDA_NOMBRE_STR and ATT_TRM_AGENDA_NOMBRE_STR.
     * The twins are looked up independently, so changing one bundle entry leaves the other value
     * as it was.
     */
    public static final String ATT_DEF_TRM_AGENDA_NOMBRE_STR = resourceBundle.getString("ATT_DEF_TRM_AGENDA_NOMBRE_STR");

    public static final String ATT_DEF_TRM_AGENDA_REQUIERE_NUM = resourceBundle.getString("ATT_DEF_TRM_AGENDA_REQUIERE_NUM");

    public static final String ATT_DEF_TRM_AGENDA_TIPO_NUM = resourceBundle.getString("ATT_DEF_TRM_AGENDA_TIPO_NUM");

    /**
     * In this ATT_DEF_TRM_BO_ block, CLASE_NEGOCIO, EMAIL, TIPO_NUM and URL reappear under
     * ATT_TRM_BO_. ATT_DEF_TRM_BO_PROCESO_BPMN has no ATT_TRM_ counterpart and, like ATT_COD_TRA,
     * no trailing type suffix in its key.
     */
    public static final String ATT_DEF_TRM_BO_CLASE_NEGOCIO_STR = resourceBundle.getString("ATT_DEF_TRM_BO_CLASE_NEGOCIO_STR");

    public static final String ATT_DEF_TRM_BO_EMAIL_STR = resourceBundle.getString("ATT_DEF_TRM_BO_EMAIL_STR");

    public static final String ATT_DEF_TRM_BO_PROCESO_BPMN = resourceBundle.getString("ATT_DEF_TRM_BO_PROCESO_BPMN");

    public static final String ATT_DEF_TRM_BO_TIPO_NUM = resourceBundle.getString("ATT_DEF_TRM_BO_TIPO_NUM");

    public static final String ATT_DEF_TRM_BO_URL_STR = resourceBundle.getString("ATT_DEF_TRM_BO_URL_STR");

    /**
     * Pairs with ATT_TRM_CATEGORIA_NUM. Whatever the _NUM ending signals, both fields are declared
     * String and hold the text getString returns; a caller that needs a number must convert it.
     */
    public static final String ATT_DEF_TRM_CATEGORIA_NUM = resourceBundle.getString("ATT_DEF_TRM_CATEGORIA_NUM");

    public static final String ATT_DEF_TRM_COD_INCISO_STR = resourceBundle.getString("ATT_DEF_TRM_COD_INCISO_STR");

    public static final String ATT_DEF_TRM_COD_UNICO_STR = resourceBundle.getString("ATT_DEF_TRM_COD_UNICO_STR");

    /**
     * The four ATT_DEF_TRM_COSTO_ keys (DESDE, HASTA, MONEDA and the bare COSTO_STR) are mirrored
     * one for one by ATT_TRM_COSTO_ keys. ATT_TRM_COSTO_NUM, declared much later, has no DEF_
     * partner.
     */
    public static final String ATT_DEF_TRM_COSTO_DESDE_STR = resourceBundle.getString("ATT_DEF_TRM_COSTO_DESDE_STR");

    public static final String ATT_DEF_TRM_COSTO_HASTA_STR = resourceBundle.getString("ATT_DEF_TRM_COSTO_HASTA_STR");

    public static final String ATT_DEF_TRM_COSTO_MONEDA_STR = resourceBundle.getString("ATT_DEF_TRM_COSTO_MONEDA_STR");

    public static final String ATT_DEF_TRM_COSTO_STR = resourceBundle.getString("ATT_DEF_TRM_COSTO_STR");

    /**
     * These nine ATT_DEF_TRM_ description keys, from DESCRIPCION_STR through DESCRIP_VINCULOS_STR,
     * have nine ATT_TRM_ counterparts listed in the same order, one per key.
     */
    public static final String ATT_DEF_TRM_DESCRIPCION_STR = resourceBundle.getString("ATT_DEF_TRM_DESCRIPCION_STR");

    public static final String ATT_DEF_TRM_DESCRIP_COMO_STR = resourceBundle.getString("ATT_DEF_TRM_DESCRIP_COMO_STR");

    public static final String ATT_DEF_TRM_DESCRIP_DEPENDE_STR = resourceBundle.getString("ATT_DEF_TRM_DESCRIP_DEPENDE_STR");

    public static final String ATT_DEF_TRM_DESCRIP_DONDE_STR = resourceBundle.getString("ATT_DEF_TRM_DESCRIP_DONDE_STR");

    public static final String ATT_DEF_TRM_DESCRIP_NECESITA_STR = resourceBundle.getString("ATT_DEF_TRM_DESCRIP_NECESITA_STR");

    public static final String ATT_DEF_TRM_DESCRIP_NORMATIVA_STR = resourceBundle.getString("ATT_DEF_TRM_DESCRIP_NORMATIVA_STR");

    public static final String ATT_DEF_TRM_DESCRIP_QUE_ES_STR = resourceBundle.getString("ATT_DEF_TRM_DESCRIP_QUE_ES_STR");

    public static final String ATT_DEF_TRM_DESCRIP_TENER_EN_CUENTA_STR = resourceBundle.getString("ATT_DEF_TRM_DESCRIP_TENER_EN_CUENTA_STR");

    public static final String ATT_DEF_TRM_DESCRIP_VINCULOS_STR = resourceBundle.getString("ATT_DEF_TRM_DESCRIP_VINCULOS_STR");

    /**
     * The nine ATT_DEF_TRM_FORMULARIO_ keys are listed in the same non-alphabetical order as their
     * ATT_TRM_FORMULARIO_ twins: CERRADO, IMPRIMIR, CONDICION, CONDICION_EDITABLE, NOMBRE, OCULTO,
     * READ_ONLY, STEP_NOMBRE and STEP. Since no initializer depends on another field, reordering
     * either list changes nothing at run time.
     */
    public static final String ATT_DEF_TRM_FORMULARIO_CERRADO_STR = resourceBundle.getString("ATT_DEF_TRM_FORMULARIO_CERRADO_STR");

    public static final String ATT_DEF_TRM_FORMULARIO_IMPRIMIR_STR = resourceBundle.getString("ATT_DEF_TRM_FORMULARIO_IMPRIMIR_STR");

    /**
     * CONDICION_STR and CONDICION_EDITABLE_STR share a prefix but are unrelated lookups. Text
     * found under one key is not returned for the other.
     */
    public static final String ATT_DEF_TRM_FORMULARIO_CONDICION_STR = resourceBundle.getString("ATT_DEF_TRM_FORMULARIO_CONDICION_STR");

    public static final String ATT_DEF_TRM_FORMULARIO_CONDICION_EDITABLE_STR = resourceBundle.getString("ATT_DEF_TRM_FORMULARIO_CONDICION_EDITABLE_STR");

    public static final String ATT_DEF_TRM_FORMULARIO_NOMBRE_STR = resourceBundle.getString("ATT_DEF_TRM_FORMULARIO_NOMBRE_STR");

    public static final String ATT_DEF_TRM_FORMULARIO_OCULTO_STR = resourceBundle.getString("ATT_DEF_TRM_FORMULARIO_OCULTO_STR");

    public static final String ATT_DEF_TRM_FORMULARIO_READ_ONLY_STR = resourceBundle.getString("ATT_DEF_TRM_FORMULARIO_READ_ONLY_STR");

    public static final String ATT_DEF_TRM_FORMULARIO_STEP_NOMBRE_STR = resourceBundle.getString("ATT_DEF_TRM_FORMULARIO_STEP_NOMBRE_STR");

    public static final String ATT_DEF_TRM_FORMULARIO_STEP_STR = resourceBundle.getString("ATT_DEF_TRM_FORMULARIO_STEP_STR");

    /**
     * Three keys end in GESTOR_PAGO_STR, with the prefixes ATT_DEF_TRM_, ATT_TRM_ and ATT_TRX_,
     * and each is read on its own.
     */
    public static final String ATT_DEF_TRM_GESTOR_PAGO_STR = resourceBundle.getString("ATT_DEF_TRM_GESTOR_PAGO_STR");

    public static final String ATT_DEF_TRM_INCISO_NOMBRE_STR = resourceBundle.getString("ATT_DEF_TRM_INCISO_NOMBRE_STR");

    /**
     * The three ATT_DEF_TRM_ payment-method keys are matched suffix for suffix by
     * ATT_GP_MEDIO_PAGO_HABILITADO_STR, ATT_GP_MEDIO_PAGO_ID_STR and ATT_GP_MEDIO_PAGO_STR. They
     * are not matched by the ATT_TRM_ set, whose keys are MEDIO_PAGO_NUM,
     * MEDIO_PAGO_SELECCIONADO_STR and MEDIO_PAGO_STR.
     */
    public static final String ATT_DEF_TRM_MEDIO_PAGO_HABILITADO_STR = resourceBundle.getString("ATT_DEF_TRM_MEDIO_PAGO_HABILITADO_STR");

    public static final String ATT_DEF_TRM_MEDIO_PAGO_ID_STR = resourceBundle.getString("ATT_DEF_TRM_MEDIO_PAGO_ID_STR");

    public static final String ATT_DEF_TRM_MEDIO_PAGO_STR = resourceBundle.getString("ATT_DEF_TRM_MEDIO_PAGO_STR");

    /**
     * ATT_DEF_TRM_MENSAJE_ID_STR and ATT_DEF_TRM_MENSAJE_TAGS_STR pair with the ATT_TRM_MENSAJE_
     * ID and TAGS keys. The ATT_TRM_ side also has INICIO and PAGO variants of ID and TAGS with no
     * DEF_ counterparts.
     */
    public static final String ATT_DEF_TRM_MENSAJE_ID_STR = resourceBundle.getString("ATT_DEF_TRM_MENSAJE_ID_STR");

    public static final String ATT_DEF_TRM_MENSAJE_TAGS_STR = resourceBundle.getString("ATT_DEF_TRM_MENSAJE_TAGS_STR");

    public static final String ATT_DEF_TRM_NOMBRE_STR = resourceBundle.getString("ATT_DEF_TRM_NOMBRE_STR");

    /**
     * PAGO_CUANDO_NUM and PAGO_REQUIERE_NUM exist under both ATT_DEF_TRM_ and ATT_TRM_. The four
     * lookups are independent, even where the bundle gives them the same text.
     */
    public static final String ATT_DEF_TRM_PAGO_CUANDO_NUM = resourceBundle.getString("ATT_DEF_TRM_PAGO_CUANDO_NUM");

    public static final String ATT_DEF_TRM_PAGO_REQUIERE_NUM = resourceBundle.getString("ATT_DEF_TRM_PAGO_REQUIERE_NUM");

    /**
     * These parameter keys put PARAMETRO before the attribute word, as in
     * ATT_DEF_TRM_PARAMETRO_NOMBRE_STR. The ATT_GP_ set further on puts it after, as in
     * ATT_GP_NOMBRE_PARAMETRO_STR, so a search of the bundle for one spelling will not find the
     * other.
     */
    public static final String ATT_DEF_TRM_PARAMETRO_DESCRIPCION_STR = resourceBundle.getString("ATT_DEF_TRM_PARAMETRO_DESCRIPCION_STR");

    public static final String ATT_DEF_TRM_PARAMETRO_NOMBRE_STR = resourceBundle.getString("ATT_DEF_TRM_PARAMETRO_NOMBRE_STR");

    public static final String ATT_DEF_TRM_PARAMETRO_TIPO_STR = resourceBundle.getString("ATT_DEF_TRM_PARAMETRO_TIPO_STR");

    public static final String ATT_DEF_TRM_PARAMETRO_VALOR_STR = resourceBundle.getString("ATT_DEF_TRM_PARAMETRO_VALOR_STR");

    /**
     * Recurs as ATT_TRM_REQUIERE_FIRMA_NUM. Both are String fields despite the _NUM ending, and
     * each reads its own entry.
     */
    public static final String ATT_DEF_TRM_REQUIERE_FIRMA_NUM = resourceBundle.getString("ATT_DEF_TRM_REQUIERE_FIRMA_NUM");

    public static final String ATT_DEF_TRM_UNIDAD_EJECUTORA_NOMBRE_STR = resourceBundle.getString("ATT_DEF_TRM_UNIDAD_EJECUTORA_NOMBRE_STR");

    public static final String ATT_DEF_TRM_UNIDAD_EJECUTORA_STR = resourceBundle.getString("ATT_DEF_TRM_UNIDAD_EJECUTORA_STR");

    /**
     * Unlike most DEF_TRM keys around it, ATT_DEF_TRM_URL_ACCESO_EXTERNO_STR has no ATT_TRM_ twin.
     */
    public static final String ATT_DEF_TRM_URL_ACCESO_EXTERNO_STR = resourceBundle.getString("ATT_DEF_TRM_URL_ACCESO_EXTERNO_STR");

    /**
     * The ATT_DEF_TRM_EXPEDIENTE_ keys place EXPEDIENTE straight after DEF_TRM. The plain ATT_ and
     * ATT_TRZ_MAN_ keys for the same words place it last, as in ATT_ASUNTO_EXPEDIENTE_STR and
     * ATT_TRZ_MAN_ASUNTO_EXPEDIENTE_STR, and all three spellings are separate lookups.
     */
    public static final String ATT_DEF_TRM_EXPEDIENTE_ASUNTO_STR = resourceBundle.getString("ATT_DEF_TRM_EXPEDIENTE_ASUNTO_STR");

    public static final String ATT_DEF_TRM_EXPEDIENTE_CLASIFICACION_STR = resourceBundle.getString("ATT_DEF_TRM_EXPEDIENTE_CLASIFICACION_STR");

    public static final String ATT_DEF_TRM_EXPEDIENTE_CONFIDENCIALIDAD_STR = resourceBundle.getString("ATT_DEF_TRM_EXPEDIENTE_CONFIDENCIALIDAD_STR");

    /**
     * This key uses DOC_FISICA, where ATT_DOCUMENTACION_FISICA_EXPEDIENTE_STR and its TRZ_MAN twin
     * use DOCUMENTACION_FISICA. The bundle entry must carry this shorter segment.
     */
    public static final String ATT_DEF_TRM_EXPEDIENTE_DOC_FISICA_STR = resourceBundle.getString("ATT_DEF_TRM_EXPEDIENTE_DOC_FISICA_STR");

    public static final String ATT_DEF_TRM_EXPEDIENTE_OFICINA_ORIGEN_STR = resourceBundle.getString("ATT_DEF_TRM_EXPEDIENTE_OFICINA_ORIGEN_STR");

    public static final String ATT_DEF_TRM_EXPEDIENTE_PRIORIDAD_STR = resourceBundle.getString("ATT_DEF_TRM_EXPEDIENTE_PRIORIDAD_STR");

    public static final String ATT_DEF_TRM_EXPEDIENTE_TIPO_STR = resourceBundle.getString("ATT_DEF_TRM_EXPEDIENTE_TIPO_STR");

    public static final String ATT_DEF_TRM_EXPEDIENTE_ADJUNTO_STR = resourceBundle.getString("ATT_DEF_TRM_EXPEDIENTE_ADJUNTO_STR");

    public static final String ATT_DEF_TRM_CONCATENAR_PDF_STR = resourceBundle.getString("ATT_DEF_TRM_CONCATENAR_PDF_STR");

    /**
     * Sits among the DEF_TRM keys but carries no DEF_ segment. ATT_TRM_FILE_ADJUNTOS_ENCODE_64_STR
     * extends the same key with ENCODE_64 and is a separate entry.
     */
    public static final String ATT_TRM_FILE_ADJUNTOS_STR = resourceBundle.getString("ATT_TRM_FILE_ADJUNTOS_STR");

    /**
     * Numbered attachment keys come in three sets of four: ATT_DEF_TRM_EXPEDIENTE_ADJUNTO_n_STR
     * here, and ATT_TRZ_MAN_EXPEDIENTE_ADJUNTO_n_STR and ATT_DEF_TRZ_MAN_EXPEDIENTE_ADJUNTO_n_STR
     * later, each for n from 1 to 4. The unnumbered ATT_DEF_TRM_EXPEDIENTE_ADJUNTO_STR declared
     * earlier is a separate fifth key.
     */
    public static final String ATT_DEF_TRM_EXPEDIENTE_ADJUNTO_1_STR = resourceBundle.getString("ATT_DEF_TRM_EXPEDIENTE_ADJUNTO_1_STR");

    public static final String ATT_DEF_TRM_EXPEDIENTE_ADJUNTO_2_STR = resourceBundle.getString("ATT_DEF_TRM_EXPEDIENTE_ADJUNTO_2_STR");

    public static final String ATT_DEF_TRM_EXPEDIENTE_ADJUNTO_3_STR = resourceBundle.getString("ATT_DEF_TRM_EXPEDIENTE_ADJUNTO_3_STR");

    public static final String ATT_DEF_TRM_EXPEDIENTE_ADJUNTO_4_STR = resourceBundle.getString("ATT_DEF_TRM_EXPEDIENTE_ADJUNTO_4_STR");

    /**
     * Three ENCODE_64 keys exist: this DEF_TRM FILE_DATOS one, ATT_TRM_FILE_ADJUNTOS_ENCODE_64_STR
     * next to it, and ATT_TRM_FILE_DATOS_ENCODE_64_STR declared much later. The last differs from
     * this one only by the missing DEF_ segment, yet it reads a separate entry.
     */
    public static final String ATT_DEF_TRM_FILE_DATOS_ENCODE_64_STR = resourceBundle.getString("ATT_DEF_TRM_FILE_DATOS_ENCODE_64_STR");

    public static final String ATT_TRM_FILE_ADJUNTOS_ENCODE_64_STR = resourceBundle.getString("ATT_TRM_FILE_ADJUNTOS_ENCODE_64_STR");

    /**
     * The ATT_DEF_TRM_TEMPLATE_ keys here are NOMBRE_TAG, VALOR_TAG, TIPO_VALOR_TAG,
     * INDICE_ATRIBUTO_TAG and PDF_SALIDA, together with ATT_DEF_TRM_ADJUNTO_TEMPLATE_STR. They do
     * not line up word for word with ATT_TRM_TEMPLATE_TAGS_STR, ATT_TRM_TEMPLATE_VALORES_STR and
     * ATT_TRM_TEMPLATE_TIPO_STR near the end, so none of those is a twin of these.
     */
    public static final String ATT_DEF_TRM_TEMPLATE_NOMBRE_TAG_STR = resourceBundle.getString("ATT_DEF_TRM_TEMPLATE_NOMBRE_TAG_STR");

    public static final String ATT_DEF_TRM_TEMPLATE_VALOR_TAG_STR = resourceBundle.getString("ATT_DEF_TRM_TEMPLATE_VALOR_TAG_STR");

    public static final String ATT_DEF_TRM_TEMPLATE_TIPO_VALOR_TAG_STR = resourceBundle.getString("ATT_DEF_TRM_TEMPLATE_TIPO_VALOR_TAG_STR");

    public static final String ATT_DEF_TRM_ADJUNTO_TEMPLATE_STR = resourceBundle.getString("ATT_DEF_TRM_ADJUNTO_TEMPLATE_STR");

    public static final String ATT_DEF_TRM_TEMPLATE_INDICE_ATRIBUTO_TAG_STR = resourceBundle.getString("ATT_DEF_TRM_TEMPLATE_INDICE_ATRIBUTO_TAG_STR");

    public static final String ATT_DEF_TRM_TEMPLATE_PDF_SALIDA_STR = resourceBundle.getString("ATT_DEF_TRM_TEMPLATE_PDF_SALIDA_STR");

    /**
     * ATT_DEF_TRM_VISIBILIDAD_STR, declared next, has an ATT_TRM_ twin, while this TRZ_FORMULARIO
     * key has none.
     */
    public static final String ATT_DEF_TRM_TRZ_FORMULARIO_STR = resourceBundle.getString("ATT_DEF_TRM_TRZ_FORMULARIO_STR");

    public static final String ATT_DEF_TRM_VISIBILIDAD_STR = resourceBundle.getString("ATT_DEF_TRM_VISIBILIDAD_STR");

    public static final String ATT_DOCUMENTACION_FISICA_EXPEDIENTE_STR = resourceBundle.getString("ATT_DOCUMENTACION_FISICA_EXPEDIENTE_STR");

    /**
     * The ATT_ENT_USU_ keys run alphabetically from APELLIDOS to TELEFONO. Adding one needs only a
     * new field with its literal key here and a matching bundle entry, since nothing else in this
     * class refers to them.
     */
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

    public static final String ATT_ENT_USU_PWD_CONFIRMA_STR = resourceBundle.getString("ATT_ENT_USU_PWD_CONFIRMA_STR");

    public static final String ATT_ENT_USU_PWD_STR = resourceBundle.getString("ATT_ENT_USU_PWD_STR");

    public static final String ATT_ENT_USU_TELEFONO_STR = resourceBundle.getString("ATT_ENT_USU_TELEFONO_STR");

    public static final String ATT_EXP_FORMA_DOCUMENTAL_STR = resourceBundle.getString("ATT_EXP_FORMA_DOCUMENTAL_STR");

    /**
     * Starts the ATT_GP_ keys. ATT_GP_CLASE_NEGOCIO_STR parallels ATT_DEF_TRM_BO_CLASE_NEGOCIO_STR
     * and ATT_TRM_BO_CLASE_NEGOCIO_STR but drops BO_, so all three are different entries.
     */
    public static final String ATT_GP_CLASE_NEGOCIO_STR = resourceBundle.getString("ATT_GP_CLASE_NEGOCIO_STR");

    /**
     * The only key ending in _NUM among the ATT_GP_ keys, here and in the later ATT_GP_ group. The
     * field itself is still a String.
     */
    public static final String ATT_GP_VENCIMIENTO_TALONES_NUM = resourceBundle.getString("ATT_GP_VENCIMIENTO_TALONES_NUM");

    public static final String ATT_GP_MEDIO_PAGO_HABILITADO_STR = resourceBundle.getString("ATT_GP_MEDIO_PAGO_HABILITADO_STR");

    public static final String ATT_GP_MEDIO_PAGO_ID_STR = resourceBundle.getString("ATT_GP_MEDIO_PAGO_ID_STR");

    public static final String ATT_GP_MEDIO_PAGO_STR = resourceBundle.getString("ATT_GP_MEDIO_PAGO_STR");

    public static final String ATT_GP_MENSAJE_ACTUALIZACION_MEDIOS_PAGO_STR = resourceBundle.getString("ATT_GP_MENSAJE_ACTUALIZACION_MEDIOS_PAGO_STR");

    /**
     * ATT_GP_NOMBRE_PARAMETRO_STR and ATT_GP_NOMBRE_STR differ only by the PARAMETRO_ segment, and
     * they are two separate lookups.
     */
    public static final String ATT_GP_NOMBRE_PARAMETRO_STR = resourceBundle.getString("ATT_GP_NOMBRE_PARAMETRO_STR");

    public static final String ATT_GP_NOMBRE_STR = resourceBundle.getString("ATT_GP_NOMBRE_STR");

    public static final String ATT_GP_TIPO_DATO_PARAMETRO_STR = resourceBundle.getString("ATT_GP_TIPO_DATO_PARAMETRO_STR");

    public static final String ATT_GP_VALOR_PARAMETRO_STR = resourceBundle.getString("ATT_GP_VALOR_PARAMETRO_STR");



    /**
     * This key puts ID before MEDIO_PAGO, reversing the order used in
     * ATT_DEF_TRM_MEDIO_PAGO_ID_STR and ATT_GP_MEDIO_PAGO_ID_STR. ATT_MEDIO_PAGO_STR, a few fields
     * on, is yet another key, and all of them are read separately.
     */
    public static final String ATT_ID_MEDIO_PAGO_STR = resourceBundle.getString("ATT_ID_MEDIO_PAGO_STR");
    /**
     * ATT_IGTSS_CNC_IMAGEN, ATT_LOC_DEPARTAMENTO and ATT_LOC_NOMBRE carry no type suffix in their
     * keys, so their bundle names must omit one too.
     */
    public static final String ATT_IGTSS_CNC_IMAGEN = resourceBundle.getString("ATT_IGTSS_CNC_IMAGEN");
    public static final String ATT_IMAGEN_EXPEDIENTE_STR = resourceBundle.getString("ATT_IMAGEN_EXPEDIENTE_STR");
    public static final String ATT_LOC_DEPARTAMENTO = resourceBundle.getString("ATT_LOC_DEPARTAMENTO");
    public static final String ATT_LOC_NOMBRE = resourceBundle.getString("ATT_LOC_NOMBRE");
    /**
     * The ATT_MDL_ keys share words with ENT_COD_MARCA and ENT_COD_MODELO near the end, but those
     * are different keys in a different family.
     */
    public static final String ATT_MDL_COD_MARCA_STR = resourceBundle.getString("ATT_MDL_COD_MARCA_STR");
    public static final String ATT_MDL_NOMBRE_STR = resourceBundle.getString("ATT_MDL_NOMBRE_STR");
    public static final String ATT_MEDIO_PAGO_STR = resourceBundle.getString("ATT_MEDIO_PAGO_STR");
    public static final String ATT_NRO_EXPEDIENTE_STR = resourceBundle.getString("ATT_NRO_EXPEDIENTE_STR");
    public static final String ATT_OFICINA_ORIGEN_EXPEDIENTE_STR = resourceBundle.getString("ATT_OFICINA_ORIGEN_EXPEDIENTE_STR");
    /**
     * Starts the ATT_PAGOSWEB_ keys, listed alphabetically from CANTIDAD_CUOTAS_NUM to VERSION_STR
     * with mixed _NUM and _STR endings. Each is still a String field holding the bundle's text.
     */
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
    /**
     * NUMERO_FACTURA ends in _NUM here but in _STR under both ATT_GWITC_ and ATT_TRX_GWITC_, while
     * CONSUMIDOR_FINAL keeps _NUM in all three families. The suffix is part of each key, so each
     * entry must be named exactly as written.
     */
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
    /**
     * ATT_RESULTCODE_NUM and ATT_RESULTMESSAGE_STR write RESULTCODE and RESULTMESSAGE as single
     * words, and the bundle entries must use that spelling.
     */
    public static final String ATT_RESULTCODE_NUM = resourceBundle.getString("ATT_RESULTCODE_NUM");
    public static final String ATT_RESULTMESSAGE_STR = resourceBundle.getString("ATT_RESULTMESSAGE_STR");
    /**
     * ATT_TIPO_EXP_AREA_ENUM and ATT_TIPO_EXP_AREA_STR, like the DEPENDENCIA pair, differ only in
     * the last segment, so each pair is two entries. ATT_TIPO_EXPEDIENTE_STR between them spells
     * out EXPEDIENTE and belongs to neither pair.
     */
    public static final String ATT_TIPO_EXP_AREA_ENUM = resourceBundle.getString("ATT_TIPO_EXP_AREA_ENUM");
    public static final String ATT_TIPO_EXP_AREA_STR = resourceBundle.getString("ATT_TIPO_EXP_AREA_STR");
    public static final String ATT_TIPO_EXP_DEPENDENCIA_ENUM = resourceBundle.getString("ATT_TIPO_EXP_DEPENDENCIA_ENUM");
    public static final String ATT_TIPO_EXP_DEPENDENCIA_STR = resourceBundle.getString("ATT_TIPO_EXP_DEPENDENCIA_STR");
    public static final String ATT_TIPO_EXPEDIENTE_STR = resourceBundle.getString("ATT_TIPO_EXPEDIENTE_STR");
    public static final String ATT_TIPO_EXP_NOMBRE_STR = resourceBundle.getString("ATT_TIPO_EXP_NOMBRE_STR");
    /**
     * From here through ATT_TRM_ADM_USUARIO_STR, the field names start with ATT_ but the keys do
     * not; for example, ATT_TRM_ADM_RUT_STR reads TRM_ADM_RUT_STR. The bundle entries must use the
     * shorter names, so searching the bundle by field name will not find them. This first key also
     * has no type suffix.
     */
    public static final String ATT_TRM_ADM_ES_REPRESENTANTE_LEGAL = resourceBundle.getString("TRM_ADM_ES_REPRESENTANTE_LEGAL");
    public static final String ATT_TRM_ADM_RAZON_SOCIAL_STR= resourceBundle.getString("TRM_ADM_RAZON_SOCIAL_STR");
    public static final String ATT_TRM_ADM_RUT_STR= resourceBundle.getString("TRM_ADM_RUT_STR");
    public static final String ATT_TRM_ADM_USUARIO_EMAIL_STR = resourceBundle.getString("TRM_ADM_USUARIO_EMAIL_STR");
    public static final String ATT_TRM_ADM_USUARIO_NOMBRE_STR = resourceBundle.getString("TRM_ADM_USUARIO_NOMBRE_STR");
    public static final String ATT_TRM_ADM_USUARIO_STR = resourceBundle.getString("TRM_ADM_USUARIO_STR");
    /**
     * ATT_TRM_AGENDA_ has two keys where ATT_DEF_TRM_AGENDA_ has three, so there is no
     * ATT_TRM_AGENDA_TIPO_NUM field in this class.
     */
    public static final String ATT_TRM_AGENDA_NOMBRE_STR = resourceBundle.getString("ATT_TRM_AGENDA_NOMBRE_STR");
    public static final String ATT_TRM_AGENDA_REQUIERE_NUM = resourceBundle.getString("ATT_TRM_AGENDA_REQUIERE_NUM");
    public static final String ATT_TRM_BO_CLASE_NEGOCIO_STR = resourceBundle.getString("ATT_TRM_BO_CLASE_NEGOCIO_STR");
    public static final String ATT_TRM_BO_EMAIL_STR = resourceBundle.getString("ATT_TRM_BO_EMAIL_STR");
    public static final String ATT_TRM_BO_TIPO_NUM = resourceBundle.getString("ATT_TRM_BO_TIPO_NUM");
    public static final String ATT_TRM_BO_URL_STR = resourceBundle.getString("ATT_TRM_BO_URL_STR");
    public static final String ATT_TRM_CATEGORIA_NUM = resourceBundle.getString("ATT_TRM_CATEGORIA_NUM");
    /**
     * CEDULA_PARA_PAGO and CEDULA_USUARIO are distinct keys, as are EMAIL_PARA_PAGO and
     * EMAIL_USUARIO further on. ATT_TRX_TRM_EMAIL_USUARIO_STR near the end is a third
     * EMAIL_USUARIO key, with a TRX_ prefix.
     */
    public static final String ATT_TRM_CEDULA_PARA_PAGO_STR = resourceBundle.getString("ATT_TRM_CEDULA_PARA_PAGO_STR");
    public static final String ATT_TRM_CEDULA_USUARIO_STR = resourceBundle.getString("ATT_TRM_CEDULA_USUARIO_STR");
    public static final String ATT_TRM_COD_INCISO_STR = resourceBundle.getString("ATT_TRM_COD_INCISO_STR");
    public static final String ATT_TRM_COD_TRAMITE_STR = resourceBundle.getString("ATT_TRM_COD_TRAMITE_STR");
    public static final String ATT_TRM_COD_UNICO_STR = resourceBundle.getString("ATT_TRM_COD_UNICO_STR");
    /**
     * Shares INTENTO_PAGO with the later ATT_TRX_NUMERO_INTENTO_PAGO_NUM, but the prefix and
     * leading word differ, so the two read different entries.
     */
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
    /**
     * DIALOGBOX_ID and DIALOGBOX_TAGS follow the ID and TAGS pairing used by the MENSAJE keys, and
     * each is its own lookup.
     */
    public static final String ATT_TRM_DIALOGBOX_ID_STR = resourceBundle.getString("ATT_TRM_DIALOGBOX_ID_STR");
    public static final String ATT_TRM_DIALOGBOX_TAGS_STR = resourceBundle.getString("ATT_TRM_DIALOGBOX_TAGS_STR");
    public static final String ATT_TRM_EMAIL_PARA_PAGO_STR = resourceBundle.getString("ATT_TRM_EMAIL_PARA_PAGO_STR");
    public static final String ATT_TRM_EMAIL_USUARIO_STR = resourceBundle.getString("ATT_TRM_EMAIL_USUARIO_STR");
    /**
     * Several keys share ESTADO_PAGO: this one, ATT_TRM_MSJ_ESTADO_PAGO,
     * ATT_TRX_ESTADO_PAGO_RESPUESTA_STR, ATT_TRX_ESTADO_PAGO_CIERRE_STR,
     * ATT_TRM_TRX_ESTADO_PAGO_RESPUESTA_STR and ATT_DEF_TRM_ESTADO_PAGO_STR. Each reads its own
     * entry, and none falls back on another in this code.
     */
    public static final String ATT_TRM_ESTADO_PAGO_STR = resourceBundle.getString("ATT_TRM_ESTADO_PAGO_STR");
    /**
     * This key ends in _DATE, as does ATT_URSEC_GRABACION_FECHA_DATE, while the TRZ timestamp keys
     * and the PGE custom value end in _DTE. The literal alone decides which entry is read.
     */
    public static final String ATT_TRM_FECHA_PAGO_DATE = resourceBundle.getString("ATT_TRM_FECHA_PAGO_DATE");
    /**
     * ATT_TRM_FILE_DATOS_PROGRESSBAR_STR, ATT_TRM_FILE_DATOS_STR and the later
     * ATT_TRM_URL_FILE_DATOS_STR all contain FILE_DATOS but are three separate keys.
     */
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
     * ATT_TRM_GESTION_CALIFICACION_STR and its _NUM sibling differ only in suffix. They are read
     * separately, so the bundle may give each different text.
     */
    public static final String ATT_TRM_GESTION_CALIFICACION_STR = resourceBundle.getString("ATT_TRM_GESTION_CALIFICACION_STR");
    public static final String ATT_TRM_GESTION_CALIFICACION_NUM = resourceBundle.getString("ATT_TRM_GESTION_CALIFICACION_NUM");
    public static final String ATT_TRM_GESTION_COMENTARIO_STR = resourceBundle.getString("ATT_TRM_GESTION_COMENTARIO_STR");
    public static final String ATT_TRM_GESTOR_PAGO_STR = resourceBundle.getString("ATT_TRM_GESTOR_PAGO_STR");
    /**
     * This key has no trailing type suffix.
     */
    public static final String ATT_TRM_HABILITAR_CONFIRMAR_TRAMITE = resourceBundle.getString("ATT_TRM_HABILITAR_CONFIRMAR_TRAMITE");
    public static final String ATT_TRM_INCISO_NOMBRE_STR = resourceBundle.getString("ATT_TRM_INCISO_NOMBRE_STR");
    public static final String ATT_TRM_MEDIO_PAGO_NUM = resourceBundle.getString("ATT_TRM_MEDIO_PAGO_NUM");
    public static final String ATT_TRM_MEDIO_PAGO_SELECCIONADO_STR = resourceBundle.getString("ATT_TRM_MEDIO_PAGO_SELECCIONADO_STR");
    public static final String ATT_TRM_MEDIO_PAGO_STR = resourceBundle.getString("ATT_TRM_MEDIO_PAGO_STR");
    public static final String ATT_TRM_MENSAJE_ID_STR = resourceBundle.getString("ATT_TRM_MENSAJE_ID_STR");
    /**
     * The INICIO and PAGO variants of the MENSAJE ID and TAGS keys come in ID and TAGS pairs, one
     * pair per variant.
     */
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
     * Uses MSJ where the neighbouring keys use MENSAJE, and has no suffix. It reads its own entry,
     * apart from the ATT_TRM_MENSAJE_ keys around it.
     */
    public static final String ATT_TRM_MSJ_ESTADO_PAGO = resourceBundle.getString("ATT_TRM_MSJ_ESTADO_PAGO");
    public static final String ATT_TRM_NOMBRE_STR = resourceBundle.getString("ATT_TRM_NOMBRE_STR");
    /**
     * ATT_TRM_NRO_EXPEDIENTE_STR, declared next, is distinct from the earlier
     * ATT_NRO_EXPEDIENTE_STR; only the TRM_ segment separates the two keys.
     */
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
     * As in the ADM block, these ATT_TRM_REP_ fields read keys without ATT_; for example,
     * ATT_TRM_REP_RUT_STR reads TRM_REP_RUT_STR. ATT_TRM_REP_TRAMITE_SINO_STR extends the TRAMITE
     * key and is a separate entry.
     */
    public static final String ATT_TRM_REP_EMPRESA_STR = resourceBundle.getString("TRM_REP_EMPRESA_STR");
    public static final String ATT_TRM_REP_MAIL_STR = resourceBundle.getString("TRM_REP_MAIL_STR");
    public static final String ATT_TRM_REP_NOMBRE_STR = resourceBundle.getString("TRM_REP_NOMBRE_STR");
    public static final String ATT_TRM_REP_RAZON_SOCIAL_STR = resourceBundle.getString("TRM_REP_RAZON_SOCIAL_STR");
    public static final String ATT_TRM_REP_RUT_STR = resourceBundle.getString("TRM_REP_RUT_STR");
    public static final String ATT_TRM_REP_TRAMITE_STR = resourceBundle.getString("TRM_REP_TRAMITE_STR");
    public static final String ATT_TRM_REP_TRAMITE_SINO_STR = resourceBundle.getString("TRM_REP_TRAMITE_SINO_STR");


    /**
     * ATT_TRM_REP_USUARIO_STR reads TRM_REP_USUARIO_STR, dropping ATT_ like its neighbours.
     */
    public static final String ATT_TRM_REP_USUARIO_STR = resourceBundle.getString("TRM_REP_USUARIO_STR");
    /**
     * This field and the next use REP_ where their keys have REPRESENTANDO_, so
     * ATT_TRM_REP_TIPO_OPERADOR_STR reads TRM_REPRESENTANDO_TIPO_OPERADOR_STR and
     * ATT_TRM_REP_MEDIO_STR reads TRM_REPRESENTANDO_MEDIO_STR. The bundle must use the long form.
     */
    public static final String ATT_TRM_REP_TIPO_OPERADOR_STR = resourceBundle.getString("TRM_REPRESENTANDO_TIPO_OPERADOR_STR");
    public static final String ATT_TRM_REP_MEDIO_STR = resourceBundle.getString("TRM_REPRESENTANDO_MEDIO_STR");

    public static final String ATT_TRM_REQUIERE_FIRMA_NUM = resourceBundle.getString("ATT_TRM_REQUIERE_FIRMA_NUM");
    public static final String ATT_TRM_RESULTADO_STR = resourceBundle.getString("ATT_TRM_RESULTADO_STR");

    /**
     * The STEP_ keys are apart from ATT_TRM_NUMERO_PASO_NUM and the ATT_TRZ_LIN_ PASO keys later
     * on, and each is its own entry.
     */
    public static final String ATT_TRM_STEP_ACTUAL_NUM = resourceBundle.getString("ATT_TRM_STEP_ACTUAL_NUM");
    public static final String ATT_TRM_STEP_CANTIDAD_NUM = resourceBundle.getString("ATT_TRM_STEP_CANTIDAD_NUM");
    public static final String ATT_TRM_STEP_NOMBRE_STR = resourceBundle.getString("ATT_TRM_STEP_NOMBRE_STR");

    public static final String ATT_TRM_TAGS_STR = resourceBundle.getString("ATT_TRM_TAGS_STR");
    public static final String ATT_TRM_TRAMITE_ID_STR = resourceBundle.getString("ATT_TRM_TRAMITE_ID_STR");

    /**
     * Spells TRAZA out and ends in _STR, while ATT_TRZ_CBZ_ID_INTERNO_NUM and
     * ATT_TRZ_LIN_ID_INTERNO_NUM use TRZ and _NUM. All three are different keys.
     */
    public static final String ATT_TRM_TRAZA_ID_INTERNO_STR = resourceBundle.getString("ATT_TRM_TRAZA_ID_INTERNO_STR");
    public static final String ATT_TRM_TRAMITE_TOKEN_STR = resourceBundle.getString("ATT_TRM_TRAMITE_TOKEN_STR");
    public static final String ATT_TRM_UBICACION_STR = resourceBundle.getString("ATT_TRM_UBICACION_STR");
    public static final String ATT_TRM_UNIDAD_EJECUTORA_NOMBRE_STR = resourceBundle.getString("ATT_TRM_UNIDAD_EJECUTORA_NOMBRE_STR");
    public static final String ATT_TRM_UNIDAD_EJECUTORA_STR = resourceBundle.getString("ATT_TRM_UNIDAD_EJECUTORA_STR");
    public static final String ATT_TRM_URL_FILE_DATOS_STR = resourceBundle.getString("ATT_TRM_URL_FILE_DATOS_STR");

    public static final String ATT_TRM_VISIBILIDAD_STR = resourceBundle.getString("ATT_TRM_VISIBILIDAD_STR");
    /**
     * ATT_TRM_XML_CONTENIDO_STR, ATT_TRM_XML_FILES_STR and the later ATT_XML_EXPEDIENTE_STR are
     * separate entries.
     */
    public static final String ATT_TRM_XML_CONTENIDO_STR = resourceBundle.getString("ATT_TRM_XML_CONTENIDO_STR");
    public static final String ATT_TRM_XML_FILES_STR = resourceBundle.getString("ATT_TRM_XML_FILES_STR");

    /**
     * The ATT_TRZ_MAN_ keys here continue in a later block that begins with
     * ATT_TRZ_MAN_OFICINA_ORIGEN_EXPEDIENTE_STR, and declaration order has no effect on them. This
     * first key has no type suffix.
     */
    public static final String ATT_TRZ_MAN_NOTIF_CIUD_VIA_EMAIL = resourceBundle.getString("ATT_TRZ_MAN_NOTIF_CIUD_VIA_EMAIL");
    public static final String ATT_TRZ_MAN_OBSERVACIONES_STR = resourceBundle.getString("ATT_TRZ_MAN_OBSERVACIONES_STR");
    /**
     * ATT_TRZ_MAN_OFICINA_DEST_STR and ATT_TRZ_MAN_OFICINA_STR, the next field, share a prefix but
     * are two keys.
     */
    public static final String ATT_TRZ_MAN_OFICINA_DEST_STR = resourceBundle.getString("ATT_TRZ_MAN_OFICINA_DEST_STR");
    public static final String ATT_TRZ_MAN_OFICINA_STR = resourceBundle.getString("ATT_TRZ_MAN_OFICINA_STR");
    public static final String ATT_TRZ_MAN_TIPO_ACTUACION_STR = resourceBundle.getString("ATT_TRZ_MAN_TIPO_ACTUACION_STR");
    public static final String ATT_TRZ_MAN_TIPO_PASE_STR = resourceBundle.getString("ATT_TRZ_MAN_TIPO_PASE_STR");
    /**
     * Starts the ATT_URSEC_ fields, the longest run in the class. Each follows the same pattern of
     * one literal key per field, with the exceptions noted.
     */
    public static final String ATT_URSEC_ADQ_FORMULARIO_FIRMADO_STR = resourceBundle.getString("ATT_URSEC_ADQ_FORMULARIO_FIRMADO_STR");
    public static final String ATT_URSEC_ADQ_MARCA_STR = resourceBundle.getString("ATT_URSEC_ADQ_MARCA_STR");
    public static final String ATT_URSEC_ADQ_MODELO_STR = resourceBundle.getString("ATT_URSEC_ADQ_MODELO_STR");
    public static final String ATT_URSEC_ADQ_NOMBRE_STR = resourceBundle.getString("ATT_URSEC_ADQ_NOMBRE_STR");
    public static final String ATT_URSEC_ADQ_NRO_DOC_STR = resourceBundle.getString("ATT_URSEC_ADQ_NRO_DOC_STR");
    public static final String ATT_URSEC_ADQ_NRO_SERIE_STR = resourceBundle.getString("ATT_URSEC_ADQ_NRO_SERIE_STR");
    public static final String ATT_URSEC_ADQ_TIPO_DOC_STR = resourceBundle.getString("ATT_URSEC_ADQ_TIPO_DOC_STR");
    public static final String ATT_URSEC_ADQ_TIPO_USUARIO_STR = resourceBundle.getString("ATT_URSEC_ADQ_TIPO_USUARIO_STR");
    /**
     * The movement year key sits apart from its month key, ATT_URSEC_MES_MOVIMIENTO_STR, which is
     * declared after the RADIODIFUSOR block. Order does not matter, since neither initializer
     * depends on the other.
     */
    public static final String ATT_URSEC_ANIO_MOVIMIENTO_STR = resourceBundle.getString("ATT_URSEC_ANIO_MOVIMIENTO_STR");
    /**
     * The ATT_URSEC_COMPRADOR_ keys are listed alphabetically; AUTORIZADO and EQUIPO each have a
     * bare key and an _OBS_ key, four entries in all.
     */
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
    /**
     * The DATOS_CONTACTO and DATOS_PERSONALES keys have FRM_URSEC_FRM_ counterparts near the FRM
     * block, but those are separate keys in another family.
     */
    public static final String ATT_URSEC_DATOS_CONTACTO_EMAIL_STR = resourceBundle.getString("ATT_URSEC_DATOS_CONTACTO_EMAIL_STR");
    public static final String ATT_URSEC_DATOS_CONTACTO_OTRO_TELEFONO_STR = resourceBundle.getString("ATT_URSEC_DATOS_CONTACTO_OTRO_TELEFONO_STR");
    public static final String ATT_URSEC_DATOS_CONTACTO_TELEFONO_STR = resourceBundle.getString("ATT_URSEC_DATOS_CONTACTO_TELEFONO_STR");
    public static final String ATT_URSEC_DATOS_PERSONALES_APELLIDO_STR = resourceBundle.getString("ATT_URSEC_DATOS_PERSONALES_APELLIDO_STR");
    public static final String ATT_URSEC_DATOS_PERSONALES_NOMBRE_STR = resourceBundle.getString("ATT_URSEC_DATOS_PERSONALES_NOMBRE_STR");
    public static final String ATT_URSEC_DATOS_PERSONALES_NRO_DOCUMENTO_STR = resourceBundle.getString("ATT_URSEC_DATOS_PERSONALES_NRO_DOCUMENTO_STR");
    public static final String ATT_URSEC_DATOS_PERSONALES_TIPO_DOCUMENTO_STR = resourceBundle.getString("ATT_URSEC_DATOS_PERSONALES_TIPO_DOCUMENTO_STR");
    public static final String ATT_URSEC_DATOS_VEND_TIPO_PERSONA_STR = resourceBundle.getString("ATT_URSEC_DATOS_VEND_TIPO_PERSONA_STR");
    /**
     * The DOMICILIO_NUMERO key ends in _NUM, and the other DOMICILIO keys in _STR.
     */
    public static final String ATT_URSEC_DOMICILIO_CALLE_STR = resourceBundle.getString("ATT_URSEC_DOMICILIO_CALLE_STR");
    public static final String ATT_URSEC_DOMICILIO_DEPTO_STR = resourceBundle.getString("ATT_URSEC_DOMICILIO_DEPTO_STR");
    public static final String ATT_URSEC_DOMICILIO_LOCALIDAD_STR = resourceBundle.getString("ATT_URSEC_DOMICILIO_LOCALIDAD_STR");
    public static final String ATT_URSEC_DOMICILIO_NUMERO_NUM = resourceBundle.getString("ATT_URSEC_DOMICILIO_NUMERO_NUM");
    public static final String ATT_URSEC_DOMICILIO_OTROS_DATOS_STR = resourceBundle.getString("ATT_URSEC_DOMICILIO_OTROS_DATOS_STR");
    /**
     * The empresa RUT key here ends in _NUM, while ATT_URSEC_PERSONA_JURIDICA_RUT_STR and the
     * TRM_ADM_ and TRM_REP_ RUT keys end in _STR. Each is read separately.
     */
    public static final String ATT_URSEC_EMPRESA_CERTIFICADO_NOTARIAL_STR = resourceBundle.getString("ATT_URSEC_EMPRESA_CERTIFICADO_NOTARIAL_STR");
    public static final String ATT_URSEC_EMPRESA_RAZON_SOCIAL_STR = resourceBundle.getString("ATT_URSEC_EMPRESA_RAZON_SOCIAL_STR");
    public static final String ATT_URSEC_EMPRESA_ROL_STR = resourceBundle.getString("ATT_URSEC_EMPRESA_ROL_STR");
    public static final String ATT_URSEC_EMPRESA_RUT_NUM = resourceBundle.getString("ATT_URSEC_EMPRESA_RUT_NUM");
    public static final String ATT_URSEC_EMPRESA_VALIDACION_STR = resourceBundle.getString("ATT_URSEC_EMPRESA_VALIDACION_STR");
    /**
     * Uses the singular EQUIPO, where the next two keys use EQUIPOS. ATT_URSEC_ADQ_NRO_SERIE_STR
     * is another serial key, ending in _STR.
     */
    public static final String ATT_URSEC_EQUIPO_NRO_SERIE_NUM = resourceBundle.getString("ATT_URSEC_EQUIPO_NRO_SERIE_NUM");
    public static final String ATT_URSEC_EQUIPOS_MARCA_STR = resourceBundle.getString("ATT_URSEC_EQUIPOS_MARCA_STR");
    public static final String ATT_URSEC_EQUIPOS_MODELO_STR = resourceBundle.getString("ATT_URSEC_EQUIPOS_MODELO_STR");
    /**
     * The ATT_TRM_FIRMA_ keys (APELLIDO, DOC_NRO, DOC_TIPO and NOMBRE) are interleaved with the
     * ATT_URSEC_FIRMA_ keys (DESCRIP and METODO). Despite sitting in the URSEC run, the TRM ones
     * read TRM keys.
     */
    public static final String ATT_TRM_FIRMA_APELLIDO_STR = resourceBundle.getString("ATT_TRM_FIRMA_APELLIDO_STR");
    public static final String ATT_URSEC_FIRMA_DESCRIP_STR = resourceBundle.getString("ATT_URSEC_FIRMA_DESCRIP_STR");
    public static final String ATT_TRM_FIRMA_DOC_NRO_STR = resourceBundle.getString("ATT_TRM_FIRMA_DOC_NRO_STR");
    public static final String ATT_TRM_FIRMA_DOC_TIPO_STR = resourceBundle.getString("ATT_TRM_FIRMA_DOC_TIPO_STR");
    public static final String ATT_URSEC_FIRMA_METODO_STR = resourceBundle.getString("ATT_URSEC_FIRMA_METODO_STR");
    public static final String ATT_TRM_FIRMA_NOMBRE_STR = resourceBundle.getString("ATT_TRM_FIRMA_NOMBRE_STR");
    /**
     * GRABACION has DESDE and HASTA, each with HORA, MINUTOS and a bare key, plus FECHA ending in
     * _DATE. That makes seven time-related entries, all read as text.
     */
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
    /**
     * The MEDIO block lists DEPARTAMENTO, DISTINTIVO, FRECUENCIA, LOCALIDAD, MODO, NOMBRE,
     * RAZON_SOCIAL, EMAIL, SITIO_WEB and TIPO, each with its own key.
     */
    public static final String ATT_URSEC_MEDIO_DEPARTAMENTO_STR = resourceBundle.getString("ATT_URSEC_MEDIO_DEPARTAMENTO_STR");
    public static final String ATT_URSEC_MEDIO_DISTINTIVO_STR = resourceBundle.getString("ATT_URSEC_MEDIO_DISTINTIVO_STR");
    public static final String ATT_URSEC_MEDIO_FRECUENCIA_STR = resourceBundle.getString("ATT_URSEC_MEDIO_FRECUENCIA_STR");
    public static final String ATT_URSEC_MEDIO_LOCALIDAD_STR = resourceBundle.getString("ATT_URSEC_MEDIO_LOCALIDAD_STR");
    public static final String ATT_URSEC_MEDIO_MODO_STR = resourceBundle.getString("ATT_URSEC_MEDIO_MODO_STR");
    public static final String ATT_URSEC_MEDIO_NOMBRE_STR = resourceBundle.getString("ATT_URSEC_MEDIO_NOMBRE_STR");
    public static final String ATT_URSEC_MEDIO_RAZON_SOCIAL_STR = resourceBundle.getString("ATT_URSEC_MEDIO_RAZON_SOCIAL_STR");
    public static final String ATT_URSEC_MEDIO_EMAIL_STR = resourceBundle.getString("ATT_URSEC_MEDIO_EMAIL_STR");
    /**
     * This field and the next read keys without the ATT_ prefix, URSEC_MEDIO_SITIO_WEB_STR and
     * URSEC_MEDIO_TIPO_STR, unlike the rest of the MEDIO block.
     */
    public static final String ATT_URSEC_MEDIO_SITIO_WEB_STR = resourceBundle.getString("URSEC_MEDIO_SITIO_WEB_STR");
    public static final String ATT_URSEC_MEDIO_TIPO_STR = resourceBundle.getString("URSEC_MEDIO_TIPO_STR");

    /**
     * The RADIODIFUSOR keys mirror the MEDIO keys for DEPARTAMENTO, LOCALIDAD, MODO, TIPO,
     * DISTINTIVO, NOMBRE, EMAIL and SITIO_WEB, with no FRECUENCIA or RAZON_SOCIAL. Unlike the
     * MEDIO ones, their SITIO_WEB and TIPO keys keep ATT_.
     */
    public static final String ATT_URSEC_RADIODIFUSOR_DEPARTAMENTO_STR = resourceBundle.getString("ATT_URSEC_RADIODIFUSOR_DEPARTAMENTO_STR");
    public static final String ATT_URSEC_RADIODIFUSOR_LOCALIDAD_STR = resourceBundle.getString("ATT_URSEC_RADIODIFUSOR_LOCALIDAD_STR");
    public static final String ATT_URSEC_RADIODIFUSOR_MODO_STR = resourceBundle.getString("ATT_URSEC_RADIODIFUSOR_MODO_STR");
    public static final String ATT_URSEC_RADIODIFUSOR_TIPO_STR = resourceBundle.getString("ATT_URSEC_RADIODIFUSOR_TIPO_STR");
    public static final String ATT_URSEC_RADIODIFUSOR_DISTINTIVO_STR = resourceBundle.getString("ATT_URSEC_RADIODIFUSOR_DISTINTIVO_STR");
    public static final String ATT_URSEC_RADIODIFUSOR_NOMBRE_STR = resourceBundle.getString("ATT_URSEC_RADIODIFUSOR_NOMBRE_STR");
    public static final String ATT_URSEC_RADIODIFUSOR_EMAIL_STR = resourceBundle.getString("ATT_URSEC_RADIODIFUSOR_EMAIL_STR");
    public static final String ATT_URSEC_RADIODIFUSOR_SITIO_WEB_STR = resourceBundle.getString("ATT_URSEC_RADIODIFUSOR_SITIO_WEB_STR");

    public static final String ATT_URSEC_MES_MOVIMIENTO_STR = resourceBundle.getString("ATT_URSEC_MES_MOVIMIENTO_STR");
    /**
     * The PERSONA_FISICA keys have first and second forms of both APELLIDO and NOMBRE.
     * ATT_TRM_PRS_PERSONA_FISICA_ near the end repeats only the first forms and the document
     * number, under a different prefix.
     */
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
     * This key has no type suffix.
     */
    public static final String ATT_URSEC_VALIDA_DESCRIP = resourceBundle.getString("ATT_URSEC_VALIDA_DESCRIP");
    public static final String ATT_USU_ENT_INST_ID_STR = resourceBundle.getString("ATT_USU_ENT_INST_ID_STR");


    
    /**
     * Declared after two blank lines. Spacing and position do not affect when or how the value is
     * loaded.
     */
    public static final String ATT_XML_EXPEDIENTE_STR = resourceBundle.getString("ATT_XML_EXPEDIENTE_STR");
	
	// Atributos del trámite, generales
	public static final String ATT_URSEC_TIPO_TRAMITE_STR = resourceBundle.getString("ATT_URSEC_TIPO_TRAMITE_STR");	
	/**
	 * The ESTACION keys continue with ATT_URSEC_ESTACION_CANTIDAD_STR, declared much later; each
	 * is looked up on its own.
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
	 * The ATT_TRM_PRMT_PGE_ keys hold only the text the bundle stores under each name. This class
	 * reads them and stores them, nothing more.
	 */
	public static final String ATT_TRM_PRMT_PGE_DOMINIO = resourceBundle.getString("ATT_TRM_PRMT_PGE_DOMINIO");	
	public static final String ATT_TRM_PRMT_PGE_ISSUER = resourceBundle.getString("ATT_TRM_PRMT_PGE_ISSUER");	
	public static final String ATT_TRM_PRMT_PGE_KEYSTOREALIAS = resourceBundle.getString("ATT_TRM_PRMT_PGE_KEYSTOREALIAS");	
	public static final String ATT_TRM_PRMT_PGE_KEYSTOREFILE = resourceBundle.getString("ATT_TRM_PRMT_PGE_KEYSTOREFILE");	
	public static final String ATT_TRM_PRMT_PGE_KEYSTOREPWD = resourceBundle.getString("ATT_TRM_PRMT_PGE_KEYSTOREPWD");
	public static final String ATT_TRM_PRMT_PGE_ORGKEYSTOREALIAS = resourceBundle.getString("ATT_TRM_PRMT_PGE_ORGKEYSTOREALIAS");	
	public static final String ATT_TRM_PRMT_PGE_ORGKEYSTOREFILE = resourceBundle.getString("ATT_TRM_PRMT_PGE_ORGKEYSTOREFILE");	
	public static final String ATT_TRM_PRMT_PGE_ORGKEYSTOREPWD = resourceBundle.getString("ATT_TRM_PRMT_PGE_ORGKEYSTOREPWD");	
	public static final String ATT_TRM_PRMT_PGE_POLICYNAME = resourceBundle.getString("ATT_TRM_PRMT_PGE_POLICYNAME");	
	public static final String ATT_TRM_PRMT_PGE_ROLE = resourceBundle.getString("ATT_TRM_PRMT_PGE_ROLE");	
	/**
	 * SAML10_BEARER_CONFIRMATION_METHOD, SAML10_PASSWD_AUTH_METHOD and SAML1_PROPERTY use SAML10
	 * and SAML1 as written, and the bundle entries must repeat those exact spellings.
	 */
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
	 * The CUSTOM keys give NAME and TYPE once, and VALUE three times with _STR, _NUM and _DTE
	 * endings, so one custom entry spans five keys.
	 */
	public static final String ATT_TRM_PRMT_PGE_CUSTOM_NAME_STR = resourceBundle.getString("ATT_TRM_PRMT_PGE_CUSTOM_NAME_STR");
	public static final String ATT_TRM_PRMT_PGE_CUSTOM_TYPE_STR = resourceBundle.getString("ATT_TRM_PRMT_PGE_CUSTOM_TYPE_STR");	
	public static final String ATT_TRM_PRMT_PGE_CUSTOM_VALUE_STR = resourceBundle.getString("ATT_TRM_PRMT_PGE_CUSTOM_VALUE_STR");	
	public static final String ATT_TRM_PRMT_PGE_CUSTOM_VALUE_NUM = resourceBundle.getString("ATT_TRM_PRMT_PGE_CUSTOM_VALUE_NUM");
	public static final String ATT_TRM_PRMT_PGE_CUSTOM_VALUE_DTE = resourceBundle.getString("ATT_TRM_PRMT_PGE_CUSTOM_VALUE_DTE");	
	
	// Atributos usados en conector gwitc para datos iniciales de una solicitud (tramite con medio de pago)	
	public static final String ATT_GWITC_ID_SOL_NUM = resourceBundle.getString("ATT_GWITC_ID_SOL_NUM");
	/**
	 * These ATT_GWITC_ keys have ATT_TRX_GWITC_ twins in the next block, where the TRX_ segment
	 * sits between ATT_ and GWITC_. Twins are separate lookups.
	 */
	public static final String ATT_GWITC_ID_TRAMITE_NUM = resourceBundle.getString("ATT_GWITC_ID_TRAMITE_NUM");	
	public static final String ATT_GWITC_CANTIDAD_NUM = resourceBundle.getString("ATT_GWITC_CANTIDAD_NUM");
	/**
	 * IMPORTE_TASA_1 to 3 appear with both _NUM and _STR endings here, six keys in all, whereas
	 * the ATT_TRX_GWITC_ twins have only the _NUM forms.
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
	/**
	 * USUARIO_PEU is read as written; its TRX twin is ATT_TRX_GWITC_USUARIO_PEU_STR.
	 */
	public static final String ATT_GWITC_USUARIO_PEU_STR = resourceBundle.getString("ATT_GWITC_USUARIO_PEU_STR");	
	public static final String ATT_GWITC_CONSUMIDOR_FINAL_NUM = resourceBundle.getString("ATT_GWITC_CONSUMIDOR_FINAL_NUM");
	public static final String ATT_GWITC_NUMERO_FACTURA_STR = resourceBundle.getString("ATT_GWITC_NUMERO_FACTURA_STR");	
	public static final String ATT_GWITC_NUMERO_ORDEN_STR = resourceBundle.getString("ATT_GWITC_NUMERO_ORDEN_STR");
	
	// Atributos usados en conector gwitc que son guardados en la traza de un tramite con cobro	
    public static final String ATT_TRX_GWITC_ID_SOL_NUM = resourceBundle.getString("ATT_TRX_GWITC_ID_SOL_NUM");
    /**
     * Mirrors the ATT_GWITC_ block except for the IMPORTE_TASA _STR keys. The order key has no
     * GWITC segment, in either field or key.
     */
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
     * The TRX counterpart of ATT_GWITC_NUMERO_ORDEN_STR drops GWITC_ in both field and key, so it
     * reads ATT_TRX_NUMERO_ORDEN_STR.
     */
    public static final String ATT_TRX_NUMERO_ORDEN_STR = resourceBundle.getString("ATT_TRX_NUMERO_ORDEN_STR");
    
    // Cuando es utilizada la pasarela de pagos, estos son los atributos que guardo con la respuesta
    public static final String ATT_TRX_ESTADO_PAGO_RESPUESTA_STR = resourceBundle.getString("ATT_TRX_ESTADO_PAGO_RESPUESTA_STR");
    
    // Atributos que deben ser guardados como traza al finalizar un trámite y aplicados a un trámite que invoca otro on y quiere pedirle pagos al usuario
    public static final String ATT_DEF_TRM_GP_DESC_PARAM_SELEC_STR = resourceBundle.getString("ATT_DEF_TRM_GP_DESC_PARAM_SELEC_STR");
    /**
     * The five ATT_DEF_TRM_GP_ keys end in PARAM_SELEC_STR, while the ATT_GP_ group that follows
     * ends in PARAMETRO_SELEC_STR. The two groups use different words and do not pair one to one
     * by name.
     */
    public static final String ATT_DEF_TRM_GP_VALOR_PARAM_SELEC_STR = resourceBundle.getString("ATT_DEF_TRM_GP_VALOR_PARAM_SELEC_STR");
    public static final String ATT_DEF_TRM_GP_TITULO_PARAM_SELEC_STR = resourceBundle.getString("ATT_DEF_TRM_GP_TITULO_PARAM_SELEC_STR");
    public static final String ATT_DEF_TRM_GP_PARAM_SELEC_STR = resourceBundle.getString("ATT_DEF_TRM_GP_PARAM_SELEC_STR");
    public static final String ATT_DEF_TRM_GP_FORMATO_PARAM_SELEC_STR = resourceBundle.getString("ATT_DEF_TRM_GP_FORMATO_PARAM_SELEC_STR");
    
    // Atributos que le indican a un trámite que invoca otro on y quiere un parámetro pagado por el usuario 
    public static final String ATT_GP_DESC_DATO_A_PEDIR_PARAMETRO_SELEC_STR = resourceBundle.getString("ATT_GP_DESC_DATO_A_PEDIR_PARAMETRO_SELEC_STR");
    /**
     * Within this group, ATT_GP_PARAMETRO_SELEC_ES_REQUERIDO_STR is the only key without a
     * DATO_A_PEDIR or NOMBRE segment.
     */
    public static final String ATT_GP_DATO_A_PEDIR_PARAMETRO_SELEC_STR = resourceBundle.getString("ATT_GP_DATO_A_PEDIR_PARAMETRO_SELEC_STR");
    public static final String ATT_GP_NOMBRE_PARAMETRO_SELEC_STR = resourceBundle.getString("ATT_GP_NOMBRE_PARAMETRO_SELEC_STR");
    public static final String ATT_GP_FORMATO_DATO_A_PEDIR_PARAMETRO_SELEC_STR = resourceBundle.getString("ATT_GP_FORMATO_DATO_A_PEDIR_PARAMETRO_SELEC_STR");
    public static final String ATT_GP_PARAMETRO_SELEC_ES_REQUERIDO_STR = resourceBundle.getString("ATT_GP_PARAMETRO_SELEC_ES_REQUERIDO_STR");
    
    // Atributos que se usan en el Drill hacia abajo
    public static final String ATT_DEF_TRM_BO_ATT_ORIGEN_STR = resourceBundle.getString("ATT_DEF_TRM_BO_ATT_ORIGEN_STR");
    /**
     * ORIGEN, DESTINO and TIPO are read as three ATT_DEF_TRM_BO_ATT_ keys; the doubled ATT_ inside
     * the key is literal.
     */
    public static final String ATT_DEF_TRM_BO_ATT_DESTINO_STR = resourceBundle.getString("ATT_DEF_TRM_BO_ATT_DESTINO_STR");
    public static final String ATT_DEF_TRM_BO_ATT_TIPO_STR = resourceBundle.getString("ATT_DEF_TRM_BO_ATT_TIPO_STR");
	
    // Atributos que son guardados como traza al realizarse un Trámite con Cobro
    public static final String ATT_TRX_GESTOR_PAGO_STR = resourceBundle.getString("ATT_TRX_GESTOR_PAGO_STR");
    /**
     * These ATT_TRX_ trace keys overlap in wording with ATT_TRM_ keys such as
     * ATT_TRM_MEDIO_PAGO_SELECCIONADO_STR and ATT_TRM_COSTO_MONEDA_STR, but the TRX_ prefix makes
     * each a separate entry.
     */
    public static final String ATT_TRX_MEDIO_PAGO_SELECCIONADO_STR = resourceBundle.getString("ATT_TRX_MEDIO_PAGO_SELECCIONADO_STR");
    public static final String ATT_TRX_COSTO_STR = resourceBundle.getString("ATT_TRX_COSTO_STR");
    public static final String ATT_TRX_TRM_NOMBRE_STR = resourceBundle.getString("ATT_TRX_TRM_NOMBRE_STR");
    public static final String ATT_TRX_DOCUMENTO_USUARIO_STR = resourceBundle.getString("ATT_TRX_DOCUMENTO_USUARIO_STR");
    public static final String ATT_TRX_COSTO_MONEDA_STR = resourceBundle.getString("ATT_TRX_COSTO_MONEDA_STR");
    public static final String ATT_TRX_ID_TRAMITE_STR = resourceBundle.getString("ATT_TRX_ID_TRAMITE_STR");
    public static final String ATT_TRX_ESTADO_PAGO_CIERRE_STR = resourceBundle.getString("ATT_TRX_ESTADO_PAGO_CIERRE_STR");   
    
    // Atributos devueltos por el gestor de pagos genérico (GWITC)
    public static final String ATT_TRX_GWITC_ID_FORMA_PAGO_NUM = resourceBundle.getString("ATT_TRX_GWITC_ID_FORMA_PAGO_NUM");    
    /**
     * Some of these names share words with the ATT_TRX_WS_GWITC_OUT_ keys but split them
     * differently and sometimes end differently. For example, DES_RECHAZO_STR corresponds in
     * wording to OUT_DESRECHAZO_STR, and COD_ERROR_NUM to OUT_CODERROR_STR.
     */
    public static final String ATT_TRX_GWITC_DES_RECHAZO_STR = resourceBundle.getString("ATT_TRX_GWITC_DES_RECHAZO_STR");
    public static final String ATT_TRX_GWITC_VENTANILLA_NUM = resourceBundle.getString("ATT_TRX_GWITC_VENTANILLA_NUM");
    public static final String ATT_TRX_GWITC_DES_ERROR_STR = resourceBundle.getString("ATT_TRX_GWITC_DES_ERROR_STR");    
    public static final String ATT_TRX_GWITC_COD_ERROR_NUM = resourceBundle.getString("ATT_TRX_GWITC_COD_ERROR_NUM");
    /**
     * The field name ends in _ST, but the key passed ends in _STR, so the bundle entry is
     * ATT_TRX_GWITC_NUMERO_FACTURA_REAL_STR.
     */
    public static final String ATT_TRX_GWITC_NUMERO_FACTURA_REAL_ST = resourceBundle.getString("ATT_TRX_GWITC_NUMERO_FACTURA_REAL_STR");
    public static final String ATT_TRX_GWITC_MONTOS_DESCUENTO_IVA_NUM = resourceBundle.getString("ATT_TRX_GWITC_MONTOS_DESCUENTO_IVA_NUM");
    public static final String ATT_TRX_GWITC_VALOR_TASA_NUM = resourceBundle.getString("ATT_TRX_GWITC_VALOR_TASA_NUM");
    public static final String ATT_TRX_GWITC_ID_TASA_NUM = resourceBundle.getString("ATT_TRX_GWITC_ID_TASA_NUM");
    /**
     * COD_AUTORIZACION_NUM here and OUT_AUTORIZACION_STR among the WS keys differ in wording and
     * suffix.
     */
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
    /**
     * The aligned spacing is only layout. ATT_TRZ_ID_TRANSACCION_STR differs from the CBZ and LIN
     * ID_TRANSACCION keys declared later, which carry an extra segment.
     */
    public static final String ATT_TRZ_ID_TRANSACCION_STR            = resourceBundle.getString("ATT_TRZ_ID_TRANSACCION_STR");
    /**
     * The CBZ keys here match the later LIN keys in the same position, such as BUS_ENT_INST_ID_NUM
     * and ID_INTERNO_NUM. Each of the two prefixes reads its own entry.
     */
    public static final String ATT_TRZ_CBZ_BUS_ENT_INST_ID_NUM       = resourceBundle.getString("ATT_TRZ_CBZ_BUS_ENT_INST_ID_NUM");
    public static final String ATT_TRZ_CBZ_ID_INTERNO_NUM            = resourceBundle.getString("ATT_TRZ_CBZ_ID_INTERNO_NUM");
    public static final String ATT_TRZ_CBZ_TIPO_PROCESO_NUM          = resourceBundle.getString("ATT_TRZ_CBZ_TIPO_PROCESO_NUM");
    public static final String ATT_TRZ_CBZ_ID_PROCESO_NUM            = resourceBundle.getString("ATT_TRZ_CBZ_ID_PROCESO_NUM");


/**
 * String constants, each loaded by key from a shared resource bundle. The keys
 * cover traceability records, payment responses, and related fields.
 */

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
	 * Differs from ATT_DEF_TRM_FILE_DATOS_ENCODE_64_STR only by the missing DEF_ segment, and the
	 * two keys are read independently.
	 */
	public static final String ATT_TRM_FILE_DATOS_ENCODE_64_STR = resourceBundle.getString("ATT_TRM_FILE_DATOS_ENCODE_64_STR");
	/**
	 * Combines the DEF_TRM_ and TRZ_MAN_ prefixes, so it reads an entry distinct from
	 * ATT_TRZ_MAN_TIPO_EXPEDIENTE_STR.
	 */
	public static final String ATT_DEF_TRM_TRZ_MAN_TIPO_EXPEDIENTE_STR = resourceBundle.getString("ATT_DEF_TRM_TRZ_MAN_TIPO_EXPEDIENTE_STR");
	/**
	 * Belongs by name to the ATT_URSEC_ESTACION_ keys declared earlier. Its later position changes
	 * nothing, since initializers do not depend on each other.
	 */
	public static final String ATT_URSEC_ESTACION_CANTIDAD_STR = resourceBundle.getString("ATT_URSEC_ESTACION_CANTIDAD_STR");

	/**
	 * The text held here is read and stored as is, like every other constant; no initializer in
	 * this class splits or otherwise changes what getString returns.
	 */
	public static final String ATT_GWITC_PARAMETROS_RESPUESTA_CONCATENADOS_STR = resourceBundle.getString("ATT_GWITC_PARAMETROS_RESPUESTA_CONCATENADOS_STR");

	/** ID Organismo. */
	public static final String ATT_GWITC_ID_ORGANISMO_STR = resourceBundle.getString("ATT_GWITC_ID_ORGANISMO_STR");
	/** ID Organismo que se usa para tramite. */
	public static final String ATT_TRX_GWITC_ID_ORGANISMO_STR = resourceBundle.getString("ATT_TRX_GWITC_ID_ORGANISMO_STR");

	/**
	 * The ERROR and RECHAZO keys here use DESC_, while the ATT_TRX_GWITC_ response keys use DES_.
	 * The spelling in each literal decides the entry read.
	 */
	public static final String ATT_TRM_TRX_ESTADO_PAGO_RESPUESTA_STR = resourceBundle.getString("ATT_TRM_TRX_ESTADO_PAGO_RESPUESTA_STR");
	public static final String ATT_TRM_DESC_ERROR_RESPUESTA_PAGO_STR = resourceBundle.getString("ATT_TRM_DESC_ERROR_RESPUESTA_PAGO_STR");
	public static final String ATT_TRM_DESC_RECHAZO_RESPUESTA_PAGO_STR = resourceBundle.getString("ATT_TRM_DESC_RECHAZO_RESPUESTA_PAGO_STR");

	/**
	 * A fourth ESTADO_PAGO key, distinct from the TRM, TRX and TRM_TRX ones.
	 */
	public static final String ATT_DEF_TRM_ESTADO_PAGO_STR = resourceBundle.getString("ATT_DEF_TRM_ESTADO_PAGO_STR");

	/**
	 * Read as one long key; the entry name must match the full literal.
	 */
	public static final String ATT_DEF_TRM_COMPORTAMIENTO_TRM_SEGUN_ESTADO_PAGO_STR = resourceBundle.getString("ATT_DEF_TRM_COMPORTAMIENTO_TRM_SEGUN_ESTADO_PAGO_STR");

	/**
	 * ATT_MPAGO_LOGO_MEDIO_PAGO_FILE ends in _FILE, a suffix used by no other key here. Like every
	 * constant, it is still a String.
	 */
	public static final String ATT_MPAGO_NOMBRE_MEDIO_PAGO_STR = resourceBundle.getString("ATT_MPAGO_NOMBRE_MEDIO_PAGO_STR");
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
	 * The ATT_TRX_WS_GWITC_ keys split into IN_ and OUT_ groups. The three IN_ keys end in _STR or
	 * _NUM as written, and every one is its own lookup.
	 */
	public static final String ATT_TRX_WS_GWITC_IN_PIDSOLICITUD_STR = resourceBundle.getString("ATT_TRX_WS_GWITC_IN_PIDSOLICITUD_STR");
	public static final String ATT_TRX_WS_GWITC_IN_PIDTRAMITE_NUM = resourceBundle.getString("ATT_TRX_WS_GWITC_IN_PIDTRAMITE_NUM");
	public static final String ATT_TRX_WS_GWITC_OUT_AUTORIZACION_STR = resourceBundle.getString("ATT_TRX_WS_GWITC_OUT_AUTORIZACION_STR");
	public static final String ATT_TRX_WS_GWITC_OUT_CANTIDADES_NUM = resourceBundle.getString("ATT_TRX_WS_GWITC_OUT_CANTIDADES_NUM");
	public static final String ATT_TRX_WS_GWITC_OUT_CODDESGLOSE_STR = resourceBundle.getString("ATT_TRX_WS_GWITC_OUT_CODDESGLOSE_STR");
	public static final String ATT_TRX_WS_GWITC_OUT_CODERROR_STR = resourceBundle.getString("ATT_TRX_WS_GWITC_OUT_CODERROR_STR");
	public static final String ATT_TRX_WS_GWITC_OUT_DESERROR_STR = resourceBundle.getString("ATT_TRX_WS_GWITC_OUT_DESERROR_STR");
	public static final String ATT_TRX_WS_GWITC_OUT_DESRECHAZO_STR = resourceBundle.getString("ATT_TRX_WS_GWITC_OUT_DESRECHAZO_STR");
	public static final String ATT_TRX_WS_GWITC_OUT_FECHACONCILIACION_STR = resourceBundle.getString("ATT_TRX_WS_GWITC_OUT_FECHACONCILIACION_STR");
	public static final String ATT_TRX_WS_GWITC_OUT_FECHAVTO_STR = resourceBundle.getString("ATT_TRX_WS_GWITC_OUT_FECHAVTO_STR");
	/**
	 * The OUT_ keys run alphabetically from AUTORIZACION to VENTANILLA, with _NUM and _STR endings
	 * mixed.
	 */
	public static final String ATT_TRX_WS_GWITC_OUT_IDESTADO_NUM = resourceBundle.getString("ATT_TRX_WS_GWITC_OUT_IDESTADO_NUM");
	public static final String ATT_TRX_WS_GWITC_OUT_IDFORMAPAGO_NUM = resourceBundle.getString("ATT_TRX_WS_GWITC_OUT_IDFORMAPAGO_NUM");
	public static final String ATT_TRX_WS_GWITC_OUT_IDSOLICITUD_NUM = resourceBundle.getString("ATT_TRX_WS_GWITC_OUT_IDSOLICITUD_NUM");
	public static final String ATT_TRX_WS_GWITC_OUT_IDTASA_NUM = resourceBundle.getString("ATT_TRX_WS_GWITC_OUT_IDTASA_NUM");
	public static final String ATT_TRX_WS_GWITC_OUT_IDTRAMITE_NUM = resourceBundle.getString("ATT_TRX_WS_GWITC_OUT_IDTRAMITE_NUM");
	public static final String ATT_TRX_WS_GWITC_OUT_IDTRANSACCION_NUM = resourceBundle.getString("ATT_TRX_WS_GWITC_OUT_IDTRANSACCION_NUM");
	public static final String ATT_TRX_WS_GWITC_OUT_IMPORTETASA1_STR = resourceBundle.getString("ATT_TRX_WS_GWITC_OUT_IMPORTETASA1_STR");
	public static final String ATT_TRX_WS_GWITC_OUT_IMPORTETASA2_STR = resourceBundle.getString("ATT_TRX_WS_GWITC_OUT_IMPORTETASA2_STR");
	public static final String ATT_TRX_WS_GWITC_OUT_IMPORTETASA3_STR = resourceBundle.getString("ATT_TRX_WS_GWITC_OUT_IMPORTETASA3_STR");
	public static final String ATT_TRX_WS_GWITC_OUT_MENSAJE_STR = resourceBundle.getString("ATT_TRX_WS_GWITC_OUT_MENSAJE_STR");
	public static final String ATT_TRX_WS_GWITC_OUT_MONTODESGLOSE_STR = resourceBundle.getString("ATT_TRX_WS_GWITC_OUT_MONTODESGLOSE_STR");
	public static final String ATT_TRX_WS_GWITC_OUT_MONTOTOTAL_NUM = resourceBundle.getString("ATT_TRX_WS_GWITC_OUT_MONTOTOTAL_NUM");
	public static final String ATT_TRX_WS_GWITC_OUT_REFERENCIA_STR = resourceBundle.getString("ATT_TRX_WS_GWITC_OUT_REFERENCIA_STR");
	public static final String ATT_TRX_WS_GWITC_OUT_VALORTASA_NUM = resourceBundle.getString("ATT_TRX_WS_GWITC_OUT_VALORTASA_NUM");
	public static final String ATT_TRX_WS_GWITC_OUT_VENTANILLA_NUM = resourceBundle.getString("ATT_TRX_WS_GWITC_OUT_VENTANILLA_NUM");

	/** Decision de cierre de lote */
	public static final String ATT_TRX_DECISION_CIERRE_LOTE_STR = resourceBundle.getString("ATT_TRX_DECISION_CIERRE_LOTE_STR");

	/**
	 * A third EMAIL_USUARIO key, with a TRX_TRM_ prefix, distinct from ATT_TRM_EMAIL_USUARIO_STR.
	 */
	public static final String ATT_TRX_TRM_EMAIL_USUARIO_STR = resourceBundle.getString("ATT_TRX_TRM_EMAIL_USUARIO_STR");
	public static final String ATT_TRM_SE_PUEDE_MODIFICAR_STR = resourceBundle.getString("ATT_TRM_SE_PUEDE_MODIFICAR_STR");
	/** Indica si ya pago.
	*/
	public static final String ATT_TRM_YA_PAGO_STR = resourceBundle.getString("ATT_TRM_YA_PAGO_STR");
	/**
	 * The MEDIO_ADQ keys are apart from both the ATT_URSEC_ADQ_ and the ATT_URSEC_MEDIO_ keys.
	 */
	public static final String ATT_URSEC_MEDIO_ADQ_TIPO_TRANSFERENCIA_STR = resourceBundle.getString("ATT_URSEC_MEDIO_ADQ_TIPO_TRANSFERENCIA_STR");
	public static final String ATT_URSEC_MEDIO_ADQ_TIPO_EMPRESA_STR = resourceBundle.getString("ATT_URSEC_MEDIO_ADQ_TIPO_EMPRESA_STR");
	public static final String ATT_URSEC_MEDIO_ADQ_MODO_STR = resourceBundle.getString("ATT_URSEC_MEDIO_ADQ_MODO_STR");

	/**
	 * ATT_TRM_COSTO_NUM differs from ATT_TRM_COSTO_STR only in suffix, and it has no ATT_DEF_TRM_
	 * twin. ATT_TRM_RESUMEN_PAGO_CON_COSTO_VARIABLE_STR, two fields on, is separate from
	 * ATT_TRM_RESUMEN_PAGO_STR.
	 */
	public static final String ATT_TRM_COSTO_NUM = resourceBundle.getString("ATT_TRM_COSTO_NUM");
	/**
	 * Shares COTIZACION_MONEDA with ENT_COD_COTIZACION_MONEDA near the end, but the prefixes
	 * differ, so the two are different keys.
	 */
	public static final String ATT_MNT_COTIZACION_MONEDA_PESOS_URU_VALOR_NUM = resourceBundle.getString("ATT_MNT_COTIZACION_MONEDA_PESOS_URU_VALOR_NUM");
	public static final String ATT_TRM_RESUMEN_PAGO_CON_COSTO_VARIABLE_STR = resourceBundle.getString("ATT_TRM_RESUMEN_PAGO_CON_COSTO_VARIABLE_STR");

	/**
	 * The first of the four ATT_DEF_TRZ_MAN_ attachment keys sits apart from the other three. All
	 * four load the same way regardless of position.
	 */
	public static final String ATT_DEF_TRZ_MAN_EXPEDIENTE_ADJUNTO_1_STR = resourceBundle.getString("ATT_DEF_TRZ_MAN_EXPEDIENTE_ADJUNTO_1_STR");


/**
 * Loads display strings from the resource bundle and exposes them as public constants.
 */
	
	//Archivos Trámites
	public static final String ATT_DEF_TRZ_MAN_EXPEDIENTE_ADJUNTO_2_STR = resourceBundle.getString("ATT_DEF_TRZ_MAN_EXPEDIENTE_ADJUNTO_2_STR");
	public static final String ATT_DEF_TRZ_MAN_EXPEDIENTE_ADJUNTO_3_STR = resourceBundle.getString("ATT_DEF_TRZ_MAN_EXPEDIENTE_ADJUNTO_3_STR");
	public static final String ATT_DEF_TRZ_MAN_EXPEDIENTE_ADJUNTO_4_STR = resourceBundle.getString("ATT_DEF_TRZ_MAN_EXPEDIENTE_ADJUNTO_4_STR");	
	/**
	 * The ATT_TRM_PRS_ keys here and the PERSONA_FISICA ones a few fields on share the PRS_
	 * segment, which the bundle names must also contain.
	 */
	public static final String ATT_TRM_PRS_COMPROBANTE_PAGO_STR = resourceBundle.getString("ATT_TRM_PRS_COMPROBANTE_PAGO_STR");
	public static final String ATT_TRM_PRS_OFICINA_TRZ_MAN_STR = resourceBundle.getString("ATT_TRM_PRS_OFICINA_TRZ_MAN_STR");
	
	//Archivos ejecución trámites	
	public static final String ATT_GENERIC_TRM_INGRESO_DATOS_STR = resourceBundle.getString("ATT_GENERIC_TRM_INGRESO_DATOS_STR");	
	/**
	 * ATT_TRM_NUMERO_PASO_NUM is separate from the STEP_ keys and from ATT_TRZ_LIN_PASO_NUM.
	 */
	public static final String ATT_TRM_NUMERO_PASO_NUM = resourceBundle.getString("ATT_TRM_NUMERO_PASO_NUM");
	public static final String ATT_TRM_DATOS_TIPO_PERSONA_STR = resourceBundle.getString("ATT_TRM_DATOS_TIPO_PERSONA_STR");
	public static final String ATT_TRM_PRS_PERSONA_FISICA_DOC_NUMERO_STR = resourceBundle.getString("ATT_TRM_PRS_PERSONA_FISICA_DOC_NUMERO_STR");
	public static final String ATT_TRM_PRS_PERSONA_FISICA_NOMBRE_PRIMER_STR = resourceBundle.getString("ATT_TRM_PRS_PERSONA_FISICA_NOMBRE_PRIMER_STR");
	public static final String ATT_TRM_PRS_PERSONA_FISICA_APELLIDO_PRIMER_STR = resourceBundle.getString("ATT_TRM_PRS_PERSONA_FISICA_APELLIDO_PRIMER_STR");
	
	//FRMS
	public static final String FRM_ALTERAR_USUARIO_PORTAL = resourceBundle.getString("FRM_ALTERAR_USUARIO_PORTAL");
	/**
	 * FRM_ keys start here, without the ATT_ prefix. Like every other constant, each field holds
	 * whatever text the bundle gives under its key.
	 */
	public static final String FRM_CONEXION_AMBIENTE_EXTERNO = resourceBundle.getString("FRM_CONEXION_AMBIENTE_EXTERNO");
	public static final String FRM_CREAR_EE = resourceBundle.getString("FRM_CREAR_EE");
	public static final String FRM_CREAR_EXPEDIENTE_APIA_DOCUMENTUM = resourceBundle.getString("FRM_CREAR_EXPEDIENTE_APIA_DOCUMENTUM");
	public static final String FRM_CREAR_USUARIO_PORTAL = resourceBundle.getString("FRM_CREAR_USUARIO_PORTAL");	
	
	public static final String FRM_DEF_TRM_AGENDA = resourceBundle.getString("FRM_DEF_TRM_AGENDA");
	public static final String FRM_DEF_TRM_AGENDA_TIPO = resourceBundle.getString("FRM_DEF_TRM_AGENDA_TIPO");	
	public static final String FRM_DEF_TRM_DATOS_STR = resourceBundle.getString("FRM_DEF_TRM_DATOS_STR");
	/**
	 * FRM_DEF_TRM_DESCRIPCION_TRAMITE, FRM_DEF_TRM_DESCRIP_TRAMITE,
	 * FRM_DEF_TRM_TAB_DESCRIPCION_TRAMITE and FRM_TRM_DESCRIP_TRAMITE are four different keys that
	 * differ by one segment each.
	 */
	public static final String FRM_DEF_TRM_DESCRIPCION_TRAMITE = resourceBundle.getString("FRM_DEF_TRM_DESCRIPCION_TRAMITE");
	public static final String FRM_DEF_TRM_DESCRIP_TRAMITE = resourceBundle.getString("FRM_DEF_TRM_DESCRIP_TRAMITE");
	public static final String FRM_DEF_TRM_FIRMA = resourceBundle.getString("FRM_DEF_TRM_FIRMA");
	public static final String FRM_DEF_TRM_FORMULARIOS = resourceBundle.getString("FRM_DEF_TRM_FORMULARIOS");
	public static final String FRM_DEF_TRM_MEDIO_PAGO_HABILITADOS = resourceBundle.getString("FRM_DEF_TRM_MEDIO_PAGO_HABILITADOS");	
	public static final String FRM_DEF_TRM_MENSAJE = resourceBundle.getString("FRM_DEF_TRM_MENSAJE");
	public static final String FRM_DEF_TRM_PAGO = resourceBundle.getString("FRM_DEF_TRM_PAGO");
	public static final String FRM_DEF_TRM_TAB_DESCRIPCION_TRAMITE = resourceBundle.getString("FRM_DEF_TRM_TAB_DESCRIPCION_TRAMITE");
	public static final String FRM_DEF_TRM_TIPO_BO = resourceBundle.getString("FRM_DEF_TRM_TIPO_BO");
	
	/**
	 * The doubled FRM_FRM_ in these keys is literal and must appear in the bundle entries.
	 * FRM_TRM_FRM_FIRMA, FRM_DEF_TRM_FIRMA and FRM_URSEC_FRM_FIRMA are three separate keys.
	 */
	public static final String FRM_FRM_DATOS_MODELOS = resourceBundle.getString("FRM_FRM_DATOS_MODELOS");
	public static final String FRM_FRM_DEF_TIPO_EXPEDIENTE = resourceBundle.getString("FRM_FRM_DEF_TIPO_EXPEDIENTE");	
	public static final String FRM_TRM_FRM_FIRMA = resourceBundle.getString("FRM_TRM_FRM_FIRMA");
	public static final String FRM_FRM_GESTOR_PAGO_DATOS = resourceBundle.getString("FRM_FRM_GESTOR_PAGO_DATOS");
	public static final String FRM_LOC_CARGA_DATOS = resourceBundle.getString("FRM_LOC_CARGA_DATOS");
	
	/**
	 * Read exactly as spelled, as FRM_RESULTAD; it is a different key from FRM_TRM_FRM_RESULTADO.
	 */
	public static final String FRM_RESULTAD = resourceBundle.getString("FRM_RESULTAD");
	/**
	 * The three FRM_TAB_ keys are numbered 1 to 3, each its own lookup.
	 */
	public static final String FRM_TAB_1 = resourceBundle.getString("FRM_TAB_1");
	public static final String FRM_TAB_2 = resourceBundle.getString("FRM_TAB_2");
	public static final String FRM_TAB_3 = resourceBundle.getString("FRM_TAB_3");
	
	/**
	 * The FRM_TOL_BO_ keys share words with the ATT_BO_ keys at the top, but the prefixes keep
	 * them apart.
	 */
	public static final String FRM_TOL_BO_ADJUNTAR_DOCS = resourceBundle.getString("FRM_TOL_BO_ADJUNTAR_DOCS");
	public static final String FRM_TOL_BO_APROBAR_REGISTRO_Y_GEN_CERT = resourceBundle.getString("FRM_TOL_BO_APROBAR_REGISTRO_Y_GEN_CERT");
	public static final String FRM_TOL_BO_REVISION = resourceBundle.getString("FRM_TOL_BO_REVISION");
	public static final String FRM_TOL_BO_VALIDAR_JURIDICA = resourceBundle.getString("FRM_TOL_BO_VALIDAR_JURIDICA");
	public static final String FRM_TOL_BO_VALIDAR_TECNICA = resourceBundle.getString("FRM_TOL_BO_VALIDAR_TECNICA");
	
	public static final String FRM_TRM_AGENDAR_TRAMITE = resourceBundle.getString("FRM_TRM_AGENDAR_TRAMITE");
	public static final String FRM_TRM_BARRA_TITULO = resourceBundle.getString("FRM_TRM_BARRA_TITULO");
	public static final String FRM_TRM_DATOS_PAGOS_WEB = resourceBundle.getString("FRM_TRM_DATOS_PAGOS_WEB");
	public static final String FRM_TRM_DESCRIP_TRAMITE = resourceBundle.getString("FRM_TRM_DESCRIP_TRAMITE");
	
	/**
	 * Several FRM_TRM_ keys come as a base key and a _MONITOR variant; FILE_DATOS and
	 * FRM_AYUDENOS_A_MEJORAR each read two entries.
	 */
	public static final String FRM_TRM_FILE_DATOS = resourceBundle.getString("FRM_TRM_FILE_DATOS");
	public static final String FRM_TRM_FILE_DATOS_MONITOR = resourceBundle.getString("FRM_TRM_FILE_DATOS_MONITOR");
	public static final String FRM_TRM_FRM_AYUDENOS_A_MEJORAR = resourceBundle.getString("FRM_TRM_FRM_AYUDENOS_A_MEJORAR");
	public static final String FRM_TRM_FRM_AYUDENOS_A_MEJORAR_MONITOR = resourceBundle.getString("FRM_TRM_FRM_AYUDENOS_A_MEJORAR_MONITOR");
	public static final String FRM_TRM_FRM_DIALOGBOX = resourceBundle.getString("FRM_TRM_FRM_DIALOGBOX");
	public static final String FRM_TRM_FRM_ENT_MENSAJE = resourceBundle.getString("FRM_TRM_FRM_ENT_MENSAJE");
	public static final String FRM_TRM_FRM_RESULTADO = resourceBundle.getString("FRM_TRM_FRM_RESULTADO");
	public static final String FRM_TRM_MENSAJE_PAGO = resourceBundle.getString("FRM_TRM_MENSAJE_PAGO");
	public static final String FRM_TRM_MONITOR = resourceBundle.getString("FRM_TRM_MONITOR");	
	/**
	 * FRM_TRM_REGISTRAR_PAGO and its _PRUEBA variant are two keys.
	 */
	public static final String FRM_TRM_REGISTRAR_PAGO = resourceBundle.getString("FRM_TRM_REGISTRAR_PAGO");
	public static final String FRM_TRM_REGISTRAR_PAGO_PRUEBA = resourceBundle.getString("FRM_TRM_REGISTRAR_PAGO_PRUEBA");
	/**
	 * The SELECCIONAR_TRAMITE keys have FRM_VIEJO_ versions later, making four entries with and
	 * without _PORTAL.
	 */
	public static final String FRM_TRM_SELECCIONAR_TRAMITE = resourceBundle.getString("FRM_TRM_SELECCIONAR_TRAMITE");
	public static final String FRM_TRM_SELECCIONAR_TRAMITE_PORTAL = resourceBundle.getString("FRM_TRM_SELECCIONAR_TRAMITE_PORTAL");
	public static final String FRM_TRM_TITULO = resourceBundle.getString("FRM_TRM_TITULO");
	public static final String FRM_TRM_WS_DATOS = resourceBundle.getString("FRM_TRM_WS_DATOS");
	
	/**
	 * The only FRM_TRZ_MAN_ key; FRM_TRZ_CABEZAL and FRM_TRZ_LINEA are declared further down.
	 */
	public static final String FRM_TRZ_MAN_ACTUACION_FRM = resourceBundle.getString("FRM_TRZ_MAN_ACTUACION_FRM");
	
	public static final String FRM_UE_CARGA_DATOS = resourceBundle.getString("FRM_UE_CARGA_DATOS");
	
	//Formularios URSEC
	public static final String FRM_URSEC_FRM_CLAUSULA_CONSENTIMIENTO_INFORMADO = resourceBundle.getString("FRM_URSEC_FRM_CLAUSULA_CONSENTIMIENTO_INFORMADO");
	/**
	 * The FRM_URSEC_FRM_COD_ keys parallel ENT_URSEC_COD_ keys such as ENT_URSEC_COD_MEDIO and
	 * ENT_URSEC_COD_VALIDACION, but the FRM_ and ENT_ keys are separate entries.
	 */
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
	
	/**
	 * FRM_URSEC_FRM_FIRMA and FRM_URSEC_FRM_METODO_FIRMA both contain FIRMA but are looked up
	 * independently.
	 */
	public static final String FRM_URSEC_FRM_FIRMA = resourceBundle.getString("FRM_URSEC_FRM_FIRMA");
	public static final String FRM_URSEC_FRM_GRABACION_SOLICITADA = resourceBundle.getString("FRM_URSEC_FRM_GRABACION_SOLICITADA");
	public static final String FRM_URSEC_FRM_MES_ANIO = resourceBundle.getString("FRM_URSEC_FRM_MES_ANIO");
	public static final String FRM_URSEC_FRM_METODO_FIRMA = resourceBundle.getString("FRM_URSEC_FRM_METODO_FIRMA");
	public static final String FRM_URSEC_FRM_NOMINA_ADQUIRIENTES = resourceBundle.getString("FRM_URSEC_FRM_NOMINA_ADQUIRIENTES");
	public static final String FRM_URSEC_FRM_PERSONA_FISICA = resourceBundle.getString("FRM_URSEC_FRM_PERSONA_FISICA");
	public static final String FRM_URSEC_FRM_PERSONA_JURIDICA = resourceBundle.getString("FRM_URSEC_FRM_PERSONA_JURIDICA");
	
	/**
	 * The VIEJO_ keys duplicate the wording of FRM_TRM_SELECCIONAR_TRAMITE and its _PORTAL
	 * variant, and each reads its own entry.
	 */
	public static final String FRM_VIEJO_TRM_SELECCIONAR_TRAMITE = resourceBundle.getString("FRM_VIEJO_TRM_SELECCIONAR_TRAMITE");
	public static final String FRM_VIEJO_TRM_SELECCIONAR_TRAMITE_PORTAL = resourceBundle.getString("FRM_VIEJO_TRM_SELECCIONAR_TRAMITE_PORTAL");	

	/**
	 * FRM_TRZ_CABEZAL and FRM_TRZ_LINEA pair with ENT_TRZ_CABEZAL and ENT_TRZ_LINEA near the end,
	 * and all four are separate keys.
	 */
	public static final String FRM_TRZ_CABEZAL = resourceBundle.getString("FRM_TRZ_CABEZAL");	
	public static final String FRM_TRZ_LINEA = resourceBundle.getString("FRM_TRZ_LINEA");
		
	
	//ENT	
	public static final String ENT_COD_ANIO = resourceBundle.getString("ENT_COD_ANIO");
	/**
	 * The ENT_COD_ keys run alphabetically from ANIO to VISIBILIDAD. None has a type suffix, and
	 * each field matches its key.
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
	
	/**
	 * The doubled ENT_ENT_ in these keys is literal.
	 */
	public static final String ENT_DEF_TRAMITE = resourceBundle.getString("ENT_DEF_TRAMITE");
	public static final String ENT_ENT_OFICINA = resourceBundle.getString("ENT_ENT_OFICINA");
	public static final String ENT_ENT_TIPO_AGENDA = resourceBundle.getString("ENT_ENT_TIPO_AGENDA");
	public static final String ENT_ENT_TRAMITES = resourceBundle.getString("ENT_ENT_TRAMITES");
	public static final String ENT_ENT_USUARIO_PORTAL = resourceBundle.getString("ENT_ENT_USUARIO_PORTAL");
	
	
	
	/**
	 * ENT_NO_SI and ENT_NO_SI_ACLARAR, a few fields on, differ only by the trailing segment, and
	 * they are two lookups.
	 */
	public static final String ENT_GESTIONAR_TRAMITES = resourceBundle.getString("ENT_GESTIONAR_TRAMITES");
	public static final String ENT_MANT_TIPO_EXPEDIENTE = resourceBundle.getString("ENT_MANT_TIPO_EXPEDIENTE");		
	public static final String ENT_MENSAJE = resourceBundle.getString("ENT_MENSAJE");
	public static final String ENT_NO_SI = resourceBundle.getString("ENT_NO_SI");
	public static final String ENT_NO_SI_ACLARAR = resourceBundle.getString("ENT_NO_SI_ACLARAR");
	public static final String ENT_POR_CAMBIO_DATOS_USU = resourceBundle.getString("ENT_POR_CAMBIO_DATOS_USU");
	public static final String ENT_TRAMITE = resourceBundle.getString("ENT_TRAMITE");
	
	//URSEC ENT
	public static final String ENT_COD_CALIFICACION = resourceBundle.getString("ENT_COD_CALIFICACION");
	/**
	 * ENT_COD_CALIFICACION, declared just before under the URSEC heading, has no URSEC segment in
	 * its key; the rest of this group does.
	 */
	public static final String ENT_URSEC_COD_MEDIO = resourceBundle.getString("ENT_URSEC_COD_MEDIO");
	public static final String ENT_URSEC_COD_METODO_FIRMA = resourceBundle.getString("ENT_URSEC_COD_METODO_FIRMA");
	public static final String ENT_URSEC_COD_ROLES = resourceBundle.getString("ENT_URSEC_COD_ROLES");
	public static final String ENT_URSEC_COD_TERMINOS = resourceBundle.getString("ENT_URSEC_COD_TERMINOS");
	public static final String ENT_URSEC_COD_TIPO_USUARIO = resourceBundle.getString("ENT_URSEC_COD_TIPO_USUARIO");	
	public static final String ENT_URSEC_COD_VALIDACION = resourceBundle.getString("ENT_URSEC_COD_VALIDACION");
	public static final String ENT_URSEC_MODO = resourceBundle.getString("ENT_URSEC_MODO");
	
		
	/**
	 * Shares TRM_PRMT_PGE with the ATT_TRM_PRMT_PGE_ keys but uses the ENT_ prefix and no trailing
	 * segment.
	 */
	public static final String ENT_TRM_PRMT_PGE = resourceBundle.getString("ENT_TRM_PRMT_PGE");
	
	/**
	 * ENT_TRZ_CABEZAL and ENT_TRZ_LINEA here share wording with the ATT_TRZ_CBZ_ and ATT_TRZ_LIN_
	 * field groups, but they are separate keys.
	 */
	public static final String ENT_TRANSACCIONES = resourceBundle.getString("ENT_TRANSACCIONES");
	public static final String ENT_TRZ_CABEZAL = resourceBundle.getString("ENT_TRZ_CABEZAL");	
	public static final String ENT_TRZ_LINEA = resourceBundle.getString("ENT_TRZ_LINEA");
	public static final String ENT_ESTADO_TRANSACCION_PAGO = resourceBundle.getString("ENT_ESTADO_TRANSACCION_PAGO");	
	public static final String ENT_MNT_CONCEPTO_PAGO = resourceBundle.getString("ENT_MNT_CONCEPTO_PAGO");	
	public static final String ENT_COD_COTIZACION_MONEDA = resourceBundle.getString("ENT_COD_COTIZACION_MONEDA");	

/*
 * Label constants, each looked up by key from the resource bundle "st.constants.Labels".
 */

    // process/task/status names
    public static final String PRE_ENT_TIPO_EXPEDIENTE = resourceBundle.getString("PRE_ENT_TIPO_EXPEDIENTE");
    /**
     * The PRE_ENT_ keys and PRE_PRO_TRAMITE_PORTAL use a PRE_ prefix found nowhere else in the
     * class.
     */
    public static final String PRE_ENT_DEFINICION_TRAMITE = resourceBundle.getString("PRE_ENT_DEFINICION_TRAMITE");
    public static final String PRE_ENT_MEDIOS = resourceBundle.getString("PRE_ENT_MEDIOS");

    public static final String PRE_PRO_TRAMITE_PORTAL = resourceBundle.getString("PRE_PRO_TRAMITE_PORTAL");

    /**
     * The PRC_ keys include PRC_TRAMITE, PRC_TRAMITE_PORTAL and PRC_TRAMITE_PRESENCIAL, three
     * entries sharing one stem.
     */
    public static final String PRC_ALTERAR_USUARIO_PORTAL = resourceBundle.getString("PRC_ALTERAR_USUARIO_PORTAL");
    public static final String PRC_CREAR_USUARIO_PORTAL_LANDING_PAGE = resourceBundle.getString("PRC_CREAR_USUARIO_PORTAL_LANDING_PAGE");
    public static final String PRC_DEFAULT_PROCESS = resourceBundle.getString("PRC_DEFAULT_PROCESS");
    public static final String PRC_GESTIONAR_TRAMITE_INTERNO = resourceBundle.getString("PRC_GESTIONAR_TRAMITE_INTERNO");
    public static final String PRC_PEDIR_ACLARACIONES = resourceBundle.getString("PRC_PEDIR_ACLARACIONES");
    public static final String PRC_TRAMITE = resourceBundle.getString("PRC_TRAMITE");
    public static final String PRC_TRAZA_MANUAL = resourceBundle.getString("PRC_TRAZA_MANUAL");

    public static final String PRC_TRAMITE_PORTAL = resourceBundle.getString("PRC_TRAMITE_PORTAL");
    public static final String PRC_TRANSACCION = resourceBundle.getString("PRC_TRANSACCION");
    public static final String PRC_TRAMITE_PRESENCIAL = resourceBundle.getString("PRC_TRAMITE_PRESENCIAL");

    /**
     * The TSK_ keys are mostly alphabetical. Their position has no effect, since each initializer
     * depends only on resourceBundle and its literal.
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
     * The TSK_TRX_ keys add TRX_ after TSK_, keeping them apart from same-worded TSK_ keys.
     */
    public static final String TSK_TRX_ENVIAR_PAGO = resourceBundle.getString("TSK_TRX_ENVIAR_PAGO");
    public static final String TSK_TRX_ESPERAR_RESPUESTA = resourceBundle.getString("TSK_TRX_ESPERAR_RESPUESTA");
    public static final String TSK_TRX_CERRAR_PAGO = resourceBundle.getString("TSK_TRX_CERRAR_PAGO");
    public static final String TSK_TRX_RESPUESTA_PAGO_CANCELADO = resourceBundle.getString("TSK_TRX_RESPUESTA_PAGO_CANCELADO");
    public static final String TSK_TRX_RESPUESTA_PAGO_RECHAZADO = resourceBundle.getString("TSK_TRX_RESPUESTA_PAGO_RECHAZADO");

    /**
     * STA_CANCELADO here and STA_CANCELADO_CIERRE further down are two keys.
     */
    public static final String STA_ENVIADO = resourceBundle.getString("STA_ENVIADO");
    public static final String STA_APROBADO = resourceBundle.getString("STA_APROBADO");
    public static final String STA_CANCELADO = resourceBundle.getString("STA_CANCELADO");
    public static final String STA_RECHAZADO = resourceBundle.getString("STA_RECHAZADO");

    /**
     * The STA_TRZ_ keys add TRZ_ to reuse words such as ENVIADO without clashing with STA_ENVIADO.
     */
    public static final String STA_RESPUESTA_INVALIDA = resourceBundle.getString("STA_RESPUESTA_INVALIDA");
    public static final String STA_CONSOLIDADO = resourceBundle.getString("STA_CONSOLIDADO");
    public static final String STA_CONCILIADO = resourceBundle.getString("STA_CONCILIADO");
    public static final String STA_CANCELADO_CIERRE = resourceBundle.getString("STA_CANCELADO_CIERRE");
    public static final String STA_TRZ_ENVIADO = resourceBundle.getString("STA_TRZ_ENVIADO");
    public static final String STA_TRZ_PENDIENTE = resourceBundle.getString("STA_TRZ_PENDIENTE");
    public static final String STA_TRZ_ERROR = resourceBundle.getString("STA_TRZ_ERROR");

    // parameter names
    public static final String PAR_SCH_HORAS_INACTIVIDAD = resourceBundle.getString("PAR_SCH_HORAS_INACTIVIDAD");

    /**
     * PAR_WS_DGI_CVA_ keys share the stem with CLS_WS_DGI_CVA, but the PAR_ and CLS_ prefixes make
     * them separate entries.
     */
    public static final String PAR_WS_DGI_CVA_RUC = resourceBundle.getString("PAR_WS_DGI_CVA_RUC");
    public static final String PAR_WS_DGI_CVA_RESPONSE = resourceBundle.getString("PAR_WS_DGI_CVA_RESPONSE");

    /**
     * Three RUTPERSONAGETENTIDAD parameter keys, written as one run-together word, matched by
     * CLS_WS_DGI_RUTPERSONAGETENTIDAD.
     */
    public static final String PAR_WS_DGI_RUTPERSONAGETENTIDAD_RUC = resourceBundle.getString("PAR_WS_DGI_RUTPERSONAGETENTIDAD_RUC");
    public static final String PAR_WS_DGI_RUTPERSONAGETENTIDAD_DATA = resourceBundle.getString("PAR_WS_DGI_RUTPERSONAGETENTIDAD_DATA");
    public static final String PAR_WS_DGI_RUTPERSONAGETENTIDAD_MENSAJES = resourceBundle.getString("PAR_WS_DGI_RUTPERSONAGETENTIDAD_MENSAJES");

    /**
     * The PAR_WS_TRZ_CBZ_ keys match ATT_TRZ_CBZ_ names without the type suffix; for example,
     * PAR_WS_TRZ_CBZ_PASO_PADRE against ATT_TRZ_CBZ_PASO_PADRE_NUM. Each family reads its own
     * entries.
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

    /**
     * The PAR_WS_TRZ_LIN_ keys track ATT_TRZ_LIN_ names in the same way, without suffixes.
     */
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
     * The PAR_MSG_ keys include PAR_MSG_ENV_ID, which has a counterpart in PAR_EXT_ACC_ENV_ID
     * later; the two are separate entries.
     */
    public static final String PAR_MSG_ATT_MSG_CONDITIONS = resourceBundle.getString("PAR_MSG_ATT_MSG_CONDITIONS");
    public static final String PAR_MSG_ATT_MSG_IDS = resourceBundle.getString("PAR_MSG_ATT_MSG_IDS");
    public static final String PAR_MSG_ATT_NAMES = resourceBundle.getString("PAR_MSG_ATT_NAMES");
    public static final String PAR_MSG_FRM_NAME = resourceBundle.getString("PAR_MSG_FRM_NAME");
    public static final String PAR_MSG_LBL_NAME = resourceBundle.getString("PAR_MSG_LBL_NAME");
    public static final String PAR_MSG_ENV_ID = resourceBundle.getString("PAR_MSG_ENV_ID");
    public static final String PAR_MSG_MSG = resourceBundle.getString("PAR_MSG_MSG");

    /**
     * The PAR_PBAR_ and PAR_STARS_ groups both end in TAB_ID, TOKEN_ID and SESSION_ID keys, but
     * under their own prefixes.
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
    /**
     * PAR_STARS_ adds TITLES, SCORE and UPDATE to the ATT_NAME, FRM_NAME and LBL_NAME keys it
     * shares in wording with PAR_PBAR_ and PAR_MSG_.
     */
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
    /**
     * The three PAR_PDF_CHECK_ keys and PAR_PDF_RESULT are separate entries.
     */
    public static final String PAR_PDF_RESULT = resourceBundle.getString("PAR_PDF_RESULT");
    public static final String PAR_PDF_CHECK_SIGNED = resourceBundle.getString("PAR_PDF_CHECK_SIGNED");
    public static final String PAR_PDF_CHECK_VALID = resourceBundle.getString("PAR_PDF_CHECK_VALID");
    public static final String PAR_PDF_CHECK_REVOKED = resourceBundle.getString("PAR_PDF_CHECK_REVOKED");

    /**
     * Whatever this entry holds, it arrives as a String; no conversion happens in this class.
     */
    public static final String PAR_CTM_TRX_AUTOCOMPLETAR_ESPERA_MINUTOS = resourceBundle.getString("PAR_CTM_TRX_AUTOCOMPLETAR_ESPERA_MINUTOS");
    public static final String PAR_TRX_WS_ITC_CLAVE_OBTENER_DATOS_TRANSACCION = resourceBundle.getString("PAR_TRX_WS_ITC_CLAVE_OBTENER_DATOS_TRANSACCION");

    /**
     * The PAR_EXT_ACC_ keys form one group, and PAR_ORG_OID_ORGANISMO after them uses a different
     * prefix.
     */
    public static final String PAR_EXT_ACC_TRM = resourceBundle.getString("PAR_EXT_ACC_TRM");
    public static final String PAR_EXT_ACC_ID = resourceBundle.getString("PAR_EXT_ACC_ID");
    public static final String PAR_EXT_ACC_TITLE = resourceBundle.getString("PAR_EXT_ACC_TITLE");
    public static final String PAR_EXT_ACC_DESTINATION = resourceBundle.getString("PAR_EXT_ACC_DESTINATION");
    public static final String PAR_EXT_ACC_REDIRECTION = resourceBundle.getString("PAR_EXT_ACC_REDIRECTION");
    public static final String PAR_EXT_ACC_ENV_ID = resourceBundle.getString("PAR_EXT_ACC_ENV_ID");
    public static final String PAR_ORG_OID_ORGANISMO = resourceBundle.getString("PAR_ORG_OID_ORGANISMO");

    /**
     * The PAR_SMT_ keys pair NAME and INST_NAME_NUM keys for BUS_ENT and PRO, read as four
     * separate entries.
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
     * The compiler does not check these strings against any class, so a change in a class name
     * elsewhere must be matched by a change to the bundle entry.
     */
    public static final String CLS_WS_DGI_RUTPERSONAGETENTIDAD = resourceBundle.getString("CLS_WS_DGI_RUTPERSONAGETENTIDAD");
    public static final String CLS_TRZ_CREAR_ENTIDAD_LINEA = resourceBundle.getString("CLS_TRZ_CREAR_ENTIDAD_LINEA");
    public static final String CLS_SEND_MAIL_WITH_TEMPLATE = resourceBundle.getString("CLS_SEND_MAIL_WITH_TEMPLATE");

    // project names
    public static final String PRJ_APIA_TRAMITES = resourceBundle.getString("PRJ_APIA_TRAMITES");
    /**
     * PRJ_ keys are read like all others, as plain text from the bundle.
     */
    public static final String PRJ_URSEC = resourceBundle.getString("PRJ_URSEC");
    public static final String PRJ_GENERIC = resourceBundle.getString("PRJ_GENERIC");

    //Additional Attributes
    public static final String ATT_TRM_TEMPLATE_TAGS_STR = resourceBundle.getString("ATT_TRM_TEMPLATE_TAGS_STR");
    /**
     * These ATT_TRM_TEMPLATE_ keys differ in wording from the ATT_DEF_TRM_TEMPLATE_ keys and do
     * not pair with them.
     */
    public static final String ATT_TRM_TEMPLATE_VALORES_STR = resourceBundle.getString("ATT_TRM_TEMPLATE_VALORES_STR");
    public static final String ATT_TRM_TEMPLATE_TIPO_STR = resourceBundle.getString("ATT_TRM_TEMPLATE_TIPO_STR");

    //Variables temporales de uso en procesos
    public static final String TMP_MAIL_GUID_TRAZA = resourceBundle.getString("TMP_MAIL_GUID_TRAZA");

}
