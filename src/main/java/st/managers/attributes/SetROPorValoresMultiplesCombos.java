/*
 * Checks each combo attribute in attComboNames against its own group of allowed values. Groups are
 * separated by "-" and the values inside a group by ";". Each field in attNames gets property 2
 * set to true only when every combo matches its group. When that holds and clear is "true", those
 * attributes are also cleared.
 */
package st.managers.attributes;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;

public class SetROPorValoresMultiplesCombos extends ApiaAbstractClass {
	@Override
	protected void executeClass() throws BusClassException {
		String[] combos = this.getParameter("attComboNames").getValueAsString().split(";");
		// The group at position i belongs to combo i. For example, combos "A;B" with "1;2-5"
		// require A to be 1 or 2 and B to be 5. There must be at least as many groups as combos.
		String[] comboValues = this.getParameter("comboValues").getValueAsString().split("-");
		String[] atts = this.getParameter("attNames").getValueAsString().split(";");
		
		Boolean clear = new Boolean(this.getParameter("clear").getValueAsString().equalsIgnoreCase("true"));
		Boolean esta = new Boolean(false);
		Boolean estaEnTodos = new Boolean(true);

		for (int i = 0; i < combos.length; i++) {
			Attribute combo = getCurrentEntity().getAttribute(combos[i]);
			String[] valoresComboActual = comboValues[i].split(";");
			
			String validador = combo.getValueAsString();

			// The loop stops at the first value that equals the combo value, so the flag is true
			// when any value in the group matches.
			for (int j = 0; j < valoresComboActual.length; j++) {
					if (valoresComboActual[j].equals(validador)) {
						esta = true;  
						break;
					} else { 
						esta = false;
					}

			}
			// Once any combo fails, the result stays false for the rest of the loop.
			estaEnTodos = estaEnTodos && esta;
		}

		for (int j = 0; j < atts.length; j++) {
			getCurrentForm().getFieldByAttributeName(atts[j]).setProperty(2, estaEnTodos.booleanValue());
			
			if (estaEnTodos && clear) {
				// The clear call takes no row index, unlike the per-row clears in the other files.
				getCurrentEntity().getAttribute(atts[j]).clear();
			}
		} 
	}
}
