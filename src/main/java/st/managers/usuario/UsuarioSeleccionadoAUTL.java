/*
 * When the operation type is 2, clears the representative's user, mail and name, then loads them
 * from the row marked true in the multi-valued selection attribute. The login comes from the same
 * row of URSEC_AUTR_USR_USUARIO, and mail and name come from getUser for that login.
 */
package st.managers.usuario;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.User;

/*Al seleccionar un usuario se cargan su usuario, mail y nombre*/
public class UsuarioSeleccionadoAUTL extends ApiaAbstractClass{
	@Override
	protected void executeClass() throws BusClassException { 
		Entity ent = this.getCurrentEntity();
		if(ent.getAttribute("URSEC_AUTR_USR_TIPO_OPERACION").getValueAsString().equals("2")){
			ent.getAttribute("TRM_REP_USUARIO_STR").clear();
			ent.getAttribute("TRM_REP_MAIL_STR").clear();
			ent.getAttribute("TRM_REP_NOMBRE_STR").clear();
			
			Attribute attSel = ent.getAttribute("URSEC_AUTR_USR_SELECCION");
			int indice=-1;
			if(attSel!=null && attSel.getValues()!=null){
				// If several rows are true the last one wins: values false, true, true give indice
				// 2. When no row is true, indice stays -1 and the three fields remain cleared.
				for(int i=0;i<attSel.getValues().size();i++){
					if(attSel.getValueAsString(i).equals("true")){
						indice=i;
					}
				}
			}				
			
			if(indice!=-1){
				ent.getAttribute("TRM_REP_USUARIO_STR").setValue(ent.getAttribute("URSEC_AUTR_USR_USUARIO").getValueAsString(indice));			
				User usuario = this.getUser(ent.getAttribute("TRM_REP_USUARIO_STR").getValueAsString());
				
				if (usuario != null) {
					ent.getAttribute("TRM_REP_MAIL_STR").setValue(usuario.getEmail());
					ent.getAttribute("TRM_REP_NOMBRE_STR").setValue(usuario.getName());
				}				
			} 

		}		
	}
}
