/*
 * Writes a resume link for the current procedure into the attribute named by nomAtt, and stores
 * the bare URL in TRM_URL_RETOMA_STR. The link text is a fixed sentence unless the texto parameter
 * is non-empty. The target depends on TRM_VISIBILIDAD_STR and the login. Visibility "1" with the
 * guest user gets the external work-task page with the process instance number, and every other
 * case gets the portal resume page with id_tramite.
 */
package st.listeners.attributes;

import com.talvalor.Parameters;
import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;

import st.constants.Labels;
import st.url.TramiteHelper;

public class SetAttWithLinkRetoma extends ApiaAbstractClass{
 
	@Override
	protected void executeClass() throws BusClassException {
		
		String descrip = "Haga click aquí para realizar la retoma del trámite";
		if(getParameter("texto").getValueAsString()!=null && !getParameter("texto").getValueAsString().isEmpty()){
			descrip = getParameter("texto").getValueAsString();
		}
		Attribute attrib = getCurrentEntity().getAttribute(getParameter("nomAtt").getValueAsString());
		String visibilidad = getCurrentEntity().getAttribute(Labels.ATT_TRM_VISIBILIDAD_STR).getValueAsString();
		String link = "";
		int numInst = getCurrentProcess().getIdentifierObject().getNumber();
		// Any visibility other than "1", including an empty one, takes the portal branch.
		if(visibilidad.equals("1")){//COMO SI FUERA EXTERNAL
			if(getCurrentUser().getLogin().equals("guest")){//EXTERNAL SIN CLAVE UNICA
				// Each URL is built by TramiteHelper.generateURL from the same input, so the
				// anchor and the stored value match; for example, instance 42 puts numInst=42 in
				// the query.
				link = "<br><a href='"+TramiteHelper.generateURL(Parameters.EXTERNAL_URL+"/page/externalAccess/workTask.jsp?logFromFile=true&env=1&lang=1&numInst="+numInst+"&onFinish=100&eatt_str_TRM_RETOMA_TRAMITE_STR=SI&eat_str_TRM_ACCESO_EXTERNO_STR=true", null, null)+"'>"+descrip+"</a>";								
			    getCurrentEntity().getAttribute("TRM_URL_RETOMA_STR").setValueLargeStr(TramiteHelper.generateURL(Parameters.EXTERNAL_URL+"/page/externalAccess/workTask.jsp?logFromFile=true&env=1&lang=1&numInst="+numInst+"&onFinish=100&eatt_str_TRM_RETOMA_TRAMITE_STR=SI&eat_str_TRM_ACCESO_EXTERNO_STR=true", null, null));				
			}else{//EXTERNAL CON CLAVE UNICA
				link = "<br><a href='"+TramiteHelper.generateURL(Parameters.EXTERNAL_URL+"/portal/retomaCoesys.jsp?id_tramite="+numInst,null, null)+"'>"+descrip+"</a>";		
				getCurrentEntity().getAttribute("TRM_URL_RETOMA_STR").setValueLargeStr(TramiteHelper.generateURL(Parameters.EXTERNAL_URL+"/portal/retomaCoesys.jsp?id_tramite="+numInst,null, null));				
			}
		
		}else{//INTERNAL O MOBILE
			link = "<br><a href='"+TramiteHelper.generateURL(Parameters.EXTERNAL_URL+"/portal/retomaCoesys.jsp?id_tramite="+numInst,null, null)+"'>"+descrip+"</a>";		
			getCurrentEntity().getAttribute("TRM_URL_RETOMA_STR").setValueLargeStr(TramiteHelper.generateURL(Parameters.EXTERNAL_URL+"/portal/retomaCoesys.jsp?id_tramite="+numInst,null, null));						
		}
		// The link is stored as a large string and starts with a line-break tag ahead of the
		// anchor.
		attrib.setValueLargeStr(link);
	}
}
