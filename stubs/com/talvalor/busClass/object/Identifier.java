package com.talvalor.busClass.object;

import com.talvalor.DogmaException;
import com.talvalor.busClass.BusClassException;

/** Stands in for the host engine's Identifier: prefix, number and postfix of an instance. */
public class Identifier {

	private final String prefix;
	private final Integer number;
	private final String postfix;
	private final String proName;

	public Identifier(String prefix, Integer number, String postfix) {
		this(prefix, number, postfix, null);
	}

	/** An identifier of an instance of the process definition proName. */
	public Identifier(String prefix, Integer number, String postfix, String proName) {
		this.prefix = prefix;
		this.number = number;
		this.postfix = postfix;
		this.proName = proName;
	}

	public String getPrefix() {
		return prefix;
	}

	public Integer getNumber() throws BusClassException {
		return number;
	}

	public String getPostfix() {
		return postfix;
	}

	/** The text form, e.g. "TRM_123": the parts joined with "_" (none after a prefix ending in "_"). */
	public String getIdentifier() {
		StringBuilder sb = new StringBuilder();
		if (prefix != null && !prefix.isEmpty()) {
			sb.append(prefix).append(prefix.endsWith("_") ? "" : "_");
		}
		sb.append(number);
		if (postfix != null && !postfix.isEmpty()) {
			sb.append(postfix.startsWith("_") ? "" : "_").append(postfix);
		}
		return sb.toString();
	}

	public String getProName() throws DogmaException {
		if (proName == null) {
			throw new DogmaException(getIdentifier() + " does not identify a process instance");
		}
		return proName;
	}

	/** Whether this identifies number with the given prefix and postfix (a null part matches any). */
	public boolean matches(String pre, int num, String post) {
		return number != null && number.intValue() == num && (pre == null || pre.equals(prefix))
				&& (post == null || post.isEmpty() || post.equals(postfix));
	}
}
