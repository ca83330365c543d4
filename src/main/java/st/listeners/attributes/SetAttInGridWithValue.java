package st.listeners.attributes;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Field;

/**
* Se setea el valor de un atributo ubicado en un grid 
* con el valor del atributo pasado como parametro del cual se dispara 
* la ejecucion. 
* Los parametros necesarios son:
* 		1. nombre del atributo a settear
*		2. Valor
*/
public class SetAttInGridWithValue extends ApiaAbstractClass {

	protected void executeClass() throws BusClassException {

		
		String nomAtt = this.getParameter("nomAtt").getValueAsString();
		String valor = this.getParameter("valor").getValueAsString();
		// The event source must be a Field. Its fire index is the grid row that fired, and only
		// that row of nomAtt is set.
		int index = ((Field) this.getEvtSource()).getFireIndex();
		this.getCurrentEntity().getAttribute(nomAtt).setValue(valor,index);
		
	}


}
