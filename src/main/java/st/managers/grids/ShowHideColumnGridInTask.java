package st.managers.grids;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Field;

/* Clase que muestra u oculta atributos de la grilla
 * cuando la operación de gestion de la tarea llegue a la taskName
 * se deberán pasar como parametros el nombre de la tarea y 
 * los nombres de los atributos a mostrar y a ocultar.
 * 
 * @Parameters:
 * ------------------------------------------------------
 * |	nomTask				|						STR							|
 * ------------------------------------------------------
 * ------------------------------------------------------
 * |	attsHide				|						STR							|
 * ------------------------------------------------------
 * ------------------------------------------------------
 * |	attsShow				|						STR							|
 * ------------------------------------------------------
 */

public class ShowHideColumnGridInTask extends ApiaAbstractClass {

	/**
	 * Changes column visibility only when the current task name equals nomTask exactly; in other
	 * tasks nothing is touched.
	 */
	@Override
	protected void executeClass() throws BusClassException {

		String nomTask = this.getParameter("nomTask").getValueAsString();
		
		String[] attsHide = null;
		// A null list means nothing to change for that side; an empty string still splits into one
		// empty name.
		if(this.getParameter("attsHide").getValueAsString() != null)
			attsHide = this.getParameter("attsHide").getValueAsString().split(";");
		
		String[] attsShow = null;
		if(this.getParameter("attsShow").getValueAsString() != null)
			attsShow = this.getParameter("attsShow").getValueAsString().split(";");
		
		if (this.getCurrentTask().getTaskName().equals(nomTask)) {
			if(attsShow != null) {
				for (int i = 0; i < attsShow.length; i++) {
					Field att = this.getCurrentForm().getField(attsShow[i]);
					// Property 31 false shows a column and true hides it; shows are applied before
					// hides, so a name in both lists ends hidden.
					att.setProperty(31, false);
				}
			}
			if(attsHide != null) {
				for (int i = 0; i < attsHide.length; i++) {
					Field att = this.getCurrentForm().getField(attsHide[i]);
					att.setProperty(31, true);
				}
			}
		} 
	}
}
