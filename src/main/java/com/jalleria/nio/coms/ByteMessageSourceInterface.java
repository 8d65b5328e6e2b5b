package com.jalleria.nio.coms;

import java.io.IOException;

/**
 * Simple interface to supply the next
 * set of bytes to a MessageInterface object
 */
public interface ByteMessageSourceInterface {
	/**
	 * Set a length of time after which any read times out.
	 * A value of 0 means no timeout.
	 */
	public void setTimeout(int timeoutValue);

	/**
	 * Returns the bytes of the next incoming message.
	 */
	public byte[] getMessageBytes() throws IOException;
	/**
	 *  This is called to allow the implementation to tidy up
	 *  after being used so resources are released and references can be nulled.
	 *  Should also render the object impervious to subsequent calls to close() from the same source.
	 */
	public void close();
}
