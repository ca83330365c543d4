package st.gatewayPagosITC;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Entity;

import st.constants.Labels;

public class CalculoCostoLicenciaBarcos extends ApiaAbstractClass {

	/**Calcula el monto a pagar según el tipo de embarcación. Si los costos no son válidos, lanza un error.
	 * Condiciones iniciales: Estar parado en la entidad trámite, tener en la entidad cargado el campo tipo de embarcación y parametros representando
	 * el costo de la serie 1, serie 2 y serie 3.
	 */
	protected void executeClass() throws BusClassException {

		Entity entTrm = this.getCurrentEntity();
		
		try {
			double costoBarco1 = Double.parseDouble(this.getParameter("costoBarco1").getValueAsString());
			double costoBarco2 = Double.parseDouble(this.getParameter("costoBarco2").getValueAsString());
			double costoBarco3 = Double.parseDouble(this.getParameter("costoBarco3").getValueAsString());
			// A null type makes the switch throw NullPointerException, which the catch below
			// reports as an invalid amount.
			String tipoBarco = entTrm.getAttribute("URSEC_TIPO_EMBARCACION_STR").getValueAsString();
			double costo = 0;
			
			// Switch dependiendo del tipo de embarcación
			switch (tipoBarco) {
			case "12":
				costo = costoBarco1;
				break;
			case "14":
				costo = costoBarco1;
				break;
			case "15":
				costo = costoBarco1;
				break;
			// Type "16" is charged 0 whatever the parameters say.
			case "16":
				costo = 0;
				break;
			case "11":
				costo = costoBarco3;
				break;
			// Any type not listed, including an empty string, is charged costoBarco2.
			default:
				costo = costoBarco2;
				break;
			}
			
			// Seteo el costo y el texto del costo de la embarcación
			entTrm.getAttribute(Labels.ATT_TRM_COSTO_NUM).setValue(costo);
			entTrm.getAttribute(Labels.ATT_TRM_RESUMEN_PAGO_CON_COSTO_VARIABLE_STR).setValue("El costo del trámite es de $ " + costo);
			
		} catch (Exception e) {
			// All errors collapse into this one message and the original exception is lost.
			throw new BusClassException("El importe a cobrar por el trámites es incorrecto.");
		}
		
	}
}
