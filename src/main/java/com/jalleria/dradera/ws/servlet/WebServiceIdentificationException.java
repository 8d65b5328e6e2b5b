/*
 * Checked exception carrying an optional message and cause through the four standard Exception
 * constructors; its main method has an empty body.
 */
package com.jalleria.dradera.ws.servlet;

public class WebServiceIdentificationException extends Exception {
	private static final long serialVersionUID = 1L;

	public WebServiceIdentificationException() {
		super();
	}
	
	public WebServiceIdentificationException(String message) {
		super(message);
	}
	
	public WebServiceIdentificationException(String message, Throwable cause) {
		super(message, cause);
	}
	
	public WebServiceIdentificationException(Throwable cause) {
		super(cause);
	}
	
	public static void main (String[] args) { 	}
}
