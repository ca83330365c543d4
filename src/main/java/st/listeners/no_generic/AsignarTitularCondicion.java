/*
 * Copies the value of the attribute named by numero into ATT_TRM_CEDULA_USUARIO_STR. The copy is
 * skipped only when a condition attribute is given, is non-empty, and differs from valor, compared
 * ignoring case.
 */
package st.listeners.no_generic;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Entity;

import st.constants.Labels;

public class AsignarTitularCondicion extends ApiaAbstractClass{

	@Override
	protected void executeClass() throws BusClassException {
		
		String par_num = getParameter("numero").getValueAsString();
		String par_att;
		String par_val;
		// If either optional parameter lookup throws, both are reset to null, which makes the copy
		// unconditional.
		try {
			par_att = getParameter("attCondicion").getValueAsString();
			par_val = getParameter("valor").getValueAsString();
		} catch(Exception e) {
			par_att = null;
			par_val = null;
		}
		
		Entity ent = getCurrentEntity();
		String num = ent.getAttribute(par_num).getValueAsString();
		
		if(par_att == null || ent.getAttribute(par_att).isEmpty() || ent.getAttribute(par_att).getValueAsString().equalsIgnoreCase(par_val)) {
			getCurrentEntity().getAttribute(Labels.ATT_TRM_CEDULA_USUARIO_STR).setValue(num);	
		}
	}

}
