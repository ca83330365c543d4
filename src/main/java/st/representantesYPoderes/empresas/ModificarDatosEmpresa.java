/*
 * Applies a confirmed company-data change request, held in the current process entity, to the
 * stored company entity it refers to. executeClass first checks two guard flags. It then loads the
 * company by the instance number in TRM_EMPRESA_NRO_INSTANCIA_STR and copies each section only
 * when that section's TRM_MODIFICAR_* flag is "true". Multi-row sections are rebuilt as person
 * objects and passed to the modifico* helpers. Each helper reads the row's action code from the
 * request at the same position, then either appends the row to the company's parallel attribute
 * lists or marks a matching active row as disabled. The run ends by attaching documents, appending
 * a tracking row and setting TRM_MODIF_EMPRESA_STR to "true", which blocks a second run.
 */
package st.representantesYPoderes.empresas;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Document;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.Group;
import com.talvalor.busClass.object.Profile;
import com.talvalor.busClass.object.User;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

import st.constants.Labels;
import st.representantesYPoderes.domicilio.Domicilio;
import st.representantesYPoderes.domicilio.DomicilioOrigen;
import st.representantesYPoderes.personas.Administrador;
import st.representantesYPoderes.personas.Apoderado;
import st.representantesYPoderes.personas.Directorio;
import st.representantesYPoderes.personas.Integrante;
import st.representantesYPoderes.personas.PersonaFisica;
import st.representantesYPoderes.personas.PersonaJuridica;
import st.representantesYPoderes.personas.Representante;
import st.representantesYPoderes.personas.UsuarioNotificaciones;

/**
 * Extends the framework base class, whose inherited helpers do all entity, user and profile access
 * here: getCurrentEntity, getEntity, createEntity, getUser, getCurrentUser and getProfiles. All
 * values pass between entities as attribute strings, dates or documents, read and written by
 * attribute name and, for list attributes, by row index.
 */
public class ModificarDatosEmpresa  extends ApiaAbstractClass {

    /**
     * Codes compared with TRM_TIPO_PERSONA_TRAMITE_REPRESENTANTE_STR. A unipersonal request is the
     * only one that copies holder data. Unipersonal and física requests send the representatives
     * section to the attorney lists instead of the representative lists.
     */
    private static final String TIPO_PERSONA_FISICA = "1";
    private static final String TIPO_PERSONA_JURIDICA = "2";
    private static final String TIPO_UNIPERSONAL = "3";

    /**
     * SI is the value TRM_DATOS_EMPRESA_CONFIRMADOS_STR must hold before anything is written. It
     * is also the value that marks an attorney's power as having an expiry. When an attorney row
     * is stored, the boolean is turned back into SI or NO.
     */
    private static final String NO = "1";
    private static final String SI = "2";
    private static final String CONJUNTAMENTE = "1";

    /**
     * Row action codes read from the request's *_ACCION_STR lists. The switch statements match the
     * same literals "1", "2" and "3". ALTA decides whether state and audit fields are written for
     * an appended row, and BAJA decides whether a matched row is disabled.
     */
    private static final String SIN_MODIFICACION = "1";
    private static final String ALTA = "2";
    private static final String BAJA = "3";

    /**
     * Row state codes kept in each *_ESTADO_STR list of the company. Only ACTIVO rows can be
     * matched for removal. Removal writes DESHABILITADO into the existing row and never deletes
     * it, so the person lists keep every row ever added.
     */
    private static final String ACTIVO = "1";
    private static final String DESHABILITADO = "2";

    /**
     * Método principal.
     *
     * @throws com.talvalor.busClass.BusClassException
     */
    
    protected void executeClass() throws BusClassException {
        // ent is the request being processed. Every new value is read from it, while the writes go
        // to the company entity loaded further down. The two checks that follow run before any
        // write, so a refused request leaves the company untouched.
        Entity ent = getCurrentEntity();

        //VERIFICACIÓN DE QUE NO SE REALIZÓ LA MODIFICACIÓN DE LA EMPRESA
        if (ent.getAttribute("TRM_MODIF_EMPRESA_STR").getValueAsString().equals("true"))
            throw new BusClassException("Ya se realizó la actualización de los datos de la empresa.");

        // Confirmation must be exactly SI. Any other value, including an empty one, stops the run
        // with an error before the company entity is even loaded.
        if(!ent.getAttribute("TRM_DATOS_EMPRESA_CONFIRMADOS_STR").getValueAsString().equals(SI))
            throw new BusClassException("No se confirmaron los datos ingresados!");

        int nroInst = 0;
        String empNumero = "";
        nroInst = 0;
        // The instance number must be non-null, non-empty and different from "0". Otherwise the
        // block is skipped and the method ends at the final throw. A value that is not an integer
        // makes Integer.parseInt throw NumberFormatException before any change is made.
        if (getCurrentEntity().getAttribute("TRM_EMPRESA_NRO_INSTANCIA_STR").getValueAsString() != null && !getCurrentEntity().getAttribute("TRM_EMPRESA_NRO_INSTANCIA_STR").getValueAsString().isEmpty() && !getCurrentEntity().getAttribute("TRM_EMPRESA_NRO_INSTANCIA_STR").getValueAsString().equals("0")) {
            nroInst = Integer.parseInt(getCurrentEntity().getAttribute("TRM_EMPRESA_NRO_INSTANCIA_STR").getValueAsString());
            // Loads the stored company entity of type EMPR for that instance. Every later setValue
            // in this method and in the helpers targets this entEmp, never the request.
            Entity entEmp = getEntity("EMPR", Integer.valueOf(nroInst), "");
            // empNumero is the company's RUT value. agregoUsuarioPortal uses it as the name of the
            // group that new portal users join, and agregarAdministrador stores it in
            // TRM_ADM_RUT_STR of the administrator records it creates.
            empNumero = entEmp.getAttribute("TRM_EMPRESA_RUT_STR").getValueAsString();

            // user is the login of the request's creator. It is written as the alta or baja user
            // in every audit field. The tracking row further down records the name of the user
            // running this step instead.
            String user = ent.getCreator().getLogin();

            String tipoPersona = ent.getAttribute("TRM_TIPO_PERSONA_TRAMITE_REPRESENTANTE_STR").getValueAsString();
            
            // The modification date on the company is stamped before any section runs. It is set
            // even when no TRM_MODIFICAR_* flag is "true" and only documents and tracking change.
            entEmp.getAttribute("TRM_MODIFICAR_FECHA_DTE").setValue(new Date());
            
            //***************** DOMICILIO
           
            if (ent.getAttribute("TRM_MODIFICAR_DOMICILIO_STR").getValueAsString().equals("true")) {
                //Real
                String localidad = ent.getAttribute("GENERIC_DOMICILIO_REAL_LOCALIDAD_STR").getValueAsString();
                // The real address is read field by field from the request into a Domicilio. Its
                // getters are then written back to the company under the same attribute names, so
                // each address field has the same name on both entities.
                String departamento = ent.getAttribute("GENERIC_DOMICILIO_REAL_DPTO_STR").getValueAsString();
                String codigoPostal = ent.getAttribute("GENERIC_DOMICILIO_REAL_CODIGO_POSTAL_STR").getValueAsString();
                String vialidad = ent.getAttribute("GENERIC_DOMICILIO_REAL_VIALIDAD_STR").getValueAsString();
                String calle = ent.getAttribute("GENERIC_DOMICILIO_REAL_NOMBRE_STR").getValueAsString();
                String numero = ent.getAttribute("GENERIC_DOMICILIO_REAL_NRO_STR").getValueAsString();
                String letra = ent.getAttribute("GENERIC_DOMICILIO_REAL_LETRA_STR").getValueAsString();
                String nombreInmueble = ent.getAttribute("GENERIC_DOMICILIO_REAL_NOMBRE_INMUEBLE_STR").getValueAsString();
                String bloque = ent.getAttribute("GENERIC_DOMICILIO_REAL_BLOQUE_STR").getValueAsString();
                String torre = ent.getAttribute("GENERIC_DOMICILIO_REAL_TORRE_STR").getValueAsString();
                String piso = ent.getAttribute("GENERIC_DOMICILIO_REAL_PISO_STR").getValueAsString();
                String unidad = ent.getAttribute("GENERIC_DOMICILIO_REAL_UNIDAD_STR").getValueAsString();
                String barrio = ent.getAttribute("GENERIC_DOMICILIO_REAL_BARRIO_STR").getValueAsString();
                String solar = ent.getAttribute("GENERIC_DOMICILIO_REAL_SOLAR_STR").getValueAsString();
                String manzana = ent.getAttribute("GENERIC_DOMICILIO_REAL_MANZANA_STR").getValueAsString();
                String rutaNumero = ent.getAttribute("GENERIC_DOMICILIO_REAL_NRO_RUTA_STR").getValueAsString();
                String rutaKm = ent.getAttribute("GENERIC_DOMICILIO_REAL_KILOMETRO_STR").getValueAsString();
                String rutaLado = ent.getAttribute("GENERIC_DOMICILIO_REAL_LADO_STR").getValueAsString();
                String tipoEntidadColectiva = ent.getAttribute("GENERIC_DOMICILIO_REAL_TIPO_ENTIDAD_COLECTIVA_STR").getValueAsString();
                String nombreEntidadColectiva = ent.getAttribute("GENERIC_DOMICILIO_REAL_NOM_ENTIDAD_COLECTIVA_STR").getValueAsString();
                String ubicacion = ent.getAttribute("GENERIC_DOMICILIO_REAL_UBICACION_STR").getValueAsString();
                // Departamento is passed before localidad here, although the values were read the
                // other way round. The constituted address below uses the same argument order, so
                // a field added to one call must be added in the same position to both.
                Domicilio domReal = new Domicilio(departamento, localidad, codigoPostal, vialidad, calle, numero, letra, nombreInmueble, bloque, torre, piso, unidad, barrio, solar, manzana, rutaNumero, rutaKm, rutaLado, tipoEntidadColectiva, nombreEntidadColectiva, ubicacion);
                //Constituido
                String igualReal = ent.getAttribute("GENERIC_DOMICILIO_CONSTITUIDO_IGUAL_REAL_STR").getValueAsString();
                // Starts as null and is always assigned by one of the two branches below, so the
                // later getters on domConst never see null.
                Domicilio domConst = null;

                // When the constituted address is flagged as equal to the real one, it is built
                // from domReal and the request's own constituted fields are ignored. Otherwise
                // those fields are read from the GENERIC_DOMICILIO_* attributes, whose names
                // differ from the real ones: DEPTO for DPTO, NUMERO for NRO, NUMERO_RUTA for
                // NRO_RUTA, NOMBRE_ENTIDAD_COLECTIVA for NOM_ENTIDAD_COLECTIVA.
                if (igualReal.equals("true")) {
                    domConst = new Domicilio(domReal);
                } else {
                    //Constituido
                    localidad = ent.getAttribute("GENERIC_DOMICILIO_LOCALIDAD_STR").getValueAsString();
                    departamento = ent.getAttribute("GENERIC_DOMICILIO_DEPTO_STR").getValueAsString();
                    codigoPostal = ent.getAttribute("GENERIC_DOMICILIO_CODIGO_POSTAL_STR").getValueAsString();
                    vialidad = ent.getAttribute("GENERIC_DOMICILIO_VIALIDAD_STR").getValueAsString();
                    calle = ent.getAttribute("GENERIC_DOMICILIO_NOMBRE_STR").getValueAsString();
                    numero = ent.getAttribute("GENERIC_DOMICILIO_NUMERO_STR").getValueAsString();
                    letra = ent.getAttribute("GENERIC_DOMICILIO_LETRA_STR").getValueAsString();
                    nombreInmueble = ent.getAttribute("GENERIC_DOMICILIO_NOMBRE_INMUEBLE_STR").getValueAsString();
                    bloque = ent.getAttribute("GENERIC_DOMICILIO_BLOQUE_STR").getValueAsString();
                    torre = ent.getAttribute("GENERIC_DOMICILIO_TORRE_STR").getValueAsString();
                    piso = ent.getAttribute("GENERIC_DOMICILIO_PISO_STR").getValueAsString();
                    unidad = ent.getAttribute("GENERIC_DOMICILIO_UNIDAD_STR").getValueAsString();
                    barrio = ent.getAttribute("GENERIC_DOMICILIO_BARRIO_STR").getValueAsString();
                    solar = ent.getAttribute("GENERIC_DOMICILIO_SOLAR_STR").getValueAsString();
                    manzana = ent.getAttribute("GENERIC_DOMICILIO_MANZANA_STR").getValueAsString();
                    rutaNumero = ent.getAttribute("GENERIC_DOMICILIO_NUMERO_RUTA_STR").getValueAsString();
                    rutaKm = ent.getAttribute("GENERIC_DOMICILIO_KILOMETRO_STR").getValueAsString();
                    rutaLado = ent.getAttribute("GENERIC_DOMICILIO_LADO_STR").getValueAsString();
                    tipoEntidadColectiva = ent.getAttribute("GENERIC_DOMICILIO_TIPO_ENTIDAD_COLECTIVA_STR").getValueAsString();
                    nombreEntidadColectiva = ent.getAttribute("GENERIC_DOMICILIO_NOMBRE_ENTIDAD_COLECTIVA_STR").getValueAsString();
                    ubicacion = ent.getAttribute("GENERIC_DOMICILIO_UBICACION_STR").getValueAsString();
                    domConst = new Domicilio(departamento, localidad, codigoPostal, vialidad, calle, numero, letra, nombreInmueble, bloque, torre, piso, unidad, barrio, solar, manzana, rutaNumero, rutaKm, rutaLado, tipoEntidadColectiva, nombreEntidadColectiva, ubicacion);
                }

                //Origen
                String provincia = ent.getAttribute("TRM_PROVINCIA_DOM_EXT_STR").getValueAsString();
                String ciudad = ent.getAttribute("TRM_CIUDAD_DOM_EXT_STR").getValueAsString();
                String calleExt = ent.getAttribute("TRM_CALLE_DOM_EXT_STR").getValueAsString();
                String numeroExt = ent.getAttribute("TRM_NRO_DOM_EXT_STR").getValueAsString();
                String otrosDatos = ent.getAttribute("TRM_OTROS_DATOS_DOM_EXT_STR").getValueAsString();
                // The origin address is read and written whenever the address flag is "true",
                // whatever igualReal holds. Its five values go into DomicilioOrigen and come back
                // out unchanged under the same TRM_*_DOM_EXT_STR names.
                DomicilioOrigen domOrigen = new DomicilioOrigen(provincia, ciudad, calleExt, numeroExt, otrosDatos);

                entEmp.getAttribute("GENERIC_DOMICILIO_REAL_LOCALIDAD_STR").setValue(domReal.getLocalidad());
                entEmp.getAttribute("GENERIC_DOMICILIO_REAL_DPTO_STR").setValue(domReal.getDepartamento());
                entEmp.getAttribute("GENERIC_DOMICILIO_REAL_CODIGO_POSTAL_STR").setValue(domReal.getCodigoPostal());
                entEmp.getAttribute("GENERIC_DOMICILIO_REAL_VIALIDAD_STR").setValue(domReal.getVialidad());
                entEmp.getAttribute("GENERIC_DOMICILIO_REAL_NOMBRE_STR").setValue(domReal.getCalle());
                // The street number goes through String.valueOf before being stored. It is the
                // only real-address field converted this way, matching the constituted number
                // further down.
                entEmp.getAttribute("GENERIC_DOMICILIO_REAL_NRO_STR").setValue(String.valueOf(domReal.getNumero()));
                entEmp.getAttribute("GENERIC_DOMICILIO_REAL_LETRA_STR").setValue(domReal.getLetra());
                entEmp.getAttribute("GENERIC_DOMICILIO_REAL_NOMBRE_INMUEBLE_STR").setValue(domReal.getNombreInmueble());
                entEmp.getAttribute("GENERIC_DOMICILIO_REAL_BLOQUE_STR").setValue(domReal.getBloque());
                entEmp.getAttribute("GENERIC_DOMICILIO_REAL_TORRE_STR").setValue(domReal.getTorre());
                entEmp.getAttribute("GENERIC_DOMICILIO_REAL_PISO_STR").setValue(domReal.getPiso());
                entEmp.getAttribute("GENERIC_DOMICILIO_REAL_UNIDAD_STR").setValue(domReal.getUnidad());
                entEmp.getAttribute("GENERIC_DOMICILIO_REAL_BARRIO_STR").setValue(domReal.getBarrio());
                entEmp.getAttribute("GENERIC_DOMICILIO_REAL_SOLAR_STR").setValue(domReal.getSolar());
                entEmp.getAttribute("GENERIC_DOMICILIO_REAL_MANZANA_STR").setValue(domReal.getManzana());
                entEmp.getAttribute("GENERIC_DOMICILIO_REAL_NRO_RUTA_STR").setValue(domReal.getRutaNumero());
                entEmp.getAttribute("GENERIC_DOMICILIO_REAL_KILOMETRO_STR").setValue(domReal.getRutaKm());
                entEmp.getAttribute("GENERIC_DOMICILIO_REAL_LADO_STR").setValue(domReal.getRutaLado());
                entEmp.getAttribute("GENERIC_DOMICILIO_REAL_TIPO_ENTIDAD_COLECTIVA_STR").setValue(domReal.getTipoEntidadColectiva());
                entEmp.getAttribute("GENERIC_DOMICILIO_REAL_NOM_ENTIDAD_COLECTIVA_STR").setValue(domReal.getNombreEntidadColectiva());
                entEmp.getAttribute("GENERIC_DOMICILIO_REAL_UBICACION_STR").setValue(domReal.getUbicacion());

                // The constituted address is written to the unprefixed GENERIC_DOMICILIO_*
                // attributes of the company, using the same names it was read from on the request.
                entEmp.getAttribute("GENERIC_DOMICILIO_LOCALIDAD_STR").setValue(domConst.getLocalidad());
                entEmp.getAttribute("GENERIC_DOMICILIO_DEPTO_STR").setValue(domConst.getDepartamento());
                entEmp.getAttribute("GENERIC_DOMICILIO_CODIGO_POSTAL_STR").setValue(domConst.getCodigoPostal());
                entEmp.getAttribute("GENERIC_DOMICILIO_VIALIDAD_STR").setValue(domConst.getVialidad());
                entEmp.getAttribute("GENERIC_DOMICILIO_NOMBRE_STR").setValue(domConst.getCalle());
                entEmp.getAttribute("GENERIC_DOMICILIO_NUMERO_STR").setValue(String.valueOf(domConst.getNumero()));
                entEmp.getAttribute("GENERIC_DOMICILIO_LETRA_STR").setValue(domConst.getLetra());
                entEmp.getAttribute("GENERIC_DOMICILIO_NOMBRE_INMUEBLE_STR").setValue(domConst.getNombreInmueble());
                entEmp.getAttribute("GENERIC_DOMICILIO_BLOQUE_STR").setValue(domConst.getBloque());
                entEmp.getAttribute("GENERIC_DOMICILIO_TORRE_STR").setValue(domConst.getTorre());
                entEmp.getAttribute("GENERIC_DOMICILIO_PISO_STR").setValue(domConst.getPiso());
                entEmp.getAttribute("GENERIC_DOMICILIO_UNIDAD_STR").setValue(domConst.getUnidad());
                entEmp.getAttribute("GENERIC_DOMICILIO_BARRIO_STR").setValue(domConst.getBarrio());
                entEmp.getAttribute("GENERIC_DOMICILIO_SOLAR_STR").setValue(domConst.getSolar());
                entEmp.getAttribute("GENERIC_DOMICILIO_MANZANA_STR").setValue(domConst.getManzana());
                entEmp.getAttribute("GENERIC_DOMICILIO_NUMERO_RUTA_STR").setValue(domConst.getRutaNumero());
                entEmp.getAttribute("GENERIC_DOMICILIO_KILOMETRO_STR").setValue(domConst.getRutaKm());
                entEmp.getAttribute("GENERIC_DOMICILIO_LADO_STR").setValue(domConst.getRutaLado());
                entEmp.getAttribute("GENERIC_DOMICILIO_TIPO_ENTIDAD_COLECTIVA_STR").setValue(domConst.getTipoEntidadColectiva());
                entEmp.getAttribute("GENERIC_DOMICILIO_NOMBRE_ENTIDAD_COLECTIVA_STR").setValue(domConst.getNombreEntidadColectiva());
                entEmp.getAttribute("GENERIC_DOMICILIO_UBICACION_STR").setValue(domConst.getUbicacion());

                entEmp.getAttribute("TRM_PROVINCIA_DOM_EXT_STR").setValue(domOrigen.getProvincia());
                entEmp.getAttribute("TRM_CIUDAD_DOM_EXT_STR").setValue(domOrigen.getCiudad());
                entEmp.getAttribute("TRM_CALLE_DOM_EXT_STR").setValue(domOrigen.getCalle());
                entEmp.getAttribute("TRM_NRO_DOM_EXT_STR").setValue(domOrigen.getNumero());
                entEmp.getAttribute("TRM_OTROS_DATOS_DOM_EXT_STR").setValue(domOrigen.getOtrosDatos());

            }

            //***************** CONTACTO INSTITUCIONAL
            if(ent.getAttribute("TRM_MODIFICAR_DATOS_CONTACTO_INSTITUCIONAL_STR").getValueAsString().equals("true")){
                 // The three contact values replace the company's values as they stand. An empty
                 // value in the request therefore clears the stored one.
                 String telefono = ent.getAttribute("TRM_DATOS_CONTACTO_INSTITUCIONAL_TELEFONO_STR").getValueAsString();
                 String sitioWeb = ent.getAttribute("TRM_DATOS_CONTACTO_INSTITUCIONAL_SITIO_WEB_STR").getValueAsString();
                 String correoElectronico=ent.getAttribute("TRM_DATOS_CONTACTO_INSTITUCIONAL_EMAIL_STR").getValueAsString();
                 
                 entEmp.getAttribute("TRM_DATOS_CONTACTO_INSTITUCIONAL_TELEFONO_STR").setValue(telefono);
                 entEmp.getAttribute("TRM_DATOS_CONTACTO_INSTITUCIONAL_SITIO_WEB_STR").setValue(sitioWeb);
                 entEmp.getAttribute("TRM_DATOS_CONTACTO_INSTITUCIONAL_EMAIL_STR").setValue(correoElectronico);
            }
            
             //***************** NOMBRE DE FANTASÍA
            if(ent.getAttribute("TRM_MODIFICAR_NOMBRE_FANTASIA_STR").getValueAsString().equals("true")){
                 // The trade name is copied as is whenever its flag is "true". An empty request
                 // value overwrites the stored name.
                 String nombreFantasia = ent.getAttribute("TRM_PERSONA_JURIDICA_NOMBRE_FANTASIA_STR").getValueAsString();
                 
                 entEmp.getAttribute("TRM_PERSONA_JURIDICA_NOMBRE_FANTASIA_STR").setValue(nombreFantasia);
            }
            
            //***************** TITULAR
            if (ent.getAttribute("TRM_MODIFICAR_TITULAR_STR").getValueAsString().equals("true")) {
                // Holder fields are read whenever the holder flag is "true", but they are only
                // written for a unipersonal request. For any other type this block reads the
                // values and changes nothing.
                String paisTit = ent.getAttribute("TRM_NACIONALIDAD_STR").getValueAsString();
                String tipoDocumentoTit = ent.getAttribute("TRM_PERSONA_FISICA_DOC_TIPO_STR").getValueAsString();
                String nroDocumentoTit = ent.getAttribute("TRM_PERSONA_FISICA_DOC_NUMERO_STR").getValueAsString();
                // The expiry date is cast straight to Date, so the attribute must hold a Date or
                // null.
                Date vencimientoTit = (Date) ent.getAttribute("TRM_PERSONA_FISICA_FECHA_VENCIMIENTO_DOC_DTE").getValue();
                // The lifelong flag counts as true only for the exact string "true", and it is
                // stored back as "true" or "false".
                boolean esVitalicio = ent.getAttribute("TRM_PERSONA_FISICA_DOC_VITALICIO_STR").getValueAsString().equals("true");
                Document documentoAdjuntoTit = null;
                String especificacionTit = ent.getAttribute("TRM_ESPECIFICACION_STR").getValueAsString();
                String primerApellidoTit = ent.getAttribute("TRM_PERSONA_FISICA_APELLIDO_PRIMER_STR").getValueAsString();
                String primerNombreTit = ent.getAttribute("TRM_PERSONA_FISICA_NOMBRE_PRIMER_STR").getValueAsString();
                String segundoApellidoTit = ent.getAttribute("TRM_PERSONA_FISICA_APELLIDO_SEGUNDO_STR").getValueAsString();
                String segundoNombreTit = ent.getAttribute("TRM_PERSONA_FISICA_NOMBRE_SEGUNDO_STR").getValueAsString();
                boolean recibeComunicaciones = false;

                // For a unipersonal request, the holder's identity fields are copied onto the
                // company. The holder is then registered through agregarAdministrador, with empty
                // operator type and medium and no manager flag, and through
                // agregarUsuarioNotificaciones. Both calls reactivate an existing matching row or
                // append a new active one, stamped with the current date.
                if (tipoPersona.equals(TIPO_UNIPERSONAL)) {
                    entEmp.getAttribute("TRM_NACIONALIDAD_STR").setValue(paisTit);
                    entEmp.getAttribute("TRM_PERSONA_FISICA_DOC_TIPO_STR").setValue(tipoDocumentoTit);
                    entEmp.getAttribute("TRM_PERSONA_FISICA_DOC_NUMERO_STR").setValue(nroDocumentoTit);
                    entEmp.getAttribute("TRM_PERSONA_FISICA_FECHA_VENCIMIENTO_DOC_DTE").setValue(vencimientoTit);
                    entEmp.getAttribute("TRM_PERSONA_FISICA_DOC_VITALICIO_STR").setValue(String.valueOf(esVitalicio));
                    entEmp.getAttribute("TRM_ESPECIFICACION_STR").setValue(especificacionTit);
                    entEmp.getAttribute("TRM_PERSONA_FISICA_APELLIDO_PRIMER_STR").setValue(primerApellidoTit);
                    entEmp.getAttribute("TRM_PERSONA_FISICA_NOMBRE_PRIMER_STR").setValue(primerNombreTit);
                    entEmp.getAttribute("TRM_PERSONA_FISICA_APELLIDO_SEGUNDO_STR").setValue(segundoApellidoTit);
                    entEmp.getAttribute("TRM_PERSONA_FISICA_NOMBRE_SEGUNDO_STR").setValue(segundoNombreTit);
                    //Agrego al titular como Administrador
                    agregarAdministrador(user, entEmp, nroDocumentoTit, primerApellidoTit, segundoApellidoTit, primerNombreTit, segundoNombreTit, "", "", false, recibeComunicaciones, empNumero,new Date());
                    //Agrego al titular como usuario para notificaciones
                    agregarUsuarioNotificaciones(user, entEmp, nroDocumentoTit, primerApellidoTit, segundoApellidoTit, primerNombreTit, segundoNombreTit, true,new Date());
                }
            }

            //***************** INTEGRANTES
            if (ent.getAttribute("TRM_MODIFICAR_INTEGRANTES_STR").getValueAsString().equals("true")||(ent.getAttribute("TRM_TIPO_PERSONA_TRAMITE_REPRESENTANTE_STR").getValueAsString().equals("2")&&ent.getAttribute("TRM_MODIFICAR_OPERADOR_STR").getValueAsString().equals("true")&&!ent.getAttribute("GENERIC_OPERADOR_NO_INCLUIDO_STR").getValueAsString().equals("true"))) {
                
                // The block runs when members are flagged, or when the request type is "2",
                // operators are flagged and GENERIC_OPERADOR_NO_INCLUIDO_STR is not "true".
                // Natural-person members are collected and passed alone to modificoIntegrantes.
                // The legal-person list is then built and passed in a second call, so each call
                // holds one kind only.
                Collection<Integrante> integrantes = new ArrayList<>();
                PersonaFisica pf;
                PersonaJuridica pj;
                //Persona Física
                int cant = ent.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_DOC_NUMERO_STR").getValues().size();
                // The row count comes from the document-number list. Every other list is read at
                // the same index i, so each must have at least cant entries. These natural-person
                // rows live in attributes with PERSONA_JURIDICA in their names, both on the
                // request and on the company.
                for (int i = 0; i < cant; i++) {
                    String paisPF = ent.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_NACIONALIDAD_STR").getValueAsString(i);
                    String tipoDocumentoPF = ent.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_DOC_TIPO_STR").getValueAsString(i);
                    String nroDocumentoPF = ent.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_DOC_NUMERO_STR").getValueAsString(i);
                    String especificacionPF = ent.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_ESPECIF_STR").getValueAsString(i);
                    // The document expiry is cast to Date per row, so each row of that attribute
                    // must hold a Date or null.
                    Date vencimientoPF = (Date) ent.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_VENC_DOC_DTE").getValue(i);
                    String primerApellidoPF = ent.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_APELLIDO_STR").getValueAsString(i);
                    String segundoApellidoPF = ent.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_APELLIDO_2_STR").getValueAsString(i);
                    String primerNombrePF = ent.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_NOMBRE_STR").getValueAsString(i);
                    String segundoNombrePF = ent.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_NOMBRE_2_STR").getValueAsString(i);
                    // The per-row action code is stored in the object as well. modificoIntegrantes
                    // reads the same list again by position to choose between adding and removing.
                    String accion = ent.getAttribute("TRM_INTEGRANTE_PF_ACCION_STR").getValueAsString(i);
                    Date fechaMod=(Date) ent.getAttribute("TRM_INTEGRANTE_PF_MODIFICACION_DTE").getValue(i);
                    boolean recibeComunicacionesPF = false;

                    // This PersonaFisica constructor takes no birth date or lifelong flag. The
                    // board uses a longer constructor that does take them.
                    pf = new PersonaFisica(paisPF, tipoDocumentoPF, nroDocumentoPF, especificacionPF, vencimientoPF, primerApellidoPF, segundoApellidoPF, primerNombrePF, segundoNombrePF, recibeComunicacionesPF);
                    // Type "1" with an empty PersonaJuridica marks a natural-person member.
                    // modificoIntegrantes branches on this code and reads only getPersonaFisica
                    // for it.
                    Integrante intPF = new Integrante("1", pf, new PersonaJuridica(), accion, fechaMod);
                    integrantes.add(intPF);
                }

                // The natural-person list goes in first. Rows appended here do not change the
                // legal-person attributes handled by the second call.
                modificoIntegrantes(user, entEmp, integrantes);

                //Persona Jurídica
                integrantes = new ArrayList<>();
                // Legal-person rows are counted from the RUT list, and every other per-row list is
                // read at the same index.
                cant = ent.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_RUT_STR").getValues().size();
                for (int i = 0; i < cant; i++) {
                    String paisPJ = ent.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_PAIS_STR").getValueAsString(i);
                    String tipoDocumentoPJ = ent.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_DOC_TIPO_EXT_STR").getValueAsString(i);
                    String tipoOtroPJ = ent.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_DOC_OTRO_STR").getValueAsString(i);
                    String numeroDocumentoPJ = ent.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_RUT_STR").getValueAsString(i);
                    String razonSocialPJ = ent.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_RAZON_SOCIAL_STR").getValueAsString(i);
                    String nombreFantasiaPJ = ent.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_NOM_FANTASIA_STR").getValueAsString(i);
                    String accion = ent.getAttribute("TRM_INTEGRANTE_PJ_ACCION_STR").getValueAsString(i);
                    Date fechaMod=(Date) ent.getAttribute("TRM_INTEGRANTE_PJ_MODIFICACION_DTE").getValue(i);

                    // Both tipoDocumentoPJ and the separate "other" document type are kept, and
                    // the company receives each in its own attribute.
                    pj = new PersonaJuridica(paisPJ, tipoDocumentoPJ, tipoOtroPJ, numeroDocumentoPJ, razonSocialPJ, nombreFantasiaPJ);
                    // Type "2" with an empty PersonaFisica marks a legal-person member.
                    // modificoIntegrantes then reads getPersonaJuridica and the PJ action and
                    // state lists.
                    Integrante intPJ = new Integrante("2", new PersonaFisica(), pj, accion, fechaMod);
                    integrantes.add(intPJ);
                }
                
                // The second call processes the legal-person rows against the TRM_INTEGRANTE_PJ_*
                // action and state lists.
                modificoIntegrantes(user, entEmp, integrantes);
            }

            //***************** OPERADORES
            if (ent.getAttribute("TRM_MODIFICAR_OPERADOR_STR").getValueAsString().equals("true")) {
                // Each operator flag is read as a string and copied verbatim, together with the
                // foreign-company flag. Two of these values, TV subscribers and broadcasting, also
                // decide below whether media are gathered.
                String esExtranjera = ent.getAttribute("GENERIC_EMPRESA_EXTRANJERA_STR").getValueAsString();
                String opCallCenter = ent.getAttribute("GENERIC_OPERADOR_CALL_CENTER_STR").getValueAsString();
                String opSatelitales = ent.getAttribute("GENERIC_OPERADOR_FACILIDADES_SATELITALES_STR").getValueAsString();
                String opNoIncluido = ent.getAttribute("GENERIC_OPERADOR_NO_INCLUIDO_STR").getValueAsString();
                String opPostal = ent.getAttribute("GENERIC_OPERADOR_POSTAL_STR").getValueAsString();
                String opRadioAlarma = ent.getAttribute("GENERIC_OPERADOR_RADIOALARMAS_STR").getValueAsString();
                String opRadioclubes = ent.getAttribute("GENERIC_OPERADOR_RADIOCLUBES_STR").getValueAsString();
                String opRadiodifusion = ent.getAttribute("GENERIC_OPERADOR_RADIODIFUSION_STR").getValueAsString();
                String opRadiotaxi = ent.getAttribute("GENERIC_OPERADOR_RADIOTAXI_STR").getValueAsString();
                String opComunitaria = ent.getAttribute("GENERIC_OPERADOR_REPETIDORA_COMUNITARIA_STR").getValueAsString();
                String opRevendedores = ent.getAttribute("GENERIC_OPERADOR_REVENDEDORES_STR").getValueAsString();
                String opTelFijas = ent.getAttribute("GENERIC_OPERADOR_TELECOMUNICACIONES_FIJAS_STR").getValueAsString();
                String opTelMoviles = ent.getAttribute("GENERIC_OPERADOR_TELECOMUNICACIONES_MOVILES_STR").getValueAsString();
                String opTelInternacional = ent.getAttribute("GENERIC_OPERADOR_TELEFONIA_INTERNACIONAL_STR").getValueAsString();
                String opTvAbonados = ent.getAttribute("GENERIC_OPERADOR_TV_ABONADOS_STR").getValueAsString();
                String opTrasmisorDatos = ent.getAttribute("GENERIC_OPERADOR_TRANSMISOR_DATOS_STR").getValueAsString();

                entEmp.getAttribute("GENERIC_EMPRESA_EXTRANJERA_STR").setValue(esExtranjera);
                entEmp.getAttribute("GENERIC_OPERADOR_CALL_CENTER_STR").setValue(opCallCenter);
                entEmp.getAttribute("GENERIC_OPERADOR_FACILIDADES_SATELITALES_STR").setValue(opSatelitales);
                entEmp.getAttribute("GENERIC_OPERADOR_NO_INCLUIDO_STR").setValue(opNoIncluido);
                entEmp.getAttribute("GENERIC_OPERADOR_POSTAL_STR").setValue(opPostal);
                entEmp.getAttribute("GENERIC_OPERADOR_RADIOALARMAS_STR").setValue(opRadioAlarma);
                entEmp.getAttribute("GENERIC_OPERADOR_RADIOCLUBES_STR").setValue(opRadioclubes);
                entEmp.getAttribute("GENERIC_OPERADOR_RADIODIFUSION_STR").setValue(opRadiodifusion);
                entEmp.getAttribute("GENERIC_OPERADOR_RADIOTAXI_STR").setValue(opRadiotaxi);
                entEmp.getAttribute("GENERIC_OPERADOR_REPETIDORA_COMUNITARIA_STR").setValue(opComunitaria);
                entEmp.getAttribute("GENERIC_OPERADOR_REVENDEDORES_STR").setValue(opRevendedores);
                entEmp.getAttribute("GENERIC_OPERADOR_TELECOMUNICACIONES_FIJAS_STR").setValue(opTelFijas);
                entEmp.getAttribute("GENERIC_OPERADOR_TELECOMUNICACIONES_MOVILES_STR").setValue(opTelMoviles);
                entEmp.getAttribute("GENERIC_OPERADOR_TELEFONIA_INTERNACIONAL_STR").setValue(opTelInternacional);
                entEmp.getAttribute("GENERIC_OPERADOR_TV_ABONADOS_STR").setValue(opTvAbonados);
                entEmp.getAttribute("GENERIC_OPERADOR_TRANSMISOR_DATOS_STR").setValue(opTrasmisorDatos);

                //Medios
                Collection<String> medios = new ArrayList<>();
                // Media are gathered only when the TV-subscriber or broadcasting flag is exactly
                // "true". Otherwise medios stays empty, modificoMedio still runs, and the company
                // ends up with no media.
                if (opTvAbonados.equals("true") || opRadiodifusion.equals("true")) {
                    String instMedio;
                    int cant = ent.getAttribute("TRM_PERSONA_JURIDICA_MEDIO_STR").getValues().size();
                    for (int i = 0; i < cant; i++) {
                        instMedio = ent.getAttribute("TRM_PERSONA_JURIDICA_MEDIO_STR").getValueAsString(i);

                        // Rows with a null or empty instance id are skipped, so medios can hold
                        // fewer entries than the request has rows.
                        if (instMedio != null && !instMedio.isEmpty()) {
                            medios.add(instMedio);
                            // Each medium is its own MEDIO entity, loaded by the id parsed as a
                            // double. Its name, email and website are overwritten from the
                            // request's row i.
                            Entity entMedio = getEntity("MEDIO", Double.parseDouble(instMedio), "");
                            entMedio.getAttribute("URSEC_MEDIO_NOMBRE_STR").setValue(ent.getAttribute("URSEC_MEDIO_NOMBRE_STR").getValueAsString(i));
                            entMedio.getAttribute("URSEC_MEDIO_EMAIL_STR").setValue(ent.getAttribute("URSEC_MEDIO_EMAIL_STR").getValueAsString(i));
                            entMedio.getAttribute("URSEC_MEDIO_SITIO_WEB_STR").setValue(ent.getAttribute("URSEC_MEDIO_SITIO_WEB_STR").getValueAsString(i));
                        }
                    }

                }

                // Runs whenever the operator flag is "true". The company's media list is rebuilt
                // from medios, not merged with the stored one.
                modificoMedio(entEmp, medios);

            }

            //***************** DIRECTORIO
            if (ent.getAttribute("TRM_MODIFICAR_INTEGRANTES_DIRECTORIO_STR").getValueAsString().equals("true")) {
            
                // Board rows are all natural persons. Each row becomes a Directorio carrying its
                // role, its "other" role text, its action and its modification date.
                PersonaFisica pf;
                Collection<Directorio> integrantes = new ArrayList<>();
                //Persona Física
                int cant = ent.getAttribute("TRM_INTEGRANTE_DIRECTORIO_DOC_NUMERO_STR").getValues().size();
                for (int i = 0; i < cant; i++) {
                    String paisPF = ent.getAttribute("TRM_INTEGRANTE_DIRECTORIO_NACIONALIDAD_STR").getValueAsString(i);
                    String tipoDocumentoPF = ent.getAttribute("TRM_INTEGRANTE_DIRECTORIO_DOC_TIPO_STR").getValueAsString(i);
                    String nroDocumentoPF = ent.getAttribute("TRM_INTEGRANTE_DIRECTORIO_DOC_NUMERO_STR").getValueAsString(i);
                    String especificacionPF = ent.getAttribute("TRM_INTEGRANTE_DIRECTORIO_ESPECIF_STR").getValueAsString(i);
                    // No birth date is collected for board members, so null is passed to the
                    // constructor.
                    Date nacimientoPF = null;
                    Date vencimientoPF = (Date) ent.getAttribute("TRM_INTEGRANTE_DIRECTORIO_VENC_DOC_DTE").getValue(i);
                    // The raw row value is compared with "true", so any other content, including
                    // an empty string, gives false.
                    boolean esVitalicioPF = ent.getAttribute("TRM_INTEGRANTE_DIRECTORIO_DOC_VITALICIO_STR").getValue(i).equals("true");
                    String primerApellidoPF = ent.getAttribute("TRM_INTEGRANTE_DIRECTORIO_APELLIDO_STR").getValueAsString(i);
                    String segundoApellidoPF = ent.getAttribute("TRM_INTEGRANTE_DIRECTORIO_APELLIDO_2_STR").getValueAsString(i);
                    String primerNombrePF = ent.getAttribute("TRM_INTEGRANTE_DIRECTORIO_NOMBRE_STR").getValueAsString(i);
                    String segundoNombrePF = ent.getAttribute("TRM_INTEGRANTE_DIRECTORIO_NOMBRE_2_STR").getValueAsString(i);
                    String enCalidadDe = ent.getAttribute("TRM_INTEGRANTE_DIRECTORIO_EN_CALIDAD_DE_STR").getValueAsString(i);
                    String enCalidadDeOtro = ent.getAttribute("TRM_INTEGRANTE_DIRECTORIO_CALIDAD_OTRO_STR").getValueAsString(i);
                    String accion = ent.getAttribute("TRM_INTEGRANTE_DIRECTORIO_ACCION_STR").getValueAsString(i);
                    Date fechaMod=(Date) ent.getAttribute("TRM_INTEGRANTE_DIRECTORIO_FECHA_MODIFICACION_DTE").getValue(i);
                    boolean recibeComunicacionesPF=false;

                    // The long PersonaFisica constructor also receives the lifelong flag. That
                    // flag is later written to the company as
                    // TRM_INTEGRANTE_DIRECTORIO_DOC_VITALICIO_STR.
                    pf = new PersonaFisica(paisPF, tipoDocumentoPF, nroDocumentoPF, especificacionPF, nacimientoPF, vencimientoPF, esVitalicioPF, null, null, primerApellidoPF, segundoApellidoPF, primerNombrePF, segundoNombrePF, recibeComunicacionesPF);
                    Directorio intDir = new Directorio(pf, enCalidadDe, enCalidadDeOtro, accion, fechaMod);
                    integrantes.add(intDir);
                }

                // Board rows are matched against the company's board lists by document number and
                // TRM_DIRECTORIO_ESTADO_STR.
                modificoDirectorio(user, entEmp, integrantes);
            }

            //***************** ADMINISTRADORES
            if (ent.getAttribute("TRM_MODIFICAR_ADMINISTRADORES_STR").getValueAsString().equals("true")) {
                // Administrator rows carry operator type, medium and manager flag besides the name
                // fields. modificoAdministradores uses type and medium when looking for a row to
                // remove.
                ArrayList<Administrador> administradores = new ArrayList<>();

                int cant = ent.getAttribute("TRM_ADMIN_USER_NRO_DOC_STR").getValues().size();
                for (int i = 0; i < cant; i++) {
                    String nroDocumentoAdm = ent.getAttribute("TRM_ADMIN_USER_NRO_DOC_STR").getValueAsString(i);
                    String primerApellidoAdm = ent.getAttribute("TRM_ADMIN_USER_PRIMER_APELLIDO_STR").getValueAsString(i);
                    String segundoApellidoAdm = ent.getAttribute("TRM_ADMIN_USER_SEGUNDO_APELLIDO_STR").getValueAsString(i);
                    String primerNombreAdm = ent.getAttribute("TRM_ADMIN_USER_PRIMER_NOMBRE_STR").getValueAsString(i);
                    String segundoNombreAdm = ent.getAttribute("TRM_ADMIN_USER_SEGUNDO_NOMBRE_STR").getValueAsString(i);
                    String tipoOperadorAdm = ent.getAttribute("TRM_ADMIN_USER_TIPO_OPERADOR_STR").getValueAsString(i);
                    String medioAdm = ent.getAttribute("TRM_ADMIN_USER_MEDIO_STR").getValueAsString(i);
                    // The manager flag is true only for the exact string "true", and it is stored
                    // back on the company as "true" or "false".
                    boolean esGerenteAdm = ent.getAttribute("TRM_ADMIN_USER_ES_GERENTE_STR").getValueAsString(i).equals("true");
                    String accionAdm = ent.getAttribute("TRM_ADMIN_USER_ACCION_STR").getValueAsString(i);
                    Date fechaMod=(Date) ent.getAttribute("TRM_ADMIN_USER_FECHA_MODIFICACION_DTE").getValue(i);
                    boolean recibeComunicacionesAdm = false;

                    // recibeComunicacionesAdm is always false here. The row's action code and
                    // modification date travel inside the object.
                    Administrador admin = new Administrador(nroDocumentoAdm, primerApellidoAdm, segundoApellidoAdm, primerNombreAdm, segundoNombreAdm, tipoOperadorAdm, medioAdm, esGerenteAdm, recibeComunicacionesAdm, accionAdm,fechaMod);
                    administradores.add(admin);
                }

                // empNumero is passed so that administrators added with ALTA join the company's
                // portal group.
                modificoAdministradores(user, entEmp, administradores,empNumero);
            }

            //***************** USUARIOS AUTORIZADOS
            if (ent.getAttribute("TRM_MODIFICAR_USUARIOS_AUTORIZADOS_STR").getValueAsString().equals("true")) {

                // Authorized users carry only a document number, names, an action and a
                // modification date.
                UsuarioNotificaciones pf;
                int cant = ent.getAttribute("TRM_USER_AUT_NRO_DOC_STR").getValues().size();
                int i;
                Collection<UsuarioNotificaciones> usuariosAutorizados = new ArrayList<>();
                //Persona Física
                for (i = 0; i < cant; i++) {
                    String nroDocumentoUsu = ent.getAttribute("TRM_USER_AUT_NRO_DOC_STR").getValueAsString(i);
                    String primerApellidoUsu = ent.getAttribute("TRM_USER_AUT_PRIMER_APELLIDO_STR").getValueAsString(i);
                    String segundoApellidoUsu = ent.getAttribute("TRM_USER_AUT_SEGUNDO_APELLIDO_STR").getValueAsString(i);
                    String primerNombreUsu = ent.getAttribute("TRM_USER_AUT_PRIMER_NOMBRE_STR").getValueAsString(i);
                    String segundoNombreUsu = ent.getAttribute("TRM_USER_AUT_SEGUNDO_NOMBRE_STR").getValueAsString(i);
                    String accion = ent.getAttribute("TRM_USER_AUT_ACCION_STR").getValueAsString(i);
                    Date fechaMod=(Date) ent.getAttribute("TRM_USER_AUT_FECHA_MODIFICACION_DTE").getValue(i);
                    boolean recibeComunicacionesUsu = false;

                    // Authorized users are built as UsuarioNotificaciones, the same type the
                    // holder path feeds through agregarUsuarioNotificaciones into the same
                    // TRM_USER_AUT_* lists.
                    pf = new UsuarioNotificaciones(nroDocumentoUsu, primerApellidoUsu, segundoApellidoUsu, primerNombreUsu, segundoNombreUsu, recibeComunicacionesUsu, accion, fechaMod);
                    usuariosAutorizados.add(pf);
                }

                // Users added with ALTA also join the company's portal group through
                // agregoUsuarioPortal.
                modificoUsuarios(user, entEmp, usuariosAutorizados, empNumero);

            }

            //***************** REPRESENTANTES
            if (ent.getAttribute("TRM_MODIFICAR_REPRESENTANTES_STR").getValueAsString().equals("true")) {
                // Only one of the two lists is filled in a run, as chosen by the request type
                // below.
                ArrayList<Apoderado> apoderados = new ArrayList<>();
                Apoderado apod;
                ArrayList<Representante> listaRepresentantes = new ArrayList<>();
                Representante repr;

                // Requests that are neither unipersonal nor física use the representative lists.
                // Unipersonal and física requests use the attorney lists. For example, a request
                // of type "3" goes to the else branch and modificoApoderados.
                if (!(tipoPersona.equals(TIPO_UNIPERSONAL)||tipoPersona.equals(TIPO_PERSONA_FISICA))) {
                    // The row count is taken from the document-number list, and each other
                    // representative list is read at the same index.
                    int cant = ent.getAttribute("TRM_REPRESENTANTE_FISICO_PRS_JRD_DOC_NUMERO_STR").getValues().size();
                    for (int i = 0; i < cant; i++) {
                        String nroDocumentoRP = ent.getAttribute("TRM_REPRESENTANTE_FISICO_PRS_JRD_DOC_NUMERO_STR").getValueAsString(i);
                        String primerApellidoRP = ent.getAttribute("TRM_REPRESENTANTE_FISICO_PRS_JRD_APELLIDO_STR").getValueAsString(i);
                        String segundoApellidoRP = ent.getAttribute("TRM_REPRESENTANTE_FISICO_PRS_JRD_APELLIDO_2_STR").getValueAsString(i);
                        String primerNombreRP = ent.getAttribute("TRM_REPRESENTANTE_FISICO_PRS_JRD_NOMBRE_STR").getValueAsString(i);
                        String segundoNombreRP = ent.getAttribute("TRM_REPRESENTANTE_FISICO_PRS_JRD_NOMBRE_2_STR").getValueAsString(i);
                        String comoActuanRP = ent.getAttribute("TRM_REPRESENTANTE_PERSONA_JURIDICA_ACTUACION_STR").getValueAsString(i);
                        String conQuienConjuntaRP = ent.getAttribute("TRM_REPRESENTANTE_PERSONAS_CONJUNTA_STR").getValueAsString(i);
                        String explicacionConjuntaRP = ent.getAttribute("TRM_REPRESENTANTE_EXPLICACION_CONJUNTA_STR").getValueAsString(i);
                        String tipoRepresentacionRP = ent.getAttribute("TRM_TIPO_REPRESENTACION_STR").getValueAsString(i);
                        Date vencimientoPoderRP = (Date) ent.getAttribute("TRM_VENCIMIENTO_PODER_O_MANDATO_DTE").getValue(i);
                        // Both "no expiry" flags count as true only for the exact string "true",
                        // and each is stored back with String.valueOf.
                        boolean poderSinVencimientoRP = ent.getAttribute("TRM_PODER_SIN_VENCIMIENTO_STR").getValueAsString(i).equals("true");
                        Date vencimientoContratoRP = (Date) ent.getAttribute("TRM_VENCIMIENTO_CONTRATO_SOCIAL_O_ESTATUTO_DTE").getValue(i);
                        boolean contratoSinVencimientoRP = ent.getAttribute("TRM_CONTRATO_SIN_VENCIMIENTO_STR").getValueAsString(i).equals("true");
                        String accion = ent.getAttribute("TRM_REPRESENTANTE_ACCION_STR").getValueAsString(i);
                        Date fechaMod=(Date) ent.getAttribute("TRM_REPRESENTANTE_FECHA_MODIFICACION_DTE").getValue(i);
                        boolean recibeComunicacionesRP = false;

                        repr = new Representante(nroDocumentoRP, primerApellidoRP, segundoApellidoRP, primerNombreRP, segundoNombreRP, comoActuanRP, conQuienConjuntaRP, explicacionConjuntaRP, tipoRepresentacionRP, vencimientoPoderRP, poderSinVencimientoRP, vencimientoContratoRP, contratoSinVencimientoRP, recibeComunicacionesRP, accion,fechaMod);
                        listaRepresentantes.add(repr);
                    }

                    modificoRepresentantes(user, entEmp, listaRepresentantes,empNumero);
                } else {
                    // The attorney row count comes from TRM_APODERADO_DOC_NUMERO_STR, and the
                    // other attorney lists are read by the same index.
                    int cant = ent.getAttribute("TRM_APODERADO_DOC_NUMERO_STR").getValues().size();
                    for (int i = 0; i < cant; i++) {
                        String nroDocumentoAp = ent.getAttribute("TRM_APODERADO_DOC_NUMERO_STR").getValueAsString(i);
                        String primerApellidoAp = ent.getAttribute("TRM_APODERADO_APELLIDO_PRIMER_STR").getValueAsString(i);
                        String segundoApellidoAp = ent.getAttribute("TRM_APODERADO_APELLIDO_SEGUNDO_STR").getValueAsString(i);
                        String primerNombreAp = ent.getAttribute("TRM_APODERADO_NOMBRE_PRIMER_STR").getValueAsString(i);
                        String segundoNombreAp = ent.getAttribute("TRM_APODERADO_NOMBRE_SEGUNDO_STR").getValueAsString(i);
                        // A power counts as expiring only when the value equals SI. Any other
                        // value, including empty, gives false, and the value is stored back as NO.
                        boolean poderTieneVencimientoAp = ent.getAttribute("TRM_DESIGNACION_PODER_CON_VENCIMIENTO_STR").getValueAsString(i).equals(SI);
                        Date poderVencimientoAp = (Date) ent.getAttribute("TRM_DESIGNACION_FECHA_VENCIMIENTO_PODER_DTE").getValue(i);
                        String poderTipoAp = ent.getAttribute("TRM_DESIGNACION_TIPO_PODER_STR").getValueAsString(i);
                        String accion = ent.getAttribute("TRM_APODERADO_ACCION_STR").getValueAsString(i);
                        Date fechaMod=(Date) ent.getAttribute("TRM_APODERADO_FECHA_MODIFICACION_DTE").getValue(i);
                        boolean recibeComunicacionesAp = false;

                        // The attorney's action and modification date travel inside the object.
                        // modificoApoderados also reads the action list again by position.
                        apod = new Apoderado(nroDocumentoAp, primerApellidoAp, segundoApellidoAp, primerNombreAp, segundoNombreAp, poderTieneVencimientoAp, poderVencimientoAp, poderTipoAp, recibeComunicacionesAp, accion,fechaMod);

                        apoderados.add(apod);
                    }

                    // Attorneys added with ALTA also join the company's portal group.
                    modificoApoderados(user, entEmp, apoderados,empNumero);
                }
            }

            // The generated document is attached twice. It is first added to the company as a
            // general document, then placed into row indice of TRM_FILE_DATOS_STR below.
            Document generado = ent.getAttribute("TRM_FILE_DATOS_STR").getDocumentValue();
            entEmp.addDocument(generado.download(true), generado.getName());
            
            //Seguimiento
            int indice = entEmp.getAttribute("TRM_FUNCIONARIO_STR").getValues().size();
            // indice is the current length of TRM_FUNCIONARIO_STR, so it points one past the last
            // tracking row. For example, with three earlier runs recorded, indice is 3. The
            // request id, name, user, timestamp and files all go to that same row.
            entEmp.getAttribute("TRM_TRAMITE_ID_STR").setValue(ent.getAttribute("TRM_TRAMITE_ID_STR").getValueAsString(), indice);
            entEmp.getAttribute("TRM_NOMBRE_STR").setValue(ent.getAttribute("TRM_NOMBRE_STR").getValueAsString(), indice);
            // The tracking row records the name of the user running this step, while the audit
            // fields use the creator's login.
            String funcionario=getCurrentUser().getName();        
            entEmp.getAttribute("TRM_FUNCIONARIO_STR").setValue(funcionario, indice);
            // The impact date is stored as Date.toString text, not as a date value.
            entEmp.getAttribute("TRM_FECHA_IMPACTO_STR").setValue(new Date().toString(), indice);
            String name = generado.getName();
            String desc = generado.getDescription();
            // download(true) is called again to get a path for the tracking-row copy.
            String path = generado.download(true);
            entEmp.getAttribute("TRM_FILE_DATOS_STR").addDocument(indice, path, name, desc, false);
        
            // The notarial certificate is optional. When it is absent, the tracking row gets no
            // certificate at index indice.
            Document certificado = ent.getAttribute("TRM_CERTIFICADO_NOTARIAL_STR").getDocumentValue();
            if (certificado != null) {
                name = certificado.getName();
                desc = certificado.getDescription();
                path = certificado.download(true);
                entEmp.getAttribute("TRM_CERTIFICADO_NOTARIAL_STR").addDocument(indice, path, name, desc, false);
            }
        
            // The flag is set only after every earlier step has completed, so the check at the
            // start refuses to run this request again.
            ent.getAttribute("TRM_MODIF_EMPRESA_STR").setValue("true");
            return;
        }
        // Reached only when the instance number is null, empty or "0". In that case nothing has
        // been written.
        throw new BusClassException("No está registrada la empresa/persona seleccionada.");

    }

    /**
     * Método que actualiza los representantes.
     *
     * @param user
     * @param entEmp
     * @param listaRepresentantes
     * @param empNumero
     * @throws com.talvalor.busClass.BusClassException
     */
    private void modificoRepresentantes(String user, Entity entEmp, ArrayList<Representante> listaRepresentantes,String empNumero) throws BusClassException {
        // Action codes are read again from the request by position. Index i must match the order
        // of listaRepresentantes, which executeClass built from the rows of these same request
        // lists.
        Collection<Object> acciones=getCurrentEntity().getAttribute("TRM_REPRESENTANTE_ACCION_STR").getValues();
        Collection<Object> estados=entEmp.getAttribute("TRM_REPRESENTANTE_ESTADO_STR").getValues(); 
        Representante representante;
        int cantRepresentantes;    
        // representantes holds the company's stored document numbers. Its size gives both the
        // search bound and the index where a new row is appended.
        Collection<Object> representantes = entEmp.getAttribute("TRM_REPRESENTANTE_FISICO_PRS_JRD_DOC_NUMERO_STR").getValues();
        for (int i=0;i<listaRepresentantes.size();i++){
            // The element is taken by position i, because acciones is also read by position.
            representante=(Representante) listaRepresentantes.toArray()[i];
            
            cantRepresentantes=representantes.size();
            boolean agregar = false;
            //Busco el representante
            boolean esta=false;
            int j=0;
            String accion=(String) acciones.toArray()[i];
            // Action "1" leaves the row untouched and "2" appends it. Action "3" searches for an
            // active company row with the same document number whose request-side estado is null
            // or not BAJA, and appends the row when none is found. Any other code does nothing.
            switch (accion){
                case "1": //SIN MODIFICACIÓN
                    break;
                case "2": //AGREGAR
                    agregar = true;
                    break;
                case "3": //ELIMINAR
                    // The loop stops only after incrementing, so j ends one past the match. For
                    // example, a match at position 2 leaves j at 3, which is why the removal below
                    // writes to j-1.
                    for (j=0;j<cantRepresentantes&&!esta;j++){
                        if (representante.getNroDocumento().equals(representantes.toArray()[j])&&estados.toArray()[j].equals(ACTIVO)&&(representante.getEstado()==null||(!representante.getEstado().equals(BAJA))))
                            esta=true;    
                    }
                    if (!esta)
                        agregar=true;
                    break;
            }
            
            // Data go to index representantes.size(), one past the last stored row. State, alta
            // date, alta user and modification date are written only for ALTA, so a "3" row with
            // no active match is appended without them and without portal access.
            if (agregar) {
                entEmp.getAttribute("TRM_REPRESENTANTE_FISICO_PRS_JRD_DOC_NUMERO_STR").setValue(representante.getNroDocumento(), representantes.size());
                entEmp.getAttribute("TRM_REPRESENTANTE_FISICO_PRS_JRD_APELLIDO_STR").setValue(representante.getPrimerApellido(), representantes.size());
                entEmp.getAttribute("TRM_REPRESENTANTE_FISICO_PRS_JRD_APELLIDO_2_STR").setValue(representante.getSegundoApellido(), representantes.size());
                entEmp.getAttribute("TRM_REPRESENTANTE_FISICO_PRS_JRD_NOMBRE_STR").setValue(representante.getPrimerNombre(), representantes.size());
                entEmp.getAttribute("TRM_REPRESENTANTE_FISICO_PRS_JRD_NOMBRE_2_STR").setValue(representante.getSegundoNombre(), representantes.size());
                entEmp.getAttribute("TRM_REPRESENTANTE_PERSONA_JURIDICA_ACTUACION_STR").setValue(representante.getComoActuan(), representantes.size());
                entEmp.getAttribute("TRM_REPRESENTANTE_PERSONAS_CONJUNTA_STR").setValue(representante.getConQuienConjunta(), representantes.size());
                entEmp.getAttribute("TRM_REPRESENTANTE_EXPLICACION_CONJUNTA_STR").setValue(representante.getExplicacionConjunta(), representantes.size());
                entEmp.getAttribute("TRM_TIPO_REPRESENTACION_STR").setValue(representante.getTipoRepresentacion(), representantes.size());
                entEmp.getAttribute("TRM_VENCIMIENTO_PODER_O_MANDATO_DTE").setValue(representante.getVencimientoPoder(), representantes.size());
                entEmp.getAttribute("TRM_PODER_SIN_VENCIMIENTO_STR").setValue(String.valueOf(representante.isPoderSinVencimiento()), representantes.size());
                entEmp.getAttribute("TRM_VENCIMIENTO_CONTRATO_SOCIAL_O_ESTATUTO_DTE").setValue(representante.getVencimientoContrato(), representantes.size());
                entEmp.getAttribute("TRM_CONTRATO_SIN_VENCIMIENTO_STR").setValue(String.valueOf(representante.isContratoSinVencimiento()), representantes.size());
                
                if (accion.equals(ALTA)){
                    entEmp.getAttribute("TRM_REPRESENTANTE_ESTADO_STR").setValue(ACTIVO, representantes.size());
                    entEmp.getAttribute("TRM_REPRESENTANTE_FECHA_ALTA_DTE").setValue(new Date(), representantes.size());
                    entEmp.getAttribute("TRM_REPRESENTANTE_USUARIO_ALTA_STR").setValue(user, representantes.size());
                    entEmp.getAttribute("TRM_REPRESENTANTE_FECHA_MODIFICACION_DTE").setValue(representante.getFechaModificacion(), representantes.size());
                    agregoUsuarioPortal(representante.getNroDocumento(),empNumero);
                }
            }
            
            // Removal depends on the object's own action, not on the accion string from the
            // switch. With a match, row j-1 is set to DESHABILITADO and gets the current date, the
            // creator login and the request's modification date. The row itself stays in place.
            if (esta && representante.getAccion().equals(BAJA)) {  
                //Eliminamos el representante
                entEmp.getAttribute("TRM_REPRESENTANTE_ESTADO_STR").setValue(DESHABILITADO, j-1);
                entEmp.getAttribute("TRM_REPRESENTANTE_FECHA_BAJA_DTE").setValue(new Date(),j-1);
                entEmp.getAttribute("TRM_REPRESENTANTE_USUARIO_BAJA_STR").setValue(user,j-1);
                entEmp.getAttribute("TRM_REPRESENTANTE_FECHA_MODIFICACION_DTE").setValue(representante.getFechaModificacion(), j-1);
            }
                                  
        }
    }

    /**
     * Método que actualiza los apoderados.
     *
     * @param user
     * @param entEmp
     * @param apoderados
     * @param empNumero
     * @throws com.talvalor.busClass.BusClassException
     */
    private void modificoApoderados(String user, Entity entEmp, ArrayList<Apoderado> apoderados,String empNumero) throws BusClassException {
        
        // Action codes are read by position i, in the order executeClass built the attorney list
        // from the same request rows.
        Collection<Object> acciones=getCurrentEntity().getAttribute("TRM_APODERADO_ACCION_STR").getValues();
        Collection<Object> listaApoderados=entEmp.getAttribute("TRM_APODERADO_DOC_NUMERO_STR").getValues();
        int cantApoderados;
        Collection<Object> estados=entEmp.getAttribute("TRM_APODERADO_ESTADO_STR").getValues(); 
        for (int i=0;i<apoderados.size();i++){
            // cantApoderados is refreshed on each iteration. It bounds the search for a row to
            // remove and serves as the append index for a new row.
            cantApoderados=listaApoderados.size();
            boolean agregar = false;
            //Busco el apoderado
            boolean esta=false;
            int j=0;
            String accion=(String)acciones.toArray()[i];
            switch (accion){
                case "1": //SIN MODIFICACIÓN
                    break;
                case "2": //AGREGAR
                    agregar = true;
                    break;
                case "3": //ELIMINAR
                    // The search needs three things: an ACTIVO company state at j, an equal
                    // document number, and a request-side estado that is null or not BAJA. As
                    // above, j ends one past the match.
                    for (j=0;j<cantApoderados&&!esta;j++){
                        if (estados.toArray()[j].equals(ACTIVO)&&apoderados.get(i).getNroDocumento().equals(listaApoderados.toArray()[j])&&(apoderados.get(i).getEstado()==null||(!apoderados.get(i).getEstado().equals(BAJA))))
                            esta=true;    
                    }
                    if (!esta)
                        agregar=true;
                    break;
            }
            
            if (agregar) {
                entEmp.getAttribute("TRM_APODERADO_DOC_NUMERO_STR").setValue(apoderados.get(i).getNroDocumento(), cantApoderados);
                entEmp.getAttribute("TRM_APODERADO_APELLIDO_PRIMER_STR").setValue(apoderados.get(i).getPrimerApellido(), cantApoderados);
                entEmp.getAttribute("TRM_APODERADO_APELLIDO_SEGUNDO_STR").setValue(apoderados.get(i).getSegundoApellido(), cantApoderados);
                entEmp.getAttribute("TRM_APODERADO_NOMBRE_PRIMER_STR").setValue(apoderados.get(i).getPrimerNombre(), cantApoderados);
                entEmp.getAttribute("TRM_APODERADO_NOMBRE_SEGUNDO_STR").setValue(apoderados.get(i).getSegundoNombre(), cantApoderados);
                // The boolean read in executeClass is turned back into the SI or NO code for
                // storage.
                if (apoderados.get(i).isPoderTieneVencimiento())
                    entEmp.getAttribute("TRM_DESIGNACION_PODER_CON_VENCIMIENTO_STR").setValue(SI, cantApoderados);
                 else
                    entEmp.getAttribute("TRM_DESIGNACION_PODER_CON_VENCIMIENTO_STR").setValue(NO, cantApoderados);
                
                entEmp.getAttribute("TRM_DESIGNACION_FECHA_VENCIMIENTO_PODER_DTE").setValue(apoderados.get(i).getPoderVencimiento(), cantApoderados);
                entEmp.getAttribute("TRM_DESIGNACION_TIPO_PODER_STR").setValue(apoderados.get(i).getPoderTipo(), cantApoderados);
                
                // Only ALTA writes state, alta date, alta user and modification date, and gives
                // portal access through agregoUsuarioPortal.
                if (accion.equals(ALTA)){
                    entEmp.getAttribute("TRM_APODERADO_ESTADO_STR").setValue(ACTIVO, cantApoderados);
                    entEmp.getAttribute("TRM_APODERADO_FECHA_ALTA_DTE").setValue(new Date(), cantApoderados);
                    entEmp.getAttribute("TRM_APODERADO_USUARIO_ALTA_STR").setValue(user, cantApoderados);
                    entEmp.getAttribute("TRM_APODERADO_FECHA_MODIFICACION_DTE").setValue(apoderados.get(i).getFechaModificacion(), cantApoderados);
                    agregoUsuarioPortal(apoderados.get(i).getNroDocumento(),empNumero);
                }
            }
            
            // With a matching active row and a BAJA action on the object, row j-1 is disabled and
            // gets the baja date, the creator login and the modification date.
            if (esta && apoderados.get(i).getAccion().equals(BAJA)) {  
                //Eliminamos el apoderado
                entEmp.getAttribute("TRM_APODERADO_ESTADO_STR").setValue(DESHABILITADO, j-1);
                entEmp.getAttribute("TRM_APODERADO_FECHA_BAJA_DTE").setValue(new Date(),j-1);
                entEmp.getAttribute("TRM_APODERADO_USUARIO_BAJA_STR").setValue(user,j-1);
                entEmp.getAttribute("TRM_APODERADO_FECHA_MODIFICACION_DTE").setValue(apoderados.get(i).getFechaModificacion(), j-1);
            }
        }

    }

    /**
     * Método que actualiza los integrantes.
     *
     * @param user
     * @param entEmp
     * @param integrantes
     * @throws com.talvalor.busClass.BusClassException
     */
    private void modificoIntegrantes(String user, Entity entEmp, Collection<Integrante> integrantes) throws BusClassException {
        Integrante integrante;
        int cantIntegrantes = 0;
        for (int i = 0; i < integrantes.size(); i++) {
            // Each call receives one kind of member. The branch is still chosen per element from
            // the type code set in executeClass.
            integrante = (Integrante) integrantes.toArray()[i];
            boolean agregar = false;
            // Type "1" works on the natural-person lists. The action comes from the request's PF
            // action list at position i, so the position in this collection must equal the row
            // index in the request.
            if (integrante.getTipoPersona().equals("1")) {
                Collection<Object> acciones=getCurrentEntity().getAttribute("TRM_INTEGRANTE_PF_ACCION_STR").getValues();
                Collection<Object> integrantesPF=entEmp.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_DOC_NUMERO_STR").getValues();
                Collection<Object> estados=entEmp.getAttribute("TRM_INTEGRANTE_PF_ESTADO_STR").getValues(); 
                // cantIntegrantes, the current number of stored natural-person rows, is both the
                // search bound and the append index.
                cantIntegrantes=integrantesPF.size();

                //Busco el integrante
                boolean esta=false;
                int j=0;
                String accion=(String)acciones.toArray()[i];
                switch(accion){
                    case "1": //SIN MODIFICACIÓN
                        break;
                    case "2": //AGREGAR
                        agregar = true;
                        break;
                    case "3": //ELIMINAR
                        // The match needs an ACTIVO state, an equal document number, and a member
                        // estado that is null or not BAJA. The loop exits with j one past the
                        // match, for example j=1 for a match at 0.
                        for (j=0;j<cantIntegrantes&&!esta;j++){
                            if (estados.toArray()[j].equals(ACTIVO)&&integrante.getPersonaFisica().getNroDocumento().equals(integrantesPF.toArray()[j])&&(integrante.getEstado()==null||(!integrante.getEstado().equals(BAJA))))
                                esta=true;   
                        }
                        if (!esta)
                            agregar=true;
                        break;
                }
                if (agregar){
                    entEmp.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_NACIONALIDAD_STR").setValue(integrante.getPersonaFisica().getPais(), cantIntegrantes);
                    entEmp.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_DOC_TIPO_STR").setValue(integrante.getPersonaFisica().getTipoDocumento(), cantIntegrantes);
                    entEmp.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_DOC_NUMERO_STR").setValue(integrante.getPersonaFisica().getNroDocumento(), cantIntegrantes);
                    entEmp.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_ESPECIF_STR").setValue(integrante.getPersonaFisica().getEspecificacion(), cantIntegrantes);
                    entEmp.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_VENC_DOC_DTE").setValue(integrante.getPersonaFisica().getVencimiento(), cantIntegrantes);
                    entEmp.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_DOC_VITALICIO_STR").setValue(String.valueOf(integrante.getPersonaFisica().isEsVitalicio()), cantIntegrantes);
                    entEmp.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_APELLIDO_STR").setValue(integrante.getPersonaFisica().getPrimerApellido(), cantIntegrantes);
                    entEmp.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_APELLIDO_2_STR").setValue(integrante.getPersonaFisica().getSegundoApellido(), cantIntegrantes);
                    entEmp.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_NOMBRE_STR").setValue(integrante.getPersonaFisica().getPrimerNombre(), cantIntegrantes);
                    entEmp.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_NOMBRE_2_STR").setValue(integrante.getPersonaFisica().getSegundoNombre(), cantIntegrantes);
                    // Document images are copied from request row i to company row cantIntegrantes
                    // through copiarDocumento. Rows without a document add nothing.
                    copiarDocumento(entEmp, "TRM_INTEGRANTE_PERSONA_JURIDICA_DOC_IMG_1_STR", i, cantIntegrantes);
                    copiarDocumento(entEmp, "TRM_INTEGRANTE_PERSONA_JURIDICA_DOC_IMG_2_STR", i, cantIntegrantes);
                
                    // Only ALTA writes the PF state, alta date, alta user and modification date.
                    // Members are never given portal access here.
                    if (accion.equals(ALTA)){
                        entEmp.getAttribute("TRM_INTEGRANTE_PF_ESTADO_STR").setValue(ACTIVO, cantIntegrantes);
                        entEmp.getAttribute("TRM_INTEGRANTE_PF_FECHA_ALTA_DTE").setValue(new Date(), cantIntegrantes);
                        entEmp.getAttribute("TRM_INTEGRANTE_PF_USUARIO_ALTA_STR").setValue(user, cantIntegrantes);
                        entEmp.getAttribute("TRM_INTEGRANTE_PF_MODIFICACION_DTE").setValue(integrante.getFechaModificacion(), cantIntegrantes);
                    }
                }        
                System.out.println();
                // A matched natural-person member with a BAJA action is disabled at j-1 in the PF
                // state list and stamped with the date, the creator login and the modification
                // date.
                if (esta && integrante.getAccion().equals(BAJA)) {  
                    //Eliminamos el integrante
                    entEmp.getAttribute("TRM_INTEGRANTE_PF_ESTADO_STR").setValue(DESHABILITADO, j-1);
                    entEmp.getAttribute("TRM_INTEGRANTE_PF_FECHA_BAJA_DTE").setValue(new Date(),j-1);
                    entEmp.getAttribute("TRM_INTEGRANTE_PF_USUARIO_BAJA_STR").setValue(user,j-1);
                    entEmp.getAttribute("TRM_INTEGRANTE_PF_MODIFICACION_DTE").setValue(integrante.getFechaModificacion(), j-1);
                } 
            } else {
                // Legal-person members are matched on their number against
                // TRM_INTEGRANTE_PERSONA_JURIDICA_RUT_STR, and their state lives in
                // TRM_INTEGRANTE_PJ_ESTADO_STR.
                Collection<Object> integrantesPJ=entEmp.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_RUT_STR").getValues();
                Collection<Object> acciones=getCurrentEntity().getAttribute("TRM_INTEGRANTE_PJ_ACCION_STR").getValues();
                Collection<Object> estados=entEmp.getAttribute("TRM_INTEGRANTE_PJ_ESTADO_STR").getValues(); 
                // cantIntegrantes is the stored legal-person row count, used as the append index
                // for a new row.
                cantIntegrantes=integrantesPJ.size();

                //Busco el integrante
                boolean esta=false;
                int j=0;
                String accion=(String) acciones.toArray()[i];
                switch (accion){
                    case "1": //SIN MODIFICACIÓN
                        break;
                    case "2": //AGREGAR
                        agregar = true;
                        break;
                    case "3": //ELIMINAR
                        for (j=0;j<cantIntegrantes&&!esta;j++){
                            // The match needs an ACTIVO state, an equal RUT and a member estado
                            // that is null or not BAJA. No document images are copied for legal
                            // persons.
                            if (estados.toArray()[j].equals(ACTIVO)&&integrante.getPersonaJuridica().getNumeroDocumento().equals(integrantesPJ.toArray()[j])&&(integrante.getEstado()==null||(!integrante.getEstado().equals(BAJA))))
                                esta=true;    
                        }
                        if (!esta)
                            agregar=true;
                        break;
                }
                if (agregar){
                    entEmp.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_PAIS_STR").setValue(integrante.getPersonaJuridica().getPais(), cantIntegrantes);
                    entEmp.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_DOC_TIPO_EXT_STR").setValue(integrante.getPersonaJuridica().getTipoDocumento(), cantIntegrantes);
                    entEmp.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_DOC_OTRO_STR").setValue(integrante.getPersonaJuridica().getOtroDocumento(), cantIntegrantes);
                    entEmp.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_RUT_STR").setValue(integrante.getPersonaJuridica().getNumeroDocumento(), cantIntegrantes);
                    entEmp.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_RAZON_SOCIAL_STR").setValue(integrante.getPersonaJuridica().getRazonSocial(), cantIntegrantes);
                    entEmp.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_NOM_FANTASIA_STR").setValue(integrante.getPersonaJuridica().getNombreFantasia(), cantIntegrantes);
                    
                    if (accion.equals(ALTA)){
                        entEmp.getAttribute("TRM_INTEGRANTE_PJ_ESTADO_STR").setValue(ACTIVO, cantIntegrantes);
                        entEmp.getAttribute("TRM_INTEGRANTE_PJ_FECHA_ALTA_DTE").setValue(new Date(), cantIntegrantes);
                        entEmp.getAttribute("TRM_INTEGRANTE_PJ_USUARIO_ALTA_STR").setValue(user, cantIntegrantes);
                        entEmp.getAttribute("TRM_INTEGRANTE_PJ_MODIFICACION_DTE").setValue(integrante.getFechaModificacion(), cantIntegrantes);
                    }
                }       
                
                // A BAJA action with a match disables row j-1 in the PJ state list. The row's data
                // stay as they were.
                if (esta && integrante.getAccion().equals(BAJA)) {  
                    //Eliminamos el integrante
                    entEmp.getAttribute("TRM_INTEGRANTE_PJ_ESTADO_STR").setValue(DESHABILITADO, j-1);
                    entEmp.getAttribute("TRM_INTEGRANTE_PJ_FECHA_BAJA_DTE").setValue(new Date(),j-1);
                    entEmp.getAttribute("TRM_INTEGRANTE_PJ_USUARIO_BAJA_STR").setValue(user,j-1);
                    entEmp.getAttribute("TRM_INTEGRANTE_PJ_MODIFICACION_DTE").setValue(integrante.getFechaModificacion(), j-1);
                } 
            }
        }
                
    }
    
    /**
     * Método que actualiza los integrantes del directorio.
     *
     * @param user
     * @param entEmp
     * @param integrantes
     * @throws com.talvalor.busClass.BusClassException
     */
    private void modificoDirectorio(String user, Entity entEmp, Collection<Directorio> integrantes) throws BusClassException {
        Directorio directorio;
        int cantIntegrantes=0;
        // Action codes and company states are read once before the loop, and both are indexed by
        // position.
        Collection<Object> acciones=getCurrentEntity().getAttribute("TRM_INTEGRANTE_DIRECTORIO_ACCION_STR").getValues();
        Collection<Object> estados=entEmp.getAttribute("TRM_DIRECTORIO_ESTADO_STR").getValues(); 
        for (int i = 0; i < integrantes.size(); i++) {
            directorio = (Directorio) integrantes.toArray()[i];
            // The stored board document numbers are read again on each iteration, before the
            // search bound and the append index are computed.
            Collection<Object> integrantesDirectorio=entEmp.getAttribute("TRM_INTEGRANTE_DIRECTORIO_DOC_NUMERO_STR").getValues();
            cantIntegrantes=integrantesDirectorio.size();
            
            //Busco el integrante
            boolean esta=false;
            int j=0;
            boolean agregar = false;
            // The action for row i comes from the request's board action list, in the order
            // executeClass built the integrantes collection.
            String accion=(String)acciones.toArray()[i];
            switch (accion){
                case "1": //SIN MODIFICACIÓN
                    break;
                case "2": //AGREGAR
                    agregar = true;
                    break;
                case "3": // ELIMINAR
                    // The match needs an ACTIVO board state, an equal document number and a member
                    // estado that is null or not BAJA. The loop leaves j one past the match.
                    for (j=0;j<cantIntegrantes&&!esta;j++){
                        if (estados.toArray()[j].equals(ACTIVO)&&directorio.getPersonaFisica().getNroDocumento().equals(integrantesDirectorio.toArray()[j])&&(directorio.getEstado()==null||(!directorio.getEstado().equals(BAJA))))
                            esta=true;    
                    }
                    if (!esta)
                        agregar=true;
                    break;
            }
             
            // The role and the "other" role text are stored with the person fields. Only ALTA adds
            // state and audit values.
            if (agregar) {   
                entEmp.getAttribute("TRM_INTEGRANTE_DIRECTORIO_NACIONALIDAD_STR").setValue(directorio.getPersonaFisica().getPais(), cantIntegrantes);
                entEmp.getAttribute("TRM_INTEGRANTE_DIRECTORIO_DOC_TIPO_STR").setValue(directorio.getPersonaFisica().getTipoDocumento(), cantIntegrantes);
                entEmp.getAttribute("TRM_INTEGRANTE_DIRECTORIO_DOC_NUMERO_STR").setValue(directorio.getPersonaFisica().getNroDocumento(), cantIntegrantes);
                entEmp.getAttribute("TRM_INTEGRANTE_DIRECTORIO_ESPECIF_STR").setValue(directorio.getPersonaFisica().getEspecificacion(), cantIntegrantes);
                entEmp.getAttribute("TRM_INTEGRANTE_DIRECTORIO_VENC_DOC_DTE").setValue(directorio.getPersonaFisica().getVencimiento(), cantIntegrantes);
                entEmp.getAttribute("TRM_INTEGRANTE_DIRECTORIO_DOC_VITALICIO_STR").setValue(String.valueOf(directorio.getPersonaFisica().isEsVitalicio()), cantIntegrantes);
                entEmp.getAttribute("TRM_INTEGRANTE_DIRECTORIO_APELLIDO_STR").setValue(directorio.getPersonaFisica().getPrimerApellido(), cantIntegrantes);
                entEmp.getAttribute("TRM_INTEGRANTE_DIRECTORIO_APELLIDO_2_STR").setValue(directorio.getPersonaFisica().getSegundoApellido(), cantIntegrantes);
                entEmp.getAttribute("TRM_INTEGRANTE_DIRECTORIO_NOMBRE_STR").setValue(directorio.getPersonaFisica().getPrimerNombre(), cantIntegrantes);
                entEmp.getAttribute("TRM_INTEGRANTE_DIRECTORIO_NOMBRE_2_STR").setValue(directorio.getPersonaFisica().getSegundoNombre(), cantIntegrantes);
                entEmp.getAttribute("TRM_INTEGRANTE_DIRECTORIO_EN_CALIDAD_DE_STR").setValue(directorio.getEnCalidadDe(), cantIntegrantes);
                entEmp.getAttribute("TRM_INTEGRANTE_DIRECTORIO_CALIDAD_OTRO_STR").setValue(directorio.getEnCalidadDeOtro(), cantIntegrantes);

                if (accion.equals(ALTA)){
                    entEmp.getAttribute("TRM_DIRECTORIO_ESTADO_STR").setValue(ACTIVO, cantIntegrantes);
                    entEmp.getAttribute("TRM_DIRECTORIO_FECHA_ALTA_DTE").setValue(new Date(), cantIntegrantes);
                    entEmp.getAttribute("TRM_DIRECTORIO_USUARIO_ALTA_STR").setValue(user, cantIntegrantes);
                    entEmp.getAttribute("TRM_INTEGRANTE_DIRECTORIO_FECHA_MODIFICACION_DTE").setValue(directorio.getFechaModificacion(), cantIntegrantes);
                }       
            }
            
            // A matched board member with a BAJA action is marked DESHABILITADO at j-1 and stamped
            // with the date, the creator login and the modification date.
            if (esta && directorio.getAccion().equals(BAJA)) {  
                //Eliminamos el integrante del directorio
                entEmp.getAttribute("TRM_DIRECTORIO_ESTADO_STR").setValue(DESHABILITADO, j-1);
                entEmp.getAttribute("TRM_DIRECTORIO_FECHA_BAJA_DTE").setValue(new Date(),j-1);
                entEmp.getAttribute("TRM_DIRECTORIO_USUARIO_BAJA_STR").setValue(user,j-1);
                entEmp.getAttribute("TRM_INTEGRANTE_DIRECTORIO_FECHA_MODIFICACION_DTE").setValue(directorio.getFechaModificacion(), j-1);
            } 
        } 
    }

    /**
     * Método que actualiza los administradores.
     *
     * @param user
     * @param entEmp
     * @param administradores
     * @param empNumero
     * @throws com.talvalor.busClass.BusClassException
     */
    private void modificoAdministradores(String user, Entity entEmp, Collection<Administrador> administradores,String empNumero) throws BusClassException {
        // Type and medium lists are read besides document numbers and states, because
        // administrators are matched on all of them when a removal is searched.
        Collection<Object> acciones=getCurrentEntity().getAttribute("TRM_ADMIN_USER_ACCION_STR").getValues();
        Collection<Object> admins=entEmp.getAttribute("TRM_ADMIN_USER_NRO_DOC_STR").getValues();
        Collection<Object> tiposOp = entEmp.getAttribute("TRM_ADMIN_USER_TIPO_OPERADOR_STR").getValues();
        Collection<Object> medios = entEmp.getAttribute("TRM_ADMIN_USER_MEDIO_STR").getValues();
        Collection<Object> estados=entEmp.getAttribute("TRM_ADMIN_USER_ESTADO_STR").getValues(); 
        int cantAdmins;
        for (int i=0;i<administradores.size();i++){
            Administrador administrador=(Administrador) administradores.toArray()[i];
            // cantAdmins is the stored administrator count, used as the search bound and the
            // append index.
            cantAdmins=admins.size();
            boolean agregar = false;
            //Busco el administrador
            boolean esta=false;
            int j=0;
            String accion=(String) acciones.toArray()[i];
            switch (accion){
                case "1": //SIN MODIFICACIÓN
                    break;
                case "2": //AGREGAR
                    agregar = true;
                    break;
                case "3": // ELIMINAR
                    for (j=0;j<cantAdmins&&!esta;j++){
                        // A stored row matches when several conditions all hold. Its state must be
                        // ACTIVO or missing at j, and the document must be equal. The request-side
                        // estado must be null or not BAJA. Type and medium must each equal the
                        // stored value at j or be empty on the request side. For example, a
                        // request with an empty type and a stored type "X" still matches.
                        if ((j>=estados.toArray().length||estados.toArray()[j].equals(ACTIVO))&&administrador.getNroDocumento().equals(admins.toArray()[j])&&(administrador.getEstado()==null||(!administrador.getEstado().equals(BAJA)))&&((tiposOp.size()>j&&administrador.getTipoOperador().equals(tiposOp.toArray()[j]))||(administrador.getTipoOperador()==null)||administrador.getTipoOperador().isEmpty())&&((medios.size()>j&&administrador.getMedio().equals(medios.toArray()[j]))||(administrador.getMedio()==null)||administrador.getMedio().isEmpty()))
                            esta=true;    
                    }
                    if (!esta)
                        agregar=true;
                    break;
            }
            
            // A new administrator row gets the manager flag as "true" or "false" text along with
            // the name, type and medium fields.
            if (agregar) {
                entEmp.getAttribute("TRM_ADMIN_USER_NRO_DOC_STR").setValue(administrador.getNroDocumento(), cantAdmins);
                entEmp.getAttribute("TRM_ADMIN_USER_PRIMER_APELLIDO_STR").setValue(administrador.getPrimerApellido(), cantAdmins);
                entEmp.getAttribute("TRM_ADMIN_USER_SEGUNDO_APELLIDO_STR").setValue(administrador.getSegundoApellido(), cantAdmins);
                entEmp.getAttribute("TRM_ADMIN_USER_PRIMER_NOMBRE_STR").setValue(administrador.getPrimerNombre(), cantAdmins);
                entEmp.getAttribute("TRM_ADMIN_USER_SEGUNDO_NOMBRE_STR").setValue(administrador.getSegundoNombre(), cantAdmins);
                entEmp.getAttribute("TRM_ADMIN_USER_TIPO_OPERADOR_STR").setValue(administrador.getTipoOperador(), cantAdmins);
                entEmp.getAttribute("TRM_ADMIN_USER_MEDIO_STR").setValue(administrador.getMedio(), cantAdmins);
                entEmp.getAttribute("TRM_ADMIN_USER_ES_GERENTE_STR").setValue(String.valueOf(administrador.isEsGerente()), cantAdmins);

                // Only ALTA sets the row active, records alta date, user and modification date,
                // and gives portal access.
                if (accion.equals(ALTA)){
                    entEmp.getAttribute("TRM_ADMIN_USER_ESTADO_STR").setValue(ACTIVO, cantAdmins);
                    entEmp.getAttribute("TRM_ADMIN_USER_FECHA_ALTA_DTE").setValue(new Date(), cantAdmins);
                    entEmp.getAttribute("TRM_ADMIN_USER_USUARIO_ALTA_STR").setValue(user, cantAdmins);
                    entEmp.getAttribute("TRM_ADMIN_USER_FECHA_MODIFICACION_DTE").setValue(administrador.getFechaModificacion(), cantAdmins);
                    agregoUsuarioPortal(administrador.getNroDocumento(),empNumero);
                }
            }
            
            // A matched administrator with a BAJA action is disabled at j-1, and that row keeps
            // its data.
            if (esta && administrador.getAccion().equals(BAJA)) {  
                //Eliminamos el administrador
                entEmp.getAttribute("TRM_ADMIN_USER_ESTADO_STR").setValue(DESHABILITADO, j-1);
                entEmp.getAttribute("TRM_ADMIN_USER_FECHA_BAJA_DTE").setValue(new Date(), j-1);
                entEmp.getAttribute("TRM_ADMIN_USER_USUARIO_BAJA_STR").setValue(user, j-1);
                entEmp.getAttribute("TRM_ADMIN_USER_FECHA_MODIFICACION_DTE").setValue(administrador.getFechaModificacion(), j-1);
            } 
        }
    }
    
    /**
     * Método que actualiza los usuarios autorizados.
     *
     * @param user
     * @param entEmp
     * @param usuariosAut
     * @param empNumero
     * @throws com.talvalor.busClass.BusClassException
     */
    private void modificoUsuarios(String user, Entity entEmp, Collection<UsuarioNotificaciones> usuariosAut,String empNumero) throws BusClassException {
        // User actions come from the request by position i, and states from the company's
        // TRM_USER_AUT_ESTADO_STR list.
        Collection<Object> acciones=getCurrentEntity().getAttribute("TRM_USER_AUT_ACCION_STR").getValues();
        Collection<Object> usuarios=entEmp.getAttribute("TRM_USER_AUT_NRO_DOC_STR").getValues();
        Collection<Object> estados=entEmp.getAttribute("TRM_USER_AUT_ESTADO_STR").getValues(); 
        int cantUsuarios;
        for (int i=0;i<usuariosAut.size();i++){
            UsuarioNotificaciones usuario=(UsuarioNotificaciones) usuariosAut.toArray()[i];
            // cantUsuarios is both the search bound and the index where a new user row is
            // appended.
            cantUsuarios=usuarios.size();
            boolean agregar = false;
            //Busco el usuario
            boolean esta=false;
            int j=0;
            String accion=(String) acciones.toArray()[i];
            switch (accion){
                case "1": //SIN MODIFICACIÓN
                    break;
                case "2": //AGREGAR
                    agregar = true;
                    break;
                case "3": // ELIMINAR
                    // The match needs an ACTIVO state, an equal document number and a user estado
                    // that is null or not BAJA. The loop leaves j one past the match.
                    for (j=0;j<cantUsuarios&&!esta;j++){
                        if (estados.toArray()[j].equals(ACTIVO)&&usuario.getNroDocumento().equals(usuarios.toArray()[j])&&(usuario.getEstado()==null||(!usuario.getEstado().equals(BAJA))))
                            esta=true;    
                    }
                    if (!esta)
                        agregar=true;
                    break;
             }
             
            // Only the document number and names are written for every appended user. State, audit
            // fields and portal access need ALTA.
            if (agregar) {  
                entEmp.getAttribute("TRM_USER_AUT_NRO_DOC_STR").setValue(usuario.getNroDocumento(), cantUsuarios);
                entEmp.getAttribute("TRM_USER_AUT_PRIMER_APELLIDO_STR").setValue(usuario.getPrimerApellido(), cantUsuarios);
                entEmp.getAttribute("TRM_USER_AUT_SEGUNDO_APELLIDO_STR").setValue(usuario.getSegundoApellido(), cantUsuarios);
                entEmp.getAttribute("TRM_USER_AUT_PRIMER_NOMBRE_STR").setValue(usuario.getPrimerNombre(), cantUsuarios);
                entEmp.getAttribute("TRM_USER_AUT_SEGUNDO_NOMBRE_STR").setValue(usuario.getSegundoNombre(), cantUsuarios);

                if (accion.equals(ALTA)){
                    entEmp.getAttribute("TRM_USER_AUT_ESTADO_STR").setValue(ACTIVO, cantUsuarios);
                    entEmp.getAttribute("TRM_USER_AUT_FECHA_ALTA_DTE").setValue(new Date(), cantUsuarios);
                    entEmp.getAttribute("TRM_USER_AUT_USUARIO_ALTA_STR").setValue(user, cantUsuarios);
                    entEmp.getAttribute("TRM_USER_AUT_FECHA_MODIFICACION_DTE").setValue(usuario.getFechaModificacion(), cantUsuarios);
                    agregoUsuarioPortal(usuario.getNroDocumento(),empNumero);
                }
            }
            
            // A matched user with a BAJA action is disabled at j-1, and the row stays in the list.
            if (esta && usuario.getAccion().equals(BAJA)) {  
                //Eliminamos el usuario
                entEmp.getAttribute("TRM_USER_AUT_ESTADO_STR").setValue(DESHABILITADO, j-1);
                entEmp.getAttribute("TRM_USER_AUT_FECHA_BAJA_DTE").setValue(new Date(), j-1);
                entEmp.getAttribute("TRM_USER_AUT_USUARIO_BAJA_STR").setValue(user, j-1);
                entEmp.getAttribute("TRM_USER_AUT_FECHA_MODIFICACION_DTE").setValue(usuario.getFechaModificacion(), j-1);
            } 
        }
    }

    /**
     * Método que actualiza los medios de la empresa.
     *
     * @param entEmp
     * @param medios
     * @throws com.talvalor.busClass.BusClassException
     */
    private void modificoMedio(Entity entEmp, Collection<String> medios) throws BusClassException {
        //Limpio la coleccion de medios
        entEmp.getAttribute("TRM_PERSONA_JURIDICA_MEDIO_STR").clear();

        //Limpio los campos donde se almacenará
        ArrayList<String> datos = new ArrayList<>();
        // These media detail attributes, together with the id list cleared above, are emptied on
        // the company and then refilled. Every call therefore replaces the whole media list
        // instead of merging, and an empty medios leaves all of them empty.
        datos.add(Labels.ATT_URSEC_MEDIO_DEPARTAMENTO_STR);
        datos.add(Labels.ATT_URSEC_MEDIO_LOCALIDAD_STR);
        datos.add(Labels.ATT_URSEC_MEDIO_NOMBRE_STR);
        datos.add(Labels.ATT_URSEC_MEDIO_EMAIL_STR);
        datos.add(Labels.ATT_URSEC_MEDIO_SITIO_WEB_STR);
        datos.add(Labels.ATT_URSEC_MEDIO_RAZON_SOCIAL_STR);
        datos.add(Labels.ATT_URSEC_MEDIO_DISTINTIVO_STR);
        datos.add(Labels.ATT_URSEC_MEDIO_MODO_STR);
        datos.add(Labels.ATT_URSEC_MEDIO_TIPO_STR);

        Attribute linea;
        for (int i = 0; i < datos.size(); i++) {
            linea = entEmp.getAttribute(datos.get(i));
            linea.clear();
        }

        for (int i = 0; i < medios.size(); i++) {
            String medioId = (String) medios.toArray()[i];
            // Media ids are stored at consecutive positions 0, 1, 2 in the order they were
            // collected.
            entEmp.getAttribute("TRM_PERSONA_JURIDICA_MEDIO_STR").setValue(medioId, i);
            // Detail values come from the request entity, not from the MEDIO entity, at row i, and
            // are written to the same row i on the company.
            Entity medio = getCurrentEntity();
            String valor;
            for (int j = 0; j < datos.size(); j++) {
                linea = entEmp.getAttribute(datos.get(j));
                valor = medio.getAttribute(datos.get(j)).getValueAsString(i);
                linea.setValue(valor, i);
            }
        }

    }

    /**
     * Método que retorna si ya existe un grupo.
     *
     * @param nombreGrupoAgregar
     * @param listaGrupos
     * @return true si el grupo está en la lista
     * @throws com.talvalor.busClass.BusClassException
     */
    private boolean existeGrupo(String nombreGrupoAgregar, ArrayList<Group> listaGrupos) throws BusClassException {
        // A linear scan by group name that stops at the first match. An empty list gives false.
        boolean existe = false;
        Group grupo;
        for (int i = 0; i < listaGrupos.size() && !existe; i++) {
            grupo = listaGrupos.get(i);
            if (nombreGrupoAgregar.equals(grupo.getName())) {
                existe = true;
            }
        }
        return existe;
    }

    /**
     * Método que retorna si ya existe un perfil.
     *
     * @param nombrePerfil
     * @param aac
     * @return true si el perfil existe
     * @throws com.talvalor.busClass.BusClassException
     */
    private boolean existePerfil(String nombrePerfil, ApiaAbstractClass aac) throws BusClassException {
        boolean existe = false;
        Profile perfil;
        // Checks the profiles known through the given class instance, which the only caller passes
        // as this. The returned collection is cast to ArrayList.
        ArrayList<Profile> listaPerfiles = (ArrayList<Profile>) aac.getProfiles();

        for (int i = 0; i < listaPerfiles.size() && !existe; i++) {
            perfil = listaPerfiles.get(i);
            if (nombrePerfil.equals(perfil.getName())) {
                existe = true;
            }
        }
        return existe;
    }

    /**
     * Método que retorna si el usuario tiene el perfil.
     *
     * @param nombrePerfil
     * @param listaPerfiles
     * @return true si el perfil está en la lista
     * @throws com.talvalor.busClass.BusClassException
     */
    private boolean usuarioTienePerfil(String nombrePerfil, ArrayList<Profile> listaPerfiles) throws BusClassException {
        boolean existe = false;
        Profile perfil;

        // Same name scan as existeGrupo, but over the profiles already held by the user.
        for (int i = 0; i < listaPerfiles.size() && !existe; i++) {
            perfil = listaPerfiles.get(i);
            if (nombrePerfil.equals(perfil.getName())) {
                existe = true;
            }
        }
        return existe;
    }

    /**
     * Método que agrega a un usuario al portal empresa.
     *
     * @param usuario
     * @param empresa
     * @throws BusClassException
     */
    private void agregoUsuarioPortal(String usuario,String empresa) throws BusClassException {
        // The document number, lowercased, is used as the login passed to getUser.
        User user = getUser(usuario.toLowerCase());
        // The user joins the group named by the company number only when not already in it, so
        // repeated additions do not duplicate the membership.
        if (!existeGrupo(empresa, (ArrayList<Group>) user.getGroups())) {
            user.addGroup(empresa);
        }
        // When the portal profile is not defined, the method returns after the group step. The
        // user then joins the company group without receiving the profile.
        if (!existePerfil("PERFIL_USU_PORTAL", this)) {
            return;
        }
        if (!usuarioTienePerfil("PERFIL_USU_PORTAL", (ArrayList<Profile>) user.getProfiles())) {
            user.addProfile("PERFIL_USU_PORTAL");
        }
    }
    
     /**
     * Método que agrega un usuario para notificaciones.
     *
     * @param user
     * @param entEmp
     * @param nroDoc
     * @param primerApellido
     * @param segundoApellido
     * @param primerNombre
     * @param segundoNombre
     * @param recibeComunicaciones
     * @param fechaModificacion
     * @throws com.talvalor.busClass.BusClassException
     */
    private void agregarUsuarioNotificaciones(String user, Entity entEmp, String nroDoc, String primerApellido, String segundoApellido, String primerNombre, String segundoNombre, boolean recibeComunicaciones,Date fechaModificacion) throws BusClassException {
        Collection<Object>  usuarios = entEmp.getAttribute("TRM_USER_AUT_NRO_DOC_STR").getValues();
        Collection<Object>  estados = entEmp.getAttribute("TRM_USER_AUT_ESTADO_STR").getValues();
        // cantUsuario, the stored row count, is both the search bound and the append index.
        int cantUsuario = usuarios.size();
        boolean esta = false;
        int j=0;
        for (j=0; j<cantUsuario && !esta; j++) {
            // An existing row matches when it is ACTIVO and has the same document number. The
            // inner test also accepts a missing or null state, so it holds for every row that
            // reaches it.
            if (estados.toArray()[j].equals(ACTIVO)&&nroDoc.equals(usuarios.toArray()[j])) {
                if (estados.size()<=j||estados.toArray()[j]==null || estados.toArray()[j].equals(ACTIVO)) {
                    esta = true;
                }
            }
        }
        
        // With no active match, a new active row is appended with the current alta date and the
        // creator login. The recibeComunicaciones argument is not written to any attribute.
        if (!esta) {
            entEmp.getAttribute("TRM_USER_AUT_NRO_DOC_STR").setValue(nroDoc, cantUsuario);
            entEmp.getAttribute("TRM_USER_AUT_PRIMER_APELLIDO_STR").setValue(primerApellido, cantUsuario);
            entEmp.getAttribute("TRM_USER_AUT_SEGUNDO_APELLIDO_STR").setValue(segundoApellido, cantUsuario);
            entEmp.getAttribute("TRM_USER_AUT_PRIMER_NOMBRE_STR").setValue(primerNombre, cantUsuario);
            entEmp.getAttribute("TRM_USER_AUT_SEGUNDO_NOMBRE_STR").setValue(segundoNombre, cantUsuario);
            entEmp.getAttribute("TRM_USER_AUT_ESTADO_STR").setValue(ACTIVO, cantUsuario);
            entEmp.getAttribute("TRM_USER_AUT_FECHA_ALTA_DTE").setValue(new Date(), cantUsuario);
            entEmp.getAttribute("TRM_USER_AUT_USUARIO_ALTA_STR").setValue(user, cantUsuario);
            entEmp.getAttribute("TRM_USER_AUT_FECHA_MODIFICACION_DTE").setValue(fechaModificacion, cantUsuario);
        } else {
            //El bucle avanza una posición después de encontrarlo
            entEmp.getAttribute("TRM_USER_AUT_ESTADO_STR").setValue(ACTIVO, j-1);
            // With a match, the row at j-1 is set ACTIVO again and only its modification date is
            // updated. Its name fields keep their stored values.
            entEmp.getAttribute("TRM_USER_AUT_FECHA_MODIFICACION_DTE").setValue(fechaModificacion, j-1);
        }
    }
    
    /**
     * Método que agrega un administrador a una empresa.
     *
     * @param user
     * @param entEmp
     * @param nroDoc
     * @param primerApellido
     * @param segundoApellido
     * @param primerNombre
     * @param segundoNombre
     * @param tipoOperador
     * @param medio
     * @param esGerente
     * @param recibeComunicaciones
     * @param empNumero
     * @param fechaModificacion
     * @throws com.talvalor.busClass.BusClassException
     */
    private void agregarAdministrador(String user, Entity entEmp, String nroDoc, String primerApellido, String segundoApellido, String primerNombre, String segundoNombre, String tipoOperador, String medio, boolean esGerente, boolean recibeComunicaciones,String empNumero,Date fechaModificacion) throws BusClassException {
        Collection<Object>  administradores = entEmp.getAttribute("TRM_ADMIN_USER_NRO_DOC_STR").getValues();
        Collection<Object>  tiposOperador = entEmp.getAttribute("TRM_ADMIN_USER_TIPO_OPERADOR_STR").getValues();
        Collection<Object>  medios = entEmp.getAttribute("TRM_ADMIN_USER_MEDIO_STR").getValues();
        Collection<Object>  estados = entEmp.getAttribute("TRM_ADMIN_USER_ESTADO_STR").getValues();
        // cantAdmin, the stored administrator count, bounds the search and is the index for a new
        // row.
        int cantAdmin = administradores.size();
        boolean esta = false;
        int j=0;
        for (j=0; j<cantAdmin && !esta; j++) {
            if (nroDoc.equals(administradores.toArray()[j])) {
                // A row with the same document matches when the stored type and medium at j are
                // missing, null or equal to the given ones, and the state is missing, null or
                // ACTIVO. From the holder path both are "", so a stored "" or null matches.
                if ((tiposOperador.size()<=j||tiposOperador.toArray()[j]==null||tipoOperador.equals(tiposOperador.toArray()[j]))&&(medios.size()<=j||medios.toArray()[j]==null||medio.equals(medios.toArray()[j]))&&(estados.size()<=j||estados.toArray()[j]==null||estados.toArray()[j].equals(ACTIVO))) {
                    esta = true;
                }
            }
        }
        
        if (!esta) {
            entEmp.getAttribute("TRM_ADMIN_USER_NRO_DOC_STR").setValue(nroDoc, cantAdmin);
            entEmp.getAttribute("TRM_ADMIN_USER_PRIMER_APELLIDO_STR").setValue(primerApellido, cantAdmin);
            entEmp.getAttribute("TRM_ADMIN_USER_SEGUNDO_APELLIDO_STR").setValue(segundoApellido, cantAdmin);
            entEmp.getAttribute("TRM_ADMIN_USER_PRIMER_NOMBRE_STR").setValue(primerNombre, cantAdmin);
            entEmp.getAttribute("TRM_ADMIN_USER_SEGUNDO_NOMBRE_STR").setValue(segundoNombre, cantAdmin);
            entEmp.getAttribute("TRM_ADMIN_USER_TIPO_OPERADOR_STR").setValue(tipoOperador, cantAdmin);
            entEmp.getAttribute("TRM_ADMIN_USER_MEDIO_STR").setValue(medio, cantAdmin);
            entEmp.getAttribute("TRM_ADMIN_USER_ES_GERENTE_STR").setValue(String.valueOf(esGerente), cantAdmin);
            entEmp.getAttribute("TRM_ADMIN_USER_ESTADO_STR").setValue(ACTIVO, cantAdmin);
            entEmp.getAttribute("TRM_ADMIN_USER_FECHA_ALTA_DTE").setValue(new Date(), cantAdmin);
            entEmp.getAttribute("TRM_ADMIN_USER_USUARIO_ALTA_STR").setValue(user, cantAdmin);
            entEmp.getAttribute("TRM_ADMIN_USER_FECHA_MODIFICACION_DTE").setValue(fechaModificacion, cantAdmin);
            // For a new administrator, a separate EMPRESA_ADMINISTRADORES entity is created
            // holding the company number, business name, document number and display name.
            Entity entAdm = createEntity("EMPRESA_ADMINISTRADORES");
            // Only the first name is trimmed. For example, " A " and "B" give "A B".
            String usrName = primerNombre.trim()+" "+primerApellido;
            entAdm.getAttribute("TRM_ADM_RUT_STR").setValue(empNumero);
            entAdm.getAttribute("TRM_ADM_RAZON_SOCIAL_STR").setValue(entEmp.getAttribute("TRM_PERSONA_JURIDICA_RAZON_SOCIAL_STR").getValueAsString());
            entAdm.getAttribute("TRM_ADM_USUARIO_STR").setValue(nroDoc);
            entAdm.getAttribute("TRM_ADM_USUARIO_NOMBRE_STR").setValue(usrName);
        } else {
            //El bucle avanza una posición después de encontrarlo
            entEmp.getAttribute("TRM_ADMIN_USER_ESTADO_STR").setValue(ACTIVO, j-1);
            // A matched administrator is reactivated at j-1 and gets the new modification date. No
            // new EMPRESA_ADMINISTRADORES entity is created in that case.
            entEmp.getAttribute("TRM_ADMIN_USER_FECHA_MODIFICACION_DTE").setValue(fechaModificacion, j-1);
        }
    }

    //Método que copia un documento de una posición de origen a una posición de destino
    private void copiarDocumento(Entity entEmp, String nomAtt, int origen, int destino) throws BusClassException {
        // Reads the document at row origen of the request attribute. The destination attribute has
        // the same name on the company.
        Document documento = getCurrentEntity().getAttribute(nomAtt).getDocumentValue(origen);
        if (documento != null) {
            // The downloaded copy is added at row destino. A null document leaves the destination
            // row unchanged.
            entEmp.getAttribute(nomAtt).addDocument(destino, documento.download(true), documento.getName(), documento.getDescription(), false);
        }
    }

    //Método que permite copiar un documento a un campo
    public void copiarDocumento(Entity entEmp, String nomAtt, int indice) throws BusClassException {
        // Same-row variant: source and destination both use indice.
        copiarDocumento(entEmp, nomAtt, indice, indice);
    }

}
