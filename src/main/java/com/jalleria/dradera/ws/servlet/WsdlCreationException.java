/*
 * Checked exception carrying an optional message and cause through the four usual Exception
 * constructors; main has an empty body.
 */
package com.jalleria.dradera.ws.servlet;

public class WsdlCreationException extends Exception {
	private static final long serialVersionUID = 1L;
	
	public WsdlCreationException() {
		super();
	}
	
	public WsdlCreationException(String message) {
		super(message);
	}
	
	public WsdlCreationException(Throwable cause) {
		super(cause);
	}
	
	public WsdlCreationException(String message, Throwable cause) {
		super(message, cause);
	}
	
	public static void main (String[] args) {
	
	}
}
