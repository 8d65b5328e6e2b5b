package com.jalleria.utils.message;

/**
 * A MessageException is thrown when a message cannot be read, built or delivered
 */
public class MessageException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Construct a message exception with message
	 * @param message a description of the error that occurred
	 */
	public MessageException(String message) {
		// Message only; no cause can be attached, so underlying errors must go into the text.
		super(message);
	}
}
