/*
 * Sets each grid row of the field bound to attribute "nomAtt" to editable or read-only from that
 * row's system and station codes, and clears rows made read-only. Parameter "todas" selects all
 * rows or only the fired row.
 */
package st.ursec;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Field;

import java.util.Collection;

import st.constants.Labels;

public class SetearReadOnlyAttCantidadEnGrilla extends ApiaAbstractClass{

	@Override
	protected void executeClass() throws BusClassException {
		
		Collection<Object> combo =  getCurrentEntity().getAttribute(Labels.ATT_URSEC_ESTACION_STR).getValues(); 
		
		boolean todas=this.getParameter("todas").getValueAsString().equals("true") ? true : false;
		
		int inicial=0;
		int ultimo=0;
		
		// With "todas" every index of the station attribute is processed, and an empty list gives
		// ultimo = -1, which skips the loop; otherwise only the fire index of a Field source is
		// used.
		if (todas){
			inicial = 0;
			ultimo = combo.size()-1;
		}else{
			inicial = ((Field)(Object)getEvtSource()).getFireIndex();
			ultimo = inicial;			
		}
		String nomAtt = this.getParameter("nomAtt").getValueAsString();
		for (int index=inicial;index<=ultimo;index++){		
			
			String sistema=getCurrentEntity().getAttribute(Labels.ATT_URSEC_SISTEMA_STR).getValueAsString(index);
			String estacion=getCurrentEntity().getAttribute(Labels.ATT_URSEC_ESTACION_STR).getValueAsString(index);
			
			boolean readOnly = true;
			
			// Editable: system 3 with station 12, 2 with 11, 5 with 10, or station 5 with any
			// system; e.g. system 3 with station 11 stays read-only.
			if (  (sistema.equals("3") && estacion.equals("12")) || (sistema.equals("2") && estacion.equals("11")) || (sistema.equals("5") && estacion.equals("10")) || (estacion.equals("5") /*5 es otro*/)  ) readOnly = false;
			
			if (readOnly) getCurrentEntity().getAttribute(nomAtt).setValue(null, index);//cuando se pone solo lectura,limpiar el atributo		

			this.getCurrentForm().getFieldByAttributeName(nomAtt).setProperty(index, 2, readOnly);//solo lectura
			
			this.getCurrentForm().getFieldByAttributeName(nomAtt).setProperty(index, 7, !readOnly);
	
		}			
	}

}
