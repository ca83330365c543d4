/*
 * Sets field property 31 on a motives field, using the current task's name to pick the legal or
 * the technical validation attribute and form of the process. The property becomes true unless the
 * validation value is "1", and false when it is "1". Tasks with other names change nothing, and a
 * null form is skipped.
 */
package st.bo;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Field;
import com.talvalor.busClass.object.Form;

public class OcultarCampoMotivos extends ApiaAbstractClass{

	@Override
	protected void executeClass() throws BusClassException {
		
		com.talvalor.busClass.object.Process proActual = getCurrentProcess();
		
		int propiedad = 31;
		
		String valida = "";
		Form frmValidar = null;
		Field fldMotivo = null;
		
		if(getCurrentTask().getTaskName().equals("REVISAR_DEPTO_JURIDICO")){
			valida = proActual.getAttribute("BO_JURIDICA_VALIDAR_STR").getValueAsString();
			
			frmValidar = proActual.getForm("TOL_BO_VALIDAR_JURIDICA");
			if(frmValidar != null){
				fldMotivo = frmValidar.getFieldByAttributeName("BO_JURIDICA_MOTIVOS_STR");
				// Any value other than "1", including an empty one, gives true.
				if(!valida.equals("1")){
					fldMotivo.setProperty(propiedad, true);
				} else fldMotivo.setProperty(propiedad, false);
			}	
		}
		
		else if(getCurrentTask().getTaskName().equals("REVISAR_DEPTO_TECNICO")){
			valida = proActual.getAttribute("BO_TECNICA_VALIDAR_STR").getValueAsString();

			frmValidar = proActual.getForm("TOL_BO_VALIDAR_TECNICA");
			if(frmValidar != null){
					
					fldMotivo = frmValidar.getFieldByAttributeName("BO_TECNICA_MOTIVOS_STR");
					if(!valida.equals("1")){
						fldMotivo.setProperty(propiedad, true);
					}
					else fldMotivo.setProperty(propiedad, false);
			}
		}
	}

}
