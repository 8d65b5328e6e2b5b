/*
 * Checked exception thrown by setValue when a value breaks a parameter's rules, such as null while
 * not nillable, or a non-String for StringParameter.
 */
package com.jalleria.dradera.ws.parameters;

public class ParameterValueException extends Exception {

	private static final long serialVersionUID = 1L;

	public ParameterValueException() {
	}

	public ParameterValueException(String message) {
		super(message);
	}

	public ParameterValueException(Throwable cause) {
		super(cause);
	}

	public ParameterValueException(String message, Throwable cause) {
		super(message, cause);
	}

	public static void main(String[] args) {
	}

}
