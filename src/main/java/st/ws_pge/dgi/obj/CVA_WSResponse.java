package st.ws_pge.dgi.obj;

/**
 * Result of st.ws_pge.dgi.CVA_WS.getResponse: the fields of the DGI certificate reply (RUT, Flag
 * OK/ERROR, certificate number, company name, tax address, taxpayer type, state, issue and expiry
 * dates as yyyy-MM-dd, error message), as the text the reply carried.
 */
public class CVA_WSResponse {
	/**
	 * Every field keeps the reply's text as it came, so nothing here is parsed or checked.
	 */
	private String rut;
	/**
	 * flag is compared as text against OK or ERROR; it is not an enum, so its case and spacing are
	 * those of the reply.
	 */
	private String flag;
	private String numero;
	private String denominacion;
	private String domicilioFiscal;
	private String tipoContribuyente;
	private String estado;
	/**
	 * emision and vencimiento stay strings in yyyy-MM-dd form, so callers that compare or order
	 * dates must parse them first.
	 */
	private String emision;
	private String vencimiento;
	private String mensaje;

	public String getRut() {
		return rut;
	}

	public void setRut(String rut) {
		this.rut = rut;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getNumero() {
		return numero;
	}

	public void setNumero(String numero) {
		this.numero = numero;
	}

	public String getDenominacion() {
		return denominacion;
	}

	public void setDenominacion(String denominacion) {
		this.denominacion = denominacion;
	}

	public String getDomicilioFiscal() {
		return domicilioFiscal;
	}

	public void setDomicilioFiscal(String domicilioFiscal) {
		this.domicilioFiscal = domicilioFiscal;
	}

	public String getTipoContribuyente() {
		return tipoContribuyente;
	}

	public void setTipoContribuyente(String tipoContribuyente) {
		this.tipoContribuyente = tipoContribuyente;
	}

	public String getEstado() {
		return estado;
	}

	public void setEstado(String estado) {
		this.estado = estado;
	}

	public String getEmision() {
		return emision;
	}

	public void setEmision(String emision) {
		this.emision = emision;
	}

	public String getVencimiento() {
		return vencimiento;
	}

	public void setVencimiento(String vencimiento) {
		this.vencimiento = vencimiento;
	}

	public String getMensaje() {
		return mensaje;
	}

	public void setMensaje(String mensaje) {
		this.mensaje = mensaje;
	}
}
