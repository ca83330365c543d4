/*
 * Rejects a shareholder or partner row whose value equals the entity being registered. The row
 * value in the nomAttIntegrante attribute is compared with the single value of the nomAttPersona
 * attribute. On a match, only that row is cleared and a message is added.
 */
package st.representantesYPoderes;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.Field;
import com.talvalor.busClass.object.Form;

public class ControlIntegrantePJIgualEmpresaARegistrar extends ApiaAbstractClass {
	
    protected void executeClass() throws BusClassException {
		Entity entidad = this.getCurrentEntity();
		String nomAttIntegrante = this.getParameter("nomAttIntegrante").getValueAsString();
		String nomAttPersona = this.getParameter("nomAttPersona").getValueAsString();
		Attribute attIntegrante = entidad.getAttribute(nomAttIntegrante);	
		int index = 0;
		try{
			// The event may come from a field or from a form; if the Field cast fails, the Form's
			// fire index is used instead.
			index = ((Field)this.getEvtSource()).getFireIndex();
		}catch(Exception e){
			index = ((Form)this.getEvtSource()).getFireIndex();
		}
		if (attIntegrante.getValueAsString(index).equals(entidad.getAttribute(nomAttPersona).getValueAsString())){
			attIntegrante.clear(index);
			this.addMessage("Los Accionistas o Socios no pueden coincidir con la empresa a registrar. ");
		}
	}
}
