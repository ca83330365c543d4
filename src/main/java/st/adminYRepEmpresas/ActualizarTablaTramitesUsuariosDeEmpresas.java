package st.adminYRepEmpresas;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Entity;

import java.util.ArrayList;

import st.constants.Labels;
import st.constants.Values;

/**
 * Synchronizes stored procedures for one company user with the grid. Stored rows are updated, and
 * grid rows missing from storage are inserted.
 */
public class ActualizarTablaTramitesUsuariosDeEmpresas extends ApiaAbstractClass {

	@Override
	protected void executeClass() throws BusClassException {
		
		Entity entRepresentantes = getCurrentEntity();
		String loginUsuarioEmpresa = entRepresentantes.getAttribute(Labels.ATT_TRM_REP_USUARIO_STR).getValueAsString();
		String rutEmpresa = entRepresentantes.getAttribute(Labels.ATT_TRM_REP_RUT_STR).getValueAsString();
		
		ArrayList<Object> listaTramitesGrilla = (ArrayList<Object>) entRepresentantes.getAttribute(Labels.ATT_TRM_REP_TRAMITE_STR).getValues();
		String loginUsuarioLogueado = getCurrentUser().getLogin();
		ArrayList<String> listaTramitesBBDD = ConsultasTablaUsuarioEmpresa.getListaTramitesDeUsuarioEmpresa(loginUsuarioEmpresa, rutEmpresa, this);
		
		// Fails only when both lists are empty. An empty grid with stored rows still updates every
		// stored row with status 1.
		if(listaTramitesBBDD.isEmpty() && listaTramitesGrilla.isEmpty()){
			throw new BusClassException("No se pueden registrar usuarios de empresas sin trámites");
		}
		
		//Si el trámite que se encuentra en la base de datos no está en la lista de la grilla, hay que cambiar el estado basado en el rut y la empresa y nombre del usuario
		//Si el trámite que se encuentra en la base de datos si está en la lista de la grilla, hay que cambiar el estado basado en el rut y la empresa y nombre del usuario
		
		for(int i=0; i<listaTramitesBBDD.size(); i++){
			String trmBBDD = listaTramitesBBDD.get(i);			
			// Stored procedures still in the grid get status 0, and those removed from it get 1.
			if(listaTramitesGrilla.contains(trmBBDD)){
				ConsultasTablaUsuarioEmpresa.updateTramitesEnUsuarioEmpresa(loginUsuarioEmpresa, rutEmpresa, trmBBDD, Values.REG_STATUS_ACTIVO, loginUsuarioLogueado, this);
			}
			else{
				ConsultasTablaUsuarioEmpresa.updateTramitesEnUsuarioEmpresa(loginUsuarioEmpresa, rutEmpresa, trmBBDD, Values.REG_STATUS_INACTIVO, loginUsuarioLogueado, this);
			}
		}
		
		//Si el trámite que se encuentra en la lista de la grilla, no está en la lista de la bd hay que insertarlo, con el estado basado en el rut y la empresa y nombre del usuario
		
		for(int i=0; i<listaTramitesGrilla.size(); i++){
			// toString is used because the grid values are untyped objects, while storage returns
			// strings. contains compares exact strings.
			String trmGrilla = listaTramitesGrilla.get(i).toString();			
			if(!listaTramitesBBDD.contains(trmGrilla)){
				ConsultasTablaUsuarioEmpresa.insertTramiteUsuarioEmpresa(loginUsuarioEmpresa, rutEmpresa, trmGrilla, Values.REG_STATUS_ACTIVO, loginUsuarioLogueado, this);
			}			
		}		
	}
}
