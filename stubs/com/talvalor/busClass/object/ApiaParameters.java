package com.talvalor.busClass.object;

import com.talvalor.Parameters;

/** Stands in for the host engine's ApiaParameters: installation settings seen by business classes. */
public class ApiaParameters {

	/** Database settings. */
	public static class Database {

		/** The database engine name (system property host.engine, default "postgresql"). */
		public static String getEngine() {
			return System.getProperty("host.engine", "postgresql");
		}
	}

	/** Folders of the installation. */
	public static class Location {

		public static String forDocuments() {
			return Parameters.DOCUMENT_STORAGE;
		}

		public static String forTemporalFiles() {
			return Parameters.TMP_FILE_STORAGE;
		}

		public static String installed() {
			return Parameters.APP_PATH;
		}
	}

	/** Web addresses. */
	public static class Web {

		public static String externalUrl() {
			return Parameters.EXTERNAL_URL;
		}

		/** The web context path (system property host.context, default "/apia"). */
		public static String context() {
			return System.getProperty("host.context", "/apia");
		}
	}
}
