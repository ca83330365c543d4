package standin;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

/**
 * Opens JDBC connections for the stand-ins (the host's getCurrentConnection/getApiaConnection):
 * the classpath resource database.properties gives db.url, db.user and db.password, and a Java
 * system property of the same name overrides each.
 */
public class Database {

	private static Properties settings;

	public static Connection open() throws SQLException {
		String url = setting("db.url");
		if (url == null) {
			throw new SQLException("no db.url in database.properties nor in the system properties");
		}
		return open(url);
	}

	/** A connection to url with the configured user and password. */
	static Connection open(String url) throws SQLException {
		return DriverManager.getConnection(url, setting("db.user"), setting("db.password"));
	}

	/** The setting key: the system property of that name, else database.properties. */
	static String setting(String key) throws SQLException {
		return System.getProperty(key, settings().getProperty(key));
	}

	/** database.properties, read once. */
	private static synchronized Properties settings() throws SQLException {
		if (settings == null) {
			Properties p = new Properties();
			try (InputStream in = Database.class.getResourceAsStream("/database.properties")) {
				if (in != null) {
					p.load(in);
				}
			} catch (IOException e) {
				throw new SQLException("cannot read database.properties", e);
			}
			settings = p;
		}
		return settings;
	}
}
