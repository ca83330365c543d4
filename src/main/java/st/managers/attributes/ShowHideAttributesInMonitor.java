package st.managers.attributes;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Field;
import com.talvalor.busClass.object.Form;

import java.util.Collection;

//Contexto : cuando se ejecuta desde el monitor
//se muestran los atributos indicados
//parametros de configuracion 
//atts : nombres de atributos a modificar separados por ;
public class ShowHideAttributesInMonitor extends ApiaAbstractClass {

	protected void executeClass() throws BusClassException {
		String[] atts = getParameter("atts").getValueAsString().split(";");
		
		int hidden = 31; // 31: hidden
		int indice = 0;

		if(atts.length<=0){
			return;
		}
		
		// The row count is taken from the first listed attribute only, and the fire index is used
		// only when it has several values.
		Collection<Object> valNomAtt = getCurrentEntity().getAttribute(atts[0]).getValues();

		if (valNomAtt.size() <= 1) { // tiene un solo valor, no se necesita setear
		} else { 
			try {
				indice = ((Field) getEvtSource()).getFireIndex();
			} catch (Exception e) {
				indice = ((Form) getEvtSource()).getFireIndex();
			}
		}
		
		for (int i = 0; i < atts.length; i++) {
			// Outside the monitor nothing is changed. Inside it, fields are only ever shown, never
			// hidden.
			if(isFromMonitor()){
				getCurrentForm().getFieldByAttributeName(atts[i]).setProperty(indice, hidden, false);
			}	
		}	
		
	}
}
