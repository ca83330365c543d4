/*
 * Works like the fixed-target contact loader, but writes into the attribute named by the
 * attDestName parameter. The current user's e-mail is used only when the user e-mail attribute is
 * empty. Otherwise, that attribute's value is copied into the destination only if the destination
 * is still empty.
 */
package st.managers.attributes;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;

import st.constants.Labels;

public class CargarMailContactoEnAtt extends ApiaAbstractClass {
	@Override
	protected void executeClass() throws BusClassException {
		// propiedad del formulario que indica si es invisible
		String invisible = getCurrentForm().getFormProperty(3);
		String attDest = getParameter("attDestName").getValueAsString();
        // Here the invisible flag is compared ignoring case, so "TRUE" also skips the fill.
        if(! isFromMonitor() && !getCurrentForm().isReadOnly() && (invisible==null || !invisible.equalsIgnoreCase("true")) ){
            String email = getCurrentEntity().getAttribute(Labels.ATT_TRM_EMAIL_USUARIO_STR).getValueAsString();
            if(email==null || email.isEmpty()){
            	// The user's e-mail goes straight into the destination attribute, not into the
            	// user e-mail attribute, and is then read back from there.
            	getCurrentEntity().getAttribute(attDest).setValue(getCurrentUser().getEmail());
            	email = getCurrentEntity().getAttribute(attDest).getValueAsString();            	
            }
            // The destination is left untouched when it already holds a value.
            if (getCurrentEntity().getAttribute(attDest).getValueAsString().isEmpty())
            {
        	   getCurrentEntity().getAttribute(attDest).setValue(email);
            }
		} 
	}
}
