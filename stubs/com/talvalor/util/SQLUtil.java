package com.talvalor.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Stands in for the host engine's SQLUtil: SQL text fragments for the configured database. */
public class SQLUtil {

	private static final SQLUtil INSTANCE = new SQLUtil();

	public static SQLUtil getInstance() {
		return INSTANCE;
	}

	/** " LIKE '%text%'" with the quotes in text doubled. */
	public String addLike(String text) {
		return " LIKE '%" + String.valueOf(text).replace("'", "''") + "%'";
	}

	/** A date literal; withTime keeps the time of day (TIMESTAMP), otherwise the day only (DATE). */
	public String getSQLDate(Date date, boolean withTime) {
		return withTime ? "TIMESTAMP '" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date) + "'"
				: "DATE '" + new SimpleDateFormat("yyyy-MM-dd").format(date) + "'";
	}
}
