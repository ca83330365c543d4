/*
 * Fills a form label with one of eight fixed messages, picked by the mensaje parameter, but only
 * when a named entity attribute holds the value given in valor. The parameters are read first, the
 * attribute's value is compared as a string, the message is chosen in a switch, and the result is
 * then always written to property 6 of the field named by nomLabel. A failed comparison therefore
 * overwrites the label with an empty string rather than leaving it as it was.
 */
package st.managers.label;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Field;
import com.talvalor.busClass.object.Form;

/**
 * Carga en un label un texto constante elegido por parámetro,
 * solo si un atributo de la entidad tiene el valor indicado.
 */

public class CargarLabelConTextoPorParametroConCond extends ApiaAbstractClass {

	/**
	 * Runs when the manager fires; every input comes from its parameters plus the current entity
	 * and form, and nothing is kept between runs.
	 */
	@Override
	protected void executeClass() throws BusClassException {

		// recuperar el nombre del label
		String labelname=getParameter("nomLabel").getValueAsString();
		// recuperar mensaje
		String mensajeID=getParameter("mensaje").getValueAsString();
		
		// recuperar el atributo sobre el que se va preguntar el valor
		String attValStr=  getParameter("attVal").getValueAsString();
		// The attribute is looked up by the name held in the attVal parameter, not by a fixed
		// name, so the same class can test any attribute of the entity.
		Attribute attVal= getCurrentEntity().getAttribute(attValStr);
		// recuperar el valor
		String valor=getParameter("valor").getValueAsString();
		// Preguntar por el valor del atributo
		String texto="";

		// Exact, case-sensitive match: an attribute value "S" with valor "S" and mensaje "3"
		// yields the Clave única success text, while valor "N" skips the switch and texto stays
		// empty.
		if (attVal.getValueAsString().equals(valor)) {
			// mensaje is matched as text, so values such as "01" or " 1" fall to the default
			// branch instead of case 1.
			switch (mensajeID) {
			case "1": 
				
				// The clauses end in <br> tags and the signature and notary block is padded with
				// repeated <br>, so the text is meant to be rendered as HTML inside the label.
				texto = "Primero: Se solicita a) la constitución de domicilio electrónico para recibir comunicaciones  y notificaciones  electrónicas de los organismos detallados en este trámite y b) acceso para realizar trámites en línea ante URSEC para representantes, apoderados, mandatarios, titulares y administradores de usuarios.<br> "
						+ "Segundo: El firmante se obliga a hacer un uso adecuado del domicilio electrónico correspondiente, y de los códigos de usuarios y contraseña provistos.<br>"
						+ "Tercero: Se acepta expresamente que las instrucciones necesarias para utilizar el Sistema, se remitirán al correo electrónico declarado como primario en su usuario de Control de Acceso al Portal del Estado Uruguayo.<br>"
						+ "Cuarto: El firmante declara conocer que los efectos del presente trámite no se entenderán efectivizados, hasta tanto los mismos no quede registrados en los sistema correspondientes.<br>"
						+ "Quinto: El firmante declara conocer que es responsable de mantener actualizada toda la información consignada en este trámite.<br>"
						+ "Sexto: El firmante declara estar informado que el receptor del presente formulario podrá remitir copia autenticada del mismo a los Organismos indicados para la constitución del domicilio electrónico, así como a la Agencia para el Desarrollo del Gobierno de Gestión Electrónica y la Sociedad de la Información y del Conocimiento (AGESIC) a los efectos del archivo centralizado de los contratos. Declara asimismo conocer que sus datos personales serán incorporados a las Bases de los organismos receptores que corresponda, donde podrán ejercerse los derechos de acceso, rectificación, actualización, inclusión o supresión, cumpliendo las previsiones legales y reglamentarias en la materia (Ley Nº18.331, de 11 de agosto de 2008, de Protección de Datos Personales y Acción de Habeas Data).<br>"
						+ "Séptimo: El firmante declara conocer que la habilitación del administrador y de los usuarios que éste realice, tendrán para el caso y ante URSEC los efectos del Mandato, en los términos establecidos por los artículos 2051 a 2101 del Código Civil, normas modificativas y concordantes, en lo que resulte pertinente.<br>"
						+ "Octavo: Establecer que los datos proporcionados en el presente son los únicos que se considerarán válidos para cualquier gestión ante esta Unidad Reguladora, quedando sin efecto los que se hubieren aportados con anterioridad.<br><br>"
						+ "Firma del titular/es o representante/s<br><br><br><br><br><br><br><br>"
						+ "Sigue papel notarial de actuación Serie............Número....................<br><br><br>Sello y Firma del Escribano<br><br><br><br><br><br><br><br><br><br>";
			
				
				break;
	
			case "2": 
				texto = "Todas las personas que se suscriban en este trámite deberán estar previamente registradas en Clave única y completar el formulario de \"Habilitación de Usuarios para Aplicaciones del Estado\", salvo que ya lo hayan suscripto en otro Organismo.";
				break;
				
			case "3": 
				texto = "Ha ingresado correctamente bajo Clave única; podrá suscribirse a este trámite";
				break;
				
			case "4": 
				texto = "no podrá continuar; para poder suscribirse a este trámite, deberá estar previamente registrado en Clave única y completar el formulario de \"Habilitación de Usuarios para Aplicaciones del Estado\", salvo que ya lo hayan suscripto en otro Organismo.";
				break;
				
			case "5": 
				texto = "Usuario presencial: podrá proceder a completar el trámite.";
				break;
				
			case "6": 
				texto = "Usuario no presencial...";
				break;
				
			case "7": 
				// Contains an anchor tag that opens the access system in a new window; like the
				// other texts it is written to the label as is.
				texto = "Debe acceder al <a href='https://gestionusuarios.portal.gub.uy/' TARGET='_blank'> Sistema de Control de Acceso de AGESIC</a> y loguearse con su cédula.";
				break;
				
			case "8": 
				texto = "Recuerde hacer click en \"Enviar el formulario web\" una vez ingresados todos los datos, para poder continuar.";
				break;
				
			default: 
				// An unknown mensaje yields a single space, which differs from the empty string
				// left when the attribute does not match.
				texto=" "; 
				break; 
			}
		}

		Form form = getCurrentForm();
		Field field = form.getField(labelname);

		int propId = 6;
		// The write happens on every run, whatever the branch, so the label's previous content is
		// always replaced.
		field.setProperty(propId, texto); 
	}
		
}
