package com.talvalor.busClass.object;

/** Stands in for the host engine's PossibleValue: one option (value and text) of a combo or list. */
public class PossibleValue {

	private final Object value;
	private final String text;

	public PossibleValue(Object value, String text) {
		this.value = value;
		this.text = text;
	}

	public Object getValue() {
		return value;
	}

	public Object getText() {
		return text;
	}
}
