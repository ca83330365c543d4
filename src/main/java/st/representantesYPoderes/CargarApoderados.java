/*
 * Reacts to a field event by reading the document number at the fired row, looking the company up
 * through Empresa.getEmpresa, and publishing its apoderado list in the APODERADOS user variable.
 * It also sets the flag that shows the section. Both APODERADOS and REPRESENTANTES are reset
 * first, so results from a previous lookup do not linger. An empty or null number returns before
 * anything changes.
 */
package st.representantesYPoderes;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Field;

import java.util.ArrayList;

import st.representantesYPoderes.empresas.Empresa;
import st.representantesYPoderes.personas.Apoderado;

public class CargarApoderados extends ApiaAbstractClass {
	
	protected void executeClass() throws BusClassException {
		// The fire index selects which row of the multi-valued attribute triggered the event; the
		// cast requires the event source to be a Field.
		int index = ((Field)this.getEvtSource()).getFireIndex();
		String numeroDoc = this.getCurrentEntity().getAttribute("URSEC_PET_REC_2_NUM_DOC_DESC_STR").getValueAsString(index);		
		if(numeroDoc == null || numeroDoc.isEmpty())
			return;
		
		this.setUserVariable("APODERADOS", null);
		this.setUserVariable("REPRESENTANTES", null);
		this.getCurrentEntity().getAttribute("URSEC_SHOW_APODERADOS_Y_REPRESENTANTES").setValue("SI");
		
		Empresa emp = new Empresa().getEmpresa(numeroDoc, this);	
		ArrayList<Apoderado> arrApo = emp.getApoderados();
		if (arrApo != null)
			this.setUserVariable("APODERADOS", arrApo);
		
		// The loop only logs entries; a null list from getApoderados skips it.
		for (int i=0; arrApo != null && i < arrApo.size(); i++){
			Apoderado apo = arrApo.get(i);
			System.out.println("Apoderados - estado "+apo.getEstado());
			if (apo.getEstado().equals(""))
				System.out.println("NroDocumento: "+apo.getNroDocumento()
					+" - PrimerApellido: "+apo.getPrimerApellido()
					+" - PrimerNombre: "+apo.getPrimerNombre()
					+" - PoderTipo: "+apo.getPoderTipo()
					+" - PoderVencimiento: "+apo.getPoderVencimiento());
		}		
	}
}
