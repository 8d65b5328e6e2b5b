/*
 * Checked exception for licence configuration that cannot be read or is incomplete, as
 * NodeExpiryImpl throws for a missing or unknown expiry attribute; the constructors forward
 * message and cause to Exception, and the static main has an empty body.
 */
package com.jalleria.dradera.licenceserver.core.exception;

/**
 * Exception for configuration errors.
 * 
 */
public class LicenceServerConfigurationException extends Exception {

	private static final long serialVersionUID = 1L;

	public LicenceServerConfigurationException() {
		super();
	}

	public LicenceServerConfigurationException(String message) {
		super(message);
	}

	public LicenceServerConfigurationException(String message, Throwable cause) {
		super(message, cause);
	}

	public LicenceServerConfigurationException(Throwable cause) {
		super(cause);
	}

	/**
	 * @param args
	 */
	public static void main(String[] args) {
	}

}
