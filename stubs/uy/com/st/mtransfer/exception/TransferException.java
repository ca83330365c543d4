package uy.com.st.mtransfer.exception;

/** Stands in for the MT library's TransferException: a remote application or channel can't be read or used. */
public class TransferException extends Exception {

	private static final long serialVersionUID = 1L;

	public TransferException(String message, Throwable cause) {
		super(message, cause);
	}
}
