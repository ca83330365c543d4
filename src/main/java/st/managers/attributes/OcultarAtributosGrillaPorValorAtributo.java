/*
 * Sets properties 31 and 2 on the fields of the attributes listed in nomAtts to whether the
 * validator attribute's value appears in the valores list. It does this for the firing grid row,
 * or for every row of the grid nomGrilla when todas is "true". On a match, the values of those
 * rows are also cleared unless limpiarValor is "false". An empty validator value changes nothing.
 */
package st.managers.attributes;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Field;

public class OcultarAtributosGrillaPorValorAtributo extends ApiaAbstractClass {
	@Override
	protected void executeClass() throws BusClassException {
		String[] atts = this.getParameter("nomAtts").getValueAsString().split(";");
		String[] valores = this.getParameter("valores").getValueAsString().split(";");
		Attribute attVal = getCurrentEntity().getAttribute(this.getParameter("nomValidador").getValueAsString());
		boolean todas = (this.getParameter("todas").getValueAsString().equals("true") ? true : false);
		Field grilla = getCurrentForm().getField(this.getParameter("nomGrilla").getValueAsString());

		boolean limpiar = true;
		// Clearing defaults to on when limpiarValor is absent.
		if (this.getParameter("limpiarValor").getValueAsString() != null) {
			limpiar = (this.getParameter("limpiarValor").getValueAsString().equals("true") ? true : false);
		}

		Attribute att;
		String validador = attVal.getValueAsString();

		if (!validador.isEmpty()) {
			boolean esta = false;
			// A linear search of valores. For example, valores "A;B" and validator "B" give true.
			for (int i = 0; i < valores.length; i++) {
				if (!esta) {
					if (valores[i].equals(validador)) {
						esta = true;
					}
				} else {
					break;
				}
			}

			for (int j = 0; j < atts.length; j++) {
				att = getCurrentEntity().getAttribute(atts[j]);

				int inicial = 0;
				int ultimo = 0;
				if (todas) {
					inicial = 0;
					// An empty grid gives -1, which is raised to 0, so row 0 is still processed.
					ultimo = grilla.getGridSize() - 1;
					
					if(ultimo < 0) {
						ultimo = 0;
					}
				} else {
					try {
						inicial = ((Field) getEvtSource()).getFireIndex();
					} catch (Exception e) {
						// When the event source is not a Field, row 0 is used.
						inicial = 0;
					}

					ultimo = inicial;
				}

				for (int i = inicial; i <= ultimo; i++) {
					getCurrentForm().getFieldByAttributeName(att.getName()).setProperty(i, 31, esta);
					getCurrentForm().getFieldByAttributeName(att.getName()).setProperty(i, 2, esta);

					if (esta && limpiar) {
						getCurrentEntity().getAttribute(att.getName()).clear(i);
					}
				}
			}
		}
	}
}
