/*
 * Fills a label with one of several fixed texts chosen by the "mensaje" parameter and writes it
 * into property 6 of the "nomLabel" field. The text comes from a switch over the codes "1" to "9",
 * and any other code yields a single space. The target form is the current entity's form named by
 * "formulario", or the current form when that parameter is missing or empty. Only
 * Parameters.EXTERNAL_URL is read from outside the parameters, to build one link.
 */
package st.managers.label;

import com.talvalor.Parameters;
import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Field;
import com.talvalor.busClass.object.Form;

public class CargarLabelConTextoPorParametro extends ApiaAbstractClass {

	@Override
	protected void executeClass() throws BusClassException {

		String labelname = getParameter("nomLabel").getValueAsString();
		String mensajeID = getParameter("mensaje").getValueAsString();
		String texto = "";
		String formulario = getParameter("formulario").getValueAsString();

		// The switch needs a non-null mensajeID, because a switch on a null String throws
		// NullPointerException. The cases are out of numeric order, which has no effect because
		// each one ends with break.
		switch (mensajeID) {
		case "1":
			// Code "1" holds eight numbered clauses joined by "<br>". It then leaves blank space
			// for the signers' signature, a notarial paper series and number, and a notary's seal
			// and signature, using repeated "<br><br>" runs.
			texto = "Primero: Se solicita a) la constitución de domicilio electrónico para recibir comunicaciones  y notificaciones  electrónicas de los organismos detallados en este trámite y b) acceso para realizar trámites en línea ante URSEC "
					+ "para representantes, apoderados, mandatarios, titulares y administradores de usuarios.<br> "
					+ "Segundo: El firmante se obliga a hacer un uso adecuado del domicilio electrónico correspondiente, y de los códigos de usuarios y contraseña provistos.<br>"
					+ "Tercero: Se acepta expresamente que las instrucciones necesarias para utilizar el Sistema, se remitirán al correo electrónico declarado como primario en su usuario de Control de Acceso al Portal del Estado Uruguayo.<br>"
					+ "Cuarto: El firmante declara conocer que los efectos del presente trámite no se entenderán efectivizados, hasta tanto los mismos no quede registrados en los sistema correspondientes.<br>"
					+ "Quinto: El firmante declara conocer que es responsable de mantener actualizada toda la información consignada en este trámite.<br>"
					+ "Sexto: El firmante declara estar informado que el receptor del presente formulario podrá remitir copia autenticada del mismo a los Organismos indicados para la constitución del domicilio electrónico, así como a la "
					+ "Agencia para el Desarrollo del Gobierno de Gestión Electrónica y la Sociedad de la Información y del Conocimiento (AGESIC) a los efectos del archivo centralizado de los contratos. Declara asimismo conocer que sus datos "
					+ "personales serán incorporados a las Bases de los organismos receptores que corresponda, donde podrán ejercerse los derechos de acceso, rectificación, actualización, inclusión o supresión, cumpliendo las previsiones legales "
					+ "y reglamentarias en la materia (Ley Nº18.331, de 11 de agosto de 2008, de Protección de Datos Personales y Acción de Habeas Data)."
					+ "<br>Séptimo: El firmante declara conocer que la habilitación del administrador y de los usuarios que éste realice, tendrán para el caso y ante URSEC los efectos del Mandato, en "
					+ "los términos establecidos por los artículos 2051 a 2101 del Código Civil, normas modificativas y concordantes, en lo que resulte pertinente."
					+ "<br>Octavo: Establecer que los datos proporcionados en el presente son los únicos que se considerarán válidos para cualquier gestión ante esta Unidad Reguladora, quedando sin efecto los que se hubieren aportados con anterioridad."
					+ "<br><br>Firma del titular/es o representante/s" + "<br><br>"
					+ "<br><br>"
					+ "<br><br>"
					+ "<br><br>Sigue papel notarial de actuación Serie............Número...................."
					+ "<br><br>"
					+ "<br>Sello y Firma del Escribano<br>" + "<br><br>"
					+ "<br><br>" + "<br><br>" + "<br><br>" + "<br>";
			break;
		case "8":
			// Codes "8", "7", "6", "5", "4" and "3" are short one-line notices, unlike the long
			// clause blocks of "1" and "9".
			texto = "Recuerde hacer click en \"Finalizar\" una vez ingresados todos los datos.";
			break;
		case "7":
			// The anchor uses TARGET='_blank', so the access page opens in a new browser window or
			// tab.
			texto = "Debe acceder al <a href='https://gestionusuarios.portal.gub.uy/' TARGET='_blank'> Sistema de Control de Acceso de AGESIC</a>" +
					", ingresar cédula y asociar firma.";
			break;
		case "6":
			texto = "Usuario no presencial...";
			break;
		case "5":
			texto = "Usuario presencial: podrá proceder a completar el trámite.";
			break;
		case "4":
			texto = "no podrá continuar; para poder suscribirse a este trámite, deberá estar previamente registrado en Clave única y completar el formulario de \"Habilitación de Usuarios para Aplicaciones del Estado\", salvo que ya lo hayan suscripto en otro Organismo.";
			break;
		case "3":
			texto = "Ha ingresado correctamente bajo Clave única; podrá suscribirse a este trámite";
			break;
		case "2":
			// The link's base comes from Parameters.EXTERNAL_URL, so its host follows that
			// configured value rather than being fixed in this string.
			texto = "Todas las personas (titulares, representantes y/o apoderados, administradores de usuarios de trámites en línea y "
					+ "usuarios de notificaciones electrónicas) incluidas en este trámite deberán haber completado el trámite"
					+ " de <a href='"+ Parameters.EXTERNAL_URL +"/portal/tramite.jsp?id=4313' " + "target='_blank'> Registro de Usuario de URSEC</a>";
			break;
		case "9":
			// Code "9" repeats the same eight clauses as code "1" but ends right after the
			// signature heading, without the notarial and seal blocks. Any wording change to the
			// clauses has to be made in both cases.
			texto = "Primero: Se solicita a) la constitución de domicilio electrónico para recibir comunicaciones  y notificaciones  electrónicas de los organismos detallados en este trámite y b) acceso para realizar trámites en línea ante URSEC "
					+ "para representantes, apoderados, mandatarios, titulares y administradores de usuarios.<br> "
					+ "Segundo: El firmante se obliga a hacer un uso adecuado del domicilio electrónico correspondiente, y de los códigos de usuarios y contraseña provistos.<br>"
					+ "Tercero: Se acepta expresamente que las instrucciones necesarias para utilizar el Sistema, se remitirán al correo electrónico declarado como primario en su usuario de Control de Acceso al Portal del Estado Uruguayo.<br>"
					+ "Cuarto: El firmante declara conocer que los efectos del presente trámite no se entenderán efectivizados, hasta tanto los mismos no quede registrados en los sistema correspondientes.<br>"
					+ "Quinto: El firmante declara conocer que es responsable de mantener actualizada toda la información consignada en este trámite.<br>"
					+ "Sexto: El firmante declara estar informado que el receptor del presente formulario podrá remitir copia autenticada del mismo a los Organismos indicados para la constitución del domicilio electrónico, así como a la "
					+ "Agencia para el Desarrollo del Gobierno de Gestión Electrónica y la Sociedad de la Información y del Conocimiento (AGESIC) a los efectos del archivo centralizado de los contratos. Declara asimismo conocer que sus datos "
					+ "personales serán incorporados a las Bases de los organismos receptores que corresponda, donde podrán ejercerse los derechos de acceso, rectificación, actualización, inclusión o supresión, cumpliendo las previsiones legales "
					+ "y reglamentarias en la materia (Ley Nº18.331, de 11 de agosto de 2008, de Protección de Datos Personales y Acción de Habeas Data)."
					+ "<br>Séptimo: El firmante declara conocer que la habilitación del administrador y de los usuarios que éste realice, tendrán para el caso y ante URSEC los efectos del Mandato, en "
					+ "los términos establecidos por los artículos 2051 a 2101 del Código Civil, normas modificativas y concordantes, en lo que resulte pertinente."
					+ "<br>Octavo: Establecer que los datos proporcionados en el presente son los únicos que se considerarán válidos para cualquier gestión ante esta Unidad Reguladora, quedando sin efecto los que se hubieren aportados con anterioridad."
					+ "<br><br>Firma del titular/es o representante/s<br>";
			
			break;
		default:
			// Unknown codes get a single space rather than "", and the label is still overwritten,
			// just with blank content.
			texto = " ";
			
		}
		
		Form form = null;
		// When "formulario" names a form and fetching it throws, the fallback to the current form
		// happens only when the firing event is 2.
		if (formulario != null && !formulario.isEmpty()) {
			try {
				form = getCurrentEntity().getForm(formulario);
			} catch (Exception e) {
				// 2: evento de botón presionado
				if (getFiringEvent() == 2)
					form = getCurrentForm();
			}
		} else {
			// Without "formulario", no lookup by name is attempted and the current form is used
			// directly.
			form = getCurrentForm();
		}

		Field field = form.getField(labelname);
		int propId = 6;

		// This runs for every code, including the default, so the field receives new text whenever
		// execution reaches this point.
		field.setProperty(propId, texto);


	}

}
