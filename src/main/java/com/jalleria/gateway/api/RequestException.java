package com.jalleria.gateway.api;

/**
 * Thrown when a request cannot be sent through a gateway
 */
public class RequestException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Message only; no cause can be attached through this constructor.
	 */
	public RequestException(String message) {
		super(message);
	}
}
