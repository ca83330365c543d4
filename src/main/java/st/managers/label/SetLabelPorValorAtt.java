package st.managers.label;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Field;
import com.talvalor.busClass.object.Form;

/**
Setea el texto de un label si el valor del atributo está entre los valores indicados.
Parametros del manager:
 valoresToSet: colocar los valores, separados por punto y coma (;)
 labelValue: el texto que contendrá el label.
 labelName: el nombre del label
 attValName: Att a validar.
 clear: set the label's value to blank if it doesn't meet the condition.
 onGrid: true, if the fire source can be a grid.

 *
 */

public class SetLabelPorValorAtt extends ApiaAbstractClass {

	/**
	 * Sets property 6 to labelValue when the attribute value at the fire index matches any entry
	 * of valoresToSet. If nothing matches and clear is true, it writes a single space; otherwise
	 * it leaves the label untouched.
	 */
	@Override
	protected void executeClass() throws BusClassException {

		
		// recuperar el label
		Field label  =  getCurrentForm().getField(getParameter("labelName").getValueAsString());
		String labelValue=getParameter("labelValue").getValueAsString();
        Attribute attValidador = getCurrentEntity().getAttribute(getParameter("attValName").getValueAsString());
		// Splitting on ";" keeps inner empty entries, so "a;;b" also matches an empty attribute
		// value. Trailing separators are dropped.
		String[] valores  =  getParameter("valoresToSet").getValueAsString().split(";");
		// Only the exact lowercase "true" enables clearing, unlike onGrid, which is compared
		// ignoring case.
		boolean clear=getParameter("clear").getValue().equals("true");
		
		boolean setear=false;
		// Outside a grid, index stays 0, so the first value of the attribute is compared.
		boolean onGrid=false;
//Seteo variable para grid
		
		int index=0;
		if (getParameter("onGrid").getValueAsString()!=null && !getParameter("onGrid").getValueAsString().isEmpty()) {
			onGrid= getParameter("onGrid").getValueAsString().equalsIgnoreCase("true");
			if (onGrid) {
				try {
					// The event source may be a field or a form. If it is not a Field, the cast
					// throws and the source is read as a Form instead.
					index= ((Field) getEvtSource()).getFireIndex();
	
				} catch (Exception e) {
					index=((Form) getEvtSource()).getFireIndex();
	
				}
	
			}
		}

//Recorre arreglo donde se validará el condicionante,	
			
			for(int i=0; i<valores.length && !setear; i++) {
			
					if (attValidador.getValueAsString(index).equals(valores[i]))
						  setear=true;
			}	

			
			if (setear)
				label.setProperty(6, labelValue);
			else if(clear)
				label.setProperty(6, " ");
	}
	
}
