/*
 * Marks as inactive each procedure in the current entity's grid that already has a usuario_empresa
 * row for the entity's user login and company. The stored codes are read once, and each grid value
 * is then compared to them by its string form. An update is issued only on a match, stamped with
 * the logged-in user. Grid values with no stored row are skipped, and nothing is inserted.
 */
package st.adminYRepEmpresas;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Entity;

import java.util.ArrayList;

import st.constants.Labels;
import st.constants.Values;

public class DesactivarTramitesParaUsuarioEliminado extends ApiaAbstractClass
{

	protected void executeClass() throws BusClassException
	{
		Entity entRepresentantes = getCurrentEntity();
		
		String loginUsuarioEmpresa = entRepresentantes.getAttribute(Labels.ATT_TRM_REP_USUARIO_STR).getValueAsString();
		String rutEmpresa = entRepresentantes.getAttribute(Labels.ATT_TRM_REP_RUT_STR).getValueAsString();
		ArrayList<String> listaTramitesBBDD = ConsultasTablaUsuarioEmpresa.getListaTramitesDeUsuarioEmpresa(loginUsuarioEmpresa, rutEmpresa, this);
		
		ArrayList<Object> listaTramitesGrilla = (ArrayList<Object>) entRepresentantes.getAttribute(Labels.ATT_TRM_REP_TRAMITE_STR).getValues();
		String loginUsuarioLogueado = getCurrentUser().getLogin();
		
		for(int i=0; i<listaTramitesGrilla.size(); i++)
		{
			String trmGrilla = listaTramitesGrilla.get(i).toString();
			
			// The match uses the grid value's toString(), so 12 matches a stored "12" but not
			// "012".
			if(listaTramitesBBDD.contains(trmGrilla))
			{
				ConsultasTablaUsuarioEmpresa.updateTramitesEnUsuarioEmpresa(loginUsuarioEmpresa, rutEmpresa, trmGrilla, Values.REG_STATUS_INACTIVO, loginUsuarioLogueado,this);
			}
		}
		
	}

}
