package com.jalleria.nio.genericreader;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Provides a simple interface for anything that needs to be notified by the
 * {@link GenericReader} class that data is now available, passing the read
 * data in the same callback.
 * 
 */
public interface ReadableNotificationInterface {
	/**
	 * Called on the reader thread once registration succeeds, with the key to hand back to
	 * unregisterReader.
	 */
	public void registered(Object attachment,
			ReaderRegistrationInterface readerRegister);

	/**
	 * Non-negative bytesRead means ioBuffer is flipped and holds that many bytes; negatives are
	 * status codes.
	 */
	public void addReadData(int bytesRead, ByteBuffer ioBuffer);

	public void addReadError(IOException e);

}
