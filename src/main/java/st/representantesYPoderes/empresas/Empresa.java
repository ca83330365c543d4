/*
 * Models a company record as a mutable bean: person type, contact data, addresses, natural or
 * legal person details, proxies, representatives, administrators and electronic address.
 * getEmpresa rebuilds one from stored data. It looks up an instance number for a RUT with a
 * prepared query on the connection supplied by ApiaAbstractClass, loads the EMPR entity with that
 * number, and reads its attributes into local values. The person-type code chooses the branches:
 * natural persons get a PersonaFisica and proxies, unipersonal entities get a Titular, proxies and
 * a PersonaJuridica without members, and other legal persons get members, board and
 * representatives. For any found row, administrators and authorized notification users are then
 * read, and everything goes to the full constructor.
 */
package st.representantesYPoderes.empresas;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Document;
import com.talvalor.busClass.object.Entity;
import com.st.db.dataAccess.StatementFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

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
 * No field is final, and getEmpresa never fills the instance it is called on. It builds and
 * returns a separate Empresa, so callers must use the returned object.
 */
public class Empresa {

	/**
	 * getEmpresa fills this from the entity's procedure date attribute by a plain cast to
	 * java.util.Date. A value of another type fails with ClassCastException inside the try.
	 */
	private Date fecha;

	/**
	 * Holds the raw person-type code string. getEmpresa compares it with equals against
	 * TIPO_PERSONA_FISICA and TIPO_UNIPERSONAL, and any other value, including unknown codes,
	 * follows the general legal person path.
	 */
	private String tipoPersona;

	private String telefono;
	private String sitioWeb;
	private String correoElectronico;

	/**
	 * getEmpresa builds this either from domicilioReal, when the "equal to real" attribute is
	 * exactly "true", or from its own set of address attributes.
	 */
	private Domicilio domicilioConstituido;
	/**
	 * getEmpresa sets this only for a domestic record. When it builds domOrigen instead, this
	 * stays null.
	 */
	private Domicilio domicilioReal;
	/**
	 * Set by getEmpresa only for a record whose country or nationality differs from the URUGUAY
	 * code. Otherwise null, so at most one of this and domicilioReal is non-null from that method.
	 */
	private DomicilioOrigen domOrigen;

	/**
	 * getEmpresa assigns personaFisica only when tipoPersona equals TIPO_PERSONA_FISICA and
	 * personaJuridica in every other case. The unused one stays null.
	 */
	private PersonaFisica personaFisica;
	private PersonaJuridica personaJuridica;

	/**
	 * True only when the power-or-mandate attribute equals the SI code. getEmpresa reads it in the
	 * natural person and unipersonal paths and leaves it false for other legal persons.
	 */
	private boolean tienePoder;
	/* Solo PF o PJ unipersonal */
	ArrayList<Apoderado> apoderados;

	/**
	 * getEmpresa sets this to true on the general legal person path, whatever the number of
	 * representatives read, and leaves it false for the other types.
	 */
	private boolean tieneRepresentantes;
	/**
	 * Taken from the size of a multi-valued attribute in getEmpresa. It is not kept in step with
	 * the representantes list when either setter is called later.
	 */
	private int cantidadRepresentantes;
	/* Solo para PJ */
	private ArrayList<Representante> representantes;

	/* Solo para PJ unipersonal */
	private Titular titular;

	/**
	 * Comes from the "wishes to designate administrators" attribute alone. The administradores
	 * list is filled from its own attributes regardless of this flag, so the two can disagree.
	 */
	private boolean tieneAdministradores;
	private ArrayList<Administrador> administradores;

	/**
	 * getEmpresa always sets this to a new DomicilioElectronico once a row is found, even when no
	 * authorized users exist; the list is then empty.
	 */
	private DomicilioElectronico domicilioElectronico;

	/***************** CONSTRUCTORES **************************/

	public Empresa() {

	}

	/**
	 * The only constructor that sets every field, and the one getEmpresa uses. Lists are stored as
	 * the same references passed in, so later changes to those lists by the caller show through
	 * this object.
	 */
	public Empresa(Date fecha, String tipoPersona, String telefono, String sitioWeb, String correoElectronico,
			Domicilio domicilioConstituido, Domicilio domicilioReal, DomicilioOrigen domOrigen,
			PersonaFisica personaFisica, PersonaJuridica personaJuridica, boolean tienePoder,
			ArrayList<Apoderado> apoderados, boolean tieneRepresentantes, int cantidadRepresentantes,
			ArrayList<Representante> representantes, Titular titular, boolean tieneAdministradores,
			ArrayList<Administrador> administradores, DomicilioElectronico domicilioElectronico) {
		super();

		this.fecha = fecha;
		this.tipoPersona = tipoPersona;

		this.telefono = telefono;
		this.sitioWeb = sitioWeb;
		this.correoElectronico = correoElectronico;

		this.domicilioConstituido = domicilioConstituido;
		this.domicilioReal = domicilioReal;
		this.domOrigen = domOrigen;

		this.personaFisica = personaFisica;
		this.personaJuridica = personaJuridica;

		this.tienePoder = tienePoder;
		this.apoderados = apoderados;
		this.tieneRepresentantes = tieneRepresentantes;
		this.cantidadRepresentantes = cantidadRepresentantes;
		this.representantes = representantes;
		this.titular = titular;

		this.tieneAdministradores = tieneAdministradores;
		this.administradores = administradores;

		this.domicilioElectronico = domicilioElectronico;
	}

	/**
	 * Leaves domOrigen, titular, apoderados and representantes null, tienePoder and
	 * tieneRepresentantes false and cantidadRepresentantes 0. Code using those getters on such an
	 * instance must handle null.
	 */
	public Empresa(Date fecha, String tipoPersona, String telefono, String sitioWeb, String correoElectronico,
			PersonaFisica personaFisica, PersonaJuridica personaJuridica, Domicilio domicilioConstituido,
			Domicilio domicilioReal, boolean tieneAdministradores, ArrayList<Administrador> administradores,
			DomicilioElectronico domicilioElectronico) {
		super();

		this.fecha = fecha;
		this.tipoPersona = tipoPersona;

		this.telefono = telefono;
		this.sitioWeb = sitioWeb;
		this.correoElectronico = correoElectronico;

		this.personaFisica = personaFisica;
		this.personaJuridica = personaJuridica;

		this.domicilioConstituido = domicilioConstituido;
		this.domicilioReal = domicilioReal;

		this.tieneAdministradores = tieneAdministradores;
		this.administradores = administradores;

		this.domicilioElectronico = domicilioElectronico;

	}

	/**
	 * Same assignments as the twelve-argument form plus domOrigen. Proxies, representatives and
	 * titular stay at their null or false defaults.
	 */
	public Empresa(Date fecha, String tipoPersona, String telefono, String sitioWeb, String correoElectronico,
			PersonaFisica personaFisica, PersonaJuridica personaJuridica, Domicilio domicilioConstituido,
			Domicilio domicilioReal, boolean tieneAdministradores, ArrayList<Administrador> administradores,
			DomicilioElectronico domicilioElectronico, DomicilioOrigen domOrigen) {
		super();

		this.fecha = fecha;
		this.tipoPersona = tipoPersona;

		this.telefono = telefono;
		this.sitioWeb = sitioWeb;
		this.correoElectronico = correoElectronico;

		this.personaFisica = personaFisica;
		this.personaJuridica = personaJuridica;

		this.domicilioConstituido = domicilioConstituido;
		this.domicilioReal = domicilioReal;

		this.tieneAdministradores = tieneAdministradores;
		this.administradores = administradores;

		this.domicilioElectronico = domicilioElectronico;
		this.domOrigen = domOrigen;

	}

	/**
	 * Takes no contact data, so telefono, sitioWeb and correoElectronico stay null, along with
	 * domOrigen and every proxy and representative field.
	 */
	public Empresa(Date fecha, String tipoPersona, PersonaFisica personaFisica, PersonaJuridica personaJuridica,
			Domicilio domicilioConstituido, Domicilio domicilioReal, boolean tieneAdministradores,
			ArrayList<Administrador> administradores, DomicilioElectronico domicilioElectronico) {
		super();

		this.fecha = fecha;
		this.tipoPersona = tipoPersona;

		this.personaFisica = personaFisica;
		this.personaJuridica = personaJuridica;

		this.domicilioConstituido = domicilioConstituido;
		this.domicilioReal = domicilioReal;

		this.tieneAdministradores = tieneAdministradores;
		this.administradores = administradores;

		this.domicilioElectronico = domicilioElectronico;

	}

	public Domicilio getDomicilioConstituido() {
		return domicilioConstituido;
	}

	public void setDomicilioConstituido(Domicilio domicilioConstituido) {
		this.domicilioConstituido = domicilioConstituido;
	}

	/**
	 * Returns null for records that getEmpresa treats as foreign, because that path fills
	 * domOrigen instead.
	 */
	public Domicilio getDomicilioReal() {
		return domicilioReal;
	}

	public void setDomicilioReal(Domicilio domicilioReal) {
		this.domicilioReal = domicilioReal;
	}

	public void setTieneAdministradores(boolean tieneAdministradores) {
		this.tieneAdministradores = tieneAdministradores;
	}

	public Date getFecha() {
		return fecha;
	}

	public void setFecha(Date fecha) {
		this.fecha = fecha;
	}

	public String getTipoPersona() {
		return tipoPersona;
	}

	public void setTipoPersona(String tipoPersona) {
		this.tipoPersona = tipoPersona;
	}

	public PersonaFisica getPersonaFisica() {
		return personaFisica;
	}

	public void setPersonaFisica(PersonaFisica personaFisica) {
		this.personaFisica = personaFisica;
	}

	public PersonaJuridica getPersonaJuridica() {
		return personaJuridica;
	}

	public void setPersonaJuridica(PersonaJuridica personaJuridica) {
		this.personaJuridica = personaJuridica;
	}

	/**
	 * Reports only the stored flag. It does not look at administradores, which may hold entries
	 * while this returns false.
	 */
	public boolean isTieneAdministradores() {
		return tieneAdministradores;
	}

	// Listado de administradores
	public ArrayList<Administrador> getAdministradores() {
		// Returns the stored list itself, so adding or removing entries through the result changes
		// this Empresa. Instances built by getEmpresa always hold a non-null list here.
		return administradores;
	}

	public void setAdministradores(ArrayList<Administrador> administradores) {
		this.administradores = administradores;
	}

	public DomicilioElectronico getDomicilioElectronico() {
		return domicilioElectronico;
	}

	public void setDomicilioElectronico(DomicilioElectronico domicilioElectronico) {
		this.domicilioElectronico = domicilioElectronico;
	}

	/**
	 * Builds a new Empresa for the given RUT and reads no field of the receiver. The first
	 * matching instance row decides which entity is loaded. With no row, a default Empresa with
	 * all fields at their defaults is returned. Any exception inside the lookup, including a null
	 * attribute value hitting equals or a failed cast, comes out as BusClassException.
	 */
	public Empresa getEmpresa(String rut, ApiaAbstractClass aac) throws BusClassException {

		// Codes that tipoPersona is compared against. Values are compared as strings, so "01"
		// would not match TIPO_PERSONA_FISICA.
		final String TIPO_PERSONA_FISICA = "1";
		final String TIPO_UNIPERSONAL = "3";
		final String TIPO_PERSONA_JURIDICA_OTROS = "13";

		// Yes/no answers in the entity are stored as these code strings. Flags such as tienePoder
		// are true only on an exact match with SI.
		final String NO = "1";
		final String SI = "2";
		final String CONJUNTAMENTE = "1";
		final String URUGUAY = "1";

		// This default instance is what the method returns when the query yields no row.
		Empresa emp = new Empresa();

		// Keeps 0 until a row is found. It is only used to load the entity inside the row branch.
		int nroInst = 0;

		// The connection belongs to aac and is never closed here. Only the statement and result
		// set are closed in the finally block.
		Connection conn = aac.getCurrentConnection();
		PreparedStatement pst = null;
		ResultSet rst = null;
		String sql = SQL.SQL_GET_BUS_ENT_INST_NAME_NUM;

		try {
			pst = StatementFactory.getStatement(conn, sql, true);
			// Binds the entity name and then the RUT to the query's first and second parameters.
			// The order must match the placeholders of SQL_GET_BUS_ENT_INST_NAME_NUM.
			pst.setString(1, "EMPR");
			pst.setString(2, rut);

			rst = pst.executeQuery();

			// Busca la instancia de la entidad EMPR para el RUT
			if (rst.next()) {
				// Only the first row is read. If several instances match the RUT, the rest are
				// ignored.
				nroInst = rst.getInt("bus_ent_inst_name_num");

				// Every value below comes from this one entity instance. Multi-valued attributes
				// are read by index, single ones without it.
				Entity entEmp = aac.getEntity("EMPR", nroInst, "");

				// Calling equals on this later means a null value raises NullPointerException,
				// which the outer catch turns into BusClassException.
				String tipoPersona = entEmp.getAttribute("TRM_TIPO_PERSONA_TRAMITE_REPRESENTANTE_STR")
						.getValueAsString();

				// A plain cast, so the stored value must be a java.util.Date or null.
				Date fecha = (Date) entEmp.getAttribute("TRM_FECHA_TRAMITE_REPRESENTANTE_DTE").getValue();

				String tipoOtros = "";

				String telefono = entEmp.getAttribute("TRM_DATOS_CONTACTO_INSTITUCIONAL_TELEFONO_STR")
						.getValueAsString();

				String correoElectronico = entEmp.getAttribute("TRM_DATOS_CONTACTO_INSTITUCIONAL_EMAIL_STR")
						.getValueAsString();

				String sitioWeb = entEmp.getAttribute("TRM_DATOS_CONTACTO_INSTITUCIONAL_SITIO_WEB_STR")
						.getValueAsString();

				// Both start null. Exactly one is assigned by the person-type branch further down.
				PersonaFisica personaFisica = null;
				PersonaJuridica personaJuridica = null;

				// Starts as an empty Titular, so non-unipersonal results carry a non-null Titular
				// with default contents rather than null.
				Titular titular = new Titular();

				// Only one of these is built, chosen by the foreign-address test. The other is
				// passed on as null.
				DomicilioOrigen domOrigen = null;
				Domicilio domReal = null;

				// Si es una persona fisica hubicada en el exterior o una persona juridica
				// registrada en el exterior el domicilio es fuera de uruguay
				if ((!tipoPersona.equals(TIPO_PERSONA_FISICA) && !entEmp
						.getAttribute("TRM_PERSONA_JURIDICA_PAIS_STR").getValueAsString().equals(URUGUAY))
						|| (tipoPersona.equals(TIPO_PERSONA_FISICA)
								&& !entEmp.getAttribute("TRM_NACIONALIDAD_STR").getValueAsString().equals(URUGUAY))) {

					// Reached when a non-natural person's country, or a natural person's
					// nationality, differs from URUGUAY. Example: tipoPersona TIPO_UNIPERSONAL
					// with country URUGUAY makes both halves false and goes to the domestic
					// branch. TIPO_PERSONA_FISICA with a nationality other than URUGUAY comes
					// here.
					String calleExt = entEmp.getAttribute("TRM_CALLE_DOM_EXT_STR").getValueAsString();

					String ciudadExt = entEmp.getAttribute("TRM_CIUDAD_DOM_EXT_STR").getValueAsString();

					String numeroExt = entEmp.getAttribute("TRM_NRO_DOM_EXT_STR").getValueAsString();

					String provinciaExt = entEmp.getAttribute("TRM_PROVINCIA_DOM_EXT_STR").getValueAsString();

					String otrosDatosExt = entEmp.getAttribute("TRM_OTROS_DATOS_DOM_EXT_STR").getValueAsString();

					// The constructor takes province, city, street, number and other details in
					// that order, which differs from the order the attributes are read above.
					domOrigen = new DomicilioOrigen(provinciaExt, ciudadExt, calleExt, numeroExt, otrosDatosExt);
				} else {
					// Si no se carga el domicilio real en uruguay

					String localidad = entEmp.getAttribute("GENERIC_DOMICILIO_REAL_LOCALIDAD_STR").getValueAsString();

					// The real-address attributes all carry the GENERIC_DOMICILIO_REAL prefix,
					// while the constituted address below uses GENERIC_DOMICILIO with partly
					// different suffixes.
					String departamento = entEmp.getAttribute("GENERIC_DOMICILIO_REAL_DPTO_STR").getValueAsString();

					String codigoPostal = entEmp.getAttribute("GENERIC_DOMICILIO_REAL_CODIGO_POSTAL_STR")
							.getValueAsString();

					String vialidad = entEmp.getAttribute("GENERIC_DOMICILIO_REAL_VIALIDAD_STR").getValueAsString();
					String calle = entEmp.getAttribute("GENERIC_DOMICILIO_REAL_NOMBRE_STR").getValueAsString();
					String numero = entEmp.getAttribute("GENERIC_DOMICILIO_REAL_NRO_STR").getValueAsString();
					String letra = entEmp.getAttribute("GENERIC_DOMICILIO_REAL_LETRA_STR").getValueAsString();
					String nombreInmueble = entEmp.getAttribute("GENERIC_DOMICILIO_REAL_NOMBRE_INMUEBLE_STR")
							.getValueAsString();
					String bloque = entEmp.getAttribute("GENERIC_DOMICILIO_REAL_BLOQUE_STR").getValueAsString();
					String torre = entEmp.getAttribute("GENERIC_DOMICILIO_REAL_TORRE_STR").getValueAsString();
					String piso = entEmp.getAttribute("GENERIC_DOMICILIO_REAL_PISO_STR").getValueAsString();
					String unidad = entEmp.getAttribute("GENERIC_DOMICILIO_REAL_UNIDAD_STR").getValueAsString();
					String barrio = entEmp.getAttribute("GENERIC_DOMICILIO_REAL_BARRIO_STR").getValueAsString();
					String solar = entEmp.getAttribute("GENERIC_DOMICILIO_REAL_SOLAR_STR").getValueAsString();
					String manzana = entEmp.getAttribute("GENERIC_DOMICILIO_REAL_MANZANA_STR").getValueAsString();

					String rutaNumero = entEmp.getAttribute("GENERIC_DOMICILIO_REAL_NRO_RUTA_STR").getValueAsString();
					String rutaKm = entEmp.getAttribute("GENERIC_DOMICILIO_REAL_KILOMETRO_STR").getValueAsString();
					String rutaLado = entEmp.getAttribute("GENERIC_DOMICILIO_REAL_LADO_STR").getValueAsString();

					String tipoEntidadColectiva = entEmp.getAttribute("GENERIC_DOMICILIO_REAL_TIPO_ENTIDAD_COLECTIVA_STR").getValueAsString();
					String nombreEntidadColectiva = entEmp.getAttribute("GENERIC_DOMICILIO_REAL_NOM_ENTIDAD_COLECTIVA_STR").getValueAsString();
					String ubicacion = entEmp.getAttribute("GENERIC_DOMICILIO_REAL_UBICACION_STR").getValueAsString();

					
					// Twenty-one positional strings with departamento before localidad. Swapping
					// two arguments still compiles but mixes address fields, so the order must
					// follow the Domicilio constructor.
					domReal = new Domicilio(departamento, localidad, codigoPostal, vialidad, calle, numero, letra,
							nombreInmueble, bloque, torre, piso, unidad, barrio, solar, manzana, rutaNumero, rutaKm,
							rutaLado, tipoEntidadColectiva, nombreEntidadColectiva, ubicacion);

				}

				// Consultar si el domicilio constituido es igual al real
				String igualReal = entEmp.getAttribute("GENERIC_DOMICILIO_CONSTITUIDO_IGUAL_REAL_STR")
						.getValueAsString();

				// Alta otro domicilio
				Domicilio domConst = null;
				// Only the exact lowercase string "true" counts as equal. Any other value, such as
				// "TRUE" or an empty string, leads to reading a separate set of address
				// attributes.
				if (igualReal.equals("true")) {

					domConst = new Domicilio(domReal);

				} else {

					// Several suffixes here differ from the real-address set, for example DEPTO,
					// NUMERO and NUMERO_RUTA instead of DPTO, NRO and NRO_RUTA. Keep each name
					// matched to its entity attribute when editing.
					String localidad = entEmp.getAttribute("GENERIC_DOMICILIO_LOCALIDAD_STR").getValueAsString();

					String departamento = entEmp.getAttribute("GENERIC_DOMICILIO_DEPTO_STR").getValueAsString();

					String codigoPostal = entEmp.getAttribute("GENERIC_DOMICILIO_CODIGO_POSTAL_STR")
							.getValueAsString();

					String vialidad = entEmp.getAttribute("GENERIC_DOMICILIO_VIALIDAD_STR").getValueAsString();
					String calle = entEmp.getAttribute("GENERIC_DOMICILIO_NOMBRE_STR").getValueAsString();
					String numero = entEmp.getAttribute("GENERIC_DOMICILIO_NUMERO_STR").getValueAsString();
					String letra = entEmp.getAttribute("GENERIC_DOMICILIO_LETRA_STR").getValueAsString();
					String nombreInmueble = entEmp.getAttribute("GENERIC_DOMICILIO_NOMBRE_INMUEBLE_STR")
							.getValueAsString();
					String bloque = entEmp.getAttribute("GENERIC_DOMICILIO_BLOQUE_STR").getValueAsString();
					String torre = entEmp.getAttribute("GENERIC_DOMICILIO_TORRE_STR").getValueAsString();
					String piso = entEmp.getAttribute("GENERIC_DOMICILIO_PISO_STR").getValueAsString();
					String unidad = entEmp.getAttribute("GENERIC_DOMICILIO_UNIDAD_STR").getValueAsString();
					String barrio = entEmp.getAttribute("GENERIC_DOMICILIO_BARRIO_STR").getValueAsString();
					String solar = entEmp.getAttribute("GENERIC_DOMICILIO_SOLAR_STR").getValueAsString();
					String manzana = entEmp.getAttribute("GENERIC_DOMICILIO_MANZANA_STR").getValueAsString();
					String rutaNumero = entEmp.getAttribute("GENERIC_DOMICILIO_NUMERO_RUTA_STR").getValueAsString();
					String rutaKm = entEmp.getAttribute("GENERIC_DOMICILIO_KILOMETRO_STR").getValueAsString();
					String rutaLado = entEmp.getAttribute("GENERIC_DOMICILIO_LADO_STR").getValueAsString();

					String tipoEntidadColectiva = entEmp.getAttribute("GENERIC_DOMICILIO_TIPO_ENTIDAD_COLECTIVA_STR").getValueAsString();
					String nombreEntidadColectiva = entEmp.getAttribute("GENERIC_DOMICILIO_NOMBRE_ENTIDAD_COLECTIVA_STR").getValueAsString();
					String ubicacion = entEmp.getAttribute("GENERIC_DOMICILIO_UBICACION_STR").getValueAsString();

					
					domConst = new Domicilio(departamento, localidad, codigoPostal, vialidad, calle, numero, letra,
							nombreInmueble, bloque, torre, piso, unidad, barrio, solar, manzana, rutaNumero, rutaKm,
							rutaLado, tipoEntidadColectiva, nombreEntidadColectiva, ubicacion);

				}

				// Datos para personas fisicas y unipersonales

				ArrayList<Apoderado> apoderados = new ArrayList<Apoderado>();
				// Both lists start empty, so the returned Empresa holds non-null lists even for
				// person types that never add to them.
				ArrayList<Representante> listaRepresentantes = new ArrayList<Representante>();

				// Defaults kept by any branch that does not assign them. The general legal person
				// branch, for example, leaves tienePoder false.
				boolean tienePoder = false;
				boolean tieneRepresentantes = false;
				int cantidadRepresentantes = 0;

				// The natural person path. The else covers both unipersonal and every other
				// non-natural code.
				if (tipoPersona.equals(TIPO_PERSONA_FISICA)) {

					String pais = entEmp.getAttribute("TRM_NACIONALIDAD_STR").getValueAsString();
					String tipoDocumento = entEmp.getAttribute("TRM_PERSONA_FISICA_DOC_TIPO_STR").getValueAsString();
					String nroDocumento = entEmp.getAttribute("TRM_PERSONA_FISICA_DOC_NUMERO_STR").getValueAsString();

					String especificacion = entEmp.getAttribute("TRM_ESPECIFICACION_STR").getValueAsString();

					Date nacimiento = (Date) entEmp.getAttribute("TRM_PERSONA_FISICA_FECHA_NACIMIENTO_DTE").getValue();
					Date vencimiento = (Date) entEmp.getAttribute("TRM_PERSONA_FISICA_FECHA_VENCIMIENTO_DOC_DTE")
							.getValue();

					// True only for the exact string "true". Empty or other values give false.
					boolean esVitalicio = entEmp.getAttribute("TRM_PERSONA_FISICA_DOC_VITALICIO_STR").getValueAsString()
							.equals("true");

					// The two document images are read as Document values rather than strings and
					// passed straight into PersonaFisica.
					Document documentoAnverso = entEmp.getAttribute("TRM_PERSONA_FISICA_DOC_IMAGEN_1_STR")
							.getDocumentValue();

					Document documentoReverso = entEmp.getAttribute("TRM_PERSONA_FISICA_DOC_IMAGEN_2_STR")
							.getDocumentValue();

					String primerApellido = entEmp.getAttribute("TRM_PERSONA_FISICA_APELLIDO_PRIMER_STR")
							.getValueAsString();
					String primerNombre = entEmp.getAttribute("TRM_PERSONA_FISICA_NOMBRE_PRIMER_STR")
							.getValueAsString();
					String segundoApellido = entEmp.getAttribute("TRM_PERSONA_FISICA_APELLIDO_SEGUNDO_STR")
							.getValueAsString();
					String segundoNombre = entEmp.getAttribute("TRM_PERSONA_FISICA_NOMBRE_SEGUNDO_STR")
							.getValueAsString();

					// True when the power-or-mandate answer equals SI. Any other stored code,
					// including NO, gives false.
					tienePoder = entEmp.getAttribute("TRM_PODER_O_MANDATO_TRAMITE_REPRESENTANTE_STR")
							.getValueAsString().equals(SI);

					// Passed as false for the person. Every Apoderado, Representante,
					// Administrador and notification user built in this method also gets false.
					boolean recibeComunicaciones = false;

					// The proxy count comes from the document-number attribute alone. Every other
					// proxy attribute is read at the same index i, so each must hold at least that
					// many values.
					int cant = entEmp.getAttribute("TRM_APODERADO_DOC_NUMERO_STR").getValues().size();

					for (int i = 0; i < cant; i++) {

						String nroDocumentoAp = entEmp.getAttribute("TRM_APODERADO_DOC_NUMERO_STR")
								.getValueAsString(i);
						String primerApellidoAp = entEmp.getAttribute("TRM_APODERADO_APELLIDO_PRIMER_STR")
								.getValueAsString(i);
						String segundoApellidoAp = entEmp.getAttribute("TRM_APODERADO_APELLIDO_SEGUNDO_STR")
								.getValueAsString(i);
						String primerNombreAp = entEmp.getAttribute("TRM_APODERADO_NOMBRE_PRIMER_STR")
								.getValueAsString(i);
						String segundoNombreAp = entEmp.getAttribute("TRM_APODERADO_NOMBRE_SEGUNDO_STR")
								.getValueAsString(i);

						// This flag uses the SI code, unlike the representative flags further
						// down, which compare against the string "true".
						boolean poderTieneVencimientoAp = entEmp
								.getAttribute("TRM_DESIGNACION_PODER_CON_VENCIMIENTO_STR").getValueAsString(i)
								.equals(SI);

						Date poderVencimientoAp = (Date) entEmp
								.getAttribute("TRM_DESIGNACION_FECHA_VENCIMIENTO_PODER_DTE").getValue(i);

						String poderTipoAp = entEmp.getAttribute("TRM_DESIGNACION_TIPO_PODER_STR").getValueAsString(i);

						String estadoAp = entEmp.getAttribute("TRM_APODERADO_ESTADO_STR").getValueAsString(i);
						Date fechaAltaAp = (Date) entEmp.getAttribute("TRM_APODERADO_FECHA_ALTA_DTE").getValue(i);
						String usuarioAltaAp = entEmp.getAttribute("TRM_APODERADO_USUARIO_ALTA_STR")
								.getValueAsString(i);
						Date fechaBajaAp = (Date) entEmp.getAttribute("TRM_APODERADO_FECHA_BAJA_DTE").getValue(i);
						String usuarioBajaAp = entEmp.getAttribute("TRM_APODERADO_USUARIO_BAJA_STR").getValueAsString(i);
						Date fechaModifAp = (Date) entEmp.getAttribute("TRM_APODERADO_FECHA_MODIFICACION_DTE")
								.getValue(i);

						boolean recibeComunicacionesAp = false;

						// Positional arguments: names, power details, communications flag, then
						// status and audit data in the order alta, baja, modification.
						Apoderado apod = new Apoderado(nroDocumentoAp, primerApellidoAp, segundoApellidoAp,
								primerNombreAp, segundoNombreAp, poderTieneVencimientoAp, poderVencimientoAp,
								poderTipoAp, recibeComunicacionesAp, estadoAp, fechaAltaAp, usuarioAltaAp, fechaBajaAp,
								usuarioBajaAp, fechaModifAp);

						apoderados.add(apod);

					}

					// Built after the loop. Proxies stay in the separate apoderados list and are
					// not passed to PersonaFisica.
					personaFisica = new PersonaFisica(pais, tipoDocumento, nroDocumento, especificacion, nacimiento,
							vencimiento, esVitalicio, documentoAnverso, documentoReverso, primerApellido,
							segundoApellido, primerNombre, segundoNombre, recibeComunicaciones);

				} else {

					// Campos para PJ

					String tipoEmpresa = entEmp.getAttribute("GENERIC_TIPO_PERSONA_JURIDICA_STR").getValueAsString();

					// Si es un tipo de persona juridica otros se toma el otro tipo ingresado
					String tipoOtro = "";
					// tipoOtro stays an empty string unless the legal person type equals
					// TIPO_PERSONA_JURIDICA_OTROS. Example: tipoEmpresa "13" copies the free-text
					// type.
					if (tipoEmpresa.equals(TIPO_PERSONA_JURIDICA_OTROS)) {
						tipoOtro = entEmp.getAttribute("TRM_PERSONA_JURIDICA_DOC_OTRO_STR").getValueAsString();
					}

					String pais = entEmp.getAttribute("TRM_PERSONA_JURIDICA_PAIS_STR").getValueAsString();
					String tipoDocumento = entEmp.getAttribute("TRM_PERSONA_JURIDICA_DOC_TIPO_STR").getValueAsString();

					// Reads the same attribute as tipoOtro, but without the type check, so it
					// carries the text for every legal person type.
					String otroDocumento = entEmp.getAttribute("TRM_PERSONA_JURIDICA_DOC_OTRO_STR").getValueAsString();

					String certificadoNotarial = entEmp.getAttribute("TRM_PERSONA_JURIDICA_CERTIFICADO_STR")
							.getValueAsString();

					String numeroDocumento = entEmp.getAttribute("TRM_PERSONA_JURIDICA_RUT_STR").getValueAsString();

					String razonSocial = entEmp.getAttribute("TRM_PERSONA_JURIDICA_RAZON_SOCIAL_STR").getValueAsString();

					String nombreFantasia = entEmp.getAttribute("TRM_PERSONA_JURIDICA_NOMBRE_FANTASIA_STR")
							.getValueAsString();

					// The foreign-company flag and the operator flags below are kept as the raw
					// stored strings and passed through unchanged.
					String esExtranjera = entEmp.getAttribute("GENERIC_EMPRESA_EXTRANJERA_STR").getValueAsString();

					String opCallCenter = entEmp.getAttribute("GENERIC_OPERADOR_CALL_CENTER_STR").getValueAsString();
					String opSatelitales = entEmp.getAttribute("GENERIC_OPERADOR_FACILIDADES_SATELITALES_STR")
							.getValueAsString();
					String opNoIncluido = entEmp.getAttribute("GENERIC_OPERADOR_NO_INCLUIDO_STR").getValueAsString();
					String opPostal = entEmp.getAttribute("GENERIC_OPERADOR_POSTAL_STR").getValueAsString();
					String opRadioAlarma = entEmp.getAttribute("GENERIC_OPERADOR_RADIOALARMAS_STR").getValueAsString();
					String opRadioclubes = entEmp.getAttribute("GENERIC_OPERADOR_RADIOCLUBES_STR").getValueAsString();
					String opRadiodifusion = entEmp.getAttribute("GENERIC_OPERADOR_RADIODIFUSION_STR")
							.getValueAsString();
					String opRadiotaxi = entEmp.getAttribute("GENERIC_OPERADOR_RADIOTAXI_STR").getValueAsString();
					String opComunitaria = entEmp.getAttribute("GENERIC_OPERADOR_REPETIDORA_COMUNITARIA_STR")
							.getValueAsString();
					String opRevendedores = entEmp.getAttribute("GENERIC_OPERADOR_REVENDEDORES_STR").getValueAsString();
					String opTelFijas = entEmp.getAttribute("GENERIC_OPERADOR_TELECOMUNICACIONES_FIJAS_STR")
							.getValueAsString();
					String opTelMoviles = entEmp.getAttribute("GENERIC_OPERADOR_TELECOMUNICACIONES_MOVILES_STR")
							.getValueAsString();
					String opTelInternacional = entEmp.getAttribute("GENERIC_OPERADOR_TELEFONIA_INTERNACIONAL_STR")
							.getValueAsString();
					String opTvAbonados = entEmp.getAttribute("GENERIC_OPERADOR_TV_ABONADOS_STR").getValueAsString();
					String opTrasmisorDatos = entEmp.getAttribute("GENERIC_OPERADOR_TRANSMISOR_DATOS_STR")
							.getValueAsString();

					// The medium attribute may hold several values. They are copied in the
					// collection's iteration order.
					Collection<Object> temp = entEmp.getAttribute("TRM_PERSONA_JURIDICA_MEDIO_STR").getValues();

					Collection<String> medios = new ArrayList<String>();

					for (int k = 0; k < temp.size(); k++) {
						// Each element is cast to String. A value of another type raises
						// ClassCastException, which the catch wraps.
						medios.add((String) temp.toArray()[k]);
					}

					// Si es unipersonal el titular es la persona fisica
					if (tipoPersona.equals(TIPO_UNIPERSONAL)) {

						// For a unipersonal entity the titular is built from the same
						// natural-person attributes the natural-person path uses, but without a
						// birth date.
						String paisTit = entEmp.getAttribute("TRM_NACIONALIDAD_STR").getValueAsString();
						String tipoDocumentoTit = entEmp.getAttribute("TRM_PERSONA_FISICA_DOC_TIPO_STR")
								.getValueAsString();
						String nroDocumentoTit = entEmp.getAttribute("TRM_PERSONA_FISICA_DOC_NUMERO_STR")
								.getValueAsString();
						Date vencimientoTit = (Date) entEmp
								.getAttribute("TRM_PERSONA_FISICA_FECHA_VENCIMIENTO_DOC_DTE").getValue();

						boolean esVitalicio = entEmp.getAttribute("TRM_PERSONA_FISICA_DOC_VITALICIO_STR")
								.getValueAsString().equals("true");

						Document documentoAnverso = entEmp.getAttribute("TRM_PERSONA_FISICA_DOC_IMAGEN_1_STR")
								.getDocumentValue();

						Document documentoReverso = entEmp.getAttribute("TRM_PERSONA_FISICA_DOC_IMAGEN_2_STR")
								.getDocumentValue();

						String especificacionTit = entEmp.getAttribute("TRM_ESPECIFICACION_STR").getValueAsString();

						// Datos persona física
						String primerApellidoTit = entEmp.getAttribute("TRM_PERSONA_FISICA_APELLIDO_PRIMER_STR")
								.getValueAsString();
						String primerNombreTit = entEmp.getAttribute("TRM_PERSONA_FISICA_NOMBRE_PRIMER_STR")
								.getValueAsString();
						String segundoApellidoTit = entEmp.getAttribute("TRM_PERSONA_FISICA_APELLIDO_SEGUNDO_STR")
								.getValueAsString();
						String segundoNombreTit = entEmp.getAttribute("TRM_PERSONA_FISICA_NOMBRE_SEGUNDO_STR")
								.getValueAsString();

						boolean recibeComunicacionesTit = false;

						titular = new Titular(paisTit, tipoDocumentoTit, nroDocumentoTit, especificacionTit,
								vencimientoTit, esVitalicio, documentoAnverso, documentoReverso, primerApellidoTit,
								segundoApellidoTit, primerNombreTit, segundoNombreTit, recibeComunicacionesTit);

						// Same SI test as the natural-person path.
						tienePoder = entEmp.getAttribute("TRM_PODER_O_MANDATO_TRAMITE_REPRESENTANTE_STR")
								.getValueAsString().equals(SI);

						int cant = entEmp.getAttribute("TRM_APODERADO_DOC_NUMERO_STR").getValues().size();
						cantidadRepresentantes = cant;

						// Same per-index proxy reading as the natural-person path; all proxy
						// attributes must hold at least cant values.
						for (int i = 0; i < cant; i++) {

							String nroDocumentoAp = entEmp.getAttribute("TRM_APODERADO_DOC_NUMERO_STR")
									.getValueAsString(i);
							String primerApellidoAp = entEmp.getAttribute("TRM_APODERADO_APELLIDO_PRIMER_STR")
									.getValueAsString(i);
							String segundoApellidoAp = entEmp.getAttribute("TRM_APODERADO_APELLIDO_SEGUNDO_STR")
									.getValueAsString(i);
							String primerNombreAp = entEmp.getAttribute("TRM_APODERADO_NOMBRE_PRIMER_STR")
									.getValueAsString(i);
							String segundoNombreAp = entEmp.getAttribute("TRM_APODERADO_NOMBRE_SEGUNDO_STR")
									.getValueAsString(i);

							boolean poderTieneVencimientoAp = entEmp
									.getAttribute("TRM_DESIGNACION_PODER_CON_VENCIMIENTO_STR").getValueAsString(i)
									.equals(SI);

							Date poderVencimientoAp = (Date) entEmp
									.getAttribute("TRM_DESIGNACION_FECHA_VENCIMIENTO_PODER_DTE").getValue(i);

							String poderTipoAp = entEmp.getAttribute("TRM_DESIGNACION_TIPO_PODER_STR")
									.getValueAsString(i);

							String estadoAp = entEmp.getAttribute("TRM_APODERADO_ESTADO_STR").getValueAsString(i);
							Date fechaAltaAp = (Date) entEmp.getAttribute("TRM_APODERADO_FECHA_ALTA_DTE").getValue(i);
							String usuarioAltaAp = entEmp.getAttribute("TRM_APODERADO_USUARIO_ALTA_STR")
									.getValueAsString(i);
							Date fechaBajaAp = (Date) entEmp.getAttribute("TRM_APODERADO_FECHA_BAJA_DTE").getValue(i);
							String usuarioBajaAp = entEmp.getAttribute("TRM_APODERADO_USUARIO_BAJA_STR")
									.getValueAsString(i);
							Date fechaModifAp = (Date) entEmp.getAttribute("TRM_APODERADO_FECHA_MODIFICACION_DTE")
									.getValue(i);

							boolean recibeComunicacionesAp = false;

							Apoderado apod = new Apoderado(nroDocumentoAp, primerApellidoAp, segundoApellidoAp,
									primerNombreAp, segundoNombreAp, poderTieneVencimientoAp, poderVencimientoAp,
									poderTipoAp, recibeComunicacionesAp, estadoAp, fechaAltaAp, usuarioAltaAp,
									fechaBajaAp, usuarioBajaAp, fechaModifAp);

							apoderados.add(apod);

						}

						// A unipersonal PersonaJuridica gets null for its three member lists,
						// where the general path passes lists that may be empty.
						personaJuridica = new PersonaJuridica(tipoEmpresa, tipoOtro, pais, tipoDocumento, otroDocumento,
								numeroDocumento, razonSocial, nombreFantasia, certificadoNotarial, esExtranjera, null,
								null, null, opCallCenter, opSatelitales, opNoIncluido, opPostal, opRadioAlarma,
								opRadioclubes, opRadiodifusion, opRadiotaxi, opComunitaria, opRevendedores, opTelFijas,
								opTelMoviles, opTelInternacional, opTvAbonados, opTrasmisorDatos, medios);

					} else { // Si no es unipersonal

						// Listado de integrantes de la persona juridica
						ArrayList<Integrante> integrantesFisico = new ArrayList<Integrante>();
						// Separate lists for natural-person members, legal-person members and
						// board members. Each is filled by its own loop with its own count.
						ArrayList<Integrante> integrantesJuridico = new ArrayList<Integrante>();
						ArrayList<Directorio> integrantesDirectorio = new ArrayList<Directorio>();

						// The natural-person member count comes from the member document-number
						// attribute. The other member attributes are read at the same index.
						int cant = entEmp.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_DOC_NUMERO_STR").getValues()
								.size();

						// Personas fisicas de la persona juridica
						for (int i = 0; i < cant; i++) {

							String paisPF = entEmp.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_NACIONALIDAD_STR")
									.getValueAsString(i);
							String tipoDocumentoPF = entEmp.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_DOC_TIPO_STR")
									.getValueAsString(i);
							String nroDocumentoPF = entEmp.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_DOC_NUMERO_STR")
									.getValueAsString(i);
							String especificacionPF = entEmp
									.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_ESPECIF_STR").getValueAsString(i);

							// No birth date is read for members, so null is always passed.
							Date nacimientoPF = null;
							Date vencimientoPF = (Date) entEmp
									.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_VENC_DOC_DTE").getValue(i);

							boolean esVitalicioPF = false;

							String vitalicio = entEmp.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_DOC_VITALICIO_STR")
									.getValueAsString(i);

							// A null or empty value keeps false. For example, an empty string
							// gives false, "true" gives true, and "yes" gives false.
							if (vitalicio != null && !vitalicio.isEmpty()) {
								esVitalicioPF = vitalicio.equals("true");
							}

							String primerApellidoPF = entEmp
									.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_APELLIDO_STR").getValueAsString(i);
							String segundoApellidoPF = entEmp
									.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_APELLIDO_2_STR").getValueAsString(i);
							String primerNombrePF = entEmp
									.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_NOMBRE_STR").getValueAsString(i);
							String segundoNombrePF = entEmp
									.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_NOMBRE_2_STR").getValueAsString(i);

							String estadoPF = entEmp.getAttribute("TRM_INTEGRANTE_PF_ESTADO_STR").getValueAsString(i);
							Date fechaAltaPF = (Date) entEmp.getAttribute("TRM_INTEGRANTE_PF_FECHA_ALTA_DTE")
									.getValue(i);
							String usuarioAltaPF = entEmp.getAttribute("TRM_INTEGRANTE_PF_USUARIO_ALTA_STR")
									.getValueAsString(i);
							Date fechaBajaPF = (Date) entEmp.getAttribute("TRM_INTEGRANTE_PF_FECHA_BAJA_DTE")
									.getValue(i);
							String usuarioBajaPF = entEmp.getAttribute("TRM_INTEGRANTE_PF_USUARIO_BAJA_STR")
									.getValueAsString(i);
							Date fechaModifPF = (Date) entEmp.getAttribute("TRM_INTEGRANTE_PF_MODIFICACION_DTE")
									.getValue(i);

							boolean recibeComunicacionesPF = false;

							PersonaFisica pf = new PersonaFisica(paisPF, tipoDocumentoPF, nroDocumentoPF,
									especificacionPF, nacimientoPF, vencimientoPF, esVitalicioPF, null, null,
									primerApellidoPF, segundoApellidoPF, primerNombrePF, segundoNombrePF,
									recibeComunicacionesPF);
							// Natural-person members are tagged "1" and carry an empty
							// PersonaJuridica instead of null.
							Integrante intPF = new Integrante("1", pf, new PersonaJuridica(), estadoPF, fechaAltaPF,
									usuarioAltaPF, fechaBajaPF, usuarioBajaPF, fechaModifPF);
							integrantesFisico.add(intPF);

						}

						// cant is reused. Legal-person members are counted by their RUT attribute,
						// independently of the natural-person count.
						cant = entEmp.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_RUT_STR").getValues().size();

						// Personas juridicas de la persona juridica
						for (int i = 0; i < cant; i++) {

							String paisPJ = entEmp.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_PAIS_STR")
									.getValueAsString(i);
							String tipoDocumentoPJ = entEmp
									.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_DOC_TIPO_EXT_STR")
									.getValueAsString(i);
							String tipoOtroPJ = entEmp.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_DOC_OTRO_STR")
									.getValueAsString(i);
							String numeroDocumentoPJ = entEmp
									.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_RUT_STR").getValueAsString(i);
							String razonSocialPJ = entEmp
									.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_RAZON_SOCIAL_STR")
									.getValueAsString(i);
							String nombreFantasiaPJ = entEmp
									.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_NOM_FANTASIA_STR")
									.getValueAsString(i);

							String estadoPJ = entEmp.getAttribute("TRM_INTEGRANTE_PJ_ESTADO_STR").getValueAsString(i);
							Date fechaAltaPJ = (Date) entEmp.getAttribute("TRM_INTEGRANTE_PJ_FECHA_ALTA_DTE")
									.getValue(i);
							String usuarioAltaPJ = entEmp.getAttribute("TRM_INTEGRANTE_PJ_USUARIO_ALTA_STR")
									.getValueAsString(i);
							Date fechaBajaPJ = (Date) entEmp.getAttribute("TRM_INTEGRANTE_PJ_FECHA_BAJA_DTE")
									.getValue(i);
							String usuarioBajaPJ = entEmp.getAttribute("TRM_INTEGRANTE_PJ_USUARIO_BAJA_STR")
									.getValueAsString(i);
							Date fechaModifPJ = (Date) entEmp.getAttribute("TRM_INTEGRANTE_PJ_MODIFICACION_DTE")
									.getValue(i);

							PersonaJuridica pj = new PersonaJuridica(paisPJ, tipoDocumentoPJ, tipoOtroPJ,
									numeroDocumentoPJ, razonSocialPJ, nombreFantasiaPJ);
							// Legal-person members are tagged "2" and carry an empty PersonaFisica
							// instead of null.
							Integrante intPJ = new Integrante("2", new PersonaFisica(), pj, estadoPJ, fechaAltaPJ,
									usuarioAltaPJ, fechaBajaPJ, usuarioBajaPJ, fechaModifPJ);
							integrantesJuridico.add(intPJ);

						}

						// Board members have their own count from the board document-number
						// attribute.
						int cantDir = entEmp.getAttribute("TRM_INTEGRANTE_DIRECTORIO_DOC_NUMERO_STR").getValues()
								.size();

						// Integrantes del directorio
						for (int i = 0; i < cantDir; i++) {

							String paisPF = entEmp.getAttribute("TRM_INTEGRANTE_DIRECTORIO_NACIONALIDAD_STR")
									.getValueAsString(i);
							String tipoDocumentoPF = entEmp.getAttribute("TRM_INTEGRANTE_DIRECTORIO_DOC_TIPO_STR")
									.getValueAsString(i);
							String nroDocumentoPF = entEmp.getAttribute("TRM_INTEGRANTE_DIRECTORIO_DOC_NUMERO_STR")
									.getValueAsString(i);
							String especificacionPF = entEmp
									.getAttribute("TRM_INTEGRANTE_DIRECTORIO_ESPECIF_STR").getValueAsString(i);

							Date nacimientoPF = null;
							Date vencimientoPF = (Date) entEmp.getAttribute("TRM_INTEGRANTE_DIRECTORIO_VENC_DOC_DTE")
									.getValue(i);
							// Uses getValue rather than getValueAsString. The result is true only
							// when the stored object equals the String "true".
							boolean esVitalicioPF = entEmp
									.getAttribute("TRM_INTEGRANTE_DIRECTORIO_DOC_VITALICIO_STR").getValue(i)
									.equals("true");

							String primerApellidoPF = entEmp
									.getAttribute("TRM_INTEGRANTE_DIRECTORIO_APELLIDO_STR").getValueAsString(i);
							String segundoApellidoPF = entEmp
									.getAttribute("TRM_INTEGRANTE_DIRECTORIO_APELLIDO_2_STR").getValueAsString(i);
							String primerNombrePF = entEmp
									.getAttribute("TRM_INTEGRANTE_DIRECTORIO_NOMBRE_STR").getValueAsString(i);
							String segundoNombrePF = entEmp
									.getAttribute("TRM_INTEGRANTE_DIRECTORIO_NOMBRE_2_STR").getValueAsString(i);

							// Both the role and the free-text "other" role are kept as read.
							// Nothing here checks that one of them is set.
							String enCalidadDe = entEmp
									.getAttribute("TRM_INTEGRANTE_DIRECTORIO_EN_CALIDAD_DE_STR").getValueAsString(i);
							String enCalidadDeOtro = entEmp
									.getAttribute("TRM_INTEGRANTE_DIRECTORIO_CALIDAD_OTRO_STR").getValueAsString(i);

							String estadoPF = entEmp.getAttribute("TRM_DIRECTORIO_ESTADO_STR").getValueAsString(i);
							Date fechaAltaPF = (Date) entEmp.getAttribute("TRM_DIRECTORIO_FECHA_ALTA_DTE")
									.getValue(i);
							String usuarioAltaPF = entEmp.getAttribute("TRM_DIRECTORIO_USUARIO_ALTA_STR")
									.getValueAsString(i);
							Date fechaBajaPF = (Date) entEmp.getAttribute("TRM_DIRECTORIO_FECHA_BAJA_DTE")
									.getValue(i);
							String usuarioBajaPF = entEmp.getAttribute("TRM_DIRECTORIO_USUARIO_BAJA_STR")
									.getValueAsString(i);
							Date fechaModifPF = (Date) entEmp
									.getAttribute("TRM_INTEGRANTE_DIRECTORIO_FECHA_MODIFICACION_DTE").getValue(i);

							boolean recibeComunicacionesPF = false;

							PersonaFisica pf = new PersonaFisica(paisPF, tipoDocumentoPF, nroDocumentoPF,
									especificacionPF, nacimientoPF, vencimientoPF, esVitalicioPF, null, null,
									primerApellidoPF, segundoApellidoPF, primerNombrePF, segundoNombrePF,
									recibeComunicacionesPF);
							Directorio intDir = new Directorio(pf, enCalidadDe, enCalidadDeOtro, estadoPF, fechaAltaPF,
									usuarioAltaPF, fechaBajaPF, usuarioBajaPF, fechaModifPF);
							integrantesDirectorio.add(intDir);

						}

						// Representantes de la persona juridica
						tieneRepresentantes = true;

						// tieneRepresentantes was set true before this count, so it stays true
						// even when cantRep is 0.
						int cantRep = entEmp.getAttribute("TRM_REPRESENTANTE_FISICO_PRS_JRD_DOC_NUMERO_STR").getValues()
								.size();
						cantidadRepresentantes = cantRep;
						for (int i = 0; i < cantRep; i++) {

							String nroDocumentoRP = entEmp
									.getAttribute("TRM_REPRESENTANTE_FISICO_PRS_JRD_DOC_NUMERO_STR").getValueAsString(i);
							String primerApellidoRP = entEmp
									.getAttribute("TRM_REPRESENTANTE_FISICO_PRS_JRD_APELLIDO_STR").getValueAsString(i);
							String segundoApellidoRP = entEmp
									.getAttribute("TRM_REPRESENTANTE_FISICO_PRS_JRD_APELLIDO_2_STR")
									.getValueAsString(i);
							String primerNombreRP = entEmp
									.getAttribute("TRM_REPRESENTANTE_FISICO_PRS_JRD_NOMBRE_STR").getValueAsString(i);
							String segundoNombreRP = entEmp
									.getAttribute("TRM_REPRESENTANTE_FISICO_PRS_JRD_NOMBRE_2_STR").getValueAsString(i);

							String comoActuanRP = entEmp
									.getAttribute("TRM_REPRESENTANTE_PERSONA_JURIDICA_ACTUACION_STR")
									.getValueAsString(i);
							String conQuienConjuntaRP = entEmp
									.getAttribute("TRM_REPRESENTANTE_PERSONAS_CONJUNTA_STR").getValueAsString(i);
							String explicacionConjuntaRP = entEmp
									.getAttribute("TRM_REPRESENTANTE_EXPLICACION_CONJUNTA_STR").getValueAsString(i);
							String tipoRepresentacionRP = entEmp
									.getAttribute("TRM_TIPO_REPRESENTACION_STR").getValueAsString(i);

							Date vencimientoPoderRP = (Date) entEmp
									.getAttribute("TRM_VENCIMIENTO_PODER_O_MANDATO_DTE").getValue(i);
							// The no-expiry flags here compare against the string "true", not the
							// SI code.
							boolean poderSinVencimientoRP = entEmp
									.getAttribute("TRM_PODER_SIN_VENCIMIENTO_STR").getValueAsString(i).equals("true");
							Date vencimientoContratoRP = (Date) entEmp
									.getAttribute("TRM_VENCIMIENTO_CONTRATO_SOCIAL_O_ESTATUTO_DTE").getValue(i);
							boolean contratoSinVencimientoRP = entEmp
									.getAttribute("TRM_CONTRATO_SIN_VENCIMIENTO_STR").getValueAsString(i).equals("true");

							String estadoRP = entEmp.getAttribute("TRM_REPRESENTANTE_ESTADO_STR")
									.getValueAsString(i);
							Date fechaAltaRP = (Date) entEmp.getAttribute("TRM_REPRESENTANTE_FECHA_ALTA_DTE")
									.getValue(i);
							String usuarioAltaRP = entEmp.getAttribute("TRM_REPRESENTANTE_USUARIO_ALTA_STR")
									.getValueAsString(i);
							Date fechaBajaRP = (Date) entEmp.getAttribute("TRM_REPRESENTANTE_FECHA_BAJA_DTE")
									.getValue(i);
							String usuarioBajaRP = entEmp.getAttribute("TRM_REPRESENTANTE_USUARIO_BAJA_STR")
									.getValueAsString(i);
							Date fechaModifRP = (Date) entEmp
									.getAttribute("TRM_REPRESENTANTE_FECHA_MODIFICACION_DTE").getValue(i);

							boolean recibeComunicacionesRP = false;

							// Twenty positional arguments. The acting mode, joint partner and
							// joint explanation come before the representation type and the power
							// and contract expiry data.
							Representante repr = new Representante(nroDocumentoRP, primerApellidoRP, segundoApellidoRP,
									primerNombreRP, segundoNombreRP, comoActuanRP, conQuienConjuntaRP,
									explicacionConjuntaRP, tipoRepresentacionRP, vencimientoPoderRP,
									poderSinVencimientoRP, vencimientoContratoRP, contratoSinVencimientoRP,
									recibeComunicacionesRP, estadoRP, fechaAltaRP, usuarioAltaRP, fechaBajaRP,
									usuarioBajaRP, fechaModifRP);

							listaRepresentantes.add(repr);

						}

						// The member lists are passed even when empty. Representatives go to the
						// Empresa itself, not into PersonaJuridica.
						personaJuridica = new PersonaJuridica(tipoEmpresa, tipoOtro, pais, tipoDocumento, otroDocumento,
								numeroDocumento, razonSocial, nombreFantasia, certificadoNotarial, esExtranjera,
								integrantesFisico, integrantesJuridico, integrantesDirectorio, opCallCenter,
								opSatelitales, opNoIncluido, opPostal, opRadioAlarma, opRadioclubes, opRadiodifusion,
								opRadiotaxi, opComunitaria, opRevendedores, opTelFijas, opTelMoviles,
								opTelInternacional, opTvAbonados, opTrasmisorDatos, medios);

					}

				}

				// datos finales de la empresa
				boolean tieneAdministradores = entEmp.getAttribute("TRM_DESEA_DESIGNAR_ADMIN_USER_STR")
						.getValueAsString().equals(SI);

				ArrayList<Administrador> administradores = new ArrayList<Administrador>();

				// This runs for every person type once a row is found. The count comes from the
				// administrator document-number attribute.
				int cant = entEmp.getAttribute("TRM_ADMIN_USER_NRO_DOC_STR").getValues().size();

				for (int i = 0; i < cant; i++) {

					String nroDocumentoAdm = entEmp.getAttribute("TRM_ADMIN_USER_NRO_DOC_STR").getValueAsString(i);
					String primerApellidoAdm = entEmp.getAttribute("TRM_ADMIN_USER_PRIMER_APELLIDO_STR")
							.getValueAsString(i);
					String segundoApellidoAdm = entEmp.getAttribute("TRM_ADMIN_USER_SEGUNDO_APELLIDO_STR")
							.getValueAsString(i);
					String primerNombreAdm = entEmp.getAttribute("TRM_ADMIN_USER_PRIMER_NOMBRE_STR")
							.getValueAsString(i);
					String segundoNombreAdm = entEmp.getAttribute("TRM_ADMIN_USER_SEGUNDO_NOMBRE_STR")
							.getValueAsString(i);
					String tipoOperadorAdm = entEmp.getAttribute("TRM_ADMIN_USER_TIPO_OPERADOR_STR")
							.getValueAsString(i);
					String medioAdm = entEmp.getAttribute("TRM_ADMIN_USER_MEDIO_STR").getValueAsString(i);

					// Exact "true" comparison. Any other value makes the administrator a
					// non-manager.
					boolean esGerenteAdm = entEmp.getAttribute("TRM_ADMIN_USER_ES_GERENTE_STR").getValueAsString(i)
							.equals("true");

					String estadoAdm = entEmp.getAttribute("TRM_ADMIN_USER_ESTADO_STR").getValueAsString(i);
					Date fechaAltaAdm = (Date) entEmp.getAttribute("TRM_ADMIN_USER_FECHA_ALTA_DTE").getValue(i);
					String usuarioAltaAdm = entEmp.getAttribute("TRM_ADMIN_USER_USUARIO_ALTA_STR").getValueAsString(i);
					Date fechaBajaAdm = (Date) entEmp.getAttribute("TRM_ADMIN_USER_FECHA_BAJA_DTE").getValue(i);
					String usuarioBajaAdm = entEmp.getAttribute("TRM_ADMIN_USER_USUARIO_BAJA_STR").getValueAsString(i);
					Date fechaModifAdm = (Date) entEmp.getAttribute("TRM_ADMIN_USER_FECHA_MODIFICACION_DTE")
							.getValue(i);

					boolean recibeComunicacionesAdm = false;

					Administrador admin = new Administrador(nroDocumentoAdm, primerApellidoAdm, segundoApellidoAdm,
							primerNombreAdm, segundoNombreAdm, tipoOperadorAdm, medioAdm, esGerenteAdm,
							recibeComunicacionesAdm, estadoAdm, fechaAltaAdm, usuarioAltaAdm, fechaBajaAdm,
							usuarioBajaAdm, fechaModifAdm);

					administradores.add(admin);

				}

				// Datos usuarios autorizados por notificaciones electronicas
				DomicilioElectronico domicilioElectronico = null;

				// One executing unit is read for the whole company, apart from the per-user values
				// below.
				String unidadEjecutora = entEmp.getAttribute("TRM_CONT_DOM_EE_UNIDAD_EJECUTORA_STR")
						.getValueAsString();

				// Lista usuarios autorizados por notificaciones electronicas

				ArrayList<UsuarioNotificaciones> usuariosAutorizados = new ArrayList<UsuarioNotificaciones>();

				// cant is reused again, now for authorized notification users counted by their
				// document-number attribute.
				cant = entEmp.getAttribute("TRM_USER_AUT_NRO_DOC_STR").getValues().size();

				for (int i = 0; i < cant; i++) {

					String nroDocumentoUsu = entEmp.getAttribute("TRM_USER_AUT_NRO_DOC_STR").getValueAsString(i);
					boolean esPresencial = entEmp.getAttribute("TRM_USER_AUT_PRESENCIAL_STR").getValueAsString(i)
							.equals("SI");
					String primerApellidoUsu = entEmp.getAttribute("TRM_USER_AUT_PRIMER_APELLIDO_STR")
							.getValueAsString(i);
					String segundoApellidoUsu = entEmp.getAttribute("TRM_USER_AUT_SEGUNDO_APELLIDO_STR")
							.getValueAsString(i);
					String primerNombreUsu = entEmp.getAttribute("TRM_USER_AUT_PRIMER_NOMBRE_STR")
							.getValueAsString(i);
					String segundoNombreUsu = entEmp.getAttribute("TRM_USER_AUT_SEGUNDO_NOMBRE_STR")
							.getValueAsString(i);

					boolean recibeComunicacionesUsu = false;

					// Only the document number and the four name parts reach
					// UsuarioNotificaciones, with the communications flag false.
					UsuarioNotificaciones pf = new UsuarioNotificaciones(nroDocumentoUsu, primerApellidoUsu,
							segundoApellidoUsu, primerNombreUsu, segundoNombreUsu, recibeComunicacionesUsu);

					usuariosAutorizados.add(pf);
				}

				// The middle argument is always true, whatever users were read.
				domicilioElectronico = new DomicilioElectronico(unidadEjecutora, true, usuariosAutorizados);

				// The full constructor receives every collected value. representantes is non-empty
				// only on the general legal person path, and titular is filled only for
				// unipersonal entities.
				emp = new Empresa(fecha, tipoPersona, telefono, sitioWeb, correoElectronico, domConst, domReal,
						domOrigen, personaFisica, personaJuridica, tienePoder, apoderados, tieneRepresentantes,
						cantidadRepresentantes, listaRepresentantes, titular, tieneAdministradores, administradores,
						domicilioElectronico);

				// Returning here still runs the finally block, which closes the statement and
				// result set.
				return emp;

			}

		} catch (Exception ex) {
			// Every exception from the try, checked or not, is wrapped. Callers see only
			// BusClassException with the cause attached.
			throw new BusClassException(ex);
		} finally {
			// Close failures are only printed and never rethrown, so they do not replace the
			// returned Empresa or a BusClassException already in flight.
			try {
				if (pst != null) {
					pst.close();
				}
				if (rst != null) {
					rst.close();
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}

		// Reached only when the query returns no row, giving the default Empresa built at the
		// start.
		return emp;

	}

	public String getTelefono() {
		return telefono;
	}

	public void setTelefono(String telefono) {
		this.telefono = telefono;
	}

	public String getCorreoElectronico() {
		return correoElectronico;
	}

	public void setCorreoElectronico(String correoElectronico) {
		this.correoElectronico = correoElectronico;
	}

	/**
	 * Null for domestic records built by getEmpresa, and for instances from constructors that do
	 * not take it.
	 */
	public DomicilioOrigen getDomOrigen() {
		return domOrigen;
	}

	public void setDomOrigen(DomicilioOrigen domOrigen) {
		this.domOrigen = domOrigen;
	}

	public String getSitioWeb() {
		return sitioWeb;
	}

	public void setSitioWeb(String sitioWeb) {
		this.sitioWeb = sitioWeb;
	}

	// valores por defecto tienePoder false
	public boolean isTienePoder() {
		return tienePoder;
	}

	public void setTienePoder(boolean tienePoder) {
		this.tienePoder = tienePoder;
	}

	/**
	 * May be null on instances from the shorter constructors. From getEmpresa it is a list, empty
	 * unless the natural-person or unipersonal path read proxies.
	 */
	public ArrayList<Apoderado> getApoderados() {
		return apoderados;
	}

	public void setApoderados(ArrayList<Apoderado> apoderados) {
		this.apoderados = apoderados;
	}

	public boolean isTieneRepresentantes() {
		return tieneRepresentantes;
	}

	public void setTieneRepresentantes(boolean tieneRepresentantes) {
		this.tieneRepresentantes = tieneRepresentantes;
	}

	/**
	 * From getEmpresa this is the size of the attribute list that was counted, not a count of
	 * representantes set later.
	 */
	public int getCantidadRepresentantes() {
		return cantidadRepresentantes;
	}

	public void setCantidadRepresentantes(int cantidadRepresentantes) {
		this.cantidadRepresentantes = cantidadRepresentantes;
	}

	/**
	 * From getEmpresa this is empty unless the general legal person path ran, and null on
	 * instances from the shorter constructors.
	 */
	public ArrayList<Representante> getRepresentantes() {
		return representantes;
	}

	public void setRepresentantes(ArrayList<Representante> representantes) {
		this.representantes = representantes;
	}

	/**
	 * From getEmpresa this is a filled Titular only for unipersonal entities and an empty default
	 * Titular otherwise.
	 */
	public Titular getTitular() {
		return titular;
	}

	public void setTitular(Titular titular) {
		this.titular = titular;
	}

}
