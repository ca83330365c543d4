package com.talvalor.busClass.object.def;

import java.util.ArrayList;

import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;

/** Stands in for the host engine's entity definition: name, title, identifier parts, attributes and forms. */
public class EntityDef {

	private final String name;
	private final String title;
	private final String prefix;
	private final String posfix;
	/** The attributes (with default values) each new instance gets a copy of. */
	public final ArrayList<Attribute> attributes = new ArrayList<Attribute>();
	/** Names of the forms each new instance shows. */
	public final ArrayList<String> forms = new ArrayList<String>();

	public EntityDef(String name, String title, String prefix, String posfix) {
		this.name = name;
		this.title = title;
		this.prefix = prefix;
		this.posfix = posfix;
	}

	public String getName() {
		return name;
	}

	public String getTitle() {
		return title;
	}

	public String getPrefix() throws BusClassException {
		return prefix;
	}

	public String getPosfix() throws BusClassException {
		return posfix;
	}
}
