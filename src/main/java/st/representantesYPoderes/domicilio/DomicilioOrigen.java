package st.representantesYPoderes.domicilio;

/**
 * Own domain class, restored from its callers: the address abroad of a foreign natural or legal
 * person, kept instead of a Domicilio in Uruguay.
 */
public class DomicilioOrigen {
	/**
	 * Set once by the constructor and never changed. Any of them may be null, since nothing checks
	 * them.
	 */
	private final String provincia;
	private final String ciudad;
	private final String calle;
	private final String numero;
	private final String otrosDatos;

	/**
	 * All arguments are positional Strings, so swapping calle and numero compiles unnoticed.
	 */
	public DomicilioOrigen(String provincia, String ciudad, String calle, String numero, String otrosDatos) {
		this.provincia = provincia;
		this.ciudad = ciudad;
		this.calle = calle;
		this.numero = numero;
		this.otrosDatos = otrosDatos;
	}

	public String getProvincia() {
		return provincia;
	}

	public String getCiudad() {
		return ciudad;
	}

	public String getCalle() {
		return calle;
	}

	public String getNumero() {
		return numero;
	}

	public String getOtrosDatos() {
		return otrosDatos;
	}
}
