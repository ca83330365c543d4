package com.st.util.logger;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * Stand-in for the host vendor's SDK class com.st.util.logger.FileLogger: appends lines to
 * directory/prefix + period + suffix, where the period is the day ("Daily") or the month
 * ("Monthly") and each line starts with the time when displayTime is "true".
 */
public class FileLogger {

	private final boolean append;
	private final String directory;
	private final String prefix;
	private final String suffix;
	private final String periodicity;
	private final boolean displayTime;
	private boolean written;

	/**
	 * @param append keep what the file already holds (false empties it on the first line)
	 * @param params directory, prefix, suffix, periodicity and displayTime
	 */
	public FileLogger(boolean append, Map<String, String> params) {
		this.append = append;
		this.directory = params.get("directory");
		this.prefix = params.get("prefix") == null ? "" : params.get("prefix");
		this.suffix = params.get("suffix") == null ? "" : params.get("suffix");
		this.periodicity = params.get("periodicity");
		this.displayTime = Boolean.parseBoolean(params.get("displayTime"));
	}

	public void log(String message) {
		log(message, null);
	}

	public synchronized void log(String message, Throwable error) {
		Date now = new Date();
		File file = new File(directory, prefix + period(now) + suffix);
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		try (PrintWriter out = new PrintWriter(new FileWriter(file, append || written))) {
			out.println((displayTime ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS ").format(now) : "") + message);
			if (error != null) {
				error.printStackTrace(out);
			}
			written = true;
		} catch (IOException e) {
			System.err.println("FileLogger: cannot write " + file + ": " + e.getMessage());
		}
	}

	private String period(Date now) {
		if ("Daily".equalsIgnoreCase(periodicity)) {
			return "_" + new SimpleDateFormat("yyyyMMdd").format(now);
		}
		if ("Monthly".equalsIgnoreCase(periodicity)) {
			return "_" + new SimpleDateFormat("yyyyMM").format(now);
		}
		return "";
	}
}
