/*
 * Checks an identity number string by removing dots and dashes, padding seven digits to eight, and
 * comparing the last digit with a weighted check digit computed from the first seven.
 */
package st.managers.ci;

import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;

public class VerifyCI {
	
	public static boolean cedulaIngresadaValida(String ciIngresada, Attribute att) throws BusClassException {

		// Blank input and the unfilled placeholder pattern both count as valid, so an empty field
		// passes.
		if (ciIngresada.equals("") || ciIngresada.equals("_.___.___-_")) {
			return true;
		}

		String ciAux = quitarBarrasYPuntos(ciIngresada);

		if (ciAux.length() == 7) {
			ciAux = "0" + ciAux;
		} else if (ciAux.length() != 8) {
			return false;
		}

		String numerosStr = ciAux.substring(0, 7);
		String digitoControlStr = ciAux.substring(7);
		
		int aux, sumaDigitos, digitoControl, digitoControlCalculado, i;

		try {
			@SuppressWarnings("unused")
			long tmpNumbers = Long.parseLong(numerosStr);
			digitoControl = Integer.parseInt(digitoControlStr);

			int[] multiplicadores = {2, 9, 8, 7, 6, 3, 4};

			sumaDigitos = 0;
			for (i = 0; i < 7; i++) {
				int digitoI = Integer.parseInt(numerosStr.charAt(i) + "");
				aux = digitoI * multiplicadores[i] % 10;
				sumaDigitos += aux;
			}

			// Example: the digits 1234567 give products mod 10 of 2, 8, 4, 8, 0, 8 and 8, which
			// sum to 38, so the expected digit is (10-8)%10 = 2.
			digitoControlCalculado = (10 - sumaDigitos % 10) % 10;
			
			if (digitoControlCalculado == digitoControl) {
				return true;
			} else {
				return false;
			}
		} catch (NumberFormatException e) {
			// Before the error is raised, the attribute is cleared whenever a non-digit character
			// is present.
			att.clear();
			throw new BusClassException("La cédula solo puede contener dígitos numéricos");
		}
	}

	private static String quitarBarrasYPuntos(String ci) {
		String res = "";
		for (char c : ci.toCharArray()) {
			if (c != '-' && c != '.') {
				res += c;
			}
		}
		return res;
	}

}
