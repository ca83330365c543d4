package com.talvalor;

/** Stands in for the host engine's DogmaException: the checked error of the engine's services. */
public class DogmaException extends Exception {

	private static final long serialVersionUID = 1L;

	public DogmaException(String message) {
		super(message);
	}

	public DogmaException(String message, Throwable cause) {
		super(message, cause);
	}
}
