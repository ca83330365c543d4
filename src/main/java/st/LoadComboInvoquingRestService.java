/*
 * Fills a combo's options from a business class selected by parameter. It reads a department code
 * from the "parAttIn" attribute at the firing row, fetches that "DEPTO" entity, and passes its
 * "attInstDptos" attribute as "departamento" to the class named by "nomClaNeg". That class's "id"
 * and "nombre" out-values become the possible values of the "parAttOut" attribute on the same row.
 * An empty code returns without changing anything.
 */
package st;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.Field;
import com.talvalor.busClass.object.Form;
import com.talvalor.busClass.object.PossibleValue;

import java.util.ArrayList;
import java.util.Collection;

public class LoadComboInvoquingRestService extends ApiaAbstractClass {

    
	
	@Override
	protected void executeClass() throws BusClassException
	{
		
		try
		{
			Entity entActual = getCurrentEntity();
			int index = 0;
			
			// The event source may be a Field or a Form. Each cast is tried in turn, and if
			// neither fits, index stays 0.
			try 
			{
				index = ((Field)getEvtSource()).getFireIndex();	
			} 
			catch (Exception e)
			{
				try
				{
					index = ((Form)getEvtSource()).getFireIndex();
				} catch (Exception e1){}
			}
			// A negative fire index, e.g. -1, is clamped to row 0.
			if(index < 0) index = 0;
			
			String parAttIn = getParameter("parAttIn").getValueAsString();
			String parAttOut = getParameter("parAttOut").getValueAsString();
			String attInstDptos = getParameter("attInstDptos").getValueAsString();
			String nomClaNeg = getParameter("nomClaNeg").getValueAsString();
			
			String cod_dpto = getCurrentEntity().getAttribute(parAttIn).getValueAsString(index);
			String departamento;
			if(cod_dpto==null || cod_dpto.isEmpty())
			{
				return;
			}
			// The code is parsed as a double, so "5" becomes 5.0 as the entity identifier.
			departamento = getEntity("DEPTO",Double.parseDouble(cod_dpto),null).getAttribute(attInstDptos).getValueAsString();
			ApiaAbstractClass c = createBusClass(nomClaNeg);
			c.setParamValue("departamento", departamento);
			c.execute();
			Object ids = c.getParameter("id").getOutValues();
			Object names = c.getParameter("nombre").getOutValues();
			if(ids!=null){
				ArrayList<String> arrId = (ArrayList<String>) ids;
				ArrayList<String> arrNames = (ArrayList<String>) names;
				Collection<PossibleValue> posValues = new ArrayList<PossibleValue>();
				// A null value/label pair is added first, giving an empty choice ahead of the
				// results.
				posValues.add(new PossibleValue(null,null));
				for (int i = 0; i < arrId.size(); i++) {
					// Each name serves as both value and label. The ids list only sets the loop
					// count, so names must be at least as long.
					posValues.add(new PossibleValue(arrNames.get(i), arrNames.get(i)));
				}
				entActual.getAttribute(parAttOut).setPossibleValues(index, posValues);
			}
		}
		catch(Exception e)
		{
			// Any failure, including parse errors and cast failures, is rethrown wrapped in
			// BusClassException.
			throw new BusClassException(e);
		}
	}
	

}
