package com.jalleria.dradera.kernel;

/**
 * Thrown when a connection handler is stored under a session id that is already in use.
 */
public class DuplicateKeyException extends Exception {
	/**
	 * Constant serial id, kept while the serialised form is unchanged.
	 */
	private static final long serialVersionUID = 1L;

	public DuplicateKeyException(String msg) {
		super(msg);
	}
}
