/*
 * Handles a field event like CargarApoderados, but reads the number from
 * URSEC_PET_REC_2_NRO_DOC_STR and picks the list by the company's person type. After clearing
 * APODERADOS and REPRESENTANTES and setting the show flag, it looks the number up with
 * Empresa.getEmpresa. Type "2" publishes representantes under REPRESENTANTES, and any other type
 * publishes apoderados under APODERADOS, so at most one variable is set per lookup.
 */
package st.representantesYPoderes;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Field;

import java.util.ArrayList;

import st.representantesYPoderes.empresas.Empresa;
import st.representantesYPoderes.personas.Apoderado;
import st.representantesYPoderes.personas.Representante;

public class CargarRepresentantes extends ApiaAbstractClass {
	
	protected void executeClass() throws BusClassException {
		int index = ((Field)this.getEvtSource()).getFireIndex();
		String numeroDoc = this.getCurrentEntity().getAttribute("URSEC_PET_REC_2_NRO_DOC_STR").getValueAsString(index);		
		if(numeroDoc == null || numeroDoc.isEmpty())
			return;
		
		this.setUserVariable("APODERADOS", null);
		this.setUserVariable("REPRESENTANTES", null);
		
		this.getCurrentEntity().getAttribute("URSEC_SHOW_APODERADOS_Y_REPRESENTANTES").setValue("SI");
		
		// The result is null-checked below, so a number with no company stops after both variables
		// are reset and the show flag is set.
		Empresa emp = new Empresa().getEmpresa(numeroDoc, this);
		if (emp != null){
			// The literal is compared first so that a null person type falls into the apoderados
			// branch instead of throwing.
			if ("2".equals(emp.getTipoPersona())){			
				ArrayList<Representante> arrRep = emp.getRepresentantes();
				if (arrRep != null)
					this.setUserVariable("REPRESENTANTES", arrRep);
				
				// These loops only log; they skip a null list.
				for (int i=0; arrRep != null && i < arrRep.size(); i++){
					Representante rep = arrRep.get(i);
					System.out.println("Representantes - estado "+rep.getEstado());
					if (rep.getEstado().equals(""))
						System.out.println("NroDocumento: "+rep.getNroDocumento()
							+" - PrimerApellido: "+rep.getPrimerApellido()
							+" - PrimerNombre: "+rep.getPrimerNombre()
							+" - TipoRepresentacion: "+rep.getTipoRepresentacion()
							+" - ComoActuan: "+rep.getComoActuan()
							+" - ConQuienConjunta: "+rep.getConQuienConjunta());
				}
			}else{
				ArrayList<Apoderado> arrApo = emp.getApoderados();
				if (arrApo != null)
					this.setUserVariable("APODERADOS", arrApo);
				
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
	}
}
