/*
 * Turns the data entered in the current process entity into an authorized-company record, in a
 * single pass inside executeClass. It first refuses to run if the company was already registered
 * or the entered data were not confirmed. It then reads the entity's attributes into domain
 * objects: addresses, the applicant as either a physical or a juridical person with that person's
 * members, representatives or attorneys, administrators and the electronic address. All of these
 * are bundled into one Empresa. Next it copies those values onto a new TRM_EMPRESAS_AUTORIZADAS
 * entity, using two running counters so that several groups of people append rows to the same
 * admin-user and authorized-user attributes. Last, it marks the source entity as registered and
 * locks the confirmation field on the form.
 */
package st.representantesYPoderes.empresas;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Document;
import com.talvalor.busClass.object.Entity;

import java.util.ArrayList;
import java.util.Date;

import st.representantesYPoderes.domElectronico.DomicilioElectronico;
import st.representantesYPoderes.domicilio.Domicilio;
import st.representantesYPoderes.personas.Apoderado;
import st.representantesYPoderes.personas.Integrante;
import st.representantesYPoderes.personas.PersonaFisica;
import st.representantesYPoderes.personas.PersonaJuridica;
import st.representantesYPoderes.personas.Representante;

/**
 * Holds no state between runs. Every value lives in locals of executeClass, so each execution
 * reads the entity afresh.
 */
public class AltaDatosEmpresa2 extends ApiaAbstractClass{

	/**
	 * Code for a physical person. Only the exact value "1" selects the physical-person branch, in
	 * both the read phase and the write phase. Any other value, including "5" and an empty string,
	 * goes through the juridical-person branch.
	 */
	private static final String TIPO_PERSONA_FISICA = "1";
	/**
	 * Code for the "other" person type. It is still handled as a juridical person, and it only
	 * adds the free-text specification read into tipoOtros.
	 */
	private static final String TIPO_PERSONA_OTROS = "5";
	/**
	 * Yes/no codes for the entity's flag attributes. Every flag is tested with equals(SI), so only
	 * "2" reads as true. "1", an empty string or any other text all read as false.
	 */
	private static final String NO = "1";
	private static final String SI = "2";
	/**
	 * Acting-mode codes for representatives. conjuntamenteRP is true only when the per-row value
	 * equals "1"; any other value, including empty, gives false.
	 */
	private static final String CONJUNTAMENTE = "1";
	private static final String INDISTINTAMENTE = "2";
	/**
	 * Runs in two phases: it reads everything from the current entity into an Empresa, then writes
	 * everything from that Empresa onto a new entity. The write phase reads only through emp's
	 * getters, so a value has to be carried in the domain objects to reach the new entity. Any
	 * exception thrown on the way, such as a failed guard, a bad number or a wrong cast, leaves
	 * TRM_ALTA_EMPRESA_STR unset, and the step can be run again.
	 */
	protected void executeClass() throws BusClassException {
		// ent is both the source of every read and the target of the final "registered" flag
		// written at the end.
		Entity ent= getCurrentEntity();

		// This guard is what makes the step run only once: the last statements of the method set
		// this attribute to "true", so a second execution throws here before creating anything. A
		// value such as "TRUE" or "yes" does not match and lets the step run.
		if(ent.getAttribute("TRM_ALTA_EMPRESA_STR").getValueAsString().equals("true")) {
			throw new BusClassException("Ya fue dada de alta la empresa");
		}
		// The data must be confirmed with the yes code "2", the same code as SI. An empty value or
		// "1" throws and stops the step before any reading or entity creation.
		if(!ent.getAttribute("TRM_DATOS_EMPRESA_CONFIRMADOS_STR").getValueAsString().equals("2")) {
			throw new BusClassException("No se confirmaron los datos ingresados!");
		}
		//agarar datos de la persona
		//Persona fisica, juridica o empresa
		Date fecha = (Date) ent.getAttribute("TRM_FECHA_TRAMITE_REPRESENTANTE_DTE").getValue();
		
		// tipoPersona is kept unchanged in the Empresa, and the write phase branches on it again.
		// The same code therefore chooses both which objects are built and which attributes are
		// written.
		String tipoPersona=ent.getAttribute("TRM_TIPO_PERSONA_TRAMITE_REPRESENTANTE_STR").getValueAsString();
		// tipoOtros stays the empty string unless tipoPersona is "5". Because it is always
		// non-null, the unconditional write in the header section is never given null.
		String tipoOtros="";
		
		
		// The contact data are read once and used twice: they go into the applicant object (the
		// juridical or the physical person) and also straight into the Empresa.
		String telefono=ent.getAttribute("TRM_DATOS_CONTACTO_TELEFONO_STR").getValueAsString();
		String otroTelefono=ent.getAttribute("TRM_DATOS_CONTACTO_OTRO_TELEFONO_STR").getValueAsString();
		String correoElectronico=ent.getAttribute("TRM_DATOS_CONTACTO_EMAIL_STR").getValueAsString();
		// Exactly one of these ends up non-null, depending on tipoPersona. The write phase only
		// dereferences the one that matches the same test, so the null one is never touched.
		PersonaFisica personaFisica=null;
		PersonaJuridica personaJuridica= null;
	
		
		// These locals are shared between the real address and the constituted address. They are
		// filled here from the GENERIC_DOMICILIO_REAL_* attributes and may be overwritten below.
		String localidad=ent.getAttribute("GENERIC_DOMICILIO_REAL_LOCALIDAD_STR").getValueAsString();
		String departamento=ent.getAttribute("GENERIC_DOMICILIO_REAL_DPTO_STR").getValueAsString();
		String codigoPostal=ent.getAttribute("GENERIC_DOMICILIO_REAL_CODIGO_POSTAL_STR").getValueAsString();
		String vialidad=ent.getAttribute("GENERIC_DOMICILIO_REAL_VIALIDAD_STR").getValueAsString();
		String calle=ent.getAttribute("GENERIC_DOMICILIO_REAL_NOMBRE_STR").getValueAsString();
		
		// numero defaults to 0 when the attribute is empty. For example, "1234" gives 1234 and ""
		// gives 0. A value such as "12B" makes Integer.parseInt throw NumberFormatException, which
		// aborts the step just as a BusClassException would.
		int numero=0;
		if(!ent.getAttribute("GENERIC_DOMICILIO_REAL_NRO_STR").getValueAsString().isEmpty()) {
			 numero=Integer.parseInt(ent.getAttribute("GENERIC_DOMICILIO_REAL_NRO_STR").getValueAsString());
		}
		
		String letra=ent.getAttribute("GENERIC_DOMICILIO_REAL_LETRA_STR").getValueAsString();
		String nombreInmueble=ent.getAttribute("GENERIC_DOMICILIO_REAL_NOMBRE_INMUEBLE_STR").getValueAsString();
		String bloque=ent.getAttribute("GENERIC_DOMICILIO_REAL_BLOQUE_STR").getValueAsString();
		String torre=ent.getAttribute("GENERIC_DOMICILIO_REAL_TORRE_STR").getValueAsString();
		String piso=ent.getAttribute("GENERIC_DOMICILIO_REAL_PISO_STR").getValueAsString();
		String unidad=ent.getAttribute("GENERIC_DOMICILIO_REAL_UNIDAD_STR").getValueAsString();
		String barrio=ent.getAttribute("GENERIC_DOMICILIO_REAL_BARRIO_STR").getValueAsString();
		String solar=ent.getAttribute("GENERIC_DOMICILIO_REAL_SOLAR_STR").getValueAsString();
		String manzana=ent.getAttribute("GENERIC_DOMICILIO_REAL_MANZANA_STR").getValueAsString();
		String rutaNumero=ent.getAttribute("GENERIC_DOMICILIO_REAL_NRO_RUTA_STR").getValueAsString();
		String rutaKm=ent.getAttribute("GENERIC_DOMICILIO_REAL_KILOMETRO_STR").getValueAsString();
		String rutaLado=ent.getAttribute("GENERIC_DOMICILIO_REAL_LADO_STR").getValueAsString();
		
		String tipoEntidadColectiva=ent.getAttribute("GENERIC_DOMICILIO_REAL_TIPO_ENTIDAD_COLECTIVA_STR").getValueAsString();
		String nombreEntidadColectiva=ent.getAttribute("GENERIC_DOMICILIO_REAL_NOM_ENTIDAD_COLECTIVA_STR").getValueAsString();
		String ubicacion=ent.getAttribute("GENERIC_DOMICILIO_REAL_UBICACION_STR").getValueAsString();
		
		
		// domReal must be built before the else branch below, because that branch reassigns the
		// same locals. If this line were moved after it, the real address would receive the
		// constituted values.
		Domicilio domReal= new Domicilio(departamento,localidad,codigoPostal,vialidad,calle,numero,letra,nombreInmueble,bloque,torre,piso,unidad,barrio,solar,manzana,rutaNumero,rutaKm,rutaLado,tipoEntidadColectiva,nombreEntidadColectiva,ubicacion);

		Domicilio domConst=null;
		// When the attribute equals SI ("2"), the constituted address is built from domReal
		// through the copy constructor. Any other value reads the separate GENERIC_DOMICILIO_*
		// attribute set instead.
		String igualReal=ent.getAttribute("GENERIC_DOMICILIO_CONSTITUIDO_IGUAL_REAL_STR").getValueAsString();
		if(igualReal.equals(SI))
			domConst= new Domicilio(domReal);
		else {
			// These assignments overwrite the real-address locals. That is safe only because
			// domReal was already built from them above.
			localidad=ent.getAttribute("GENERIC_DOMICILIO_LOCALIDAD_STR").getValueAsString();
			departamento=ent.getAttribute("GENERIC_DOMICILIO_DEPTO_STR").getValueAsString();
			codigoPostal=ent.getAttribute("GENERIC_DOMICILIO_CODIGO_POSTAL_STR").getValueAsString();
			vialidad=ent.getAttribute("GENERIC_DOMICILIO_VIALIDAD_STR").getValueAsString();
			calle=ent.getAttribute("GENERIC_DOMICILIO_NOMBRE_STR").getValueAsString();
			// An empty constituted number becomes 0. A non-numeric value throws and aborts the
			// step.
			numero=0;
			if(!ent.getAttribute("GENERIC_DOMICILIO_NUMERO_STR").getValueAsString().isEmpty()) {
				numero=Integer.parseInt(ent.getAttribute("GENERIC_DOMICILIO_NUMERO_STR").getValueAsString());
			}
			letra=ent.getAttribute("GENERIC_DOMICILIO_LETRA_STR").getValueAsString();
			nombreInmueble=ent.getAttribute("GENERIC_DOMICILIO_NOMBRE_INMUEBLE_STR").getValueAsString();
			 bloque=ent.getAttribute("GENERIC_DOMICILIO_BLOQUE_STR").getValueAsString();
			 torre=ent.getAttribute("GENERIC_DOMICILIO_TORRE_STR").getValueAsString();
			 piso=ent.getAttribute("GENERIC_DOMICILIO_PISO_STR").getValueAsString();
			 unidad=ent.getAttribute("GENERIC_DOMICILIO_UNIDAD_STR").getValueAsString();
			 barrio=ent.getAttribute("GENERIC_DOMICILIO_BARRIO_STR").getValueAsString();
			solar=ent.getAttribute("GENERIC_DOMICILIO_SOLAR_STR").getValueAsString();
			manzana=ent.getAttribute("GENERIC_DOMICILIO_MANZANA_STR").getValueAsString();
			rutaNumero=ent.getAttribute("GENERIC_DOMICILIO_NUMERO_RUTA_STR").getValueAsString();
			rutaKm=ent.getAttribute("GENERIC_DOMICILIO_KILOMETRO_STR").getValueAsString();
			rutaLado=ent.getAttribute("GENERIC_DOMICILIO_LADO_STR").getValueAsString();
			tipoEntidadColectiva=ent.getAttribute("GENERIC_DOMICILIO_TIPO_ENTIDAD_COLECTIVA_STR").getValueAsString();
			nombreEntidadColectiva=ent.getAttribute("GENERIC_DOMICILIO_NOMBRE_ENTIDAD_COLECTIVA_STR").getValueAsString();
			ubicacion=ent.getAttribute("GENERIC_DOMICILIO_UBICACION_STR").getValueAsString();
			
			// The argument order is the same as in the domReal constructor, so each field lands in
			// the same position whichever source it came from.
			domConst= new Domicilio(departamento,localidad,codigoPostal,vialidad,calle,numero,letra,nombreInmueble,bloque,torre,piso,unidad,barrio,solar,manzana,rutaNumero,rutaKm,rutaLado,tipoEntidadColectiva,nombreEntidadColectiva,ubicacion);
		}
		
		

		
		
		//Tipo de persona
		if(!tipoPersona.equals(TIPO_PERSONA_FISICA)) {

			
			// The free-text specification is read only for type "5". For the other non-physical
			// types tipoOtros stays empty.
			if(tipoPersona.equals(TIPO_PERSONA_OTROS)) {
				tipoOtros=ent.getAttribute("TRM_TIPO_PERSONA_ESPECIFICACION_STR").getValueAsString();

			}
			// These applicant fields are read from single-valued attributes. The members and
			// representatives below come from multi-valued attributes, read index by index.
			String tipoEmpresa=ent.getAttribute("GENERIC_TIPO_PERSONA_JURIDICA_STR").getValueAsString();
			String pais=ent.getAttribute("TRM_PERSONA_JURIDICA_PAIS_STR").getValueAsString();
			String tipoDocumento=ent.getAttribute("TRM_PERSONA_JURIDICA_DOC_TIPO_STR").getValueAsString();
			String certificadoNotarial=ent.getAttribute("TRM_PERSONA_JURIDICA_CERTIFICADO_STR").getValueAsString();
			String numeroDocumento=ent.getAttribute("TRM_PERSONA_JURIDICA_RUT_STR").getValueAsString();
			String razonSocial=ent.getAttribute("TRM_PERSONA_JURIDICA_RAZON_SOCIAL_STR").getValueAsString();
			String nombreFantasia=ent.getAttribute("TRM_PERSONA_JURIDICA_NOMBRE_FANTASIA_STR").getValueAsString();
			
			// Physical and juridical members are collected in two separate lists. The write phase
			// joins them with the physical members first and relies on that order to compute
			// positions.
			ArrayList<Integrante> integrantesFisico=new ArrayList<Integrante>();
			ArrayList<Integrante> integrantesJuridico=new ArrayList<Integrante>();
			
			//Integrantes
			
			//Personas-fisicas

			int cant=ent.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_DOC_NUMERO_STR").getValues().size();
			// The number of values in the document-number attribute sets how many physical members
			// are read, and every other column is read at the same index i. With zero values the
			// loop does not run and the list stays empty.
			for(int i=0;i<cant;i++) {
				
				String paisPF=ent.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_NACIONALIDAD_STR").getValueAsString(i);
				String tipoDocumentoPF=ent.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_DOC_TIPO_STR").getValueAsString(i);
				String nroDocumentoPF=ent.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_DOC_NUMERO_STR").getValueAsString(i);
				String especificacionPF=ent.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_ESPECIF_STR").getValueAsString(i);
				Date vencimientoPF= (Date) ent.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_VENC_DOC_DTE").getValue(i);
				String primerApellidoPF=ent.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_APELLIDO_STR").getValueAsString(i);
				String segundoApellidoPF=ent.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_APELLIDO_2_STR").getValueAsString(i);
				String primerNombrePF=ent.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_NOMBRE_STR").getValueAsString(i);
				String segundoNombrePF=ent.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_NOMBRE_2_STR").getValueAsString(i);
				
				PersonaFisica pf=new PersonaFisica(paisPF, tipoDocumentoPF, nroDocumentoPF, especificacionPF, vencimientoPF, primerApellidoPF, segundoApellidoPF, primerNombrePF, segundoNombrePF);
				
				// The tag "1" marks a physical member, and the juridical slot gets an empty
				// PersonaJuridica. The write phase checks this tag to choose which attribute set
				// receives the member.
				Integrante intPF=new Integrante("1",pf, new PersonaJuridica());
				integrantesFisico.add(intPF);
			}
			
			
			//Personas-Juridicas
			cant=ent.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_RUT_STR").getValues().size();
			// The juridical-member row count comes from the RUT attribute. It is independent of
			// the physical-member count above, so the two lists can have different lengths.
			for(int i=0;i<cant;i++) {
				
		
				String paisPJ=ent.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_PAIS_STR").getValueAsString(i);
				String tipoDocumentoPJ=ent.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_DOC_TIPO_EXT_STR").getValueAsString(i);
				String numeroDocumentoPJ=ent.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_RUT_STR").getValueAsString(i);
				String razonSocialPJ=ent.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_RAZON_SOCIAL_STR").getValueAsString(i);
				String nombreFantasiaPJ=ent.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_NOMBRE_FANTASIA_STR").getValueAsString(i);
				
				
				PersonaJuridica pj=new PersonaJuridica(paisPJ, tipoDocumentoPJ, numeroDocumentoPJ, razonSocialPJ, nombreFantasiaPJ);
				// The tag "2" marks a juridical member, and the physical slot gets an empty
				// PersonaFisica.
				Integrante intPJ=new Integrante("2",new PersonaFisica(), pj);
				integrantesJuridico.add(intPJ);
				
			}
			
			//Representantes
			boolean tieneRepresentantes=ent.getAttribute("TRM_PERSONA_JURIDICA_TIENE_REPRESENTANTES_STR").getValueAsString().equals(SI);
			int cantidadRepresentantes=0;
			ArrayList<Representante> listaRepresentantes=new ArrayList<Representante>();
			
			
			
			// Representatives are read only when the flag equals SI. Otherwise listaRepresentantes
			// stays empty, but it is still passed to the PersonaJuridica constructor below.
			if(tieneRepresentantes) {															// No se hace nada
				// The representative row count comes from the values of the representative
				// document-number attribute, and all other representative columns are read at the
				// same index.
				int cantRep=ent.getAttribute("TRM_REPRESENTANTE_FISICO_PRS_JRD_DOC_NUMERO_STR").getValues().size();
				for(int i=0;i<cantRep;i++) {
					// Compares the per-row acting value with CONJUNTAMENTE. For example, "1" gives
					// true, and "2" or "" gives false.
					boolean conjuntamenteRP=ent.getAttribute("TRM_REPRESENTANTE_PERSONA_JURIDICA_ACTUACION_STR").getValueAsString(i).equals(CONJUNTAMENTE);
					String comoActuanRP=ent.getAttribute("TRM_REPRESENTANTE_EXPLICACION_CONJUNTA_STR").getValueAsString(i);
					String tipoRepresentacionRP=ent.getAttribute("TRM_TIPO_REPRESENTACION_STR").getValueAsString(i);
					Date vencimientoContratoRP= (Date) ent.getAttribute("TRM_VENCIMIENTO_CONTRATO_SOCIAL_O_ESTATUTO_DTE").getValue(i);
					Date vencimientoPoderRP= (Date) ent.getAttribute("TRM_VENCIMIENTO_PODER_O_MANDATO_DTE").getValue(i);
					// Phone, e-mail, country, document type and specification are fixed empty
					// strings here. Only the document number and the names come from the entity.
					// These empties are carried into the admin-user rows written for each
					// representative.
					String telefonoRP="";
					String eMailRP="";
					
					String paisRP="";
					String tipoDocumentoRP="";
					String nroDocumentoRP=ent.getAttribute("TRM_REPRESENTANTE_FISICO_PRS_JRD_DOC_NUMERO_STR").getValueAsString(i);
					String especificacionRP="";
					Document documentoAdjuntoRP=null; 											// No se hace nada
					String primerApellidoRP=ent.getAttribute("TRM_REPRESENTANTE_FISICO_PRS_JRD_APELLIDO_STR").getValueAsString(i);
					String segundoApellidoRP=ent.getAttribute("TRM_REPRESENTANTE_FISICO_PRS_JRD_APELLIDO_2_STR").getValueAsString(i);
					String primerNombreRP=ent.getAttribute("TRM_REPRESENTANTE_FISICO_PRS_JRD_NOMBRE_STR").getValueAsString(i);
					String segundoNombreRP=ent.getAttribute("TRM_REPRESENTANTE_FISICO_PRS_JRD_NOMBRE_2_STR").getValueAsString(i);
					
					PersonaFisica personaFisicaRP=new PersonaFisica(paisRP, tipoDocumentoRP, nroDocumentoRP, especificacionRP, null, null, primerApellidoRP, segundoApellidoRP, primerNombreRP, segundoNombreRP);
					
					// One Representante is built per row. It holds the acting mode, the two expiry
					// dates, the representation type and the physical person built just above.
					Representante r=new Representante(comoActuanRP,conjuntamenteRP,vencimientoContratoRP,vencimientoPoderRP,personaFisicaRP,telefonoRP,eMailRP,tipoRepresentacionRP);
					listaRepresentantes.add(r);
				}

				
			}
			
			
			// Assembles the juridical applicant. It carries the top-level contact data, both
			// member lists and the representative list, which may be empty.
			personaJuridica=new PersonaJuridica(tipoEmpresa, pais, tipoDocumento, numeroDocumento, razonSocial, nombreFantasia, certificadoNotarial, telefono, otroTelefono, correoElectronico, integrantesFisico, integrantesJuridico,tieneRepresentantes,cantidadRepresentantes,listaRepresentantes);
		}else {
			// Physical-person branch: the applicant's own data come from single-valued
			// TRM_PERSONA_FISICA_* attributes, and the country comes from TRM_NACIONALIDAD_STR.
			String pais=ent.getAttribute("TRM_NACIONALIDAD_STR").getValueAsString();
			String tipoDocumento=ent.getAttribute("TRM_PERSONA_FISICA_DOC_TIPO_STR").getValueAsString();
			String nroDocumento=ent.getAttribute("TRM_PERSONA_FISICA_DOC_NUMERO_STR").getValueAsString();
			Date vencimiento= (Date) ent.getAttribute("TRM_PERSONA_FISICA_DOC_VENCIMIENTO_DATE").getValue();
			Document documentoAdjunto= null; //Hay campo?
			String especificacion=ent.getAttribute("TRM_ESPECIFICACION_STR").getValueAsString();
			String primerApellido=ent.getAttribute("TRM_PERSONA_FISICA_APELLIDO_PRIMER_STR").getValueAsString();
			String primerNombre=ent.getAttribute("TRM_PERSONA_FISICA_NOMBRE_PRIMER_STR").getValueAsString();
			String segundoApellido=ent.getAttribute("TRM_PERSONA_FISICA_APELLIDO_SEGUNDO_STR").getValueAsString();
			String segundoNombre=ent.getAttribute("TRM_PERSONA_FISICA_NOMBRE_SEGUNDO_STR").getValueAsString();
			// tienePoder is true only for "2". It decides both whether attorneys are read here and
			// whether they are written in the write phase.
			boolean tienePoder=ent.getAttribute("TRM_PODER_O_MANDATO_TRAMITE_REPRESENTANTE_STR").getValueAsString().equals(SI);
			ArrayList<Apoderado> apoderados=new ArrayList<Apoderado>();;
			
			//Apoderados
			if(tienePoder) {
				// The attorney row count comes from the values of the attorney document-number
				// attribute, and each other attorney column is read at the same index i.
				int cant=ent.getAttribute("TRM_APODERADO_DOC_NUMERO_STR").getValues().size();
				//Datos del apoderado
				for(int i=0;i<cant;i++) {
					String paisAp=ent.getAttribute("TRM_APODERADO_PAIS_STR").getValueAsString(i);
					String tipoDocumentoAp=ent.getAttribute("TRM_APODERADO_DOC_TIPO_STR").getValueAsString(i);
					String nroDocumentoAp=ent.getAttribute("TRM_APODERADO_DOC_NUMERO_STR").getValueAsString(i);
					String especificacionAp=ent.getAttribute("TRM_APODERADO_ESPECIFICACION_STR").getValueAsString(i);
					Date vencimientoAp=(Date)ent.getAttribute("TRM_APODERADO_FECHA_VENCIMIENTO_DOC_DTE").getValue(i);
					String primerApellidoAp=ent.getAttribute("TRM_APODERADO_APELLIDO_PRIMER_STR").getValueAsString(i);
					String segundoApellidoAp=ent.getAttribute("TRM_APODERADO_APELLIDO_SEGUNDO_STR").getValueAsString(i);
					String primerNombreAp=ent.getAttribute("TRM_APODERADO_NOMBRE_PRIMER_STR").getValueAsString(i);
					String segundoNombreAp=ent.getAttribute("TRM_APODERADO_NOMBRE_SEGUNDO_STR").getValueAsString(i);
					String telefonoAp=ent.getAttribute("TRM_APODERADO_TELEFONO_STR").getValueAsString(i);
					String otroTelefonoAp=ent.getAttribute("TRM_APODERADO_TELEFONO_OTRO_STR").getValueAsString(i);
					String correoElectronicoAp=ent.getAttribute("TRM_APODERADO_EMAIL_STR").getValueAsString(i);
					// The per-row flag is true only when the value equals SI ("2"). The expiry
					// date just below is read either way and may be null.
					boolean poderTieneVencimientoAp=ent.getAttribute("TRM_DESIGNACION_PODER_CON_VENCIMIENTO_STR").getValueAsString(i).equals(SI);
					Date poderVencimientoAp=(Date)ent.getAttribute("TRM_DESIGNACION_FECHA_VENCIMIENTO_PODER_DTE").getValue(i);
					String poderTipoAp=ent.getAttribute("TRM_DESIGNACION_TIPO_PODER_STR").getValueAsString(i);
					
					Apoderado apod=new Apoderado(paisAp, tipoDocumentoAp, nroDocumentoAp, especificacionAp, vencimientoAp, primerApellidoAp, segundoApellidoAp, primerNombreAp, segundoNombreAp, telefonoAp, otroTelefonoAp, correoElectronicoAp, poderTieneVencimientoAp, poderVencimientoAp, poderTipoAp);
					apoderados.add(apod);
				}
				
			}
			
			
			// Builds the physical applicant with its contact data and the attorney list. The list
			// is empty unless tienePoder is true.
			personaFisica=new PersonaFisica(pais, tipoDocumento, nroDocumento, especificacion, vencimiento, documentoAdjunto, primerApellido, segundoApellido, primerNombre, segundoNombre, telefono, otroTelefono, correoElectronico, tienePoder, apoderados);
		}
	
		//Datos administrador/es
		boolean tieneAdministradores=ent.getAttribute("TRM_DESEA_DESIGNAR_ADMIN_USER_STR").getValueAsString().equals(SI);
		ArrayList<PersonaFisica> administradores=new ArrayList<PersonaFisica>();
		
		if(tieneAdministradores) {
			// The administrator row count comes from the values of the document-number attribute,
			// and each other administrator column is read at the same index.
			int cant=ent.getAttribute("TRM_ADMIN_USER_NRO_DOC_STR").getValues().size();
			for(int i=0; i<cant;i++) {
				String paisAdm=ent.getAttribute("TRM_ADMIN_USER_PAIS_EMISOR_STR").getValueAsString(i);
				String tipoDocumentoAdm=ent.getAttribute("TRM_ADMIN_USER_TIPO_DOC_STR").getValueAsString(i);
				String nroDocumentoAdm=ent.getAttribute("TRM_ADMIN_USER_NRO_DOC_STR").getValueAsString(i);
				String especificacionAdm=ent.getAttribute("TRM_ADMIN_USER_ESPECIFICACION_STR").getValueAsString(i);
				Date vencimientoAdm=(Date)ent.getAttribute("TRM_ADMIN_USER_FECHA_VENCIMIENTO_DTE").getValue(i);
				String primerApellidoAdm=ent.getAttribute("TRM_ADMIN_USER_PRIMER_APELLIDO_STR").getValueAsString(i);
				String segundoApellidoAdm=ent.getAttribute("TRM_ADMIN_USER_SEGUNDO_APELLIDO_STR").getValueAsString(i);
				String primerNombreAdm=ent.getAttribute("TRM_ADMIN_USER_PRIMER_NOMBRE_STR").getValueAsString(i);
				String segundoNombreAdm=ent.getAttribute("TRM_ADMIN_USER_SEGUNDO_NOMBRE_STR").getValueAsString(i);
			
				PersonaFisica pf=new PersonaFisica(paisAdm, tipoDocumentoAdm,nroDocumentoAdm,especificacionAdm,vencimientoAdm,primerApellidoAdm,segundoApellidoAdm,primerNombreAdm,segundoNombreAdm);
				administradores.add(pf);
			}
			
		}
		
		//Domicilio Electronico
		DomicilioElectronico domicilioElectronico= null;
		// The executing unit is read whatever the authorization flag says. Only the list of
		// authorized users depends on the flag.
		String unidadEjecutora=ent.getAttribute("TRM_CONT_DOM_EE_UNIDAD_EJECUTORA_STR").getValueAsString();
		boolean autorizaUsuarios=ent.getAttribute("TRM_DESIGNAR_USUARIO_NOTIFICACIONES_EE_STR").getValueAsString().equals(SI);
		
		
		//Usuarios autorizados
		
		ArrayList<PersonaFisica> usuariosAutorizados=new ArrayList<PersonaFisica>();
		if(autorizaUsuarios) {
			// For authorized users, only the document number and the names come from the entity.
			// Country, document type and specification are empty strings, and the expiry date is
			// null.
			int cant=ent.getAttribute("TRM_USER_AUT_NRO_DOC_STR").getValues().size();
			for(int i=0;i<cant;i++) {
				String paisUsu="";
				String tipoDocumentoUsu="";
				String nroDocumentoUsu=ent.getAttribute("TRM_USER_AUT_NRO_DOC_STR").getValueAsString(i);
				String especificacionUsu="";
				Date vencimientoUsu=null;
				String primerApellidoUsu=ent.getAttribute("TRM_USER_AUT_PRIMER_APELLIDO_STR").getValueAsString(i);
				String segundoApellidoUsu=ent.getAttribute("TRM_USER_AUT_SEGUNDO_APELLIDO_STR").getValueAsString(i);
				String primerNombreUsu=ent.getAttribute("TRM_USER_AUT_PRIMER_NOMBRE_STR").getValueAsString(i);
				String segundoNombreUsu=ent.getAttribute("TRM_USER_AUT_SEGUNDO_NOMBRE_STR").getValueAsString(i);
			
				PersonaFisica pf= new PersonaFisica(paisUsu, tipoDocumentoUsu, nroDocumentoUsu, especificacionUsu, vencimientoUsu, primerApellidoUsu, segundoApellidoUsu, primerNombreUsu, segundoNombreUsu);
				usuariosAutorizados.add(pf);
			}
		}

		
		
		// The cast to the raw ArrayList type turns off generic type checking for this argument, so
		// the compiler accepts the list as an unchecked conversion.
		domicilioElectronico= new DomicilioElectronico(unidadEjecutora, autorizaUsuarios,(ArrayList)usuariosAutorizados);
		// Empresa bundles every value read so far. From here on, values are taken back out only
		// through its getters.
		Empresa emp= new Empresa(fecha,tipoPersona,tipoOtros,telefono,otroTelefono,correoElectronico,personaFisica,personaJuridica,domConst,domReal,tieneAdministradores,administradores,domicilioElectronico);
		
		
		
		
		//Crear entidades y agregar
			//Entidad Principal
		Entity entEmp =createEntity("TRM_EMPRESAS_AUTORIZADAS");
		
		// These are running row indexes shared by several groups writing to the same multi-valued
		// attributes. cantAdmin indexes the TRM_ADMIN_USER_* attributes and cantUsuario indexes
		// the TRM_USER_AUT_* attributes. First representatives (juridical) or attorneys (physical)
		// advance them, then administrators, then authorized users. Example: with 2 attorneys and
		// 1 administrator, the attorneys take admin rows 0 and 1 and the administrator takes row
		// 2.
		int cantAdmin=0;
		int cantUsuario=0;
		// Copies the header values: date, person type, specification and contact data. These are
		// written for every person type.
		entEmp.getAttribute("TRM_FECHA_TRAMITE_REPRESENTANTE_DTE").setValue(emp.getFecha());
		entEmp.getAttribute("TRM_TIPO_PERSONA_TRAMITE_REPRESENTANTE_STR").setValue(emp.getTipoPersona());
		// tipoOtros is written here for every type, as an empty string unless the type is "5".
		entEmp.getAttribute("TRM_TIPO_PERSONA_ESPECIFICACION_STR").setValue(emp.getTipoOtros());
		entEmp.getAttribute("TRM_DATOS_CONTACTO_TELEFONO_STR").setValue(emp.getTelefono());
		entEmp.getAttribute("TRM_DATOS_CONTACTO_OTRO_TELEFONO_STR").setValue(emp.getOtroTelefono());
		entEmp.getAttribute("TRM_DATOS_CONTACTO_EMAIL_STR").setValue(emp.getCorreoElectronico());
		
		//Domicilio Real
		entEmp.getAttribute("GENERIC_DOMICILIO_REAL_LOCALIDAD_STR").setValue(emp.getDomicilioReal().getLocalidad());
		entEmp.getAttribute("GENERIC_DOMICILIO_REAL_DPTO_STR").setValue(emp.getDomicilioReal().getDepartamento());
		entEmp.getAttribute("GENERIC_DOMICILIO_REAL_CODIGO_POSTAL_STR").setValue(emp.getDomicilioReal().getCodigoPostal());
		entEmp.getAttribute("GENERIC_DOMICILIO_REAL_VIALIDAD_STR").setValue(emp.getDomicilioReal().getVialidad());
		entEmp.getAttribute("GENERIC_DOMICILIO_REAL_NOMBRE_STR").setValue(emp.getDomicilioReal().getCalle());
		// The int is turned back into text. An empty house number, read as 0, is therefore written
		// as "0", not as an empty string.
		entEmp.getAttribute("GENERIC_DOMICILIO_REAL_NRO_STR").setValue(emp.getDomicilioReal().getNumero()+"");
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
		
		//Domicilio Consituido ->>>>>>>>>>>>>>>
		entEmp.getAttribute("GENERIC_DOMICILIO_LOCALIDAD_STR"). setValue(emp.getDomicilioConstituido().getLocalidad());
		entEmp.getAttribute("GENERIC_DOMICILIO_DEPTO_STR").setValue(emp.getDomicilioReal().getDepartamento());
		entEmp.getAttribute("GENERIC_DOMICILIO_CODIGO_POSTAL_STR").setValue(emp.getDomicilioReal().getCodigoPostal());
		entEmp.getAttribute("GENERIC_DOMICILIO_VIALIDAD_STR").setValue(emp.getDomicilioReal().getVialidad());
		entEmp.getAttribute("GENERIC_DOMICILIO_NOMBRE_STR").setValue(emp.getDomicilioReal().getCalle());
		entEmp.getAttribute("GENERIC_DOMICILIO_NUMERO_STR").setValue(emp.getDomicilioReal().getNumero()+"");
		entEmp.getAttribute("GENERIC_DOMICILIO_LETRA_STR").setValue(emp.getDomicilioReal().getLetra());
		entEmp.getAttribute("GENERIC_DOMICILIO_NOMBRE_INMUEBLE_STR").setValue(emp.getDomicilioReal().getNombreInmueble());
		entEmp.getAttribute("GENERIC_DOMICILIO_BLOQUE_STR").setValue(emp.getDomicilioReal().getBloque());
		entEmp.getAttribute("GENERIC_DOMICILIO_TORRE_STR").setValue(emp.getDomicilioReal().getTorre());
		entEmp.getAttribute("GENERIC_DOMICILIO_PISO_STR").setValue(emp.getDomicilioReal().getPiso());
		entEmp.getAttribute("GENERIC_DOMICILIO_UNIDAD_STR").setValue(emp.getDomicilioReal().getUnidad());
		entEmp.getAttribute("GENERIC_DOMICILIO_BARRIO_STR").setValue(emp.getDomicilioReal().getBarrio());
		entEmp.getAttribute("GENERIC_DOMICILIO_SOLAR_STR").setValue(emp.getDomicilioReal().getSolar());
		entEmp.getAttribute("GENERIC_DOMICILIO_MANZANA_STR").setValue(emp.getDomicilioReal().getManzana());
		entEmp.getAttribute("GENERIC_DOMICILIO_NUMERO_RUTA_STR").setValue(emp.getDomicilioReal().getRutaNumero());
		entEmp.getAttribute("GENERIC_DOMICILIO_KILOMETRO_STR").setValue(emp.getDomicilioReal().getRutaKm());
		entEmp.getAttribute("GENERIC_DOMICILIO_LADO_STR").setValue(emp.getDomicilioReal().getRutaLado());
		
		entEmp.getAttribute("GENERIC_DOMICILIO_TIPO_ENTIDAD_COLECTIVA_STR").setValue(emp.getDomicilioReal().getTipoEntidadColectiva());
		entEmp.getAttribute("GENERIC_DOMICILIO_NOMBRE_ENTIDAD_COLECTIVA_STR").setValue(emp.getDomicilioReal().getNombreEntidadColectiva());
		entEmp.getAttribute("GENERIC_DOMICILIO_UBICACION_STR").setValue(emp.getDomicilioReal().getUbicacion());
		
		
		// Repeats the tipoPersona test of the read phase. That guarantees getPersonaJuridica() is
		// non-null inside this branch and getPersonaFisica() is non-null in the else branch.
		if(!emp.getTipoPersona().equals(TIPO_PERSONA_FISICA)) {
			
			
			
			
			
			if(emp.getTipoPersona().equals(TIPO_PERSONA_OTROS)) {
				entEmp.getAttribute("TRM_TIPO_PERSONA_ESPECIFICACION_STR").setValue(emp.getTipoOtros());
			}
			entEmp.getAttribute("GENERIC_TIPO_PERSONA_JURIDICA_STR").setValue(emp.getPersonaJuridica().getTipoEmpresa());
			entEmp.getAttribute("TRM_PERSONA_JURIDICA_PAIS_STR").setValue(emp.getPersonaJuridica().getPais());
			entEmp.getAttribute("TRM_PERSONA_JURIDICA_DOC_TIPO_STR").setValue(
					emp.getPersonaJuridica().getTipoDocumento());
			entEmp.getAttribute("TRM_PERSONA_JURIDICA_CERTIFICADO_STR").
			setValue(emp.getPersonaJuridica().getCertificadoNotarial());
			entEmp.getAttribute("TRM_PERSONA_JURIDICA_RUT_STR").setValue(
					emp.getPersonaJuridica().getNumeroDocumento());
			entEmp.getAttribute("TRM_PERSONA_JURIDICA_RAZON_SOCIAL_STR").setValue(
					emp.getPersonaJuridica().getRazonSocial());
			entEmp.getAttribute("TRM_PERSONA_JURIDICA_NOMBRE_FANTASIA_STR").setValue(
					emp.getPersonaJuridica().getNombreFantasia());
			
			// The company summary for a juridical applicant: type "2", the document number as RUT,
			// and the business name as razón social.
			entEmp.getAttribute("TRM_EMPRESA_TIPO_STR").setValue("2");
			entEmp.getAttribute("TRM_EMPRESA_RUT_STR").setValue(
					emp.getPersonaJuridica().getNumeroDocumento());
			entEmp.getAttribute("TRM_EMPRESA_RAZON_SOCIAL_STR").setValue(
					emp.getPersonaJuridica().getRazonSocial());
			

			
			ArrayList<Integrante> integrantesFisico=emp.getPersonaJuridica().getIntegrantesFisico();
			ArrayList<Integrante> integrantesJuridico=emp.getPersonaJuridica().getIntegrantesJuridico();
			// The joined list holds the physical members first and the juridical members after
			// them. A juridical member at joined index i therefore belongs at index i -
			// integrantesFisico.size() in its own attributes. Example: with 3 physical and 2
			// juridical members, joined indexes 3 and 4 are written at 0 and 1.
			ArrayList<Integrante> integrantes=new ArrayList<Integrante>(integrantesFisico);
			integrantes.addAll(integrantesJuridico);
			// Each member is written at its index within its own list. A member goes to either the physical
			// or the juridical member attributes, depending on its type tag.
			for(int i=0;i<integrantes.size();i++) {
				// Compares the type tag set when the member was built: "1" for physical, "2" for
				// juridical.
				if(integrantes.get(i).getTipoPersona().equals("1")) {
					//persona fisica
					entEmp.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_NACIONALIDAD_STR").setValue(
							integrantes.get(i).getPersonaFisica().getPais(),i);
					entEmp.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_DOC_TIPO_STR").setValue(
							integrantes.get(i).getPersonaFisica().getTipoDocumento(),i);
					entEmp.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_DOC_NUMERO_STR").setValue(
							integrantes.get(i).getPersonaFisica().getNroDocumento(),i);
					entEmp.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_ESPECIF_STR").setValue(
							integrantes.get(i).getPersonaFisica().getEspecificacion(),i);
					entEmp.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_VENC_DOC_DTE").setValue(
							integrantes.get(i).getPersonaFisica().getVencimiento(),i);
					entEmp.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_APELLIDO_STR").setValue(
							integrantes.get(i).getPersonaFisica().getPrimerApellido(),i);
					entEmp.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_APELLIDO_2_STR").setValue(
							integrantes.get(i).getPersonaFisica().getSegundoApellido(),i);
					entEmp.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_NOMBRE_STR").setValue(
							integrantes.get(i).getPersonaFisica().getPrimerNombre(),i);
					entEmp.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_NOMBRE_2_STR").setValue(
							integrantes.get(i).getPersonaFisica().getSegundoNombre(),i);
				}else {
					//persona juridica
					

					entEmp.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_PAIS_STR").setValue(
							integrantes.get(i).getPersonaJuridica().getPais(),i-integrantesFisico.size());
					entEmp.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_DOC_TIPO_EXT_STR").setValue(
							integrantes.get(i).getPersonaJuridica().getTipoDocumento(),i-integrantesFisico.size());
					entEmp.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_RUT_STR").setValue(
							integrantes.get(i).getPersonaJuridica().getNumeroDocumento(),i-integrantesFisico.size());
					entEmp.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_RAZON_SOCIAL_STR").setValue(
							integrantes.get(i).getPersonaJuridica().getRazonSocial(),i-integrantesFisico.size());
					entEmp.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_NOMBRE_FANTASIA_STR").setValue(
							integrantes.get(i).getPersonaJuridica().getNombreFantasia(),i-integrantesFisico.size());
				
					
				}
				
				
				
				
			}
			
			
			//Representantes
			
			
			if(emp.getPersonaJuridica().isTieneRepresentantes()) {
				// Representatives are written only when the flag is set. In that case the list
				// holds one entry per row read earlier, written back at the same index i.
				ArrayList<Representante> representantes=emp.getPersonaJuridica().getRepresentantes();
				for(int i=0;i<representantes.size();i++) {
					// The value written here is the boolean held by the Representante.
					entEmp.getAttribute("TRM_REPRESENTANTE_PERSONA_JURIDICA_ACTUACION_STR").setValue(
							representantes.get(i).isConjuntamente(),i);
					entEmp.getAttribute("TRM_REPRESENTANTE_EXPLICACION_CONJUNTA_STR").setValue(
							representantes.get(i).getComoActuan(),i);
					entEmp.getAttribute("TRM_TIPO_REPRESENTACION_STR").setValue(
							representantes.get(i).getTipoRepresentacion(),i);
					entEmp.getAttribute("TRM_VENCIMIENTO_CONTRATO_SOCIAL_O_ESTATUTO_DTE").
					setValue(representantes.get(i).getVencimientoContrato(),i);
					entEmp.getAttribute("TRM_VENCIMIENTO_PODER_O_MANDATO_DTE").setValue(
							representantes.get(i).getVencimientoPoder(),i);
					entEmp.getAttribute("TRM_REPRESENTANTE_FISICO_PRS_JRD_DOC_NUMERO_STR").setValue(
							representantes.get(i).getPersonaFisica().getNroDocumento(),i);
					entEmp.getAttribute("TRM_REPRESENTANTE_FISICO_PRS_JRD_APELLIDO_STR").setValue(
							representantes.get(i).getPersonaFisica().getPrimerApellido(),i);
					entEmp.getAttribute("TRM_REPRESENTANTE_FISICO_PRS_JRD_APELLIDO_2_STR").setValue(
							representantes.get(i).getPersonaFisica().getSegundoApellido(),i);
					entEmp.getAttribute("TRM_REPRESENTANTE_FISICO_PRS_JRD_NOMBRE_STR").setValue(
							representantes.get(i).getPersonaFisica().getPrimerNombre(),i);
					entEmp.getAttribute("TRM_REPRESENTANTE_FISICO_PRS_JRD_NOMBRE_2_STR").setValue(
							representantes.get(i).getPersonaFisica().getSegundoNombre(),i);
					
					
					//Entidad Administradores del tramite
					entEmp.getAttribute("TRM_ADMIN_USER_PAIS_EMISOR_STR").setValue(
							representantes.get(i).getPersonaFisica().getPais(),cantAdmin);
					// Each representative is also appended as an admin-user row at cantAdmin. Its
					// country and document type are the empty strings set when the representative
					// was read.
					entEmp.getAttribute("TRM_ADMIN_USER_TIPO_DOC_STR").setValue(
							representantes.get(i).getPersonaFisica().getTipoDocumento(),cantAdmin);
					entEmp.getAttribute("TRM_ADMIN_USER_NRO_DOC_STR").setValue(
							representantes.get(i).getPersonaFisica().getNroDocumento(),cantAdmin);
					entEmp.getAttribute("TRM_ADMIN_USER_ESPECIFICACION_STR").setValue(
							representantes.get(i).getPersonaFisica().getEspecificacion(),cantAdmin);
					entEmp.getAttribute("TRM_ADMIN_USER_FECHA_VENCIMIENTO_DTE").setValue(
							representantes.get(i).getPersonaFisica().getVencimiento(),cantAdmin);
					entEmp.getAttribute("TRM_ADMIN_USER_PRIMER_APELLIDO_STR").setValue(
							representantes.get(i).getPersonaFisica().getPrimerApellido(),cantAdmin);
					entEmp.getAttribute("TRM_ADMIN_USER_SEGUNDO_APELLIDO_STR").setValue(
							representantes.get(i).getPersonaFisica().getSegundoApellido(),cantAdmin);
					entEmp.getAttribute("TRM_ADMIN_USER_PRIMER_NOMBRE_STR").setValue(
							representantes.get(i).getPersonaFisica().getPrimerNombre(),cantAdmin);
					entEmp.getAttribute("TRM_ADMIN_USER_SEGUNDO_NOMBRE_STR").setValue(
							representantes.get(i).getPersonaFisica().getSegundoNombre(),cantAdmin);
					
					//Usuarios
					cantAdmin++;
					
					// The counter was advanced only after all nine admin columns of this
					// representative were written, so the columns of one row share an index. The
					// same person is then appended as an authorized user at cantUsuario.
					entEmp.getAttribute("TRM_USER_AUT_NRO_DOC_STR").setValue(
							representantes.get(i).getPersonaFisica().getNroDocumento(),cantUsuario);
					entEmp.getAttribute("TRM_USER_AUT_PRIMER_APELLIDO_STR").setValue(
							representantes.get(i).getPersonaFisica().getPrimerApellido(),cantUsuario);
					entEmp.getAttribute("TRM_USER_AUT_SEGUNDO_APELLIDO_STR").setValue(
							representantes.get(i).getPersonaFisica().getSegundoApellido(),cantUsuario);
					entEmp.getAttribute("TRM_USER_AUT_PRIMER_NOMBRE_STR").setValue(
							representantes.get(i).getPersonaFisica().getPrimerNombre(),cantUsuario);
					entEmp.getAttribute("TRM_USER_AUT_SEGUNDO_NOMBRE_STR").setValue(
							representantes.get(i).getPersonaFisica().getSegundoNombre(),cantUsuario);
					cantUsuario++;
				}
			}
		}else {

			// Physical-person branch: it writes the applicant's own single-valued attributes,
			// taken from emp.getPersonaFisica().
			entEmp.getAttribute("TRM_NACIONALIDAD_STR").setValue(
					emp.getPersonaFisica().getPais());
			entEmp.getAttribute("TRM_PERSONA_FISICA_DOC_TIPO_STR").setValue(
					emp.getPersonaFisica().getTipoDocumento());
			entEmp.getAttribute("TRM_PERSONA_FISICA_DOC_NUMERO_STR").setValue(
					emp.getPersonaFisica().getNroDocumento());
			entEmp.getAttribute("TRM_PERSONA_FISICA_DOC_VENCIMIENTO_DATE").
			setValue(emp.getPersonaFisica().getVencimiento());
			Document documentoAdjunto= null; //Hay campo?
			
			entEmp.getAttribute("TRM_ESPECIFICACION_STR").setValue(
					emp.getPersonaFisica().getEspecificacion());
			entEmp.getAttribute("TRM_PERSONA_FISICA_APELLIDO_PRIMER_STR").setValue(
					emp.getPersonaFisica().getPrimerApellido());
			entEmp.getAttribute("TRM_PERSONA_FISICA_NOMBRE_PRIMER_STR").setValue(
					emp.getPersonaFisica().getPrimerNombre());
			entEmp.getAttribute("TRM_PERSONA_FISICA_APELLIDO_SEGUNDO_STR").setValue(
					emp.getPersonaFisica().getSegundoApellido());
			entEmp.getAttribute("TRM_PERSONA_FISICA_NOMBRE_SEGUNDO_STR").setValue(
					emp.getPersonaFisica().getSegundoNombre());
			// Concatenating the boolean with an empty string writes the text "true" or "false".
			entEmp.getAttribute("TRM_PODER_O_MANDATO_TRAMITE_REPRESENTANTE_STR").setValue(
					emp.getPersonaFisica().isTienePoder()+"");
			
			// The company summary for a physical applicant: type "1", the document number as RUT,
			// and "primerApellido primerNombre" as razón social. For example, the surname Gomez
			// and the name Luis give "Gomez Luis".
			entEmp.getAttribute("TRM_EMPRESA_TIPO_STR").setValue("1");
			entEmp.getAttribute("TRM_EMPRESA_RUT_STR").setValue(
					emp.getPersonaFisica().getNroDocumento());
			entEmp.getAttribute("TRM_EMPRESA_RAZON_SOCIAL_STR").setValue(
					emp.getPersonaFisica().getPrimerApellido()+" "+emp.getPersonaFisica().getPrimerNombre());
			
			
			
			//Apoderados
			
			
			if(emp.getPersonaFisica().isTienePoder()) {
				// Attorneys are written at their own index i in the TRM_APODERADO_* attributes,
				// and each one is also appended to the admin-user and authorized-user rows below.
				ArrayList<Apoderado> apoderados=emp.getPersonaFisica().getApoderados();
				for(int i=0;i<apoderados.size();i++) {
					entEmp.getAttribute("TRM_APODERADO_PAIS_STR").setValue(
							apoderados.get(i).getPais(),i);
					entEmp.getAttribute("TRM_APODERADO_DOC_TIPO_STR").setValue(
							apoderados.get(i).getTipoDocumento(),i);
					entEmp.getAttribute("TRM_APODERADO_DOC_NUMERO_STR").setValue(
							apoderados.get(i).getNroDocumento(),i);
					entEmp.getAttribute("TRM_APODERADO_ESPECIFICACION_STR").setValue(
							apoderados.get(i).getEspecificacion(),i);
					entEmp.getAttribute("TRM_APODERADO_FECHA_VENCIMIENTO_DOC_DTE").setValue(
							apoderados.get(i).getVencimiento(),i);
					entEmp.getAttribute("TRM_APODERADO_APELLIDO_PRIMER_STR").setValue(
							apoderados.get(i).getPrimerApellido(),i);
					entEmp.getAttribute("TRM_APODERADO_APELLIDO_SEGUNDO_STR").setValue(
							apoderados.get(i).getSegundoApellido(),i);
					entEmp.getAttribute("TRM_APODERADO_NOMBRE_PRIMER_STR").setValue(
							apoderados.get(i).getPrimerNombre(),i);
					entEmp.getAttribute("TRM_APODERADO_NOMBRE_SEGUNDO_STR").setValue(
							apoderados.get(i).getSegundoNombre(),i);
					entEmp.getAttribute("TRM_APODERADO_TELEFONO_STR").setValue(
							apoderados.get(i).getTelefono(),i);
					entEmp.getAttribute("TRM_APODERADO_TELEFONO_OTRO_STR").setValue(
							apoderados.get(i).getOtroTelefono(),i);
					entEmp.getAttribute("TRM_APODERADO_EMAIL_STR").setValue(
							apoderados.get(i).getCorreoElectronico(),i);
					entEmp.getAttribute("TRM_DESIGNACION_PODER_CON_VENCIMIENTO_STR").setValue(
							apoderados.get(i).isPoderTieneVencimiento()+"",i);
					entEmp.getAttribute("TRM_DESIGNACION_FECHA_VENCIMIENTO_PODER_DTE").setValue(
							apoderados.get(i).getPoderVencimiento(),i);
					entEmp.getAttribute("TRM_DESIGNACION_TIPO_PODER_STR").setValue(
							apoderados.get(i).getPoderTipo(),i);
					
					
					
					// Each attorney is appended as an admin-user row at cantAdmin, continuing from
					// 0 because no representative rows exist in this branch.
					entEmp.getAttribute("TRM_ADMIN_USER_PAIS_EMISOR_STR").setValue(
							apoderados.get(i).getPais(),cantAdmin);
					entEmp.getAttribute("TRM_ADMIN_USER_TIPO_DOC_STR").setValue(
							apoderados.get(i).getTipoDocumento(),cantAdmin);
					entEmp.getAttribute("TRM_ADMIN_USER_NRO_DOC_STR").setValue(
							apoderados.get(i).getNroDocumento(),cantAdmin);
					entEmp.getAttribute("TRM_ADMIN_USER_ESPECIFICACION_STR").setValue(
							apoderados.get(i).getEspecificacion(),cantAdmin);
					entEmp.getAttribute("TRM_ADMIN_USER_FECHA_VENCIMIENTO_DTE").setValue(
							apoderados.get(i).getVencimiento(),cantAdmin);
					entEmp.getAttribute("TRM_ADMIN_USER_PRIMER_APELLIDO_STR").setValue(
							apoderados.get(i).getPrimerApellido(),cantAdmin);
					entEmp.getAttribute("TRM_ADMIN_USER_SEGUNDO_APELLIDO_STR").setValue(
							apoderados.get(i).getSegundoApellido(),cantAdmin);
					entEmp.getAttribute("TRM_ADMIN_USER_PRIMER_NOMBRE_STR").setValue(
							apoderados.get(i).getPrimerNombre(),cantAdmin);
					entEmp.getAttribute("TRM_ADMIN_USER_SEGUNDO_NOMBRE_STR").setValue(
							apoderados.get(i).getSegundoNombre(),cantAdmin);
					
					//Usuarios
					cantAdmin++;
					// cantAdmin has already been advanced for this attorney. The user row uses the
					// separate cantUsuario index, which is advanced after its five columns.
					entEmp.getAttribute("TRM_USER_AUT_NRO_DOC_STR").setValue(
							apoderados.get(i).getNroDocumento(),cantUsuario);
					entEmp.getAttribute("TRM_USER_AUT_PRIMER_APELLIDO_STR").setValue(
							apoderados.get(i).getPrimerApellido(),cantUsuario);
					entEmp.getAttribute("TRM_USER_AUT_SEGUNDO_APELLIDO_STR").setValue(
							apoderados.get(i).getSegundoApellido(),cantUsuario);
					entEmp.getAttribute("TRM_USER_AUT_PRIMER_NOMBRE_STR").setValue(
							apoderados.get(i).getPrimerNombre(),cantUsuario);
					entEmp.getAttribute("TRM_USER_AUT_SEGUNDO_NOMBRE_STR").setValue(
							apoderados.get(i).getSegundoNombre(),cantUsuario);
					cantUsuario++;
					
				}
			}

		}
		
		
		//Entidad Administradores 
		if(emp.isTieneAdministradores()) {
			// The double cast through the raw ArrayList type is an unchecked conversion that
			// compiles whatever element type the getter declares. Administrators start at the
			// current cantAdmin, so they come after any representative or attorney rows.
			ArrayList<PersonaFisica> administrador=(ArrayList<PersonaFisica>)(ArrayList) emp.getAdministradores();
			for(int i=0;i<administrador.size();i++) {
				entEmp.getAttribute("TRM_ADMIN_USER_PAIS_EMISOR_STR").setValue(
						administrador.get(i).getPais(),cantAdmin);
				entEmp.getAttribute("TRM_ADMIN_USER_TIPO_DOC_STR").setValue(
						administrador.get(i).getTipoDocumento(),cantAdmin);
				entEmp.getAttribute("TRM_ADMIN_USER_NRO_DOC_STR").setValue(
						administrador.get(i).getNroDocumento(),cantAdmin);
				entEmp.getAttribute("TRM_ADMIN_USER_ESPECIFICACION_STR").setValue(
						administrador.get(i).getEspecificacion(),cantAdmin);
				entEmp.getAttribute("TRM_ADMIN_USER_FECHA_VENCIMIENTO_DTE").setValue(
						administrador.get(i).getVencimiento(),cantAdmin);
				entEmp.getAttribute("TRM_ADMIN_USER_PRIMER_APELLIDO_STR").setValue(
						administrador.get(i).getPrimerApellido(),cantAdmin);
				entEmp.getAttribute("TRM_ADMIN_USER_SEGUNDO_APELLIDO_STR").setValue(
						administrador.get(i).getSegundoApellido(),cantAdmin);
				entEmp.getAttribute("TRM_ADMIN_USER_PRIMER_NOMBRE_STR").setValue(
						administrador.get(i).getPrimerNombre(),cantAdmin);
				entEmp.getAttribute("TRM_ADMIN_USER_SEGUNDO_NOMBRE_STR").setValue(
						administrador.get(i).getSegundoNombre(),cantAdmin);
				cantAdmin++;
				
			}
		}
		
		// The executing unit is written for every applicant. The flag is written as "true" or
		// "false" text.
		entEmp.getAttribute("TRM_CONT_DOM_EE_UNIDAD_EJECUTORA_STR").setValue(
				emp.getDomicilioElectronico().getUnidadEjecutora());
		entEmp.getAttribute("TRM_DESIGNAR_USUARIO_NOTIFICACIONES_EE_STR").setValue(
				emp.getDomicilioElectronico().isAutorizaUsuarios()+"");
		if(emp.getDomicilioElectronico().isAutorizaUsuarios()) {
			// Authorized users start at the current cantUsuario, after the rows already taken by
			// representatives or attorneys. Example: 2 representatives and 3 authorized users fill
			// user rows 0 to 4.
			ArrayList<PersonaFisica> autorizados=(ArrayList<PersonaFisica>)(ArrayList)emp.getDomicilioElectronico().getUsuariosAutorizados();
			for(int i=0;i<autorizados.size();i++) {
				entEmp.getAttribute("TRM_USER_AUT_NRO_DOC_STR").setValue(
						autorizados.get(i).getNroDocumento(),cantUsuario);
				entEmp.getAttribute("TRM_USER_AUT_PRIMER_APELLIDO_STR").setValue(
						autorizados.get(i).getPrimerApellido(),cantUsuario);
				entEmp.getAttribute("TRM_USER_AUT_SEGUNDO_APELLIDO_STR").setValue(
						autorizados.get(i).getSegundoApellido(),cantUsuario);
				entEmp.getAttribute("TRM_USER_AUT_PRIMER_NOMBRE_STR").setValue(
						autorizados.get(i).getPrimerNombre(),cantUsuario);
				entEmp.getAttribute("TRM_USER_AUT_SEGUNDO_NOMBRE_STR").setValue(
						autorizados.get(i).getSegundoNombre(),cantUsuario);
				cantUsuario++;
				
			}
		}
		 	
		// This is set only after every write above has succeeded, so any exception earlier leaves
		// it unset and the step can be run again. Once it is set, the guard at the top of this
		// method blocks a rerun.
		ent.getAttribute("TRM_ALTA_EMPRESA_STR").setValue("true");
		// propiedad 2: campo de solo lectura
		getCurrentForm().getFieldByAttributeName("TRM_DATOS_EMPRESA_CONFIRMADOS_STR").setProperty(2,true);
		
	}


}
