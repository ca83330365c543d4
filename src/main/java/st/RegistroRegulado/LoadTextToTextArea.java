/*
 * Writes a fixed Spanish-language declaration of consent and personal-data handling into a
 * large-text attribute of the current entity, chosen by the "attrib" parameter, and saves the
 * entity except when the class runs from the monitor.
 */
package st.RegistroRegulado;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;

public class LoadTextToTextArea extends ApiaAbstractClass{


	@Override
	protected void executeClass() throws BusClassException {
		// The parameter holds the attribute name, not the value; getAttribute resolves it on the
		// current entity.
		String attrib = this.getParameter("attrib").getValueAsString();
		// The segments are joined by plain concatenation, so only their own leading or trailing
		// spaces separate one segment from the next.
		String texto = "Me comprometo a hacer un uso adecuado del domicilio electrónico, del código de usuario y de la contraseña. Y asumo que, en caso contrario, AGESIC queda facultada para revocar la habilitación en el Sistema."+
				"Declaro estar informado que mis datos personales serán incorporados y tratados en la Base de Datos del Sistema de Usuarios Únicos de la Plataforma de Gobierno Electrónico, cuya finalidad es contar con la información"+
				"necesaria para utilizar aplicaciones puestas a disposición por las Entidades Públicas, cumpliendo las previsiones legales y reglamentarias en la materia"+
				" (Ley Nº 18.331, de 11 de agosto de 2008, de Protección de Datos Personales y Acción de Habeas Data). Asimismo declaro estar informado que el responsable de la Base de Datos "+
				"es la Agencia para el Desarrollo del Gobierno de Gestión Electrónica y la Sociedad de la Información y del Conocimiento (AGESIC), y la dirección donde podré ejercer los derechos de acceso, "+
				"rectificación, actualización, inclusión o supresión es Liniers 1324, piso 4º, Torre Ejecutiva Sur, de la ciudad de Montevideo, Uruguay.";
		
		// store the text in the attribute; persist unless running from the monitor
		this.getCurrentEntity().getAttribute(attrib).setValueLargeStr(texto);
		if (!this.isFromMonitor()) this.getCurrentEntity().persist();		
	}

}
