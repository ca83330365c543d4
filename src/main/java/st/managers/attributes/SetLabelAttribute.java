package st.managers.attributes;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;

public class SetLabelAttribute extends ApiaAbstractClass {
	@Override
	protected void executeClass() throws BusClassException {
		getCurrentEntity().getAttribute(this.getParameter("nomAtt").getValueAsString());
		getCurrentEntity().getAttribute(this.getParameter("attVal").getValueAsString());
		String parValores = this.getParameter("valores").getValueAsString();
		String parLabels = this.getParameter("labels").getValueAsString();

		String[] valores = parValores.split(";");
		String[] labels = parLabels.split(";");

		// The values and labels lists are split on ";" and must have the same number of entries.
		if (valores.length != labels.length) {
			throw new BusClassException("La cantidad de atributos de origen debe ser igual a la de destino.");
		}
	}
}
