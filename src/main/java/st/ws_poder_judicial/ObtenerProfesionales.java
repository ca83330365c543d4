/*
 * Searches professionals through the WS_PODER_JUDICIAL_CONS_PROFESIONALES business class and
 * copies the matches into the current entity. Class parameters name the entity attributes that
 * hold the search criteria. Their values are checked, converted and set as input parameters before
 * one execute call. When the returned CODERROR is 0, each returned row is written at the same
 * index of seven multi-valued result attributes; any other code ends with a BusClassException
 * carrying MSGERROR.
 */
package st.ws_poder_judicial;

import com.talvalor.DogmaException;
import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Entity;
import com.st.db.dataAccess.DAOException;

import java.util.ArrayList;

/**
 * Obtiene una lista de profesionales (Abogados, Escribanos, Peritos y Titulares) por medio del servicio web de consulta de habilitaciones
 *
 */
public class ObtenerProfesionales extends ApiaAbstractClass {
	/**
	 * Método principal, consulta al WS del poder judicial y completa los atributos de resultado con esta información
	 */
	@Override
	protected void executeClass() throws BusClassException {
		Entity entActual = this.getCurrentEntity();
		ApiaAbstractClass aac = this.createBusClass("WS_PODER_JUDICIAL_CONS_PROFESIONALES");
		
		// Each class parameter holds an attribute name, not a value, so the criteria come from
		// whichever attributes the process configures.
		Attribute cedula = entActual.getAttribute(this.getParameter("cedula").getValuesAsString());
		
		Attribute nombre1 = entActual.getAttribute(this.getParameter("nombre1").getValuesAsString());
		Attribute nombre2 = entActual.getAttribute(this.getParameter("nombre2").getValuesAsString());
		Attribute apell1 = entActual.getAttribute(this.getParameter("apellido1").getValuesAsString());
		Attribute apell2 = entActual.getAttribute(this.getParameter("apellido2").getValuesAsString());
		
		Attribute prof = entActual.getAttribute(this.getParameter("profesion").getValuesAsString());
		
		Attribute matric = entActual.getAttribute(this.getParameter("matricula").getValuesAsString());
		
		Attribute habilit = entActual.getAttribute(this.getParameter("habilitacion").getValuesAsString());
		
		
		// Only null counts as missing here, so an empty string passes; the profession must always
		// have a value.
		if( (cedula.getValueAsString() == null && apell1.getValueAsString() == null && apell2.getValueAsString() == null && 
			 nombre1.getValueAsString() == null && nombre2.getValueAsString() == null && matric.getValueAsString() == null) 
			 || prof.getValue() == null) {
			throw new BusClassException("Debe completar más parámetros.");
		}
		
		if(cedula.getValueAsString() != null && !cedula.getValueAsString().isEmpty()) {
			// Integer.valueOf throws NumberFormatException for non-digit text, which leaves the
			// method before the service is called.
			aac.setParamValue("CEDULA", Integer.valueOf(cedula.getValueAsString()));
		}
		else {
			aac.setParamValue("CEDULA", null);
		}
			
		
		if(matric.getValueAsString() != null && !matric.getValueAsString().isEmpty()) {
			aac.setParamValue("MATID", Integer.valueOf(matric.getValueAsString()));
		}
		else {
			aac.setParamValue("MATID", null);
		}
		
		// hab stays null when the attribute has no value. Otherwise any value containing "1" sends
		// false and any other sends true, so "1" gives false and "2" gives true.
		Boolean hab = null;
		if(habilit.getValue() != null) {
			if(habilit.getValueAsString().contains("1") ) 
				hab = false;
			else 
				hab = true;
		}
		aac.setParamValue("HABILITADO", hab);
		
		// Codes not handled by obtenerCodigoProfesion are sent as null.
		aac.setParamValue("PRFTPOPRF", obtenerCodigoProfesion(prof.getValueAsString()));
		
		aac.setParamValue("PERNOM1", nombre1.getValueAsString());
		aac.setParamValue("PERNOM2", nombre2.getValueAsString());
		aac.setParamValue("PERAPE1", apell1.getValueAsString());
		aac.setParamValue("PERAPE2", apell2.getValueAsString());
		
		
		// Execution errors are printed and rethrown, so the CODERROR read below only runs after a
		// completed call.
		try {
			aac.execute();
		} catch (DAOException | DogmaException e) {
			e.printStackTrace();
			throw new BusClassException(e.getMessage());
		}
		
		int i;
		String msgError;
		
		Attribute resApe1 = entActual.getAttribute("TRM_PERS_RETIRA_APELLIDO_PRIMER_STR");
		Attribute resApe2 = entActual.getAttribute("TRM_PERS_RETIRA_APELLIDO_SEGUNDO_STR");
		Attribute resNom1 = entActual.getAttribute("TRM_PERS_RETIRA_NOMBRE_PRIMER_STR");
		Attribute resNom2 = entActual.getAttribute("TRM_PERS_RETIRA_NOMBRE_SEGUNDO_STR");
		Attribute resHab = entActual.getAttribute("VPJ_HABILITADO_RES_STR");
		Attribute resMat = entActual.getAttribute("VPJ_MATRICULA_RES_STR");
		Attribute resProf = entActual.getAttribute("VPJ_PROFESION_RES_STR");
		
		// The error code comes back as a Double, and 0 is the only value treated as success.
		Double error = (Double) aac.getParameter("CODERROR").getOutValue();
		
		if(error == 0) {
			// The result lists are read by output parameter name and must be aligned by index.
			// apellidos1 sets the row count, so a shorter list throws IndexOutOfBoundsException.
			ArrayList<String> apellidos1 = (ArrayList<String>) aac.getParameter("PERAPE1"+"·"+"O"+"#1").getOutValues();
			ArrayList<String> apellidos2 = (ArrayList<String>) aac.getParameter("PERAPE2"+"·"+"O"+"#1").getOutValues();
			ArrayList<String> nombres1 = (ArrayList<String>) aac.getParameter("PERNOM1"+"·"+"O"+"#1").getOutValues();
			ArrayList<String> nombres2 = (ArrayList<String>) aac.getParameter("PERNOM2"+"·"+"O"+"#1").getOutValues();
			ArrayList<Integer> matriculas = (ArrayList<Integer>) aac.getParameter("MATID"+"·"+"O"+"#1").getOutValues();
			ArrayList<String> habilitados = (ArrayList<String>) aac.getParameter("PPMATHAB").getOutValues();
			ArrayList<Double> profesiones = (ArrayList<Double>) aac.getParameter("PRFID").getOutValues();
			
			for(i = 0 ; i<apellidos1.size(); i++) {
				resApe1.setValue(apellidos1.get(i), i);
				resApe2.setValue(apellidos2.get(i), i);
				resNom1.setValue(nombres1.get(i), i);
				resNom2.setValue(nombres2.get(i), i);
				// A value printed as 123.0 is stored as 123. A habilitado of "S" is stored as
				// "true", and anything else as "false".
				resMat.setValue(String.valueOf(matriculas.get(i)).replace(".0", ""), i);
				resHab.setValue(String.valueOf(habilitados.get(i).equals("S")), i);
				resProf.setValue(String.valueOf(profesiones.get(i)).replace(".0", ""), i);
			}
		}
		else {
			// A non-zero code is raised with the service's own message.
			msgError = (String) aac.getParameter("MSGERROR").getOutValue();
			throw new BusClassException(msgError);
		}
	}
	
	/**
	 * Determina el código correspondiente a una profesion
	 * @param prof: 1->Abogados, 2->Escribano, 3->Perito, 4->Titular
	 * @return String representativo del código correspondiente a la profesion.
	 */
	protected static String obtenerCodigoProfesion(String prof) {
		
		// Maps profession codes 1 to 4 to A, E, P and T, and also maps 51 to 55 to T; any other
		// text gives null. A null argument throws NullPointerException, as any String switch does.
		switch (prof) {
		case "1": return "A";
		case "2": return "E";
		case "3": return "P";
		case "4": return "T";
		
		case "51": return "T";
		case "52": return "T";
		case "53": return "T";
		case "54": return "T";
		case "55": return "T";
		
		default:
			return null;
		}
	}
	
	/**
	 * Determina el código de una profesion correspondiente a un código de profesión
	 * @param prof: Código interno
	 * @return String representativo del código externo
	 */
	protected static String obtenerProfesionPorCodigo(String prof) {
		
		// Turns the letters back into 1 to 4, so T always returns 4 and the codes 51 to 55 are not
		// recovered.
		switch (prof) {
		case "A": return "1";
		case "E": return "2";
		case "P": return "3";
		case "T": return "4";
		default:
			return null;
		}
	}

}
