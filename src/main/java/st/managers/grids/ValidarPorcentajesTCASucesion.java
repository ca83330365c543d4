/*
 * On confirm or next step, checks that the heirs' acquired percentages, summed over the with-share
 * and without-share grids, equal the single ceded percentage, and throws BusClassException
 * otherwise.
 */
package st.managers.grids;

import java.math.BigDecimal;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.Form;

/* Esta clase valida que el porcentaje total adquirido por los herederos coincida con el porcentaje cedido
 */
public class ValidarPorcentajesTCASucesion extends ApiaAbstractClass {

	@Override
	protected void executeClass() throws BusClassException {
		Form evtSrc = (Form)this.getEvtSource();
		if (evtSrc.isFireByConfirm() || evtSrc.isFireByNextStep()) {
			Entity ent = this.getCurrentEntity();
			Attribute attCedido = ent.getAttribute("URSEC_TSA_SUCESION_CAUSANTE_PORCENTAJE_STR");
			// Parsed as a double and later turned into BigDecimal through its shortest decimal
			// text, so 33.3 compares as exactly 33.3.
			double cedido = Double.parseDouble(attCedido.getValueAsString());
			// Row counts come from the first-name columns, and each row's percentage is read at
			// the same index.
			int personasConPart = ent.getAttribute("URSEC_TSA_HEREDERO_CON_PART_NOMBRE_PRIMER_STR").getValues().size();
			int personasSinPart = ent.getAttribute("URSEC_TSA_HEREDERO_SIN_PART_NOMBRE_PRIMER_STR").getValues().size();
			BigDecimal totalAdquirido = BigDecimal.ZERO;
			for(int i = 0; i < personasConPart; i++) {
				// Double.parseDouble ignores surrounding spaces, unlike new BigDecimal, but an
				// empty cell still throws NumberFormatException.
				totalAdquirido = totalAdquirido.add(BigDecimal.valueOf(Double.parseDouble(ent.getAttribute("URSEC_TSA_HEREDERO_CON_PART_PORCENTAJE_A_ADQ_STR").getValueAsString(i))));
			}
			for(int j = 0; j < personasSinPart; j++) {
				totalAdquirido = totalAdquirido.add(BigDecimal.valueOf(Double.parseDouble(ent.getAttribute("URSEC_TSA_HEREDERO_SIN_PART_PORCENTAJE_A_ADQ_STR").getValueAsString(j))));
			}
			// Decimal comparison; e.g. 50 ceded with heirs 25 + 25 passes, and decimal fractions
			// are summed exactly.
			if(totalAdquirido.compareTo(BigDecimal.valueOf(cedido)) != 0) {
				throw new BusClassException("El porcentaje total de los adquirentes debe coincidir con el porcentaje cedido");
			}
		}
	}}
