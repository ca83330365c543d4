package com.talvalor.busClass;

/** Stands in for the host engine's BusClassException: the checked error of business classes. */
public class BusClassException extends Exception {

	private static final long serialVersionUID = 1L;

	public BusClassException(String message) {
		super(message);
	}

	public BusClassException(Throwable cause) {
		super(cause);
	}

	public BusClassException(String message, Throwable cause) {
		super(message, cause);
	}
}
