/*
 * Works out the user's presence flag from the USUARIO_PRESENCIAL entry and the SAML assertion in
 * the thread-data user attributes. Two fixed logins get forced identity data, and the flag and
 * assertion are stored back as the user's attributes. The result is written into the attribute
 * named by "nomAtt", always as "2" (presencial) or "1" (not), whatever the field type.
 */
package st.managers.ci;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.controller.ThreadData;
import com.torranor.saml.SAMLAssertion;

import java.util.HashMap;

public class CheckUserPresencial3 extends ApiaAbstractClass {

	
	protected void executeClass() throws BusClassException {

		boolean isPresencial = false;
		SAMLAssertion samlAssertion =new SAMLAssertion();
		if( ThreadData.getUserData().getUserAttributes() != null ){				
 			if( ThreadData.getUserData().getUserAttributes().get("USUARIO_PRESENCIAL") != null ){					
 				// The cast assumes the stored flag is a Boolean. Without the entry, the flag stays
 				// false.
 				isPresencial = (Boolean)ThreadData.getUserData().getUserAttributes().get("USUARIO_PRESENCIAL");
				
			}
			if( ThreadData.getUserData().getUserAttributes().get("samlAssertion") != null ){					
				samlAssertion = (SAMLAssertion)ThreadData.getUserData().getUserAttributes().get("samlAssertion");
			}		
		}

		//Usuarios con datos fijos
 		if ( getCurrentUser().getLogin().equals("88888876") ){			
 			// Changes either the stored assertion or the fresh empty one. The fresh one is used
 			// when the user attributes had no "samlAssertion" entry.
 			samlAssertion.setNombreCompleto("Usuario Presencial");
 			samlAssertion.setPaisDocumento("uy");
 			samlAssertion.setTipoDocumento("dni");
 			samlAssertion.setDocumento(getCurrentUser().getLogin());
 			samlAssertion.setPresencial(true);
 			isPresencial = true;

 			//Actualizo el thread data
 			HashMap<String, Object> hm = new HashMap<String, Object>();
			// The user attributes are replaced by a map with just these two keys.
			hm.put("USUARIO_PRESENCIAL", samlAssertion.isPresencial());
			hm.put("samlAssertion", samlAssertion);
			ThreadData.getUserData().setUserAttributes(hm);
		}
 		if ( getCurrentUser().getLogin().equals("88888877") ){			
 			samlAssertion.setNombreCompleto("Usuario No Presencial");
 			samlAssertion.setPaisDocumento("uy");
 			samlAssertion.setTipoDocumento("dni");
 			samlAssertion.setDocumento(getCurrentUser().getLogin());
 			samlAssertion.setPresencial(false);
 			isPresencial = false;

 			//Actualizo el thread data
 			HashMap<String, Object> hm = new HashMap<String, Object>();
			hm.put("USUARIO_PRESENCIAL", samlAssertion.isPresencial());
			hm.put("samlAssertion", samlAssertion);
			ThreadData.getUserData().setUserAttributes(hm);
		}

		// "nomAtt" must be non-null. An empty value leaves the entity untouched.
		if ( ! getParameter("nomAtt").getValueAsString().isEmpty() ) {		
			String nomAtributo = getParameter("nomAtt").getValueAsString();
			
			if (isPresencial) {
				getCurrentEntity().getAttribute(nomAtributo).setValue("2");
			}else {
				getCurrentEntity().getAttribute(nomAtributo).setValue("1");
			}
		}
	}
}
