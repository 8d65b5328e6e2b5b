package com.jalleria.nio.coms;

import com.jalleria.nio.genericserver.ServerExpiryInterface;
import com.jalleria.utils.message.MessageAcceptorInterface;

import java.io.IOException;

/**
 * A class which facilitates the connection between the message components and the
 * outside world. Typically, a socket or pipes.
 * The MessageFactoryInterface is used to read incoming messages, and the
 * MessageAcceptorInterface to write messages to the external recipient.
 */
public interface MessageJobResourceInterface {
	/**
	 * A factory from which to source incoming messages
	 * (uses this object as byte source)
	 * @throws MessageFactoryCreationException 
	 */
	public MessageFactoryInterface getMessageFactory() throws MessageFactoryCreationException;

	/**
	 * A message acceptor to which all outgoing messages are sent
	 * @throws MessageAcceptorCreationException 
	 */
	public MessageAcceptorInterface getMessageDestination() throws MessageAcceptorCreationException;

	/**
	 * A String to identify the client, e.g. the IP address of the client.
	 */
	public String getMessageDestinationClientIdentificationString();

	/**
	 * Release any resources tied up by MessageFactoryInterface or MessageAcceptorInterface.
	 */
	public void done() throws IOException;

    /**
     * Returns the expiry interface, if any.
     */
	public ServerExpiryInterface getExpiryInterface();
}
