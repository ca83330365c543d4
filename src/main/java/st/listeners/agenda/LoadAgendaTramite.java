/*
 * Schedules the current entity on the agenda named by the attribute that the "attAgenda" parameter
 * points to, and picks the task from the numeric type attribute.
 */
package st.listeners.agenda;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;

import st.constants.Labels;

public class LoadAgendaTramite  extends ApiaAbstractClass 
{
	
		
	protected void executeClass() throws BusClassException {
		
		String agenda = getCurrentEntity().getAttribute(getParameter("attAgenda").getValuesAsString()).getValueAsString();
		
		getCurrentEntity().getForm("TRM_AGENDAR_TRAMITE");
		
		String[] tareas = new String[]{
				"CREAR_EXPEDIENTE_EE", "EJECUTAR_PROCESO_BPM", 
				"CREAR_TRAMITE_CLASE_DE_NEGOCIO",
				"CREAR_TRAMITE_VIA_EMAIL", "", "", "TAREA_DUMMY"};
		
		Double tipoBO = Double.parseDouble(
				getCurrentEntity().getAttribute(Labels.ATT_TRM_BO_TIPO_NUM)
				.getValueAsString());
		
	    // The type is 1-based: 1.0 picks "CREAR_EXPEDIENTE_EE" and 7.0 "TAREA_DUMMY", 5 and 6 give
	    // "", and values outside 1 to 7 throw ArrayIndexOutOfBoundsException.
	    setSchedulerTask(agenda, tareas[(int)(tipoBO - 1)]);
		
	}
	
}
