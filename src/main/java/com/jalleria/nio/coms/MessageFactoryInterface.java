package com.jalleria.nio.coms;

import com.jalleria.utils.message.MessageAcceptorInterface;
import com.jalleria.utils.message.MessageException;

/**
 * Interface which any class that extends MessageFactoryImpl needs to implement
 */
public interface MessageFactoryInterface {
	// Message Type Codes
	byte SEND_NEWSESSION_CODE = 0;
	/**
	 * Send and receive codes share numeric values, for example SEND_NEWSESSION_CODE and
	 * RCV_KERNELSTATUS_CODE are both 0. Which one applies depends only on the direction of the
	 * message.
	 */
	byte SEND_EXEC_CODE = 1;
	byte SEND_ENDSESSION_CODE = 2;
	byte SEND_ABORTTASK_CODE = 3;

	/**
	 * The receive codes are a separate numbering, and they overlap with the send codes above.
	 */
	byte RCV_KERNELSTATUS_CODE = 0;
	byte RCV_DAEMONSTATUS_CODE = 1;
	byte RCV_OUTPUT_REQ_CODE = 4;

	/**
	 *  Register a MessageAcceptorInterface so can deliver messages to it.
	 */
	void registerMessageAcceptor(MessageAcceptorInterface mai);

	/**
	 *  Deregister a MessageAcceptorInterface so no longer delivers messages to it.
	 */
	void deregisterMessageAcceptor(MessageAcceptorInterface mai);

	/**
	 * Causes any pending messages to be processed
	 * @throws MessageException
	 */
	void processMessages() throws MessageException;

	/**
	 * Sets the session id
	 * @param sessionId
	 */
	public void setSessionId(String sessionId);

	/**
	 *  This is called to allow the implementation to tidy up
	 *  after being used so resources are released and references can be nulled.
	 *  Should also render the object impervious to subsequent calls to close() from the same source.
	 */
	public void close();


}
