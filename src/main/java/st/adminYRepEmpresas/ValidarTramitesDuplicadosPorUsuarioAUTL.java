/*
 * Runs the same duplicate scan over the procedures grid, but only on firing event 3 when the form
 * fires by confirm or next step. It reports each duplicate with TramiteHelper.showMsgError on
 * field TRM_REP_USUARIO_STR instead of throwing.
 */
package st.adminYRepEmpresas;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.Form;

import java.util.ArrayList;

import st.constants.Labels;
import st.url.TramiteHelper;

public class ValidarTramitesDuplicadosPorUsuarioAUTL extends ApiaAbstractClass{

	@Override
	protected void executeClass() throws BusClassException {
		int eventoQueDisparoLatarea = getFiringEvent();
		if (eventoQueDisparoLatarea == 3) {
			// The cast relies on event 3 having a Form as its source.
			Form evtSrc=(Form)getEvtSource();
			// Any other way the form fires skips validation.
			if (evtSrc.isFireByConfirm() || evtSrc.isFireByNextStep()){
				Entity entRepresentantes=getCurrentEntity();
				ArrayList<Object> listaTramitesGrilla = (ArrayList<Object>) entRepresentantes.getAttribute(Labels.ATT_TRM_REP_TRAMITE_STR).getValues();
				String trmGrillaAnalizado;
				int cantidadVecesContieneTrm;
				String trmGrillaComparado;
				for (int i=0; i<listaTramitesGrilla.size();i++){
					trmGrillaAnalizado = listaTramitesGrilla.get(i).toString();
					//aqui comparo todos los elementos que tenga
					//la grilla con el elemento que está analizando.
					cantidadVecesContieneTrm=0;
					// The count includes the entry itself; stopping at 2 is enough to prove a
					// duplicate.
					for (int j=0; j<listaTramitesGrilla.size() && cantidadVecesContieneTrm<2;j++){
						trmGrillaComparado = listaTramitesGrilla.get(j).toString();
						if (trmGrillaAnalizado.equals(trmGrillaComparado))
							cantidadVecesContieneTrm++;
					}

					// The outer loop keeps going after reporting, so every duplicated entry
					// reports again; e.g. [A,B,A] calls showMsgError at i=0 and at i=2.
					if(cantidadVecesContieneTrm>1){
						new TramiteHelper().showMsgError(this, getCurrentForm().getName(), "TRM_REP_USUARIO_STR",
								"Error: No se pueden asignar trámites duplicados para los usuarios");
					}
				}

			}
		}
	}

}
