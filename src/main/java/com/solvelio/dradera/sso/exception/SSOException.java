/*
 * Checked exception base type with an optional message and cause; each of the four constructors
 * passes its arguments straight to Exception.
 */
package com.solvelio.dradera.sso.exception;

/**
 * Base exception of the DRADERA single sign-on objects.
 */
public class SSOException extends Exception {

	private static final long serialVersionUID = -6213508412412150907L;

	public SSOException() {
		super();
	}

	public SSOException(String message) {
		super(message);
	}

	public SSOException(Throwable cause) {
		super(cause);
	}

	public SSOException(String message, Throwable cause) {
		super(message, cause);
	}
}
