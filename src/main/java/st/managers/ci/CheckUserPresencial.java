/*
 * Works out whether the logged-in user is "presencial" and writes that into a form attribute. The
 * starting point is the USUARIO_PRESENCIAL flag and the SAML assertion kept in the user's
 * thread-data attributes. For a fixed set of logins, the assertion is then filled with fixed
 * identity data and the presence flag is forced. The new flag and assertion are stored back as the
 * user's attributes. Finally, the attribute named by "nomAtt" gets either "true"/"false" or
 * "2"/"1", depending on the field type.
 */
package st.managers.ci;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.controller.ThreadData;
import com.torranor.saml.SAMLAssertion;

import java.util.HashMap;

public class CheckUserPresencial extends ApiaAbstractClass {


	/**
	 * Values written to the target attribute: SI/NO for ordinary fields, TRUE/FALSE for fields of
	 * type 3.
	 */
	static String NO="1";
	static String SI="2";
	static String TRUE="true";
	static String FALSE="false";
	
	protected void executeClass() throws BusClassException {

		boolean isPresencial = false;
		// A fresh assertion is used when the user attributes hold none, so the fixed-login blocks
		// always have an object to fill.
		SAMLAssertion samlAssertion =new SAMLAssertion();
		if( ThreadData.getUserData().getUserAttributes() != null ){				
 			if( ThreadData.getUserData().getUserAttributes().get("USUARIO_PRESENCIAL") != null ){					
 				// The stored value is cast to Boolean and unboxed, so the flag must have been
 				// stored as a Boolean.
 				isPresencial = (Boolean)ThreadData.getUserData().getUserAttributes().get("USUARIO_PRESENCIAL");
				
			}
			if( ThreadData.getUserData().getUserAttributes().get("samlAssertion") != null ){					
				samlAssertion = (SAMLAssertion)ThreadData.getUserData().getUserAttributes().get("samlAssertion");
			}		
		}

		//Usuarios con datos fijos
 		if ( getCurrentUser().getLogin().equals("xyz100200") ){			
 			// Each fixed login changes the assertion in place. That is either the assertion
 			// already held in the user attributes or the fresh one created above.
 			samlAssertion.setNombreCompleto("xyz100200");
 			samlAssertion.setPaisDocumento("ar");
 			samlAssertion.setTipoDocumento("psp");
 			samlAssertion.setDocumento("XYZ100200");
 			samlAssertion.setPresencial(true);
 			isPresencial = true;

 			//Actualizo el thread data
 			HashMap<String, Object> hm = new HashMap<String, Object>();
			// The user attributes are replaced with a new map holding only the flag and the
			// assertion. Any other entries that were in the previous map are not copied over.
			hm.put("USUARIO_PRESENCIAL", samlAssertion.isPresencial());
			hm.put("samlAssertion", samlAssertion);
			ThreadData.getUserData().setUserAttributes(hm);
		}
 		// The logins are all different strings, so at most one of these blocks matches per call.
 		// The last one to run decides the flag.
 		if ( getCurrentUser().getLogin().equals("88888876") ){			
 			samlAssertion.setNombreCompleto("Usuario Presencial");
 			samlAssertion.setPaisDocumento("uy");
 			samlAssertion.setTipoDocumento("dni");
 			samlAssertion.setDocumento(getCurrentUser().getLogin());
 			samlAssertion.setPresencial(true);
 			isPresencial = true;

 			//Actualizo el thread data
 			HashMap<String, Object> hm = new HashMap<String, Object>();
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

		if ( getCurrentUser().getLogin().equals("12345678") ){			
 			samlAssertion.setNombreCompleto("Usuario Argentino");
 			samlAssertion.setPaisDocumento("ar");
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

		if ( getCurrentUser().getLogin().equals("87654321") ){			
 			samlAssertion.setNombreCompleto("Usuario con pasaporte");
 			samlAssertion.setPaisDocumento("uy");
 			samlAssertion.setTipoDocumento("psp");
 			samlAssertion.setDocumento(getCurrentUser().getLogin());
 			samlAssertion.setPresencial(false);
 			isPresencial = false;

 			//Actualizo el thread data
 			HashMap<String, Object> hm = new HashMap<String, Object>();
			hm.put("USUARIO_PRESENCIAL", samlAssertion.isPresencial());
			hm.put("samlAssertion", samlAssertion);
			ThreadData.getUserData().setUserAttributes(hm);
		}

		if ( getCurrentUser().getLogin().equals("40000001") ){			
 			samlAssertion.setNombreCompleto("Usuario con pasaporte");
 			samlAssertion.setPaisDocumento("uy");
 			samlAssertion.setTipoDocumento("68909");
 			samlAssertion.setDocumento(getCurrentUser().getLogin());
 			samlAssertion.setPresencial(false);
 			isPresencial = false;

 			//Actualizo el thread data
 			HashMap<String, Object> hm = new HashMap<String, Object>();
			hm.put("USUARIO_PRESENCIAL", samlAssertion.isPresencial());
			hm.put("samlAssertion", samlAssertion);
			ThreadData.getUserData().setUserAttributes(hm);
		}

		// This login, like the first one, is forced to presencial with document country "ar" and
		// type "psp".
		if ( getCurrentUser().getLogin().equals("admin_general") ){			
				samlAssertion.setNombreCompleto("Admin General");
				samlAssertion.setPaisDocumento("ar");
				samlAssertion.setTipoDocumento("psp");
				samlAssertion.setDocumento(getCurrentUser().getLogin());
				samlAssertion.setPresencial(true);
				isPresencial = true;
	
				//Actualizo el thread data
				HashMap<String, Object> hm = new HashMap<String, Object>();
				hm.put("USUARIO_PRESENCIAL", samlAssertion.isPresencial());
				hm.put("samlAssertion", samlAssertion);
				ThreadData.getUserData().setUserAttributes(hm);
		}

		// An empty "nomAtt" skips the write entirely. The parameter's value must not be null,
		// because isEmpty is called on it directly.
		if ( ! getParameter("nomAtt").getValueAsString().isEmpty() ) {		
			String nomAtributo = getParameter("nomAtt").getValueAsString();
			
			// The form field bound to the attribute must exist. When its type equals 3 the
			// attribute gets "true"/"false"; otherwise it gets "2" for presencial and "1" for not.
			if ( getCurrentForm().getFieldByAttributeName(nomAtributo).getType().equals(3)) { 		
				if (isPresencial) {
					getCurrentEntity().getAttribute(nomAtributo).setValue(TRUE);
				}else {
					getCurrentEntity().getAttribute(nomAtributo).setValue(FALSE);
				}
			} else { 
				if (isPresencial) {
					getCurrentEntity().getAttribute(nomAtributo).setValue(SI);
				}else {
					getCurrentEntity().getAttribute(nomAtributo).setValue(NO);
				}			
			}
		}
	}
}
