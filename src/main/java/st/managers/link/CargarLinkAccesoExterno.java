/*
 * Builds an external portal URL for a procedure and writes it as property 46 of a named field on
 * the entity's or the process's form. The procedure number comes from the entity attribute named
 * by trmId, or else from the current entity's identifier number. The "DEF_TRM_" entity supplies
 * the unique code in the URL. With number 0, nothing is written.
 */
package st.managers.link;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.ApiaParameters;
import com.talvalor.busClass.object.Field;
import com.talvalor.busClass.object.Form;

public class CargarLinkAccesoExterno extends ApiaAbstractClass {
	protected void executeClass() throws BusClassException { 
		// OBTENGO PARAMETROS
		String attrib = getParameter("nomLink").getValueAsString(); // nombre del link
		String proId = getParameter("proId").getValueAsString(); // proceso, no se usa
		String entId = getParameter("entId").getValueAsString(); // entidad, no se usa
		String isFormEnt = getParameter("isFormEnt").getValueAsString(); 
		String nameForm = getParameter("nameForm").getValueAsString();
		// ATT DEL TRAMITE
		boolean verDescrip = false;
		String par_trmId = getParameter("trmId").getValueAsString();
		int nroTramite = 0;
		// A null or empty trmId falls back to the identifier; a present but non-numeric attribute
		// value makes parseInt throw NumberFormatException.
		if(par_trmId!= null && !par_trmId.isEmpty()){
			String trmId = getCurrentEntity().getAttribute(par_trmId).getValueAsString();
			if(!trmId.isEmpty()){
				nroTramite = Integer.parseInt(trmId);
				verDescrip = true;
			}		
		} else {
			if(getCurrentEntity().getIdentifierObject()!=null){
				nroTramite=getCurrentEntity().getIdentifierObject().getNumber();
			}
		}
		String url = "";
		if(nroTramite != 0){
			String codExt = getEntity("DEF_TRM_", nroTramite, "").getAttribute("DEF_TRM_COD_UNICO_STR").getValueAsString();
			// With an empty unique code the url stays "", and property 46 is still set to it.
			if(!codExt.isEmpty())
				url = ApiaParameters.Web.externalUrl()+"/portal/tramite.jsp?id="+codExt;
			Form form = null;
			// Only the exact string "true" selects the entity form; "TRUE" or anything else uses
			// the process form.
			if(isFormEnt.equals("true"))
				form = getCurrentEntity().getForm(nameForm);
			else{
				form = getCurrentProcess().getForm(nameForm);
			}
			Field field = form.getField(attrib);
			int propId = 6;
			propId = 46;
			field.setProperty(propId, url);
		}
	}	
}
