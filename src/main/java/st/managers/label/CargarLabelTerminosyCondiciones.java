/*
 * Builds the terms-and-conditions text for a label and writes it to property 6 of the field named
 * by nomLabel. The tipo parameter selects the variant: "1", also used when tipo is null or empty,
 * gives eight clauses, and "2" gives five. The target form is the one named by the formulario
 * parameter, or the current form when that parameter is blank. Each variant evaluates the same
 * condition on the entity's representative, signature and management attributes, and the result
 * decides whether the signature and notary block is appended.
 */
package st.managers.label;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Field;
import com.talvalor.busClass.object.Form;

/**
 * Carga el label del formulario con los términos y condiciones
 */

public class CargarLabelTerminosyCondiciones extends ApiaAbstractClass {

	/**
	 * Codes of the tipo parameter; the switch below matches the same codes as literals "1" and
	 * "2".
	 */
	private static final String ALTA = "1";
	private static final String MODIFICACION = "2";
	
	@Override
	protected void executeClass() throws BusClassException {

		// recuperar el tipo
		String tipo=getParameter("tipo").getValueAsString();
		//Si no hay parametro, se asume alta
		if (tipo==null || tipo.isEmpty()) {
			// A missing or empty tipo behaves exactly like "1", so callers may omit the parameter
			// for the first variant.
			tipo=ALTA;
		}
		
		// recuperar el nombre del label
		String labelname=getParameter("nomLabel").getValueAsString();
		
				// recuperar el nombre del formulario 
		String formulario=getParameter("formulario").getValueAsString();
		// Starts as null and is only assigned by one of the paths below, either the named entity
		// form or the current form.
		Form form=null;
		if (formulario!=null && !formulario.isEmpty()) {
			try {
				// Any exception from the lookup is caught; only when getFiringEvent() returns 2
				// does the code fall back to the current form, otherwise form keeps its null
				// value.
				form = getCurrentEntity().getForm(formulario);
			} catch (Exception e) {
				//Si falla, en el evento 2 se usa el formulario actual
				if (getFiringEvent()==2) {
					form = getCurrentForm();
				}
			}
		}
		else
			form = getCurrentForm();
		
		// The label is resolved by name on whichever form was chosen above.
		Field field  =  form.getField(labelname);
		
		
		int propId = 6;
		
		String texto="";
		// Any tipo other than "1" or "2" matches no case, so texto stays empty and the label is
		// cleared.
		switch (tipo) {
		
		case "1": 
			
			texto = "Primero: Se solicita a) la constitución de domicilio electrónico para recibir comunicaciones  y notificaciones  electrónicas de los organismos detallados en este trámite y b) acceso para realizar trámites en línea ante URSEC para representantes, apoderados, mandatarios, titulares y administradores de usuarios.<br>"
					+ "Segundo: El firmante se obliga a hacer un uso adecuado del domicilio electrónico correspondiente, y de los códigos de usuarios y contraseña provistos.<br>"
					+ " Tercero: Se acepta expresamente que las instrucciones necesarias para utilizar el Sistema e-notificaciones se remitirán al correo electrónico declarado como primario en su usuario de Control de Acceso al Portal del Estado Uruguayo.<br>"
					+ "Cuarto: El firmante declara conocer que los efectos del presente trámite no se entenderán efectivizados, hasta tanto los mismos no queden registrados en los sistemas correspondientes.<br>"
					+ "Quinto: El firmante declara conocer que es responsable de mantener actualizada toda la información consignada en este trámite.<br>"
					+ "Sexto: El firmante declara estar informado que el receptor del presente formulario podrá remitir copia autenticada del mismo a los Organismos indicados para la constitución del domicilio electrónico, así comoa la Agencia para el Desarrollo del Gobierno de Gestión Electrónica y la Sociedad de la Información y del Conocimiento (AGESIC) a los efectos del archivo centralizado de los contratos. Declara asimismo conocer quesus datos personales serán incorporados a las Bases de los organismos receptores que corresponda, donde podrán ejercerse los derechos de acceso, rectificación, actualización, inclusión o supresión, cumpliendo las previsiones legales y reglamentarias en la materia (Ley Nº18.331, de 11 de agosto de 2008, de Protección de Datos Personales y Acción de Habeas Data).<br>"
					+ "Séptimo: El firmante declara conocer que la habilitación del administrador de usuarios de trámites en línea y de los usuarios que éste realice, tendrán para el caso y ante URSEC los efectos del Mandato, en los términos establecidos por los artículos 2051 a 2101 del Código Civil, normas modificativas y concordantes, en lo que resulte pertinente.<br>"
					+ "Octavo: Establecer que los datos proporcionados en el presente son los únicos que se considerarán válidos para cualquier gestión ante esta Unidad Reguladora, quedando sin efecto los que se hubieren aportados con anterioridad.<br>";
			
			// True when the representative type is '1' or '3', the power-or-mandate attribute is
			// not '2', and either the advanced-signature attribute is '2' or the management type
			// is '1'.
			boolean condicionPFSinFirmaGA= evaluateCondition("(ent_att('TRM_TIPO_PERSONA_TRAMITE_REPRESENTANTE_STR') ='1' "
					+ "OR ent_att('TRM_TIPO_PERSONA_TRAMITE_REPRESENTANTE_STR') ='3') and "
							+ "ent_att('TRM_PODER_O_MANDATO_TRAMITE_REPRESENTANTE_STR')<>'2'  and "
							+ "(ent_att('TRM_TIENE_FIRMA_EE_AVANZADA_STR')='2' "
							+ "OR ent_att('TRM_CONSTITUCION_DOM_EE_TIPO_GESTION_STR')='1')", true);
			
			// When the condition holds, only a short signature line is added; otherwise the text
			// also gets the notary seal and signature block with its padding.
			if(condicionPFSinFirmaGA) 
				texto= texto + "<br>Firma del titular/es o representante/s<br>";
			else{	
		 	texto= texto + "<br>Firma del titular/es o representante/s<br><br><br><br><br><br><br><br>"
					+ "Sigue papel notarial de actuación Serie............Número....................<br><br><br>Sello y Firma del Escribano<br><br><br><br><br><br><br><br><br><br>";
			}
			
			break;

		case "2": 
			// The five clauses repeat clauses four to eight of variant "1", renumbered from
			// Primero.
			texto = "Primero: El firmante declara conocer que los efectos del presente trámite no se entenderán efectivizados, hasta tanto los mismos no queden registrados en los sistemas correspondientes.<br>"
					+ "Segundo: El firmante declara conocer que es responsable de mantener actualizada toda la información consignada en este trámite.<br>"
					+ "Tercero: El firmante declara estar informado que el receptor del presente formulario podrá remitir copia autenticada del mismo a los Organismos indicados para la constitución del domicilio electrónico, así comoa la Agencia para el Desarrollo del Gobierno de Gestión Electrónica y la Sociedad de la Información y del Conocimiento (AGESIC) a los efectos del archivo centralizado de los contratos. Declara asimismo conocer quesus datos personales serán incorporados a las Bases de los organismos receptores que corresponda, donde podrán ejercerse los derechos de acceso, rectificación, actualización, inclusión o supresión, cumpliendo las previsiones legales y reglamentarias en la materia (Ley Nº18.331, de 11 de agosto de 2008, de Protección de Datos Personales y Acción de Habeas Data).<br>"
					+ "Cuarto: El firmante declara conocer que la habilitación del administrador de usuarios de trámites en línea y de los usuarios que éste realice, tendrán para el caso y ante URSEC los efectos del Mandato, en los términos establecidos por los artículos 2051 a 2101 del Código Civil, normas modificativas y concordantes, en lo que resulte pertinente.<br>"
					+ "Quinto: Establecer que los datos proporcionados en el presente son los únicos que se considerarán válidos para cualquier gestión ante esta Unidad Reguladora, quedando sin efecto los que se hubieren aportados con anterioridad.<br>";
				// Same expression as in case "1", evaluated again because the variable there
				// belongs to the other case branch.
				boolean condicionPFSinValida= evaluateCondition("(ent_att('TRM_TIPO_PERSONA_TRAMITE_REPRESENTANTE_STR') ='1' "
							+ "OR ent_att('TRM_TIPO_PERSONA_TRAMITE_REPRESENTANTE_STR') ='3') and "
									+ "ent_att('TRM_PODER_O_MANDATO_TRAMITE_REPRESENTANTE_STR')<>'2'  and "
									+ "(ent_att('TRM_TIENE_FIRMA_EE_AVANZADA_STR')='2' "
									+ "OR ent_att('TRM_CONSTITUCION_DOM_EE_TIPO_GESTION_STR')='1')", true);
					
				// The test is inverted here: the signature and notary block is added only when the
				// condition is false, and when it holds the clauses stand alone with no signature
				// line.
				if(!condicionPFSinValida)
					texto= texto + "<br><br><br><br><br>Firma del titular/es o representanRchte/s<br><br><br><br><br><br><br><br>"
							+ "Sigue papel notarial de actuación Serie............Número....................<br><br><br>Sello y Firma del Escribano<br><br><br><br><br><br><br><br><br><br>";

			break;
		
		}

		
        // Written once after the switch, so every tipo, including unknown ones, replaces the
        // label's content.
        field.setProperty(propId, texto);
		
	
	}
	
}
