/*
 * Only when the entity is opened from the monitor, this loads the procedure definition whose id is
 * the current entity's procedure code. It then adds a fixed monitor data form, followed by the
 * definition's forms in step order from 1 to 10. Names, steps, hidden flags and conditions come
 * from parallel multi-value attributes read by the same index i, so their entries must line up.
 */
package st.listeners.no_generic;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Entity;

import java.util.Collection;

import st.constants.Labels;

public class LoadTaskWithFormFromEntityMonitor extends ApiaAbstractClass {

	protected void executeClass() throws BusClassException {

		//solo se cargan los formularios cuando se accede desde el monitor
		if (isFromMonitor() ){
			
			String codTrm = getCurrentEntity().getAttribute(Labels.ATT_TRM_COD_TRAMITE_STR).getValuesAsString();
			// An empty or non-numeric code makes parseDouble throw before any form is added.
			Entity entDef = getEntity(Labels.PRE_ENT_DEFINICION_TRAMITE,Double.parseDouble(codTrm),"");
			Collection<Object> formularios = entDef.getAttribute(Labels.ATT_DEF_TRM_FORMULARIO_NOMBRE_STR).getValues();			
			Collection<Object> condiciones = entDef.getAttribute(Labels.ATT_DEF_TRM_FORMULARIO_CONDICION_STR).getValues();
			Collection<Object> oculto = entDef.getAttribute(Labels.ATT_DEF_TRM_FORMULARIO_OCULTO_STR).getValues();
			Collection<Object> step = entDef.getAttribute(Labels.ATT_DEF_TRM_FORMULARIO_STEP_STR).getValues();
			
			int ultStep = 0;
			int indice;
			getCurrentEntity().addForm(Labels.FRM_TRM_FILE_DATOS_MONITOR,true, 0);
			indice = 10;
			
			ultStep = 10;
			for (int paso=1;paso<=ultStep; paso++) {
				for (int i=0; i<formularios.size();i++ ) {
					 String nomForm = (String)formularios.toArray()[i]; 
					 int formStep=1;
					 // A null step entry means step 1. The step list is indexed without a size
					 // check, so it must be at least as long as the name list.
					 if (step.toArray()[i] != null) formStep = Integer.parseInt((String)step.toArray()[i]);
					 if (nomForm !=null && paso==formStep){
						boolean formOculto=false;
						if ( oculto.size()>i && oculto.toArray()[i]!=null)
							formOculto=((String)oculto.toArray()[i]).equals("2");
						String condicion="";
						// The condition list may be shorter than the name list. A missing entry
						// leaves the condition empty, so no property is set for that form.
						if (i<condiciones.size()) condicion=(String)condiciones.toArray()[i];
					    try{
							   // Any exception from adding the form or evaluating its condition is
							   // swallowed. indice advances by 5 only after a successful add.
							   getCurrentEntity().addForm(nomForm,true, indice);
							   indice+=5;
							   if (condicion != null  && !condicion.isEmpty()) {
								   try{
									   getCurrentEntity().getForm(nomForm).setFormProperty(3, evaluateCondition(condicion,false));
									   getCurrentEntity().getForm(nomForm).setFormProperty(71, evaluateCondition(condicion,false));
								   }catch(Exception e){}
							   }
					    }catch(Exception e){}
					     		    		
					}
					
				}
			}
		 }
		   
	}
}
