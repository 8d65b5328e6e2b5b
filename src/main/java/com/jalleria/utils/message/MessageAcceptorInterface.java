package com.jalleria.utils.message;

/**
 * A destination for messages
 */
public interface MessageAcceptorInterface {

	/**
	 * Accept a message
	 * @param message the message
	 * @throws MessageException if the message cannot be accepted
	 */
	public void acceptMessage(MessageInterface message) throws MessageException;
}
