/*
 * Applies a manual lot-close decision to the current transaction. Decision "1" marks it CONCILIADO
 * and "2" marks it CANCELADO_CIERRE. The close state, the response state and the entity status all
 * get the same text. Any other decision value leaves the transaction unchanged.
 */
package st.gestionPagos;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Entity;

import st.constants.Labels;

public class CierreLoteTransaccionManual extends ApiaAbstractClass{

	@Override
	protected void executeClass() throws BusClassException {
		Entity entTrx = getCurrentEntity();
		
		String estadoConciliacion = entTrx.getAttribute(Labels.ATT_TRX_DECISION_CIERRE_LOTE_STR).getValueAsString();
		
		// The codes are compared as exact strings, so an empty or unexpected decision changes
		// nothing.
		if(estadoConciliacion.equals("1")){
			entTrx.getAttribute(Labels.ATT_TRX_ESTADO_PAGO_CIERRE_STR).setValue("CONCILIADO");
			entTrx.getAttribute(Labels.ATT_TRX_ESTADO_PAGO_RESPUESTA_STR).setValue("CONCILIADO");
			entTrx.setStatus("CONCILIADO");
		}else if(estadoConciliacion.equals("2")){
			entTrx.getAttribute(Labels.ATT_TRX_ESTADO_PAGO_CIERRE_STR).setValue("CANCELADO_CIERRE");
			entTrx.getAttribute(Labels.ATT_TRX_ESTADO_PAGO_RESPUESTA_STR).setValue("CANCELADO_CIERRE");
			entTrx.setStatus("CANCELADO_CIERRE");
		}
	}

}
