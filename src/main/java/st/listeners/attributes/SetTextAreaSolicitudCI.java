/*
 * Loads two fixed Spanish texts into attributes of the current entity. A six-step numbered guide
 * for requesting an identity card appointment goes into DNCI_PASOS_STR. The terms and conditions,
 * one paragraph built from joined literals, go into DNCI_TRM_CND_STR. No parameters are read, and
 * both attributes are overwritten on every run whatever they held before.
 */
package st.listeners.attributes;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;

public class SetTextAreaSolicitudCI extends ApiaAbstractClass{
	
	@Override
	protected void executeClass() throws BusClassException {

	
		// Newline characters split the steps into six lines, and the last step has no trailing
		// newline.
		String largeText = "1 / ingresar datos (según trámite) \n" + 
				   "2 / seleccionar oficina y tipo de trámite (urgente o común) \n" +
				   "3 / elección de turno disponible  \n" + 
				   "4 / verificación de turno disponible \n" +
	               "5 / elección de la forma de pago \n" + 
				   "6 / confirmación de reserva (opcional)";
		
		// Neither write depends on the other's text, so the two assignments can run in either
		// order.
		getCurrentEntity().getAttribute("DNCI_PASOS_STR").setValue(largeText);
		
		//****************************TERMINOS Y CONDICIONES *******************************//		
		String largeText2 = "Continuar con los pasos siguientes, "
				+ "significa aceptar en todos los términos los requisitos "
				+ "exigidos por la reglamentación vigente, a los efectos "
				+ "de obtener cédula de identidad. La Dirección Nacional "
				+ "de Identificación Civil, apreciará al concurrir Usted "
				+ "a gestionar, si la documentación obrante en su poder "
				+ "es hábil para la tramitación. "
				+ "Si desea información sobre los requisitos para "
				+ "tramitar la cédula de identidad, haga click en el link"
				+ " de la pagina web de la Dirección Nacional de Identificación Civil. "
				+ "Deberá considerar, que si desea acogerse al beneficio de "
				+ "exoneración de la tasa por primera  vez, dispuesto por el art. 134 inc. 2º de la ley 17.296, "
				+ "(niños nacidos en hospitales públicos), no podrá reservar día y hora por este sistema, "
				+ "debiendo concurrir personalmente, munido del testimonio de "
				+ "partida de nacimiento que lo acredite a  cualquiera de las "
				+ "oficinas de la D.N.I.C. en todo el país. El gestionante deberá tener  "
				+ "presente que el importe pago por este medio no podrá serle "
				+ "reintegrado en caso de   no concurrir a la D.N.I.C."
				+ " el día y hora acordados http://www.minterior.gub.uy/dnic/ ";
		//**********************************************************************************//
		getCurrentEntity().getAttribute("DNCI_TRM_CND_STR").setValue(largeText2);
		
	}
}
