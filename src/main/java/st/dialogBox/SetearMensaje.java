/*
 * Copies slash-separated message ids and tags from two parameters into two multi-valued entity
 * attributes, position by position, writing ";" into any empty tag slot.
 */
package st.dialogBox;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;

public class SetearMensaje extends ApiaAbstractClass {

	@Override
	protected void executeClass() throws BusClassException {
		String mensId[] = null;
		
		if(getParameter("mensId").getValuesAsString() != null) {
			mensId = getParameter("mensId").getValuesAsString().split("/");
		}else {
			// Splitting the empty string gives a one-element array holding "", so position 0 is
			// still written once when the parameter has no value.
			mensId = new String("").split(";");
		}
		String mensTags[] = null;
		if(getParameter("mensTags").getValuesAsString() != null) {
			mensTags = getParameter("mensTags").getValuesAsString().split("/");
		}else {
			mensTags = new String("").split(";");
		}
		String attResultado = getParameter("attResultado").getValueAsString();
		String attTags = getParameter("attTags").getValueAsString();
		
		for(int i=0 ; i<mensId.length ; i++)
		{
			getCurrentEntity().getAttribute(attResultado).setValue(mensId[i], i);
		}		

		for(int i=0 ; i<mensTags.length ; i++)
		{
			// A tags value of "a//b" splits into a, empty, b and is stored as a, ;, b.
			if(mensTags[i] == null || mensTags[i].isEmpty())
			{
				mensTags[i] = ";";
			}
		}
		
		for(int i=0 ; i<mensTags.length ; i++)
		{
			getCurrentEntity().getAttribute(attTags).setValue(mensTags[i], i);
		}

	}

}
