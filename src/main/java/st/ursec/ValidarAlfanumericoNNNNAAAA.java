/*
 * Validates that the attribute named by "nom_att" holds a resolution number shaped NNNN/AAAA. On
 * the first failed check it clears the attribute and throws the same BusClassException.
 */
package st.ursec;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Entity;

import org.apache.commons.lang.NumberUtils;

public class ValidarAlfanumericoNNNNAAAA  extends ApiaAbstractClass {

	@Override
	protected void executeClass() throws BusClassException {
		
		Entity entidad = getCurrentEntity();
		String nomAtt = this.getParameter("nom_att").getValueAsString();
		Attribute att = entidad.getAttribute(nomAtt);

		String cadena = att.getValueAsString();
		String[] parte = cadena.split("");
		
		// Length 9 plus a slash somewhere, as in "1234/2020", is required before any per-character
		// check.
		if (!cadena.contains("/") || cadena.length() != 9) {
			att.clear();
			throw new BusClassException("El número de resolución debe tener el siguiente formato: NNNN/AAAA");
		} else {
			
			// Each piece tested with NumberUtils.isNumber must be a single digit, because a lone
			// sign or dot is not a number.
			for (int i=0; i < 4; i++)
				if (!NumberUtils.isNumber(parte[i])) {				
					att.clear();
					throw new BusClassException("El número de resolución debe tener el siguiente formato: NNNN/AAAA");
				}
			
			// The piece after the four digits must be the slash itself, not merely contain it
			// somewhere.
			if (!parte[4].equals("/")) {
				att.clear();
				throw new BusClassException("El número de resolución debe tener el siguiente formato: NNNN/AAAA");				
			} else {
				
				// This loop throws when a position 5–8 character is not numeric, so its condition
				// matches the one over 0–3.
				for (int i=5; i < 9; i++)
					if (!NumberUtils.isNumber(parte[i])) {				
						att.clear();
						throw new BusClassException("El número de resolución debe tener el siguiente formato: NNNN/AAAA");
					}				
				
			}
			
		}		

	}

}
