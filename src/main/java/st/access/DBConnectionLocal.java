package st.access;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

import com.st.db.dataAccess.DBConnection;

/**
 * Local access to the application's database: opens a connection with the setting in the
 * classpath resource database.properties (db.url, db.user, db.password, each overridable by the
 * Java system property of the same name), unwraps the JDBC connection of a DBConnection, prepares
 * statements and closes JDBC resources.
 */
public class DBConnectionLocal {

	/** Opens a new connection to the configured database, with auto-commit off. */
	public DBConnection getApiaConnection() throws Exception {
		Properties p = new Properties();
		// A missing database.properties gives a null stream, and Properties.load then fails with a
		// NullPointerException before any connection is tried.
		try (InputStream in = DBConnectionLocal.class.getResourceAsStream("/database.properties")) {
			p.load(in);
		}
		// Each of url, user and password comes from the system property when it is set, and from
		// the file only otherwise.
		Connection conn = DriverManager.getConnection(System.getProperty("db.url", p.getProperty("db.url")),
				System.getProperty("db.user", p.getProperty("db.user")), System.getProperty("db.password", p.getProperty("db.password")));
		// With auto-commit off, work done on this connection persists only if the caller commits.
		conn.setAutoCommit(false);
		return new DBConnection(conn);
	}

	public Connection getDBConnectionLocal(DBConnection dbConn) {
		return dbConn.getConnection();
	}

	public static PreparedStatement getStatement(Connection conn, String sql) throws SQLException {
		return conn.prepareStatement(sql);
	}

	/** Closes whichever of the resources are not null, reporting failures without throwing. */
	public static void closeRecursos(PreparedStatement pst, Connection conn, Statement stat, ResultSet rs) {
		// Always quiet, and with no DBConnection to close.
		closeRecursos(null, conn, stat, pst, rs, true);
	}

	/**
	 * Closes the result set, statements, connection and DBConnection that are not null, in that
	 * order; with quiet set a failure is printed and the rest still closed, otherwise it is thrown.
	 */
	public static void closeRecursos(DBConnection dbConn, Connection conn, Statement stat, PreparedStatement pst, ResultSet rs, boolean quiet) {
		// Dependent resources close before what they belong to. When quiet is false, the first
		// failure ends the loop and the later resources are not closed.
		for (AutoCloseable resource : new AutoCloseable[] { rs, pst, stat, conn, dbConn }) {
			try {
				if (resource != null) {
					resource.close();
				}
			} catch (Exception e) {
				if (!quiet) {
					throw new IllegalStateException("Error cerrando recursos", e);
				}
				// Reached only when quiet, so the loop goes on to the next resource.
				e.printStackTrace();
			}
		}
	}
}
