package com.jalleria.utils.message;

/**
 * A ReaderShutdownMessageException is thrown when a read stream is shutdown
 * 
 */
public class ReaderShutdownMessageException extends MessageException {
 
	/**
	 * Bumping this value would make previously serialized instances of this exception unreadable.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Construct a ReaderShutdownMessageException 
	 * @param message a description of the error that occurred
	 */
	public ReaderShutdownMessageException(String message) {
		super(message);
	}
}
