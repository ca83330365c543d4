package com.talvalor.busClass.object;

import java.util.ArrayList;

import com.talvalor.busClass.BusClassException;

/**
 * Stands in for the host engine's business-class Parameter: a typed value of its own, or the
 * attribute it is bound to. Values set by the called class are its out values.
 */
public class Parameter {

	private final String name;
	private final String description;
	private final boolean input;
	private final Attribute attribute;
	private final Attribute own;

	/** A parameter holding its own value of the given type ("S", "N" or "D"). */
	public Parameter(String name, String description, String type, boolean input) {
		this.name = name;
		this.description = description;
		this.input = input;
		this.attribute = null;
		this.own = new Attribute(name, type, description, false);
	}

	/** A parameter bound to an attribute: it reads and writes the attribute's value. */
	public Parameter(String name, String description, Attribute attribute, boolean input) {
		this.name = name;
		this.description = description;
		this.input = input;
		this.attribute = attribute;
		this.own = null;
	}

	private Attribute store() {
		return attribute != null ? attribute : own;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public String getType() {
		return store().getType();
	}

	public boolean isInput() {
		return input;
	}

	public boolean hasAttribute() {
		return attribute != null;
	}

	public Attribute getAttribute() {
		return attribute;
	}

	/** The value as text; null when a parameter of its own has no value (callers null-check it). */
	public String getValueAsString() throws BusClassException {
		return attribute != null ? attribute.getValueAsString() : Attribute.text(own.getValue());
	}

	public String getValuesAsString() {
		return store().getValuesAsString();
	}

	public Object getValue() {
		return store().getValue();
	}

	public Object getOutValue() {
		return store().getValue();
	}

	/** All values (an ArrayList). */
	public Object getOutValues() {
		return new ArrayList<Object>(store().values);
	}

	public void setValue(double value) {
		store().setValue(Double.valueOf(value));
	}

	/** Sets the value (a collection sets one value per row); what setParamValue does. */
	public void put(Object value) {
		store().setValue(value);
	}
}
