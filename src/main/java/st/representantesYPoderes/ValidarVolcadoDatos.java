/*
 * Stops the step with an exception when the data-confirmed attribute is "2" but the matching
 * completion flag is not "true". Procedure code "38" checks the creation flag, and every other
 * code checks the modification flag.
 */
package st.representantesYPoderes;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;

public class ValidarVolcadoDatos  extends ApiaAbstractClass{
	
	
	

	protected void executeClass() throws BusClassException {
		   
		boolean confirmaDatos = getCurrentEntity().getAttribute("TRM_DATOS_EMPRESA_CONFIRMADOS_STR").getValueAsString().equals("2");
		
		if (getCurrentEntity().getAttribute("TRM_COD_TRAMITE_STR").getValueAsString().equals("38")) {
			
			boolean empresaCreada = getCurrentEntity().getAttribute("TRM_ALTA_EMPRESA_STR").getValueAsString().equals("true");
			
			if (confirmaDatos && !empresaCreada)
				throw new BusClassException("Se confirmaron los datos y no se realizó el alta de la persona/empresa");
		}
		else {
			boolean empresaCreada = getCurrentEntity().getAttribute("TRM_MODIF_EMPRESA_STR").getValueAsString().equals("true");	
			if (confirmaDatos && !empresaCreada)
				throw new BusClassException("Se confirmaron los datos y no se realizó la modificación de la persona/empresa");			
		}
		
	}
}
