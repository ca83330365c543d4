/*
 * Handles an edit of a login field on a form by looking up the portal user for the typed value and
 * filling up to four name and surname fields from that user. The names of the login attribute and
 * of each optional target attribute come from bus-class parameters. The row is chosen by index, so
 * the fields can sit in multi-row grids. When no user is found, the login and the configured
 * fields at that row are cleared and an error message is thrown. A static helper validates the
 * check digit of a 7 or 8 digit number.
 */
package st.managers.usuario;

import com.talvalor.Parameters;
import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Field;

import java.util.Collection;

import st.representantesYPoderes.personas.UsuarioPortal;

public class VerificarUsuarioFormEdicion extends ApiaAbstractClass {

	@Override
	protected void executeClass() throws BusClassException {
		// The "attrib" parameter holds the name of the login attribute, not the login itself, and
		// the same name is read again in the not-found branch.
		String login = getParameter("attrib").getValueAsString();
		Attribute attLogin = getCurrentEntity().getAttribute(login);
		
		boolean limpiarAp = false;
		boolean limpiarNom = false;
		boolean hayAp = false;
		boolean hayAp2 = false;
		boolean hayNom = false;
		boolean hayNom2 = false;
		Attribute attNom = null;
		Attribute attNom2 = null;
		Attribute attAp = null;
		Attribute attAp2 = null;
		
		// Each optional target is resolved only when its parameter exists and is non-empty, and
		// the matching hay flag guards every later access so an unconfigured field is never
		// touched.
		if (getParameter("attNom") != null && getParameter("attNom").getValueAsString() != null && !getParameter("attNom").getValueAsString().isEmpty()){
			attNom = getCurrentEntity().getAttribute(getParameter("attNom").getValueAsString());
			hayNom = true;
		}
		
		if (getParameter("attNom2") != null && getParameter("attNom2").getValueAsString() != null && !getParameter("attNom2").getValueAsString().isEmpty()){
			attNom2 = getCurrentEntity().getAttribute(getParameter("attNom2").getValueAsString());
			hayNom2 = true;
		}
		
		if (getParameter("attAp") != null && getParameter("attAp").getValueAsString() != null && !getParameter("attAp").getValueAsString().isEmpty()){
			attAp = getCurrentEntity().getAttribute(getParameter("attAp").getValueAsString());
			hayAp=true;
		}
		
		if (getParameter("attAp2") != null && getParameter("attAp2").getValueAsString() != null && !getParameter("attAp2").getValueAsString().isEmpty()){
			attAp2 = getCurrentEntity().getAttribute(getParameter("attAp2").getValueAsString());
			hayAp2 = true;
		}
		
		int index=0;
		Collection<Object> valCedId = null;
		if (!login.isEmpty()) {
			valCedId = attLogin.getValues();
		}
	
		// When the login attribute holds several values, as in a grid, the row comes from the
		// field that fired the event; a single value keeps row 0.
		if (valCedId.size()>1) {
			index = ((Field)getEvtSource()).getFireIndex();
		}
		
		String mensaje ="No hay registrado un usuario con ese número.<br>Debe completar el trámite de <a href='"+Parameters.EXTERNAL_URL+"/portal/tramite.jsp?id=4313' target='_blank'>Registro de Usuario de URSEC.</a>";
				
		// An empty login skips the lookup and blanks the configured name fields at this row
		// further down.
		if (!attLogin.getValueAsString(index).isEmpty()) {
			try {
				UsuarioPortal usuPortal = new UsuarioPortal().getUsuarioPortal(attLogin.getValueAsString(index), this, getCurrentConnection());
				if (usuPortal == null) {
					getCurrentEntity().getAttribute(getParameter("attrib").getValueAsString()).clear(index);
					if (hayNom) {
						attNom.clear(index);
					}
					if (hayNom2) {
						attNom2.clear(index);
					}
					if (hayAp) {
						attAp.clear(index);
					}
					if (hayAp2) {
						attAp2.clear(index);
					}
					// This exception is caught by the catch below, which also blanks the login and
					// rethrows the same message, so any lookup failure ends the same way.
					throw new BusClassException(mensaje);		
				} else {
					if (hayNom) {
						attNom.setValue(usuPortal.getPrimerNombre(), index);
					}
					if (hayNom2) {
						attNom2.setValue(usuPortal.getSegundoNombre(), index);
					}
					if (hayAp) {
						attAp.setValue(usuPortal.getPrimerApellido(), index);
					}
					if (hayAp2) {
						attAp2.setValue(usuPortal.getSegundoApellido(),index);
					}
				}
			} catch (BusClassException e) {
				attLogin.setValue("", index);
				limpiarAp=true;
				limpiarNom=true;
				throw new BusClassException(mensaje);		
				
			}
		} else {
			limpiarAp=true;
			limpiarNom=true;
		}
		
		// Reached only for an empty login or a found user; for a found user the flags stay false,
		// so the values just filled are kept.
		if (hayAp && limpiarAp) {
			attAp.setValue("", index);
		}
		if (hayNom && limpiarNom) {
			attNom.setValue("", index);
		}
		if (hayAp2 && limpiarAp) {
			attAp2.setValue("", index);
		}
		if (hayNom2 && limpiarNom) {
			attNom2.setValue("", index);
		}

	}

	/**
	 * The digits before the last are weighted right-aligned, so 7 digits use the last six of the
	 * 8-digit factors. The expected check digit is 10 minus the sum mod 10, with 10 meaning 0. For
	 * "1234567", 1*9+2*8+3*7+4*6+5*3+6*4 = 109, and 10 - 9 = 1, which differs from 7, so the
	 * method returns false.
	 */
	public static boolean esCIValida(String ci) {
		/* valida el número de cédula */
		if ((ci.length() != 7) && (ci.length() != 8)) {
			return false;
		}
		// Parsing the whole string first rejects most non-numeric input before the per-character
		// parsing.
		try {
			Integer.parseInt(ci);
		} catch (NumberFormatException e) {
			return false;
		}

		int digVerificador = Integer.parseInt(ci.charAt(ci.length() - 1) + "");

		int factores[];
		if (ci.length() == 7) {
			factores = new int[] { 9, 8, 7, 6, 3, 4 };
		} else {
			factores = new int[] { 2, 9, 8, 7, 6, 3, 4 };
		}
		int suma = 0;
		int digito;

		for (int i = 0; i < ci.length() - 1; i++) {
			digito = Integer.parseInt(ci.charAt(i) + "");
			suma = suma + digito * factores[i];
		}

		int resto = suma % 10;

		int checkdigit = 10 - resto;

		if (checkdigit == 10) {
			if (digVerificador == 0) {
				return true;
			} else {
				return false;
			}
		} else {
			if (checkdigit == digVerificador) {
				return true;
			} else {
				return false;
			}
		}
	}
	
}
