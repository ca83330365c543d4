/*
 * Loads a company record chosen by the instance number stored on the current entity and copies its
 * data onto the current entity, so the form shows it. executeClass first empties every target
 * attribute through ClearAttributes. It then reads the "EMPR" entity into local values and model
 * objects: addresses, the individual or juridica, apoderados, integrants, directorio,
 * representatives, administrators and authorized users. It wraps them in one Empresa and writes
 * each field back from that Empresa. The person type decides which blocks are read and written,
 * and rows in state ALTA are dropped from every person table on the way. An empty person type
 * shows an error instead. copiarDocumento copies a document the other way, from the current entity
 * onto a given entity.
 */
package st.representantesYPoderes.empresas;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Document;
import com.talvalor.busClass.object.Entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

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
import st.representantesYPoderes.personas.UsuarioPortal;
import st.url.TramiteHelper;

/**
 * Extends ApiaAbstractClass and overrides executeClass as its entry point. Every read and write
 * goes through Entity attributes. Many of them are multi-valued columns addressed by a row index,
 * so a table is a set of parallel attributes that share one index.
 */
public class GetDatosEmpresa extends ApiaAbstractClass{
	/**
	 * Codes compared with the person-type attribute. TIPO_PERSONA_FISICA selects the individual
	 * path and TIPO_UNIPERSONAL the single-owner path inside the juridica branch; any other value
	 * is handled as a full persona juridica. The write-back compares with the literals "1" and
	 * "3", which hold these same values, so a change here has to be mirrored there.
	 */
	private static final String TIPO_PERSONA_FISICA = "1";
	private static final String TIPO_UNIPERSONAL = "3";
	/**
	 * Only this tipoEmpresa value makes the code read the "other document" text into tipoOtro. For
	 * any other tipoEmpresa, tipoOtro stays the empty string it starts with.
	 */
	private static final String TIPO_PERSONA_JURIDICA_OTROS = "13";
	/**
	 * Compared with the nationality of an individual and with the country of a juridica, to choose
	 * between the real address and the foreign origin address.
	 */
	private static final String URUGUAY = "1";
	/**
	 * SI and NO are the yes/no codes of several choice attributes: poder or mandato, admin
	 * designation and whether a poder has an expiry. Reads test only for SI, so any other value,
	 * empty included, counts as no. When the apoderado expiry flag is written back, true becomes
	 * "2" and false becomes "1", the same two values.
	 */
	private static final String NO = "1";
	private static final String SI = "2";
	private static final String SIN_MODIFICACION = "1";
	/**
	 * Rows whose state equals ALTA are skipped by every person loop in executeClass, so only rows
	 * in some other state reach the Empresa and the form. ALTA and SI share the same value but are
	 * compared against different attributes, so they never interfere.
	 */
	private static final String ALTA = "2";
	private static final String BAJA = "3";
	private static final String CONJUNTAMENTE = "1";
	private static final String ACTIVO = "1";
	private static final String DESHABILITADO = "2";
	/**
	 * The order is fixed: clear the target attributes, read the optional getGerentes parameter,
	 * load the source entity, build the model objects, build Empresa, then write back. The
	 * write-back reads only from emp, so a value that is not passed into Empresa never reaches the
	 * form. When the instance-number attribute is null or empty, the method ends after the
	 * clearing and writes nothing.
	 */
	protected void executeClass() throws BusClassException {

		// ent receives every write below. entEmp, loaded further down, is the source of every read
		// except the instance number and the getGerentes parameter.
		Entity ent = getCurrentEntity();
		// Runs before the instance-number check, so even a call that finds no company leaves the
		// listed attributes empty. Clearing first matters because the write-back fills
		// multi-valued attributes by row index: without it, rows left from an earlier run beyond
		// the new row count would stay on the form.
		ClearAttributes();
		//Flag que indica que se traen todos los gerentes, independientemente si son usuarios (habilitados + deshabilitados)
		boolean traerGerentes = true;
		// Managers are brought by default; only a non-empty parameter can change that, and it then
		// keeps managers only when its text is exactly "true". For example "true" keeps them,
		// "false" or "TRUE" drops them, and an empty value leaves the default true. The flag is
		// used only in the administrator filter further down.
		String getGerentes = getParameter("getGerentes").getValueAsString();
		if (getGerentes != null && !getGerentes.isEmpty())
			traerGerentes = getGerentes.equals("true");
	
		// The instance number is read here and parsed just below; text that is not a number makes
		// Double.parseDouble throw NumberFormatException, and this method does not catch it.
		if(ent.getAttribute("TRM_EMPRESA_NRO_INSTANCIA_STR").getValueAsString()!=null && !ent.getAttribute("TRM_EMPRESA_NRO_INSTANCIA_STR").getValueAsString().isEmpty()){
		
		
			//obtengo la entidad de la empresa
			Double nroInst=Double.parseDouble(ent.getAttribute("TRM_EMPRESA_NRO_INSTANCIA_STR").getValueAsString());
			// Loads the "EMPR" entity whose instance number came from the current entity; from
			// here on every company value is read from entEmp.
			Entity entEmp = this.getEntity("EMPR", nroInst, "");
			// An empty person type means the company's own data were not filled in. That case
			// skips the whole copy and falls to the error branch at the end, which shows a message
			// and clears the link attribute.
			String tipoPersona = entEmp.getAttribute("TRM_TIPO_PERSONA_TRAMITE_REPRESENTANTE_STR").getValueAsString();
			if(tipoPersona!=null && !tipoPersona.isEmpty()){
				// The procedure date is carried unchanged into Empresa and is the first field
				// written back.
				Date fecha=(Date) entEmp.getAttribute("TRM_FECHA_TRAMITE_REPRESENTANTE_DTE").getValue();
	
					String tipoOtros="";
	
					//Persona fisica
					String pais;
					String tipoDocumento;
					String nroDocumento;
					Date vencimiento;
					boolean esVitalicio;
					Document documentoAnverso;
					Document documentoReverso;
					String especificacion;
					String primerApellido;
					String segundoApellido;
					String primerNombre;
					String segundoNombre;
					// Only the individual and unipersonal paths assign tienePoder; a full persona
					// juridica keeps false.
					boolean tienePoder = false;
					boolean recibeComunicaciones;
	
					//persona juridica
					String tipoEmpresa;
					String numeroDocumento;
					String razonSocial;
					String nombreFantasia;
					String certificadoNotarial;
					boolean tieneAdministradores;
					String esExtranjera;
					String opCallCenter;
					String opSatelitales;
					String opNoIncluido;
					String opPostal;
					String opRadioAlarma;
					String opRadioclubes;
					String opRadiodifusion;
					String opRadiotaxi;
					String opComunitaria;
					String opRevendedores;
					String opTelFijas;
					String opTelMoviles;
					String opTelInternacional;
					String opTvAbonados;
					String opTrasmisorDatos;
					Collection<String> medios;
	
					//telefono y email
					String telefono;
					String correoElectronico;
	
					//direccion
					Domicilio domReal = null;
					Domicilio domConst = null;
					DomicilioOrigen domOrigen = null;
					String localidad;
					String departamento;
					String codigoPostal;
					String vialidad;
					String calle;
					String numero;
					String letra;
					String nombreInmueble;
					String bloque;
					String torre;
					String piso;
					String unidad;
	
					String barrio;
					String solar;
					String manzana;
					String rutaNumero;
					String rutaKm;
					String rutaLado;
					String tipoEntidadColectiva;
					String nombreEntidadColectiva;
					String ubicacion;
					String sitioWeb;
					String igualReal;
	
					//persona fisica o juridica
					PersonaFisica personaFisica = null;
					PersonaJuridica personaJuridica = null;
					// These lists start empty rather than null, so Empresa always gets a list even
					// on a path that never fills it.
					ArrayList<Apoderado> apoderados = new ArrayList<Apoderado>();
					ArrayList<Representante> listaRepresentantes = new ArrayList<Representante>();
					// tieneRepresentantes becomes true only on the full juridica path.
					// cantidadRepresentantes is set on both juridica paths: from the apoderado
					// rows in the unipersonal case and from the representative rows otherwise. The
					// individual path leaves it at 0.
					boolean tieneRepresentantes = false;
					int cantidadRepresentantes = 0;
					// A default Titular, so Empresa receives one even when the type is not
					// unipersonal; the unipersonal path replaces it with a filled one.
					Titular titular = new Titular();
	
					//Persona fisica de nacionalidad uruguaya o persona juridica de Uruguay: se carga el domicilio real.
					//Si es extranjera se carga el domicilio de origen.
					if((tipoPersona.equals(TIPO_PERSONA_FISICA)
							|| entEmp.getAttribute("TRM_PERSONA_JURIDICA_PAIS_STR").getValueAsString().equals(URUGUAY))
							&& (!tipoPersona.equals(TIPO_PERSONA_FISICA)
									|| entEmp.getAttribute("TRM_NACIONALIDAD_STR").getValueAsString().equals(URUGUAY))){
						// By short-circuit the condition above comes down to this: for an
						// individual, nationality equals URUGUAY; for every other type, the
						// juridica country equals URUGUAY. For example type "3" with country "1"
						// takes this branch, while type "1" with a nationality other than "1"
						// takes the origin-address branch. The country attribute is read only when
						// the type is not the individual one.
						localidad = entEmp.getAttribute("GENERIC_DOMICILIO_REAL_LOCALIDAD_STR").getValueAsString();
						departamento = entEmp.getAttribute("GENERIC_DOMICILIO_REAL_DPTO_STR").getValueAsString();
						codigoPostal = entEmp.getAttribute("GENERIC_DOMICILIO_REAL_CODIGO_POSTAL_STR").getValueAsString();
						vialidad = entEmp.getAttribute("GENERIC_DOMICILIO_REAL_VIALIDAD_STR").getValueAsString();
						calle = entEmp.getAttribute("GENERIC_DOMICILIO_REAL_NOMBRE_STR").getValueAsString();
						numero = entEmp.getAttribute("GENERIC_DOMICILIO_REAL_NRO_STR").getValueAsString();
						letra = entEmp.getAttribute("GENERIC_DOMICILIO_REAL_LETRA_STR").getValueAsString();
						nombreInmueble = entEmp.getAttribute("GENERIC_DOMICILIO_REAL_NOMBRE_INMUEBLE_STR").getValueAsString();
						bloque = entEmp.getAttribute("GENERIC_DOMICILIO_REAL_BLOQUE_STR").getValueAsString();
						torre = entEmp.getAttribute("GENERIC_DOMICILIO_REAL_TORRE_STR").getValueAsString();
						piso = entEmp.getAttribute("GENERIC_DOMICILIO_REAL_PISO_STR").getValueAsString();
						unidad = entEmp.getAttribute("GENERIC_DOMICILIO_REAL_UNIDAD_STR").getValueAsString();	
						barrio = entEmp.getAttribute("GENERIC_DOMICILIO_REAL_BARRIO_STR").getValueAsString();
						solar = entEmp.getAttribute("GENERIC_DOMICILIO_REAL_SOLAR_STR").getValueAsString();
						manzana = entEmp.getAttribute("GENERIC_DOMICILIO_REAL_MANZANA_STR").getValueAsString();
						rutaNumero = entEmp.getAttribute("GENERIC_DOMICILIO_REAL_NRO_RUTA_STR").getValueAsString();
						rutaKm = entEmp.getAttribute("GENERIC_DOMICILIO_REAL_KILOMETRO_STR").getValueAsString();
						rutaLado = entEmp.getAttribute("GENERIC_DOMICILIO_REAL_LADO_STR").getValueAsString();
						tipoEntidadColectiva = entEmp.getAttribute("GENERIC_DOMICILIO_REAL_TIPO_ENTIDAD_COLECTIVA_STR").getValueAsString();
						nombreEntidadColectiva = entEmp.getAttribute("GENERIC_DOMICILIO_REAL_NOM_ENTIDAD_COLECTIVA_STR").getValueAsString();
						ubicacion = entEmp.getAttribute("GENERIC_DOMICILIO_REAL_UBICACION_STR").getValueAsString();
	
						// Domicilio takes its 21 fields in its own constructor order, which starts
						// with departamento and then localidad, not in the order they were read. A
						// new field must go at the matching position here and in the constituido
						// call below.
						domReal = new Domicilio(departamento, localidad, codigoPostal, vialidad, calle, numero, letra,
								nombreInmueble, bloque, torre, piso, unidad, barrio, solar, manzana, rutaNumero, rutaKm,
								rutaLado, tipoEntidadColectiva, nombreEntidadColectiva, ubicacion);
					} else {
						// Foreign origin address: five free-text fields with no department or
						// postal code, kept in a DomicilioOrigen rather than a Domicilio.
						String provincia = entEmp.getAttribute("TRM_PROVINCIA_DOM_EXT_STR").getValueAsString();
						String ciudad = entEmp.getAttribute("TRM_CIUDAD_DOM_EXT_STR").getValueAsString();
						String calleExt = entEmp.getAttribute("TRM_CALLE_DOM_EXT_STR").getValueAsString();
						String numeroExt = entEmp.getAttribute("TRM_NRO_DOM_EXT_STR").getValueAsString();
						String otrosDatos = entEmp.getAttribute("TRM_OTROS_DATOS_DOM_EXT_STR").getValueAsString();
						domOrigen = new DomicilioOrigen(provincia, ciudad, calleExt, numeroExt, otrosDatos);
	
					}
	
					//Domicilio constituido
					igualReal = entEmp.getAttribute("GENERIC_DOMICILIO_CONSTITUIDO_IGUAL_REAL_STR").getValueAsString();
					if (igualReal.equals("true")) {
						// Builds the constituido address with Domicilio's copy constructor, so it
						// is a new object taken from domReal rather than the same reference.
						domConst = new Domicilio(domReal);                                               
					} else {
						// The same 21 fields as the real address, but from the GENERIC_DOMICILIO_
						// attributes. Several suffixes differ from the real-address names (DEPTO,
						// NUMERO, NUMERO_RUTA, NOMBRE_ENTIDAD_COLECTIVA), and the write-back uses
						// these same suffixes.
						localidad = entEmp.getAttribute("GENERIC_DOMICILIO_LOCALIDAD_STR").getValueAsString();
						departamento = entEmp.getAttribute("GENERIC_DOMICILIO_DEPTO_STR").getValueAsString();
						codigoPostal = entEmp.getAttribute("GENERIC_DOMICILIO_CODIGO_POSTAL_STR").getValueAsString();
						vialidad = entEmp.getAttribute("GENERIC_DOMICILIO_VIALIDAD_STR").getValueAsString();
						calle = entEmp.getAttribute("GENERIC_DOMICILIO_NOMBRE_STR").getValueAsString();
						numero = entEmp.getAttribute("GENERIC_DOMICILIO_NUMERO_STR").getValueAsString();                   
						letra = entEmp.getAttribute("GENERIC_DOMICILIO_LETRA_STR").getValueAsString();
						nombreInmueble = entEmp.getAttribute("GENERIC_DOMICILIO_NOMBRE_INMUEBLE_STR").getValueAsString();
						bloque = entEmp.getAttribute("GENERIC_DOMICILIO_BLOQUE_STR").getValueAsString();
						torre = entEmp.getAttribute("GENERIC_DOMICILIO_TORRE_STR").getValueAsString();
						piso = entEmp.getAttribute("GENERIC_DOMICILIO_PISO_STR").getValueAsString();
						unidad = entEmp.getAttribute("GENERIC_DOMICILIO_UNIDAD_STR").getValueAsString();
	
						barrio = entEmp.getAttribute("GENERIC_DOMICILIO_BARRIO_STR").getValueAsString();
						solar = entEmp.getAttribute("GENERIC_DOMICILIO_SOLAR_STR").getValueAsString();
						manzana = entEmp.getAttribute("GENERIC_DOMICILIO_MANZANA_STR").getValueAsString();
						rutaNumero = entEmp.getAttribute("GENERIC_DOMICILIO_NUMERO_RUTA_STR").getValueAsString();
						rutaKm = entEmp.getAttribute("GENERIC_DOMICILIO_KILOMETRO_STR").getValueAsString();
						rutaLado = entEmp.getAttribute("GENERIC_DOMICILIO_LADO_STR").getValueAsString();
						tipoEntidadColectiva = entEmp.getAttribute("GENERIC_DOMICILIO_TIPO_ENTIDAD_COLECTIVA_STR").getValueAsString();
						nombreEntidadColectiva = entEmp.getAttribute("GENERIC_DOMICILIO_NOMBRE_ENTIDAD_COLECTIVA_STR").getValueAsString();
						ubicacion = entEmp.getAttribute("GENERIC_DOMICILIO_UBICACION_STR").getValueAsString();
	
						domConst = new Domicilio(departamento, localidad, codigoPostal, vialidad, calle, numero, letra,
								nombreInmueble, bloque, torre, piso, unidad, barrio, solar, manzana, rutaNumero, rutaKm,
								rutaLado, tipoEntidadColectiva, nombreEntidadColectiva, ubicacion);
					}
	
					// Individual path: the person's own data plus the apoderado table. Only this
					// path reads the birth date and passes it on.
					if(tipoPersona.equals(TIPO_PERSONA_FISICA)){
						//personaFisica
						pais = entEmp.getAttribute("TRM_NACIONALIDAD_STR").getValueAsString();
						tipoDocumento = entEmp.getAttribute("TRM_PERSONA_FISICA_DOC_TIPO_STR").getValueAsString();
						nroDocumento = entEmp.getAttribute("TRM_PERSONA_FISICA_DOC_NUMERO_STR").getValueAsString();
						especificacion = entEmp.getAttribute("TRM_ESPECIFICACION_STR").getValueAsString();
						Date nacimiento = (Date)entEmp.getAttribute("TRM_PERSONA_FISICA_FECHA_NACIMIENTO_DTE").getValue();
						vencimiento = (Date) entEmp.getAttribute("TRM_PERSONA_FISICA_FECHA_VENCIMIENTO_DOC_DTE").getValue();
						// Vitalicio is true only for the text "true". The expiry date is read as
						// well, and neither value overrides the other here.
						esVitalicio = entEmp.getAttribute("TRM_PERSONA_FISICA_DOC_VITALICIO_STR").getValueAsString().equals("true");
						// The two document images are taken as Document objects and passed through
						// unchanged; the write-back puts them into the same two attributes.
						documentoAnverso = entEmp.getAttribute("TRM_PERSONA_FISICA_DOC_IMAGEN_1_STR").getDocumentValue();
						documentoReverso = entEmp.getAttribute("TRM_PERSONA_FISICA_DOC_IMAGEN_2_STR").getDocumentValue();
						primerApellido = entEmp.getAttribute("TRM_PERSONA_FISICA_APELLIDO_PRIMER_STR").getValueAsString();
						primerNombre = entEmp.getAttribute("TRM_PERSONA_FISICA_NOMBRE_PRIMER_STR").getValueAsString();
						segundoApellido = entEmp.getAttribute("TRM_PERSONA_FISICA_APELLIDO_SEGUNDO_STR").getValueAsString();
						segundoNombre = entEmp.getAttribute("TRM_PERSONA_FISICA_NOMBRE_SEGUNDO_STR").getValueAsString();
						// True only when the poder/mandato answer equals SI.
						tienePoder = entEmp.getAttribute("TRM_PODER_O_MANDATO_TRAMITE_REPRESENTANTE_STR").getValueAsString().equals(SI);
						recibeComunicaciones = false;
						// The apoderado table is read as parallel multi-valued attributes. The
						// number of document-number values gives the row count, and every other
						// column is read at the same index i, so each column needs at least that
						// many values. The size is fetched again on every pass.
						for(int i=0; i<entEmp.getAttribute("TRM_APODERADO_DOC_NUMERO_STR").getValues().size(); i++)
						{
							String nroDocumentoAp =entEmp.getAttribute("TRM_APODERADO_DOC_NUMERO_STR").getValueAsString(i);
							String primerApellidoAp = entEmp.getAttribute("TRM_APODERADO_APELLIDO_PRIMER_STR").getValueAsString(i);
							String segundoApellidoAp =entEmp.getAttribute("TRM_APODERADO_APELLIDO_SEGUNDO_STR").getValueAsString(i);
							String primerNombreAp =	entEmp.getAttribute("TRM_APODERADO_NOMBRE_PRIMER_STR").getValueAsString(i);
							String segundoNombreAp =entEmp.getAttribute("TRM_APODERADO_NOMBRE_SEGUNDO_STR").getValueAsString(i); 
							// The expiry flag is true only when the cell holds SI. The write-back
							// turns true into "2" and false into "1", so SI and NO survive a round
							// trip, while an empty cell comes back as "1".
							boolean poderTieneVencimientoAp =entEmp.getAttribute("TRM_DESIGNACION_PODER_CON_VENCIMIENTO_STR").getValueAsString(i).equals(SI);
							// Date cells are cast from getValue(i). A null cell passes through as
							// null, and a cell holding anything other than a Date makes the cast
							// throw ClassCastException.
							Date poderVencimientoAp =(Date)entEmp.getAttribute("TRM_DESIGNACION_FECHA_VENCIMIENTO_PODER_DTE").getValue(i); 
							String poderTipoAp =entEmp.getAttribute("TRM_DESIGNACION_TIPO_PODER_STR").getValueAsString(i);
							String estadoAp =entEmp.getAttribute("TRM_APODERADO_ESTADO_STR").getValueAsString(i);
							Date fechaAltaAp =(Date)entEmp.getAttribute("TRM_APODERADO_FECHA_ALTA_DTE").getValue(i);
							String usuarioAltaAp =entEmp.getAttribute("TRM_APODERADO_USUARIO_ALTA_STR").getValueAsString(i);
							Date fechaBajaAp =	(Date)entEmp.getAttribute("TRM_APODERADO_FECHA_BAJA_DTE").getValue(i); 
							String usuarioBajaAp =entEmp.getAttribute("TRM_APODERADO_USUARIO_BAJA_STR").getValueAsString(i);
							Date fechaModifAp =(Date)entEmp.getAttribute("TRM_APODERADO_FECHA_MODIFICACION_DTE").getValue(i);
							// The communications flag is fixed to false for every person built in
							// this method, whatever the source holds.
							boolean recibeComunicacionesAp = false;
	
							// Rows in state ALTA are dropped; any other state, including an empty
							// one, is kept. For example states ["1","2","3"] give two Apoderado
							// objects, from the first and third rows, and the write-back puts them
							// at rows 0 and 1.
							if(!estadoAp.equals(ALTA)){
								//SE SETEAN LOS DATOS A MANDAR
								Apoderado apod = new Apoderado(nroDocumentoAp, primerApellidoAp, segundoApellidoAp, primerNombreAp, 
										segundoNombreAp, poderTieneVencimientoAp, poderVencimientoAp, poderTipoAp, 
										recibeComunicacionesAp, estadoAp, fechaAltaAp, usuarioAltaAp, fechaBajaAp, usuarioBajaAp, fechaModifAp);
								apoderados.add(apod);
							}
						}
						// Built after the apoderado loop. The apoderados are not part of
						// PersonaFisica; they travel into Empresa as a separate list.
						personaFisica=new PersonaFisica(pais, tipoDocumento, nroDocumento, especificacion, nacimiento, vencimiento, esVitalicio,
								documentoAnverso, documentoReverso, primerApellido, segundoApellido, primerNombre, segundoNombre,
								recibeComunicaciones);
					}
					else
					{
						//PERSONA JURIDICA.............................................
						tipoEmpresa = entEmp.getAttribute("GENERIC_TIPO_PERSONA_JURIDICA_STR").getValueAsString();
						// Both juridica paths, unipersonal and full, share the reads from here to
						// the medio list. tipoOtro stays empty unless tipoEmpresa is
						// TIPO_PERSONA_JURIDICA_OTROS, while otroDocumento below reads the same
						// attribute whatever tipoEmpresa is.
						String tipoOtro ="";
						if(tipoEmpresa.equals(TIPO_PERSONA_JURIDICA_OTROS)){
							tipoOtro=entEmp.getAttribute("TRM_PERSONA_JURIDICA_DOC_OTRO_STR").getValueAsString();
						}
	
						pais = entEmp.getAttribute("TRM_PERSONA_JURIDICA_PAIS_STR").getValueAsString();
						tipoDocumento = entEmp.getAttribute("TRM_PERSONA_JURIDICA_DOC_TIPO_STR").getValueAsString();
						String otroDocumento = entEmp.getAttribute("TRM_PERSONA_JURIDICA_DOC_OTRO_STR").getValueAsString();
						certificadoNotarial = entEmp.getAttribute("TRM_PERSONA_JURIDICA_CERTIFICADO_STR").getValueAsString();
						// The RUT attribute becomes numeroDocumento. The write-back puts it back
						// in place and also copies it into TRM_EMPRESA_RUT_STR.
						numeroDocumento = entEmp.getAttribute("TRM_PERSONA_JURIDICA_RUT_STR").getValueAsString();
						razonSocial = entEmp.getAttribute("TRM_PERSONA_JURIDICA_RAZON_SOCIAL_STR").getValueAsString();
						nombreFantasia = entEmp.getAttribute("TRM_PERSONA_JURIDICA_NOMBRE_FANTASIA_STR").getValueAsString();
						esExtranjera = entEmp.getAttribute("GENERIC_EMPRESA_EXTRANJERA_STR").getValueAsString();
						// The foreign flag and the operator flags are read as raw strings and
						// handed to PersonaJuridica. The write-back reads them through its is...
						// getters, and through getOpTrasmisorDatos for the last one.
						opCallCenter = entEmp.getAttribute("GENERIC_OPERADOR_CALL_CENTER_STR").getValueAsString();
						opSatelitales = entEmp.getAttribute("GENERIC_OPERADOR_FACILIDADES_SATELITALES_STR").getValueAsString();
						opNoIncluido = entEmp.getAttribute("GENERIC_OPERADOR_NO_INCLUIDO_STR").getValueAsString();
						opPostal = entEmp.getAttribute("GENERIC_OPERADOR_POSTAL_STR").getValueAsString();
						opRadioAlarma = entEmp.getAttribute("GENERIC_OPERADOR_RADIOALARMAS_STR").getValueAsString();
						opRadioclubes = entEmp.getAttribute("GENERIC_OPERADOR_RADIOCLUBES_STR").getValueAsString();
						opRadiodifusion = entEmp.getAttribute("GENERIC_OPERADOR_RADIODIFUSION_STR").getValueAsString();
						opRadiotaxi = entEmp.getAttribute("GENERIC_OPERADOR_RADIOTAXI_STR").getValueAsString();
						opComunitaria = entEmp.getAttribute("GENERIC_OPERADOR_REPETIDORA_COMUNITARIA_STR").getValueAsString();
						opRevendedores = entEmp.getAttribute("GENERIC_OPERADOR_REVENDEDORES_STR").getValueAsString();
						opTelFijas = entEmp.getAttribute("GENERIC_OPERADOR_TELECOMUNICACIONES_FIJAS_STR").getValueAsString();
						opTelMoviles = entEmp.getAttribute("GENERIC_OPERADOR_TELECOMUNICACIONES_MOVILES_STR").getValueAsString();
						opTelInternacional = entEmp.getAttribute("GENERIC_OPERADOR_TELEFONIA_INTERNACIONAL_STR").getValueAsString();
						opTvAbonados = entEmp.getAttribute("GENERIC_OPERADOR_TV_ABONADOS_STR").getValueAsString();
						opTrasmisorDatos = entEmp.getAttribute("GENERIC_OPERADOR_TRANSMISOR_DATOS_STR").getValueAsString();
						// Copies every medio value into a new list of Strings. Each element is
						// cast to String, so a non-String value raises ClassCastException. An
						// empty attribute gives an empty list, and then the write-back fills no
						// medio rows. Each entry is later parsed as an integer id.
						Collection<Object> temp = entEmp.getAttribute("TRM_PERSONA_JURIDICA_MEDIO_STR").getValues();
						medios = new ArrayList<String>();
						for(int k=0; k<temp.size();k++)
						{
							medios.add((String) temp.toArray()[k]);
						}
	
						// Unipersonal path: the owner is read from the same individual attributes
						// the individual path uses, but into a Titular rather than a
						// PersonaFisica, and no birth date is read.
						if(tipoPersona.equals(TIPO_UNIPERSONAL)){
	
							String paisTit = entEmp.getAttribute("TRM_NACIONALIDAD_STR").getValueAsString();
							String tipoDocumentoTit = entEmp.getAttribute("TRM_PERSONA_FISICA_DOC_TIPO_STR").getValueAsString();							
							String nroDocumentoTit = entEmp.getAttribute("TRM_PERSONA_FISICA_DOC_NUMERO_STR").getValueAsString();
							// Cast like the other date reads; a null expiry stays null and is
							// written back as read.
							Date vencimientoTit = (Date) entEmp.getAttribute("TRM_PERSONA_FISICA_FECHA_VENCIMIENTO_DOC_DTE").getValue();
							boolean esVitalicioTit = entEmp.getAttribute("TRM_PERSONA_FISICA_DOC_VITALICIO_STR").getValueAsString().equals("true");
							Document documentoAnversoTit = entEmp.getAttribute("TRM_PERSONA_FISICA_DOC_IMAGEN_1_STR").getDocumentValue();
							Document documentoReversoTit = entEmp.getAttribute("TRM_PERSONA_FISICA_DOC_IMAGEN_2_STR").getDocumentValue();
							String especificacionTit = entEmp.getAttribute("TRM_ESPECIFICACION_STR").getValueAsString();
							String primerApellidoTit = entEmp.getAttribute("TRM_PERSONA_FISICA_APELLIDO_PRIMER_STR").getValueAsString();
							String primerNombreTit = entEmp.getAttribute("TRM_PERSONA_FISICA_NOMBRE_PRIMER_STR").getValueAsString();
							String segundoApellidoTit = entEmp.getAttribute("TRM_PERSONA_FISICA_APELLIDO_SEGUNDO_STR").getValueAsString();
							String segundoNombreTit = entEmp.getAttribute("TRM_PERSONA_FISICA_NOMBRE_SEGUNDO_STR").getValueAsString();
							boolean recibeComunicacionesTit = false;

							titular = new Titular(paisTit, tipoDocumentoTit, nroDocumentoTit, especificacionTit, vencimientoTit, esVitalicioTit,
									documentoAnversoTit, documentoReversoTit, primerApellidoTit, segundoApellidoTit, primerNombreTit, segundoNombreTit,
									recibeComunicacionesTit);
							
							// Same poder and apoderado reading as the individual path.
							// cantidadRepresentantes takes the raw apoderado row count, including
							// rows the ALTA filter drops, so it can be larger than
							// apoderados.size(). For example three rows with one in ALTA give a
							// count of 3 and a list of 2.
							tienePoder = entEmp.getAttribute("TRM_PODER_O_MANDATO_TRAMITE_REPRESENTANTE_STR").getValueAsString().equals(SI);
							cantidadRepresentantes = entEmp.getAttribute("TRM_APODERADO_DOC_NUMERO_STR").getValues().size();
	
							for(int i=0; i < entEmp.getAttribute("TRM_APODERADO_DOC_NUMERO_STR").getValues().size(); i++)
							{
								String nroDocumentoAp =entEmp.getAttribute("TRM_APODERADO_DOC_NUMERO_STR").getValueAsString(i);
								String primerApellidoAp = entEmp.getAttribute("TRM_APODERADO_APELLIDO_PRIMER_STR").getValueAsString(i);
								String segundoApellidoAp =entEmp.getAttribute("TRM_APODERADO_APELLIDO_SEGUNDO_STR").getValueAsString(i);
								String primerNombreAp =	entEmp.getAttribute("TRM_APODERADO_NOMBRE_PRIMER_STR").getValueAsString(i);
								String segundoNombreAp =entEmp.getAttribute("TRM_APODERADO_NOMBRE_SEGUNDO_STR").getValueAsString(i); 
								boolean poderTieneVencimientoAp =entEmp.getAttribute("TRM_DESIGNACION_PODER_CON_VENCIMIENTO_STR").getValueAsString(i).equals(SI);
								Date poderVencimientoAp =(Date)entEmp.getAttribute("TRM_DESIGNACION_FECHA_VENCIMIENTO_PODER_DTE").getValue(i); 
								String poderTipoAp =entEmp.getAttribute("TRM_DESIGNACION_TIPO_PODER_STR").getValueAsString(i);
								String estadoAp =entEmp.getAttribute("TRM_APODERADO_ESTADO_STR").getValueAsString(i);
								Date fechaAltaAp =(Date)entEmp.getAttribute("TRM_APODERADO_FECHA_ALTA_DTE").getValue(i);
								String usuarioAltaAp =entEmp.getAttribute("TRM_APODERADO_USUARIO_ALTA_STR").getValueAsString(i);
								Date fechaBajaAp =	(Date)entEmp.getAttribute("TRM_APODERADO_FECHA_BAJA_DTE").getValue(i); 
								String usuarioBajaAp =entEmp.getAttribute("TRM_APODERADO_USUARIO_BAJA_STR").getValueAsString(i);
								Date fechaModifAp =(Date)entEmp.getAttribute("TRM_APODERADO_FECHA_MODIFICACION_DTE").getValue(i);
								boolean recibeComunicacionesAp = false;
								if(!estadoAp.equals(ALTA)){
									//SE SETEAN LOS DATOS A MANDAR
									Apoderado apod = new Apoderado(nroDocumentoAp, primerApellidoAp, segundoApellidoAp, primerNombreAp, 
											segundoNombreAp, poderTieneVencimientoAp, poderVencimientoAp, poderTipoAp, 
											recibeComunicacionesAp, estadoAp, fechaAltaAp, usuarioAltaAp, fechaBajaAp, usuarioBajaAp, fechaModifAp);
									apoderados.add(apod);
								}
	
							}
	
							// The three integrant arguments are passed as null on this path. The
							// integrant and directorio write-back blocks guard each list with a
							// null check before looping.
							personaJuridica=new PersonaJuridica(tipoEmpresa, tipoOtro, pais, tipoDocumento, otroDocumento, numeroDocumento, razonSocial,
									nombreFantasia, certificadoNotarial, esExtranjera, null, null, null, opCallCenter,
									opSatelitales, opNoIncluido, opPostal, opRadioAlarma,
									opRadioclubes, opRadiodifusion, opRadiotaxi,opComunitaria,opRevendedores, 
									opTelFijas,opTelMoviles,opTelInternacional,	opTvAbonados, opTrasmisorDatos, medios);
						}
						else{
							// Full juridica path: three person tables, then the representatives.
							// Each list collects only rows whose state is not ALTA, in source
							// order.
							ArrayList<Integrante> integrantesFisico = new ArrayList<Integrante>();
							ArrayList<Integrante> integrantesJuridico = new ArrayList<Integrante>();
							ArrayList<Directorio> integrantesDirectorio = new ArrayList<Directorio>();
							
							//tabla integrante fisico
							for(int i=0; i<entEmp.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_DOC_NUMERO_STR").getValues().size(); i++)
							{
								// Physical integrants: the row count comes from the
								// document-number column, and each other column is read at the
								// same index.
								String paisPF = entEmp.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_NACIONALIDAD_STR").getValueAsString(i);
								String tipoDocumentoPF = entEmp.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_DOC_TIPO_STR").getValueAsString(i);
								String nroDocumentoPF = entEmp.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_DOC_NUMERO_STR").getValueAsString(i);
								String especificacionPF = entEmp.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_ESPECIF_STR").getValueAsString(i);
								// Integrants carry no birth date, and no document images are
								// passed for them; nulls go in their place in the PersonaFisica
								// constructor.
								Date nacimientoPF = null;
								Date vencimientoPF = (Date) entEmp.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_VENC_DOC_DTE").getValue(i);
								// Vitalicio starts false and is read only from a non-empty cell,
								// so a null or empty cell gives false; otherwise only "true" gives
								// true.
								boolean esVitalicioPF = false;
								String vitalicio =  entEmp.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_DOC_VITALICIO_STR").getValueAsString(i);
								if(vitalicio!=null && !vitalicio.isEmpty())
									esVitalicioPF=vitalicio.equals("true");
								String primerApellidoPF = entEmp.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_APELLIDO_STR").getValueAsString(i);
								String segundoApellidoPF = entEmp.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_APELLIDO_2_STR").getValueAsString(i);
								String primerNombrePF = entEmp.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_NOMBRE_STR").getValueAsString(i);
								String segundoNombrePF = entEmp.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_NOMBRE_2_STR").getValueAsString(i);
								String estadoPF = entEmp.getAttribute("TRM_INTEGRANTE_PF_ESTADO_STR").getValueAsString(i);
								Date fechaAltaPF = (Date) entEmp.getAttribute("TRM_INTEGRANTE_PF_FECHA_ALTA_DTE").getValue(i);
								String usuarioAltaPF = entEmp.getAttribute("TRM_INTEGRANTE_PF_USUARIO_ALTA_STR").getValueAsString(i);
								Date fechaBajaPF =  (Date) entEmp.getAttribute("TRM_INTEGRANTE_PF_FECHA_BAJA_DTE").getValue(i);
								String usuarioBajaPF = entEmp.getAttribute("TRM_INTEGRANTE_PF_USUARIO_BAJA_STR").getValueAsString(i);
								Date fechaModifPF = (Date) entEmp.getAttribute("TRM_INTEGRANTE_PF_MODIFICACION_DTE").getValue(i);
								boolean recibeComunicacionesPF = false;
								
								if(!estadoPF.equals(ALTA)){
									// The Integrante built below gets "1" as its first argument,
									// where juridical integrants get "2", together with an empty
									// PersonaJuridica.
									PersonaFisica pf = new PersonaFisica(paisPF, tipoDocumentoPF, nroDocumentoPF, especificacionPF, nacimientoPF, vencimientoPF, 
											esVitalicioPF, null, null, primerApellidoPF, segundoApellidoPF, primerNombrePF, segundoNombrePF, recibeComunicacionesPF);
									
									//SE ENVIA UNA PERSONA JURIDICA VACIA PORQUE ES UN INTEGRANTE FISICO
									Integrante intPF = new Integrante("1", pf, new PersonaJuridica(), estadoPF, fechaAltaPF, usuarioAltaPF, fechaBajaPF, usuarioBajaPF, fechaModifPF);
									integrantesFisico.add(intPF);
								}
							}
							
								//tabla integrante juridico
							for(int i=0; i<entEmp.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_RUT_STR").getValues().size(); i++)
							{
								// Juridical integrants: the row count comes from the RUT column.
								// Each row is built with the six-argument PersonaJuridica
								// constructor, tagged "2" and paired with an empty PersonaFisica.
								String paisPJ = entEmp.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_PAIS_STR").getValueAsString(i);
								String tipoDocumentoPJ = entEmp.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_DOC_TIPO_EXT_STR").getValueAsString(i);
								String tipoOtroPJ = entEmp.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_DOC_OTRO_STR").getValueAsString(i);
								// numeroDocumentoPJ comes from the same RUT column that sets the
								// row count, so it exists for every row read.
								String numeroDocumentoPJ = entEmp.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_RUT_STR").getValueAsString(i);
								String razonSocialPJ = entEmp.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_RAZON_SOCIAL_STR").getValueAsString(i);
								String nombreFantasiaPJ = entEmp.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_NOM_FANTASIA_STR").getValueAsString(i);
								String estadoPJ = entEmp.getAttribute("TRM_INTEGRANTE_PJ_ESTADO_STR").getValueAsString(i);
								Date fechaAltaPJ = (Date) entEmp.getAttribute("TRM_INTEGRANTE_PJ_FECHA_ALTA_DTE").getValue(i);
								String usuarioAltaPJ = entEmp.getAttribute("TRM_INTEGRANTE_PJ_USUARIO_ALTA_STR").getValueAsString(i);
								Date fechaBajaPJ =  (Date) entEmp.getAttribute("TRM_INTEGRANTE_PJ_FECHA_BAJA_DTE").getValue(i);
								String usuarioBajaPJ = entEmp.getAttribute("TRM_INTEGRANTE_PJ_USUARIO_BAJA_STR").getValueAsString(i);
								Date fechaModifPJ = (Date) entEmp.getAttribute("TRM_INTEGRANTE_PJ_MODIFICACION_DTE").getValue(i);
								
								if(!estadoPJ.equals(ALTA))
								{
									PersonaJuridica pj = new PersonaJuridica(paisPJ, tipoDocumentoPJ, tipoOtroPJ, numeroDocumentoPJ, 
												razonSocialPJ, nombreFantasiaPJ);
									
									//SE ENVIA UNA PERSONA FISICA VACIA - LOS INTEGRANTES O SON FISICOS O SON JURIDICOS
									Integrante intPJ = new Integrante("2", new PersonaFisica(), pj, estadoPJ, fechaAltaPJ, usuarioAltaPJ, fechaBajaPJ, usuarioBajaPJ, fechaModifPJ);
									integrantesJuridico.add(intPJ);
								}
							}
							
							//tabla Directorio
							
							for(int i=0; i<entEmp.getAttribute("TRM_INTEGRANTE_DIRECTORIO_DOC_NUMERO_STR").getValues().size(); i++)
							{
								// Directorio rows: each member is a PersonaFisica plus its role.
								// The row count comes from the document-number column and every
								// other column is read at that index.
								String paisPF = entEmp.getAttribute("TRM_INTEGRANTE_DIRECTORIO_NACIONALIDAD_STR").getValueAsString(i);
								String tipoDocumentoPF = entEmp.getAttribute("TRM_INTEGRANTE_DIRECTORIO_DOC_TIPO_STR").getValueAsString(i);
								String nroDocumentoPF = entEmp.getAttribute("TRM_INTEGRANTE_DIRECTORIO_DOC_NUMERO_STR").getValueAsString(i);
								String especificacionPF = entEmp.getAttribute("TRM_INTEGRANTE_DIRECTORIO_ESPECIF_STR").getValueAsString(i);
								Date nacimientoPF = null;
								Date vencimientoPF = (Date) entEmp.getAttribute("TRM_INTEGRANTE_DIRECTORIO_VENC_DOC_DTE").getValue(i);
								// Uses the raw Object from getValue(i), which equals "true" only
								// when the cell holds exactly that String; any other text gives
								// false.
								boolean esVitalicioPF = entEmp.getAttribute("TRM_INTEGRANTE_DIRECTORIO_DOC_VITALICIO_STR").getValue(i).equals("true"); 
								String primerApellidoPF = entEmp.getAttribute("TRM_INTEGRANTE_DIRECTORIO_APELLIDO_STR").getValueAsString(i);
								String segundoApellidoPF = entEmp.getAttribute("TRM_INTEGRANTE_DIRECTORIO_APELLIDO_2_STR").getValueAsString(i);
								String primerNombrePF = entEmp.getAttribute("TRM_INTEGRANTE_DIRECTORIO_NOMBRE_STR").getValueAsString(i);
								String segundoNombrePF = entEmp.getAttribute("TRM_INTEGRANTE_DIRECTORIO_NOMBRE_2_STR").getValueAsString(i);
								// enCalidadDe and enCalidadDeOtro are both handed to Directorio
								// with the member.
								String enCalidadDe = entEmp.getAttribute("TRM_INTEGRANTE_DIRECTORIO_EN_CALIDAD_DE_STR").getValueAsString(i);
								String enCalidadDeOtro = entEmp.getAttribute("TRM_INTEGRANTE_DIRECTORIO_CALIDAD_OTRO_STR").getValueAsString(i);		
								String estadoPF = entEmp.getAttribute("TRM_DIRECTORIO_ESTADO_STR").getValueAsString(i);
								Date fechaAltaPF = (Date) entEmp.getAttribute("TRM_DIRECTORIO_FECHA_ALTA_DTE").getValue(i);
								String usuarioAltaPF = entEmp.getAttribute("TRM_DIRECTORIO_USUARIO_ALTA_STR").getValueAsString(i);
								Date fechaBajaPF =  (Date) entEmp.getAttribute("TRM_DIRECTORIO_FECHA_BAJA_DTE").getValue(i);
								String usuarioBajaPF = entEmp.getAttribute("TRM_DIRECTORIO_USUARIO_BAJA_STR").getValueAsString(i);
								Date fechaModifPF =(Date) entEmp.getAttribute("TRM_INTEGRANTE_DIRECTORIO_FECHA_MODIFICACION_DTE").getValue(i);
								boolean recibeComunicacionesPF = false;
								
								if(!estadoPF.equals(ALTA)){
									PersonaFisica pf = new PersonaFisica(paisPF, tipoDocumentoPF, nroDocumentoPF, especificacionPF, nacimientoPF, vencimientoPF, 
											esVitalicioPF, null, null, primerApellidoPF, segundoApellidoPF, primerNombrePF, segundoNombrePF, recibeComunicacionesPF);
									Directorio intDir = new Directorio(pf, enCalidadDe, enCalidadDeOtro, estadoPF, fechaAltaPF, usuarioAltaPF, fechaBajaPF, usuarioBajaPF, fechaModifPF);
									integrantesDirectorio.add(intDir);
								}
							}
	
	                        //SE CARGAN LOS REPRESENTANTES
							tieneRepresentantes=true;
							// tieneRepresentantes was set to true just above, whatever the count.
							// The count taken here includes ALTA rows, so cantidadRepresentantes
							// can exceed the size of listaRepresentantes.
							int cantRep=entEmp.getAttribute("TRM_REPRESENTANTE_FISICO_PRS_JRD_DOC_NUMERO_STR").getValues().size();
							cantidadRepresentantes=cantRep;
							for(int i=0; i<cantRep; i++)
							{
								String nroDocumentoRP = entEmp.getAttribute("TRM_REPRESENTANTE_FISICO_PRS_JRD_DOC_NUMERO_STR").getValueAsString(i);
								String primerApellidoRP = entEmp.getAttribute("TRM_REPRESENTANTE_FISICO_PRS_JRD_APELLIDO_STR").getValueAsString(i);
								String segundoApellidoRP = entEmp.getAttribute("TRM_REPRESENTANTE_FISICO_PRS_JRD_APELLIDO_2_STR").getValueAsString(i);
								String primerNombreRP = entEmp.getAttribute("TRM_REPRESENTANTE_FISICO_PRS_JRD_NOMBRE_STR").getValueAsString(i);
								String segundoNombreRP = entEmp.getAttribute("TRM_REPRESENTANTE_FISICO_PRS_JRD_NOMBRE_2_STR").getValueAsString(i);
								// How the representatives act, with whom they act jointly and the
								// joint explanation are copied as raw text and written back to the
								// same columns.
								String comoActuanRP = entEmp.getAttribute("TRM_REPRESENTANTE_PERSONA_JURIDICA_ACTUACION_STR").getValueAsString(i);
								String conQuienConjuntaRP = entEmp.getAttribute("TRM_REPRESENTANTE_PERSONAS_CONJUNTA_STR").getValueAsString(i);
								String explicacionConjuntaRP = entEmp.getAttribute("TRM_REPRESENTANTE_EXPLICACION_CONJUNTA_STR").getValueAsString(i);
								String tipoRepresentacionRP = entEmp.getAttribute("TRM_TIPO_REPRESENTACION_STR").getValueAsString(i);
								Date vencimientoPoderRP = (Date) entEmp.getAttribute("TRM_VENCIMIENTO_PODER_O_MANDATO_DTE").getValue(i);
								// Both no-expiry flags are true only for the text "true". The
								// write-back turns them into "true" or "false".
								boolean poderSinVencimientoRP = entEmp.getAttribute("TRM_PODER_SIN_VENCIMIENTO_STR").getValueAsString(i).equals("true");
								Date vencimientoContratoRP = (Date) entEmp.getAttribute("TRM_VENCIMIENTO_CONTRATO_SOCIAL_O_ESTATUTO_DTE").getValue(i);
								boolean contratoSinVencimientoRP = entEmp.getAttribute("TRM_CONTRATO_SIN_VENCIMIENTO_STR").getValueAsString(i).equals("true");
								String estadoRP = entEmp.getAttribute("TRM_REPRESENTANTE_ESTADO_STR").getValueAsString(i);
								// The state and the five audit columns (alta date and user, baja
								// date and user, modification date) are carried for every row
								// kept, as in the other tables.
								Date fechaAltaRP = (Date) entEmp.getAttribute("TRM_REPRESENTANTE_FECHA_ALTA_DTE").getValue(i);
								String usuarioAltaRP = entEmp.getAttribute("TRM_REPRESENTANTE_USUARIO_ALTA_STR").getValueAsString(i);
								Date fechaBajaRP =  (Date) entEmp.getAttribute("TRM_REPRESENTANTE_FECHA_BAJA_DTE").getValue(i);
								String usuarioBajaRP = entEmp.getAttribute("TRM_REPRESENTANTE_USUARIO_BAJA_STR").getValueAsString(i);
								Date fechaModifRP = (Date) entEmp.getAttribute("TRM_REPRESENTANTE_FECHA_MODIFICACION_DTE").getValue(i);
								boolean recibeComunicacionesRP = false;
								
								// Same ALTA filter as the other tables; kept representatives stay
								// in source order.
								if(!estadoRP.equals(ALTA)){
									Representante repr = new Representante(nroDocumentoRP, primerApellidoRP, segundoApellidoRP, primerNombreRP, segundoNombreRP, 
											 comoActuanRP, conQuienConjuntaRP, explicacionConjuntaRP, tipoRepresentacionRP,
											 vencimientoPoderRP,poderSinVencimientoRP,vencimientoContratoRP,contratoSinVencimientoRP,recibeComunicacionesRP,
											 estadoRP, fechaAltaRP, usuarioAltaRP, fechaBajaRP, usuarioBajaRP, fechaModifRP);
									listaRepresentantes.add(repr);
								}
							}
	
							// The full constructor receives the three integrant lists, even when
							// they are empty.
							personaJuridica=new PersonaJuridica(tipoEmpresa, tipoOtro, pais, tipoDocumento, otroDocumento, numeroDocumento, razonSocial,
									nombreFantasia, certificadoNotarial, esExtranjera, integrantesFisico,
									integrantesJuridico, integrantesDirectorio, opCallCenter,
									opSatelitales, opNoIncluido, opPostal, opRadioAlarma,
									opRadioclubes, opRadiodifusion, opRadiotaxi,opComunitaria,opRevendedores, 
									opTelFijas,opTelMoviles,opTelInternacional,	opTvAbonados, opTrasmisorDatos, medios);
						}  
					}
	
					//administradores, E-MAIL y telefono
					tieneAdministradores= (entEmp.getAttribute("TRM_DESEA_DESIGNAR_ADMIN_USER_STR").getValueAsString()).equals(SI);
	
					// Administrators, contact data and the electronic address are read for every
					// person type, after the type-specific branch. tieneAdministradores, set just
					// above, is true only when the designation answer equals SI.
					telefono = entEmp.getAttribute("TRM_DATOS_CONTACTO_INSTITUCIONAL_TELEFONO_STR").getValueAsString();
					correoElectronico = entEmp.getAttribute("TRM_DATOS_CONTACTO_INSTITUCIONAL_EMAIL_STR").getValueAsString();
					sitioWeb = entEmp.getAttribute("TRM_DATOS_CONTACTO_INSTITUCIONAL_SITIO_WEB_STR").getValueAsString();
					ArrayList<Administrador> administradores = new ArrayList<Administrador>();
					// Administrators: the row count comes from the document-number column, and
					// each other column is read at the same index.
					for(int i=0; i < entEmp.getAttribute("TRM_ADMIN_USER_NRO_DOC_STR").getValues().size(); i++)
					{
						String nroDocumentoAdm = entEmp.getAttribute("TRM_ADMIN_USER_NRO_DOC_STR").getValueAsString(i);
						String primerApellidoAdm =entEmp.getAttribute("TRM_ADMIN_USER_PRIMER_APELLIDO_STR").getValueAsString(i);
						String segundoApellidoAdm = entEmp.getAttribute("TRM_ADMIN_USER_SEGUNDO_APELLIDO_STR").getValueAsString(i);
						String primerNombreAdm = entEmp.getAttribute("TRM_ADMIN_USER_PRIMER_NOMBRE_STR").getValueAsString(i);
						String segundoNombreAdm = entEmp.getAttribute("TRM_ADMIN_USER_SEGUNDO_NOMBRE_STR").getValueAsString(i);
						// Operator type and medio are copied as raw text for each administrator.
						String tipoOperadorAdm = entEmp.getAttribute("TRM_ADMIN_USER_TIPO_OPERADOR_STR").getValueAsString(i);
						String medioAdm = entEmp.getAttribute("TRM_ADMIN_USER_MEDIO_STR").getValueAsString(i);
						// esGerenteAdm is true only for the text "true". It feeds the manager
						// filter below and is written back as "true" or "false".
						boolean esGerenteAdm = entEmp.getAttribute("TRM_ADMIN_USER_ES_GERENTE_STR").getValueAsString(i).equals("true");
						String estadoAdm = entEmp.getAttribute("TRM_ADMIN_USER_ESTADO_STR").getValueAsString(i);
						Date fechaAltaAdm = (Date) entEmp.getAttribute("TRM_ADMIN_USER_FECHA_ALTA_DTE").getValue(i);
						String usuarioAltaAdm = entEmp.getAttribute("TRM_ADMIN_USER_USUARIO_ALTA_STR").getValueAsString(i);
						Date fechaBajaAdm =  (Date) entEmp.getAttribute("TRM_ADMIN_USER_FECHA_BAJA_DTE").getValue(i);
						String usuarioBajaAdm = entEmp.getAttribute("TRM_ADMIN_USER_USUARIO_BAJA_STR").getValueAsString(i);
						Date fechaModifAdm = (Date) entEmp.getAttribute("TRM_ADMIN_USER_FECHA_MODIFICACION_DTE").getValue(i);
						boolean recibeComunicacionesAdm = false;
						
						//Si traerGerentes es false, no traigo los gerentes que son usuarios, habilitados ni deshabilitados. 
						if (!estadoAdm.equals(ALTA) && (traerGerentes || !esGerenteAdm)){
							Administrador admin = new Administrador(nroDocumentoAdm, primerApellidoAdm, segundoApellidoAdm, primerNombreAdm,
									segundoNombreAdm, tipoOperadorAdm, medioAdm, esGerenteAdm, recibeComunicacionesAdm, estadoAdm,
									fechaAltaAdm, usuarioAltaAdm, fechaBajaAdm, usuarioBajaAdm, fechaModifAdm);
							administradores.add(admin);
						}
	
					}
	
					// domicilioElectronico is always replaced below with a new
					// DomicilioElectronico whose authorize-users argument is the constant true.
					DomicilioElectronico domicilioElectronico = null;
					// A single value, not a column; it is passed to DomicilioElectronico and
					// written back unchanged.
					String unidadEjecutora =  entEmp.getAttribute("TRM_CONT_DOM_EE_UNIDAD_EJECUTORA_STR").getValueAsString();
	
						ArrayList<UsuarioNotificaciones> usuariosAutorizados = new ArrayList<UsuarioNotificaciones>();
						// Authorized users: the row count comes from the document-number column.
						// Identity, state and audit columns are read at the same index.
						for(int i=0; i < entEmp.getAttribute("TRM_USER_AUT_NRO_DOC_STR").getValues().size(); i++)
						{
							String nroDocumentoUsu = entEmp.getAttribute("TRM_USER_AUT_NRO_DOC_STR").getValueAsString(i);
							boolean esPresencialUsu = entEmp.getAttribute("TRM_USER_AUT_PRESENCIAL_STR").getValueAsString(i).equals("SI");
							String primerApellidoUsu = entEmp.getAttribute("TRM_USER_AUT_PRIMER_APELLIDO_STR").getValueAsString(i);
							String segundoApellidoUsu = entEmp.getAttribute("TRM_USER_AUT_SEGUNDO_APELLIDO_STR").getValueAsString(i);
							String primerNombreUsu= entEmp.getAttribute("TRM_USER_AUT_PRIMER_NOMBRE_STR").getValueAsString(i);
							String segundoNombreUsu = entEmp.getAttribute("TRM_USER_AUT_SEGUNDO_NOMBRE_STR").getValueAsString(i);
							String estado= entEmp.getAttribute("TRM_USER_AUT_ESTADO_STR").getValueAsString(i);
							Date fechaAlta = (Date) entEmp.getAttribute("TRM_USER_AUT_FECHA_ALTA_DTE").getValue(i);
							String usuarioAlta= entEmp.getAttribute("TRM_USER_AUT_USUARIO_ALTA_STR").getValueAsString(i);
							Date fechaBaja = (Date) entEmp.getAttribute("TRM_USER_AUT_FECHA_BAJA_DTE").getValue(i);
							String usuarioBaja = entEmp.getAttribute("TRM_USER_AUT_USUARIO_BAJA_STR").getValueAsString(i);
							Date fechaModif = (Date) entEmp.getAttribute("TRM_USER_AUT_FECHA_MODIFICACION_DTE").getValue(i);
							boolean recibeComunicacionesUsu = false;
							// Same ALTA filter; the users kept stay in source order.
							if(!estado.equals(ALTA)){
								UsuarioNotificaciones pf = new UsuarioNotificaciones(nroDocumentoUsu, primerApellidoUsu, segundoApellidoUsu, primerNombreUsu, segundoNombreUsu, recibeComunicacionesUsu, estado, fechaAlta, usuarioAlta, fechaBaja, usuarioBaja, fechaModif);
								usuariosAutorizados.add(pf);
							}
	
							
						}
						domicilioElectronico = new DomicilioElectronico(unidadEjecutora, true, usuariosAutorizados);
	
					// Empresa gathers every value read above. From here on the code reads only
					// from emp and writes only to ent.
					Empresa emp = new Empresa(fecha, tipoPersona, telefono, sitioWeb, correoElectronico, domConst, domReal, domOrigen, 
							personaFisica, personaJuridica, tienePoder, apoderados, tieneRepresentantes, cantidadRepresentantes, listaRepresentantes,titular, 
							tieneAdministradores, administradores,domicilioElectronico);
	
					////Vuelvo a setear todos los datos en las entidades correspondientes
	
					int cantAdmin = 0;
					int cantUsuario = 0;
	
					// The person type is written to two attributes, the representative-procedure
					// type and the general person type.
					ent.getAttribute("TRM_FECHA_TRAMITE_REPRESENTANTE_DTE").setValue(emp.getFecha());
					ent.getAttribute("TRM_TIPO_PERSONA_TRAMITE_REPRESENTANTE_STR").setValue(emp.getTipoPersona());
					ent.getAttribute("TRM_TIPO_PERSONA_STR").setValue(emp.getTipoPersona());
	
	
					// The institutional contact fields go back into the same three attributes they
					// were read from.
					ent.getAttribute("TRM_DATOS_CONTACTO_INSTITUCIONAL_TELEFONO_STR").setValue(emp.getTelefono());
					ent.getAttribute("TRM_DATOS_CONTACTO_INSTITUCIONAL_SITIO_WEB_STR").setValue(emp.getSitioWeb());
					ent.getAttribute("TRM_DATOS_CONTACTO_INSTITUCIONAL_EMAIL_STR").setValue(emp.getCorreoElectronico());
					// Takes the last value of the multi-valued file attribute: with three stored
					// files, indice is 2. Only that document is downloaded and attached to
					// URSEC_DATOS_EMPRESA_STR at position 0; earlier files are not copied.
					int indice = entEmp.getAttribute("TRM_FILE_DATOS_STR").getValues().size()-1;
					Document generado = entEmp.getAttribute("TRM_FILE_DATOS_STR").getDocumentValue(indice);
			        if(generado!=null){
			   			String name,desc,path;
			   			name=generado.getName();
			   			desc=generado.getDescription();
			   			// download(true) supplies the path passed to addDocument, together with
			   			// the document's own name and description.
			   			path=generado.download(true);
			   			ent.getAttribute("URSEC_DATOS_EMPRESA_STR").addDocument(0,path,name,desc,false);

			        }
			  
					// Written only when the Uruguay branch built a real address; otherwise these
					// attributes stay as ClearAttributes left them.
					if(emp.getDomicilioReal()!=null){
						ent.getAttribute("GENERIC_DOMICILIO_REAL_LOCALIDAD_STR").setValue(emp.getDomicilioReal().getLocalidad());
						ent.getAttribute("GENERIC_DOMICILIO_REAL_DPTO_STR").setValue(emp.getDomicilioReal().getDepartamento());
						ent.getAttribute("GENERIC_DOMICILIO_REAL_CODIGO_POSTAL_STR").setValue(emp.getDomicilioReal().getCodigoPostal());
						ent.getAttribute("GENERIC_DOMICILIO_REAL_VIALIDAD_STR").setValue(emp.getDomicilioReal().getVialidad());
						ent.getAttribute("GENERIC_DOMICILIO_REAL_NOMBRE_STR").setValue(emp.getDomicilioReal().getCalle());
						// String concatenation turns whatever getNumero returns into text before
						// it is stored; the constituido number below gets the same treatment.
						ent.getAttribute("GENERIC_DOMICILIO_REAL_NRO_STR").setValue(""+emp.getDomicilioReal().getNumero()); 
						ent.getAttribute("GENERIC_DOMICILIO_REAL_LETRA_STR").setValue(emp.getDomicilioReal().getLetra());
						ent.getAttribute("GENERIC_DOMICILIO_REAL_NOMBRE_INMUEBLE_STR").setValue(emp.getDomicilioReal().getNombreInmueble());
						ent.getAttribute("GENERIC_DOMICILIO_REAL_BLOQUE_STR").setValue(emp.getDomicilioReal().getBloque());
						ent.getAttribute("GENERIC_DOMICILIO_REAL_TORRE_STR").setValue(emp.getDomicilioReal().getTorre());
						ent.getAttribute("GENERIC_DOMICILIO_REAL_PISO_STR").setValue(emp.getDomicilioReal().getPiso());
						ent.getAttribute("GENERIC_DOMICILIO_REAL_UNIDAD_STR").setValue(emp.getDomicilioReal().getUnidad());
	
						ent.getAttribute("GENERIC_DOMICILIO_REAL_BARRIO_STR").setValue(emp.getDomicilioReal().getBarrio());
						ent.getAttribute("GENERIC_DOMICILIO_REAL_SOLAR_STR").setValue(emp.getDomicilioReal().getSolar());
						ent.getAttribute("GENERIC_DOMICILIO_REAL_MANZANA_STR").setValue(emp.getDomicilioReal().getManzana());
						ent.getAttribute("GENERIC_DOMICILIO_REAL_NRO_RUTA_STR").setValue(emp.getDomicilioReal().getRutaNumero());
						ent.getAttribute("GENERIC_DOMICILIO_REAL_KILOMETRO_STR").setValue(emp.getDomicilioReal().getRutaKm());
						ent.getAttribute("GENERIC_DOMICILIO_REAL_LADO_STR").setValue(emp.getDomicilioReal().getRutaLado());
						ent.getAttribute("GENERIC_DOMICILIO_REAL_TIPO_ENTIDAD_COLECTIVA_STR").setValue(emp.getDomicilioReal().getTipoEntidadColectiva());
						ent.getAttribute("GENERIC_DOMICILIO_REAL_NOM_ENTIDAD_COLECTIVA_STR").setValue(emp.getDomicilioReal().getNombreEntidadColectiva());
						ent.getAttribute("GENERIC_DOMICILIO_REAL_UBICACION_STR").setValue(emp.getDomicilioReal().getUbicacion());
					}
					//Domicilio constituido
					ent.getAttribute("GENERIC_DOMICILIO_LOCALIDAD_STR").setValue(emp.getDomicilioConstituido().getLocalidad());
					// No null check is made for the constituido address: domConst is assigned on
					// both paths of the igualReal test.
					ent.getAttribute("GENERIC_DOMICILIO_DEPTO_STR").setValue(emp.getDomicilioConstituido().getDepartamento());
					ent.getAttribute("GENERIC_DOMICILIO_CODIGO_POSTAL_STR").setValue(emp.getDomicilioConstituido().getCodigoPostal());
					ent.getAttribute("GENERIC_DOMICILIO_VIALIDAD_STR").setValue(emp.getDomicilioConstituido().getVialidad());
					ent.getAttribute("GENERIC_DOMICILIO_NOMBRE_STR").setValue(emp.getDomicilioConstituido().getCalle());
					ent.getAttribute("GENERIC_DOMICILIO_NUMERO_STR").setValue(""+emp.getDomicilioConstituido().getNumero());                   
					ent.getAttribute("GENERIC_DOMICILIO_LETRA_STR").setValue(emp.getDomicilioConstituido().getLetra());
					ent.getAttribute("GENERIC_DOMICILIO_NOMBRE_INMUEBLE_STR").setValue(emp.getDomicilioConstituido().getNombreInmueble());
					ent.getAttribute("GENERIC_DOMICILIO_BLOQUE_STR").setValue(emp.getDomicilioConstituido().getBloque());
					ent.getAttribute("GENERIC_DOMICILIO_TORRE_STR").setValue(emp.getDomicilioConstituido().getTorre());
					ent.getAttribute("GENERIC_DOMICILIO_PISO_STR").setValue(emp.getDomicilioConstituido().getPiso());
					ent.getAttribute("GENERIC_DOMICILIO_UNIDAD_STR").setValue(emp.getDomicilioConstituido().getUnidad());
	
					ent.getAttribute("GENERIC_DOMICILIO_BARRIO_STR").setValue(emp.getDomicilioConstituido().getBarrio());
					ent.getAttribute("GENERIC_DOMICILIO_SOLAR_STR").setValue(emp.getDomicilioConstituido().getSolar());
					ent.getAttribute("GENERIC_DOMICILIO_MANZANA_STR").setValue(emp.getDomicilioConstituido().getManzana());
					ent.getAttribute("GENERIC_DOMICILIO_NUMERO_RUTA_STR").setValue(emp.getDomicilioConstituido().getRutaNumero());
					ent.getAttribute("GENERIC_DOMICILIO_KILOMETRO_STR").setValue(emp.getDomicilioConstituido().getRutaKm());
					ent.getAttribute("GENERIC_DOMICILIO_LADO_STR").setValue(emp.getDomicilioConstituido().getRutaLado());
					ent.getAttribute("GENERIC_DOMICILIO_TIPO_ENTIDAD_COLECTIVA_STR").setValue(emp.getDomicilioConstituido().getTipoEntidadColectiva());
					ent.getAttribute("GENERIC_DOMICILIO_NOMBRE_ENTIDAD_COLECTIVA_STR").setValue(emp.getDomicilioConstituido().getNombreEntidadColectiva());
					ent.getAttribute("GENERIC_DOMICILIO_UBICACION_STR").setValue(emp.getDomicilioConstituido().getUbicacion());
	
					//Domicilio en origen. (no requerida si es persona fisica uruguaya)
					if(emp.getDomOrigen()!=null){
						// Written only on the foreign path, where domOrigen was built. An
						// individual of Uruguayan nationality or a Uruguayan juridica leaves these
						// attributes empty.
						ent.getAttribute("TRM_PROVINCIA_DOM_EXT_STR").setValue(emp.getDomOrigen().getProvincia());
						ent.getAttribute("TRM_CIUDAD_DOM_EXT_STR").setValue(emp.getDomOrigen().getCiudad());
						ent.getAttribute("TRM_CALLE_DOM_EXT_STR").setValue(emp.getDomOrigen().getCalle());
						ent.getAttribute("TRM_NRO_DOM_EXT_STR").setValue(emp.getDomOrigen().getNumero());
						ent.getAttribute("TRM_OTROS_DATOS_DOM_EXT_STR").setValue(emp.getDomOrigen().getOtrosDatos());
					}
	
	
					// Compares with the literal "1", the value of TIPO_PERSONA_FISICA. Every other
					// type, unipersonal included, writes the juridica block, and personaJuridica
					// was built on both of those paths.
					if(!emp.getTipoPersona().equals("1")){
						//PERSONA JURIDICA...................
						ent.getAttribute("GENERIC_TIPO_PERSONA_JURIDICA_STR").setValue(emp.getPersonaJuridica().getTipoEmpresa());
						// TRM_PERSONA_JURIDICA_DOC_OTRO_STR gets tipoOtro here and is set again a
						// few steps below with otroDocumento; the later value is the one that
						// remains.
						ent.getAttribute("TRM_PERSONA_JURIDICA_DOC_OTRO_STR").setValue(emp.getPersonaJuridica().getTipoOtro());
	
						ent.getAttribute("TRM_PERSONA_JURIDICA_PAIS_STR").setValue(emp.getPersonaJuridica().getPais());
						ent.getAttribute("TRM_PERSONA_JURIDICA_DOC_TIPO_STR").setValue(emp.getPersonaJuridica().getTipoDocumento());
						ent.getAttribute("TRM_PERSONA_JURIDICA_DOC_OTRO_STR").setValue(emp.getPersonaJuridica().getOtroDocumento());
						ent.getAttribute("TRM_PERSONA_JURIDICA_CERTIFICADO_STR").setValue(emp.getPersonaJuridica().getCertificadoNotarial());
						ent.getAttribute("TRM_PERSONA_JURIDICA_RUT_STR").setValue(emp.getPersonaJuridica().getNumeroDocumento());
						ent.getAttribute("TRM_PERSONA_JURIDICA_RAZON_SOCIAL_STR").setValue(emp.getPersonaJuridica().getRazonSocial());
						ent.getAttribute("TRM_PERSONA_JURIDICA_NOMBRE_FANTASIA_STR").setValue(emp.getPersonaJuridica().getNombreFantasia());
						// The foreign flag and operator flags go back through PersonaJuridica's
						// is... getters, the transmisor-datos flag through getOpTrasmisorDatos.
						ent.getAttribute("GENERIC_EMPRESA_EXTRANJERA_STR").setValue(emp.getPersonaJuridica().isEsExtranjera());
						ent.getAttribute("GENERIC_OPERADOR_CALL_CENTER_STR").setValue(emp.getPersonaJuridica().isOpCallCenter());
						ent.getAttribute("GENERIC_OPERADOR_FACILIDADES_SATELITALES_STR").setValue(emp.getPersonaJuridica().isOpSatelitales());
						ent.getAttribute("GENERIC_OPERADOR_NO_INCLUIDO_STR").setValue(emp.getPersonaJuridica().isOpNoIncluido());
						ent.getAttribute("GENERIC_OPERADOR_POSTAL_STR").setValue(emp.getPersonaJuridica().isOpPostal());
						ent.getAttribute("GENERIC_OPERADOR_RADIOALARMAS_STR").setValue(emp.getPersonaJuridica().isOpRadioAlarma());
						ent.getAttribute("GENERIC_OPERADOR_RADIOCLUBES_STR").setValue(emp.getPersonaJuridica().isOpRadioclubes());
						ent.getAttribute("GENERIC_OPERADOR_RADIODIFUSION_STR").setValue(emp.getPersonaJuridica().isOpRadiodifusion());
						ent.getAttribute("GENERIC_OPERADOR_RADIOTAXI_STR").setValue(emp.getPersonaJuridica().isOpRadiotaxi());
						ent.getAttribute("GENERIC_OPERADOR_REPETIDORA_COMUNITARIA_STR").setValue(emp.getPersonaJuridica().isOpComunitaria());
						ent.getAttribute("GENERIC_OPERADOR_REVENDEDORES_STR").setValue(emp.getPersonaJuridica().isOpRevendedores());
						ent.getAttribute("GENERIC_OPERADOR_TELECOMUNICACIONES_FIJAS_STR").setValue(emp.getPersonaJuridica().isOpTelFijas());
						ent.getAttribute("GENERIC_OPERADOR_TELECOMUNICACIONES_MOVILES_STR").setValue(emp.getPersonaJuridica().isOpTelMoviles());
						ent.getAttribute("GENERIC_OPERADOR_TELEFONIA_INTERNACIONAL_STR").setValue(emp.getPersonaJuridica().isOpTelInternacional());
						ent.getAttribute("GENERIC_OPERADOR_TV_ABONADOS_STR").setValue(emp.getPersonaJuridica().isOpTvAbonados());
						ent.getAttribute("GENERIC_OPERADOR_TRANSMISOR_DATOS_STR").setValue(emp.getPersonaJuridica().getOpTrasmisorDatos());
						Collection<String> mediosPJ = emp.getPersonaJuridica().getMedios();
						// j is the row index shared by the medio id column and the eleven copied
						// medio columns, so each medio fills one row across all of them.
						int j=0;
						for(Object med:mediosPJ)
						{
							// Each medio value must be an integer id, or Integer.parseInt throws
							// NumberFormatException. The id loads a "MEDIO" entity, whose eleven
							// attributes are copied into row j. For example medios ["7","12"] load
							// ids 7 and 12 and fill rows 0 and 1.
							int idMedio=Integer.parseInt(med.toString());
							Entity medio = this.getEntity("MEDIO", idMedio, "");

							// The id is written back from the parsed int, so text such as "07"
							// comes back as "7".
							ent.getAttribute("TRM_PERSONA_JURIDICA_MEDIO_STR").setValue(idMedio+"",j);
							
							ent.getAttribute("URSEC_RADIODIFUSOR_DISTINTIVO_STR").setValue(medio.getAttribute("URSEC_RADIODIFUSOR_DISTINTIVO_STR").getValueAsString(), j);
							ent.getAttribute("URSEC_MEDIO_RUT_STR").setValue(medio.getAttribute("URSEC_MEDIO_RUT_STR").getValueAsString(), j);
							ent.getAttribute("URSEC_MEDIO_RAZON_SOCIAL_STR").setValue(medio.getAttribute("URSEC_MEDIO_RAZON_SOCIAL_STR").getValueAsString(), j);
							ent.getAttribute("URSEC_MEDIO_NOMBRE_STR").setValue(medio.getAttribute("URSEC_MEDIO_NOMBRE_STR").getValueAsString(), j);
							ent.getAttribute("URSEC_MEDIO_DISTINTIVO_STR").setValue(medio.getAttribute("URSEC_MEDIO_DISTINTIVO_STR").getValueAsString(), j);
							ent.getAttribute("URSEC_MEDIO_DEPARTAMENTO_STR").setValue(medio.getAttribute("URSEC_MEDIO_DEPARTAMENTO_STR").getValueAsString(), j);
							ent.getAttribute("URSEC_MEDIO_LOCALIDAD_STR").setValue(medio.getAttribute("URSEC_MEDIO_LOCALIDAD_STR").getValueAsString(), j);
							ent.getAttribute("URSEC_MEDIO_MODO_STR").setValue(medio.getAttribute("URSEC_MEDIO_MODO_STR").getValueAsString(), j);
							ent.getAttribute("URSEC_MEDIO_TIPO_STR").setValue(medio.getAttribute("URSEC_MEDIO_TIPO_STR").getValueAsString(), j);
							ent.getAttribute("URSEC_MEDIO_SITIO_WEB_STR").setValue(medio.getAttribute("URSEC_MEDIO_SITIO_WEB_STR").getValueAsString(), j);
							ent.getAttribute("URSEC_MEDIO_EMAIL_STR").setValue(medio.getAttribute("URSEC_MEDIO_EMAIL_STR").getValueAsString(), j);
							j++;
						}
	                    // Summary fields for the juridica: type code "2" (the individual branch
	                    // writes "1"), the RUT and the razon social.
	                    ent.getAttribute("TRM_EMPRESA_TIPO_STR").setValue("2");
						ent.getAttribute("TRM_EMPRESA_RUT_STR").setValue(emp.getPersonaJuridica().getNumeroDocumento());
						ent.getAttribute("TRM_EMPRESA_RAZON_SOCIAL_STR").setValue(emp.getPersonaJuridica().getRazonSocial());

						// Compares with the literal "3", the value of TIPO_UNIPERSONAL, so only a
						// unipersonal writes owner and apoderado rows here.
						if(emp.getTipoPersona().equals("3"))
						{
							// The owner fields go back into the individual attributes they were
							// read from; there is no birth date for the owner.
							ent.getAttribute("TRM_NACIONALIDAD_STR").setValue(emp.getTitular().getPais());
							ent.getAttribute("TRM_PERSONA_FISICA_DOC_TIPO_STR").setValue(emp.getTitular().getTipoDocumento());				
							ent.getAttribute("TRM_PERSONA_FISICA_DOC_NUMERO_STR").setValue(emp.getTitular().getNroDocumento());
							ent.getAttribute("TRM_PERSONA_FISICA_FECHA_VENCIMIENTO_DOC_DTE").setValue(emp.getTitular().getVencimiento());
							ent.getAttribute("TRM_ESPECIFICACION_STR").setValue(emp.getTitular().getEspecificacion());
							// +"" converts the flag to text; the read side treats only "true" as
							// set.
							ent.getAttribute("TRM_PERSONA_FISICA_DOC_VITALICIO_STR").setValue(emp.getTitular().isEsVitalicio()+"");
							ent.getAttribute("TRM_PERSONA_FISICA_APELLIDO_PRIMER_STR").setValue(emp.getTitular().getPrimerApellido());
							ent.getAttribute("TRM_PERSONA_FISICA_NOMBRE_PRIMER_STR").setValue(emp.getTitular().getPrimerNombre());
							ent.getAttribute("TRM_PERSONA_FISICA_APELLIDO_SEGUNDO_STR").setValue(emp.getTitular().getSegundoApellido());
							ent.getAttribute("TRM_PERSONA_FISICA_NOMBRE_SEGUNDO_STR").setValue(emp.getTitular().getSegundoNombre());
							// The owner's document images are written back as the Document values
							// read from the source.
							ent.getAttribute("TRM_PERSONA_FISICA_DOC_IMAGEN_1_STR").setValue(emp.getTitular().getDocumentoAnverso());
							ent.getAttribute("TRM_PERSONA_FISICA_DOC_IMAGEN_2_STR").setValue(emp.getTitular().getDocumentoReverso());
							
							
							// Reuses the apoderados variable for the list returned by Empresa. It
							// holds only the rows outside ALTA, placed at rows 0, 1, 2 and on, so
							// source row positions are not kept.
							apoderados = emp.getApoderados();
							if(apoderados!=null){
								for(int i=0; i<apoderados.size(); i++ )
								{
									// Row i of every apoderado column receives apoderado i, so all
									// the columns end up the same length.
									ent.getAttribute("TRM_APODERADO_DOC_NUMERO_STR").setValue(apoderados.get(i).getNroDocumento(),i);
									ent.getAttribute("TRM_APODERADO_APELLIDO_PRIMER_STR").setValue(apoderados.get(i).getPrimerApellido(),i);
									ent.getAttribute("TRM_APODERADO_APELLIDO_SEGUNDO_STR").setValue(apoderados.get(i).getSegundoApellido(),i);
									ent.getAttribute("TRM_APODERADO_NOMBRE_PRIMER_STR").setValue(apoderados.get(i).getPrimerNombre(),i);
									ent.getAttribute("TRM_APODERADO_NOMBRE_SEGUNDO_STR").setValue(apoderados.get(i).getSegundoNombre(),i);
									// The boolean becomes "2" when the poder has an expiry and "1"
									// otherwise, matching the SI and NO constants.
									if(apoderados.get(i).isPoderTieneVencimiento())
										ent.getAttribute("TRM_DESIGNACION_PODER_CON_VENCIMIENTO_STR").setValue("2",i);
									else
										ent.getAttribute("TRM_DESIGNACION_PODER_CON_VENCIMIENTO_STR").setValue("1",i);
									ent.getAttribute("TRM_DESIGNACION_FECHA_VENCIMIENTO_PODER_DTE").setValue(apoderados.get(i).getPoderVencimiento(),i);
									ent.getAttribute("TRM_DESIGNACION_TIPO_PODER_STR").setValue(apoderados.get(i).getPoderTipo(),i);
									// Every copied row gets the fixed action value "1"; the
									// integrant, directorio, representative, administrator and
									// user tables below do the same.
									ent.getAttribute("TRM_APODERADO_ACCION_STR").setValue("1",i);

									ent.getAttribute("TRM_APODERADO_ESTADO_STR").setValue(apoderados.get(i).getEstado(),i);
									ent.getAttribute("TRM_APODERADO_FECHA_ALTA_DTE").setValue(apoderados.get(i).getFechaAlta(),i);
									ent.getAttribute("TRM_APODERADO_USUARIO_ALTA_STR").setValue(apoderados.get(i).getUsuarioAlta(),i);
									ent.getAttribute("TRM_APODERADO_FECHA_BAJA_DTE").setValue(apoderados.get(i).getFechaBaja(),i);
									ent.getAttribute("TRM_APODERADO_USUARIO_BAJA_STR").setValue(apoderados.get(i).getUsuarioBaja(),i);
									ent.getAttribute("TRM_APODERADO_FECHA_MODIFICACION_DTE").setValue(apoderados.get(i).getFechaModificacion(),i);
								}

							}
						}

						// The integrant and directorio blocks run on both juridica paths. On the
						// unipersonal path the lists were passed to PersonaJuridica as null, and
						// each block starts with a null check.
						ArrayList<Integrante> integrantes = emp.getPersonaJuridica().getIntegrantesFisico();


						if(integrantes!=null){
							for(int i=0; i<integrantes.size(); i++ )
							{
								ent.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_NACIONALIDAD_STR").setValue(integrantes.get(i).getPersonaFisica().getPais(),i);
								ent.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_DOC_TIPO_STR").setValue(integrantes.get(i).getPersonaFisica().getTipoDocumento(),i);
								ent.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_DOC_NUMERO_STR").setValue(integrantes.get(i).getPersonaFisica().getNroDocumento(),i);
								ent.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_ESPECIF_STR").setValue(integrantes.get(i).getPersonaFisica().getEspecificacion(),i);
								
								ent.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_VENC_DOC_DTE").setValue(integrantes.get(i).getPersonaFisica().getVencimiento(),i);
								ent.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_APELLIDO_STR").setValue(integrantes.get(i).getPersonaFisica().getPrimerApellido(),i);
								ent.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_APELLIDO_2_STR").setValue(integrantes.get(i).getPersonaFisica().getSegundoApellido(),i);
								ent.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_NOMBRE_STR").setValue(integrantes.get(i).getPersonaFisica().getPrimerNombre(),i);
								ent.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_NOMBRE_2_STR").setValue(integrantes.get(i).getPersonaFisica().getSegundoNombre(),i);

								ent.getAttribute("TRM_INTEGRANTE_PF_ACCION_STR").setValue("1",i);
								// State and audit values go back into the PF columns they were
								// read from, at the same row as the person.
								ent.getAttribute("TRM_INTEGRANTE_PF_ESTADO_STR").setValue(integrantes.get(i).getEstado(),i);
								ent.getAttribute("TRM_INTEGRANTE_PF_FECHA_ALTA_DTE").setValue(integrantes.get(i).getFechaAlta(),i);
								ent.getAttribute("TRM_INTEGRANTE_PF_USUARIO_ALTA_STR").setValue(integrantes.get(i).getUsuarioAlta(),i);
								ent.getAttribute("TRM_INTEGRANTE_PF_FECHA_BAJA_DTE").setValue(integrantes.get(i).getFechaBaja(),i);
								ent.getAttribute("TRM_INTEGRANTE_PF_USUARIO_BAJA_STR").setValue(integrantes.get(i).getUsuarioBaja(),i);
								ent.getAttribute("TRM_INTEGRANTE_PF_MODIFICACION_DTE").setValue(integrantes.get(i).getFechaModificacion(),i);
							}
						}
	
						//Entidad integrante juridico
						integrantes = emp.getPersonaJuridica().getIntegrantesJuridico();
						if(integrantes!=null){
							for(int i=0; i<integrantes.size(); i++ )
							{
								// Juridical integrants are written at rows 0, 1, 2 and on of their
								// own columns, independent of the physical integrant rows.
								ent.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_PAIS_STR").setValue(integrantes.get(i).getPersonaJuridica().getPais(),i);
	
								ent.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_DOC_TIPO_EXT_STR").setValue(integrantes.get(i).getPersonaJuridica().getTipoDocumento(),i);
								ent.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_RUT_STR").setValue(integrantes.get(i).getPersonaJuridica().getNumeroDocumento(),i);
								ent.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_RAZON_SOCIAL_STR").setValue(integrantes.get(i).getPersonaJuridica().getRazonSocial(),i);
								ent.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_NOM_FANTASIA_STR").setValue(integrantes.get(i).getPersonaJuridica().getNombreFantasia(),i);
								
								ent.getAttribute("TRM_INTEGRANTE_PJ_ACCION_STR").setValue("1",i);
								ent.getAttribute("TRM_INTEGRANTE_PJ_ESTADO_STR").setValue(integrantes.get(i).getEstado(),i);
								ent.getAttribute("TRM_INTEGRANTE_PJ_FECHA_ALTA_DTE").setValue(integrantes.get(i).getFechaAlta(),i);
								ent.getAttribute("TRM_INTEGRANTE_PJ_USUARIO_ALTA_STR").setValue(integrantes.get(i).getUsuarioAlta(),i);
								ent.getAttribute("TRM_INTEGRANTE_PJ_FECHA_BAJA_DTE").setValue(integrantes.get(i).getFechaBaja(),i);
								ent.getAttribute("TRM_INTEGRANTE_PJ_USUARIO_BAJA_STR").setValue(integrantes.get(i).getUsuarioBaja(),i);
								ent.getAttribute("TRM_INTEGRANTE_PJ_MODIFICACION_DTE").setValue(integrantes.get(i).getFechaModificacion(),i);
							}
						}
						ArrayList<Directorio> integrantesDirectorio = emp.getPersonaJuridica().getIntegrantesDirectorio();
						if(integrantesDirectorio!=null){
							for(int i=0; i<integrantesDirectorio.size(); i++ )
							{

								ent.getAttribute("TRM_INTEGRANTE_DIRECTORIO_NACIONALIDAD_STR").setValue(integrantesDirectorio.get(i).getPersonaFisica().getPais(),i);
								ent.getAttribute("TRM_INTEGRANTE_DIRECTORIO_DOC_TIPO_STR").setValue(integrantesDirectorio.get(i).getPersonaFisica().getTipoDocumento(),i);
								ent.getAttribute("TRM_INTEGRANTE_DIRECTORIO_DOC_NUMERO_STR").setValue(integrantesDirectorio.get(i).getPersonaFisica().getNroDocumento(),i);
								ent.getAttribute("TRM_INTEGRANTE_DIRECTORIO_ESPECIF_STR").setValue(integrantesDirectorio.get(i).getPersonaFisica().getEspecificacion(),i);
								ent.getAttribute("TRM_INTEGRANTE_DIRECTORIO_ACCION_STR").setValue("1",i);
								ent.getAttribute("TRM_INTEGRANTE_DIRECTORIO_VENC_DOC_DTE").setValue(integrantesDirectorio.get(i).getPersonaFisica().getVencimiento(),i);
								// The directorio vitalicio flag is turned into text by
								// concatenation, which the read side compares with "true".
								ent.getAttribute("TRM_INTEGRANTE_DIRECTORIO_DOC_VITALICIO_STR").setValue(integrantesDirectorio.get(i).getPersonaFisica().isEsVitalicio()+"",i);
								ent.getAttribute("TRM_INTEGRANTE_DIRECTORIO_APELLIDO_STR").setValue(integrantesDirectorio.get(i).getPersonaFisica().getPrimerApellido(),i);
								ent.getAttribute("TRM_INTEGRANTE_DIRECTORIO_APELLIDO_2_STR").setValue(integrantesDirectorio.get(i).getPersonaFisica().getSegundoApellido(),i);
								ent.getAttribute("TRM_INTEGRANTE_DIRECTORIO_NOMBRE_STR").setValue(integrantesDirectorio.get(i).getPersonaFisica().getPrimerNombre(),i);
								ent.getAttribute("TRM_INTEGRANTE_DIRECTORIO_NOMBRE_2_STR").setValue(integrantesDirectorio.get(i).getPersonaFisica().getSegundoNombre(),i);

								ent.getAttribute("TRM_INTEGRANTE_DIRECTORIO_EN_CALIDAD_DE_STR").setValue(integrantesDirectorio.get(i).getEnCalidadDe(),i);
								// Directorio state and audit columns use TRM_DIRECTORIO_ names,
								// except the modification date, which uses
								// TRM_INTEGRANTE_DIRECTORIO_, the same names as on the read side.
								ent.getAttribute("TRM_DIRECTORIO_ESTADO_STR").setValue(integrantesDirectorio.get(i).getEstado(),i);
								ent.getAttribute("TRM_DIRECTORIO_FECHA_ALTA_DTE").setValue(integrantesDirectorio.get(i).getFechaAlta(),i);
								ent.getAttribute("TRM_DIRECTORIO_USUARIO_ALTA_STR").setValue(integrantesDirectorio.get(i).getUsuarioAlta(),i);
								ent.getAttribute("TRM_DIRECTORIO_FECHA_BAJA_DTE").setValue(integrantesDirectorio.get(i).getFechaBaja(),i);
								ent.getAttribute("TRM_DIRECTORIO_USUARIO_BAJA_STR").setValue(integrantesDirectorio.get(i).getUsuarioBaja(),i);
								ent.getAttribute("TRM_INTEGRANTE_DIRECTORIO_FECHA_MODIFICACION_DTE").setValue(integrantesDirectorio.get(i).getFechaModificacion(),i);
							}
						}
						// Representative rows come only from the full juridica path; the
						// unipersonal path passed an empty listaRepresentantes into Empresa.
						ArrayList<Representante> representantes = emp.getRepresentantes();
						if(representantes!=null){
							for(int i=0; i<representantes.size(); i++ )
							{
								ent.getAttribute("TRM_REPRESENTANTE_FISICO_PRS_JRD_DOC_NUMERO_STR").setValue(representantes.get(i).getNroDocumento(),i);
								ent.getAttribute("TRM_REPRESENTANTE_FISICO_PRS_JRD_APELLIDO_STR").setValue(representantes.get(i).getPrimerApellido(),i);
								ent.getAttribute("TRM_REPRESENTANTE_FISICO_PRS_JRD_APELLIDO_2_STR").setValue(representantes.get(i).getSegundoApellido(),i);
								ent.getAttribute("TRM_REPRESENTANTE_FISICO_PRS_JRD_NOMBRE_STR").setValue(representantes.get(i).getPrimerNombre(),i);
								ent.getAttribute("TRM_REPRESENTANTE_FISICO_PRS_JRD_NOMBRE_2_STR").setValue(representantes.get(i).getSegundoNombre(),i);
																		
								ent.getAttribute("TRM_REPRESENTANTE_PERSONA_JURIDICA_ACTUACION_STR").setValue(representantes.get(i).getComoActuan(),i);
								ent.getAttribute("TRM_REPRESENTANTE_PERSONAS_CONJUNTA_STR").setValue(representantes.get(i).getConQuienConjunta(),i);
								ent.getAttribute("TRM_REPRESENTANTE_EXPLICACION_CONJUNTA_STR").setValue(representantes.get(i).getExplicacionConjunta(),i);
								
								ent.getAttribute("TRM_TIPO_REPRESENTACION_STR").setValue(representantes.get(i).getTipoRepresentacion(),i);
								// Dates are copied as Date objects, and the two no-expiry booleans
								// go back as "true" or "false".
								ent.getAttribute("TRM_VENCIMIENTO_PODER_O_MANDATO_DTE").setValue(representantes.get(i).getVencimientoPoder(),i);
								ent.getAttribute("TRM_PODER_SIN_VENCIMIENTO_STR").setValue(representantes.get(i).isPoderSinVencimiento()+"",i);
								ent.getAttribute("TRM_VENCIMIENTO_CONTRATO_SOCIAL_O_ESTATUTO_DTE").setValue(representantes.get(i).getVencimientoContrato(),i);
			
								ent.getAttribute("TRM_CONTRATO_SIN_VENCIMIENTO_STR").setValue(representantes.get(i).isContratoSinVencimiento()+"",i);

								ent.getAttribute("TRM_REPRESENTANTE_ACCION_STR").setValue("1",i);
								ent.getAttribute("TRM_REPRESENTANTE_ESTADO_STR").setValue(representantes.get(i).getEstado(),i);
								ent.getAttribute("TRM_REPRESENTANTE_FECHA_ALTA_DTE").setValue(representantes.get(i).getFechaAlta(),i);
								ent.getAttribute("TRM_REPRESENTANTE_USUARIO_ALTA_STR").setValue(representantes.get(i).getUsuarioAlta(),i);
								ent.getAttribute("TRM_REPRESENTANTE_FECHA_BAJA_DTE").setValue(representantes.get(i).getFechaBaja(),i);
								ent.getAttribute("TRM_REPRESENTANTE_USUARIO_BAJA_STR").setValue(representantes.get(i).getUsuarioBaja(),i);
								ent.getAttribute("TRM_REPRESENTANTE_FECHA_MODIFICACION_DTE").setValue(representantes.get(i).getFechaModificacion(),i);
							}
						}
						
						
					}else{
						//PERSONA FISICA....................
						ent.getAttribute("TRM_NACIONALIDAD_STR").setValue(emp.getPersonaFisica().getPais());
						// Individual write-back: the same attributes as the unipersonal owner,
						// plus the birth date.
						ent.getAttribute("TRM_PERSONA_FISICA_DOC_TIPO_STR").setValue(emp.getPersonaFisica().getTipoDocumento());				
						ent.getAttribute("TRM_PERSONA_FISICA_DOC_NUMERO_STR").setValue(emp.getPersonaFisica().getNroDocumento());
						ent.getAttribute("TRM_ESPECIFICACION_STR").setValue(emp.getPersonaFisica().getEspecificacion());
						// The birth date is read and written only on this path.
						ent.getAttribute("TRM_PERSONA_FISICA_FECHA_NACIMIENTO_DTE").setValue(emp.getPersonaFisica().getFechaNacimiento());
						ent.getAttribute("TRM_PERSONA_FISICA_FECHA_VENCIMIENTO_DOC_DTE").setValue(emp.getPersonaFisica().getVencimiento());
						ent.getAttribute("TRM_PERSONA_FISICA_DOC_VITALICIO_STR").setValue(emp.getPersonaFisica().isEsVitalicio()+"");
						ent.getAttribute("TRM_PERSONA_FISICA_APELLIDO_PRIMER_STR").setValue(emp.getPersonaFisica().getPrimerApellido());
						ent.getAttribute("TRM_PERSONA_FISICA_NOMBRE_PRIMER_STR").setValue(emp.getPersonaFisica().getPrimerNombre());
						ent.getAttribute("TRM_PERSONA_FISICA_APELLIDO_SEGUNDO_STR").setValue(emp.getPersonaFisica().getSegundoApellido());
						ent.getAttribute("TRM_PERSONA_FISICA_NOMBRE_SEGUNDO_STR").setValue(emp.getPersonaFisica().getSegundoNombre());

						ent.getAttribute("TRM_PERSONA_FISICA_DOC_IMAGEN_1_STR").setValue(emp.getPersonaFisica().getDocumentAnverso());
						ent.getAttribute("TRM_PERSONA_FISICA_DOC_IMAGEN_2_STR").setValue(emp.getPersonaFisica().getDocumentoReverso());
						// Type code "1" for an individual, and the person's document number goes
						// into TRM_EMPRESA_RUT_STR.
						ent.getAttribute("TRM_EMPRESA_TIPO_STR").setValue("1");
						ent.getAttribute("TRM_EMPRESA_RUT_STR").setValue(emp.getPersonaFisica().getNroDocumento());
						// The razon social is the first surname, a space, then the first name:
						// surname "Silva" and name "Ana" give "Silva Ana". String concatenation
						// renders a null part as "null".
						ent.getAttribute("TRM_EMPRESA_RAZON_SOCIAL_STR").setValue(emp.getPersonaFisica().getPrimerApellido()+" "+emp.getPersonaFisica().getPrimerNombre());
						
						// Same apoderado write-back as on the unipersonal path, from the list
						// built on the individual path.
						apoderados = emp.getApoderados();
						if(apoderados!=null){
							for(int i=0; i<apoderados.size(); i++ )
							{
								ent.getAttribute("TRM_APODERADO_DOC_NUMERO_STR").setValue(apoderados.get(i).getNroDocumento(),i);
								ent.getAttribute("TRM_APODERADO_APELLIDO_PRIMER_STR").setValue(apoderados.get(i).getPrimerApellido(),i);
								ent.getAttribute("TRM_APODERADO_APELLIDO_SEGUNDO_STR").setValue(apoderados.get(i).getSegundoApellido(),i);
								ent.getAttribute("TRM_APODERADO_NOMBRE_PRIMER_STR").setValue(apoderados.get(i).getPrimerNombre(),i);
								ent.getAttribute("TRM_APODERADO_NOMBRE_SEGUNDO_STR").setValue(apoderados.get(i).getSegundoNombre(),i);
								if(apoderados.get(i).isPoderTieneVencimiento())
									ent.getAttribute("TRM_DESIGNACION_PODER_CON_VENCIMIENTO_STR").setValue("2",i);
								else
									ent.getAttribute("TRM_DESIGNACION_PODER_CON_VENCIMIENTO_STR").setValue("1",i);
								ent.getAttribute("TRM_DESIGNACION_FECHA_VENCIMIENTO_PODER_DTE").setValue(apoderados.get(i).getPoderVencimiento(),i);
								ent.getAttribute("TRM_DESIGNACION_TIPO_PODER_STR").setValue(apoderados.get(i).getPoderTipo(),i);
								ent.getAttribute("TRM_APODERADO_ACCION_STR").setValue("1",i);

								ent.getAttribute("TRM_APODERADO_ESTADO_STR").setValue(apoderados.get(i).getEstado(),i);
								ent.getAttribute("TRM_APODERADO_FECHA_ALTA_DTE").setValue(apoderados.get(i).getFechaAlta(),i);
								ent.getAttribute("TRM_APODERADO_USUARIO_ALTA_STR").setValue(apoderados.get(i).getUsuarioAlta(),i);
								ent.getAttribute("TRM_APODERADO_FECHA_BAJA_DTE").setValue(apoderados.get(i).getFechaBaja(),i);
								ent.getAttribute("TRM_APODERADO_USUARIO_BAJA_STR").setValue(apoderados.get(i).getUsuarioBaja(),i);
								ent.getAttribute("TRM_APODERADO_FECHA_MODIFICACION_DTE").setValue(apoderados.get(i).getFechaModificacion(),i);
							}
						}

					}

					// Administrators are written for every person type. Identity, action, operator
					// type, medio and manager flag use cantAdmin as the row index, while state and
					// audit use i. Both start at 0 and grow together, so each administrator fills
					// a single row.
					ArrayList<Administrador> administrador = emp.getAdministradores();
					if(administrador!=null){
						for(int i=0; i<administrador.size(); i++ )
						{
							ent.getAttribute("TRM_ADMIN_USER_NRO_DOC_STR").setValue(administrador.get(i).getNroDocumento(),cantAdmin);
							ent.getAttribute("TRM_ADMIN_USER_PRIMER_APELLIDO_STR").setValue(administrador.get(i).getPrimerApellido(),cantAdmin);
							ent.getAttribute("TRM_ADMIN_USER_SEGUNDO_APELLIDO_STR").setValue(administrador.get(i).getSegundoApellido(),cantAdmin);
							ent.getAttribute("TRM_ADMIN_USER_PRIMER_NOMBRE_STR").setValue(administrador.get(i).getPrimerNombre(),cantAdmin);	
							ent.getAttribute("TRM_ADMIN_USER_SEGUNDO_NOMBRE_STR").setValue(administrador.get(i).getSegundoNombre(),cantAdmin);


							ent.getAttribute("TRM_ADMIN_USER_ACCION_STR").setValue("1",cantAdmin);
							ent.getAttribute("TRM_ADMIN_USER_TIPO_OPERADOR_STR").setValue(administrador.get(i).getTipoOperador(),cantAdmin);
							ent.getAttribute("TRM_ADMIN_USER_MEDIO_STR").setValue(administrador.get(i).getMedio(),cantAdmin);
							ent.getAttribute("TRM_ADMIN_USER_ES_GERENTE_STR").setValue(administrador.get(i).isEsGerente()+"",cantAdmin);

							ent.getAttribute("TRM_ADMIN_USER_ESTADO_STR").setValue(administrador.get(i).getEstado(),i);
							ent.getAttribute("TRM_ADMIN_USER_FECHA_ALTA_DTE").setValue(administrador.get(i).getFechaAlta(),i);
							ent.getAttribute("TRM_ADMIN_USER_USUARIO_ALTA_STR").setValue(administrador.get(i).getUsuarioAlta(),i);
							ent.getAttribute("TRM_ADMIN_USER_FECHA_BAJA_DTE").setValue(administrador.get(i).getFechaBaja(),i);
							ent.getAttribute("TRM_ADMIN_USER_USUARIO_BAJA_STR").setValue(administrador.get(i).getUsuarioBaja(),i);
							ent.getAttribute("TRM_ADMIN_USER_FECHA_MODIFICACION_DTE").setValue(administrador.get(i).getFechaModificacion(),i);
							cantAdmin++;

						}
					}
					
					// The unidad ejecutora and the authorize-users flag are written as text, the
					// flag as "true" or "false".
					ent.getAttribute("TRM_CONT_DOM_EE_UNIDAD_EJECUTORA_STR").setValue(emp.getDomicilioElectronico().getUnidadEjecutora());
					ent.getAttribute("TRM_DESIGNAR_USUARIO_NOTIFICACIONES_EE_STR").setValue(emp.getDomicilioElectronico().isAutorizaUsuarios()+"");

					// Only identity columns and the action are written for each authorized user,
					// at row cantUsuario.
					if(emp.getDomicilioElectronico().isAutorizaUsuarios()){
						ArrayList<UsuarioNotificaciones> autorizados = emp.getDomicilioElectronico().getUsuariosAutorizados();
						if(autorizados!=null){
							for(int i=0; i<autorizados.size(); i++ )
							{
								ent.getAttribute("TRM_USER_AUT_NRO_DOC_STR").setValue(autorizados.get(i).getNroDocumento(),cantUsuario);
								ent.getAttribute("TRM_USER_AUT_PRIMER_APELLIDO_STR").setValue(autorizados.get(i).getPrimerApellido(),cantUsuario);
								ent.getAttribute("TRM_USER_AUT_SEGUNDO_APELLIDO_STR").setValue(autorizados.get(i).getSegundoApellido(),cantUsuario);
								ent.getAttribute("TRM_USER_AUT_PRIMER_NOMBRE_STR").setValue(autorizados.get(i).getPrimerNombre(),cantUsuario);
								ent.getAttribute("TRM_USER_AUT_SEGUNDO_NOMBRE_STR").setValue(autorizados.get(i).getSegundoNombre(),cantUsuario);
		
								ent.getAttribute("TRM_USER_AUT_ACCION_STR").setValue("1",cantUsuario);

								cantUsuario++;
							}
						}
					}
				}else{
					// Error path when the company has no person type: TramiteHelper shows the
					// message on the current form against TRM_REPRESENTANDO_STR.
					TramiteHelper tramHelper = new TramiteHelper();
					tramHelper.showMsgError(this, this.getCurrentForm().getName(), "TRM_REPRESENTANDO_STR", "Error: No fue realizado el trámite de Registro de persona y empresas (ALTA)");
					// The attribute that pointed to the company is cleared after the message; the
					// other attributes were already emptied at the start.
					ent.getAttribute("TRM_REPRESENTANDO_STR").clear();
				}
	
			
		}
	
	
	
	}
	
	/**
	 * Empties, on the current entity, every attribute the write-back can fill, plus several
	 * related ones. It only calls clear, so it is run whether or not a company is found. An
	 * attribute newly written in executeClass belongs here too, or values from an earlier run can
	 * remain beyond the rows written.
	 */
	private void ClearAttributes() throws BusClassException {

		Entity ent = getCurrentEntity();

		// Procedure header: the date and both person-type attributes.
		ent.getAttribute("TRM_FECHA_TRAMITE_REPRESENTANTE_DTE").clear();
		ent.getAttribute("TRM_TIPO_PERSONA_TRAMITE_REPRESENTANTE_STR").clear();
		ent.getAttribute("TRM_TIPO_PERSONA_STR").clear();
		ent.getAttribute("TRM_TIPO_PERSONA_ESPECIFICACION_STR").clear();

		ent.getAttribute("TRM_DATOS_CONTACTO_TELEFONO_STR").clear();
		ent.getAttribute("TRM_DATOS_CONTACTO_OTRO_TELEFONO_STR").clear();
		ent.getAttribute("TRM_DATOS_CONTACTO_EMAIL_STR").clear();

		//domicilio real
		ent.getAttribute("GENERIC_DOMICILIO_REAL_LOCALIDAD_STR").clear();
		// Real address, the same fields the Uruguay branch writes.
		ent.getAttribute("GENERIC_DOMICILIO_REAL_DPTO_STR").clear();
		ent.getAttribute("GENERIC_DOMICILIO_REAL_CODIGO_POSTAL_STR").clear();
		ent.getAttribute("GENERIC_DOMICILIO_REAL_VIALIDAD_STR").clear();
		ent.getAttribute("GENERIC_DOMICILIO_REAL_NOMBRE_STR").clear();
		ent.getAttribute("GENERIC_DOMICILIO_REAL_NRO_STR").clear();  
		ent.getAttribute("GENERIC_DOMICILIO_REAL_LETRA_STR").clear();
		ent.getAttribute("GENERIC_DOMICILIO_REAL_NOMBRE_INMUEBLE_STR").clear();
		ent.getAttribute("GENERIC_DOMICILIO_REAL_BLOQUE_STR").clear();
		ent.getAttribute("GENERIC_DOMICILIO_REAL_TORRE_STR").clear();
		ent.getAttribute("GENERIC_DOMICILIO_REAL_PISO_STR").clear();
		ent.getAttribute("GENERIC_DOMICILIO_REAL_UNIDAD_STR").clear();
		ent.getAttribute("GENERIC_DOMICILIO_REAL_BARRIO_STR").clear();
		ent.getAttribute("GENERIC_DOMICILIO_REAL_SOLAR_STR").clear();
		ent.getAttribute("GENERIC_DOMICILIO_REAL_MANZANA_STR").clear();
		ent.getAttribute("GENERIC_DOMICILIO_REAL_NRO_RUTA_STR").clear();
		ent.getAttribute("GENERIC_DOMICILIO_REAL_KILOMETRO_STR").clear();
		ent.getAttribute("GENERIC_DOMICILIO_REAL_LADO_STR").clear();
		ent.getAttribute("GENERIC_DOMICILIO_REAL_TIPO_ENTIDAD_COLECTIVA_STR").clear();
		ent.getAttribute("GENERIC_DOMICILIO_REAL_NOM_ENTIDAD_COLECTIVA_STR").clear();
		ent.getAttribute("GENERIC_DOMICILIO_REAL_UBICACION_STR").clear();

		//domicilio constituido (igual que en el real)
		ent.getAttribute("GENERIC_DOMICILIO_LOCALIDAD_STR").clear();
		// Constituido address, using the same GENERIC_DOMICILIO_ names as the read and write
		// sides.
		ent.getAttribute("GENERIC_DOMICILIO_DEPTO_STR").clear();
		ent.getAttribute("GENERIC_DOMICILIO_CODIGO_POSTAL_STR").clear();
		ent.getAttribute("GENERIC_DOMICILIO_VIALIDAD_STR").clear();
		ent.getAttribute("GENERIC_DOMICILIO_NOMBRE_STR").clear();
		ent.getAttribute("GENERIC_DOMICILIO_NUMERO_STR").clear();            
		ent.getAttribute("GENERIC_DOMICILIO_LETRA_STR").clear();
		ent.getAttribute("GENERIC_DOMICILIO_NOMBRE_INMUEBLE_STR").clear();
		ent.getAttribute("GENERIC_DOMICILIO_BLOQUE_STR").clear();
		ent.getAttribute("GENERIC_DOMICILIO_TORRE_STR").clear();
		ent.getAttribute("GENERIC_DOMICILIO_PISO_STR").clear();
		ent.getAttribute("GENERIC_DOMICILIO_UNIDAD_STR").clear();
		ent.getAttribute("GENERIC_DOMICILIO_BARRIO_STR").clear();
		ent.getAttribute("GENERIC_DOMICILIO_SOLAR_STR").clear();
		ent.getAttribute("GENERIC_DOMICILIO_MANZANA_STR").clear();
		ent.getAttribute("GENERIC_DOMICILIO_NUMERO_RUTA_STR").clear();
		ent.getAttribute("GENERIC_DOMICILIO_KILOMETRO_STR").clear();
		ent.getAttribute("GENERIC_DOMICILIO_LADO_STR").clear();
		ent.getAttribute("GENERIC_DOMICILIO_TIPO_ENTIDAD_COLECTIVA_STR").clear();
		ent.getAttribute("GENERIC_DOMICILIO_NOMBRE_ENTIDAD_COLECTIVA_STR").clear();
		ent.getAttribute("GENERIC_DOMICILIO_UBICACION_STR").clear();

		//datos domicilio origen
		ent.getAttribute("TRM_PROVINCIA_DOM_EXT_STR").clear();
		// Foreign origin address, filled only on the foreign path.
		ent.getAttribute("TRM_CIUDAD_DOM_EXT_STR").clear();
		ent.getAttribute("TRM_CALLE_DOM_EXT_STR").clear();
		ent.getAttribute("TRM_NRO_DOM_EXT_STR").clear();
		ent.getAttribute("TRM_OTROS_DATOS_DOM_EXT_STR").clear();

		//PERSONA FISICA
		ent.getAttribute("TRM_NACIONALIDAD_STR").clear();
		// Individual and unipersonal owner fields, including both document images.
		ent.getAttribute("TRM_PERSONA_FISICA_DOC_TIPO_STR").clear();				
		ent.getAttribute("TRM_PERSONA_FISICA_DOC_NUMERO_STR").clear();
		ent.getAttribute("TRM_PERSONA_FISICA_PRESENCIAL_STR").clear();
		ent.getAttribute("TRM_PERSONA_FISICA_FECHA_VENCIMIENTO_DOC_DTE").clear();	
		ent.getAttribute("TRM_ESPECIFICACION_STR").clear();

		ent.getAttribute("TRM_PERSONA_FISICA_APELLIDO_PRIMER_STR").clear();
		ent.getAttribute("TRM_PERSONA_FISICA_NOMBRE_PRIMER_STR").clear();
		ent.getAttribute("TRM_PERSONA_FISICA_APELLIDO_SEGUNDO_STR").clear();
		ent.getAttribute("TRM_PERSONA_FISICA_NOMBRE_SEGUNDO_STR").clear();
		ent.getAttribute("TRM_PERSONA_FISICA_DOC_IMAGEN_1_STR").clear();
		ent.getAttribute("TRM_PERSONA_FISICA_DOC_IMAGEN_2_STR").clear();
		// Emptied so that the company file attached in executeClass does not sit next to one from
		// an earlier run.
		ent.getAttribute("URSEC_DATOS_EMPRESA_STR").clear();

		ent.getAttribute("TRM_PODER_O_MANDATO_TRAMITE_REPRESENTANTE_STR").clear();

		//EMPRESA (simplificado)
		ent.getAttribute("TRM_EMPRESA_TIPO_STR").clear();
		ent.getAttribute("TRM_EMPRESA_RUT_STR").clear();
		ent.getAttribute("TRM_EMPRESA_RAZON_SOCIAL_STR").clear();

		//APODERADOS (en la version persona fisica)
		ent.getAttribute("TRM_APODERADO_DOC_NUMERO_STR").clear();	
		// Apoderado columns, including the action column that executeClass fills with "1".
		ent.getAttribute("TRM_APODERADO_PRESENCIAL_STR").clear();
		ent.getAttribute("TRM_APODERADO_PRESENCIAL_STR").clear();
		ent.getAttribute("TRM_APODERADO_APELLIDO_PRIMER_STR").clear();			
		ent.getAttribute("TRM_APODERADO_APELLIDO_SEGUNDO_STR").clear();
		ent.getAttribute("TRM_APODERADO_NOMBRE_PRIMER_STR").clear();
		ent.getAttribute("TRM_APODERADO_NOMBRE_SEGUNDO_STR").clear();
		ent.getAttribute("TRM_DESIGNACION_PODER_CON_VENCIMIENTO_STR").clear();
		ent.getAttribute("TRM_DESIGNACION_FECHA_VENCIMIENTO_PODER_DTE").clear();
		ent.getAttribute("TRM_DESIGNACION_TIPO_PODER_STR").clear();

		ent.getAttribute("TRM_APODERADO_ESTADO_STR").clear();
		ent.getAttribute("TRM_APODERADO_FECHA_ALTA_DTE").clear();
		ent.getAttribute("TRM_APODERADO_USUARIO_ALTA_STR").clear();
		ent.getAttribute("TRM_APODERADO_FECHA_BAJA_DTE").clear();
		ent.getAttribute("TRM_APODERADO_USUARIO_BAJA_STR").clear();
		ent.getAttribute("TRM_APODERADO_FECHA_MODIFICACION_DTE").clear();
		ent.getAttribute("TRM_APODERADO_ACCION_STR").clear();




		//PERSONA JURIDICA*******************
		ent.getAttribute("GENERIC_TIPO_PERSONA_JURIDICA_STR").clear();
		// Juridica header, operator flags, the medio id column and the eleven medio columns the
		// medio loop fills by row.
		ent.getAttribute("TRM_PERSONA_JURIDICA_PAIS_STR").clear();
		ent.getAttribute("TRM_PERSONA_JURIDICA_DOC_TIPO_STR").clear();
		ent.getAttribute("TRM_PERSONA_JURIDICA_CERTIFICADO_STR").clear();
		ent.getAttribute("TRM_PERSONA_JURIDICA_RUT_STR").clear();
		ent.getAttribute("TRM_PERSONA_JURIDICA_RAZON_SOCIAL_STR").clear();
		ent.getAttribute("TRM_PERSONA_JURIDICA_NOMBRE_FANTASIA_STR").clear();
		ent.getAttribute("TRM_PERSONA_JURIDICA_DOC_OTRO_STR").clear();
		ent.getAttribute("GENERIC_EMPRESA_EXTRANJERA_STR").clear();
		ent.getAttribute("GENERIC_OPERADOR_CALL_CENTER_STR").clear();
		ent.getAttribute("GENERIC_OPERADOR_FACILIDADES_SATELITALES_STR").clear();
		ent.getAttribute("GENERIC_OPERADOR_NO_INCLUIDO_STR").clear();
		ent.getAttribute("GENERIC_OPERADOR_POSTAL_STR").clear();
		ent.getAttribute("GENERIC_OPERADOR_RADIOALARMAS_STR").clear();
		ent.getAttribute("GENERIC_OPERADOR_RADIOCLUBES_STR").clear();
		ent.getAttribute("GENERIC_OPERADOR_RADIODIFUSION_STR").clear();
		ent.getAttribute("GENERIC_OPERADOR_RADIOTAXI_STR").clear();
		ent.getAttribute("GENERIC_OPERADOR_REPETIDORA_COMUNITARIA_STR").clear();
		ent.getAttribute("GENERIC_OPERADOR_REVENDEDORES_STR").clear();
		ent.getAttribute("GENERIC_OPERADOR_TELECOMUNICACIONES_FIJAS_STR").clear();
		ent.getAttribute("GENERIC_OPERADOR_TELECOMUNICACIONES_MOVILES_STR").clear();
		ent.getAttribute("GENERIC_OPERADOR_TELEFONIA_INTERNACIONAL_STR").clear();
		ent.getAttribute("GENERIC_OPERADOR_TRANSMISOR_DATOS_STR").clear();
		ent.getAttribute("TRM_PERSONA_JURIDICA_MEDIO_STR").clear();
		ent.getAttribute("URSEC_RADIODIFUSOR_DISTINTIVO_STR").clear();
		ent.getAttribute("URSEC_MEDIO_RUT_STR").clear();
		ent.getAttribute("URSEC_MEDIO_RAZON_SOCIAL_STR").clear();
		ent.getAttribute("URSEC_MEDIO_NOMBRE_STR").clear();
		ent.getAttribute("URSEC_MEDIO_DISTINTIVO_STR").clear();
		ent.getAttribute("URSEC_MEDIO_DEPARTAMENTO_STR").clear();
		ent.getAttribute("URSEC_MEDIO_LOCALIDAD_STR").clear();
		ent.getAttribute("URSEC_MEDIO_MODO_STR").clear();
		ent.getAttribute("URSEC_MEDIO_TIPO_STR").clear();
		ent.getAttribute("URSEC_MEDIO_SITIO_WEB_STR").clear();
		ent.getAttribute("URSEC_MEDIO_EMAIL_STR").clear();
		ent.getAttribute("GENERIC_OPERADOR_TV_ABONADOS_STR").clear();	

		//datos clave de empresa (simplificado)
		ent.getAttribute("TRM_EMPRESA_TIPO_STR").clear();
		ent.getAttribute("TRM_EMPRESA_RUT_STR").clear();
		ent.getAttribute("TRM_EMPRESA_RAZON_SOCIAL_STR").clear();

		//entidad integrante fisico
		ent.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_NACIONALIDAD_STR").clear();
		// Physical integrant columns plus their state, audit and action columns.
		ent.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_DOC_TIPO_STR").clear();
		ent.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_DOC_NUMERO_STR").clear();
		ent.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_DOC_OTRO_STR").clear();
		ent.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_ESPECIF_STR").clear();
		ent.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_VENC_DOC_DTE").clear();
		ent.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_APELLIDO_STR").clear();
		ent.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_APELLIDO_2_STR").clear();
		ent.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_NOMBRE_STR").clear();
		ent.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_NOMBRE_2_STR").clear();
		
		ent.getAttribute("TRM_INTEGRANTE_PF_ESTADO_STR").clear();
		ent.getAttribute("TRM_INTEGRANTE_PF_FECHA_ALTA_DTE").clear();
		ent.getAttribute("TRM_INTEGRANTE_PF_USUARIO_ALTA_STR").clear();
		ent.getAttribute("TRM_INTEGRANTE_PF_FECHA_BAJA_DTE").clear();
		ent.getAttribute("TRM_INTEGRANTE_PF_USUARIO_BAJA_STR").clear();
		ent.getAttribute("TRM_INTEGRANTE_PF_MODIFICACION_DTE").clear();
		ent.getAttribute("TRM_INTEGRANTE_PF_ACCION_STR").clear();



		//entidad integrante juridico
		ent.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_PAIS_STR").clear();

		// Juridical integrant columns plus their state, audit and action columns.
		ent.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_DOC_TIPO_EXT_STR").clear();
		ent.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_RUT_STR").clear();
		ent.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_RAZON_SOCIAL_STR").clear();
		ent.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_NOM_FANTASIA_STR").clear();
		
		ent.getAttribute("TRM_INTEGRANTE_PJ_ESTADO_STR").clear();
		ent.getAttribute("TRM_INTEGRANTE_PJ_FECHA_ALTA_DTE").clear();
		ent.getAttribute("TRM_INTEGRANTE_PJ_USUARIO_ALTA_STR").clear();
		ent.getAttribute("TRM_INTEGRANTE_PJ_FECHA_BAJA_DTE").clear();
		ent.getAttribute("TRM_INTEGRANTE_PJ_USUARIO_BAJA_STR").clear();
		ent.getAttribute("TRM_INTEGRANTE_PJ_MODIFICACION_DTE").clear();
		ent.getAttribute("TRM_INTEGRANTE_PJ_ACCION_STR").clear();



		//entidad integrante directorio
		ent.getAttribute("TRM_INTEGRANTE_DIRECTORIO_NACIONALIDAD_STR").clear();
		// Directorio columns plus their state, audit and action columns.
		ent.getAttribute("TRM_INTEGRANTE_DIRECTORIO_DOC_TIPO_STR").clear();
		ent.getAttribute("TRM_INTEGRANTE_DIRECTORIO_DOC_NUMERO_STR").clear();
		ent.getAttribute("TRM_INTEGRANTE_DIRECTORIO_ESPECIF_STR").clear();
		ent.getAttribute("TRM_INTEGRANTE_DIRECTORIO_VENC_DOC_DTE").clear();
		ent.getAttribute("TRM_INTEGRANTE_DIRECTORIO_DOC_VITALICIO_STR").clear();
		ent.getAttribute("TRM_INTEGRANTE_DIRECTORIO_APELLIDO_STR").clear();
		ent.getAttribute("TRM_INTEGRANTE_DIRECTORIO_APELLIDO_2_STR").clear();
		ent.getAttribute("TRM_INTEGRANTE_DIRECTORIO_NOMBRE_STR").clear();		
		ent.getAttribute("TRM_INTEGRANTE_DIRECTORIO_NOMBRE_2_STR").clear();
		ent.getAttribute("TRM_INTEGRANTE_DIRECTORIO_EN_CALIDAD_DE_STR").clear();
		ent.getAttribute("TRM_DIRECTORIO_ESTADO_STR").clear();
		ent.getAttribute("TRM_DIRECTORIO_FECHA_ALTA_DTE").clear();
		ent.getAttribute("TRM_DIRECTORIO_USUARIO_ALTA_STR").clear();
		ent.getAttribute("TRM_DIRECTORIO_FECHA_BAJA_DTE").clear();
		ent.getAttribute("TRM_DIRECTORIO_USUARIO_BAJA_STR").clear();
		ent.getAttribute("TRM_INTEGRANTE_DIRECTORIO_FECHA_MODIFICACION_DTE").clear();
		ent.getAttribute("TRM_INTEGRANTE_DIRECTORIO_ACCION_STR").clear();

		//REPRESENTANTES
		
		ent.getAttribute("TRM_REPRESENTANTE_PERSONA_JURIDICA_ACTUACION_STR").clear();
		ent.getAttribute("TRM_REPRESENTANTE_FISICO_PRS_JRD_PRESENCIAL_STR").clear();
		// Representative columns, including the joint-action and expiry fields, the identity
		// columns and the state, audit and action columns.
		ent.getAttribute("TRM_REPRESENTANTE_PERSONAS_CONJUNTA_STR").clear();
		ent.getAttribute("TRM_REPRESENTANTE_EXPLICACION_CONJUNTA_STR").clear();
		
		ent.getAttribute("TRM_TIPO_REPRESENTACION_STR").clear();
		ent.getAttribute("TRM_VENCIMIENTO_CONTRATO_SOCIAL_O_ESTATUTO_DTE").clear();
		ent.getAttribute("TRM_VENCIMIENTO_PODER_O_MANDATO_DTE").clear();
		
		ent.getAttribute("TRM_REPRESENTANTE_FISICO_PRS_JRD_DOC_NUMERO_STR").clear();
		ent.getAttribute("TRM_REPRESENTANTE_FISICO_PRS_JRD_APELLIDO_STR").clear();
		ent.getAttribute("TRM_REPRESENTANTE_FISICO_PRS_JRD_APELLIDO_2_STR").clear();
		ent.getAttribute("TRM_REPRESENTANTE_FISICO_PRS_JRD_NOMBRE_STR").clear();		
		ent.getAttribute("TRM_REPRESENTANTE_FISICO_PRS_JRD_NOMBRE_2_STR").clear();
		ent.getAttribute("TRM_REPRESENTANTE_ESTADO_STR").clear();
		ent.getAttribute("TRM_REPRESENTANTE_FECHA_ALTA_DTE").clear();
		ent.getAttribute("TRM_REPRESENTANTE_USUARIO_ALTA_STR").clear();
		ent.getAttribute("TRM_REPRESENTANTE_FECHA_BAJA_DTE").clear();
		ent.getAttribute("TRM_REPRESENTANTE_USUARIO_BAJA_STR").clear();
		ent.getAttribute("TRM_REPRESENTANTE_FECHA_MODIFICACION_DTE").clear();
		ent.getAttribute("TRM_REPRESENTANTE_ACCION_STR").clear();
		
		
		//ADMINISTRADORES
		ent.getAttribute("TRM_ADMIN_USER_NRO_DOC_STR").clear();		
		// Administrator columns; these receive rows for every person type.
		ent.getAttribute("TRM_ADMIN_USER_PRESENCIAL_STR").clear();
		ent.getAttribute("TRM_ADMIN_USER_PRIMER_APELLIDO_STR").clear();
		ent.getAttribute("TRM_ADMIN_USER_SEGUNDO_APELLIDO_STR").clear();
		ent.getAttribute("TRM_ADMIN_USER_PRIMER_NOMBRE_STR").clear();
		ent.getAttribute("TRM_ADMIN_USER_SEGUNDO_NOMBRE_STR").clear();
		ent.getAttribute("TRM_ADMIN_USER_ESTADO_STR").clear();
		ent.getAttribute("TRM_ADMIN_USER_FECHA_ALTA_DTE").clear();
		ent.getAttribute("TRM_ADMIN_USER_USUARIO_ALTA_STR").clear();
		ent.getAttribute("TRM_ADMIN_USER_FECHA_BAJA_DTE").clear();
		ent.getAttribute("TRM_ADMIN_USER_USUARIO_BAJA_STR").clear();
		ent.getAttribute("TRM_ADMIN_USER_FECHA_MODIFICACION_DTE").clear();
		ent.getAttribute("TRM_ADMIN_USER_ACCION_STR").clear();
		ent.getAttribute("TRM_ADMIN_USER_TIPO_OPERADOR_STR").clear();
		ent.getAttribute("TRM_ADMIN_USER_MEDIO_STR").clear();
		ent.getAttribute("TRM_ADMIN_USER_ES_GERENTE_STR").clear();


		//Domicilio electronico
		ent.getAttribute("TRM_CONT_DOM_EE_UNIDAD_EJECUTORA_STR").clear();
		// Electronic address and its authorized-user table.
		ent.getAttribute("TRM_DESIGNAR_USUARIO_NOTIFICACIONES_EE_STR").clear();

		//USUARIOS AUTORIZADOS
		ent.getAttribute("TRM_USER_AUT_NRO_DOC_STR").clear();
		ent.getAttribute("TRM_USER_AUT_PRIMER_APELLIDO_STR").clear();		
		ent.getAttribute("TRM_USER_AUT_SEGUNDO_APELLIDO_STR").clear();
		ent.getAttribute("TRM_USER_AUT_PRIMER_NOMBRE_STR").clear();
		ent.getAttribute("TRM_USER_AUT_SEGUNDO_NOMBRE_STR").clear();
		
		ent.getAttribute("TRM_USER_AUT_ESTADO_STR").clear();
		ent.getAttribute("TRM_USER_AUT_FECHA_ALTA_DTE").clear();
		ent.getAttribute("TRM_USER_AUT_USUARIO_ALTA_STR").clear();
		ent.getAttribute("TRM_USER_AUT_FECHA_BAJA_DTE").clear();
		ent.getAttribute("TRM_USER_AUT_USUARIO_BAJA_STR").clear();
		ent.getAttribute("TRM_USER_AUT_FECHA_MODIFICACION_DTE").clear();
		ent.getAttribute("TRM_USER_AUT_ACCION_STR").clear();
	}
	
	@SuppressWarnings("unused")
	private boolean esPresencial(String nroDoc){
		boolean habilitado = false;
		
		try {			
			UsuarioPortal usu = new UsuarioPortal().getUsuarioPortal(nroDoc, this, this.getCurrentConnection());
			if (usu != null && usu.getEsPresencial()!=null){			
					if(usu.getEsPresencial().equals(SI)){
						habilitado = true;
					}
			}
		} catch (BusClassException e) {			
			e.printStackTrace();
		}
		
		return habilitado;
	}
	
	/**
	 * Copies the document value of attribute nomAtt from the current entity onto the attribute of
	 * the same name on entEmp, at position 0. This is the reverse of the company-file copy in
	 * executeClass, which moves the last file from entEmp to the current entity. Nothing happens
	 * when that value is null. download(true) supplies the path passed to addDocument, along with
	 * the document's own name and description.
	 */
	public void copiarDocumento(Entity entEmp, String nomAtt) throws BusClassException{
    	Document documento = this.getCurrentEntity().getAttribute(nomAtt).getDocumentValue();    	
        if(documento!=null){
			String name,desc,path;
			name=documento.getName();
			desc=documento.getDescription();
			path=documento.download(true);
			entEmp.getAttribute(nomAtt).addDocument(0, path, name, desc, false);        	
        }
	}
}
