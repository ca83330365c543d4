package st.managers.Email;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.def.EntityDef;

import java.util.ArrayList;
import java.util.Collection;

import st.access.comunicaciones.Comunicacion;
import st.representantesYPoderes.empresas.Empresa;
import st.representantesYPoderes.personas.Administrador;
import st.representantesYPoderes.personas.Apoderado;
import st.representantesYPoderes.personas.Representante;
import st.representantesYPoderes.personas.UsuarioPortal;

/**
 * 
 * Esta clase genera los mails para comunicaciones.
 * 
 * La clase valida el tipo de destinatario
 * 
 * Si el destinatario es persona se debe enviar la direccion de correo del usuario.
 * 
 * Si el tipo de destinatario es un tipo empresa, se debe recuperar la empresa y 
 * obtener todos sus representantes y administradores que quieren recibir comunicaciones
 * 
 * 
 * Parametros:
 * usuarioPortal
 * 
 * 
 */
public class EnviarMailComunicaciones extends ApiaAbstractClass {

	// TIPO DESTINATARIO
	private static String USUARIO = "1";
	/**
	 * Recipient type codes are compared as strings against CMN_DESTINATARIO_TIPO_STR.
	 */
	private static String GRUPO = "2";
	private static String TRAMITE = "3";
	private static String CORREO_ELEC = "4";

	// TIPO VISIBILIDAD
	private static String ANONIMO = "1";

	/**
	 * Person-type codes from Empresa.getTipoPersona(); any other code is handled as a company with
	 * representatives.
	 */
	private static final String TIPO_PERSONA_FISICA = "1";
	private static final String TIPO_UNIPERSONAL = "3";
	private static final String TIPO_PERSONA_JURIDICA_OTROS = "13";
	
	/**
	 * NO and SI are declared here, but the shown code does not use them.
	 */
	private static final String NO = "1";
	private static final String SI = "2";

	/**
	 * Builds the recipient address list for a communication. The list is local and is not sent or
	 * stored within this method.
	 */
	protected void executeClass() throws BusClassException {

		/*
		 * Recupero parámetros
		 */

		boolean usuarioPortal = this.getParameter("usuarioPortal").getValueAsString().equals("true");

		/*
		 * Declaro variables
		 */

		Collection<String> direccionesDeCorreo = new ArrayList<String>();
		// cant is never read.
		int cant = 0;

		String codCmn = getCurrentEntity().getAttribute("CMN_NRO_INSTANCIA_STR").getValuesAsString();
		String tipoDest = getCurrentEntity().getAttribute("CMN_DESTINATARIO_TIPO_STR")
				.getValuesAsString();
		String destinatario = getCurrentEntity().getAttribute("CMN_DESTINATARIO_STR")
				.getValuesAsString();

		/*
		 * verifico que exita una comunicacion con ese nro de instancia
		 */
		try {
			EntityDef defCmn = this.getEntityDef("COMUNICACIONES");
			// This only checks that the communication exists. A non-numeric code throws
			// NumberFormatException, which is not caught here.
			this.getEntity(defCmn.getPrefix(),
					Integer.valueOf(Integer.parseInt(codCmn)),
					defCmn.getPosfix());
		} catch (BusClassException e1) {
			throw new BusClassException("Comunicación " + codCmn + " no definida.");
		}

		Comunicacion com1 = Comunicacion.getComunicacion(codCmn, this);

		String visibilidad = com1.getVisibilidad();
		

		/*
		 * Si la comunicacion es anonima, va a tener solo un destinatario por lo que
		 * debemos verificar el tipo de destinatario
		 * 
		 * Los destinatarios pueden ser: Usuario, Grupo, Correo electronico
		 */

		if (ANONIMO.equals(visibilidad)) {
			// Si el destinatario es un correo electronico, hay que obtener y guardar
			// ese correo
			if (CORREO_ELEC.equals(tipoDest)) {
				direccionesDeCorreo.add(destinatario);
			}

			// For a procedure, the destination is a TRM instance number, and a non-numeric value
			// throws. A null email would throw on isEmpty.
			if (TRAMITE.equals(tipoDest)) {
				String email = getEntity("TRM", Integer.valueOf(Integer.parseInt(destinatario)), "")
						.getAttribute("TRM_EMAIL_USUARIO_STR").getValueAsString();
				if (!email.isEmpty())
					direccionesDeCorreo.add(email);
			}
		} else {

			// Usuario
			if (USUARIO.equals(tipoDest)) {
				String email = getCorreoUsuario(destinatario, usuarioPortal);
				if (!email.isEmpty())
					direccionesDeCorreo.add(email);
			}

			// Grupo
			if (GRUPO.equals(tipoDest)) {
				// Recupero empresa 
				Empresa emp = new Empresa().getEmpresa(destinatario, this);

				// Si la empresa es física
				if (emp.getTipoPersona().equals(TIPO_PERSONA_FISICA)) {
					// mail persona fisica
					if (emp.getPersonaFisica().recibeComunicaciones()) {
						// Addresses are added as they are, so the same person in several roles
						// appears more than once.
						String email = getCorreoUsuario(emp.getPersonaFisica().getNroDocumento(), usuarioPortal);
						if (!email.isEmpty())
							direccionesDeCorreo.add(email);
					}
					// mails apoderados
					ArrayList<Apoderado> apoderados = emp.getApoderados();
					for (Apoderado apod : apoderados) {
						if (apod.recibeComunicaciones()) {
							String email = getCorreoUsuario(apod.getNroDocumento(), usuarioPortal);
							if (!email.isEmpty())
								direccionesDeCorreo.add(email);
						}
					}
					// empresas unipersonales
				} else if (emp.getTipoPersona().equals(TIPO_UNIPERSONAL)) {
					// mail titular
					if (emp.getTitular().isRecibeComunicaciones()) {
						String email = getCorreoUsuario(emp.getTitular().getNroDocumento(), usuarioPortal);
						if (!email.isEmpty())
							direccionesDeCorreo.add(email);
					}
					// mails apoderados
					ArrayList<Apoderado> apoderados = emp.getApoderados();
					for (Apoderado apod : apoderados) {
						if (apod.recibeComunicaciones()) {
							String email = getCorreoUsuario(apod.getNroDocumento(), usuarioPortal);
							if (!email.isEmpty())
								direccionesDeCorreo.add(email);

						}
					}
					// empresas asociativas y sociedades
				} else {
					// mail representantes
					ArrayList<Representante> representantes = emp.getRepresentantes();
					// Types other than 1 and 3 reach only the representatives. The administrators
					// below are added for every company type.
					for (Representante repr : representantes) {
						if (repr.isRecibeComunicaciones()) {
							String email = getCorreoUsuario(repr.getNroDocumento(), usuarioPortal);
							if (!email.isEmpty())
								direccionesDeCorreo.add(email);
						}
					}
				}

				// mail administradores
				ArrayList<Administrador> administradores = emp.getAdministradores();
				for (Administrador admin : administradores) {
					if (admin.isRecibeComunicaciones()) {
						String email = getCorreoUsuario(admin.getNroDocumento(), usuarioPortal);
						if (!email.isEmpty())
							direccionesDeCorreo.add(email);
					}
				}

			}

			// Tramite
			if (TRAMITE.equals(tipoDest)) {
				String email = getEntity("TRM", Integer.valueOf(Integer.parseInt(destinatario)), "")
						.getAttribute("TRM_EMAIL_USUARIO_STR").getValueAsString();
				if (!email.isEmpty())
					direccionesDeCorreo.add(email);
			}
		}

	}
	
	

	/**
	 * DADO UN NUMERO DE USUARIO PARAMETRO Y SI CORRESPONDE A UN USUARIO PORTAL 
	 * SE DEBE RECUPERAR LA DIRECCION DE CORREO ELECTRONICO DE ESE USUARIO
	 * 
	 * @param usuario
	 * @return email del usuario
	 * @throws BusClassException
	 */
	public String getCorreoUsuario(String usuario, boolean usuarioPortal) throws BusClassException {
		// Returns "" when usuarioPortal is false or no portal user is found, and callers skip
		// empty results.
		String email = "";
		// A failed APIA user lookup is ignored, so the portal lookup still runs.
		try {
			// debe existir el usuario APIA
			getUser(usuario);
		} catch (BusClassException e) {

		}

		if (usuarioPortal) {
			// obtengo los datos del usuario
			UsuarioPortal usuPortal = new UsuarioPortal().getUsuarioPortal(usuario, this, this.getCurrentConnection());
			if (usuPortal != null) {
				email = usuPortal.getEmail();
			}
		}
		return email;
	}

}
