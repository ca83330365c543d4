package com.talvalor.busClass.object;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;

import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.def.EntityDef;

import standin.Host;

/**
 * Stands in for the host engine's Entity instance: its attributes, forms, documents and status;
 * persist() saves the attribute values, reloadAttributes() reads them back; persist() also writes
 * the status to the instance's bus_ent_instance row, when it has one.
 */
public class Entity {

	private final EntityDef def;
	private final Identifier identifier;
	private final User creator;
	private final Date createDate = new Date();
	public final LinkedHashMap<String, Attribute> attributes = new LinkedHashMap<String, Attribute>();
	public final LinkedHashMap<String, Form> forms = new LinkedHashMap<String, Form>();
	private final ArrayList<Document> documents = new ArrayList<Document>();
	private String status;
	private HashMap<String, ArrayList<Object>> saved;

	/** A new instance of def with copies of the definition's attributes and its forms. */
	public Entity(EntityDef def, Identifier identifier, User creator) {
		this.def = def;
		this.identifier = identifier;
		this.creator = creator;
		for (Attribute a : def.attributes) {
			attributes.put(a.getName(), a.copy());
		}
		for (String f : def.forms) {
			addForm(f, false, forms.size());
		}
	}

	/** The status written by the host engine: only its name is known. */
	public static class Status {

		private final String name;

		Status(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}
	}

	public EntityDef getEntityType() {
		return def;
	}

	public User getCreator() throws BusClassException {
		return creator;
	}

	public Date getCreateDate() throws BusClassException {
		return createDate;
	}

	public String getIdentifier() {
		return identifier.getIdentifier();
	}

	public Identifier getIdentifierObject() throws BusClassException {
		return identifier;
	}

	/** The attribute, or null when the entity has none with that name. */
	public Attribute getAttribute(String name) throws BusClassException {
		return attributes.get(name);
	}

	public Collection<String> getAttributeNames() {
		return new ArrayList<String>(attributes.keySet());
	}

	public Form getForm(String name) throws BusClassException {
		Form form = forms.get(name);
		if (form == null) {
			throw new BusClassException("entity " + getIdentifier() + " has no form " + name);
		}
		return form;
	}

	public void addForm(String name, boolean readOnly) {
		addForm(name, 0, readOnly, forms.size());
	}

	public void addForm(String name, boolean readOnly, int order) {
		addForm(name, 0, readOnly, order);
	}

	/** Shows the form (from its definition) at the given step and order. */
	public void addForm(String name, int step, boolean readOnly, int order) {
		Form form = forms.get(name);
		if (form == null) {
			form = Form.create(name, this);
			forms.put(name, form);
		}
		form.step = step;
		form.readOnly = readOnly;
		form.order = order;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Status getStatus() {
		return status == null ? null : new Status(status);
	}

	public boolean isPersisted() {
		return saved != null;
	}

	public void persist() {
		saved = Attribute.snapshot(attributes);
		if (status != null) {
			Host.get().update("UPDATE bus_ent_instance bei SET ent_sta_id = es.ent_sta_id_auto FROM bus_entity be, ent_status es"
					+ " WHERE bei.env_id = ? AND be.bus_ent_name = ? AND bei.bus_ent_inst_name_num = ? AND bei.bus_ent_id = be.bus_ent_id_auto"
					+ " AND be.env_id = bei.env_id AND es.env_id = bei.env_id AND es.ent_sta_name = ?", Host.get().envId, def.getName(),
					Host.number(identifier), status);
		}
	}

	public void reloadAttributes() {
		if (saved != null) {
			Attribute.restore(attributes, saved);
		}
	}

	public void addDocument(String path, String name) {
		addDocument(path, name, null, false);
	}

	public void addDocument(String path, String name, String description) {
		addDocument(path, name, description, false);
	}

	public void addDocument(String path, String name, String description, boolean locked) {
		try {
			documents.add(Document.store(path, name, description, locked));
		} catch (BusClassException e) {
			throw new IllegalArgumentException(e.getMessage(), e);
		}
	}

	public Collection<Document> getDocuments() {
		return new ArrayList<Document>(documents);
	}
}
