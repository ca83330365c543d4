package com.st.db.dataAccess;

import java.sql.Connection;
import java.sql.SQLException;

import com.talvalor.DogmaException;

/**
 * Stand-in for the host vendor's SDK class com.st.db.dataAccess.DBConnection: wraps one JDBC
 * connection handed out by the host (DBManagerUtil.getApiaConnection) or by DBConnectionLocal.
 */
public class DBConnection implements AutoCloseable {

	private final Connection connection;

	public DBConnection(Connection connection) {
		this.connection = connection;
	}

	public Connection getConnection() {
		return connection;
	}

	/** Commits the pending work; a connection in auto-commit mode has none. */
	public void commit() throws DogmaException {
		try {
			if (!connection.getAutoCommit()) {
				connection.commit();
			}
		} catch (SQLException e) {
			throw new DogmaException("commit failed: " + e.getMessage(), e);
		}
	}

	public void close() throws DogmaException {
		try {
			connection.close();
		} catch (SQLException e) {
			throw new DogmaException("close failed: " + e.getMessage(), e);
		}
	}
}
