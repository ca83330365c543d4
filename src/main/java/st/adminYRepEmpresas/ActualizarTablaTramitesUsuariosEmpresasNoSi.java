/*
 * Brings the current entity's procedure table, for one company user identified by login and RUT,
 * into line with the stored procedure rows. The stored list is loaded once before the loop. Each
 * table row is then either updated, if its procedure is already stored, or inserted, with a status
 * chosen by the Yes/No value at the same row index. Procedures that are stored but absent from the
 * table are not changed.
 */
package st.adminYRepEmpresas;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Entity;

import java.util.ArrayList;

import st.constants.Labels;
import st.constants.Values;

public class ActualizarTablaTramitesUsuariosEmpresasNoSi extends ApiaAbstractClass {

	@Override
	protected void executeClass() throws BusClassException {
		Entity entRepresentantes = getCurrentEntity();
		String loginUsuarioEmpresa = entRepresentantes.getAttribute(Labels.ATT_TRM_REP_USUARIO_STR).getValueAsString();
		String rutEmpresa = entRepresentantes.getAttribute(Labels.ATT_TRM_REP_RUT_STR).getValueAsString();
		ArrayList<Object> listaTrmTabla = (ArrayList<Object>) entRepresentantes.getAttribute(Labels.ATT_TRM_REP_TRAMITE_STR).getValues();
		Attribute attNoSi = entRepresentantes.getAttribute(Labels.ATT_TRM_REP_TRAMITE_SINO_STR);
		
		String loginUsuarioLogueado = getCurrentUser().getLogin();
		
		
		// This lookup runs only once, so rows inserted during the loop are not added to
		// listaTrmBBDD.
		ArrayList<String> listaTrmBBDD = ConsultasTablaUsuarioEmpresa.getListaTramitesDeUsuarioEmpresa(loginUsuarioEmpresa, rutEmpresa, this);
		
		//The No value is being defined with the value 2 in the Yes-No List.
		//The Yes value is being defined with the value 1 in the Yes-No List.
		
		if(!listaTrmTabla.isEmpty()){
				
				for (int i=0; i<listaTrmTabla.size(); i++){
					boolean estaEnLaBBDD = false;
					// The cast assumes every table value is a String; any other type throws
					// ClassCastException.
					String trmTabla = (String)listaTrmTabla.get(i);
					estaEnLaBBDD = listaTrmBBDD.contains(trmTabla);
					
					if (estaEnLaBBDD){//Sí está en BD
						// In the code, value "2" writes REG_STATUS_ACTIVO and "1" writes
						// REG_STATUS_INACTIVO. Any other value skips the row, so it is neither
						// updated nor inserted.
						if (attNoSi.getValueAsString(i).equals("2")){
							ConsultasTablaUsuarioEmpresa.updateTramitesEnUsuarioEmpresa(loginUsuarioEmpresa, rutEmpresa, trmTabla, Values.REG_STATUS_ACTIVO, loginUsuarioLogueado, this);//puesto en SÍ
						}
						else if (attNoSi.getValueAsString(i).equals("1"))
						{
							ConsultasTablaUsuarioEmpresa.updateTramitesEnUsuarioEmpresa(loginUsuarioEmpresa, rutEmpresa, trmTabla, Values.REG_STATUS_INACTIVO, loginUsuarioLogueado, this);//puesto en NO
						}
					}
					else
					{//No está en BD, hay que insertarlo
						
						// Inserts use the same "2"/"1" mapping as the update branch.
						if (attNoSi.getValueAsString(i).equals("2")){
							ConsultasTablaUsuarioEmpresa.insertTramiteUsuarioEmpresa(loginUsuarioEmpresa, rutEmpresa, trmTabla, Values.REG_STATUS_ACTIVO, loginUsuarioLogueado, this);//puesto en SÍ
						}
						else if(attNoSi.getValueAsString(i).equals("1")){
							ConsultasTablaUsuarioEmpresa.insertTramiteUsuarioEmpresa(loginUsuarioEmpresa, rutEmpresa, trmTabla, Values.REG_STATUS_INACTIVO, loginUsuarioLogueado, this);//puesto en NO
						}
					}				
				
				}
			}
		else{
			// Reached only when the table has no rows, in which case no update or insert has taken
			// place.
			throw new BusClassException("No hay trámites en la tabla y no se pueden registrar usuarios de empresas sin trámites");
		}
	}
}
