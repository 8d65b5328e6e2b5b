/*
 * Checked exception that wraps driver, SQL and pool failures raised while generating IDs, with or
 * without a message or cause.
 */
package com.jalleria.dradera.licenceserver.utils;

public class IDGException extends Exception {
	
	private static final long serialVersionUID = 1L;
	
	public IDGException() {
		super();
	}
	
	public IDGException(String message) {
		super(message);
	}
	
	public IDGException(Throwable cause) {
		super(cause);
	}
	
	public IDGException(String message, Throwable cause ) {
		super(message,cause);
	}

}
