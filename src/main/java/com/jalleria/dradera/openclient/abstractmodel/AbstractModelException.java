package com.jalleria.dradera.openclient.abstractmodel;

/**
 * Exception encountered during model processing
 */
public class AbstractModelException extends Exception {

	/**
	 * Construct exception
	 */
	public AbstractModelException() {
		// Used when a model operation fails and has no message to give.
		super();
	}
	/**
	 * Construct exception with descriptive text
	 */
	public AbstractModelException(final String message) {
		super(message);
	}
}
