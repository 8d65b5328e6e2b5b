/*
 * Checked exception with an optional message; it is separate from
 * java.util.concurrent.TimeoutException.
 */
package com.jalleria.dradera.kernel;

public class TimeoutException extends Exception {
	private static final long serialVersionUID = 1L;

	public TimeoutException() {
		super();
	}

	public TimeoutException(String msg) {
		super(msg);
	}
}
