package st.helper;

import java.util.ArrayList;

/**
 * The string helper: joins result column names for the view
 * queries of EntInstanceDao, reads the "true"/"false" parameters of the listeners and turns a
 * number read as text ("12.0") back into its whole form ("12").
 */
public class StringHelper {

	/** The column names joined by the separator, in list order. */
	public static String concatenarColumnasResultado(ArrayList<String> columnas, String separador) {
		// An empty list gives "", a null element is written as "null", and a null list throws
		// NullPointerException.
		return String.join(separador, columnas);
	}

	/** True only for "true" in any case, blanks around it ignored; null or anything else is false. */
	public static boolean parseBoolean(String valor) {
		return valor != null && Boolean.parseBoolean(valor.trim());
	}

	/**
	 * A whole number written as a double ("12.0", "-3.00") loses its zero decimals ("12", "-3");
	 * any other text, and null, is returned as it is.
	 */
	public static String unDouble(String valor) {
		// " 12.0 " gives "12", and "-0.00" gives "-0". "12.50", "12.", "1e3" and " 12 " are
		// returned unchanged, blanks included.
		return valor == null ? null : valor.replaceFirst("^\\s*(-?\\d+)\\.0+\\s*$", "$1");
	}
}
