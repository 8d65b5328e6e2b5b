package com.jalleria.utils.message;

/**
 * An SelectionKeyCancelledMessageException is thrown when a selectionKey is cancelled
 * from the datagram receiver
 * 
 */
public class SelectionKeyCancelledMessageException extends MessageException {
 
	/**
	 * Bumping this value would make previously serialized instances of this exception unreadable.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Construct a selection key canceled exception with message
	 * @param message a description of the error that occurred
	 */
	public SelectionKeyCancelledMessageException(String message) {
		super(message);
	}
}
