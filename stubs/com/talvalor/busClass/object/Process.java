package com.talvalor.busClass.object;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;

import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.def.ProcessDef;

import standin.Host;

/**
 * Stands in for the host engine's Process instance: its entity, attributes, forms, tasks,
 * roles and comments; status "R" running, "F" finished, "C" cancelled, written to the instance's
 * pro_instance row (when it has one) on persist().
 */
public class Process {

	private final ProcessDef def;
	private final Identifier identifier;
	private final Entity entity;
	private final User creator;
	private final Date createDate = new Date();
	public final LinkedHashMap<String, Attribute> attributes = new LinkedHashMap<String, Attribute>();
	public final LinkedHashMap<String, Form> forms = new LinkedHashMap<String, Form>();
	public final ArrayList<Task> tasks = new ArrayList<Task>();
	/** Pool of each role; a role set for one task instance is keyed "ROLE#index". */
	public final LinkedHashMap<String, String> roles = new LinkedHashMap<String, String>();
	public final ArrayList<String> comments = new ArrayList<String>();
	public String status = "R";
	public Date warningDate;
	public Date overdueDate;
	private HashMap<String, ArrayList<Object>> saved;

	public Process(ProcessDef def, Identifier identifier, Entity entity, User creator) {
		this.def = def;
		this.identifier = identifier;
		this.entity = entity;
		this.creator = creator;
		for (Attribute a : def.attributes) {
			attributes.put(a.getName(), a.copy());
		}
		for (String f : def.forms) {
			forms.put(f, Form.create(f, this));
		}
	}

	public String getName() {
		return def.getName();
	}

	public String getProcessName() {
		return def.getName();
	}

	public String getProcessTitle() {
		return def.getTitle();
	}

	public String getIdentifier() {
		return identifier.getIdentifier();
	}

	public Identifier getIdentifierObject() {
		return identifier;
	}

	public User getCreator() {
		return creator;
	}

	public Date getCreateDate() throws BusClassException {
		return createDate;
	}

	public Date getWarningDate() {
		return warningDate;
	}

	public Date getOverdueDate() {
		return overdueDate;
	}

	public Entity getEntity() {
		return entity;
	}

	/** The attribute, or null when the process has none with that name. */
	public Attribute getAttribute(String name) {
		return attributes.get(name);
	}

	public Collection<Form> getForms() {
		return new ArrayList<Form>(forms.values());
	}

	/** The form, or null when the process has none with that name. */
	public Form getForm(String name) {
		return forms.get(name);
	}

	/** The tasks not yet completed (none once the process ended). */
	public Collection<Task> getAvailableTasks() {
		ArrayList<Task> list = new ArrayList<Task>();
		for (Task t : tasks) {
			if (!t.completed && "R".equals(status)) {
				list.add(t);
			}
		}
		return list;
	}

	public void setRol(String role, String pool) {
		roles.put(role, pool);
	}

	public void setRol(String role, String pool, int index) {
		roles.put(role + "#" + index, pool);
	}

	public Object getRolePool(String role) throws BusClassException {
		return roles.get(role);
	}

	public void addComment(String comment, Task task, String user, boolean visible) {
		comments.add((task == null ? "" : task.getTaskName()) + "|" + user + "|" + (visible ? "public" : "private") + "|" + comment);
	}

	public boolean isPersisted() {
		return saved != null;
	}

	public void persist() {
		saved = Attribute.snapshot(attributes);
		Host.get().update("UPDATE pro_instance pi SET pro_inst_status = ? FROM process p WHERE pi.env_id = ? AND p.pro_name = ?"
				+ " AND pi.pro_inst_name_num = ? AND pi.pro_id = p.pro_id_auto", status, Host.get().envId, getName(), Host.number(identifier));
		if (entity != null) {
			entity.persist();
		}
	}

	public void reloadAttributes() {
		if (saved != null) {
			Attribute.restore(attributes, saved);
		}
	}

	/** Ends the process; completeTasks completes its open tasks, otherwise they are dropped. */
	public void finalizeProcess(boolean completeTasks, boolean persist) {
		for (Task t : getAvailableTasks()) {
			if (completeTasks) {
				t.complete();
			}
		}
		status = "F";
		if (persist) {
			persist();
		}
	}

	public void cancelProcess() {
		status = "C";
	}
}
