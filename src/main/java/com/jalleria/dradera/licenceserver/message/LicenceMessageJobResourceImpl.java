/*
 * Binds one client SocketChannel to the nio messaging framework. Incoming bytes reach a
 * NotifiableByteSourceImpl registered with the shared GenericReader and are decoded by a
 * LicenceServerMessageFactoryImpl. Replies go through a ByteBufferMessageAcceptor writing to the
 * same channel, and done closes that channel for both directions.
 */
package com.jalleria.dradera.licenceserver.message;

import com.jalleria.nio.coms.ByteBufferMessageAcceptor;
import com.jalleria.nio.coms.ByteSourceInterface;
import com.jalleria.nio.coms.MessageAcceptorCreationException;
import com.jalleria.nio.coms.MessageFactoryCreationException;
import com.jalleria.nio.coms.MessageFactoryInterface;
import com.jalleria.nio.coms.MessageJobResourceInterface;
import com.jalleria.nio.coms.MessageReader;
import com.jalleria.nio.coms.NotifiableByteSourceImpl;
import com.jalleria.nio.genericreader.GenericReader;
import com.jalleria.nio.genericreader.ReadableNotificationInterface;
import com.jalleria.nio.genericreader.UnableToRegisterReaderException;
import com.jalleria.nio.genericserver.ServerExpiryInterface;
import com.jalleria.dradera.licenceserver.coms.LicenceServerMessageFactoryImpl;
import com.jalleria.utils.message.MessageAcceptorInterface;

import java.io.IOException;
import java.nio.channels.SocketChannel;

public class LicenceMessageJobResourceImpl implements MessageJobResourceInterface
	{
		protected SocketChannel socketChannel;
		protected GenericReader reader;
		
		public LicenceMessageJobResourceImpl (SocketChannel socketChannel, GenericReader reader)
		{
			this.socketChannel = socketChannel;
			this.reader=reader;
		}

		/**
		 * Each call creates a new byte source and registers it for this channel.
		 */
		public MessageFactoryInterface getMessageFactory () throws MessageFactoryCreationException
		{
			ByteSourceInterface bsi = new NotifiableByteSourceImpl ();
			// The cast needs the byte source to implement ReadableNotificationInterface; a
			// registration failure is rethrown wrapped in MessageFactoryCreationException.
			try { reader.registerReader( (ReadableNotificationInterface)bsi, socketChannel ); }
			catch (UnableToRegisterReaderException utre) { throw new MessageFactoryCreationException(utre); }
			
			return new LicenceServerMessageFactoryImpl (new MessageReader(bsi));
		}

		public MessageAcceptorInterface getMessageDestination () throws MessageAcceptorCreationException
		{
			return new ByteBufferMessageAcceptor(socketChannel);
		}

		public String getMessageDestinationClientIdentificationString()
		{
			// Returns the remote peer's IP address as text, which identifies the client.
			return socketChannel.socket().getInetAddress().getHostAddress();
		}

		/**
		 * Returns null, so no expiry handling is supplied for these connections.
		 */
		public ServerExpiryInterface getExpiryInterface () { return null; }

		/**
		 * The null check lets done run on a resource built without a channel.
		 */
		public void done () throws IOException { if (socketChannel!=null) socketChannel.close (); }
	}
