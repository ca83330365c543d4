/*
 * Business-class step that only adds a message naming setParametrosRequest2 and touches no entity
 * data.
 */
package st.gatewayPagosITC;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;

public class setParametrosRequest2 extends ApiaAbstractClass {
	
	protected void executeClass() throws BusClassException {
		addMessage("Se usa esta CN: setParametrosRequest2");
	}

}
