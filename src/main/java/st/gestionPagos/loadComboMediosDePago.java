/*
 * Fills the payment-method combo on the current procedure with the methods enabled in its
 * definition, which is read through PagosUtils.
 */
package st.gestionPagos;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.PossibleValue;

import java.util.ArrayList;

import st.constants.Labels;

public class loadComboMediosDePago extends ApiaAbstractClass {

	@Override
	protected void executeClass() throws BusClassException {
		Entity entTramite = getCurrentEntity();
		Attribute attComboMediosDePago = entTramite.getAttribute(Labels.ATT_TRM_MEDIO_PAGO_SELECCIONADO_STR);
		entTramite.getAttribute(Labels.ATT_TRM_NOMBRE_STR).getValueAsString(); 
		
		PagosUtils pu = new PagosUtils();
		Entity entDefTrm = pu.obtenerEntidadDefenicionDeTramite(this);
		Attribute attMPEnDef = entDefTrm.getAttribute(Labels.ATT_DEF_TRM_MEDIO_PAGO_STR);
		Attribute attMPHabilitadosEnDef = entDefTrm.getAttribute(Labels.ATT_DEF_TRM_MEDIO_PAGO_HABILITADO_STR);		
		
		
		ArrayList<PossibleValue> listaPSMP = new ArrayList<PossibleValue>();
		PossibleValue pv = new PossibleValue("","");
		
		listaPSMP.add(pv); //opcion vacia al inicio del combo

		// Names and enabled flags are parallel lists, and only a flag equal to "true" adds the
		// name as both value and label; names [A, B] with flags [true, false] give the options ""
		// and A.
		for (int i=0; i<attMPEnDef.getValues().size(); i++) {
			String nombreMP = attMPEnDef.getValueAsString(i);
			String nombreMPHabilitado = attMPHabilitadosEnDef.getValueAsString(i);
			
			if (nombreMPHabilitado.equals("true")) {
				pv = new PossibleValue(nombreMP,nombreMP); 
				listaPSMP.add(pv); 
			}
		}
		
		
		// Replaces the combo's whole option list with the one built here.
		attComboMediosDePago.setPossibleValues(listaPSMP);
		
	}

}
