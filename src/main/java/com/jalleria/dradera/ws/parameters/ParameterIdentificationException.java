/*
 * Checked exception that ParameterFactory throws when a configured dataType matches none of its
 * known parameter types; each constructor passes its arguments straight to Exception.
 */
package com.jalleria.dradera.ws.parameters;

public class ParameterIdentificationException extends Exception {

	private static final long serialVersionUID = 1L;

	public ParameterIdentificationException() {
	}

	public ParameterIdentificationException(String message) {
		super(message);
	}

	public ParameterIdentificationException(Throwable cause) {
		super(cause);
	}

	public ParameterIdentificationException(String message, Throwable cause) {
		super(message, cause);
	}

	public static void main(String[] args) {
	}

}
