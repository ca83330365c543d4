package st.managers.attributes;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Field;

public class SetearRequeridosPorValorCombo extends ApiaAbstractClass {
	//Contexto : cuando se actualiza cualquier valor de un combo
	//si un combo tiene X valor
	//una serie de atributos de campo son requeridos
	//si el array de valores viene vacio se asume requeridos cuando atributo vacio indice 0 in caso de evento de formulario

	protected void executeClass() throws BusClassException {
		String[] atts = getParameter("nomAtts").getValueAsString().split(";");
		String[] valores = getParameter("valores").getValueAsString().split(";");
		int inicial=0,ultimo=0;
		// Nombre del combo a evaluar
		Attribute attValidador = getCurrentEntity().getAttribute(getParameter("nomCombo").getValueAsString());
		
		// Only the exact text "true" counts, so "TRUE" or an empty value falls to the single-index
		// path.
		boolean todas= (getParameter("todas").getValueAsString().equals("true")?true:false);
		//evento sobre formulario
		
		if (todas) {
			inicial=0;
			// With no values the upper bound is -1, so the loop does not run.
			ultimo=(attValidador.getValues().size()-1);

		}
		
		
		else{
			try{
				inicial=((Field)getEvtSource()).getFireIndex();
			}catch(Exception e){
				// A source that is not a Field, or a failing lookup, falls back to row 0.
				inicial=0;
			}
			ultimo=inicial;
		}
		for (int index=inicial;index<=ultimo;index++){
			String validador=attValidador.getValueAsString(index);
			boolean esta=false;
			// split(";") on an empty string returns one empty element, not zero, so this branch
			// only matches when that is the case.
			if(valores.length==0&&validador.isEmpty()){
				esta=true;
			}else{
				for(int i=0;i<valores.length&&!esta;i++){
					if(valores[i].equals(validador)){
						esta=true;
					}
				}
			}
			for (int j = 0; j < atts.length; j++) {
				// Property 7 is set to the negation, so fields are flagged when the combo value is
				// not in the list.
				getCurrentForm().getFieldByAttributeName(atts[j]).setProperty(index,7,!esta);	
			}
		}
	}
}
