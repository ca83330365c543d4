package st.managers.checkBox;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Form;

public class ValidarChecksSeleccionados extends ApiaAbstractClass {

	/**
	 * Validates only on confirm or next step. It needs between 1 and "maximo" of up to three
	 * checkboxes to be selected.
	 */
	protected void executeClass() throws BusClassException {

		/*-------------------------------------		
		 * 
		 * Cuando no alcanza con tener un checkBox requerido 
		 * sino que tambien se quiere controlar cuantos estan seleccionados
		 * 
		 -------------------------------------*/

		int seleccionados = 0;
		boolean vacio = true;
		// "maximo" is parsed on every event, so a missing or non-numeric value fails even when no
		// validation would run.
		int maximo = Integer.parseInt( this.getParameter("maximo").getValueAsString() );
		String[] checkboxList = new String[3];
		Form form = (Form) getEvtSource();
		
		if ( form.isFireByConfirm() || form.isFireByNextStep() ) {
			
			checkboxList[0] = this.getParameter("checkbox1").getValueAsString();
			checkboxList[1] = this.getParameter("checkbox2").getValueAsString();
			checkboxList[2] = this.getParameter("checkbox3").getValueAsString();
			
			int cantidad = checkboxList.length;
			for(int j=0; j < cantidad; j++){
				if(checkboxList[j] != null ){
					// Here a checkbox counts as selected unless its value is "false" or empty.
					String valor = getCurrentEntity().getAttribute( checkboxList[j]).getValueAsString();
					vacio = valor == null || valor.length() == 0 || valor.equals("false");
					if(!vacio){
						seleccionados++;
					}
				}
			}

			if ( seleccionados < 1 || seleccionados > maximo) {			
				// The message text is fixed and does not follow the value of "maximo".
				throw new BusClassException ("Debe seleccionar entre uno (1) y dos(2) tipos de representación.");
			}
		}
	}
}
