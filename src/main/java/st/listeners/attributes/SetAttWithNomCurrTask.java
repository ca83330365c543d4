package st.listeners.attributes;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Task;

import java.util.Collection;
import java.util.Iterator;

/**
 * Writes the title, or failing that the name, of the first available task into the attribute;
 * "borrar" set to true clears it instead.
 */
public class SetAttWithNomCurrTask extends ApiaAbstractClass{
	
	@Override
	protected void executeClass() throws BusClassException{
		String attrib = this.getParameter("attrib").getValueAsString();
		String borrar = this.getParameter("borrar").getValueAsString();
		String nomTask = "";
		Boolean title = "true".equalsIgnoreCase(this.getParameter("title").getValueAsString());
		
		
		//Si se manda el valor del borrado por parámetro y vale true, el atributo queda vacío. 
		if (borrar==null || !borrar.equalsIgnoreCase("true"))
		{
		
		Collection<Task> tareas = getCurrentProcess().getAvailableTasks();

        Iterator it = tareas.iterator();
       
        // At least one available task is assumed; with none, next() throws.
        Task tsk =  (Task)it.next();
        //Toma el título (o en su defecto el nombre) de la primer tarea disponible
        nomTask = tsk.getTaskName();
        if (title){
			if(tsk.getTaskTitle()!=null  && !tsk.getTaskTitle().isEmpty()){
				nomTask = tsk.getTaskTitle();
			}else{
				nomTask = tsk.getTaskName();	
			}
		}
      
		}
				
		this.getCurrentEntity().getAttribute(attrib).setValue(nomTask);
		// Monitor runs change the value without persisting it.
		if (!this.isFromMonitor()){
			getCurrentEntity().persist();
		}
	}
}
