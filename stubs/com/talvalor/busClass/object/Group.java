package com.talvalor.busClass.object;

import java.util.ArrayList;
import java.util.Collection;

import standin.Host;

/** Stands in for the host engine's Group (pool): its members are the users that list it. */
public class Group {

	private final String name;
	private final String description;

	public Group(String name, String description) {
		this.name = name;
		this.description = description;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public Collection<User> getUsers() {
		ArrayList<User> members = new ArrayList<User>();
		for (User u : Host.get().users.values()) {
			if (u.groups.contains(name)) {
				members.add(u);
			}
		}
		return members;
	}
}
