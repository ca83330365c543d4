package uy.com.st.mtransfer.constants;

import java.io.File;

/**
 * Stands in for the settings of the company's MT message-transfer library: TMP_DIR_PATH, its
 * working folder (where messages are written and the channels' exchange folders are), taken from
 * the system property mt.tmp (default target/mt).
 */
public class MTProperties {

	public static String TMP_DIR_PATH = new File(System.getProperty("mt.tmp", "target/mt")).getAbsolutePath();
}
