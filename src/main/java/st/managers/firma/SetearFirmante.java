/*
 * Builds the digital-certificate user key stored in the thread's user data. It is a prefix chosen
 * by certificate type and document type, followed by an identifier. The identifier defaults to the
 * logged-in user's login, or comes from the nomAtt entity attribute at the row that fired the
 * event.
 */
package st.managers.firma;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Field;
import com.talvalor.busClass.object.Form;
import com.talvalor.controller.ThreadData;

public class SetearFirmante extends ApiaAbstractClass {
	
	protected void executeClass() throws BusClassException {
		
		int index = 0;
		// The event source is tried as a Form first and, if that throws, as a Field; a negative
		// fire index is treated as row 0.
		try{
			index = ((Form)this.getEvtSource()).getFireIndex();
		}catch(Exception e){
			index = ((Field)this.getEvtSource()).getFireIndex();
		}
		if(index<0){
			index = 0;
		}
		String userKey = "";
		String cedId = "";
		
		//Seteo el certificado correspondiente
		if(!(this.getParameter("nomCert").getValueAsString()==null||this.getParameter("nomCert").getValueAsString().isEmpty())){
			//nomCert es el atributo que indica el tipo de certificado digital
			cedId = this.getCurrentUser().getLogin(); //por defecto setea el userKey por la login del usuario logueado
			if(!(this.getParameter("nomAtt").getValueAsString()==null||this.getParameter("nomAtt").getValueAsString().isEmpty())){
				cedId = this.getCurrentEntity().getAttribute(this.getParameter("nomAtt").getValueAsString()).getValueAsString(index);
			}
			String cert = this.getCurrentEntity().getAttribute(this.getParameter("nomCert").getValueAsString()).getValueAsString(index);
			String tipoDoc = this.getCurrentEntity().getAttribute(this.getParameter("tipoDoc").getValueAsString()).getValueAsString(index);
			
			// Example: cert "1" with tipoDoc "2" gives PSP, cert "2" gives DNI whatever tipoDoc
			// is, and unmatched combinations leave the prefix empty.
			switch(cert){
			case "1":
				switch(tipoDoc){
					case "1": userKey="IDE";break;
					case "2": userKey="PSP";break;
					case "3": userKey="RUC";break;
				}
				break;
			case "2": userKey="DNI";break;
			case "3":
				switch(tipoDoc){
				case "1": userKey="DNI";break;
				case "2": userKey="PSP";break;
				case "3": userKey="RUC";break;
			}
				break;
			}
		
		}
		
		// When nomCert is empty, both prefix and identifier stay empty, so an empty key is set.
		ThreadData.getUserData().setDigitalCertificateUserKey(userKey+cedId);
	
	}
	
}
