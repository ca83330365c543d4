/*
 * Writes a configured text value into a named attribute of the current entity, at the row index of
 * the event that fired the class. The index comes from the event source read as a Form, or else as
 * a Field.
 */
package st.managers.attributes;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Field;
import com.talvalor.busClass.object.Form;

//Contexto : cuando se actualiza cualquier valor de un combo
//se setea un atributo al valor indicado
public class SetearValorAtributo extends ApiaAbstractClass {
	public SetearValorAtributo() {
	}

	protected void executeClass() throws BusClassException {
		int indice=0;
		try{
			indice=((Form)getEvtSource()).getFireIndex();
			// A fire index of -1 is written to row 0 instead.
			if(indice==-1){
				indice=0;
			}
		}catch(Exception e){
			// If the source is not a Form, the cast throws and the index is read from it as a
			// Field.
			indice=((Field)getEvtSource()).getFireIndex();
		}
		
		Attribute att = getCurrentEntity().getAttribute(getParameter("nomAtt").getValueAsString());
		String valor = getParameter("valor").getValueAsString();
		att.setValue(valor,indice);
}
}
