package st.ws_pge.traza.lineaService;

/**
 * Stands in for the Axis 1.4 wsdl2java enumeration class of the trace line service's
 * estadoProcesoEnum: the state of the process after the step, 1 Inicio, 2 En ejecución, 3
 * Finalizado, 4 Cancelado (the codes of Linea.EstadoProcesoType). Sent as the number (toString,
 * which Axis's EnumSerializer writes); same shape as lineaService.TipoRegistroTrazabilidadEnum.
 */
public class EstadoProcesoEnum implements java.io.Serializable {
	/**
	 * The code written on the wire and matched by fromValue; set once, in the constructor.
	 */
	private int _value_;
	/** Declared before the constants, which register themselves here by value. */
	private static java.util.HashMap _table_ = new java.util.HashMap();

	protected EstadoProcesoEnum(int value) {
		_value_ = value;
		// A duplicate code would replace the earlier constant in the lookup table.
		_table_.put(new Integer(_value_), this);
	}

	/**
	 * Valid codes are 1 to 4. Any other code makes fromValue throw.
	 */
	public static final int _value1 = 1;
	public static final int _value2 = 2;
	public static final int _value3 = 3;
	public static final int _value4 = 4;
	public static final EstadoProcesoEnum value1 = new EstadoProcesoEnum(_value1);
	public static final EstadoProcesoEnum value2 = new EstadoProcesoEnum(_value2);
	public static final EstadoProcesoEnum value3 = new EstadoProcesoEnum(_value3);
	public static final EstadoProcesoEnum value4 = new EstadoProcesoEnum(_value4);

	public int getValue() {
		return _value_;
	}

	/** The constant of that code; an unknown code throws IllegalArgumentException. */
	public static EstadoProcesoEnum fromValue(int value) throws IllegalArgumentException {
		EstadoProcesoEnum enumeration = (EstadoProcesoEnum) _table_.get(new Integer(value));
		if (enumeration == null) {
			throw new IllegalArgumentException("EstadoProcesoEnum: " + value);
		}
		return enumeration;
	}

	/**
	 * This is the wire form: value4 is sent as "4".
	 */
	public String toString() {
		return String.valueOf(_value_);
	}
}
