package com.jalleria.dradera.gatewaybus.server;

import com.jalleria.nio.coms.ByteBufferMessageAcceptor;
import com.jalleria.nio.coms.ByteSourceInterface;
import com.jalleria.nio.coms.MessageAcceptorCreationException;
import com.jalleria.nio.coms.MessageFactoryCreationException;
import com.jalleria.nio.coms.MessageFactoryInterface;
import com.jalleria.nio.coms.MessageJobResourceInterface;
import com.jalleria.nio.coms.MessageLongParamsMap;
import com.jalleria.nio.coms.MessageReader;
import com.jalleria.nio.coms.NotifiableByteSourceImpl;
import com.jalleria.nio.genericreader.GenericReader;
import com.jalleria.nio.genericreader.ReadableNotificationInterface;
import com.jalleria.nio.genericreader.UnableToRegisterReaderException;
import com.jalleria.nio.genericserver.ServerExpiryInterface;
import com.jalleria.dradera.gatewaybus.coms.ClientDaemonMessageFactoryImpl;
import com.jalleria.utils.message.MessageAcceptorInterface;

import java.io.IOException;
import java.nio.channels.SocketChannel;

/**
 * Job resource for a single accepted client socket. It provides the inbound message factory and
 * the outbound acceptor, both bound to the same channel.
 */
public class SocketChannelBusMessageJobResourceImpl implements MessageJobResourceInterface {

	/** The socketChannel */
	protected SocketChannel socketChannel;
	
	/** The reader */
	protected GenericReader reader;
	
	/** The expiry interface. */
	ServerExpiryInterface expiryInterface;
	
	/**
	 * Constructor.
	 * 
	 * @param sc the channel
	 * @param r the reader
	 * @param expired the expiry interface
	 */
	public SocketChannelBusMessageJobResourceImpl(final SocketChannel sc, 
			final GenericReader r, final ServerExpiryInterface expired) {
		super();
		socketChannel = sc;
		reader = r;
		expiryInterface = expired;
	}
	
	/**
	 * Registers the channel with the reader and creates a message factory reading from it.
	 * 
	 * @return MessageFactoryInterface 
	 * @throws MessageFactoryCreationException in the event of a problem creating the instance
	 */
	@Override
	public MessageFactoryInterface getMessageFactory() throws MessageFactoryCreationException {
		ByteSourceInterface bsi = new NotifiableByteSourceImpl();
		try {
			// The byte source must be registered with the shared reader before the factory is
			// built, so bytes arriving on the channel reach the message reader. A registration
			// failure is wrapped as a factory creation error.
			reader.registerReader((ReadableNotificationInterface) bsi, socketChannel);
		} catch (UnableToRegisterReaderException e) {
			throw new MessageFactoryCreationException(e);
		}
		
	    // Long parameters are mapped under the "Kernel" category for messages read from this
	    // client channel.
	    MessageLongParamsMap mlpm = new MessageLongParamsMap("Kernel");
	    return new ClientDaemonMessageFactoryImpl(new MessageReader(bsi, mlpm));
	}
	
	/**
	 * Creates a message acceptor writing to the channel.
	 * 
	 * @return MessageAcceptorInterface
	 * @throws MessageAcceptorCreationException in the event of a problem with the acceptor
	 */
	@Override
	public MessageAcceptorInterface getMessageDestination()   throws MessageAcceptorCreationException {
		// Each call creates a new acceptor that writes directly to the same channel.
		return new ByteBufferMessageAcceptor(socketChannel);
	}

	/**
	 * Gets the remote host address of the channel.
	 * 
	 * @return the client identification string
	 */
	public String getMessageDestinationClientIdentificationString() {
		// This returns the numeric IP address, so no reverse host lookup is done. A channel that
		// is not connected gives no address, which causes a NullPointerException here.
		return socketChannel.socket().getInetAddress().getHostAddress();
	}
	
 	/**
 	 * Closes the socket channel.
 	 */
	@Override
	public void done() throws IOException {
		// The null check lets done run safely on a resource built without a channel. Calling it
		// again on an already closed channel has no further effect.
		if (socketChannel != null) {
			socketChannel.close();
		}
	}
	/**
	 * Gets the expiry interface.
	 * 
	 * @return ServerExpiryInterface
	 */
	@Override
	public ServerExpiryInterface getExpiryInterface() {
		return expiryInterface;
	}
}
