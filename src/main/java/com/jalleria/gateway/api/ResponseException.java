package com.jalleria.gateway.api;

/**
 * Thrown when the response of a gateway job cannot be processed
 */
public class ResponseException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Message only; no cause can be attached through this constructor.
	 */
	public ResponseException(String message) {
		super(message);
	}
}
