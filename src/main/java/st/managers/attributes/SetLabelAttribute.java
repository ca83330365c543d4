/*
 * Sets property 6 of nomAtt's field to the label paired with the value of the attribute attVal.
 * valores and labels are parallel lists separated by semicolons.
 */
package st.managers.attributes;

import java.util.Arrays;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;

public class SetLabelAttribute extends ApiaAbstractClass {
	@Override
	protected void executeClass() throws BusClassException {
		String nomAtt = this.getParameter("nomAtt").getValueAsString();
		getCurrentEntity().getAttribute(nomAtt);
		String valor = getCurrentEntity().getAttribute(this.getParameter("attVal").getValueAsString()).getValueAsString();
		String parValores = this.getParameter("valores").getValueAsString();
		String parLabels = this.getParameter("labels").getValueAsString();

		String[] valores = parValores.split(";");
		String[] labels = parLabels.split(";");

		// Lists of unequal length are rejected before any lookup, for example "A;B" against "x".
		if (valores.length != labels.length) {
			throw new BusClassException("La cantidad de atributos de origen debe ser igual a la de destino.");
		}
		// The field of nomAtt takes as its label the entry of labels at the position of the value.
		int i = Arrays.asList(valores).indexOf(valor);
		// For example, valores "1;2;3", labels "Uno;Dos;Tres" and value "2" give index 1 and the
		// label "Dos". A value that is not listed leaves the label unchanged.
		if (i >= 0) {
			getCurrentForm().getFieldByAttributeName(nomAtt).setProperty(6, labels[i]);
		}
	}
}
