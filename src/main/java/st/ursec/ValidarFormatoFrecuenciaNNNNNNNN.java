/*
 * Accepts a frequency of up to eight digits, or two groups of up to four digits joined by a dot.
 * On any failure it clears the attribute, and mensajeError throws.
 */
package st.ursec;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Entity;

import org.apache.commons.lang.NumberUtils;

public class ValidarFormatoFrecuenciaNNNNNNNN  extends ApiaAbstractClass {

	@Override
	protected void executeClass() throws BusClassException {
		
		Entity entidad = getCurrentEntity();
		String nomAtt = this.getParameter("nom_att").getValueAsString();
		Attribute att = entidad.getAttribute(nomAtt);

		String cadena = att.getValueAsString();
		
		int maximo = 99999999;
		
		if (cadena.contains(".")) {
			
			char ultimoCaracter = cadena.charAt(cadena.length()-1);
			String ultimo = Character.toString(ultimoCaracter);
			
			// A trailing dot is rejected before splitting, because split drops the empty last part
			// and parte[1] would not exist; e.g. "12." fails here.
			if (ultimo.equals(".")) {
				att.clear();
				mensajeError();
			
			} else {
			
				String parte[] = cadena.split("\\.");
				
				String parte1 = parte[0];
				String parte2 = parte[1];
				
				if (!NumberUtils.isNumber(parte1) || parte1.length() > 4 || !NumberUtils.isNumber(parte2) || parte2.length() > 4) {
					att.clear();
					mensajeError();
					
				} else {
					// e.g. "1234.5678" passes, since both parts are numeric, at most four
					// characters, and not negative.
					if (Integer.parseInt(parte1) < 0 || Integer.parseInt(parte2) < 0) {
						att.clear();
						mensajeError();
					}
				}
			
			}
		
		} else {
		
			// The length check runs before Integer.parseInt, so "123456789" fails without parsing,
			// and eight digits always fit in an int.
			if (!NumberUtils.isNumber(cadena) || cadena.length() > 8 || Integer.parseInt(cadena) > maximo) {
				att.clear();
				mensajeError();
			
			}
		
		}

	}

	private void mensajeError() throws BusClassException {
		throw new BusClassException("El número de frecuencia debe tener el siguiente formato: NNNNNNNN (máximo, 8 (ocho) dígitos.");
	}	

}
