package com.jalleria.dradera.licenceserver.clientapi.util;

/**
 * Exception signalling something went wrong talking to the licencing server.
 *
 *
 */
public class LicenceApiException extends Exception {

	/**
	 * Fixed at 1 so instances serialized by one build can be deserialized by another while the
	 * class shape is unchanged.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Constructor.
	 * @param message
	 */
	public LicenceApiException(final String message) {
		super(message);
	}
}
