package uy.com.st.mtprocess.exception;

/** Stands in for the MT library's ProcessException: a message can't be built or read. */
public class ProcessException extends Exception {

	private static final long serialVersionUID = 1L;

	public ProcessException(String message, Throwable cause) {
		super(message, cause);
	}
}
