/*
 * Reads a form name and a field name from the class parameters and sets property 6 of that field,
 * on the current entity's form, to an empty div with id lstErrores, the same markup
 * CargarProgressBar writes for its error list.
 */
package st.progressBar;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.Field;
import com.talvalor.busClass.object.Parameter;

import st.constants.Labels;

public class CargarDivError extends ApiaAbstractClass {

	protected void executeClass() throws BusClassException {			
		Parameter paramFrmName = getParameter(Labels.PAR_PBAR_FRM_NAME);
		Parameter paramLblName = getParameter(Labels.PAR_PBAR_LBL_NAME);
		Entity currEnt = getCurrentEntity();
		
		//Colocar el DIV donde se va a mostrar el error
		Field lblEL = currEnt.getForm(paramFrmName.getValueAsString()).getField(paramLblName.getValueAsString());
	    lblEL.setProperty(6, "<div id=\"lstErrores\"></div>");	    
	}	
}
