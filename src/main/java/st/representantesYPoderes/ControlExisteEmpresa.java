/*
 * Sets TRM_ALTA_EMPRESA_STR and TRM_DATOS_EMPRESA_CONFIRMADOS_STR to "true" when the EMPR entity
 * whose instance number is stored in GENERIC_EMPRESA_NRO_INSTANCIA_STR has a non-empty
 * TRM_FECHA_TRAMITE_REPRESENTANTE_DTE. Otherwise both flags are left unchanged.
 */
package st.representantesYPoderes;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;

public class ControlExisteEmpresa extends ApiaAbstractClass {
	 
	protected void executeClass() throws BusClassException {
		
		// parseInt throws NumberFormatException when the stored instance number is empty or not
		// numeric.
		int nroInst = Integer.parseInt(this.getCurrentEntity().getAttribute("GENERIC_EMPRESA_NRO_INSTANCIA_STR").getValueAsString());
		
		this.getEntity("EMPR", nroInst, "").getAttribute("TRM_FECHA_TRAMITE_REPRESENTANTE_DTE").getValueAsString();		
		if(this.getEntity("EMPR", nroInst, "").getAttribute("TRM_FECHA_TRAMITE_REPRESENTANTE_DTE").getValueAsString() != null && !this.getEntity("EMPR", nroInst, "").getAttribute("TRM_FECHA_TRAMITE_REPRESENTANTE_DTE").getValueAsString().isEmpty()){
			this.getCurrentEntity().getAttribute("TRM_ALTA_EMPRESA_STR").setValue("true");	
			this.getCurrentEntity().getAttribute("TRM_DATOS_EMPRESA_CONFIRMADOS_STR").setValue("true");
		}
	}
}
