package st.ws_pge.traza.cabezalService;

/**
 * Stands in for the Axis 1.4 wsdl2java enumeration class of the trace header service's
 * inicioAsistidoProcesoEnum: whether the start was assisted, 0 No, 1 Sí (the codes of
 * Cabezal.InicioAsistidoType). As wsdl2java names values that are not Java names, value1 holds 0
 * and value2 holds 1. Sent as the number (toString, which Axis's EnumSerializer writes); same shape
 * as lineaService.TipoRegistroTrazabilidadEnum.
 */
public class InicioAsistidoProcesoEnum implements java.io.Serializable {
	private int _value_;
	/** Declared before the constants, which register themselves here by value. */
	private static java.util.HashMap _table_ = new java.util.HashMap();

	protected InicioAsistidoProcesoEnum(int value) {
		_value_ = value;
		_table_.put(new Integer(_value_), this);
	}

	/**
	 * The names are offset from the codes: fromValue(0) returns value1 and fromValue(1) returns
	 * value2.
	 */
	public static final int _value1 = 0;
	public static final int _value2 = 1;
	public static final InicioAsistidoProcesoEnum value1 = new InicioAsistidoProcesoEnum(_value1);
	public static final InicioAsistidoProcesoEnum value2 = new InicioAsistidoProcesoEnum(_value2);

	public int getValue() {
		return _value_;
	}

	/** The constant of that code; an unknown code throws IllegalArgumentException. */
	public static InicioAsistidoProcesoEnum fromValue(int value) throws IllegalArgumentException {
		InicioAsistidoProcesoEnum enumeration = (InicioAsistidoProcesoEnum) _table_.get(new Integer(value));
		if (enumeration == null) {
			throw new IllegalArgumentException("InicioAsistidoProcesoEnum: " + value);
		}
		return enumeration;
	}

	public String toString() {
		// Only "0" or "1" is ever sent. fromValue throws for any other code, such as 2.
		return String.valueOf(_value_);
	}
}
