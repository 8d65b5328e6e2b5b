package com.jalleria.nio.coms;

import com.jalleria.utils.message.MessageAcceptorInterface;

import java.util.Vector;

/**
 * Implements a MessageFactory.
 * This acts as a MessageSource from the supplied ByteStream (byte-array MessageSource).
 * It also needs a MessageDestination to deliver messages to.
 */
public abstract class MessageFactoryImpl implements MessageFactoryInterface {
	/** The session id */
	protected String sessionId;
	/** The requestId of the task */
	protected String requestId;
	/** Version of protocol. */
	protected String versionId = "4";

	/**
	 * The collection of message acceptors to which all data is sent.
	 * This is protected so that the implementation can use it but it is not necessarily in the interface
	 * so that it could hide its real collection of acceptors and return a copy when requested.
	 */
	protected Vector<MessageAcceptorInterface> messageAcceptors = new Vector<MessageAcceptorInterface>(10);

	/** The transient source for input bytes. */
	protected ByteMessageSourceInterface byteMessageSource;

	/**
	 * Constructor saves reference to byte message source.
	 */
    public MessageFactoryImpl(ByteMessageSourceInterface bms) {
        // A null source is allowed here, and close then skips it.
        byteMessageSource = bms;
    }

	@Override
	public void registerMessageAcceptor(MessageAcceptorInterface mai) {
		// Null acceptors are ignored silently. The same acceptor can be registered more than once,
		// because Vector allows duplicates.
		if(messageAcceptors==null || mai==null){
			return;
		}
		messageAcceptors.addElement(mai);
	}

	@Override
	public void deregisterMessageAcceptor(MessageAcceptorInterface mai) {
		if(messageAcceptors==null || mai==null){
			return;
		}
		// This removes only the first occurrence of the acceptor.
		messageAcceptors.removeElement(mai);
	}

    @Override
    public void setSessionId(String sid) {
        sessionId = sid;
    }

    public boolean acceptorRegistered(MessageAcceptorInterface mai) {
		return messageAcceptors.contains(mai);
	}

	@Override
	public void close() {
		// The source is set to null after closing, so a second call to close does nothing.
		if(byteMessageSource!=null){
			byteMessageSource.close();
			byteMessageSource = null;
		}
	}
}
