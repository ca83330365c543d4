package com.talvalor.busClass.object.def;

import java.util.ArrayList;
import java.util.Collection;

/** Stands in for the host engine's form definition: a title and its field definitions. */
public class FormDef {

	private final String name;
	private final String title;
	public final ArrayList<FormFieldDef> fields = new ArrayList<FormFieldDef>();

	public FormDef(String name, String title) {
		this.name = name;
		this.title = title;
	}

	public String getName() {
		return name;
	}

	public String getTitle() {
		return title;
	}

	public Collection<FormFieldDef> getFieldsDef() {
		return new ArrayList<FormFieldDef>(fields);
	}
}
