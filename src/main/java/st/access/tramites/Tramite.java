package st.access.tramites;

/**
 * The procedure row of TramiteDao: the id (instance number), name
 * and description of a procedure definition (DEF_TRM_ entity instance).
 */
public class Tramite {

	/**
	 * All three are kept as text, the numeric id included; a null passed to a setter is stored as
	 * it is.
	 */
	private String id;
	private String nomb;
	private String desc;

	public void setId(String id) {
		this.id = id;
	}

	public void setNomb(String nomb) {
		this.nomb = nomb;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
}
