/*
 * For each entity form named in the semicolon-separated nomForm parameter, sets property 28 to
 * true only when the login is guest, TRM_VISIBILIDAD_STR is not "1" and TRM_VER_LINK_STR is not
 * "1". In every other case it is set to false.
 */
package st.managers.forms;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Form;

public class ShowHideFormDescrip extends ApiaAbstractClass {
	
	protected void executeClass() throws BusClassException {
		String[] nomForms =this.getParameter("nomForm").getValueAsString().split(";");
		this.getCurrentEntity().getAttribute("TRM_COD_TRAMITE_STR").getValueAsString();
		String visibilidad=this.getCurrentEntity().getAttribute("TRM_VISIBILIDAD_STR").getValueAsString();
		String verLink=this.getCurrentEntity().getAttribute("TRM_VER_LINK_STR").getValueAsString();
		for(int i=0; i<nomForms.length; i++ ){
			String nomForm = nomForms[i];
			Form formulario = this.getCurrentEntity().getForm(nomForm);
			formulario.setFormProperty(28,
					!visibilidad.equals("1")&&getCurrentUser().getLogin().equals("guest")&&!verLink.equals("1"));
			}
	}
}
