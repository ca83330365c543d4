/*
 * Holds one address as 21 string fields that are set only by the constructors: either all at once,
 * positionally, or by copying another Domicilio. Only getters follow, so the shown code never
 * changes a field after construction. No field is parsed or validated, and any of them may be
 * null.
 */
package st.representantesYPoderes.domicilio;

/**
 * Own domain class, restored from its callers: an address in Uruguay (the real or the constituted
 * domicile of a company), in the fields of the standard address form: department and locality,
 * street (vialidad, name, number, letter), building, rural route and collective-entity parts.
 */
public class Domicilio {
	/**
	 * Every part is kept as text, even those that look numeric (codigoPostal, numero, piso,
	 * rutaNumero, rutaKm), so values such as leading zeros or letters are stored exactly as
	 * received.
	 */
	private String departamento;
	private String localidad;
	private String codigoPostal;
	private String vialidad;
	private String calle;
	private String numero;
	private String letra;
	private String nombreInmueble;
	private String bloque;
	private String torre;
	private String piso;
	private String unidad;
	private String barrio;
	private String solar;
	private String manzana;
	private String rutaNumero;
	private String rutaKm;
	private String rutaLado;
	private String tipoEntidadColectiva;
	private String nombreEntidadColectiva;
	private String ubicacion;

	/**
	 * All 21 parameters are Strings taken in field order, so two swapped arguments still compile
	 * and quietly land in the wrong fields; callers must match this order exactly.
	 */
	public Domicilio(String departamento, String localidad, String codigoPostal, String vialidad,
			String calle, String numero, String letra, String nombreInmueble, String bloque,
			String torre, String piso, String unidad, String barrio, String solar,
			String manzana, String rutaNumero, String rutaKm, String rutaLado, String tipoEntidadColectiva,
			String nombreEntidadColectiva, String ubicacion) {
		this.departamento = departamento;
		this.localidad = localidad;
		this.codigoPostal = codigoPostal;
		this.vialidad = vialidad;
		this.calle = calle;
		this.numero = numero;
		this.letra = letra;
		this.nombreInmueble = nombreInmueble;
		this.bloque = bloque;
		this.torre = torre;
		this.piso = piso;
		this.unidad = unidad;
		this.barrio = barrio;
		this.solar = solar;
		this.manzana = manzana;
		this.rutaNumero = rutaNumero;
		this.rutaKm = rutaKm;
		this.rutaLado = rutaLado;
		this.tipoEntidadColectiva = tipoEntidadColectiva;
		this.nombreEntidadColectiva = nombreEntidadColectiva;
		this.ubicacion = ubicacion;
	}

	/**
	 * A copy of the given address; a copy of no address (null, as for a person domiciled abroad)
	 * is an address with every field empty (null).
	 */
	public Domicilio(Domicilio d) {
		// This check is what keeps a null argument from throwing: the new object simply keeps
		// every field at its default. Each copied field shares the source's String, and since
		// Strings are immutable the copy and the source cannot affect each other.
		if (d != null) {
			departamento = d.departamento;
			localidad = d.localidad;
			codigoPostal = d.codigoPostal;
			vialidad = d.vialidad;
			calle = d.calle;
			numero = d.numero;
			letra = d.letra;
			nombreInmueble = d.nombreInmueble;
			bloque = d.bloque;
			torre = d.torre;
			piso = d.piso;
			unidad = d.unidad;
			barrio = d.barrio;
			solar = d.solar;
			manzana = d.manzana;
			rutaNumero = d.rutaNumero;
			rutaKm = d.rutaKm;
			rutaLado = d.rutaLado;
			tipoEntidadColectiva = d.tipoEntidadColectiva;
			nombreEntidadColectiva = d.nombreEntidadColectiva;
			ubicacion = d.ubicacion;
		}
	}

	/**
	 * Each getter returns the stored value as is, which may be null when the caller passed null or
	 * when the object was copied from null.
	 */
	public String getDepartamento() {
		return departamento;
	}

	public String getLocalidad() {
		return localidad;
	}

	public String getCodigoPostal() {
		return codigoPostal;
	}

	public String getVialidad() {
		return vialidad;
	}

	public String getCalle() {
		return calle;
	}

	public String getNumero() {
		return numero;
	}

	public String getLetra() {
		return letra;
	}

	public String getNombreInmueble() {
		return nombreInmueble;
	}

	public String getBloque() {
		return bloque;
	}

	public String getTorre() {
		return torre;
	}

	public String getPiso() {
		return piso;
	}

	public String getUnidad() {
		return unidad;
	}

	public String getBarrio() {
		return barrio;
	}

	public String getSolar() {
		return solar;
	}

	public String getManzana() {
		return manzana;
	}

	public String getRutaNumero() {
		return rutaNumero;
	}

	public String getRutaKm() {
		return rutaKm;
	}

	public String getRutaLado() {
		return rutaLado;
	}

	public String getTipoEntidadColectiva() {
		return tipoEntidadColectiva;
	}

	public String getNombreEntidadColectiva() {
		return nombreEntidadColectiva;
	}

	public String getUbicacion() {
		return ubicacion;
	}
}
