package com.jalleria.nio.coms;

/**
 * Thrown when a call is made in a state that does not allow it
 */
public class InvalidStateException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Message only; no cause can be attached through this constructor.
	 */
	public InvalidStateException(String message) {
		super(message);
	}
}
