/*
 * Fills a label with one of several fixed legal or consent clauses chosen by the "mensaje"
 * parameter, which defaults to "0" when missing or empty. The purpose text always comes from the
 * current entity's TRM_NOMBRE_STR attribute. Clauses "0" and "7" also take the executing unit's
 * description and address from a "UE" entity keyed by TRM_UNIDAD_EJECUTORA_STR. The chosen text is
 * written into property 6 of the field named by "nomLabel" on the current form. Unknown codes
 * leave the text empty, so the label is blanked.
 */
package st.managers.label;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Field;
import com.talvalor.busClass.object.Form;

public class CargarLabelConClausulaConsentimiento extends ApiaAbstractClass {

	@Override
	protected void executeClass() throws BusClassException {

		String attrib = getParameter("nomLabel").getValueAsString();
		String mensaje = getParameter("mensaje").getValueAsString();
		
		// The default also keeps the switch below from receiving null, since a switch on a null
		// String throws NullPointerException.
		if (mensaje == null || mensaje.isEmpty()) {
			mensaje = "0";
		}
				
		// Read for every code, although only clauses "0" and "7" embed it as the stated purpose of
		// the data processing.
		String laConsulta = getCurrentEntity().getAttribute("TRM_NOMBRE_STR")
				.getValueAsString();
		
		// Fixed responsible-party text used only by clause "0"; clause "7" names the executing
		// unit's description instead.
		String comuna = "EL TITULAR DE LA BASE";
		
		// Both stay empty for every code other than "0" and "7", and none of those other clauses
		// uses them.
		String servicio = "";
		String direccionServicio = "";
		// The executing-unit data is read only for clauses "0" and "7", which embed it; parseInt
		// throws NumberFormatException there if the attribute is empty or non-numeric.
		if ("0".equals(mensaje) || "7".equals(mensaje)) {
			int unidadEjecutora = Integer.parseInt(getCurrentEntity()
					.getAttribute("TRM_UNIDAD_EJECUTORA_STR").getValueAsString());
			
			// The same "UE" entity is looked up twice, once per attribute; for example, with
			// TRM_UNIDAD_EJECUTORA_STR "12" both reads call getEntity("UE", 12, "").
			servicio = getEntity("UE", unidadEjecutora, "")
					.getAttribute("COD_UE_DESCRIPCION").getValueAsString();
			direccionServicio = getEntity("UE", unidadEjecutora, "")
					.getAttribute("COD_UE_DIRECCION").getValueAsString();
		}
		
		String texto = "";
		
		// Codes are matched as exact strings with no default branch, so values such as " 3" or
		// "03" match nothing and texto stays "".
		switch (mensaje) {
		
		case "0":
			// Clause "0" takes its purpose from laConsulta, its responsible party from comuna and
			// its rights address from direccionServicio, with sentences joined by plain spaces.
			texto = "De conformidad con la Ley No. 18.331, de 11 de agosto de 2008, de Protección de Datos Personales y Acción de Habeas Data (LPDP), los datos suministrados por usted quedarán incorporados en una base de datos, la cual será procesada exclusivamente para la siguiente finalidad: " + laConsulta + ". "
					+ "Los datos personales serán tratados con el grado de protección adecuado, tomándose las medidas de seguridad necesarias para evitar su alteración, pérdida, tratamiento o acceso no autorizado por parte de terceros que los puedan utilizar para finalidades distintas para las que han sido solicitados al usuario. "
					+ "El responsable de la base de datos es " + comuna + " y la dirección donde podrá ejercer los derechos de acceso, rectificación, actualización, inclusión o supresión, es " + direccionServicio + ", según lo establecido en la LPDP.";
			break;
				
		case "1":
			texto = "El firmante en su calidad de administrador declara conocer y aceptar que los usuarios que habilite, tendrán para el caso y ante URSEC la calidad de mandatarios surtiendo sus actos los efectos del Mandato, en los términos establecidos por los artículos 2051 a 2101 del Código Civil, normas modificativas y concordantes, en lo que resulte pertinente.";
			break;
			
		case "2":
			texto = "El formulario debe ser completado con los datos del titular de la relación de consumo. El envío del presente formulario autoriza a esta Unidad Reguladora a realizar frente al proveedor una gestión de mediación, en caso de corresponder, en cumplimiento de las facultades concedidas por la Ley 17.250, así como al ejercicio de todas los cometidos y  facultades consagradas en dicha norma legal. A tales efectos se requiere que indique claramente su solicitud y detalle la mayor cantidad de datos posibles (número de factura o contrato, fecha, marca, modelo y serie del producto).";
			break;
			
		case "3":
			texto = "Se declara conocer y aceptar las disposiciones vigentes aplicables y que toda la información aportada reviste carácter de declaración jurada.";
			break;
			
		case "4":
			texto = "La información suministrada tiene carácter de declaración jurada y está sujeta a las penalidades de la ley (art.239 del Código Penal) ''el que con motivo del otorgamiento o formalización de un documento público prestare una declaración falsa sobre su identidad o estado o cualquier otra circunstancia de hecho, será castigado con tres a veinticuatro meses de prisión'', pudiendo en cualquier momento exigir la prueba correspondiente.";
			break;
			
		case "5":
			// Clause "5" needs no entity data; it asks the user to choose the accept option and
			// names a fixed responsible body.
			texto = "Usted está enviando una consulta. Si está de acuerdo con la cláusula de consentimiento informado para el tratamiento de sus datos personales,por favor, seleccione la opción Acepto para completar el envío de su consulta."  
					+ " Los datos personales recogidos serán incorporados y tratados en una Base de Datos cuya finalidad es recibir y responder consultas. "
					+ "El responsable de la Base de Datos es URSEC, ante la cual podrá ejercer los derechos de acceso, rectificación, actualización, inclusión o supresión, todo lo cual se informa en cumplimiento de la Ley N° 18.331, de 11 de agosto de 2008.";
			break;
			
		case "6":
			// Clause "6" holds five numbered points separated by "<br>" tags and ends with a
			// trailing "<br>", so the label text carries HTML line breaks.
			texto = "Primero: El ciudadano declara conocer que los efectos del presente trámite no se entenderán efectivizados, hasta tanto los mismos no queden registrados en los sistemas correspondientes."
					  + "<br>Segundo: El ciudadano declara conocer que es responsable de mantener actualizada toda la información consignada en este trámite."
					  + "<br>Tercero: El ciudadano declara estar informado que el receptor del presente formulario podrá remitir copia autenticada del mismo a los Organismos indicados para la constitución del domicilio electrónico, así como" 
					  + "a la Agencia para el Desarrollo del Gobierno de Gestión Electrónica y la Sociedad de la Información y del Conocimiento (AGESIC) a los efectos del archivo centralizado de los contratos. Declara asimismo conocer que"
					  + "sus datos personales serán incorporados a las Bases de los organismos receptores que corresponda, donde podrán ejercerse los derechos de acceso, rectificación, actualización, inclusión o supresión, cumpliendo "
					  + "las previsiones legales y reglamentarias en la materia (Ley Nº18.331, de 11 de agosto de 2008, de Protección de Datos Personales y Acción de Habeas Data)."
					  + "<br>Cuarto: El ciudadano declara conocer que la habilitación del administrador de usuarios de trámites en línea y de los usuarios que éste realice, tendrán para el caso y ante URSEC los efectos del Mandato, en los términos establecidos por los artículos 2051 a 2101 del Código Civil, normas modificativas y concordantes, en lo que resulte pertinente."
					  + "<br>Quinto: Establecer que los datos proporcionados en el presente son los únicos que se considerarán válidos para cualquier gestión ante esta Unidad Reguladora, quedando sin efecto los que se hubieren aportados con anterioridad."
					  + "<br>";
			break;
			
		case "7":
			// Clause "7" wraps the whole text in literal double quotes, separates its paragraphs
			// with "<br><br>" and names servicio, not comuna, as the responsible party.
			texto = "\"De conformidad con la Ley N° 18.331, de 11 de agosto de 2008, de Protección de Datos Personales y Acción de Habeas Data (LPDP), los datos suministrados por usted quedarán "
						+ "incorporados en una base de datos, la cual será procesada exclusivamente para la siguiente finalidad: " + laConsulta + ".<br><br>Los datos personales serán "
						+ "tratados con el grado de protección adecuado, tomándose las medidas de seguridad "
						+ "necesarias para evitar su alteración, pérdida, tratamiento o acceso no autorizado por "
						+ "parte de terceros que lo puedan utilizar para finalidades distintas para las que han sido "
						+ "solicitadas al usuario.<br><br>El responsable de la base de datos es " + servicio + " y la dirección donde podrá ejercer los derechos de acceso, rectificación, actualización, "
						+ "inclusión o supresión, es " + direccionServicio + ", según lo establecido en la LPDP\"."; 
			break;
		}

		// The field is written once, after the switch, so every code, including an unmatched one,
		// overwrites property 6 of the field.
		Form form = this.getCurrentForm();
		Field field = form.getField(attrib);

		int propId = 6;
		field.setProperty(propId, texto);
	}

}
