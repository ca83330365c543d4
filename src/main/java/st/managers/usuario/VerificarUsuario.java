/*
 * Looks up a portal user by the login in "attrib" and copies first and second names and surnames
 * into the optional configured attributes at the same row. If the user is unknown, the login and
 * those names are cleared. The error is thrown for grid attributes and shown on the form field
 * otherwise. An empty login clears the name attributes. esCIValida is a standalone check-digit
 * test for 7- or 8-digit card numbers and is not called by executeClass.
 */
package st.managers.usuario;

import com.talvalor.Parameters;
import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Field;

import java.util.Collection;

import st.representantesYPoderes.personas.UsuarioPortal;
import st.url.TramiteHelper;

public class VerificarUsuario extends ApiaAbstractClass {

	protected void executeClass() throws BusClassException 
	{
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
		

		if(this.getParameter("attNom").getValueAsString() != null && this.getParameter("attNom").getValueAsString() != null && !this.getParameter("attNom").getValueAsString().isEmpty())
		{
			attNom = getCurrentEntity().getAttribute(getParameter("attNom").getValueAsString());
			hayNom=true;
		}
		
		if(this.getParameter("attNom2")!=null && this.getParameter("attNom2").getValueAsString() != null && !this.getParameter("attNom2").getValueAsString().isEmpty())
		{
			attNom2 = getCurrentEntity().getAttribute(getParameter("attNom2").getValueAsString());
			hayNom2=true;
		}
	
		if(this.getParameter("attAp")!= null && this.getParameter("attAp").getValueAsString() != null && !this.getParameter("attAp").getValueAsString().isEmpty())
		{
			attAp = getCurrentEntity().getAttribute(getParameter("attAp").getValueAsString());
			hayAp=true;
		}
		
		if(this.getParameter("attAp2")!=null && this.getParameter("attAp2").getValueAsString() != null && !this.getParameter("attAp2").getValueAsString().isEmpty())
		{
			attAp2 = getCurrentEntity().getAttribute(getParameter("attAp2").getValueAsString());
			hayAp2=true;
		}
		
		int index = 0;

		Collection<Object>valCedId = null;
		if(!login.isEmpty()){
			valCedId = attLogin.getValues();
		}
		boolean grilla = false;
		// In grid mode the row comes from the firing field, and grilla decides below whether
		// errors are thrown or shown.
		if (attLogin.isGridMode()){
			index = ((Field)getEvtSource()).getFireIndex();
			grilla = true;
		}
	    // The message links to the registration procedure under Parameters.EXTERNAL_URL.
	    String mensaje = "No hay registrado un usuario con ese número.<br>" +
				"Debe completar el trámite de <a href='" + Parameters.EXTERNAL_URL + "/portal/tramite.jsp?id=4313' target='_blank'>Registro de Usuario de URSEC.</a>";
		if(!attLogin.getValueAsString(index).isEmpty())
		{
			
			try {
				UsuarioPortal usuPortal = new UsuarioPortal().getUsuarioPortal(attLogin.getValueAsString(index), this, this.getCurrentConnection());

				// This throw is caught just below, so an unknown user and a lookup failure both
				// take the same clearing path.
				if (usuPortal == null){
					getCurrentEntity().getAttribute(getParameter("attrib").getValueAsString()).clear(index);
					throw new BusClassException(mensaje);
				}
				if(hayNom){
					attNom.setValue(usuPortal.getPrimerNombre(),index);
				}
				if(hayNom2){
					attNom2.setValue(usuPortal.getSegundoNombre(),index);
				}
				if(hayAp){
					attAp.setValue(usuPortal.getPrimerApellido(),index);
				}
				if(hayAp2){
					attAp2.setValue(usuPortal.getSegundoApellido(),index);
				}
			}catch (BusClassException e)
			{				
				attLogin.setValue("", index);
				limpiarAp=true;
				limpiarNom=true;
				// Outside a grid the error is shown on the login field and execution continues, so
				// the name attributes are cleared afterward.
				if(grilla){
					throw new BusClassException(mensaje);
				}else{
					new TramiteHelper().showMsgError(this, getCurrentForm().getName(), attLogin.getName(),mensaje);
				}
			}

		}else{
			limpiarAp=true;
			limpiarNom=true;
		}
		
		// Surnames and names are cleared only after a failed lookup or an empty login, and only
		// where attributes are configured.
		if(hayAp && limpiarAp){
			attAp.setValue("",index);
		}
		if(hayNom && limpiarNom){
			attNom.setValue("",index);
		}
		if(hayAp2 && limpiarAp){
			attAp2.setValue("",index);
		}
		if(hayNom2 && limpiarNom){
			attNom2.setValue("",index);
		}
		
	}
	
	
	/**
	 * For 7 digits the first six are weighted 9,8,7,6,3,4; for 8 digits the first seven are
	 * weighted 2,9,8,7,6,3,4. The expected digit is 10 minus sum%10. For example, "1234561" gives
	 * 9+16+21+24+15+24=109, 109%10=9, 10-9=1, which matches the last digit.
	 */
	public static boolean esCIValida(String ci)
	{
		// must be a 7-8 digit number
		if ((ci.length() != 7) && (ci.length() != 8))
			return false;
		try {
			Integer.parseInt(ci);
		} catch (NumberFormatException nfe) {
			return false;
		}

		// if here everything's ok so far
		// get check digit
		int digVerificador = Integer.parseInt(String.valueOf(ci.charAt(ci
				.length() - 1)));
		// get check digit factors
		int[] factores;
		if (ci.length() == 7) {
			factores = new int[] { 9, 8, 7, 6, 3, 4 };
		} else {
			factores = new int[] { 2, 9, 8, 7, 6, 3, 4 };
		}
		int suma = 0;
		for (int i = 0; i < ci.length() - 1; i++) {
			int digito = Integer.parseInt(String.valueOf(ci.charAt(i)));
			suma += digito * factores[i];
		}
		// The remainder is 0..9, so checkdigit is 1..10; 10 stands for a final 0.
		int resto = suma % 10; // modulus
		int checkdigit = 10 - resto;

		// handle 0 or 10 autochecks
		if (checkdigit == 10) {
			if (digVerificador == 0)
				return true;
			else
				return false;
		}

		// normal condition of match check
		if (checkdigit == digVerificador)
			return true;
		return false;
	}
	
}
