/*
 * Copies a company's name data into one row of the current entity when a grid field fires. The row
 * comes from the event source's fire index, and the target attribute names come from optional
 * parameters. The company number is read at that row from the attribute named by the nroEmp
 * parameter, and the company is loaded through Empresa.getEmpresa. For tipo "1" the four name
 * attributes are filled from the physical-person data; otherwise the razon social and fantasy name
 * are filled from the legal-person data. With no company number, every configured target attribute
 * in that row is cleared.
 */
package st.representantesYPoderes.empresas;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Field;

public class SetearDatosEmpresa extends ApiaAbstractClass {

	/**
	 * Compared against Empresa.getTipoPersona; any other value, including other codes, is handled
	 * as a legal person.
	 */
	private static final String TIPO_PERSONA_FISICA = "1";
	
	@Override
	protected void executeClass() throws BusClassException {

		/*Fire index para saber donde hubo cambios en la grilla*/
		int indice = ((Field)getEvtSource()).getFireIndex();
		// A negative fire index falls back to row 0, so for example -1 reads and writes the first
		// grid row.
		if (indice < 0) {			
			indice = 0;
		}
		
		
		/*Parametros de entrada*/
		String attApell1="";				
		// Each target name is optional: an unset or empty parameter leaves it as "", and the
		// matching write below is skipped.
		if ((getParameter("attApell1").getValueAsString() != null) && (!getParameter("attApell1").getValueAsString().isEmpty())) {
			attApell1 = getParameter("attApell1").getValueAsString();
		 }

		String attApell2="";
		if ((getParameter("attApell2").getValueAsString() != null) && (!getParameter("attApell2").getValueAsString().isEmpty())) {
			attApell2 = getParameter("attApell2").getValueAsString();
		 }

		String attNomb1="";
		if ((getParameter("attNomb1").getValueAsString() != null) && (!getParameter("attNomb1").getValueAsString().isEmpty())) {
			attNomb1 = getParameter("attNomb1").getValueAsString();
		 }
		
		String attNomb2="";				
		if ((getParameter("attNomb2").getValueAsString() != null) && (!getParameter("attNomb2").getValueAsString().isEmpty())) {
			attNomb2 = getParameter("attNomb2").getValueAsString();
		 }

		String attRazon="";				
		if ((getParameter("attRazon").getValueAsString() != null) && (!getParameter("attRazon").getValueAsString().isEmpty())) {
			attRazon = getParameter("attRazon").getValueAsString();
		 }

		String attFantasia="";				
		if ((getParameter("attFantasia").getValueAsString() != null) && (!getParameter("attFantasia").getValueAsString().isEmpty())) {
				attFantasia = getParameter("attFantasia").getValueAsString();
			 }

		

		/**El numero RUT o número de empresa*/
		String nroEmp = getCurrentEntity().getAttribute(getParameter("nroEmp").getValueAsString()).getValueAsString(indice);
		
		/**Corroboro que haya algún nroEmp*/ 
		if ( (nroEmp != null) && (!nroEmp.isEmpty()) ){

			
			/**Instancio una Empresa */
			Empresa emp = new Empresa();
			// The instance is replaced by getEmpresa's result, and getTipoPersona is called on it
			// right away, so the lookup must return a non-null Empresa with a tipo set.
			emp = emp.getEmpresa(nroEmp, this);
			
			/**Verifico tipo de persona 1 == Persona fisica */
			if (emp.getTipoPersona().equals(TIPO_PERSONA_FISICA)){
				
				/**Asigno primer apellido*/
				if (!attApell1.isEmpty()) {
					// Writes go to the same row index that the company number was read from.
					getCurrentEntity().getAttribute(attApell1).
										setValue(emp.getPersonaFisica().getPrimerApellido(), indice);							
				}
							
				/**Asigno segundo apellido*/
				if (!attApell2.isEmpty()) {
					getCurrentEntity().getAttribute(attApell2).
										setValue(emp.getPersonaFisica().getSegundoApellido() , indice);
				}
				
				/**Asigno primer nombre*/
				if (!attNomb1.isEmpty()) {
					getCurrentEntity().getAttribute(attNomb1).
										setValue(emp.getPersonaFisica().getPrimerNombre(), indice);
				}
				
				/**Asigno segundo nombre*/
				if (!attNomb2.isEmpty()) {
					getCurrentEntity().getAttribute(attNomb2).
										setValue(emp.getPersonaFisica().getSegundoNombre(), indice);	
				}				
			}else{
				/**Asigno razon social*/
				if (!attRazon.isEmpty()) {
					getCurrentEntity().getAttribute(attRazon).
										setValue(emp.getPersonaJuridica().getRazonSocial(), indice);
					
				}
				
				/**Asigno nombre fantasia (exclusivo Persona juridica)*/
				if (!attFantasia.isEmpty()) {
					getCurrentEntity().getAttribute(attFantasia).
										setValue(emp.getPersonaJuridica().getNombreFantasia(), indice);
				}				
			}
 			
		}else {
			/**Sin numero de empresa: limpio los campos*/
			if (!attApell1.isEmpty()) {
				// The clearing covers the targets of both branches, so names left from an earlier
				// company are removed once the number is erased.
				getCurrentEntity().getAttribute(attApell1).setValue("", indice);			
			}
			if (!attApell2.isEmpty()) {
				getCurrentEntity().getAttribute(attApell2).setValue("", indice);
			}
			if (!attNomb1.isEmpty()) {
				getCurrentEntity().getAttribute(attNomb1).setValue("", indice);
			}
			if (!attNomb2.isEmpty()) {
				getCurrentEntity().getAttribute(attNomb2).setValue("", indice);	
			}
			if (!attRazon.isEmpty()) {
				getCurrentEntity().getAttribute(attRazon).setValue("", indice);
			}
			if (!attFantasia.isEmpty()) {
				getCurrentEntity().getAttribute(attFantasia).setValue("", indice);
			}
				
		}

		
	}

}
