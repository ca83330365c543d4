/*
 * Finds a portal user through UsuarioPortal on the current connection. By default it looks up the
 * current login; if "attUsuario" names an attribute, it uses the document number stored there
 * instead. The presence result goes into the attribute named by "attPresencial".
 */
package st.managers.ci;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;

import java.sql.Connection;

import st.representantesYPoderes.personas.UsuarioPortal;

public class CheckUserPresencialRegistroUsuario extends ApiaAbstractClass {

	static String NO = "1";
	static String SI = "2";
	static String TRUE = "true";
	static String FALSE = "false";

	protected void executeClass() throws BusClassException {

		String usuAtt = "";
		
		if ( getParameter("attUsuario") != null ) {
			usuAtt = getParameter("attUsuario").getValueAsString();
		} 
		
		Connection conn = getCurrentConnection();
		String nroDoc = getCurrentUser().getLogin();
		
		// When "attUsuario" is empty or absent, the login itself is used as the document number.
		if (!usuAtt.isEmpty()) {			
			nroDoc = getCurrentEntity().getAttribute(usuAtt).getValueAsString();			
		}
		
		//Buscar el usuario
		UsuarioPortal usu = new UsuarioPortal().getUsuarioPortal(nroDoc, this, conn);
		boolean habilitado = false;
		if (usu != null) {
			// Only a stored presence value equal to SI ("2") enables the user. A missing user or a
			// null value counts as not presencial.
			if (usu.getEsPresencial() != null && usu.getEsPresencial().equals(SI)) {
				habilitado = true;
			}			
		}

		//Actualizo el attr en la entidad
		String nomAtt = getParameter("attPresencial").getValueAsString();

		// A field of type 3 gets "true"/"false"; any other field gets "2"/"1".
		if ( getCurrentForm().getFieldByAttributeName(nomAtt).getType().equals(3)) { 		
			if (habilitado) {
				getCurrentEntity().getAttribute(nomAtt).setValue(TRUE);
			}else {
				getCurrentEntity().getAttribute(nomAtt).setValue(FALSE);
			}
		} else { 
			if (habilitado) {
				getCurrentEntity().getAttribute(nomAtt).setValue(SI);
			}else {
				getCurrentEntity().getAttribute(nomAtt).setValue(NO);
			}			
		}
	}
	

	
}
