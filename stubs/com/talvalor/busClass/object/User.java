package com.talvalor.busClass.object;

import java.util.ArrayList;
import java.util.Collection;

import com.talvalor.busClass.BusClassException;

import standin.Host;

/** Stands in for the host engine's User: login, name, e-mail, groups and profiles. */
public class User {

	private final String login;
	private final String password;
	private String name;
	private String email;
	private String digitalIdent;
	private boolean persisted;
	/** Names of the user's groups and profiles. */
	public final ArrayList<String> groups = new ArrayList<String>();
	public final ArrayList<String> profiles = new ArrayList<String>();

	public User(String login, String password, String name, String email) {
		this.login = login;
		this.password = password;
		this.name = name;
		this.email = email;
	}

	/** Rejects text that is not an e-mail address (null and "" are allowed). */
	public static void checkEmail(String email) throws BusClassException {
		if (email != null && !email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
			throw new BusClassException("invalid e-mail address: " + email);
		}
	}

	public String getLogin() throws BusClassException {
		return login;
	}

	public String getName() throws BusClassException {
		return name;
	}

	public String getEmail() throws BusClassException {
		return email;
	}

	public String getPassword() {
		return password;
	}

	public String getDigitalIdent() {
		return digitalIdent;
	}

	public boolean isPersisted() {
		return persisted;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setEmail(String email) throws BusClassException {
		checkEmail(email);
		this.email = email;
	}

	public void setDigitalIdent(String digitalIdent) {
		this.digitalIdent = digitalIdent;
	}

	public void addGroup(String group) {
		if (group != null && !groups.contains(group)) {
			groups.add(group);
		}
	}

	public void removeGroup(String group) {
		groups.remove(group);
	}

	public void addProfile(String profile) {
		if (profile != null && !profiles.contains(profile)) {
			profiles.add(profile);
		}
	}

	public Collection<Group> getGroups() {
		ArrayList<Group> list = new ArrayList<Group>();
		for (String g : groups) {
			Group known = Host.get().groups.get(g);
			list.add(known != null ? known : new Group(g, null));
		}
		return list;
	}

	public Collection<Profile> getProfiles() {
		ArrayList<Profile> list = new ArrayList<Profile>();
		for (String p : profiles) {
			list.add(new Profile(p));
		}
		return list;
	}

	/** Saves the user in the user store. */
	public void persist() {
		persisted = true;
		Host.get().users.put(login.toLowerCase(), this);
	}

	/** Creates and saves a new user with this user's groups and profiles. */
	public void clone(String newLogin, String newPassword, String newName, String newEmail) {
		User copy = new User(newLogin, newPassword, newName, newEmail);
		copy.groups.addAll(groups);
		copy.profiles.addAll(profiles);
		copy.persist();
	}
}
