/*
 * Runs only when the form event was fired by confirm or next step; any other event does nothing.
 * In that case it brings the entity's procedure table in line with the stored rows, just as the
 * non-operator version does. Here, though, the lookup, the updates and the inserts all go through
 * ConsultasTablaUsuarioEmpresaOperadores and also receive the operator type and medium, so every
 * stored row is scoped by login, RUT, operator type and medium. The Yes/No value at each row index
 * picks the status, and any value other than "2" or "1" skips that row.
 */
package st.adminYRepEmpresas;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.Form;

import java.util.ArrayList;

import st.constants.Labels;
import st.constants.Values;

public class ActualizarTablaTramitesUsuariosEmpresasOperadoresNoSi extends ApiaAbstractClass {

	@Override
	protected void executeClass() throws BusClassException {
		
		// The cast assumes the event source is a Form; any other source throws ClassCastException.
		Form evtSrc = (Form) getEvtSource();

		if (evtSrc.isFireByConfirm() || evtSrc.isFireByNextStep()) {
		
			Entity entRepresentantes = getCurrentEntity();
			String loginUsuarioEmpresa = entRepresentantes.getAttribute(Labels.ATT_TRM_REP_USUARIO_STR).getValueAsString();
			String rutEmpresa = entRepresentantes.getAttribute(Labels.ATT_TRM_REP_RUT_STR).getValueAsString();
			ArrayList<Object> listaTrmTabla = (ArrayList<Object>) entRepresentantes.getAttribute(Labels.ATT_TRM_REP_TRAMITE_STR).getValues();
			Attribute attNoSi = entRepresentantes.getAttribute(Labels.ATT_TRM_REP_TRAMITE_SINO_STR);
			
			String loginUsuarioLogueado = getCurrentUser().getLogin();
			
			// These two values extend the key used for both reading and writing, so changing
			// either one in the entity makes the code look at a different set of stored rows.
			String tipoOperador = entRepresentantes.getAttribute(Labels.ATT_TRM_REP_TIPO_OPERADOR_STR).getValueAsString();
			String medio = entRepresentantes.getAttribute(Labels.ATT_TRM_REP_MEDIO_STR).getValueAsString();
			
			
			
			ArrayList<String> listaTrmBBDD = ConsultasTablaUsuarioEmpresaOperadores.getListaTramitesDeUsuarioEmpresa(loginUsuarioEmpresa, rutEmpresa, this, tipoOperador, medio);
			
			//The No value is being defined with the value 2 in the Yes-No List.
			//The Yes value is being defined with the value 1 in the Yes-No List.
			
			if(!listaTrmTabla.isEmpty()){
					
					for (int i=0; i<listaTrmTabla.size(); i++){
						boolean estaEnLaBBDD = false;
						String trmTabla = (String)listaTrmTabla.get(i);
						// This is an exact string match against the list scoped to operator type
						// and medium.
						estaEnLaBBDD = listaTrmBBDD.contains(trmTabla);
						
						if (estaEnLaBBDD){//Sí está en BD
							// "2" writes REG_STATUS_ACTIVO and "1" writes REG_STATUS_INACTIVO.
							if (attNoSi.getValueAsString(i).equals("2")){
								ConsultasTablaUsuarioEmpresaOperadores.updateTramitesEnUsuarioEmpresa(loginUsuarioEmpresa, rutEmpresa, trmTabla, Values.REG_STATUS_ACTIVO, loginUsuarioLogueado, this, tipoOperador, medio);//puesto en SÍ
							}
							else if (attNoSi.getValueAsString(i).equals("1"))
							{
								ConsultasTablaUsuarioEmpresaOperadores.updateTramitesEnUsuarioEmpresa(loginUsuarioEmpresa, rutEmpresa, trmTabla, Values.REG_STATUS_INACTIVO, loginUsuarioLogueado, this, tipoOperador, medio);//puesto en NO
							}
						}
						else
						{//No está en BD, hay que insertarlo
							
							if (attNoSi.getValueAsString(i).equals("2")){
								// The argument order differs from the update call: here
								// tipoOperador and medio come before this, while
								// updateTramitesEnUsuarioEmpresa takes this before them.
								ConsultasTablaUsuarioEmpresaOperadores.insertTramiteUsuarioEmpresa(loginUsuarioEmpresa, rutEmpresa, trmTabla, Values.REG_STATUS_ACTIVO, loginUsuarioLogueado, tipoOperador, medio, this);//puesto en SÍ
							}
							else if(attNoSi.getValueAsString(i).equals("1")){
								ConsultasTablaUsuarioEmpresaOperadores.insertTramiteUsuarioEmpresa(loginUsuarioEmpresa, rutEmpresa, trmTabla, Values.REG_STATUS_INACTIVO, loginUsuarioLogueado, tipoOperador, medio, this);//puesto en NO
							}
						}				
					
					}
				}
			else{
				// This check on an empty table applies only on confirm or next step, because other
				// events skip the whole block.
				throw new BusClassException("No hay trámites en la tabla y no se pueden registrar usuarios de empresas sin trámites");
			}
		}		
	}
}
