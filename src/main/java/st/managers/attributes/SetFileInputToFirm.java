/*
 * Sets property 94 on the form field of the attribute nomFile to "true" when the attribute nomAtt
 * holds exactly valor, and to "false" otherwise. The form defaults to TRM_RETORNO_CARGA_STR unless
 * nomForm is given and non-empty. On a mismatch, the digital certificate user key in the current
 * thread's user data is also set to null.
 */
package st.managers.attributes;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.controller.ThreadData;

/**
 * Setea el input del Archivo a Firmar según el valor del atributo recibido por parametro
 */
public class SetFileInputToFirm extends ApiaAbstractClass {
	@Override
	protected void executeClass() throws BusClassException {
		String nomAtt = this.getParameter("nomAtt").getValueAsString();
		String valor = this.getParameter("valor").getValueAsString();
		String nomFile = this.getParameter("nomFile").getValueAsString();
		
		String nomForm = "TRM_RETORNO_CARGA_STR";
		
		if(this.getParameter("nomForm").getValueAsString() != null && !this.getParameter("nomForm").getValueAsString().isEmpty()) {
			nomForm = this.getParameter("nomForm").getValueAsString();
		}
				
		String attValue = getCurrentEntity().getAttribute(nomAtt).getValueAsString();
		getCurrentEntity().getAttribute(nomFile);
		
		// The comparison is case-sensitive, so "si" and "SI" count as different.
		getCurrentEntity().getForm(nomForm).getFieldByAttributeName(nomFile).setProperty(94, attValue.equals(valor)?"true":"false");
		
		if(!attValue.equals(valor)) {			
			ThreadData.getUserData().setDigitalCertificateUserKey(null);
		}
	}
}
