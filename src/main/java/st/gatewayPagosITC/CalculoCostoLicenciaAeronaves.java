package st.gatewayPagosITC;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Entity;

import st.constants.Labels;

public class CalculoCostoLicenciaAeronaves extends ApiaAbstractClass {

	/**Calcula el monto a pagar según el tipo de aeronave. Si los costos no son válidos, lanza un error.
	 * Condiciones iniciales: Estar parado en la entidad trámite, tener en la entidad cargado el campo tipo de aeronave y parametros representando
	 * el costo de la serie 1 y serie 2.
	 */
	protected void executeClass() throws BusClassException {

		Entity entTrm = this.getCurrentEntity();
		
		try {
			double costoAeronave1 = Double.parseDouble(this.getParameter("costoAeronave1").getValueAsString());
			double costoAeronave2 = Double.parseDouble(this.getParameter("costoAeronave2").getValueAsString());
			// The type is compared as an exact string, including the trailing space in "6 "; any
			// other value, including "6" without the space, takes costoAeronave2.
			String tipoAeronave = entTrm.getAttribute("URSEC_TIPO_ACTIVIDAD_STR").getValueAsString();
			double costo = 0;
			
			// Costo dependiendo del tipo de aeronave
			if(tipoAeronave.equals("1") || tipoAeronave.equals("6 ")) {
				costo = costoAeronave1;
			} else {
				costo = costoAeronave2;
			}
			
			// Seteo el costo y el texto del costo de la aeronave
			entTrm.getAttribute(Labels.ATT_TRM_COSTO_NUM).setValue(costo);
			entTrm.getAttribute(Labels.ATT_TRM_RESUMEN_PAGO_CON_COSTO_VARIABLE_STR).setValue("El costo del trámite es de $ " + costo);
			
		} catch (Exception e) {
			// Any failure, such as a missing parameter, a non-numeric cost or a missing attribute,
			// is reported as this single message and the cause is not kept.
			throw new BusClassException("El importe a cobrar por el trámites es incorrecto.");
		}
		
	}
}
