/*
 * Sets properties 2 and 39 on the fields listed in nomAtts to true only when habilitaPropiedad is
 * "true" and the combo's value at the row is one of valores. This runs for the firing row, or for
 * every row of the combo when todas is "true". Rows whose combo value is empty are skipped and
 * keep their properties.
 */
package st.managers.attributes;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Field;

public class SetearReadOnlyPorValorCombo extends ApiaAbstractClass {
	@Override
	protected void executeClass() throws BusClassException {
		String[] atts = this.getParameter("nomAtts").getValueAsString().split(";");
		String[] valores = this.getParameter("valores").getValueAsString().split(";");
		Attribute combo = getCurrentEntity().getAttribute(this.getParameter("nomCombo").getValueAsString());
		boolean todas = (this.getParameter("todas").getValueAsString().equals("true") ? true : false);
		
		boolean habilita = (this.getParameter("habilitaPropiedad").getValueAsString().equals("true")?true:false);

		boolean limpiar = true;
		// Clearing defaults to on when limpiarValor is absent.
		if (this.getParameter("limpiarValor").getValueAsString() != null) {
			limpiar = (this.getParameter("limpiarValor").getValueAsString().equals("true") ? true : false);
		}

		boolean esta;
		String validador;

		int inicial = 0;
		int ultimo = 0;
		if (todas) {
			inicial = 0;
			// The range covers each value the combo holds; a combo with none gives -1, and the
			// loop does not run.
			ultimo = combo.getValues().size() - 1;
		} else {
			try {
				inicial = ((Field) getEvtSource()).getFireIndex();
			} catch (Exception e) {
				// When the event source is not a Field, row 0 is used.
				inicial = 0;
			}

			ultimo = inicial;
		}

		for (int index = inicial; index <= ultimo; index++) {			
			validador = combo.getValueAsString(index);

			if (!validador.isEmpty()) {
				esta = false;
				for (int i = 0; i < valores.length && !esta; i++) {
					if (valores[i].equals(validador)) {
						esta = true;
					}
				}

				for (int j = 0; j < atts.length; j++) {
					// With habilitaPropiedad "false", both properties are set to false on every
					// non-empty row, whatever the match.
					getCurrentForm().getFieldByAttributeName(atts[j]).setProperty(index, 2, habilita && esta);
					getCurrentForm().getFieldByAttributeName(atts[j]).setProperty(index, 39, habilita && esta);

					// Values are cleared only on rows where the properties were just set to true.
					if (habilita && esta && limpiar) {
						getCurrentEntity().getAttribute(atts[j]).clear(index);
					}
				}
			}
		}
	}
}
