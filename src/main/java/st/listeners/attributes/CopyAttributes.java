/*
 * Copies listed attributes from the current entity or process into a destination entity or
 * process, found by name, prefix, number and postfix. Unless run from the monitor, it then
 * persists the destination. An empty destination number ends the method before any lookup.
 */
package st.listeners.attributes;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Entity;

import st.helper.StringHelper;
import st.helper.apia.AttributeHelper;

public class CopyAttributes extends ApiaAbstractClass
{
	
	protected void executeClass() throws BusClassException 
	{		
		String attNamesOrig 	= getParameter("attsOrigNames").getValueAsString();
		String areEntAttsOrig	= getParameter("areEntAttsOrig").getValueAsString();
		
		String attNamesDes 	= getParameter("attsDesNames").getValueAsString();
		String areEntAttsDes = getParameter("areEntAttsDes").getValueAsString();
		
		String entNameDes 	= getParameter("entNameDes").getValueAsString();
		String entPreDes 	= getParameter("entPreDes").getValueAsString();		
		String entPosDes 	= getParameter("entPosDes").getValueAsString();
		Attribute entNumDes 	= getParameter("entNumDes").getAttribute();
		// The cast requires the "entNumDes" attribute to hold a Double, and null means there is
		// nothing to copy to.
		Double num = (Double)entNumDes.getValue();
		
		if(num == null){
			return;
		}
		
		String[] attsOrig = attNamesOrig.split(";");
		String[] attsDes = attNamesDes.split(";");
		
		boolean areEntAttOrig = StringHelper.parseBoolean(areEntAttsOrig);
		boolean areEntAttDes = StringHelper.parseBoolean(areEntAttsDes);
		
		Entity entAct = null;
		Entity entDes = null;
		com.talvalor.busClass.object.Process proAct = null; 
		com.talvalor.busClass.object.Process proDes = null;
		
		// Only one of entAct and proAct, and only one of entDes and proDes, is set; the two flags
		// tell AttributeHelper which one to use.
		if (areEntAttOrig)
			entAct = getCurrentEntity();
		else
			proAct = getCurrentProcess();
		
		if (areEntAttDes)
			entDes = getEntity(entNameDes, entPreDes, num.intValue(), entPosDes);
		else
			proDes = getProcess(entNameDes, entPreDes, num.intValue(), entPosDes);
		
		AttributeHelper.copyAttributes(entAct, proAct, entDes, proDes, attsOrig, areEntAttOrig, attsDes, areEntAttDes);
		
		// Persisting is skipped from the monitor, so there the copied values are not stored
		// through persist.
		if (!isFromMonitor())
		{
			// si es de una entidad
			if (areEntAttDes)
				entDes.persist();
			// si es de un proceso
			else
				proDes.persist();
		}
		
	}
		
	
}
