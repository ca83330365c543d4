/*
 * Checks a petition or appeal request. When the party acts in representation (field value "2"), a
 * power-of-attorney attachment must be present; otherwise "Poder." is written as an HTML line into
 * the result attribute named by attResult. Only presence is tested, not the file type or
 * signature.
 */
package st.pdf;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;

public class ValidarTramitePetYRec extends ApiaAbstractClass{

	@Override
	protected void executeClass() throws BusClassException {
		Attribute attResult = getCurrentEntity().getAttribute( this.getParameter( "attResult" ).getValuesAsString() );
		Attribute attRequeridos = getCurrentEntity().getAttribute( this.getParameter( "attRequerido" ).getValuesAsString() );
		Attribute attDoc = getCurrentEntity().getAttribute( this.getParameter( "attDoc" ).getValuesAsString() );
		boolean bloqueaRequerido = true;
		if (getParameter( "bloqueaRequerido" ).getValuesAsString() != null && !getParameter( "bloqueaRequerido" ).getValuesAsString().isEmpty()){
			// The value is compared ignoring case, so "TRUE" also blocks; an absent or empty value
			// keeps blocking on.
			bloqueaRequerido = getParameter("bloqueaRequerido").getValuesAsString().equalsIgnoreCase("true");
		}
		
		attResult.clear();
		attRequeridos.clear();
		
		String result = "";
		String requeridos = "";
		
		String tipoActuacion = getCurrentEntity().getAttribute("URSEC_PET_REC_ACTUA_EN_REPRESENTACION_STR").getValueAsString();
		if(tipoActuacion.equals("2")){
			Attribute attPoder = getCurrentEntity().getAttribute("URSEC_PET_REC_PODER_STR");
			// The power counts as missing when the attribute has no values or yields no document
			// list.
			if(attPoder.getValues().isEmpty() || (attPoder.getDocumentValues() == null)){
				result += "Poder." + "<br/>";
			}
		}
		
		if (!result.isEmpty()){
			attResult.setValueLargeStr( "<br/>"+ result);
		}
		if (!requeridos.isEmpty()){
			if (bloqueaRequerido){
				throw new BusClassException(requeridos);
			}
			
			attRequeridos.setValueLargeStr("<br/>"+requeridos);
		}	
	}

}
