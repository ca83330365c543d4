package st.gatewayPagosITC;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Entity;

import st.constants.Labels;

public class CalculoCostoRadioaficionado extends ApiaAbstractClass{

	/** Calcula el monto a pagar según el tipo de solicitud.
	 * Condiciones iniciales: Estar parado en la entidad trámite, tener en la entidad el campo de tipo de solicitud y parametros representando
	 * el costo de distintivo especial y otros distintivos.
	 */
	private static String DISTINTIVO_ESPECIAL = "4";

	protected void executeClass() throws BusClassException {

		Entity entTrm = this.getCurrentEntity();
		
		try {
			double costoDistEspecial = Double.parseDouble(this.getParameter("costoDistEspecial").getValueAsString());
			double costoOtros = Double.parseDouble(this.getParameter("costoOtros").getValueAsString());
			String tipoSol = entTrm.getAttribute("URSEC_TIPO_SOLICITUD_RADIOAF_STR").getValueAsString();
			double costo = 0;
			
			// Costo dependiendo del tipo de solicitud
			if(tipoSol.equals(DISTINTIVO_ESPECIAL)) {
				costo = costoDistEspecial;
			} else {
				// Every request type other than "4", including an empty one, is charged
				// costoOtros.
				costo = costoOtros;
			}
			
			// Seteo el costo y el texto del costo de la solicitud
			entTrm.getAttribute(Labels.ATT_TRM_COSTO_NUM).setValue(costo);
			entTrm.getAttribute(Labels.ATT_TRM_RESUMEN_PAGO_CON_COSTO_VARIABLE_STR).setValue("El costo del trámite es de $ " + costo);
			
		} catch (Exception e) {
			throw new BusClassException("El importe a cobrar por el trámites es incorrecto.");
		}
		
	}
}
