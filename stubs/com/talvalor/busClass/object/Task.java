package com.talvalor.busClass.object;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;

import com.talvalor.busClass.object.def.FormDef;
import com.talvalor.busClass.object.def.FormFieldDef;

import standin.Host;

/**
 * Stands in for the host engine's Task instance: a step of a process, in a pool, maybe acquired;
 * complete() also completes its open row of pro_ele_instance, when it has one.
 */
public class Task {

	private final Process process;
	private final String name;
	private final String title;
	private final Integer index;
	private String pool;
	private String acquiredBy;
	public final LinkedHashMap<String, TaskAttribute> attributes = new LinkedHashMap<String, TaskAttribute>();
	public boolean completed;

	/** A new open task of process (added to its tasks). */
	public Task(Process process, String name, String title, String pool, Integer index) {
		this.process = process;
		this.name = name;
		this.title = title;
		this.pool = pool;
		this.index = index;
		process.tasks.add(this);
	}

	public String getTaskName() {
		return name;
	}

	public String getTaskTitle() {
		return title;
	}

	public String getTaskPoolName() {
		return pool;
	}

	public Integer getTaskIndex() {
		return index;
	}

	public Group getGroup() {
		return Host.get().groups.get(pool);
	}

	public boolean isAcquired() {
		return acquiredBy != null;
	}

	public User getUserAcquired() {
		if (acquiredBy == null) {
			return null;
		}
		User u = Host.get().users.get(acquiredBy.toLowerCase());
		return u != null ? u : new User(acquiredBy, null, acquiredBy, null);
	}

	/** Moves the task to pool, acquired by user (null leaves it free). */
	public void setNewPool(String pool, String user) {
		this.pool = pool;
		this.acquiredBy = user;
	}

	/** Frees the task if user holds it. */
	public void release(String user) {
		if (acquiredBy != null && acquiredBy.equalsIgnoreCase(user)) {
			acquiredBy = null;
		}
	}

	public void complete() {
		if (completed) {
			throw new IllegalStateException("task " + name + " of " + process.getIdentifier() + " is already completed");
		}
		completed = true;
		Host.get().update("UPDATE pro_ele_instance pei SET pro_ele_inst_status = 'C', pro_ele_inst_end_date = now() FROM pro_instance pi, process p, task t"
				+ " WHERE pei.pro_ele_inst_status = 'A' AND pei.pro_inst_id = pi.pro_inst_id_auto AND pi.env_id = ? AND p.pro_name = ?"
				+ " AND pi.pro_inst_name_num = ? AND pi.pro_id = p.pro_id_auto AND pei.tsk_id = t.tsk_id_auto AND t.tsk_name = ?",
				Host.get().envId, process.getName(), Host.number(process.getIdentifierObject()), name);
	}

	public TaskAttribute getAttribute(String attName) {
		return attributes.get(attName);
	}

	/** The address that opens this task from outside; extra is appended to the query. */
	public String getExternalURL(String extra) {
		return ApiaParameters.Web.externalUrl() + ApiaParameters.Web.context() + "/page/externalAccess/open.jsp?type=T&proInst="
				+ process.getIdentifier() + "&tskName=" + name + (extra == null ? "" : extra);
	}

	/** The definitions of the process's forms. */
	public Collection<FormDef> getProcessForms() {
		ArrayList<FormDef> defs = new ArrayList<FormDef>();
		for (Form f : process.forms.values()) {
			FormDef def = new FormDef(f.getName(), f.getTitle());
			for (Field fld : f.fields.values()) {
				def.fields.add(new FormFieldDef(fld.getName(), fld.getAttName(), ((Integer) fld.getType()).intValue()));
			}
			defs.add(def);
		}
		return defs;
	}
}
