package com.st.db.dataAccess;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Stand-in for the host vendor's SDK class com.st.db.dataAccess.StatementFactory: prepares a
 * statement on the given connection, printing the SQL first when asked to.
 */
public class StatementFactory {

	public static PreparedStatement getStatement(Connection conn, String sql, boolean debug) throws SQLException {
		if (debug) {
			System.out.println("[SQL] " + sql);
		}
		return conn.prepareStatement(sql);
	}
}
