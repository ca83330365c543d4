/*
 * Clears three fixed attributes of the current entity, TRM_REP_USUARIO_STR, TRM_REP_MAIL_STR and
 * TRM_REP_NOMBRE_STR.
 */
package st.managers.usuario;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Entity;

public class LimpiarUsuarioSeleccionadoAUTL extends ApiaAbstractClass {

	protected void executeClass() throws BusClassException {

		//Auxiliares
		Entity ent = this.getCurrentEntity();
		
		//Limpiar Usuario Seleccionado
		ent.getAttribute("TRM_REP_USUARIO_STR").clear();
		ent.getAttribute("TRM_REP_MAIL_STR").clear();
		ent.getAttribute("TRM_REP_NOMBRE_STR").clear();
	}
}
