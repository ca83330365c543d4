package st.managers.attributes;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Field;

//Contexto : cuando el valor de un combo en grilla cambia
//si tiene X valor
//se limpian otros atributos
//se setea ReadOnly si asi se desea
public class SetearValorComboEnGrilla extends ApiaAbstractClass {
	protected void executeClass() throws BusClassException {
		String nomAtt = getParameter("nomAtt").getValueAsString();
		String attValor = getParameter("attValor").getValueAsString();
		String[] combo = getParameter("combo").getValueAsString().split(";");
		String[] comboValor = getParameter("comboValor").getValueAsString().split(";");
		String[] comboReadOnly = getParameter("comboReadOnly").getValueAsString().split(";");
		
		// Assumes the event comes from a grid Field. Any other source makes the cast throw.
		int index=((Field)getEvtSource()).getFireIndex();
		// combo, comboValor and comboReadOnly are matched by position, so all three need the same
		// number of ";" entries.
		for (int i = 0; i<combo.length ;i++){
			// The triggering row is compared once per combo entry, so all entries go the same
			// branch.
			if(getCurrentEntity().getAttribute(nomAtt).getValueAsString(index).equals(attValor)){
				getCurrentEntity().getAttribute(combo[i]).setValue(comboValor[i],index);
				getCurrentForm().getFieldByAttributeName(combo[i]).setProperty(index, 2,comboReadOnly[i]);	
			}else{
				getCurrentEntity().getAttribute(combo[i]).setValue("",index);
				// When the row does not match, the value is emptied and the field is made editable
				// again.
				getCurrentForm().getFieldByAttributeName(combo[i]).setProperty(index, 2,false);	
			}
		}
	}
}
