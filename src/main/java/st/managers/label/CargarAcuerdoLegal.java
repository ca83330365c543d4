/*
 * Loads a fixed legal-agreement text into a label field of the form currently being processed.
 * executeClass reads the target field name from the "nomLabel" parameter, takes the single text
 * built by getTextoAcuerdo and writes it into property 6 of that field, replacing whatever the
 * field held before.
 */
package st.managers.label;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Field;
import com.talvalor.busClass.object.Form;

public class CargarAcuerdoLegal extends ApiaAbstractClass {

	@Override
	protected void executeClass() throws BusClassException {
		// getTextoAcuerdo always returns a one-element array, so index 0 is its only slot and is
		// never out of range.
		String texto = getTextoAcuerdo()[0];
		String attrib = getParameter("nomLabel").getValueAsString();
		
		getParameter("isFormEnt").getValueAsString();
		
		Form form = this.getCurrentForm();
		Field field = form.getField(attrib);

        int propId = 6;
        field.setProperty(propId, texto);
     
	}
	
	/**
	 * Builds the text from concatenated literals on every call and wraps it as the sole element of
	 * a new array.
	 */
	private String[] getTextoAcuerdo(){
		
		String texto ="Me comprometo a hacer un uso adecuado del domicilio electrónico, del código de usuario y de la contraseña. Y asumo que, en caso contrario, AGESIC queda facultada para revocar la habilitación en el Sistema."
				+ "Declaro estar informado que mis datos personales serán incorporados y tratados en la Base de Datos del Sistema de Usuarios Únicos de la Plataforma de Gobierno Electrónico, cuya finalidad es contar con la información"
				+ "necesaria para utilizar aplicaciones puestas a disposición por las Entidades Públicas, cumpliendo las previsiones legales y reglamentarias en la materia (Ley Nº 18.331, de 11 de agosto de 2008, de Protección de "
				+ "Datos Personales y Acción de Habeas Data). Asimismo declaro estar informado que el responsable de la Base de Datos es la Agencia para el Desarrollo del Gobierno de Gestión Electrónica y la Sociedad de la Información "
				+ "y del Conocimiento (AGESIC), y la dirección donde podré ejercer los derechos de acceso, rectificación, actualización, inclusión o supresión es Liniers 1324, piso 4º, Torre Ejecutiva Sur, de la ciudad de Montevideo, Uruguay.";		
		String[] textoArr= new String[1];
		
		textoArr[0] = texto;

		return textoArr; 		
		
	}
}
