package biz.lanrevik.sdk.db;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/** Stands in for the host SDK's StatementFactory: prepares statements, printing the SQL when debugging. */
public class StatementFactory {

	/** Whether statements print their SQL (system property host.sql.debug). */
	public static final boolean DO_DEBUG = Boolean.getBoolean("host.sql.debug");

	public static PreparedStatement getStatement(Connection conn, String sql, boolean debug) {
		if (debug) {
			System.out.println("[SQL] " + sql);
		}
		try {
			return conn.prepareStatement(sql);
		} catch (SQLException e) {
			throw new IllegalStateException("cannot prepare " + sql + ": " + e.getMessage(), e);
		}
	}
}
