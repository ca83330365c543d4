package st.managers.attributes;

import biz.lanrevik.helper.CalendarDateHelper;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Field;
import com.talvalor.busClass.object.Form;

import java.util.Date;

//Contexto: cuando se actualiza cualquier valor de un campo 
//evalua la condicion, y si se cumple o no se muestra o se desmuestra un atributo
//condicion: la condicion a evaluar,
//fecha: se usa para usar la condicion o no. En caso de no usarlo, viene null. Si se usa, cuando viene
//la fecha pasada, siempre el atributo queda oculto.
//parametros de configuracion 
//atts : nombres de atributos a modificar separados por ;

public class ShowHideAttributesForCondition extends ApiaAbstractClass {
	public ShowHideAttributesForCondition() {
	}

	protected void executeClass() throws BusClassException {
		String[] atts = getParameter("atts").getValueAsString().split(";");
		String condicion=getParameter("condicion").getValueAsString();
		Date fecha=(Date)getParameter("fecha").getValue();
		
		boolean ocultar = false;
		boolean controlar=false;
		// A missing date always evaluates the condition. A past date hides the fields with no
		// evaluation.
		if(fecha==null){
			controlar=true;
		}
		else if(CalendarDateHelper.fechaMayorIgualAHoy(fecha)){
			controlar=true;
		}else{
			ocultar=true;
		}
		
		if(controlar){
			if(evaluateCondition(condicion, false)){
				ocultar=false;	
			}else{
				ocultar=true;	
			}
		}
		
		
		// split never returns an empty array, so in practice this return is not reached.
		if(atts.length<=0){
			return;
		}else{
			int hidden = 31; // 31: hidden
			int notPrint = 40; // 40: notPrint
			int indice = 0;
			// The length of the first name alone decides whether the event index is read.
			if(atts[0].length()<=1){//viene un atributo chico por ser siempre entidad actual
				
			} else { // se toma el indice del evento
				try {
					indice = ((Field) getEvtSource()).getFireIndex();
				} catch (Exception e) {
					indice = ((Form) getEvtSource()).getFireIndex();
					// Only the Form fallback clamps -1 to 0. A Field index is used as given.
					if(indice<0){
						indice=0;
					}
				}
			}
			
			
			for (int i = 0; i < atts.length; i++) {
				// hidden and notPrint always get the same value.
				getCurrentForm().getFieldByAttributeName(atts[i]).setProperty(indice, hidden, ocultar);
				getCurrentForm().getFieldByAttributeName(atts[i]).setProperty(indice, notPrint,	ocultar);
			}	
		
		}
		
		
		
	}
}
