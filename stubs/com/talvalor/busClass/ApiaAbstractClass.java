package com.talvalor.busClass;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.lowagie.text.DocumentException;
import com.st.db.dataAccess.DAOException;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfWriter;
import com.talvalor.DogmaException;
import com.talvalor.busClass.object.ApiaParameters;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.Field;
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

import standin.Database;
import standin.Host;

/**
 * Stands in for the host engine's ApiaAbstractClass, the base of business classes: the engine
 * runs executeClass() on an event; every accessor reads the run's context from standin.Host.
 */
public abstract class ApiaAbstractClass {

	/** This instance's parameters; null means those of the run (Host.params). */
	private Map<String, Parameter> params;

	protected abstract void executeClass() throws BusClassException;

	private static Host host() {
		return Host.get();
	}

	private Map<String, Parameter> params() {
		return params != null ? params : host().params;
	}

	/**
	 * Runs executeClass(); its BusClassException comes back as a DAOException when a database
	 * error caused it, otherwise as a DogmaException.
	 */
	public void execute() throws DogmaException, DAOException {
		try {
			executeClass();
		} catch (BusClassException e) {
			if (e.getCause() instanceof SQLException) {
				throw new DAOException(e.getMessage(), e);
			}
			throw new DogmaException(e.getMessage(), e);
		}
	}

	/** A new instance of a registered business class, with parameters of its own, in this run's context. */
	public ApiaAbstractClass createBusClass(String name) {
		ApiaAbstractClass bc = host().newBusClass(name);
		bc.params = new LinkedHashMap<String, Parameter>();
		List<Parameter> declared = host().busClassParams.get(name);
		if (declared != null) {
			for (Parameter p : declared) {
				bc.params.put(p.getName(), new Parameter(p.getName(), p.getDescription(), p.getType(), p.isInput()));
			}
		}
		return bc;
	}

	// --- parameters ---

	/** The parameter, or null when there is none with that name. */
	public Parameter getParameter(String name) throws BusClassException {
		return params().get(name);
	}

	public Parameter getParameter(int index) throws BusClassException {
		if (index < 0 || index >= params().size()) {
			throw new BusClassException("no parameter number " + index);
		}
		return new ArrayList<Parameter>(params().values()).get(index);
	}

	public int getParameterCount() {
		return params().size();
	}

	public boolean existParameter(String name) {
		return params().containsKey(name);
	}

	/** Sets a parameter's value, adding the parameter (typed by the value) when missing. */
	public void setParamValue(String name, Object value) {
		Parameter p = params().get(name);
		if (p == null) {
			p = new Parameter(name, null, value instanceof Number ? "N" : value instanceof Date ? "D" : "S", true);
			params().put(name, p);
		}
		p.put(value);
	}

	public String getCustomParameterValueAsString(String project, String name) throws BusClassException {
		return host().custom(project, name);
	}

	public Integer getCustomParameterValueAsInteger(String project, String name) throws BusClassException {
		String v = host().custom(project, name);
		try {
			return v == null || v.trim().isEmpty() ? null : Integer.valueOf(v.trim());
		} catch (NumberFormatException e) {
			throw new BusClassException("custom parameter " + name + " is not an integer: " + v);
		}
	}

	public Boolean getCustomParameterValueAsBoolean(String project, String name) throws BusClassException {
		String v = host().custom(project, name);
		return v == null || v.trim().isEmpty() ? null : Boolean.valueOf(v.trim());
	}

	// --- context ---

	public Entity getCurrentEntity() throws BusClassException {
		return host().entity;
	}

	public Process getCurrentProcess() throws BusClassException {
		return host().process;
	}

	public Form getCurrentForm() throws BusClassException {
		return host().form;
	}

	public Task getCurrentTask() {
		return host().task;
	}

	public User getCurrentUser() {
		return host().user;
	}

	public Integer getCurrentEnvironmentId() throws BusClassException {
		return host().envId;
	}

	public Integer getEnvId() {
		return host().envId;
	}

	public String getCurrentEnvironment() {
		return host().envName;
	}

	public Object getEvtSource() {
		return host().evtSource;
	}

	public int getFiringEvent() {
		return host().firingEvent;
	}

	public boolean isFromMonitor() {
		return host().fromMonitor;
	}

	public Integer getCurrentStep() {
		return host().currentStep;
	}

	public Integer getNextStep() {
		return host().nextStep;
	}

	public void setNextStep(int step) {
		host().nextStep = Integer.valueOf(step);
	}

	public Object getCurrentScheduler() {
		return host().scheduler;
	}

	public void setSchedulerTask(String agenda) {
		host().schedulerTasks.add(agenda);
	}

	public void setSchedulerTask(String agenda, String task) {
		host().schedulerTasks.add(agenda + "/" + task);
	}

	public String getTokenId() {
		return host().userData().getTokenId();
	}

	public void setUserVariable(String name, Object value) {
		host().userVars.put(name, value);
	}

	public void setSessionVariable(String name, String value) {
		host().sessionVars.put(name, value);
	}

	public void addMessage(String message) {
		host().messages.add(message);
	}

	public Connection getCurrentConnection() throws BusClassException {
		try {
			return host().connection();
		} catch (SQLException e) {
			throw new BusClassException("cannot open the database connection: " + e.getMessage(), e);
		}
	}

	/**
	 * A new connection to the named database, in a transaction of its own (callers commit, roll
	 * back and close it); the stand-in has one database (standin.Database).
	 */
	public Connection getDBConnection(String name) {
		try {
			Connection c = Database.open();
			c.setAutoCommit(false);
			return c;
		} catch (SQLException e) {
			throw new IllegalStateException("cannot open database connection " + name + ": " + e.getMessage(), e);
		}
	}

	// --- instances and definitions ---

	public Entity getEntity(String prefix, double number, String postfix) throws BusClassException {
		return getEntity(null, prefix, (int) number, postfix);
	}

	/** The stored instance; a missing one is a BusClassException (callers use the call to check that it exists). */
	public Entity getEntity(String entityName, String prefix, int number, String postfix) throws BusClassException {
		Entity e = host().findEntity(entityName, prefix, number, postfix);
		if (e == null) {
			throw new BusClassException("no entity instance " + new Identifier(prefix, Integer.valueOf(number), postfix).getIdentifier());
		}
		return e;
	}

	public Process getProcess(String prefix, int number, String postfix) {
		return host().findProcess(null, prefix, number, postfix);
	}

	public Process getProcess(String processName, String prefix, int number, String postfix) {
		return host().findProcess(processName, prefix, number, postfix);
	}

	public Entity createEntity(String entityName) {
		return host().newEntity(entityName, null);
	}

	public Entity createEntity(String entityName, Identifier identifier) {
		return host().newEntity(entityName, identifier);
	}

	public Process createCreationProcess(String processName) {
		return host().newProcess(processName);
	}

	public Identifier createIdentifier(String prefix, Integer number, Object postfix) {
		return new Identifier(prefix, number, postfix == null ? null : postfix.toString());
	}

	/**
	 * Identifiers of the stored instances of the entity: all of them for a null filter, those
	 * whose attributes hold the values of a Map filter, else the one whose identifier text it is.
	 */
	public Collection<Identifier> findEntities(String entityName, Object filter) {
		ArrayList<Identifier> ids = new ArrayList<Identifier>();
		try {
			for (Entity e : host().entities) {
				if (entityName == null || entityName.equals(e.getEntityType().getName())) {
					boolean ok = filter == null || filter.equals(e.getIdentifier());
					if (filter instanceof Map) {
						ok = true;
						for (Map.Entry<?, ?> f : ((Map<?, ?>) filter).entrySet()) {
							Attribute a = e.getAttribute(String.valueOf(f.getKey()));
							ok &= a != null && String.valueOf(f.getValue()).equals(a.getValueAsString());
						}
					}
					if (ok) {
						ids.add(e.getIdentifierObject());
					}
				}
			}
		} catch (BusClassException e) {
			throw new IllegalStateException(e);
		}
		return ids;
	}

	public EntityDef getEntityDef(String name) throws BusClassException {
		EntityDef def = host().entityDefs.get(name);
		if (def == null) {
			throw new BusClassException("no entity definition " + name);
		}
		return def;
	}

	/** The process definition, or null. */
	public ProcessDef getProcessDef(String name) {
		return host().processDefs.get(name);
	}

	/** The form definition, or null. */
	public FormDef getFormDef(String name) {
		return host().formDefs.get(name);
	}

	// --- users, groups, profiles ---

	public User getUser(String login) throws BusClassException {
		User u = login == null ? null : host().users.get(login.toLowerCase());
		if (u == null) {
			throw new BusClassException("no user " + login);
		}
		return u;
	}

	/** Creates the user in the user store; persist() saves it. */
	public User createUser(String login, String password, String name, String email, String description, String environment) throws BusClassException {
		if (login == null || login.trim().isEmpty() || host().users.containsKey(login.toLowerCase())) {
			throw new BusClassException("cannot create user " + login + ": empty or already taken");
		}
		User u = new User(login, password, name, null);
		u.setEmail(email);
		host().users.put(login.toLowerCase(), u);
		return u;
	}

	public boolean isUserLogged(String login) {
		for (com.talvalor.UserData ud : host().sessions.values()) {
			if (ud.getUserId() != null && ud.getUserId().equalsIgnoreCase(login)) {
				return true;
			}
		}
		return false;
	}

	public Group getGroup(String name) throws BusClassException {
		Group g = host().groups.get(name);
		if (g == null) {
			throw new BusClassException("no group " + name);
		}
		return g;
	}

	public Collection<Group> getGroups() {
		return new ArrayList<Group>(host().groups.values());
	}

	public void createGroup(String name, String description) {
		if (!host().groups.containsKey(name)) {
			host().groups.put(name, new Group(name, description));
		}
	}

	public Profile getProfile(String name) throws BusClassException {
		Profile p = host().profiles.get(name);
		if (p == null) {
			throw new BusClassException("no profile " + name);
		}
		return p;
	}

	public Collection<Profile> getProfiles() {
		return new ArrayList<Profile>(host().profiles.values());
	}

	// --- mail ---

	public void sendMail(String[] to, String subject, String body) {
		host().writeMail(to, subject, body, null, null);
	}

	public void sendMail(String[] to, String subject, String body, Collection<String> attachments) {
		host().writeMail(to, subject, body, attachments, null);
	}

	public void sendMailByType(String[] to, String subject, String body, String type) {
		host().writeMail(to, subject, body, null, type);
	}

	// --- conditions ---

	/**
	 * Evaluates a condition such as "(ent_att('A')='1' OR pro_att('B')<>'2') and not ent_att('C')=''";
	 * a condition that can't be read or evaluated gives onError.
	 */
	public boolean evaluateCondition(String condition, boolean onError) {
		try {
			return new Condition(condition).eval();
		} catch (BusClassException | RuntimeException e) {
			return onError;
		}
	}

	/** Reads and evaluates a condition: or/and/not, comparisons, literals, ent_att()/pro_att(). */
	private final class Condition {

		private final List<String> tokens = new ArrayList<String>();
		private int pos;

		Condition(String text) {
			Matcher m = Pattern.compile("\\s*('(?:[^']|'')*'|<=|>=|<>|!=|[=<>(),]|[\\w.]+)").matcher(text);
			int end = 0;
			while (m.find() && m.start() == end) {
				tokens.add(m.group(1));
				end = m.end();
			}
			if (!text.substring(end).trim().isEmpty()) {
				throw new IllegalArgumentException("cannot read the condition at: " + text.substring(end));
			}
		}

		boolean eval() throws BusClassException {
			boolean v = truth(or());
			if (pos < tokens.size()) {
				throw new IllegalArgumentException("unexpected " + tokens.get(pos));
			}
			return v;
		}

		private boolean next(String t) {
			if (pos < tokens.size() && tokens.get(pos).equalsIgnoreCase(t)) {
				pos++;
				return true;
			}
			return false;
		}

		private Object or() throws BusClassException {
			Object v = and();
			while (next("or")) {
				boolean r = truth(and());
				v = Boolean.valueOf(truth(v) || r);
			}
			return v;
		}

		private Object and() throws BusClassException {
			Object v = not();
			while (next("and")) {
				boolean r = truth(not());
				v = Boolean.valueOf(truth(v) && r);
			}
			return v;
		}

		private Object not() throws BusClassException {
			return next("not") ? Boolean.valueOf(!truth(not())) : compare();
		}

		private Object compare() throws BusClassException {
			Object left = value();
			for (String op : new String[] { "<=", ">=", "<>", "!=", "=", "<", ">" }) {
				if (next(op)) {
					int c = order(left, value());
					switch (op) {
					case "=":
						return Boolean.valueOf(c == 0);
					case "<":
						return Boolean.valueOf(c < 0);
					case ">":
						return Boolean.valueOf(c > 0);
					case "<=":
						return Boolean.valueOf(c <= 0);
					case ">=":
						return Boolean.valueOf(c >= 0);
					default:
						return Boolean.valueOf(c != 0);
					}
				}
			}
			return left;
		}

		private Object value() throws BusClassException {
			if (pos >= tokens.size()) {
				throw new IllegalArgumentException("the condition ends too soon");
			}
			String t = tokens.get(pos++);
			if (t.equals("(")) {
				Object v = or();
				expect(")");
				return v;
			}
			if (t.startsWith("'")) {
				return t.substring(1, t.length() - 1).replace("''", "'");
			}
			if (t.equalsIgnoreCase("ent_att") || t.equalsIgnoreCase("pro_att")) {
				expect("(");
				String name = (String) value();
				expect(")");
				Attribute a = t.equalsIgnoreCase("ent_att") ? (getCurrentEntity() == null ? null : getCurrentEntity().getAttribute(name))
						: (getCurrentProcess() == null ? null : getCurrentProcess().getAttribute(name));
				if (a == null) {
					throw new BusClassException("no attribute " + name);
				}
				return a.getValueAsString();
			}
			return t.equalsIgnoreCase("null") ? null : t.equalsIgnoreCase("true") || t.equalsIgnoreCase("false") ? Boolean.valueOf(t) : t;
		}

		private void expect(String t) {
			if (!next(t)) {
				throw new IllegalArgumentException("expected " + t);
			}
		}

		private boolean truth(Object v) {
			return v instanceof Boolean ? ((Boolean) v).booleanValue() : v != null && "true".equalsIgnoreCase(v.toString());
		}

		/** Compares as numbers when both sides are numbers, else as text (null as ""). */
		private int order(Object a, Object b) {
			String x = a == null ? "" : a.toString();
			String y = b == null ? "" : b.toString();
			try {
				return Double.compare(Double.parseDouble(x), Double.parseDouble(y));
			} catch (NumberFormatException e) {
				return x.compareTo(y);
			}
		}
	}

	// --- documents of forms ---

	public String generateFormsPDF(String entityName, int number, Collection<String> forms, String logoPath, String docName) {
		return formsDocument(true, entityName, number, forms, logoPath, docName);
	}

	public String generateFormsRTF(String entityName, int number, Collection<String> forms, String logoPath, String docName) {
		return formsDocument(false, entityName, number, forms, logoPath, docName);
	}

	/**
	 * Writes the forms of the entity instance (each form's title, then label: value of its
	 * fields) as a PDF (with the logo on top) or RTF file, named docName, in a new folder of the
	 * temporary folder (each call its own file); returns its path.
	 */
	private String formsDocument(boolean pdf, String entityName, int number, Collection<String> forms, String logoPath, String docName) {
		Entity ent = host().findEntity(entityName, null, number, null);
		if (ent == null) {
			ent = host().entity;
		}
		List<String[]> lines = new ArrayList<String[]>();
		try {
			for (String formName : forms) {
				Form form = ent == null ? null : ent.forms.get(formName);
				if (form != null) {
					lines.add(new String[] { form.getTitle(), null });
					for (Field f : form.fields.values()) {
						for (Field c : f.isGrid() ? f.getChildren() : java.util.Collections.singletonList(f)) {
							Attribute a = c.getAttribute();
							if (a != null) {
								lines.add(new String[] { a.getLabel(), a.getValuesAsString() });
							}
						}
					}
				}
			}
			File out = new File(new File(ApiaParameters.Location.forTemporalFiles(), java.util.UUID.randomUUID().toString()), docName + (pdf ? ".pdf" : ".rtf"));
			out.getParentFile().mkdirs();
			if (pdf) {
				com.lowagie.text.Document doc = new com.lowagie.text.Document();
				try (OutputStream os = new FileOutputStream(out)) {
					PdfWriter.getInstance(doc, os);
					doc.open();
					if (logoPath != null && new File(logoPath).isFile()) {
						doc.add(Image.getInstance(logoPath));
					}
					for (String[] l : lines) {
						doc.add(l[1] == null ? new Paragraph(l[0], new Font(Font.HELVETICA, 14, Font.BOLD)) : new Paragraph(l[0] + ": " + l[1]));
					}
					doc.close();
				}
			} else {
				StringBuilder rtf = new StringBuilder("{\\rtf1\\ansi\\deff0{\\fonttbl{\\f0 Helvetica;}}\\f0\\fs22\n");
				for (String[] l : lines) {
					rtf.append(l[1] == null ? "\\b " + rtf(l[0]) + "\\b0" : rtf(l[0]) + ": " + rtf(l[1])).append("\\par\n");
				}
				Files.write(out.toPath(), rtf.append('}').toString().getBytes(StandardCharsets.US_ASCII));
			}
			return out.getPath();
		} catch (BusClassException | IOException | DocumentException e) {
			throw new IllegalStateException("cannot write the forms document " + docName + ": " + e.getMessage(), e);
		}
	}

	private static String rtf(String text) {
		StringBuilder sb = new StringBuilder();
		for (char c : String.valueOf(text).toCharArray()) {
			sb.append(c == '\\' || c == '{' || c == '}' ? "\\" + c : c > 127 ? "\\u" + (int) c + "?" : String.valueOf(c));
		}
		return sb.toString();
	}
}
