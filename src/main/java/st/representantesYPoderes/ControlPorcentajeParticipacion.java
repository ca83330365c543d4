/*
 * When the user moves to the next step, checks that the values of
 * TRM_INTEGRANTE_PF_PARTICIPACION_STR and TRM_INTEGRANTE_PJ_PARTICIPACION_STR add up to 100, and
 * throws BusClassException otherwise.
 */
package st.representantesYPoderes;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Form;

import java.util.Collection;

public class ControlPorcentajeParticipacion extends ApiaAbstractClass {
	
    protected void executeClass() throws BusClassException {
		if (this.getCurrentTask().getTaskName().equals("REGISTRAR_TRAZA_MANUAL"))
			return;
		
		Form evtSrc = (Form)this.getEvtSource();
		// The check runs only for next-step firing while form property 3 is not "true"; the
		// REGISTRAR_TRAZA_MANUAL task skips it entirely.
		if (!(evtSrc.isFireByNextStep()) || evtSrc.getFormProperty(3).equals("true")){
			return;
		}
		Collection<Object> partPF = this.getCurrentEntity().getAttribute("TRM_INTEGRANTE_PF_PARTICIPACION_STR").getValues();
		Collection<Object> partPJ = this.getCurrentEntity().getAttribute("TRM_INTEGRANTE_PJ_PARTICIPACION_STR").getValues();
		
		Double suma = 0.0;
		for (Object valor : partPF){
			if (valor != null){
				// Null entries are skipped; a non-numeric string makes parseDouble throw
				// NumberFormatException.
				Double num = Double.parseDouble((String)valor);
				suma = suma + num;
			}
		}
		
		for (Object valor : partPJ){
			if (valor != null){
				Double num = Double.parseDouble((String)valor);
				suma = suma + num;
			}
		}
		
		// The 0.1 tolerance absorbs rounding: 33.33 three times gives 99.99 and passes, while 99.8
		// fails.
		if (Math.abs(suma - 100) >= 0.1){
			throw new BusClassException("La suma de las participaciones debe ser 100");
		}	
	}
}
