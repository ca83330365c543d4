package standin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.servlet.http.HttpSession;

import com.talvalor.UserData;
import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.Form;
import com.talvalor.busClass.object.Group;
import com.talvalor.busClass.object.Identifier;
import com.talvalor.busClass.object.Parameter;
import com.talvalor.busClass.object.Process;
import com.talvalor.busClass.object.Profile;
import com.talvalor.busClass.object.Task;
import com.talvalor.busClass.object.User;
import com.talvalor.busClass.object.def.EntityDef;
import com.talvalor.busClass.object.def.FormDef;
import com.talvalor.busClass.object.def.ProcessDef;

/**
 * Stand-in plumbing for the host engine (not a host type): the context the engine gives a
 * business-class run (environment, user, entity, process, task, form, event, parameters, ...),
 * the in-memory stores (instances, definitions, users, groups, profiles, sessions) and the
 * business-class registry. The runner fills the current Host; the stand-in host types read it.
 */
public class Host {

	private static volatile Host current = new Host();
	private static final AtomicInteger MAILS = new AtomicInteger();
	private static Properties registered;

	// --- the run's context ---
	public Integer envId = Integer.valueOf(1);
	public String envName = System.getProperty("host.env.name", "DEFAULT");
	public Integer langId = Integer.valueOf(1);
	public User user;
	public UserData userData;
	/** The current user's web session id and token. */
	public String sessionId = UUID.randomUUID().toString(), tokenId = UUID.randomUUID().toString();
	public Entity entity;
	public Process process;
	public Task task;
	public Form form;
	/** The Field or Form that fired the event. */
	public Object evtSource;
	public int firingEvent;
	/** Grid row that fired the event (-1 for none). */
	public int fireIndex = -1;
	/** How the form was submitted: "confirm", "next" or "prev" (null for none). */
	public String fireBy;
	public boolean fromMonitor;
	public Integer currentStep;
	public Integer nextStep;
	/** The scheduler running the class, null when not run by one. */
	public Object scheduler;
	/** Parameters of the class the runner runs (classes made by createBusClass get their own). */
	public final LinkedHashMap<String, Parameter> params = new LinkedHashMap<String, Parameter>();
	/** Custom parameters by "PROJECT.NAME" or by "NAME". */
	public final Map<String, String> custom = new LinkedHashMap<String, String>();
	{
		// the shipped folder under the application path (src/main/app/docs/xml) that holds documentosTAL.txt
		custom.put("APIA_TRAMITES.XML_PATH_TEMPLATES", "/docs/xml");
		// the XML documents are written to that folder too; the forms documents' logo is the blank
		// placeholder src/main/app/images/logo.png; no QR code unless a scenario asks for it
		custom.put("APIA_TRAMITES.XML_PATH_OUTPUT_DOC", "/docs/xml/");
		custom.put("APIA_TRAMITES.NOMBRE_LOGO", "logo.png");
		custom.put("APIA_TRAMITES.INCLUIR_CODIGO_QR", "false");
	}
	public final List<String> messages = new ArrayList<String>();
	public final Map<String, Object> userVars = new LinkedHashMap<String, Object>();
	public final Map<String, String> sessionVars = new LinkedHashMap<String, String>();
	/** Scheduler tasks asked for by setSchedulerTask, as "agenda" or "agenda/task". */
	public final List<String> schedulerTasks = new ArrayList<String>();

	// --- stores ---
	public final List<Entity> entities = new ArrayList<Entity>();
	public final List<Process> processes = new ArrayList<Process>();
	public final Map<String, EntityDef> entityDefs = new LinkedHashMap<String, EntityDef>();
	public final Map<String, ProcessDef> processDefs = new LinkedHashMap<String, ProcessDef>();
	public final Map<String, FormDef> formDefs = new LinkedHashMap<String, FormDef>();
	/** Users by lower-case login. */
	public final Map<String, User> users = new LinkedHashMap<String, User>();
	public final Map<String, Group> groups = new LinkedHashMap<String, Group>();
	public final Map<String, Profile> profiles = new LinkedHashMap<String, Profile>();
	/** Web sessions by token id. */
	public final Map<String, UserData> sessions = new ConcurrentHashMap<String, UserData>();
	/** Registered business classes: name to class name. */
	public final Map<String, String> busClasses = new LinkedHashMap<String, String>();
	/** Declared parameters of registered business classes, copied into each new instance. */
	public final Map<String, List<Parameter>> busClassParams = new LinkedHashMap<String, List<Parameter>>();
	{
		// the project's classes (busclasses.properties: NAME=class, NAME.in=..., NAME.out=...)
		Properties reg = registered();
		for (String name : reg.stringPropertyNames()) {
			if (!name.matches(".*\\.(in|out)")) {
				register(name, reg.getProperty(name).trim(), reg.getProperty(name + ".in"), reg.getProperty(name + ".out"));
			}
		}
		// the host's own class that the project calls by its name and by Labels.CLS_SEND_MAIL_WITH_TEMPLATE
		String smt = "MESSAGE_TEMPLATE,MAIL_DIRS,POOL_NAME,SMT_TEMPLATE_NAME,SMT_MAIL_DIRS,SMT_MAIL_POOL_NAME,SMT_TEMPLATE_LANGUAGE,SMT_MAIL_ATTRIBUTE";
		register("Send mail with template", SendMailWithTemplate.class.getName(), smt, null);
		register("SEND_MAIL_WITH_TEMPLATE", SendMailWithTemplate.class.getName(), smt, null);
		// the host's classes that call outside services
		Expedientes.register(this);
		PoderJudicial.register(this);
		Localidades.register(this);
	}

	private Connection connection;

	public static Host get() {
		return current;
	}

	/** Starts over with an empty Host (the previous one's connection is closed). */
	public static synchronized Host reset() {
		current.closeConnection();
		current = new Host();
		return current;
	}

	/** The current user's session data (made from the current user, sessionId and tokenId when none was given). */
	public synchronized UserData userData() {
		if (userData == null) {
			Map<String, Object> attributes = new LinkedHashMap<String, Object>();
			HttpSession session = proxy(HttpSession.class, (o, m, a) -> {
				if (m.getName().equals("getId") || m.getName().equals("toString")) {
					return sessionId;
				}
				if (m.getName().equals("getAttribute") || m.getName().equals("setAttribute")) {
					return a.length == 1 ? attributes.get(a[0]) : attributes.put((String) a[0], a[1]);
				}
				throw new UnsupportedOperationException("the stand-in's session has no " + m.getName());
			});
			userData = new UserData(user == null ? null : login(user), envId.intValue(), langId, session, tokenId);
		}
		return userData;
	}

	/** A stand-in object of the interface: equals and hashCode by identity, every other call answered by answers. */
	static <T> T proxy(Class<T> type, InvocationHandler answers) {
		return type.cast(Proxy.newProxyInstance(Host.class.getClassLoader(), new Class<?>[] { type }, (o, m, a) -> m.getName().equals("equals") ? (Object) (o == a[0])
				: m.getName().equals("hashCode") ? (Object) System.identityHashCode(o) : answers.invoke(o, m, a)));
	}

	private static String login(User u) {
		try {
			return u.getLogin();
		} catch (BusClassException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The run's database connection, opened by Database.open() when none is open: one transaction, as the host's. */
	public synchronized Connection connection() throws SQLException {
		if (connection == null || connection.isClosed()) {
			connection = Database.open();
			connection.setAutoCommit(false);
		}
		return connection;
	}

	/** Commits the run's transaction (the host does after a class ran without an exception; closing rolls back). */
	public synchronized void commit() throws SQLException {
		if (connection != null && !connection.isClosed()) {
			connection.commit();
		}
	}

	/**
	 * Runs the update on the run's connection when one is open, as the host writes an instance's
	 * row on persisting; a run without the database keeps its instances in memory only.
	 */
	public synchronized void update(String sql, Object... values) {
		try {
			if (connection != null && !connection.isClosed()) {
				try (PreparedStatement ps = connection.prepareStatement(sql)) {
					for (int i = 0; i < values.length; i++) {
						ps.setObject(i + 1, values[i]);
					}
					ps.executeUpdate();
				}
			}
		} catch (SQLException e) {
			throw new IllegalStateException("writing the host's tables: " + e.getMessage(), e);
		}
	}

	public synchronized void closeConnection() {
		try {
			if (connection != null) {
				connection.close();
			}
		} catch (SQLException e) {
			System.err.println("closing the host connection: " + e.getMessage());
		}
		connection = null;
	}

	/** A custom parameter: "project.name" first, then "name". */
	public String custom(String project, String name) {
		String v = project != null ? custom.get(project + "." + name) : null;
		return v != null ? v : custom.get(name);
	}

	/** The stored entity instance (null parts match any; postfix "" too), or null. */
	public Entity findEntity(String defName, String prefix, int number, String postfix) {
		for (Entity e : entities) {
			if ((defName == null || defName.equals(e.getEntityType().getName())) && id(e).matches(prefix, number, postfix)) {
				return e;
			}
		}
		return null;
	}

	/** The stored process instance (null parts match any; postfix "" too), or null. */
	public Process findProcess(String defName, String prefix, int number, String postfix) {
		for (Process p : processes) {
			if ((defName == null || defName.equals(p.getName())) && p.getIdentifierObject().matches(prefix, number, postfix)) {
				return p;
			}
		}
		return null;
	}

	private static Identifier id(Entity e) {
		try {
			return e.getIdentifierObject();
		} catch (BusClassException ex) {
			throw new IllegalStateException(ex);
		}
	}

	/** Creates and stores an instance of the entity definition; a null id takes the next free number. */
	public Entity newEntity(String defName, Identifier id) {
		EntityDef def = entityDefs.get(defName);
		if (def == null) {
			throw new IllegalArgumentException("no entity definition " + defName);
		}
		if (id == null) {
			int max = 0;
			for (Entity e : entities) {
				if (e.getEntityType() == def) {
					max = Math.max(max, number(id(e)));
				}
			}
			try {
				id = new Identifier(def.getPrefix(), Integer.valueOf(max + 1), def.getPosfix());
			} catch (BusClassException ex) {
				throw new IllegalStateException(ex);
			}
		}
		Entity e = new Entity(def, id, user);
		entities.add(e);
		return e;
	}

	/** Creates and stores an instance of the process definition, with a new instance of its entity. */
	public Process newProcess(String defName) {
		ProcessDef def = processDefs.get(defName);
		if (def == null) {
			throw new IllegalArgumentException("no process definition " + defName);
		}
		int max = 0;
		for (Process p : processes) {
			if (p.getName().equals(defName)) {
				max = Math.max(max, number(p.getIdentifierObject()));
			}
		}
		Entity e = def.entityDef == null ? null : newEntity(def.entityDef, null);
		Process p = new Process(def, new Identifier(def.getPrefix(), Integer.valueOf(max + 1), def.getPosfix(), defName), e, user);
		processes.add(p);
		return p;
	}

	public static int number(Identifier id) {
		try {
			return id.getNumber() == null ? 0 : id.getNumber().intValue();
		} catch (BusClassException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Registers a business class under name with its declared parameters, present and empty until
	 * set: in and out list them as "P1,P2:N,P3:D" (type S unless given).
	 */
	public void register(String name, String className, String in, String out) {
		busClasses.put(name, className);
		List<Parameter> declared = new ArrayList<Parameter>();
		declare(declared, in, true);
		declare(declared, out, false);
		busClassParams.put(name, declared);
	}

	/** Adds the parameters of the list "P1,P2:N,P3:D" (type S unless given) as in or out parameters. */
	private static void declare(List<Parameter> declared, String list, boolean input) {
		for (String p : Runner.list(list)) {
			declared.add(new Parameter(p.replaceFirst(":.*", ""), null, p.contains(":") ? p.replaceFirst(".*:", "") : "S", input));
		}
	}

	/** A new instance of the business class registered as name (a name not registered is taken as a class name). */
	public ApiaAbstractClass newBusClass(String name) {
		String className = busClasses.containsKey(name) ? busClasses.get(name) : name;
		try {
			return (ApiaAbstractClass) Class.forName(className.trim()).newInstance();
		} catch (ReflectiveOperationException | ClassCastException | LinkageError e) {
			throw new IllegalArgumentException("no business class " + name, e);
		}
	}

	private static synchronized Properties registered() {
		if (registered == null) {
			Properties p = new Properties();
			try (InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream("busclasses.properties")) {
				if (in != null) {
					p.load(in);
				}
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
			registered = p;
		}
		return registered;
	}

	/**
	 * Writes a mail as a new text file into the outbox folder (system property host.outbox, default
	 * target/outbox), named by time and a unique suffix so that no run overwrites another's mail.
	 */
	public File writeMail(String[] to, String subject, String body, Collection<String> attachments, String type) {
		File dir = new File(System.getProperty("host.outbox", "target/outbox"));
		dir.mkdirs();
		StringBuilder sb = new StringBuilder("To: ").append(to == null ? "" : String.join(", ", to)).append('\n');
		sb.append("Subject: ").append(subject).append('\n');
		if (type != null) {
			sb.append("Type: ").append(type).append('\n');
		}
		if (attachments != null && !attachments.isEmpty()) {
			sb.append("Attachments: ").append(String.join(", ", attachments)).append('\n');
		}
		sb.append('\n').append(body).append('\n');
		try {
			File file = File.createTempFile(String.format("mail-%1$tY%1$tm%1$td-%1$tH%1$tM%1$tS-%2$04d-", new Date(), MAILS.incrementAndGet()), ".txt", dir);
			Files.write(file.toPath(), sb.toString().getBytes(StandardCharsets.UTF_8));
			return file;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
