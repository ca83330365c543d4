/*
 * Counts the rows of the registered and unregistered person and company grids on two forms. It
 * rejects the step when all four grids are empty, and otherwise stores "true" or "false" in
 * URSEC_MOSTRAR_DOMICILIO_STR.
 */
package st.ursec;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;

public class ChequearRecurrentes  extends ApiaAbstractClass{

	@Override
	protected void executeClass() throws BusClassException {
		
		// Stays "true" unless there is exactly one row in total and it is in a registered grid;
		// e.g. cantPF2=1 with the rest 0 gives "false", while cantPF=1 alone keeps "true".
		String resultado = "true";
		
		//recurrentes grabados
		int cantPF2 = getCurrentEntity().getForm("URSEC_FRM_PET_REC_DATOS_RECURRENTES").getField("recurrentePFRegistrado").getGridSize();
		int cantPJ2 = getCurrentEntity().getForm("URSEC_FRM_PET_REC_DATOS_RECURRENTES").getField("recurrentePJRegistrado").getGridSize();
		
		//recurrentes no registrados
		int cantPF = getCurrentEntity().getForm("URSEC_FRM_PET_REC_DATOS_RECURRENTES_NO_REGISTRADOS").getField("recurrentePF").getGridSize();
		int cantPJ = getCurrentEntity().getForm("URSEC_FRM_PET_REC_DATOS_RECURRENTES_NO_REGISTRADOS").getField("recurrentePJ").getGridSize();
		
		// A sum below 1 means every grid is empty, and the exception stops the step before the
		// attribute is written.
		if (cantPF + cantPJ + cantPF2 + cantPJ2 < 1) {
			throw new BusClassException("Se debe ingresar al menos un recurrente");							
		} else {
			
			if (cantPF + cantPJ + cantPF2 + cantPJ2 == 1) {
				String numero ="";
				
				if (cantPF ==1) {
				numero = getCurrentEntity().getAttribute("URSEC_PET_REC_NUM_DOC_DESC_STR").getValueAsString();
				
				} else if (cantPJ==1) {
					numero = getCurrentEntity().getAttribute("URSEC_PET_REC_NRO_DOC_STR").getValueAsString();
				
				} else if (cantPF2==1) {
					numero = getCurrentEntity().getAttribute("URSEC_PET_REC_2_NUM_DOC_DESC_STR").getValueAsString();				
					resultado = "false";
					
				} else if (cantPJ2==1) {
					numero = getCurrentEntity().getAttribute("URSEC_PET_REC_2_NRO_DOC_STR").getValueAsString();					
					resultado = "false";				
				}			
				
		}
		
		}
		
		getCurrentEntity().getAttribute("URSEC_MOSTRAR_DOMICILIO_STR").setValue(resultado);
		
	}

}
