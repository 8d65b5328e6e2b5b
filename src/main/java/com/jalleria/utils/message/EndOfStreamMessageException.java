package com.jalleria.utils.message;

/**
 * An EndOfStreamMessageException is thrown when the end of stream is reached
 * 
 */
public class EndOfStreamMessageException extends MessageException {
 
	/**
	 * Bumping this value would make previously serialized instances of this exception unreadable.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Construct a message exception with message
	 * @param message a description of the error that occurred
	 */
	public EndOfStreamMessageException(String message) {
		super(message);
	}
}
