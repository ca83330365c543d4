package com.talvalor.dataAccess;

import java.sql.SQLException;

import com.st.db.dataAccess.DBConnection;
import com.talvalor.DogmaException;

import standin.Database;

/** Stands in for the host engine's DBManagerUtil: hands out and takes back connections to the host database. */
public class DBManagerUtil {

	public static DBConnection getApiaConnection() {
		try {
			return new DBConnection(Database.open());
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
