/*
 * Stores in an entity attribute HTML markup, not the bare URL: an anchor to the external base URL
 * plus "/" plus archivo, opening in a new window. For example, archivo "guia.pdf" gives
 * href=<base>/guia.pdf.
 */
package st.managers.link;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.ApiaParameters;

public class SetAttLinkAccesoDocs extends ApiaAbstractClass {
	protected void executeClass() throws BusClassException { 
		String archivo = ApiaParameters.Web.externalUrl() + "/"+ getParameter("archivo").getValueAsString();
		String nomAtt = getParameter("nomAtt").getValueAsString();
		String url = "<a href="+archivo+" target='_blank'>Instructivo del trámite</a>";
		getCurrentEntity().getAttribute(nomAtt).setValue(url);
	}
}
