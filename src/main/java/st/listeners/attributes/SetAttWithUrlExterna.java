/*
 * Writes the public portal URL of a procedure definition into the attribute named by nomAtt. The
 * definition's instance number comes from the attribute named by trmId when that parameter is set,
 * otherwise from the current entity's own identifier. Its DEF_TRM_COD_UNICO_STR code becomes the
 * id value in the URL.
 */
package st.listeners.attributes;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.ApiaParameters;
import com.talvalor.busClass.object.Attribute;

public class SetAttWithUrlExterna extends ApiaAbstractClass{
	
	@Override
	protected void executeClass() throws BusClassException{

		Attribute attrib = this.getCurrentEntity().getAttribute(getParameter("nomAtt").getValueAsString());
		getParameter("proId").getValueAsString();
		getParameter("entId").getValueAsString();
		String par_trmId = getParameter("trmId").getValueAsString();
		int nroTramite =0;
		if(par_trmId!=null &&!par_trmId.isEmpty()){
			nroTramite = Integer.parseInt(getCurrentEntity().getAttribute(par_trmId).getValueAsString());			
		}else if(getCurrentEntity().getIdentifierObject()!=null){
			nroTramite = getCurrentEntity().getIdentifierObject().getNumber();
		}
		// When no number is found nothing is written, and an empty code sets the attribute to an
		// empty string.
		if(nroTramite!=0){
			String url = "";
	
			String codExt = getEntity("DEF_TRM_", nroTramite, "").getAttribute("DEF_TRM_COD_UNICO_STR").getValueAsString();
			if(!codExt.isEmpty()){
				url=ApiaParameters.Web.externalUrl()+"/portal/tramite.jsp?id="+codExt;
			}
			attrib.setValue(url);
		}

	}
  }
