package com.talvalor.busClass.object.def;

import java.util.ArrayList;

import com.talvalor.busClass.object.Attribute;

/** Stands in for the host engine's process definition: name, identifier parts, entity, attributes and forms. */
public class ProcessDef {

	private final String name;
	private final String title;
	private final String prefix;
	private final String posfix;
	/** Name of the entity definition an instance of this process creates. */
	public final String entityDef;
	public final ArrayList<Attribute> attributes = new ArrayList<Attribute>();
	public final ArrayList<String> forms = new ArrayList<String>();

	public ProcessDef(String name, String title, String prefix, String posfix, String entityDef) {
		this.name = name;
		this.title = title;
		this.prefix = prefix;
		this.posfix = posfix;
		this.entityDef = entityDef;
	}

	public String getName() {
		return name;
	}

	public String getTitle() {
		return title;
	}

	public String getPrefix() {
		return prefix;
	}

	public String getPosfix() {
		return posfix;
	}
}
