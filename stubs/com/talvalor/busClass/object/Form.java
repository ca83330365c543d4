package com.talvalor.busClass.object;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.TreeMap;

import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.def.FormDef;
import com.talvalor.busClass.object.def.FormFieldDef;

import standin.Host;

/**
 * Stands in for the host engine's Form: an entity's or process's form with its fields, its
 * numbered boolean properties (e.g. 3 hidden) and its place (step, order, read-only).
 */
public class Form {

	private final String name;
	private final String title;
	private final Object owner;
	public final LinkedHashMap<String, Field> fields = new LinkedHashMap<String, Field>();
	public final TreeMap<Integer, Boolean> properties = new TreeMap<Integer, Boolean>();
	public boolean readOnly;
	public int step;
	public int order;

	/** A form of owner, an Entity or a Process. */
	public Form(String name, String title, Object owner) {
		this.name = name;
		this.title = title;
		this.owner = owner;
	}

	/** The form named name for owner, with the fields of its registered definition. */
	static Form create(String name, Object owner) {
		FormDef def = Host.get().formDefs.get(name);
		Form form = new Form(name, def != null ? def.getTitle() : name, owner);
		if (def != null) {
			for (FormFieldDef fd : def.getFieldsDef()) {
				form.addField(new Field(fd.getName(), fd.getAttribute() == null ? null : fd.getAttribute().getAttName(), fd.getType()));
			}
		}
		return form;
	}

	public Field addField(Field field) {
		field.form = this;
		for (Field child : field.children) {
			child.form = this;
		}
		fields.put(field.getName(), field);
		return field;
	}

	Attribute attribute(String attName) {
		if (owner instanceof Entity) {
			return ((Entity) owner).attributes.get(attName);
		}
		return owner instanceof Process ? ((Process) owner).attributes.get(attName) : null;
	}

	/** Every field, grid columns after their grid. */
	private ArrayList<Field> all() {
		ArrayList<Field> list = new ArrayList<Field>();
		for (Field f : fields.values()) {
			list.add(f);
			list.addAll(f.children);
		}
		return list;
	}

	public String getName() {
		return name;
	}

	public String getTitle() {
		return title;
	}

	public Collection<Field> getFields() {
		return new ArrayList<Field>(fields.values());
	}

	public Collection<String> getFieldNames() {
		ArrayList<String> names = new ArrayList<String>();
		for (Field f : all()) {
			names.add(f.getName());
		}
		return names;
	}

	/** The field with this name, or null. */
	public Field getField(String fieldName) throws BusClassException {
		for (Field f : all()) {
			if (f.getName().equals(fieldName)) {
				return f;
			}
		}
		return null;
	}

	/** The field bound to this attribute, or null. */
	public Field getFieldByAttributeName(String attName) throws BusClassException {
		for (Field f : all()) {
			if (attName != null && attName.equals(f.getAttName())) {
				return f;
			}
		}
		return null;
	}

	public void setFormProperty(int propertyId, boolean value) {
		properties.put(Integer.valueOf(propertyId), Boolean.valueOf(value));
	}

	/** The property as "true"/"false" (unset properties are false). */
	public String getFormProperty(int propertyId) {
		return String.valueOf(Boolean.TRUE.equals(properties.get(Integer.valueOf(propertyId))));
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	public int getFireIndex() {
		return Host.get().fireIndex;
	}

	public boolean isFireByConfirm() {
		return "confirm".equalsIgnoreCase(Host.get().fireBy);
	}

	public boolean isFireByNextStep() {
		return "next".equalsIgnoreCase(Host.get().fireBy);
	}

	public boolean isFireByPrevStep() {
		return "prev".equalsIgnoreCase(Host.get().fireBy);
	}
}
