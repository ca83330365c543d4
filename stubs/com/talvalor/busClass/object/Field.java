package com.talvalor.busClass.object;

import java.util.ArrayList;
import java.util.Collection;
import java.util.TreeMap;

import com.talvalor.busClass.BusClassException;

import standin.Host;

/**
 * Stands in for the host engine's form Field: bound to an attribute of the form's entity or
 * process (or, for a grid, holding column fields), with numbered properties (e.g. 6 the label
 * text) for the whole field and per grid row.
 */
public class Field {

	private final String name;
	private final String attName;
	private final Integer type;
	Form form;
	public final ArrayList<Field> children = new ArrayList<Field>();
	public final TreeMap<Integer, Object> properties = new TreeMap<Integer, Object>();
	public final TreeMap<Integer, TreeMap<Integer, Object>> rowProperties = new TreeMap<Integer, TreeMap<Integer, Object>>();

	public Field(String name, String attName, int type) {
		this.name = name;
		this.attName = attName;
		this.type = Integer.valueOf(type);
	}

	/** Adds a column field to this grid field. */
	public Field addChild(Field child) {
		child.form = form;
		children.add(child);
		return child;
	}

	public String getName() {
		return name;
	}

	public String getAttName() {
		return attName;
	}

	public Object getType() {
		return type;
	}

	public Attribute getAttribute() throws BusClassException {
		return attName == null || form == null ? null : form.attribute(attName);
	}

	public boolean isGrid() {
		return !children.isEmpty();
	}

	public Collection<Field> getChildren() throws BusClassException {
		return new ArrayList<Field>(children);
	}

	public void setProperty(int propertyId, Object value) {
		properties.put(Integer.valueOf(propertyId), value);
	}

	public void setProperty(int row, int propertyId, Object value) {
		if (!rowProperties.containsKey(Integer.valueOf(row))) {
			rowProperties.put(Integer.valueOf(row), new TreeMap<Integer, Object>());
		}
		rowProperties.get(Integer.valueOf(row)).put(Integer.valueOf(propertyId), value);
	}

	/** The property as text, "" when unset; property 6 defaults to the attribute's label. */
	public String getProperty(int propertyId) throws BusClassException {
		Object v = properties.get(Integer.valueOf(propertyId));
		if (v == null && propertyId == 6 && getAttribute() != null) {
			v = getAttribute().getLabel();
		}
		return v == null ? "" : v.toString();
	}

	public int getFireIndex() {
		return Host.get().fireIndex;
	}

	/** Number of rows: the most values held by a column's attribute (or this field's). */
	public int getGridSize() throws BusClassException {
		int size = 0;
		for (Field f : children.isEmpty() ? java.util.Collections.singletonList(this) : children) {
			Attribute a = f.getAttribute();
			size = Math.max(size, a == null ? 0 : a.values.size());
		}
		return size;
	}

	/** Empties one row of every column of this grid. */
	public void cleanLine(int row) {
		for (Field f : children) {
			Attribute a = f.attName == null || form == null ? null : form.attribute(f.attName);
			if (a != null && row >= 0 && row < a.values.size()) {
				a.values.set(row, null);
			}
		}
	}
}
