/*
 * Loads the payment-state names that PagosUtils lists for the transaction-state entity prefix into
 * the multi-valued payment-state attribute of the current definition. Each name is written at its
 * own index.
 */
package st.gestionPagos;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.PossibleValue;
import com.talvalor.busClass.object.def.EntityDef;

import java.util.ArrayList;

import st.constants.Labels;

public class CargarEstadosPagoEnGrilla extends ApiaAbstractClass{

	@Override
	protected void executeClass() throws BusClassException {
		Entity entDefTrm = getCurrentEntity();
		
		Attribute attEstadoPago = entDefTrm.getAttribute(Labels.ATT_DEF_TRM_ESTADO_PAGO_STR);
		
		boolean seEjecutaClase = false;
		
		// The load runs when the attribute has no value. It also runs when it has a value and a
		// non-empty list. A non-null value with an empty list skips the load.
		if(attEstadoPago.getValue() != null){
			if(attEstadoPago.getValues().size() > 0){
				seEjecutaClase = true;
			}
		}else{
			seEjecutaClase = true;
		}
		
		if(seEjecutaClase){
			EntityDef entEstadoPagoDef = getEntityDef(Labels.ENT_ESTADO_TRANSACCION_PAGO);
			
			String preEntEstadoPago = entEstadoPagoDef.getPrefix();
			
			PagosUtils pu = new PagosUtils();
			
			ArrayList<String> listaEstadoPago = pu.cargarListadoEstadosPago(preEntEstadoPago);
			
			new PossibleValue("","");
			
			for(int i = 0 ; i < listaEstadoPago.size() ; i++){
				String nombreEstado = listaEstadoPago.get(i);
				
				// The i-th state name is written at position i. Rows past the end of the list are
				// not touched here.
				attEstadoPago.setValue(nombreEstado, i);
			}
			
		}
		
	}

}
