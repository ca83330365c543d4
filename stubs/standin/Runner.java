package standin;

import java.beans.PropertyEditor;
import java.beans.PropertyEditorManager;
import java.io.*;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.*;

import javax.servlet.http.HttpServletRequest;

import biz.lanrevik.apia.framework.splash.panels.PanelExecutionClass;
import biz.lanrevik.apia.xml.ajax.AjaxFunction;

import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.*;
import com.talvalor.busClass.object.Process;
import com.talvalor.busClass.object.def.*;
import com.talvalor.controller.ThreadData;

/**
 * Stands in for the host engine's part that runs a business class or a dashboard panel on an
 * event: reads a scenario (.properties, UTF-8), fills standin.Host, runs the class through
 * execute() (a panel through its hooks) and reports what changed. Scenario keys:
 * <pre>
 * class=NAME          business class: registered name (busclasses.properties) or Java class name
 * panel=CLASS         dashboard panel; panel.calls=init,draw,action,generateXml (default init,draw;
 *                     also configure, refresh, writeJS, writeCSS, newLocation, configurationApply);
 *                     panel.action.KEY=V the action() map; dashboard.NAME=v1,v2 a dashboard parameter
 *                     (a list); request.NAME=V a request parameter; panel.mobile=true
 * env.id=1  env.name=DEFAULT  lang.id=1  user.login=admin  user.name=  user.email=  user.groups=G1,G2
 * user.session=ID  user.token=T   the user's web session id and token (default new ones)
 * user.att.NAME=V  user.att.NAME.type=S|N|B   a user attribute of the session: text, an Integer, a Boolean;
 *                     user.att.NAME.class=CLASS  user.att.NAME.PROP=V  an object, its bean properties set from
 *                     text (e.g. the sign-on's samlAssertion: com.torranor.saml.SAMLAssertion, .documento=...)
 * thread.NAME=V       a value of the request thread (ThreadData) during the run, e.g. thread.tabId=2
 * users.LOGIN=G1,G2  users.LOGIN.email=   other users and their groups
 * groups.NAME=DESCRIPTION   a group (groups named by users and task.pool exist too)   profiles=P1,P2
 * entity.def=NAME  entity.prefix=(def name)  entity.number=1  entity.postfix=      the current entity
 * entity.att.ATT=V    attribute value; grid rows entity.att.ATT.0=V, .1=V ... (0-based);
 *                     entity.att.ATT.type=S|N|D (numbers "1.5", dates dd/MM/yyyy)  .label=TEXT
 *                     a value doc:FILE holds that file as a document
 * instance.X.def=  instance.X.prefix=  instance.X.number=  instance.X.att.ATT=V    more entity
 *                     instances (X any tag) that getEntity finds
 * process.def=NAME  process.prefix=  process.number=1  process.att.ATT=V          the current process
 * task.name=  task.pool=  task.index=  task.user=(login that acquired it)    its current task
 * proc.X.def=  proc.X.prefix=  proc.X.number=  proc.X.postfix=  proc.X.att.ATT=V  proc.X.status=R|F|C
 *                     proc.X.tasks=T1,T2 (open tasks)  proc.X.entity.def=  proc.X.entity.att.ATT=V ... (its
 *                     entity, keys as entity.*)   more process instances (X any tag) that getProcess finds
 * procdef.NAME.prefix=  procdef.NAME.postfix=  procdef.NAME.att.ATT=  procdef.NAME.entity.def=
 *                     procdef.NAME.entity.att.ATT=    a process definition that createCreationProcess starts
 * form=NAME           the current form. form.NAME.fields=ATT1,ATT2 (fields named as their attribute;
 *                     default every attribute of the owner), form.NAME.field.F=ATT, form.NAME.grid.G=A,B
 *                     (a grid and its columns), form.NAME.owner=process, form.NAME.title=T
 * event.source=form|FIELD (default form)  event.firing=N  event.index=ROW  event.by=confirm|next|prev
 * monitor=true  step.current=N
 * scheduler=NAME      the scheduler the class runs under (getCurrentScheduler; none by default)
 * param.NAME=V  param.NAME.type=S|N|D     the class's parameters; param.NAME.att=ATT binds one
 *                     to the attribute ATT of the current entity (else of the process)
 * custom.NAME=V  custom.PROJECT.NAME=V    custom parameters
 * seed=a.sql,b.sql    SQL files run after the schemas (files are relative to the scenario file)
 * db=true             apply the schemas without seed files
 * </pre>
 * The schemas are stubs/sql/host-schema.sql (system property host.schema) and the classpath's
 * sql/schema.sql; a missing database is created first.
 */
public class Runner {

	public static void main(String[] args) throws Exception {
		if (args.length != 1) {
			throw new IllegalArgumentException("usage: standin.Runner SCENARIO.properties");
		}
		new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8").print(run(new File(args[0])));
	}

	public static String run(File scenario) throws IOException, SQLException {
		Properties p = new Properties();
		try (Reader in = new InputStreamReader(new FileInputStream(scenario), StandardCharsets.UTF_8)) {
			p.load(in);
		}
		return run(p, scenario.getAbsoluteFile().getParentFile());
	}

	/** Runs the scenario (seed paths relative to baseDir, null for the working folder) and returns the report. */
	public static String run(Properties p, File baseDir) throws IOException, SQLException {
		Host h = Host.reset();
		if (p.containsKey("seed") || Boolean.parseBoolean(p.getProperty("db"))) {
			List<File> sql = new ArrayList<File>(Arrays.asList(new File(System.getProperty("host.schema", "stubs/sql/host-schema.sql")), null));
			for (String s : list(p.getProperty("seed"))) {
				sql.add(file(s, baseDir));
			}
			applySql(sql);
			// the run's connection, on which persisting writes the statuses of the instances that have rows
			h.connection();
		}
		h.envId = Integer.valueOf(p.getProperty("env.id", "1"));
		h.envName = p.getProperty("env.name", h.envName);
		h.langId = Integer.valueOf(p.getProperty("lang.id", "1"));
		String login = p.getProperty("user.login", "admin");
		h.user = new User(login, null, p.getProperty("user.name", login), p.getProperty("user.email"));
		h.user.groups.addAll(list(p.getProperty("user.groups")));
		h.users.put(login.toLowerCase(), h.user);
		h.sessionId = p.getProperty("user.session", h.sessionId);
		h.tokenId = p.getProperty("user.token", h.tokenId);
		Map<String, String> ua = sub(p, "user.att.");
		for (String name : tags(ua.keySet(), false)) {
			String t = ua.getOrDefault(name + ".type", "S"), v = ua.get(name), cls = ua.get(name + ".class");
			h.userData().getUserAttributes().put(name, cls != null ? bean(cls, ua, name + ".") : t.equals("N") ? Integer.valueOf(v) : t.equals("B") ? Boolean.valueOf(v) : v);
		}
		for (Map.Entry<String, String> e : sub(p, "thread.").entrySet()) {
			ThreadData.set(e.getKey(), e.getValue());
		}
		for (Map.Entry<String, String> e : sub(p, "users.").entrySet()) {
			if (!e.getKey().endsWith(".email")) {
				User u = new User(e.getKey(), null, e.getKey(), p.getProperty("users." + e.getKey() + ".email"));
				u.groups.addAll(list(e.getValue()));
				h.users.put(e.getKey().toLowerCase(), u);
			}
		}
		for (String prof : list(p.getProperty("profiles"))) {
			h.profiles.put(prof, new Profile(prof));
		}
		for (String tag : tags(p, "instance.")) {
			entity(h, p, "instance." + tag + ".", baseDir);
		}
		h.entity = sub(p, "entity.").isEmpty() ? null : entity(h, p, "entity.", baseDir);
		for (String name : tags(p, "procdef.")) {
			String k = "procdef." + name + ".";
			p.setProperty(k + "def", name);
			Entity e = sub(p, k + "entity.").isEmpty() ? null : entity(h, p, k + "entity.", baseDir);
			h.entities.remove(e);
			process(h, p, k, e, baseDir);
		}
		for (String tag : tags(p, "proc.")) {
			String k = "proc." + tag + ".";
			Process pro = process(h, p, k, sub(p, k + "entity.").isEmpty() ? null : entity(h, p, k + "entity.", baseDir), baseDir);
			h.processes.add(pro);
			pro.status = p.getProperty(k + "status", pro.status);
			for (String t : list(p.getProperty(k + "tasks"))) {
				new Task(pro, t, t, null, null);
			}
		}
		if (p.containsKey("process.def")) {
			h.process = process(h, p, "process.", h.entity, baseDir);
			h.processes.add(h.process);
			if (p.containsKey("task.name")) {
				String t = p.getProperty("task.name"), i = p.getProperty("task.index");
				h.task = new Task(h.process, t, t, p.getProperty("task.pool"), i == null ? null : Integer.valueOf(i));
				h.task.setNewPool(p.getProperty("task.pool"), p.getProperty("task.user"));
			}
		}
		for (Map.Entry<String, String> e : sub(p, "groups.").entrySet()) {
			h.groups.put(e.getKey(), new Group(e.getKey(), e.getValue()));
		}
		for (User u : h.users.values()) {
			for (String g : u.groups) {
				h.groups.putIfAbsent(g, new Group(g, null));
			}
		}
		if (p.getProperty("task.pool") != null) {
			h.groups.putIfAbsent(p.getProperty("task.pool"), new Group(p.getProperty("task.pool"), null));
		}
		Set<String> forms = new LinkedHashSet<String>(tags(p, "form."));
		forms.addAll(list(p.getProperty("form")));
		for (String name : forms) {
			form(h, p, name);
		}
		String src = p.getProperty("event.source", "form");
		h.evtSource = h.form == null ? null : src.equals("form") ? h.form : field(h.form, src);
		h.firingEvent = Integer.parseInt(p.getProperty("event.firing", "0"));
		h.fireIndex = Integer.parseInt(p.getProperty("event.index", "-1"));
		h.fireBy = p.getProperty("event.by");
		h.fromMonitor = Boolean.parseBoolean(p.getProperty("monitor"));
		h.currentStep = p.containsKey("step.current") ? Integer.valueOf(p.getProperty("step.current")) : null;
		h.scheduler = p.getProperty("scheduler");
		for (String key : sub(p, "param.").keySet()) {
			String name = key.replaceFirst("\\.(type|att)$", ""), att = p.getProperty("param." + name + ".att");
			Attribute a = att == null ? null : h.entity != null && h.entity.attributes.containsKey(att) ? h.entity.attributes.get(att)
					: h.process != null ? h.process.attributes.get(att) : null;
			if (att != null && a == null) {
				throw new IllegalArgumentException("param." + name + ".att: no attribute " + att);
			}
			Parameter par = new Parameter(name, null, p.getProperty("param." + name + ".type", "S"), true);
			par.put(p.getProperty("param." + name));
			h.params.put(name, a != null ? new Parameter(name, null, a, true) : par);
		}
		h.custom.putAll(sub(p, "custom."));
		Report r = new Report(h);
		StringBuilder out = new StringBuilder();
		try {
			if (p.containsKey("panel")) {
				panel(h, p, out);
			} else {
				com.talvalor.busClass.ApiaAbstractClass bc = h.newBusClass(p.getProperty("class", "(no class= nor panel= in the scenario)"));
				out.append("run: ").append(bc.getClass().getName()).append(bc.getClass().getName().equals(p.getProperty("class")) ? "" : " (" + p.getProperty("class") + ")").append('\n');
				bc.execute();
				out.append("result: ok\n");
			}
			h.commit();
		} catch (Throwable t) {
			out.append("exception: ").append(describe(t instanceof InvocationTargetException ? t.getCause() : t)).append('\n');
		} finally {
			h.closeConnection();
			for (String key : sub(p, "thread.").keySet()) {
				ThreadData.set(key, null);
			}
		}
		return out.append(r.changes()).toString();
	}

	private static Entity entity(Host h, Properties p, String k, File baseDir) {
		String name = p.getProperty(k + "def", "ENTITY"), pre = p.getProperty(k + "prefix", name), pos = p.getProperty(k + "postfix");
		if (!h.entityDefs.containsKey(name)) {
			h.entityDefs.put(name, new EntityDef(name, name, pre, pos));
		}
		Entity e = new Entity(h.entityDefs.get(name), new Identifier(pre, Integer.valueOf(p.getProperty(k + "number", "1")), pos), h.user);
		atts(sub(p, k + "att."), e.attributes, h.entityDefs.get(name).attributes, baseDir);
		h.entities.add(e);
		return e;
	}

	/** A process instance of the keys under k (def, prefix, number, postfix, att.*) and entity e; a new definition is registered. */
	private static Process process(Host h, Properties p, String k, Entity e, File baseDir) {
		String name = p.getProperty(k + "def"), pre = p.getProperty(k + "prefix", name), pos = p.getProperty(k + "postfix");
		if (!h.processDefs.containsKey(name)) {
			h.processDefs.put(name, new ProcessDef(name, name, pre, pos, e == null ? null : e.getEntityType().getName()));
		}
		ProcessDef def = h.processDefs.get(name);
		Process pro = new Process(def, new Identifier(pre, Integer.valueOf(p.getProperty(k + "number", "1")), pos, name), e, h.user);
		atts(sub(p, k + "att."), pro.attributes, def.attributes, baseDir);
		return pro;
	}

	/** Makes the attributes of m (see the keys above); the definition gets an empty copy of each new one. */
	private static void atts(Map<String, String> m, Map<String, Attribute> atts, List<Attribute> defAtts, File baseDir) {
		for (String name : tags(m.keySet(), false)) {
			TreeMap<Integer, String> rows = new TreeMap<Integer, String>();
			for (Map.Entry<String, String> r : m.entrySet()) {
				if (r.getKey().matches(java.util.regex.Pattern.quote(name) + "\\.\\d+")) {
					rows.put(Integer.valueOf(r.getKey().substring(name.length() + 1)), r.getValue());
				}
			}
			Attribute a = new Attribute(name, m.get(name + ".type"), m.get(name + ".label"), !rows.isEmpty());
			List<String> values = rows.isEmpty() ? Collections.singletonList(m.get(name)) : new ArrayList<String>(rows.values());
			a.setValue(rows.isEmpty() ? m.get(name) : new ArrayList<Object>(values));
			for (int i = 0; i < values.size(); i++) {
				if (values.get(i) != null && values.get(i).startsWith("doc:")) {
					File f = file(values.get(i).substring(4), baseDir);
					try {
						a.addDocument(i, f.getPath(), f.getName(), null, false);
					} catch (BusClassException e) {
						throw new IllegalArgumentException(e.getMessage(), e);
					}
				}
			}
			atts.put(name, a);
			Attribute d = a.copy();
			d.clear();
			defAtts.add(d);
		}
	}

	/** A new object of class cls, each property P set (by its setter) from the text of m's key k + P. */
	private static Object bean(String cls, Map<String, String> m, String k) {
		try {
			Object o = Class.forName(cls).newInstance();
			for (Map.Entry<String, String> e : m.entrySet()) {
				String prop = e.getKey().startsWith(k) ? e.getKey().substring(k.length()) : "class";
				if (!prop.equals("class")) {
					Method set = null;
					for (Method x : o.getClass().getMethods()) {
						set = x.getName().equalsIgnoreCase("set" + prop) && x.getParameterCount() == 1 ? x : set;
					}
					if (set == null) {
						throw new NoSuchMethodException(cls + " has no property " + prop);
					}
					PropertyEditor ed = PropertyEditorManager.findEditor(set.getParameterTypes()[0]);
					ed.setAsText(e.getValue());
					set.invoke(o, ed.getValue());
				}
			}
			return o;
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("an object of class " + cls + ": " + e, e);
		}
	}

	/** Makes form name (fields from form.NAME.*) a form of its owner and registers its definition. */
	private static void form(Host h, Properties p, String name) {
		String k = "form." + name + ".";
		Map<String, String> m = sub(p, k);
		boolean ofProcess = "process".equals(m.get("owner"));
		if (ofProcess ? h.process == null : h.entity == null) {
			throw new IllegalArgumentException("form " + name + " needs " + (ofProcess ? "process.def" : "an entity"));
		}
		Map<String, Form> owned = ofProcess ? h.process.forms : h.entity.forms;
		Form f = new Form(name, p.getProperty(k + "title", name), ofProcess ? h.process : h.entity);
		FormDef def = new FormDef(name, f.getTitle());
		boolean listed = m.containsKey("fields") || !sub(p, k + "field.").isEmpty() || !sub(p, k + "grid.").isEmpty();
		for (String att : listed ? list(m.get("fields")) : (ofProcess ? h.process.attributes : h.entity.attributes).keySet()) {
			m.put("field." + att, att);
		}
		for (Map.Entry<String, String> e : m.entrySet()) {
			String fn = e.getKey().replaceFirst("^(field|grid)\\.", "");
			if (e.getKey().startsWith("field.")) {
				f.addField(new Field(fn, e.getValue(), 0));
				def.fields.add(new FormFieldDef(fn, e.getValue(), 0));
			} else if (e.getKey().startsWith("grid.")) {
				Field g = new Field(fn, null, 0);
				for (String col : list(e.getValue())) {
					g.addChild(new Field(col, col, 0));
				}
				f.addField(g);
			}
		}
		owned.put(name, f);
		h.formDefs.put(name, def);
		h.form = name.equals(p.getProperty("form")) ? f : h.form;
	}

	private static Field field(Form f, String name) {
		try {
			return f.getField(name);
		} catch (BusClassException e) {
			throw new IllegalArgumentException(e.getMessage(), e);
		}
	}

	/** Calls the panel's hooks as the host's dashboard does, on a request holding the request.* values. */
	private static void panel(Host h, Properties p, StringBuilder out) throws Exception {
		PanelExecutionClass pn = (PanelExecutionClass) Class.forName(p.getProperty("panel")).newInstance();
		out.append("panel: ").append(pn.getClass().getName()).append('\n');
		Map<String, Object> dash = new LinkedHashMap<String, Object>();
		for (Map.Entry<String, String> e : sub(p, "dashboard.").entrySet()) {
			dash.put(e.getKey(), new ArrayList<String>(list(e.getValue())));
		}
		Map<String, String> req = sub(p, "request.");
		HttpServletRequest request = Host.proxy(HttpServletRequest.class, (o, m, a) -> {
			if (m.getName().equals("getParameter") || m.getName().equals("toString")) {
				return a == null ? "request " + req : req.get(a[0]);
			}
			if (m.getReturnType().isPrimitive() && m.getReturnType() != void.class) {
				throw new UnsupportedOperationException("the runner's request has no " + m.getName());
			}
			return null;
		});
		pn.setup(h.userData(), request, dash, Boolean.parseBoolean(p.getProperty("panel.mobile")));
		for (String call : list(p.getProperty("panel.calls", "init,draw"))) {
			Object res = call.equals("action") ? pn.action(new HashMap<String, String>(sub(p, "panel.action.")))
					: call.equals("refresh") ? pn.refresh(false) : PanelExecutionClass.class.getMethod(call).invoke(pn);
			out.append(call).append(res == null && !call.equals("action") ? "\n" : ": " + (res instanceof AjaxFunction ? ((AjaxFunction) res).toXml() : res) + "\n");
		}
		out.append(pn.settings.isEmpty() ? "" : "panel settings: " + pn.settings + "\n");
	}

	private static String describe(Throwable t) {
		StringBuilder sb = new StringBuilder(t.getClass().getName() + ": " + t.getMessage());
		for (; t.getCause() != null && t.getCause() != t; t = t.getCause()) {
			sb.append("\n  cause: ").append(t.getCause().getClass().getName()).append(": ").append(t.getCause().getMessage());
		}
		for (StackTraceElement e : t.getStackTrace()) {
			if (!e.getClassName().matches("(java|javax|jdk|sun)\\..*")) {
				return sb.append("\n  at ").append(e).toString();
			}
		}
		return sb.toString();
	}

	/** Runs the SQL files (null: the classpath's sql/schema.sql), creating the database first if it is missing. */
	static void applySql(List<File> files) throws IOException, SQLException {
		Connection c;
		try {
			c = Database.open();
		} catch (SQLException e) {
			if (!"3D000".equals(e.getSQLState())) {
				throw e;
			}
			String url = Database.setting("db.url"), db = url.replaceFirst("^.*/([^/?]+)(\\?.*)?$", "$1");
			try (Connection admin = Database.open(url.replaceFirst("/[^/?]+(\\?.*)?$", "/postgres$1")); Statement st = admin.createStatement()) {
				st.execute("CREATE DATABASE \"" + db + "\"");
			}
			c = Database.open();
		}
		try (Connection conn = c; Statement st = conn.createStatement()) {
			for (File f : files) {
				try (InputStream in = f == null ? Runner.class.getResourceAsStream("/sql/schema.sql") : new FileInputStream(f)) {
					ByteArrayOutputStream b = new ByteArrayOutputStream();
					byte[] buf = new byte[8192];
					for (int n; (n = in.read(buf)) > 0;) {
						b.write(buf, 0, n);
					}
					st.execute(new String(b.toByteArray(), StandardCharsets.UTF_8));
				}
			}
		}
	}

	/** The file named s, relative to baseDir (null: the working folder) unless absolute. */
	private static File file(String s, File baseDir) {
		return new File(s).isAbsolute() || baseDir == null ? new File(s) : new File(baseDir, s);
	}

	static List<String> list(String s) {
		List<String> l = new ArrayList<String>();
		for (String x : s == null ? new String[0] : s.split(",")) {
			if (!x.trim().isEmpty()) {
				l.add(x.trim());
			}
		}
		return l;
	}

	/** The keys under prefix k without it, sorted, with their values. */
	static TreeMap<String, String> sub(Properties p, String k) {
		TreeMap<String, String> m = new TreeMap<String, String>();
		for (String key : p.stringPropertyNames()) {
			if (key.startsWith(k)) {
				m.put(key.substring(k.length()), p.getProperty(key));
			}
		}
		return m;
	}

	private static List<String> tags(Properties p, String k) {
		return tags(sub(p, k).keySet(), true);
	}

	/** The distinct first parts (before a ".") of the keys; with nested, only of keys that have a "." */
	private static List<String> tags(Collection<String> keys, boolean nested) {
		List<String> l = new ArrayList<String>();
		for (String key : keys) {
			String t = key.split("\\.")[0];
			if ((key.contains(".") || !nested) && !l.contains(t)) {
				l.add(t);
			}
		}
		return l;
	}
}
