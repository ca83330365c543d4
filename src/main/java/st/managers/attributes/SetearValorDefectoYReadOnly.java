package st.managers.attributes;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;

//Contexto : cuando se actualiza cualquier valor de un combo
//si un combo tiene X valor
//el atributo indicado se setea con valor y readOnly
public class SetearValorDefectoYReadOnly extends ApiaAbstractClass {
	public SetearValorDefectoYReadOnly() {
	}

	protected void executeClass() throws BusClassException {
		String nomAttASetear = getParameter("attNom").getValueAsString();
		Attribute attASetear = getCurrentEntity().getAttribute(nomAttASetear);
		Attribute attValidador = getCurrentEntity().getAttribute(getParameter("attVal").getValueAsString()); 
		String valor = getParameter("valor").getValueAsString();
		String valorASetear = getParameter("valorASetear").getValueAsString();
		// Compares the first value only. When nothing matches, nothing is changed or reset.
		if(attValidador.getValueAsString().equals(valor)){
			attASetear.setValue(valorASetear);
			// Read-only is applied at row 0 only.
			getCurrentForm().getFieldByAttributeName(nomAttASetear).setProperty(0, 2,true);	
		}
	}
}
