/*
 * Adds forms to the current entity at numbered positions starting at 11, choosing them by process.
 * Outside the presencial process it first adds the procedure definition's trace forms when the
 * entity's BO type is "7.0". It then adds three fixed forms, followed by the entity's configured
 * forms ordered by step and filtered by condition and read-only flag. In the presencial process it
 * instead adds a tab form and then the forms listed, separated by semicolons, in the entity's
 * trace-forms attribute.
 */
package st.listeners.no_generic;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.def.EntityDef;

import java.util.Collection;

import st.constants.Labels;

public class ShowFormsFromEntityInTask extends ApiaAbstractClass{

	private static final String ID_TIPO_BO_TRAZA = "7.0";
	
	@Override
	protected void executeClass() throws BusClassException {
		
		// Each addForm uses indice + 1 and then increments, so positions run 11, 12, 13 and so on;
		// for example, two trace forms take 11 and 12 and the three fixed forms take 13 to 15.
		int indice = 10;
		String proName = this.getCurrentProcess().getName();
		
		if(!proName.equals(Labels.PRC_TRAMITE_PRESENCIAL)){
			
			if(this.getCurrentEntity().getAttribute(Labels.ATT_TRM_BO_TIPO_NUM).getValueAsString().equals(ID_TIPO_BO_TRAZA)){
				String codTramiteStr = this.getCurrentEntity().getAttribute(Labels.ATT_TRM_COD_TRAMITE_STR).getValueAsString();
				
				int codTramite = 0;
				// A null or empty code leaves codTramite at 0, which skips the definition lookup;
				// a non-integer string makes Integer.valueOf throw NumberFormatException.
				if(codTramiteStr != null && codTramiteStr.length() > 0)
					codTramite = Integer.valueOf(codTramiteStr);
								
				if(codTramite > 0){
					EntityDef entDefTrm = this.getEntityDef(Labels.ENT_DEF_TRAMITE);
					Entity entTrm = this.getEntity(entDefTrm.getName(), entDefTrm.getPrefix(), Integer.valueOf(codTramite), entDefTrm.getPosfix());
					
					Collection<Object> formsTraza = entTrm.getAttribute(Labels.ATT_DEF_TRM_TRZ_FORMULARIO_STR).getValues();
					
					if(formsTraza.size() > 0){
						for(int i=0; i<formsTraza.size(); i++){
							String nomForm = (String)formsTraza.toArray()[i];
							this.getCurrentEntity().addForm(nomForm, false, indice + 1);
							indice++;
						}
					}
				}
			}
			
			this.getCurrentEntity().addForm("TAB_TRZ_MANUAL_DATOS_TRAMITE", false, indice + 1);
			indice++;
			
			this.getCurrentEntity().addForm("TRM_FILE_DATOS", true, indice + 1);
			indice++;
			
			this.getCurrentEntity().addForm("TRM_FRM_RESULTADO", true, indice + 1);
			indice++;
			
			Collection<Object> formularios = this.getCurrentEntity().getAttribute(Labels.ATT_TRM_FORMULARIO_NOMBRE_STR).getValues();
			Collection<Object> condiciones = this.getCurrentEntity().getAttribute(Labels.ATT_TRM_FORMULARIO_CONDICION_STR).getValues();
			Collection<Object> steps = this.getCurrentEntity().getAttribute(Labels.ATT_TRM_FORMULARIO_STEP_STR).getValues();
			Collection<Object> readOnlys = this.getCurrentEntity().getAttribute(Labels.ATT_TRM_FORMULARIO_READ_ONLY_STR).getValues();
			
			int currStep = 0;
			
			// The outer loop over steps 1 to 10 makes forms appear grouped by step; a form whose
			// step lies outside that range is never added.
			for(int j=1; j<=10; j++){
				for(int i=0; i<formularios.size(); i++){
					
					int step = Integer.parseInt(steps.toArray()[i].toString());
					boolean readOnly = ((String)readOnlys.toArray()[i]).equals("2");
					
					if(step == j){
						String nomForm = (String)formularios.toArray()[i];
						String condicion = "";
						// The conditions list may be shorter than the forms list; a missing
						// condition counts as empty and so passes the check below.
						if(i < condiciones.size())
							condicion = (String)condiciones.toArray()[i];
						
						if((condicion == null || condicion.isEmpty() || evaluateCondition(condicion, false)) && !readOnly){
							this.getCurrentEntity().addForm(nomForm, true, indice + 1);
							indice++;
						}
					}
				}
			}
		}
		else{
			// This is the semicolon-separated list stored by setearRolGestorTrmPresencial.
			String[] formsTraza = this.getCurrentEntity().getAttribute(Labels.ATT_DEF_TRM_TRZ_FORMULARIO_STR).getValueAsString().split(";");
			
			if(formsTraza.length > 0){
				this.getCurrentEntity().addForm("TAB_TRZ_MANUAL_DATOS_TRAMITE", false, indice + 1);
				indice++;
			}
			
			for(int i=0; i<formsTraza.length; i++){
				this.getCurrentEntity().addForm(formsTraza[i], true, indice + 1);
				indice++;
			}
		}
		
	}
}
