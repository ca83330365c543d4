/*
 * Sets a description link on a form field unless the entity attribute TRM_DESCRIP_LINK_MOSTRAR_STR
 * equals "1". The procedure number is found as in CargarLinkAccesoExterno: from the attribute
 * named by trmId, else from the entity identifier's number. A nonzero number reads the unique code
 * from "DEF_TRM_", then sets property 6 to a fixed text and property 46 to a URL ending in that
 * code.
 */
package st.managers.link;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Field;
import com.talvalor.busClass.object.Form;

public class CargarLinkDescripcion extends ApiaAbstractClass {
	protected void executeClass() throws BusClassException { 
		boolean verLink = true;
		// Any value other than "1", including an empty one, leaves the link processed.
		verLink = !getCurrentEntity().getAttribute("TRM_DESCRIP_LINK_MOSTRAR_STR").getValueAsString().equals("1");
		if(verLink){
			// OBTENGO PARAMETROS
			String attrib = getParameter("nomLink").getValueAsString(); // nombre del link
			String isFormEnt = getParameter("isFormEnt").getValueAsString(); 
			String nameForm = getParameter("nameForm").getValueAsString();
			// ATT DEL TRAMITE
			boolean verDescrip = false;
			String par_trmId = getParameter("trmId").getValueAsString();
			int nroTramite = 0;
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
			Form form = null;
			if(isFormEnt.equals("true"))
				form = getCurrentEntity().getForm(nameForm);
			else{
				form = getCurrentProcess().getForm(nameForm);
			}
			Field field = form.getField(attrib);
			int propId = 6;
			if(nroTramite != 0){
				// An empty unique code is not checked here, so the URL then ends in "id=".
				String codExterno = getEntity("DEF_TRM_", nroTramite, "").getAttribute("DEF_TRM_COD_UNICO_STR").getValueAsString();
				String url = "https://tramites.gub.uy/ampliados?id="+ codExterno;
				field.setProperty(propId, "Descripción del trámite");
				propId = 46;
				field.setProperty(propId, url);
			} else {
				// With no procedure number only property 6 is cleared; property 46 is not reset
				// here.
				field.setProperty(propId,"");
			}
		}
	}	
}
