/*
 * Registers a company from a finished trámite: executeClass reads and validates the current
 * entity's form attributes, assembles an Empresa, then copies it onto an existing EMPR instance or
 * a new TRM_EMPRESAS_AUTORIZADAS entity. Along the way it updates MEDIO entities and creates
 * URSEC_COD_DOMEL and EMPRESA_ADMINISTRADORES entities. It also ensures a group named after the
 * company number and gives it, plus PERFIL_USU_PORTAL when defined, to each collected portal user.
 * The private helpers deduplicate administrator and notification rows and search group and profile
 * lists, and copiarDocumento moves attached files row by row. TRM_ALTA_EMPRESA_STR is checked
 * first and set to "true" only as the very last step.
 */
package st.representantesYPoderes.empresas;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Document;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.Group;
import com.talvalor.busClass.object.Profile;
import com.talvalor.busClass.object.User;
import com.st.db.dataAccess.StatementFactory;

import edu.emory.mathcs.backport.java.util.Collections;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

import st.constants.Labels;
import st.constants.SQL;
import st.representantesYPoderes.domElectronico.DomicilioElectronico;
import st.representantesYPoderes.domicilio.Domicilio;
import st.representantesYPoderes.domicilio.DomicilioOrigen;
import st.representantesYPoderes.personas.Administrador;
import st.representantesYPoderes.personas.Apoderado;
import st.representantesYPoderes.personas.Directorio;
import st.representantesYPoderes.personas.Integrante;
import st.representantesYPoderes.personas.PersonaFisica;
import st.representantesYPoderes.personas.PersonaJuridica;
import st.representantesYPoderes.personas.Representante;
import st.representantesYPoderes.personas.Titular;
import st.representantesYPoderes.personas.UsuarioNotificaciones;

/**
 * All of the work happens in the overridden executeClass. The private helpers take the target
 * entity or a list as arguments, so they keep no state of their own between calls. The only fields
 * are constants that the method compares against form attribute values.
 */
public class AltaDatosEmpresa extends ApiaAbstractClass {
	
	/**
	 * Person-type code for a natural person. Every other tipoPersona value, TIPO_UNIPERSONAL
	 * included, is handled by the legal-entity branch. TIPO_UNIPERSONAL then picks the titular
	 * sub-branch inside that branch.
	 */
	private static final String TIPO_PERSONA_FISICA = "1";
	private static final String TIPO_UNIPERSONAL = "3";
	
	/**
	 * Only when GENERIC_TIPO_PERSONA_JURIDICA_STR equals this code is the free-text "other" type
	 * read into tipoOtro. For any other code, tipoOtro stays an empty string.
	 */
	private static final String TIPO_PERSONA_JURIDICA_OTROS = "13";
	/**
	 * Compared with the company country, or with the person's nationality, to choose between the
	 * foreign origin address and the domestic real address.
	 */
	private static final String URUGUAY = "1";
	/**
	 * Yes/no codes used by the form's choice attributes: SI is "2" and NO is "1". Other attributes
	 * hold the literal TRUE string instead, so each comparison must use the constant that matches
	 * how its attribute is stored.
	 */
	private static final String NO = "1";
	private static final String SI = "2";
	private static final String TRUE = "true";
	private static final String CONJUNTAMENTE = "1";
	

	/**
	 * Runs in two phases. First it reads the trámite into plain objects and throws
	 * BusClassException on any failed check, before any entity is touched. Then it writes those
	 * objects onto the company entity, registers portal users and copies documents. The helpers
	 * are called only from the second phase.
	 */
	@SuppressWarnings({ "unchecked", "unused" })
	@Override
	protected void executeClass() throws BusClassException {
		
		// Source of every form value read below. It is also the entity whose alta flag is set at
		// the end.
		Entity ent = this.getCurrentEntity();
		// empNumero and empNombre are filled by whichever person branch runs. Later they name the
		// company group and fill the company fields of each EMPRESA_ADMINISTRADORES entity.
		String empNumero = "";
		String empNombre = "";
		String tipoOperador = "";
		String medio = "";
		
		// Refuses to run again once a previous run reached the final step. That step is the only
		// place the flag is set, so a run that threw earlier leaves the flag unset and the trámite
		// can be retried.
		if (ent.getAttribute("TRM_ALTA_EMPRESA_STR").getValueAsString().equals("true")) {
			throw new BusClassException("Ya fue dada de alta la empresa");			
		}
		
		// Any value other than SI, including an empty one, aborts here before anything is written.
		String confirmacion = ent.getAttribute("TRM_DATOS_EMPRESA_CONFIRMADOS_STR").getValueAsString();
		if (!confirmacion.equals(SI)) {
			throw new BusClassException("No se confirmaron los datos ingresados!");
		}
		
		// The cast accepts null. If the attribute holds some object that is not a Date, it throws
		// ClassCastException, and that exception is not wrapped in BusClassException.
		Date fecha = (Date)ent.getAttribute("TRM_FECHA_TRAMITE_REPRESENTANTE_DTE").getValue();
		String tipoPersona = ent.getAttribute("TRM_TIPO_PERSONA_TRAMITE_REPRESENTANTE_STR").getValueAsString();		
		String telefono = ent.getAttribute("TRM_DATOS_CONTACTO_INSTITUCIONAL_TELEFONO_STR").getValueAsString();
		String correoElectronico = ent.getAttribute("TRM_DATOS_CONTACTO_INSTITUCIONAL_EMAIL_STR").getValueAsString();
		String sitioWeb = ent.getAttribute("TRM_DATOS_CONTACTO_INSTITUCIONAL_SITIO_WEB_STR").getValueAsString();
		
		PersonaFisica personaFisica = null;
		PersonaJuridica personaJuridica = null;
		Domicilio domReal = null;
		DomicilioOrigen domOrigen = null;
		Titular titular = new Titular();

		// && binds tighter than ||, so this reads as (legal entity AND company country is not
		// URUGUAY) OR (natural person AND nationality is not URUGUAY). Example: tipoPersona "3"
		// with country "1" gives false, so the domestic real address is read. The two branches are
		// exclusive: exactly one of domOrigen and domReal stays null.
		if (!(tipoPersona.equals(TIPO_PERSONA_FISICA)) &&
			!(ent.getAttribute("TRM_PERSONA_JURIDICA_PAIS_STR").getValueAsString().equals(URUGUAY)) ||
			(tipoPersona.equals(TIPO_PERSONA_FISICA)) &&
			!(ent.getAttribute("TRM_NACIONALIDAD_STR").getValueAsString().equals(URUGUAY))) {
			
			String calleExt = ent.getAttribute("TRM_CALLE_DOM_EXT_STR").getValueAsString();
			String ciudadExt = ent.getAttribute("TRM_CIUDAD_DOM_EXT_STR").getValueAsString();
			String numeroExt = ent.getAttribute("TRM_NRO_DOM_EXT_STR").getValueAsString();
			String provinciaExt = ent.getAttribute("TRM_PROVINCIA_DOM_EXT_STR").getValueAsString();
			String otrosDatosExt = ent.getAttribute("TRM_OTROS_DATOS_DOM_EXT_STR").getValueAsString();
			
			// Foreign case: only the five free-text origin fields are kept, and domReal remains
			// null.
			domOrigen = new DomicilioOrigen(provinciaExt, ciudadExt, calleExt, numeroExt, otrosDatosExt);
		}
		else {
			String localidad = ent.getAttribute("GENERIC_DOMICILIO_REAL_LOCALIDAD_STR").getValueAsString();
			String departamento	= ent.getAttribute("GENERIC_DOMICILIO_REAL_DPTO_STR").getValueAsString();
			String codigoPostal = ent.getAttribute("GENERIC_DOMICILIO_REAL_CODIGO_POSTAL_STR").getValueAsString();
			String vialidad = ent.getAttribute("GENERIC_DOMICILIO_REAL_VIALIDAD_STR").getValueAsString();
			String calle = ent.getAttribute("GENERIC_DOMICILIO_REAL_NOMBRE_STR").getValueAsString();
			String numero = ent.getAttribute("GENERIC_DOMICILIO_REAL_NRO_STR").getValueAsString();
			String letra = ent.getAttribute("GENERIC_DOMICILIO_REAL_LETRA_STR").getValueAsString();
			String nombreInmueble = ent.getAttribute("GENERIC_DOMICILIO_REAL_NOMBRE_INMUEBLE_STR").getValueAsString();
			String bloque = ent.getAttribute("GENERIC_DOMICILIO_REAL_BLOQUE_STR").getValueAsString();
			String torre = ent.getAttribute("GENERIC_DOMICILIO_REAL_TORRE_STR").getValueAsString();
			String piso	= ent.getAttribute("GENERIC_DOMICILIO_REAL_PISO_STR").getValueAsString();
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
			
			// Domestic case: builds the 21-field address. The constructor takes departamento
			// before localidad, although the reads above are in the opposite order.
			domReal = new Domicilio(departamento, localidad, codigoPostal, vialidad, calle, numero, letra, nombreInmueble, bloque, torre, piso, unidad, barrio, solar, manzana, rutaNumero, rutaKm, rutaLado, tipoEntidadColectiva, nombreEntidadColectiva, ubicacion);
		}

		// When this is "true", the constituted address is built as a copy of domReal. domReal is
		// only set in the domestic branch above; in the foreign case it is null at that point.
		String igualReal = ent.getAttribute("GENERIC_DOMICILIO_CONSTITUIDO_IGUAL_REAL_STR").getValueAsString();
		Domicilio domConst = null;
		
		// Domicilio constituído
		if(igualReal.equals(TRUE)) {
			// asigna el domicilio real
			domConst = new Domicilio(domReal);
		}
		else {
			// obtiene el domicilio constituído
			String localidad = ent.getAttribute("GENERIC_DOMICILIO_LOCALIDAD_STR").getValueAsString();
			// The constituted address uses GENERIC_DOMICILIO_* attributes whose suffixes differ
			// from the real-address ones (DEPTO vs DPTO, NUMERO vs NRO, NUMERO_RUTA vs NRO_RUTA).
			// A copy-paste between the two blocks must keep both name sets.
			String departamento	= ent.getAttribute("GENERIC_DOMICILIO_DEPTO_STR").getValueAsString();
			String codigoPostal = ent.getAttribute("GENERIC_DOMICILIO_CODIGO_POSTAL_STR").getValueAsString();
			String vialidad = ent.getAttribute("GENERIC_DOMICILIO_VIALIDAD_STR").getValueAsString();
			String calle = ent.getAttribute("GENERIC_DOMICILIO_NOMBRE_STR").getValueAsString();
			String numero = ent.getAttribute("GENERIC_DOMICILIO_NUMERO_STR").getValueAsString();
			String letra = ent.getAttribute("GENERIC_DOMICILIO_LETRA_STR").getValueAsString();
			String nombreInmueble = ent.getAttribute("GENERIC_DOMICILIO_NOMBRE_INMUEBLE_STR").getValueAsString();
			String bloque = ent.getAttribute("GENERIC_DOMICILIO_BLOQUE_STR").getValueAsString();
			String torre = ent.getAttribute("GENERIC_DOMICILIO_TORRE_STR").getValueAsString();
			String piso	= ent.getAttribute("GENERIC_DOMICILIO_PISO_STR").getValueAsString();
			String unidad = ent.getAttribute("GENERIC_DOMICILIO_UNIDAD_STR").getValueAsString();
			String barrio = ent.getAttribute("GENERIC_DOMICILIO_BARRIO_STR").getValueAsString();
			String solar = ent.getAttribute("GENERIC_DOMICILIO_SOLAR_STR").getValueAsString();
			String manzana = ent.getAttribute("GENERIC_DOMICILIO_MANZANA_STR").getValueAsString();
			String rutaNumero = ent.getAttribute("GENERIC_DOMICILIO_NUMERO_RUTA_STR").getValueAsString();
			String rutaKm = ent.getAttribute("GENERIC_DOMICILIO_KILOMETRO_STR").getValueAsString();
			String rutaLado = ent.getAttribute("GENERIC_DOMICILIO_LADO_STR").getValueAsString();
			String tipoEntidadColectiva = ent.getAttribute("GENERIC_DOMICILIO_TIPO_ENTIDAD_COLECTIVA_STR").getValueAsString();
			String nombreEntidadColectiva = ent.getAttribute("GENERIC_DOMICILIO_NOMBRE_ENTIDAD_COLECTIVA_STR").getValueAsString();
			String ubicacion = ent.getAttribute("GENERIC_DOMICILIO_UBICACION_STR").getValueAsString();

			domConst = new Domicilio(departamento, localidad, codigoPostal, vialidad, calle, numero, letra, nombreInmueble, bloque, torre, piso, unidad, barrio, solar, manzana, rutaNumero, rutaKm, rutaLado, tipoEntidadColectiva, nombreEntidadColectiva, ubicacion);
		}
		
		// Inicializa el arreglo apoderados.
		ArrayList<Apoderado> apoderados = new ArrayList<Apoderado>();
		
		// Inicializa el arreglo representantes.
		ArrayList<Representante> listaRepresentantes = new ArrayList<Representante>();

		// These three values feed the Empresa constructor directly. tieneRepresentantes becomes
		// true only in the non-unipersonal legal-entity path. cantidadRepresentantes holds the
		// apoderado count for unipersonal companies, the representative count for other companies,
		// and stays 0 for natural persons.
		boolean tienePoder = false;
		
		boolean tieneRepresentantes = false;
		int cantidadRepresentantes = 0;
		
		// Legal-entity path, which also covers TIPO_UNIPERSONAL. Its sub-branch at the Integrantes
		// section decides between titular plus apoderados and the full member lists.
		if(!(tipoPersona.equals(TIPO_PERSONA_FISICA))){
			String tipoEmpresa = ent.getAttribute("GENERIC_TIPO_PERSONA_JURIDICA_STR").getValueAsString();
			
			String tipoOtro = "";		
			if (tipoEmpresa.equals(TIPO_PERSONA_JURIDICA_OTROS)) {
				tipoOtro = ent.getAttribute("TRM_PERSONA_JURIDICA_DOC_OTRO_STR").getValueAsString();
			}

			String pais = ent.getAttribute("TRM_PERSONA_JURIDICA_PAIS_STR").getValueAsString();
			String tipoDocumento = ent.getAttribute("TRM_PERSONA_JURIDICA_DOC_TIPO_STR").getValueAsString();
			String otroDocumento = ent.getAttribute("TRM_PERSONA_JURIDICA_DOC_OTRO_STR").getValueAsString();
			String certificadoNotarial = ent.getAttribute("TRM_PERSONA_JURIDICA_CERTIFICADO_STR").getValueAsString();
			String numeroDocumento = ent.getAttribute("TRM_PERSONA_JURIDICA_RUT_STR").getValueAsString();
			String razonSocial = ent.getAttribute("TRM_PERSONA_JURIDICA_RAZON_SOCIAL_STR").getValueAsString();
			String nombreFantasia = ent.getAttribute("TRM_PERSONA_JURIDICA_NOMBRE_FANTASIA_STR").getValueAsString();
			
			// For companies, the RUT attribute is the company number and the razón social is its
			// name. Both must be non-empty. The null test runs first, so isEmpty is never called
			// on null.
			empNumero = numeroDocumento;
			empNombre = razonSocial;
	
			if(empNumero == null || empNumero.isEmpty()) {
				throw new BusClassException("El número de empresa no puede estar vacío!");
			}
			
			if(empNombre == null || empNombre.isEmpty()) {
				throw new BusClassException("La razón social de la empresa no puede estar vacía!");
			}
			
			// Operator flags are kept as the raw strings read from the form. They travel inside
			// PersonaJuridica and are written back through its is/get accessors in the second
			// phase.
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
			
			// Servicios de Difusión
			Collection<String> medios = new ArrayList<String>();
			// The row count comes from the ID attribute. The name, e-mail and web-site attributes
			// are read at the same index i, so all of them must have the same number of rows.
			int cant = ent.getAttribute("URSEC_MEDIO_TV_ABONADO_ID_STR").getValues().size();
			
			for (int i = 0; i < cant; i++) {
				String nroInst = ent.getAttribute("URSEC_MEDIO_TV_ABONADO_ID_STR").getValueAsString(i);
				if(!(nroInst == null) && !(nroInst.isEmpty())) {
					medios.add(nroInst);
					// Rows with a blank ID are skipped. A non-numeric ID makes Double.parseDouble
					// throw NumberFormatException, which aborts the whole run unwrapped. The
					// existing MEDIO instance found with that number has its name, e-mail and site
					// overwritten with the trámite values.
					Entity entMedio = this.getEntity("MEDIO", Double.parseDouble(nroInst), "");
					entMedio.getAttribute("URSEC_MEDIO_NOMBRE_STR").setValue(ent.getAttribute("URSEC_MEDIO_NOMBRE_STR").getValueAsString(i));
					entMedio.getAttribute("URSEC_MEDIO_EMAIL_STR").setValue(ent.getAttribute("URSEC_MEDIO_EMAIL_STR").getValueAsString(i));
					entMedio.getAttribute("URSEC_MEDIO_SITIO_WEB_STR").setValue(ent.getAttribute("URSEC_MEDIO_SITIO_WEB_STR").getValueAsString(i));
				}
			}

			// Broadcaster rows are read from the URSEC_RADIODIFUSOR_* attributes but written into
			// the same URSEC_MEDIO_* attributes of the MEDIO entity as the TV rows above.
			cant = ent.getAttribute("URSEC_MEDIO_RADIODIFUSOR_ID_STR").getValues().size();
			
			for (int i = 0; i < cant; i++) {
				String nroInst = ent.getAttribute("URSEC_MEDIO_RADIODIFUSOR_ID_STR").getValueAsString(i);
				if(!(nroInst == null) && !(nroInst.isEmpty())) {
					medios.add(nroInst);
					Entity entMedio = this.getEntity("MEDIO", Double.parseDouble(nroInst), "");
					entMedio.getAttribute("URSEC_MEDIO_NOMBRE_STR").setValue(ent.getAttribute("URSEC_RADIODIFUSOR_NOMBRE_STR").getValueAsString(i));
					entMedio.getAttribute("URSEC_MEDIO_EMAIL_STR").setValue(ent.getAttribute("URSEC_RADIODIFUSOR_EMAIL_STR").getValueAsString(i));
					entMedio.getAttribute("URSEC_MEDIO_SITIO_WEB_STR").setValue(ent.getAttribute("URSEC_RADIODIFUSOR_SITIO_WEB_STR").getValueAsString(i));
				}
				// The distintivo is added for every row, blank IDs included, right after that
				// row's ID. For rows with IDs "10" and "" and distintivos "A" and "B", medios ends
				// as [10, A, B].
				medios.add(ent.getAttribute("URSEC_RADIODIFUSOR_DISTINTIVO_STR").getValueAsString(i));
			}
			
			// Integrantes
	        if(tipoPersona.equals(TIPO_UNIPERSONAL)) {
	        	// Obtiene información de la persona física titular.
	        	
	        	// Datos para titular.
	        	String paisTit = ent.getAttribute("TRM_NACIONALIDAD_STR").getValueAsString();
	        	// The titular is read from the same TRM_PERSONA_FISICA_* attributes that a natural
	        	// person uses. The write phase stores it back into those same attributes.
	        	String tipoDocumentoTit = ent.getAttribute("TRM_PERSONA_FISICA_DOC_TIPO_STR").getValueAsString();
	        	String nroDocumentoTit = ent.getAttribute("TRM_PERSONA_FISICA_DOC_NUMERO_STR").getValueAsString();
	        	Date vencimientoTit = (Date)ent.getAttribute("TRM_PERSONA_FISICA_FECHA_VENCIMIENTO_DOC_DTE").getValue();
	    		// The flag is true only when the stored string is exactly "true". Any other value,
	    		// or an empty one, gives false.
	    		boolean esVitalicioTit = (boolean)ent.getAttribute("TRM_PERSONA_FISICA_DOC_VITALICIO_STR").getValueAsString().equals("true");
	    		Document documentoAdjuntoTit = null;
	    		String especificacionTit = ent.getAttribute("TRM_ESPECIFICACION_STR").getValueAsString();
	    		String primerApellidoTit = ent.getAttribute("TRM_PERSONA_FISICA_APELLIDO_PRIMER_STR").getValueAsString();
	    		String primerNombreTit = ent.getAttribute("TRM_PERSONA_FISICA_NOMBRE_PRIMER_STR").getValueAsString();
	    		String segundoApellidoTit = ent.getAttribute("TRM_PERSONA_FISICA_APELLIDO_SEGUNDO_STR").getValueAsString();
	    		String segundoNombreTit = ent.getAttribute("TRM_PERSONA_FISICA_NOMBRE_SEGUNDO_STR").getValueAsString();
	    		boolean recibeComunicacionesTit	= false;

	    		// The two null arguments leave two constructor slots empty. The ID image
	    		// attributes are instead copied entity to entity by copiarDocumento during the
	    		// write phase.
	    		titular = new Titular(paisTit, tipoDocumentoTit, nroDocumentoTit, especificacionTit, vencimientoTit, esVitalicioTit, null, null, primerApellidoTit, segundoApellidoTit, primerNombreTit, segundoNombreTit, recibeComunicacionesTit);
	    		
	    		tienePoder = (ent.getAttribute("TRM_PODER_O_MANDATO_TRAMITE_REPRESENTANTE_STR").getValueAsString().equals(SI));
	    		
				if(tienePoder) {
					// Obtiene los datos de los apoderados.
					cant = ent.getAttribute("TRM_APODERADO_DOC_NUMERO_STR").getValues().size();
					// For unipersonal companies, the representative count reported to Empresa is
					// the number of apoderado rows.
					cantidadRepresentantes = cant;
					for (int i = 0; i < cant; i++) {
						String nroDocumentoAp = ent.getAttribute("TRM_APODERADO_DOC_NUMERO_STR").getValueAsString(i);
						boolean esPresencialAp = (boolean)ent.getAttribute("TRM_APODERADO_PRESENCIAL_STR").getValueAsString(i).equals(SI);
						String primerApellidoAp = ent.getAttribute("TRM_APODERADO_APELLIDO_PRIMER_STR").getValueAsString(i);
						String segundoApellidoAp = ent.getAttribute("TRM_APODERADO_APELLIDO_SEGUNDO_STR").getValueAsString(i);
						String primerNombreAp = ent.getAttribute("TRM_APODERADO_NOMBRE_PRIMER_STR").getValueAsString(i);
						String segundoNombreAp = ent.getAttribute("TRM_APODERADO_NOMBRE_SEGUNDO_STR").getValueAsString(i);
						// SI becomes true here. The write phase maps it back to SI or NO, so the
						// stored code round-trips unchanged.
						boolean poderTieneVencimientoAp = (boolean)ent.getAttribute("TRM_DESIGNACION_PODER_CON_VENCIMIENTO_STR").getValueAsString(i).equals(SI);
						Date poderVencimientoAp = (Date)ent.getAttribute("TRM_DESIGNACION_FECHA_VENCIMIENTO_PODER_DTE").getValue(i);
						String poderTipoAp = ent.getAttribute("TRM_DESIGNACION_TIPO_PODER_STR").getValueAsString(i);
						boolean recibeComunicacionesAp = false;
						
						Apoderado apod = new Apoderado(nroDocumentoAp, primerApellidoAp, segundoApellidoAp, primerNombreAp, segundoNombreAp, poderTieneVencimientoAp, poderVencimientoAp, poderTipoAp, recibeComunicacionesAp);
						
						apoderados.add(apod);
					}
				}								
				// The three member lists are passed as null. The unipersonal write path never
				// reads them.
				personaJuridica = new PersonaJuridica(tipoEmpresa, tipoOtro, pais, tipoDocumento, otroDocumento, numeroDocumento, razonSocial, nombreFantasia, certificadoNotarial, esExtranjera, null, null, null, opCallCenter, opSatelitales, opNoIncluido, opPostal, opRadioAlarma, opRadioclubes, opRadiodifusion, opRadiotaxi, opComunitaria, opRevendedores, opTelFijas, opTelMoviles, opTelInternacional, opTvAbonados, opTrasmisorDatos, medios);
	        }
	        else {
	        	// Obtiene información del arreglo de personas físicas (integrantes) y/o del arreglo de personas jurídicas (integrantes).
	        	ArrayList<Integrante> integrantesFisico = new ArrayList<>();	        	
	        	ArrayList<Integrante> integrantesJuridico = new ArrayList<>();	        
	        	ArrayList<Directorio> integrantesDirectorio = new ArrayList<>();
	        	
				// The count comes from the document-number attribute. Every other member attribute
				// is read at the same index, so rows are assumed to be parallel.
				cant = ent.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_DOC_NUMERO_STR").getValues().size();
				
	        	for (int i = 0; i < cant; i++) {
	        		String paisPF = ent.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_NACIONALIDAD_STR").getValueAsString(i);
					String tipoDocumentoPF = ent.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_DOC_TIPO_STR").getValueAsString(i);
					String nroDocumentoPF = ent.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_DOC_NUMERO_STR").getValueAsString(i);
					String especificacionPF = ent.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_ESPECIF_STR").getValueAsString(i);
					Date nacimientoPF = null;
					Date vencimientoPF = (Date)ent.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_VENC_DOC_DTE").getValue(i);
					// getValue(i) returns an Object, so equals("true") holds only when the stored
					// value is that exact String.
					boolean esVitalicioPF = (boolean)ent.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_DOC_VITALICIO_STR").getValue(i).equals("true");
					String primerApellidoPF = ent.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_APELLIDO_STR").getValueAsString(i);
					String segundoApellidoPF = ent.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_APELLIDO_2_STR").getValueAsString(i);
					String primerNombrePF = ent.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_NOMBRE_STR").getValueAsString(i);
					String segundoNombrePF = ent.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_NOMBRE_2_STR").getValueAsString(i);				
					boolean recibeComunicacionesPF	= false;
	        		
	    			PersonaFisica pf = new PersonaFisica(paisPF, tipoDocumentoPF, nroDocumentoPF, especificacionPF, nacimientoPF, vencimientoPF, esVitalicioPF, null, null, primerApellidoPF, segundoApellidoPF, primerNombrePF, segundoNombrePF, recibeComunicacionesPF);
	    			// Physical members carry the code "1" with an empty PersonaJuridica
	    			// placeholder. Legal members below carry "2" with an empty PersonaFisica. Each
	    			// write loop reads only the side that is filled.
	    			Integrante intPF = new Integrante("1", pf, new PersonaJuridica());
	    			integrantesFisico.add(intPF);
	        	}
	        	
				// Legal-entity members are counted by their RUT rows, independently of the
				// physical-member count.
				cant = ent.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_RUT_STR").getValues().size();
				
	        	for (int i = 0; i < cant; i++) {
					String paisPJ = ent.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_PAIS_STR").getValueAsString(i);
					String tipoDocumentoPJ = ent.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_DOC_TIPO_EXT_STR").getValueAsString(i);
					String tipoOtroPJ = ent.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_DOC_OTRO_STR").getValueAsString(i);
					String numeroDocumentoPJ = ent.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_RUT_STR").getValueAsString(i);
					String razonSocialPJ = ent.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_RAZON_SOCIAL_STR").getValueAsString(i);
					String nombreFantasiaPJ = ent.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_NOM_FANTASIA_STR").getValueAsString(i);
					
					PersonaJuridica pj = new PersonaJuridica(paisPJ, tipoDocumentoPJ, tipoOtroPJ, numeroDocumentoPJ, razonSocialPJ, nombreFantasiaPJ);
					Integrante intPJ = new Integrante("2", new PersonaFisica(), pj);
					integrantesJuridico.add(intPJ);
	        	}
	        	
	        	// Directorio
	        	cant = ent.getAttribute("TRM_INTEGRANTE_DIRECTORIO_DOC_NUMERO_STR").getValues().size();
				
	        	// Board members reuse PersonaFisica for identity data. Directorio adds the role
	        	// and the free-text "other" role on top.
	        	for (int i = 0; i < cant; i++) {
	        		String paisPF = ent.getAttribute("TRM_INTEGRANTE_DIRECTORIO_NACIONALIDAD_STR").getValueAsString(i);
					String tipoDocumentoPF = ent.getAttribute("TRM_INTEGRANTE_DIRECTORIO_DOC_TIPO_STR").getValueAsString(i);
					String nroDocumentoPF = ent.getAttribute("TRM_INTEGRANTE_DIRECTORIO_DOC_NUMERO_STR").getValueAsString(i);
					String especificacionPF = ent.getAttribute("TRM_INTEGRANTE_DIRECTORIO_ESPECIF_STR").getValueAsString(i);
					Date nacimientoPF = null;
					Date vencimientoPF = (Date)ent.getAttribute("TRM_INTEGRANTE_DIRECTORIO_VENC_DOC_DTE").getValue(i);
					boolean esVitalicioPF = (boolean)ent.getAttribute("TRM_INTEGRANTE_DIRECTORIO_DOC_VITALICIO_STR").getValue(i).equals("true");
					String primerApellidoPF = ent.getAttribute("TRM_INTEGRANTE_DIRECTORIO_APELLIDO_STR").getValueAsString(i);
					String segundoApellidoPF = ent.getAttribute("TRM_INTEGRANTE_DIRECTORIO_APELLIDO_2_STR").getValueAsString(i);
					String primerNombrePF = ent.getAttribute("TRM_INTEGRANTE_DIRECTORIO_NOMBRE_STR").getValueAsString(i);
					String segundoNombrePF = ent.getAttribute("TRM_INTEGRANTE_DIRECTORIO_NOMBRE_2_STR").getValueAsString(i);				
					String enCalidadDe = ent.getAttribute("TRM_INTEGRANTE_DIRECTORIO_EN_CALIDAD_DE_STR").getValueAsString(i);
					String enCalidadDeOtro = ent.getAttribute("TRM_INTEGRANTE_DIRECTORIO_CALIDAD_OTRO_STR").getValueAsString(i);
					boolean recibeComunicacionesPF	= false;
	        		
	    			PersonaFisica pf = new PersonaFisica(paisPF, tipoDocumentoPF, nroDocumentoPF, especificacionPF, nacimientoPF, vencimientoPF, esVitalicioPF, null, null, primerApellidoPF, segundoApellidoPF, primerNombrePF, segundoNombrePF, recibeComunicacionesPF);
	    			Directorio intDir = new Directorio(pf, enCalidadDe, enCalidadDeOtro);
	    			integrantesDirectorio.add(intDir);
	        	}
	        	
	        	// Forced true, so every non-unipersonal company reads representatives. With zero
	        	// rows the loop adds nothing, and Empresa still reports tieneRepresentantes as
	        	// true.
	        	tieneRepresentantes = true;
				if(tieneRepresentantes) {
					// Obtiene los datos de los representantes.
					int cantRep = ent.getAttribute("TRM_REPRESENTANTE_FISICO_PRS_JRD_DOC_NUMERO_STR").getValues().size();
					cantidadRepresentantes = cantRep;
					for (int i = 0; i < cantRep; i++) {
						String nroDocumentoRP = ent.getAttribute("TRM_REPRESENTANTE_FISICO_PRS_JRD_DOC_NUMERO_STR").getValueAsString(i);
						String primerApellidoRP = ent.getAttribute("TRM_REPRESENTANTE_FISICO_PRS_JRD_APELLIDO_STR").getValueAsString(i);
						String segundoApellidoRP = ent.getAttribute("TRM_REPRESENTANTE_FISICO_PRS_JRD_APELLIDO_2_STR").getValueAsString(i);
						String primerNombreRP = ent.getAttribute("TRM_REPRESENTANTE_FISICO_PRS_JRD_NOMBRE_STR").getValueAsString(i);
						String segundoNombreRP = ent.getAttribute("TRM_REPRESENTANTE_FISICO_PRS_JRD_NOMBRE_2_STR").getValueAsString(i);
						String comoActuanRP = ent.getAttribute("TRM_REPRESENTANTE_PERSONA_JURIDICA_ACTUACION_STR").getValueAsString(i);
						String conQuienConjuntaRP = ent.getAttribute("TRM_REPRESENTANTE_PERSONAS_CONJUNTA_STR").getValueAsString(i);
						String explicacionConjuntaRP = ent.getAttribute("TRM_REPRESENTANTE_EXPLICACION_CONJUNTA_STR").getValueAsString(i);
						String tipoRepresentacionRP = ent.getAttribute("TRM_TIPO_REPRESENTACION_STR").getValueAsString(i);
						Date vencimientoPoderRP = (Date)ent.getAttribute("TRM_VENCIMIENTO_PODER_O_MANDATO_DTE").getValue(i);
						// Both "sin vencimiento" flags are true only for the exact string "true".
						// They are written back in the same form with + "".
						boolean poderSinVencimientoRP = ent.getAttribute("TRM_PODER_SIN_VENCIMIENTO_STR").getValueAsString(i).equals("true");
						Date vencimientoContratoRP = (Date)ent.getAttribute("TRM_VENCIMIENTO_CONTRATO_SOCIAL_O_ESTATUTO_DTE").getValue(i);
						boolean contratoSinVencimientoRP = ent.getAttribute("TRM_CONTRATO_SIN_VENCIMIENTO_STR").getValueAsString(i).equals("true");
						boolean recibeComunicacionesRP = false;
	
						Representante repr = new Representante(nroDocumentoRP, primerApellidoRP, segundoApellidoRP, primerNombreRP, segundoNombreRP,  comoActuanRP, conQuienConjuntaRP, explicacionConjuntaRP, tipoRepresentacionRP,  vencimientoPoderRP, poderSinVencimientoRP, vencimientoContratoRP, contratoSinVencimientoRP, recibeComunicacionesRP);
	
						listaRepresentantes.add(repr);
					}
				}
	    		
				// Unlike the unipersonal case, this constructor receives all three member lists
				// together with medios.
				personaJuridica = new PersonaJuridica(tipoEmpresa, tipoOtro, pais, tipoDocumento, otroDocumento, numeroDocumento, razonSocial, nombreFantasia, certificadoNotarial, esExtranjera, integrantesFisico, integrantesJuridico, integrantesDirectorio, opCallCenter, opSatelitales, opNoIncluido, opPostal, opRadioAlarma, opRadioclubes, opRadiodifusion, opRadiotaxi, opComunitaria, opRevendedores, opTelFijas, opTelMoviles, opTelInternacional, opTvAbonados, opTrasmisorDatos, medios);
	        }
		}
		else {
			// Natural-person branch: the person is the company. titular keeps the empty instance
			// created earlier.
			String pais = ent.getAttribute("TRM_NACIONALIDAD_STR").getValueAsString();
			String tipoDocumento = ent.getAttribute("TRM_PERSONA_FISICA_DOC_TIPO_STR").getValueAsString();
			String nroDocumento	= ent.getAttribute("TRM_PERSONA_FISICA_DOC_NUMERO_STR").getValueAsString();
			String especificacion = ent.getAttribute("TRM_ESPECIFICACION_STR").getValueAsString();
			Date nacimiento	= (Date)ent.getAttribute("TRM_PERSONA_FISICA_FECHA_NACIMIENTO_DTE").getValue();
			Date vencimiento = (Date)ent.getAttribute("TRM_PERSONA_FISICA_FECHA_VENCIMIENTO_DOC_DTE").getValue();
			boolean esVitalicio	= (boolean)ent.getAttribute("TRM_PERSONA_FISICA_DOC_VITALICIO_STR").getValueAsString().equals("true");
			Document documentoAnverso = null;
			Document documentoReverso = null;
			String primerApellido = ent.getAttribute("TRM_PERSONA_FISICA_APELLIDO_PRIMER_STR").getValueAsString();
			String primerNombre = ent.getAttribute("TRM_PERSONA_FISICA_NOMBRE_PRIMER_STR").getValueAsString();
			String segundoApellido = ent.getAttribute("TRM_PERSONA_FISICA_APELLIDO_SEGUNDO_STR").getValueAsString();
			String segundoNombre = ent.getAttribute("TRM_PERSONA_FISICA_NOMBRE_SEGUNDO_STR").getValueAsString();

			tienePoder	= (boolean)ent.getAttribute("TRM_PODER_O_MANDATO_TRAMITE_REPRESENTANTE_STR").getValueAsString().equals(SI);
			
			// Checked in the order first name, first surname, document number; the first one that
			// fails throws. Unlike the company branch, these checks come after all the reads.
			if(primerNombre == null || primerNombre.isEmpty()) {
				throw new BusClassException("El primer nombre no puede estar vacío!");
			}

			if(primerApellido == null || primerApellido.isEmpty()) {
				throw new BusClassException("El primer apellido no puede estar vacío!");
			}

			if(nroDocumento == null || nroDocumento.isEmpty()) {
				throw new BusClassException("El número de documento no puede estar vacío!");
			}
			
			boolean recibeComunicaciones = false;

			empNumero = nroDocumento;
			// Builds the name as "surname1 surname2 name1 name2" and trims the ends only. Example:
			// "X", "", "Y", "" gives "X  Y " and then "X  Y", with the double space kept. A null
			// second surname or second name makes trim throw NullPointerException.
			empNombre = primerApellido.trim() + " " + segundoApellido.trim() + " " + primerNombre.trim() + " " + segundoNombre.trim();
			empNombre = empNombre.trim();
			
			if(tienePoder) {
				// Obtiene los datos de los apoderados.
				int cant = ent.getAttribute("TRM_APODERADO_DOC_NUMERO_STR").getValues().size();
				// Same apoderado read as the unipersonal branch. Here cantidadRepresentantes is
				// not updated, so it stays 0.
				for (int i = 0; i < cant; i++) {
					String nroDocumentoAp = ent.getAttribute("TRM_APODERADO_DOC_NUMERO_STR").getValueAsString(i);
					String primerApellidoAp = ent.getAttribute("TRM_APODERADO_APELLIDO_PRIMER_STR").getValueAsString(i);
					String segundoApellidoAp = ent.getAttribute("TRM_APODERADO_APELLIDO_SEGUNDO_STR").getValueAsString(i);
					String primerNombreAp = ent.getAttribute("TRM_APODERADO_NOMBRE_PRIMER_STR").getValueAsString(i);
					String segundoNombreAp = ent.getAttribute("TRM_APODERADO_NOMBRE_SEGUNDO_STR").getValueAsString(i);
					boolean poderTieneVencimientoAp = (boolean)ent.getAttribute("TRM_DESIGNACION_PODER_CON_VENCIMIENTO_STR").getValueAsString(i).equals(SI);
					Date poderVencimientoAp = (Date)ent.getAttribute("TRM_DESIGNACION_FECHA_VENCIMIENTO_PODER_DTE").getValue(i);
					String poderTipoAp = ent.getAttribute("TRM_DESIGNACION_TIPO_PODER_STR").getValueAsString(i);
					boolean recibeComunicacionesAp = false;
					
					Apoderado apod = new Apoderado(nroDocumentoAp, primerApellidoAp, segundoApellidoAp, primerNombreAp, segundoNombreAp, poderTieneVencimientoAp, poderVencimientoAp, poderTipoAp, recibeComunicacionesAp);
					
					apoderados.add(apod);
				}
			}
			
			personaFisica = new PersonaFisica(pais, tipoDocumento, nroDocumento, especificacion, nacimiento, vencimiento, esVitalicio, documentoAnverso, documentoReverso, primerApellido, segundoApellido, primerNombre, segundoNombre, recibeComunicaciones);
		}
		
		// Administradores
	    boolean tieneAdministradores = ent.getAttribute("TRM_DESEA_DESIGNAR_ADMIN_USER_STR").getValueAsString().equals(SI);
	    // Holds both ordinary administrators and broadcasting administrators. The write phase
	    // treats them alike through agregarAdministrador.
	    ArrayList<Administrador> administradores = new ArrayList<>();
	    
		// Ordinary administrators are read only when the designation answer equals SI.
		if(tieneAdministradores) {
			
			int cant = ent.getAttribute("TRM_ADMIN_USER_NRO_DOC_STR").getValues().size();

			for (int i = 0; i < cant; i++) {
				String nroDocumentoAdm = ent.getAttribute("TRM_ADMIN_USER_NRO_DOC_STR").getValueAsString(i);
				String primerApellidoAdm = ent.getAttribute("TRM_ADMIN_USER_PRIMER_APELLIDO_STR").getValueAsString(i);
				String segundoApellidoAdm = ent.getAttribute("TRM_ADMIN_USER_SEGUNDO_APELLIDO_STR").getValueAsString(i);
				String primerNombreAdm = ent.getAttribute("TRM_ADMIN_USER_PRIMER_NOMBRE_STR").getValueAsString(i);
				String segundoNombreAdm = ent.getAttribute("TRM_ADMIN_USER_SEGUNDO_NOMBRE_STR").getValueAsString(i);
				String tipoOperadorAdm = ent.getAttribute("TRM_ADMIN_USER_TIPO_OPERADOR_STR").getValueAsString(i);
				boolean recibeComunicacionesAdm	= false;

				Administrador admin = new Administrador(nroDocumentoAdm, primerApellidoAdm, segundoApellidoAdm, primerNombreAdm, segundoNombreAdm, tipoOperadorAdm, recibeComunicacionesAdm);
				
				administradores.add(admin);
			}
		}
		
		// Broadcasting administrators are read whenever either broadcast flag is "true",
		// regardless of tieneAdministradores or person type. They are built with a medio and
		// esGerente set to true, which ordinary administrators do not carry.
		if((ent.getAttribute("GENERIC_OPERADOR_RADIODIFUSION_STR").getValueAsString().equals("true")) || (ent.getAttribute("GENERIC_OPERADOR_TV_ABONADOS_STR").getValueAsString().equals("true"))) {
			
			int cant = ent.getAttribute("TRM_ADMIN_USER_TELEDIFUSION_NRO_DOC_STR").getValues().size();

			for (int i = 0; i < cant; i++) {
				String nroDocumentoAdm = ent.getAttribute("TRM_ADMIN_USER_TELEDIFUSION_NRO_DOC_STR").getValueAsString(i);
				String primerApellidoAdm = ent.getAttribute("TRM_ADMIN_USER_TELEDIFUSION_PRIMER_APELLIDO_STR").getValueAsString(i);
				String segundoApellidoAdm = ent.getAttribute("TRM_ADMIN_USER_TELEDIFUSION_SEGUNDO_APELLIDO_STR").getValueAsString(i);
				String primerNombreAdm = ent.getAttribute("TRM_ADMIN_USER_TELEDIFUSION_PRIMER_NOMBRE_STR").getValueAsString(i);
				String segundoNombreAdm = ent.getAttribute("TRM_ADMIN_USER_TELEDIFUSION_SEGUNDO_NOMBRE_STR").getValueAsString(i);
				String tipoOperadorAdm = ent.getAttribute("TRM_ADMIN_USER_TELEDIFUSION_TIPO_OPERADOR_STR").getValueAsString(i);
				tipoOperador = tipoOperadorAdm;
				String medioAdm = ent.getAttribute("TRM_ADMIN_USER_TELEDIFUSION_MEDIO_STR").getValueAsString(i);
				medio = medioAdm;
				boolean esGerenteAdm = true;
				boolean recibeComunicacionesAdm	= false;

				Administrador admin = new Administrador(nroDocumentoAdm, primerApellidoAdm, segundoApellidoAdm, primerNombreAdm, segundoNombreAdm, tipoOperadorAdm, medioAdm, esGerenteAdm, recibeComunicacionesAdm);
				
				administradores.add(admin);
			}
		}

		// Domicilio electrónico
		DomicilioElectronico domicilioElectronico = null;
		
		String unidadEjecutora = ent.getAttribute("TRM_CONT_DOM_EE_UNIDAD_EJECUTORA_STR").getValueAsString();
		// The trámite stores this answer as SI or NO. The company entity later stores it as "true"
		// or "false".
		boolean autorizaUsuarios = (boolean)ent.getAttribute("TRM_DESIGNAR_USUARIO_NOTIFICACIONES_EE_STR").getValueAsString().equals(SI);
		
		ArrayList<UsuarioNotificaciones> usuariosAutorizados = new ArrayList<>();
		
		if(autorizaUsuarios) {
			// Obtiene los datos de los usuarios autorizados.
			int cant = ent.getAttribute("TRM_USER_AUT_NRO_DOC_STR").getValues().size();

			for (int i = 0; i < cant; i++) {
				String nroDocumentoUsu = ent.getAttribute("TRM_USER_AUT_NRO_DOC_STR").getValueAsString(i);
				String primerApellidoUsu = ent.getAttribute("TRM_USER_AUT_PRIMER_APELLIDO_STR").getValueAsString(i);
				String segundoApellidoUsu = ent.getAttribute("TRM_USER_AUT_SEGUNDO_APELLIDO_STR").getValueAsString(i);
				String primerNombreUsu = ent.getAttribute("TRM_USER_AUT_PRIMER_NOMBRE_STR").getValueAsString(i);
				String segundoNombreUsu = ent.getAttribute("TRM_USER_AUT_SEGUNDO_NOMBRE_STR").getValueAsString(i);
				boolean recibeComunicacionesUsu = false;
				UsuarioNotificaciones pf = new UsuarioNotificaciones(nroDocumentoUsu, primerApellidoUsu, segundoApellidoUsu, primerNombreUsu, segundoNombreUsu, recibeComunicacionesUsu);
				
				usuariosAutorizados.add(pf);
			}
		}
		
		domicilioElectronico = new DomicilioElectronico(unidadEjecutora, autorizaUsuarios, usuariosAutorizados);
		
		// The Empresa built here is the only source for the write phase. Every value copied onto
		// entEmp below is read back through its getters.
		Empresa emp = new Empresa(fecha, tipoPersona, telefono, sitioWeb, correoElectronico, domConst, domReal, domOrigen, personaFisica, personaJuridica, tienePoder, apoderados, tieneRepresentantes, cantidadRepresentantes, listaRepresentantes, titular, tieneAdministradores, administradores, domicilioElectronico);
				
		// The trámite creator's login is stamped as USUARIO_ALTA on every new row. The current
		// user's name is used separately, for the creator field and for the funcionario field.
		String user = ent.getCreator().getLogin();
		
		// Toma los valores del objeto Empresa y los copia en la entidad TRM_EMPRESAS_AUTORIZADAS.
		// Particularmente, asegurarse de dar de alta la empresa solamente si no existía.

		int nroInst = 0;
		
		nroInst = 0;
		Entity entEmp;		
		
		// A non-empty instance number other than "0" means the company already exists, so its EMPR
		// instance is loaded and updated. Example: "57" loads instance 57, while "" or "0" creates
		// a new entity. Integer.parseInt throws NumberFormatException for a value such as "57.0".
		if(!(this.getCurrentEntity().getAttribute("TRM_EMPRESA_NRO_INSTANCIA_STR").getValueAsString() == null) && 
				!this.getCurrentEntity().getAttribute("TRM_EMPRESA_NRO_INSTANCIA_STR").getValueAsString().isEmpty() && 
				!(this.getCurrentEntity().getAttribute("TRM_EMPRESA_NRO_INSTANCIA_STR").getValueAsString().equals("0"))) {			
			nroInst = Integer.parseInt(this.getCurrentEntity().getAttribute("TRM_EMPRESA_NRO_INSTANCIA_STR").getValueAsString());
			entEmp = this.getEntity("EMPR", nroInst, "");
		}
		else {
			// Only a newly created company gets the creator stamp. An existing one keeps its
			// original value.
			entEmp = this.createEntity("TRM_EMPRESAS_AUTORIZADAS");
			entEmp.getAttribute("TRM_EMPRESA_USUARIO_CREADOR_STR").setValue(getCurrentUser().getName());
		}
		
		int cantUsuario = 0;
		int j = 0;
		// Collects the document numbers of everyone who must get the company group and the portal
		// profile: the natural person, apoderados, representatives and administrators. Physical
		// members and board members are not added.
		ArrayList<String> usuariosPortal = new ArrayList<>();
		
		entEmp.getAttribute("TRM_FECHA_TRAMITE_REPRESENTANTE_DTE").setValue(emp.getFecha());
		entEmp.getAttribute("TRM_TIPO_PERSONA_TRAMITE_REPRESENTANTE_STR").setValue(emp.getTipoPersona());
		
		entEmp.getAttribute("TRM_DATOS_CONTACTO_INSTITUCIONAL_TELEFONO_STR").setValue(emp.getTelefono());
		entEmp.getAttribute("TRM_DATOS_CONTACTO_INSTITUCIONAL_SITIO_WEB_STR").setValue(emp.getSitioWeb());
		entEmp.getAttribute("TRM_DATOS_CONTACTO_INSTITUCIONAL_EMAIL_STR").setValue(emp.getCorreoElectronico());
		
		// Only written when a domestic real address exists. For a foreign company, these
		// attributes of an existing EMPR instance keep their previous values.
		if(emp.getDomicilioReal() != null) {
			entEmp.getAttribute("GENERIC_DOMICILIO_REAL_LOCALIDAD_STR").setValue(emp.getDomicilioReal().getLocalidad());
			entEmp.getAttribute("GENERIC_DOMICILIO_REAL_DPTO_STR").setValue(emp.getDomicilioReal().getDepartamento());
			entEmp.getAttribute("GENERIC_DOMICILIO_REAL_CODIGO_POSTAL_STR").setValue(emp.getDomicilioReal().getCodigoPostal());
			entEmp.getAttribute("GENERIC_DOMICILIO_REAL_VIALIDAD_STR").setValue(emp.getDomicilioReal().getVialidad());
			entEmp.getAttribute("GENERIC_DOMICILIO_REAL_NOMBRE_STR").setValue(emp.getDomicilioReal().getCalle());
			entEmp.getAttribute("GENERIC_DOMICILIO_REAL_NRO_STR").setValue(emp.getDomicilioReal().getNumero() + "");
			entEmp.getAttribute("GENERIC_DOMICILIO_REAL_LETRA_STR").setValue(emp.getDomicilioReal().getLetra());
			entEmp.getAttribute("GENERIC_DOMICILIO_REAL_NOMBRE_INMUEBLE_STR").setValue(emp.getDomicilioReal().getNombreInmueble());
			entEmp.getAttribute("GENERIC_DOMICILIO_REAL_BLOQUE_STR").setValue(emp.getDomicilioReal().getBloque());
			entEmp.getAttribute("GENERIC_DOMICILIO_REAL_TORRE_STR").setValue(emp.getDomicilioReal().getTorre());
			entEmp.getAttribute("GENERIC_DOMICILIO_REAL_PISO_STR").setValue(emp.getDomicilioReal().getPiso());
			entEmp.getAttribute("GENERIC_DOMICILIO_REAL_UNIDAD_STR").setValue(emp.getDomicilioReal().getUnidad());
			entEmp.getAttribute("GENERIC_DOMICILIO_REAL_BARRIO_STR").setValue(emp.getDomicilioReal().getBarrio());
			entEmp.getAttribute("GENERIC_DOMICILIO_REAL_SOLAR_STR").setValue(emp.getDomicilioReal().getSolar());
			entEmp.getAttribute("GENERIC_DOMICILIO_REAL_MANZANA_STR").setValue(emp.getDomicilioReal().getManzana());
			entEmp.getAttribute("GENERIC_DOMICILIO_REAL_NRO_RUTA_STR").setValue(emp.getDomicilioReal().getRutaNumero());
			entEmp.getAttribute("GENERIC_DOMICILIO_REAL_KILOMETRO_STR").setValue(emp.getDomicilioReal().getRutaKm());
			entEmp.getAttribute("GENERIC_DOMICILIO_REAL_LADO_STR").setValue(emp.getDomicilioReal().getRutaLado());
			entEmp.getAttribute("GENERIC_DOMICILIO_REAL_TIPO_ENTIDAD_COLECTIVA_STR").setValue(emp.getDomicilioReal().getTipoEntidadColectiva());
			entEmp.getAttribute("GENERIC_DOMICILIO_REAL_NOM_ENTIDAD_COLECTIVA_STR").setValue(emp.getDomicilioReal().getNombreEntidadColectiva());
			entEmp.getAttribute("GENERIC_DOMICILIO_REAL_UBICACION_STR").setValue(emp.getDomicilioReal().getUbicacion());
		}
		
		// Always written, so emp.getDomicilioConstituido() must be non-null at this point.
		entEmp.getAttribute("GENERIC_DOMICILIO_LOCALIDAD_STR").setValue(emp.getDomicilioConstituido().getLocalidad());
		entEmp.getAttribute("GENERIC_DOMICILIO_DEPTO_STR").setValue(emp.getDomicilioConstituido().getDepartamento());
		entEmp.getAttribute("GENERIC_DOMICILIO_CODIGO_POSTAL_STR").setValue(emp.getDomicilioConstituido().getCodigoPostal());
		entEmp.getAttribute("GENERIC_DOMICILIO_VIALIDAD_STR").setValue(emp.getDomicilioConstituido().getVialidad());
		entEmp.getAttribute("GENERIC_DOMICILIO_NOMBRE_STR").setValue(emp.getDomicilioConstituido().getCalle());
		entEmp.getAttribute("GENERIC_DOMICILIO_NUMERO_STR").setValue(emp.getDomicilioConstituido().getNumero() + "");
		entEmp.getAttribute("GENERIC_DOMICILIO_LETRA_STR").setValue(emp.getDomicilioConstituido().getLetra());
		entEmp.getAttribute("GENERIC_DOMICILIO_NOMBRE_INMUEBLE_STR").setValue(emp.getDomicilioConstituido().getNombreInmueble());
		entEmp.getAttribute("GENERIC_DOMICILIO_BLOQUE_STR").setValue(emp.getDomicilioConstituido().getBloque());
		entEmp.getAttribute("GENERIC_DOMICILIO_TORRE_STR").setValue(emp.getDomicilioConstituido().getTorre());
		entEmp.getAttribute("GENERIC_DOMICILIO_PISO_STR").setValue(emp.getDomicilioConstituido().getPiso());
		entEmp.getAttribute("GENERIC_DOMICILIO_UNIDAD_STR").setValue(emp.getDomicilioConstituido().getUnidad());
		entEmp.getAttribute("GENERIC_DOMICILIO_BARRIO_STR").setValue(emp.getDomicilioConstituido().getBarrio());
		entEmp.getAttribute("GENERIC_DOMICILIO_SOLAR_STR").setValue(emp.getDomicilioConstituido().getSolar());
		entEmp.getAttribute("GENERIC_DOMICILIO_MANZANA_STR").setValue(emp.getDomicilioConstituido().getManzana());
		entEmp.getAttribute("GENERIC_DOMICILIO_NUMERO_RUTA_STR").setValue(emp.getDomicilioConstituido().getRutaNumero());
		entEmp.getAttribute("GENERIC_DOMICILIO_KILOMETRO_STR").setValue(emp.getDomicilioConstituido().getRutaKm());
		entEmp.getAttribute("GENERIC_DOMICILIO_LADO_STR").setValue(emp.getDomicilioConstituido().getRutaLado());
		entEmp.getAttribute("GENERIC_DOMICILIO_TIPO_ENTIDAD_COLECTIVA_STR").setValue(emp.getDomicilioConstituido().getTipoEntidadColectiva());
		entEmp.getAttribute("GENERIC_DOMICILIO_NOMBRE_ENTIDAD_COLECTIVA_STR").setValue(emp.getDomicilioConstituido().getNombreEntidadColectiva());
		entEmp.getAttribute("GENERIC_DOMICILIO_UBICACION_STR").setValue(emp.getDomicilioConstituido().getUbicacion());
		
		if(emp.getDomOrigen() != null) {
			entEmp.getAttribute("TRM_PROVINCIA_DOM_EXT_STR").setValue(emp.getDomOrigen().getProvincia());
			entEmp.getAttribute("TRM_CIUDAD_DOM_EXT_STR").setValue(emp.getDomOrigen().getCiudad());
			entEmp.getAttribute("TRM_CALLE_DOM_EXT_STR").setValue(emp.getDomOrigen().getCalle());
			entEmp.getAttribute("TRM_NRO_DOM_EXT_STR").setValue(emp.getDomOrigen().getNumero());
			entEmp.getAttribute("TRM_OTROS_DATOS_DOM_EXT_STR").setValue(emp.getDomOrigen().getOtrosDatos());
		}
		
		// Integrantes
		// Si es persona jurídica obtiene los datos del arreglo de integrantes.
		if(!(emp.getTipoPersona().equals(TIPO_PERSONA_FISICA))) {
			
			// Legal-entity data is written back to the same attribute names it was read from on
			// the trámite.
			entEmp.getAttribute("GENERIC_TIPO_PERSONA_JURIDICA_STR").setValue(emp.getPersonaJuridica().getTipoEmpresa());
			// TRM_PERSONA_JURIDICA_DOC_OTRO_STR is set twice. The value that remains after this
			// block is getOtroDocumento from the later assignment.
			entEmp.getAttribute("TRM_PERSONA_JURIDICA_DOC_OTRO_STR").setValue(emp.getPersonaJuridica().getTipoOtro());
			entEmp.getAttribute("TRM_PERSONA_JURIDICA_PAIS_STR").setValue(emp.getPersonaJuridica().getPais());
			entEmp.getAttribute("TRM_PERSONA_JURIDICA_DOC_TIPO_STR").setValue(emp.getPersonaJuridica().getTipoDocumento());
			entEmp.getAttribute("TRM_PERSONA_JURIDICA_DOC_OTRO_STR").setValue(emp.getPersonaJuridica().getOtroDocumento());
			entEmp.getAttribute("TRM_PERSONA_JURIDICA_CERTIFICADO_STR").setValue(emp.getPersonaJuridica().getCertificadoNotarial());
			entEmp.getAttribute("TRM_PERSONA_JURIDICA_RUT_STR").setValue(emp.getPersonaJuridica().getNumeroDocumento());
			entEmp.getAttribute("TRM_PERSONA_JURIDICA_RAZON_SOCIAL_STR").setValue(emp.getPersonaJuridica().getRazonSocial());
			entEmp.getAttribute("TRM_PERSONA_JURIDICA_NOMBRE_FANTASIA_STR").setValue(emp.getPersonaJuridica().getNombreFantasia());
						
			// Medios are written to rows 0..n-1 in list order. Higher rows left on an existing
			// entity are not cleared.
			Collection<String> medios = emp.getPersonaJuridica().getMedios();
			j = 0;
			
			for (String med : medios) {
				entEmp.getAttribute("TRM_PERSONA_JURIDICA_MEDIO_STR").setValue(med, j);
				j++;
			}

			// Domicilio electrónico
			Entity entDomEl = this.createEntity("URSEC_COD_DOMEL");
			
			// 1 Física, 3 Jurídica
			entDomEl.getAttribute("URSEC_DOMEL_DOC_TIPO_STR").setValue("3");
			
			// numero documento
			entDomEl.getAttribute("URSEC_DOMEL_DOC_NUMERO_STR").setValue(emp.getPersonaJuridica().getNumeroDocumento());

			// A new electronic-domicile record is created on every run, even when an existing
			// company is updated. It is marked active with the trámite date as its start date.
			entDomEl.getAttribute("URSEC_DOMEL_ACTIVO_STR").setValue("true");
			entDomEl.getAttribute("URSEC_DOMEL_FECHA_ALTA_DATE").setValue(emp.getFecha());
			entDomEl.getAttribute("URSEC_DOMEL_PAIS_STR").setValue(emp.getPersonaJuridica().getPais());

			entEmp.getAttribute("GENERIC_EMPRESA_EXTRANJERA_STR").setValue(emp.getPersonaJuridica().isEsExtranjera());
			entEmp.getAttribute("GENERIC_OPERADOR_CALL_CENTER_STR").setValue(emp.getPersonaJuridica().isOpCallCenter());
			entEmp.getAttribute("GENERIC_OPERADOR_FACILIDADES_SATELITALES_STR").setValue(emp.getPersonaJuridica().isOpSatelitales());
			entEmp.getAttribute("GENERIC_OPERADOR_NO_INCLUIDO_STR").setValue(emp.getPersonaJuridica().isOpNoIncluido());
			entEmp.getAttribute("GENERIC_OPERADOR_POSTAL_STR").setValue(emp.getPersonaJuridica().isOpPostal());
			entEmp.getAttribute("GENERIC_OPERADOR_RADIOALARMAS_STR").setValue(emp.getPersonaJuridica().isOpRadioAlarma());
			entEmp.getAttribute("GENERIC_OPERADOR_RADIOCLUBES_STR").setValue(emp.getPersonaJuridica().isOpRadioclubes());
			entEmp.getAttribute("GENERIC_OPERADOR_RADIODIFUSION_STR").setValue(emp.getPersonaJuridica().isOpRadiodifusion());
			entEmp.getAttribute("GENERIC_OPERADOR_RADIOTAXI_STR").setValue(emp.getPersonaJuridica().isOpRadiotaxi());
			entEmp.getAttribute("GENERIC_OPERADOR_REPETIDORA_COMUNITARIA_STR").setValue(emp.getPersonaJuridica().isOpComunitaria());
			entEmp.getAttribute("GENERIC_OPERADOR_REVENDEDORES_STR").setValue(emp.getPersonaJuridica().isOpRevendedores());
			entEmp.getAttribute("GENERIC_OPERADOR_TELECOMUNICACIONES_FIJAS_STR").setValue(emp.getPersonaJuridica().isOpTelFijas());
			entEmp.getAttribute("GENERIC_OPERADOR_TELECOMUNICACIONES_MOVILES_STR").setValue(emp.getPersonaJuridica().isOpTelMoviles());
			entEmp.getAttribute("GENERIC_OPERADOR_TELEFONIA_INTERNACIONAL_STR").setValue(emp.getPersonaJuridica().isOpTelInternacional());
			entEmp.getAttribute("GENERIC_OPERADOR_TV_ABONADOS_STR").setValue(emp.getPersonaJuridica().isOpTvAbonados());
			entEmp.getAttribute("GENERIC_OPERADOR_TRANSMISOR_DATOS_STR").setValue(emp.getPersonaJuridica().getOpTrasmisorDatos());
		
			// Summary company fields. For natural persons they are filled from the document number
			// and from a name in a different format.
			entEmp.getAttribute("TRM_EMPRESA_RUT_STR").setValue(emp.getPersonaJuridica().getNumeroDocumento());
			entEmp.getAttribute("TRM_EMPRESA_RAZON_SOCIAL_STR").setValue(emp.getPersonaJuridica().getRazonSocial());

	       	if(emp.getTipoPersona().equals(TIPO_UNIPERSONAL)) {
	       		
	       		// Only the unipersonal and natural-person paths set the company type, to "3" and
	       		// "1" respectively. Other legal types leave it untouched.
	       		entEmp.getAttribute("TRM_EMPRESA_TIPO_STR").setValue("3");
	       		
	       		// Titular: almacena los datos de la persona física.
	       		entEmp.getAttribute("TRM_NACIONALIDAD_STR").setValue(emp.getTitular().getPais());
	    		entEmp.getAttribute("TRM_PERSONA_FISICA_DOC_TIPO_STR").setValue(emp.getTitular().getTipoDocumento());
	    		entEmp.getAttribute("TRM_PERSONA_FISICA_DOC_NUMERO_STR").setValue(emp.getTitular().getNroDocumento());
	    		entEmp.getAttribute("TRM_ESPECIFICACION_STR").setValue(emp.getTitular().getEspecificacion());
	    		entEmp.getAttribute("TRM_PERSONA_FISICA_FECHA_VENCIMIENTO_DOC_DTE").setValue(emp.getTitular().getVencimiento());
	    		entEmp.getAttribute("TRM_PERSONA_FISICA_DOC_VITALICIO_STR").setValue(emp.getTitular().isEsVitalicio() + "");
	    		entEmp.getAttribute("TRM_PERSONA_FISICA_APELLIDO_PRIMER_STR").setValue(emp.getTitular().getPrimerApellido());
	    		entEmp.getAttribute("TRM_PERSONA_FISICA_NOMBRE_PRIMER_STR").setValue(emp.getTitular().getPrimerNombre());
	    		entEmp.getAttribute("TRM_PERSONA_FISICA_APELLIDO_SEGUNDO_STR").setValue(emp.getTitular().getSegundoApellido());
	    		entEmp.getAttribute("TRM_PERSONA_FISICA_NOMBRE_SEGUNDO_STR").setValue(emp.getTitular().getSegundoNombre());
				// Titular ID images are copied from the trámite's row 0 to the company's row 0 of
				// the same attributes.
				copiarDocumento(entEmp, "TRM_PERSONA_FISICA_DOC_IMAGEN_1_STR");
				copiarDocumento(entEmp, "TRM_PERSONA_FISICA_DOC_IMAGEN_2_STR");
	    		
	    		// Apoderado rows are written at indexes 0..n-1, overwriting matching rows of an
	    		// existing entity. Each row is stamped with the state code "1", the current date
	    		// and the creator login. Its document number is also queued for portal access.
	    		if(emp.isTienePoder()) {
	    			ArrayList<Apoderado> apod = emp.getApoderados();

	    			if(apod != null) {
	            		for (int i = 0; i < apoderados.size(); i++) {
	            			entEmp.getAttribute("TRM_APODERADO_DOC_NUMERO_STR").setValue(apoderados.get(i).getNroDocumento(), i);
	            			entEmp.getAttribute("TRM_APODERADO_APELLIDO_PRIMER_STR").setValue(apoderados.get(i).getPrimerApellido(), i);
	            			entEmp.getAttribute("TRM_APODERADO_APELLIDO_SEGUNDO_STR").setValue(apoderados.get(i).getSegundoApellido(), i);
	            			entEmp.getAttribute("TRM_APODERADO_NOMBRE_PRIMER_STR").setValue(apoderados.get(i).getPrimerNombre(), i);
	            			entEmp.getAttribute("TRM_APODERADO_NOMBRE_SEGUNDO_STR").setValue(apoderados.get(i).getSegundoNombre(), i);
	            			// The boolean read from SI is mapped back to the SI or NO code, so the
	            			// company entity uses the same coding as the trámite.
	            			if(apoderados.get(i).isPoderTieneVencimiento()) {
			    				entEmp.getAttribute("TRM_DESIGNACION_PODER_CON_VENCIMIENTO_STR").setValue(SI, i);
	            			}
	            			else {
			    				entEmp.getAttribute("TRM_DESIGNACION_PODER_CON_VENCIMIENTO_STR").setValue(NO, i);	            				
	            			}
	            			entEmp.getAttribute("TRM_DESIGNACION_FECHA_VENCIMIENTO_PODER_DTE").setValue(apoderados.get(i).getPoderVencimiento(), i);
	            			entEmp.getAttribute("TRM_DESIGNACION_TIPO_PODER_STR").setValue(apoderados.get(i).getPoderTipo(), i);
	            			entEmp.getAttribute("TRM_APODERADO_ESTADO_STR").setValue("1", i);
	            			entEmp.getAttribute("TRM_APODERADO_FECHA_ALTA_DTE").setValue(new Date(), i);
	            			entEmp.getAttribute("TRM_APODERADO_USUARIO_ALTA_STR").setValue(user, i);
	            			usuariosPortal.add(apoderados.get(i).getNroDocumento());
	            		}
	    			}

	    		}
	       		
	       	}
	       	else {
	       		ArrayList<Integrante> integrantes = emp.getPersonaJuridica().getIntegrantesFisico();
	       		
	       		if(integrantes != null) {
	        		// Row i of the entity matches integrante i, its ID images included.
	        		for (int i = 0; i < integrantes.size(); i++) {
	        			entEmp.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_NACIONALIDAD_STR").setValue(integrantes.get(i).getPersonaFisica().getPais(), i);
	        			entEmp.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_DOC_TIPO_STR").setValue(integrantes.get(i).getPersonaFisica().getTipoDocumento(), i);
	        			entEmp.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_DOC_NUMERO_STR").setValue(integrantes.get(i).getPersonaFisica().getNroDocumento(), i);
	        			entEmp.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_ESPECIF_STR").setValue(integrantes.get(i).getPersonaFisica().getEspecificacion(), i);
	        			entEmp.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_VENC_DOC_DTE").setValue(integrantes.get(i).getPersonaFisica().getVencimiento(), i);
	        			entEmp.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_DOC_VITALICIO_STR").setValue(integrantes.get(i).getPersonaFisica().isEsVitalicio() + "", i);
	        			entEmp.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_APELLIDO_STR").setValue(integrantes.get(i).getPersonaFisica().getPrimerApellido(), i);
	        			entEmp.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_APELLIDO_2_STR").setValue(integrantes.get(i).getPersonaFisica().getSegundoApellido(), i);
	        			entEmp.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_NOMBRE_STR").setValue(integrantes.get(i).getPersonaFisica().getPrimerNombre(), i);
	        			entEmp.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_NOMBRE_2_STR").setValue(integrantes.get(i).getPersonaFisica().getSegundoNombre(), i);
	        			copiarDocumento(entEmp, "TRM_INTEGRANTE_PERSONA_JURIDICA_DOC_IMG_1_STR", i);
	        			copiarDocumento(entEmp, "TRM_INTEGRANTE_PERSONA_JURIDICA_DOC_IMG_2_STR", i);
	        			// Every physical member row gets the same state code, alta date and
	        			// creator stamp as the other collections.
	        			entEmp.getAttribute("TRM_INTEGRANTE_PF_ESTADO_STR").setValue("1", i);
	        			entEmp.getAttribute("TRM_INTEGRANTE_PF_FECHA_ALTA_DTE").setValue(new Date(), i);
	        			entEmp.getAttribute("TRM_INTEGRANTE_PF_USUARIO_ALTA_STR").setValue(user, i);
	        		}
	       		}
	       		
	       		// Legal-entity members go to their own attributes, indexed from 0 independently of
	       		// the physical members.
	       		integrantes = emp.getPersonaJuridica().getIntegrantesJuridico();
	       		
	       		if(integrantes != null) {
	        		for (int i = 0; i < integrantes.size(); i++) {
	        			entEmp.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_PAIS_STR").setValue(integrantes.get(i).getPersonaJuridica().getPais(), i);
	        			entEmp.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_DOC_TIPO_EXT_STR").setValue(integrantes.get(i).getPersonaJuridica().getTipoDocumento(), i);
	        			entEmp.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_DOC_OTRO_STR").setValue(integrantes.get(i).getPersonaJuridica().getOtroDocumento(), i);
	        			entEmp.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_RUT_STR").setValue(integrantes.get(i).getPersonaJuridica().getNumeroDocumento(), i);
	        			entEmp.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_RAZON_SOCIAL_STR").setValue(integrantes.get(i).getPersonaJuridica().getRazonSocial(), i);
	        			entEmp.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_NOM_FANTASIA_STR").setValue(integrantes.get(i).getPersonaJuridica().getNombreFantasia(), i);
	        			entEmp.getAttribute("TRM_INTEGRANTE_PJ_ESTADO_STR").setValue("1", i);
	        			entEmp.getAttribute("TRM_INTEGRANTE_PJ_FECHA_ALTA_DTE").setValue(new Date(), i);
	        			entEmp.getAttribute("TRM_INTEGRANTE_PJ_USUARIO_ALTA_STR").setValue(user, i);
	        		}
	       		}
	       		
	       		// Directorio
	       		ArrayList<Directorio> directorio = emp.getPersonaJuridica().getIntegrantesDirectorio();
	       		
	       		// Board rows keep the role fields next to the person data. They get their own
	       		// state, date and user stamps but are not added to usuariosPortal.
	       		if(directorio != null) {
	        		for (int i = 0; i < directorio.size(); i++) {
	        			entEmp.getAttribute("TRM_INTEGRANTE_DIRECTORIO_NACIONALIDAD_STR").setValue(directorio.get(i).getPersonaFisica().getPais(), i);
	        			entEmp.getAttribute("TRM_INTEGRANTE_DIRECTORIO_DOC_TIPO_STR").setValue(directorio.get(i).getPersonaFisica().getTipoDocumento(), i);
	        			entEmp.getAttribute("TRM_INTEGRANTE_DIRECTORIO_DOC_NUMERO_STR").setValue(directorio.get(i).getPersonaFisica().getNroDocumento(), i);
	        			entEmp.getAttribute("TRM_INTEGRANTE_DIRECTORIO_ESPECIF_STR").setValue(directorio.get(i).getPersonaFisica().getEspecificacion(), i);
	        			entEmp.getAttribute("TRM_INTEGRANTE_DIRECTORIO_VENC_DOC_DTE").setValue(directorio.get(i).getPersonaFisica().getVencimiento(), i);
	        			entEmp.getAttribute("TRM_INTEGRANTE_DIRECTORIO_DOC_VITALICIO_STR").setValue(directorio.get(i).getPersonaFisica().isEsVitalicio() + "", i);
	        			entEmp.getAttribute("TRM_INTEGRANTE_DIRECTORIO_APELLIDO_STR").setValue(directorio.get(i).getPersonaFisica().getPrimerApellido(), i);
	        			entEmp.getAttribute("TRM_INTEGRANTE_DIRECTORIO_APELLIDO_2_STR").setValue(directorio.get(i).getPersonaFisica().getSegundoApellido(), i);
	        			entEmp.getAttribute("TRM_INTEGRANTE_DIRECTORIO_NOMBRE_STR").setValue(directorio.get(i).getPersonaFisica().getPrimerNombre(), i);
	        			entEmp.getAttribute("TRM_INTEGRANTE_DIRECTORIO_NOMBRE_2_STR").setValue(directorio.get(i).getPersonaFisica().getSegundoNombre(), i);
	        			entEmp.getAttribute("TRM_INTEGRANTE_DIRECTORIO_EN_CALIDAD_DE_STR").setValue(directorio.get(i).getEnCalidadDe(), i);
	        			entEmp.getAttribute("TRM_INTEGRANTE_DIRECTORIO_CALIDAD_OTRO_STR").setValue(directorio.get(i).getEnCalidadDeOtro(), i);

	        			entEmp.getAttribute("TRM_DIRECTORIO_ESTADO_STR").setValue("1", i);
	        			entEmp.getAttribute("TRM_DIRECTORIO_FECHA_ALTA_DTE").setValue(new Date(), i);
	        			entEmp.getAttribute("TRM_DIRECTORIO_USUARIO_ALTA_STR").setValue(user, i);

	        		}
	       		}

	       		// Representantes
	    		if(emp.isTieneRepresentantes()) {
	    			// Representatives are the only member collection in this branch whose document
	    			// numbers are queued for portal access.
	    			ArrayList<Representante> representantes = emp.getRepresentantes();
	    			if(representantes != null) {
	            		for (int i = 0; i < representantes.size(); i++) {
	            			entEmp.getAttribute("TRM_REPRESENTANTE_FISICO_PRS_JRD_DOC_NUMERO_STR").setValue(representantes.get(i).getNroDocumento(), i);
	            			entEmp.getAttribute("TRM_REPRESENTANTE_FISICO_PRS_JRD_APELLIDO_STR").setValue(representantes.get(i).getPrimerApellido(), i);
	            			entEmp.getAttribute("TRM_REPRESENTANTE_FISICO_PRS_JRD_APELLIDO_2_STR").setValue(representantes.get(i).getSegundoApellido(), i);
	            			entEmp.getAttribute("TRM_REPRESENTANTE_FISICO_PRS_JRD_NOMBRE_STR").setValue(representantes.get(i).getPrimerNombre(), i);
	            			entEmp.getAttribute("TRM_REPRESENTANTE_FISICO_PRS_JRD_NOMBRE_2_STR").setValue(representantes.get(i).getSegundoNombre(), i);
	            			entEmp.getAttribute("TRM_REPRESENTANTE_PERSONA_JURIDICA_ACTUACION_STR").setValue(representantes.get(i).getComoActuan(), i);
	            			entEmp.getAttribute("TRM_REPRESENTANTE_PERSONAS_CONJUNTA_STR").setValue(representantes.get(i).getConQuienConjunta(), i);
	            			entEmp.getAttribute("TRM_REPRESENTANTE_EXPLICACION_CONJUNTA_STR").setValue(representantes.get(i).getExplicacionConjunta(), i);
	            			entEmp.getAttribute("TRM_TIPO_REPRESENTACION_STR").setValue(representantes.get(i).getTipoRepresentacion(), i);
	            			entEmp.getAttribute("TRM_VENCIMIENTO_PODER_O_MANDATO_DTE").setValue(representantes.get(i).getVencimientoPoder(), i);
	            			entEmp.getAttribute("TRM_PODER_SIN_VENCIMIENTO_STR").setValue(representantes.get(i).isPoderSinVencimiento() + "", i);
	            			entEmp.getAttribute("TRM_VENCIMIENTO_CONTRATO_SOCIAL_O_ESTATUTO_DTE").setValue(representantes.get(i).getVencimientoContrato(), i);
	            			entEmp.getAttribute("TRM_CONTRATO_SIN_VENCIMIENTO_STR").setValue(representantes.get(i).isContratoSinVencimiento() + "", i);            			
	            			entEmp.getAttribute("TRM_REPRESENTANTE_ESTADO_STR").setValue("1", i);
	            			entEmp.getAttribute("TRM_REPRESENTANTE_FECHA_ALTA_DTE").setValue(new Date(), i);
	            			entEmp.getAttribute("TRM_REPRESENTANTE_USUARIO_ALTA_STR").setValue(user, i);

	            			usuariosPortal.add(representantes.get(i).getNroDocumento());
	            		}
	    			}
	    		}
	       	}
		}
		else {
			// Natural-person data is written back to the attribute names it was read from.
			entEmp.getAttribute("TRM_NACIONALIDAD_STR").setValue(emp.getPersonaFisica().getPais());
			entEmp.getAttribute("TRM_PERSONA_FISICA_DOC_TIPO_STR").setValue(emp.getPersonaFisica().getTipoDocumento());
			entEmp.getAttribute("TRM_PERSONA_FISICA_DOC_NUMERO_STR").setValue(emp.getPersonaFisica().getNroDocumento());
			entEmp.getAttribute("TRM_ESPECIFICACION_STR").setValue(emp.getPersonaFisica().getEspecificacion());
			entEmp.getAttribute("TRM_PERSONA_FISICA_FECHA_NACIMIENTO_DTE").setValue(emp.getPersonaFisica().getFechaNacimiento());
			entEmp.getAttribute("TRM_PERSONA_FISICA_FECHA_VENCIMIENTO_DOC_DTE").setValue(emp.getPersonaFisica().getVencimiento());
			entEmp.getAttribute("TRM_PERSONA_FISICA_DOC_VITALICIO_STR").setValue(emp.getPersonaFisica().isEsVitalicio() + "");
			entEmp.getAttribute("TRM_PERSONA_FISICA_APELLIDO_PRIMER_STR").setValue(emp.getPersonaFisica().getPrimerApellido());
			entEmp.getAttribute("TRM_PERSONA_FISICA_NOMBRE_PRIMER_STR").setValue(emp.getPersonaFisica().getPrimerNombre());
			entEmp.getAttribute("TRM_PERSONA_FISICA_APELLIDO_SEGUNDO_STR").setValue(emp.getPersonaFisica().getSegundoApellido());
			entEmp.getAttribute("TRM_PERSONA_FISICA_NOMBRE_SEGUNDO_STR").setValue(emp.getPersonaFisica().getSegundoNombre());
			copiarDocumento(entEmp, "TRM_PERSONA_FISICA_DOC_IMAGEN_1_STR");
			copiarDocumento(entEmp, "TRM_PERSONA_FISICA_DOC_IMAGEN_2_STR");
			entEmp.getAttribute("TRM_EMPRESA_TIPO_STR").setValue("1");
			entEmp.getAttribute("TRM_EMPRESA_RUT_STR").setValue(emp.getPersonaFisica().getNroDocumento());
			// The razón social is formatted as "surname1 surname2, name1 name2". Example: "X", "",
			// "Y", "" gives "X , Y". This differs from empNombre, which gives "X  Y" and is used
			// for the group and administrator entities.
			entEmp.getAttribute("TRM_EMPRESA_RAZON_SOCIAL_STR").setValue((emp.getPersonaFisica().getPrimerApellido().trim() + " " + 
													emp.getPersonaFisica().getSegundoApellido().trim() + ", " + 
													emp.getPersonaFisica().getPrimerNombre().trim() + " " + 
													emp.getPersonaFisica().getSegundoNombre().trim()).trim()
													);
			
			// Domicilio electrónico
			Entity entDomEl = this.createEntity("URSEC_COD_DOMEL");
			// Física
			entDomEl.getAttribute("URSEC_DOMEL_DOC_TIPO_STR").setValue("1");
			
			// Same electronic-domicile creation as for companies, keyed by the person's document
			// number and nationality.
			entDomEl.getAttribute("URSEC_DOMEL_DOC_NUMERO_STR").setValue(emp.getPersonaFisica().getNroDocumento());

			entDomEl.getAttribute("URSEC_DOMEL_ACTIVO_STR").setValue("true");
			entDomEl.getAttribute("URSEC_DOMEL_FECHA_ALTA_DATE").setValue(emp.getFecha());
			entDomEl.getAttribute("URSEC_DOMEL_PAIS_STR").setValue(emp.getPersonaFisica().getPais());

			// Obtenemos los usuario portal de las diferentes partes, incluyendo si es una persona
			usuariosPortal.add(emp.getPersonaFisica().getNroDocumento());
			
			if(emp.isTienePoder()) {
    			ArrayList<Apoderado> apod = emp.getApoderados();
    			
    			if(apod != null) {
            		for (int i = 0; i < apoderados.size(); i++) {
            			entEmp.getAttribute("TRM_APODERADO_DOC_NUMERO_STR").setValue(apoderados.get(i).getNroDocumento(), i);
            			entEmp.getAttribute("TRM_APODERADO_APELLIDO_PRIMER_STR").setValue(apoderados.get(i).getPrimerApellido(), i);
            			entEmp.getAttribute("TRM_APODERADO_APELLIDO_SEGUNDO_STR").setValue(apoderados.get(i).getSegundoApellido(), i);
            			entEmp.getAttribute("TRM_APODERADO_NOMBRE_PRIMER_STR").setValue(apoderados.get(i).getPrimerNombre(), i);
            			entEmp.getAttribute("TRM_APODERADO_NOMBRE_SEGUNDO_STR").setValue(apoderados.get(i).getSegundoNombre(), i);
            			if(apoderados.get(i).isPoderTieneVencimiento()) {
		    				entEmp.getAttribute("TRM_DESIGNACION_PODER_CON_VENCIMIENTO_STR").setValue(SI, i);
            			}
            			else {
		    				entEmp.getAttribute("TRM_DESIGNACION_PODER_CON_VENCIMIENTO_STR").setValue(NO, i);	            				
            			}
            			entEmp.getAttribute("TRM_DESIGNACION_FECHA_VENCIMIENTO_PODER_DTE").setValue(apoderados.get(i).getPoderVencimiento(), i);
            			entEmp.getAttribute("TRM_DESIGNACION_TIPO_PODER_STR").setValue(apoderados.get(i).getPoderTipo(), i);
            			entEmp.getAttribute("TRM_APODERADO_ESTADO_STR").setValue("1", i);
            			entEmp.getAttribute("TRM_APODERADO_FECHA_ALTA_DTE").setValue(new Date(), i);
            			entEmp.getAttribute("TRM_APODERADO_USUARIO_ALTA_STR").setValue(user, i);
            			usuariosPortal.add(apoderados.get(i).getNroDocumento());
            		}
    			}
			}
		}

		// cantAdminPrevios is the row count before this run appends anything. The copy loop
		// further down starts there, so only rows added now get EMPRESA_ADMINISTRADORES entities.
		// Example: 2 existing rows, one new and one duplicate admin gives size 3, so only index 2
		// is copied.
		ArrayList<Administrador> admins = emp.getAdministradores();
		int cantAdminPrevios = entEmp.getAttribute("TRM_ADMIN_USER_NRO_DOC_STR").getValues().size();
		
		if(admins != null) {
			for (int i = 0; i < admins.size(); i++) {
				// Duplicates are skipped by agregarAdministrador, but each administrator's
				// document is still queued for portal access.
				agregarAdministrador(user, entEmp, admins.get(i).getNroDocumento(), admins.get(i).getPrimerApellido(), admins.get(i).getSegundoApellido(), admins.get(i).getPrimerNombre(), admins.get(i).getSegundoNombre(), admins.get(i).getTipoOperador(), admins.get(i).getMedio(), admins.get(i).isEsGerente(), admins.get(i).isRecibeComunicaciones());
				usuariosPortal.add(admins.get(i).getNroDocumento());
			}
		}

		// Domicilio electrónico
		entEmp.getAttribute("TRM_CONT_DOM_EE_UNIDAD_EJECUTORA_STR").setValue(emp.getDomicilioElectronico().getUnidadEjecutora());
		// Stored as "true" or "false", not as the SI or NO code read from the trámite.
		entEmp.getAttribute("TRM_DESIGNAR_USUARIO_NOTIFICACIONES_EE_STR").setValue(emp.getDomicilioElectronico().isAutorizaUsuarios() + "");
		
		if(emp.getDomicilioElectronico().isAutorizaUsuarios()) {
			ArrayList<UsuarioNotificaciones> autorizados = emp.getDomicilioElectronico().getUsuariosAutorizados();
			
			if(autorizados != null) {
				for (int i = 0; i < autorizados.size(); i++) {
					// agregarUsuarioNotificaciones appends only document numbers not already
					// present. Notification users are not queued for portal access.
					agregarUsuarioNotificaciones(user, entEmp, autorizados.get(i).getNroDocumento(), autorizados.get(i).getPrimerApellido(), autorizados.get(i).getSegundoApellido(), autorizados.get(i).getPrimerNombre(), autorizados.get(i).getSegundoNombre(), autorizados.get(i).isRecibeComunicaciones());
					cantUsuario++;
				}
			}
		}
		
		// Copiando los administradores también a la entidad...
		for (int i = cantAdminPrevios; i < entEmp.getAttribute("TRM_ADMIN_USER_NRO_DOC_STR").getValues().size(); i++) {
			// For each appended administrator row, one standalone entity is created with the
			// company number and name. The display name is the trimmed first name plus " " plus
			// the first surname.
			Entity entAdm = this.createEntity("EMPRESA_ADMINISTRADORES");
			String usrName = entEmp.getAttribute("TRM_ADMIN_USER_PRIMER_NOMBRE_STR").getValueAsString(i).trim() + " " + entEmp.getAttribute("TRM_ADMIN_USER_PRIMER_APELLIDO_STR").getValueAsString(i);
			entAdm.getAttribute("TRM_ADM_RUT_STR").setValue(empNumero);
			entAdm.getAttribute("TRM_ADM_RAZON_SOCIAL_STR").setValue(empNombre);
			entAdm.getAttribute("TRM_ADM_USUARIO_STR").setValue(entEmp.getAttribute("TRM_ADMIN_USER_NRO_DOC_STR").getValueAsString(i));
			entAdm.getAttribute("TRM_ADM_USUARIO_NOMBRE_STR").setValue(usrName);
			entAdm.getAttribute("TRM_ADM_TIPO_OPERADOR_STR").setValue(entEmp.getAttribute("TRM_ADMIN_USER_TIPO_OPERADOR_STR").getValueAsString(i));
			entAdm.getAttribute("TRM_ADM_MEDIO_STR").setValue(entEmp.getAttribute("TRM_ADMIN_USER_MEDIO_STR").getValueAsString(i));
			entAdm.getAttribute("TRM_ADM_ES_GERENTE_STR").setValue(entEmp.getAttribute("TRM_ADMIN_USER_ES_GERENTE_STR").getValueAsString(i));
		}
		
		// Buscando las instancias de definición de trámite con visibilidad "3"
		
		ArrayList<Integer> tramites= new ArrayList<>();

		Connection conn = this.getCurrentConnection();
		PreparedStatement pst = null;
		ResultSet rst = null;
		String sql = SQL.SQL_GET_BUS_ENT_INSTANCE;
		try{
			// The statement is bound to the current environment id and the trámite-definition
			// label. Rows whose visibility column equals "3" are collected. Any failure, including
			// a null visibility value, is rethrown as BusClassException and aborts the run before
			// the alta flag is set.
			pst = StatementFactory.getStatement(conn, sql, true);
			pst.setInt(1, this.getCurrentEnvironmentId());
			pst.setString(2, Labels.PRE_ENT_DEFINICION_TRAMITE);
			rst = pst.executeQuery();

            while (rst.next()){	
            	String visibilidad = rst.getString("att_value_5");
            	if(visibilidad.equals("3")) {
        			tramites.add(rst.getInt("bus_ent_inst_name_num"));        		
            	}
            }
		}
		catch (Exception ex){
			throw new BusClassException(ex);
		}
		finally {
			
			try{				
				
				if (pst != null){pst.close();}
				if (rst != null) {rst.close();}
			}
			catch(SQLException e){
				e.printStackTrace();
			}
		}
		
		ArrayList<Profile> listaPerfiles;
		// Groups of the whole environment, used to decide whether the company group must be
		// created.
		ArrayList<Group> listaGrupos = (ArrayList<Group>) this.getGroups();

    	// Grupo de usuarios de la empresa: se crea si no existe y se agrega a cada usuario portal.
		boolean existe = existeGrupo(empNumero, listaGrupos);
		
		// The group is named with the company number and created with empNombre only when no
		// existing group has that exact name.
		if(!existe) {
			this.createGroup(empNumero, empNombre);
		}
		
		// Sorting puts equal document numbers next to each other, so the loop handles each number
		// once. Example: [34, 12, 12] becomes [12, 12, 34], and 12 is processed a single time.
		// Comparing against the lowercased previous value removes repeats only for numbers without
		// letters.
		Collections.sort(usuariosPortal);
		String usr = "";
		User usuario = null;
		
		// Obtiene cada usuario portal y le asigna el grupo y el perfil si no los tiene.
		for (int i = 0; i < usuariosPortal.size(); i++) {
			if(!(usr.equals((String)usuariosPortal.toArray()[i]))) {
				usr = ((String)usuariosPortal.toArray()[i]).toLowerCase();
				// Portal users are looked up by lowercased login. The group is then added only
				// when the user does not already have it.
				usuario = getUser(usr);
				
		    	// Verifica si se tiene asignado el grupo numerEmpresa
		    	listaGrupos = (ArrayList<Group>) usuario.getGroups();
				existe = existeGrupo(empNumero, listaGrupos);
				
				if(!existe) {
					usuario.addGroup(empNumero);
				}

		    	// Verifica si le tiene asignado el perfil "PERFIL_USU_PORTAL"
		    	if(existePerfil("PERFIL_USU_PORTAL", this)) {
				    listaPerfiles = (ArrayList<Profile>) usuario.getProfiles();
		    		
					existe = usuarioTienePerfil("PERFIL_USU_PORTAL", listaPerfiles);
					if(!existe) {
						usuario.addProfile("PERFIL_USU_PORTAL");
					}
		    	}
			}
		}
		
		// Only natural persons and unipersonal companies have a single individual whose portal
		// user is flagged. The number comes from personaFisica or titular respectively.
		if(emp.getTipoPersona().equals(TIPO_PERSONA_FISICA) || emp.getTipoPersona().equals(TIPO_UNIPERSONAL)) {
			String nroDoc = "";
			if(emp.getTipoPersona().equals(TIPO_PERSONA_FISICA)) {
				nroDoc = personaFisica.getNroDocumento();
			}
			else {
				nroDoc = titular.getNroDocumento();
			}
			sql = SQL.SQL_GET_USUARIO_PORTAL;
			conn = this.getCurrentConnection();
			pst = null;
			try{
				pst = StatementFactory.getStatement(conn, sql, true);
				pst.setInt(1, this.getCurrentEnvironmentId());
				// Each USU instance matching the environment and document number gets
				// ENT_USU_ES_PRESENCIAL_STR set to SI. With no match, nothing changes.
				pst.setString(2, "USU");
				pst.setString(3, nroDoc);
				rst = pst.executeQuery();

	            while (rst.next()){	            	
	            	int numInst = rst.getInt("bus_ent_inst_name_num");
	            	Entity usuPortal = this.getEntity("USU",
	                         numInst,
	                         null);
	            	// Obtiene el usuario portal para marcarlo como persona presencial...
	            	usuPortal.getAttribute("ENT_USU_ES_PRESENCIAL_STR").setValue(SI);
	            }
			}
			catch (Exception ex){
				throw new BusClassException(ex);
			}
			finally {
				
				try{				
					
					if (pst != null){pst.close();}
					if (rst != null) {rst.close();}
				}
				catch(SQLException e){
					e.printStackTrace();
				}
			}			
		}

		// TRAMITES
		entEmp.getAttribute("TRM_TRAMITE_ID_STR").setValue(ent.getAttribute("TRM_TRAMITE_ID_STR").getValueAsString(), 0);
		// Trámite identification is written at row 0. On an existing company, each new alta
		// overwrites that row instead of appending.
		entEmp.getAttribute("TRM_NOMBRE_STR").setValue(ent.getAttribute("TRM_NOMBRE_STR").getValueAsString(), 0);
		String funcionario = this.getCurrentUser().getName();
		entEmp.getAttribute("TRM_FUNCIONARIO_STR").setValue(funcionario, 0);
		// Stored with Date.toString(), so the text uses the JVM's default time zone in the fixed
		// "EEE MMM dd HH:mm:ss zzz yyyy" layout.
		entEmp.getAttribute("TRM_FECHA_IMPACTO_STR").setValue(new Date().toString(), 0);

		// Obtiene el documento del tramite.
		Document generado = ent.getAttribute("TRM_FILE_DATOS_STR").getDocumentValue();		
		// The generated trámite document is mandatory here, since a null value throws
		// NullPointerException. It is downloaded twice: once to attach it to the entity and once
		// to place it in row 0 of TRM_FILE_DATOS_STR.
		entEmp.addDocument(generado.download(true), generado.getName());
		
		String name = generado.getName();
		String desc = generado.getDescription();
		String path = generado.download(true);
		entEmp.getAttribute("TRM_FILE_DATOS_STR").addDocument(0, path, name, desc, false);

		// The notarial certificate is optional and is copied only when present.
		Document certificado = ent.getAttribute("TRM_CERTIFICADO_NOTARIAL_STR").getDocumentValue();		
		if(certificado != null) {
			name = certificado.getName();
			desc = certificado.getDescription();
			path = certificado.download(true);
			entEmp.getAttribute("TRM_CERTIFICADO_NOTARIAL_STR").addDocument(0, path, name, desc, false);
		}

		// Last step, so the flag is only set once everything above has run without an exception.
		ent.getAttribute("TRM_ALTA_EMPRESA_STR").setValue("true");
	}
	
	/**
	 * Case-sensitive linear scan by name that stops at the first match through the !existe loop
	 * condition. An empty list returns false. Used both for environment groups and for a single
	 * user's groups.
	 */
	private boolean existeGrupo(String nombreGrupoAgregar, ArrayList<Group> listaGrupos) throws BusClassException {
		
		boolean existe = false;
		for (int i = 0; i < listaGrupos.size() && !existe; i++) {
			Group grupo = listaGrupos.get(i);
			if(nombreGrupoAgregar.equals(grupo.getName())) {
				existe = true;
			}
		}
		
		return existe;
	}

	/**
	 * Same scan, applied to the profiles returned by the given class instance. Here it is called
	 * with this, to learn whether the profile is defined at all.
	 */
	private boolean existePerfil(String nombrePerfil, ApiaAbstractClass aac) throws BusClassException {
		
		boolean existe = false;
	    ArrayList<Profile> listaPerfiles = (ArrayList<Profile>) aac.getProfiles();
		for (int i = 0; i < listaPerfiles.size() && !existe; i++) {
			Profile perfil = listaPerfiles.get(i);
			if(nombrePerfil.equals(perfil.getName())) {
				existe = true;
			}
		}
		
		return existe;
	}

	/**
	 * Same stop-at-first-match scan over a list that the caller already fetched, in practice a
	 * user's profiles.
	 */
	private boolean usuarioTienePerfil(String nombrePerfil, ArrayList<Profile> listaPerfiles) throws BusClassException {
		
		boolean existe = false;
		for (int i = 0; i < listaPerfiles.size() && !existe; i++) {
			Profile perfil = listaPerfiles.get(i);
			if(nombrePerfil.equals(perfil.getName())) {
				existe = true;
			}
		}
		
		return existe;
	}

	/**
	 * New rows are appended at index cantAdmin, the current row count. A null medio is compared as
	 * "" but, when appended, is written as null. Example: a stored row ("5", "A", "") and a call
	 * with ("5", "A", null) counts as present, so nothing is added.
	 */
	private void agregarAdministrador(String user, Entity entEmp, String nroDoc, String primerApellido, String segundoApellido, String primerNombre, String segundoNombre, String tipoOperador, String medio, boolean esGerente, boolean recibeComunicaciones) throws BusClassException {
		
		Collection<Object> administradores = entEmp.getAttribute("TRM_ADMIN_USER_NRO_DOC_STR").getValues();
		int cantAdmin = administradores.size();
		boolean esta = false;
		for (int j = 0; j < cantAdmin && !esta; j++) {
			// Each stored row is compared by document number, operator type and medio.
			if(nroDoc.equals(administradores.toArray()[j]) && (tipoOperador.equals(entEmp.getAttribute("TRM_ADMIN_USER_TIPO_OPERADOR_STR").getValueAsString(j))) ) {
				if((medio == null ? "" : medio).equals(entEmp.getAttribute("TRM_ADMIN_USER_MEDIO_STR").getValueAsString(j))) {
					esta = true;
				}
			}
		}
		
		if(!esta) {
			// Every parallel attribute is written at the same index so the row stays aligned. The
			// gerente flag is stored as "true" or "false", along with state "1", the current date
			// and the creator login.
			entEmp.getAttribute("TRM_ADMIN_USER_NRO_DOC_STR").setValue(nroDoc, cantAdmin);
			entEmp.getAttribute("TRM_ADMIN_USER_PRIMER_APELLIDO_STR").setValue(primerApellido, cantAdmin);
			entEmp.getAttribute("TRM_ADMIN_USER_SEGUNDO_APELLIDO_STR").setValue(segundoApellido, cantAdmin);
			entEmp.getAttribute("TRM_ADMIN_USER_PRIMER_NOMBRE_STR").setValue(primerNombre, cantAdmin);
			entEmp.getAttribute("TRM_ADMIN_USER_SEGUNDO_NOMBRE_STR").setValue(segundoNombre, cantAdmin);
			entEmp.getAttribute("TRM_ADMIN_USER_TIPO_OPERADOR_STR").setValue(tipoOperador, cantAdmin);
			entEmp.getAttribute("TRM_ADMIN_USER_MEDIO_STR").setValue(medio, cantAdmin);
			entEmp.getAttribute("TRM_ADMIN_USER_ES_GERENTE_STR").setValue(esGerente + "", cantAdmin);
			entEmp.getAttribute("TRM_ADMIN_USER_ESTADO_STR").setValue("1", cantAdmin);
			entEmp.getAttribute("TRM_ADMIN_USER_FECHA_ALTA_DTE").setValue(new Date(), cantAdmin);
			entEmp.getAttribute("TRM_ADMIN_USER_USUARIO_ALTA_STR").setValue(user, cantAdmin);

		}
		
	}

	/**
	 * Deduplicates notification users by document number alone and appends new ones at the current
	 * row count, with the same state, date and user stamps as administrators.
	 */
	private void agregarUsuarioNotificaciones(String user, Entity entEmp, String nroDoc, String primerApellido, String segundoApellido, String primerNombre, String segundoNombre, boolean recibeComunicaciones) throws BusClassException {

		Collection<Object> usuarios = entEmp.getAttribute("TRM_USER_AUT_NRO_DOC_STR").getValues();
		int cantUsuario = usuarios.size();
		boolean esta = false;
		for (int j = 0; j < cantUsuario && !esta; j++) {
			if(nroDoc.equals(usuarios.toArray()[j])) {
				esta = true;
			}
		}
		
		if(!esta) {
			entEmp.getAttribute("TRM_USER_AUT_NRO_DOC_STR").setValue(nroDoc, cantUsuario);
			entEmp.getAttribute("TRM_USER_AUT_PRIMER_APELLIDO_STR").setValue(primerApellido, cantUsuario);
			entEmp.getAttribute("TRM_USER_AUT_SEGUNDO_APELLIDO_STR").setValue(segundoApellido, cantUsuario);
			entEmp.getAttribute("TRM_USER_AUT_PRIMER_NOMBRE_STR").setValue(primerNombre, cantUsuario);
			entEmp.getAttribute("TRM_USER_AUT_SEGUNDO_NOMBRE_STR").setValue(segundoNombre, cantUsuario);
			entEmp.getAttribute("TRM_USER_AUT_ESTADO_STR").setValue("1", cantUsuario);
			entEmp.getAttribute("TRM_USER_AUT_FECHA_ALTA_DTE").setValue(new Date(), cantUsuario);
			entEmp.getAttribute("TRM_USER_AUT_USUARIO_ALTA_STR").setValue(user, cantUsuario);
		}
		
	}
	
	// Copia el documento del atributo de la entidad actual al mismo atributo de la empresa.
	public void copiarDocumento(Entity entEmp, String nomAtt) throws BusClassException {
		// Delegates with row 0, for single-valued document attributes.
		copiarDocumento(entEmp, nomAtt, 0);
	}

	// Copia el documento de la fila indice del atributo de la entidad actual a la misma fila del atributo de la empresa.
	public void copiarDocumento(Entity entEmp, String nomAtt, int indice) throws BusClassException {
		// A null document copies nothing.
		Document documento = this.getCurrentEntity().getAttribute(nomAtt).getDocumentValue(indice);
		
		// The document is downloaded to obtain a path and then added at the same index of the
		// target attribute, keeping its name and description.
		if(documento != null) {
			String name = documento.getName();
			String desc = documento.getDescription();
			String path = documento.download(true);
			entEmp.getAttribute(nomAtt).addDocument(indice, path, name, desc, false);
		}
	}

}
