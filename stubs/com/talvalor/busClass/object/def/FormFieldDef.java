package com.talvalor.busClass.object.def;

/** Stands in for the host engine's form field definition: name, field type and bound attribute. */
public class FormFieldDef {

	private final String name;
	private final String attName;
	private final int type;

	public FormFieldDef(String name, String attName, int type) {
		this.name = name;
		this.attName = attName;
		this.type = type;
	}

	/** The attribute a field is bound to (only its name is known). */
	public static class AttributeInfo {

		private final String attName;

		AttributeInfo(String attName) {
			this.attName = attName;
		}

		public String getAttName() {
			return attName;
		}
	}

	public String getName() {
		return name;
	}

	public int getType() {
		return type;
	}

	/** The bound attribute, or null for a field without one (labels, buttons). */
	public AttributeInfo getAttribute() {
		return attName == null ? null : new AttributeInfo(attName);
	}
}
