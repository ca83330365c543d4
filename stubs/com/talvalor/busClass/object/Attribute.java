package com.talvalor.busClass.object;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import com.talvalor.busClass.BusClassException;
import com.talvalor.vo.custom.CmbDataVo;

/**
 * Stands in for the host engine's Attribute: a typed value holder ("S" text, "N" number kept as
 * Double, "D" date) with one value per row, documents as values, possible values and a label.
 * Numbers read back as text like "1.0", dates as dd/MM/yyyy, an empty value or row as "". Row -1
 * (no grid row) reads the one value of an attribute outside a grid.
 */
public class Attribute {

	static final String DATE_FORMAT = "dd/MM/yyyy";
	private static int lastId;

	private final Integer attId;
	private final String name;
	private final String type;
	private final boolean gridMode;
	private String label;
	final ArrayList<Object> values = new ArrayList<Object>();
	private final ArrayList<PossibleValue> possibleValues = new ArrayList<PossibleValue>();
	/** Possible values set for single grid rows, by row. */
	public final TreeMap<Integer, ArrayList<PossibleValue>> rowPossibleValues = new TreeMap<Integer, ArrayList<PossibleValue>>();

	public Attribute(String name, String type, String label, boolean gridMode) {
		this(nextId(), name, type, label, gridMode);
	}

	private Attribute(Integer attId, String name, String type, String label, boolean gridMode) {
		this.attId = attId;
		this.name = name;
		this.type = type == null ? "S" : type.toUpperCase();
		this.label = label != null ? label : name;
		this.gridMode = gridMode;
	}

	private static synchronized Integer nextId() {
		return Integer.valueOf(++lastId);
	}

	/** A new attribute of the same definition (same id) holding a copy of the values. */
	public Attribute copy() {
		Attribute a = new Attribute(attId, name, type, label, gridMode);
		a.values.addAll(values);
		a.possibleValues.addAll(possibleValues);
		return a;
	}

	/** The value as the host shows it: numbers via Double.toString, dates as dd/MM/yyyy, documents by name. */
	static String text(Object v) {
		if (v == null) {
			return null;
		}
		if (v instanceof Document) {
			return ((Document) v).getName();
		}
		return v instanceof Date ? new SimpleDateFormat(DATE_FORMAT).format((Date) v) : v.toString();
	}

	/** Converts a value given by the caller to this attribute's type. */
	private Object conv(Object v) {
		if (v == null || v instanceof Document || "S".equals(type)) {
			return v instanceof Document ? v : text(v);
		}
		if (v instanceof Number && "N".equals(type)) {
			return Double.valueOf(((Number) v).doubleValue());
		}
		if (v instanceof Date && "D".equals(type)) {
			return v;
		}
		String s = text(v).trim();
		if (s.isEmpty()) {
			return null;
		}
		try {
			return "N".equals(type) ? (Object) Double.valueOf(s) : new SimpleDateFormat(DATE_FORMAT).parse(s);
		} catch (NumberFormatException | ParseException e) {
			throw new IllegalArgumentException("attribute " + name + " (type " + type + ") can't take the value " + s);
		}
	}

	/** The row's value; the index -1 that the host fires with outside a grid reads a plain attribute's one value. */
	private Object row(int index) {
		index = index == -1 && !gridMode ? 0 : index;
		return index >= 0 && index < values.size() ? values.get(index) : null;
	}

	private static boolean blank(Object v) {
		return v == null || "".equals(v);
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public String getLabel() {
		return label;
	}

	public Integer getAttId() {
		return attId;
	}

	public boolean isGridMode() {
		return gridMode;
	}

	public void changeAttributeLabel(String newLabel) {
		label = newLabel;
	}

	public String getValueAsString() throws BusClassException {
		return getValueAsString(0);
	}

	/** The row's value as text; "" when the row is empty or missing (callers test isEmpty()). */
	public String getValueAsString(int index) throws BusClassException {
		return blank(row(index)) ? "" : text(row(index));
	}

	/** Every non-empty value as text, joined with ",". */
	public String getValuesAsString() {
		StringBuilder sb = new StringBuilder();
		for (Object v : values) {
			if (!blank(v)) {
				sb.append(sb.length() > 0 ? "," : "").append(text(v));
			}
		}
		return sb.toString();
	}

	public Object getValue() {
		return row(0);
	}

	public Object getValue(int index) {
		return row(index);
	}

	@SuppressWarnings("unchecked")
	public <T> Collection<T> getValues() throws BusClassException {
		return (Collection<T>) new ArrayList<Object>(values);
	}

	public void setValues(Collection<Object> list) {
		values.clear();
		if (list != null) {
			for (Object v : list) {
				values.add(conv(v));
			}
		}
	}

	/** Replaces all values by this one (a collection gives one value per row). */
	@SuppressWarnings("unchecked")
	public void setValue(Object value) {
		if (value instanceof Collection) {
			setValues((Collection<Object>) value);
			return;
		}
		values.clear();
		if (value != null) {
			values.add(conv(value));
		}
	}

	/** Sets the row's value; the index -1 outside a grid sets a plain attribute's one value. */
	public void setValue(Object value, int index) throws BusClassException {
		index = index == -1 && !gridMode ? 0 : index;
		if (index < 0) {
			throw new BusClassException("row " + index + " does not exist in attribute " + name);
		}
		while (values.size() <= index) {
			values.add(null);
		}
		values.set(index, conv(value));
	}

	/** Sets a long text value (e.g. of a text area). */
	public void setValueLargeStr(String value) {
		setValue(value);
	}

	public boolean isEmpty() {
		for (Object v : values) {
			if (!blank(v)) {
				return false;
			}
		}
		return true;
	}

	public boolean isEmpty(int index) {
		return blank(row(index));
	}

	public void clear() {
		values.clear();
	}

	public void clear(int index) throws BusClassException {
		if (index < 0) {
			throw new BusClassException("row " + index + " does not exist in attribute " + name);
		}
		if (index < values.size()) {
			values.set(index, null);
		}
	}

	public void removeValue(int index) {
		if (index >= 0 && index < values.size()) {
			values.remove(index);
		}
	}

	public Document getDocumentValue() throws BusClassException {
		return getDocument(0);
	}

	public Document getDocumentValue(int index) {
		return getDocument(index);
	}

	public Document getDocument() {
		return getDocument(0);
	}

	public Document getDocument(int index) {
		Object v = row(index);
		return v instanceof Document ? (Document) v : null;
	}

	public Collection<Document> getDocumentValues() {
		ArrayList<Document> docs = new ArrayList<Document>();
		for (Object v : values) {
			if (v instanceof Document) {
				docs.add((Document) v);
			}
		}
		return docs;
	}

	/** Stores a copy of the file (or URL) and adds it as a new value (the first one if empty). */
	public void addDocument(String path, String docName, String description, boolean locked) throws BusClassException {
		Document doc = Document.store(path, docName, description, locked);
		if (isEmpty()) {
			values.clear();
		}
		values.add(doc);
	}

	public void addDocument(int index, String path, String docName, String description, boolean locked) throws BusClassException {
		setValue(Document.store(path, docName, description, locked), index);
	}

	public void removeDocument(Document doc) throws BusClassException {
		if (!values.remove(doc)) {
			throw new BusClassException("document " + (doc == null ? null : doc.getName()) + " is not in attribute " + name);
		}
	}

	public Collection<CmbDataVo> getPossibleValues() {
		ArrayList<CmbDataVo> list = new ArrayList<CmbDataVo>();
		for (PossibleValue pv : possibleValues) {
			list.add(new CmbDataVo(text(pv.getValue()), text(pv.getText())));
		}
		return list;
	}

	public void setPossibleValues(ArrayList<PossibleValue> list) {
		possibleValues.clear();
		if (list != null) {
			possibleValues.addAll(list);
		}
	}

	public void setPossibleValues(int index, Collection<PossibleValue> list) {
		ArrayList<PossibleValue> row = new ArrayList<PossibleValue>();
		if (list != null) {
			row.addAll(list);
		}
		rowPossibleValues.put(Integer.valueOf(index), row);
	}

	public void addPossibleValues(PossibleValue pv) {
		possibleValues.add(pv);
	}

	public void addPossibleValues(int index, PossibleValue pv) {
		if (!rowPossibleValues.containsKey(Integer.valueOf(index))) {
			rowPossibleValues.put(Integer.valueOf(index), new ArrayList<PossibleValue>());
		}
		rowPossibleValues.get(Integer.valueOf(index)).add(pv);
	}

	public void clearPossibleValues() {
		possibleValues.clear();
		rowPossibleValues.clear();
	}

	public void clearPossibleValues(int index) {
		rowPossibleValues.remove(Integer.valueOf(index));
	}

	/** Copies the values of every attribute (what persist() saves). */
	static HashMap<String, ArrayList<Object>> snapshot(Map<String, Attribute> atts) {
		HashMap<String, ArrayList<Object>> saved = new HashMap<String, ArrayList<Object>>();
		for (Attribute a : atts.values()) {
			saved.put(a.name, new ArrayList<Object>(a.values));
		}
		return saved;
	}

	/** Puts back the values saved by {@link #snapshot} (what reloadAttributes() reads). */
	static void restore(Map<String, Attribute> atts, HashMap<String, ArrayList<Object>> saved) {
		for (Attribute a : atts.values()) {
			a.values.clear();
			if (saved.containsKey(a.name)) {
				a.values.addAll(saved.get(a.name));
			}
		}
	}
}
