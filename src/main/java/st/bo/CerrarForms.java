/*
 * Marks every form of the current process with form property 29 set to true, then sets that
 * property back to false on the forms TOL_BO_ADJUNTAR_DOCS and TOL_BO_REVISION.
 */
package st.bo;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Form;

import java.util.Collection;

public class CerrarForms extends ApiaAbstractClass {

	protected void executeClass() throws BusClassException {
		
		com.talvalor.busClass.object.Process proActual = getCurrentProcess();
		
		Collection<Form> frms = proActual.getForms();
		
		for (Form frm : frms) {
			frm.setFormProperty(29, true);
		}
		
		// These two calls must stay after the loop, or the loop would set both forms back to true.
		proActual.getForm("TOL_BO_ADJUNTAR_DOCS").setFormProperty(29, false);
		proActual.getForm("TOL_BO_REVISION").setFormProperty(29, false);
	}

}
