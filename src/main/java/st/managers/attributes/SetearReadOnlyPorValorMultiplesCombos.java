package st.managers.attributes;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;

//Contexto : cuando se actualiza cualquier valor de los atributos indicados en combo se llama a evento de
// formulario
//si el atributo cumple las condiciones con un combo indicado
//se cambia el atributo a readOnly
//parametros de configuracion 
//nomAtts : nombres de atributos de combo a modificar separados por ;
//combos : nombres de atributos a evaluar separados por ;
//valoresCombos : valores de los comos separados por ;  para los valores de la misma clase
//separado por - par los combos diferentes
public class SetearReadOnlyPorValorMultiplesCombos extends ApiaAbstractClass {
	public SetearReadOnlyPorValorMultiplesCombos() {
	}

	protected void executeClass() throws BusClassException {
		String[] atts = getParameter("nomAtts").getValueAsString().split(";");
		// Combo value lists are split on "-" first, then on ";", so valoresCombos must hold one
		// "-" group per name in combos, in the same order. Example: "A;B-C" gives combo 0 the
		// values A or B and combo 1 the value C.
		String[] valoresCombos = getParameter("valoresCombos").getValueAsString().split("-");
		String[] combos = getParameter("combos").getValueAsString().split(";");
		Attribute combo;
		boolean esta =false;
		// Starts true so an empty combos list makes every attribute read-only. Any combo whose
		// value is not in its list turns it false.
		boolean estaEnTodos=true;
		for (int i = 0; i<combos.length ;i++){
			 combo= getCurrentEntity().getAttribute(combos[i]);
			 String[] valoresComboActual=valoresCombos[i].split(";");
			 String validador=combo.getValueAsString();
			 //pregunta si el valor de combo esta en los valores pasados
			 esta=false;
			 for (int j = 0; j < valoresComboActual.length; j++) {
				 if (valoresComboActual[j].equals(validador)) {
					 esta=true;
					 break;
				 }
			 }
			 estaEnTodos=estaEnTodos&&esta;
		}
		for (int j = 0; j < atts.length; j++) {
			// The same flag sets property 2 on every field, so fields are also switched back to
			// editable when the condition fails.
			getCurrentForm().getFieldByAttributeName(atts[j]).setProperty(2,estaEnTodos);	
			if(estaEnTodos){
				// Values are cleared only when the fields become read-only.
				getCurrentEntity().getAttribute(atts[j]).clear();
			}
		}
	}
}
