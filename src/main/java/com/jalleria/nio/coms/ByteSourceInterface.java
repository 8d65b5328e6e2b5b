package com.jalleria.nio.coms;

import java.io.IOException;

/**
 * Simple abstract of anything that can have bytes read from it.
 */
public interface ByteSourceInterface {

	/**
	 * Read some bytes from the stream into the given buffer.
	 *
	 * <p>This method is used in preference to InputStream.read() because InputStream.read()
	 * blocks until end of stream reached. We want to be able to read potentially large
	 * messages broken into chunks whilst freeing up the reading thread to respond to other
	 * events.
	 *
	 * @param buf Buffer into which bytes are to be transferred
	 * @param timeoutRead true if we have already received some data in this read operation,
	 * false if this is the first read
	 * @return  -1 if the end of the channel has been reached
	 * 			-2 if the timeoutRead parameter is true and no data is received
	 * 				during this invocation.
	 * 			Otherwise, the number of bytes read (could be zero if timeoutRead is false).
	 * 			A good strategy is to just keep trying the read until a positive value or
	 * 			-1 is returned.
	 *
	 * @throws IOException e.g. if closed
	 */
	public int readData(byte[] buf, boolean timeoutRead) throws IOException;

	/**
	 * Set a length of time after which any read times out.
	 */
	public void setTimeout(int timeoutValue);

	/**
	 *  This is called to allow the implementation to tidy up
	 *  after being used so resources are released and references can be nulled.
	 *  Should also render the object impervious to subsequent calls to close() from the same source.
	 */
	public void close();
}
