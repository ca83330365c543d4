package com.talvalor.dataAccess;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.SQLException;

import com.st.db.dataAccess.DBConnection;
import com.talvalor.DogmaException;

import standin.Database;

/** Stands in for the host engine's DBManagerUtil: hands out and takes back connections to the host database. */
public class DBManagerUtil {

	/** An auto-commit connection; commit() on it does nothing, as the code that commits after its updates expects. */
	public static DBConnection getApiaConnection() {
		try {
			Connection c = Database.open();
			return new DBConnection((Connection) Proxy.newProxyInstance(Connection.class.getClassLoader(), new Class<?>[] { Connection.class }, (o, m, a) -> {
				try {
					return m.getName().equals("commit") && c.getAutoCommit() ? null : m.invoke(c, a);
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
			}));
		} catch (SQLException e) {
			throw new IllegalStateException("cannot open the host database: " + e.getMessage(), e);
		}
	}

	/** Closes each given connection (nulls are skipped). */
	public static void close(DBConnection... connections) {
		if (connections == null) {
			return;
		}
		for (DBConnection c : connections) {
			try {
				if (c != null) {
					c.close();
				}
			} catch (DogmaException e) {
				System.err.println("DBManagerUtil.close: " + e.getMessage());
			}
		}
	}
}
