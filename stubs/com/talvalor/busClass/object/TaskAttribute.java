package com.talvalor.busClass.object;

/** Stands in for the host engine's TaskAttribute: a named value of a task instance. */
public class TaskAttribute {

	private final Object value;

	public TaskAttribute(Object value) {
		this.value = value;
	}

	public String getValueAsString() {
		return Attribute.text(value);
	}
}
