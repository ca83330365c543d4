package biz.lanrevik.apia.xml.ajax;

/** Stands in for the host's AjaxLoad: the functions an AJAX answer makes the page run. */
public class AjaxLoad {

	private final AjaxFunction function;

	public AjaxLoad(AjaxFunction function) {
		this.function = function;
	}

	/** {@code <load><function .../></load>} */
	public String toXml() {
		return "<load>" + function.toXml() + "</load>";
	}
}
