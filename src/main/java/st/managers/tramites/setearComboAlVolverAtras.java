/*
 * When the form event comes from moving back a step, sets the field bound to
 * TRM_PARAMETRO_VALOR_STR to "2". Other events change nothing.
 */
package st.managers.tramites;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Form;

public class setearComboAlVolverAtras extends ApiaAbstractClass {

	@Override
	protected void executeClass() throws BusClassException {
		Form form = (Form) this.getEvtSource();
		if(form.isFireByPrevStep()){
			form.getFieldByAttributeName("TRM_PARAMETRO_VALOR_STR").getAttribute().setValue("2");
		}
	}

}
