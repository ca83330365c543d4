/*
 * Rejects the current entity when its procedures grid attribute holds the same value twice,
 * comparing entries by toString, and throws BusClassException at the first duplicate found.
 */
package st.adminYRepEmpresas;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Entity;

import java.util.ArrayList;

import st.constants.Labels;

public class ValidarTramitesDuplicadosPorUsuario extends ApiaAbstractClass{

	@Override
	protected void executeClass() throws BusClassException {
		Entity entRepresentantes=getCurrentEntity();
		// An empty grid passes with no checks.
		ArrayList<Object> listaTramitesGrilla = (ArrayList<Object>) entRepresentantes.getAttribute(Labels.ATT_TRM_REP_TRAMITE_STR).getValues();
		String trmGrillaAnalizado;
		int cantidadVecesContieneTrm;
		String trmGrillaComparado;
		for (int i=0; i<listaTramitesGrilla.size();i++){
			trmGrillaAnalizado = listaTramitesGrilla.get(i).toString();

			cantidadVecesContieneTrm=0;
			// The count includes the entry itself, so reaching 2 proves a duplicate and ends the
			// scan early; e.g. [A,B,A] gives 2 at i=0 and throws.
			for (int j=0; j<listaTramitesGrilla.size() && cantidadVecesContieneTrm<2;j++){
				trmGrillaComparado = listaTramitesGrilla.get(j).toString();
				if (trmGrillaAnalizado.equals(trmGrillaComparado))
					cantidadVecesContieneTrm++;
			}

			if(cantidadVecesContieneTrm>1){
				throw new BusClassException("Error: No se pueden asignar trámites duplicados para los usuarios");
			}
		}	
	}
}
