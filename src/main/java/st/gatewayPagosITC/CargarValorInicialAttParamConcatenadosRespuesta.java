package st.gatewayPagosITC;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Entity;

import st.constants.Labels;

public class CargarValorInicialAttParamConcatenadosRespuesta extends ApiaAbstractClass {

	/**
	 * Establece un valor inicial en el atributo de parámetros de respuesta concatenados del trámite,
	 * sólo si la cantidad de intentos de pago es 0 o no tiene valor cargado.
	 */
	protected void executeClass() throws BusClassException {
		
		Entity entTramite = getCurrentEntity();
		String textoInicial = getParameter("textoInicial").getValueAsString();			
		
		Attribute attCantIntentosPago = entTramite.getAttribute(Labels.ATT_TRM_CONTADOR_INTENTO_PAGO_NUM);		
		
		// The null test must come first; getValue() returning a non-Double would throw
		// ClassCastException. A fractional count below 1, such as 0.5, truncates to 0 and also
		// triggers the reset.
		if(
			(attCantIntentosPago.getValue() == null || ((Double)attCantIntentosPago.getValue()).intValue() == 0 || attCantIntentosPago.getValueAsString().equals("")) // Si la cantidad de intentos de pago es cero o no se ha cargado un valor
		   ) {
			entTramite.getAttribute(Labels.ATT_GWITC_PARAMETROS_RESPUESTA_CONCATENADOS_STR).setValue(textoInicial);			
		}
		
	}
	
}
