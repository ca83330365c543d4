/*
 * Reports what one run changed in the Host by diffing it against a snapshot. The constructor
 * records each attribute's rendering, the out parameters' values, the sizes of the entity, process
 * and message lists, the outbox file names and the state() map; changes() recomputes each of these
 * and groups the differing lines under the SECTIONS headings, in that order, leaving out empty
 * sections. The Report must be made before the run: the saved sizes serve as subList starts, which
 * holds only while those lists just grow.
 */
package standin;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Document;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.Field;
import com.talvalor.busClass.object.Form;
import com.talvalor.busClass.object.Group;
import com.talvalor.busClass.object.Parameter;
import com.talvalor.busClass.object.PossibleValue;
import com.talvalor.busClass.object.Process;
import com.talvalor.busClass.object.Task;
import com.talvalor.busClass.object.User;
import com.talvalor.vo.custom.CmbDataVo;

/**
 * Stand-in plumbing for the runner (not a host type): what a run changed in standin.Host, against
 * a snapshot taken before it: messages, attribute values and labels, possible values, field and
 * form properties, out parameters, documents, created instances, mails, user variables and the
 * state of processes (status, roles, comments, tasks), users, groups, scheduler tasks and the
 * session's user attributes.
 */
final class Report {

	private static final String[] SECTIONS = { "messages", "changed attributes", "possible values",
			"field properties (2 read-only, 6 label, 7 required, 31 hidden, 40 not printed)", "form properties", "out parameters",
			"entity documents", "created", "mails", "other" };
	private final Host h;
	private final Map<String, String> before = new HashMap<String, String>();
	private final Map<String, String> params = new HashMap<String, String>();
	private final Map<String, String> state;
	private final int entities, processes, messages;
	private final List<String> mails;

	Report(Host h) {
		this.h = h;
		for (Map.Entry<String, Attribute> a : atts().entrySet()) {
			before.put(a.getKey(), show(a.getValue()));
		}
		for (Parameter p : h.params.values()) {
			params.put(p.getName(), String.valueOf(p.getOutValues()));
		}
		entities = h.entities.size();
		processes = h.processes.size();
		messages = h.messages.size();
		mails = outbox();
		state = state();
	}

	/** What a run can change besides attributes and forms, one line of text per item. */
	private Map<String, String> state() {
		Map<String, String> m = new TreeMap<String, String>();
		try {
			for (Process p : h.processes) {
				m.put("process " + p.getIdentifier() + " status", p.status);
				m.put("process " + p.getIdentifier() + " roles", p.roles.toString());
				m.put("process " + p.getIdentifier() + " comments", p.comments.toString());
				for (Task t : p.tasks) {
					m.put("task " + p.getIdentifier() + " " + t.getTaskName() + (t.getTaskIndex() == null ? "" : "#" + t.getTaskIndex()), (t.getTaskPoolName() == null ? "no pool" : "pool " + t.getTaskPoolName())
							+ (t.isAcquired() ? ", acquired by " + t.getUserAcquired().getLogin() : "") + (t.completed ? ", completed" : ""));
				}
			}
			for (User u : h.users.values()) {
				m.put("user " + u.getLogin(), u.getName() + " <" + u.getEmail() + "> groups " + u.groups + " profiles " + u.profiles + (u.isPersisted() ? " (saved)" : ""));
			}
		} catch (BusClassException e) {
			throw new IllegalStateException(e);
		}
		for (Group g : h.groups.values()) {
			m.put("group " + g.getName(), String.valueOf(g.getDescription()));
		}
		m.put("scheduler tasks", h.schedulerTasks.toString());
		m.put("user attributes", new TreeMap<String, Object>(h.userData().getUserAttributes()).toString());
		m.put("digital certificate user key", String.valueOf(h.userData().getDigitalCertificateUserKey()));
		return m;
	}

	/** Every attribute of every stored entity and process instance, by "IDENTIFIER ATT". */
	private Map<String, Attribute> atts() {
		Map<String, Attribute> m = new LinkedHashMap<String, Attribute>();
		for (Entity e : h.entities) {
			for (Attribute a : e.attributes.values()) {
				m.put(e.getIdentifier() + " " + a.getName(), a);
			}
		}
		for (Process p : h.processes) {
			for (Attribute a : p.attributes.values()) {
				m.put(p.getIdentifier() + " " + a.getName(), a);
			}
		}
		return m;
	}

	/** The values (a list for a grid), documents as doc:NAME (file), and the label when it isn't the name. */
	private static String show(Attribute a) {
		List<String> l = new ArrayList<String>();
		try {
			for (Object v : a.getValues()) {
				Document d = v instanceof Document ? (Document) v : null;
				l.add(d != null ? "doc:" + d.getName() + " (" + d.getFile() + ")" : v == null ? "" : a.getValueAsString(l.size()));
			}
		} catch (BusClassException e) {
			l.add("? " + e.getMessage());
		}
		return (l.isEmpty() ? "(empty)" : l.size() == 1 && !a.isGridMode() ? l.get(0) : l.toString()) + (a.getLabel().equals(a.getName()) ? "" : "  (label: " + a.getLabel() + ")");
	}

	private static List<String> outbox() {
		String[] names = new File(System.getProperty("host.outbox", "target/outbox")).list();
		return names == null ? new ArrayList<String>() : new ArrayList<String>(Arrays.asList(names));
	}

	String changes() {
		Map<String, List<String>> out = new LinkedHashMap<String, List<String>>();
		for (String s : SECTIONS) {
			out.put(s, new ArrayList<String>());
		}
		out.get("messages").addAll(h.messages.subList(messages, h.messages.size()));
		for (Map.Entry<String, Attribute> e : atts().entrySet()) {
			Attribute a = e.getValue();
			String now = show(a), was = before.get(e.getKey());
			// An attribute with no snapshot entry, such as one on an instance created during the
			// run, is listed only when it is not empty, and without a "was ->" part.
			if (was == null ? !a.isEmpty() : !was.equals(now)) {
				out.get("changed attributes").add(e.getKey() + ": " + (was == null ? "" : was + " -> ") + now);
			}
			StringBuilder pv = new StringBuilder();
			for (CmbDataVo c : a.getPossibleValues()) {
				pv.append(pv.length() > 0 ? ", " : "").append(c.getValue()).append('=').append(c.getText());
			}
			for (Map.Entry<Integer, ArrayList<PossibleValue>> row : a.rowPossibleValues.entrySet()) {
				pv.append(pv.length() > 0 ? "; " : "").append("row ").append(row.getKey()).append(':');
				for (PossibleValue v : row.getValue()) {
					pv.append(' ').append(v.getValue()).append('=').append(v.getText());
				}
			}
			if (pv.length() > 0) {
				out.get("possible values").add(e.getKey() + ": " + pv);
			}
		}
		List<Object> owners = new ArrayList<Object>(h.entities);
		owners.addAll(h.processes);
		for (Object o : owners) {
			for (Form f : (o instanceof Entity ? ((Entity) o).forms : ((Process) o).forms).values()) {
				if (!f.properties.isEmpty() || f.readOnly || f.step != 0) {
					out.get("form properties").add(f.getName() + ": " + f.properties + (f.readOnly ? " read-only" : "") + (f.step != 0 ? " step " + f.step : ""));
				}
				for (Field fd : f.fields.values()) {
					List<Field> all = new ArrayList<Field>(fd.children);
					all.add(0, fd);
					for (Field x : all) {
						if (!x.properties.isEmpty() || !x.rowProperties.isEmpty()) {
							// SECTIONS[3] is the field-properties heading, reached by index, so
							// reordering SECTIONS would file these lines under another heading.
							out.get(SECTIONS[3]).add(f.getName() + "." + x.getName() + ":" + (x.properties.isEmpty() ? "" : " " + x.properties)
									+ (x.rowProperties.isEmpty() ? "" : " rows " + x.rowProperties));
						}
					}
				}
			}
			if (o instanceof Entity) {
				for (Document d : ((Entity) o).getDocuments()) {
					out.get("entity documents").add(((Entity) o).getIdentifier() + ": " + d.getName() + " (" + d.getFile() + ")");
				}
			}
		}
		for (Parameter p : h.params.values()) {
			if (!String.valueOf(p.getOutValues()).equals(params.get(p.getName()))) {
				out.get("out parameters").add(p.getName() + " = " + p.getValuesAsString());
			}
		}
		for (Entity e : h.entities.subList(entities, h.entities.size())) {
			out.get("created").add("entity " + e.getIdentifier() + " (" + e.getEntityType().getName() + ")");
		}
		for (Process p : h.processes.subList(processes, h.processes.size())) {
			out.get("created").add("process " + p.getIdentifier() + " (" + p.getName() + ")");
		}
		List<String> sent = outbox();
		// Files already in the outbox before the run are removed by name, so only files with new
		// names count as sent mails.
		sent.removeAll(mails);
		Collections.sort(sent);
		for (String m : sent) {
			out.get("mails").add(new File(System.getProperty("host.outbox", "target/outbox"), m).getPath());
		}
		for (Map.Entry<String, Object> v : h.userVars.entrySet()) {
			Object val = v.getValue() instanceof Map ? new TreeMap<Object, Object>((Map<?, ?>) v.getValue()) : v.getValue();
			out.get("other").add("user variable " + v.getKey() + " = " + val);
		}
		for (Map.Entry<String, String> v : h.sessionVars.entrySet()) {
			out.get("other").add("session variable " + v.getKey() + " = " + v.getValue());
		}
		for (Map.Entry<String, String> e : state().entrySet()) {
			String was = state.get(e.getKey());
			if (!e.getValue().equals(was)) {
				out.get("other").add(e.getKey() + ": " + (was == null ? "" : was + " -> ") + e.getValue());
			}
		}
		if (h.nextStep != null) {
			out.get("other").add("next step = " + h.nextStep);
		}
		if (h.entity != null && h.entity.getStatus() != null) {
			out.get("other").add("entity status = " + h.entity.getStatus().getName());
		}
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, List<String>> s : out.entrySet()) {
			if (!s.getValue().isEmpty()) {
				sb.append(s.getKey()).append(":\n");
				for (String line : s.getValue()) {
					sb.append("  ").append(line).append('\n');
				}
			}
		}
		return sb.toString();
	}
}
