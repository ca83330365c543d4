package st.ws_pge.traza.cabezalService;

/**
 * Stands in for the Axis 1.4 wsdl2java enumeration class of the trace header service's
 * canalDeInicioEnum: the channel the procedure was started through, 1 Web PC, 2 Web Móvil, 3
 * Presencial, 4 Red Cobranza, 5 PAC, 6 Telefónico, 7 Correo electrónico (the codes of
 * Cabezal.CanalInicioType). Sent as the number (toString, which Axis's EnumSerializer writes); same
 * shape as lineaService.TipoRegistroTrazabilidadEnum.
 */
public class CanalDeInicioEnum implements java.io.Serializable {
	private int _value_;
	/** Declared before the constants, which register themselves here by value. */
	private static java.util.HashMap _table_ = new java.util.HashMap();

	/**
	 * A later instance with the same code replaces the earlier one in _table_, so fromValue
	 * returns the last one built.
	 */
	protected CanalDeInicioEnum(int value) {
		_value_ = value;
		_table_.put(new Integer(_value_), this);
	}

	public static final int _value1 = 1;
	public static final int _value2 = 2;
	public static final int _value3 = 3;
	public static final int _value4 = 4;
	public static final int _value5 = 5;
	public static final int _value6 = 6;
	public static final int _value7 = 7;
	public static final CanalDeInicioEnum value1 = new CanalDeInicioEnum(_value1);
	public static final CanalDeInicioEnum value2 = new CanalDeInicioEnum(_value2);
	public static final CanalDeInicioEnum value3 = new CanalDeInicioEnum(_value3);
	public static final CanalDeInicioEnum value4 = new CanalDeInicioEnum(_value4);
	public static final CanalDeInicioEnum value5 = new CanalDeInicioEnum(_value5);
	public static final CanalDeInicioEnum value6 = new CanalDeInicioEnum(_value6);
	public static final CanalDeInicioEnum value7 = new CanalDeInicioEnum(_value7);

	public int getValue() {
		return _value_;
	}

	/** The constant of that code; an unknown code throws IllegalArgumentException. */
	public static CanalDeInicioEnum fromValue(int value) throws IllegalArgumentException {
		// The key is boxed as Integer to match the key the constructor puts.
		CanalDeInicioEnum enumeration = (CanalDeInicioEnum) _table_.get(new Integer(value));
		if (enumeration == null) {
			throw new IllegalArgumentException("CanalDeInicioEnum: " + value);
		}
		return enumeration;
	}

	public String toString() {
		// The EnumSerializer writes this text, so value5 goes out as "5"; changing toString
		// changes what is sent.
		return String.valueOf(_value_);
	}
}
