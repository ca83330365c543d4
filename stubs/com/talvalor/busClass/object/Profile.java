package com.talvalor.busClass.object;

/** Stands in for the host engine's Profile (a set of user rights), known by name. */
public class Profile {

	private final String name;

	public Profile(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
