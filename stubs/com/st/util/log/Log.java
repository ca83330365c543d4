package com.st.util.log;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Stand-in for the host vendor's SDK class com.st.util.log.Log: writes debug lines, with the time
 * and any error's stack trace, to standard output.
 */
public class Log {

	public static void debug(String message) {
		debug(message, null);
	}

	public static synchronized void debug(String message, Throwable error) {
		System.out.println(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date()) + " [DEBUG] " + message);
		if (error != null) {
			error.printStackTrace(System.out);
		}
	}
}
