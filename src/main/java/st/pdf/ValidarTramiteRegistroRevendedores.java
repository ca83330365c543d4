/*
 * Requires a resale contract attachment for a reseller registration. When
 * URSEC_CONTRATO_REVENTA_STR holds no value or no document list, a line asking for the notarised
 * contract goes into the result attribute named by attResult, which is cleared first. Presence
 * alone counts; the file is checked for neither type nor signature.
 */
package st.pdf;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;

public class ValidarTramiteRegistroRevendedores extends ApiaAbstractClass{
	
	@Override
	protected void executeClass() throws BusClassException {
		Attribute attResult = getCurrentEntity().getAttribute( this.getParameter( "attResult" ).getValuesAsString() );
		Attribute attRequeridos = getCurrentEntity().getAttribute( this.getParameter( "attRequerido" ).getValuesAsString() );
		Attribute attDoc = getCurrentEntity().getAttribute( this.getParameter( "attDoc" ).getValuesAsString() );
		boolean bloqueaRequerido = true;
		if (getParameter( "bloqueaRequerido" ).getValuesAsString() != null && !getParameter( "bloqueaRequerido" ).getValuesAsString().isEmpty()){
			// An absent or empty value keeps blocking on; otherwise "true" in any case enables it.
			bloqueaRequerido = getParameter("bloqueaRequerido").getValuesAsString().equalsIgnoreCase("true");
		}
		
		attResult.clear();
		attRequeridos.clear();
		
		String result = "";
		String requeridos = "";
		
			Attribute attPoder = getCurrentEntity().getAttribute("URSEC_CONTRATO_REVENTA_STR");
			if(attPoder.getValues().isEmpty() || (attPoder.getDocumentValues() == null)){
				result += "Contrato de reventa con firma certificada por escribano público." + "<br/>";
			}
		
		// The result never blocks; it is stored with a leading line break.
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
