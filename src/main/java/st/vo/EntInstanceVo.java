package st.vo;

/**
 * The value object of an entity or process instance identifier:
 * prefix, postfix, definition name and number (pre_num_pos).
 */
public class EntInstanceVo {

	private String pre;
	private String pos;
	private String name;
	/**
	 * An Integer, so it may be null. Unboxing it into an int would then throw
	 * NullPointerException.
	 */
	private Integer num;

	public EntInstanceVo(String pre, String pos, String name, Integer num) {
		this.pre = pre;
		this.pos = pos;
		this.name = name;
		this.num = num;
	}

	public String getPre() {
		return pre;
	}

	public String getPos() {
		return pos;
	}

	public String getName() {
		return name;
	}

	public Integer getNum() {
		return num;
	}
}
