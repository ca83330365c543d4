/*
 * Pairs an arbitrary id with display text; the two comparison methods check both fields or only
 * the text, and natural ordering sorts by text alone.
 */
package st.vo;

public class ComboValue implements Comparable<ComboValue>{
	
	Object id;
	String textValue;
	
	public ComboValue(Object id,
			String text){
		this.id = id;
		this.textValue = text;
	}

	public Object getId() {
		return id;
	}

	public void setId(Object id) {
		this.id = id;
	}

	public String getTextValue() {
		return textValue;
	}

	public void setTextValue(String textValue) {
		this.textValue = textValue;
	}
	
	public boolean equals(ComboValue cmb2){
		if (this.getId().equals(cmb2.getId()) && this.getTextValue().equals(cmb2.getTextValue())){
			return true;
		}
		return false;
	}
	
	public boolean equalsValue(ComboValue cmb2){
		if (this.getTextValue().equals(cmb2.getTextValue())){
			return true;
		}
		return false;
	}

	@Override
	public int compareTo(ComboValue other) {
		// Orders by text only, so two values with different ids but equal text compare as 0.
		return this.textValue.compareTo(other.textValue);
	}

}
