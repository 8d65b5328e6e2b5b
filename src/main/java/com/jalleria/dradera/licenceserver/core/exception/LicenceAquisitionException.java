/*
 * Checked exception signalling that a licence request could not be satisfied; each of its four
 * constructors passes the message and cause straight to Exception.
 */
package com.jalleria.dradera.licenceserver.core.exception;

/**
 * Exception class for when a licence can't be aquired
 *
 */
public class LicenceAquisitionException extends Exception {

	private static final long serialVersionUID = 1L;

	public LicenceAquisitionException() {
		super();
	}

	public LicenceAquisitionException(String message) {
		super(message);
	}

	public LicenceAquisitionException(String message, Throwable cause) {
		super(message, cause);
	}

	public LicenceAquisitionException(Throwable cause) {
		super(cause);
	}

}
