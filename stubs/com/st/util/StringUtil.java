package com.st.util;

/**
 * Stand-in for the host vendor's SDK class com.st.util.StringUtil: the string helpers the project
 * calls.
 */
public class StringUtil {

	/** True for null, "" and blank text. */
	public static boolean isEmpty(String s) {
		return s == null || s.trim().length() == 0;
	}

	/** Doubles single quotes, so the text can sit inside an SQL string literal. */
	public static String escapeSQL(String s) {
		return s == null ? null : s.replace("'", "''");
	}

	/** Replaces the five HTML special characters by their entities. */
	public static String escapeHTML(String s) {
		if (s == null) {
			return null;
		}
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
	}
}
