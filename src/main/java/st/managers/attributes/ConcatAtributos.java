/*
 * Joins the values of the attributes listed in attConcatenar and writes the result into the
 * attribute behind the attFinal field.
 */
package st.managers.attributes;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Field;

public class ConcatAtributos extends ApiaAbstractClass
{	
	@Override
	protected void executeClass() throws BusClassException
	{
		// parametros.
		String atributos=getParameter("attConcatenar").getValueAsString();
		String atributoDestino=getParameter("attFinal").getValueAsString();

		// The destination is resolved through the current form, so attFinal must be an attribute
		// of a field on that form.
		Field attFinal = getCurrentForm().getFieldByAttributeName(atributoDestino);
		
		String destino="";
		
		String[] todosAtt = atributos.split(";");
		for(int i=0;i<todosAtt.length;i++){
			String valor = getCurrentEntity().getAttribute(todosAtt[i]).getValueAsString();
			// Each value is followed by one space, so "A;B" with values "x" and "y" yields "x y "
			// with a trailing space.
			destino=destino +  valor + " ";
		}
		
		attFinal.getAttribute().setValue(destino);;
	}
}
