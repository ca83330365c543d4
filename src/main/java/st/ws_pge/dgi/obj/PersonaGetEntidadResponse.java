package st.ws_pge.dgi.obj;

/**
 * Result of st.ws_pge.dgi.PersonaGetEntidad.getResponse: the RUC of the DGI registry entry (null
 * when the service found none) and the start date of activities of its main tax address
 * (Local_Fec_Ini, yyyy-MM-dd, "0000-00-00" when unknown).
 */
public class PersonaGetEntidadResponse {
	private String RUC;
	/**
	 * Stored exactly as given; nothing here parses or checks the date text.
	 */
	private String Local_Fec_Ini;

	public String getRUC() {
		return RUC;
	}

	public void setRUC(String RUC) {
		this.RUC = RUC;
	}

	public String getLocal_Fec_Ini() {
		return Local_Fec_Ini;
	}

	public void setLocal_Fec_Ini(String Local_Fec_Ini) {
		this.Local_Fec_Ini = Local_Fec_Ini;
	}
}
