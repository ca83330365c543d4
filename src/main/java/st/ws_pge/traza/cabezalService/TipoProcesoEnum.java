package st.ws_pge.traza.cabezalService;

/**
 * Stands in for the Axis 1.4 wsdl2java enumeration class of the trace header service's
 * tipoProcesoEnum: the process type, 1 Trámite, 2 Compra, 3 Licitación, 4 Reclamo, 5 Servicio, 6
 * Expediente, 7 Proceso genérico (the codes of Cabezal.TipoProcesoType). Sent as the number
 * (toString, which Axis's EnumSerializer writes); same shape as
 * lineaService.TipoRegistroTrazabilidadEnum.
 */
public class TipoProcesoEnum implements java.io.Serializable {
	/**
	 * The code written on the wire and matched by fromValue; set once, in the constructor.
	 */
	private int _value_;
	/** Declared before the constants, which register themselves here by value. */
	private static java.util.HashMap _table_ = new java.util.HashMap();

	protected TipoProcesoEnum(int value) {
		_value_ = value;
		// Each constant registers itself under its code. A second constant with the same code
		// would replace the first, and fromValue would then return the later one.
		_table_.put(new Integer(_value_), this);
	}

	/**
	 * Valid codes are 1 to 7. fromValue(0) or fromValue(8) throws.
	 */
	public static final int _value1 = 1;
	public static final int _value2 = 2;
	public static final int _value3 = 3;
	public static final int _value4 = 4;
	public static final int _value5 = 5;
	public static final int _value6 = 6;
	public static final int _value7 = 7;
	public static final TipoProcesoEnum value1 = new TipoProcesoEnum(_value1);
	public static final TipoProcesoEnum value2 = new TipoProcesoEnum(_value2);
	public static final TipoProcesoEnum value3 = new TipoProcesoEnum(_value3);
	public static final TipoProcesoEnum value4 = new TipoProcesoEnum(_value4);
	public static final TipoProcesoEnum value5 = new TipoProcesoEnum(_value5);
	public static final TipoProcesoEnum value6 = new TipoProcesoEnum(_value6);
	public static final TipoProcesoEnum value7 = new TipoProcesoEnum(_value7);

	public int getValue() {
		return _value_;
	}

	/** The constant of that code; an unknown code throws IllegalArgumentException. */
	public static TipoProcesoEnum fromValue(int value) throws IllegalArgumentException {
		TipoProcesoEnum enumeration = (TipoProcesoEnum) _table_.get(new Integer(value));
		if (enumeration == null) {
			throw new IllegalArgumentException("TipoProcesoEnum: " + value);
		}
		return enumeration;
	}

	/**
	 * This is the wire form: value3 prints as "3", not as a name.
	 */
	public String toString() {
		return String.valueOf(_value_);
	}
}
