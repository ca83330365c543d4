/*
 * Adds the task scheduler form to the current entity, sets property 3 of that form to false and
 * schedules "AGENDA_TRAMITES"; addForm runs first so getForm finds the form.
 */
package st.listeners.agenda;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Form;

public class LoadAgenda  extends ApiaAbstractClass 
{
	
		
	protected void executeClass() throws BusClassException 
	{
		int propId = 3;
		getCurrentEntity().addForm("TASK_SCHEDULER_FORM", false);
		Form f = getCurrentEntity().getForm("TASK_SCHEDULER_FORM");
		f.setFormProperty(propId, false);
		setSchedulerTask("AGENDA_TRAMITES");
	}
	
}
