/*
 * Emails the citizen stored on the current procedure entity about a manual trace step, as HTML.
 * When the entity has an address, the pass type picks either a clarification request or a report
 * subject and opening line. Both then carry the escaped observations and a do-not-reply notice,
 * and a clarification request also gets a link to resume the procedure. Without an address, no
 * mail is sent and the user is told instead. escaparHtml escapes the free-text values placed in
 * the body.
 */
package st.managers.Email;

import com.talvalor.Parameters;
import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Entity;

import st.constants.Labels;
import st.url.TramiteHelper;

public class enviarMailAlCiudadanoSobreTraza extends ApiaAbstractClass {

	/* (non-Javadoc)
	 * @see com.talvalor.interfaces.ApiaClassInterface#executeClass()
	 */
	@Override
	protected void executeClass() throws BusClassException {
		Entity entidadTramite = getCurrentEntity();
		String mailDeUsuarioActual = "";
		StringBuffer mensaje = new StringBuffer();
		StringBuffer subject = new StringBuffer();


		String nombreUE = entidadTramite.getAttribute(Labels.ATT_TRM_UNIDAD_EJECUTORA_NOMBRE_STR).getValueAsString();


		mailDeUsuarioActual = entidadTramite.getAttribute(Labels.ATT_TRM_EMAIL_USUARIO_STR).getValueAsString();

		// A null or empty address skips building the message entirely and shows the notice in the
		// else branch.
		if(mailDeUsuarioActual!=null && !mailDeUsuarioActual.isEmpty()){
			String[] direccionesDeCorreo = new String[1];
			direccionesDeCorreo[0] = mailDeUsuarioActual;
			String tipoPase = entidadTramite.getAttribute(Labels.ATT_TRZ_MAN_TIPO_PASE_STR).getValueAsString();
			// Only codes "2" and "5" select the clarification wording; any other value, empty
			// included, gets the report wording. The same test is repeated at the link step below.
			if("2".equalsIgnoreCase(tipoPase) || "5".equalsIgnoreCase(tipoPase)){
				subject.append("Solicitud de aclaración sobre trámite ").append(entidadTramite.getAttribute(Labels.ATT_TRM_TRAMITE_ID_STR).getValueAsString()).append(" - ").append(nombreUE);
				// Unit name and observations are escaped in the body because it is sent as
				// text/html, while the plain-text subject uses them as they are.
				mensaje.append("<p>").append("Desde ").append(escaparHtml(nombreUE)).append(" se le solicita que realice las siguientes aclaraciones:</p><br>");
			}else{
				subject.append("Informe sobre trámite ").append(entidadTramite.getAttribute(Labels.ATT_TRM_TRAMITE_ID_STR).getValueAsString()).append(" - ").append(nombreUE);
				mensaje.append("<p>").append("Desde ").append(escaparHtml(nombreUE)).append(" se le brinda el siguiente informe:</p><br>");
			}
			mensaje.append("<p>").append(escaparHtml(entidadTramite.getAttribute(Labels.ATT_TRZ_MAN_OBSERVACIONES_STR).getValuesAsString())).append("</p>");


			mensaje.append("<p>POR FAVOR NO RESPONDA ESTE MAIL</p>");
			mensaje.append("<p>Ha sido enviado en forma automática por el sistema para informar al ciudadano, no sera tenida en cuenta la respuesta enviada.</p>");

			String nombreTramite = entidadTramite.getAttribute(Labels.ATT_TRM_NOMBRE_STR).getValueAsString();
			String visibilidad = entidadTramite.getAttribute(Labels.ATT_TRM_VISIBILIDAD_STR).getValueAsString();
			if("2".equalsIgnoreCase(tipoPase) || "5".equalsIgnoreCase(tipoPase)){
				// The instance number from the process identifier fills numInst in the link. A
				// procedure created by guest gets the external work-task page, and any other
				// creator gets the portal resume page.
				int numInst = this.getCurrentProcess().getIdentifierObject().getNumber();
				String idNumProceso = this.getCurrentProcess().getIdentifier();
				String[] splitIdNumProceso = idNumProceso.split("_");
				Integer idProceso = Integer.valueOf(splitIdNumProceso[2]);
				// Verifico si el usuario es invitado o no
				if ("guest".equals(entidadTramite.getCreator().getLogin())) {
					mensaje.append("<br><br><a href='")
					.append(TramiteHelper.generateURL(
							Parameters.EXTERNAL_URL
							+ "/page/externalAccess/workTask.jsp?logFromFile=true&env=1&lang=1&numInst="
							+ numInst + "&onFinish=102", null,
							null))
					.append("'>Haga click aquí para realizar las aclaraciones correspondientes</a>");
				} else {
					mensaje.append("<br><a href='").append(TramiteHelper
							.generateURL(Parameters.EXTERNAL_URL
									+ "/portal/retomaCoesys.jsp?id_tramite="
									+ numInst, null, null)).append("'>Haga click aquí para realizar las aclaraciones correspondientes").append("</a>");
				}
			}
			sendMailByType(direccionesDeCorreo, subject.toString(), mensaje.toString(), "text/html");
		}else{
			addMessage("El usuario no ingresó ningún correo electrónico, por lo tanto no podrá ser notificado.");
		}
	}

	/**
	 * Escapes the five HTML-significant characters, as in "a<b" to "a&lt;b". A null input returns
	 * null, and append then writes "null".
	 */
	private static String escaparHtml(String texto) {
		if (texto == null) {
			return null;
		}
		// Capacity starts at the input length, which is enough when nothing needs escaping.
		StringBuilder sb = new StringBuilder(texto.length());
		for (int i = 0; i < texto.length(); i++) {
			char c = texto.charAt(i);
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&#39;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}
}
