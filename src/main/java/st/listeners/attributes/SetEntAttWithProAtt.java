/*
 * Attaches to the current entity every form listed in TRM_FORMULARIO_NOMBRE_STR, in list order. It
 * then copies into the entity each attribute bound to a field of the current task's process forms,
 * taking the value of the process attribute with the same name. The entity is persisted unless the
 * run comes from the monitor.
 */
package st.listeners.attributes;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.def.FormDef;
import com.talvalor.busClass.object.def.FormFieldDef;

import java.util.Collection;

public class SetEntAttWithProAtt extends ApiaAbstractClass{ 
	@Override
	protected void executeClass() throws BusClassException{
		
		/////////////////CARGO FORMULARIOS////////////////////		
		Collection<Object> formTrm = getCurrentEntity().getAttribute("TRM_FORMULARIO_NOMBRE_STR").getValues();
          for(int i=0;i<formTrm.size();i++) {
			String nomForm = (String)formTrm.toArray()[i];	
			// Positions start at 1, so the first listed form gets position 1 and the third gets 3.
			getCurrentEntity().addForm(nomForm, true, i+1);	
    	  }
		/////////////////FIN CARGO FORMULARIOS////////////////////	
          // TRASVASO DATOS DE:
          //PROCESO A: DATO DE ENTIDAD
		
	    	Collection<FormDef> formularios = getCurrentTask().getProcessForms();
	    	for(FormDef f: formularios){
	    		Collection< FormFieldDef> attrib = f.getFieldsDef();
	    		for(FormFieldDef a : attrib){
	    			// Fields with no bound attribute are skipped.
	    			if (a.getAttribute()!=null){
				    	String nomatt =a.getAttribute().getAttName();
				    	getCurrentEntity().getAttribute(nomatt).setValue(getCurrentProcess().getAttribute(nomatt).getValue());		    			
	    			}
	    		}
	    	}	    			
	  		if(!this.isFromMonitor()){
	  			getCurrentEntity().persist();
	  		}
			
	}
}
