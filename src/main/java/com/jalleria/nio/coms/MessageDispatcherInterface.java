package com.jalleria.nio.coms;

import com.jalleria.utils.message.MessageAcceptorInterface;

/**
 * Necessary to provide a message source with methods to obtain and release
 * message acceptors as they require them when sending (and so avoid
 * wasteful storage outside of communications).
 */
public interface MessageDispatcherInterface {

	/**
	 *  Register a MessageAcceptorInterface so can deliver messages to it.
	 */
	public void registerMessageAcceptor(MessageAcceptorInterface mai);

	/**
	 *  Deregister a MessageAcceptorInterface so no longer delivers messages to it.
	 */
	public void deregisterMessageAcceptor(MessageAcceptorInterface mai);

}
