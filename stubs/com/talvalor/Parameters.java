package com.talvalor;

import java.io.File;

/**
 * Stands in for the host engine's installation parameters. Each value comes from a system
 * property (host.tmp, host.docs, host.app.path, host.log.dir, host.log.showTime,
 * host.external.url, host.root.path) with a default under target/ or http://localhost:8080.
 */
public class Parameters {

	public static String TMP_FILE_STORAGE = path("host.tmp", "target/tmp");
	public static String DOCUMENT_STORAGE = path("host.docs", "target/docs");
	public static String APP_PATH = path("host.app.path", "target/app");
	public static String LOG_DIRECTORY = path("host.log.dir", "target/logs");
	public static String LOG_SHOW_TIME = System.getProperty("host.log.showTime", "true");
	public static String EXTERNAL_URL = System.getProperty("host.external.url", "http://localhost:8080");
	public static String ROOT_PATH = System.getProperty("host.root.path", System.getProperty("host.context", "/apia"));

	/** Absolute form of the folder named by the property (or the default); the folder is created. */
	static String path(String property, String def) {
		File dir = new File(System.getProperty(property, def)).getAbsoluteFile();
		dir.mkdirs();
		return dir.getPath();
	}
}
