package com.st.db.dataAccess;

/**
 * Stand-in for the host vendor's SDK class com.st.db.dataAccess.DAOException: the checked error
 * that the host's data-access calls throw.
 */
public class DAOException extends Exception {

	private static final long serialVersionUID = 1L;

	public DAOException(String message) {
		super(message);
	}

	public DAOException(String message, Throwable cause) {
		super(message, cause);
	}
}
